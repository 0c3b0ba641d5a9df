/*
 * Provides the edit panel for a server-member tree node, binding a SchVSsrvmem user object to one
 * tab of fields: name, vendor, server address and port, gateway alias, and four optional numbers.
 * setData attaches the node and rebuilds the gateway alias list from the dialog's server settings
 * node. onCarry(true) fills the widgets, and onCarry(false) writes them back, relying on prove
 * having accepted the inputs. Optional numbers use -1 in the data object for "not set" and an
 * empty text field in the GUI. User key and item events mark the dialog dirty unless
 * bog_listeners_enabled is cleared during programmatic loads.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaVSsrvmem extends JTabbedPane implements PaListener, ItemListener, KeyListener {
	private ResourceBundle dsg_res;
	
	private SchVSsrvmem dsg_data;
	private DlgWspConf dsg_wspconf;
	/**
	 * Cleared during setData and loads because the combo boxes fire item events when their
	 * selection is changed from code.
	 */
	private boolean bog_listeners_enabled=true;
	private DefaultMutableTreeNode dsg_vs_srvmem_tnode;
	private MandatoryTextField dsg_mtf_name;
	private JComboBox dsg_cb_vendor;
	private MandatoryTextField dsg_mtf_srvineta;
	private MandatoryTextField dsg_mtf_srvport;
	private JComboBox dsg_cb_gateineta;
	/**
	 * The four optional fields below may be left empty; prove checks them only when they hold
	 * text, and empty text is saved as -1.
	 */
	private JTextField dsg_tf_maxsess;
	private JTextField dsg_tf_timeout;
	private JTextField dsg_tf_retryaftererr;
	private JTextField dsg_tf_tracelvl;
	
	public PaVSsrvmem(DlgWspConf ds_wspconf) {
		try {
			dsg_res=CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		} catch (MissingResourceException ds_e) {
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}
		this.dsg_wspconf=ds_wspconf;
		this.bog_listeners_enabled=true;
		
		// General settings.
		GridBagConstraints ds_gbc=new GridBagConstraints();
		
		JPanel ds_pnl_settings=new JPanel(new GridBagLayout());
		this.addTab(getResString("\u0111"), ds_pnl_settings);
		
		// Server mandatory fields.
		ds_gbc.weightx=0;	ds_gbc.weighty=0;	ds_gbc.gridwidth=GridBagConstraints.RELATIVE;	ds_gbc.gridheight=1;
		ds_gbc.fill=GridBagConstraints.HORIZONTAL;
		ds_gbc.insets=new Insets(25, 10, 0, 5);
		ds_pnl_settings.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")), ds_gbc);

		this.dsg_mtf_name=new MandatoryTextField();
		ds_gbc.weightx=1;	ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(25, 5, 0, 10);
		ds_pnl_settings.add(this.dsg_mtf_name,ds_gbc);

		// Vendor.
		ds_gbc.weightx=0;	ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
		ds_gbc.insets=new Insets(15, 10, 0, 5);
		ds_pnl_settings.add(new JLabel(getResString("\u03be")+":"), ds_gbc);

		this.dsg_cb_vendor=new JComboBox();
		ds_gbc.weightx=1;	ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(15, 5, 0, 10);
		ds_pnl_settings.add(this.dsg_cb_vendor, ds_gbc);
		// Only one fixed vendor entry is offered; on a non-editable JComboBox, setSelectedItem
		// with a value not in the list leaves the selection unchanged.
		this.dsg_cb_vendor.addItem("c-icap");

		ds_gbc.weightx=0;	ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
		ds_gbc.insets=new Insets(15, 10, 0, 5);
		ds_pnl_settings.add(Helper.m_get_mandatory_lbl(getResString("\u0121")), ds_gbc);
		
		this.dsg_mtf_srvineta=new MandatoryTextField();
		ds_gbc.weightx=1;	ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(15, 5, 0, 10);
		ds_pnl_settings.add(this.dsg_mtf_srvineta,ds_gbc);
		
		ds_gbc.weightx=0;	ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
		ds_gbc.insets=new Insets(15, 10, 0, 5);
		ds_pnl_settings.add(Helper.m_get_mandatory_lbl(getResString("\u0113")), ds_gbc);

		this.dsg_mtf_srvport=new MandatoryTextField();
		ds_gbc.weightx=1;	ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(15, 5, 0, 10);
		ds_pnl_settings.add(this.dsg_mtf_srvport,ds_gbc);
		
		ds_gbc.weightx=0;	ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
		ds_gbc.insets=new Insets(15, 10, 0, 5);
		ds_pnl_settings.add(new JLabel(getResString("\u030f")+":"), ds_gbc);

		this.dsg_cb_gateineta=new JComboBox();
		ds_gbc.weightx=1;	ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(15, 5, 0, 10);
		ds_pnl_settings.add(this.dsg_cb_gateineta, ds_gbc);
		// These entries do not last: m_update_netadap_aliases_cboxes empties this combo on every
		// setData and refills it.
		for (int im_i=0; im_i<W.I_V_VS_SRVMEM_VENDORS.length; im_i++)
			this.dsg_cb_gateineta.addItem(W.I_V_VS_SRVMEM_VENDORS[im_i]);
		
		// Optional fields.
		ds_gbc.weightx=0;	ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
		ds_gbc.insets=new Insets(15, 10, 0, 5);
		ds_pnl_settings.add(new JLabel(getResString("\u0251")+":"), ds_gbc);
		
		this.dsg_tf_maxsess=new JTextField();
		ds_gbc.weightx=1;	ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(15, 5, 0, 10);
		ds_pnl_settings.add(this.dsg_tf_maxsess,ds_gbc);
		
		ds_gbc.weightx=0;	ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
		ds_gbc.insets=new Insets(15, 10, 0, 5);
		ds_pnl_settings.add(new JLabel(getResString("\u00d3")+getResString("\u00d4")+":"), ds_gbc);

		this.dsg_tf_timeout=new JTextField();
		ds_gbc.weightx=1;	ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(15, 5, 0, 10);
		ds_pnl_settings.add(this.dsg_tf_timeout,ds_gbc);
		
		ds_gbc.weightx=0;	ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
		ds_gbc.insets=new Insets(15, 10, 0, 5);
		ds_pnl_settings.add(new JLabel(getResString("\u024f")+":"), ds_gbc);

		this.dsg_tf_retryaftererr=new JTextField();
		ds_gbc.weightx=1;	ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(15, 5, 0, 10);
		ds_pnl_settings.add(this.dsg_tf_retryaftererr,ds_gbc);
		
		ds_gbc.weightx=0;	ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
		ds_gbc.insets=new Insets(15, 10, 0, 5);
		// The last row is anchored NORTH, and its field takes weighty 1 and REMAINDER height, so
		// the spare height goes below it and all rows sit at the top.
		ds_gbc.anchor=GridBagConstraints.NORTH;
		ds_pnl_settings.add(new JLabel(getResString("\u03bf")+":"), ds_gbc);

		this.dsg_tf_tracelvl=new JTextField();
		ds_gbc.weightx=1; ds_gbc.weighty=1;	ds_gbc.gridwidth=GridBagConstraints.REMAINDER;	ds_gbc.gridheight=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(15, 5, 0, 10);
		ds_pnl_settings.add(this.dsg_tf_tracelvl,ds_gbc);
		
		JTFHandler.register(this.dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		JTFHandler.register(this.dsg_mtf_srvineta.dsg_tf_mandatory, 64, 260); 
		JTFHandler.register(this.dsg_mtf_srvport.dsg_tf_mandatory, 65, 5);
		JTFHandler.register(this.dsg_tf_maxsess, 1, 2);
		JTFHandler.register(this.dsg_tf_timeout, 1, 5);
		JTFHandler.register(this.dsg_tf_retryaftererr, 1, 5);
		JTFHandler.register(this.dsg_tf_tracelvl, 1, 2);
		
		this.dsg_mtf_name.addKeyListener(this);
		this.dsg_cb_vendor.addItemListener(this);
		this.dsg_mtf_srvineta.addKeyListener(this);
		this.dsg_mtf_srvport.addKeyListener(this);
		this.dsg_cb_gateineta.addItemListener(this);
		this.dsg_tf_maxsess.addKeyListener(this);
		this.dsg_tf_timeout.addKeyListener(this);
		this.dsg_tf_retryaftererr.addKeyListener(this);
		this.dsg_tf_tracelvl.addKeyListener(this);
	}
	
	@Override
	public void setData(DefaultMutableTreeNode ds_treenode) {
		this.bog_listeners_enabled=false;
		this.dsg_vs_srvmem_tnode=ds_treenode;
		dsg_data=(SchVSsrvmem)ds_treenode.getUserObject();
		
		dsg_data.strg_lastsavedname=dsg_data.name;	// backup.
		// The alias list is rebuilt for each node, so onCarry(true) can then select the stored
		// alias among current entries.
		m_update_netadap_aliases_cboxes();
		this.bog_listeners_enabled=true;
	}

	@Override
	public void onCarry(boolean bo_load) {
		if (bo_load) {	// Load data to GUI.
			this.bog_listeners_enabled=false;
			this.dsg_mtf_name.setText(dsg_data.name);		this.dsg_mtf_name.moveCaretPosition(0);
			this.dsg_cb_vendor.setSelectedItem(dsg_data.strg_vendor);
			this.dsg_mtf_srvineta.setText(dsg_data.strg_srvineta);
			this.dsg_mtf_srvport.setText(Integer.toString(dsg_data.img_srvport));
			this.dsg_cb_gateineta.setSelectedItem(dsg_data.strg_gateineta_alias);
			// -1 marks an unset optional value and shows as an empty field; for example,
			// img_maxsess 5 shows "5" and -1 shows "".
			if (dsg_data.img_maxsess!=-1)
				this.dsg_tf_maxsess.setText(Integer.toString(dsg_data.img_maxsess));
			else
				this.dsg_tf_maxsess.setText("");
			if (dsg_data.img_timeout!=-1)
				this.dsg_tf_timeout.setText(Integer.toString(dsg_data.img_timeout));
			else
				this.dsg_tf_timeout.setText("");
			if (dsg_data.img_retryaftererr!=-1)
				this.dsg_tf_retryaftererr.setText(Integer.toString(dsg_data.img_retryaftererr));
			else
				this.dsg_tf_retryaftererr.setText("");
			if (dsg_data.img_tracelvl!=-1)
				this.dsg_tf_tracelvl.setText(Integer.toString(dsg_data.img_tracelvl));
			else
				this.dsg_tf_tracelvl.setText("");
			this.bog_listeners_enabled=true;
		} else {	// Save data from GUI.
			dsg_data.name=this.dsg_mtf_name.getText();
			dsg_data.strg_vendor=(String)this.dsg_cb_vendor.getSelectedItem();
			dsg_data.strg_srvineta=this.dsg_mtf_srvineta.getText();
			// The port is parsed without a fallback, so saving assumes prove accepted it as an
			// integer in 1..65535; non-numeric text would throw NumberFormatException here and
			// abort the save.
			dsg_data.img_srvport=Integer.parseInt(this.dsg_mtf_srvport.getText());
			dsg_data.strg_gateineta_alias=(String)this.dsg_cb_gateineta.getSelectedItem();
			// Empty or non-numeric optional text makes parseInt throw; the exception is caught and
			// stored as -1. So "" becomes -1 on save and shows as "" again on load.
			try {
				dsg_data.img_maxsess=Integer.parseInt(this.dsg_tf_maxsess.getText());
			} catch (Exception ds_e) {
				dsg_data.img_maxsess=-1;
			}
			try {
				dsg_data.img_timeout=Integer.parseInt(this.dsg_tf_timeout.getText());
			} catch (Exception ds_e) {
				dsg_data.img_timeout=-1;
			}
			try {
				dsg_data.img_retryaftererr=Integer.parseInt(this.dsg_tf_retryaftererr.getText());
			} catch (Exception ds_e) {
				dsg_data.img_retryaftererr=-1;
			}
			try {
				dsg_data.img_tracelvl=Integer.parseInt(this.dsg_tf_tracelvl.getText());
			} catch (Exception ds_e) {
				dsg_data.img_tracelvl=-1;
			}
		}
	}
	
	@Override
	public boolean prove() {
		try {
			// Checks run in field order, and the first failure throws, so only one message is
			// shown and focus lands on the first bad field.
			JProveAid.proveStrFld(this.dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);
			
			// Check name duplicate.
			DefaultMutableTreeNode ds_vs_service_tnode=(DefaultMutableTreeNode)this.dsg_vs_srvmem_tnode.getParent();
			if (Helper.isNameDuplicateInNode(this.dsg_mtf_name.getText(), ds_vs_service_tnode)) {
				throw new ProveException(
						CHM.msgFormat(getResString("\u0118"), new String[] {
								getResString("\u00d0"),
								this.dsg_mtf_name.getText()
						}),
						this.dsg_mtf_name.dsg_tf_mandatory
				);
			}

			// The server address must pass the DNS field check, and the port must be an integer
			// from 1 to 65535.
			JProveAid.proveDnsFld(this.dsg_mtf_srvineta.dsg_tf_mandatory, true, false);
			JProveAid.proveIntFld(this.dsg_mtf_srvport.dsg_tf_mandatory, 1, 65535, true);
			// Optional fields are range-checked only when non-empty: max sessions and trace level
			// 0..99, timeout and retry 0..86400. For example, an empty timeout passes and is saved
			// as -1, while "90000" fails.
			if (!this.dsg_tf_maxsess.getText().isEmpty())
				JProveAid.proveIntFld(this.dsg_tf_maxsess, 0, 99, true);
			if (!this.dsg_tf_timeout.getText().isEmpty())
				JProveAid.proveIntFld(this.dsg_tf_timeout, 0, 86400, true);
			if (!this.dsg_tf_retryaftererr.getText().isEmpty())
				JProveAid.proveIntFld(this.dsg_tf_retryaftererr, 0, 86400, true);
			if (!this.dsg_tf_tracelvl.getText().isEmpty())
				JProveAid.proveIntFld(this.dsg_tf_tracelvl, 0, 99, true);
			
			return true;
		} catch (ProveException ds_pe) {
			// A null or empty message skips the dialog, but focus still moves to the component
			// carried by the exception.
			String str_msg=ds_pe.getMessage();
			if (str_msg!=null && str_msg.length()>0)
				JOptionPane.showMessageDialog(this.dsg_wspconf, str_msg, this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			Helper.setJCompFocus((JComponent)ds_pe.getSrc());
			return false;
		}
	}
	
	@Override
	public void onGreyComps() {}
	
	@Override
	public void setDirty(boolean bo_dirty) {	this.dsg_wspconf.setDirty(bo_dirty);	}
	
	@Override
	public Object[] onWSPTblGetColCont(Object ds_info, int im_type) {	return null;	}
	@Override
	public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add, int im_type, Object[] dsr_params) {	return false;	}
	@Override
	public boolean onWSPTblBrowse(JTable ds_jtbl, int im_type, Object[] dsr_params) {	return false;	}
	@Override
	public boolean onWSPTblDelete(int im_type, Object[] dsr_params) {	return true;	}
	
	//	------------------------------------------------------------------------------
	@Override
	public void keyPressed(KeyEvent ds_ke) 	{	}
	
	@Override
	public void keyTyped(KeyEvent ds_ke) 	{	}
	
	@Override
	public void keyReleased(KeyEvent ds_ke) {
		if (!this.bog_listeners_enabled) return;

		// Only the name field renames the selected tree node as the user types; every key release
		// in any registered field, even a navigation key, marks the dialog dirty.
		if (ds_ke.getSource()==this.dsg_mtf_name.dsg_tf_mandatory) {
			// Change treeview name when data changes for selected comp.
			this.dsg_wspconf.updateSelNode(this.dsg_mtf_name.getText());
		}
		
		this.setDirty(true);
	}
	
	@Override
	public void itemStateChanged(ItemEvent ds_ie) {
		// Fires for both combo boxes, including the deselect/select pair a single user choice
		// produces; each simply marks the dialog dirty.
		if (!this.bog_listeners_enabled) return;
		
		this.setDirty(true);
	}
	//	------------------------------------------------------------------------------
	
	private String getResString(String ds_ref) {
		return CHM.getResourceString(this.dsg_res, ds_ref);
	}
	
	/**
	 * Rebuilds the gateway choices: first a fixed resource entry, then colContent1 of each alias
	 * returned for the dialog's server settings node. A null result leaves only the fixed entry.
	 */
	private void m_update_netadap_aliases_cboxes() {
		Vector<NetAdaAliasInfo> ds_vec_schwspserver_aliases;
		
		// Emptying and refilling the combo changes its selection and fires item events; setData
		// calls this with the listener flag off, so those events do not mark the dialog dirty.
		this.dsg_cb_gateineta.removeAllItems();
		this.dsg_cb_gateineta.addItem(getResString("4"));
		if ((ds_vec_schwspserver_aliases=Helper.getSchWSPServerAliases(this.dsg_wspconf.dsg_wspservers_settings_tnode, 0))!=null)
			for (int im_i=0; im_i<ds_vec_schwspserver_aliases.size(); im_i++)
				this.dsg_cb_gateineta.addItem(ds_vec_schwspserver_aliases.elementAt(im_i).colContent1);
	}
}
