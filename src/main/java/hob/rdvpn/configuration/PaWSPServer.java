/*
 * Edits one WSP server scheme held in a tree node through tabs: interface aliases, admin access,
 * trace, optional UDP access, and cluster sync and cluster access tabs that appear only when
 * enough servers exist. setData binds a node and rebuilds the conditional tabs, onCarry(true)
 * copies the scheme into the widgets, and onCarry(false) writes them back, with proveTab or prove
 * validating first. Tab switches are proved in stateChanged, and edits mark the parent dialog
 * dirty. The listenersEnabled flag mutes listener reactions while the code changes widgets itself.
 * Alias additions, renames and deletions are mirrored into every other WSP server by row index.
 */
package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.HCheckListBoxEx;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Is the tabbed pane and also the callback object passed to each of its WSPTbl tables (the
 * onWSPTbl methods). It registers itself as listener on its own tab changes, text fields,
 * checkboxes and checklist.
 */
public class PaWSPServer
  extends JTabbedPane
  implements PaListener, ItemListener, KeyListener, ChangeListener,
             ListSelectionListener
{
         
  /**
   * Bundle for all UI strings. If loading fails, it stays null and the failure is logged with code
   * 900.
   */
  private ResourceBundle  resWSPConf  = null;          
  
  /**
   * Owning dialog; gives access to the tree nodes, server counts, extra logging and the dirty
   * flag.
   */
  private DlgWspConf parentDlg;
  /**
   * Node bound by setData; used to reselect that node in the tree when a table entry fails
   * validation.
   */
  private DefaultMutableTreeNode dsg_sel_tnode;
  /**
   * Scheme of the bound node; loads, saves and the uniqueness checks use it, and the checks skip
   * it by reference comparison.
   */
  private SchWSPServer data;

  /**
   * Tab that was last shown and accepted; stateChanged returns to it when proving it fails on a
   * switch.
   */
  private int nLastSelIndex = 0;
  
  /**
   * False while this class changes widgets itself (binding, loading, greying), so the listener
   * callbacks neither mark dirty nor re-validate.
   */
  private boolean listenersEnabled; 
  
  
  /**
   * Alias table with callback type 0; its rows stay at the same positions as the alias lists of
   * all other WSP servers, because adds, renames and deletes are mirrored by index.
   */
  public WSPTbl    dsg_wsptbl_netintf_aliases;
  
  protected JTextField dsg_tf_admacc_netintf; 
  private MandatoryTextField dsg_mtf_admacc_port;

  public JCheckBox dsg_ck_udp_gate_enabled;
  /**
   * UDP gate interface table with callback type 3; built only when bog_webterm is false, as is the
   * rest of the UDP tab.
   */
  public WSPTbl    dsg_wt_udp_gate_ineta; 
  private JLabel       dsg_lbl_udplistening_port;
  public JTextField dsg_tf_udplistening_port;

  public JCheckBox dsg_ck_allow_wsp_trace;

  /**
   * Cluster sync panel; null while that tab is absent and rebuilt by each setData, so its fields
   * are new for every bound node.
   */
  private JPanel dsg_pnl_clusync = null;
  
  protected JTextField  dsg_tf_clusync_netintf; 
  private MandatoryTextField  dsg_mtf_clusync_tcpport;
  private JTextField dsg_tf_clusync_timeout;
  private JTextField dsg_tf_clusync_timeout_rec;

  /**
   * Built only when bog_unix and the listen flag of the settings node both hold at panel build
   * time; every use checks the same pair first.
   */
  protected WSPTbl dsg_wt_clusync_alt_tcpports;
  
  /**
   * Built once in the constructor and then added or removed as a tab by setData.
   */
  private JPanel dsg_pnl_cluaccess; 
  private HCheckListBoxEx dsg_cklst_cluaccess_srvlists;
  
   
  public PaWSPServer(DlgWspConf parentDlg)
  {
  
    // A missing bundle is logged, not rethrown, so the panel is still built.
    try {
      this.resWSPConf  = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    } 
    catch (MissingResourceException ds_e) {
      Log.ds_log.m_log(DlgWspConf.dsg_loger,
                       900,
                       ds_e.getMessage(),
                       null,
                       null);
    }
    
    this.parentDlg=parentDlg;
    
    listenersEnabled=true;
          
    // Fixed tabs in order: index 0 aliases, 1 admin access, 2 trace and, unless bog_webterm, 3 UDP
    // access. proveTab, prove and onGreyComps depend on these indices.
    addTab(getResString("\u0344"), 
           m_make_network_interfaces());
           
    addTab(getResString("\u0303"), 
           m_make_admin_access());
                       
    addTab(getResString("\u0111"), 
           m_make_wsp_trace());
         
    if (DlgWspConf.bog_webterm==false)              
      addTab(getResString("\u0311"), 
             m_make_udp_access());
          
    // Built here but not added; setData decides whether it becomes a tab.
    dsg_pnl_cluaccess = m_make_cluster_access_pnl();
                        
    // Registered after all tabs exist, so the addTab calls above do not reach stateChanged.
    addChangeListener(this);
    
  }
 
  /** The cluster sync tab's index: it follows the three or, with the UDP tab, four fixed tabs. */
  static int m_get_clusync_tab_idx()
  {
    return DlgWspConf.bog_webterm ? 3 : 4;
  }
 
  public void setData(DefaultMutableTreeNode treeNode)
  {
    // Muted because insertTab and remove can change the selection and fire stateChanged, which
    // would otherwise prove tabs against a half-built state.
    listenersEnabled=false;
    
    dsg_sel_tnode = treeNode;
    // The node must hold a SchWSPServer; any other user object makes this cast throw
    // ClassCastException.
    data=(SchWSPServer) treeNode.getUserObject();
    data.strg_lastsavedname = data.name;
    
    // Drops the previous node's cluster sync panel. A new one is built below with empty fields, so
    // onCarry(true) must run after setData to fill them.
    if (dsg_pnl_clusync != null)
    {
      remove(dsg_pnl_clusync);
      dsg_pnl_clusync=null;
    }
    
    // The cluster sync tab is shown only when there are at least two servers of kind 2, and it
    // goes in at index 4. With bog_webterm set, only three tabs come before it, so it goes in at
    // index 3.
    if ((parentDlg.m_get_servers_cnt(2) > 1)) 
    {
      dsg_pnl_clusync=m_make_cluster_sync_pnl();
      insertTab(getResString("\u0211"), 
                null, 
                dsg_pnl_clusync, 
                "", 
                m_get_clusync_tab_idx());
    }
        
    // The cluster access tab goes in last only when more than one WSP server child exists.
    // The same panel object is reused, and remove is harmless if it is not currently a tab.
    if ((parentDlg.dsg_wspservers_settings_tnode.getChildCount() > 1)) 
    {
      insertTab(getResString("\u02d5"), 
                null, 
                dsg_pnl_cluaccess, 
                "", 
                getTabCount());
    }
    else
    {
      remove(dsg_pnl_cluaccess);
    }
           
    listenersEnabled=true;
  }
  
 /**
  * Copies between the bound scheme and the widgets: load fills the widgets and save writes them
  * back. It needs setData first. The save branch parses the mandatory ports with Integer.parseInt,
  * so it relies on proveTab having accepted them; otherwise it throws NumberFormatException.
  */
 public void onCarry(boolean load)
  {
    // Read once here. The alternative ports table is loaded or saved only when both bog_unix and
    // this flag hold, the same pair that decided whether the table was built.
    boolean bo_listen_gw = ((SchWSPServersSettings) parentDlg.dsg_wspservers_settings_tnode.getUserObject()).bog_listen_gw;
  
    if( load )
    {
      
      listenersEnabled=false;
      
      dsg_wsptbl_netintf_aliases.onCarry(true, data.dsg_vec_netintf_aliases);
      dsg_tf_admacc_netintf.setText(data.strg_admacc_gate_in_ineta);
      // img_admacc_port is a static field of SchWSPServer, so every server shows and saves one
      // shared admin port.
      dsg_mtf_admacc_port.setText(Integer.toString(SchWSPServer.img_admacc_port));

      if (DlgWspConf.bog_webterm==false)
      {        
        dsg_ck_udp_gate_enabled.setSelected(data.bog_udp_gate_enabled);
        dsg_wt_udp_gate_ineta.onCarry(true, data.dsg_udp_gate_ineta_lst);
        dsg_tf_udplistening_port.setText(Integer.toString(data.img_udp_listening_port));
      }
      
      
      dsg_ck_allow_wsp_trace.setSelected(data.bog_allow_wsp_trace);
      
      if (parentDlg.m_get_servers_cnt(2) > 1) 
      {
           
        dsg_tf_clusync_netintf.setText(data.strg_clusync_gate_ineta);
        dsg_mtf_clusync_tcpport.setText(Integer.toString(data.img_clusync_port));
        
        // -1 is the stored marker for an unset timeout and maps to an empty field. Save maps an
        // empty field back to -1, so an unset value survives a round trip: -1 → "" → -1.
        if (data.img_clusync_timeout!=-1)
          dsg_tf_clusync_timeout.setText(Integer.toString(data.img_clusync_timeout));
        else
          dsg_tf_clusync_timeout.setText(""); 

        if (data.img_clusync_timeout_rec!=-1)
          dsg_tf_clusync_timeout_rec.setText(Integer.toString(data.img_clusync_timeout_rec));
        else
          dsg_tf_clusync_timeout_rec.setText("");
        
        parentDlg.m_log_extra_info("PaWSPServer.on_carry load method");
        if ( DlgWspConf.bog_unix && bo_listen_gw )
        {
          dsg_wt_clusync_alt_tcpports.onCarry(load,data.dsg_clusync_alt_tcpports_list);
        }
      }
           
      // The list is offered all server list names of kind 1 along with the static selection
      // vector, which is shared by every server.
      if(parentDlg.dsg_wspservers_settings_tnode.getChildCount() > 1)
      {
        Helper.fillHCheckList(dsg_cklst_cluaccess_srvlists,
                              parentDlg.m_get_all_srvlst_names(1),
                              SchWSPServer.dsg_vec_clusteraccess_sel_srvlst,
                              null);
        if (parentDlg.m_get_iws_hobext_srvlst_name() != null)
        {
          dsg_cklst_cluaccess_srvlists.addHCheckBox(true, 
                                                    null, 
                                                    parentDlg.m_get_iws_hobext_srvlst_name(),
                                                    null, 
                                                    null, 
                                                    false, 
                                                    true);
        }                                                                        
      }
      
       // The remembered tab and the selection are reset together while listeners are still muted,
       // so no proof runs here and the next switch proves tab 0.
       nLastSelIndex = 0;
       setSelectedIndex(0);
      
       listenersEnabled=true;
    }
    else // Save
    {
      dsg_wsptbl_netintf_aliases.onCarry(false, data.dsg_vec_netintf_aliases);
      data.strg_admacc_gate_in_ineta=dsg_tf_admacc_netintf.getText();
      // Throws NumberFormatException on text that is not an integer; the mandatory port must
      // already have passed proveTab(1).
      SchWSPServer.img_admacc_port=Integer.parseInt(dsg_mtf_admacc_port.getText());

      if (DlgWspConf.bog_webterm==false)
      {
        data.bog_udp_gate_enabled=dsg_ck_udp_gate_enabled.isSelected();
        dsg_wt_udp_gate_ineta.onCarry(false, data.dsg_udp_gate_ineta_lst);
        try{
          // Unlike the mandatory ports, a bad or empty UDP port does not throw; 0 is stored
          // instead.
          data.img_udp_listening_port=Integer.parseInt(dsg_tf_udplistening_port.getText());
        } catch (Exception ds_e) {
          data.img_udp_listening_port=0;
        }
      }

      data.bog_allow_wsp_trace=dsg_ck_allow_wsp_trace.isSelected();
  
      if (parentDlg.m_get_servers_cnt(2) > 1) 
      {
        data.strg_clusync_gate_ineta = dsg_tf_clusync_netintf.getText();
      
        // Same precondition as the admin port: the cluster sync tab must have been proved, or
        // non-numeric text throws here.
        data.img_clusync_port        = Integer.parseInt(dsg_mtf_clusync_tcpport.getText());
        
        // Empty timeout text stores -1. Any other text must parse, or this throws.
        if (dsg_tf_clusync_timeout.getText().length() > 0)
          data.img_clusync_timeout = Integer.parseInt(dsg_tf_clusync_timeout.getText());
        else
          data.img_clusync_timeout = -1;
        
        
        if (dsg_tf_clusync_timeout_rec.getText().length() > 0)
          data.img_clusync_timeout_rec = Integer.parseInt(dsg_tf_clusync_timeout_rec.getText());
        else
          data.img_clusync_timeout_rec = -1;
        
        parentDlg.m_log_extra_info("PaWSPServer.on_carry save method");
        // When the table is shown, the list is rebuilt from it every time, so an empty table saves
        // no alternative ports, not stale ones.
        if ( DlgWspConf.bog_unix && bo_listen_gw )
        {
          data.dsg_clusync_alt_tcpports_list.clear();
          if ( dsg_wt_clusync_alt_tcpports.m_get_rowcount() > 0 )
          {
            dsg_wt_clusync_alt_tcpports.onCarry(load,data.dsg_clusync_alt_tcpports_list);
          }
        }
      }
           
      if(parentDlg.dsg_wspservers_settings_tnode.getChildCount() > 1)
      {
        // The static selection vector is shared by all servers, so saving from any server replaces
        // it with the boxes checked on this panel.
        SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.clear();
        Vector<?> ds_vec_sel = dsg_cklst_cluaccess_srvlists.getSelectedCheckBoxes();
        for( int im_i = 0; im_i < ds_vec_sel.size(); im_i++)
        {
          SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.addElement((String)ds_vec_sel.elementAt(im_i));
        }
      }
     
    }
       
  }
  
  /**
   * Proves the tabs in order and stops at the first failure, which proveTab reports itself. Tab 2
   * has no checks. With bog_webterm, the method returns after tabs 0 and 1; otherwise it proves 3,
   * the UDP tab, and 4, the cluster sync index in that mode.
   */
  public boolean prove()
  {
  
    if ( ! proveTab(0) ) return false;
    if ( ! proveTab(1) ) return false;
    if (DlgWspConf.bog_webterm)
      return true;
    if ( ! proveTab(3) ) return false;
    if ( ! proveTab(4) ) return false;
    
    return true;
  }
  
  /**
   * Refreshes enabled states only for the currently selected tab. Listeners are muted so that
   * enabling or disabling widgets does not mark dirty.
   */
  public void onGreyComps()
  {
    listenersEnabled=false;
    int im_idx = getSelectedIndex();
    // Network Interfaces
    if (im_idx==0)
    {
       dsg_wsptbl_netintf_aliases.onGreyComps();
    }
    
    if (im_idx==3 && DlgWspConf.bog_webterm==false)     // UDP Access
    {
      // The UDP table, label and port field follow the checkbox: all are enabled when it is ticked
      // and all disabled when it is not.
      boolean bo_enable=dsg_ck_udp_gate_enabled.isSelected();
      dsg_wt_udp_gate_ineta.setEnabled(bo_enable);
      
      dsg_lbl_udplistening_port.setEnabled(bo_enable);
      dsg_tf_udplistening_port.setEnabled(bo_enable);
      dsg_wt_udp_gate_ineta.onGreyComps();
    }   
    
    // The index comes from m_get_clusync_tab_idx, so it is 3 with bog_webterm and 4 without.
    if (im_idx==m_get_clusync_tab_idx())   // Cluster Synchronization
    {
      boolean bo_listen_gw = ((SchWSPServersSettings) parentDlg.dsg_wspservers_settings_tnode.getUserObject()).bog_listen_gw;
            
      parentDlg.m_log_extra_info("PaWSPServer.onGreyComps method");
      if ( DlgWspConf.bog_unix && bo_listen_gw )
      {
        dsg_wt_clusync_alt_tcpports.onGreyComps();
      }
 
    }
            
    listenersEnabled=true;
  }
  
  
  
  /**
   * Forwards to the parent dialog; this panel keeps no dirty state of its own.
   */
  public void setDirty(boolean dirty)
  {
    parentDlg.setDirty(dirty);
  }
  
  
  //
  // Implements WSPTblCallback
  //
  public Object[] onWSPTblGetColCont(Object info, int nType)
  {
    // only the cluster sync alternative ports table (4) and the udp gate table (3)
    if ( nType != 4 && nType != 3 )
      return null;
    
    // The given info becomes the single column value of the row for those two table types.
    return new Object[] { info };
  }
 
  
  /**
   *
   * listener for the matrixTab instance
   */
  public boolean onWSPTblAddEdit(JTable    ds_tbl,
                                 boolean   bo_add,
                                 int       im_type,
                                 Object [] ds_params)
  {
 
    NetAdaAliasInfo[] ds_naai_org;
    
    // Adapter Alias
    if ( im_type == 0 )
    {
      // Copy the whole current table selections for a later rollback if edit scheme fails.
      DefaultTableModel ds_mdl = (DefaultTableModel) ds_tbl.getModel();
      ds_naai_org = new NetAdaAliasInfo[ds_mdl.getRowCount()];
      for (int im_i=0; im_i<ds_mdl.getRowCount(); im_i++)
        ds_naai_org[im_i] = (NetAdaAliasInfo) ((NetAdaAliasInfo)ds_mdl.getValueAt(im_i, 0)).clone();
      
      // Do Edit Scheme and dismiss on fail
      DlgAddNetAda ds_dlg = new DlgAddNetAda(parentDlg,ds_tbl,bo_add,data.dsg_wspsrv_elem,data);
      AHM.centerComponent(ds_dlg);
      // The added-or-changed flag is read right after setVisible returns.
      ds_dlg.setVisible(true);
  
      if(ds_dlg.bData_Added_Changed)
      {
        // False here means the user declined to apply the change to the other WSP servers. The
        // table is then rebuilt from the snapshot with two columns per row: the alias object and
        // its colContent2.
        if (!m_addedit_all_wspservers(bo_add,ds_naai_org))
        {
          // cleanup altered matrix table
          while(ds_mdl.getRowCount() > 0) ds_mdl.removeRow(0);
          // restore old matrix table
          for (int im_j=0; im_j<ds_naai_org.length; im_j++)
            ds_mdl.addRow(new Object[] { ds_naai_org[im_j],
                                         ds_naai_org[im_j].colContent2 });
          return false;
        }
        
        setDirty(true);
        return true;
      }
    }
    
    // Other table types, and a dialog that reports no change, end here with false.
    return false;
    
  }
  
  public boolean onWSPTblBrowse(JTable jTbl,
                                int    nType,
                                Object [] params)
  {
    // Browse is not handled for any table type.
    return false;
  }
  
  
  public boolean onWSPTblDelete(int im_type, Object [] ds_params)
  {
    // Only alias rows (type 0) have checks; deletions of other types are accepted as they are.
    if ( im_type == 0 )
    {
      int im_row = dsg_wsptbl_netintf_aliases.m_get_selectedrow();
      NetAdaAliasInfo ds_naai =
                 (NetAdaAliasInfo) dsg_wsptbl_netintf_aliases.m_get_dataobject(im_row);
      
      try {
        // Walks the whole tree from the root. A scheme still using the alias throws, and its
        // message is split at commas into three values for the error text, so that message must
        // carry at least three comma-separated parts.
        m_recurse_is_aliasinuse(parentDlg.dsg_root_tnode, ds_naai);
      }
      catch (Exception e) {
        String [] strr_msg = CHM.tokenize(e.getMessage(), ",");
        JOptionPane.showMessageDialog(parentDlg,
                                      CHM.msgFormat(getResString("\u00aa"),
                                                new Object[] { strr_msg[0], strr_msg[1], strr_msg[2] }),
                                      parentDlg.getTitle(),
                                      JOptionPane.ERROR_MESSAGE);
        return false;
      }
      
      // With a single WSP server there is nothing to mirror, so the delete goes ahead without
      // asking.
      if(parentDlg.dsg_wspservers_settings_tnode.getChildCount() <= 1)
        return true;
      
      int ret = JOptionPane.showConfirmDialog(parentDlg,
                                getResString("\u00a9"),
                                parentDlg.getTitle(),
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE);
      if (ret != JOptionPane.YES_OPTION) return false;
      
      // Removes the same row index from every other server's alias list, which keeps the lists
      // aligned by position; for example, deleting row 1 here removes element 1 everywhere. The
      // bounds check skips lists too short to hold that row.
      for (int im_j=0; im_j<parentDlg.dsg_wspservers_settings_tnode.getChildCount(); im_j++)
      {
        DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode) parentDlg.dsg_wspservers_settings_tnode.getChildAt(im_j);
        SchWSPServer  ds_sch_wspsrv  = (SchWSPServer) ds_wspsrv_tnode.getUserObject();
        if (    ds_sch_wspsrv != data
             && im_row >= 0
             && im_row < ds_sch_wspsrv.dsg_vec_netintf_aliases.size() )
        {
          ds_sch_wspsrv.dsg_vec_netintf_aliases.removeElementAt(im_row);
        }
      }
      
    }
    
    return true;
  }
  
  /**
   * Validates one table entry given as dsr_params[0], its text, and dsr_params[1], the component
   * to focus. It throws ProveException at the first broken rule. Only types 4 and 3 have rules;
   * other types pass.
   */
  public void onWSPTblProve(JTable ds_jtbl, int im_type, Object [] dsr_params) throws ProveException
  {

    // cluster sync alternative ports
    if (im_type == 4 )
    {
      String    str_alt_tcpport  = (String)    dsr_params[0];
      Component ds_comp          = (Component) dsr_params[1];
      
      // Text that is not an integer and values outside 1 to 65535 are rejected with different
      // messages.
      int im_alt_tcpport = 0;
      try{
        im_alt_tcpport = Integer.parseInt(str_alt_tcpport);
      }
      catch(Exception ds_e)
      {
        throw new ProveException(CHM.msgFormat(getResString("\u03b1"),
                                               new String[] { str_alt_tcpport }),
                                 ds_comp);
      }
      
      if ( im_alt_tcpport < 1 || im_alt_tcpport > 65535 )
      {
        throw new ProveException(CHM.msgFormat(getResString("\u03b0"),
                                               new String[] { str_alt_tcpport }),
                                 ds_comp);
      }
      
      int im_main_tcpport;
      try{
        im_main_tcpport = Integer.parseInt(dsg_mtf_clusync_tcpport.getText());
      }
      catch(Exception ds_e){
        // An unparsable main port becomes -1, which no valid alternative port can equal, so only
        // the range and duplicate checks apply then.
        im_main_tcpport = -1;
      }
      if ( im_main_tcpport == im_alt_tcpport )
      {
        throw new ProveException(CHM.msgFormat(getResString("\u0118"),
                                               new String[] { getResString("\u03ad"), str_alt_tcpport }),
                                               ds_comp);
      }
      
      // Counts matching rows including the entry's own row, so a count above 1 means a duplicate;
      // rows 8000 and 8000 each count 2. Rows that do not parse count as -1 and never match a
      // valid port.
      int im_found = 0;
      for ( int im_r = 0; im_r < dsg_wt_clusync_alt_tcpports.m_get_rowcount(); im_r++ )
      {
        String str_tmp_alt_tcpport = dsg_wt_clusync_alt_tcpports.m_get_dataobject(im_r).toString();
        int im_tmp_alt_tcpport;
        try{
          im_tmp_alt_tcpport = Integer.parseInt(str_tmp_alt_tcpport);
        }
        catch(Exception ds_e)
        {
          im_tmp_alt_tcpport = -1;                                       
        }
        
        if ( im_tmp_alt_tcpport == im_alt_tcpport )
          im_found++;
      }                                        

      if ( im_found > 1)
      {
        throw new ProveException(CHM.msgFormat(getResString("\u0118"),
                                               new String[] { getResString("\u03ad"), str_alt_tcpport }),
                                               ds_comp);
      }

    }
    else if (im_type == 3 ) // udp gate interfaces
    {
      String    str_val  = (String)    dsr_params[0];
      Component ds_comp  = (Component) dsr_params[1];
      
      // A throwaway field registered like the interface text fields, because JProveAid.proveDnsFld
      // checks a text field, not a plain string.
      JTextField ds_tf_tmp =  new JTextField();
      JTFHandler.register(ds_tf_tmp, 0 , 260);
      ds_tf_tmp.setText(str_val);
      
      // Check syntax of interface data first
      try{
        JProveAid.proveDnsFld(ds_tf_tmp, true, false);
      } catch (ProveException ds_pe) {
        // Rethrown with the table as source, so the caller focuses the table and not the unseen
        // temporary field.
        throw new ProveException(ds_pe.getMessage(), ds_comp);
      }
      
      // ensure the uniqueness in udp gate interface table
      DefaultTableModel ds_dtm = (DefaultTableModel) ds_jtbl.getModel();
      for(int im_i=0; im_i<ds_jtbl.getRowCount(); im_i++)
      {
        String str_udp_adap = (String) ds_dtm.getValueAt(im_i,0);
        
        // Empty cells are skipped, and so is a cell holding the very same String object as the
        // value under test, so an entry does not clash with itself. Equal text in any other row,
        // ignoring case, is a duplicate.
        if (    str_udp_adap == null
             || str_udp_adap == str_val )
          continue;   
     
        if (str_udp_adap.equalsIgnoreCase(str_val) )
        { 
          throw new ProveException(CHM.msgFormat(getResString("\u0118"), 
                                                 new String[] { getResString("\u0343"), str_val }), 
                                   ds_comp);
        }
      }
    }
    
  }
 
  
  //
  // Implements ListSelectionListener
  //
  public void valueChanged(ListSelectionEvent ds_lse)
  {
    if (listenersEnabled==false) return;
    
    // Only a settled event whose last index is -2 marks dirty; all other selection events from the
    // checklist are ignored.
    if (ds_lse.getValueIsAdjusting() == false 
        && ds_lse.getLastIndex() == -2 )
    {
      setDirty(true);
    }
  }
 
  
  //
  // Implements ItemListener
  //
  public void itemStateChanged( ItemEvent ie)
  {
    if (listenersEnabled==false) return;
    
    // A checkbox toggle marks dirty and re-runs greying, which applies the UDP checkbox to its
    // dependent widgets.
    setDirty(true);
    onGreyComps();
  }
  
  //
  // Implements ChangeListener
  //
  public void stateChanged(ChangeEvent e)
  {
    if (listenersEnabled==false) return;
    
    // On a user tab switch, the tab being left is proved first. On failure, the selection goes
    // back; the nested event sees the selection equal to nLastSelIndex and does nothing, so no
    // loop arises. On success, the new tab is remembered and greyed.
    if (e.getSource() == this && getSelectedIndex() != nLastSelIndex)
    {
      if( ! proveTab(nLastSelIndex) )
      {
        setSelectedIndex(nLastSelIndex);
      }
      else
      {
        nLastSelIndex = getSelectedIndex();
        onGreyComps();
      }
    }
    
  }

  
  //
  // Implements KeyListener
  //
  public void keyPressed(KeyEvent keyEvent) { }
  
  public void keyTyped(KeyEvent keyEvent) { }
  
  public void keyReleased(KeyEvent keyEvent)
  {
    if (listenersEnabled==false) return;
    
    // Any key release in a registered field marks dirty, even for keys that change no text.
    setDirty(true);
  }
  
  

  //
  // Implements PaListener
  //
  public boolean proveTab(int index)
  {
    // Returns true when the given tab's fields are valid. A ProveException from the checks is
    // reported in the catch below: the message is shown if non-empty, the tab is selected and the
    // source component is focused. Failures of table entries are caught inside their branch
    // instead. Any other exception is logged with code 1000 and counts as invalid.
    try
    {
          
      // verify network interface aliases
      if (index==0)
      {
        Object[] ds_netintf_aliases = dsg_wsptbl_netintf_aliases.m_get_dataobjects();
        for(int im_i=0; im_i<ds_netintf_aliases.length; im_i++)
        {
          // Every alias must have a non-empty second column; the error message names the server.
          if (((NetAdaAliasInfo) ds_netintf_aliases[im_i]).colContent2.length() == 0)
          {
            String msg = CHM.msgFormat(getResString("\u018c"),
                                   new Object[] { data.name });
            throw new ProveException(msg, dsg_wsptbl_netintf_aliases);
          }
        }
        
        return true;
      }
      
      // verify admin access data
      if (index==1)
      {
        // verify admin access interface
        String str_admacc_netinft = dsg_tf_admacc_netintf.getText();
        // An empty admin interface is allowed and skips the syntax and uniqueness checks; the port
        // check below always runs.
        if (str_admacc_netinft.isEmpty() == false)
        {
          // Check syntax of interface data first
          JProveAid.proveDnsFld(dsg_tf_admacc_netintf, true, false);
          
          if (parentDlg.dsg_wspservers_settings_tnode.getChildCount()>1)
          {
            // ensure uniqueness in all wsp servers
            for(int im_x=0; im_x<parentDlg.dsg_wspservers_settings_tnode.getChildCount(); im_x++)
            {
              DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode) parentDlg.dsg_wspservers_settings_tnode.getChildAt(im_x);
              SchWSPServer  ds_sch_wspsrv  = (SchWSPServer) ds_wspsrv_tnode.getUserObject();
              // Compares against the other servers' stored values, not their on-screen fields,
              // ignoring case; this server's own scheme is skipped by reference.
              if (    ds_sch_wspsrv != data
                   && str_admacc_netinft.equalsIgnoreCase(ds_sch_wspsrv.strg_admacc_gate_in_ineta) )
              { 
                throw new ProveException(CHM.msgFormat(getResString("\u0118"), 
                                                       new String[] { getResString("\u0343"), str_admacc_netinft }), 
                                         dsg_tf_admacc_netintf);
              }
            }
          }
        }
          
        // The mandatory admin port must be an integer from 1 to 65535.
        JProveAid.proveIntFld(dsg_mtf_admacc_port.dsg_tf_mandatory,1,65535,true);
        
        return true;
      }
      
      // verify udp gate data
      if (index==3 && DlgWspConf.bog_webterm==false)
      {
        // verify udp gate interface 
        dsg_wt_udp_gate_ineta.m_stop_cellediting();
        // im_row lives outside the try so the catch can select the failing row. The cell edit
        // stopped just before puts any value still being typed into the model before the rows are
        // read.
        int im_row=0;
        try
        {
          Object [] dsr_params = new Object[2];
          for (im_row=0; im_row<dsg_wt_udp_gate_ineta.m_get_rowcount(); im_row++)     
          {
            dsr_params[0] = dsg_wt_udp_gate_ineta.m_get_dataobject(im_row).toString();
            dsr_params[1] = dsg_wt_udp_gate_ineta.dsg_jtbl;
            onWSPTblProve(dsg_wt_udp_gate_ineta.dsg_jtbl, 3, dsr_params);
          }
            
          return true;
          
        } catch (ProveException ds_pe) {
          JOptionPane.showMessageDialog(parentDlg,
                                        ds_pe.getMessage(),
                                        parentDlg.getTitle(),
                                        JOptionPane.ERROR_MESSAGE);
          
          
          parentDlg.selAndScrollToNode(dsg_sel_tnode,false);
          // The UDP tab's error is shown here in the branch, so the outer ProveException handler
          // does not run for it. The node is reselected in the tree and tab 3 shown.
          parentDlg.dsg_pa_wspserver.setSelectedIndex(3);
          Helper.setJCompFocus(dsg_wt_udp_gate_ineta);
          dsg_wt_udp_gate_ineta.m_set_selectedrow(im_row);
        }
        
        return false;
      }
      
      if (index==m_get_clusync_tab_idx())   // Cluster Synchronization
      {
        
        // With at most one server of kind 2, this tab has nothing to prove and passes. Otherwise,
        // the port must be 1 to 65535, and each timeout, when not empty, must be 0 to 86400000 (24
        // × 3600000).
        if ( parentDlg.m_get_servers_cnt(2) > 1 )
        {
          // verify cluster synchronization gate interface
          String str_cluster_sync_ni = dsg_tf_clusync_netintf.getText();
          if (str_cluster_sync_ni.isEmpty() == false)
          {
            // Check syntax of interface data first
            JProveAid.proveDnsFld(dsg_tf_clusync_netintf, true, false);
            
            // ensure the uniqueness in wsp servers
            for(int im_x=0; im_x<parentDlg.dsg_wspservers_settings_tnode.getChildCount(); im_x++)
            {
              DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode) parentDlg.dsg_wspservers_settings_tnode.getChildAt(im_x);
              SchWSPServer  ds_sch_wspsrv  = (SchWSPServer) ds_wspsrv_tnode.getUserObject();
              // This server's own scheme is skipped by reference; a case-insensitive match with
              // any other server's stored interface fails.
              if (    ds_sch_wspsrv != data
                   && str_cluster_sync_ni.equalsIgnoreCase(ds_sch_wspsrv.strg_clusync_gate_ineta) )
              {
                throw new ProveException(CHM.msgFormat(getResString("\u0118"), 
                                                       new String[] { getResString("\u0343"), str_cluster_sync_ni }), 
                                         dsg_tf_clusync_netintf);
              }
            }
            
            // ensure the uniqueness in geo wsp servers
            for(int im_x=0; im_x<parentDlg.dsg_geo_wspservers_tnode.getChildCount(); im_x++)
            {
              // Geo servers include no entry for this server, so any case-insensitive match with a
              // geo cluster sync interface fails.
              DefaultMutableTreeNode ds_geo_wspsrv_tnode = (DefaultMutableTreeNode) parentDlg.dsg_geo_wspservers_tnode.getChildAt(im_x);
              SchGeoWSPServer  ds_sch_geo_wspsrv  = (SchGeoWSPServer) ds_geo_wspsrv_tnode.getUserObject();
              if ( str_cluster_sync_ni.equalsIgnoreCase(ds_sch_geo_wspsrv.strg_geo_clusync_ineta) )
              {
                throw new ProveException(CHM.msgFormat(getResString("\u0118"), 
                                                       new String[] { getResString("\u0343"), str_cluster_sync_ni }), 
                                         dsg_tf_clusync_netintf);
              }
            }
                   
          }
              
          // verify cluster synch tcp port
          JProveAid.proveIntFld(dsg_mtf_clusync_tcpport.dsg_tf_mandatory,1,65535,true);
          
          // verify cluster synch idle timeout
          if(!dsg_tf_clusync_timeout.getText().isEmpty())
            JProveAid.proveIntFld(dsg_tf_clusync_timeout,0,(24*3600000),true);
          
          // verify cluster synch idle timeout (recover)
          if(!dsg_tf_clusync_timeout_rec.getText().isEmpty())
            JProveAid.proveIntFld(dsg_tf_clusync_timeout_rec,0,(24*3600000),true);
       
          boolean bo_listen_gw = ((SchWSPServersSettings) parentDlg.dsg_wspservers_settings_tnode.getUserObject()).bog_listen_gw;
          
          parentDlg.m_log_extra_info("PaWSPServer.proveTab method");
          if ( DlgWspConf.bog_unix && bo_listen_gw )
          {
            // stop any open cell edit mode first
            dsg_wt_clusync_alt_tcpports.m_stop_cellediting();
            
            // prove cluster sync alternative ports list only in case of available entries.
            int im_alt_tcpports_cnt = dsg_wt_clusync_alt_tcpports.m_get_rowcount();
            
            // Entries are checked only when the table has rows. More than 16 rows fail at once,
            // before any row is looked at.
            if ( im_alt_tcpports_cnt > 0 )
            {
              // prove maximum number of alternative port to 16
              if ( im_alt_tcpports_cnt > 16 )
              {
                throw new ProveException(getResString("\u03af"), dsg_wt_clusync_alt_tcpports);
              }
              
              // check now every single one
              int im_row = 0;
              try{
                Object [] dsr_params = new Object[2];
                for ( im_row = 0; im_row < im_alt_tcpports_cnt; im_row++ )
                {
                  dsr_params[0] = dsg_wt_clusync_alt_tcpports.m_get_dataobject(im_row).toString();
                  dsr_params[1] = dsg_wt_clusync_alt_tcpports.dsg_jtbl;
                  onWSPTblProve(dsg_wt_clusync_alt_tcpports.dsg_jtbl, 4, dsr_params );
                }                              
                
                return true;
              } 
              catch (ProveException ds_v)
              {
                JOptionPane.showMessageDialog(parentDlg,
                                              ds_v.getMessage(),
                                              parentDlg.getTitle(),
                                              JOptionPane.ERROR_MESSAGE);
                
                parentDlg.selAndScrollToNode(dsg_sel_tnode,false);
                // As in the UDP branch, the error is shown here; the node, the cluster sync tab
                // and the failing row are reselected.
                parentDlg.dsg_pa_wspserver.setSelectedIndex(m_get_clusync_tab_idx());
                Helper.setJCompFocus(dsg_wt_clusync_alt_tcpports);
                dsg_wt_clusync_alt_tcpports.m_set_selectedrow(im_row);
              }              
              
              return false;                              

            }
          }
          
        } // end if Cluster sync number of wsp servers > 1
        
      }
            
      return true;
      
    } 
    catch (ProveException pe) 
    {
      String msg = pe.getMessage();
      if( msg != null && msg.length() > 0 ) 
      {
        JOptionPane.showMessageDialog(parentDlg,
                                      msg,
                                      parentDlg.getTitle(),
                                      JOptionPane.ERROR_MESSAGE);
      }
      // Brings the failing tab to the front. Inside stateChanged, this is the tab being left, so
      // the nested change event finds nothing to do.
      setSelectedIndex(index);      
      Helper.setJCompFocus((JComponent) pe.getSrc());
      return false;
    }
    catch (Exception ds_e)
    {
      Log.ds_log.m_log(DlgWspConf.dsg_loger,
                       1000,
                       "",
                       null,
                       ds_e);
      // Logged with code 1000 and no message. The user sees no dialog, and the tab stays
      // unaccepted.
      return false;
    }              
  }

  private String getResString(String ref) {
    // Looks up a key in the panel's bundle through CHM.
    return CHM.getResourceString(resWSPConf, ref);
  }
  
  /**
   * Visits the node and then all its descendants depth-first; every node's user object must be a
   * Scheme. The first scheme using the alias throws, and the walk ends.
   */
  private void m_recurse_is_aliasinuse(DefaultMutableTreeNode ds_tnode, NetAdaAliasInfo ds_naai)
  throws Exception
  {
    ((Scheme) ds_tnode.getUserObject()).isAdapterAliasInUse(ds_naai);
    
    for (int im_i=0; im_i<ds_tnode.getChildCount(); im_i++)
      m_recurse_is_aliasinuse((DefaultMutableTreeNode) ds_tnode.getChildAt(im_i), ds_naai);
  }
  
  /**
   * Mirrors an alias add or rename from this server into every other WSP server, after asking the
   * user. It returns false only when the user declines, which makes the caller restore the table
   * from its snapshot.
   */
  private boolean m_addedit_all_wspservers(boolean bo_add, NetAdaAliasInfo[] ds_naai_org)
  {
    int    im_idx     = -1;
    NetAdaAliasInfo ds_naai_src = null;
    NetAdaAliasInfo ds_naai_dst = null;
    
    // A single server has no others to mirror into.
    if (parentDlg.dsg_wspservers_settings_tnode.getChildCount()==1) return true;
    
    if (bo_add)
    {
      int ret = JOptionPane.showConfirmDialog(parentDlg,
                                              getResString("\u00a7"),
                                              parentDlg.getTitle(),
                                              JOptionPane.YES_NO_OPTION,
                                              JOptionPane.QUESTION_MESSAGE);
      if (ret != JOptionPane.YES_OPTION) return false;
      
      // New rows are those past the snapshot length: a snapshot of 2 with 3 rows now copies row 2
      // into each other server. Only colContent1 is copied, into a fresh NetAdaAliasInfo built for
      // that server's element.
      for (im_idx=ds_naai_org.length;
           im_idx<dsg_wsptbl_netintf_aliases.m_get_rowcount();
           im_idx++)
      {
        ds_naai_src = (NetAdaAliasInfo) dsg_wsptbl_netintf_aliases.m_get_dataobject(im_idx);
        for(int im_y=0; im_y<parentDlg.dsg_wspservers_settings_tnode.getChildCount(); im_y++)
        {
          DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode) parentDlg.dsg_wspservers_settings_tnode.getChildAt(im_y);
          SchWSPServer  ds_sch_wspsrv  = (SchWSPServer) ds_wspsrv_tnode.getUserObject();
          if (ds_sch_wspsrv != data)
          {
            ds_naai_dst = new NetAdaAliasInfo(ds_sch_wspsrv.dsg_wspsrv_elem);
            ds_naai_dst.colContent1 = ds_naai_src.colContent1;
            ds_sch_wspsrv.dsg_vec_netintf_aliases.addElement(ds_naai_dst);
          }
        }
      }
      
    }
    else
    {
      // The selected row is the edited one. Its index also reads the snapshot and the other
      // servers' lists, which relies on all alias lists being aligned by position.
      im_idx = dsg_wsptbl_netintf_aliases.m_get_selectedrow();
      ds_naai_src = (NetAdaAliasInfo) dsg_wsptbl_netintf_aliases.m_get_dataobject(im_idx);
      
      // A change that leaves colContent1 equal, ignoring case, needs no mirroring and no question
      // to the user.
      if (ds_naai_org[im_idx].colContent1.equalsIgnoreCase(ds_naai_src.colContent1))
        return true;
      
      int im_ret = JOptionPane.showConfirmDialog(parentDlg,
                                                 getResString("\u00a8"),
                                                 parentDlg.getTitle(),
                                                 JOptionPane.YES_NO_OPTION,
                                                 JOptionPane.QUESTION_MESSAGE);
      if (im_ret != JOptionPane.YES_OPTION) return false;
      
      for (int im_i=0;
           im_i<parentDlg.dsg_wspservers_settings_tnode.getChildCount();
           im_i++)
      {
        DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode) parentDlg.dsg_wspservers_settings_tnode.getChildAt(im_i);
        SchWSPServer  ds_schwspsrv  = (SchWSPServer) ds_wspsrv_tnode.getUserObject();
        if (ds_schwspsrv != data)
        {
          ds_naai_dst = ds_schwspsrv.dsg_vec_netintf_aliases.elementAt(im_idx);
          ds_naai_dst.colContent1 = ds_naai_src.colContent1;
        }
      }
    
      
    }
    
    return true;
  }
    
  /**
   * Builds tab 0: the alias table as type 0 with two column headers, filling the whole panel.
   */
  private JPanel m_make_network_interfaces()
  {
    GridBagConstraints ds_gbc = new GridBagConstraints();
    JPanel             ds_pnl = new JPanel(new GridBagLayout());
    
    dsg_wsptbl_netintf_aliases = new WSPTbl(
                                    this,
                                    0,
                                    getResString("\u0344"),
                                    new String[] {
                                      getResString("\u009e"),
                                      getResString("\u02d4")
                                    },
                                    false,false);
  
    ds_gbc.weightx   = 1.0d;
    ds_gbc.weighty   = 1.0d;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.fill      = GridBagConstraints.BOTH;
    ds_gbc.insets    = new Insets (15,5,5,5);
    ds_pnl.add(dsg_wsptbl_netintf_aliases,ds_gbc);
                               
    return ds_pnl;
    
  }
  
  /**
   * Two label-and-field rows; RELATIVE for the label and then REMAINDER for the field puts each
   * pair on one row. The second row takes all spare height and is anchored north, keeping both
   * rows at the top.
   */
  private JPanel m_make_admin_access()
  {
    GridBagConstraints ds_gbc = new GridBagConstraints();
    JPanel             ds_pnl = new JPanel(new GridBagLayout());
    
    ds_gbc.weightx    = 0.0d;
    ds_gbc.weighty    = 0.0d;
    ds_gbc.gridwidth  = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;    
    ds_gbc.insets     = new Insets(25,10,0,5);
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_pnl.add(new JLabel(getResString("\u02d3") + ":"), ds_gbc);
            
    dsg_tf_admacc_netintf = new JTextField();
    ds_gbc.weightx    = 1.0d;
    ds_gbc.gridwidth  = GridBagConstraints.REMAINDER;
    ds_gbc.insets     = new Insets(25,5,0,10);
    ds_pnl.add(dsg_tf_admacc_netintf, ds_gbc);
      
    
    ds_gbc.weightx    = 0.0d;
    ds_gbc.weighty    = 1.0d;
    ds_gbc.gridwidth  = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets     = new Insets(20,10,0,5);
    ds_gbc.anchor     = GridBagConstraints.NORTH;
    ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u0113")), ds_gbc);
      
    dsg_mtf_admacc_port = new MandatoryTextField();
    ds_gbc.weightx    = 1.0d;
    ds_gbc.gridwidth  = GridBagConstraints.REMAINDER;
    ds_gbc.insets     = new Insets(20,5,0,10);
    ds_pnl.add(dsg_mtf_admacc_port, ds_gbc);

    
    JTFHandler.register(dsg_tf_admacc_netintf,
                        0,
                        260);
    JTFHandler.register(dsg_mtf_admacc_port.dsg_tf_mandatory,
                        65,
                        5);
                              
    // Key listeners make typing in either field mark the server dirty.
    dsg_tf_admacc_netintf.addKeyListener(this);
    dsg_mtf_admacc_port.addKeyListener(this);
                               
    return ds_pnl;
    
  }
  
  /**
   * Builds the UDP tab: the enable checkbox, the interface table (type 3) and the listening port.
   * Its item listener lets onGreyComps enable or disable the other widgets.
   */
  private JPanel m_make_udp_access()
  {
    GridBagConstraints ds_gbc = new GridBagConstraints();
    JPanel             ds_ret_pnl = new JPanel(new GridBagLayout());
    
    dsg_ck_udp_gate_enabled = new JCheckBox(
                                 getResString("\u0312"));
    ds_gbc.weightx    = 1d;
    ds_gbc.weighty    = 0d;
    ds_gbc.gridwidth  = GridBagConstraints.REMAINDER;
    ds_gbc.gridheight = 1;
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets     = new Insets(20,8,0,5);
    ds_ret_pnl.add(dsg_ck_udp_gate_enabled, ds_gbc);
 
    dsg_wt_udp_gate_ineta = new WSPTbl(
                                this,
                                3,
                                " " + getResString("\u02cc") + " ",
                                new String[] { getResString("\u0429")},
                                false,
                                false,true,false,true,new int[] {0});
    
    ds_gbc.insets     = new Insets(20,35,0,7);
    ds_ret_pnl.add(dsg_wt_udp_gate_ineta, ds_gbc);
    
    dsg_lbl_udplistening_port = new JLabel(getResString("\u02cd"));
    ds_gbc.weightx    = 0d;
    ds_gbc.weighty    = 1d;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets     = new Insets(20,40,0,5);
    ds_gbc.anchor     = GridBagConstraints.NORTH;
    ds_ret_pnl.add(dsg_lbl_udplistening_port, ds_gbc);
        
    //  Begin of JPanel: UDP Listening Port
    JPanel ds_pnl_udplistening_port = new JPanel(new GridLayout(1,4));
    ds_gbc.weightx    = 1D;
    ds_gbc.gridwidth  = GridBagConstraints.REMAINDER;
    ds_gbc.insets     = new Insets(20,5,0,10);
    ds_ret_pnl.add(ds_pnl_udplistening_port,ds_gbc);
    
    // The 1 by 4 grid holds the field and three empty labels, so the port field gets a quarter of
    // the row width.
    dsg_tf_udplistening_port = new JTextField();
    ds_pnl_udplistening_port.add(dsg_tf_udplistening_port);
    ds_pnl_udplistening_port.add(new JLabel(""));
    ds_pnl_udplistening_port.add(new JLabel(""));
    ds_pnl_udplistening_port.add(new JLabel(""));
        
    JTFHandler.register(dsg_tf_udplistening_port,
                        1,
                        5);
        
    // End of JPanel: UDP Listening Port
    
    dsg_ck_udp_gate_enabled.addItemListener(this);
    dsg_tf_udplistening_port.addKeyListener(this);
    
    return ds_ret_pnl;
    
  }
  
  /**
   * One checkbox; weighty 1 with a north anchor keeps it at the top, and its item listener marks
   * dirty when it is toggled.
   */
  private JPanel m_make_wsp_trace()
  {
    GridBagConstraints ds_gbc = new GridBagConstraints();
    JPanel             ds_ret_pnl = new JPanel(new GridBagLayout());
    
    dsg_ck_allow_wsp_trace = new JCheckBox(
                                 getResString("\u03f3"));
    ds_gbc.weightx    = 1d;
    ds_gbc.weighty    = 1d;
    ds_gbc.gridwidth  = GridBagConstraints.REMAINDER;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets     = new Insets(20,8,0,5);
    ds_gbc.anchor     = GridBagConstraints.NORTH;
    ds_ret_pnl.add(dsg_ck_allow_wsp_trace, ds_gbc);
    
    dsg_ck_allow_wsp_trace.addItemListener(this);
    
    return ds_ret_pnl;
    
  }
  
  /**
   * Builds a new cluster sync panel on each call, replacing the field references of the previous
   * one. The rows are interface, mandatory port, timeout, recover timeout and, under bog_unix with
   * the listen flag, the alternative ports table.
   */
  private JPanel m_make_cluster_sync_pnl()
  {
    GridBagConstraints ds_gbc = new GridBagConstraints();
    JPanel             ds_pnl = new JPanel(new GridBagLayout());    
       
    ds_gbc.weightx   = 0.0d;
    ds_gbc.weighty   = 0.0d;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.insets = new Insets(25,10,0,5);
    ds_gbc.fill      = GridBagConstraints.HORIZONTAL;
    ds_pnl.add(new JLabel(getResString("\u02d3") + ":"), ds_gbc);
  
    dsg_tf_clusync_netintf = new JTextField();
    ds_gbc.weightx   = 1.0d;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets    = new Insets(25,5,0,10);
    ds_pnl.add(dsg_tf_clusync_netintf, ds_gbc);  
    
    ds_gbc.weightx   = 0.0d;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20,10,0,5);
    ds_gbc.fill      = GridBagConstraints.HORIZONTAL;
    ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u0113")), ds_gbc);

    dsg_mtf_clusync_tcpport = new MandatoryTextField();
    ds_gbc.weightx   = 1.0d;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets    = new Insets(20,5,0,10);
    ds_pnl.add(dsg_mtf_clusync_tcpport, ds_gbc); 

    ds_gbc.weightx   = 0.0d;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20,10,0,5);
    ds_pnl.add(new JLabel(getResString("\u0215")), ds_gbc);

    dsg_tf_clusync_timeout = new JTextField();
    ds_gbc.weightx   = 1.0d;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets    = new Insets(20,5,0,10);
    ds_pnl.add(dsg_tf_clusync_timeout, ds_gbc);

    boolean bo_listen_gw = ((SchWSPServersSettings) parentDlg.dsg_wspservers_settings_tnode.getUserObject()).bog_listen_gw;
            
    parentDlg.m_log_extra_info("PaWSPServer.m_make_cluster_sync_pnl method");
    // Without the alternative ports table, the recover timeout row is the last one, so it takes
    // the spare height and is anchored north. With the table, the table row takes that role below.
    if ( ! DlgWspConf.bog_unix || ! bo_listen_gw )
    {
      ds_gbc.weighty=1.0d;
      ds_gbc.anchor = GridBagConstraints.NORTH;
    }
    
    ds_gbc.weightx   = 0.0d;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20,10,0,5);
    ds_pnl.add(new JLabel(getResString("\u0345")), ds_gbc);

    dsg_tf_clusync_timeout_rec = new JTextField();
    ds_gbc.weightx   = 1.0d;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets    = new Insets(20,5,0,10);
    ds_pnl.add(dsg_tf_clusync_timeout_rec, ds_gbc);

    if ( DlgWspConf.bog_unix && bo_listen_gw )
    {
      // Callback type 4: entries are proved by onWSPTblProve and mapped to rows by
      // onWSPTblGetColCont.
      dsg_wt_clusync_alt_tcpports = new WSPTbl( this,
                                                4,
                                                " " + getResString("\u03ae") + " ",
                                                new String[] { getResString("\u03ad") },
                                                false,
                                                false, 
                                                true, 
                                                false, 
                                                true, 
                                                new int[] {0});
      ds_gbc.weighty=1.0d;
      ds_gbc.insets = new Insets(20,3,5,3);
      ds_gbc.fill = GridBagConstraints.BOTH;
      ds_gbc.anchor = GridBagConstraints.NORTH;
      ds_pnl.add(dsg_wt_clusync_alt_tcpports, ds_gbc);
    }
    
    JTFHandler.register(dsg_tf_clusync_netintf,0,260);
    JTFHandler.register(dsg_mtf_clusync_tcpport.dsg_tf_mandatory,
                        65,
                        5);
    JTFHandler.register(dsg_tf_clusync_timeout,
                        1,
                        8);
    JTFHandler.register(dsg_tf_clusync_timeout_rec,
                        1,
                        8);
                              
    // Typing in any of the four fields marks the server dirty through keyReleased.
    dsg_tf_clusync_netintf.addKeyListener(this);
    dsg_mtf_clusync_tcpport.addKeyListener(this);
    dsg_tf_clusync_timeout.addKeyListener(this);                          
    dsg_tf_clusync_timeout_rec.addKeyListener(this);
     
    return ds_pnl; 
  }
  
  /**
   * A titled frame holding the server list checklist, built once in the constructor and reused as
   * a tab by setData.
   */
  private JPanel m_make_cluster_access_pnl()
  {
    GridBagConstraints ds_gbc = new GridBagConstraints();
    JPanel             ds_pnl = new JPanel(new GridBagLayout());
    
    JPanel ds_pnl_srvlst = new JPanel(new GridBagLayout());
    ds_pnl_srvlst.setBorder(BorderFactory.createTitledBorder(
                            BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(0,0,0,0),
                            BorderFactory.createEtchedBorder()),
                            getResString("\u0180"),
                            TitledBorder.LEFT,
                            TitledBorder.DEFAULT_JUSTIFICATION));  
    ds_gbc.weightx = 1d;
    ds_gbc.weighty = 1d;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.fill = GridBagConstraints.BOTH;
    ds_gbc.insets = new Insets (20,8,8,7);
    ds_pnl.add(ds_pnl_srvlst,ds_gbc);
    
    dsg_cklst_cluaccess_srvlists = new HCheckListBoxEx(null);
    ds_gbc.insets = new Insets (10,7,7,7);
    ds_pnl_srvlst.add(dsg_cklst_cluaccess_srvlists, ds_gbc);
    
    // Both checkbox and list selection events go to this class; valueChanged marks dirty only in
    // the -2 case.
    dsg_cklst_cluaccess_srvlists.addChkBoxSelectionListener(this);
    dsg_cklst_cluaccess_srvlists.addListSelectionListener(this);
    
    return ds_pnl;
  }
  
}
