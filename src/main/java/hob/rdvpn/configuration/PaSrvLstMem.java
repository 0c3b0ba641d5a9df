package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PaSrvLstMem extends JTabbedPane
	implements PaListener, ActionListener, ItemListener, KeyListener, ChangeListener {

	// Instance Variables
	//*******************
	private ResourceBundle resWSPConf;
	private SchSrvLstMem data;
	protected DlgWspConf parentDlg;

	private DefaultMutableTreeNode srvLstMemNode;

	private int img_lastsel_index = 0;

	private boolean listenersEnabled = true;
	private boolean bog_name_mod = false;

	// Protocols and Ports Cache
	private String[][] protPorts;

	// Service Configuration panel
	private MandatoryTextField dsg_mtf_name;

	private JLabel lblModus;
	protected JComboBox chModus;

	private JLabel lblUseEtherIPOut;
	private JComboBox chIPOut;

	private JLabel lblProtocol;
	private JComboBox chProtocol;

	private JLabel dsg_lbl_timeout;
	private MandatoryTextField dsg_mtf_timeout;
	protected JCheckBox dsg_ck_connto_othsrv;

	private WSPTbl dsg_wt_prot_plugins;

	private JPanel modeSettingsPnl;
	private CardLayout modeCardLayout;

	private JLabel lbUserDefProt;
	private MandatoryTextField dsg_mtf_userdefprot;

	private JLabel dsg_lbl_hostaddr;
	private MandatoryTextField dsg_mtf_hostaddr;
	private MandatoryTextField dsg_mtf_hostaddr_rail;

	private JLabel dsg_lbl_hostport;
	private MandatoryTextField dsg_mtf_hostport;
	private MandatoryTextField dsg_mtf_hostport_rail;

	private JCheckBox cbHCProxyAuth;

	// WTS and Blade server list panels
	public PnlWtsBldList wtsSrvLst;
	public PnlWtsBldList bldSrvLst;

	// SDH Settings Panel
	private MandatoryTextField dsg_mtf_sdhprot;
	private MandatoryTextField dsg_mtf_sdhlibfn;
	private JTextArea taSdhConfSect;

	// ICA Settings Panel
	private MandatoryTextField dsg_mtf_ica_url;

	// Expert Options
	private JPanel dsg_pnl_expert_opt;
	private JCheckBox dsg_ck_usessl_identifier;
	private JCheckBox dsg_ck_use_client_side_ssl;
	private JCheckBox dsg_ck_conn_round_robin;
	private JCheckBox dsg_ck_dns_lookup_before_conn;
	private JCheckBox dsg_ck_overwrite_nagle_def_beh;
	private JComboBox dsg_cb_dis_naegle_send_client;
	private JComboBox dsg_cb_dis_naegle_send_server;

	// Static VNC Server Settings
	private JPanel dsg_pnl_static_vncsrv;
	private JPasswordField dsg_tf_vncsrv_pw_plain;
	private JCheckBox dsg_ck_vncsrv_mapskeys;
	private JCheckBox dsg_ck_vncsrv_mapscaps;
	private JCheckBox dsg_ck_vncsrv_sharedflag;
	private JCheckBox dsg_ck_vncsrv_uselclcursor;
	private JCheckBox dsg_ck_vncsrv_useclipbrd;

	// DASH settings
	private JPanel dsg_pnl_dash_settings;
	private JPanel dsg_pnl_dash_settings_vss_parent;
	private JPanel dsg_pnl_dash_settings_vss;
	private JComboBox dsg_cb_dash_proxycfgtyp;
	protected MandatoryTextField dsg_mtf_dash_proxy_cfg_dir;
	private JTextField dsg_tf_send_err_msgs_lvl;

	// DASH "Virus Scanning" settings
	private JCheckBox dsg_ck_dashvc_enable;
	private JLabel dsg_lbl_dashvc_service;
	private JComboBox dsg_cb_dashvc_service;
	private JLabel dsg_lbl_dashvc_maxfilesize;
	protected JTextField dsg_tf_dashvc_maxfilesize;
	private JComboBox dsg_cb_dashvc_maxfilesize_unit;
	private JCheckBox dsg_ck_dashvc_chkfilesfromclient;
	private JCheckBox dsg_ck_dashvc_chkfilesfromserver;

	// WT RDP Settings
	private JPanel dsg_pnl_wtrdp_settings;

	private JLabel dsg_lbl_wtrdp_sso;
	private JComboBox dsg_cb_wtrdp_sso;
	protected JRadioButton dsg_rbtn_wtrdp_curusrses;
	protected JRadioButton dsg_rbtn_wtrdp_sso_wo_dom;
	protected JRadioButton dsg_rbtn_wtrdp_sso_dom;
	protected ButtonGroup dsg_sso_btn_group;
	protected MandatoryTextField dsg_mtf_wtrdp_domain;

	protected JCheckBox dsg_ck_wtrdp_rdpcomplvl;
	protected JCheckBox dsg_ck_wtrdp_wscomplvl;

	private JLabel dsg_lbl_wtrdp_defkyblay;
	private JComboBox dsg_cb_wtrdp_defkyblay;

	private JLabel dsg_lbl_wtrdp_rdpsecflgs;
	private JComboBox dsg_cb_wtrdp_rdpsecflgs;

	private JCheckBox dsg_ck_wtrdp_usessldef;

	private JLabel dsg_lbl_wtrdp_sslconffile;
	private MandatoryTextField dsg_mtf_wtrdp_sslconffile;
	private JButton dsg_btn_wtrdp_brwssslconf;

	private JLabel dsg_lbl_wtrdp_sslcertfile;
	private MandatoryTextField dsg_mtf_wtrdp_sslcertfile;
	private JButton dsg_btn_wtrdp_brwssslcert;

	private JLabel dsg_lbl_wtrdp_sslpwfile;
	private MandatoryTextField dsg_mtf_wtrdp_sslpwfile;
	private JButton dsg_btn_wtrdp_brwssslpw;

	// WT RDP Performance Options
	private JPanel dsg_pnl_wtrdp_perfoptions;
	private JCheckBox dsg_ck_wtrdp_disable_wallpaper;
	private JCheckBox dsg_ck_wtrdp_disable_fullwindrag;
	private JCheckBox dsg_ck_wtrdp_disable_menuanimations;
	private JCheckBox dsg_ck_wtrdp_disable_themes;
	private JCheckBox dsg_ck_wtrdp_disable_cursorshadows;
	private JCheckBox dsg_ck_wtrdp_disable_cursorblinking;
	private JCheckBox dsg_ck_wtrdp_enable_fontsmoothing;

	// WT RDP Printers
	private JPanel dsg_pnl_wtrdp_printers;
	protected WSPTbl dsg_lst_wtrdp_printers;

	// WT RDP Remote Apps (RAIL)
	protected WSPTbl dsg_lst_wtrdp_remoteapps;

	// Constructor
	//************
	public PaSrvLstMem(DlgWspConf parentDlg) {
		super();

		try { resWSPConf = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"); }
		catch (MissingResourceException ds_e) {
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}

		this.parentDlg = parentDlg;

		loadProtPorts();

		addTab(getResString("\u0183"), makeSrvConfPnl());
		dsg_pnl_expert_opt = m_make_expert_options();
		dsg_pnl_static_vncsrv = m_make_static_vncsrv_pnl();
		dsg_pnl_dash_settings = m_make_dash_settings_pnl();
		dsg_pnl_dash_settings_vss = m_make_dash_settings_vss_pnl();
		dsg_pnl_wtrdp_settings = m_make_wtrdp_settings_pnl();
		dsg_pnl_wtrdp_perfoptions = m_make_wtrdp_perfoptions_pnl();
		dsg_pnl_wtrdp_printers = m_make_wtrdp_printers_pnl();

		addChangeListener(this);
	}

	// setData ()
	//***********
	public void setData(DefaultMutableTreeNode treeNode) {
		listenersEnabled = false;
		wtsSrvLst.listenersEnabled = false;
		bldSrvLst.listenersEnabled = false;

		this.srvLstMemNode = treeNode;

		this.data = (SchSrvLstMem)treeNode.getUserObject();
		this.data.strg_lastsavedname = this.data.name;

		this.bog_name_mod = false;

		this.updateModusItems();
		this.updateProtocolItems(this.data.function);
		this.updateNetAdaAliasesCBoxes();

		String str_connto_othersrv_hint = "";
		if(this.data.bog_rdp) str_connto_othersrv_hint = this.getResString("\u03fc");
		else if(this.data.bog_vncbridge) str_connto_othersrv_hint = this.getResString("\u03fd");
		else if(this.data.bog_dash) str_connto_othersrv_hint = this.getResString("\u03fe");
		Helper.m_change_comp_bubble(this.parentDlg, this.dsg_ck_connto_othsrv, str_connto_othersrv_hint);

		this.m_update_virus_scanning_services_cbox();

		this.bldSrvLst.listenersEnabled = true;
		this.wtsSrvLst.listenersEnabled = true;
		listenersEnabled = true;
	}

	// Receiver of Callback-Method from the others
	//********************************************
	public void onCarry (boolean load) {
		if (load) {
			listenersEnabled = false;
			wtsSrvLst.listenersEnabled = false;
			bldSrvLst.listenersEnabled = false;

			dsg_mtf_name.setText(data.name);
			dsg_mtf_name.moveCaretPosition(0);

			if(this.data.strg_start_mode != null && this.data.strg_start_mode.equalsIgnoreCase("RAIL"))
				this.chModus.setSelectedItem(this.getResString("\u061f"));
			else
				this.chModus.setSelectedItem(this.getModeName(this.data.function));

			this.chIPOut.setSelectedItem(this.data.outAdapterAlias);
			this.chProtocol.setSelectedItem(this.getProtocolDispName(this.data.protocol));
			String protName = this.getProtocolName((String)this.chProtocol.getSelectedItem());

			this.dsg_mtf_timeout.setText(Integer.toString(this.data.img_timeout));
			this.dsg_ck_connto_othsrv.setSelected(this.data.bog_conn_to_other_srv);

			this.dsg_wt_prot_plugins.onCarry(load, this.data.dsg_sdho_lst);

			if("USER_DEFINED".equals(protName)) {
				if(!"USER_DEFINED".equals(this.data.protocol))
					this.dsg_mtf_userdefprot.setText(this.data.protocol);
				else
					this.dsg_mtf_userdefprot.setText("");
			}

			if(this.data.function == 12 ||
			   (this.data.strg_start_mode != null && this.data.strg_start_mode.equalsIgnoreCase("RAIL"))) {
				this.dsg_mtf_hostaddr_rail.setText(this.data.hostAddr);
				if(this.data.hostPort != -1)
					this.dsg_mtf_hostport_rail.setText(Integer.toString(this.data.hostPort));
				else
					this.dsg_mtf_hostport_rail.setText("");
			}
			else {
				this.dsg_mtf_hostaddr.setText(this.data.hostAddr);
				if(this.data.hostPort != -1)
					this.dsg_mtf_hostport.setText(Integer.toString(this.data.hostPort));
				else
					this.dsg_mtf_hostport.setText("");
			}

			this.cbHCProxyAuth.setSelected(this.data.bHCProxyAuth);

			// WTS part
			this.wtsSrvLst.rbBroadcast.setSelected(this.data.wtsBrdCstMode);
			this.wtsSrvLst.rbServerList.setSelected(!this.data.wtsBrdCstMode);
			this.wtsSrvLst.dsg_mtf_brdport.setText(Integer.toString(this.data.wtsBrdCstPort));
			this.wtsSrvLst.tblSrvList.onCarry(true, this.data.wtsSrvrList);

			// Blade part
			this.bldSrvLst.rbBroadcast.setSelected(this.data.bldBrdCstMode);
			this.bldSrvLst.rbServerList.setSelected(!this.data.bldBrdCstMode);
			this.bldSrvLst.dsg_mtf_brdport.setText(Integer.toString(this.data.bldBrdCstPort));	
			this.bldSrvLst.tblSrvList.onCarry(true, this.data.bldSrvrList);
			
			if(((this.data.function == 0) || (this.data.function == 12))
			   && "USER_DEFINED".equals(protName) && this.data.custLibFName.length() > 0 || 
			   this.data.function == 4) {
				// If we have a protocol used by Custom Protocol Client Plugin, set the module to modus
				this.data.function = 4;
				this.chModus.setSelectedItem(this.getModeName(this.data.function));
				this.dsg_mtf_sdhprot.setText(this.data.protocol);
			} else this.dsg_mtf_sdhprot.setText("");
			this.dsg_mtf_sdhlibfn.setText(this.data.custLibFName);
			this.taSdhConfSect.setText(this.data.custConfSect);
			
			this.dsg_mtf_ica_url.setText(this.data.strg_ica_url);

			if(DlgWspConf.bog_blue) this.dsg_ck_usessl_identifier.setSelected(this.data.bog_usessl_identifier);
			this.dsg_ck_use_client_side_ssl.setSelected(this.data.bog_use_cs_ssl);
			this.dsg_ck_conn_round_robin.setSelected(this.data.bog_conn_round_robin);
			this.dsg_ck_dns_lookup_before_conn.setSelected(this.data.bog_dns_lookup_before_conn);
			this.dsg_ck_overwrite_nagle_def_beh.setSelected(this.data.bog_overwrite_nagle_def_beh);
			this.dsg_cb_dis_naegle_send_client.setSelectedItem(this.data.strg_dis_naegle_send_client);
			this.dsg_cb_dis_naegle_send_server.setSelectedItem(this.data.strg_dis_naegle_send_server);

			if(this.data.bog_vncbridge) {
				this.dsg_tf_vncsrv_pw_plain.setText(this.data.strg_vncsrv_pw_plain);
				this.dsg_ck_vncsrv_mapskeys.setSelected(this.data.bog_vncsrv_mapskeys);
				this.dsg_ck_vncsrv_mapscaps.setSelected(this.data.bog_vncsrv_mapscaps);
				this.dsg_ck_vncsrv_sharedflag.setSelected(this.data.bog_vncsrv_sharedflag);
				this.dsg_ck_vncsrv_uselclcursor.setSelected(this.data.bog_vncsrv_uselclcursor);
				this.dsg_ck_vncsrv_useclipbrd.setSelected(this.data.bog_vncsrv_useclipbrd);
			}

			if(this.data.bog_dash || this.data.img_trgt_type == 15) {
				if(this.data.strg_dash_proxycfgtyp.isEmpty())
					this.dsg_cb_dash_proxycfgtyp.setSelectedItem(this.getResString("\u0157"));
				else this.dsg_cb_dash_proxycfgtyp.setSelectedItem(this.data.strg_dash_proxycfgtyp);
				this.dsg_mtf_dash_proxy_cfg_dir.setText(this.data.strg_dash_proxy_cfg_dir);
				if(this.data.img_send_err_msgs_lvl != -1)
					this.dsg_tf_send_err_msgs_lvl.setText(Integer.toString(this.data.img_send_err_msgs_lvl));
				else
					this.dsg_tf_send_err_msgs_lvl.setText("");

				this.dsg_ck_dashvc_enable.setSelected(this.data.bog_dashvc_enable);
				if(this.data.strg_dashvc_service.isEmpty())
					this.dsg_cb_dashvc_service.setSelectedItem(this.getResString("\u0157"));
				else this.dsg_cb_dashvc_service.setSelectedItem(this.data.strg_dashvc_service);
				if(this.data.img_dashvc_maxfilesize != -1)
					this.dsg_tf_dashvc_maxfilesize.setText(Integer.toString(this.data.img_dashvc_maxfilesize));
				else
					this.dsg_tf_dashvc_maxfilesize.setText("");
				this.dsg_cb_dashvc_maxfilesize_unit.setSelectedIndex(this.data.img_dashvc_maxfilesizeunit);
				this.dsg_ck_dashvc_chkfilesfromclient.setSelected(this.data.bog_dashvc_filesfromclient);
				this.dsg_ck_dashvc_chkfilesfromserver.setSelected(this.data.bog_dashvc_filesfromserver);
			}

			if(this.data.bog_webterm_rdp || this.data.img_trgt_type == 15) {
				this.dsg_cb_wtrdp_sso.setSelectedItem(this.data.strg_wtrdp_sso);
				if(!this.data.strg_wtrdp_sso.equals("none") && this.data.bog_wtrdp_sso_wo_dom != null) {
					this.dsg_rbtn_wtrdp_sso_wo_dom.setSelected(this.data.bog_wtrdp_sso_wo_dom);
					if(this.data.strg_wtrdp_sso_domain != null && !this.data.strg_wtrdp_sso_domain.isEmpty()) {
						this.dsg_rbtn_wtrdp_sso_dom.setSelected(true);
						this.dsg_mtf_wtrdp_domain.setText(this.data.strg_wtrdp_sso_domain);
					} else this.dsg_rbtn_wtrdp_curusrses.setSelected(!this.data.bog_wtrdp_sso_wo_dom);
				}

				this.dsg_ck_wtrdp_rdpcomplvl.setSelected(this.data.img_wtrdp_complvl > 0);
				this.dsg_ck_wtrdp_wscomplvl.setSelected(this.data.img_wtrdp_wscomplvl > 0);
				this.dsg_cb_wtrdp_defkyblay.setSelectedItem(this.m_get_wtrdp_disp_kyblay(this.data.img_wtrdp_defkyblay));
				this.dsg_cb_wtrdp_rdpsecflgs.setSelectedIndex(this.data.img_wtrdp_secflgs);

				this.dsg_ck_wtrdp_usessldef.setSelected(DlgWspConf.m_are_client_ssl_defaults(this.data.strg_wtrdp_sslconffile,
																							 this.data.strg_wtrdp_sslcertdbfile,
																							 this.data.strg_wtrdp_sslpwfile));
				this.dsg_mtf_wtrdp_sslconffile.setText(this.data.strg_wtrdp_sslconffile);
				this.dsg_mtf_wtrdp_sslcertfile.setText(this.data.strg_wtrdp_sslcertdbfile);
				this.dsg_mtf_wtrdp_sslpwfile.setText(this.data.strg_wtrdp_sslpwfile);

				// Performance Options
				this.dsg_ck_wtrdp_disable_wallpaper.setSelected((this.data.img_wtrdp_perfoptions & 1) != 0);
				this.dsg_ck_wtrdp_disable_fullwindrag.setSelected((this.data.img_wtrdp_perfoptions & 2) != 0);
				this.dsg_ck_wtrdp_disable_menuanimations.setSelected((this.data.img_wtrdp_perfoptions & 4) != 0);
				this.dsg_ck_wtrdp_disable_themes.setSelected((this.data.img_wtrdp_perfoptions & 8) != 0);
				this.dsg_ck_wtrdp_disable_cursorshadows.setSelected((this.data.img_wtrdp_perfoptions & 0x20) != 0);
				this.dsg_ck_wtrdp_disable_cursorblinking.setSelected((this.data.img_wtrdp_perfoptions & 0x40) != 0);
				this.dsg_ck_wtrdp_enable_fontsmoothing.setSelected((this.data.img_wtrdp_perfoptions & 0x80) != 0);

				this.dsg_lst_wtrdp_printers.onCarry(true, this.data.dsg_wtrdp_printers);
				this.dsg_lst_wtrdp_remoteapps.onCarry(true, this.data.dsg_wtrdp_remoteapps);
			}

			this.img_lastsel_index = 0;
			this.setSelectedIndex(0);

			this.bldSrvLst.listenersEnabled = true;
			this.wtsSrvLst.listenersEnabled = true;
			listenersEnabled = true;

		} else {
			this.data.name = dsg_mtf_name.getText();
			this.data.function = this.getModeFunction();
			this.data.outAdapterAlias = (String)this.chIPOut.getSelectedItem();
			this.data.protocol = this.getProtocolName((String)this.chProtocol.getSelectedItem());
			this.data.img_timeout = Integer.parseInt(dsg_mtf_timeout.getText());
			this.data.bog_conn_to_other_srv = this.dsg_ck_connto_othsrv.isSelected();

			this.dsg_wt_prot_plugins.onCarry(load, this.data.dsg_sdho_lst);

			if(this.data.function == 0 || this.data.function == 12) {
				if("USER_DEFINED".equals(this.data.protocol))
					this.data.protocol = this.dsg_mtf_userdefprot.getText();

				if(this.data.function == 12)
					this.data.hostAddr = this.dsg_mtf_hostaddr_rail.getText();
				else this.data.hostAddr = this.dsg_mtf_hostaddr.getText();

				try {
					if(this.data.function == 12)
						this.data.hostPort = Integer.parseInt(dsg_mtf_hostport_rail.getText());
					else this.data.hostPort = Integer.parseInt(dsg_mtf_hostport.getText());
				} catch (Exception ds_e) { this.data.hostPort = -1; }

				this.data.bHCProxyAuth = this.cbHCProxyAuth.isSelected();
			}

			// WTS part
			this.data.wtsBrdCstMode = this.wtsSrvLst.rbBroadcast.isSelected();
			try { this.data.wtsBrdCstPort = Integer.parseInt(this.wtsSrvLst.dsg_mtf_brdport.getText()); }
			catch (NumberFormatException e) { this.data.wtsBrdCstPort = 4095; }
			this.data.wtsSrvrList.removeAllElements();
			this.wtsSrvLst.tblSrvList.onCarry(false, this.data.wtsSrvrList);

			// Blade part
			this.data.bldBrdCstMode = this.bldSrvLst.rbBroadcast.isSelected();
			try { this.data.bldBrdCstPort = Integer.parseInt(this.bldSrvLst.dsg_mtf_brdport.getText()); }
			catch (NumberFormatException e) { this.data.bldBrdCstPort = 5090; }
			this.data.bldSrvrList.removeAllElements();
			this.bldSrvLst.tblSrvList.onCarry(false, this.data.bldSrvrList);

			if(this.data.function == 4) {
				this.data.protocol = this.dsg_mtf_sdhprot.getText();
				this.data.custLibFName = this.dsg_mtf_sdhlibfn.getText();
				this.data.custConfSect = this.taSdhConfSect.getText().trim();
			}

			this.data.strg_ica_url = this.dsg_mtf_ica_url.getText();

			if(DlgWspConf.bog_blue) this.data.bog_usessl_identifier = this.dsg_ck_usessl_identifier.isSelected();
			this.data.bog_use_cs_ssl = this.dsg_ck_use_client_side_ssl.isSelected();
			this.data.bog_conn_round_robin = this.dsg_ck_conn_round_robin.isSelected();
			this.data.bog_dns_lookup_before_conn = this.dsg_ck_dns_lookup_before_conn.isSelected();
			this.data.bog_overwrite_nagle_def_beh = this.dsg_ck_overwrite_nagle_def_beh.isSelected();
			this.data.strg_dis_naegle_send_client = (String)this.dsg_cb_dis_naegle_send_client.getSelectedItem();
			this.data.strg_dis_naegle_send_server = (String)this.dsg_cb_dis_naegle_send_server.getSelectedItem();

			if(this.data.bog_vncbridge && this.data.function != 1) {
				this.data.strg_vncsrv_pw_plain = new String(this.dsg_tf_vncsrv_pw_plain.getPassword());
				this.data.bog_vncsrv_mapskeys = this.dsg_ck_vncsrv_mapskeys.isSelected();
				this.data.bog_vncsrv_mapscaps = this.dsg_ck_vncsrv_mapscaps.isSelected();
				this.data.bog_vncsrv_sharedflag = this.dsg_ck_vncsrv_sharedflag.isSelected();
				this.data.bog_vncsrv_uselclcursor = this.dsg_ck_vncsrv_uselclcursor.isSelected();
				this.data.bog_vncsrv_useclipbrd = this.dsg_ck_vncsrv_useclipbrd.isSelected();
			}

			if(this.data.bog_dash) {
				this.data.strg_dash_proxycfgtyp = (String)this.dsg_cb_dash_proxycfgtyp.getSelectedItem();
				if(this.getResString("\u0157").equals(this.data.strg_dash_proxycfgtyp))
					this.data.strg_dash_proxycfgtyp = "";
				this.data.strg_dash_proxy_cfg_dir = this.dsg_mtf_dash_proxy_cfg_dir.getText();
				try { this.data.img_send_err_msgs_lvl = Integer.parseInt(this.dsg_tf_send_err_msgs_lvl.getText()); }
				catch (Exception ds_e) { this.data.img_send_err_msgs_lvl = -1; }

				this.data.bog_dashvc_enable = this.dsg_ck_dashvc_enable.isSelected();
				this.data.strg_dashvc_service = (String)this.dsg_cb_dashvc_service.getSelectedItem();
				if(this.getResString("\u0157").equals(this.data.strg_dashvc_service))
					this.data.strg_dashvc_service = "";
				try { this.data.img_dashvc_maxfilesize = Integer.parseInt(this.dsg_tf_dashvc_maxfilesize.getText()); }
				catch (Exception ds_e) { this.data.img_dashvc_maxfilesize = -1; }
				this.data.img_dashvc_maxfilesizeunit = this.dsg_cb_dashvc_maxfilesize_unit.getSelectedIndex();
				this.data.bog_dashvc_filesfromclient = this.dsg_ck_dashvc_chkfilesfromclient.isSelected();
				this.data.bog_dashvc_filesfromserver = this.dsg_ck_dashvc_chkfilesfromserver.isSelected();
			}

			if(this.data.bog_webterm_rdp) {
				this.data.strg_wtrdp_sso = (String)this.dsg_cb_wtrdp_sso.getSelectedItem();

				boolean bol_none = this.dsg_cb_wtrdp_sso.getSelectedItem().equals("none");
				if(!bol_none && this.dsg_rbtn_wtrdp_sso_dom.isSelected())
					this.data.strg_wtrdp_sso_domain = this.dsg_mtf_wtrdp_domain.getText();
				else this.data.strg_wtrdp_sso_domain = "";
				this.data.bog_wtrdp_sso_wo_dom = !bol_none && this.dsg_rbtn_wtrdp_sso_wo_dom.isSelected();

				this.data.img_wtrdp_complvl = (this.dsg_ck_wtrdp_rdpcomplvl.isSelected()) ? 1 : 0;
				this.data.img_wtrdp_wscomplvl = (this.dsg_ck_wtrdp_wscomplvl.isSelected()) ? 1 : 0;
				this.data.img_wtrdp_defkyblay = this.m_get_wtrdp_kyblay((String)this.dsg_cb_wtrdp_defkyblay.getSelectedItem());
				this.data.img_wtrdp_secflgs = this.dsg_cb_wtrdp_rdpsecflgs.getSelectedIndex();

				if(this.dsg_ck_wtrdp_usessldef.isSelected()) {
					this.data.strg_wtrdp_sslconffile = "../sslsettings/hclient.cfg";
					this.data.strg_wtrdp_sslcertdbfile = "../sslsettings/hclient.cdb";
					this.data.strg_wtrdp_sslpwfile = "../sslsettings/hclient.pwd";
				}
				else {
					this.data.strg_wtrdp_sslconffile = this.dsg_mtf_wtrdp_sslconffile.getText();
					this.data.strg_wtrdp_sslcertdbfile = this.dsg_mtf_wtrdp_sslcertfile.getText();
					this.data.strg_wtrdp_sslpwfile = this.dsg_mtf_wtrdp_sslpwfile.getText();
				}

				// Performance Options
				this.data.img_wtrdp_perfoptions = 0;
				if(this.dsg_ck_wtrdp_disable_wallpaper.isSelected())
					this.data.img_wtrdp_perfoptions |= 1;
				if(this.dsg_ck_wtrdp_disable_fullwindrag.isSelected())
					this.data.img_wtrdp_perfoptions |= 2;
				if(this.dsg_ck_wtrdp_disable_menuanimations.isSelected())
					this.data.img_wtrdp_perfoptions |= 4;
				if(this.dsg_ck_wtrdp_disable_themes.isSelected())
                    this.data.img_wtrdp_perfoptions |= 8;
				if(this.dsg_ck_wtrdp_disable_cursorshadows.isSelected())
					this.data.img_wtrdp_perfoptions |= 0x20;
				if(this.dsg_ck_wtrdp_disable_cursorblinking.isSelected())
					this.data.img_wtrdp_perfoptions |= 0x40;
				if(this.dsg_ck_wtrdp_enable_fontsmoothing.isSelected())
					this.data.img_wtrdp_perfoptions |= 0x80;

				this.dsg_lst_wtrdp_printers.onCarry(false, this.data.dsg_wtrdp_printers);

				// RemoteApp (RAIL) mode
				if(this.data.function == 12) {
					this.data.strg_start_mode = "RAIL";
					this.dsg_lst_wtrdp_remoteapps.onCarry(false, this.data.dsg_wtrdp_remoteapps);
				}
				else this.data.strg_start_mode = null;
			}

			if(this.bog_name_mod) {
				this.parentDlg.m_sort_tnode(this.srvLstMemNode);
				this.bog_name_mod = false;
			}
		}
	}

	// Prove fields of all relevant tabs
	//**********************************
	public boolean prove() {

		if(proveTab(0)) {
			if(this.data.bog_vncbridge && this.getModeFunction() != 1) {
				if(proveTab(2)) return true;
			} else if(this.data.bog_dash) {
				if(proveTab(2)) return true;
			} else if(this.data.bog_webterm_rdp) {
				if(proveTab(2)) return true;
			} else return true;
		}

		return false;
	}

	// proveTab ()
	//************
	public boolean proveTab(int index) {

		try {

			if(index == 0) {

				JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);

				// Name already exists?
				DefaultMutableTreeNode srvLstMemNodeParent = (DefaultMutableTreeNode)this.srvLstMemNode.getParent();
				String str_srvlstmem_name = this.dsg_mtf_name.getText();
				if(Helper.isNameDuplicateInNode(str_srvlstmem_name, srvLstMemNodeParent)) {
					throw new ProveException(CHM.msgFormat(getResString("\u0118"),
                                                           new String[]{getResString("\u00d0"), str_srvlstmem_name} ),
                                             this.dsg_mtf_name.dsg_tf_mandatory);
				}

				DefaultMutableTreeNode grand_grand_parent = (DefaultMutableTreeNode)srvLstMemNodeParent.getParent().getParent();
				if(Helper.isNameDuplicateInNode_GrandGrandParent(str_srvlstmem_name, grand_grand_parent)) {
					throw new ProveException(CHM.msgFormat(getResString("\u0118"),
                                                           new String[]{getResString("\u00d0"), str_srvlstmem_name} ),
                                             this.dsg_mtf_name.dsg_tf_mandatory);
				}

				if(this.getModeFunction() == -1)
					throw new ProveException(getResString("\u0117"), this.chModus);

				// Compare to compchklst name
				if(this.parentDlg.dsg_compchklst_tnode != null) {
					SchCompChkLst ds_sch_ccl = (SchCompChkLst)this.parentDlg.dsg_compchklst_tnode.getUserObject();
					if(str_srvlstmem_name.equalsIgnoreCase(ds_sch_ccl.m_get_srvlstmem_name()))
						throw new ProveException(CHM.msgFormat(getResString("\u0118"),
							new String[] { getResString("\u00d0"), str_srvlstmem_name }),
                                                 this.dsg_mtf_name.dsg_tf_mandatory);
				}

				// Compare to internal iws name
				if(this.parentDlg.dsg_ext_iws_tnode != null) {

					SchIWS ds_sch_iws = (SchIWS)this.parentDlg.dsg_ext_iws_tnode.getUserObject();
					if(str_srvlstmem_name.equalsIgnoreCase(ds_sch_iws.m_get_srvlstmem_name()))
						throw new ProveException(CHM.msgFormat(getResString("\u0118"),
							new String[] { getResString("\u00d0"), str_srvlstmem_name }),
                                                 this.dsg_mtf_name.dsg_tf_mandatory);
				}

				// Compare to ppp extensions names
				if(this.parentDlg.dsg_ext_pppt_tnode != null) {
					for(int im_c = 0; im_c < this.parentDlg.dsg_ext_pppt_tnode.getChildCount(); im_c++) {
						DefaultMutableTreeNode ds_pppt_tnode = (DefaultMutableTreeNode)this.parentDlg.dsg_ext_pppt_tnode.getChildAt(im_c);
						SchExtensions ds_sch_pppt = (SchExtensions)ds_pppt_tnode.getUserObject();
						if(str_srvlstmem_name.equalsIgnoreCase(ds_sch_pppt.m_get_srvlstmem_name()))
							throw new ProveException(CHM.msgFormat(getResString("\u0118"),
								new String[] { getResString("\u00d0"), str_srvlstmem_name }),
                                                     this.dsg_mtf_name.dsg_tf_mandatory);
					}
				}

				// Compare to sstp extensions names
				if(this.parentDlg.dsg_ext_sstp_tnode != null) {
					for(int im_c = 0; im_c < this.parentDlg.dsg_ext_sstp_tnode.getChildCount(); im_c++) {
						DefaultMutableTreeNode ds_sstp_tnode = (DefaultMutableTreeNode)this.parentDlg.dsg_ext_sstp_tnode.getChildAt(im_c);
						SchExtensions ds_sch_sstp = (SchExtensions)ds_sstp_tnode.getUserObject();
						if(str_srvlstmem_name.equalsIgnoreCase(ds_sch_sstp.m_get_srvlstmem_name()))
							throw new ProveException(CHM.msgFormat(getResString("\u0118"),
								new String[] { getResString("\u00d0"), str_srvlstmem_name }), 
                                                     this.dsg_mtf_name.dsg_tf_mandatory);
					}
				}

				// Compare to socks extension names
				if(this.parentDlg.dsg_ext_socks_tnode != null) {
					SchExtensions ds_sch_exts = (SchExtensions)this.parentDlg.dsg_ext_socks_tnode.getUserObject();
					if(str_srvlstmem_name.equalsIgnoreCase(ds_sch_exts.m_get_srvlstmem_name()))
						throw new ProveException(CHM.msgFormat(getResString("\u0118"),
							new String[] { getResString("\u00d0"), str_srvlstmem_name }), 
                                                 this.dsg_mtf_name.dsg_tf_mandatory);
				}

				// Compare to hobphone extension name
				if(this.parentDlg.dsg_ext_hobphone_tnode != null) {
					SchExtensions ds_sch_exts = (SchExtensions)this.parentDlg.dsg_ext_hobphone_tnode.getUserObject();
					if(str_srvlstmem_name.equalsIgnoreCase(ds_sch_exts.m_get_srvlstmem_name()))
						throw new ProveException(CHM.msgFormat(getResString("\u0118"),
							new String[] { getResString("\u00d0"), str_srvlstmem_name }), 
                                                 this.dsg_mtf_name.dsg_tf_mandatory);
				}

				// Compare to dod extension name
				if(this.parentDlg.dsg_ext_dod_tnode != null) {
					SchExtensions ds_sch_exts = (SchExtensions)this.parentDlg.dsg_ext_dod_tnode.getUserObject();
					if(str_srvlstmem_name.equalsIgnoreCase(ds_sch_exts.m_get_srvlstmem_name()))
						throw new ProveException(CHM.msgFormat(getResString("\u0118"),
							new String[] { getResString("\u00d0"), str_srvlstmem_name }), 
                                                 this.dsg_mtf_name.dsg_tf_mandatory);
				}

				// Compare to Email Auth name
				if(str_srvlstmem_name.equalsIgnoreCase(this.parentDlg.strg_ealdap_srvlstmem_name))
					throw new ProveException(CHM.msgFormat(getResString("\u01d6"), new String[] { str_srvlstmem_name }),
                                             this.dsg_mtf_name.dsg_tf_mandatory);
				// Compare to Kerberos Auth name
				if(str_srvlstmem_name.equalsIgnoreCase(this.parentDlg.strg_kerberos_srvlstmem_name))
					throw new ProveException(CHM.msgFormat(getResString("\u01d6"), new String[] { str_srvlstmem_name }),
                                             this.dsg_mtf_name.dsg_tf_mandatory);
				// Compare to Client Config Provider name
				if(str_srvlstmem_name.equalsIgnoreCase(this.parentDlg.strg_clientcfgprov_srvlstmem_name))
					throw new ProveException(CHM.msgFormat(getResString("\u01d6"), new String[] { str_srvlstmem_name }),
                                             this.dsg_mtf_name.dsg_tf_mandatory);
				// Compare to IWS admin port name
				if(str_srvlstmem_name.equalsIgnoreCase(this.parentDlg.strg_adminiws_srvlstmem_name))
					throw new ProveException(CHM.msgFormat(getResString("\u01d6"), new String[] { str_srvlstmem_name }),
                                             this.dsg_mtf_name.dsg_tf_mandatory);

				// Compare to webterm extension names
				if(this.parentDlg.dsg_ext_webterm_te_tnode != null) {
					SchExtensions ds_sch_exts = (SchExtensions)this.parentDlg.dsg_ext_webterm_te_tnode.getUserObject();
					if(str_srvlstmem_name.equalsIgnoreCase(ds_sch_exts.m_get_srvlstmem_name()))
						throw new ProveException(CHM.msgFormat(getResString("\u0118"),
							new String[] { getResString("\u00d0"), str_srvlstmem_name }), 
                                                 this.dsg_mtf_name.dsg_tf_mandatory);
				}

				String protName = this.getProtocolName((String)this.chProtocol.getSelectedItem());

				switch (this.getModeFunction()) {
					case 0:
						JProveAid.proveIntFld(dsg_mtf_timeout.dsg_tf_mandatory, 0, 86400, true);

						if("USER_DEFINED".equals(protName)) {
							JProveAid.proveStrFld(this.dsg_mtf_userdefprot.dsg_tf_mandatory, 1, 260, true);

							// Check whether the user entered one of the reserved protocol names
							boolean bo_resprot = false;
							String ds_userdefprot = this.dsg_mtf_userdefprot.getText();

							if("COMPL_CHECK".equalsIgnoreCase(ds_userdefprot)
							   || "HTTP".equalsIgnoreCase(ds_userdefprot)
							   || "HOB-PPP-T1".equalsIgnoreCase(ds_userdefprot)
							   || "SSTP".equalsIgnoreCase(ds_userdefprot)
							   || "SOCKS".equalsIgnoreCase(ds_userdefprot)
							   || "HOB-VOIP-1".equalsIgnoreCase(ds_userdefprot)
							   || "HOB-KRB5TS1".equalsIgnoreCase(ds_userdefprot)
							   || "HOBEA".equalsIgnoreCase(ds_userdefprot)
							   || "HOB-KRB5TS1".equalsIgnoreCase(ds_userdefprot)) {
								bo_resprot = true;
							}

							if(!bo_resprot) {
								for(int im_i = 0; im_i < this.protPorts.length; im_i++) {
									if(ds_userdefprot.equalsIgnoreCase(this.protPorts[im_i][0])) {
										bo_resprot = true;
										break;
									}
								}
							}
							if(bo_resprot) {
								this.dsg_mtf_userdefprot.dsg_tf_mandatory.setBorder(JTFHandler.MANDATORY_BORDER);
								throw new ProveException(CHM.msgFormat(getResString("\u0194"),
									new String[] { ds_userdefprot }), this.dsg_mtf_userdefprot.dsg_tf_mandatory);
							}
						}

						boolean bo_prove_addr = !this.data.bog_dash, bo_prove_port = !this.data.bog_dash;
						if(bo_prove_addr)
							JProveAid.proveDnsFld(dsg_mtf_hostaddr.dsg_tf_mandatory, true, false);
						if(bo_prove_port)
							JProveAid.proveIntFld(dsg_mtf_hostport.dsg_tf_mandatory, 1, 65535, true);
						return true;

					case 1:
						if(!this.data.bog_vncbridge)
							JProveAid.proveIntFld(dsg_mtf_timeout.dsg_tf_mandatory, 0, 86400, true);
						return true;
						
					case 2:
						// wts
						if(this.wtsSrvLst.prove() == false) {
							this.setSelectedIndex(index);
							return false;
						}
						return true;

					case 3:
						// Blade
						if(!DlgWspConf.bog_green && !DlgWspConf.bog_netaccess) {
							if(this.bldSrvLst.prove() == false) {
								this.setSelectedIndex(index);
								return false;
							}
						}

						return true;

					case 4:
						// sdh
						JProveAid.proveStrFld(dsg_mtf_sdhprot.dsg_tf_mandatory, 1, 260, true);
						JProveAid.proveStrFld(dsg_mtf_sdhlibfn.dsg_tf_mandatory, 1, 260, true);
						JProveAid.proveXMLFld(this.taSdhConfSect, true);
						return true;

					case 5:
						// ica
						JProveAid.proveUrlFld(dsg_mtf_ica_url.dsg_tf_mandatory, true);
						return true;

					case 12:
						// RAIL
						JProveAid.proveIntFld(dsg_mtf_timeout.dsg_tf_mandatory, 0, 86400, true);
						JProveAid.proveDnsFld(dsg_mtf_hostaddr_rail.dsg_tf_mandatory, true, false);
						JProveAid.proveIntFld(dsg_mtf_hostport_rail.dsg_tf_mandatory, 1, 65535, true);
						return true;

					default:
						return true;
				}
			}
			else {
				if(index == 2 && this.data.bog_vncbridge) {
					if(this.getModeFunction() != 1)
						JProveAid.proveStrFld(this.dsg_tf_vncsrv_pw_plain, 0, 260, true);
				}
				else if(index == 2 && this.data.bog_dash) {
					JProveAid.proveStrFld(this.dsg_mtf_dash_proxy_cfg_dir.dsg_tf_mandatory, 1, 260, true);
				}
				else if(index == 2 && this.data.bog_webterm_rdp) {
					JProveAid.proveStrFld(this.dsg_mtf_wtrdp_sslconffile.dsg_tf_mandatory, 1, 260, true);
					JProveAid.proveStrFld(this.dsg_mtf_wtrdp_sslcertfile.dsg_tf_mandatory, 1, 260, true);
					JProveAid.proveStrFld(this.dsg_mtf_wtrdp_sslpwfile.dsg_tf_mandatory, 1, 260, true);
					if(this.dsg_rbtn_wtrdp_sso_dom.isSelected())
						JProveAid.proveStrFld(this.dsg_mtf_wtrdp_domain.dsg_tf_mandatory, 1, 260, true);
				}
				return true;
			}
		} catch (ProveException pe) {
			String msg = pe.getMessage();
			if(msg != null && msg.length() > 0)
				JOptionPane.showMessageDialog(this.parentDlg, msg, this.parentDlg.getTitle(), JOptionPane.ERROR_MESSAGE);
			this.setSelectedIndex(index);
			Helper.setJCompFocus((JComponent)pe.getSrc());
			return false;
		}
	}

	// onGreyComps ()
	//***************
	public void onGreyComps() {
		listenersEnabled = false;

		int im_idx = this.getSelectedIndex();

		if(im_idx == 0) {
			// Service Configuration
			this.greySrvConf();
		}
		else if(im_idx == 1) {
			// Expert Options
			this.m_grey_exp_opts();
		}
		else if(this.data.bog_dash && im_idx == 2) {
			// "DASH" grey Virus Scanning Services
			this.m_grey_dashvc();
		}
		else if(this.data.bog_webterm_rdp && im_idx == 2) {
			// WT RDP Settings
			this.m_grey_wt_settings();
		}
		else if(this.data.bog_webterm_rdp && im_idx == 4) {
			this.dsg_lst_wtrdp_printers.onGreyComps();
		}

		listenersEnabled = true;
	}

	// greySrvConf
	//***********
	private void greySrvConf() {

		for(int im_i = this.getTabCount() - 1; im_i > 0; im_i--)
			this.removeTabAt(im_i);

		int modus = this.getModeFunction();
		DefaultMutableTreeNode ds_trgt_tnode = (DefaultMutableTreeNode)this.srvLstMemNode.getParent().getParent();
		Scheme ds_trgt_sch = (Scheme)ds_trgt_tnode.getUserObject();

		this.lblUseEtherIPOut.setEnabled(modus != 5);
		this.chIPOut.setEnabled(modus != 5);

		String protName = this.getProtocolName((String)this.chProtocol.getSelectedItem());
		boolean bo_disable_when_used_in_others_trgt = "WebSocket".equals(protName)
													  && !this.data.bog_webterm_rdp;
		this.lblModus.setEnabled(ds_trgt_sch.type != 15 || !bo_disable_when_used_in_others_trgt);
		this.chModus.setEnabled(ds_trgt_sch.type != 15 || !bo_disable_when_used_in_others_trgt);

		boolean bEnableProtFlds_mode = (modus == 0 || modus == 2 ||
									    modus == 3 && !DlgWspConf.bog_green && !DlgWspConf.bog_netaccess);
		boolean bEnableProtFlds_trgt = (ds_trgt_sch.type == 7 || ds_trgt_sch.type == 12 ||
										ds_trgt_sch.type == 15 && !"HL-DASH".equals(protName) &&
                                        !"WebSocket".equals(protName));

		this.lblProtocol.setEnabled(bEnableProtFlds_mode && bEnableProtFlds_trgt);
		this.chProtocol.setEnabled(bEnableProtFlds_mode && bEnableProtFlds_trgt);

		this.dsg_lbl_timeout.setEnabled(false);
		this.dsg_mtf_timeout.setEnabled(false);

		Helper.m_enable_comp_with_bubble(this.dsg_ck_connto_othsrv, modus != 5);

		JPanel ds_pnl_srvconf = (JPanel)this.getComponentAt(0);
		if(ds_pnl_srvconf != null && ds_pnl_srvconf.getComponentCount() > 0) {
            ds_pnl_srvconf.remove(this.dsg_wt_prot_plugins);

			int im_comp_cnt = ds_pnl_srvconf.getComponentCount();
			if(im_comp_cnt > 0) {
                if(DlgWspConf.bog_blue) {
                    if(ds_trgt_sch.type == 7 || this.data.bog_rdp) {
						GridBagConstraints ds_gbc = new GridBagConstraints();
						ds_gbc.weightx = 1.0;
						ds_gbc.weighty = 1.0;
						ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
						ds_gbc.gridheight = 1;
						ds_gbc.fill = GridBagConstraints.BOTH;
						ds_gbc.insets = new Insets(12, 7, 0, 7);
						ds_pnl_srvconf.add(this.dsg_wt_prot_plugins, ds_gbc, im_comp_cnt - 1);

						this.dsg_wt_prot_plugins.setEnabled(this.parentDlg.m_get_rdphook_schnames().length > 0);
						this.dsg_wt_prot_plugins.onGreyComps();
                    }
                }
			}
        }

		switch (modus) {
			case 12:
				this.dsg_lbl_timeout.setEnabled(true);
				this.dsg_mtf_timeout.setEnabled(true);

				this.dsg_lbl_hostaddr.setEnabled(!this.data.bog_dash);
				this.dsg_mtf_hostaddr_rail.setEnabled(!this.data.bog_dash);
				this.dsg_lbl_hostport.setEnabled(!this.data.bog_dash);
				this.dsg_mtf_hostport_rail.setEnabled(!this.data.bog_dash);

				this.dsg_lst_wtrdp_remoteapps.onGreyComps();
				break;
				
			case 0:
				// Grey dependant Components
				//**************************
				this.dsg_lbl_timeout.setEnabled(true);
				this.dsg_mtf_timeout.setEnabled(true);

				JPanel tmpPnl = (JPanel)this.modeSettingsPnl.getComponent(0);
				tmpPnl.remove(this.lbUserDefProt);
				tmpPnl.remove(this.dsg_mtf_userdefprot);
				tmpPnl.remove(this.cbHCProxyAuth);

				GridBagConstraints gbc = new GridBagConstraints();

				// Add only the component to place (Attention to the method arguments order)
				if("VT".equals(protName) || "HOBY".equals(protName) || "HP700".equals(protName)) {
					gbc = new GridBagConstraints();
					gbc.weightx = 1.0;
					gbc.weighty = 0.0;
					gbc.gridwidth = GridBagConstraints.REMAINDER;
					gbc.gridheight = 1;
					gbc.fill = GridBagConstraints.HORIZONTAL;
					gbc.insets = new Insets(20, 7, 0, 10);
					gbc.anchor = GridBagConstraints.NORTH;
					tmpPnl.add(this.cbHCProxyAuth, gbc, 0);
				}
				else {
					if("USER_DEFINED".equals(protName)) {
						gbc = new GridBagConstraints();
						gbc.weightx = 0.0;
						gbc.weighty = 0.0;
						gbc.gridwidth = 1;
						gbc.gridheight = 1;
						gbc.fill = GridBagConstraints.HORIZONTAL;
						gbc.insets = new Insets(20, 10, 0, 5);
						tmpPnl.add(this.lbUserDefProt, gbc, 0);

						gbc.weightx = 1.0;
						gbc.gridwidth = GridBagConstraints.REMAINDER;
						gbc.insets = new Insets(20, 5, 0, 10);
						tmpPnl.add(this.dsg_mtf_userdefprot, gbc, 1);
					}
				}

				this.dsg_lbl_hostaddr.setEnabled(!this.data.bog_dash);
				this.dsg_mtf_hostaddr.setEnabled(!this.data.bog_dash);
				this.dsg_lbl_hostport.setEnabled(!this.data.bog_dash);
				this.dsg_mtf_hostport.setEnabled(!this.data.bog_dash);
				break;

			case 1:
				this.dsg_lbl_timeout.setEnabled(!this.data.bog_vncbridge);
				this.dsg_mtf_timeout.setEnabled(!this.data.bog_vncbridge);
				break;

			case 2:
				this.wtsSrvLst.onGreyComps();
				break;

			case 3:
				if(!DlgWspConf.bog_green && !DlgWspConf.bog_netaccess)
					this.bldSrvLst.onGreyComps();
				break;

			default:
				break;
		}

		String cardLayoutLabel = Integer.toString(modus);
		this.modeCardLayout.show(this.modeSettingsPnl, cardLayoutLabel);

		if(modus != 5)
			this.addTab(this.getResString("\u018e"), dsg_pnl_expert_opt);

		if(this.data.bog_vncbridge && modus != 1)
			this.addTab(this.getResString("\u02f3"), this.dsg_pnl_static_vncsrv);
		else if(this.data.bog_dash) {
			this.dsg_pnl_dash_settings_vss_parent.remove(this.dsg_pnl_dash_settings_vss);
			GridBagConstraints ds_gbc = new GridBagConstraints();
			ds_gbc.weightx = 1.0;
			ds_gbc.weighty = 1.0;
			ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
			ds_gbc.gridheight = GridBagConstraints.REMAINDER;
			ds_gbc.fill = GridBagConstraints.HORIZONTAL;
			ds_gbc.insets = new Insets(0, 0, 0, 0);
			if(DlgWspConf.bog_blue) this.dsg_pnl_dash_settings_vss_parent.add(this.dsg_pnl_dash_settings_vss, ds_gbc);
			if(!DlgWspConf.bog_netaccess) this.addTab(this.getResString("\u0111"), this.dsg_pnl_dash_settings);
		} else if(this.data.bog_webterm_rdp) {
			this.addTab(this.getResString("\u0111"), this.dsg_pnl_wtrdp_settings);
			this.addTab("Performance Options", this.dsg_pnl_wtrdp_perfoptions);
			this.addTab("Printers", this.dsg_pnl_wtrdp_printers);
		}

		repaint();
	}

	// m_grey_exp_opts
	//****************
	private void m_grey_exp_opts() {

		int modus = this.getModeFunction();
		DefaultMutableTreeNode ds_trgt_tnode = (DefaultMutableTreeNode)this.srvLstMemNode.getParent().getParent();
		Scheme ds_trgt_sch = (Scheme)ds_trgt_tnode.getUserObject();

		if(DlgWspConf.bog_blue) this.dsg_ck_usessl_identifier.setEnabled(modus != 5);
		this.dsg_ck_use_client_side_ssl.setEnabled(!this.data.bog_dash && !this.data.bog_webterm_rdp &&
												   !this.data.bog_rdp && ds_trgt_sch.type != 7);
		this.dsg_ck_conn_round_robin.setEnabled(!this.data.bog_dash);
		this.dsg_ck_dns_lookup_before_conn.setEnabled(!this.data.bog_dash);
		this.dsg_cb_dis_naegle_send_client.setEnabled(this.dsg_ck_overwrite_nagle_def_beh.isSelected());
		this.dsg_cb_dis_naegle_send_server.setEnabled(this.dsg_ck_overwrite_nagle_def_beh.isSelected());
	}

	// m_grey_dashvc ()
	//*****************
	private void m_grey_dashvc() {
		boolean bo_enable = this.dsg_ck_dashvc_enable.isSelected();
		this.dsg_lbl_dashvc_service.setEnabled(bo_enable);
		this.dsg_cb_dashvc_service.setEnabled(bo_enable);
		this.dsg_lbl_dashvc_maxfilesize.setEnabled(bo_enable);
		this.dsg_tf_dashvc_maxfilesize.setEnabled(bo_enable);
		this.dsg_cb_dashvc_maxfilesize_unit.setEnabled(bo_enable);
		this.dsg_ck_dashvc_chkfilesfromclient.setEnabled(bo_enable);
		this.dsg_ck_dashvc_chkfilesfromserver.setEnabled(bo_enable);
	}

	// m_grey_wt_settings ()
	//**********************
	private void m_grey_wt_settings() {

		boolean bol_userdpsec = this.dsg_cb_wtrdp_rdpsecflgs.getSelectedIndex() == 0;
		boolean bol_usessldef = this.dsg_ck_wtrdp_usessldef.isSelected();
		boolean bol_not_usesso = this.dsg_cb_wtrdp_sso.getSelectedItem().equals("none");

		if(bol_usessldef) {
			this.dsg_mtf_wtrdp_sslconffile.setText("../sslsettings/hclient.cfg");
			this.dsg_mtf_wtrdp_sslcertfile.setText("../sslsettings/hclient.cdb");
			this.dsg_mtf_wtrdp_sslpwfile.setText("../sslsettings/hclient.pwd");
		}

		this.dsg_rbtn_wtrdp_curusrses.setEnabled(!bol_not_usesso);
		this.dsg_rbtn_wtrdp_sso_wo_dom.setEnabled(!bol_not_usesso);
		this.dsg_rbtn_wtrdp_sso_dom.setEnabled(!bol_not_usesso);
		boolean bol_sso_dom = this.dsg_rbtn_wtrdp_sso_dom.isSelected();
		this.dsg_mtf_wtrdp_domain.setEnabled(!bol_not_usesso && bol_sso_dom);

		this.dsg_ck_wtrdp_usessldef.setEnabled(!bol_userdpsec);
		this.dsg_lbl_wtrdp_sslconffile.setEnabled(!bol_userdpsec && !bol_usessldef);
		this.dsg_mtf_wtrdp_sslconffile.setEnabled(!bol_userdpsec && !bol_usessldef);
		this.dsg_btn_wtrdp_brwssslconf.setEnabled(!bol_userdpsec && !bol_usessldef);
		this.dsg_lbl_wtrdp_sslcertfile.setEnabled(!bol_userdpsec && !bol_usessldef);
		this.dsg_mtf_wtrdp_sslcertfile.setEnabled(!bol_userdpsec && !bol_usessldef);
		this.dsg_btn_wtrdp_brwssslcert.setEnabled(!bol_userdpsec && !bol_usessldef);
		this.dsg_lbl_wtrdp_sslpwfile.setEnabled(!bol_userdpsec && !bol_usessldef);
		this.dsg_mtf_wtrdp_sslpwfile.setEnabled(!bol_userdpsec && !bol_usessldef);
		this.dsg_btn_wtrdp_brwssslpw.setEnabled(!bol_userdpsec && !bol_usessldef);
	}

	// Method handles Callback mechanism to enable Save-Button in parent Dialog
	//*************************************************************************
	public void setDirty(boolean dirty) { parentDlg.setDirty(dirty); }

	public Object[] onWSPTblGetColCont(Object ds_info, int im_type) {

		if(im_type == 1) {
			return new Object[] { ds_info };
		}
		else if(im_type == 2) {
			WTRDPPrintInfo ds_prt_info = (WTRDPPrintInfo)ds_info;

			String strl_req_timeout = "";

			try {
				if(ds_prt_info.img_requesttimeout >= 0)
					strl_req_timeout = Integer.toString(ds_prt_info.img_requesttimeout);
			} catch (Exception e) { strl_req_timeout = ""; }

			return new Object[] {
				ds_prt_info,
				ds_prt_info.colContent2,
				ds_prt_info.strg_filename,
				ds_prt_info.strg_mimetype,
				strl_req_timeout,
				(ds_prt_info.bog_default) ? "YES" : "NO",
			};
		}
		else if(im_type == 3) {
			WTRDPRailInfo ds_remoteapp_info = (WTRDPRailInfo)ds_info;

			return new Object[] {
				ds_remoteapp_info,
				ds_remoteapp_info.dsd_rail_working_dir,
				ds_remoteapp_info.strg_rail_args,
				ds_remoteapp_info.int_rail_flags
			};
		}

		return null;
	}

	public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add, int im_type, Object[] ds_params) {

		if(im_type == 1) {
			ArrayList<String> ds_sdho_type_toadd = new ArrayList<String>();
			ds_sdho_type_toadd.add("\u03cc");

			DlgAddSDHO ds_dlg = new DlgAddSDHO(this.parentDlg, ds_jtbl, bo_add, ds_sdho_type_toadd);
			AHM.centerComponent(ds_dlg);
			ds_dlg.setVisible(true);

			if(ds_dlg.bog_data_add_edit) {
				this.setDirty(true);
				return true;
			}
		}
		else if(im_type == 2) {
			Element ds_sdh_elem = XmlHlp.assertElemPresence("server-data-hook", this.data.dsg_srvlstmem_elem);
			Element ds_cfgsect_elem = XmlHlp.assertElemPresence("configuration-section", ds_sdh_elem);

			DlgAddWTRDPPrinter ds_dlg = new DlgAddWTRDPPrinter(this, ds_jtbl, bo_add, ds_cfgsect_elem);
			AHM.centerComponent(ds_dlg);
			ds_dlg.setVisible(true);

			if(ds_dlg.bog_data_added_changed) {
				this.setDirty(true);
				return true;
			}
		}
		else if(im_type == 3) {
			Element ds_sdh_elem = XmlHlp.assertElemPresence("server-data-hook", this.data.dsg_srvlstmem_elem);
			Element ds_cfgsect_elem = XmlHlp.assertElemPresence("configuration-section", ds_sdh_elem);

			DlgAddWTRDPRemoteApp ds_dlg = new DlgAddWTRDPRemoteApp(this, ds_jtbl, bo_add, ds_cfgsect_elem);
			AHM.centerComponent(ds_dlg);
			ds_dlg.setVisible(true);

			if(ds_dlg.bog_data_added_changed_rail) {
				this.setDirty(true);
				return true;
			}
		}

		return false;
	}

	public boolean onWSPTblBrowse(JTable ds_tbl, int im_type, Object[] ds_params) { return false; }

	public boolean onWSPTblDelete(int im_type, Object[] ds_params) { return true; }

	// makeSrvConfPnl ()
	//******************
	private JPanel makeSrvConfPnl () {

		GridBagConstraints gbc = new GridBagConstraints();
		JPanel pnlSrvConf = new JPanel(new GridBagLayout());

		// Name
		//*****
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(20, 12, 0, 5);
		pnlSrvConf.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")), gbc);

		dsg_mtf_name = new MandatoryTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 5, 0, 12);
		pnlSrvConf.add(dsg_mtf_name, gbc);

		// Modus
		//******
		lblModus = new JLabel(getResString("\u00d1") + ':');
		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(10, 12, 0, 5);
		pnlSrvConf.add(lblModus, gbc);

		chModus = new JComboBox();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 5, 0, 12);
		pnlSrvConf.add(chModus, gbc);

		// Ethernetdevice Out
		//*******************
		lblUseEtherIPOut = new JLabel(getResString("\u030f") + ':');
		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(10, 12, 0, 5);
		pnlSrvConf.add(lblUseEtherIPOut, gbc);

		chIPOut = new JComboBox();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 5, 0, 12);
		pnlSrvConf.add(chIPOut, gbc);

		// Protocol
		//*********
		lblProtocol = new JLabel(getResString("\u0190") + ':');
		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(10, 12, 0, 5);
		pnlSrvConf.add(lblProtocol, gbc);

		chProtocol = new JComboBox();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 5, 0, 12);
		pnlSrvConf.add(chProtocol, gbc);

		// Timeout
		//********
		dsg_lbl_timeout = Helper.m_get_mandatory_lbl(getResString("\u00d3") + getResString("\u00d4"));
		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(10, 12, 0, 5);
		pnlSrvConf.add(dsg_lbl_timeout, gbc);

		dsg_mtf_timeout = new MandatoryTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 5, 0, 12);
		pnlSrvConf.add(dsg_mtf_timeout, gbc);

		// Connect only to other server CBox
		//**********************************
		dsg_ck_connto_othsrv = new JCheckBox(getResString("\u0398"));
		JComponent ds_ck_connto_othsrv_buble = Helper.m_add_comp_with_bubble(this.parentDlg, this.dsg_ck_connto_othsrv, "", 20);
		gbc.insets = new Insets(10, 9, 0, 10);
		pnlSrvConf.add(ds_ck_connto_othsrv_buble, gbc);

		// WSP Tbl for protocol plugins
		this.dsg_wt_prot_plugins = new WSPTbl(this, 1, "",
											  new String[] { getResString("\u0393") }, false, false, true, false, true, null);

		// Mode Specific (Card Layout) Settings
		//*************************************
		modeCardLayout = new CardLayout();
		modeSettingsPnl = new JPanel(modeCardLayout);
		gbc.weighty = 1.0;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(12, 11, 10, 10);
		pnlSrvConf.add(modeSettingsPnl, gbc);
		
		// Directed gateway setup
		//***********************
		modeSettingsPnl.add(makeDirGwayPnl(), Integer.toString(0));
		// Dynamic gateway setup
		//**********************
		modeSettingsPnl.add(makeDynGwayPnl(), Integer.toString(1));
		// Load balancing setup
		//*********************
		modeSettingsPnl.add(makeWtsPnl(), Integer.toString(2));
		// Blade setup
		//************
		modeSettingsPnl.add(makeBldPnl(), Integer.toString(3));
		// SDH setup
		//**********
		modeSettingsPnl.add(makeSdhPnl(),Integer.toString(4));
		// ICA settings pnl
		//*****************
		modeSettingsPnl.add(m_make_ica_pnl(), Integer.toString(5));
		// DOD setup
		//**********
		modeSettingsPnl.add(m_make_dod_pnl(), Integer.toString(6));
		// RAIL setup
		//***********
		modeSettingsPnl.add(m_makeRailPnl(), Integer.toString(12));
		
		// Register Fields to JTFHandler for character restriction
		//********************************************************
		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		JTFHandler.register(dsg_mtf_timeout.dsg_tf_mandatory, 65, 5);

		// Add KeyListener
		//****************
		dsg_mtf_name.addKeyListener(this);
		chModus.addItemListener(this);
		chIPOut.addItemListener(this);
		chProtocol.addItemListener(this);
		dsg_mtf_timeout.addKeyListener(this);
		dsg_ck_connto_othsrv.addItemListener(this);

		return pnlSrvConf;
	}

	// m_make_expert_options
	//**********************
	private JPanel m_make_expert_options () {

		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl_expert_opt = new JPanel(new GridBagLayout());

		// Use SSL Identifier
		//*******************
		this.dsg_ck_usessl_identifier = new JCheckBox(this.getResString("\u030e"));
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(20, 8, 0, 10);
		if(DlgWspConf.bog_blue) ds_pnl_expert_opt.add(this.dsg_ck_usessl_identifier, ds_gbc);

		// Client Side SSL
		//****************
		this.dsg_ck_use_client_side_ssl = new JCheckBox(this.getResString("\u0397"));
		ds_gbc.insets = new Insets(15, 8, 0, 10);
		ds_pnl_expert_opt.add(this.dsg_ck_use_client_side_ssl, ds_gbc);

		// Connection round robin
		//***********************
		this.dsg_ck_conn_round_robin = new JCheckBox(this.getResString("\u0399"));
		ds_gbc.insets = new Insets(15, 8, 0, 10);
		ds_pnl_expert_opt.add(this.dsg_ck_conn_round_robin, ds_gbc);

		// DNS-Lookup before Connect
		//**************************
		this.dsg_ck_dns_lookup_before_conn = new JCheckBox(this.getResString("\u039a"));
		ds_gbc.insets = new Insets(15, 8, 0, 10);
		ds_pnl_expert_opt.add(this.dsg_ck_dns_lookup_before_conn, ds_gbc);

		JPanel ds_pnl_naegle = new JPanel(new GridBagLayout());
		ds_pnl_naegle.setBorder(BorderFactory.createTitledBorder(
							    BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
							    BorderFactory.createEtchedBorder()), this.getResString("\u039d"),
							    1, 0));
		
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 10, 10, 10);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl_expert_opt.add(ds_pnl_naegle, ds_gbc);

		// Overwrite Nagle Behaviour
		this.dsg_ck_overwrite_nagle_def_beh = new JCheckBox(this.getResString("\u03b3"));
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = 1;
		ds_gbc.insets = new Insets(10, 10, 0, 10);
		ds_gbc.anchor = GridBagConstraints.CENTER;
		ds_pnl_naegle.add(this.dsg_ck_overwrite_nagle_def_beh, ds_gbc);

		// Turn Naegle algorithm for client -> server off
		JLabel ds_lbl_naegle_send_to_client = new JLabel(this.getResString("\u039b") + ':');
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 1;
		ds_gbc.insets = new Insets(15, 40, 0, 5);
		ds_gbc.anchor = GridBagConstraints.CENTER;
		ds_pnl_naegle.add(ds_lbl_naegle_send_to_client, ds_gbc);

		this.dsg_cb_dis_naegle_send_client = new JComboBox();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_naegle.add(this.dsg_cb_dis_naegle_send_client, ds_gbc);
		this.dsg_cb_dis_naegle_send_client.addItem("NO");
		this.dsg_cb_dis_naegle_send_client.addItem("YES");
		this.dsg_cb_dis_naegle_send_client.addItem("automatic");

		// Turn Naegle algorithm for server -> client off
		JLabel ds_lbl_naegle_send_to_server = new JLabel(this.getResString("\u039c") + ':');
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 40, 10, 5);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl_naegle.add(ds_lbl_naegle_send_to_server, ds_gbc);

		this.dsg_cb_dis_naegle_send_server = new JComboBox();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 10, 10);
		ds_pnl_naegle.add(this.dsg_cb_dis_naegle_send_server, ds_gbc);
		this.dsg_cb_dis_naegle_send_server.addItem("NO");
		this.dsg_cb_dis_naegle_send_server.addItem("YES");
		this.dsg_cb_dis_naegle_send_server.addItem("automatic");
		
		// Add ItemListener to expert options check boxes
		//***********************************************
		if(DlgWspConf.bog_blue) this.dsg_ck_usessl_identifier.addItemListener(this);
		this.dsg_ck_use_client_side_ssl.addItemListener(this);
		this.dsg_ck_conn_round_robin.addItemListener(this);
		this.dsg_ck_dns_lookup_before_conn.addItemListener(this);
		this.dsg_ck_overwrite_nagle_def_beh.addItemListener(this);
		this.dsg_cb_dis_naegle_send_client.addItemListener(this);
		this.dsg_cb_dis_naegle_send_server.addItemListener(this);

		return ds_pnl_expert_opt;
	}

	// makeDirGwayPnl ()
	//******************
	private JPanel makeDirGwayPnl () {

		GridBagConstraints gbc = new GridBagConstraints();
		JPanel pnl = new JPanel(new GridBagLayout());

		pnl.setBorder(BorderFactory.createTitledBorder(
					  	  BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
														 BorderFactory.createEtchedBorder()), this.getResString("\u00e0"),
					  	  1, 0));

		lbUserDefProt = Helper.m_get_mandatory_lbl(this.getResString("\u0191"));
		dsg_mtf_userdefprot = new MandatoryTextField();

		this.cbHCProxyAuth = new JCheckBox(this.getResString("\u00eb"));

		dsg_lbl_hostaddr = Helper.m_get_mandatory_lbl(this.getResString("\u00d8"));
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(20, 10, 0, 5);
		pnl.add(dsg_lbl_hostaddr, gbc);

		dsg_mtf_hostaddr = new MandatoryTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 5, 0, 10);
		pnl.add(dsg_mtf_hostaddr, gbc);

		dsg_lbl_hostport = Helper.m_get_mandatory_lbl(this.getResString("\u00d9"));
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 1;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 10, 0, 5);
		gbc.anchor = GridBagConstraints.NORTH;
		pnl.add(dsg_lbl_hostport, gbc);

		dsg_mtf_hostport = new MandatoryTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 5, 0, 10);
		pnl.add(dsg_mtf_hostport, gbc);

		// Register Fields to JTFHandler for character restriction
		//********************************************************
		JTFHandler.register(dsg_mtf_userdefprot.dsg_tf_mandatory, 64, 260);
		JTFHandler.register(dsg_mtf_hostaddr.dsg_tf_mandatory, 64, 260);
		JTFHandler.register(dsg_mtf_hostport.dsg_tf_mandatory, 65, 5);

		// Add KeyListener
		//****************
		dsg_mtf_userdefprot.addKeyListener(this);
		dsg_mtf_hostaddr.addKeyListener(this);
		dsg_mtf_hostport.addKeyListener(this);
		this.cbHCProxyAuth.addItemListener(this);

		return pnl;
	}
	
	private JPanel m_makeRailPnl() {
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel pnl = new JPanel(new GridBagLayout());

		pnl.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
			BorderFactory.createEtchedBorder()), this.getResString("\u061f"),
			1, 0));

		dsg_lbl_hostaddr = Helper.m_get_mandatory_lbl(this.getResString("\u00d8"));
		gbc.gridx = 0; gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(20, 10, 0, 5);
		pnl.add(dsg_lbl_hostaddr, gbc);
		dsg_mtf_hostaddr_rail = new MandatoryTextField();
		gbc.gridx = 1; gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 5, 0, 10);
		pnl.add(dsg_mtf_hostaddr_rail, gbc);

		dsg_lbl_hostport = Helper.m_get_mandatory_lbl(this.getResString("\u00d9"));
		gbc.gridx = 0; gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(20, 10, 0, 5);
		pnl.add(dsg_lbl_hostport, gbc);
		dsg_mtf_hostport_rail = new MandatoryTextField();
		gbc.gridx = 1; gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 5, 0, 10);
		pnl.add(dsg_mtf_hostport_rail, gbc);

		JTFHandler.register(dsg_mtf_hostaddr_rail.dsg_tf_mandatory, 64, 260);
		JTFHandler.register(dsg_mtf_hostport_rail.dsg_tf_mandatory, 65, 5);
		dsg_mtf_hostaddr_rail.addKeyListener(this);
		dsg_mtf_hostport_rail.addKeyListener(this);

		/* RemoteApp table part */
		String[] ary_rail_cols = { "Exe or File", "Directory", "Arguments", "Flags" };
		dsg_lst_wtrdp_remoteapps = new WSPTbl(this, 3, "RemoteApp programs", ary_rail_cols, false, false);
		gbc.gridx = 0; gbc.gridy = 2;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 5, 5, 5);

		pnl.add(dsg_lst_wtrdp_remoteapps, gbc);

		return pnl;
	}

	// makeDynGwayPnl ()
	//******************
	private JPanel makeDynGwayPnl () {

		JPanel pnl = new JPanel(new GridBagLayout());

		return pnl;
	}

	// m_make_dod_pnl ()
	//******************
	private JPanel m_make_dod_pnl() {
		JPanel pnl = new JPanel(new GridBagLayout());
		return pnl;
	}

	// makeWtsPnl ()
	//**************
	private JPanel makeWtsPnl () {

		// Create the WTS LoadBalancing Panel
		//***********************************
		wtsSrvLst = new PnlWtsBldList(this.parentDlg, false);

		return wtsSrvLst;
	}

	// makeBldPnl ()
	//**************
	private JPanel makeBldPnl () {

		// Create the BLD Panel
		//*********************
		bldSrvLst = new PnlWtsBldList(this.parentDlg, true);

		return bldSrvLst;
	}

	// makeSdhPnl ()
	//**************
	private JPanel makeSdhPnl () {

		GridBagConstraints gbc = new GridBagConstraints();
		JPanel pnl = new JPanel(new GridBagLayout());

		pnl.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
                                                   BorderFactory.createEtchedBorder()),
                this.getResString("\u0331"),
                1, 0));

		// Add Components
		//***************
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(20, 10, 0, 5);
		pnl.add(Helper.m_get_mandatory_lbl(this.getResString("\u0191")), gbc);

		dsg_mtf_sdhprot = new MandatoryTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 5, 0, 10);
		pnl.add(dsg_mtf_sdhprot, gbc);

		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(20, 10, 0, 5);
		pnl.add(Helper.m_get_mandatory_lbl(this.getResString("\u011d")), gbc);

		this.dsg_mtf_sdhlibfn = new MandatoryTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 5, 0, 10);
		pnl.add(this.dsg_mtf_sdhlibfn, gbc);

		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 10, 0, 5);
		gbc.anchor = GridBagConstraints.NORTH;
		pnl.add(new JLabel(this.getResString("\u011e") + ':'), gbc);

		this.taSdhConfSect = new JTextArea();
		this.taSdhConfSect.setLineWrap(true);
		this.taSdhConfSect.setRows(10);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(20, 5, 10, 10);
		pnl.add(new JScrollPane(this.taSdhConfSect), gbc);

		// Register Fields to JTFHandler for character restriction
		//********************************************************
		JTFHandler.register(this.dsg_mtf_sdhprot.dsg_tf_mandatory, 64, 260);
		JTFHandler.register(this.dsg_mtf_sdhlibfn.dsg_tf_mandatory, 64, 260);
		JTFHandler.register(this.taSdhConfSect, 0, -1);

		// Add KeyListener
		//****************
		this.dsg_mtf_sdhprot.addKeyListener(this);
		this.dsg_mtf_sdhlibfn.addKeyListener(this);
		this.taSdhConfSect.addKeyListener(this);

		return pnl;
	}

	// m_make_ica_pnl
	//***************
	private JPanel m_make_ica_pnl () {

		GridBagConstraints gbc = new GridBagConstraints();
		JPanel pnl = new JPanel(new GridBagLayout());

		pnl.setBorder(BorderFactory.createTitledBorder(
						  BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
														 BorderFactory.createEtchedBorder()), "ICA",
						  1, 0));

		// ICA URL component
		//******************
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(20, 10, 0, 5);
		gbc.anchor = GridBagConstraints.NORTH;
		pnl.add(Helper.m_get_mandatory_lbl(this.getResString("X")), gbc);

		this.dsg_mtf_ica_url = new MandatoryTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 5, 0, 10);
		pnl.add(this.dsg_mtf_ica_url, gbc);

		// Register Fields to JTFHandler for character restriction
		//********************************************************
		JTFHandler.register(this.dsg_mtf_ica_url.dsg_tf_mandatory, 64, 260);

		// Add KeyListener
		//****************
		this.dsg_mtf_ica_url.addKeyListener(this);

		return pnl;
	}

	// m_make_static_vncsrv_pnl
	//*************************
	private JPanel m_make_static_vncsrv_pnl () {

		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());

		// Add static VNC Server Password field
		//*************************************
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl.add(new JLabel(this.getResString("k") + ':'), ds_gbc);

		this.dsg_tf_vncsrv_pw_plain = new JPasswordField();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(20, 5, 0, 5);
		ds_pnl.add(this.dsg_tf_vncsrv_pw_plain, ds_gbc);

		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl.add(new JLabel(""), ds_gbc);

		// Add static VNC Server CheckBox settings
		//****************************************
		this.dsg_ck_vncsrv_mapskeys = new JCheckBox(this.getResString("\u0336"));
		ds_gbc.insets = new Insets(20, 10, 0, 10);
		ds_pnl.add(this.dsg_ck_vncsrv_mapskeys, ds_gbc);

		this.dsg_ck_vncsrv_mapscaps = new JCheckBox(this.getResString("\u0337"));
		ds_gbc.insets = new Insets(20, 10, 0, 10);
		ds_pnl.add(this.dsg_ck_vncsrv_mapscaps, ds_gbc);

		this.dsg_ck_vncsrv_sharedflag = new JCheckBox(this.getResString("\u0338"));
		ds_gbc.insets = new Insets(20, 10, 0, 10);
		ds_pnl.add(this.dsg_ck_vncsrv_sharedflag, ds_gbc);

		this.dsg_ck_vncsrv_uselclcursor = new JCheckBox(this.getResString("\u0339"));
		ds_gbc.insets = new Insets(20, 10, 0, 10);
		ds_pnl.add(this.dsg_ck_vncsrv_uselclcursor, ds_gbc);

		this.dsg_ck_vncsrv_useclipbrd = new JCheckBox(this.getResString("\u033a"));
		ds_gbc.weighty = 1.0;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 10, 0, 10);
		ds_pnl.add(this.dsg_ck_vncsrv_useclipbrd, ds_gbc);

		// Register Fields to JTFHandler for character restriction
		//********************************************************
		JTFHandler.register(this.dsg_tf_vncsrv_pw_plain, 0, 260);

		// Add KeyListener
		//****************
		this.dsg_tf_vncsrv_pw_plain.addKeyListener(this);

		// Add ItemListener
		//*****************
		this.dsg_ck_vncsrv_mapskeys.addItemListener(this);
		this.dsg_ck_vncsrv_mapscaps.addItemListener(this);
		this.dsg_ck_vncsrv_sharedflag.addItemListener(this);
		this.dsg_ck_vncsrv_uselclcursor.addItemListener(this);
		this.dsg_ck_vncsrv_useclipbrd.addItemListener(this);

		return ds_pnl;
	}

	// m_make_dash_settings_pnl
	//*************************
	private JPanel m_make_dash_settings_pnl () {

		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());
		JPanel ds_settigns_pnl = new JPanel(new GridBagLayout());

		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(0, 0, 0, 0);
		ds_pnl.add(ds_settigns_pnl, ds_gbc);

		// Proxy Configuration Type
		//*************************
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(20, 11, 0, 5);
		ds_gbc.anchor = GridBagConstraints.CENTER;
		ds_settigns_pnl.add(new JLabel(this.getResString("\u0400") + ":"), ds_gbc);

		this.dsg_cb_dash_proxycfgtyp = new JComboBox();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 11);
		ds_settigns_pnl.add(this.dsg_cb_dash_proxycfgtyp, ds_gbc);
		this.dsg_cb_dash_proxycfgtyp.addItem(this.getResString("\u0157"));
		this.dsg_cb_dash_proxycfgtyp.addItem("local-file-01");

		this.dsg_mtf_dash_proxy_cfg_dir = new MandatoryTextField();
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(20, 11, 0, 11);
		ds_settigns_pnl.add(Helper.m_add_comp_with_bubble(this.parentDlg,
														  Helper.m_get_mandatory_lbl(this.getResString("\u03fa")),
														  this.dsg_mtf_dash_proxy_cfg_dir,
														  CHM.msgFormat(this.getResString("\u03fb"), new Object[] { "plugins/dash" }),
														  10, false), ds_gbc);

		this.dsg_tf_send_err_msgs_lvl = new JTextField();
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_settigns_pnl.add(Helper.m_add_comp_with_bubble(this.parentDlg, new JLabel(this.getResString("\u0401") + ":"),
														  this.dsg_tf_send_err_msgs_lvl, this.getResString("\u0402"),
														  10, false), ds_gbc);

		this.dsg_pnl_dash_settings_vss_parent = new JPanel(new GridBagLayout());
		ds_gbc.weighty = 1.0;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(0, 0, 0, 0);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl.add(this.dsg_pnl_dash_settings_vss_parent, ds_gbc);

		// Register Fields to JTFHandler for character restriction
		//********************************************************
		JTFHandler.register(this.dsg_mtf_dash_proxy_cfg_dir.dsg_tf_mandatory, 64, 260);
		JTFHandler.register(this.dsg_tf_send_err_msgs_lvl, 1, 1);
		
		// Add KeyListener and ItemListener
		//*********************************
		this.dsg_cb_dash_proxycfgtyp.addItemListener(this);
		this.dsg_mtf_dash_proxy_cfg_dir.addKeyListener(this);
		this.dsg_tf_send_err_msgs_lvl.addKeyListener(this);

		return ds_pnl;
	}

	// m_make_dash_settings_vss_pnl
	//*****************************
	private JPanel m_make_dash_settings_vss_pnl () {

		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_settigns_vss_pnl = new JPanel(new GridBagLayout());
		JPanel ds_pnl_dashvc = new JPanel(new GridBagLayout());

		ds_pnl_dashvc.setBorder(BorderFactory.createTitledBorder(
								BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
															   BorderFactory.createEtchedBorder()), " " + this.getResString("\u03e9") + " ",
								1, 0));

		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(20, 9, 0, 9);
		ds_settigns_vss_pnl.add(ds_pnl_dashvc, ds_gbc);

		this.dsg_ck_dashvc_enable = new JCheckBox(this.getResString("\u03ea"));
		ds_gbc.weighty = 0.0;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(15, 10, 0, 10);
		ds_pnl_dashvc.add(this.dsg_ck_dashvc_enable, ds_gbc);

		this.dsg_lbl_dashvc_service = new JLabel(this.getResString("\u03c8") + ":");
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(20, 50, 0, 5);
		ds_pnl_dashvc.add(this.dsg_lbl_dashvc_service, ds_gbc);

		this.dsg_cb_dashvc_service = new JComboBox();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl_dashvc.add(this.dsg_cb_dashvc_service, ds_gbc);

		this.dsg_lbl_dashvc_maxfilesize = new JLabel(this.getResString("\u03c9") + ":");
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(20, 50, 0, 5);
		ds_pnl_dashvc.add(this.dsg_lbl_dashvc_maxfilesize, ds_gbc);

		this.dsg_tf_dashvc_maxfilesize = new JTextField();
		ds_gbc.weightx = 1.0;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl_dashvc.add(this.dsg_tf_dashvc_maxfilesize, ds_gbc);

		this.dsg_cb_dashvc_maxfilesize_unit = new JComboBox(W.ARY_FILE_SIZES);
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 0, 0, 10);
		ds_pnl_dashvc.add(this.dsg_cb_dashvc_maxfilesize_unit, ds_gbc);

		this.dsg_ck_dashvc_chkfilesfromclient = new JCheckBox(this.getResString("\u03eb"));
		ds_gbc.weightx = 1.0;
		ds_gbc.insets = new Insets(20, 50, 0, 10);
		ds_pnl_dashvc.add(this.dsg_ck_dashvc_chkfilesfromclient, ds_gbc);

		this.dsg_ck_dashvc_chkfilesfromserver = new JCheckBox(this.getResString("\u03ec"));
		ds_gbc.weighty = 1.0;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 50, 10, 10);
		ds_pnl_dashvc.add(this.dsg_ck_dashvc_chkfilesfromserver, ds_gbc);

		// Register Fields to JTFHandler for character restriction
		//********************************************************
		JTFHandler.register(this.dsg_tf_dashvc_maxfilesize, 1, 9);

		// Add ItemListener and KeyListener
		//*********************************
		this.dsg_ck_dashvc_enable.addItemListener(this);
		this.dsg_cb_dashvc_service.addItemListener(this);
		this.dsg_tf_dashvc_maxfilesize.addKeyListener(this);
		this.dsg_cb_dashvc_maxfilesize_unit.addItemListener(this);
		this.dsg_ck_dashvc_chkfilesfromclient.addItemListener(this);
		this.dsg_ck_dashvc_chkfilesfromserver.addItemListener(this);

		return ds_settigns_vss_pnl;
	}

	// m_make_wtrdp_settings_pnl
	//**************************
	private JPanel m_make_wtrdp_settings_pnl () {

		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;

		// Login settings
		//***************
		JPanel dsl_wt_ssopnl = new JPanel(new GridBagLayout());
		dsl_wt_ssopnl.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
			BorderFactory.createEtchedBorder()), "Login Settings",
			1, 0));

		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 9, 10, 9);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl.add(dsl_wt_ssopnl, ds_gbc);

		// SSO settings
		this.dsg_lbl_wtrdp_sso = new JLabel(this.getResString("\u0196") + ":");
		ds_gbc.gridx = 0; ds_gbc.gridy = 0;
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		dsl_wt_ssopnl.add(this.dsg_lbl_wtrdp_sso, ds_gbc);

		this.dsg_cb_wtrdp_sso = new JComboBox();
		ds_gbc.gridx = 1; ds_gbc.gridy = 0;
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		dsl_wt_ssopnl.add(this.dsg_cb_wtrdp_sso, ds_gbc);
		this.dsg_cb_wtrdp_sso.addItem("none");
		this.dsg_cb_wtrdp_sso.addItem("credential-cache");
		this.dsg_cb_wtrdp_sso.addItem("insert-userid");
		
		this.dsg_rbtn_wtrdp_curusrses = new JRadioButton(this.getResString("\u061e"));
		ds_gbc.gridx = 0; ds_gbc.gridy = 1;
		ds_gbc.gridwidth = 1;
		this.dsg_rbtn_wtrdp_curusrses.setSelected(true);
		ds_gbc.insets = new Insets(10, 40, 0, 5);
		dsl_wt_ssopnl.add(this.dsg_rbtn_wtrdp_curusrses, ds_gbc);

		this.dsg_rbtn_wtrdp_sso_wo_dom = new JRadioButton(this.getResString("\u0197"));
		ds_gbc.gridx = 0; ds_gbc.gridy = 2;
		ds_gbc.insets = new Insets(10, 40, 0, 5);
		dsl_wt_ssopnl.add(this.dsg_rbtn_wtrdp_sso_wo_dom, ds_gbc);

		this.dsg_rbtn_wtrdp_sso_dom = new JRadioButton(this.getResString("\u061d"));
		ds_gbc.gridx = 0; ds_gbc.gridy = 3;
		ds_gbc.insets = new Insets(10, 40, 10, 5);
		dsl_wt_ssopnl.add(this.dsg_rbtn_wtrdp_sso_dom, ds_gbc);

		this.dsg_mtf_wtrdp_domain = new MandatoryTextField();
		ds_gbc.gridx = 1; ds_gbc.gridy = 3;
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(10, 5, 10, 10);
		dsl_wt_ssopnl.add(this.dsg_mtf_wtrdp_domain, ds_gbc);

		// create a btn group for the sso radio buttons
		this.dsg_sso_btn_group = new ButtonGroup();
		this.dsg_sso_btn_group.add(this.dsg_rbtn_wtrdp_curusrses);
		this.dsg_sso_btn_group.add(this.dsg_rbtn_wtrdp_sso_wo_dom);
		this.dsg_sso_btn_group.add(this.dsg_rbtn_wtrdp_sso_dom);
		
		// rdp compression
		this.dsg_ck_wtrdp_rdpcomplvl = new JCheckBox(this.getResString("\u03ee"));
		ds_gbc.gridx = 0; ds_gbc.gridy = 4;
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 7, 0, 10);
		ds_pnl.add(this.dsg_ck_wtrdp_rdpcomplvl, ds_gbc);
		
		// WebSocket compression
		this.dsg_ck_wtrdp_wscomplvl = new JCheckBox(this.getResString("\u03ef"));
		ds_gbc.gridx = 0; ds_gbc.gridy = 5;
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 7, 0, 10);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl.add(this.dsg_ck_wtrdp_wscomplvl, ds_gbc);
		
		// Keyboard Layout
		this.dsg_lbl_wtrdp_defkyblay = new JLabel(this.getResString("\u0459") + ":");
		ds_gbc.gridx = 0; ds_gbc.gridy = 6;
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(22, 10, 0, 5);
		ds_pnl.add(this.dsg_lbl_wtrdp_defkyblay, ds_gbc);

		this.dsg_cb_wtrdp_defkyblay = new JComboBox();
		ds_gbc.gridx = 1; ds_gbc.gridy = 6;
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl.add(this.dsg_cb_wtrdp_defkyblay, ds_gbc);

		String[] strlr_kl = {
			getResString("\u042c"), getResString("\u042d"), getResString("\u042e"),
			getResString("\u042f"), getResString("\u0430"), getResString("\u0431"),
			getResString("\u0432"), getResString("\u0433"), getResString("\u0434"),
			getResString("\u0435"), getResString("\u0436"), getResString("\u0437"),
			getResString("\u0438"), getResString("\u0439"), getResString("\u043a"),
			getResString("\u043b"), getResString("\u043c"), getResString("\u043d"),
			getResString("\u043e"), getResString("\u043f"), getResString("\u0440"),
			getResString("\u0441"), getResString("\u0442"), getResString("\u0443"),
			getResString("\u0444"), getResString("\u0445"), getResString("\u0446"),
			getResString("\u0447"), getResString("\u0448"), getResString("\u0449"),
			getResString("\u044a"), getResString("\u044b"), getResString("\u044c"),
			getResString("\u044d"), getResString("\u044e"), getResString("\u044f"),
			getResString("\u0450"), getResString("\u0451"), getResString("\u0452"),
			getResString("\u0453"), getResString("\u0454"), getResString("\u0455"),
			getResString("\u0456"), getResString("\u0457"), getResString("\u0458")
		};
		
		Arrays.sort(strlr_kl);
		for(int im_i = 0; im_i < strlr_kl.length; im_i++)
			this.dsg_cb_wtrdp_defkyblay.addItem(strlr_kl[im_i]);
		
		// Remote Desktop Security settings
		//*********************************
		JPanel dsl_wt_nlapnl = new JPanel(new GridBagLayout());
		dsl_wt_nlapnl.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
			BorderFactory.createEtchedBorder()), "Remote Desktop Security",
			1, 0));

		ds_gbc.gridx = 0; ds_gbc.gridy = 7;
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(25, 9, 10, 9);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl.add(dsl_wt_nlapnl, ds_gbc); 
		
		// RDP security flag
		this.dsg_lbl_wtrdp_rdpsecflgs = new JLabel(this.getResString("\u045a") + ":");
		ds_gbc.gridx = 0; ds_gbc.gridy = 8;
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		dsl_wt_nlapnl.add(this.dsg_lbl_wtrdp_rdpsecflgs, ds_gbc);

		this.dsg_cb_wtrdp_rdpsecflgs = new JComboBox();
		ds_gbc.gridx = 1; ds_gbc.gridy = 8;
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		dsl_wt_nlapnl.add(this.dsg_cb_wtrdp_rdpsecflgs, ds_gbc);
		this.dsg_cb_wtrdp_rdpsecflgs.addItem("RDP Security Layer");
		this.dsg_cb_wtrdp_rdpsecflgs.addItem("SSL (TLS) Security");
		this.dsg_cb_wtrdp_rdpsecflgs.addItem("Network Level Authentication");
		this.dsg_cb_wtrdp_rdpsecflgs.addItem("SSL (TLS) Security or Network Level Authentication");
		
		// SSL settings Box ------------------------------------------------
		this.dsg_ck_wtrdp_usessldef = new JCheckBox(this.getResString("T"));
		ds_gbc.gridx = 0; ds_gbc.gridy = 9;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(15, 36, 0, 10);
		ds_gbc.anchor = GridBagConstraints.CENTER;
		dsl_wt_nlapnl.add(this.dsg_ck_wtrdp_usessldef, ds_gbc);
		
		this.dsg_lbl_wtrdp_sslconffile = new JLabel(this.getResString("Q") + ":");
		ds_gbc.gridx = 0; ds_gbc.gridy = 10;
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(10, 40, 0, 5);
		dsl_wt_nlapnl.add(this.dsg_lbl_wtrdp_sslconffile, ds_gbc);

		this.dsg_mtf_wtrdp_sslconffile = new MandatoryTextField();
		ds_gbc.gridx = 1; ds_gbc.gridy = 10;
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(10, 5, 0, 5);
		dsl_wt_nlapnl.add(this.dsg_mtf_wtrdp_sslconffile, ds_gbc);

		this.dsg_btn_wtrdp_brwssslconf = new JButton(this.getResString("\u000b"));
		ds_gbc.gridx = 2; ds_gbc.gridy = 10;
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(10, 5, 0, 10);
		dsl_wt_nlapnl.add(this.dsg_btn_wtrdp_brwssslconf, ds_gbc);

		this.dsg_lbl_wtrdp_sslcertfile = new JLabel(this.getResString("R") + ":");
		ds_gbc.gridx = 0; ds_gbc.gridy = 11;
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(10, 40, 0, 5);
		dsl_wt_nlapnl.add(this.dsg_lbl_wtrdp_sslcertfile, ds_gbc);

		this.dsg_mtf_wtrdp_sslcertfile = new MandatoryTextField();
		ds_gbc.gridx = 1; ds_gbc.gridy = 11;
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(10, 5, 0, 5);
		dsl_wt_nlapnl.add(this.dsg_mtf_wtrdp_sslcertfile, ds_gbc);

		this.dsg_btn_wtrdp_brwssslcert = new JButton(this.getResString("\u000b"));
		ds_gbc.gridx = 2; ds_gbc.gridy = 11;
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(10, 5, 0, 10);
		dsl_wt_nlapnl.add(this.dsg_btn_wtrdp_brwssslcert, ds_gbc);

		this.dsg_lbl_wtrdp_sslpwfile = new JLabel(this.getResString("S") + ":");
		ds_gbc.gridx = 0; ds_gbc.gridy = 12;
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 1.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(10, 40, 10, 5);
		dsl_wt_nlapnl.add(this.dsg_lbl_wtrdp_sslpwfile, ds_gbc);

		this.dsg_mtf_wtrdp_sslpwfile = new MandatoryTextField();
		ds_gbc.gridx = 1; ds_gbc.gridy = 12;
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(10, 5, 10, 5);
		dsl_wt_nlapnl.add(this.dsg_mtf_wtrdp_sslpwfile, ds_gbc);

		this.dsg_btn_wtrdp_brwssslpw = new JButton(this.getResString("\u000b"));
		ds_gbc.gridx = 2; ds_gbc.gridy = 12;
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(10, 5, 10, 10);
		dsl_wt_nlapnl.add(this.dsg_btn_wtrdp_brwssslpw, ds_gbc);

		// Register Fields to JTFHandler for character restriction
		//********************************************************
		JTFHandler.register(this.dsg_mtf_wtrdp_sslconffile.dsg_tf_mandatory, 64, -1);
		JTFHandler.register(this.dsg_mtf_wtrdp_sslcertfile.dsg_tf_mandatory, 64, -1);
		JTFHandler.register(this.dsg_mtf_wtrdp_sslpwfile.dsg_tf_mandatory, 64, -1);
		JTFHandler.register(this.dsg_mtf_wtrdp_domain.dsg_tf_mandatory, 64, -1);

		// Add ItemListener and KeyListener
		//*********************************
		this.dsg_cb_wtrdp_sso.addItemListener(this);
		this.dsg_mtf_wtrdp_domain.addKeyListener(this);
		this.dsg_rbtn_wtrdp_curusrses.addItemListener(this);
		this.dsg_rbtn_wtrdp_sso_wo_dom.addItemListener(this);
		this.dsg_rbtn_wtrdp_sso_dom.addItemListener(this);
		this.dsg_ck_wtrdp_rdpcomplvl.addItemListener(this);
		this.dsg_ck_wtrdp_wscomplvl.addItemListener(this);
		this.dsg_cb_wtrdp_defkyblay.addItemListener(this);
		this.dsg_cb_wtrdp_rdpsecflgs.addItemListener(this);
		this.dsg_ck_wtrdp_usessldef.addItemListener(this);
		this.dsg_mtf_wtrdp_sslconffile.addKeyListener(this);
		this.dsg_btn_wtrdp_brwssslconf.addActionListener(this);
		this.dsg_mtf_wtrdp_sslcertfile.addKeyListener(this);
		this.dsg_btn_wtrdp_brwssslcert.addActionListener(this);
		this.dsg_mtf_wtrdp_sslpwfile.addKeyListener(this);
		this.dsg_btn_wtrdp_brwssslpw.addActionListener(this);

		return ds_pnl;
	}

	// m_make_wtrdp_perfoptions_pnl
	//*****************************
	private JPanel m_make_wtrdp_perfoptions_pnl () {

		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());

		this.dsg_ck_wtrdp_disable_wallpaper = new JCheckBox("Disable Wallpaper");
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl.add(this.dsg_ck_wtrdp_disable_wallpaper, ds_gbc);

		this.dsg_ck_wtrdp_disable_fullwindrag = new JCheckBox("Disable Full Window Drag");
		ds_pnl.add(this.dsg_ck_wtrdp_disable_fullwindrag, ds_gbc);

		this.dsg_ck_wtrdp_disable_menuanimations = new JCheckBox("Disable Menu Animations");
		ds_pnl.add(this.dsg_ck_wtrdp_disable_menuanimations, ds_gbc);

		this.dsg_ck_wtrdp_disable_themes = new JCheckBox("Disable Themes");
		ds_pnl.add(this.dsg_ck_wtrdp_disable_themes, ds_gbc);

		this.dsg_ck_wtrdp_disable_cursorshadows = new JCheckBox("Disable Cursor Shadows");
		ds_pnl.add(this.dsg_ck_wtrdp_disable_cursorshadows, ds_gbc);

		this.dsg_ck_wtrdp_disable_cursorblinking = new JCheckBox("Disable Cursor Blinking");
		ds_pnl.add(this.dsg_ck_wtrdp_disable_cursorblinking, ds_gbc);

		this.dsg_ck_wtrdp_enable_fontsmoothing = new JCheckBox("Enable Font Smoothing");
		ds_gbc.weighty = 1.0;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl.add(this.dsg_ck_wtrdp_enable_fontsmoothing, ds_gbc);

		// Add ItemListener
		//*****************
		this.dsg_ck_wtrdp_disable_wallpaper.addItemListener(this);
		this.dsg_ck_wtrdp_disable_fullwindrag.addItemListener(this);
		this.dsg_ck_wtrdp_disable_menuanimations.addItemListener(this);
		this.dsg_ck_wtrdp_disable_themes.addItemListener(this);
		this.dsg_ck_wtrdp_disable_cursorshadows.addItemListener(this);
		this.dsg_ck_wtrdp_disable_cursorblinking.addItemListener(this);
		this.dsg_ck_wtrdp_enable_fontsmoothing.addItemListener(this);

		return ds_pnl;
	}

	// m_make_wtrdp_printers_pnl ()
	//*****************************
	private JPanel m_make_wtrdp_printers_pnl () {

		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());

		String[] ary_printer_cols = { "Name", "Driver Name", "File Name", "Mime Type", "Request Timeout", "Default" };
		this.dsg_lst_wtrdp_printers = new WSPTbl(this, 2, "Printers List", ary_printer_cols, false, false);
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(15, 5, 5, 5);
		ds_pnl.add(this.dsg_lst_wtrdp_printers, ds_gbc);

		return ds_pnl;
	}
	
	// KeyListener Implementation
	//***************************
	public void keyPressed (KeyEvent keyEvent) {}
	public void keyTyped (KeyEvent keyEvent) {}

	public void keyReleased (KeyEvent keyEvent) {
		if(!this.listenersEnabled) return;

		if(keyEvent.getSource() == this.dsg_mtf_name.dsg_tf_mandatory) {
			parentDlg.updateSelNode(this.dsg_mtf_name.getText());
			this.bog_name_mod = true;
		} 

		this.setDirty(true);
	}

	// ChangeListener Implementation
	//******************************
	public void stateChanged (ChangeEvent e) {
		if(!this.listenersEnabled) return;

		if(e.getSource() == this) {
			if(this.getSelectedIndex() != this.img_lastsel_index) {
   	    		if (! proveTab(this.img_lastsel_index) ) {
					this.setSelectedIndex(this.img_lastsel_index);
				}
				else {
					this.img_lastsel_index = this.getSelectedIndex();
					this.onGreyComps();
				}
			}
		}
	}

	// ItemListener Implementation
	//*********************************
	public void itemStateChanged (ItemEvent ie) {
		if(!this.listenersEnabled) return;

		this.listenersEnabled = false;

		if(ie.getSource() == chModus) {
			this.updateProtocolItems(this.getModeFunction());
		}
		if(ie.getSource() == chProtocol) {
			if(this.getModeFunction() == 0 || 
				this.getModeFunction() == 12
			) {
				String pHostPort = getProtocolPort((String)this.chProtocol.getSelectedItem());
				if (this.getModeFunction() == 12)
					this.dsg_mtf_hostport_rail.setText(pHostPort);
				else
					this.dsg_mtf_hostport.setText(pHostPort);
			}
			if (this.data.img_trgt_type == 15) {
				String str_prot = (String)chProtocol.getSelectedItem();
				if (str_prot.equals(getProtocolDispName("HOB-RDP-EXT1")) ||
					str_prot.equals(getProtocolDispName("RDP"))
				) {
					if(!this.data.bog_vncbridge) this.data.bog_rdp = true;
					this.updateModusItems();
					this.updateProtocolItems(this.getModeFunction());
				}
				else if(str_prot.equals(getProtocolDispName("HL-DASH"))) {
					this.data.bog_dash = true;
					this.updateModusItems();
					this.updateProtocolItems(this.getModeFunction());
					this.m_update_virus_scanning_services_cbox();
				}
				else if(str_prot.equals(getProtocolDispName("WebSocket"))) {
					this.data.bog_webterm_rdp = true;
					this.updateModusItems();
					this.updateProtocolItems(this.getModeFunction());
				}
			}
		}

		this.listenersEnabled = true;

		this.setDirty(true);
		this.onGreyComps();
	}

	// ActionListener Implementation
	//******************************
	public void actionPerformed (ActionEvent dsp_ae) {
		if(!this.listenersEnabled) return;

		Object dsl_src = dsp_ae.getSource();

		if(dsl_src == this.dsg_btn_wtrdp_brwssslconf) {
			if(Helper.onBrowse(this.dsg_mtf_wtrdp_sslconffile.dsg_tf_mandatory, this.getResString("Q"), false, this))
				this.setDirty(true);
		}
		else if(dsl_src == this.dsg_btn_wtrdp_brwssslcert) {
			if(Helper.onBrowse(this.dsg_mtf_wtrdp_sslcertfile.dsg_tf_mandatory, this.getResString("R"), false, this))
				this.setDirty(true);
		}
		else if(dsl_src == this.dsg_btn_wtrdp_brwssslpw) {
			if(Helper.onBrowse(this.dsg_mtf_wtrdp_sslpwfile.dsg_tf_mandatory, this.getResString("S"), false, this))
				this.setDirty(true);
		}
	}

	// Helper Methods
	//***************
	// Update the modus combo box
	//***************************
	private void updateModusItems() {

		DefaultMutableTreeNode ds_trgt_tnode = (DefaultMutableTreeNode)this.srvLstMemNode.getParent().getParent();
		Scheme ds_trgt_sch = (Scheme)ds_trgt_tnode.getUserObject();

		if (ds_trgt_sch.type == 6) {
			chModus.removeAllItems();
			chModus.setMaximumRowCount(1);
			chModus.addItem(this.getResString("\u00e5"));
		}
		else if (ds_trgt_sch.type == 7 || this.data.bog_rdp) {
			chModus.removeAllItems();
			chModus.setMaximumRowCount(4);
			chModus.addItem(this.getResString("\u00e0"));
			chModus.addItem(this.getResString("\u00e1"));
			chModus.addItem(this.getResString("\u00e2"));
			if(!DlgWspConf.bog_green && !DlgWspConf.bog_netaccess)
				chModus.addItem(this.getResString("\u00e3"));
			
		}
		else if (ds_trgt_sch.type == 9 || ds_trgt_sch.type == 10 ||
				 ds_trgt_sch.type == 12) {
			chModus.removeAllItems();
			chModus.setMaximumRowCount(1);
			chModus.addItem(this.getResString("\u00e0"));
		}
		else if (ds_trgt_sch.type == 8 || this.data.bog_vncbridge) { 
			chModus.removeAllItems();
			chModus.setMaximumRowCount(2);
			chModus.addItem(this.getResString("\u00e0"));
			chModus.addItem(this.getResString("\u00e1"));
		}
		else if (ds_trgt_sch.type == 11 ||
				 ds_trgt_sch.type == 13 || this.data.bog_dash) {
			chModus.removeAllItems();
			chModus.setMaximumRowCount(1);
			chModus.addItem(this.getResString("\u00e0"));
		}
		else if(ds_trgt_sch.type == 14 || this.data.bog_webterm_rdp) {
			chModus.removeAllItems();
			chModus.setMaximumRowCount(4);
			chModus.addItem(this.getResString("\u00e0"));
			chModus.addItem(this.getResString("\u00e9"));
			chModus.addItem(this.getResString("\u00e2"));
			chModus.addItem(this.getResString("\u061f"));
			if(!DlgWspConf.bog_green && !DlgWspConf.bog_netaccess)
				chModus.addItem(this.getResString("\u00e3"));
		}
		else {
			chModus.removeAllItems();
			chModus.setMaximumRowCount(4);
			chModus.addItem(this.getResString("\u00e0"));
			chModus.addItem(this.getResString("\u00e2"));
			if(!DlgWspConf.bog_green && !DlgWspConf.bog_netaccess)
				chModus.addItem(this.getResString("\u00e3"));
			chModus.addItem(this.getResString("\u00e4"));
		}

	}

	// Update the protocol combo box acc. the selected protocol
	//*********************************************************
	private void updateProtocolItems(int im_modefnt) {
		DefaultMutableTreeNode ds_trgt_tnode = (DefaultMutableTreeNode)this.srvLstMemNode.getParent().getParent();
		Scheme ds_trgt_sch = (Scheme)ds_trgt_tnode.getUserObject();
		String str_prot_old = (String)chProtocol.getSelectedItem();

		if (ds_trgt_sch.type == 6) {
			chProtocol.removeAllItems();
			chProtocol.setMaximumRowCount(0);
		}
		else if (ds_trgt_sch.type == 7 || this.data.bog_rdp) {
			chProtocol.removeAllItems();
			chProtocol.setMaximumRowCount(2);
			for (int i = 0; i < protPorts.length; i ++)
				if (protPorts[i][0].equals("RDP") || protPorts[i][0].equals("HOB-RDP-EXT1"))
					chProtocol.addItem(protPorts[i][2]);
		}
		else if (ds_trgt_sch.type == 8 || this.data.bog_vncbridge) {
			chProtocol.removeAllItems();
			
			chProtocol.setMaximumRowCount(1);
			for (int i = 0; i < protPorts.length; i ++)
				if (protPorts[i][0].equals("HOB-RDP-EXT1")) chProtocol.addItem(protPorts[i][2]);
		}
		else if (ds_trgt_sch.type == 9) {
			chProtocol.removeAllItems();
			chProtocol.setMaximumRowCount(1);
			for (int i = 0; i < protPorts.length; i ++)
				if (protPorts[i][0].equals("3270"))
					chProtocol.addItem(protPorts[i][2]);
		}
		else if (ds_trgt_sch.type == 10) {
			chProtocol.removeAllItems();
			chProtocol.setMaximumRowCount(1);
			for (int i = 0; i < protPorts.length; i ++)
				if (protPorts[i][0].equals("5250"))
					chProtocol.addItem(protPorts[i][2]);
		}
		else if (ds_trgt_sch.type == 11) {
			chProtocol.removeAllItems();
			chProtocol.setMaximumRowCount(1);
			for (int i = 0; i < protPorts.length; i ++)
				if (protPorts[i][0].equals("SSH"))
					chProtocol.addItem(protPorts[i][2]);
		}
		else if (ds_trgt_sch.type == 12) {
			chProtocol.removeAllItems();
			chProtocol.setMaximumRowCount(5);
			for (int i = 0; i < protPorts.length; i ++)
				if (protPorts[i][0].equals("VT") ||
					protPorts[i][0].equals("HOBY") ||
					protPorts[i][0].equals("HP700") || protPorts[i][0].equals("SM9750") ||
                    protPorts[i][0].equals("SM97801")) {
					chProtocol.addItem(protPorts[i][2]);
				}
		}
		else if (ds_trgt_sch.type == 13 || this.data.bog_dash) {
			chProtocol.removeAllItems();
			chProtocol.setMaximumRowCount(1);
			for (int i = 0; i < protPorts.length; i ++)
				if (protPorts[i][0].equals("HL-DASH")) chProtocol.addItem(protPorts[i][2]);
		}
		else if(ds_trgt_sch.type == 14 || this.data.bog_webterm_rdp) {
			chProtocol.removeAllItems();
			chProtocol.setMaximumRowCount(1);
			for(int i = 0; i < this.protPorts.length; i++) {
				if(this.protPorts[i][0].equals("WebSocket"))
					chProtocol.addItem(this.protPorts[i][2]);
			}
		}
		else {
			chProtocol.removeAllItems();
			if(im_modefnt == 2 ||
			   (im_modefnt == 3 && !DlgWspConf.bog_green && !DlgWspConf.bog_netaccess)) {
				// We have to limit the protocols acc. wts modus selected
				chProtocol.setMaximumRowCount(2);
				for (int i = 0; i < protPorts.length; i ++)
					if (protPorts[i][0].equals("RDP") ||
						protPorts[i][0].equals("HOB-RDP-EXT1")) chProtocol.addItem(protPorts[i][2]);
			}
			else {
				chProtocol.setMaximumRowCount(protPorts.length);
				for (int i = 0; i < protPorts.length; i ++)
					if((DlgWspConf.bog_express && (protPorts[i][0].equals("3270") || protPorts[i][0].equals("5250"))) ||
					   ((DlgWspConf.bog_express || DlgWspConf.bog_netaccess || DlgWspConf.bog_green || DlgWspConf.bog_webterm) &&
					    (protPorts[i][0].equals("WebSocket")))) {
					}
					else chProtocol.addItem(protPorts[i][2]);
			}
		}
		chProtocol.setSelectedItem(str_prot_old);
	}

	// Load default protocols and default port
	//****************************************
	private void loadProtPorts() {
		if(protPorts != null) return;

		// Collects entries of {protocol name, port, display name}
		//********************************************************
		Vector<String[]> vecProtPortName = new Vector<String[]>();

		try {
			DocumentBuilderFactory ppDocBuildFact = DocumentBuilderFactory.newInstance();
			ppDocBuildFact.setNamespaceAware(true);
			ppDocBuildFact.setValidating(false);
			DocumentBuilder ppDocBuilder = ppDocBuildFact.newDocumentBuilder();

			InputStream ppIPStream =
				  CHM.getResourceAsStream(this.getClass(), "hob/rdvpn/configuration/defaults/prot_ports.xml");

			if(ppIPStream == null) throw new IOException("prot_ports.xml: " + this.getResString("\u0334"));

			// -- Parsing XML ----------------------------------------
			Document ppXmlDocument = ppDocBuilder.parse(ppIPStream);

			// Parse rootelements: "HOB_-_20WSP_-_20Protocols" (= "HOB - WSP Protocols"), 
			// containing "C0, C1, ... Cx" elements.
			//********************************************************************************

			Element ppRootElem = ppXmlDocument.getDocumentElement();

			if(!ppRootElem.getNodeName().equals("HOB_-_20WSP_-_20Protocols")) {
				Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, "prot_ports.xml: " + this.getResString("\u0335"), null, null);
			}
			else {
				NodeList childrenOfRoot = ppRootElem.getChildNodes ();

				for (int x = 0; x< childrenOfRoot.getLength (); x++) {
					Node node = childrenOfRoot.item (x);
					if (node.getNodeType () != Node.ELEMENT_NODE) { continue; }
					Element cElement = (Element) node;

					String cElementName = cElement.getNodeName ();
					if (! cElementName.startsWith("C")) { continue; }

					String protName = "", protPort = "", protDispName = "";

					NodeList childrenOfProtocol = node.getChildNodes ();
					for (int i = 0; i < childrenOfProtocol.getLength (); i++) {
						Node chldNode = childrenOfProtocol.item (i);
						if (chldNode.getNodeType () == Node.ELEMENT_NODE) {
							String cChldName = ((Element) chldNode).getNodeName ();

							// extract protocol display name
							if ( cChldName.equals ("name") ) {
								protDispName = XmlHlp.getTextValue(chldNode);
							} 
							else if ( cChldName.equals ("port") ) {
								int nPort = XmlHlp.getIntValue(chldNode, 23);
								if (nPort < 1 || nPort > 65535) nPort = 23;
								protPort = Integer.toString (nPort);
							}
							else if ( cChldName.equals ("protocol") ) {
								protName = XmlHlp.getTextValue(chldNode);
							}
						}
					}

					String [] ds_protPortName = new String [] {protName, protPort, protDispName};
					vecProtPortName.addElement (ds_protPortName);
				}
			}
		} catch (ParserConfigurationException ds_pce) {
		  Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, "prot_ports.xml: " + ds_pce.getMessage(), null, null);
		} catch (SAXException sxe) {
		  // Error generated by the parser
		  Exception ds_x = sxe;
		  if (sxe.getException() != null) ds_x = sxe.getException ();
		  Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, "prot_ports.xml: " + ds_x.getMessage(), null, null);
		} catch (IOException ds_ioe) {
		  Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, "prot_ports.xml: " + ds_ioe.getMessage(), null, null);
		}
		//-------------------------------------------------------------------------

		vecProtPortName.addElement(new String[] {"HLMOBILE", "5099", "HOBCOM Universal Server" });
		vecProtPortName.addElement(new String[] {"USER_DEFINED", "23", this.getResString("\u01ff") });

		// Copy the vecProtPortName vector elements to protPorts array
		//************************************************************
		int nSize = vecProtPortName.size ();
		this.protPorts = new String [nSize][3];
		for ( int i = 0; i < nSize; i ++) {
			String [] protInfo = vecProtPortName.elementAt (i);
			this.protPorts [i][0] = protInfo[0];
			this.protPorts [i][1] = protInfo[1];
			this.protPorts [i][2] = protInfo[2];
		}
	}

	// Get the number of modus (acc. combo box position)
	//**************************************************
	private int getModeFunction() {
		String modeName = (String)this.chModus.getSelectedItem();
		if (modeName != null) {
			if (modeName.equals(this.getResString("\u00e0")))
				return 0;
			else if (modeName.equals(this.getResString("\u00e1")))
				return 1;
			else if (modeName.equals(this.getResString("\u00e2")))
				return 2;
			else if (modeName.equals(this.getResString("\u00e3")) &&
					 !DlgWspConf.bog_green && !DlgWspConf.bog_netaccess)
				return 3;
			else if (modeName.equals(this.getResString("\u00e4")))
				return 4;
			else if (modeName.equals(this.getResString("\u00e5")))
				return 5;
			else if (modeName.equals(this.getResString("\u00e9")))
				return 6;
			else if(modeName.equals(this.getResString("\u061f")))
				return 12;
		}
		return -1;
	}

	// Get the name of the Modus acc. the number
	//******************************************
	private String getModeName(int fnt) {
		if(fnt >= 0) {
			if(fnt == 0)
				return this.getResString("\u00e0");
			else if(fnt == 1)
				return this.getResString("\u00e1");
			else if(fnt == 2)
				return this.getResString("\u00e2");
			else if(fnt == 3) {
				if(!DlgWspConf.bog_green && !DlgWspConf.bog_netaccess)
					return this.getResString("\u00e3");
			}
			else if(fnt == 4)
				return this.getResString("\u00e4");
			else if(fnt == 5)
				return this.getResString("\u00e5");
            else if(fnt == 6)
				return this.getResString("\u00e9");
			else if(fnt == 12)
				return this.getResString("\u061f");
		}
		return null;
	}

	// Get the Protocol port acc. the protocol name
	//*********************************************
	private String getProtocolPort(String protDispName) {
		if(protDispName != null) {
			for(int i = 0; i < this.protPorts.length; i++) {
				if(protDispName.equals(this.protPorts[i][2]))
					return this.protPorts[i][1];
			}
		}
		return null;
	}

	// Get the Protocol real name acc. the protocol display name
	//***********************************************************
	private String getProtocolName(String protDispName) {
		if(protDispName != null) {
			for(int i = 0; i < this.protPorts.length; i++) {
				if(protDispName.equals(this.protPorts[i][2]))
					return this.protPorts[i][0];
			}
		}
		return null;
	}

	// Get the Protocol name acc. the protocol real name
	//**************************************************
	private String getProtocolDispName(String protName) {
		if(protName != null) {
			for(int i = 0; i < this.protPorts.length; i++) {
				if(protName.equals(this.protPorts[i][0]))
					return this.protPorts[i][2];
			}
			return this.getResString("\u01ff");
		}
		return null;
	}

	// Retrieve the Resource String from resource bundle
	//**************************************************
	private String getResString(String ref) { return CHM.getResourceString(this.resWSPConf, ref); }

	// updateNetAdaAliasesCBoxes
	//**************************
	private void updateNetAdaAliasesCBoxes () {

		// Out (Use Ether IP): set first item to the "Default Alias" without alias name
		//*****************************************************************************
		this.chIPOut.removeAllItems();
		this.chIPOut.addItem (this.getResString("4"));

		Vector<NetAdaAliasInfo> vecSchWSPServerAliases =
			Helper.getSchWSPServerAliases(this.parentDlg.dsg_wspservers_settings_tnode, 0);

		if (vecSchWSPServerAliases != null) {
			for (int i = 0; i < vecSchWSPServerAliases.size (); i++)
				this.chIPOut.addItem(vecSchWSPServerAliases.elementAt(i).colContent1);
		}
	}

	// m_update_virus_scanning_services_cbox
	//**************************************
	private void m_update_virus_scanning_services_cbox() {
		if(!this.data.bog_dash) return;

		this.dsg_cb_dashvc_service.removeAllItems();
		this.dsg_cb_dashvc_service.addItem(getResString("\u0157"));
		Object[] ds_names = this.parentDlg.m_get_virus_scanning_service_names();
		if(ds_names != null) {
			for(int im_i = 0; im_i < ds_names.length; im_i++)
				this.dsg_cb_dashvc_service.addItem(ds_names[im_i]);
		}
	}

	// m_get_wtrdp_disp_kyblay
	//************************
	private String m_get_wtrdp_disp_kyblay(int imp_kyblay) {
		switch (imp_kyblay) {
			case -536804335: return this.getResString("\u044c");
			case 1025: return this.getResString("\u044f");
			case 1026: return this.getResString("\u0450");
			case 1029: return this.getResString("\u0430");
			case 1030: return this.getResString("\u0431");
			case 1031: return this.getResString("\u0439");
			case 1032: return this.getResString("\u0451");
			case 1033: return this.getResString("\u044a");
			case 1034: return this.getResString("\u0445");
			case 1035: return this.getResString("\u0434");
			case 1036: return this.getResString("\u0435");
			case 1037: return this.getResString("\u0453");
			case 1038: return this.getResString("\u043a");
			case 1039: return this.getResString("\u043b");
			case 1040: return this.getResString("\u043c");
			case 1042: return this.getResString("\u0454");
			case 1043: return this.getResString("\u0432");
			case 1044: return this.getResString("\u043d");
			case 1045: return this.getResString("\u043e");
			case 1048: return this.getResString("\u0442");
			case 1049: return this.getResString("\u0455");
			case 1050: return this.getResString("\u042f");
			case 1051: return this.getResString("\u0443");
			case 1053: return this.getResString("\u0446");
			case 1054: return this.getResString("\u0456");
			case 1055: return this.getResString("\u044d");
			case 1058: return this.getResString("\u0457");
			case 1060: return this.getResString("\u0444");
			case 1082: return this.getResString("\u0458");
			case 2052: return this.getResString("\u044b");
			case 2055: return this.getResString("\u0447");
			case 2057: return this.getResString("\u0449");
			case 2058: return this.getResString("\u0452");
			case 2060: return this.getResString("\u042e");
			case 2067: return this.getResString("\u0433");
			case 2070: return this.getResString("\u0440");
			case 3084: return this.getResString("\u0437");
			case 4105: return this.getResString("\u0436");
			case 4108: return this.getResString("\u0438");
			case 66581: return this.getResString("\u043f");
			case 66582: return this.getResString("\u0441");
			case 66591: return this.getResString("\u044e");
			case 69641: return this.getResString("\u0448");
			case 132105: return this.getResString("\u042d");
			default: return this.getResString("\u044a"); 
		}
	}

	// m_get_wtrdp_kyblay
	//*******************
	private int m_get_wtrdp_kyblay(String strp_disp_kyblay) {
		if(this.getResString("\u042c").equals(strp_disp_kyblay)) return 132105;
		if(this.getResString("\u042d").equals(strp_disp_kyblay)) return 132105;
		if(this.getResString("\u042e").equals(strp_disp_kyblay)) return 2060;
		if(this.getResString("\u042f").equals(strp_disp_kyblay)) return 1050;
		if(this.getResString("\u0430").equals(strp_disp_kyblay)) return 1029;
		if(this.getResString("\u0431").equals(strp_disp_kyblay)) return 1030;
		if(this.getResString("\u0432").equals(strp_disp_kyblay)) return 1043;
		if(this.getResString("\u0433").equals(strp_disp_kyblay)) return 2067;
		if(this.getResString("\u0434").equals(strp_disp_kyblay)) return 1035;
		if(this.getResString("\u0435").equals(strp_disp_kyblay)) return 1036;
		if(this.getResString("\u0436").equals(strp_disp_kyblay)) return 4105;
		if(this.getResString("\u0437").equals(strp_disp_kyblay)) return 3084;
		if(this.getResString("\u0438").equals(strp_disp_kyblay)) return 4108;
		if(this.getResString("\u0439").equals(strp_disp_kyblay)) return 1031;
		if(this.getResString("\u043a").equals(strp_disp_kyblay)) return 1038;
		if(this.getResString("\u043b").equals(strp_disp_kyblay)) return 1039;
		if(this.getResString("\u043c").equals(strp_disp_kyblay)) return 1040;
		if(this.getResString("\u043d").equals(strp_disp_kyblay)) return 1044;
		if(this.getResString("\u043e").equals(strp_disp_kyblay)) return 1045;
		if(this.getResString("\u043f").equals(strp_disp_kyblay)) return 66581;
		if(this.getResString("\u0440").equals(strp_disp_kyblay)) return 2070;
		if(this.getResString("\u0441").equals(strp_disp_kyblay)) return 66582;
		if(this.getResString("\u0442").equals(strp_disp_kyblay)) return 1048;
		if(this.getResString("\u0443").equals(strp_disp_kyblay)) return 1051;
		if(this.getResString("\u0444").equals(strp_disp_kyblay)) return 1060;
		if(this.getResString("\u0445").equals(strp_disp_kyblay)) return 1034;
		if(this.getResString("\u0446").equals(strp_disp_kyblay)) return 1053;
		if(this.getResString("\u0447").equals(strp_disp_kyblay)) return 2055;
		if(this.getResString("\u0448").equals(strp_disp_kyblay)) return 69641;
		if(this.getResString("\u0449").equals(strp_disp_kyblay)) return 2057;
		if(this.getResString("\u044a").equals(strp_disp_kyblay)) return 1033;
		if(this.getResString("\u044b").equals(strp_disp_kyblay)) return 2052;
		if(this.getResString("\u044c").equals(strp_disp_kyblay)) return -536804335;
		if(this.getResString("\u044d").equals(strp_disp_kyblay)) return 1055;
		if(this.getResString("\u044e").equals(strp_disp_kyblay)) return 66591;
		if(this.getResString("\u044f").equals(strp_disp_kyblay)) return 1025;
		if(this.getResString("\u0450").equals(strp_disp_kyblay)) return 1026;
		if(this.getResString("\u0451").equals(strp_disp_kyblay)) return 1032;
		if(this.getResString("\u0452").equals(strp_disp_kyblay)) return 2058;
		if(this.getResString("\u0453").equals(strp_disp_kyblay)) return 1037;
		if(this.getResString("\u0454").equals(strp_disp_kyblay)) return 1042;
		if(this.getResString("\u0455").equals(strp_disp_kyblay)) return 1049;
		if(this.getResString("\u0456").equals(strp_disp_kyblay)) return 1054;
		if(this.getResString("\u0457").equals(strp_disp_kyblay)) return 1058;
		if(this.getResString("\u0458").equals(strp_disp_kyblay)) return 1082;
		return 1033;
	}
}
