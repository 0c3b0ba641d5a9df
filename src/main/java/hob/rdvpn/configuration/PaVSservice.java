/*
 * Edits one virtual-service tree node: a name, a service type picked from W.I_V_VS_SERVICE_TYPES
 * and an optional minimum number of server groups. setData keeps both the tree node and its user
 * object, because prove checks the node's child count; onCarry then copies fields into or out of
 * the object. prove rejects a missing or duplicate name, a minimum outside 1 to 99, and a service
 * without child server groups unless the parent dialog's new-button flag is set.
 * bog_listeners_enabled is cleared while setData and onCarry fill fields, so only user edits mark
 * the dialog dirty.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaVSservice extends JTabbedPane implements PaListener,ItemListener,KeyListener
 { private ResourceBundle dsg_res=null; // for text messages
   private SchVSservice dsg_data;
   private DlgWspConf dsg_wspconf;
   /**
    * False while setData or onCarry set widgets in code, so keyReleased and itemStateChanged
    * return early instead of marking the dialog dirty.
    */
   private boolean bog_listeners_enabled;
   /**
    * The bound tree node itself; prove counts its children to require at least one server group.
    */
   private DefaultMutableTreeNode dsg_vs_service_tnode;
   private MandatoryTextField dsg_mtf_name; // name field
   private JComboBox dsg_cb_type; // type field
   private JTextField dsg_tf_min_srvgrps; // minimum server groups field

   public PaVSservice(DlgWspConf ds_wspconf)
    {
      // ----------------------------------
      // load language specific messages
      try { dsg_res=CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"); }
      catch (MissingResourceException ds_e)
         { Log.ds_log.m_log(DlgWspConf.dsg_loger,900,ds_e.getMessage(),null,null); }
      //----------------------------------
      dsg_wspconf=ds_wspconf;
      //----------------------------------
      bog_listeners_enabled=true;
      //----------------------------------
      GridBagConstraints ds_gbc=new GridBagConstraints();
      //----------------------------------
      // general settings panel
      JPanel ds_pnl_settings=new JPanel(new GridBagLayout());
      // Only one tab is added, so every component lives on this settings panel.
      addTab(getResString("\u0111"),ds_pnl_settings);
      //----------------------------------
      ds_gbc.weightx=0.0; // last column determines
      ds_gbc.weighty=0.0; // first row determines
      // The label takes one cell and the name field added next with REMAINDER fills the rest of
      // the row.
      ds_gbc.gridwidth=1;
      ds_gbc.gridheight=1;
      ds_gbc.fill=GridBagConstraints.HORIZONTAL;
      ds_gbc.insets=new Insets(35,30,0,0);
      // general settings - add mandatory type point
      ds_pnl_settings.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")),ds_gbc);
      //----------------------------------
      dsg_mtf_name=new MandatoryTextField();
      // Only the field gets horizontal weight, so extra width goes to the name field.
      ds_gbc.weightx=1.0;
      ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
      ds_gbc.insets=new Insets(35,15,0,30);
      // general settings - add name
      ds_pnl_settings.add(dsg_mtf_name,ds_gbc);
      //----------------------------------
      JPanel ds_pnl_type=new JPanel(new GridBagLayout());
      // The type panel and the minimum panel below share these constraints, so each fills a full
      // row with the same side insets.
      ds_gbc.insets=new Insets(15,30,0,30);
      ds_pnl_settings.add(ds_pnl_type,ds_gbc); // type container
      //----------------------------------
      JPanel ds_pnl_min_srvgrps=new JPanel(new GridBagLayout());
      ds_pnl_settings.add(ds_pnl_min_srvgrps,ds_gbc); // min. server groups container
      //----------------------------------
      ds_gbc.weighty=1.0;
      // weighty 1.0 and REMAINDER height give this last label the remaining height, and NORTH
      // anchoring keeps its text just below the minimum row.
      ds_gbc.gridheight=GridBagConstraints.REMAINDER;
      ds_gbc.insets=new Insets(25,30,0,30);
      ds_gbc.anchor=GridBagConstraints.NORTH;
      ds_pnl_settings.add(new JLabel(getResString("\u03bb")),ds_gbc);
      //----------------------------------
      ds_gbc.weightx=0.0;
      // The constraints object is reused inside the type sub-panel, so fields changed for the
      // outer layout must be reset here.
      ds_gbc.gridwidth=1;
      ds_gbc.insets=new Insets(0,0,0,0);
      ds_gbc.anchor=GridBagConstraints.CENTER;
      ds_pnl_type.add(new JLabel(getResString("\u01a6")+":"),ds_gbc);
      //----------------------------------
      dsg_cb_type=new JComboBox<String>();
      // The combo box takes the remaining width of the type row; its items are added right after
      // in the order of the constant list.
      ds_gbc.weightx=1.0;
      ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
      ds_gbc.insets=new Insets(0,22,0,0);
      ds_pnl_type.add(dsg_cb_type,ds_gbc);
      //-----------------------------------
      for (int im_i=0;im_i<W.I_V_VS_SERVICE_TYPES.length;im_i++) // for each type in constant type list
       dsg_cb_type.addItem(W.I_V_VS_SERVICE_TYPES[im_i]);
      //-----------------------------------
      ds_gbc.weightx=0.0; // last column determines
      // The minimum sub-panel reuses the same constraints, again resetting width and insets.
      ds_gbc.gridwidth=1;
      ds_gbc.insets=new Insets(0,0,0,0);
      ds_pnl_min_srvgrps.add(new JLabel(getResString("\u03ba")+":"),ds_gbc);
      //----------------------------------
      dsg_tf_min_srvgrps=new JTextField();
      // The field and the two blank labels after it all carry weightx 1.0, so they split the extra
      // width and the field does not stretch across the whole row.
      ds_gbc.weightx=1.0;
      ds_gbc.insets=new Insets(0,15,0,0);
      ds_pnl_min_srvgrps.add(dsg_tf_min_srvgrps,ds_gbc);
      //----------------------------------
      ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
      ds_pnl_min_srvgrps.add(new JLabel(" "),ds_gbc); // connected with ds_gbc.weightx  and gridwidth (empty space)
      //----------------------------------
      ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
      ds_pnl_min_srvgrps.add(new JLabel(" "),ds_gbc); // connected with ds_gbc.weightx  and gridwidth (empty space)
      //----------------------------------
      JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory,64,256);
      JTFHandler.register(dsg_tf_min_srvgrps,1,2);
      //----------------------------------
      dsg_mtf_name.addKeyListener(this);
      // Any selection change in the type combo box marks the dialog dirty through
      // itemStateChanged.
      dsg_cb_type.addItemListener(this);
      // Typing in the minimum field marks the dialog dirty through keyReleased; only the name
      // field also updates the tree node.
      dsg_tf_min_srvgrps.addKeyListener(this);
    }
   //----------------------------------
   public void setData(DefaultMutableTreeNode ds_treenode)
    {
      // Listeners are off while the node is bound and back on at the end.
      bog_listeners_enabled=false;
      dsg_vs_service_tnode=ds_treenode;
      dsg_data=(SchVSservice)ds_treenode.getUserObject();
      // The name as loaded is recorded as the last saved name before any edit.
      dsg_data.strg_lastsavedname=dsg_data.name;
      bog_listeners_enabled=true;
    }
   //----------------------------------
   public void onCarry(boolean bo_load)
    {
      // load
      if (bo_load)
       { bog_listeners_enabled=false;
         // general settings - name
         dsg_mtf_name.setText(dsg_data.name);
         dsg_mtf_name.moveCaretPosition(0); // needed because of text alignment in it
         // general settings - type
         dsg_cb_type.setSelectedItem(dsg_data.strg_vs_service_type);
         // general settings - min. server groups
         if (dsg_data.img_vs_min_srvgrps!=-1)
            dsg_tf_min_srvgrps.setText(Integer.toString(dsg_data.img_vs_min_srvgrps));
         else dsg_tf_min_srvgrps.setText("");
         //-------------------------------
         bog_listeners_enabled=true;
       } // if (bo_load)
      // unload
      else
       { dsg_data.name=dsg_mtf_name.getText();
         // The cast is needed because the raw JComboBox returns Object; items are the type strings
         // added in the constructor.
         dsg_data.strg_vs_service_type=(String)dsg_cb_type.getSelectedItem();
         // Empty or non-numeric text makes parseInt throw, which stores -1; e.g. "7" stores 7,
         // while "" or " 7" with a leading space store -1.
         try { dsg_data.img_vs_min_srvgrps=Integer.parseInt(dsg_tf_min_srvgrps.getText()); }
         catch (Exception ds_e) {dsg_data.img_vs_min_srvgrps=-1; } // empty or invalid value
       } // else if (bo_load)
    }
   //----------------------------------
   public boolean prove()
    {
      // Checks run in order and stop at the first ProveException: the name must be 1 to 256
      // characters and unique in the virtual-service list node; a non-empty minimum must be an
      // integer from 1 to 99; and unless the parent's bNewBtnPressed flag is set, the node needs
      // at least one child, with the error focused on the name field.
      try { // general settings
            // On failure the catch block shows any non-empty message, moves focus to the
            // exception's component and returns false.
            JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory,1,256,true);
            //-----------------------------------------
            String str_tf_name=dsg_mtf_name.getText();
            //-----------------------------------------
            if (Helper.isNameDuplicateInNode(str_tf_name, dsg_wspconf.dsg_vs_servicelst_tnode))
               throw new ProveException(CHM.msgFormat(getResString("\u0118"),new String[]{getResString("\u00d0"),str_tf_name}),dsg_mtf_name.dsg_tf_mandatory);
            //-----------------------------------------
            if (!(dsg_tf_min_srvgrps.getText().isEmpty())) // if there is some min. no of server groups
               JProveAid.proveIntFld(dsg_tf_min_srvgrps,1,99,true); // test it's content - it has to be in that interval
            //-----------------------------------------
            // at least one server group in virtual service is needed
            if (!dsg_wspconf.bNewBtnPressed && (dsg_vs_service_tnode.getChildCount()==0))
               throw new ProveException(CHM.msgFormat(getResString("\u03c4"),new String[]{str_tf_name}),dsg_mtf_name.dsg_tf_mandatory);
            //-----------------------------------------
            return true;
          } // try
      //-----------------------------------------
      catch (ProveException ds_pe)
       { String str_msg=ds_pe.getMessage();
         //------------------------------------
         if (str_msg!=null && str_msg.length()>0)
            JOptionPane.showMessageDialog(dsg_wspconf,str_msg,dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
         //-------------------------------------
         Helper.setJCompFocus((JComponent)ds_pe.getSrc());
         //-------------------------------------
         return false;
       }
    }
   //----------------------------------
   public void onGreyComps()
    {
      // there are no components to set enable/disable state (all components are immediately enabled)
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
      // This panel holds no table, so add/edit always returns false.
      return false;
    }
   //----------------------------------
   public boolean onWSPTblBrowse(JTable ds_jtbl,int im_type,Object[] dsr_params)
    {
      // No table, so browse always returns false.
      return false;
    }
   //----------------------------------
   public boolean onWSPTblDelete(int im_type,Object[] dsr_params)
    {
      // Delete always returns true; it is not reached from this panel because it creates no table.
      return true;
    }
   //----------------------------------
   // WSPTbl callback methods
   //====================================================================================================================
   //----------------------------------
   // implementation of KeyListener interface methods
   //----------------------------------
   public void keyTyped(KeyEvent ds_ke) {}
   public void keyPressed(KeyEvent ds_ke) {}
   /**
    * Only releases are handled, so the field text already includes the typed character.
    */
   public void keyReleased(KeyEvent ds_ke)
    {
      // Skips events caused while onCarry or setData fill the fields.
      if (!bog_listeners_enabled) return;
      //-----------------------------------------
      if (ds_ke.getSource()==dsg_mtf_name.dsg_tf_mandatory)
       { dsg_wspconf.updateSelNode(dsg_mtf_name.getText());
       }
      //----------------------------------
      setDirty(true);
    }
   //====================================================================================================================
   //----------------------------------
   // implementation of ItemListener interface methods
   //----------------------------------
   public void itemStateChanged(ItemEvent e)
    {
      // Both the deselection of the old item and the selection of the new one arrive here, so one
      // user change sets the dirty flag twice to the same value.
      if (!bog_listeners_enabled) return;
      //----------------------------------
      setDirty(true);
      //----------------------------------
    }
   //----------------------------------
   private String getResString(String ds_ref) { return CHM.getResourceString(dsg_res,ds_ref); }
   //----------------------------------
 }
