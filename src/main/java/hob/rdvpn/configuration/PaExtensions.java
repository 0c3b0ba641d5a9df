package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaExtensions extends JTabbedPane implements PaListener, ActionListener, ItemListener, KeyListener,
    ChangeListener
{
  private ResourceBundle         dsg_res;

  DefaultMutableTreeNode          dsg_ext_tnode;
  private SchExtensions          dsg_data;
  private DlgWspConf             dsg_parent_dlg;
  private int                    img_lastsel_index = 0;
  private boolean                bog_listeners_enabled = true;
  
  protected MandatoryTextField   dsg_mtf_name;
  private JLabel                 dsg_lbl_modus;
  private JTextField             dsg_tf_modus;
  private JLabel                 dsg_lbl_use_ether_ip_out;
  private JComboBox              dsg_ch_ip_out;
  private JLabel                 dsg_lbl_protocol;
  private JTextField             dsg_tf_protocol;

  private JPanel                 dsg_pnl_modesettings;
  private CardLayout             dsg_crd_modecardlayout;
  
  private JComboBox              dsg_cb_trgt_filter;
  protected MandatoryTextField   dsg_mtf_srv_network;
  protected JTextField           dsg_tf_server_network_mask;

  private JComboBox              dsg_cb_auth_method;
  private WSPTbl                 dsg_wt_neg_auth_method;
  
  private WSPTbl                 dsg_wt_prot_plugins;

  private JCheckBox              dsg_ck_use_rpi;
  private JLabel                 dsg_lbl_l2tpgw;
  protected JComboBox            dsg_cb_l2tpgw;

  protected JCheckBox            dsg_ck_useftp_compliant_module;
  
  protected JComboBox            dsg_ch_hp_voipsrvnet_adap; 
  protected JTextField           dsg_tf_hp_udp_gate_timeout;
  protected JTextField           dsg_tf_hp_udp_gate_keepalive;
  protected JTextField           dsg_tf_hp_tcp_keepalive;
  protected JTextField           dsg_tf_hp_disconn_timeout;
  protected WSPTbl               dsg_wt_hp_sip_auto_reply;
  protected JCheckBox            dsg_ck_hp_allow_lcl_pw;

  protected JCheckBox            dsg_ck_usessl_identifier;
  
  protected JCheckBox            dsc_ck_conn_to_other_srv;  
  
  private JPanel                 dsg_pnl_ppp_client_cfg;
  private JLabel                 dsg_lbl_ppp_ip_numport;
  private JTextField             dsg_tf_pppt_ip_numport;
  private JTabbedPane            dsg_tabpnl_os;
  
  private JTextArea              dsg_ta_win;
  private JTextArea              dsg_ta_mac;
  private JTextArea              dsg_ta_freebsd;
  private JTextArea              dsg_ta_solaris;
  private JTextArea              dsg_ta_linux;
  
  private JButton                dsg_btn_undo;
  private JButton                dsg_btn_default;
  
  private JPanel                 dsg_pnl_hp_addressbook;
  protected WSPTbl               dsg_wt_addrbook;

  public PaExtensions(DlgWspConf parentDlg) {
    try {
      dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    } catch (MissingResourceException e) {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, e.getMessage(), null, null);
    }
    dsg_parent_dlg = parentDlg;

    addTab(m_get_res("\u0111"), m_make_srvconf_pnl());
    dsg_pnl_ppp_client_cfg = m_make_client_cfg_pnl();
    dsg_pnl_hp_addressbook = m_make_hp_addressbook();
    addChangeListener(this);
  }

  public void setData(DefaultMutableTreeNode treeNode) {
    bog_listeners_enabled = false;
    //----------------
    dsg_ext_tnode = treeNode;
    dsg_data = (SchExtensions) treeNode.getUserObject();
    dsg_data.strg_lastsavedname = dsg_data.name;
    dsg_pnl_modesettings.add(m_make_tunnel_pnl(dsg_data.bog_sstp_ext), "HOB-PPP-T1");
    m_update_netada_aliases_cbox();
    m_update_trgt_filter_cbox();
    m_update_l2tpgw_cbox();
    //----------------
    bog_listeners_enabled = true;
  }

  public void onCarry(boolean load) {
    if (load) {
      bog_listeners_enabled = false;
      //--------------
      dsg_mtf_name.setText(dsg_data.name);
      dsg_mtf_name.moveCaretPosition(0);
      dsg_tf_modus.setText(m_get_modename(dsg_data.img_function));
      dsg_ch_ip_out.setSelectedItem(dsg_data.strg_out_adapter_alias);
      dsg_tf_protocol.setText(m_get_protocol_dispname(dsg_data.strg_protocol));
      if (dsg_data.img_function == 9 || dsg_data.img_function == 10 || dsg_data.img_function == 11) {
        if (!"".equals(dsg_data.strg_tunnel_trgt_filter))
          dsg_cb_trgt_filter.setSelectedItem(dsg_data.strg_tunnel_trgt_filter);
        if (!dsg_data.bog_sstp_ext) {
          String strgserver_network_and_mask[] = dsg_data.strg_tunnel_server_network_and_mask.split("/");
          //server network
          if (strgserver_network_and_mask.length > 0 && strgserver_network_and_mask[0] != null)
            dsg_mtf_srv_network.setText(strgserver_network_and_mask[0]);
          else
            dsg_mtf_srv_network.setText("");
          //server mask
          if (strgserver_network_and_mask.length > 1 && strgserver_network_and_mask[1] != null)
            dsg_tf_server_network_mask.setText(strgserver_network_and_mask[1]);
          else
            dsg_tf_server_network_mask.setText("");
        }
        // Authentication method & prot plugins
        dsg_wt_neg_auth_method.onCarry(load, new ArrayList<String>());
        if (dsg_data.dsg_tunnel_auth_method_lst.isEmpty())
          dsg_cb_auth_method.setSelectedItem(m_get_res("\u0157"));
        else if (dsg_data.dsg_tunnel_auth_method_lst.size() == 1) {
          if ("none".equals(dsg_data.dsg_tunnel_auth_method_lst.get(0)))
            dsg_cb_auth_method.setSelectedItem(m_get_res("\u0157"));
          else if ("pass-thru".equals(dsg_data.dsg_tunnel_auth_method_lst.get(0)))
            dsg_cb_auth_method.setSelectedItem(m_get_res("\u0362"));
          else {
            dsg_cb_auth_method.setSelectedItem(m_get_res("\u0363"));
            dsg_wt_neg_auth_method.onCarry(load, dsg_data.dsg_tunnel_auth_method_lst);
          }
        } else {
          dsg_cb_auth_method.setSelectedItem(m_get_res("\u0363"));
          dsg_wt_neg_auth_method.onCarry(load, dsg_data.dsg_tunnel_auth_method_lst);
        }
        dsg_wt_prot_plugins.onCarry(load, dsg_data.dsg_tunnel_sdho_lst);
        // --Use tunnel interface
        dsg_ck_use_rpi.setSelected(dsg_data.img_function != 9);
        // --Tunnel L2TP Gateway
        dsg_cb_l2tpgw.setSelectedItem(dsg_data.strg_tunnel_l2tpgw_name);
        // --Tunnel interface "client config" -para
        if (!dsg_data.bog_sstp_ext) {
          dsg_tf_pppt_ip_numport.setText(dsg_data.strg_pppt_ip_numport);
          dsg_ta_win.setText(dsg_data.strg_cmdline_win);
          dsg_ta_mac.setText(dsg_data.strg_cmdline_mac);
          dsg_ta_freebsd.setText(dsg_data.strg_cmdline_freebsd);
          dsg_ta_solaris.setText(dsg_data.strg_cmdline_solaris);
          dsg_ta_linux.setText(dsg_data.strg_cmdline_linux);
        }
      }
      //---- Prot-specific
      if (!DlgWspConf.bog_netaccess && "SOCKS".equalsIgnoreCase(dsg_data.strg_protocol)) {
        dsg_ck_useftp_compliant_module.setSelected(dsg_data.bog_useftp_compliant_module);
      }
      if ("HOB-VOIP-1".equalsIgnoreCase(dsg_data.strg_protocol)) {
        dsg_ch_hp_voipsrvnet_adap.setSelectedItem(dsg_data.strg_hp_voip_srv_netadap_alias);
        if (dsg_data.img_hp_udp_gate_timeout_ms != -1)
          dsg_tf_hp_udp_gate_timeout.setText(Integer.toString(dsg_data.img_hp_udp_gate_timeout_ms / 1000));
        else dsg_tf_hp_udp_gate_timeout.setText("");
        if (dsg_data.img_hp_udp_gate_keepalive_sec != -1)
          dsg_tf_hp_udp_gate_keepalive.setText(Integer.toString(dsg_data.img_hp_udp_gate_keepalive_sec));
        else dsg_tf_hp_udp_gate_keepalive.setText("");
        if (dsg_data.img_hp_tcp_keepalive_ms != -1)
          dsg_tf_hp_tcp_keepalive.setText(Integer.toString(dsg_data.img_hp_tcp_keepalive_ms / 1000));
        else dsg_tf_hp_tcp_keepalive.setText("");
        if (dsg_data.img_hp_disconn_timeout_sec != -1)
          dsg_tf_hp_disconn_timeout.setText(Integer.toString(dsg_data.img_hp_disconn_timeout_sec));
        else dsg_tf_hp_disconn_timeout.setText("");
        dsg_wt_hp_sip_auto_reply.onCarry(load, dsg_data.dsg_hp_sip_auto_reply_lst);
        dsg_ck_hp_allow_lcl_pw.setSelected(dsg_data.bog_hp_allow_lcl_pw);
        dsg_wt_addrbook.onCarry(true, dsg_data.dsg_addrbookdata_lst);
      }
      if (DlgWspConf.bog_blue && dsg_data.img_function == 6 && "HOB-RDP-EXT1".equalsIgnoreCase(dsg_data.strg_protocol)) {
        dsg_ck_usessl_identifier.setSelected(dsg_data.bog_usessl_identifier);
      }
      if (DlgWspConf.bog_blue || DlgWspConf.bog_red) {
        if (dsg_data.boc_webterm_te) dsc_ck_conn_to_other_srv.setSelected(dsg_data.boc_conn_to_other_srv);
      }
      //--------------
      img_lastsel_index = 0;
      setSelectedIndex(0);
      //--------------
      bog_listeners_enabled = true;
    } else {
      //--------------
      dsg_data.strg_out_adapter_alias = (String) dsg_ch_ip_out.getSelectedItem();
      int modus = m_get_mode_function();
      if (modus == 9 || modus == 10 || modus == 11) {
        // MODUS-SPEZIFISCH datenholen
        // Name
        dsg_data.name = dsg_mtf_name.getText();
        dsg_data.strg_tunnel_trgt_filter = (String) dsg_cb_trgt_filter.getSelectedItem();
        if (m_get_res("\u0157").equals(dsg_data.strg_tunnel_trgt_filter))
          dsg_data.strg_tunnel_trgt_filter = "";
        if (!dsg_data.bog_sstp_ext) {
          //Tunnel IP network
          dsg_data.strg_tunnel_server_network_and_mask = dsg_mtf_srv_network.getText() + "/"
              + dsg_tf_server_network_mask.getText();
        }
        //Authentication method
        dsg_data.dsg_tunnel_auth_method_lst.clear();
        String strg_authmetchbox = (String) dsg_cb_auth_method.getSelectedItem();
        if (m_get_res("\u0157").equals(strg_authmetchbox)) {
          dsg_data.dsg_tunnel_auth_method_lst.add("none");
        } else if (m_get_res("\u0362").equals(strg_authmetchbox)) {
          dsg_data.dsg_tunnel_auth_method_lst.add("pass-thru");
        } else if (m_get_res("\u0363").equals(strg_authmetchbox)) {
          dsg_wt_neg_auth_method.onCarry(load, dsg_data.dsg_tunnel_auth_method_lst);
        }
        // PROT PLUGINS
        dsg_wt_prot_plugins.onCarry(load, dsg_data.dsg_tunnel_sdho_lst);
        dsg_data.img_function = m_get_mode_function();
        dsg_data.strg_tunnel_l2tpgw_name = (String) dsg_cb_l2tpgw.getSelectedItem();
        if (dsg_data.strg_tunnel_l2tpgw_name == null)
          dsg_data.strg_tunnel_l2tpgw_name = "";
        // ---
        if (!dsg_data.bog_sstp_ext) {
          dsg_data.strg_pppt_ip_numport = dsg_tf_pppt_ip_numport.getText();
          dsg_data.strg_cmdline_win = dsg_ta_win.getText();
          dsg_data.strg_cmdline_mac = dsg_ta_mac.getText();
          dsg_data.strg_cmdline_freebsd = dsg_ta_freebsd.getText();
          dsg_data.strg_cmdline_solaris = dsg_ta_solaris.getText();
          dsg_data.strg_cmdline_linux = dsg_ta_linux.getText();
        }
      }
      //---- Prot-specific
      if (!DlgWspConf.bog_netaccess && "SOCKS".equalsIgnoreCase(dsg_data.strg_protocol)) {
        dsg_data.bog_useftp_compliant_module = dsg_ck_useftp_compliant_module.isSelected();
      }
      if ("HOB-VOIP-1".equalsIgnoreCase(dsg_data.strg_protocol)) {
        dsg_data.strg_hp_voip_srv_netadap_alias = (String) dsg_ch_hp_voipsrvnet_adap.getSelectedItem();
        try {dsg_data.img_hp_udp_gate_timeout_ms = Integer.parseInt(dsg_tf_hp_udp_gate_timeout.getText()) * 1000;} catch (Exception e) {dsg_data.img_hp_udp_gate_timeout_ms = -1;}
        try {dsg_data.img_hp_udp_gate_keepalive_sec = Integer.parseInt(dsg_tf_hp_udp_gate_keepalive.getText());} catch (Exception e) {dsg_data.img_hp_udp_gate_keepalive_sec = -1;}
        try {dsg_data.img_hp_tcp_keepalive_ms = Integer.parseInt(dsg_tf_hp_tcp_keepalive.getText()) * 1000;} catch (Exception e) {dsg_data.img_hp_tcp_keepalive_ms = -1;}
        try {dsg_data.img_hp_disconn_timeout_sec = Integer.parseInt(dsg_tf_hp_disconn_timeout.getText());} catch (Exception e) {dsg_data.img_hp_disconn_timeout_sec = -1;}
        dsg_wt_hp_sip_auto_reply.onCarry(load, dsg_data.dsg_hp_sip_auto_reply_lst);
        dsg_data.bog_hp_allow_lcl_pw = dsg_ck_hp_allow_lcl_pw.isSelected();
        dsg_wt_addrbook.onCarry(false, dsg_data.dsg_addrbookdata_lst);        
      }
      if (DlgWspConf.bog_blue && dsg_data.img_function == 6 && "HOB-RDP-EXT1".equalsIgnoreCase(dsg_data.strg_protocol)) {
        dsg_data.bog_usessl_identifier = dsg_ck_usessl_identifier.isSelected();
      }
    }
  }

  public boolean prove() {
    if (m_prove_tab(0)) return true;
    return false;
  }

  public boolean m_prove_tab(int index) {
    try {
      if (index == 0) {
        JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);
        // MODUS-SPEZIFISCH testen
        int modus = m_get_mode_function();
        if (modus == 9 || modus == 10 || modus == 11) {
          String name = dsg_mtf_name.getText();
          // Schon da?
          if (Helper.isNameDuplicateInNode(name, dsg_data.bog_sstp_ext ? dsg_parent_dlg.dsg_ext_sstp_tnode
              : dsg_parent_dlg.dsg_ext_pppt_tnode)) {
            throw new ProveException(CHM.msgFormat(m_get_res("\u0118"), new String[] {
                m_get_res("\u00d0"),
                name}), dsg_mtf_name.dsg_tf_mandatory);
          }
          // "Anderer Verbindungstyp?"
          if (dsg_data.bog_sstp_ext) {
            if (dsg_parent_dlg.dsg_ext_pppt_tnode != null) {
              for (int j = 0; j < dsg_parent_dlg.dsg_ext_pppt_tnode.getChildCount(); j++) {
                DefaultMutableTreeNode pppTnode = (DefaultMutableTreeNode) dsg_parent_dlg.dsg_ext_pppt_tnode
                    .getChildAt(j);
                SchExtensions schPppt = (SchExtensions) pppTnode.getUserObject();
                if (name.equalsIgnoreCase(schPppt.m_get_srvlst_name())) {
                  throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                      dsg_mtf_name.dsg_tf_mandatory);
                }
              }
            }
          } else {
            if (dsg_parent_dlg.dsg_ext_sstp_tnode != null) {
              for (int j = 0; j < dsg_parent_dlg.dsg_ext_sstp_tnode.getChildCount(); j++) {
                DefaultMutableTreeNode sstpTnode = (DefaultMutableTreeNode) dsg_parent_dlg.dsg_ext_sstp_tnode
                    .getChildAt(j);
                SchExtensions schSstp = (SchExtensions) sstpTnode.getUserObject();
                if (name.equalsIgnoreCase(schSstp.m_get_srvlst_name())) {
                  throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                      dsg_mtf_name.dsg_tf_mandatory);
                }
              }
            }
          }
          if (dsg_parent_dlg.dsg_compchklst_tnode != null) {
            SchCompChkLst schCcl = (SchCompChkLst) dsg_parent_dlg.dsg_compchklst_tnode.getUserObject();
            if (name.equalsIgnoreCase(schCcl.m_get_srvlst_name())) {
              throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                  dsg_mtf_name.dsg_tf_mandatory);
            }
          }
          if (dsg_parent_dlg.dsg_ext_iws_tnode != null) {
            SchIWS schIws = (SchIWS) dsg_parent_dlg.dsg_ext_iws_tnode.getUserObject();
            if (name.equalsIgnoreCase(schIws.m_get_srvlst_name())) {
              throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                  dsg_mtf_name.dsg_tf_mandatory);
            }
          }
          if (dsg_parent_dlg.dsg_ext_socks_tnode != null) {
            SchExtensions schExts = (SchExtensions) dsg_parent_dlg.dsg_ext_socks_tnode.getUserObject();
            if (name.equalsIgnoreCase(schExts.m_get_srvlst_name())) {
              throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                  dsg_mtf_name.dsg_tf_mandatory);
            }
          }
          if (dsg_parent_dlg.dsg_ext_hobphone_tnode != null) {
            SchExtensions schExts = (SchExtensions) dsg_parent_dlg.dsg_ext_hobphone_tnode.getUserObject();
            if (name.equalsIgnoreCase(schExts.m_get_srvlst_name())) {
              throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                  dsg_mtf_name.dsg_tf_mandatory);
            }
          }
          if (dsg_parent_dlg.dsg_ext_dod_tnode != null) {
            SchExtensions schExts = (SchExtensions) dsg_parent_dlg.dsg_ext_dod_tnode.getUserObject();
            if (name.equalsIgnoreCase(schExts.m_get_srvlst_name())) {
              throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                  dsg_mtf_name.dsg_tf_mandatory);
            }
          }
          if (name.equalsIgnoreCase(dsg_parent_dlg.strg_ealdap_srvlst_name)) {
            throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                dsg_mtf_name.dsg_tf_mandatory);          
          }
          if (name.equalsIgnoreCase(dsg_parent_dlg.strg_kerberos_srvlst_name)) {
            throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                dsg_mtf_name.dsg_tf_mandatory);          
          }
          if (name.equalsIgnoreCase(dsg_parent_dlg.strg_clientcfgprov_srvlst_name)) {
            throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                dsg_mtf_name.dsg_tf_mandatory);          
          }
          if (name.equalsIgnoreCase("AdminWebServer")) {
            throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                dsg_mtf_name.dsg_tf_mandatory);                    
          }
          if (dsg_parent_dlg.dsg_ext_webterm_te_tnode != null) {
            SchExtensions schExts = (SchExtensions) dsg_parent_dlg.dsg_ext_webterm_te_tnode.getUserObject();
            if (name.equalsIgnoreCase(schExts.m_get_srvlst_name())) {
              throw new ProveException(CHM.msgFormat(m_get_res("\u01d6"), new String[] {name}),
                  dsg_mtf_name.dsg_tf_mandatory);
            }
          }
          if (Helper.getNameInstances_GrandParent(name, dsg_parent_dlg.dsg_outconns_tnode) > 0) {
            throw new ProveException(CHM.msgFormat(m_get_res("\u0118"), new String[] {
                m_get_res("\u00d0"),
                name}), dsg_mtf_name.dsg_tf_mandatory);
          }
          // Pass-thru: dann darf kein Tunnel Interface geschaltet sein 
          String authmet = (String)dsg_cb_auth_method.getSelectedItem();
          if (m_get_res("\u0362").equals(authmet) && dsg_ck_use_rpi.isSelected()) {
            throw new ProveException(m_get_res("\u03a1"), dsg_cb_auth_method);
          }
          // "Leere" Authentifizierungsmethoden
          if (m_get_res("\u0363").equals(authmet) && dsg_wt_neg_auth_method.m_get_rowcount() == 0) {
            throw new ProveException(m_get_res("\u036b"), dsg_cb_auth_method);
          }
        }
      }
      return true;
    } catch (ProveException e) {
      String msg = e.getMessage();
      if (msg != null && msg.length() > 0)
        JOptionPane.showMessageDialog(dsg_parent_dlg, msg, dsg_parent_dlg.getTitle(), JOptionPane.ERROR_MESSAGE);
      setSelectedIndex(index);
      Helper.setJCompFocus((JComponent)e.getSrc());
      return false;
    }
  }

  public void onGreyComps() {
    bog_listeners_enabled = false;
    //---------------------
    if (getSelectedIndex() == 0) { // -- SERVER
      m_grey_srvconf();
    } 
    //---------------------
    bog_listeners_enabled = true;
  }
  
  private void m_grey_srvconf() {
    // remove all tabs except the first one
    for (int i = getTabCount() - 1; i > 0; i--) {
      removeTabAt(i);
    }
    dsg_mtf_name.setEditable(false);
    int modus = m_get_mode_function();
    dsg_lbl_modus.setEnabled(true);
    dsg_tf_modus.setEnabled(true);
    dsg_lbl_use_ether_ip_out.setEnabled(true);
    dsg_ch_ip_out.setEnabled(true);
    // Grauschalter
    boolean bol = modus == 0;
    dsg_lbl_protocol.setEnabled(bol);
    dsg_tf_protocol.setEnabled(bol);
    //----------------------
    // generic temporary String for cardLayout.show
    String strg_cl_show = Integer.toString(modus);
    // wenn HOB-VOIP-1 ist, dann Flag und Text für "Allgemein"-Reiter setzten, sowie "Addressbuch"-Reiter hinzufügen
    if ("HOB-VOIP-1".equalsIgnoreCase(dsg_data.strg_protocol)) {
      dsg_lbl_modus.setEnabled(false);
      dsg_tf_modus.setEnabled(false);
      dsg_lbl_use_ether_ip_out.setEnabled(false);
      dsg_ch_ip_out.setEnabled(false);      
      strg_cl_show = "HOB-VOIP-1";
      dsg_wt_hp_sip_auto_reply.onGreyComps();
      addTab(m_get_res("\u02cb"), dsg_pnl_hp_addressbook);
      dsg_wt_addrbook.onGreyComps();
    } else if ("SOCKS".equalsIgnoreCase(dsg_data.strg_protocol)) {
      dsg_lbl_modus.setEnabled(false);
      dsg_tf_modus.setEnabled(false);
      strg_cl_show = "SOCKS";
    } else if (modus == 6) {
      if ("HOB-RDP-EXT1".equalsIgnoreCase(dsg_data.strg_protocol)) {
        strg_cl_show = "HOB-RDP-EXT1";
      }
    } else if (modus == 9 || modus == 10 || modus == 11) {
      // name
      dsg_mtf_name.setEditable(true);
      // Tunnel protocol
      dsg_lbl_use_ether_ip_out.setEnabled(false);
      dsg_ch_ip_out.setEnabled(false);
      if (dsg_data.bog_sstp_ext) 
        dsg_tf_protocol.setText("SSTP");
      else
        dsg_tf_protocol.setText("HOB-PPP-T1");
      //
      bol = m_get_res("\u0363").equals(dsg_cb_auth_method.getSelectedItem()); 
      dsg_wt_neg_auth_method.setEnabled(bol);
      dsg_wt_neg_auth_method.onGreyComps();
      //
      bol = dsg_parent_dlg.m_get_dynnat_schnames().length > 0 || dsg_parent_dlg.m_get_tcptuner_schnames().length > 0
          || dsg_parent_dlg.m_get_tcptuner2_schnames().length > 0;
      dsg_wt_prot_plugins.setEnabled(bol);
      dsg_wt_prot_plugins.onGreyComps();
      //
      dsg_lbl_l2tpgw.setEnabled(!dsg_ck_use_rpi.isSelected());
      dsg_cb_l2tpgw.setEnabled(!dsg_ck_use_rpi.isSelected());
      //      
      strg_cl_show = "HOB-PPP-T1";
      if (!dsg_data.bog_sstp_ext) addTab(m_get_res("\u0199"), dsg_pnl_ppp_client_cfg);      
    } else if (modus == 0 && "WebSocket".equalsIgnoreCase(dsg_data.strg_protocol)) {
      if (dsg_data.boc_webterm_te) {
        dsg_lbl_modus.setEnabled(false);
        dsg_tf_modus.setEnabled(false);
        dsg_lbl_use_ether_ip_out.setEnabled(false);
        dsg_ch_ip_out.setEnabled(false);
        dsg_lbl_protocol.setEnabled(false);
        dsg_tf_protocol.setEnabled(false);
        dsc_ck_conn_to_other_srv.setEnabled(false);
        strg_cl_show = "WebSocket";
      }
    }
    dsg_crd_modecardlayout.show(dsg_pnl_modesettings, strg_cl_show);
    //------------------
    repaint();
  }

  public void setDirty(boolean dirty) {
    dsg_parent_dlg.setDirty(dirty);
  }

  public Object[] onWSPTblGetColCont(Object info, int line_index) {
    if (line_index == 1 || line_index == 2 || line_index == 3) {
      return new Object[] {info};
    } else if (line_index == 4) {
      return new Object[] {info, ((AddrBookData)info).colContent2, ((AddrBookData)info).strc_ab_domain};      
    }
    return null;
  }

  public boolean onWSPTblAddEdit(JTable jtbl, boolean bol_add, int line_index, Object dsg_holder[]) {
    if (line_index == 1) { // WspTbl Auth method
      DlgAddAuthMet dlg = new DlgAddAuthMet(dsg_parent_dlg, jtbl, bol_add);
      AHM.centerComponent(dlg);
      dlg.setVisible(true);
      if (dlg.bog_data_add_edit) {
        setDirty(true);
        return true;
      }
    } else if (line_index == 2) {  // WspTbl SDHO Plugins
      ArrayList<String> sdho_types_for_dlgaddsdho_lst = new ArrayList<String>();
      if (!dsg_data.bog_sstp_ext)
      {
        sdho_types_for_dlgaddsdho_lst.add("\u01d9");
        sdho_types_for_dlgaddsdho_lst.add("\u03d0");
      }
      sdho_types_for_dlgaddsdho_lst.add("\u03f9");

      DlgAddSDHO dlg = new DlgAddSDHO(dsg_parent_dlg, jtbl, bol_add, sdho_types_for_dlgaddsdho_lst);

      AHM.centerComponent(dlg);
      dlg.setVisible(true);
      if (dlg.bog_data_add_edit) {
        setDirty(true);
        return true;
      }
    } else if (line_index == 3) {
      DlgAddSIPautorpy dlg = new DlgAddSIPautorpy(dsg_parent_dlg, jtbl, bol_add);
      AHM.centerComponent(dlg);
      dlg.setVisible(true);
      if (dlg.bog_data_add_edit) {
        setDirty(true);
        return true;
      }      
    } else if (line_index == 4) {
      DlgAddAddrBook dlg = new DlgAddAddrBook(dsg_parent_dlg, jtbl, bol_add);
      AHM.centerComponent(dlg);
      dlg.setVisible(true);
      if (dlg.bog_data_added_changed) {
        setDirty(true);
        return true;
      }      
    }
    return false;
  }

  public boolean onWSPTblBrowse(JTable jtbl, int line_index, Object[] dsg_holder) {
    return false;
  }

  public boolean onWSPTblDelete(int line_index, Object dsg_holder[]) {
    return true;
  }

  // ----
  private JPanel m_make_srvconf_pnl() {
    GridBagConstraints gbc = new GridBagConstraints();
    //------------------------------
    JPanel retPanel = new JPanel(new GridBagLayout());
    // line 1 (name)
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(20, 10, 0, 5);
    retPanel.add(Helper.m_get_mandatory_lbl(m_get_res("\u00d0")), gbc);
    dsg_mtf_name = new MandatoryTextField();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(20, 5, 0, 10);
    retPanel.add(dsg_mtf_name, gbc);
    dsg_mtf_name.setEditable(false);
    // line 2 (mode)
    dsg_lbl_modus = new JLabel(m_get_res("\u00d1")+':');
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(15, 10, 0, 5);
    retPanel.add(dsg_lbl_modus, gbc);
    dsg_tf_modus = new JTextField();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(15, 5, 0, 10);
    retPanel.add(dsg_tf_modus, gbc);
    dsg_tf_modus.setEditable(false);
    // line 3 output address
    dsg_lbl_use_ether_ip_out = new JLabel(m_get_res("\u030f")+':');
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(15, 10, 0, 5);
    retPanel.add(dsg_lbl_use_ether_ip_out, gbc);
    dsg_ch_ip_out = new JComboBox();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(15, 5, 0, 10);
    retPanel.add(dsg_ch_ip_out, gbc);
    // line 4 protocol
    dsg_lbl_protocol = new JLabel(m_get_res("\u0190") + ':');
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(15, 10, 0, 5);
    retPanel.add(dsg_lbl_protocol, gbc);
    dsg_tf_protocol = new JTextField();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(15, 5, 0, 10);
    retPanel.add(dsg_tf_protocol, gbc);
    dsg_tf_protocol.setEditable(false);
    //----
    dsg_crd_modecardlayout = new CardLayout();
    dsg_pnl_modesettings = new JPanel(dsg_crd_modecardlayout);
    //------------------------------
    gbc.weighty = 1;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 0, 0, 0);
    retPanel.add(dsg_pnl_modesettings, gbc);
    //------------------------------
    dsg_pnl_modesettings.add(m_make_socks5_pnl(), "SOCKS");
    dsg_pnl_modesettings.add(m_make_hobphone_pnl(), "HOB-VOIP-1");
    dsg_pnl_modesettings.add(m_make_dod_pnl(), "HOB-RDP-EXT1");
    dsg_pnl_modesettings.add(m_make_webtermte_pnl(), "WebSocket");
    //------------------------------
    JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
    dsg_mtf_name.addKeyListener(this);
    dsg_ch_ip_out.addItemListener(this);
    return retPanel;
  }
  
  private JPanel m_make_tunnel_pnl(boolean bog_sstp_ext) {
    GridBagConstraints gbc = new GridBagConstraints();
    //------------------------------
    final JPanel retPanel = new JPanel(new GridBagLayout());
    // line 1 (TargetFilter)
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(20, 10, 0, 5);
    retPanel.add(new JLabel(m_get_res("\u0152") + ':'), gbc);
    dsg_cb_trgt_filter = new JComboBox();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(20, 5, 0, 10);
    retPanel.add(dsg_cb_trgt_filter, gbc);
    if (!bog_sstp_ext) {
      // line 2 (server address or subnet)
      gbc.weightx = 0;
      gbc.gridwidth = 1;
      gbc.insets = new Insets(15, 10, 0, 5);
      retPanel.add(Helper.m_get_mandatory_lbl(m_get_res("\u02c1")), gbc);
      dsg_mtf_srv_network = new MandatoryTextField(39);
      gbc.weightx = 5;
      gbc.insets = new Insets(15, 5, 0, 5);
      retPanel.add(dsg_mtf_srv_network, gbc);
      gbc.weightx = 0;
      gbc.insets = new Insets(15, 5, 0, 5);
      retPanel.add(new JLabel("/"), gbc);
      dsg_tf_server_network_mask = new JTextField(2);
      gbc.weightx = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.insets = new Insets(15, 5, 0, 10);
      retPanel.add(dsg_tf_server_network_mask, gbc);
    }
    // line 3 (Authentication method)
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(15, 10, 0, 5);
    retPanel.add(new JLabel(m_get_res("\u0367") + ":"), gbc);
    dsg_cb_auth_method = new JComboBox();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(15, 5, 0, 10);
    retPanel.add(dsg_cb_auth_method, gbc);
    dsg_cb_auth_method.addItem(m_get_res("\u0157"));
    dsg_cb_auth_method.addItem(m_get_res("\u0362"));
    dsg_cb_auth_method.addItem(m_get_res("\u0363"));
    // line 4 (WSPTbl Neg. Auth. Method)
    dsg_wt_neg_auth_method = new WSPTbl(this, 1, "", new String[] {m_get_res("\u0366")}, false, true, true, false, true, null);
    gbc.insets = new Insets(7, 50, 0, 4);
    retPanel.add(dsg_wt_neg_auth_method, gbc);
    // line 4 (WSPTbl protocol plugins)
    dsg_wt_prot_plugins = new WSPTbl(this, 2, "", new String[] {m_get_res("\u0393")}, false, false, true, false, true, null);
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(10, 6, 0, 4);
    retPanel.add(dsg_wt_prot_plugins, gbc);
    // line 5 Tunnel Interface
    dsg_ck_use_rpi = new JCheckBox(m_get_res("\u0365"));
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(10, 7, 0, 10);
    retPanel.add(dsg_ck_use_rpi, gbc);
    // line 6 L2TP GW
    dsg_lbl_l2tpgw = new JLabel(m_get_res("\u01b8") + ":");
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(7, 55, 5, 5);
    retPanel.add(dsg_lbl_l2tpgw, gbc);
    dsg_cb_l2tpgw = new JComboBox();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(7, 5, 5, 10);
    retPanel.add(dsg_cb_l2tpgw, gbc);
    // filler taking up the remaining space
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTH;
    retPanel.add(new JLabel(""), gbc);
    if (!bog_sstp_ext) {
      JTFHandler.register(dsg_mtf_srv_network.dsg_tf_mandatory, 0, 39);
      JTFHandler.register(dsg_tf_server_network_mask, 1, 3);
      dsg_mtf_srv_network.addKeyListener(this);
      dsg_tf_server_network_mask.addKeyListener(this);
    }
    dsg_cb_trgt_filter.addItemListener(this);
    dsg_cb_auth_method.addItemListener(this);
    dsg_ck_use_rpi.addItemListener(this);
    dsg_cb_l2tpgw.addItemListener(this);
    return retPanel;
  }
  
  private JPanel m_make_socks5_pnl() {
    GridBagConstraints gbc = new GridBagConstraints();
    //------------------------------
    final JPanel retPanel = new JPanel(new GridBagLayout());
    dsg_ck_useftp_compliant_module = new JCheckBox("Use FTP compliant SOCKS module");
    if (!DlgWspConf.bog_netaccess) {
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(20, 7, 0, 10);
      gbc.anchor = GridBagConstraints.NORTH;
      retPanel.add(dsg_ck_useftp_compliant_module, gbc);
    }
    if (!DlgWspConf.bog_netaccess) {
      dsg_ck_useftp_compliant_module.addItemListener(this);
    }
    return retPanel;
  }
  
  private JPanel m_make_hobphone_pnl() {
    GridBagConstraints gbc = new GridBagConstraints();
    //------------------------------
    final JPanel retPanel = new JPanel(new GridBagLayout());
    // service net adapter
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(38, 10, 0, 5);
    retPanel.add(new JLabel(m_get_res("\u02ce")), gbc);
    dsg_ch_hp_voipsrvnet_adap = new JComboBox();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(35, 5, 0, 10);
    retPanel.add(dsg_ch_hp_voipsrvnet_adap, gbc);
    // udpGwTo
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(20, 8, 0, 5);
    retPanel.add(new JLabel(m_get_res("\u041f")+m_get_res("\u00d4")+":"), gbc);
    dsg_tf_hp_udp_gate_timeout = new JTextField();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(20, 5, 0, 10);
    retPanel.add(dsg_tf_hp_udp_gate_timeout, gbc);
    // udpGwKa
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(20, 8, 0, 5);
    retPanel.add(new JLabel(m_get_res("\u02cf")+m_get_res("\u00d4")+":"), gbc);
    dsg_tf_hp_udp_gate_keepalive = new JTextField();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(20, 5, 0, 10);
    retPanel.add(dsg_tf_hp_udp_gate_keepalive, gbc);
    // tcpKa
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(20, 8, 0, 5);
    retPanel.add(new JLabel(m_get_res("\u0420")+m_get_res("\u00d4")+":"), gbc);
    dsg_tf_hp_tcp_keepalive = new JTextField();
    JComponent bubblepnl = Helper.m_add_comp_with_bubble(dsg_parent_dlg, null, dsg_tf_hp_tcp_keepalive, m_get_res("\u0427"), 10, false);
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(20, 5, 0, 10);
    retPanel.add(bubblepnl, gbc);
    // init disc to
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(20, 8, 0, 5);
    retPanel.add(new JLabel(m_get_res("\u0421")+m_get_res("\u00d4")+":"), gbc);
    dsg_tf_hp_disconn_timeout = new JTextField();
    bubblepnl = Helper.m_add_comp_with_bubble(dsg_parent_dlg, null, dsg_tf_hp_disconn_timeout, m_get_res("\u0427"), 10, false);
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(20, 5, 0, 10);
    retPanel.add(bubblepnl, gbc);
    // wspTbl
    // insets = (N, W, S, O)
    dsg_wt_hp_sip_auto_reply = new WSPTbl(this, 3, "", new String[] {m_get_res("\u0423")}, false, true, true, false, true, null);
    gbc.insets = new Insets(20, 4, 0, 6);
    retPanel.add(dsg_wt_hp_sip_auto_reply, gbc);
    // checkbutton Allow Local PW Instances
    dsg_ck_hp_allow_lcl_pw = new JCheckBox(m_get_res("\u0422"));
    gbc.weighty = 1;
    gbc.insets = new Insets(15, 5, 0, 10);
    gbc.anchor = GridBagConstraints.NORTH;
    retPanel.add(dsg_ck_hp_allow_lcl_pw, gbc);
    JTFHandler.register(dsg_tf_hp_udp_gate_timeout, 1, 5);
    JTFHandler.register(dsg_tf_hp_udp_gate_keepalive, 1, 3);
    JTFHandler.register(dsg_tf_hp_tcp_keepalive, 1, 5);
    JTFHandler.register(dsg_tf_hp_disconn_timeout, 1, 5);
    dsg_ch_hp_voipsrvnet_adap.addItemListener(this);
    dsg_tf_hp_udp_gate_timeout.addKeyListener(this);
    dsg_tf_hp_udp_gate_keepalive.addKeyListener(this);
    dsg_tf_hp_tcp_keepalive.addKeyListener(this);
    dsg_tf_hp_disconn_timeout.addKeyListener(this);
    dsg_ck_hp_allow_lcl_pw.addItemListener(this);
    return retPanel;
  }
  
  private JPanel m_make_dod_pnl() {
    GridBagConstraints gbc = new GridBagConstraints();
    //------------------------------
    final JPanel retPanel = new JPanel(new GridBagLayout());
    dsg_ck_usessl_identifier = new JCheckBox(m_get_res("\u030e"));
    if (DlgWspConf.bog_blue) { 
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(20, 7, 0, 10);
      gbc.anchor = GridBagConstraints.NORTH;
      retPanel.add(dsg_ck_usessl_identifier, gbc);
    }
    if (DlgWspConf.bog_blue) { 
      dsg_ck_usessl_identifier.addItemListener(this);
    }
    return retPanel;
  }
  
  private JPanel m_make_webtermte_pnl() {
    GridBagConstraints gbc = new GridBagConstraints();
    //------------------------------
    final JPanel retPanel = new JPanel(new GridBagLayout());
    dsc_ck_conn_to_other_srv = new JCheckBox(m_get_res("\u0398"));
    if (DlgWspConf.bog_blue || DlgWspConf.bog_red) { 
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(20, 7, 0, 10);
      gbc.anchor = GridBagConstraints.NORTH;
      retPanel.add(dsc_ck_conn_to_other_srv, gbc);
    }
    return retPanel;
  }
  
  private JPanel m_make_client_cfg_pnl() {
    GridBagConstraints gbc = new GridBagConstraints();
    //------------------------------
    final JPanel retPanel = new JPanel(new GridBagLayout());
    dsg_lbl_ppp_ip_numport = new JLabel(m_get_res("\u01d0"));
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(20, 13, 0, 5);
    gbc.anchor = GridBagConstraints.NORTH;
    retPanel.add(dsg_lbl_ppp_ip_numport, gbc);
    dsg_tf_pppt_ip_numport = new JTextField();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(20, 5, 0, 13);
    retPanel.add(dsg_tf_pppt_ip_numport, gbc);
    //-----
    final JPanel osPanel = new JPanel(new GridBagLayout());
    osPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory
        .createEmptyBorder(0, 0, 0, 0), BorderFactory.createEtchedBorder()), m_get_res("\u01d3"),
        TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(25, 10, 10, 10);
    gbc.fill = GridBagConstraints.BOTH;
    retPanel.add(osPanel, gbc);
    dsg_tabpnl_os = new JTabbedPane();
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(10, 10, 0, 10);
    gbc.fill = GridBagConstraints.BOTH;
    osPanel.add(dsg_tabpnl_os, gbc);
    final JPanel btnPanel = new JPanel(new FlowLayout());
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(5, 0, 5, 0);
    gbc.fill = GridBagConstraints.NONE;
    osPanel.add(btnPanel, gbc);
    dsg_btn_undo = new JButton(m_get_res("\u01d4"));
    btnPanel.add(dsg_btn_undo);
    dsg_btn_default = new JButton(m_get_res("\u0004"));
    btnPanel.add(dsg_btn_default);
    dsg_ta_win = new JTextArea();
    dsg_ta_win.setLineWrap(true);
    dsg_tabpnl_os.add(m_get_res("\u03d5"), dsg_ta_win);
    dsg_ta_mac = new JTextArea();
    dsg_ta_mac.setLineWrap(true);
    dsg_tabpnl_os.add(m_get_res("\u026a"), dsg_ta_mac);
    dsg_ta_freebsd = new JTextArea();
    dsg_ta_freebsd.setLineWrap(true);
    dsg_tabpnl_os.add(m_get_res("\u03dc"), dsg_ta_freebsd);
    dsg_ta_solaris = new JTextArea();
    dsg_ta_solaris.setLineWrap(true);
    dsg_tabpnl_os.add(m_get_res("\u03dd"), dsg_ta_solaris);
    dsg_ta_linux = new JTextArea();
    dsg_ta_linux.setLineWrap(true);
    dsg_tabpnl_os.add(m_get_res("\u03d6"), dsg_ta_linux);
    // Listener
    JTFHandler.register(dsg_tf_pppt_ip_numport, 0, 64);
    dsg_tf_pppt_ip_numport.addKeyListener(this);
    dsg_ta_win.addKeyListener(this);
    dsg_ta_mac.addKeyListener(this);
    dsg_ta_freebsd.addKeyListener(this);
    dsg_ta_solaris.addKeyListener(this);
    dsg_ta_linux.addKeyListener(this);
    dsg_btn_default.addActionListener(this);
    dsg_btn_undo.addActionListener(this);
    return retPanel;
  }
  
  private JPanel m_make_hp_addressbook() {
    GridBagConstraints gbc = new GridBagConstraints();
    JPanel retPanel = new JPanel(new GridBagLayout());
    dsg_wt_addrbook = new WSPTbl(this, 4, " "+m_get_res("\u02cb")+" ", new String[] {
        m_get_res("\u00d0"),
        m_get_res("X"),
        m_get_res("\u0227")}, false, true);
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(20, 5, 5, 5);
    gbc.anchor = GridBagConstraints.NORTH;
    retPanel.add(dsg_wt_addrbook, gbc);
    return retPanel;
  }
  
  // === LISTENERS ===
  
  public void keyPressed(KeyEvent ke) {
  }

  public void keyTyped(KeyEvent ke) {
  }

  public void keyReleased(KeyEvent ke) {
    if (!bog_listeners_enabled) return;
    //---------
    if (ke.getSource() == dsg_mtf_name.dsg_tf_mandatory) {
      // keep the tree node label in sync with the tunnel name
      int modus = m_get_mode_function();
      if (modus == 10 || modus == 9 || modus == 11) {
        dsg_parent_dlg.updateSelNode(dsg_mtf_name.getText());
      } 
    } 
    setDirty(true);
  }
  
  public void actionPerformed(ActionEvent ae) {
    if (!bog_listeners_enabled) return;
    //---------
    if (ae.getSource() == dsg_btn_undo) {
      Component comp = dsg_tabpnl_os.getSelectedComponent();
      if (comp == dsg_ta_win) {
        dsg_ta_win.setText(dsg_data.strg_cmdline_win);
      }
      else if (comp == dsg_ta_mac) {
        dsg_ta_mac.setText(dsg_data.strg_cmdline_mac);
      }
      else if (comp == dsg_ta_freebsd) {
        dsg_ta_freebsd.setText(dsg_data.strg_cmdline_freebsd);
      }
      else if (comp == dsg_ta_solaris) {
        dsg_ta_solaris.setText(dsg_data.strg_cmdline_solaris);
      }
      else if (comp == dsg_ta_linux) {
        dsg_ta_linux.setText(dsg_data.strg_cmdline_linux);
      }
      setDirty(true);
    }
    else if (ae.getSource() == dsg_btn_default) {
      Component comp = dsg_tabpnl_os.getSelectedComponent();
      if (comp == dsg_ta_win) {
        dsg_ta_win.setText(DlgWspConf.I_D_SRVLSTMEM_CMDLINE_WIN);
      }
      else if (comp == dsg_ta_mac) {
        dsg_ta_mac.setText(DlgWspConf.I_D_SRVLSTMEM_CMDLINE_MAC);
      }
      else if (comp == dsg_ta_freebsd) {
        dsg_ta_freebsd.setText(DlgWspConf.I_D_SRVLSTMEM_CMDLINE_FREEBSD);
      }
      else if (comp == dsg_ta_solaris) {
        dsg_ta_solaris.setText(DlgWspConf.I_D_SRVLSTMEM_CMDLINE_SOLARIS);
      }
      else if (comp == dsg_ta_linux) {
        dsg_ta_linux.setText(DlgWspConf.I_D_SRVLSTMEM_CMDLINE_LINUX);
      }
      setDirty(true);
    }    
  }
  
  public void stateChanged(ChangeEvent e) {
    if (!bog_listeners_enabled) return;
    //---------
    if (e.getSource() == PaExtensions.this) {
      if (getSelectedIndex() != img_lastsel_index) {
        if (!m_prove_tab(img_lastsel_index)) { 
          setSelectedIndex(img_lastsel_index);
        } else {
          img_lastsel_index = getSelectedIndex();
          onGreyComps();
        }
      }
    }
  }
  
  public void itemStateChanged(ItemEvent ie) {
    if (!bog_listeners_enabled) return;
    //---------
    setDirty(true);
    onGreyComps();
  }
  
  // === private Methods ===
  private int m_get_mode_function() {
    String typestr = dsg_tf_modus.getText();
    if (typestr != null) {
      if (m_get_res("\u00e0").equals(typestr)) return 0;
      if (m_get_res("\u00e8").equals(typestr)) {
        if (dsg_ck_use_rpi.isSelected())
          return 10;
        else
          return 9;
      }
      if (m_get_res("\u00ea").equals(typestr)) {
        if (dsg_ck_use_rpi.isSelected())
          return 11;
        else
          return 9;
      }
      if (m_get_res("\u00e9").equals(typestr)) return 6;
    }
    return -1;
  }

  private String m_get_modename(int fnt) {
    if (fnt == 0) {
      return m_get_res("\u00e0");
    } else if (fnt == 9 || fnt == 10 || fnt == 11) {
      return dsg_data.bog_sstp_ext ? m_get_res("\u00ea") : m_get_res("\u00e8");
    } else if (fnt == 6) {
      return m_get_res("\u00e9");
    }

    return ""; 
  }

  private String m_get_protocol_dispname(String source) {
    if (source != null) {
      if ("SOCKS".equalsIgnoreCase(source))
        return "SOCKS";
      else if ("HOB-VOIP-1".equalsIgnoreCase(source))
        return "HOB-VOIP-1";
      else if ("HOB-RDP-EXT1".equalsIgnoreCase(source))
        return "HOB-RDP-EXT1";
      else if (dsg_data.img_function == 10)
        return "HOB-PPP-T1";
      else if (dsg_data.img_function == 11)
        return "SSTP";
      else if (dsg_data.img_function == 9)
        return dsg_data.bog_sstp_ext ? "SSTP" : "HOB-PPP-T1";
      else if ("WebSocket".equalsIgnoreCase(source))
        return "HOBLink WebTerm";
    }
    return "";
  }

  private String m_get_res(String key) {
    return CHM.getResourceString(dsg_res, key);
  }

  private void m_update_netada_aliases_cbox() {
    dsg_ch_ip_out.removeAllItems();
    dsg_ch_ip_out.addItem(m_get_res("4"));
    //
    dsg_ch_hp_voipsrvnet_adap.removeAllItems();
    dsg_ch_hp_voipsrvnet_adap.addItem(m_get_res("4"));
    //
    Vector<NetAdaAliasInfo> vec_server = Helper.getSchWSPServerAliases(dsg_parent_dlg.dsg_wspservers_settings_tnode, 0);
    if (vec_server != null) 
    {
      for (int i=0; i<vec_server.size(); ++i) 
      {
        dsg_ch_ip_out.addItem(vec_server.elementAt(i).colContent1);        
        dsg_ch_hp_voipsrvnet_adap.addItem(vec_server.elementAt(i).colContent1);
      }
    }
  }

  private void m_update_trgt_filter_cbox() {
    dsg_cb_trgt_filter.removeAllItems();
    dsg_cb_trgt_filter.addItem(m_get_res("\u0157"));
    Object names[] = dsg_parent_dlg.getTrgtFilterSchemeNames();
    if (names != null) {
      for (int i = 0; i < names.length; i++) {
        dsg_cb_trgt_filter.addItem(names[i]);
      }
    }
  }

  private void m_update_l2tpgw_cbox() {
    dsg_cb_l2tpgw.removeAllItems();
    Object names[] = dsg_parent_dlg.m_get_l2tpgw_schnames();
    if (names != null && names.length > 0) {
      for (int i = 0; i < names.length; i++) {
        dsg_cb_l2tpgw.addItem(names[i]);
      }
      dsg_cb_l2tpgw.setSelectedIndex(0);
    }
  }
}
