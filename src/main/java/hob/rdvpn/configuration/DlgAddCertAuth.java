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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

public class DlgAddCertAuth extends JDialog implements ActionListener, WindowListener
{
	protected ResourceBundle	dsg_res						= null;
	protected DlgWspConf		dsg_wspconf					= null;
	protected JTable			dsg_jtbl					= null;
	protected boolean			bog_add						= false;
	protected CertificateData	dsg_cert_data				= null;
	protected boolean			bog_data_added_changed		= false;
	protected boolean			bog_listeners_enabled		= true;														// Wenn true, dann sind Listener der Komponenten aktiv.

	protected JLabel				dsg_lbl_sha1_hash;
	protected MandatoryTextField	dsg_mtf_sha1_hash;
	protected JLabel				dsg_lbl_user_name;
	protected MandatoryTextField	dsg_mtf_user_name;
	protected JLabel				dsg_lbl_user_dom;
	protected MandatoryTextField	dsg_mtf_user_dom;
	protected JComboBox<Object> dsg_cb_pw_auth;
	protected JTextField			dsg_tf_pw;

	protected JButton				dsg_btn_add;
	protected JButton				dsg_btn_add_cl;
	protected JButton				dsg_btn_cancel;

	public DlgAddCertAuth(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_add)
	{
		super(ds_wspconf, true);
		dsg_wspconf = ds_wspconf;
		dsg_jtbl = ds_jtbl;
		bog_add = bo_add;

		try
		{
			dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		}
		catch (MissingResourceException ds_e)
		{
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}

		m_addcomps();
		m_carry(true);
		addWindowListener(this);
	}

	public void m_addcomps()
	{
		setTitle((bog_add ? m_get_res_str("\u0016") : m_get_res_str("\u0017")) + " " + m_get_res_str("\u040d"));
		setSize(650, 250);
		setBackground(SystemColor.control);
		GridBagConstraints ds_gbc = new GridBagConstraints();
		Container ds_contpane = getContentPane();
		ds_contpane.setLayout(new GridBagLayout());

		JPanel ds_pnl_main = new JPanel(new GridBagLayout());
		ds_pnl_main.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createEtchedBorder()));
		ds_gbc.weightx = 1;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 6;
		ds_gbc.insets = new Insets(5, 5, 5, 5);
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_contpane.add(ds_pnl_main, ds_gbc);

		dsg_lbl_sha1_hash = new JLabel(m_get_res_str("\u040b") + ":");
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(5, 10, 0, 5);
		ds_pnl_main.add(dsg_lbl_sha1_hash, ds_gbc);

		dsg_mtf_sha1_hash = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(5, 5, 0, 10);
		ds_pnl_main.add(dsg_mtf_sha1_hash, ds_gbc);

		dsg_lbl_user_name = new JLabel(m_get_res_str("\u01af") + ":");
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(5, 10, 0, 5);
		ds_pnl_main.add(dsg_lbl_user_name, ds_gbc);

		dsg_mtf_user_name = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(5, 5, 0, 10);
		ds_pnl_main.add(dsg_mtf_user_name, ds_gbc);

		dsg_lbl_user_dom = new JLabel(m_get_res_str("\u040c") + ":");
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(5, 10, 0, 5);
		ds_pnl_main.add(dsg_lbl_user_dom, ds_gbc);

		dsg_mtf_user_dom = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(5, 5, 0, 10);
		ds_pnl_main.add(dsg_mtf_user_dom, ds_gbc);

		JLabel dsl_lbl_pw_auth = new JLabel("Password authentication:");
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(5, 10, 0, 5);
		ds_pnl_main.add(dsl_lbl_pw_auth, ds_gbc);

		dsg_cb_pw_auth = new JComboBox<>();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(5, 5, 0, 10);
		ds_pnl_main.add(dsg_cb_pw_auth, ds_gbc);

		dsg_cb_pw_auth.addItem("NO");
		dsg_cb_pw_auth.addItem("YES");
		dsg_cb_pw_auth.addItem("Inherit");

		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(5, 10, 0, 5);
		ds_pnl_main.add(new JLabel("Password:"), ds_gbc);

		dsg_tf_pw = new JTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(5, 5, 0, 10);
		ds_pnl_main.add(dsg_tf_pw, ds_gbc);

		if (bog_add)
		{
			dsg_btn_add = new JButton(m_get_res_str("\u0016"));
			dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060F"));

			dsg_btn_add_cl = new JButton(m_get_res_str("\u0114"));
			dsg_btn_add_cl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0610"));
		}
		else
		{
			dsg_btn_add = new JButton(m_get_res_str("\u0115"));
			dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));

			dsg_btn_add_cl = new JButton(m_get_res_str("\u0116"));
			dsg_btn_add_cl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0612"));
		}

		ds_gbc.weightx = 0;
		ds_gbc.weighty = 0;
		ds_gbc.gridheight = 1;
		ds_gbc.insets = new Insets(10, 0, 0, 10);
		ds_contpane.add(dsg_btn_add, ds_gbc);
		ds_contpane.add(dsg_btn_add_cl, ds_gbc);

		dsg_btn_cancel = new JButton(m_get_res_str("\u0002"));
		ds_contpane.add(dsg_btn_cancel, ds_gbc);

		getRootPane().setDefaultButton(dsg_btn_add_cl);
		getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		JTFHandler.register(dsg_mtf_sha1_hash.dsg_tf_mandatory, 64, 59);
		JTFHandler.register(dsg_mtf_user_name.dsg_tf_mandatory, 64, 260);
		JTFHandler.register(dsg_mtf_user_dom.dsg_tf_mandatory, 64, 260);

		dsg_btn_add.addActionListener(this);
		dsg_btn_add_cl.addActionListener(this);
		dsg_btn_cancel.addActionListener(this);
	}

	/**
	 * Daten zwischen Anzeige und Data Structure uebertragen.
	 *
	 * @param bo_load true -&gt; Laden | false -&gt; Sichern
	 */
	public final void m_carry(boolean bo_load)
	{
		if (bo_load)
		{
			CertificateData ds_tmp_cert_data = null;

			if (bog_add)
			{
				ds_tmp_cert_data = new CertificateData(dsg_wspconf);
			}
			else
			{
				int im_row = dsg_jtbl.getSelectedRow();
				DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
				this.dsg_cert_data = (CertificateData)ds_dtm.getValueAt(im_row, 0);
				ds_tmp_cert_data = dsg_cert_data;
			}

			dsg_mtf_sha1_hash.setText(ds_tmp_cert_data.colContent1);
			dsg_mtf_user_name.setText(ds_tmp_cert_data.colContent2);
			dsg_mtf_user_dom.setText(ds_tmp_cert_data.strc_user_domain);
			if (ds_tmp_cert_data.strc_pw_authentication.isEmpty())
				dsg_cb_pw_auth.setSelectedItem("Inherit");
			else
				dsg_cb_pw_auth.setSelectedItem(ds_tmp_cert_data.strc_pw_authentication);
			dsg_tf_pw.setText(ds_tmp_cert_data.strc_pw_plain);
		}
		else
		{
			if (bog_add || dsg_cert_data == null) dsg_cert_data = new CertificateData(dsg_wspconf);

			dsg_cert_data.colContent1 = dsg_mtf_sha1_hash.getText().replace(":", "");
			dsg_cert_data.colContent2 = dsg_mtf_user_name.getText();
			dsg_cert_data.strc_user_domain = dsg_mtf_user_dom.getText();
			dsg_cert_data.strc_pw_authentication = (String) dsg_cb_pw_auth.getSelectedItem();
			if ("Inherit".equals(dsg_cert_data.strc_pw_authentication))
				dsg_cert_data.strc_pw_authentication = "";
			dsg_cert_data.strc_pw_plain = dsg_tf_pw.getText();
		}
	}

	/**
	 * Eingabefelder pruefen.
	 *
	 * @throws ProveException bei Fehler
	 */
	public void m_prove() throws ProveException
	{
		JProveAid.proveStrFld(dsg_mtf_sha1_hash.dsg_tf_mandatory, 1, 59, true);
		JProveAid.proveStrFld(dsg_mtf_user_name.dsg_tf_mandatory, 1, 260, true);
		JProveAid.proveStrFld(dsg_mtf_user_dom.dsg_tf_mandatory, 1, 260, true);

		String str_rgx = "^([0-9a-fA-F]{40})|([0-9a-fA-F]{2}(:[0-9a-fA-F]{2}){19})$";
		Helper.m_prove_regex_fld(str_rgx, dsg_mtf_sha1_hash.dsg_tf_mandatory, true);

		DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
		String str_sha1hash = dsg_mtf_sha1_hash.getText().replace(":", "");
		for(int im_i=0; im_i<dsg_jtbl.getRowCount(); im_i++)
		{
			if (bog_add || im_i != dsg_jtbl.getSelectedRow())
			{
				CertificateData ds_certdata = (CertificateData)ds_dtm.getValueAt(im_i, 0);
				if (ds_certdata.colContent1.equals(str_sha1hash))
				{
					throw new ProveException(CHM.msgFormat(m_get_res_str("\u0118"), new String[]{m_get_res_str("\u040b"), dsg_mtf_sha1_hash.getText()}), dsg_mtf_sha1_hash.dsg_tf_mandatory);
				}
			}
		}
	}
	/**
	 * Implementation of interface ActionListener.
	 *
	 * @param ds_ae ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent ds_ae)
	{
		Object ds_src = ds_ae.getSource();
		DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
		if (ds_src == dsg_btn_add || ds_src == dsg_btn_add_cl)
		{
			try
			{
				m_prove();
				m_carry(false);

				if (bog_add)
				{
					ds_dtm.addRow(new Object[]
					{
						this.dsg_cert_data,
						this.dsg_cert_data.colContent2,
						this.dsg_cert_data.strc_user_domain
					});
				}
				else
				{
					int im_row = dsg_jtbl.getSelectedRow();
					ds_dtm.setValueAt(dsg_cert_data, im_row, 0);
					ds_dtm.setValueAt(dsg_cert_data.colContent2, im_row, 1);
					ds_dtm.setValueAt(dsg_cert_data.strc_user_domain, im_row, 2);
				}

				bog_data_added_changed = true;
				if (ds_src == dsg_btn_add)
					dsg_mtf_sha1_hash.requestFocus();
				else
					dispose();
			}
			catch (ProveException ds_pe)
			{
				String str_msg = ds_pe.getMessage();
				if (str_msg != null && str_msg.length() > 0)
					JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
				Helper.setJCompFocus((JComponent)ds_pe.getSrc());
			}
		}
		else
			dispose();
	}

	/**
	 * Implementation of interface WindowListener.
	 *
	 * @param ds_we WindowEvent
	 */
	@Override
	public final void windowClosing(WindowEvent ds_we)
	{
		dispose();
	}

	@Override
	public void windowIconified(WindowEvent ds_we)
	{
	}

	@Override
	public void windowClosed(WindowEvent ds_we)
	{
	}

	@Override
	public void windowOpened(WindowEvent ds_we)
	{
	}

	@Override
	public void windowDeiconified(WindowEvent ds_we)
	{
	}

	@Override
	public void windowActivated(WindowEvent ds_we)
	{
	}

	@Override
	public void windowDeactivated(WindowEvent ds_we)
	{
	}
	/**
	 * Gib Ressourcen-String zurueck.
	 *
	 * @param str_ref Ressourcen-Referenz
	 * @return Ressource
	 */
	private String m_get_res_str(String str_ref)
	{
		return CHM.getResourceString(dsg_res, str_ref);
	}
}
