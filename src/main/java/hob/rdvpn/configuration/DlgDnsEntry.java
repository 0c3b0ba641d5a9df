package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Container;
import java.awt.FlowLayout;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
* Handles dialog for entering or changing DNS entry.
*/
public class DlgDnsEntry extends JDialog
											implements PaListener, ActionListener, WindowListener
{
	/** Resource bundle for 'configuration' dialog. */
	protected ResourceBundle ds_reswspconf = null;

	/** 'Configuration' dialog. */
	protected DlgWspConf dsg_wspconf = null;

	/** Table of DNS entries on panel of below dialog. */
	protected JTable ds_mlist = null;

	/** Add? Or change? */
	protected boolean bo_add = false;

	/** Attributes of the DNS entry being changed. */
	private DnsEntryInfo dsg_dns_entry_info = null;

	/** To inform the caller that we made modifications and he shall repaint the table. */
	protected boolean bo_data_added_changed = false;

	/** Need to enter a DNS name here. */
	protected MandatoryTextField dsg_mtf_dnsname = null;

	/** Table for list of IP addresses. */
	protected WSPTbl ds_ineta_list = null;

	/** Do not translate given DNS name on this gateway. */
	protected JCheckBox dsg_ck_donottrans = null;

	/** 'Add' or 'Change' button. */
	protected JButton ds_btn_add = null;

	/** 'Add' or 'Change' and 'Close' button. */
	protected JButton ds_btn_addcl = null;

	/** 'Close'. */
	protected JButton ds_btn_cancel = null;


	/**
	* Constructor. Its callers responsibility to center this dialog.
	* @param ds_wspconf Parent 'Configuration' dialog.
	* @param ds_mlist Reference for table structure on panel of below dialog.
	* @param bo_add Add or change a DNS entry of table on above dialog?
	*/
	public DlgDnsEntry(DlgWspConf ds_wspconf, JTable ds_mlist, boolean bo_add)
	{
		super(ds_wspconf, true);

		dsg_wspconf = ds_wspconf;
		this.ds_mlist = ds_mlist;
		this.bo_add = bo_add;

		try
		{
			ds_reswspconf = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		}
		catch (MissingResourceException ds_e)
		{
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}

		m_on_addcomps();
		m_on_carry();

		// Add action listeners.
		ds_btn_add.addActionListener(this);
		ds_btn_addcl.addActionListener(this);
		ds_btn_cancel.addActionListener(this);

		addWindowListener(this);
	} // public DlgDnsEntry(DlgWspConf ds_wspconf, JTable ds_mlist, boolean bo_add)


	/**
	* Add GUI components.
	*/
	public void m_on_addcomps()
	{
		setTitle(bo_add ? getResString("\u01c8") : getResString("\u01c9"));
		setSize(550, 400);
		setBackground(SystemColor.control);

		// Set layout.
		Container ds_contentpane = this.getContentPane();
		ds_contentpane.setLayout(new GridBagLayout());
		GridBagConstraints ds_gbc = new GridBagConstraints();

		// Panel for components.
		JPanel ds_bp = new JPanel(new GridBagLayout());
			ds_bp.setBorder(BorderFactory.createCompoundBorder(
								BorderFactory.createEmptyBorder(5, 5, 5, 5),
								BorderFactory.createEtchedBorder()));
			ds_gbc.weightx = 1;
			ds_gbc.weighty = 1;
			ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
			ds_gbc.gridheight = GridBagConstraints.RELATIVE;
			ds_gbc.insets = new Insets(3, 3, 10, 3);
			ds_gbc.fill = GridBagConstraints.BOTH;
			ds_contentpane.add(ds_bp, ds_gbc);

		// Add components to panel for component.
		/*
		* DNS name.
		*/
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_bp.add(Helper.m_get_mandatory_lbl(getResString("\u0351")), ds_gbc);
		dsg_mtf_dnsname = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_bp.add(dsg_mtf_dnsname, ds_gbc);

		/*
		* IP addresses.
		*/
		ds_ineta_list = new WSPTbl(this, -1, getResString("\u01ca"), new String[]{getResString("\u0126")}, false, false);
		ds_gbc.weighty = 1;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(20, 3, 0, 3);
		ds_bp.add(ds_ineta_list, ds_gbc);

		// Add 'Do not translate' on this Gateway.
		dsg_ck_donottrans = new JCheckBox(getResString("\u0410"));
		ds_gbc.weighty = 0;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(10, 7, 10, 10);
		ds_bp.add(dsg_ck_donottrans, ds_gbc);

		// Add panel for action buttons.
		JPanel ds_btns_pnl = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 0));
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 0;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(0, 0, 10, 0);
		ds_contentpane.add(ds_btns_pnl, ds_gbc);

		/*
		* 'Add' or 'Change'.
		*/
		if(bo_add)
		{
			ds_btn_add = new JButton(getResString("\u0016"));
			ds_btn_add.setMnemonic(CHM.getResourceMnem(ds_reswspconf, "\u060d"));
			ds_btn_addcl = new JButton(getResString("\u0114"));
			ds_btn_addcl.setMnemonic(CHM.getResourceMnem(ds_reswspconf, "\u0610"));
		}
		else
		{
			ds_btn_add = new JButton(getResString("\u0115"));
			ds_btn_add.setMnemonic(CHM.getResourceMnem(ds_reswspconf, "\u0611"));
			ds_btn_addcl = new JButton(getResString("\u0116"));
			ds_btn_addcl.setMnemonic(CHM.getResourceMnem(ds_reswspconf, "\u0612"));
		}
		ds_btns_pnl.add(ds_btn_add, ds_gbc);
		ds_btns_pnl.add(ds_btn_addcl, ds_gbc);

		/*
		* 'Close'.
		*/
		ds_btn_cancel = new JButton(getResString("\u0002"));
		ds_btns_pnl.add(ds_btn_cancel, ds_gbc);


		// Set default button.
		getRootPane().setDefaultButton(ds_btn_addcl);
		getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// Set input length.
		JTFHandler.register(dsg_mtf_dnsname.dsg_tf_mandatory, 64, 255);
	} // public void m_on_addcomps()


	/**
	* Carry configuration to dialog.
	*/
	public final void m_on_carry()
	{
		if( ! bo_add && ds_mlist != null)
		{
			DefaultTableModel ds_datamodel = (DefaultTableModel)ds_mlist.getModel();
			int im_row = ds_mlist.getSelectedRow();

			dsg_dns_entry_info = (DnsEntryInfo)ds_datamodel.getValueAt(im_row, 0);

			// Set DNS name.
			dsg_mtf_dnsname.setText(dsg_dns_entry_info.colContent1);

			// Assign INET addresses content to table.
			Vector<String> ds_tmp = new Vector<String>();
			for(int im_i = 0; im_i < dsg_dns_entry_info.dsg_vec_inetas.size(); im_i ++)
				ds_tmp.addElement(new String(dsg_dns_entry_info.dsg_vec_inetas.elementAt(im_i)));
			ds_ineta_list.onCarry(true, ds_tmp);
			ds_ineta_list.onGreyComps();

			// Set 'Do not translate'.
			dsg_ck_donottrans.setSelected(dsg_dns_entry_info.bog_do_not_translate);
		} // if( ! bo_add && ds_mlist != null)
	} // public final void m_on_carry()


	/**
	* Proves dialog.
	* @exception ProveException If user did not enter a correct value.
	*/
	public void m_on_prove() throws ProveException
	{
		// Prove DNS name.
		JProveAid.proveDnsFld(dsg_mtf_dnsname.dsg_tf_mandatory, true, true, true);

		// Prove we did not enter two identical DNS names.
		DefaultTableModel ds_datamodel = (DefaultTableModel)ds_mlist.getModel();
		for(int im_i = 0; im_i < ds_mlist.getRowCount(); im_i ++)
		{
			DnsEntryInfo ds_dns_entry_info = (DnsEntryInfo)ds_datamodel.getValueAt(im_i, 0);

			// Compare DNS names of new entry and entry on list.
			if(ds_dns_entry_info.colContent1.equalsIgnoreCase(dsg_mtf_dnsname.getText()))
			{
				if(bo_add || im_i != ds_mlist.getSelectedRow())
				{
					// Inform user and set focus.
					throw new ProveException(
										CHM.msgFormat(getResString("\u0118"),
											new String[]{getResString("\u0351"), dsg_mtf_dnsname.getText()}),
											dsg_mtf_dnsname.dsg_tf_mandatory);
				}
			} // if(ds_dns_entry_info.colContent1.equalsIgnoreCase(dsg_mtf_dnsname.getText()))
		} // for(int im_i = 0; im_i < ds_mlist.getRowCount(); im_i ++)

		// Prove at least one IP address entry shall be added to table.
		if(ds_ineta_list.m_get_rowcount() == 0)
			throw new ProveException(getResString("\u01cd"), ds_ineta_list);
	} // public void m_on_prove()


	/**
	* Action listener for this dialog.
	* @param e Action event.
	*/
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			DefaultTableModel ds_datamodel = (DefaultTableModel)ds_mlist.getModel();
			Object ds_src = e.getSource();

			if(ds_src == ds_btn_add || ds_src == ds_btn_addcl)
			{
				// 'Add'.
				// Prove dialog.
				m_on_prove();

				// Carry values from dialog and carry them to table on dialog.
				if(bo_add)
				{
					DnsEntryInfo ds_dns_entry_info = new DnsEntryInfo(dsg_wspconf);
					ds_dns_entry_info.colContent1 = dsg_mtf_dnsname.getText();
					ds_ineta_list.onCarry(false, ds_dns_entry_info.dsg_vec_inetas);
					ds_dns_entry_info.bog_do_not_translate = dsg_ck_donottrans.isSelected();
					ds_datamodel.addRow(new Object[]{ds_dns_entry_info});
				}
				else
				{
					DnsEntryInfo ds_dns_entry_info = (DnsEntryInfo)ds_datamodel.getValueAt(ds_mlist.getSelectedRow(), 0);
					ds_dns_entry_info.colContent1 = dsg_mtf_dnsname.getText();
					ds_ineta_list.onCarry(false, ds_dns_entry_info.dsg_vec_inetas);
					ds_dns_entry_info.bog_do_not_translate = dsg_ck_donottrans.isSelected();
					ds_datamodel.setValueAt(ds_dns_entry_info, ds_mlist.getSelectedRow(), 0);
				} // else if(bo_add)

				// Inform caller.
				bo_data_added_changed = true;
				// Keep dialog open for next entry, otherwise close it.
				if(ds_src == ds_btn_add)
					dsg_mtf_dnsname.requestFocus();
				else
					dispose();
			} // if(ds_src == ds_btn_add || ds_src == ds_btn_addcl)
			else
			{
				// 'Close'.
				dispose();
			} // else if(ds_src == ds_btn_add || ds_src == ds_btn_addcl)
		} // try
		catch(ProveException ds_pe)
		{
			// Inform user and set focus.
			String ds_msg = ds_pe.getMessage();
			if(ds_msg != null && ds_msg.length() > 0)
				JOptionPane.showMessageDialog(dsg_wspconf, ds_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			Helper.setJCompFocus((JComponent)ds_pe.getSrc());
		}
	} // public void actionPerformed(ActionEvent e)


	/**
	* No treenode available here.
	* @param ds_treenode
	*/
	public void setData(DefaultMutableTreeNode ds_treenode) {}


	/**
	* No proving and loading/saving available here.
	* @param bo_load
	*/
	public void onCarry(boolean bo_load) {}
	public boolean prove() { return false; }


	/**
	* Buttons are active here.
	*/
	public void onGreyComps() {}

	/**
	* Nothing to do here.
	* @param bo_dirty
	*/
	public void setDirty(boolean bo_dirty) {}



	// Methods for PaListener:
	/**
	* Row content for the IP address table of this dialog.
	* @param ds_info Object typed row info.
	* @return A object array with one entry.
	*/
	public Object[] onWSPTblGetColCont(Object ds_info, int im_type)
	{
		return new Object[] {ds_info};
	}


	/**
	* Handles 'Add' or 'Change' on the IP address table of this dialog.
	* @param ds_jtbl Reference to table for which add or change shall be done.
	* @param bo_add Add data to table or change exisitng data?
	* @param ds_params Not used.
	* @return True if data was added or changed.
	*/
	public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add, int im_type, Object[] ds_params)
	{
		DlgIPaddr ds_dlg = new DlgIPaddr(dsg_wspconf, ds_jtbl, bo_add);
		AHM.centerComponent(ds_dlg);
		ds_dlg.setVisible(true);
		if(ds_dlg.bo_data_added_changed)
			return true;
		return false;
	} // public boolean onWSPTblAddEdit()


	/**
	* 'Browse' is not supported here.
	* @param ds_jtbl Table for which a browse shall be done.
	* @param ds_params Not used.
	* @return Always false.
	*/
	public boolean onWSPTblBrowse(JTable ds_jtbl, int im_type, Object[] ds_params)
	{
		return false;
	}


	/**
	* Allows deletion of entries; nothing else to do here.
	* @param ds_params Not used.
	* @return Always true.
	*/
	public boolean onWSPTblDelete(int im_type, Object[] ds_params)
	{
		return true;
	}



	// Methods for window listener.
	/**
	* Closes dialog.
	* @param we Window event.
	*/
	public final void windowClosing(WindowEvent we)
	{
		dispose();
	}

	public void windowIconified(WindowEvent we) {}
	public void windowClosed(WindowEvent we) {}
	public void windowOpened(WindowEvent we) {}
	public void windowDeiconified(WindowEvent we) {}
	public void windowActivated(WindowEvent we) {}
	public void windowDeactivated(WindowEvent we) {}


	/**
	* Returns a resource string from resource bundle for 'configuration' dialog.
	*/
	private String getResString(String ds_ref)
	{
		return CHM.getResourceString(ds_reswspconf, ds_ref);
	}
} // public class DlgDnsEntry extends JDialog implements PaListener, ActionListener, WindowListener
