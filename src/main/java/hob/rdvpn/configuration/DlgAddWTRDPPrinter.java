package hob.rdvpn.configuration;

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
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import org.w3c.dom.Element;

/**
 * Dialog for adding webterm rdp printer properties.
 * 
 * 
 */
public class DlgAddWTRDPPrinter extends JDialog implements ActionListener, WindowListener {
	private PaSrvLstMem dsg_pa_srvlstmem;
	protected JTable dsg_tbl;
	private boolean bog_add;
	private Element dsg_prnt_elem;
	private DlgWspConf dsg_wspconf;
	protected ResourceBundle dsg_res = null;
	private WTRDPPrintInfo dsg_wtrdp_prtinfo;

	protected boolean bog_data_added_changed = false;

	protected MandatoryTextField dsg_mtf_name;
	protected MandatoryComboBox dsg_mcb_drivername;
	protected MandatoryTextField dsg_mtf_filename;
	protected MandatoryComboBox dsg_mcb_mimetype;
	protected JCheckBox dsg_ck_default;
	protected JTextField dsg_tf_reqtimeout;

	protected JButton dsg_btn_add;
	protected JButton dsg_btn_addcl;
	protected JButton dsg_btn_cancel;

	/**
	 * Creates new instance of DlgAddWTRDPPrinter.
	 * 
	 * 
	 */
	public DlgAddWTRDPPrinter(PaSrvLstMem dsp_pa_srvlstmem, JTable dsp_tbl, boolean bop_add, Element dsp_prnt_elem) {
		super(dsp_pa_srvlstmem.parentDlg, true);

		dsg_pa_srvlstmem = dsp_pa_srvlstmem;
		dsg_tbl = dsp_tbl;
		bog_add = bop_add;
		dsg_prnt_elem = dsp_prnt_elem;
		dsg_wspconf = dsg_pa_srvlstmem.parentDlg;

		/* Get resource-bundle: */
		try {
			dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");

		} catch (MissingResourceException ds_e) {
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}

		/* Add components to the dialog: */
		m_on_add_comps();

		/* Carry data: */
		m_on_carry(true);

		/* Activate events: */
		dsg_btn_add.addActionListener(this);
		dsg_btn_addcl.addActionListener(this);
		dsg_btn_cancel.addActionListener(this);
		addWindowListener(this);
	}

	/**
	 * This method adds components to the dialog.
	 * 
	 * 
	 */
	public void m_on_add_comps() {
		JPanel dsl_bp;

		setTitle(bog_add ? "Add WebTerm RDP Printer" : "Edit WebTerm RDP Printer");
		setSize(600, 250);
		setBackground(SystemColor.control);
		Container dsl_content_pane = getContentPane();
		dsl_content_pane.setLayout(new GridBagLayout());
		GridBagConstraints dsl_gbc = new GridBagConstraints();

		dsl_bp = new JPanel(new GridBagLayout());
		dsl_bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createEtchedBorder()));
		dsl_gbc.weightx = 1.0;
		dsl_gbc.weighty = 1.0;
		dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
		dsl_gbc.gridheight = 9;
		dsl_gbc.insets = new Insets(0, 0, 0, 0);
		dsl_gbc.fill = GridBagConstraints.BOTH;
		dsl_content_pane.add(dsl_bp, dsl_gbc);

		// Add name text field:
		dsl_gbc.weightx = 0.0;
		dsl_gbc.weighty = 1.0;
		dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
		dsl_gbc.gridheight = 1;
		dsl_gbc.fill = GridBagConstraints.HORIZONTAL;
		dsl_gbc.insets = new Insets(0, 5, 0, 5);
		dsl_bp.add(Helper.m_get_mandatory_lbl("Name"), dsl_gbc);
		dsg_mtf_name = new MandatoryTextField();
		dsl_gbc.weightx = 1.0;
		dsl_gbc.gridwidth = GridBagConstraints.REMAINDER;
		dsl_bp.add(dsg_mtf_name, dsl_gbc);

		// Add drivername combo box field:
		dsl_gbc.weightx = 0.0;
		dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
		dsl_bp.add(Helper.m_get_mandatory_lbl("Driver name"), dsl_gbc);
		dsg_mcb_drivername = new MandatoryComboBox(new Object[] { "", "HOB PDF Printer", "HOB PCL Printer" });
		dsg_mcb_drivername.setEditable(true);
		dsl_gbc.weightx = 1.0;
		dsl_gbc.gridwidth = GridBagConstraints.REMAINDER;
		dsl_bp.add(dsg_mcb_drivername, dsl_gbc);

		// Add filename text field:
		dsl_gbc.weightx = 0.0;
		dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
		dsl_gbc.gridheight = 1;
		dsl_bp.add(Helper.m_get_mandatory_lbl("File name"), dsl_gbc);
		dsg_mtf_filename = new MandatoryTextField();
		dsl_gbc.weightx = 1.0;
		dsl_gbc.gridwidth = GridBagConstraints.REMAINDER;
		dsl_bp.add(dsg_mtf_filename, dsl_gbc);

		// Add mimeType combo box field:
		dsl_gbc.weightx = 0.0;
		dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
		dsl_gbc.gridheight = 1;
		dsl_bp.add(Helper.m_get_mandatory_lbl("Mime type"), dsl_gbc);
		dsg_mcb_mimetype = new MandatoryComboBox(new Object[] { "", "application/pdf", "application/x-pcl" });
		dsg_mcb_mimetype.setEditable(true);
		dsl_gbc.weightx = 1.0;
		dsl_gbc.gridwidth = GridBagConstraints.REMAINDER;
		dsl_bp.add(dsg_mcb_mimetype, dsl_gbc);

		// Add request timeout field:
		dsl_gbc.weightx = 0.0;
		dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
		dsl_gbc.gridheight = 1;
		dsl_bp.add(new JLabel("Request timeout:"), dsl_gbc);

		dsg_tf_reqtimeout = new JTextField();
		dsl_gbc.weightx = 1.0;
		dsl_gbc.gridwidth = GridBagConstraints.REMAINDER;
		dsl_bp.add(dsg_tf_reqtimeout, dsl_gbc);

		// Add default checkbox :
		dsg_ck_default = new JCheckBox("Default printer");
		dsl_gbc.weightx = 1.0;
		dsl_gbc.gridwidth = GridBagConstraints.REMAINDER;
		dsl_gbc.gridheight = 0;
		dsl_bp.add(dsg_ck_default, dsl_gbc);

		dsl_gbc.weightx = 0.0;
		dsl_gbc.weighty = 0.0;
		dsl_gbc.gridheight = 1;
		dsl_gbc.anchor = GridBagConstraints.NORTH;
		dsl_gbc.insets = new Insets(5, 5, 0, 5);

		if (bog_add) {
			dsg_btn_add = new JButton(getResString("\u0016"));
			dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));
			dsl_content_pane.add(dsg_btn_add, dsl_gbc);
			dsg_btn_addcl = new JButton(getResString("\u0114"));
			dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0610"));
			dsl_content_pane.add(dsg_btn_addcl, dsl_gbc);
		} else {
			dsg_btn_add = new JButton(getResString("\u0115"));
			dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));
			dsl_content_pane.add(dsg_btn_add, dsl_gbc);
			dsg_btn_addcl = new JButton(getResString("\u0116"));
			dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0612"));
			dsl_content_pane.add(dsg_btn_addcl, dsl_gbc);
		}
		dsg_btn_cancel = new JButton(getResString("\u0002"));
		dsl_content_pane.add(dsg_btn_cancel, dsl_gbc);
		getRootPane().setDefaultButton(dsg_btn_addcl);
		getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// Register text fields to key listener:
		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		JTFHandler.register((JTextComponent) dsg_mcb_drivername.getEditor().getEditorComponent(), 64, 256);
		JTFHandler.register(dsg_mtf_filename.dsg_tf_mandatory, 64, 256);
		JTFHandler.register((JTextComponent) dsg_mcb_mimetype.getEditor().getEditorComponent(), 64, 256);
		JTFHandler.register(dsg_tf_reqtimeout, 1, 9);

	}

	/**
	 * This method loads data from the properties objects into the corresponding components or vice versa.
	 * 
	 * 
	 */
	public final void m_on_carry(boolean bop_load) {
		if (bop_load) {
			WTRDPPrintInfo dsl_tmp_print_info = null;
			if (bog_add) {
				dsl_tmp_print_info = new WTRDPPrintInfo(dsg_wspconf);
			} else {
				int iml_selectedrow = dsg_tbl.getSelectedRow();
				DefaultTableModel dsl_datamodel = (DefaultTableModel) dsg_tbl.getModel();
				dsg_wtrdp_prtinfo = (WTRDPPrintInfo) dsl_datamodel.getValueAt(iml_selectedrow, 0);
				dsl_tmp_print_info = dsg_wtrdp_prtinfo;
			}

			dsg_mtf_name.setText(dsl_tmp_print_info.colContent1);
			dsg_mcb_drivername.setSelectedItem(dsl_tmp_print_info.colContent2);
			dsg_mtf_filename.setText(dsl_tmp_print_info.strg_filename);
			dsg_mcb_mimetype.setSelectedItem(dsl_tmp_print_info.strg_mimetype);

			String strl_reqto = "";
			try {
				if (dsl_tmp_print_info.img_requesttimeout >= 0) {
					strl_reqto = Integer.toString(dsl_tmp_print_info.img_requesttimeout);
				}
			} catch (Exception ds_e) {
				strl_reqto = "";
			}
			dsg_tf_reqtimeout.setText(strl_reqto);
			dsg_ck_default.setSelected(dsl_tmp_print_info.bog_default);

		} else {
			if (bog_add || dsg_wtrdp_prtinfo == null) {
				dsg_wtrdp_prtinfo = new WTRDPPrintInfo(dsg_wspconf, dsg_prnt_elem);
			}
			dsg_wtrdp_prtinfo.colContent1 = dsg_mtf_name.getText();
			dsg_wtrdp_prtinfo.colContent2 = (String) dsg_mcb_drivername.getSelectedItem();
			dsg_wtrdp_prtinfo.strg_filename = dsg_mtf_filename.getText();
			dsg_wtrdp_prtinfo.strg_mimetype = (String) dsg_mcb_mimetype.getSelectedItem();

			int iml_reqto = -1;
			try {
				iml_reqto = Integer.parseInt(dsg_tf_reqtimeout.getText());
			} catch (Exception ds_e) {
				iml_reqto = -1;
			}
			dsg_wtrdp_prtinfo.img_requesttimeout = iml_reqto;
			dsg_wtrdp_prtinfo.bog_default = dsg_ck_default.isSelected();
		}
	}

	/**
	 * Proves components on the dialog.
	 * 
	 * 
	 */
	public void m_on_prove() throws ProveException {
		if (bog_add && dsg_tbl.getRowCount() >= 16) { throw new ProveException("Maximum number of WebTerm printers that can be configured is 16.",
				dsg_mtf_name.dsg_tf_mandatory); }

		// Check name field:
		JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);

		String strl_drvname = (String) dsg_mcb_drivername.getSelectedItem();
		if (strl_drvname.trim().length() == 0) { throw new ProveException("Field must not be empty.", dsg_mcb_drivername); }
		// Check filename field:
		JProveAid.proveStrFld(dsg_mtf_filename.dsg_tf_mandatory, 1, 256, true);

		String strl_mimetype = (String) dsg_mcb_mimetype.getSelectedItem();
		if (strl_mimetype.trim().length() == 0) { throw new ProveException("Field must not be empty.", dsg_mcb_mimetype); }

		String strl_reqto = dsg_tf_reqtimeout.getText();
		if (strl_reqto.equals("-1")) { throw new ProveException("Invalid request timeout value entered.", dsg_tf_reqtimeout); }

		DefaultTableModel dsl_dm = (DefaultTableModel) dsg_tbl.getModel();
		for (int im_i = 0; im_i < dsg_tbl.getRowCount(); im_i++) {
			WTRDPPrintInfo dsl_printerinrow = (WTRDPPrintInfo) dsl_dm.getValueAt(im_i, 0);
			if (dsl_printerinrow == null) continue;
			if (!bog_add && im_i == dsg_tbl.getSelectedRow()) continue;

			if (dsl_printerinrow.colContent1.equalsIgnoreCase(dsg_mtf_name.getText())) throw new ProveException(CHM.msgFormat(getResString("\u0118"),
					new String[] { getResString("\u00d0"), dsg_mtf_name.getText() }), dsg_mtf_name.dsg_tf_mandatory);

			if (dsl_printerinrow.bog_default && dsg_ck_default.isSelected()) { throw new ProveException("Only one WebTerm RDP printer can be set as default.",
					dsg_ck_default); }
		}
	}

	/**
	 * Implement <code>ActionListener</code> interface.
	 * 
	 * 
	 */
	public void actionPerformed(ActionEvent dsp_ae) {

		Object dsl_src = dsp_ae.getSource();
		DefaultTableModel dsl_dm = (DefaultTableModel) dsg_tbl.getModel();

		if (dsl_src == dsg_btn_add || dsl_src == dsg_btn_addcl) {
			try {
				m_on_prove();
				m_on_carry(false);

				String strl_req_timeout = "";
				try {
					if (dsg_wtrdp_prtinfo.img_requesttimeout >= 0) {
						strl_req_timeout = Integer.toString(dsg_wtrdp_prtinfo.img_requesttimeout);
					}
				} catch (Exception e) {
					strl_req_timeout = "";
				}
				String strl_defval = dsg_wtrdp_prtinfo.bog_default ? "YES" : "NO";

				if (bog_add) {
					dsl_dm.addRow(new Object[] { dsg_wtrdp_prtinfo, dsg_wtrdp_prtinfo.colContent2, dsg_wtrdp_prtinfo.strg_filename,
							dsg_wtrdp_prtinfo.strg_mimetype, strl_req_timeout, strl_defval });
				} else {
					int im_selrow = dsg_tbl.getSelectedRow();
					dsl_dm.setValueAt(dsg_wtrdp_prtinfo, im_selrow, 0);
					dsl_dm.setValueAt(dsg_wtrdp_prtinfo.colContent2, im_selrow, 1);
					dsl_dm.setValueAt(dsg_wtrdp_prtinfo.strg_filename, im_selrow, 2);
					dsl_dm.setValueAt(dsg_wtrdp_prtinfo.strg_mimetype, im_selrow, 3);
					dsl_dm.setValueAt(strl_req_timeout, im_selrow, 4);
					dsl_dm.setValueAt(strl_defval, im_selrow, 5);
				}
				bog_data_added_changed = true;

				// Close the dialog after adding or changing the table entry:
				if (dsl_src == dsg_btn_addcl) {
					dispose();
				}

			} catch (ProveException ds_pe) {
				String str_msg = ds_pe.getMessage();
				if (str_msg != null && str_msg.length() > 0) {
					JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
				}
				Helper.setJCompFocus((JComponent) ds_pe.getSrc());
			}

		} else { // Cancel
			dispose();
		}

	}

	/**
	 * Implement <code>windowClosing</code> method.
	 * 
	 * 
	 */
	public final void windowClosing(WindowEvent dsp_we) {
		dispose();
	}

	/**
	 * Implement <code>windowIconified</code> method.
	 * 
	 * 
	 */
	public void windowIconified(WindowEvent dsp_we) {
	}

	/**
	 * Implement <code>windowClosed</code> method.
	 * 
	 * 
	 */
	public void windowClosed(WindowEvent dsp_we) {
	}

	/**
	 * Implement <code>windowOpened</code> method.
	 * 
	 * 
	 */
	public void windowOpened(WindowEvent dsp_we) {
	}

	/**
	 * Implement <code>windowDeiconified</code> method.
	 * 
	 * 
	 */
	public void windowDeiconified(WindowEvent dsp_we) {
	}

	/**
	 * Implement <code>windowActivated</code> method.
	 * 
	 * 
	 */
	public void windowActivated(WindowEvent dsp_we) {
	}

	/**
	 * Implement <code>windowDeactivated</code> method.
	 * 
	 * 
	 */
	public void windowDeactivated(WindowEvent dsp_we) {
	}

	private String getResString(String strp_ref) {

		return CHM.getResourceString(dsg_res, strp_ref);
	}

}
