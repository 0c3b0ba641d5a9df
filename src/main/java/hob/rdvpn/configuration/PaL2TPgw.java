/*
 * Provides the single-tab Swing editor for one L2TP gateway entry, which is kept as the user
 * object of a tree node. setData binds the node and rebuilds the adapter combo; after that,
 * onCarry(true) copies the bound SchL2TPgw into the fields and onCarry(false) writes the fields
 * back, so setData must come first. prove and tab switches validate the tab, show an error dialog
 * and move focus to the failing component. The flag bog_listeners_enabled mutes key, item and
 * tab-change handling while fields are filled by code, so loading neither marks the configuration
 * dirty nor renames the tree node.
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

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaL2TPgw extends JTabbedPane implements PaListener, ItemListener,  KeyListener, ChangeListener {
	

	private ResourceBundle dsg_res;
	
	DefaultMutableTreeNode dsg_l2tpgw_tnode; 
	
	private SchL2TPgw dsg_data;
	
	private DlgWspConf dsg_wspconf;
	
	/**
	 * Index of the tab that is validated when the user leaves it; stateChanged reverts to it if
	 * validation fails.
	 */
	private int img_lastsel_index= 0;
	
	/**
	 * False while fields or combos are changed by code; every listener callback returns at once
	 * while it is false.
	 */
	private boolean bog_listeners_enabled= true;
	
	protected MandatoryTextField dsg_mtf_name;
	protected JComboBox             dsg_cb_out_adapter;
	protected MandatoryTextField dsg_mtf_hostaddr;
	protected MandatoryTextField dsg_mtf_hostport;
	protected JComboBox             dsg_cb_auth_charset;
	protected JTextField             dsg_tf_auth_uid;
	protected JPasswordField       dsg_tf_auth_pw;
	
	
	
	
	public PaL2TPgw(DlgWspConf ds_wspconf) {
		
		try {
			// If the bundle is missing, the error is logged and dsg_res stays null, which
			// m_get_res then passes on.
			dsg_res= CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		} catch(MissingResourceException ds_e) {
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}
		
		dsg_wspconf= ds_wspconf;
		
		addTab(m_get_res("\u0111"), m_make_settings_pnl());
	
		// Registered after addTab, so the selection change caused by adding the first tab never
		// reaches stateChanged.
		addChangeListener(this);
		
	}
	
	
	
	
	public void setData(DefaultMutableTreeNode ds_treeNode) {

		// Rebuilding the adapter combo fires item events, which would otherwise call
		// setDirty(true) on a mere load.
		bog_listeners_enabled= false;
		
		dsg_l2tpgw_tnode= ds_treeNode;
		
		dsg_data= (SchL2TPgw)ds_treeNode.getUserObject();
		
		// Records the name as it was when the node was bound, before any edit in this panel.
		dsg_data.strg_lastsavedname= dsg_data.name;
		
		m_update_netada_aliases_cbox();
		
		bog_listeners_enabled= true;
	}
	
	
	public void onCarry(boolean bo_load) {
		
		if(bo_load) {

			bog_listeners_enabled= false;

			dsg_mtf_name.setText(dsg_data.name);
			dsg_mtf_name.moveCaretPosition(0);
			
			dsg_cb_out_adapter.setSelectedItem(dsg_data.strg_out_adapter_alias);
			
			dsg_mtf_hostaddr.setText(dsg_data.strg_host_addr);
			// A stored port of -1 means no port and is shown as an empty field.
			if(dsg_data.img_host_port != -1)
				dsg_mtf_hostport.setText(Integer.toString(dsg_data.img_host_port));
			else
				dsg_mtf_hostport.setText("");

			dsg_cb_auth_charset.setSelectedItem(dsg_data.strg_auth_charset);
			dsg_tf_auth_uid.setText(dsg_data.strg_auth_uid);

			dsg_tf_auth_pw.setText(dsg_data.strg_auth_pw_plain);
			
			// Reset before setSelectedIndex so a later tab change is measured against tab 0.
			img_lastsel_index= 0;
			setSelectedIndex(0);
			
			bog_listeners_enabled= true;
			
		}
		else {

			dsg_data.name= dsg_mtf_name.getText();

			dsg_data.strg_out_adapter_alias= (String)dsg_cb_out_adapter.getSelectedItem();

			dsg_data.strg_host_addr= dsg_mtf_hostaddr.getText();

			// Empty or non-numeric text stores -1; for example "1701" stores 1701, while "" or
			// "17a" stores -1. No port range is checked here.
			try { dsg_data.img_host_port= Integer.parseInt(dsg_mtf_hostport.getText()); }
			catch(Exception ds_e) { dsg_data.img_host_port= -1; }

			dsg_data.strg_auth_charset= (String)dsg_cb_auth_charset.getSelectedItem();
			dsg_data.strg_auth_uid= dsg_tf_auth_uid.getText();

			// getPassword returns a char array, which is turned into the plain-text string kept in
			// the data object.
			dsg_data.strg_auth_pw_plain= new String(dsg_tf_auth_pw.getPassword());

		}
		
	}
	
	
	
	
	
	
	public boolean prove() {

		// Only tab 0 exists, so validating it validates the whole panel.
		if(m_prove_tab(0)) return true;
		
		return false;
	}
	
	
	
	
	
	public boolean m_prove_tab(int im_index) {
		
		String		str_msg;
		
		try {
			
			if(im_index == 0) {
			
				// The name must be 1 to 256 characters long and must not match another entry under
				// the gateway list node.
				JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);
				String str_name= dsg_mtf_name.getText();
				if(Helper.isNameDuplicateInNode(str_name, dsg_wspconf.dsg_ext_l2tpgws_tnode))
					throw new ProveException(CHM.msgFormat(m_get_res("\u0118"), new String[]{m_get_res("\u00d0"), str_name}), dsg_mtf_name.dsg_tf_mandatory);

				// User id and password may be empty but may hold at most 256 characters.
				JProveAid.proveStrFld(dsg_tf_auth_uid, 0, 256, true);
				JProveAid.proveStrFld(dsg_tf_auth_pw, 0, 256, true);
				
			}
			
			return true;
		}
		catch(ProveException ds_e) {
			
			str_msg= ds_e.getMessage();
			// An empty message suppresses the dialog, but the tab is still selected and focus
			// still moves.
			if(str_msg != null && str_msg.length() > 0)
				JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			
			// The failing field lives on tab 0, so that tab is shown before focus is set. When
			// called from stateChanged this fires no further validation, because index 0 equals
			// img_lastsel_index.
			setSelectedIndex(0);
			Helper.setJCompFocus((JComponent)ds_e.getSrc());
			
		}
		
		return false;
		
	}
	
	
	
	
	
	/**
	 * Left empty; it is still called after each accepted tab change and each combo change.
	 */
	public void onGreyComps() { }
	
	
	
	
	
	
	/**
	 * Dirty state is kept by the owning dialog, not by this panel.
	 */
	public void setDirty(boolean bo_dirty) {
		
		dsg_wspconf.setDirty(bo_dirty);
		
	}	
	
	
	
	
	/**
	 * The panel has no table, so the table callbacks answer with null or false; delete alone
	 * reports true.
	 */
	public Object[] onWSPTblGetColCont(Object ds_info, int im_type) { return null; }
	
	
	public boolean onWSPTblAddEdit(JTable ds_tbl, boolean bo_add, int im_type, Object[] ds_params) { return false; }
	
	
	public boolean onWSPTblBrowse(JTable ds_tbl, int im_type, Object[] ds_params) { return false; }
	
	
	public boolean onWSPTblDelete(int im_type, Object[] ds_params) { return true; }
	
	
	
	
	// ---------- intern ----------
	
	
	
	
	private JPanel m_make_settings_pnl() {
		
		// One constraints object is reused and mutated for every row. Each label uses gridwidth
		// RELATIVE and its field REMAINDER, which closes the row, so leftover values carry into
		// the next add.
		GridBagConstraints	ds_gbc= new GridBagConstraints();
		JPanel						ds_ret_pnl= new JPanel(new GridBagLayout());
		
		
		// Name
		
		ds_gbc.weightx= 0.0;
		ds_gbc.weighty= 0.0;
		ds_gbc.gridwidth= GridBagConstraints.RELATIVE;
		ds_gbc.gridheight= 1;
		ds_gbc.insets= new Insets(20, 10, 0, 5);  //top, left, bottom, right
		ds_gbc.fill= GridBagConstraints.HORIZONTAL;
		ds_ret_pnl.add(Helper.m_get_mandatory_lbl(m_get_res("\u00d0")), ds_gbc);
		
		dsg_mtf_name= new MandatoryTextField();
		ds_gbc.weightx= 1.0;
		ds_gbc.gridwidth= GridBagConstraints.REMAINDER;
		ds_gbc.insets= new Insets(20, 5, 0, 10);
		ds_ret_pnl.add(dsg_mtf_name, ds_gbc);
		
		
		// Verwendeter Adapter
		
		ds_gbc.weightx= 0.0;
		ds_gbc.gridwidth= GridBagConstraints.RELATIVE;
		ds_gbc.insets= new Insets(20, 10, 0, 5);  //top, left, bottom, right
		ds_ret_pnl.add(new JLabel(m_get_res("\u030f")+':'), ds_gbc);
		
		dsg_cb_out_adapter= new JComboBox();
		ds_gbc.weightx= 1.0;
		ds_gbc.gridwidth= GridBagConstraints.REMAINDER;
		ds_gbc.insets= new Insets(20, 5, 0, 10);
		ds_ret_pnl.add(dsg_cb_out_adapter, ds_gbc);
		
		
		// Entfernter L2TP Server
		
		JPanel ds_pnl_l2tpgw= new JPanel(new GridBagLayout());
		ds_pnl_l2tpgw.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0,0,0,0), BorderFactory.createEtchedBorder()), m_get_res("\u01b8"),
			TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
		
		ds_gbc.weightx= 1.0;
		ds_gbc.weighty= 0.0;
		ds_gbc.gridwidth= GridBagConstraints.REMAINDER;
		ds_gbc.insets= new Insets(25, 9, 10, 7);
		ds_gbc.fill= GridBagConstraints.BOTH;
		ds_ret_pnl.add(ds_pnl_l2tpgw, ds_gbc);
		
		
		// Server Adresse
		
		ds_gbc.weightx= 0.0;
		ds_gbc.weighty= 0.0;
		ds_gbc.gridwidth= GridBagConstraints.RELATIVE;
		ds_gbc.insets= new Insets(15, 10, 5, 5);  //top, left, bottom, right
		ds_gbc.fill= GridBagConstraints.HORIZONTAL;
		ds_pnl_l2tpgw.add(Helper.m_get_mandatory_lbl(m_get_res("\u00d8")), ds_gbc);
		
		dsg_mtf_hostaddr= new MandatoryTextField();
		ds_gbc.weightx= 1.0;
		ds_gbc.gridwidth= GridBagConstraints.REMAINDER;
		ds_gbc.insets= new Insets(15, 5, 5, 10);
		ds_pnl_l2tpgw.add(dsg_mtf_hostaddr, ds_gbc);
		
		
		// Server Port
		
		ds_gbc.weightx= 0.0;
		ds_gbc.gridwidth= GridBagConstraints.RELATIVE;
		// 0 equals GridBagConstraints.REMAINDER, marking the port row as the last row of its
		// subpanel.
		ds_gbc.gridheight= 0;
		ds_gbc.insets= new Insets(10, 10, 10, 5);
		ds_pnl_l2tpgw.add(Helper.m_get_mandatory_lbl(m_get_res("\u00d9")), ds_gbc);
		
		dsg_mtf_hostport= new MandatoryTextField();
		ds_gbc.weightx= 1.0;
		ds_gbc.gridwidth= GridBagConstraints.REMAINDER;
		ds_gbc.insets= new Insets(10, 5, 10, 10);
		ds_pnl_l2tpgw.add(dsg_mtf_hostport, ds_gbc);
		
		
		// Authentifizierung
		
		JPanel ds_pnl_auth= new JPanel(new GridBagLayout());
		ds_pnl_auth.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0,0,0,0), BorderFactory.createEtchedBorder()), m_get_res("\u0391"),
			TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
		
		ds_gbc.weightx= 1.0;
		ds_gbc.weighty= 0.0;
		ds_gbc.gridwidth= GridBagConstraints.REMAINDER;
		// Reset to 1 because the port row left gridheight at 0.
		ds_gbc.gridheight= 1;
		ds_gbc.insets= new Insets(20, 9, 10, 7);
		ds_gbc.fill= GridBagConstraints.BOTH;
		ds_ret_pnl.add(ds_pnl_auth, ds_gbc);
		
		
		// Charset
		
		ds_gbc.weightx= 0.0;
		ds_gbc.gridwidth= 1;
		ds_gbc.insets= new Insets(10 , 10, 0, 5);
		ds_gbc.fill= GridBagConstraints.HORIZONTAL;
		ds_pnl_auth.add(new JLabel(m_get_res("\u02fc")+":"), ds_gbc);
		
		dsg_cb_auth_charset= new JComboBox();
		ds_gbc.weightx= 0.0;
		ds_gbc.gridwidth= 1;
		ds_gbc.insets= new Insets(10 , 5, 0, 0);
		ds_pnl_auth.add(dsg_cb_auth_charset, ds_gbc);
		
		// Exactly three charset entries are offered. setSelectedItem on this non-editable combo
		// ignores a stored value that is not among them, leaving the previous selection shown.
		dsg_cb_auth_charset.addItem(W.I_V_CHARSETS[0]);
		dsg_cb_auth_charset.addItem(W.I_V_CHARSETS[1]);
		dsg_cb_auth_charset.addItem(W.I_V_CHARSETS[42]);
		
		ds_gbc.weightx= 1.0;
		ds_gbc.gridwidth= GridBagConstraints.REMAINDER;
		ds_gbc.insets= new Insets(10 , 0, 0, 0);
		// An empty label with weight 1.0 takes the spare width, so the charset combo, at weight 0,
		// keeps its preferred size.
		ds_pnl_auth.add(new JLabel(""), ds_gbc);
		
		
		// Benutzer
		
		ds_gbc.weightx= 0.0;
		ds_gbc.gridwidth= 1;
		ds_gbc.gridheight= 1;
		ds_gbc.insets= new Insets(15, 10, 0, 5);
		ds_pnl_auth.add(new JLabel(m_get_res("\u0361")+':'), ds_gbc);
		
		dsg_tf_auth_uid= new JTextField();
		ds_gbc.weightx= 1.0;
		ds_gbc.gridwidth= GridBagConstraints.REMAINDER;
		ds_gbc.insets= new Insets(15, 5, 0, 10);
		ds_pnl_auth.add(dsg_tf_auth_uid, ds_gbc);
		
		
		// Passwort
		
		ds_gbc.weightx= 0.0;
		ds_gbc.gridwidth= 1;
		ds_gbc.gridheight= 0;
		ds_gbc.insets= new Insets(15, 10, 10, 5);
		ds_pnl_auth.add(new JLabel(m_get_res("\u01b0")+':'), ds_gbc);
		
		dsg_tf_auth_pw= new JPasswordField();
		ds_gbc.weightx= 1.0;
		ds_gbc.gridwidth= GridBagConstraints.REMAINDER;
		ds_gbc.insets= new Insets(15, 5, 10, 10);
		ds_pnl_auth.add(dsg_tf_auth_pw, ds_gbc);
		
		
		// Label
		
		ds_gbc.weightx= 1.0;
		// The weighted empty filler absorbs the extra height, pushing all rows to the top.
		ds_gbc.weighty= 2.0;
		ds_gbc.gridwidth= GridBagConstraints.REMAINDER;
		ds_gbc.gridheight= GridBagConstraints.REMAINDER;
		ds_gbc.fill= GridBagConstraints.BOTH;
		ds_gbc.anchor= GridBagConstraints.NORTH;
		ds_ret_pnl.add(new JLabel(""), ds_gbc);
		
		
		
		
		// -- Listener --
		
		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 260);
		JTFHandler.register(dsg_mtf_hostaddr.dsg_tf_mandatory, 0, 255);
		JTFHandler.register(dsg_mtf_hostport.dsg_tf_mandatory, 1, 5);
		JTFHandler.register(dsg_tf_auth_uid, 0, 260);
		JTFHandler.register(dsg_tf_auth_pw, 0, 260);
		
		// Text fields report edits through keyReleased and combos through itemStateChanged; both
		// mark the dialog dirty.
		dsg_mtf_name.addKeyListener(this);
		dsg_cb_out_adapter.addItemListener(this);
		dsg_mtf_hostaddr.addKeyListener(this);
		dsg_mtf_hostport.addKeyListener(this);
		dsg_cb_auth_charset.addItemListener(this);
		dsg_tf_auth_uid.addKeyListener(this);
		dsg_tf_auth_pw.addKeyListener(this);
		
		
		
		return ds_ret_pnl;
	}
	
	
	public void keyPressed(KeyEvent ds_ke) { }
	
	public void keyTyped(KeyEvent ds_ke) { }
	
	public void keyReleased(KeyEvent ds_ke) {
	
		if(bog_listeners_enabled == false) return;
		
		// Edits to the name are mirrored into the selected tree node as they are typed.
		if(ds_ke.getSource() == dsg_mtf_name.dsg_tf_mandatory)
			dsg_wspconf.updateSelNode(dsg_mtf_name.getText());
		
		// Any released key counts as an edit, including keys that change no text.
		setDirty(true);
		
	}
	
	
	
	public void stateChanged(ChangeEvent ds_e) {
		
		if(bog_listeners_enabled == false) return;
		
		// A change that leaves the selection where it was, such as the programmatic revert below,
		// is ignored.
		if(ds_e.getSource() == this && getSelectedIndex() != img_lastsel_index)	{
			
			if(m_prove_tab(img_lastsel_index) == false)
				setSelectedIndex(img_lastsel_index);
			else {
				img_lastsel_index= getSelectedIndex();
				onGreyComps();
			}
			
		}
		
	}
	
	
	
	
	public void itemStateChanged(ItemEvent ds_ie) {
		
		// A JComboBox selection change fires both a DESELECTED and a SELECTED event, so this runs
		// twice per change; both calls have the same effect.
		if(bog_listeners_enabled == false) return;
		
		setDirty(true);
		onGreyComps();
		
	}
	
	
	
	private String m_get_res(String str_ref) { return CHM.getResourceString(dsg_res, str_ref); }

	
	
	
	private void m_update_netada_aliases_cbox() {
		
		dsg_cb_out_adapter.removeAllItems();		
		// The first entry always comes from resource key "4", ahead of the alias names.
		dsg_cb_out_adapter.addItem(m_get_res("4"));
		
		Vector<NetAdaAliasInfo> ds_vec_schwspsrv_aliases=
			Helper.getSchWSPServerAliases(dsg_wspconf.dsg_wspservers_settings_tnode, 0);
		// A null alias list leaves only that first entry in the combo.
		if(ds_vec_schwspsrv_aliases != null) {
			for(int im_i=0; im_i < ds_vec_schwspsrv_aliases.size(); im_i++)
				dsg_cb_out_adapter.addItem(ds_vec_schwspsrv_aliases.elementAt(im_i).colContent1);
		}
		
	}
	
}
