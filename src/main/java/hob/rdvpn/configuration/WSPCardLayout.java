/*
 * Extends CardLayout to remember which card is showing and to map each card's constraint to its
 * component, so the showing card can be fetched later. A card is shown either by name or by a tree
 * node whose user object is a Scheme, whose type number is used as the card name.
 */
package hob.rdvpn.configuration;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;

public class WSPCardLayout extends CardLayout
{
  private String        visibleCompConst = null;
  private Hashtable<Object, Component> tbl = new Hashtable<>();

  public void addLayoutComponent( Component dsp_comp, Object dsp_cons)
  {
    // The first card added counts as visible, matching CardLayout, which shows its first card
    // until show is called.
    if( visibleCompConst==null) visibleCompConst = (String) dsp_cons;
    tbl.put( dsp_cons, dsp_comp);
    super.addLayoutComponent( dsp_comp, dsp_cons);
  }
  public void show( Container dsp_cont, DefaultMutableTreeNode dsp_dmtn)
  {
    int nType = ((Scheme) dsp_dmtn.getUserObject()).type;
    // A type of 3, for example, selects the card added under the name "3".
    show( dsp_cont, Integer.toString( nType));
  }

  public void show( Container dsp_cont, String dsp_name)
  {
    visibleCompConst = dsp_name;
    super.show( dsp_cont, dsp_name);
  }

  public PaListener getVisibleComp()
  {
    if( visibleCompConst != null)
      return (PaListener) tbl.get( visibleCompConst);

    return null;
  }
} // public class WSPCardLayout extends CardLayout
