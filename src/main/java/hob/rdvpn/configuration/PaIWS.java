/*
 * Provides a two-tab editor for one SchIWS tree node. The first tab holds the name, a read-only
 * mode text, the outgoing adapter alias combo, an optional SSL identifier checkbox and the HTTP
 * header line count. A page table tab is added only when DlgWspConf.bog_netaccess is false.
 * setData must run before onCarry, because onCarry(true) copies dsg_data into the widgets and
 * onCarry(false) writes them back. The bog_listeners_enabled flag mutes the dirty-marking
 * listeners during programmatic updates, and tab switches are validated by m_prove_tab.
 */
package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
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
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

//-------------------------------------------------------------------------------------------------------------------
public class PaIWS extends JTabbedPane implements PaListener, ItemListener, KeyListener, ChangeListener
{
   /**
    * Stays null if the bundle cannot be loaded; the failure is only logged and construction
    * continues.
    */
   private ResourceBundle  dsg_res;
   private SchIWS          dsg_data;
   private DlgWspConf      dsg_parent_dlg;    
   
   /**
    * Index of the tab last accepted by stateChanged; a new selection is validated against the tab
    * stored here, the one being left.
    */
   private int img_last_sel_index = 0;
   /**
    * Cleared while the code itself changes widgets, so the listener methods below neither mark the
    * dialog dirty nor validate tabs.
    */
   private boolean bog_listeners_enabled = true;
   
   protected MandatoryTextField dsg_mtf_name;
   private JTextField dsg_tf_modus;
   private JLabel  dsg_lbl_ip_out;
   private JComboBox dsg_ch_ip_out;
   private JCheckBox dsg_ck_usessl_identifier;
   private JTextField dsc_tf_httphdrlines;
   
   /**
    * Created only in m_make_sso_pnl, so it is null when bog_netaccess is true; that is why every
    * use is guarded by that flag.
    */
   private WSPTbl dsg_page_list; 
   
   //----------------------------------------------------------------------------------------------------------------
   //----------------------------------------------------------------------------------------------------------------
   public PaIWS(DlgWspConf ds_parent_dlg)
   {  //  ----
   
      try
      {
         dsg_res = CHM.getResourceBundle( "hob.rdvpn.configuration.res.RcWSPConf" );
      }
      catch (MissingResourceException ds_e)
      {
         Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
      }       
      
      dsg_parent_dlg = ds_parent_dlg;
      // The server settings panel becomes tab index 0.
      addTab( m_get_res("đ"), m_make_srvconf_pnl());
      
      // Only here is tab index 1 added, so with bog_netaccess true the pane has a single tab.
      if(DlgWspConf.bog_netaccess == false)
         addTab( m_get_res("Ɩ"), m_make_sso_pnl());
            
      // Registered after the tabs exist, so the selection change from adding the first tab never
      // reaches stateChanged.
      addChangeListener(this);
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public void setData(DefaultMutableTreeNode ds_treenode)
   {  //  ----
      
      // Listeners are muted because refilling the alias combo fires item events that would
      // otherwise mark the dialog dirty.
      bog_listeners_enabled = false;
      
      dsg_data = (SchIWS)ds_treenode.getUserObject();
      // Records the current name as the last saved one before any editing starts.
      dsg_data.strg_lastsavedname = dsg_data.name;
           
      m_update_netada_aliases_cbox();
            
      bog_listeners_enabled = true;      
            
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public void onCarry(boolean bo_load)
   {  //  ----

      if(bo_load)
      {
         bog_listeners_enabled = false;
         
         dsg_mtf_name.setText(dsg_data.name);
         // Moves the caret to the start so a long name shows from its beginning.
         dsg_mtf_name.moveCaretPosition(0);


         // The mode text is set only for function value 8; for any other value the field keeps its
         // earlier text.
         if(dsg_data.img_function == 8)
            dsg_tf_modus.setText(m_get_res("ç"));

         // Relies on setData having filled the combo with the aliases first.
         dsg_ch_ip_out.setSelectedItem(dsg_data.strg_out_adapter_alias);       

         if(DlgWspConf.bog_blue)
         {
            dsg_ck_usessl_identifier.setSelected(dsg_data.bog_usessl_identifier);
         } 
         
         dsc_tf_httphdrlines.setText(Integer.toString(dsg_data.imc_http_header_lines));

         if(DlgWspConf.bog_netaccess == false)     
         {
            // Loads the page vector of the node into the table.
            dsg_page_list.onCarry(true, dsg_data.dsg_vec_pageurl_list);
         }

         // Resetting the stored index together with the selection means later tab checks start
         // from tab 0; with listeners muted, this switch itself is not validated.
         img_last_sel_index = 0;
         setSelectedIndex(0);
         
         bog_listeners_enabled = true;
         
      }
      else
      {
         // Save direction: widget values are written back into the SchIWS object.
         dsg_data.strg_out_adapter_alias = (String)dsg_ch_ip_out.getSelectedItem();

         if(DlgWspConf.bog_blue)
         {
            dsg_data.bog_usessl_identifier = dsg_ck_usessl_identifier.isSelected();
         }          
         // An empty field is stored as 0; otherwise the text is parsed as a decimal integer.
         dsg_data.imc_http_header_lines = (dsc_tf_httphdrlines.getText().length() > 0) ? Integer.parseInt(dsc_tf_httphdrlines.getText()) : 0;  

         if(DlgWspConf.bog_netaccess == false)     
         {
            dsg_page_list.onCarry(false, dsg_data.dsg_vec_pageurl_list);
         }      

      }      

   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public boolean prove()
   {  //  ----
      
      // Tabs are checked in order, and the first failure stops the check; m_prove_tab has then
      // already shown the message and selected the failing tab.
      if(!m_prove_tab(0))
         return false;
      
      if(!m_prove_tab(1))
         return false;
      
      return true;
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public boolean m_prove_tab(int im_index)
   {  //  ----
      
      PageInfo ds_pginfo;
      ComponentInfo ds_cpinfo;
        

      try
      {
         // Tab 0 has no checks here and always passes.
         if(im_index != 0)
         {
            if(DlgWspConf.bog_netaccess == false)     
            {
               if(im_index == 1)
               {
                  // Each page row must have exactly one component of kind "form" and at least one
                  // "input". For example, form, input, input passes; form, form, input fails with
                  // the second message; form alone fails with the third.
                  for(int im_i=0; im_i<dsg_page_list.m_get_rowcount(); im_i++)
                  {
                     int im_forms_found = 0;
                     int im_act_found = 0;
                     int im_inp_found = 0;

                     ds_pginfo = (PageInfo)dsg_page_list.m_get_dataobject(im_i);

                     for(int im_j=0; im_j<ds_pginfo.vecComponents.size(); im_j++)
                     {
                        ds_cpinfo = ds_pginfo.vecComponents.elementAt(im_j);

                        if(ds_cpinfo.colContent2.equals("form"))
                           im_forms_found++;
                        else if(ds_cpinfo.colContent2.equals("action"))
                           im_act_found++;
                        else if(ds_cpinfo.colContent2.equals("input"))
                           im_inp_found++;         
                     }

                     if(im_forms_found == 0)
                        throw new ProveException(m_get_res("ƪ"), dsg_page_list);

                     if(im_forms_found > 1)
                        throw new ProveException(m_get_res("ƫ"), dsg_page_list);

                     if(im_inp_found == 0)
                        throw new ProveException(m_get_res("ƭ"), dsg_page_list); 
                  }

               }      
            }         
         }   
                  

         return true;
      }      
      catch(ProveException ds_pe)
      {
         // A null or empty message skips the dialog, but the tab is still selected and the source
         // component still gets focus.
         String str_msg = ds_pe.getMessage();
         
         if(str_msg != null && str_msg.length() > 0)
            JOptionPane.showMessageDialog(dsg_parent_dlg, str_msg, dsg_parent_dlg.getTitle(), JOptionPane.ERROR_MESSAGE);         

         // Selecting the failing tab first makes the component to be focused visible.
         setSelectedIndex(im_index);         
         Helper.setJCompFocus((JComponent)ds_pe.getSrc());
         
         return false;    
      }

   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public void onGreyComps()
   {  //  ----
      
      bog_listeners_enabled = false;
      
      // Only tab 1 has components whose enabled state depends on the data; other tabs need no
      // update.
      switch(getSelectedIndex())
      {
         
         case 1:
         if(DlgWspConf.bog_netaccess == false)     
         {
            dsg_page_list.onGreyComps();
         }
         break;
         
         default: 
         break;
         
      }  // - switch --
      
      bog_listeners_enabled = true;
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public void setDirty(boolean bo_dirty)
   {  //  ----
      
      // The dirty state is kept by the parent dialog, not by this panel.
      dsg_parent_dlg.setDirty(bo_dirty);
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   //----------------------------------------------------------------------------------------------------------------
   public Object[] onWSPTblGetColCont(Object ds_info, int im_type)
   {  //  ----
      return null;
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public boolean onWSPTblAddEdit(JTable ds_tbl, boolean bo_add, int im_typ, Object[] ds_params)
   {  //  ---- 


      if(DlgWspConf.bog_netaccess == false)     
      {
         // Only type -1, the type given to dsg_page_list in m_make_sso_pnl, opens the page dialog.
         if(im_typ == -1)
         {   
            // The owner document of the node's element is passed so the dialog can build entries
            // for the same document.
            DlgAddSSOpage ds_dlg = new DlgAddSSOpage(dsg_parent_dlg, ds_tbl, bo_add, dsg_data.dsg_srvlstmem_elem.getOwnerDocument()); 
            AHM.centerComponent(ds_dlg);             
            ds_dlg.setVisible(true);

            // The flag is read right after setVisible returns; only a reported change marks the
            // dialog dirty and tells the table to refresh.
            if(ds_dlg.bData_Added_Changed)
            {
               setDirty(true);
               return true;
            }
         }            
      }
      
      return false;
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public boolean onWSPTblBrowse(JTable ds_tbl, int im_typ, Object[] ds_params)
   {  //  ----
      // No browse action is offered for any table type.
      return false;
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public boolean onWSPTblDelete(int im_typ, Object[] ds_params)
   {  //  ----
      // Deletions are accepted for every type without a check.
      return true;
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   //----------------------------------------------------------------------------------------------------------------
   private JPanel m_make_srvconf_pnl()
   {  //  ----
      
      GridBagConstraints ds_gbc = new GridBagConstraints();

      JPanel ds_pnl = new JPanel( new GridBagLayout() );

      // Each row is a label with RELATIVE width followed by a field with REMAINDER width, which
      // ends the row; the shared constraints object carries values into the next add.
      JLabel ds_lbl_name = Helper.m_get_mandatory_lbl(m_get_res("Ð"));
      ds_gbc.weightx = 0.0;
      ds_gbc.weighty = 0.0;
      ds_gbc.gridheight = 1;
      ds_gbc.fill = GridBagConstraints.HORIZONTAL;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.insets = new Insets(20,10,0,5);
      ds_pnl.add(ds_lbl_name, ds_gbc);

      dsg_mtf_name = new MandatoryTextField();
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;   
      ds_gbc.insets = new Insets(20,5,0,10);
      ds_pnl.add(dsg_mtf_name, ds_gbc);
      dsg_mtf_name.setEditable(false);
      
      JLabel ds_lbl_fnt = new JLabel(m_get_res("Ñ") + ':');
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.insets = new Insets(20,10,0,5);
      ds_pnl.add(ds_lbl_fnt, ds_gbc); 
      
      dsg_tf_modus = new JTextField();
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;   
      ds_gbc.insets = new Insets(20,5,0,10);  
      ds_pnl.add(dsg_tf_modus, ds_gbc);
      dsg_tf_modus.setEditable(false);  
            
      dsg_lbl_ip_out = new JLabel(m_get_res("\u030f") + ':');
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.insets = new Insets(25,10,0,5);
      
      // Without the checkbox, this label's row takes the leftover height with a north anchor;
      // these settings also carry over to the combo added next.
      if(DlgWspConf.bog_blue == false)
      {
         ds_gbc.weighty = 1.0;
         ds_gbc.gridheight = GridBagConstraints.REMAINDER;
         ds_gbc.anchor = GridBagConstraints.NORTH;
      }
      
      ds_pnl.add(dsg_lbl_ip_out, ds_gbc);
      
      dsg_ch_ip_out = new JComboBox();       
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;   
      ds_gbc.insets = new Insets(20,5,0,10);  
      ds_pnl.add(dsg_ch_ip_out, ds_gbc);       
      
      // The checkbox is always created, but it is placed and listened to only when bog_blue is
      // set, matching the guarded accesses in onCarry.
      dsg_ck_usessl_identifier = new JCheckBox(m_get_res("\u030e"));
      
      if(DlgWspConf.bog_blue)
      {
         ds_gbc.weightx = 1.0;
         ds_gbc.gridwidth = GridBagConstraints.REMAINDER;   
         ds_gbc.insets = new Insets(20,7,0,10);  
         ds_pnl.add(dsg_ck_usessl_identifier, ds_gbc);    
      }
      
      // HTTP header lines
      ds_gbc.weightx = 0.0;
      // The last row takes all remaining vertical space and anchors north, so the rows above stay
      // packed at the top of the tab.
      ds_gbc.weighty = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.gridheight = GridBagConstraints.REMAINDER;            
      ds_gbc.insets = new Insets(20,10,0,5);
      ds_gbc.anchor = GridBagConstraints.NORTH;
      ds_pnl.add(new JLabel("HTTP header lines:"), ds_gbc);     
      dsc_tf_httphdrlines = new JTextField();
      ds_gbc.weightx = 1.0;
      ds_gbc.weighty = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.gridheight = GridBagConstraints.REMAINDER;            
      ds_gbc.insets = new Insets(20,5,0,9);     
      ds_gbc.anchor = GridBagConstraints.NORTH;
      ds_pnl.add(dsc_tf_httphdrlines, ds_gbc);        
      
      // Listeners are added only after all widgets exist.
      dsg_ch_ip_out.addItemListener(this);
  
      if(DlgWspConf.bog_blue)
      {
         dsg_ck_usessl_identifier.addItemListener(this);
      }

      JTFHandler.register(dsc_tf_httphdrlines, 1, 9);
      // Each key release in this field marks the dialog dirty.
      dsc_tf_httphdrlines.addKeyListener(this);
      
      return ds_pnl;
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   private JPanel m_make_sso_pnl()
   {  //  ----
      
      GridBagConstraints ds_gbc = new GridBagConstraints();

      JPanel ds_pnl = new JPanel( new GridBagLayout() );

      // Type -1 routes this table's add and edit callbacks into the branch in onWSPTblAddEdit.
      dsg_page_list = new WSPTbl(this, -1, m_get_res("Ƣ"), new String[]{m_get_res("Ð"), m_get_res("X")}, false, false);
      ds_gbc.weightx = 1.0;
      ds_gbc.weighty = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.gridheight = GridBagConstraints.REMAINDER;              
      ds_gbc.fill = GridBagConstraints.BOTH;
      ds_gbc.insets = new Insets(15,5,5,5);
      ds_pnl.add(dsg_page_list, ds_gbc);   

      return ds_pnl; 
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   //----------------------------------------------------------------------------------------------------------------

    public void stateChanged(ChangeEvent ds_ce)
    {  //  ----

      // Ignores selection changes made while listeners are muted, such as the one in onCarry.
      if(bog_listeners_enabled == false)
         return;
      
      // Reacts only when the selection really left the last accepted tab.
      if(ds_ce.getSource() == this)
        if(getSelectedIndex() != img_last_sel_index)
        {
           // On failure the old tab is selected again; that nested event finds the selection equal
           // to img_last_sel_index, so it returns without another check.
           if(!m_prove_tab(img_last_sel_index))
              setSelectedIndex(img_last_sel_index);
           else
           {
              img_last_sel_index = getSelectedIndex();
              // After an accepted switch, the components of the new tab are updated.
              onGreyComps();
           }
        }

    }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public void itemStateChanged(ItemEvent ds_ie)
   {  //  ----
      
      // Events come from the alias combo and, when it is shown, the SSL checkbox.
      if(bog_listeners_enabled == false)
         return;
      
      setDirty(true);
      onGreyComps();
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   public void keyTyped(KeyEvent ds_ke)      
   {}
      
   public void keyPressed(KeyEvent ds_ke)  
   {}      
   //----------------------------------------------------------------------------------------------------------------
   public void keyReleased(KeyEvent ds_ke)
   {  //  ----
      
      // Key releases during muted phases are ignored as well.
      if(bog_listeners_enabled == false)
         return;
      
      setDirty(true);
      
   }  //  ----
   //----------------------------------------------------------------------------------------------------------------
   //----------------------------------------------------------------------------------------------------------------
   private String m_get_res( String str_ref )
   {  //  ---
      
      // Every visible text of this panel is looked up in the bundle loaded by the constructor.
      return( CHM.getResourceString( dsg_res, str_ref ) );

   }  //  ---
   //----------------------------------------------------------------------------------------------------------------
   private void m_update_netada_aliases_cbox()
   {  //  ----

      // The list always starts with one fixed resource entry, followed by the aliases from the
      // server settings node.
      dsg_ch_ip_out.removeAllItems();
      dsg_ch_ip_out.addItem(m_get_res("4") );
      
      Vector ds_vec_schwspsrv_aliases = Helper.getSchWSPServerAliases(dsg_parent_dlg.dsg_wspservers_settings_tnode, 0);
      
      // A null alias vector leaves only the fixed first entry in the combo.
      if(ds_vec_schwspsrv_aliases != null)      
        for(int im_i=0; im_i<ds_vec_schwspsrv_aliases.size() ; im_i++)
            dsg_ch_ip_out.addItem(((NetAdaAliasInfo)ds_vec_schwspsrv_aliases.elementAt(im_i)).colContent1);   
         
   }  //  ----   
   //----------------------------------------------------------------------------------------------------------------
   
}
