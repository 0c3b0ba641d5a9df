/*
 * Edits one target-filter tree node in a tabbed panel that holds a mandatory name field and a
 * rules table whose final row is a fixed default-deny entry. setData binds the node's user object
 * and must run before onCarry, which reads that object. onCarry(true) fills the widgets and
 * appends the default row, and onCarry(false) writes the name and rules back. m_prove_tab requires
 * a non-duplicate name, at least one rule above the default row, and that the last such rule
 * allows. boc_listeners_on is cleared while widgets are filled in code, so listeners skip those
 * changes; otherwise key releases and rule edits mark the parent dialog dirty.
 */
package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaTrgtFilter extends JTabbedPane implements PaListener,KeyListener,ChangeListener
 { private ResourceBundle dsc_wspres=null;
   /**
    * User object of the bound tree node, set by setData; onCarry and the add/edit dialog read and
    * write its name, rules vector and filter element.
    */
   private SchTrgtFilter dsg_data;
   private DlgWspConf dsc_prnt_dlg;
   /**
    * False while setData or onCarry change widgets in code, so stateChanged and keyReleased return
    * early instead of validating tabs or setting the dirty flag.
    */
   private boolean boc_listeners_on;
   /**
    * Tab shown before the latest change; stateChanged validates this tab, not the newly selected
    * one, and switches back to it when validation fails.
    */
   private int imc_lasttab_selind=0;
   private MandatoryTextField dsc_mtf_name;
   private WSPTbl dsc_rules_tbl;

   public PaTrgtFilter(DlgWspConf dsp_prnt_dlg)
    {
      //----------------------------------
      try { dsc_wspres=CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"); }
      catch (MissingResourceException ds_e)
         { Log.ds_log.m_log(DlgWspConf.dsg_loger,900,ds_e.getMessage(),null,null); }
      //----------------------------------
      dsc_prnt_dlg=dsp_prnt_dlg;
      // Listeners start enabled, so the addChangeListener call at the end of the constructor takes
      // effect at once.
      boc_listeners_on=true;
      //----------------------------------
      GridBagConstraints ds_gbc = new GridBagConstraints();
      //----------------------------------
      // general settings panel
      JPanel ds_pnl = new JPanel(new GridBagLayout());
      // Only one tab is ever added, so getSelectedIndex is normally 0 and only the index-0
      // branches of m_prove_tab and onGreyComps do anything.
      addTab(m_get_res_string("\u0158"),ds_pnl);
      //----------------------------------
      ds_gbc.weightx=0.0; // last column determines
      ds_gbc.weighty=0.0; // first row determines
      // RELATIVE puts the label in the next-to-last cell of the row, and the name field added next
      // with REMAINDER fills the rest of that row.
      ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
      ds_gbc.gridheight=1;
      ds_gbc.fill=GridBagConstraints.HORIZONTAL;
      ds_gbc.insets=new Insets(20,12,0,5);
      // general settings - add mandatory type point
      ds_pnl.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u00d0")),ds_gbc);
      //----------------------------------
      dsc_mtf_name=new MandatoryTextField();
      // Only the field column gets horizontal weight, so extra width goes to the name field and
      // the label keeps its preferred width.
      ds_gbc.weightx=1.0;
      ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
      ds_gbc.insets=new Insets(20,5,0,12);
      // general settings - add name
      ds_pnl.add(dsc_mtf_name,ds_gbc);
      //----------------------------------
      // rules table
      //----------------------------------
      dsc_rules_tbl=new WSPTbl(this,-1,m_get_res_string("\u015c"),
          new String[]{m_get_res_string("\u0167"),
                       m_get_res_string("\u0166"),
                       m_get_res_string("\u0184"),
                       m_get_res_string("\u0160"),
                       m_get_res_string("\u015d")},
          false,true);
      //----------------------------------
      dsc_rules_tbl.m_set_tblrowsheight(30);
      // Index 4 is the fifth header, the column that onWSPTblGetColCont fills with the allow or
      // deny label.
      dsc_rules_tbl.m_set_tblcolwidth(4,0); // action column
      dsc_rules_tbl.m_set_tblcellalignment(4,0); // action column
      dsc_rules_tbl.m_set_lastrowhc();
      //----------------------------------
      ds_gbc.weighty=1.0;
      // REMAINDER height, BOTH fill and weighty 1.0 let the table take all vertical space below
      // the name row.
      ds_gbc.gridheight=GridBagConstraints.REMAINDER;
      ds_gbc.fill=GridBagConstraints.BOTH;
      ds_gbc.insets=new Insets(25,5,5,5);
      // rules table
      ds_pnl.add(dsc_rules_tbl,ds_gbc);
      //----------------------------------
      JTFHandler.register(dsc_mtf_name.dsg_tf_mandatory,64,256);
      //----------------------------------
      dsc_mtf_name.addKeyListener(this);
      //----------------------------------
      addChangeListener(this);
    }
   //====================================================================================================================
   // implementation of PaListener interface methods
   //----------------------------------
   public void setData(DefaultMutableTreeNode dsp_tree_node)
    {
      // Listeners are off while the node is bound so that no change events fire with a half-set
      // state; they are turned back on at the end.
      boc_listeners_on=false;
      dsg_data=(SchTrgtFilter)dsp_tree_node.getUserObject();
      // The name as loaded is kept as the last saved name before any edit in the panel can change
      // it.
      dsg_data.strg_lastsavedname=dsg_data.name;
      boc_listeners_on=true;
    }
   //----------------------------------
   public void onCarry(boolean bop_load)
    {
      if (bop_load)
       { boc_listeners_on=false;
         // Listeners stay off for the whole load, so setText and setSelectedIndex neither mark the
         // dialog dirty nor trigger tab validation.
         dsc_mtf_name.setText(dsg_data.name);
         dsc_mtf_name.moveCaretPosition(0); // needed because of text alignment in it
         // The table is filled from the rules vector first, so the default row added next always
         // sits below every real rule.
         dsc_rules_tbl.onCarry(true,dsg_data.dsc_vec_rules);
         //-------------------------------
         // default deny row shown as last row in table
         JLabel ds_lbl_tmp=new JLabel(dsc_prnt_dlg.dsc_img_deny.getText());
         // A separate label is built from the shared deny label's text and icon, and it becomes
         // the action cell of the "*" default row appended as the last table row.
         ds_lbl_tmp.setIcon(dsc_prnt_dlg.dsc_img_deny.getIcon());
         //-------------------------------
         dsc_rules_tbl.m_add_datarow(new Object[]{"*","","","",ds_lbl_tmp});
         //-------------------------------
         imc_lasttab_selind=0;
         // imc_lasttab_selind is reset first so that it already matches the selected index when
         // listeners are turned back on.
         setSelectedIndex(0); // select first tab independently of what index is currently selected
         boc_listeners_on=true;
       }
      else
       { dsg_data.name=dsc_mtf_name.getText();
         // Only the name and rules are written back; the default row is added on load and is not
         // part of dsg_data's own fields.
         dsc_rules_tbl.onCarry(false,dsg_data.dsc_vec_rules); // need to call, because dsg_data.dsc_vec_rules can be changed
       }
    }
   //----------------------------------
   public boolean prove()
    {
      // Only the currently selected tab is validated; with a single tab that is always the rules
      // and name tab.
      return m_prove_tab(getSelectedIndex());
    }
   //----------------------------------
   public void onGreyComps()
    {
      // Greying is delegated to the rules table only when the first tab is selected; any other
      // index does nothing.
      int im_tabidx=getSelectedIndex();
      //-----------------------------------
      if (im_tabidx==0) // tab with rules table
         dsc_rules_tbl.onGreyComps();
    }
   //----------------------------------
   public void setDirty(boolean bop_dirty) { dsc_prnt_dlg.setDirty(bop_dirty); }
   //====================================================================================================================
   //----------------------------------
   // WSPTbl callback methods
   //----------------------------------
   public Object[] onWSPTblGetColCont(Object dsp_info,int imp_type)
    {
      //---------------------------------
      String ds_ports="";
      // Ports are joined with ", " between entries, e.g. ["80","443"] gives "80, 443"; an empty
      // vector leaves the cell "".
      Vector<String> ds_vec_ports=((InfoTrgtFilter)dsp_info).dsc_vec_ports;
      //------------------------
      for (int im_i=0;im_i<ds_vec_ports.size();im_i++) // for each port in rule
       { if (ds_ports.length()>0)
            ds_ports+=", ";
         //---------------------------
         ds_ports+=ds_vec_ports.elementAt(im_i);
       }
      //------------------------
      JLabel ds_act=null;
      //------------------------
      if (((InfoTrgtFilter)dsp_info).dsc_action.equals("allow"))
         ds_act=dsc_prnt_dlg.dsc_img_allow;
      else ds_act=dsc_prnt_dlg.dsc_img_deny;
      //---------------------------------
      return new Object[]{dsp_info,((InfoTrgtFilter)dsp_info).colContent2,((InfoTrgtFilter)dsp_info).strc_protocol,ds_ports,ds_act};
    }
   //----------------------------------
   public boolean onWSPTblAddEdit(JTable dsp_jtbl,boolean bop_isadd,int imp_type,Object[] dsrp_params)
    {
      // Editing the last table row, the default-deny row, is refused by returning false before any
      // dialog opens; adds are never refused here.
      if (!bop_isadd) //if edit operation performed
         if (dsp_jtbl.getSelectedRow()==(dsp_jtbl.getRowCount()-1)) // if selected last row in rules
          return false;
      //-----------------------------------
      DlgTrgtFilter ds_dlg=new DlgTrgtFilter(dsc_prnt_dlg,dsp_jtbl,bop_isadd,dsg_data.dsc_trgtfilter_elem);
      // The dialog gets the table and the node's filter element and is centred before being shown.
      AHM.centerComponent(ds_dlg);
      // boc_data_add_edit is read right after setVisible returns to learn whether a rule was added
      // or changed.
      ds_dlg.setVisible(true);
      //-----------------------------------
      if (ds_dlg.boc_data_add_edit)
       { setDirty(true);
         // True is returned only after the parent is marked dirty, and only when the dialog
         // reports an add or edit.
         return true;
       }
      else return false;
    }
   //----------------------------------
   public boolean onWSPTblBrowse(JTable dsp_jtbl,int imp_type,Object[] dsrp_params)
    {
      // Browsing is not offered for rules, so this always returns false.
      return false;
    }
   //----------------------------------
   public boolean onWSPTblDelete(int imp_type,Object[] dsrp_params)
    {
      // Deletion is always allowed without checks; this callback does not set the dirty flag.
      return true;
    }
   //----------------------------------
   // WSPTbl callback methods
   //====================================================================================================================
   /* implementation of ChangeListener interface methods
      this method serves as listener for tab changing */
   public void stateChanged(ChangeEvent dsp_ce)
   { if (!boc_listeners_on) return;
     //-----------------------------------------
     if (dsp_ce.getSource()==this)
      { if (getSelectedIndex()!=imc_lasttab_selind)
         { if (!m_prove_tab(imc_lasttab_selind)) // we need proove previous index - the one before change
                setSelectedIndex(imc_lasttab_selind);
           else { imc_lasttab_selind=getSelectedIndex();
                  // After a successful switch, the new tab becomes the reference for the next
                  // change and its components are re-greyed.
                  onGreyComps();
                }
         }
      }
    }
   //----------------------------------
   // implementation of KeyListener interface methods
   //----------------------------------
   public void keyTyped(KeyEvent keyEvent) {}
   /**
    * Only keyReleased does work, so the text field already holds the new character when the
    * listener reads it.
    */
   public void keyPressed(KeyEvent keyEvent) {}
   public void keyReleased(KeyEvent dsp_ke)
    {
      // Ignores key events raised while onCarry fills the fields.
      if (!boc_listeners_on) return;
      //-----------------------------------------
      if (dsp_ke.getSource()==dsc_mtf_name.dsg_tf_mandatory)
         dsc_prnt_dlg.updateSelNode(dsc_mtf_name.getText());
      // Any key release, even on keys that change no text, marks the dialog dirty; only releases
      // in the name field also rename the selected tree node.
      setDirty(true);
    }
   //====================================================================================================================
   public boolean m_prove_tab(int imp_idx) // proves the tab with the given index
    {
      // Validates the name length (1 to 256) and uniqueness among target filters, then the rules,
      // where row count includes the default row. Example: only the default row gives count 1 and
      // fails; rules [allow, deny] plus default give count 3, row 1 is deny, so it fails; rules
      // [deny, allow] pass. On failure a non-empty message is shown, focus moves to the component
      // held by the exception, and false is returned.
      try { if (imp_idx==0)
               { JProveAid.proveStrFld(dsc_mtf_name.dsg_tf_mandatory,1,256,true);
                 //------------------------
                 if (Helper.isNameDuplicateInNode(dsc_mtf_name.getText(),dsc_prnt_dlg.dsg_trgtfilters_tnode))
                    throw new ProveException(CHM.msgFormat(m_get_res_string("\u0118"),new String[]{m_get_res_string("\u00d0"),dsc_mtf_name.getText()}),dsc_mtf_name.dsg_tf_mandatory);
                 //------------------------
                 if (dsc_rules_tbl.m_get_rowcount()<=1) // must be at least one rule defined
                    throw new ProveException(m_get_res_string("\u0163"),dsc_rules_tbl);
                 //------------------------
                 InfoTrgtFilter ds_info=(InfoTrgtFilter)dsc_rules_tbl.m_get_dataobject(dsc_rules_tbl.m_get_rowcount()-2); // last rule before the default row
                 //------------------------
                 if (!(ds_info.dsc_action.equals("allow")))
                    throw new ProveException(m_get_res_string("\u0164"),dsc_rules_tbl);
               } // else no others tabs
              //-----------------------------------------
            return true;
          } // try
      //-----------------------------------------
      catch (ProveException ds_pe)
       { String ds_msg=ds_pe.getMessage();
         //-------------------------------------
         if (ds_msg!=null && ds_msg.length()>0)
            JOptionPane.showMessageDialog(dsc_prnt_dlg,ds_msg,dsc_prnt_dlg.getTitle(),JOptionPane.ERROR_MESSAGE);
         //-------------------------------------
         Helper.setJCompFocus((JComponent)ds_pe.getSrc());
         //-------------------------------------
         return false;
       }
    }
   //----------------------------------
   private String m_get_res_string(String dsp_ref) { return CHM.getResourceString(dsc_wspres,dsp_ref); }
   //----------------------------------
 }
