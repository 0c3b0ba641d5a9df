/*
 * Edits one user-group realm tree node through a tabbed panel that holds a single-column user list
 * in a WSPTbl. setData binds the node's user object; onCarry then copies its users vector into the
 * table (load) or back from the table (unload), so setData must come first. Adding or editing a
 * user opens a separate user dialog, and a reported change marks the parent configuration dialog
 * dirty. prove always succeeds, and the browse, delete and column-content callbacks return fixed
 * values.
 */
package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.logging.Log;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaUGRPrealm extends JTabbedPane implements PaListener
 { private ResourceBundle dsg_res=null;
   /**
    * User object of the bound node; its users vector and user-group element feed onCarry and the
    * add/edit dialog.
    */
   private SchUGRPrealm dsg_data;
   private DlgWspConf dsg_wspconf;
   /**
    * Protected rather than private, so subclasses in the package can reach the user list.
    */
   protected WSPTbl dsg_users_lst;

   public PaUGRPrealm(DlgWspConf ds_wspconf)
    {
      // ----------------------------------
      // load language specific messages
      try { dsg_res=CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"); }
      catch (MissingResourceException ds_e)
         { Log.ds_log.m_log(DlgWspConf.dsg_loger,900,ds_e.getMessage(),null,null); }
      //----------------------------------
      dsg_wspconf=ds_wspconf;
      //----------------------------------
      GridBagConstraints ds_gbc=new GridBagConstraints();
      //----------------------------------
      JPanel ds_usergrp_pnl=new JPanel(new GridBagLayout()); // real configuration panel
      // The single tab of this pane; the user list is its only component.
      addTab(getResString("\u0150"),ds_usergrp_pnl);
      //----------------------------------
      dsg_users_lst=new WSPTbl(this,-1,getResString("\u014c"),
                               new String[]{getResString("\u00d0")},
                               false,false);
      //----------------------------------
      ds_gbc.weighty=1.0; // first row determines
      // With both weights 1.0, REMAINDER in both directions and BOTH fill, the list takes the
      // whole tab apart from a 10-pixel top inset.
      ds_gbc.weightx=1.0; // last column determines
      ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
      ds_gbc.gridheight=GridBagConstraints.REMAINDER;
      ds_gbc.fill=GridBagConstraints.BOTH;
      ds_gbc.insets=new Insets(10,0,0,0);
      // users list
      ds_usergrp_pnl.add(dsg_users_lst,ds_gbc);
      //----------------------------------
    }
   //====================================================================================================================
   // implementation of PaListener interface methods
   //----------------------------------
   public void setData(DefaultMutableTreeNode ds_treenode)
    {
      // No listener flag is needed here because this panel registers no key or tab listeners.
      dsg_data=(SchUGRPrealm)ds_treenode.getUserObject();
      // The loaded name is recorded as the last saved name, though this panel has no field that
      // edits the name.
      dsg_data.strg_lastsavedname=dsg_data.name;
    }
   //----------------------------------
   public void onCarry(boolean bo_load)
    {
      // load
      if (bo_load)
       { dsg_users_lst.onCarry(true,dsg_data.dsg_vec_users);
       } // if (bo_load)
      // unload
      else
       { dsg_users_lst.onCarry(false,dsg_data.dsg_vec_users);
       } // else if (bo_load)
    }
   //----------------------------------
   public boolean prove() { return true; }
   //----------------------------------
   public void onGreyComps()
    {
      // Greying is delegated to the user list; the panel has no other components.
      dsg_users_lst.onGreyComps();
    }
   //----------------------------------
   public void setDirty(boolean bo_dirty) { dsg_wspconf.setDirty(bo_dirty); }
   //====================================================================================================================
   //----------------------------------
   // WSPTbl callback methods
   //----------------------------------
   public Object[] onWSPTblGetColCont(Object ds_info,int im_type) { return null; }
   //----------------------------------
   public boolean onWSPTblAddEdit(JTable ds_jtbl,boolean bo_add,int im_type,Object[] dsr_params)
    {
      // The dialog receives the parent dialog, the table, the add/edit mode and the realm's
      // user-group element.
      DlgAddUser ds_dlg=new DlgAddUser(dsg_wspconf,ds_jtbl,bo_add,dsg_data.dsg_usergrp_elem);
      AHM.centerComponent(ds_dlg);
      // bog_data_added_changed is read right after setVisible returns to decide the result.
      ds_dlg.setVisible(true);
      //-----------------------------------
      if (ds_dlg.bog_data_added_changed)
       { setDirty(true);
         // True is returned only after marking the parent dirty, and only when the dialog reports
         // a change.
         return true;
       }
      else return false;
    }
   //----------------------------------
   public boolean onWSPTblBrowse(JTable ds_jtbl,int im_type,Object[] dsr_params)
    {
      // Browsing is not offered for users, so this always returns false.
      return false;
    }
   //----------------------------------
   public boolean onWSPTblDelete(int im_type,Object[] dsr_params)
    {
      // Deletion is always allowed and does not set the dirty flag here.
      return true;
    }
   //----------------------------------
   // WSPTbl callback methods
   //====================================================================================================================
   private String getResString(String ds_ref) { return CHM.getResourceString(dsg_res,ds_ref); }
   //----------------------------------
 }
