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
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
* Handels a dialog for entering of a network address and the corresponding address mask.
*/
public class DlgAllowedNetworks extends JDialog
												implements ActionListener, WindowListener
{
	/**
	* Resource bundle for this dialog.
	*/
	private ResourceBundle dsg_res = null;
	
	/**
	* Parent frame is need for displaying error messages.
	* This is the frame where we call JOptionPane.showMessageDialog().
	*/
	private JFrame dsg_parent = null;
	
	/**
	* Table where the entered networks shall be stored.
	*/
	private JTable dsg_tbl = null;
	
	/**
	* Add data set to 'dsg_tbl' if true, otherwise selected row shall be replaced.
	*/
	private boolean bog_add = false;
	
	/**
	* To inform the caller of this dialog that we have
	* changed data and he shall repaint the table.
	*/
	protected boolean bog_data_added_changed = false; 
	
	/**
	* Address of network (IPv4 e.g. 203.0.113.0, or IPv6).
	*/
	protected MandatoryTextField dsg_mtf_address = null;
	
	/**
	* Prefix length of the address mask corresponding to network above (e.g. 24).
	*/
	protected JTextField dsg_tf_mask = null;

	
	/**
	* 'Add' button.
	*/
	protected JButton dsg_btn_add = null;

	/**
	* 'Add & Close' button.
	*/
	protected JButton dsg_btn_addcl = null;

	/**
	* Cancel button.
	*/
	protected JButton dsg_btn_cancel = null;

	
	/**
	* Constructor. Its the callers responsibility to center this dialog.
	* @param ds_parent Parent frame.
	* @param ds_tbl Table of networks where the caller added data.
	* @param bo_add Add data to table or change exisitng data?
	*/
	public DlgAllowedNetworks(JFrame ds_parent, JTable ds_tbl, boolean bo_add)
	{
		super(ds_parent, true);
		
		dsg_parent = ds_parent;
		dsg_tbl = ds_tbl;
		bog_add = bo_add;
		
		try
		{
			dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		}
		catch (MissingResourceException ds_e)
		{
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}
		
		onAddComps();
		onCarry();

		// Add action listeners.
		dsg_btn_add.addActionListener(this);
		dsg_btn_addcl.addActionListener(this);
		dsg_btn_cancel.addActionListener(this);
		
		addWindowListener(this);
	} // public DlgAllowedNetworks(JFrame ds_parent, JTable ds_tbl, boolean bo_add) 
	
	
	/**
	* Add GUI components.
	*/
	public void onAddComps()
	{
		setTitle(bog_add ? getResString("\u0266") : getResString("\u0267"));
		setSize(600, 175);
		setBackground(SystemColor.control);
		
		// Set layout.
		Container ds_contentpane = getContentPane();
		ds_contentpane.setLayout(new GridBagLayout());
		GridBagConstraints ds_gbc = new GridBagConstraints();
		
		// Create all sub-panels.
		JPanel ds_pnl;
		ds_pnl = new JPanel(new GridBagLayout());
			ds_pnl.setBorder(BorderFactory.createCompoundBorder(
								BorderFactory.createEmptyBorder(5, 5, 5, 5),
								BorderFactory.createEtchedBorder()));
			ds_gbc.weightx = 1;
			ds_gbc.weighty = 1;
			ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
			ds_gbc.gridheight = 4;
			ds_gbc.insets = new Insets(0, 0, 0, 0);
			ds_gbc.fill = GridBagConstraints.BOTH;
			ds_contentpane.add(ds_pnl, ds_gbc);
			
			ds_gbc.weightx = 0;
			ds_gbc.weighty = 0;
			ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
			ds_gbc.gridheight = 1;
			ds_gbc.insets = new Insets(5, 5, 0, 5);
			ds_gbc.fill = GridBagConstraints.HORIZONTAL;
			if(bog_add)
			{
				/*
				* 'Add'
				*/
				dsg_btn_add = new JButton(getResString("\u0016"));
				dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));
				ds_contentpane.add(dsg_btn_add, ds_gbc);
	
				/*
				* 'Add & Close'
				*/
				dsg_btn_addcl = new JButton(getResString("\u0114"));
				dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0610"));
				ds_contentpane.add(dsg_btn_addcl, ds_gbc);
			}
			else
			{
				/*
				* 'Change'
				*/
				dsg_btn_add = new JButton(getResString("\u0115"));
				dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));
				ds_contentpane.add(dsg_btn_add, ds_gbc);
	
				/*
				* 'Change & Close'
				*/
				dsg_btn_addcl = new JButton(getResString("\u0116"));
				dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0612"));
				ds_contentpane.add(dsg_btn_addcl, ds_gbc);
			}
			/*
			* 'Close'
			*/
			dsg_btn_cancel = new JButton(getResString("\u0002"));
			ds_contentpane.add(dsg_btn_cancel, ds_gbc);
		
		
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 2;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(10, 10, 0, 5);
		
		/*
		* Address.
		*/
		ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u0264")), ds_gbc);
		dsg_mtf_address = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(10, 5, 0, 10);
		ds_pnl.add(dsg_mtf_address, ds_gbc);
		
		/*
		* Mask.
		*/
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(0, 10, 10, 5);
		ds_pnl.add(new JLabel(getResString("\u0265") + ":"), ds_gbc);
		JPanel ds_pnl_mask = new JPanel(new GridBagLayout());		// A sub-panel for the address mask text field.
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(0, 5, 10, 10);
		ds_pnl.add(ds_pnl_mask, ds_gbc);

		// Add label '/' and address mask.
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(0, 0, 0, 0);
		ds_pnl_mask.add(new JLabel("/"), ds_gbc);
		dsg_tf_mask = new JTextField();
		ds_gbc.weightx = 1;
		ds_gbc.insets = new Insets(0, 2, 0, 0);
		ds_pnl_mask.add(dsg_tf_mask, ds_gbc);
		ds_pnl_mask.add(new JLabel(""), ds_gbc);
		ds_pnl_mask.add(new JLabel(""), ds_gbc);
		ds_pnl_mask.add(new JLabel(""), ds_gbc);
		ds_pnl_mask.add(new JLabel(""), ds_gbc);
		ds_pnl_mask.add(new JLabel(""), ds_gbc);
		ds_pnl_mask.add(new JLabel(""), ds_gbc);
		ds_pnl_mask.add(new JLabel(""), ds_gbc);
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_pnl_mask.add(new JLabel(""), ds_gbc);
		
		// Set default action button.
		getRootPane().setDefaultButton(dsg_btn_addcl);
		getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// Set input length and kind of each text field.
		JTFHandler.register(dsg_mtf_address.dsg_tf_mandatory, 64, 39);
		JTFHandler.register(dsg_tf_mask, 65, 3);
	} // public void onAddComps()
	
	
	/**
	* Carry loaded values to dialog.
	*/
	public final void onCarry()
	{
		if( ! bog_add && dsg_tbl != null)
		{
			DefaultTableModel ds_dtm = (DefaultTableModel)dsg_tbl.getModel();
			int im_row = dsg_tbl.getSelectedRow();
			WSPTblContent ds_wsptblcont = (WSPTblContent)ds_dtm.getValueAt(im_row, 0);
			dsg_mtf_address.setText(ds_wsptblcont.colContent1);
			dsg_tf_mask.setText(ds_wsptblcont.colContent2);
		}
	} // public final void onCarry()
	
	
	/**
	* Prove checked network address and table of already entered addresses.
	* @exception ProveException If one of the following conditions is fulfilled:
	*		o Network address is not valid.
	*		o Address mask is not valid
	*		o Network address and mask are already in the table.
	*/
	public void onProve() throws ProveException
	{
		// Prove network address and its mask.
		if(HelperAWT.m_is_ipv6(dsg_mtf_address.getText()))
			JProveAid.proveIP6andMaskFld(dsg_mtf_address.dsg_tf_mandatory, dsg_tf_mask, true);
		else
			JProveAid.proveIP4andMaskFld(dsg_mtf_address.dsg_tf_mandatory, dsg_tf_mask, true);
		
		// Prove against already entered addresses.
		DefaultTableModel ds_dtm = (DefaultTableModel)dsg_tbl.getModel();
		for(int im_i = 0; im_i < dsg_tbl.getRowCount(); im_i ++)
		{
			WSPTblContent ds_wsptblcont = (WSPTblContent)ds_dtm.getValueAt(im_i, 0);
			if(ds_wsptblcont.colContent1.equalsIgnoreCase(dsg_mtf_address.getText()) &&
				ds_wsptblcont.colContent2.equalsIgnoreCase(dsg_tf_mask.getText()))
			{
				if(bog_add || im_i != dsg_tbl.getSelectedRow())
				{
					// Inform user and set focus.
					throw new ProveException(
									CHM.msgFormat(getResString("\u0118"),
												new String[]{getResString("\u0264"), dsg_mtf_address.getText()}),
												dsg_mtf_address.dsg_tf_mandatory);
				}
			}
		} // for(int im_i = 0; im_i < dsg_tbl.getRowCount(); im_i ++)
	} // public void onProve()
	
	
	/**
	* Action listener for this dialog.
	* @param ds_ae Action event.
	*/
	public void actionPerformed(ActionEvent ds_ae)
	{
		try
		{
			DefaultTableModel ds_dtm = (DefaultTableModel)dsg_tbl.getModel();
			Object ds_src = ds_ae.getSource();
	
			if(ds_src == dsg_btn_add || ds_src == dsg_btn_addcl)
			{
				// 'Add' or 'Add & Close'.
				onProve();
	
				if(bog_add)
				{
					// 'Add'.
					ds_dtm.addRow(new Object[]{
												new WSPTblContent(
																	dsg_mtf_address.getText(),
																	dsg_tf_mask.getText()),
												" /" + dsg_tf_mask.getText()});
				} // if(bog_add)
				else
				{
					// 'Change'.
					WSPTblContent ds_wsptblcont =
									(WSPTblContent)ds_dtm.getValueAt(dsg_tbl.getSelectedRow(), 0);
					ds_wsptblcont.colContent1 = dsg_mtf_address.getText();
					ds_wsptblcont.colContent2 = dsg_tf_mask.getText();
					ds_dtm.setValueAt(ds_wsptblcont, dsg_tbl.getSelectedRow(), 0);
					ds_dtm.setValueAt(" /" + ds_wsptblcont.colContent2, dsg_tbl.getSelectedRow(), 1);
				} // else if(bog_add)
				
				bog_data_added_changed = true;
				
				if(ds_src == dsg_btn_addcl)
					dispose();
			} // if(ds_src == dsg_btn_add || ds_src == dsg_btn_addcl)
			else
			{
				// Close dialog.
				dispose();
			} // else if(ds_src == dsg_btn_add || ds_src == dsg_btn_addcl)
		} // try
		catch(ProveException ds_pe)
		{
			// Inform user and set focus.
			String str_msg = ds_pe.getMessage();
			if(str_msg != null && str_msg.length() > 0)
				JOptionPane.showMessageDialog(dsg_parent, str_msg, dsg_parent.getTitle(), JOptionPane.ERROR_MESSAGE);
			Helper.setJCompFocus((JComponent)ds_pe.getSrc());
		} // catch(ProveException ds_pe)
	} // public void actionPerformed(ActionEvent ds_ae)
	
	
	/**
	* Close dialog.
	* @param ds_we Window event.
	*/
	public final void windowClosing(WindowEvent ds_we)
	{
		dispose();
	}
	
	// Methods for window listener which are not used.
	public void windowIconified(WindowEvent ds_we) {}
	public void windowClosed(WindowEvent ds_we) {}
	public void windowOpened(WindowEvent ds_we) {}
	public void windowDeiconified(WindowEvent ds_we) {}
	public void windowActivated(WindowEvent ds_we) {}
	public void windowDeactivated(WindowEvent ds_we) {}
	
	/**
	* Returns a resource string from main resource bundle.
	*/
	private String getResString(String ref)
	{
		return CHM.getResourceString(dsg_res, ref);
	}

} // public class DlgAllowedNetworks extends JDialog
