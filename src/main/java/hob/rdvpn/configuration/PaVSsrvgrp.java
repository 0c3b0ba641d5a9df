/*
 * Provides the edit panel for a server-group tree node. It has one tab with a mandatory name field
 * and one checkbox, and it is bound to the SchVSsrvgrp stored as the node's user object. The
 * dialog calls setData to attach a node, onCarry(true) to fill the widgets and onCarry(false) to
 * copy them back, with prove validating the input. Key and item listeners mark the dialog dirty
 * and rename the selected tree node as the user types. They are muted by bog_listeners_enabled
 * while the panel sets widget state itself.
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

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaVSsrvgrp extends JTabbedPane implements PaListener, ItemListener, KeyListener {
	private ResourceBundle dsg_res;
	
	private SchVSsrvgrp dsg_data;
	private DlgWspConf dsg_wspconf;
	/**
	 * Gate for both listeners; it is cleared around programmatic updates so that loading values is
	 * not counted as a user edit.
	 */
	private boolean bog_listeners_enabled=true;
	private DefaultMutableTreeNode dsg_vs_srvgrp_tnode;
	private MandatoryTextField dsg_mtf_name;
	private JCheckBox dsg_ck_mustchk;
	
	public PaVSsrvgrp(DlgWspConf ds_wspconf) {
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
		ds_gbc.weightx=0;	ds_gbc.weighty=0;	ds_gbc.gridwidth=GridBagConstraints.RELATIVE;	ds_gbc.gridheight=1;
		ds_gbc.fill=GridBagConstraints.HORIZONTAL;
		ds_gbc.insets=new Insets(35, 30, 0, 0);
		// Rows are built with one reused GridBagConstraints: RELATIVE width puts the label before
		// the last cell, and REMAINDER on the next component ends the row.
		ds_pnl_settings.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")), ds_gbc);
		
		this.dsg_mtf_name=new MandatoryTextField();
		ds_gbc.weightx=1;	ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(35, 15, 0, 30);
		ds_pnl_settings.add(this.dsg_mtf_name,ds_gbc);
		
		this.dsg_ck_mustchk=new JCheckBox(getResString("\u03bc"));
		ds_gbc.weightx=1;   ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(15, 25, 0, 30);
		ds_pnl_settings.add(this.dsg_ck_mustchk, ds_gbc);
		
		// The final label takes all remaining height (weighty 1, NORTH anchor), so the rows above
		// stay at the top instead of being centred vertically.
		ds_gbc.gridheight=GridBagConstraints.REMAINDER; ds_gbc.weighty=1;
		ds_gbc.insets=new Insets(25, 30, 0, 30);
		ds_gbc.anchor=GridBagConstraints.NORTH;
		ds_pnl_settings.add(new JLabel(getResString("\u03bd")), ds_gbc);
		
		JTFHandler.register(this.dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		
		this.dsg_mtf_name.addKeyListener(this);
		this.dsg_ck_mustchk.addItemListener(this);	
	}
	
	@Override
	public void setData(DefaultMutableTreeNode ds_treenode) {
		this.bog_listeners_enabled=false;
		this.dsg_vs_srvgrp_tnode=ds_treenode;
		dsg_data=(SchVSsrvgrp)ds_treenode.getUserObject();
		
		// Records the name as it was when the node was attached, before any typing in the panel
		// can change it.
		dsg_data.strg_lastsavedname=dsg_data.name;	// backup.
		this.bog_listeners_enabled=true;
	}
	
	@Override
	public void onCarry(boolean bo_load) {
		if (bo_load) {	// Load data to GUI.
			this.bog_listeners_enabled=false;
			// setSelected fires itemStateChanged when the state actually changes, which is why the
			// flag is off here; otherwise every load would mark the dialog dirty.
			this.dsg_mtf_name.setText(dsg_data.name);		this.dsg_mtf_name.moveCaretPosition(0);
			this.dsg_ck_mustchk.setSelected(dsg_data.bog_must_chk);
			this.bog_listeners_enabled=true;
		} else {	// Save data from GUI.
			dsg_data.name=this.dsg_mtf_name.getText();
			dsg_data.bog_must_chk=this.dsg_ck_mustchk.isSelected();
		}
	}
	
	@Override
	public boolean prove() {
		try {
			JProveAid.proveStrFld(this.dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);
			String str_tf_name=this.dsg_mtf_name.getText();
			
			// Check name duplicate.
			DefaultMutableTreeNode ds_vs_service_tnode=(DefaultMutableTreeNode)this.dsg_vs_srvgrp_tnode.getParent();
			// The duplicate check is scoped to the parent node passed in, not to the whole tree.
			if (Helper.isNameDuplicateInNode(str_tf_name, ds_vs_service_tnode)) {
				throw new ProveException(
						CHM.msgFormat(	getResString("\u0118"), new String[] {
								getResString("\u00d0"),
								str_tf_name
						}),
						this.dsg_mtf_name.dsg_tf_mandatory
				);
			}
			
			// Outside the new-button flow, a group with no child nodes is rejected with a message
			// naming it, and focus goes to the name field; a freshly created empty group passes.
			if (!this.dsg_wspconf.bNewBtnPressed && this.dsg_vs_srvgrp_tnode.getChildCount()==0)
				throw new ProveException(CHM.msgFormat(getResString("\u03c5"), new String[] {str_tf_name}), this.dsg_mtf_name.dsg_tf_mandatory);
			else
				return true;
		} catch (ProveException ds_pe) {
			// A null or empty message skips the dialog, but focus still moves to the failing
			// component; getSrc must be a JComponent or the cast throws.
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
	/**
	 * The panel builds no tables, so these table callbacks do nothing; delete reports true.
	 */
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

		// Only the name field renames the tree node, on each key release, so the tree follows the
		// text as it is typed; any key release, even an arrow key, still marks the dialog dirty.
		if (ds_ke.getSource()==this.dsg_mtf_name.dsg_tf_mandatory) {
			// Change treeview name when data changes for selected comp.
			this.dsg_wspconf.updateSelNode(this.dsg_mtf_name.getText());
		}
		
		this.setDirty(true);
	}
	
	@Override
	public void itemStateChanged(ItemEvent ds_ie) {
		if (!this.bog_listeners_enabled) return;

		this.setDirty(true);
	}
	//	------------------------------------------------------------------------------
	
	private String getResString(String ds_ref) {
		return CHM.getResourceString(this.dsg_res, ds_ref);
	}
}
