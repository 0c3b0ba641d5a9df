package hob.rdvpn.configuration;

import hob.hlc.utilc.HelperAWT;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Element;

/**
 * the dialog for add/edit filter in field 'Allowed Targets' of DlgWspConf
 */

public class DlgTrgtFilter extends JDialog implements
		ActionListener, ItemListener, KeyListener, MouseListener, ListSelectionListener {

	/** the resource bundle */
	protected ResourceBundle						dsc_wspres					= null;
	/** the table where this dialog is launched */
	protected JTable								dsc_jtbl;
	/** true=add, false=edit */
	private boolean									boc_isadd;
	/** info object that holds data */
	private InfoTrgtFilter							dsc_rule_info;

	/** the parent dialog */
	private DlgWspConf								dsc_prnt_dlg;
	/** hold the xml elements of the filters */
	private Element									dsc_trgtfilter_elem;
	/** true if data added and there is no cancel */
	protected boolean								boc_data_add_edit			= false;

	// Graphics objects
	protected JRadioButton							dsc_rb_allow;
	protected JRadioButton							dsc_rb_deny;
	protected JLabel								dsc_lb_deny;
	protected JLabel								dsc_lb_allow;
	protected JTextField							dsc_tf_dns;
	protected JTextField							dsc_tf_ip;
	protected JTextField							dsc_tf_ipmask;
	protected JComboBox<String>						dsc_cb_protocol;
	protected JLabel								dsc_lb_custprotocol;
	protected JTextField							dsc_tf_custprotocol;
	protected JLabel								dsc_lb_port;
	protected JTextField							dsc_tf_newport;
	protected JButton								dsc_bt_addport;
	protected JList<String>							dsc_ls_ports;
	protected JButton								dsc_bt_delport;
	protected JButton								dsc_bt_add;
	protected JButton								dsc_bt_add_close;
	protected JButton								dsc_bt_cancel;


	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * constructor
	 * 
	 * @param dsp_prnt_dlg
	 *        parent dialog
	 * @param dsp_jtbl
	 *        table where this dialog is launched from
	 * @param bop_isadd
	 *        true=add, false=edit
	 * @param dsp_trgtfilter_elem
	 *        xml element of the filter
	 */
	public DlgTrgtFilter (
			DlgWspConf dsp_prnt_dlg,
			JTable dsp_jtbl,
			boolean bop_isadd,
			Element dsp_trgtfilter_elem) {
		super(dsp_prnt_dlg, true);
		dsc_prnt_dlg = dsp_prnt_dlg;
		dsc_jtbl = dsp_jtbl;
		boc_isadd = bop_isadd;
		dsc_trgtfilter_elem = dsp_trgtfilter_elem;
		try {
			dsc_wspres = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		} catch (MissingResourceException ds_e) {
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}
		m_on_add();
		// load the fields from the selected row
		m_on_carry(true);
		m_on_grey();
		// add listener
		dsc_lb_allow.addMouseListener(this);
		dsc_lb_deny.addMouseListener(this);
		// add listener add
		dsc_tf_dns.addKeyListener(this);
		dsc_tf_ip.addKeyListener(this);
		dsc_cb_protocol.addItemListener(this);
		dsc_tf_custprotocol.addKeyListener(this);
		dsc_tf_newport.addKeyListener(this);
		dsc_bt_addport.addActionListener(this);
		dsc_bt_delport.addActionListener(this);
		dsc_ls_ports.addListSelectionListener(this);

		dsc_bt_add.addActionListener(this);
		dsc_bt_add_close.addActionListener(this);
		dsc_bt_cancel.addActionListener(this);
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Adds components. <br>
	 * <br>
	 */
	public void m_on_add () {

		setTitle(boc_isadd ? m_get_res_string("\u0161")
				: m_get_res_string("\u0162"));
		setSize(630, 350);
		setBackground(SystemColor.control);

		Container ds_contentpane = getContentPane();
		ds_contentpane.setLayout(new GridBagLayout());

		GridBagConstraints ds_gbc = new GridBagConstraints();

		// main panel
		JPanel ds_bp = new JPanel(new GridBagLayout());
		ds_bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createEtchedBorder()));
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 4;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(0, 0, 0, 0);
		ds_contentpane.add(ds_bp, ds_gbc);

		// Action
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.NONE;
		ds_gbc.insets = new Insets(0, 10, 0, 5);
		ds_gbc.anchor = GridBagConstraints.WEST;
		ds_bp.add(new JLabel(m_get_res_string("\u015d") + ":"), ds_gbc);

		// Action allow
		dsc_rb_allow = new JRadioButton();
		ds_gbc.weightx = 0.0;
		ds_gbc.fill = GridBagConstraints.NONE;
		ds_gbc.insets = new Insets(0, 5, 0, 5);
		ds_bp.add(dsc_rb_allow, ds_gbc);
		dsc_lb_allow = new JLabel(dsc_prnt_dlg.dsc_img_allow.getText());
		dsc_lb_allow.setIcon(dsc_prnt_dlg.dsc_img_allow.getIcon());
		ds_gbc.weightx = 1.0;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_bp.add(dsc_lb_allow, ds_gbc);

		// Action deny
		dsc_rb_deny = new JRadioButton();
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.fill = GridBagConstraints.NONE;
		ds_gbc.anchor = GridBagConstraints.EAST;
		ds_bp.add(dsc_rb_deny, ds_gbc);
		dsc_lb_deny = new JLabel(dsc_prnt_dlg.dsc_img_deny.getText());
		dsc_lb_deny.setIcon(dsc_prnt_dlg.dsc_img_deny.getIcon());
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(0, 5, 0, 10);
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_bp.add(dsc_lb_deny, ds_gbc);

		// recognize that all radio items belongs to the same group
		ButtonGroup ds_group = new ButtonGroup();
		ds_group.add(dsc_rb_allow);
		ds_group.add(dsc_rb_deny);

		// DNS name
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.fill = GridBagConstraints.NONE;
		ds_gbc.insets = new Insets(0, 10, 0, 5);
		ds_gbc.anchor = GridBagConstraints.WEST;
		ds_bp.add(new JLabel(m_get_res_string("\u015e") + ":"), ds_gbc);
		dsc_tf_dns = new JTextField();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(0, 5, 0, 10);
		ds_bp.add(dsc_tf_dns, ds_gbc);

		// IP address
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(0, 10, 0, 5);
		ds_bp.add(new JLabel(m_get_res_string("\u015f") + ":"), ds_gbc);

		// panel with IP network and field for mask
		JPanel ds_bpip = new JPanel(new GridBagLayout());
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(0, 0, 0, 0);
		ds_bp.add(ds_bpip, ds_gbc);
		dsc_tf_ip = new JTextField(39);
		ds_gbc.weightx = 4.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(0, 5, 0, 5);
		ds_bpip.add(dsc_tf_ip, ds_gbc);
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.fill = GridBagConstraints.NONE;
		ds_bpip.add(new JLabel("/"), ds_gbc);
		dsc_tf_ipmask = new JTextField(2);
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(0, 5, 0, 10);
		ds_bpip.add(dsc_tf_ipmask, ds_gbc);

		// Protocol
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.NONE;
		ds_gbc.insets = new Insets(0, 10, 0, 5);
		ds_gbc.anchor = GridBagConstraints.WEST;
		ds_bp.add(new JLabel(m_get_res_string("\u0184") + ":"), ds_gbc);

		dsc_cb_protocol = new JComboBox<String>();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(0, 5, 0, 200);
		ds_bp.add(dsc_cb_protocol, ds_gbc);

		dsc_cb_protocol.addItem(m_get_res_string("\u0157"));
		dsc_cb_protocol.addItem("TCP");
		dsc_cb_protocol.addItem("UDP");
		dsc_cb_protocol.addItem("ICMP");
		dsc_cb_protocol.addItem(m_get_res_string("\u00a4"));


		// for other protocol not shown in combo box 
		dsc_lb_custprotocol = new JLabel(m_get_res_string("\u0185") + ":");
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = -1;
		ds_gbc.fill = GridBagConstraints.NONE;
		ds_gbc.insets = new Insets(0, 10, 0, 5);
		ds_gbc.anchor = GridBagConstraints.WEST;
		ds_bp.add(dsc_lb_custprotocol, ds_gbc);

		dsc_tf_custprotocol = new JTextField();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(0, 5, 0, 200);
		ds_bp.add(dsc_tf_custprotocol, ds_gbc);


		// ports
		dsc_lb_port = new JLabel(m_get_res_string("\u0160") + ":");
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 2.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(5, 10, 0, 5);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_bp.add(dsc_lb_port, ds_gbc);

		// panel with add and remove ports
		JPanel ds_bpports = new JPanel(new GridBagLayout());
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(5, 0, 0, 0);
		ds_bp.add(ds_bpports, ds_gbc);

		// new port field
		dsc_tf_newport = new JTextField();
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 1.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(0, 5, 0, 5);
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_bpports.add(dsc_tf_newport, ds_gbc);

		// new port buttons
		JPanel ds_pnl_addrem = new JPanel(new GridBagLayout());
		ds_gbc.weightx = 0.0;
		ds_gbc.fill = GridBagConstraints.NONE;
		ds_bpports.add(ds_pnl_addrem, ds_gbc);

		// port add button
		if (dsc_prnt_dlg.dsc_img_rightarrow.getIcon() != null) {
			dsc_bt_addport = new JButton(dsc_prnt_dlg.dsc_img_rightarrow.getIcon());
		} else {
			dsc_bt_addport = new JButton(dsc_prnt_dlg.dsc_img_rightarrow.getText());
		}
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.RELATIVE;
		ds_gbc.fill = GridBagConstraints.NONE;
		ds_gbc.insets = new Insets(0, 5, 5, 5);
		ds_pnl_addrem.add(dsc_bt_addport, ds_gbc);

		// port delete button
		if (dsc_prnt_dlg.dsc_img_cross.getIcon() != null) {
			dsc_bt_delport = new JButton(dsc_prnt_dlg.dsc_img_cross.getIcon());
		} else {
			dsc_bt_delport = new JButton(dsc_prnt_dlg.dsc_img_cross.getText());
		}
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(5, 5, 0, 5);
		ds_pnl_addrem.add(dsc_bt_delport, ds_gbc);

		// the port list
		dsc_ls_ports = new JList<String>(new DefaultListModel<String>());
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(0, 5, 5, 10);
		ds_bpports.add(new JScrollPane(dsc_ls_ports), ds_gbc);

		/** Button panel *****************************************************/
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(5, 5, 0, 5);
		ds_gbc.anchor = GridBagConstraints.NORTH;

		if (boc_isadd) {
			// Button ADD
			dsc_bt_add = new JButton(m_get_res_string("\u0016"));
			dsc_bt_add.setMnemonic(CHM.getResourceMnem(dsc_wspres, "\u060f"));
			ds_contentpane.add(dsc_bt_add, ds_gbc);
			// Button ADD & CLOSE
			dsc_bt_add_close = new JButton(m_get_res_string("\u0114"));
			dsc_bt_add_close.setMnemonic(CHM.getResourceMnem(dsc_wspres, "\u0610"));
			ds_contentpane.add(dsc_bt_add_close, ds_gbc);
		} else {
			// Button OK
			dsc_bt_add = new JButton(m_get_res_string("\u0115"));
			dsc_bt_add.setMnemonic(CHM.getResourceMnem(dsc_wspres, "\u0611"));
			ds_contentpane.add(dsc_bt_add, ds_gbc);
			// Button OK & CLOSE
			dsc_bt_add_close = new JButton(m_get_res_string("\u0116"));
			dsc_bt_add_close.setMnemonic(CHM.getResourceMnem(dsc_wspres, "\u0612"));
			ds_contentpane.add(dsc_bt_add_close, ds_gbc);
		}
		// Button CANCEL
		dsc_bt_cancel = new JButton(m_get_res_string("\u0002"));
		ds_contentpane.add(dsc_bt_cancel, ds_gbc);

		/*
		 * if ESC pressed, the dialog is closed
		 */
		getRootPane().setDefaultButton(dsc_bt_add_close);
		getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// Registrate JTextFields
		JTFHandler.register(dsc_tf_dns, 0, -1);
		JTFHandler.register(dsc_tf_ip, 0, 39);
		JTFHandler.register(dsc_tf_ipmask, 1, 3);
		JTFHandler.register(dsc_tf_custprotocol, 0, 260);
		JTFHandler.register(dsc_tf_newport, 1, 5);
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * The address with its mask as a rule stores it: the mask is appended to a non-empty address
	 * unless it is empty or an IPv4 address's 32.
	 */
	private String m_get_ip_and_mask() {
		String str_ip = dsc_tf_ip.getText();
		if (str_ip.length() > 0 && dsc_tf_ipmask.getText().length() > 0) {
			if (HelperAWT.m_is_ipv4(str_ip) && !dsc_tf_ipmask.getText().equals("32")
					|| HelperAWT.m_is_ipv6(str_ip)) {// a /32 mask on IPv4 is not appended
				str_ip = str_ip + "/" + dsc_tf_ipmask.getText();
			}
		}
		return str_ip;
	}

	/**
	 * Loads the fields from the selected row or stores the fields into the info object. <br>
	 * <br>
	 * 
	 * @param bop_load
	 *        true=load fields, false=store fields
	 */
	public final void m_on_carry (boolean bop_load) {

		// load from selected row 	
		if (bop_load) {
			InfoTrgtFilter ds_tmp_rule_info = new InfoTrgtFilter();
			if (!boc_isadd) {
				if (dsc_jtbl.getSelectedRow() != -1) {
					// copy
					int im_sel_row = dsc_jtbl.getSelectedRow();
					DefaultTableModel ds_dtm = (DefaultTableModel) dsc_jtbl.getModel();
					dsc_rule_info = (InfoTrgtFilter) ds_dtm.getValueAt(im_sel_row, 0);
					ds_tmp_rule_info = dsc_rule_info;
				}
			}
			if ("allow".equals(ds_tmp_rule_info.dsc_action)) {
				dsc_rb_allow.setSelected(true);
			} else {
				dsc_rb_deny.setSelected(true);
			}
			dsc_tf_dns.setText(ds_tmp_rule_info.colContent1);
			String[] strr_ip_network_and_mask = ds_tmp_rule_info.colContent2.split("/");
			if (strr_ip_network_and_mask.length > 0 && strr_ip_network_and_mask[0] != null) {
				dsc_tf_ip.setText(strr_ip_network_and_mask[0]);
			} else {
				dsc_tf_ip.setText("");
			}
			if (strr_ip_network_and_mask.length > 1 && strr_ip_network_and_mask[1] != null) {
				dsc_tf_ipmask.setText(strr_ip_network_and_mask[1]);
			} else {
				dsc_tf_ipmask.setText("");
			}
			if (ds_tmp_rule_info.strc_protocol.isEmpty()) {
				dsc_cb_protocol.setSelectedItem(m_get_res_string("\u0157"));
			} else if (ds_tmp_rule_info.strc_protocol.equals("TCP") || ds_tmp_rule_info.strc_protocol.equals("UDP")
					|| ds_tmp_rule_info.strc_protocol.equals("ICMP")) {
				dsc_cb_protocol.setSelectedItem(ds_tmp_rule_info.strc_protocol);
			} else {
				dsc_cb_protocol.setSelectedItem(m_get_res_string("\u00a4"));
				dsc_tf_custprotocol.setText(ds_tmp_rule_info.strc_protocol);
			}
			if (ds_tmp_rule_info.dsc_vec_ports != null) {
				for (int im_i = 0; im_i < ds_tmp_rule_info.dsc_vec_ports.size(); im_i++) {
					((DefaultListModel<String>) dsc_ls_ports.getModel()).addElement(ds_tmp_rule_info.dsc_vec_ports.elementAt(im_i));
				}
			}

		} // save to selected row
		else {

			if (boc_isadd || dsc_rule_info == null) {
				// initialize object with xml element
				dsc_rule_info = new InfoTrgtFilter(dsc_trgtfilter_elem);
			}

			// action
			if (dsc_rb_allow.isSelected()) {
				dsc_rule_info.dsc_action = "allow";
			} else {
				dsc_rule_info.dsc_action = "deny";
			}

			// dns name
			dsc_rule_info.colContent1 = dsc_tf_dns.getText();

			// ip address + mask /28
			dsc_rule_info.colContent2 = m_get_ip_and_mask();

			// protocol
			String str_prot = (String) dsc_cb_protocol.getSelectedItem();

			if (str_prot.equals(m_get_res_string("\u0157"))) {
				dsc_rule_info.strc_protocol = "";
			} else if (str_prot.equals("TCP") || str_prot.equals("UDP") || str_prot.equals("ICMP")) {
				dsc_rule_info.strc_protocol = str_prot;
			} else {
				dsc_rule_info.strc_protocol = dsc_tf_custprotocol.getText();
			}


			dsc_rule_info.dsc_vec_ports.removeAllElements();

			if ("TCP".equals(dsc_rule_info.strc_protocol) || "UDP".equals(dsc_rule_info.strc_protocol)) {
				// ports
				int im_cnt = dsc_ls_ports.getModel().getSize();
				for (int im_i = 0; im_i < im_cnt; im_i++) {
					dsc_rule_info.dsc_vec_ports.addElement(dsc_ls_ports.getModel().getElementAt(im_i));
				}
			}

		}
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Prove all GUI-fields. <br>
	 * <br>
	 * 
	 * @throws ProveException
	 */
	public void m_on_prove ()
			throws ProveException {

		/** prove DNS ********************************************************/
		if (dsc_tf_dns.getText().length() > 0) {
			JProveAid.proveDnsFld(dsc_tf_dns, true, true, true);
		}
		/** prove IP and IP mask ********************************************************/
		if (!dsc_tf_ip.getText().isEmpty()) {
			if (!dsc_tf_ipmask.getText().isEmpty()) {
				if (HelperAWT.m_is_ipv6(dsc_tf_ip.getText())) {
					JProveAid.proveIP6andMaskFld(dsc_tf_ip, dsc_tf_ipmask, true);
				} else if (!dsc_tf_ipmask.getText().equals("32")) {
					JProveAid.proveIP4andMaskFld(dsc_tf_ip, dsc_tf_ipmask, true);
				} else {
					JProveAid.proveIP4Fld(dsc_tf_ip, true);
				}
			} else {
				JProveAid.proveIPFld(dsc_tf_ip, true);
			}
		}

		/** prove protokoll *******************************************************/
		String str_sel_protocol = (String) dsc_cb_protocol.getSelectedItem();
		if (m_get_res_string("\u00a4").equals(str_sel_protocol)) {
			JProveAid.proveStrFld(dsc_tf_custprotocol, 1, 260, true);
		}

		/** prove duplicity **************************************************/
		DefaultTableModel ds_dtm = (DefaultTableModel) dsc_jtbl.getModel();

		// ip address + mask as it is stored in the info object
		String str_ip_cmp = m_get_ip_and_mask();

		for (int im_i = 0; im_i < dsc_jtbl.getRowCount() - 1; im_i++) {
			InfoTrgtFilter ds_info = (InfoTrgtFilter) ds_dtm.getValueAt(im_i, 0);

			if (ds_info.colContent1.equals(dsc_tf_dns.getText()) &&
					ds_info.colContent2.equals(str_ip_cmp)
					&&
					(
							(ds_info.strc_protocol.isEmpty() && m_get_res_string("\u0157").equals(str_sel_protocol))
									||
									(
											ds_info.strc_protocol.equals(str_sel_protocol)
													&& ("TCP".equals(str_sel_protocol) || "UDP".equals(str_sel_protocol)) && m_chk_ports_equ(ds_info))
									||
									(
											ds_info.strc_protocol.equals(str_sel_protocol)
													&& "ICMP".equals(str_sel_protocol))//only one ICMP allowed
									||
									(
											ds_info.strc_protocol.equals(dsc_tf_custprotocol.getText())
													&& m_get_res_string("\u00a4").equals(str_sel_protocol))
					)
			) {
				if (boc_isadd || im_i != dsc_jtbl.getSelectedRow()) {

					String ds_rulename;
					JComponent ds_fldfocus;

					if (ds_info.colContent1.length() > 0) {
						ds_rulename = ds_info.colContent1;
						ds_fldfocus = dsc_tf_dns;
					} else if (ds_info.colContent2.length() > 0) {
						ds_rulename = ds_info.colContent2;
						ds_fldfocus = dsc_tf_ip;
					} else {
						ds_rulename = ds_info.strc_protocol;
						ds_fldfocus = dsc_cb_protocol;
					}

					throw new ProveException(CHM.msgFormat(m_get_res_string("\u0118"),
							new String[]{m_get_res_string("\u0165"), ds_rulename}), ds_fldfocus);
				}
			}
		}
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * grey out the fields. <br>
	 * <br>
	 */
	private void m_on_grey () {
		dsc_tf_ipmask.setEnabled(dsc_tf_ip.getText().length() > 0);

		String str_protocol = (String) dsc_cb_protocol.getSelectedItem();

		boolean bo_enable_protport = "TCP".equals(str_protocol) || "UDP".equals(str_protocol);
		boolean bo_enable_custprot = str_protocol.equals(m_get_res_string("\u00a4"));

		dsc_lb_custprotocol.setEnabled(bo_enable_custprot);
		dsc_tf_custprotocol.setEnabled(bo_enable_custprot);

		dsc_lb_port.setEnabled(bo_enable_protport);
		dsc_tf_newport.setEnabled(bo_enable_protport);
		dsc_bt_addport.setEnabled(dsc_tf_newport.getText().length() > 0 && bo_enable_protport);

		dsc_ls_ports.setEnabled(dsc_ls_ports.getModel().getSize() > 0 && bo_enable_protport);

		dsc_bt_delport.setEnabled(dsc_ls_ports.getModel().getSize() > 0 && dsc_ls_ports.getSelectedIndex() != -1 && bo_enable_protport);

		dsc_bt_add.setEnabled(true);
		dsc_bt_add_close.setEnabled(true);

		// if all it items are empty, disable ADD and ADD&CLOSE buttons
		if (dsc_tf_dns.getText().length() == 0 && // name
				dsc_tf_ip.getText().length() == 0 && // ip and mask
				(str_protocol.equals(m_get_res_string("\u0157")) // protocol
						|| bo_enable_protport && dsc_ls_ports.getModel().getSize() == 0 // or empty list for tcp/udp
						|| bo_enable_custprot && dsc_tf_custprotocol.getText().trim().isEmpty())) // or empty text box for other protocol
		{
			dsc_bt_add.setEnabled(false);
			dsc_bt_add_close.setEnabled(false);
		}
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles the action performed.
	 * 
	 * @param dsp_ae
	 *        the action event
	 */
	@Override
	public void actionPerformed (ActionEvent dsp_ae) {
		Object ds_src = dsp_ae.getSource();
		DefaultTableModel ds_dtm = (DefaultTableModel) dsc_jtbl.getModel();

		if (ds_src == dsc_bt_addport) {
			try {
				JProveAid.proveIntFld(dsc_tf_newport, 1, 65535, true);
				String ds_str_newport = dsc_tf_newport.getText();
				for (int im_i = 0; im_i < dsc_ls_ports.getModel().getSize(); im_i++) {
					if (ds_str_newport.equals(dsc_ls_ports.getModel().getElementAt(im_i))) {
						throw new ProveException(CHM.msgFormat(m_get_res_string("\u0118"), new String[]{m_get_res_string("\u0113"),
								ds_str_newport}), dsc_tf_newport);
					}
				}
				((DefaultListModel<String>) dsc_ls_ports.getModel()).addElement(ds_str_newport);
				dsc_ls_ports.setSelectedValue(ds_str_newport, true);
				m_on_grey();
			} catch (ProveException ds_pe) {
				String ds_msg = ds_pe.getMessage();
				if (ds_msg != null && ds_msg.length() > 0) {
					JOptionPane.showMessageDialog(dsc_prnt_dlg, ds_msg, dsc_prnt_dlg.getTitle(), JOptionPane.ERROR_MESSAGE);
				}
				Helper.setJCompFocus((JComponent) ds_pe.getSrc());
			}
		} else if (ds_src == dsc_bt_delport) {
			int im_idx = dsc_ls_ports.getSelectedIndex();
			if (im_idx != -1) {
				((DefaultListModel<String>) dsc_ls_ports.getModel()).removeElementAt(im_idx);
				dsc_ls_ports.setSelectedIndex(Math.min(im_idx, dsc_ls_ports.getModel().getSize() - 1));
				m_on_grey();
			}
		} else if (ds_src == dsc_bt_add || ds_src == dsc_bt_add_close) {
			try {
				//prove fields
				m_on_prove();
				//load data from fields
				m_on_carry(false);

				String ds_ports = "";
				for (int im_i = 0; im_i < dsc_rule_info.dsc_vec_ports.size(); im_i++) {
					if (ds_ports.length() > 0) {
						ds_ports += ", ";
					}
					ds_ports += dsc_rule_info.dsc_vec_ports.elementAt(im_i);
				}
				JLabel ds_act = null;
				if (dsc_rule_info.dsc_action.equals("allow")) {
					ds_act = dsc_prnt_dlg.dsc_img_allow;
				} else {
					ds_act = dsc_prnt_dlg.dsc_img_deny;
				}

				if (boc_isadd) {
					// add record to table
					ds_dtm.insertRow(dsc_jtbl.getRowCount() - 1, new Object[]{dsc_rule_info, dsc_rule_info.colContent2, dsc_rule_info.strc_protocol, ds_ports, ds_act});				
				} else {
					if (dsc_jtbl.getSelectedRow() != -1) {
						int im_selrow = dsc_jtbl.getSelectedRow();
						// edit record int table
						ds_dtm.setValueAt(dsc_rule_info, im_selrow, 0);
						ds_dtm.setValueAt(dsc_rule_info.colContent2, im_selrow, 1);
						ds_dtm.setValueAt(dsc_rule_info.strc_protocol, im_selrow, 2);
						ds_dtm.setValueAt(ds_ports, im_selrow, 3);
						ds_dtm.setValueAt(ds_act, im_selrow, 4);
					}
				}
				boc_data_add_edit = true;
				if (ds_src == dsc_bt_add_close) {
					dispose();
				}
			} catch (ProveException ds_pe) {
				String ds_msg = ds_pe.getMessage();
				if (ds_msg != null && ds_msg.length() > 0) {
					JOptionPane.showMessageDialog(dsc_prnt_dlg, ds_msg, dsc_prnt_dlg.getTitle(), JOptionPane.ERROR_MESSAGE);
				}
				Helper.setJCompFocus((JComponent) ds_pe.getSrc());
			}
		} else // cancel or ESC
		{
			dispose();
		}
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles the item state changed.
	 * 
	 * @param dsp_ie
	 *        the item event
	 */
	@Override
	public void itemStateChanged (ItemEvent dsp_ie) {
		Object ds_src = dsp_ie.getSource();
		if (ds_src == dsc_cb_protocol) {
			m_on_grey();
		}
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles the key released.
	 * 
	 * @param dsp_ke
	 *        the key event
	 */
	@Override
	public void keyReleased (KeyEvent dsp_ke) {
		m_on_grey();
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles the key pressed.
	 * 
	 * @param dsp_ke
	 *        the key event
	 */
	@Override
	public void keyPressed (KeyEvent dsp_ke) {}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles the key typed.
	 * 
	 * @param dsp_ke
	 *        the key event
	 */
	@Override
	public void keyTyped (KeyEvent dsp_ke) {}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles the mouse released.
	 * 
	 * @param dsp_me
	 *        the mouse event
	 */
	@Override
	public void mouseReleased (MouseEvent dsp_me) {
		if (dsp_me.getSource() == dsc_lb_allow) {
			dsc_rb_allow.setSelected(true);
		} else if (dsp_me.getSource() == dsc_lb_deny) {
			dsc_rb_deny.setSelected(true);
		}
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles the mouse pressed.
	 * 
	 * @param dsp_me
	 *        the mouse event
	 */
	@Override
	public void mousePressed (MouseEvent dsp_me) {

	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles the mouse clicked.
	 * 
	 * @param dsp_me
	 *        the mouse event
	 */
	@Override
	public void mouseClicked (MouseEvent dsp_me) {

	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles the mouse entered.
	 * 
	 * @param dsp_me
	 *        the mouse event
	 */
	@Override
	public void mouseEntered (MouseEvent dsp_me) {

	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles the mouse exited.
	 * 
	 * @param dsp_mee
	 *        the mouse event
	 */
	@Override
	public void mouseExited (MouseEvent dsp_mee) {

	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * Handles a selection change in the port list.
	 * 
	 * @param e
	 *        the list selection event
	 */
	@Override
	public void valueChanged (ListSelectionEvent e) {
		m_on_grey();
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * tests, if port list from dlg corresponds to dsp_info
	 * 
	 * @param dsp_info
	 *        info object
	 * @return true if both contain the same ports
	 */
	private boolean m_chk_ports_equ (InfoTrgtFilter dsp_info) {
		if (dsp_info.dsc_vec_ports.size() != dsc_ls_ports.getModel().getSize()) {
			return false;
		}
		for (int im_i = 0; im_i < dsp_info.dsc_vec_ports.size(); im_i++) {
			boolean bo_found = false;
			for (int im_j = 0; im_j < dsc_ls_ports.getModel().getSize(); im_j++) {
				if (dsc_ls_ports.getModel().getElementAt(im_j).equals(dsp_info.dsc_vec_ports.elementAt(im_i))) {
					bo_found = true;
					break;
				}
			}
			if (!bo_found) {
				return false;
			}
		}
		return true;
	}

	/*************************************************************************************/
	/*************************************************************************************/

	/**
	 * get a resource string
	 * 
	 * @param dsp_ref
	 *        the reference string in resource bundle
	 * @return the string
	 */
	private String m_get_res_string (String dsp_ref) {
		return CHM.getResourceString(dsc_wspres, dsp_ref);
	}

	/*************************************************************************************/
	/*************************************************************************************/
}
