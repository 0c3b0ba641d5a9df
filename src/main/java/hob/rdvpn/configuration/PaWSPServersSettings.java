/*
 * Builds and drives a tabbed editor for the settings of a group of WSP servers: properties,
 * unique-access server lists, certificate authentication and security pages, plus optional
 * wake-on-LAN, swap-storage and cluster pages. The owning dialog calls setData with a tree node
 * whose user object is the settings record, then onCarry(true) to copy values into the widgets,
 * and later onCarry(false) to write them back. Some values go to the dialog's shared auth-library
 * object or to a static vector on SchWSPServer instead of the record. Each page is validated
 * through proveTab, both when the user leaves its tab and from prove. Every listener callback
 * checks listenersEnabled, so filling the widgets from code never marks the dialog dirty, and
 * because optional tabs may be absent, fixed page numbers 0 to 6 are mapped to and from visual tab
 * positions by tab title.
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
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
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
 * Passes itself to each WSPTbl it creates. The onWSPTbl methods below branch on the same type
 * numbers those tables are created with: 2 for certificates, 3 for OCSP, 4 for WOL and 5 for swap
 * files. Each of these equals the fixed page number of the tab that holds the table.
 */
public class PaWSPServersSettings extends JTabbedPane
                                  implements PaListener, ActionListener, ItemListener, KeyListener, ChangeListener,
                                             ListSelectionListener
{

	/**
	 * Resource bundle used for all labels and messages through getResString. It stays null if
	 * loading fails in the constructor.
	 */
	private ResourceBundle resWSPConf = null;

	// Parameter for setData(...) and onCarry(...):
	private DefaultMutableTreeNode dsg_sel_tnode;

	/**
	 * Settings record being edited. It is assigned only in setData, so setData must run before
	 * onCarry, before the OCSP branch of onWSPTblAddEdit, and before any save.
	 */
	private SchWSPServersSettings data;

	/**
	 * Owning dialog. It supplies the auth-library object that holds the multi-login, cookie,
	 * RADIUS-for-SSTP and certificate settings, plus the server-list names, the server count that
	 * decides the cluster tab, logging, and the dirty flag.
	 */
	protected DlgWspConf parentDlg;

	/** index of the last selected tab */
	private int nLastSelIndex;

	/**
	 * False while code fills the widgets, so the item, key, list-selection and tab-change
	 * callbacks return at once without marking the dialog dirty or validating a tab. It is set
	 * true at the end of the constructor, of setData and of a load in onCarry.
	 */
	private boolean listenersEnabled;

	// Parameter of properties page
	// ----------------------------
	private JComboBox dsg_ch_lang;

	/**
	 * Optional numeric field: empty text stands for -1 in the record, and non-empty text must pass
	 * the range check in proveTab before onCarry(false) parses it.
	 */
	private JTextField dsg_tf_timeout;
	/**
	 * Mandatory fields. onCarry(false) parses their text without an emptiness check, so page 0
	 * must have passed proveTab first, or Integer.parseInt throws NumberFormatException.
	 */
	private MandatoryTextField dsg_mtf_max_sess;
	private MandatoryTextField dsg_mtf_back_log;
	/**
	 * Exists only when DlgWspConf.bog_webterm is false, and every use is guarded by that flag. Its
	 * first item is the literal "automatic", which the auth-library object stores as an empty
	 * string.
	 */
	private JComboBox<String> dsc_cb_radius_for_sstp;
	private JCheckBox dsg_ck_allowuser_multilogin;
	private JCheckBox dsg_ck_closeallsessatlogoff;
	private JCheckBox dsg_ck_matchip_withcookie;
	private JCheckBox dsg_ck_prt_report_fingerprt;
	private JTextField dsg_tf_wsp_report_interval;
	private JTextField dsg_tf_net_statistic_lvl;
	private JTextField dsg_tf_max_poss_work_thread;
	private JTextField dsg_tf_max_act_work_thread;
	private JTextField dsg_tf_prio_work_thread;
	private JTextField dsg_tf_prio_process;
	// WINDOWS
	private JCheckBox dsg_ck_prot_evt_log;
	/**
	 * Labels are kept as fields so that onGreyComps can enable and disable them together with
	 * their text fields.
	 */
	private JLabel dsg_lbl_evtsrv_name;
	private JTextField dsg_tf_evtsrv_name;
	private JLabel dsg_lbl_evtsrc_name;
	private JTextField dsg_tf_evtsrc_name;
	// UNIX
	private JCheckBox dsg_ck_listgw;
	private JLabel dsg_lbl_listgw_dom_sock_name;
	private JTextField dsg_tf_listgw_dom_sock_name;
	private JLabel dsg_lbl_listgw_shared_secret;
	/**
	 * Shared secret for the Unix listen gateway. The button beside it switches between masked and
	 * plain display in actionPerformed.
	 */
	private JPasswordField dsg_tf_listgw_shared_secret;
	private JButton dsg_btn_listgw_shared_secret;
	private JCheckBox dsg_ck_prot_syslog;
	private JCheckBox dsg_ck_prot_incl_pid;

	// Parameter of unique-access-servers-list-selection page
	// ------------------------------------------------------
	private HCheckListBoxEx dsg_cklst_uniacc_srvlsts;

	// Parameter of authentication page
	// --------------------------------
	protected JCheckBox dsg_ck_cert_auth_enabled;
	protected JCheckBox dsg_ck_pw_authentication;
	/**
	 * Certificate table, type number 2, loaded from and saved to the auth-library object's
	 * dsg_vec_cert_lst rather than the record.
	 */
	protected WSPTbl dsg_certificate_lst;

	// Security page
	private JCheckBox ckCheckHttpsUrl;
	/**
	 * OCSP responder table, type number 3, loaded from and saved to the record's vecOcspResp.
	 */
	private WSPTbl ocspLst;

	private JCheckBox ckClrUsedMem;

	// WOL
	private JCheckBox ckbWakeOnLan;
	/**
	 * WOL address and port table, type number 4. It and the common-port field are built even when
	 * the WOL tab is not shown, so onCarry can always read and write them.
	 */
	private WSPTbl wspTblWolAddrPort;
	private JLabel lblWOLCommonPort;
	/**
	 * Common WOL port. Empty text maps to -1 in the record and back.
	 */
	private JTextField dsg_tf_wolcommonport;

	// Swap storage page
	protected WSPTbl dsg_wt_swap_files;
	/**
	 * Windows-only widgets, created only when DlgWspConf.bog_unix is false. dsg_wt_swap_files
	 * exists only on Unix, so every swap-file access checks that flag.
	 */
	private JLabel dsg_lbl_swap_file;
	private JTextField dsg_tf_swap_file;

	// MAX-SWAP SIZE
	private JLabel dsg_lbl_maxswapsize;
	/**
	 * Maximum swap size. Text that does not parse, including empty text, is saved as -1, and the
	 * unit combo's index is saved separately.
	 */
	protected JTextField dsg_tf_maxswapsize;
	private JComboBox dsg_cb_maxswapsize_unit;

	// SIZE-SWAPIN-MEM
	private JLabel dsg_lbl_sizeswapinmem;
	protected JTextField dsg_tf_sizeswapinmem;
	private JComboBox dsg_cb_sizeswapinmem_unit;

	// Cluster page
	// ------------
	private JPanel dsg_pnl_cluster;
	/**
	 * Cluster fields. They are filled and saved only while is_cluster_tab_added is true; otherwise
	 * the record keeps its previous cluster values.
	 */
	private MandatoryTextField dsg_mtf_cluinterloadbalprobe;
	private MandatoryTextField dsg_mtf_clutimeretryconn;
	private MandatoryTextField dsg_mtf_cluloadbalancingdiff;
	private MandatoryTextField dsg_mtf_cluloadbalancingformula;
	/**
	 * Optional sync timeout. Empty text maps to -1 in the record.
	 */
	private JTextField dsg_tf_clusync_timeout_rec_all;
	private JCheckBox dsg_ck_clusync_display_load;
	private JCheckBox dsg_ck_clu_deny_not_cfg;
	private JTextField dsg_tf_clu_grp;
	private JTextField dsg_tf_clu_loc;
	private JTextField dsg_tf_clu_url;

	// ************************************************************************
	public PaWSPServersSettings(DlgWspConf parentDlg)
	// ************************************************************************
	{
		// Builds every page once. The order in which tabs are added here defines page numbers 0 to
		// 6, which m_conv_from_tabindex and m_conv_to_tabindex rely on.
		super();

		// A missing bundle is only logged. Construction goes on with resWSPConf still null, and
		// every later label lookup reads through it.
		try
		{
			resWSPConf = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		}
		catch (MissingResourceException ds_e)
		{
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}

		// parentDlg must be set before the page builders run, because m_make_properties,
		// m_make_swap_storage and the tab checks call into it.
		this.parentDlg = parentDlg;
		// Tab 0 is the one selected first, so the first tab change validates the properties page.
		nLastSelIndex = 0;

		// The first four tabs are always present, so their visual positions 0 to 3 equal their
		// page numbers.
		addTab(getResString("\u00dc"), m_make_properties());
		addTab(getResString("\u02e0"), m_make_uniacc_srvlsts());
		addTab(getResString("\u0405"), m_make_cert_auth());
		addTab(getResString("\u0014"), makeSecurityPnl());

		// The WOL panel is built even when its tab is left out, so its widgets exist for onCarry
		// and proveTab.
		JPanel ds_pnl_wol = makeWOLPnl();
		if (is_wol_tab_added()) // add WOL tab
			addTab(getResString("\u00c4"), ds_pnl_wol);

		// The swap panel is likewise always built; only the tab itself is conditional.
		JPanel ds_pnl_swap_storage = m_make_swap_storage();
		if (is_swap_storage_tab_added()) // add swap storage tab
			addTab(getResString("\u03f4"), ds_pnl_swap_storage);

		// The cluster panel is built here, but setData decides on each call whether its tab is
		// shown.
		dsg_pnl_cluster = m_make_cluster_pnl();

		// Registered after all tabs are added, so the selection change caused by adding the first
		// tab never reaches stateChanged.
		addChangeListener(this);
		// From here on, user edits mark the dialog dirty and tab changes trigger validation.
		listenersEnabled = true;
	}

	// ************************************************************************
	public void setData(DefaultMutableTreeNode treeNode)
	// ************************************************************************
	{
		// Switches the editor to another settings node. It does not copy values into the widgets;
		// onCarry(true) must be called for that afterwards.
		listenersEnabled = false;

		dsg_sel_tnode = treeNode;

		// The node's user object must be a SchWSPServersSettings, or the cast throws
		// ClassCastException.
		data = (SchWSPServersSettings) treeNode.getUserObject();

		// Remember the current name as the last saved one.
		data.strg_lastsavedname = data.name;

		// Adding a component that a JTabbedPane already holds first removes its old tab, so
		// repeated calls keep a single cluster tab in last position. With one server or none, the
		// tab is removed; removing a panel that is not in the pane changes nothing.
		if (is_cluster_tab_added()) // add cluster panel
			addTab(getResString("\u0210"), dsg_pnl_cluster);
		else
			remove(dsg_pnl_cluster);
		// Rebuilds the RADIUS choices from the dialog's current domain names, so that
		// onCarry(true) can then select the stored one.
		if (!DlgWspConf.bog_webterm) m_update_radius_for_sstp_cbox();

		listenersEnabled = true;
	}

	// ************************************************************************
	public void onCarry(boolean load)
	// ************************************************************************
	{
		// With load true, record and auth-library values are copied into the widgets. With load
		// false, the widgets are written back, which assumes the current values already passed
		// proveTab.
		if (load)
		{
			// Stays disabled for the whole load, so the many setText and setSelected calls below
			// neither mark the dialog dirty nor re-grey pages.
			listenersEnabled = false;

			// Parameter of properties page
			// ----------------------------
			dsg_ch_lang.setSelectedIndex(data.img_lang);

			// The record uses -1 for "not set", which is shown as an empty field. For example,
			// img_timeout 300 shows "300" and -1 shows "", and saving maps both back the same way.
			if (data.img_timeout != -1)
				dsg_tf_timeout.setText(Integer.toString(data.img_timeout));
			else
				dsg_tf_timeout.setText("");

			// Mandatory values are shown as stored, with no empty-field mapping.
			dsg_mtf_max_sess.setText(Integer.toString(data.img_max_sess));
			dsg_mtf_back_log.setText(Integer.toString(data.img_back_log));
			if (!DlgWspConf.bog_webterm)
			{
				// An empty stored name selects the literal "automatic" item. A name that is not
				// among the combo's items leaves the selection unchanged, because a non-editable
				// JComboBox ignores unknown items.
				if(parentDlg.dsg_sch_authlibobj.strc_radius_for_sstp.isEmpty())
					dsc_cb_radius_for_sstp.setSelectedItem("automatic");
				else
					dsc_cb_radius_for_sstp.setSelectedItem(parentDlg.dsg_sch_authlibobj.strc_radius_for_sstp);
			}
			// These three checkboxes and the authentication settings further down are kept in the
			// dialog's shared auth-library object, not in the per-node record.
			dsg_ck_allowuser_multilogin.setSelected(parentDlg.dsg_sch_authlibobj.bog_allowuser_multilogin);
			dsg_ck_closeallsessatlogoff.setSelected(parentDlg.dsg_sch_authlibobj.bog_closeallsess_atlogoff);
			dsg_ck_matchip_withcookie.setSelected(parentDlg.dsg_sch_authlibobj.bog_matchip_withcookie);
			dsg_ck_prt_report_fingerprt.setSelected(data.bog_prt_report_fingerprt);
			// Each of these optional numbers follows the same -1 convention as the timeout.
			dsg_tf_wsp_report_interval.setText(data.img_wsp_report_interval != -1 ? Integer.toString(data.img_wsp_report_interval) : "");
			dsg_tf_net_statistic_lvl.setText(data.img_net_statistic_lvl != -1 ? Integer.toString(data.img_net_statistic_lvl) : "");
			dsg_tf_max_poss_work_thread.setText(data.img_max_poss_work_thread != -1 ? Integer.toString(data.img_max_poss_work_thread) : "");
			dsg_tf_max_act_work_thread.setText(data.img_max_act_work_thread != -1 ? Integer.toString(data.img_max_act_work_thread) : "");
			dsg_tf_prio_work_thread.setText(data.img_prio_work_thread != -1 ? Integer.toString(data.img_prio_work_thread) : "");
			dsg_tf_prio_process.setText(data.img_prio_process != -1 ? Integer.toString(data.img_prio_process) : "");
			// WINDOWS
			dsg_ck_prot_evt_log.setSelected(data.bog_prot_evt_log);
			// Fields of both platforms are filled whatever the platform; onGreyComps only disables
			// the ones that do not apply.
			dsg_tf_evtsrv_name.setText(data.strg_evtsrv_name);
			dsg_tf_evtsrc_name.setText(data.strg_evtsrc_name);
			// UNIX
			dsg_ck_listgw.setSelected(data.bog_listen_gw);
			dsg_tf_listgw_dom_sock_name.setText(data.strg_listen_gw_dom_sock_name);
			dsg_tf_listgw_shared_secret.setText(data.strg_listen_gw_shared_sec);
			dsg_ck_prot_syslog.setSelected(data.bog_prot_syslog);
			dsg_ck_prot_incl_pid.setSelected(data.bog_prot_incl_pid);

			// Parameter of unique-access-servers-list-selection page
			// ------------------------------------------------------
			Helper.fillHCheckList(dsg_cklst_uniacc_srvlsts,
								  parentDlg.m_get_all_srvlst_names(2),
								  SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst, null);

			// Also add the IWS extensions server list.
			// ----------------------------------------
			if (parentDlg.m_get_iws_hobext_srvlst_name() != null)
				dsg_cklst_uniacc_srvlsts
						.addHCheckBox(true, null, parentDlg.m_get_iws_hobext_srvlst_name(), null, null, false, true);

			// Parameter of authentication page
			// --------------------------------
			dsg_ck_cert_auth_enabled.setSelected(parentDlg.dsg_sch_authlibobj.bog_cert_auth_enabled);
			dsg_ck_pw_authentication.setSelected(parentDlg.dsg_sch_authlibobj.bog_cert_pw_authentication);
			// The table's own onCarry is given the same load flag and the backing vector; the save
			// branch below calls it with false.
			dsg_certificate_lst.onCarry(true, parentDlg.dsg_sch_authlibobj.dsg_vec_cert_lst);

			// Security page
			ckCheckHttpsUrl.setSelected(data.bChkHttpsUrl);
			ocspLst.onCarry(true, data.vecOcspResp);
			ckClrUsedMem.setSelected(data.bClrUsedMem);

			// WOL
			ckbWakeOnLan.setSelected(data.useWakeOnLan);
			wspTblWolAddrPort.onCarry(true, data.vecWolAddrPort);
			dsg_tf_wolcommonport.setText(data.wolCommonPort != -1 ? Integer.toString(data.wolCommonPort) : "");

			// Swap storage page
			// -----------------
			parentDlg.m_log_extra_info("PaWSPServerSettings.onCarry load method");
			// The try block swallows any exception, so a failure here does not stop the load. For
			// example, an empty swap list makes get(0) throw on Windows, the field keeps its
			// previous text, and loading goes on with the size fields.
			try
			{
				// On Unix all swap files are shown in the table; on Windows only the first entry
				// of the list is shown.
				if (DlgWspConf.bog_unix)
					dsg_wt_swap_files.onCarry(load, data.dsg_swapfiles_list);
				else
					dsg_tf_swap_file.setText(data.dsg_swapfiles_list.get(0));
			} catch (Exception e) {}

			// MAX-SWAP SIZE
			if (data.img_maxswapsize != -1)
				dsg_tf_maxswapsize.setText(Integer.toString(data.img_maxswapsize));
			else
				dsg_tf_maxswapsize.setText("");
			// The unit index is set whether or not a size is stored.
			dsg_cb_maxswapsize_unit.setSelectedIndex(data.img_maxswapsize_unit);

			// SIZE-SWAPIN-MEM
			if (data.img_sizeswapinmem != -1)
				dsg_tf_sizeswapinmem.setText(Integer.toString(data.img_sizeswapinmem));
			else
				dsg_tf_sizeswapinmem.setText("");
			dsg_cb_sizeswapinmem_unit.setSelectedIndex(data.img_sizeswapinmem_unit);

			// Cluster page
			if (is_cluster_tab_added())
			{
				// ------------
				dsg_mtf_cluinterloadbalprobe.setText(Integer.toString(data.img_clu_inter_load_bal_probe));
				dsg_mtf_clutimeretryconn.setText(Integer.toString(data.img_clu_time_retry_conn));
				dsg_mtf_cluloadbalancingdiff.setText(Integer.toString(data.img_clu_load_balancing_diff));
				// When the cluster tab is absent, the cluster widgets keep whatever they showed
				// before.
				dsg_mtf_cluloadbalancingformula.setText(data.strg_clu_load_balancing_formula);
				if (data.img_clusync_timeout_rec_all != -1)
					dsg_tf_clusync_timeout_rec_all.setText(Integer.toString(data.img_clusync_timeout_rec_all));
				else
					dsg_tf_clusync_timeout_rec_all.setText("");
				dsg_ck_clusync_display_load.setSelected(data.bog_clusync_display_load);
				dsg_ck_clu_deny_not_cfg.setSelected(data.bog_clu_deny_not_cfg);
				dsg_tf_clu_grp.setText(data.strg_clu_grp);
				dsg_tf_clu_loc.setText(data.strg_clu_loc);
				dsg_tf_clu_url.setText(data.strg_clu_url);
			}

			// Set the first page as the selected.
			nLastSelIndex = 0;
			// Selecting tab 0 while listeners are disabled resets the view without stateChanged
			// validating the page that was shown.
			setSelectedIndex(0);

			listenersEnabled = true;
		}
		else
		{
			// Parameter of properties page
			// ----------------------------
			data.img_lang = dsg_ch_lang.getSelectedIndex();
			// Non-empty text is parsed directly. Text that proveTab would reject, such as "12a",
			// throws NumberFormatException here.
			if (dsg_tf_timeout.getText().length() > 0) data.img_timeout = Integer.parseInt(dsg_tf_timeout.getText());
			else data.img_timeout = -1;
			data.img_max_sess = Integer.parseInt(dsg_mtf_max_sess.getText());
			data.img_back_log = Integer.parseInt(dsg_mtf_back_log.getText());
			if (!DlgWspConf.bog_webterm)
			{
				// The "automatic" choice is stored as an empty string, which onCarry(true) turns
				// back into the "automatic" selection.
				if("automatic".equals((String)dsc_cb_radius_for_sstp.getSelectedItem()))
					parentDlg.dsg_sch_authlibobj.strc_radius_for_sstp = "";
				else
					parentDlg.dsg_sch_authlibobj.strc_radius_for_sstp = (String)dsc_cb_radius_for_sstp.getSelectedItem();
			}
			parentDlg.dsg_sch_authlibobj.bog_allowuser_multilogin = dsg_ck_allowuser_multilogin.isSelected();
			parentDlg.dsg_sch_authlibobj.bog_closeallsess_atlogoff = dsg_ck_closeallsessatlogoff.isSelected();
			parentDlg.dsg_sch_authlibobj.bog_matchip_withcookie = dsg_ck_matchip_withcookie.isSelected();
			data.bog_prt_report_fingerprt = dsg_ck_prt_report_fingerprt.isSelected();
			// Each optional number follows the empty-to-minus-one rule. For example, an empty
			// report interval saves -1 and "60" saves 60.
			data.img_wsp_report_interval = dsg_tf_wsp_report_interval.getText().length() > 0 ? Integer
							.parseInt(dsg_tf_wsp_report_interval.getText()) : -1;
			data.img_net_statistic_lvl = dsg_tf_net_statistic_lvl.getText().length() > 0 ? Integer
							.parseInt(dsg_tf_net_statistic_lvl.getText()) : -1;
			data.img_max_poss_work_thread = dsg_tf_max_poss_work_thread.getText().length() > 0 ? Integer
							.parseInt(dsg_tf_max_poss_work_thread.getText()) : -1;
			data.img_max_act_work_thread = dsg_tf_max_act_work_thread.getText().length() > 0 ? Integer
							.parseInt(dsg_tf_max_act_work_thread.getText()) : -1;
			data.img_prio_work_thread = dsg_tf_prio_work_thread.getText().length() > 0 ? Integer.parseInt(dsg_tf_prio_work_thread
							.getText()) : -1;
			data.img_prio_process = dsg_tf_prio_process.getText().length() > 0 ? Integer.parseInt(dsg_tf_prio_process.getText()) : -1;
			// WINDOWS.
			data.bog_prot_evt_log = dsg_ck_prot_evt_log.isSelected();
			// Values of both platforms are saved regardless of which widgets are enabled.
			data.strg_evtsrv_name = dsg_tf_evtsrv_name.getText();
			data.strg_evtsrc_name = dsg_tf_evtsrc_name.getText();
			// UNIX.
			data.bog_listen_gw = dsg_ck_listgw.isSelected();
			data.strg_listen_gw_dom_sock_name = dsg_tf_listgw_dom_sock_name.getText();
			// getPassword returns the typed secret whether or not it is currently shown in plain
			// text.
			data.strg_listen_gw_shared_sec = new String(dsg_tf_listgw_shared_secret.getPassword());
			data.bog_prot_syslog = dsg_ck_prot_syslog.isSelected();
			data.bog_prot_incl_pid = dsg_ck_prot_incl_pid.isSelected();

			// Parameter of unique-access-servers-list-selection page
			// ------------------------------------------------------
			SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.clear();
			// The static selection vector was just cleared and is refilled from the checked boxes,
			// so it holds exactly the current selection. Being static on SchWSPServer, it is
			// shared rather than stored per record.
			Vector<?> ds_vec_sel = dsg_cklst_uniacc_srvlsts.getSelectedCheckBoxes();

			// Each checked entry is cast to String, so the list must hold names, or the cast
			// throws ClassCastException.
			for (int im_i = 0; im_i < ds_vec_sel.size(); im_i++)
				SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.addElement((String) ds_vec_sel.elementAt(im_i));

			// Parameter of authentication page
			// --------------------------------
			parentDlg.dsg_sch_authlibobj.bog_cert_auth_enabled = dsg_ck_cert_auth_enabled.isSelected();
			parentDlg.dsg_sch_authlibobj.bog_cert_pw_authentication = dsg_ck_pw_authentication.isSelected();
			dsg_certificate_lst.onCarry(false, parentDlg.dsg_sch_authlibobj.dsg_vec_cert_lst);

			// Security page
			data.bChkHttpsUrl = ckCheckHttpsUrl.isSelected();
			ocspLst.onCarry(false, data.vecOcspResp);
			data.bClrUsedMem = ckClrUsedMem.isSelected();

			// WOL
			data.useWakeOnLan = ckbWakeOnLan.isSelected();
			wspTblWolAddrPort.onCarry(false, data.vecWolAddrPort);
			data.wolCommonPort = dsg_tf_wolcommonport.getText().length() > 0 ? Integer.parseInt(dsg_tf_wolcommonport.getText()) : -1;


			// Swap storage page
			// -----------------
			data.dsg_swapfiles_list.clear();
			// The swap list was cleared just before, so an empty table or an empty Windows field
			// saves an empty list instead of keeping old entries.
			parentDlg.m_log_extra_info("PaWSPServerSettings.onCarry save method");
			if (DlgWspConf.bog_unix)
			{	// Only WSPs which run on UNIX are able to have more than one swap file!
				// The table fills the list only when it has rows; with zero rows the cleared list
				// stays empty.
				if (dsg_wt_swap_files.m_get_rowcount() > 0)
					dsg_wt_swap_files.onCarry(load, data.dsg_swapfiles_list);
			}
			else
			{
				// Windows contributes at most one entry, and only when the field is not empty.
				if (!dsg_tf_swap_file.getText().isEmpty())
					data.dsg_swapfiles_list.add(dsg_tf_swap_file.getText());
			}

			// MAX-SWAP SIZE
			try
			{
				// Every parse failure, including an empty field, is caught and saved as -1, so no
				// exception leaves this block. For example, "" gives -1 and "512" gives 512.
				data.img_maxswapsize = Integer.parseInt(dsg_tf_maxswapsize.getText());
			} catch (Exception ds_e)
			{
				data.img_maxswapsize = -1;
			}
			// The unit is saved even when the size is -1.
			data.img_maxswapsize_unit = dsg_cb_maxswapsize_unit.getSelectedIndex();

			// SIZE-SWAPIN-MEM
			try
			{
				data.img_sizeswapinmem = Integer.parseInt(dsg_tf_sizeswapinmem.getText());
			} catch (Exception ds_e)
			{
				data.img_sizeswapinmem = -1;
			}
			data.img_sizeswapinmem_unit = dsg_cb_sizeswapinmem_unit.getSelectedIndex();

			// Cluster page
			if (is_cluster_tab_added())
			{
				// ------------
				data.img_clu_inter_load_bal_probe = Integer.parseInt(dsg_mtf_cluinterloadbalprobe.getText());
				// Mandatory cluster values are parsed without an emptiness check, so page 6 must
				// have passed proveTab, which happens in prove.
				data.img_clu_time_retry_conn = Integer.parseInt(dsg_mtf_clutimeretryconn.getText());
				data.img_clu_load_balancing_diff = Integer.parseInt(dsg_mtf_cluloadbalancingdiff.getText());
				data.strg_clu_load_balancing_formula = dsg_mtf_cluloadbalancingformula.getText();
				if (dsg_tf_clusync_timeout_rec_all.getText().length() > 0)
					data.img_clusync_timeout_rec_all = Integer.parseInt(dsg_tf_clusync_timeout_rec_all.getText());
				else
					data.img_clusync_timeout_rec_all = -1;
				data.bog_clusync_display_load = dsg_ck_clusync_display_load.isSelected();
				data.bog_clu_deny_not_cfg = dsg_ck_clu_deny_not_cfg.isSelected();
				data.strg_clu_grp = dsg_tf_clu_grp.getText();
				data.strg_clu_loc = dsg_tf_clu_loc.getText();
				data.strg_clu_url = dsg_tf_clu_url.getText();
			}
		}
	}

	// ************************************************************************
	public boolean prove()
	// ************************************************************************
	{
		// Checks the page currently shown, then the cluster page; && stops at the first failure.
		// proveTab(6) returns true when the cluster tab is absent. For example, with the
		// properties tab shown and two servers configured, pages 0 and 6 are both checked.
		if (proveTab(m_conv_from_tabindex(getSelectedIndex())) && proveTab(6)) return true;

		return false;
	}

	// ************************************************************************
	public void onGreyComps()
	// ************************************************************************
	{
		parentDlg.m_log_extra_info("PaWSPServerSettings.onGreyComps method");
		// Only the widgets of the page currently shown are refreshed. Its visual position is
		// converted to a page number first, so the right case runs even when optional tabs are
		// missing.
		switch (m_conv_from_tabindex(getSelectedIndex()))
		{
			case 0: // properties
				// Event-log options apply only on Windows. The checkbox is usable there, and the
				// server and source fields are enabled only while it is checked.
				dsg_ck_prot_evt_log.setEnabled(!DlgWspConf.bog_unix); // only WIN has this.
				boolean bo_evt_enabled = !DlgWspConf.bog_unix && dsg_ck_prot_evt_log.isSelected();
				dsg_lbl_evtsrv_name.setEnabled(bo_evt_enabled);
				dsg_tf_evtsrv_name.setEnabled(bo_evt_enabled);
				dsg_lbl_evtsrc_name.setEnabled(bo_evt_enabled);
				dsg_tf_evtsrc_name.setEnabled(bo_evt_enabled);
				// Listen-gateway options are the Unix counterpart. The checkbox is enabled only on
				// Unix, and the socket name, secret and show button only while it is checked
				// there.
				dsg_ck_listgw.setEnabled(DlgWspConf.bog_unix); // only UnX has this.
				boolean bo_on = DlgWspConf.bog_unix && dsg_ck_listgw.isSelected();
				dsg_lbl_listgw_dom_sock_name.setEnabled(bo_on);
				dsg_tf_listgw_dom_sock_name.setEnabled(bo_on);
				dsg_lbl_listgw_shared_secret.setEnabled(bo_on);
				dsg_tf_listgw_shared_secret.setEnabled(bo_on);
				dsg_btn_listgw_shared_secret.setEnabled(bo_on);
				dsg_ck_prot_syslog.setEnabled(DlgWspConf.bog_unix);
				dsg_ck_prot_incl_pid.setEnabled(DlgWspConf.bog_unix);
				break;
				
			case 1: // unique access server lists
				break;
			case 2: // authent.
				dsg_certificate_lst.onGreyComps();
				break;
			case 3:// Security
				greySecurity();
				break;
			case 4:// WOL
				// Same condition as is_wol_tab_added; without the WOL tab nothing on this page is
				// changed.
				if (!DlgWspConf.bog_netaccess && !DlgWspConf.bog_green)
				{
					// The address table follows the WOL checkbox, while the common-port field
					// stays enabled in both states.
					boolean useWOL = ckbWakeOnLan.isSelected();
					wspTblWolAddrPort.setEnabled(useWOL);
					wspTblWolAddrPort.onGreyComps();
				}
				break;

			case 5: // swap storage
				// dsg_wt_swap_files exists only on Unix, which is why this guard is needed.
				if (DlgWspConf.bog_unix)
					dsg_wt_swap_files.onGreyComps();
				break;
			// The cluster page has no dependent widgets, so nothing is toggled for it.
			case 6: // cluster
			default:
				break;
		}
	}

	// ************************************************************************
	public void setDirty(boolean dirty)
	// ************************************************************************
	{
		// Every change the listeners detect is passed on to the owning dialog's dirty flag.
		parentDlg.setDirty(dirty);
	}

	/** Returns the column contents of a table row. */
	// ************************************************************************
	public Object[] onWSPTblGetColCont(Object ds_info, int im_type)
	// ************************************************************************
	{
		// A certificate row must hold a CertificateData object, or the cast throws. Its three
		// values are the object itself, colContent2 and strc_user_domain, one for each of the
		// three column titles given in m_make_cert_auth. A swap-file row has a single column,
		// holding the entry object itself.
		if (im_type == 2) // certificates
		{
			CertificateData ds_cert_data = (CertificateData) ds_info;
			return new Object[] { ds_cert_data, ds_cert_data.colContent2, ds_cert_data.strc_user_domain };
		}
		else if (im_type == 5) // swap files
			return new Object[] { ds_info };

		// Every other type, including OCSP (3) and WOL (4), gets null.
		return null;
	}

	/**
	 * Pops up the dialog for adding or editing the table rows of the
	 * certificates, the OCSP and the WOL tables.
	 */
	// ************************************************************************
	public boolean onWSPTblAddEdit(JTable jTbl, boolean bAdd, int nType, Object[] params)
	// ************************************************************************
	{
		// Each branch reads its dialog's change flag once setVisible(true) returns. The dialog is
		// marked dirty and true is returned only when that flag reports an added or edited row.
		if (nType == 2) // certificates
		{
			DlgAddCertAuth ds_dlg = new DlgAddCertAuth(parentDlg, jTbl, bAdd);
			AHM.centerComponent(ds_dlg);
			ds_dlg.setVisible(true);
			if (ds_dlg.bog_data_added_changed)
			{
				setDirty(true);
				return true;
			}
		}
		else if(nType == 3){ // OCSP
			// The OCSP dialog receives this panel and the record's dsg_ocspsec_elem, so data must
			// already be set through setData.
			DlgAddOcsp dlg = new DlgAddOcsp(this, jTbl, bAdd, data.dsg_ocspsec_elem);
			AHM.centerComponent(dlg);
			dlg.setVisible(true);
			if(dlg.bData_Added_Changed){
				setDirty(true);
				return true;
			}
		}
		else if(nType == 4 && is_wol_tab_added())
		{
			// WOL
			DlgWol dlg = new DlgWol(parentDlg, jTbl, bAdd);
			// This branch runs only when the WOL tab is offered; a type-4 request without it falls
			// through to false.
			AHM.centerComponent(dlg);
			dlg.setVisible(true);
			if(dlg.boc_data_add_edit)
			{
				setDirty(true);
				return true;
			}
		}

		// Reached for unknown types, for type 4 without the WOL tab, and whenever the dialog
		// reports no change.
		return false;
	}

	/** this function is not used in this case */
	// ************************************************************************
	public boolean onWSPTblBrowse(JTable jTbl, int nType, Object[] params)
	// ************************************************************************
	{
		// Answers false for every table type.
		return false;
	}

	/** Deleting needs no extra action. */
	// ************************************************************************
	public boolean onWSPTblDelete(int nType, Object[] params)
	// ************************************************************************
	{
		// Answers true for every table type without any check.
		return true;
	}

	// ************************************************************************
	public void onWSPTblProve(JTable ds_jtbl, int im_type, Object[] ds_params) throws ProveException
	// ************************************************************************
	{
		// Only swap-file entries (type 5) are checked; every other type returns without error.
		// ds_params[0] is the entry's text and ds_params[1] the component to focus when a check
		// fails.
		if (im_type == 5) // swap files
		{
			// A temporary text field lets JProveAid's string check run on a plain value. It is
			// registered and checked with the same bounds of 0 to 260 characters.
			JTextField ds_tf_sf = new JTextField();
			JTFHandler.register(ds_tf_sf, 0, 260); // TFlength has no importance here
			// ds_params[1] must be a Component; it becomes the source of any ProveException thrown
			// below.
			ds_tf_sf.setText((String) ds_params[0]);
			Component ds_comp = (Component) ds_params[1];

			try
			{
				JProveAid.proveStrFld(ds_tf_sf, 0, 260);
			} catch (ProveException ds_pe)
			{
				// Thrown again with the table as source, so the caller focuses the table instead
				// of the temporary field, which is never shown.
				throw new ProveException(ds_pe.getMessage(), ds_comp);
			}

			DefaultTableModel ds_dtm = (DefaultTableModel) ds_jtbl.getModel();

			// Case-insensitive duplicate check over column 0 of every row. With rows "/var/swap"
			// and "/VAR/SWAP", checking either one throws. Null and empty cells are skipped, and
			// so is the cell holding the very same String object as the value being checked, so an
			// entry does not clash with itself.
			for (int im_i = 0; im_i < ds_jtbl.getRowCount(); im_i++)
			{
				String str_sf = (String) ds_dtm.getValueAt(im_i, 0);
				if (str_sf != null && !str_sf.isEmpty() && str_sf != (String) ds_params[0])
				{
					if (str_sf.equalsIgnoreCase((String) ds_params[0]))
						throw new ProveException(CHM.msgFormat(getResString("\u0118"), new String[] {
										getResString("\u042b"), (String) ds_params[0] }), ds_comp);
				}
			}
		}
	}

	// ************************************************************************
	public void itemStateChanged(ItemEvent itemEvt)
	// ************************************************************************
	{
		// Any checkbox or combo change marks the dialog dirty and re-greys the page shown. Ticking
		// the event-log box, for example, enables its fields at once.
		if (!listenersEnabled) return;
		
		setDirty(true);
		onGreyComps();
	}

	/** slot for selection events of the unique access server lists page */
	// ************************************************************************
	public void valueChanged(ListSelectionEvent ds_lse)
	// ************************************************************************
	{
		if (!listenersEnabled) return;
		
		// Only the final event of a selection gesture counts, and among those only events whose
		// last index is -2 mark the dialog dirty; other list events are ignored.
		if (ds_lse.getValueIsAdjusting() == false)
		{
			if (ds_lse.getLastIndex() == -2)
			{
				setDirty(true);
			}
		}
	}

	// ************************************************************************
	public void actionPerformed(ActionEvent e)
	// ************************************************************************
	{
		// Only the show/hide button of the shared secret is registered with this listener.
		if (e.getSource() == dsg_btn_listgw_shared_secret)
		{
			// The button's current caption decides the direction, so the caption, mnemonic and
			// echo state must always be changed together, as both branches do.
			if (dsg_btn_listgw_shared_secret.getText().equals(getResString("\u0123")))
			{
				// Show the shared secret as plain text.
				dsg_tf_listgw_shared_secret.setEchoChar((char) 0);
				dsg_btn_listgw_shared_secret.setText(getResString("\u0124"));
				dsg_btn_listgw_shared_secret.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0619"));
			}
			else
			{
				// Hide the shared secret.
				dsg_tf_listgw_shared_secret.setEchoChar('*');
				dsg_btn_listgw_shared_secret.setText(getResString("\u0123"));
				dsg_btn_listgw_shared_secret.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0618"));
			}
		}
	}

	// ************************************************************************
	public void keyPressed(KeyEvent keyEvent)
	// ************************************************************************
	{
	}

	// ************************************************************************
	public void keyTyped(KeyEvent keyEvent)
	// ************************************************************************
	{
	}

	// ************************************************************************
	public void keyReleased(KeyEvent keyEvent)
	// ************************************************************************
	{
		// Every released key in a registered text field counts as an edit, including keys such as
		// arrows that leave the text unchanged.
		if (!listenersEnabled) return;

		setDirty(true);
	}

	/**
	 * slot for state-change events of the PageControl for the WSP servers
	 * settings tabs
	 */
	// ************************************************************************
	public void stateChanged(ChangeEvent e)
	// ************************************************************************
	{
		// Leaving a tab validates the page it showed. If that fails, the previous tab is selected
		// again; that selection runs this method once more, but getSelectedIndex then equals
		// nLastSelIndex and nothing else happens.
		if (!listenersEnabled) return;

		if (e.getSource() == this)
		{
			// Prove data in the last selected tab.
			if (getSelectedIndex() != nLastSelIndex)
			{
				// nLastSelIndex holds a visual position, which is converted to a page number
				// before validation.
				if (!proveTab(m_conv_from_tabindex(nLastSelIndex)))
				{
					// Reselect the last tab.
					setSelectedIndex(nLastSelIndex);
				}
				else
				{
					// Tab selection was successful.
					nLastSelIndex = getSelectedIndex();
					// Dependent widgets of the new tab are greyed only after the move has been
					// accepted.
					onGreyComps();
				}
			}
		}
	}

	// ************************************************************************
	public boolean proveTab(int index)
	// ************************************************************************
	{
		// Takes a fixed page number from 0 to 6, not a visual position. Each check throws
		// ProveException at the first bad field, and the catch below shows the message, switches
		// to that page's tab and focuses the named field. Pages 1 and 3, and pages 4 and 6 while
		// their tabs are absent, have no checks and return true.
		try
		{
			// Optional fields are checked only when they are not empty, matching the
			// empty-to-minus-one rule in onCarry. Mandatory fields are always checked.
			if (index == 0)
			{
				// Properties page.
				if (dsg_tf_timeout.getText().length() > 0)
					JProveAid.proveIntFld(dsg_tf_timeout, 0, 86400, true);
				JProveAid.proveIntFld(dsg_mtf_max_sess.dsg_tf_mandatory, 1, 65535, true);
				JProveAid.proveIntFld(dsg_mtf_back_log.dsg_tf_mandatory, 0, 260, true);
				if (dsg_tf_wsp_report_interval.getText().length() > 0)
					JProveAid.proveIntFld(dsg_tf_wsp_report_interval, 0, 86400, true);
				if (dsg_tf_net_statistic_lvl.getText().length() > 0)
					JProveAid.proveIntFld(dsg_tf_net_statistic_lvl, 1, 9, true);
				if (dsg_tf_max_poss_work_thread.getText().length() > 0)
					JProveAid.proveIntFld(dsg_tf_max_poss_work_thread, 4, 1024, true);
				if (dsg_tf_max_act_work_thread.getText().length() > 0)
					JProveAid.proveIntFld(dsg_tf_max_act_work_thread, 4, 1024, true);
				if (dsg_tf_prio_work_thread.getText().length() > 0)
					JProveAid.proveIntFld(dsg_tf_prio_work_thread, 1, 5, true);
				if (dsg_tf_prio_process.getText().length() > 0)
					JProveAid.proveIntFld(dsg_tf_prio_process, 1, 5, true);
				// WINDOWS.
				if (!dsg_tf_evtsrv_name.getText().equals("")) JProveAid.proveDnsFld(dsg_tf_evtsrv_name, true, false);
				// The event server name is checked as a DNS name and the source name only for
				// length. Both are checked only when filled, whatever the platform or the
				// event-log checkbox.
				if (!dsg_tf_evtsrc_name.getText().equals("")) JProveAid.proveStrFld(dsg_tf_evtsrc_name, 0,
								260, true);

				return true;
			}
			else if (index == 2)
			{
				// authentication
				// This prove fails when cert auth is enabled, but no cert is entered.
				if (dsg_ck_cert_auth_enabled.isSelected() && dsg_certificate_lst.m_get_rowcount() <= 0)
					throw new ProveException(getResString("\u040e"), dsg_certificate_lst);
				return true;
			}
			else if (index == 4 && is_wol_tab_added()) // WOL
			{
				// This prove never fails when wol tab is not there!
				if(ckbWakeOnLan.isSelected() && wspTblWolAddrPort.m_get_rowcount() <= 0)
					throw new ProveException(getResString("\u00cb"), wspTblWolAddrPort);
				else if(!ckbWakeOnLan.isSelected() && dsg_tf_wolcommonport.getText().length() <= 0)
					return true;
				// WOL is enabled or a port is entered: prove the port.
				JProveAid.proveIntFld(dsg_tf_wolcommonport, 1, 65535, true);

				// Reached only after the port check passes. With WOL off, a port such as "70000"
				// is still range-checked and rejected, while an empty port returns true earlier.
				return true;
			}
			else if (index == 5) // swap storage
			{
				/*
				 * Check the swap files uniqueness. Jump to the incorrect
				 * swap file if not uniqueness.
				 */
				int im_row = 0;
				// Windows has one free-text swap field and no checks here, so only the Unix table
				// is validated.
				parentDlg.m_log_extra_info("PaWSPServerSettings.proveTab method");
				if (!DlgWspConf.bog_unix)
					return true;
				
				dsg_wt_swap_files.m_stop_cellediting();
				try
				{
					Object[] dsr_params = new Object[2];
					
					// Each row is run through onWSPTblProve as a swap-file entry. im_row is
					// declared outside the try, so the catch knows which row failed.
					for (im_row = 0; im_row < dsg_wt_swap_files.m_get_rowcount(); im_row++)
					{
						dsr_params[0] = dsg_wt_swap_files.m_get_dataobject(im_row);
						dsr_params[1] = dsg_wt_swap_files.dsg_jtbl;
						onWSPTblProve(dsg_wt_swap_files.dsg_jtbl, 5, dsr_params);
					}
					return true;
				}
				catch (ProveException ds_pe)
				{
					// Unlike the other pages, this one reports its own error instead of using the
					// outer catch. It also selects this settings node in the dialog's tree,
					// switches to tab 5 and selects the failing row, then returns false.
					JOptionPane.showMessageDialog(parentDlg, ds_pe.getMessage(), parentDlg.getTitle(),
					                JOptionPane.ERROR_MESSAGE);
					
					// Select the swap storage tree node.
					parentDlg.selAndScrollToNode(dsg_sel_tnode, false);
					// Select swap storage tab.
					parentDlg.dsg_pa_wspservers_settings.setSelectedIndex(5);
					Helper.setJCompFocus(dsg_wt_swap_files);
					dsg_wt_swap_files.m_set_selectedrow(im_row);
				}
				return false;
			}
			else if (index == 6 && is_cluster_tab_added()) // cluster tab still held
			{
				// Prove the some cluster specific data.
				JProveAid.proveIntFld(dsg_mtf_cluinterloadbalprobe.dsg_tf_mandatory, 0, 65535, true);
				JProveAid.proveIntFld(dsg_mtf_clutimeretryconn.dsg_tf_mandatory, 0, 65535, true);
				// The load-balancing difference must lie between 100 and 10000; its field is
				// registered for 5 characters, enough for 10000.
				JProveAid.proveIntFld(dsg_mtf_cluloadbalancingdiff.dsg_tf_mandatory, 100, 10000, true);
				JProveAid.proveStrFld(dsg_mtf_cluloadbalancingformula.dsg_tf_mandatory, 1, 260, true);
				// The following prove is needed only when there is
				// really a SyncTimeout set.
				if (!dsg_tf_clusync_timeout_rec_all.getText().isEmpty())
					JProveAid.proveIntFld(dsg_tf_clusync_timeout_rec_all, 0, 86400000, true);
			}

			// Reached by pages without checks and by page 6 once its checks pass.
			return true;
		}
		catch (ProveException pe)
		{
			// A null or empty message skips the dialog, but the tab switch and focus below still
			// happen.
			String msg = pe.getMessage();

			if (msg != null && msg.length() > 0)
				JOptionPane.showMessageDialog(parentDlg, msg, parentDlg.getTitle(), JOptionPane.ERROR_MESSAGE);

			// The page number is converted back to a visual position before the tab is selected.
			// The exception's source must be a JComponent, or the cast throws.
			setSelectedIndex(m_conv_to_tabindex(index));
			Helper.setJCompFocus((JComponent)pe.getSrc());

			return false;
		}
	}

	//****************************************************************************************
	private void greySecurity()
	//****************************************************************************************
	{
		// The security page's only dependent widgets belong to the OCSP table, so it does its own
		// greying.
		ocspLst.onGreyComps();	
	}

	//****************************************************************************************
	private String getResString(String ref)
	//****************************************************************************************
	{
		// Looks up a label or message by key in resWSPConf through CHM.
		return CHM.getResourceString(resWSPConf, ref);
	}

	// ************************************************************************
	private JScrollPane m_make_properties()
	// ************************************************************************
	{
		// Rows have two columns: each label uses gridwidth RELATIVE and its field uses REMAINDER,
		// which ends the row. weightx 1 on the field makes only the field column stretch.
		GridBagConstraints gbc = new GridBagConstraints();

		JPanel ds_pnl_prop = new JPanel(new GridBagLayout());
		JScrollPane ds_scroll_pnl = new JScrollPane(ds_pnl_prop);

		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(25, 10, 0, 5);
		ds_pnl_prop.add(new JLabel(getResString("\u00ec") + ':'), gbc);

		// Note: The choice box items must match the 'img_lang' values in 'SchWSPServersSettings'.
		dsg_ch_lang = new JComboBox<>(new String[] { getResString("\u00f6"), getResString("\u00f7"),
						getResString("\u00f8"), getResString("\u00f9"),
						getResString("\u00fa"), getResString("\u00fb") });

		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl_prop.add(dsg_ch_lang, gbc);

		// Session Timeout
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_prop.add(new JLabel(getResString("\u02af") + getResString("\u00d4") + ':'), gbc);
		dsg_tf_timeout = new JTextField();

		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_prop.add(dsg_tf_timeout, gbc);

		// Max. sessions
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_prop.add(Helper.m_get_mandatory_lbl(getResString("\u00d6")), gbc);
		dsg_mtf_max_sess = new MandatoryTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_prop.add(dsg_mtf_max_sess, gbc);

		// Backlog
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_prop.add(Helper.m_get_mandatory_lbl(getResString("\u00d2")), gbc);
		dsg_mtf_back_log = new MandatoryTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_prop.add(dsg_mtf_back_log, gbc);

		// The RADIUS-for-SSTP row exists only when bog_webterm is false; setData fills its items
		// later.
		if (!DlgWspConf.bog_webterm)
		{
			gbc.weightx = 0;
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gbc.insets = new Insets(15, 10, 0, 5);
			ds_pnl_prop.add(new JLabel(getResString("\u00de")+":"), gbc);
			
			dsc_cb_radius_for_sstp = new JComboBox<>();
			gbc.weightx = 1;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets = new Insets(15, 5, 0, 10);
			ds_pnl_prop.add(dsc_cb_radius_for_sstp, gbc);
		}


		// Allow user to login  multiple.
		dsg_ck_allowuser_multilogin = new JCheckBox(getResString("\u02ac"));
		// The checkboxes fill whole rows, because gridwidth is still REMAINDER from the previous
		// field.
		gbc.insets = new Insets(10, 7, 0, 10);
		ds_pnl_prop.add(dsg_ck_allowuser_multilogin, gbc);

		// Close all sessions when logging off.
		dsg_ck_closeallsessatlogoff = new JCheckBox(getResString("\u02ad"));
		ds_pnl_prop.add(dsg_ck_closeallsessatlogoff, gbc);

		// Match IP address with 'gw-cookie'
		dsg_ck_matchip_withcookie = new JCheckBox(getResString("\u02ae"));
		ds_pnl_prop.add(dsg_ck_matchip_withcookie, gbc);

		// Print report finger print
		dsg_ck_prt_report_fingerprt = new JCheckBox(getResString("\u0418"));
		ds_pnl_prop.add(dsg_ck_prt_report_fingerprt, gbc);

		// WSP-Report-Interval
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_prop.add(new JLabel(getResString("\u0419") + getResString("\u00d4")
						+ ':'), gbc);
		dsg_tf_wsp_report_interval = new JTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_prop.add(dsg_tf_wsp_report_interval, gbc);

		// Net-Statistic-Level
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_prop.add(new JLabel(getResString("\u041a") + ':'), gbc);
		dsg_tf_net_statistic_lvl = new JTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_prop.add(dsg_tf_net_statistic_lvl, gbc);

		// Max-Possible-Work-Threads
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_prop.add(new JLabel(getResString("\u041b") + ':'), gbc);
		dsg_tf_max_poss_work_thread = new JTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_prop.add(dsg_tf_max_poss_work_thread, gbc);

		// Max-Active-Work-Threads
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_prop.add(new JLabel(getResString("\u041c") + ':'), gbc);
		dsg_tf_max_act_work_thread = new JTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_prop.add(dsg_tf_max_act_work_thread, gbc);

		// Priority-Work-Threads
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_prop.add(new JLabel(getResString("\u041d") + ':'), gbc);
		dsg_tf_prio_work_thread = new JTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_prop.add(dsg_tf_prio_work_thread, gbc);

		// Priority-Process
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_prop.add(new JLabel(getResString("\u041e") + ':'), gbc);
		dsg_tf_prio_process = new JTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_prop.add(dsg_tf_prio_process, gbc);

		// Create the 'Windows' panel.
		JPanel ds_pnl_win = new JPanel(new GridBagLayout());
		// Windows options sit in an etched sub-panel wrapped by Helper.m_add_comp_with_bubble. The
		// same gbc object is reused for the outer and inner panels, so each add sets the fields it
		// needs.
		ds_pnl_win.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
		                BorderFactory.createEtchedBorder()));

		JComponent ds_pnl_win_buble = Helper.m_add_comp_with_bubble(parentDlg, null, ds_pnl_win,
		                getResString("\u0413"), 10, true);

		gbc.weightx = 1;
		gbc.insets = new Insets(20, 11, 0, 10);
		ds_pnl_prop.add(ds_pnl_win_buble, gbc);

		dsg_ck_prot_evt_log = new JCheckBox(getResString("\u0415"));
		gbc.insets = new Insets(5, 10, 0, 10);
		ds_pnl_win.add(dsg_ck_prot_evt_log, gbc);

		dsg_lbl_evtsrv_name = new JLabel(getResString("\u0088") + ":");
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(10, 50, 0, 5);
		ds_pnl_win.add(dsg_lbl_evtsrv_name, gbc);
		dsg_tf_evtsrv_name = new JTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 5, 0, 10);
		ds_pnl_win.add(dsg_tf_evtsrv_name, gbc);

		dsg_lbl_evtsrc_name = new JLabel(getResString("\u0089") + ":");
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(10, 50, 10, 5);
		ds_pnl_win.add(dsg_lbl_evtsrc_name, gbc);
		dsg_tf_evtsrc_name = new JTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 5, 10, 10);
		ds_pnl_win.add(dsg_tf_evtsrc_name, gbc);

		// Create the 'Unix' panel.
		JPanel ds_pnl_unix = new JPanel(new GridBagLayout());
		ds_pnl_unix.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
		                BorderFactory.createEtchedBorder()));

		JComponent ds_pnl_unix_buble = Helper.m_add_comp_with_bubble(parentDlg, null, ds_pnl_unix,
		                getResString("\u0414"), 10, true);
		// weighty 1 and gridheight REMAINDER make the Unix block the last row and give it the
		// remaining height, anchored to the top.
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 11, 10, 10);
		gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl_prop.add(ds_pnl_unix_buble, gbc);

		// Create the 'Listen-Gateway' panel.
		JPanel ds_pnl_listgw = new JPanel(new GridBagLayout());
		ds_pnl_listgw.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
		                BorderFactory.createEtchedBorder()));

		// The constraints are reset to a single row with no vertical weight, centered, before the
		// nested Unix panels are filled.
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridheight = 1;
		gbc.insets = new Insets(10, 11, 0, 10);
		gbc.anchor = GridBagConstraints.CENTER;
		ds_pnl_unix.add(ds_pnl_listgw, gbc);

		dsg_ck_listgw = new JCheckBox(getResString("\u008f"));
		gbc.gridheight = 1;
		gbc.insets = new Insets(5, 10, 0, 10);
		ds_pnl_listgw.add(dsg_ck_listgw, gbc);

		dsg_lbl_listgw_dom_sock_name = new JLabel(getResString("\u0090") + ":");
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(10, 50, 0, 5);
		ds_pnl_listgw.add(dsg_lbl_listgw_dom_sock_name, gbc);
		dsg_tf_listgw_dom_sock_name = new JTextField();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 5, 0, 10);
		ds_pnl_listgw.add(dsg_tf_listgw_dom_sock_name, gbc);

		dsg_lbl_listgw_shared_secret = new JLabel(getResString("\u0122") + ":");
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(10, 50, 10, 5);
		ds_pnl_listgw.add(dsg_lbl_listgw_shared_secret, gbc);
		dsg_tf_listgw_shared_secret = new JPasswordField();
		gbc.weightx = 1;
		gbc.insets = new Insets(10, 5, 10, 5);
		ds_pnl_listgw.add(dsg_tf_listgw_shared_secret, gbc);
		// The initial caption is the one actionPerformed treats as "secret hidden", which matches
		// the masked password field; its mnemonic key is the one restored when hiding again.
		dsg_btn_listgw_shared_secret = new JButton(getResString("\u0123"));
		dsg_btn_listgw_shared_secret.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0618"));
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 5, 10, 11);
		ds_pnl_listgw.add(dsg_btn_listgw_shared_secret, gbc);

		dsg_ck_prot_syslog = new JCheckBox(getResString("\u0416"));
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 9, 0, 10);
		ds_pnl_unix.add(dsg_ck_prot_syslog, gbc);

		dsg_ck_prot_incl_pid = new JCheckBox(getResString("\u0417"));
		gbc.insets = new Insets(10, 9, 10, 10);
		gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_pnl_unix.add(dsg_ck_prot_incl_pid, gbc);

		// Register the text fields with their input types and lengths.

		JTFHandler.register(dsg_tf_timeout, 1, 5);
		// Each registered length fits the range proveTab checks: 5 characters for values up to
		// 86400 or 65535, 3 for a backlog up to 260, 4 for up to 1024 threads, and 1 for levels 1
		// to 9 or priorities 1 to 5.
		JTFHandler.register(dsg_mtf_max_sess.dsg_tf_mandatory, 65, 5);
		JTFHandler.register(dsg_mtf_back_log.dsg_tf_mandatory, 65, 3);
		JTFHandler.register(dsg_tf_wsp_report_interval, 1, 5);
		JTFHandler.register(dsg_tf_net_statistic_lvl, 1, 1);
		JTFHandler.register(dsg_tf_max_poss_work_thread, 1, 4);
		JTFHandler.register(dsg_tf_max_act_work_thread, 1, 4);
		JTFHandler.register(dsg_tf_prio_work_thread, 1, 1);
		JTFHandler.register(dsg_tf_prio_process, 1, 1);
		JTFHandler.register(dsg_tf_evtsrv_name, 0, 260);
		JTFHandler.register(dsg_tf_evtsrc_name, 0, 260);
		JTFHandler.register(dsg_tf_listgw_dom_sock_name, 0, 260);
		JTFHandler.register(dsg_tf_listgw_shared_secret, 0, 260);

		// Add all the listeners.
		// -----------------------
		dsg_ch_lang.addItemListener(this);
		// Text fields report edits through keyReleased, and checkboxes and combos through
		// itemStateChanged. A widget left out here would never mark the dialog dirty.
		dsg_tf_timeout.addKeyListener(this);
		dsg_mtf_max_sess.addKeyListener(this);
		dsg_mtf_back_log.addKeyListener(this);
		if (!DlgWspConf.bog_webterm) dsc_cb_radius_for_sstp.addItemListener(this);
		dsg_ck_allowuser_multilogin.addItemListener(this);
		dsg_ck_closeallsessatlogoff.addItemListener(this);
		dsg_ck_matchip_withcookie.addItemListener(this);
		dsg_ck_prt_report_fingerprt.addItemListener(this);
		dsg_tf_wsp_report_interval.addKeyListener(this);
		dsg_tf_net_statistic_lvl.addKeyListener(this);
		dsg_tf_max_poss_work_thread.addKeyListener(this);
		dsg_tf_max_act_work_thread.addKeyListener(this);
		dsg_tf_prio_work_thread.addKeyListener(this);
		dsg_tf_prio_process.addKeyListener(this);
		// WINDOWS
		dsg_ck_prot_evt_log.addItemListener(this);
		dsg_tf_evtsrv_name.addKeyListener(this);
		dsg_tf_evtsrc_name.addKeyListener(this);
		// UNIX
		dsg_ck_listgw.addItemListener(this);
		dsg_tf_listgw_dom_sock_name.addKeyListener(this);
		dsg_tf_listgw_shared_secret.addKeyListener(this);
		dsg_btn_listgw_shared_secret.addActionListener(this);
		dsg_ck_prot_syslog.addItemListener(this);
		dsg_ck_prot_incl_pid.addItemListener(this);

		return ds_scroll_pnl;
	}

	// ************************************************************************
	private JPanel m_make_uniacc_srvlsts()
	// ************************************************************************
	{
		// One titled panel holds the check list, stretched in both directions to fill the tab.
		GridBagConstraints ds_gbc = new GridBagConstraints();

		JPanel ds_pnl_ret = new JPanel(new GridBagLayout());

		JPanel ds_pnl_srvlst = new JPanel(new GridBagLayout());
		ds_pnl_srvlst.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory
						.createEmptyBorder(0, 0, 0, 0), BorderFactory.createEtchedBorder()),
						getResString("\u0180"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
		ds_gbc.weightx = 1;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;

		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(20, 8, 8, 7);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl_ret.add(ds_pnl_srvlst, ds_gbc);

		dsg_cklst_uniacc_srvlsts = new HCheckListBoxEx(null);
		ds_gbc.insets = new Insets(10, 7, 7, 7);
		ds_pnl_srvlst.add(dsg_cklst_uniacc_srvlsts, ds_gbc);

		// Add the listeners.
		// -------------------
		dsg_cklst_uniacc_srvlsts.addChkBoxSelectionListener(this);
		// List selection events go to valueChanged, which marks the dialog dirty only for events
		// whose last index is -2.
		dsg_cklst_uniacc_srvlsts.addListSelectionListener(this);

		return ds_pnl_ret;
	}

	// ************************************************************************
	private JPanel m_make_cert_auth()
	// ************************************************************************
	{
		GridBagConstraints ds_gbc = new GridBagConstraints();

		JPanel ds_pnl_ret = new JPanel(new GridBagLayout());

		// The enable checkbox and the table below are linked by the page 2 check in proveTab:
		// enabled with zero rows fails.
		dsg_ck_cert_auth_enabled = new JCheckBox(getResString("\u0406"));
		ds_gbc.weightx = 1;
		ds_gbc.weighty = 0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(20, 10, 0, 10);
		ds_pnl_ret.add(dsg_ck_cert_auth_enabled, ds_gbc);

		// Unlike the other widgets, this checkbox takes a literal caption rather than a resource
		// key.
		dsg_ck_pw_authentication = new JCheckBox("Password authentication");

		ds_gbc.insets = new Insets(10, 10, 0, 10);
		ds_pnl_ret.add(dsg_ck_pw_authentication, ds_gbc);

		// Type number 2 matches the certificate branches of the onWSPTbl methods, and the three
		// column titles match the three values that onWSPTblGetColCont returns for this type.
		dsg_certificate_lst = new WSPTbl(this, 2, getResString("\u0407"),
						new String[] { getResString("\u0408"), getResString("\u0409"),
										getResString("\u040a") }, false, false);

		ds_gbc.weighty = 1;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(20, 5, 5, 5);
		ds_pnl_ret.add(dsg_certificate_lst, ds_gbc);

		// Add the listeners.
		// -------------------
		dsg_ck_cert_auth_enabled.addItemListener(this);
		dsg_ck_pw_authentication.addItemListener(this);

		return ds_pnl_ret;
	}

	//****************************************************************************************
	private JPanel makeSecurityPnl()
	//****************************************************************************************
	{
		// Stacks the client SSL box, the OCSP table and the clear-memory checkbox. The table takes
		// the spare height through weighty 1, and the checkbox is the last row.
		GridBagConstraints gbc = new GridBagConstraints();
		
		JPanel secPnl = new JPanel(new GridBagLayout());
		
		/** b is checked => the wsp must verify the Url requested by the client */
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(20, 10, 0, 10);
		secPnl.add(makeClientSSLPnl(), gbc);
		
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(30, 5, 0, 5);
		secPnl.add(makeOCSPPnl(), gbc);

		// Clear used memory
		ckClrUsedMem = new JCheckBox(getResString("]"));
		gbc.weighty = 0;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(20, 10, 20, 10);
		gbc.anchor = GridBagConstraints.NORTH;
		secPnl.add(ckClrUsedMem, gbc);

		// Add the listeners.
		// -------------------

		ckClrUsedMem.addItemListener(this);
		
		return secPnl;
	}

	//****************************************************************************************
	private JPanel makeClientSSLPnl()
	//****************************************************************************************
	{
		GridBagConstraints gbc = new GridBagConstraints();
		
		JPanel sslBPnl = new JPanel(new GridBagLayout());
		
		sslBPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory
		                .createEmptyBorder(0, 0, 0, 0), BorderFactory.createEtchedBorder()),
		                getResString("W"), TitledBorder.LEFT,
		                TitledBorder.DEFAULT_POSITION));
		
		ckCheckHttpsUrl = new JCheckBox(getResString("^"));

		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 10, 10, 10);
		sslBPnl.add(ckCheckHttpsUrl, gbc);

		ckCheckHttpsUrl.addItemListener(this);

		return sslBPnl;
	}

	/** table of the OCSP responders */
	//****************************************************************************************
	private JPanel makeOCSPPnl()
	//****************************************************************************************
	{
		// Type number 3 matches the OCSP branch of onWSPTblAddEdit. onWSPTblGetColCont has no
		// branch for this type and returns null.
		ocspLst = new WSPTbl(this, 3, getResString("U"), new String[] {
						getResString("V"),
						getResString("\u0113")}, false, false);
		
		return ocspLst;
	}

	//****************************************************************************************
	private JPanel makeWOLPnl()
	//****************************************************************************************
	{
		// An outer panel holds a titled box in which the checkbox sits on top, the table takes the
		// spare height, and the common-port label and field form the last row.
		GridBagConstraints gbc = new GridBagConstraints();
		
		JPanel ds_ret_pnl = new JPanel(new GridBagLayout());

		JPanel ds_pnl_wol = new JPanel(new GridBagLayout());
		ds_pnl_wol.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory
						.createEmptyBorder(0, 0, 0, 0), BorderFactory.createEtchedBorder()),
						getResString("\u00c5"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(15, 10, 10, 10);
		ds_ret_pnl.add(ds_pnl_wol, gbc);
	
		ckbWakeOnLan = new JCheckBox(getResString("\u00c6"));
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(15, 0, 0, 5);
		ds_pnl_wol.add(ckbWakeOnLan, gbc);

		/** WOL addresses and ports */
		wspTblWolAddrPort = new WSPTbl(this, 4, "",
						new String[] {getResString("\u00c8"), getResString("\u0113")},
						false, false,
						true,
						true,
						true,
						null,
						new Class[] { WSPTblContent.class, WSPTbl.NumericStringComparator.class });
		
		gbc.weighty = 1;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(15, 0, 15, 0);
		ds_pnl_wol.add(wspTblWolAddrPort, gbc);	

		/** shows the text which explains the common port displayed to the right */
		lblWOLCommonPort = Helper.m_get_mandatory_lbl(getResString("\u00c9"));
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 15, 5);
		ds_pnl_wol.add(lblWOLCommonPort, gbc);
		
		/** The common WOL port */
		dsg_tf_wolcommonport = new JTextField();
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// The large right inset keeps the port field short.
		gbc.insets = new Insets(0, 5, 15, 200);
		ds_pnl_wol.add(dsg_tf_wolcommonport, gbc);	
		
		// A length of 5 fits the port range 1 to 65535 checked in proveTab.
		JTFHandler.register(dsg_tf_wolcommonport, 1, 5);

		ckbWakeOnLan.addItemListener(this);
		
		dsg_tf_wolcommonport.addKeyListener(this);
		
		return ds_ret_pnl;
	}

	// ************************************************************************
	private JPanel m_make_swap_storage()
	// ************************************************************************
	{
		// Builds either the Unix table or the Windows text field, never both. Then come the two
		// size rows used on both platforms, each made of a label, a number field and a unit combo.
		GridBagConstraints ds_gbc = new GridBagConstraints();

		JPanel ds_pnl = new JPanel(new GridBagLayout());

		parentDlg.m_log_extra_info("PaWSPServerSettings.m_make_swap_storage method");
		if (DlgWspConf.bog_unix)
		{
			// UNIX: the swap files are kept in a table.
			dsg_wt_swap_files = new WSPTbl(this, 5,
							" " + getResString("\u042a") + " ",
							new String[] { getResString("\u03f5") }, false, false, true, false,
							true, new int[] { 0 });

			ds_gbc.weightx = 1;
			ds_gbc.weighty = 0;
			ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
			ds_gbc.gridheight = 1;
			ds_gbc.insets = new Insets(20, 3, 0, 3);
			ds_gbc.fill = GridBagConstraints.HORIZONTAL;
			ds_pnl.add(dsg_wt_swap_files, ds_gbc);
		}
		else
		{
			// Windows: the swap file is a single text field.
			dsg_lbl_swap_file = new JLabel(getResString("\u03f5") + ":");
			ds_gbc.weightx = 0;
			ds_gbc.weighty = 0;
			ds_gbc.gridwidth = 1;
			ds_gbc.gridheight = 1;
			ds_gbc.fill = GridBagConstraints.HORIZONTAL;
			ds_gbc.insets = new Insets(20, 10, 0, 5);
			ds_pnl.add(dsg_lbl_swap_file, ds_gbc);
	
			dsg_tf_swap_file = new JTextField();
			ds_gbc.weightx = 1;
			ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
			ds_gbc.insets = new Insets(20, 5, 0, 10);
			ds_pnl.add(dsg_tf_swap_file, ds_gbc);
		}

		// MAX-SWAP SIZE
		dsg_lbl_maxswapsize = new JLabel(getResString("\u03f6") + ":");
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl.add(dsg_lbl_maxswapsize, ds_gbc);

		dsg_tf_maxswapsize = new JTextField();
		ds_gbc.weightx = 1;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl.add(dsg_tf_maxswapsize, ds_gbc);

		// Both unit combos use the same item list, and the record stores only the selected index,
		// so the order of W.ARY_FILE_SIZES fixes what a stored unit means.
		dsg_cb_maxswapsize_unit = new JComboBox<String>(W.ARY_FILE_SIZES);
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 0, 0, 10);
		ds_pnl.add(dsg_cb_maxswapsize_unit, ds_gbc);

		// SIZE-SWAPIN-MEM
		dsg_lbl_sizeswapinmem = new JLabel(getResString("\u03f7") + ":");
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(23, 10, 0, 5);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl.add(dsg_lbl_sizeswapinmem, ds_gbc);

		dsg_tf_sizeswapinmem = new JTextField();
		ds_gbc.weightx = 1;
		ds_gbc.insets = new Insets(23, 5, 0, 10);
		ds_pnl.add(dsg_tf_sizeswapinmem, ds_gbc);

		dsg_cb_sizeswapinmem_unit = new JComboBox<String>(W.ARY_FILE_SIZES);
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 0, 0, 10);
		ds_pnl.add(dsg_cb_sizeswapinmem_unit, ds_gbc);

		// Register the text fields with their input types and lengths.

		JTFHandler.register(dsg_tf_maxswapsize, 1, 9);
		JTFHandler.register(dsg_tf_sizeswapinmem, 1, 9);
		// Only Windows has the single swap-file field to register and listen to.
		if (!DlgWspConf.bog_unix) JTFHandler.register(dsg_tf_swap_file, 0, 260);

		// Add the listeners.
		// -------------------

		if (!DlgWspConf.bog_unix)
			dsg_tf_swap_file.addKeyListener(this);
		dsg_tf_maxswapsize.addKeyListener(this);
		dsg_cb_maxswapsize_unit.addItemListener(this);
		dsg_tf_sizeswapinmem.addKeyListener(this);
		dsg_cb_sizeswapinmem_unit.addItemListener(this);

		return ds_pnl;
	}

	// ************************************************************************
	private JPanel m_make_cluster_pnl()
	// ************************************************************************
	{
		// The four mandatory fields come first, then the optional sync timeout, two checkboxes and
		// three free-text fields. The URL row is last and takes the spare height.
		GridBagConstraints ds_gbc = new GridBagConstraints();

		JPanel ds_pnl = new JPanel(new GridBagLayout());

		JLabel ds_lbl_inter_load_bal = Helper.m_get_mandatory_lbl(getResString("\u0217"));
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 1;

		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl.add(ds_lbl_inter_load_bal, ds_gbc);

		dsg_mtf_cluinterloadbalprobe = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(25, 5, 0, 10);
		ds_pnl.add(dsg_mtf_cluinterloadbalprobe, ds_gbc);

		JLabel ds_lbl_time_retry_conn = Helper.m_get_mandatory_lbl(getResString("\u0218"));
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl.add(ds_lbl_time_retry_conn, ds_gbc);

		dsg_mtf_clutimeretryconn = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl.add(dsg_mtf_clutimeretryconn, ds_gbc);

		JLabel ds_lbl_load_balancing_diff = Helper.m_get_mandatory_lbl(getResString("\u0219"));
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl.add(ds_lbl_load_balancing_diff, ds_gbc);

		dsg_mtf_cluloadbalancingdiff = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl.add(dsg_mtf_cluloadbalancingdiff, ds_gbc);

		JLabel ds_lbl_load_balancing_formula = Helper.m_get_mandatory_lbl(getResString("\u021a"));
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl.add(ds_lbl_load_balancing_formula, ds_gbc);

		dsg_mtf_cluloadbalancingformula = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl.add(dsg_mtf_cluloadbalancingformula, ds_gbc);

		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl.add(new JLabel(getResString("\u03b6")), ds_gbc);

		dsg_tf_clusync_timeout_rec_all = new JTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl.add(dsg_tf_clusync_timeout_rec_all, ds_gbc);

		dsg_ck_clusync_display_load = new JCheckBox(getResString("\u03b7"));

		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 7, 0, 10);
		ds_pnl.add(dsg_ck_clusync_display_load, ds_gbc);

		dsg_ck_clu_deny_not_cfg = new JCheckBox(getResString("\u0346"));

		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 7, 0, 10);
		ds_pnl.add(dsg_ck_clu_deny_not_cfg, ds_gbc);

		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl.add(new JLabel(getResString("\u0347") + ":"), ds_gbc);

		dsg_tf_clu_grp = new JTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl.add(dsg_tf_clu_grp, ds_gbc);

		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl.add(new JLabel(getResString("\u0348") + ":"), ds_gbc);

		dsg_tf_clu_loc = new JTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl.add(dsg_tf_clu_loc, ds_gbc);

		ds_gbc.weightx = 0;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl.add(new JLabel(getResString("X") + ":"), ds_gbc);

		dsg_tf_clu_url = new JTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl.add(dsg_tf_clu_url, ds_gbc);

		// Register the text fields with their input types and lengths.

		JTFHandler.register(dsg_mtf_cluinterloadbalprobe.dsg_tf_mandatory, 65, 5);
		JTFHandler.register(dsg_mtf_clutimeretryconn.dsg_tf_mandatory, 65, 5);
		JTFHandler.register(dsg_mtf_cluloadbalancingdiff.dsg_tf_mandatory, 65, 5);
		JTFHandler.register(dsg_mtf_cluloadbalancingformula.dsg_tf_mandatory, 64, 260);
		// A length of 8 fits the sync timeout maximum of 86400000.
		JTFHandler.register(dsg_tf_clusync_timeout_rec_all, 1, 8);

		// Add the listeners.
		// -------------------

		dsg_mtf_cluinterloadbalprobe.addKeyListener(this);
		// Every cluster widget gets a listener, so any edit on this page marks the dialog dirty.
		dsg_mtf_clutimeretryconn.addKeyListener(this);
		dsg_mtf_cluloadbalancingdiff.addKeyListener(this);
		dsg_mtf_cluloadbalancingformula.addKeyListener(this);
		dsg_tf_clusync_timeout_rec_all.addKeyListener(this);

		dsg_ck_clusync_display_load.addItemListener(this);

		dsg_ck_clu_deny_not_cfg.addItemListener(this);

		dsg_tf_clu_grp.addKeyListener(this);
		dsg_tf_clu_loc.addKeyListener(this);
		dsg_tf_clu_url.addKeyListener(this);

		return ds_pnl;
	}

	// ************************************************************************
	private int m_conv_from_tabindex(int im_tabindex)
	// ************************************************************************
	{
		// When all optional tabs are present, visual positions equal page numbers. Otherwise the
		// tab's title is compared with each page's title; for example, without WOL but with swap
		// storage, visual tab 4 carries the swap title and maps to page 5. A title that matches no
		// page returns the position unchanged.
		if (!is_wol_tab_added() || !is_swap_storage_tab_added() || !is_cluster_tab_added()) // some tabs are missing !
		{
			String str_title = getTitleAt(im_tabindex);

			if (str_title.equals(getResString("\u00dc")))
				return 0;
			else if (str_title.equals(getResString("\u02e0")))
				return 1;
			else if (str_title.equals(getResString("\u0405")))
				return 2;
			else if (str_title.equals(getResString("\u0014")))
				return 3;
			else if (str_title.equals(getResString("\u00c4")))
				return 4;
			else if (str_title.equals(getResString("\u03f4")))
				return 5;
			else if (str_title.equals(getResString("\u0210")))
				return 6;
		}
		
		return im_tabindex;
	}

	// ************************************************************************
	private int m_conv_to_tabindex(int im_index)
	// ************************************************************************
	{
		// Inverse of m_conv_from_tabindex: finds the visual position whose title is the page's
		// title. For example, page 6 with both WOL and swap storage absent maps to position 4. A
		// page whose tab is not in the pane returns the number unchanged.
		if (!is_wol_tab_added() || !is_swap_storage_tab_added() || !is_cluster_tab_added()) // some tabs are missing !
		{
			String str_title = "";

			switch (im_index)
			{
				case 0:
					str_title = getResString("\u00dc");
					break;
				case 1:
					str_title = getResString("\u02e0");
					break;
				case 2:
					str_title = getResString("\u0405");
					break;
				case 3:
					str_title = getResString("\u0014");
					break;
				case 4:
					str_title = getResString("\u00c4");
					break;
				case 5:
					str_title = getResString("\u03f4");
					break;
				case 6:
					str_title = getResString("\u0210");
					break;
			}

			for (int im_i = 0; im_i < getTabCount(); im_i++)
			{
				if (str_title.equals(getTitleAt(im_i)))
					return im_i;
			}
		}
		return im_index;
	}

	// ************************************************************************
	private boolean is_wol_tab_added()
	// ************************************************************************
	{
		// The WOL tab is offered unless bog_netaccess or bog_green is set; these static flags are
		// read on every call.
		if (!DlgWspConf.bog_netaccess && !DlgWspConf.bog_green) return true;
		
		return false;
	}

	// ************************************************************************
	private boolean is_swap_storage_tab_added()
	// ************************************************************************
	{
		// The swap-storage tab is offered only when bog_blue is set.
		if (DlgWspConf.bog_blue) return true;
		
		return false;
	}

	// ************************************************************************
	private boolean is_cluster_tab_added()
	// ************************************************************************
	{
		// Re-evaluated on every call from the dialog's count for m_get_servers_cnt(2), so the
		// cluster tab counts as present only while that count is above one. setData, onCarry,
		// prove, proveTab and both index conversions read it.
		if (parentDlg.m_get_servers_cnt(2) > 1) return true;
		
		return false;
	}

	
	//****************************************************************************************
	private void m_update_radius_for_sstp_cbox()
	//****************************************************************************************
	{
		// Clears the combo, puts "automatic" first and then adds the dialog's domain names in
		// their given order. setData calls this while listenersEnabled is false, so item events
		// fired by the changes do not mark the dialog dirty.
		dsc_cb_radius_for_sstp.removeAllItems();
		dsc_cb_radius_for_sstp.addItem("automatic");
		String[] strr_rad_domains = parentDlg.m_get_rad_domains_name();
		for(int im_i = 0; im_i < strr_rad_domains.length; im_i++)
		{
			dsc_cb_radius_for_sstp.addItem(strr_rad_domains[im_i]);
		}
	}

}
