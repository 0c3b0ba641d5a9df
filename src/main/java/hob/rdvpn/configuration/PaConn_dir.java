package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaConn_dir extends JTabbedPane implements PaListener, ActionListener, ItemListener, KeyListener,
    ChangeListener
  {
  private ResourceBundle        dsg_res = null;
  private DefaultMutableTreeNode dsg_conndir_tnode;
  private SchConn_dir           dsg_data;
  private DlgWspConf            dsg_wspconf;
  private int                   nLastSelIndex = 0;
  private boolean bEnableListeners = true;

  /* Gen tab. */
  private MandatoryTextField dsg_mtf_name;
  protected WSPTbl           dsg_wt_dc_gate_in_ineta;
  
  protected JTextField        dsg_tf_http_port;
  protected MandatoryTextField dsg_mtf_https_port;
  private JComboBox           chLang;
  private JTextField          tfTimeout;
  private MandatoryTextField  dsg_mtf_maxsess, dsg_mtf_backlog;

  /* 1-1 Proxy tab. */
  private JComboBox           dsg_ch_gate_out_ineta;
  private JLabel              lblTrgt;
  private JComboBox           cbTrgtFilter;
  private JLabel              lblHostIP;
  private MandatoryTextField  dsg_mtf_hostaddr;
  private JLabel              lblHostPort;
  private MandatoryTextField  dsg_mtf_hostport;
  private JCheckBox           cbHCProxyAuth;

  /* SSL tab. */
  private JCheckBox           ckUseSSLDefsIn;
  private JLabel              lblSSLConfFileIn;
  protected MandatoryTextField dsg_mtf_sslconffilein;
  private JButton             brwsSSLConfIn;
  private JLabel              lblSSLCertFileIn;
  protected MandatoryTextField dsg_mtf_sslcertfilein;
  private JButton             brwsSSLCertIn;
  private JLabel              lblSSLPwFileIn;
  protected MandatoryTextField dsg_mtf_sslpwfilein;
  private JButton             brwsSSLPwIn;

  /* Expert options. */
  private JCheckBox           dsg_ck_usessl_identifier;
  private JCheckBox           dsg_ck_use_client_side_ssl;
  private JCheckBox           dsg_ck_opt_conn_other_srv;
  private JCheckBox           dsg_ck_conn_round_robin;
  private JCheckBox           dsg_ck_dns_lookup_before_conn;
  private JComboBox           dsg_cb_dis_naegle_send_client;
  private JComboBox           dsg_cb_dis_naegle_send_server;

  /***************************************************************************
   *
   */
  public PaConn_dir(DlgWspConf  ds_wspconf)
    {
    try
      {
      dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
      } 
    catch (MissingResourceException ds_e) 
      {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
      } // end catch
    
    dsg_wspconf = ds_wspconf;

    addTab(getResString("\u00dc"), m_make_properties());
    addTab(getResString("\u00dd"), m_make_1_1_proxy());
    addTab(getResString("P"), m_make_ssl());
    addTab(getResString("\u018e"), m_make_expert_options());

    addChangeListener(this);
    } // end PaConn_dir

  /***************************************************************************
   *
   */
  @Override
  public void setData(DefaultMutableTreeNode ds_tnode)
    {
    bEnableListeners = false;
    dsg_conndir_tnode = ds_tnode;
    dsg_data          = (SchConn_dir)ds_tnode.getUserObject();
    dsg_data.strg_lastsavedname = dsg_data.name;

    updateNetAdaAliasesCBoxes();
    updateTrgtFilterCBox();

    bEnableListeners = true;
    } // end setData

  /***************************************************************************
   *
   */
  @Override
  public void onCarry(boolean bo_load_or_store)
    {
    if (bo_load_or_store)
      {
      bEnableListeners = false;
      
      dsg_mtf_name.setText(dsg_data.name);
      dsg_mtf_name.moveCaretPosition(0);
      
      dsg_wt_dc_gate_in_ineta.onCarry(bo_load_or_store, dsg_data.dsg_in_netintf_lst);
      
      if (dsg_data.img_http_port != -1)
        dsg_tf_http_port.setText(Integer.toString(dsg_data.img_http_port));
      else dsg_tf_http_port.setText("");
      
      if (dsg_data.img_https_port != -1)
        dsg_mtf_https_port.setText(Integer.toString(dsg_data.img_https_port));
      else dsg_mtf_https_port.setText("");
      
      chLang.setSelectedIndex(dsg_data.lang);
      
      if (dsg_data.timeout != -1)
        tfTimeout.setText(Integer.toString(dsg_data.timeout));
      else tfTimeout.setText("");

      dsg_mtf_maxsess.setText(Integer.toString(dsg_data.maxSess));
      dsg_mtf_backlog.setText(Integer.toString(dsg_data.backlog));

      dsg_ch_gate_out_ineta.setSelectedItem(dsg_data.outAdapterAlias);
      if (!dsg_data.trgtFilter.equals(""))
        cbTrgtFilter.setSelectedItem(dsg_data.trgtFilter);
      dsg_mtf_hostaddr.setText(dsg_data.hostAddr);
      dsg_mtf_hostport.setText(Integer.toString(dsg_data.hostPort));
      cbHCProxyAuth.setSelected(dsg_data.bHCProxyAuth);

      ckUseSSLDefsIn.setSelected(DlgWspConf.m_are_server_ssl_defaults(dsg_data.sslConfFile, dsg_data.sslCertDbFile, dsg_data.sslPwFile));
      dsg_mtf_sslconffilein.setText(dsg_data.sslConfFile);
      dsg_mtf_sslcertfilein.setText(dsg_data.sslCertDbFile);
      dsg_mtf_sslpwfilein.setText(dsg_data.sslPwFile);

    if (DlgWspConf.bog_blue)        
      dsg_ck_usessl_identifier.setSelected(dsg_data.bog_usessl_identifier);
    
    dsg_ck_use_client_side_ssl.setSelected(dsg_data.bog_use_cs_ssl);
    dsg_ck_opt_conn_other_srv.setSelected(dsg_data.bog_opt_conn_other_srv);
    dsg_ck_conn_round_robin.setSelected(dsg_data.bog_conn_round_robin);
    dsg_ck_dns_lookup_before_conn.setSelected(dsg_data.bog_dns_lookup_before_conn);
    dsg_cb_dis_naegle_send_client.setSelectedItem(dsg_data.strg_dis_naegle_send_client);
    dsg_cb_dis_naegle_send_server.setSelectedItem(dsg_data.strg_dis_naegle_send_server);
      
      nLastSelIndex = 0;
      setSelectedIndex(0);

      bEnableListeners = true;
      }
    else
      {
      dsg_data.name = dsg_mtf_name.getText();
      dsg_wt_dc_gate_in_ineta.onCarry(bo_load_or_store, dsg_data.dsg_in_netintf_lst);

      try { dsg_data.img_http_port = Integer.parseInt(dsg_tf_http_port.getText()); }
      catch (Exception ds_e) { dsg_data.img_http_port = -1; }
      
      try { dsg_data.img_https_port = Integer.parseInt(dsg_mtf_https_port.getText()); }
      catch (Exception ds_e) { dsg_data.img_https_port = -1; }

      dsg_data.lang = chLang.getSelectedIndex();

      if (tfTimeout.getText().length() > 0)
        dsg_data.timeout = Integer.parseInt(tfTimeout.getText());
      else dsg_data.timeout = -1;

      dsg_data.maxSess = Integer.parseInt(dsg_mtf_maxsess.getText());
      dsg_data.backlog = Integer.parseInt(dsg_mtf_backlog.getText());

      dsg_data.outAdapterAlias = (String)dsg_ch_gate_out_ineta.getSelectedItem();
      dsg_data.trgtFilter = (String) cbTrgtFilter.getSelectedItem();
      if (dsg_data.trgtFilter.equals(getResString("\u0157")))
        dsg_data.trgtFilter = "";
      dsg_data.hostAddr   = dsg_mtf_hostaddr.getText();
      dsg_data.hostPort   = Integer.parseInt(dsg_mtf_hostport.getText());
      dsg_data.bHCProxyAuth  = cbHCProxyAuth.isSelected();
      
      if (ckUseSSLDefsIn.isSelected())
        {
        dsg_data.sslConfFile  = "../sslsettings/corporate/hserver.cfg";
        dsg_data.sslCertDbFile= "../sslsettings/corporate/hserver.cdb";
        dsg_data.sslPwFile    =  "../sslsettings/corporate/hserver.pwd";
        } 
      else
        {
        dsg_data.sslConfFile  = dsg_mtf_sslconffilein.getText();
        dsg_data.sslCertDbFile= dsg_mtf_sslcertfilein.getText();
        dsg_data.sslPwFile    = dsg_mtf_sslpwfilein.getText();
        } // end else

      if (DlgWspConf.bog_blue)
        dsg_data.bog_usessl_identifier = dsg_ck_usessl_identifier.isSelected();

      dsg_data.bog_use_cs_ssl = dsg_ck_use_client_side_ssl.isSelected();
      dsg_data.bog_opt_conn_other_srv = dsg_ck_opt_conn_other_srv.isSelected();
      dsg_data.bog_conn_round_robin = dsg_ck_conn_round_robin.isSelected();
      dsg_data.bog_dns_lookup_before_conn = dsg_ck_dns_lookup_before_conn.isSelected();
      dsg_data.strg_dis_naegle_send_client = (String)dsg_cb_dis_naegle_send_client.getSelectedItem();
      dsg_data.strg_dis_naegle_send_server = (String)dsg_cb_dis_naegle_send_server.getSelectedItem();
      }
    } // end onCarry

  /***************************************************************************
   *
   */
  @Override
  public void stateChanged(ChangeEvent ds_che)
    {
    if (!bEnableListeners) return;
      
    if (ds_che.getSource() == this)  // Only tab changes of this pane are of interest.
      if (getSelectedIndex() != nLastSelIndex)
        {
        if (!proveTab(nLastSelIndex))
          setSelectedIndex(nLastSelIndex);
        else
          {
          nLastSelIndex = getSelectedIndex();
          onGreyComps();
          }
        }
    } // end stateChanged

  /***************************************************************************
   *
   */
  @Override
  public boolean prove()
    {
    if (proveTab(0) && proveTab(1) && proveTab(2))
      return true;
    else return false;
    } // end prove

  /***************************************************************************
   *
   */
  @Override
  public void onGreyComps()
    {
    boolean   bo_is_ssl_not_by_defaults;

    switch (getSelectedIndex())
      {
      case 0: 
        dsg_wt_dc_gate_in_ineta.onGreyComps();
      break;

      case 2: 
        bo_is_ssl_not_by_defaults = !ckUseSSLDefsIn.isSelected();
        if (ckUseSSLDefsIn.isSelected())
          {
          dsg_mtf_sslconffilein.setText("../sslsettings/corporate/hserver.cfg");
          dsg_mtf_sslcertfilein.setText("../sslsettings/corporate/hserver.cdb");
          dsg_mtf_sslpwfilein.setText("../sslsettings/corporate/hserver.pwd");
          } // end if
        lblSSLConfFileIn.setEnabled(bo_is_ssl_not_by_defaults);
        dsg_mtf_sslconffilein.setEnabled(bo_is_ssl_not_by_defaults);
        brwsSSLConfIn.setEnabled(bo_is_ssl_not_by_defaults);
        lblSSLCertFileIn.setEnabled(bo_is_ssl_not_by_defaults);
        dsg_mtf_sslcertfilein.setEnabled(bo_is_ssl_not_by_defaults);
        brwsSSLCertIn.setEnabled(bo_is_ssl_not_by_defaults);
        lblSSLPwFileIn.setEnabled(bo_is_ssl_not_by_defaults);
        dsg_mtf_sslpwfilein.setEnabled(bo_is_ssl_not_by_defaults);
        brwsSSLPwIn.setEnabled(bo_is_ssl_not_by_defaults);
      break;

      default:
      break;
      } // end switch
    } // end onGreyComps

  /***************************************************************************
   *
   */
  @Override
  public void setDirty(boolean bo_dirty)
    {
    dsg_wspconf.setDirty(bo_dirty);
    }

  /***************************************************************************
   *
   */
  // onWSPTbl* methods:
  // -----------------------
  /* All column contents of a table row.
   * ds_arg1:      table specific data.
   * im_wsptbl_id: id of the table.
   * return: Array with objects.
   */
  @Override
  public Object[] onWSPTblGetColCont(Object ds_arg1, int im_wsptbl_id)
    {
    if (im_wsptbl_id == 1)
      return new Object[]{ds_arg1};
    else return null;
    } // end onWSPTblGetColCont

  /***************************************************************************
   *
   */
  /* Show add/edit dialog with on table row.
   * 
   * ds_jtbl:    the table.
   * bo_add:     true if called for add operation, false for edit operation.
   * im_resid:   resourcebundle id.
   * dsr_params: an array with information:
   *             dsr_params[0] - the string to edit.
   * return:     always false, no dialog is shown.
   */
  @Override
  public boolean onWSPTblAddEdit( JTable   ds_jtbl,
                                  boolean  bo_add,
                                  int      im_resid,
                                  Object[] dsr_params
                                )
    {
    return false;
    } // end onAddEdit

  @Override
  public boolean onWSPTblBrowse(JTable ds_jtbl, int im_id, Object[] dsr_params)
    {
    return false; // Browse is not supported.
    } // end onWSPTblBrowse

  // Deleting rows is always allowed.
  @Override
  public boolean onWSPTblDelete(int im_wsptbl_id, Object[] dsr_params)
    {
    return true;
    } // end onWSPTblDelete

  /***************************************************************************
   *
   */
  /* Input validation for table row.
   * 
   * ds_jtbl:    the table.
   * im_resid:   resourcebundle id.
   * dsr_params: an array with information:
   *             dsr_params[0] - the string to check.
   *             dsr_params[1] - the component to prove (a WSPTbl's JTable).
   *             dsr_params[2] - the member index of the WSP server.
   * throws: ProveException with the error message if the row is invalid.
   */
  public void onWSPTblProve( JTable   ds_jtbl,
                             int      im_resid,
                             Object[] dsr_params
                           )
    throws ProveException
    {
    Component  ds_comp;
    String     str_mem_idx;         
    String     str_dc_gate_in_ineta;
    JTextField ds_tf_dc_gate_in_ineta;
    
    if (im_resid == 1)
      {
      /* Input validation for table rows with incoming network interfaces. */
       
      ds_tf_dc_gate_in_ineta = new JTextField();
      JTFHandler.register(ds_tf_dc_gate_in_ineta, 0, 255);
      ds_tf_dc_gate_in_ineta.setText((String)dsr_params[0]);

      ds_comp = (Component)dsr_params[1];
      str_mem_idx = (String)dsr_params[2];
      try
        {
        JProveAid.proveDnsFld(ds_tf_dc_gate_in_ineta, false, false);
          
        dsg_wspconf.m_is_gate_in_ineta_used_by_other_srvs(ds_tf_dc_gate_in_ineta,
                                                          "direct", 
                                                          str_mem_idx);
        }
      catch (ProveException ds_pe) { throw new ProveException(ds_pe.getMessage(), ds_comp); }

      /* Check for IP duplicates. */
      DefaultTableModel ds_dtm;

      ds_dtm = (DefaultTableModel)ds_jtbl.getModel();        
      for (int im_i=0; im_i < ds_jtbl.getRowCount(); im_i++)
        {
        str_dc_gate_in_ineta = (String)ds_dtm.getValueAt(im_i, 0);
        if ( str_dc_gate_in_ineta != null && 
             str_dc_gate_in_ineta != (String)dsr_params[0]
           )
          if (str_dc_gate_in_ineta.equalsIgnoreCase((String)dsr_params[0]))
            throw new ProveException(CHM.msgFormat(getResString("\u0118"), 
                                                   new String[]{getResString("\u02d2"), 
                                                                (String)dsr_params[0]
                                                               }
                                                  ), 
                                    ds_comp
                               );
        } // end for
      } // end if
    } // end onWSPTblProve

  /***************************************************************************
   *
   */
  @Override
  public void actionPerformed(ActionEvent ds_ae)
    {
    if (!bEnableListeners) return;

    if (ds_ae.getSource() == brwsSSLConfIn)
      {
      if (Helper.onBrowse(dsg_mtf_sslconffilein.dsg_tf_mandatory, 
                          getResString("Q"), 
                          false, 
                          this
                         )
         ) setDirty(true);
      }
    else if (ds_ae.getSource() == brwsSSLCertIn)
      {
      if (Helper.onBrowse(dsg_mtf_sslcertfilein.dsg_tf_mandatory, 
                          getResString("R"), 
                          false, 
                          this
                         )
         ) setDirty(true);
      }
    else if (ds_ae.getSource() == brwsSSLPwIn)
      {
      if (Helper.onBrowse(dsg_mtf_sslpwfilein.dsg_tf_mandatory, 
                          getResString("S"), 
                          false, 
                          this
                         )
         ) setDirty(true);
      }
    } // end actionPerformed

  /***************************************************************************
   *
   */
  @Override
  public void itemStateChanged(ItemEvent ds_ie)
    {
    if (!bEnableListeners) return;

    onGreyComps();
    setDirty(true);
    } // end itemStateChanged

  /***************************************************************************
   *
   */
  @Override
  public void keyPressed(KeyEvent ds_ke)   { }
  @Override
  public void keyReleased(KeyEvent ds_ke)  
    { 
    if (!bEnableListeners) return;

    if (ds_ke.getSource() == dsg_mtf_name.dsg_tf_mandatory) 
      {
      dsg_wspconf.updateSelNode(dsg_mtf_name.getText());
      }
    setDirty(true);
    }
  @Override
  public void keyTyped(KeyEvent ds_ke)     { }

  /***************************************************************************
   * Prove tab number im_tab_index.
   * Set focus to the incorrect component.
   */
  public boolean proveTab(int  im_tab_index)
    {
    try
      {
      if (im_tab_index == 0)
        {
        /* Check connector name duplicates. */
        DefaultMutableTreeNode ds_conndir_lst_tnode = (DefaultMutableTreeNode)dsg_conndir_tnode.getParent();
        DefaultMutableTreeNode ds_ws_tnode          = (DefaultMutableTreeNode)ds_conndir_lst_tnode.getParent();
        SchWSPServer           ds_sch_this_ws;
        ds_sch_this_ws = (SchWSPServer)ds_ws_tnode.getUserObject();
        
        JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);

        String str_name = dsg_mtf_name.getText();
        if (Helper.isNameDuplicateInNode(str_name, (DefaultMutableTreeNode)dsg_conndir_tnode.getParent()))
          throw new ProveException(CHM.msgFormat(getResString("\u0118"), 
                                                 new String[]{getResString("\u00d0"),
                                                 str_name
                                                 }),
                                                 dsg_mtf_name.dsg_tf_mandatory);

        /* Check connector reuse duplicates. */
        String str_primary_conn_name = "";
        String str_secondary_conn_name = "";
        String str_admin_conn_name = "";
        if (dsg_wspconf.dsg_cluster_schconn_gw != null)
          str_primary_conn_name = dsg_wspconf.dsg_cluster_schconn_gw.name;
        if (dsg_wspconf.dsg_select_schconn_gw != null)
          str_secondary_conn_name = dsg_wspconf.dsg_select_schconn_gw.name;
        if (dsg_wspconf.dsg_admin_schconn_gw != null)
          str_admin_conn_name = dsg_wspconf.dsg_admin_schconn_gw.name;
        
        if ( str_name.equalsIgnoreCase(str_primary_conn_name) ||
             str_name.equalsIgnoreCase(str_secondary_conn_name)   ||
             str_name.equalsIgnoreCase(str_admin_conn_name) 
           )
          throw new ProveException(CHM.msgFormat(getResString("\u01d6"), 
                                                 new String[]{dsg_mtf_name.getText()}),
                                   dsg_mtf_name.dsg_tf_mandatory
                                  );

        String str_http_port =  dsg_tf_http_port.getText();
        String str_https_port = dsg_mtf_https_port.getText();
        
        JProveAid.proveIntFld(dsg_mtf_https_port.dsg_tf_mandatory, 1, 65535, true);
        if (!str_http_port.isEmpty())
          {
          JProveAid.proveIntFld(dsg_tf_http_port, 1, 65535, true);
          if (str_http_port.equals(str_https_port))
            throw new ProveException(getResString("\u03a2"), dsg_tf_http_port);
          } // end if
        
        /* Check IP addresses of table rows with IP addresses. */
        dsg_wt_dc_gate_in_ineta.m_stop_cellediting();
        int         im_row = 0;
        try
          {
          Object[] dsr_params = new Object[3]; // An array with information needed for this jtable (see below).
          
          for (im_row=0;im_row < dsg_wt_dc_gate_in_ineta.m_get_rowcount();im_row++)
            {
            dsr_params[0] = dsg_wt_dc_gate_in_ineta.m_get_dataobject(im_row);
            dsr_params[1] = dsg_wt_dc_gate_in_ineta.dsg_jtbl;
            dsr_params[2] = ds_sch_this_ws.strg_mem_idx;
            onWSPTblProve(dsg_wt_dc_gate_in_ineta.dsg_jtbl, 1, dsr_params);
            } // end for all network interfaces.
          } // end try
        catch (ProveException ds_pe)
          {
          JOptionPane.showMessageDialog(dsg_wspconf, ds_pe.getMessage(), dsg_wspconf.getTitle(),
                                        JOptionPane.ERROR_MESSAGE
                                       );
          dsg_wspconf.selAndScrollToNode(dsg_conndir_tnode, false);
          dsg_wspconf.dsg_pa_conn_dir.setSelectedIndex(0);
          Helper.setJCompFocus(dsg_wt_dc_gate_in_ineta);
          dsg_wt_dc_gate_in_ineta.m_set_selectedrow(im_row);
          return false;
          }

        if (tfTimeout.getText().length() > 0)
          JProveAid.proveIntFld(tfTimeout, 0, 24*60*60, true);
        
        JProveAid.proveIntFld(dsg_mtf_maxsess.dsg_tf_mandatory, 1, 65535, true);
        JProveAid.proveIntFld(dsg_mtf_backlog.dsg_tf_mandatory, 0, 260, true);
        } // end if
      else if (im_tab_index == 1)
        {
        JProveAid.proveDnsFld(dsg_mtf_hostaddr.dsg_tf_mandatory, true, false);
        JProveAid.proveIntFld(dsg_mtf_hostport.dsg_tf_mandatory, 1, 65535, true);
        } // end else if
      else if (im_tab_index == 2)
        {
        JProveAid.proveStrFld(dsg_mtf_sslconffilein.dsg_tf_mandatory,  1, 260, true);
        JProveAid.proveStrFld(dsg_mtf_sslcertfilein.dsg_tf_mandatory, 1, 260, true);
        JProveAid.proveStrFld(dsg_mtf_sslpwfilein.dsg_tf_mandatory,  1, 260, true);
        } // end else if

      return true;
      }
    catch (ProveException pe)
      {
      String str_msg = pe.getMessage();
      if (str_msg != null && str_msg.length() > 0)
        {
        JOptionPane.showMessageDialog(dsg_wspconf, pe.getMessage(), dsg_wspconf.getTitle(),
                                      JOptionPane.ERROR_MESSAGE
                                    );
        }

      setSelectedIndex(im_tab_index);
      Helper.setJCompFocus((JComponent)pe.getSrc());
      return false;
      } // end catch
    } // end proveTab

  /***************************************************************************
   *
   */
  private String getResString(String str_resid)
    {
    return CHM.getResourceString(dsg_res, str_resid);
    } // end getResString

  /***************************************************************************
   * Create the Properties tab.
   */
  private JPanel m_make_properties()
    {
    GridBagConstraints    ds_gbc;
    JPanel                ds_pnl_prop;

    ds_gbc = new GridBagConstraints();
    ds_pnl_prop = new JPanel(new GridBagLayout());

    ds_gbc.weightx    = 0.0;
    ds_gbc.weighty    = 0.0;
    ds_gbc.gridwidth  = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets     = new Insets(20, 10, 0, 5);
    ds_gbc.anchor     = GridBagConstraints.NORTH;
    ds_pnl_prop.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")), ds_gbc);

    dsg_mtf_name = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl_prop.add(dsg_mtf_name, ds_gbc);
    
    /* Table of the incoming network interfaces. */
    dsg_wt_dc_gate_in_ineta = new WSPTbl( this, 
                                          1, 
                                          " " + getResString("\u039e") + " ", 
                                          new String[]{getResString("\u02d4")}, 
                                          false, 
                                          true, 
                                          true, 
                                          false, 
                                          true, 
                                          new int[]{0}
                                        );
    ds_gbc.insets = new Insets(20, 3, 0, 3);
    ds_pnl_prop.add(dsg_wt_dc_gate_in_ineta, ds_gbc);
    
    // HTTP-Port Eingabefeld.
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 10, 0, 5);
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_pnl_prop.add(new JLabel(getResString("\u0341") + ":"), ds_gbc);
    
    dsg_tf_http_port = new JTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl_prop.add(dsg_tf_http_port, ds_gbc);
    
    // SSL Port Eingabefeld.
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 10, 0, 5);
    ds_pnl_prop.add(Helper.m_get_mandatory_lbl(getResString("\u0342")), ds_gbc);

    dsg_mtf_https_port = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl_prop.add(dsg_mtf_https_port, ds_gbc);
    
    // Language Auswahl.
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(25, 10, 0, 5);
    ds_pnl_prop.add(new JLabel(getResString("\u00ec")+":"), ds_gbc);
    
    chLang = new JComboBox(new String[]{getResString("\u00f6"), 
                                        getResString("\u00f7"), 
                                        getResString("\u00f8"), 
                                        getResString("\u00f9"), 
                                        getResString("\u00fa"),
                                        getResString("\u00fb")                                
                                       }
        );
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(25, 5, 0, 10);
    ds_pnl_prop.add(chLang, ds_gbc);

    // Timeout Eingabefeld.
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 10, 0, 5);
    ds_pnl_prop.add(new JLabel(getResString("\u02af")+getResString("\u00d4")+":"),ds_gbc);

    tfTimeout = new JTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl_prop.add(tfTimeout, ds_gbc);
    
    // maxSess Eingabefeld.
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 10, 0, 5);
    ds_pnl_prop.add(Helper.m_get_mandatory_lbl(getResString("\u00d6")), ds_gbc);

    dsg_mtf_maxsess = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl_prop.add(dsg_mtf_maxsess, ds_gbc);

    // backlog Eingabefeld.
    ds_gbc.weightx = 0.0;
    ds_gbc.weighty = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 10, 10, 5);
    ds_gbc.anchor = GridBagConstraints.NORTH;
    ds_pnl_prop.add(Helper.m_get_mandatory_lbl(getResString("\u00d2")), ds_gbc);

    dsg_mtf_backlog = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth  = GridBagConstraints.REMAINDER;
    ds_gbc.insets     = new Insets(20, 5, 10, 10);
    ds_pnl_prop.add(dsg_mtf_backlog, ds_gbc);

    JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory,      64, 256);
    JTFHandler.register(dsg_tf_http_port,          1,  5);
    JTFHandler.register(dsg_mtf_https_port.dsg_tf_mandatory, 65, 5);
    JTFHandler.register(tfTimeout,     1,  5);
    JTFHandler.register(dsg_mtf_maxsess.dsg_tf_mandatory,    65, 5);
    JTFHandler.register(dsg_mtf_backlog.dsg_tf_mandatory,    65,  3);

    // Listener konfigurieren.
    dsg_mtf_name.addKeyListener(this);
    dsg_tf_http_port.addKeyListener(this);
    dsg_mtf_https_port.addKeyListener(this);
    chLang.addItemListener(this);
    tfTimeout.addKeyListener(this);
    dsg_mtf_maxsess.addKeyListener(this);
    dsg_mtf_backlog.addKeyListener(this);

    return ds_pnl_prop;
    }

  /***************************************************************************
   * Create the 1-1 proxy tab.
   */
  private JPanel m_make_1_1_proxy()
    {
    GridBagConstraints ds_gbc;
    JPanel             ds_pnl_1_1_proxy;
    JPanel             ds_pnl;

    ds_gbc = new GridBagConstraints();
    ds_pnl_1_1_proxy = new JPanel(new GridBagLayout());

    ds_gbc.weightx    = 0.0;
    ds_gbc.weighty    = 0.0;
    ds_gbc.gridwidth  = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets     = new Insets(25, 10, 0, 5);
    ds_pnl_1_1_proxy.add(new JLabel(getResString("\u039f")+":"), ds_gbc);

    dsg_ch_gate_out_ineta = new JComboBox();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(25, 5, 0, 10);
    ds_pnl_1_1_proxy.add(dsg_ch_gate_out_ineta, ds_gbc);

    lblTrgt = new JLabel(getResString("\u0152") + ":");
    ds_gbc.weightx    = 0.0;
    ds_gbc.weighty    = 0.0;
    ds_gbc.gridwidth  = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets     = new Insets(20, 10, 0, 5);
    ds_pnl_1_1_proxy.add(lblTrgt, ds_gbc);

    cbTrgtFilter = new JComboBox();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl_1_1_proxy.add(cbTrgtFilter, ds_gbc);

    ds_pnl = new JPanel(new GridBagLayout());
    ds_pnl.setBorder(BorderFactory.createTitledBorder(
                       BorderFactory.createCompoundBorder(
                         BorderFactory.createEmptyBorder(0, 0, 0, 0),
                         BorderFactory.createEtchedBorder()
                       ),
                       getResString("\u00e0"),
                       TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION
                     )
               );
    ds_gbc.weighty = 1.0;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets     = new Insets(25, 10, 0, 10);
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_gbc.anchor     = GridBagConstraints.NORTH;
    ds_pnl_1_1_proxy.add(ds_pnl, ds_gbc);

    lblHostIP = Helper.m_get_mandatory_lbl(getResString("\u00d8"));
    ds_gbc.weightx    = 0.0;
    ds_gbc.weighty    = 0.0;
    ds_gbc.gridwidth  = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets     = new Insets(20, 10, 0, 5);
    ds_gbc.anchor     = GridBagConstraints.CENTER;
    ds_pnl.add(lblHostIP, ds_gbc);

    dsg_mtf_hostaddr = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl.add(dsg_mtf_hostaddr, ds_gbc);

    lblHostPort = Helper.m_get_mandatory_lbl(getResString("\u00d9"));
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 10, 0, 5);
    ds_pnl.add(lblHostPort, ds_gbc);

    dsg_mtf_hostport = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl.add(dsg_mtf_hostport, ds_gbc);

    cbHCProxyAuth = new JCheckBox(getResString("\u00eb"));
    ds_gbc.weighty = 1.0;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 10, 10, 10);
    ds_gbc.anchor = GridBagConstraints.NORTH;
    ds_pnl.add(cbHCProxyAuth, ds_gbc);

    JTFHandler.register(dsg_mtf_hostaddr.dsg_tf_mandatory, 64, 255);
    JTFHandler.register(dsg_mtf_hostport.dsg_tf_mandatory, 65, 5);

    // Listener konfigurieren.
    dsg_ch_gate_out_ineta.addItemListener(this);
    cbTrgtFilter.addItemListener(this);
    dsg_mtf_hostaddr.addKeyListener(this);
    dsg_mtf_hostport.addKeyListener(this);
    cbHCProxyAuth.addItemListener(this);

    return ds_pnl_1_1_proxy;
    } // end m_make_1_1_proxy

  /***************************************************************************
   * Create the SSL tab.
   */
  private JPanel m_make_ssl()
    {
    GridBagConstraints ds_gbc;
    JPanel             ds_ret_pnl, ds_pnl;

    ds_gbc = new GridBagConstraints();
    ds_ret_pnl = new JPanel(new GridBagLayout());

    // SSL 
    ds_pnl = new JPanel(new GridBagLayout());
    ds_pnl.setBorder(BorderFactory.createTitledBorder(
                       BorderFactory.createCompoundBorder(
                         BorderFactory.createEmptyBorder(0, 0, 0, 0),
                         BorderFactory.createEtchedBorder()
                       ),
                       getResString("P"),
                       TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION
                     )
               );

    ds_gbc.weightx    = 1.0;
    ds_gbc.weighty    = 1.0;
    ds_gbc.gridwidth  = GridBagConstraints.REMAINDER;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets     = new Insets(15, 10, 10, 10);
    ds_gbc.anchor     = GridBagConstraints.NORTH;
    ds_ret_pnl.add(ds_pnl, ds_gbc);

    ckUseSSLDefsIn = new JCheckBox(getResString("T"));
    ds_gbc.weightx    = 1.0;
    ds_gbc.weighty    = 0.0;
    ds_gbc.gridwidth  = GridBagConstraints.REMAINDER;
    ds_gbc.gridheight = 1;
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets     = new Insets(15, 10, 0, 10);
    ds_gbc.anchor     = GridBagConstraints.CENTER;
    ds_pnl.add(ckUseSSLDefsIn, ds_gbc);

    lblSSLConfFileIn = Helper.m_get_mandatory_lbl(getResString("Q"));
    ds_gbc.weightx    = 0.0;
    ds_gbc.gridwidth  = 1;
    ds_gbc.insets = new Insets(20, 40, 0, 5);
    ds_pnl.add(lblSSLConfFileIn, ds_gbc);

    dsg_mtf_sslconffilein = new MandatoryTextField();
    ds_gbc.weightx    = 1.0;
    ds_gbc.gridwidth  = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 5, 0, 5);
    ds_pnl.add(dsg_mtf_sslconffilein, ds_gbc);

    brwsSSLConfIn = new JButton(getResString("\u000b"));
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl.add(brwsSSLConfIn, ds_gbc);

    lblSSLCertFileIn = Helper.m_get_mandatory_lbl(getResString("R"));
    ds_gbc.gridwidth = 1;
    ds_gbc.insets = new Insets(20, 40, 0, 5);
    ds_pnl.add(lblSSLCertFileIn, ds_gbc);

    dsg_mtf_sslcertfilein = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 5, 0, 5);
    ds_pnl.add(dsg_mtf_sslcertfilein, ds_gbc);

    brwsSSLCertIn = new JButton(getResString("\u000b"));
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl.add(brwsSSLCertIn, ds_gbc);

    lblSSLPwFileIn = Helper.m_get_mandatory_lbl(getResString("S"));
    ds_gbc.weighty = 1.0;
    ds_gbc.gridwidth = 1;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 40, 15, 5);
    ds_gbc.anchor = GridBagConstraints.NORTH;
    ds_pnl.add(lblSSLPwFileIn, ds_gbc);

    dsg_mtf_sslpwfilein = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 5, 15, 5);
    ds_pnl.add(dsg_mtf_sslpwfilein, ds_gbc);

    brwsSSLPwIn = new JButton(getResString("\u000b"));
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 15, 10);
    ds_pnl.add(brwsSSLPwIn, ds_gbc);

    JTFHandler.register(dsg_mtf_sslconffilein.dsg_tf_mandatory,  64, -1);
    JTFHandler.register(dsg_mtf_sslcertfilein.dsg_tf_mandatory, 64, -1);
    JTFHandler.register(dsg_mtf_sslpwfilein.dsg_tf_mandatory,  64, -1);

    // Listener konfigurieren.
    ckUseSSLDefsIn.addItemListener(this);
    dsg_mtf_sslconffilein.addKeyListener(this);
    brwsSSLConfIn.addActionListener(this);
    dsg_mtf_sslcertfilein.addKeyListener(this);
    brwsSSLCertIn.addActionListener(this);
    dsg_mtf_sslpwfilein.addKeyListener(this);
    brwsSSLPwIn.addActionListener(this);

    return ds_ret_pnl;
    } // end m_make_ssl

  /**
   * Returns the panel with expert options.
   */
  private JPanel m_make_expert_options()
    {
    GridBagConstraints ds_gbc;
    JPanel             ds_pnl_expert_opt, ds_pnl_naegle;
      
    ds_gbc = new GridBagConstraints();
    ds_pnl_expert_opt = new JPanel(new GridBagLayout());

    dsg_ck_usessl_identifier = new JCheckBox(getResString("\u030e"));
    ds_gbc.weightx    = 1.0;
    ds_gbc.weighty    = 0.0;
    ds_gbc.gridwidth  = GridBagConstraints.REMAINDER;
    ds_gbc.gridheight = 1;
    ds_gbc.fill       = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets     = new Insets(20, 8, 0, 10);
    if (DlgWspConf.bog_blue)
      ds_pnl_expert_opt.add(dsg_ck_usessl_identifier, ds_gbc);

    dsg_ck_use_client_side_ssl = new JCheckBox(getResString("\u0397"));
    ds_gbc.insets = new Insets(15, 8, 0, 10);
    ds_pnl_expert_opt.add(dsg_ck_use_client_side_ssl, ds_gbc);
    
    dsg_ck_opt_conn_other_srv = new JCheckBox(getResString("\u0398"));
    ds_gbc.insets = new Insets(15, 8, 0, 10);
    ds_pnl_expert_opt.add(dsg_ck_opt_conn_other_srv, ds_gbc);
    
    dsg_ck_conn_round_robin   = new JCheckBox(getResString("\u0399"));
    ds_gbc.insets = new Insets(15, 8, 0, 10);
    ds_pnl_expert_opt.add(dsg_ck_conn_round_robin, ds_gbc);
    
    dsg_ck_dns_lookup_before_conn = new JCheckBox(getResString("\u039a"));
    ds_gbc.insets = new Insets(15, 8, 0, 10);
    ds_pnl_expert_opt.add(dsg_ck_dns_lookup_before_conn, ds_gbc);

    ds_pnl_naegle = new JPanel(new GridBagLayout());
    ds_pnl_naegle.setBorder(BorderFactory.createTitledBorder(
                              BorderFactory.createCompoundBorder(
                                BorderFactory.createEmptyBorder(0, 0, 0, 0),
                                BorderFactory.createEtchedBorder()
                              ),
                              getResString("\u039d"),
                              TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION
                            )
                      );
    ds_gbc.weightx    = 1.0;
    ds_gbc.weighty    = 1.0;
    ds_gbc.gridwidth  = GridBagConstraints.REMAINDER;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets     = new Insets(15, 10, 10, 10);
    ds_gbc.anchor     = GridBagConstraints.NORTH;
    ds_pnl_expert_opt.add(ds_pnl_naegle, ds_gbc);

    ds_gbc.weightx = 0.0;
    ds_gbc.weighty    = 0.0;
    ds_gbc.gridwidth  = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.insets     = new Insets(10, 10, 0, 5);
    ds_gbc.anchor     = GridBagConstraints.CENTER;
    ds_pnl_naegle.add(new JLabel(getResString("\u039b")+":"), ds_gbc);
      
    dsg_cb_dis_naegle_send_client = new JComboBox();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(10, 5, 0, 10);
    ds_pnl_naegle.add(dsg_cb_dis_naegle_send_client, ds_gbc);
    dsg_cb_dis_naegle_send_client.addItem("NO");
    dsg_cb_dis_naegle_send_client.addItem("YES");
    dsg_cb_dis_naegle_send_client.addItem("automatic");
      
    ds_gbc.weightx = 0.0;
    ds_gbc.weighty    = 1.0;
    ds_gbc.gridwidth  = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets     = new Insets(15, 10, 10, 5);
    ds_gbc.anchor     = GridBagConstraints.NORTH;
    ds_pnl_naegle.add(new JLabel(getResString("\u039c")+":"), ds_gbc);
      
    dsg_cb_dis_naegle_send_server = new JComboBox();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(15, 5, 10, 10);
    ds_pnl_naegle.add(dsg_cb_dis_naegle_send_server, ds_gbc);
    dsg_cb_dis_naegle_send_server.addItem("NO");
    dsg_cb_dis_naegle_send_server.addItem("YES");
    dsg_cb_dis_naegle_send_server.addItem("automatic");

    // Listener konfigurieren.
    if (DlgWspConf.bog_blue)
      dsg_ck_usessl_identifier.addItemListener(this);
    dsg_ck_use_client_side_ssl.addItemListener(this);
    dsg_ck_opt_conn_other_srv.addItemListener(this);
    dsg_ck_conn_round_robin.addItemListener(this);
    dsg_ck_dns_lookup_before_conn.addItemListener(this);
    dsg_cb_dis_naegle_send_client.addItemListener(this);
    dsg_cb_dis_naegle_send_server.addItemListener(this);

    return ds_pnl_expert_opt;
    } // end m_make_expert_options

  /***************************************************************************
   *
   */
  private void updateNetAdaAliasesCBoxes()
    {
    Vector<NetAdaAliasInfo>             vecSchWSPServerAliases;
    
    dsg_ch_gate_out_ineta.removeAllItems();
    dsg_ch_gate_out_ineta.addItem(getResString("4"));

    // Add the network adapter aliases of the WSP servers.
    vecSchWSPServerAliases = Helper.getSchWSPServerAliases(dsg_wspconf.dsg_wspservers_settings_tnode, 0);
    if (vecSchWSPServerAliases != null)
      for (int i=0; i<vecSchWSPServerAliases.size(); i++)
                                   dsg_ch_gate_out_ineta.addItem(vecSchWSPServerAliases.elementAt(i).colContent1);
    } // end updateNetAdaAliasesCBoxes

  /***************************************************************************
   *
   */
  private void updateTrgtFilterCBox()
    {
    Object[] ar_names;
    cbTrgtFilter.removeAllItems();
    cbTrgtFilter.addItem(getResString("\u0157"));
    ar_names = dsg_wspconf.getTrgtFilterSchemeNames();
    if(ar_names != null)
      for(int i=0; i<ar_names.length; i++)
        cbTrgtFilter.addItem(ar_names[i]);
    } // end updateTrgtFilterCBox
  } // end class PaConn_dir
