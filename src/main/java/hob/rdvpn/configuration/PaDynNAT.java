/*
 * Edits one dynamic NAT entry, the SchDynNAT user object of a tree node, across three tabs: a
 * name, a primary and a secondary network each with its own mask field plus a SIP checkbox, then a
 * DNS entry table and an excluded DNS entry table. setData binds the node, after which
 * onCarry(true) copies its values into the widgets and onCarry(false) writes them back, joining
 * network and mask with "/". Validation runs per tab in m_prove_tab, both from prove() and
 * whenever the user leaves a tab, and a failing tab is reselected. The listenersEnabled flag mutes
 * key, item and tab listeners while the code itself fills widgets.
 */
package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Component;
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
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public class PaDynNAT extends JTabbedPane implements PaListener, ItemListener, KeyListener, ChangeListener {
	private ResourceBundle						res;
	
	DefaultMutableTreeNode dsg_dynnat_tnode;
	private SchDynNAT data;

	private DlgWspConf wspConf;
	/**
	 * Index of the tab shown before the current change; stateChanged validates this tab, not the
	 * newly selected one, and returns to it on failure.
	 */
	private int lastSelIndex = 0;			// used for prove if the tab changes
	/**
	 * Cleared around programmatic updates so that filling fields does not mark the configuration
	 * dirty, rename the tree node or run tab validation.
	 */
	private boolean listenersEnabled = true;

	// TAB: Dynamic NAT
	protected MandatoryTextField dsg_mtf_name;
	protected MandatoryTextField dsg_mtf_pri_net;
    protected JTextField dsg_tf_pri_net_mask;
	protected MandatoryTextField dsg_mtf_sec_net;
    protected JTextField dsg_tf_sec_net_mask;
	private JCheckBox ckAlgSip;

	// TAB: DNS Entries
	private WSPTbl wtDns;
	
	// TAB: Excluded DNS Entries
	private WSPTbl wtExclDns;
	
	

	public PaDynNAT(DlgWspConf wspConf) {
		try {
			// If the bundle cannot be loaded the error is only logged and res stays null.
			res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		} catch (MissingResourceException e) {
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, e.getMessage(), null, null);
		}

		this.wspConf = wspConf;
		
		// The order of these calls fixes the indexes used throughout: 0 is the NAT fields, 1 the
		// DNS entries, 2 the excluded DNS entries.
		addTab(getRes("\u01d9"), makeDynamicNatPanel());
		addTab(getRes("\u0351"), makeDnsPanel());
		addTab(getRes("\u01bb"), makeExclDnsPanel());
		
		// Added after the tabs exist, so the selection made while adding them does not reach
		// stateChanged.
		addChangeListener(this);
	}



	@Override
	public void setData(DefaultMutableTreeNode treeNode) {
		listenersEnabled = false;
		dsg_dynnat_tnode = treeNode;
		// The node's user object must be a SchDynNAT, otherwise this cast throws
		// ClassCastException.
		data = (SchDynNAT) treeNode.getUserObject();
		
		// Keeps the name as it stood when the node was bound, before any edits in the name field
		// change data.name.
		data.strg_lastsavedname = data.name;					// save the name
		listenersEnabled = true;
	}

	@Override
	public void onCarry(boolean load) {
		if (load) {
			listenersEnabled = false;
			dsg_mtf_name.setText(data.name);
			dsg_mtf_name.moveCaretPosition(0);
			
			// Split primary network and mask
			String[] priNetAndMask = data.strg_pri_net_and_mask.split("/");		// primary network [0] and mask [1]
			if (priNetAndMask.length > 0 && priNetAndMask[0] != null)
				dsg_mtf_pri_net.setText(priNetAndMask[0]);
			else
				dsg_mtf_pri_net.setText("");
			if (priNetAndMask.length > 1 && priNetAndMask[1] != null)
				dsg_tf_pri_net_mask.setText(priNetAndMask[1]);
			else
				dsg_tf_pri_net_mask.setText("");
			
			// Split secondary network and mask
			String[] secNetAndMask = data.strg_sec_net_and_mask.split("/");		// secondary network [0] and mask [1]
			if (secNetAndMask.length > 0 && secNetAndMask[0] != null)
				dsg_mtf_sec_net.setText(secNetAndMask[0]);
			else
				dsg_mtf_sec_net.setText("");
			if (secNetAndMask.length > 1 && secNetAndMask[1] != null)
				dsg_tf_sec_net_mask.setText(secNetAndMask[1]);
			else
				dsg_tf_sec_net_mask.setText("");
			
			ckAlgSip.setSelected(data.bog_alg_sip);
			
			wtDns.onCarry(true, data.dsg_vec_dnsentries);
			wtExclDns.onCarry(true, data.dsg_vec_excldnsentries);
			
			// Reset together with the selection while listeners are off, so the next tab switch
			// validates tab 0 and not a tab left over from the previously shown entry.
			lastSelIndex = 0;
			setSelectedIndex(0);
			listenersEnabled = true;

		} else {
			data.name = dsg_mtf_name.getText();
			
			data.strg_pri_net_and_mask = dsg_mtf_pri_net.getText();
			if (data.strg_pri_net_and_mask.length() > 0 && dsg_tf_pri_net_mask.getText().length() > 0)
				data.strg_pri_net_and_mask += "/" + dsg_tf_pri_net_mask.getText();
				
			data.strg_sec_net_and_mask = dsg_mtf_sec_net.getText();
			if (data.strg_sec_net_and_mask.length() > 0 && dsg_tf_sec_net_mask.getText().length() > 0)
				data.strg_sec_net_and_mask += "/" + dsg_tf_sec_net_mask.getText();
				
			data.bog_alg_sip = ckAlgSip.isSelected();
			
			wtDns.onCarry(false, data.dsg_vec_dnsentries);
			wtExclDns.onCarry(false, data.dsg_vec_excldnsentries);
		}
	}

	@Override
	public boolean prove() {
		// Only tabs 0 and 2 are checked; m_prove_tab has no branch for tab 1 and would return true
		// for it.
		if (m_prove_tab(0) && m_prove_tab(2))		// Tab 0 = Dynamic NAT
			return true;
		return false;
	}

	/**
	 * Returns true if the given tab passes: index 0 checks the name length (1 to 256) and that the
	 * name is not a duplicate, index 2 checks every excluded DNS row, and any other index passes.
	 * On failure it shows the message, selects the tab and focuses the component carried by the
	 * exception.
	 */
	public boolean m_prove_tab(int tabIndex) {
		try {
			if (tabIndex == 0) {					// dynamic nat tab
				JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);

				String tfName = dsg_mtf_name.getText();
				if (Helper.isNameDuplicateInNode_GrandParent(tfName, wspConf.dsg_ext_protplugins_tnode))
					throw new ProveException(CHM.msgFormat(getRes("\u0118"), new String[] {getRes("\u00d0"), tfName}), dsg_mtf_name.dsg_tf_mandatory);
			}
			
			else if (tabIndex == 2) {					// dns excl. tab
				// Stops cell editing first so a value still open in the editor is among the rows
				// checked.
				wtExclDns.m_stop_cellediting();
				// Declared outside the loop so the catch block can select the row that failed.
				int row = 0;
				try {
					Object[] params = new Object[2];
					for (row = 0; row < wtExclDns.m_get_rowcount(); row++) {
						params[0] = (wtExclDns.m_get_dataobject(row)).toString();
						params[1] = wtExclDns.dsg_jtbl;
						onWSPTblProve(wtExclDns.dsg_jtbl, 2, params);		// DNS entry
					}
				} catch (ProveException pe) {
					JOptionPane.showMessageDialog(wspConf, pe.getMessage(),
												  wspConf.getTitle(), JOptionPane.ERROR_MESSAGE);
					wspConf.selAndScrollToNode(dsg_dynnat_tnode, false);
					wspConf.dsg_pa_dynnat.setSelectedIndex(2);
					Helper.setJCompFocus(wtExclDns);
					wtExclDns.m_set_selectedrow(row);
					return false;
				}
			}
	
			return true;
	
		} catch (ProveException e) {
			String msg = e.getMessage();
			// A null or empty message skips the dialog but still selects the tab and moves the
			// focus.
			if (msg != null && msg.length() > 0)
				JOptionPane.showMessageDialog(wspConf, msg, wspConf.getTitle(), JOptionPane.ERROR_MESSAGE);
			setSelectedIndex(tabIndex);
			Helper.setJCompFocus((JComponent) e.getSrc());
			return false;
		}
	}

	@Override
	public void onGreyComps() {
		listenersEnabled = false;
		// Only the two table tabs are refreshed here; the NAT fields tab has no case.
		switch (getSelectedIndex()) {
		case  1:				// DNS entries
			wtDns.onGreyComps();
			break;
		case  2:				// excluded DNS entries
			wtExclDns.onGreyComps();
			break;
		}
		listenersEnabled = true;
	}

	@Override
	public void setDirty(boolean dirty) {
		wspConf.setDirty(dirty);
	}

	@Override
	public Object[] onWSPTblGetColCont(Object info, int type) {
		// Type 2 is the excluded DNS table, whose single column shows the stored object as it is;
		// every other type gets null.
		if (type == 2)
			return new Object[] {info};
		else
			return null;
	}
	
	@Override
	public boolean onWSPTblAddEdit(JTable jt,
								   boolean brAdd,
								   int bstrEditType,
								   Object[] bobjParams) {
		// Only edit type 1, the DNS entry table, opens a dialog; the configuration is marked dirty
		// and true returned only when the dialog reports added or changed data after setVisible
		// returns.
		if (bstrEditType == 1) {
			DlgDnsEntry dlg = new DlgDnsEntry(wspConf, jt, brAdd);
			AHM.centerComponent(dlg);
			dlg.setVisible(true);
			if (dlg.bo_data_added_changed) {
				setDirty(true);
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onWSPTblBrowse(JTable bjtInstance,
								  int bstrEditType,
								  Object[] bobjParams) {
		return false;
	}

	@Override
	public boolean onWSPTblDelete(int bstrEditType,
								  Object[] bobjParams) {
		// Deletion is allowed for every table and parameter set, without a dirty mark at this
		// point.
		return true;
	}

	/**
	 * Checks one excluded DNS entry: bobjParams[0] is the entry text and bobjParams[1] the
	 * component reported with any error. Throws ProveException if the entry fails the DNS field
	 * check or matches another row.
	 */
	public void onWSPTblProve(JTable jtbl,
							  int bstrEditType,
							  Object[] bobjParams) throws ProveException {
		if (bstrEditType == 2) {

			String exclDns = (String) bobjParams[0];
			Component comp = (Component) bobjParams[1];

			try {
				// A temporary text field limited through JTFHandler to 0 to 255 characters lets
				// the DNS field check run on a plain string.
				JTextField tfExclDns = new JTextField();
				JTFHandler.register(tfExclDns, 0, 255);
				tfExclDns.setText(exclDns);
				JProveAid.proveDnsFld(tfExclDns, true, true, true);		// check
			} catch (ProveException pe) {
				// Rethrown with comp as its source so the caller focuses the table, not the
				// temporary field that was never displayed.
				throw new ProveException(pe.getMessage(), comp);
			}

			// For uniqueness, search through the table column
			DefaultTableModel dtm = (DefaultTableModel) jtbl.getModel();
			// Compares case-insensitively against column 0 of each row, so "Host.example" and
			// "host.example" count as duplicates; the reference test skips a cell holding the very
			// String object passed in.
			for (int i = 0; i < jtbl.getRowCount(); i++) {
				String tmpExclDns = (String) dtm.getValueAt(i, 0);		// first column in table
				if (tmpExclDns != null &&
						tmpExclDns != exclDns &&
						tmpExclDns.equalsIgnoreCase(exclDns)) {
					throw new ProveException(CHM.msgFormat(getRes("\u0118"), new String[] {getRes("\u01c2"), exclDns}), comp);
				}
			}
		}
	}



	/**
	 * GUI
	 */
	// TAB: Dynamic NAT
	private JPanel makeDynamicNatPanel() {
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel panel = new JPanel(new GridBagLayout());
		
		// ------------------------------------------------------------------------------------------------------------
		gbc.weightx = 0;								// widen area (left)
		gbc.weighty = 0;								// widen area (top)
		gbc.gridwidth  = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		
		gbc.insets = new Insets(25, 10, 0, 5);				// mandatory name
	  	panel.add(Helper.m_get_mandatory_lbl(getRes("\u00d0")), gbc);
	  	
	  	dsg_mtf_name = new MandatoryTextField();
		gbc.weightx = 1.0;								// widen area (left)
		// REMAINDER ends the grid row, so the next label starts a new line.
		gbc.gridwidth = GridBagConstraints.REMAINDER;	// last and wide display

		gbc.insets = new Insets(25, 5, 0, 10);			// name field
	  	panel.add(dsg_mtf_name, gbc);
	  	
	  	// ------------------------------------------------------------------------------------------------------------
		gbc.weightx = 0;								// widen area (left)
		gbc.gridwidth  = 1;

		gbc.insets = new Insets(20, 10, 0, 5);			// primaryNetwork
	  	panel.add(Helper.m_get_mandatory_lbl(getRes("\u02c4")), gbc);
	  	
	  	// 39 columns fit a full IPv6 address in text form: 8 groups of 4 hex digits plus 7 colons.
	  	dsg_mtf_pri_net = new MandatoryTextField(39);			// IPv6 address (and mask)
		// With the mask field at weight 1, spare width is shared 4:1 between network and mask.
		gbc.weightx = 4.0;								// widen area (left)

		gbc.insets = new Insets(20, 5, 0, 5);			// primaryNetwork field
	  	panel.add(dsg_mtf_pri_net, gbc);
	  	
	  	gbc.weightx = 0;
	  	gbc.insets = new Insets(20, 5, 0, 5);
	  	panel.add(new JLabel("/"), gbc);
	  	
	  	dsg_tf_pri_net_mask = new JTextField(2);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;	// last and wide display
	  	
		gbc.insets = new Insets(20, 5, 0, 10);
	  	panel.add(dsg_tf_pri_net_mask, gbc);
	  	
	  	// ------------------------------------------------------------------------------------------------------------
	  	gbc.weightx = 0;								// widen area (left)
		gbc.gridwidth  = 1;

		gbc.insets = new Insets(20, 10, 0, 5);			// secondaryNetwork
	  	panel.add(Helper.m_get_mandatory_lbl(getRes("\u02c5")), gbc);
	  	
	  	dsg_mtf_sec_net = new MandatoryTextField(39);			// IPv6 address (and mask)
		gbc.weightx = 4.0;								// widen area (left)

		gbc.insets = new Insets(20, 5, 0, 5);			// secondaryNetwork field
	  	panel.add(dsg_mtf_sec_net, gbc);
	  	
	  	gbc.weightx = 0;
	  	gbc.insets = new Insets(20, 5, 0, 5);
	  	panel.add(new JLabel("/"), gbc);
	  	
	  	dsg_tf_sec_net_mask = new JTextField(2);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;	// last and wide display
		
		gbc.insets = new Insets(20, 5, 0, 10);
	  	panel.add(dsg_tf_sec_net_mask, gbc);
	  	
	  	// ------------------------------------------------------------------------------------------------------------
	  	// SIP ALG
	  	ckAlgSip = new JCheckBox(getRes("\u02c6"));
	  	// weighty 1 with the NORTH anchor gives the spare height to this last row, keeping all
	  	// rows packed at the top.
	  	gbc.weighty = 1.0;								// widen area (top)
	  	gbc.gridheight = GridBagConstraints.REMAINDER;	// last component
	  	gbc.insets = new Insets(20, 7, 0, 10);
	  	gbc.anchor = GridBagConstraints.NORTH;
		panel.add(ckAlgSip , gbc);

	  	
	  	// register text fields
		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		JTFHandler.register(dsg_mtf_pri_net.dsg_tf_mandatory,   0,  39);
		// The mask accepts 1 to 3 characters, enough for any prefix length up to 128.
		JTFHandler.register(dsg_tf_pri_net_mask,                 1,   3);
		JTFHandler.register(dsg_mtf_sec_net.dsg_tf_mandatory,   0,  39);
		JTFHandler.register(dsg_tf_sec_net_mask,                 1,   3);

	  	
		// register the listeners
		dsg_mtf_name.addKeyListener(this);
		dsg_mtf_pri_net.addKeyListener(this);
		dsg_tf_pri_net_mask.addKeyListener(this);
		dsg_mtf_sec_net.addKeyListener(this);
		dsg_tf_sec_net_mask.addKeyListener(this);
		ckAlgSip.addItemListener(this);
		
		return panel;
	}
	
	// TAB: DNS Entries
	private JPanel makeDnsPanel() {
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel panel = new JPanel(new GridBagLayout());

		// Edit type 1 ties this table to the DNS entry dialog opened in onWSPTblAddEdit.
		wtDns = new WSPTbl(this, 1, getRes("\u01bd"),
									new String[] {getRes("\u0351")},
									false,
									false);
		
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;	// last and wide display
		gbc.gridheight = GridBagConstraints.REMAINDER;	// last component
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(15, 5, 5, 5);

		panel.add(wtDns, gbc);

		return panel;
	}

	// TAB: Excluded DNS Entries
	private JPanel makeExclDnsPanel() {
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel panel = new JPanel(new GridBagLayout());

		// Edit type 2 routes this table's cells through onWSPTblGetColCont and its checks through
		// onWSPTblProve.
		wtExclDns = new WSPTbl(this, 2, getRes("\u01be"),
									new String[] { getRes("\u0351") },
									false,
									false,
									true,
									false,
									true,
									new int[] { 0 });
		
		JComponent wtExclDnsBubble = Helper.m_add_comp_with_bubble(wspConf, null, wtExclDns, getRes("\u0403"),
								10, true);
		
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;	// last and wide display
		gbc.gridheight = GridBagConstraints.REMAINDER;	// last component
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(15, 5, 10, 5);

		panel.add(wtExclDnsBubble, gbc);

		return panel;
	}

	@Override
	public void keyPressed(KeyEvent ke) {}
	@Override
	public void keyTyped(KeyEvent ke) {}

	@Override
	public void keyReleased(KeyEvent ke) {
		if (!listenersEnabled)
			return;
		
		// Name edits are pushed to the tree node label on every key release, so the tree follows
		// the field before the data is carried back.
		if (ke.getSource() == dsg_mtf_name.dsg_tf_mandatory)
			wspConf.updateSelNode(dsg_mtf_name.getText());		// change tree content directly

		setDirty(true);
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (!listenersEnabled)
			return;
		
		if (e.getSource() == this) {
			if (getSelectedIndex() != lastSelIndex) {
				// Resetting the selection fires stateChanged again, but then the index equals
				// lastSelIndex, so no further check runs.
				if (!m_prove_tab(lastSelIndex)) {
					setSelectedIndex(lastSelIndex);
				} else {
					lastSelIndex = getSelectedIndex();
					onGreyComps();
				}
			}
		}
	}

	@Override
	public void itemStateChanged(ItemEvent ie) {
		if (!listenersEnabled)
			return;
		setDirty(true);
		// A checkbox change also refreshes the enabled state of the current tab.
		onGreyComps();
	}
	
	private String getRes(String strTo) {
		return CHM.getResourceString(res, strTo);
	}
}
