/*
 * Implements Sat's cfg for items of type 'b', opening DlgWspConf with the isexpress marker in its
 * browse-tree parameters. The steps match the other Sat classes: load the RcWSPConf bundle, reject
 * other types with a message, check the parameter table, then build the dialog. It returns 0 when
 * the dialog is constructed and -1 on any failure.
 */
package hob.rdvpn.configuration;

import hob.hlc.HlSet;
import hob.hlc.IEntprAdmin;
import hob.hlc.Sat;
import hob.tools.CHM;
import hob.tools.PNode;
import hob.tools.logging.Log;

import java.awt.Frame;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class SatExpress implements Sat
{

  public int cfg(Frame ds_parent, String str_sm_mid, Character ch_sm_type, HlSet ds_hlset,
                 PNode ds_node_conn, Hashtable ds_params)
  {

    ResourceBundle ds_res = null;
    try
    {
      ds_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    }
    catch(MissingResourceException ds_e)
    {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, ds_e.getMessage(), null, null);
      // With no bundle there is no text for a dialog, so the failure is only logged.
      return( -1);
    }

    if( ch_sm_type.charValue() != 'b')
    {
      JOptionPane.showMessageDialog(ds_parent,
                                    CHM.getResourceString(ds_res, ">"),
                                    ds_parent.getTitle(),
                                    JOptionPane.ERROR_MESSAGE);
      return( -1);
    }

    try
    {
      if(ds_params == null)
      {
        // Caught below, where it is shown, logged and turned into -1 like any other exception.
        throw new RuntimeException("No parameters available");
      }

      //Explicitly passed parameters:
      Object ds_is_portad = ds_params.get("isportad");  // Port Access
      // adminclass is passed to DlgWspConf directly; isportad enters the browse-tree table only
      // when the caller set it.
      IEntprAdmin dsl_ea = (IEntprAdmin)ds_params.get("adminclass");

      //Parameters for the browse tree
      Hashtable<String, Object> ds_browse_tree_params = new Hashtable<String, Object>(5);
      if(ds_is_portad != null)
      {
        ds_browse_tree_params.put("isportad", ds_is_portad);
      }
      ds_browse_tree_params.put("isexpress", "by_express");

      new DlgWspConf(str_sm_mid, ds_hlset, ds_node_conn, ds_browse_tree_params, dsl_ea);
      return( 0);

    }
    catch(Exception ds_e)
    {
      JOptionPane.showMessageDialog(ds_parent, ds_e, ds_parent.getTitle(),
                                    JOptionPane.ERROR_MESSAGE);

      Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, "", null, ds_e);
      return( -1);
    }

  }
}
