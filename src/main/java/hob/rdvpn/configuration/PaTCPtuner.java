/*
 * Swing tab pane that edits one SchTCPtuner record taken from a tree node. The first tab holds a
 * name, two network/mask pairs and three check boxes, and the other tabs hold a DNS table, a SOCKS
 * server table and an FTP server table. setData binds the node and its record, onCarry(true)
 * copies the record into the widgets and onCarry(false) writes them back, so setData must run
 * before either direction. The tables call back through the PaListener methods, where
 * onWSPTblProve checks SOCKS and FTP rows. Leaving a tab runs m_prove_tab on it and refuses the
 * switch on failure, while bog_listeners_enabled mutes the listeners whenever code, not the user,
 * changes widgets.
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

public class PaTCPtuner extends JTabbedPane
	implements PaListener, ItemListener, KeyListener, ChangeListener {
	
	// Ressourcebundle
	private ResourceBundle dsg_res;
	
	// Der Baumknoten, der mit dieser Datenstrukturklasse verknüpft ist.
	DefaultMutableTreeNode dsg_tcptuner_tnode;
	
	// Datenstruktur, die mit diesem Dialog verknüpft ist.
	private SchTCPtuner dsg_data;
	
	// Merker für den zuletzt selektierten Tab
	private int img_lastsel_index = 0;
	/**
	 * Cleared while code sets widgets (setData, loading in onCarry, onGreyComps) so that
	 * keyReleased, itemStateChanged and stateChanged ignore the events this causes; each such
	 * block sets it back to true at its end.
	 */
	private boolean bog_listeners_enabled = true;
	
	// Parent
	private DlgWspConf dsg_wspconf;

	// Zugriffsvariablen
	protected MandatoryTextField dsg_mtf_name;
	/**
	 * Network fields and their mask fields; onCarry splits the stored text on '/' into them and
	 * joins them again when saving.
	 */
	protected MandatoryTextField dsg_mtf_pri_net;
	protected JTextField dsg_tf_pri_net_mask;
	protected MandatoryTextField dsg_mtf_sec_net;
	protected JTextField dsg_tf_sec_net_mask;
	private JCheckBox dsg_ck_alg_sip;
	private JCheckBox dsg_ck_dispnattedinetas;
	private JCheckBox dsg_ck_integdnssrv;
	
	/**
	 * Tables for tabs 1, 2 and 3; the type number each is built with (1, 2, 3) equals its tab
	 * index and is what the PaListener callbacks test.
	 */
	private WSPTbl dsg_wt_dns;
	private WSPTbl dsg_wt_socks_servers;
	private WSPTbl dsg_wt_ftp_servers;

	public PaTCPtuner(DlgWspConf ds_wspconf) {
		// RessourceBundle holen
		try {
			dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		} catch (MissingResourceException ds_e) {
			// A missing bundle is only logged, and construction carries on.
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}
		
		dsg_wspconf = ds_wspconf;
		
		// The order of addTab fixes the indices 0 to 3 that m_prove_tab, onGreyComps and
		// stateChanged rely on.
		addTab(m_get_res("\u01d9"), m_make_dynamicnat_pnl());
		addTab(m_get_res("\u0351"), m_make_dns_pnl());
		addTab(m_get_res("\u03d1"), m_make_socks_servers_pnl());
		addTab(m_get_res("\u03d2"), m_make_ftp_servers_pnl());
		// Registered after the tabs exist, so the selection of the first added tab never reaches
		// stateChanged.
		addChangeListener(this);
	}
	
	public void setData(DefaultMutableTreeNode ds_treeNode) {
		bog_listeners_enabled = false;
		
		dsg_tcptuner_tnode = ds_treeNode;
		// The node's user object must be a SchTCPtuner, otherwise the cast throws
		// ClassCastException.
		dsg_data = (SchTCPtuner)ds_treeNode.getUserObject();
		
		dsg_data.strg_lastsavedname = dsg_data.name;
		
		bog_listeners_enabled = true;
	}
	
	public void onCarry(boolean bo_load) {
		String[] strr_pri_net_and_mask, strr_sec_net_and_mask;
		
		if (bo_load) {
			bog_listeners_enabled = false;
			
			dsg_mtf_name.setText(dsg_data.name);
			dsg_mtf_name.moveCaretPosition(0);

			strr_pri_net_and_mask = dsg_data.strg_pri_net_and_mask.split("/");
			if (strr_pri_net_and_mask.length > 0  &&  strr_pri_net_and_mask[0] != null) {
				dsg_mtf_pri_net.setText(strr_pri_net_and_mask[0]);
			} else {
				dsg_mtf_pri_net.setText("");				
			}
			if (strr_pri_net_and_mask.length > 1  &&  strr_pri_net_and_mask[1] != null) {
				dsg_tf_pri_net_mask.setText(strr_pri_net_and_mask[1]);
			} else {
				dsg_tf_pri_net_mask.setText("");				
			}
			
			strr_sec_net_and_mask = dsg_data.strg_sec_net_and_mask.split("/");
			if (strr_sec_net_and_mask.length > 0  &&  strr_sec_net_and_mask[0] != null) {
				dsg_mtf_sec_net.setText(strr_sec_net_and_mask[0]);			
			} else {
				dsg_mtf_sec_net.setText("");				
			}
			if (strr_sec_net_and_mask.length > 1  &&  strr_sec_net_and_mask[1] != null) {
				dsg_tf_sec_net_mask.setText(strr_sec_net_and_mask[1]);
			} else {
				dsg_tf_sec_net_mask.setText("");				
			}
			
			dsg_ck_alg_sip.setSelected(dsg_data.bog_alg_sip);
			dsg_ck_dispnattedinetas.setSelected(dsg_data.bog_dispnattedinetas);
			dsg_ck_integdnssrv.setSelected(dsg_data.bog_integdnssrv);
			
			dsg_wt_dns.onCarry(true, dsg_data.dsg_vec_dnsentries);
			dsg_wt_socks_servers.onCarry(true, dsg_data.dsg_socks_server_lst);
			dsg_wt_ftp_servers.onCarry(true, dsg_data.dsg_ftp_server_lst);
			// Reset together with the selection so the remembered tab matches the shown one; with
			// listeners off, the tab being left is not validated.
			img_lastsel_index = 0;
			setSelectedIndex(0);
			
			bog_listeners_enabled = true;
		} else {
			dsg_data.name = dsg_mtf_name.getText();

			dsg_data.strg_pri_net_and_mask = dsg_mtf_pri_net.getText();
			if (dsg_data.strg_pri_net_and_mask.length() > 0  &&  dsg_tf_pri_net_mask.getText().length() > 0) {
				dsg_data.strg_pri_net_and_mask += "/" + dsg_tf_pri_net_mask.getText();				
			}
			
			dsg_data.strg_sec_net_and_mask = dsg_mtf_sec_net.getText();
			if (dsg_data.strg_sec_net_and_mask.length() > 0  &&  dsg_tf_sec_net_mask.getText().length() > 0) {
				dsg_data.strg_sec_net_and_mask += "/" + dsg_tf_sec_net_mask.getText();
			}
			
			dsg_data.bog_alg_sip = dsg_ck_alg_sip.isSelected();
			dsg_data.bog_dispnattedinetas = dsg_ck_dispnattedinetas.isSelected();
			dsg_data.bog_integdnssrv = dsg_ck_integdnssrv.isSelected();
			
			dsg_wt_dns.onCarry(false, dsg_data.dsg_vec_dnsentries);
			dsg_wt_socks_servers.onCarry(false, dsg_data.dsg_socks_server_lst);
			dsg_wt_ftp_servers.onCarry(false, dsg_data.dsg_ftp_server_lst);
		}
	}

	public boolean prove() {
		// Tab 1 is never checked; && stops at the first failing tab, which m_prove_tab has already
		// selected and reported.
		if (m_prove_tab(0)  &&  m_prove_tab(2)  &&  m_prove_tab(3)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true when the tab is valid; on failure it shows the message, selects the tab and
	 * focuses the offending component before returning false. Indices other than 0, 2 and 3 pass
	 * unchecked.
	 */
	public boolean m_prove_tab(int im_index) {
		int im_row;
		int im_col;
		JTextField ds_tmp_tf;
		WSPTblContent ds_wtc;
		Object[] dsr_params;
		String str_tf_name;
		String str_msg;
		
		try {
			if (im_index == 0) {
				// Name prüfen
				JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);
				str_tf_name = dsg_mtf_name.getText();
				// A name that passes the length check must not already be used, as judged by the
				// Helper check against dsg_wspconf.dsg_ext_protplugins_tnode.
				if (Helper.isNameDuplicateInNode_GrandParent(str_tf_name, dsg_wspconf.dsg_ext_protplugins_tnode)) {
					throw new ProveException(CHM.msgFormat(m_get_res("\u0118"), new String[]{m_get_res("\u00d0"), str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);
				}
			} else 
			if (im_index == 2) {
				dsg_wt_socks_servers.m_stop_cellediting();

				// SOCKS-Server prüfen
				im_row = 0;
				try {
					dsr_params = new Object[2];
					// im_row is declared outside the loop, so after a throw it still holds the
					// index of the failing row for the column search below.
					for (im_row = 0; im_row < dsg_wt_socks_servers.m_get_rowcount(); im_row++) {
						dsr_params[0] = dsg_wt_socks_servers.m_get_dataobject(im_row);
						dsr_params[1] = dsg_wt_socks_servers.dsg_jtbl;
						onWSPTblProve(dsg_wt_socks_servers.dsg_jtbl, 2, dsr_params);
					}
				} catch (ProveException ds_pe) {
					str_msg = ds_pe.getMessage();
					
					JOptionPane.showMessageDialog(dsg_wspconf,
						str_msg,
						dsg_wspconf.getTitle(),
						JOptionPane.ERROR_MESSAGE);

					// Brings this node and tab to the front so the user sees the table holding the
					// bad row.
					dsg_wspconf.selAndScrollToNode(dsg_tcptuner_tnode, false);
					dsg_wspconf.dsg_pa_tcptuner.setSelectedIndex(2);
					
					Helper.setJCompFocus(dsg_wt_socks_servers);

					// fehlerhafte Spalte ermitteln
					im_col = 0;
					// Runs the DNS and port checks again on the failing row to choose the cell to
					// select: a bad DNS name gives column 0, a bad non-empty port column 1, and a
					// row that passes both, which means a duplicate name, stays at column 0.
					try {
						ds_wtc = (WSPTblContent)dsg_wt_socks_servers.m_get_dataobject(im_row);
						
						// Dns-Name prüfen
						ds_tmp_tf = new JTextField();
						ds_tmp_tf.setText(ds_wtc.colContent1);
						JProveAid.proveDnsFld(ds_tmp_tf, true, true, true);
						
						// TCP-Port prüfen
						if (! ds_wtc.colContent2.isEmpty()) {
							try {
								ds_tmp_tf.setText(ds_wtc.colContent2);
								JProveAid.proveIntFld(ds_tmp_tf, 1, 65535, true);
							} catch (Exception ds_e) {
								// Spalte ist TCP-Port
								im_col = 1;
							}
						}
					} catch (Exception ds_e) {
						// Spalte ist DNS-Name
						im_col = 0;
					}
					
					dsg_wt_socks_servers.m_set_selected_cell(im_row, im_col);
					return false;
				}
			} else 
			if (im_index == 3) {
				dsg_wt_ftp_servers.m_stop_cellediting();

				// FTP-Server prüfen
				im_row = 0;
				try {
					dsr_params = new Object[2];
					// Same row loop, message and column search as the SOCKS tab, applied to the
					// FTP table.
					for (im_row = 0; im_row < dsg_wt_ftp_servers.m_get_rowcount(); im_row++) {
						dsr_params[0] = dsg_wt_ftp_servers.m_get_dataobject(im_row);
						dsr_params[1] = dsg_wt_ftp_servers.dsg_jtbl;
						onWSPTblProve(dsg_wt_ftp_servers.dsg_jtbl, 3, dsr_params);
					}
				} catch (ProveException ds_pe) {
					str_msg = ds_pe.getMessage();
					
					JOptionPane.showMessageDialog(dsg_wspconf,
						str_msg,
						dsg_wspconf.getTitle(),
						JOptionPane.ERROR_MESSAGE);

					dsg_wspconf.selAndScrollToNode(dsg_tcptuner_tnode, false);
					dsg_wspconf.dsg_pa_tcptuner.setSelectedIndex(3);
					
					Helper.setJCompFocus(dsg_wt_ftp_servers);

					// fehlerhafte Spalte ermitteln
					im_col = 0;
					try {
						ds_wtc = (WSPTblContent)dsg_wt_ftp_servers.m_get_dataobject(im_row);
						
						// Dns-Name prüfen
						ds_tmp_tf = new JTextField();
						ds_tmp_tf.setText(ds_wtc.colContent1);
						JProveAid.proveDnsFld(ds_tmp_tf, true, true, true);
						
						// TCP-Port prüfen
						if (! ds_wtc.colContent2.isEmpty()) {
							try {
								ds_tmp_tf.setText(ds_wtc.colContent2);
								JProveAid.proveIntFld(ds_tmp_tf, 1, 65535, true);
							} catch (Exception ds_e) {
								// Spalte ist TCP-Port
								im_col = 1;
							}
						}
					} catch (Exception ds_e) {
						// Spalte ist DNS-Name
						im_col = 0;
					}
		
					dsg_wt_ftp_servers.m_set_selected_cell(im_row, im_col);
					return false;
				}
			}
		} catch (ProveException ds_e) {
			// Reached for the checks on tab 0; an empty message skips the dialog but still moves
			// selection and focus.
			str_msg = ds_e.getMessage();
			if (str_msg != null  &&  str_msg.length() > 0) {
				JOptionPane.showMessageDialog(dsg_wspconf,
					str_msg,
					dsg_wspconf.getTitle(),
					JOptionPane.ERROR_MESSAGE);
			}
			
			setSelectedIndex(im_index);
			// Focus goes to the component recorded in the exception.
			Helper.setJCompFocus((JComponent)ds_e.getSrc());
			return false;
		}
		return true;
	}
	
	public void onGreyComps() {
		bog_listeners_enabled = false;
		
		// Only the table on the selected tab is refreshed; tab 0 has nothing to grey.
		switch (getSelectedIndex()) {
			case 0:
				break;
			case 1:	dsg_wt_dns.onGreyComps();
				break;
			case 2:	dsg_wt_socks_servers.onGreyComps();
				break;
			case 3:	dsg_wt_ftp_servers.onGreyComps();
				break;
		}
		
		bog_listeners_enabled = true;
	}
	
	// Implementierung von PaListener
	public void setDirty(boolean bo_dirty) {
		dsg_wspconf.setDirty(bo_dirty);
	}

	/**
	 * No column content is supplied for any table type.
	 */
	public Object[] onWSPTblGetColCont(Object ds_info, int im_type) {
		return null;
	}
	
	public boolean onWSPTblAddEdit(JTable ds_tbl, boolean bo_add, int im_type, Object[] ds_params) {
		DlgDnsEntry ds_dlg;

		// Only the DNS table (type 1) edits through a dialog; the flag is read after setVisible
		// returns, and only a reported change marks the configuration dirty and returns true.
		// Types 2 and 3 return false.
		if (im_type == 1) {
			// DNS-Dialog erzeugen
			ds_dlg = new DlgDnsEntry(
				dsg_wspconf, ds_tbl, bo_add);
			AHM.centerComponent(ds_dlg);
			ds_dlg.setVisible(true);
			if (ds_dlg.bo_data_added_changed) {
				setDirty(true);
				return true;
			}
		}

		return false;
	}
	
	public boolean onWSPTblBrowse(JTable ds_tbl, int im_type, Object[] ds_params) {
		return false;
	}
	
	public boolean onWSPTblDelete(int im_type, Object[] ds_params) {
		// Deletion is allowed for every table type without a check.
		return true;
	}

	public void onWSPTblProve(JTable ds_jtbl, int im_type, Object[] dsr_params) throws ProveException {
		JTextField ds_tf_dnsname;
		JTextField ds_tf_tcpport;
		String str_dnsname;
		String str_tcpport;
		Component ds_comp;
		DefaultTableModel ds_dtm;
		WSPTblContent ds_wtc;
		
		// Checks one SOCKS (type 2) or FTP (type 3) row: dsr_params[0] is the row's WSPTblContent
		// and dsr_params[1] the component named as source in any thrown ProveException, so focus
		// lands on the table. Other types pass.
		if (im_type == 2  ||  im_type == 3) {
			str_dnsname = ((WSPTblContent)dsr_params[0]).colContent1;
			str_tcpport = ((WSPTblContent)dsr_params[0]).colContent2;
			ds_comp = (Component)dsr_params[1];
			
			// Dns-Name prüfen
			try {
				// The JProveAid checks work on text fields, so the value goes into a throwaway
				// field registered with 0, 255.
				ds_tf_dnsname = new JTextField();
				JTFHandler.register(ds_tf_dnsname, 0, 255);
				ds_tf_dnsname.setText(str_dnsname);
				JProveAid.proveDnsFld(ds_tf_dnsname, true, true, true);
			} catch (ProveException ds_pe) {
				throw new ProveException(ds_pe.getMessage(), ds_comp);
			}
			
			// TCP-Port prüfen
			if (! str_tcpport.isEmpty()) {
				ds_tf_tcpport = new JTextField();
				JTFHandler.register(ds_tf_tcpport, 1, 5);
				ds_tf_tcpport.setText(str_tcpport);
				try {
					JProveAid.proveIntFld(ds_tf_tcpport, 1, 65535, true);
				} catch (Exception ds_e) {
					throw new ProveException(CHM.msgFormat(m_get_res("\u03d4"), new String[]{str_tcpport}), ds_comp);
				}
			}
			
			// Auf Duplikate prüfen
			ds_dtm = (DefaultTableModel)ds_jtbl.getModel();
			
			// The identity test skips the row being checked, so only another row with an equal DNS
			// name fails: with rows "a", "b", "a", checking row 0 or row 2 throws. String.equals
			// makes the match exact and case-sensitive.
			for (int im_i = 0; im_i < ds_jtbl.getRowCount(); im_i++) {
				ds_wtc = (WSPTblContent)ds_dtm.getValueAt(im_i, 0); 
				if (ds_wtc != null  &&  ds_wtc != (WSPTblContent)dsr_params[0]  &&  ds_wtc.colContent1.equals(str_dnsname)) {
					throw new ProveException(CHM.msgFormat(m_get_res("\u0118"), new String[]{m_get_res("\u0351"), str_dnsname}), ds_comp);
				}
			}
		}
	}

	private JPanel m_make_dynamicnat_pnl() {
		JPanel ds_ret_pnl;
		GridBagConstraints ds_gbc = new GridBagConstraints();

		// Each row ends with a REMAINDER component; a network row is label, field (weight 4),
		// slash, mask (weight 1).
		ds_ret_pnl = new JPanel(new GridBagLayout());
		
		// Label und Name
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(25, 10, 0, 5);
		ds_ret_pnl.add(Helper.m_get_mandatory_lbl(m_get_res("\u00d0")), ds_gbc);
		
		dsg_mtf_name = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(25, 5, 0, 10);
		ds_ret_pnl.add(dsg_mtf_name, ds_gbc);
		
		// Primäres IP-Network
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_ret_pnl.add(Helper.m_get_mandatory_lbl(m_get_res("\u02c4")), ds_gbc);
		
		dsg_mtf_pri_net = new MandatoryTextField(39);
		ds_gbc.weightx = 4;
		ds_gbc.insets = new Insets(20, 5, 0, 5);
		ds_ret_pnl.add(dsg_mtf_pri_net, ds_gbc);

		// Slash
		ds_gbc.weightx = 0;
		ds_gbc.insets = new Insets(20, 5, 0, 5);
		ds_ret_pnl.add(new JLabel("/"), ds_gbc);

		// Primäres IP-Network mask
		dsg_tf_pri_net_mask = new JTextField(2);
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_ret_pnl.add(dsg_tf_pri_net_mask, ds_gbc);

		// Sekundäres IP-Network
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_ret_pnl.add(Helper.m_get_mandatory_lbl(m_get_res("\u02c5")), ds_gbc);
		
		dsg_mtf_sec_net = new MandatoryTextField(39);
		ds_gbc.weightx = 4;
		ds_gbc.insets = new Insets(20, 5, 0, 5);
		ds_ret_pnl.add(dsg_mtf_sec_net, ds_gbc);

		// Slash
		ds_gbc.weightx = 0;
		ds_gbc.insets = new Insets(20, 5, 0, 5);
		ds_ret_pnl.add(new JLabel("/"), ds_gbc);

		// Sekundäres IP-Network mask
		dsg_tf_sec_net_mask = new JTextField(2);
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_ret_pnl.add(dsg_tf_sec_net_mask, ds_gbc);
		
		// Checkboxen
		dsg_ck_alg_sip = new JCheckBox(m_get_res("\u02c6"));
		ds_gbc.insets = new Insets(20, 7, 0, 10);
		ds_ret_pnl.add(dsg_ck_alg_sip, ds_gbc);
		
		dsg_ck_dispnattedinetas = new JCheckBox(m_get_res("\u03ce"));
		ds_gbc.insets = new Insets(20, 7, 0, 10);
		ds_ret_pnl.add(dsg_ck_dispnattedinetas, ds_gbc);

		dsg_ck_integdnssrv = new JCheckBox(m_get_res("\u03cf"));
		// The last check box takes all extra height and is anchored north, so the form stays at
		// the top of the tab.
		ds_gbc.weighty = 1;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 7, 0, 10);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_ret_pnl.add(dsg_ck_integdnssrv, ds_gbc);
		
		// Handler
		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		// The 39-character network fields leave room for a full IPv6 address text, and the
		// 3-character mask fields for a prefix length up to 128.
		JTFHandler.register(dsg_mtf_pri_net.dsg_tf_mandatory, 0, 39);
		JTFHandler.register(dsg_tf_pri_net_mask, 1, 3);
		JTFHandler.register(dsg_mtf_sec_net.dsg_tf_mandatory, 0, 39);
		JTFHandler.register(dsg_tf_sec_net_mask, 1, 3);
		
		// Listener anmelden
		dsg_mtf_name.addKeyListener(this);
		dsg_mtf_pri_net.addKeyListener(this);
		dsg_tf_pri_net_mask.addKeyListener(this);
		dsg_mtf_sec_net.addKeyListener(this);
		dsg_tf_sec_net_mask.addKeyListener(this);
		dsg_ck_alg_sip.addItemListener(this);
		dsg_ck_dispnattedinetas.addItemListener(this);
		dsg_ck_integdnssrv.addItemListener(this);
		
		return ds_ret_pnl;
	}

	private JPanel m_make_dns_pnl() {
		JPanel ds_ret_pnl;
		GridBagConstraints ds_gbc = new GridBagConstraints();

		ds_ret_pnl = new JPanel(new GridBagLayout());
		
		// Type 1 table with a single column.
		dsg_wt_dns = new WSPTbl(
			this, 1, m_get_res("\u01bd"), 
			new String[]{m_get_res("\u0351")}, 
			false, false);
		
		ds_gbc.weightx = 1;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(15, 5, 5, 5);
		ds_ret_pnl.add(dsg_wt_dns, ds_gbc);

		return ds_ret_pnl;
	}
	
	private JPanel m_make_socks_servers_pnl() {
		JPanel ds_ret_pnl;
		GridBagConstraints ds_gbc = new GridBagConstraints();

		ds_ret_pnl = new JPanel(new GridBagLayout());
		
		// Type 2 table with DNS name and port columns, which onWSPTblProve reads as colContent1
		// and colContent2.
		dsg_wt_socks_servers = new WSPTbl(
				this, 2, m_get_res("\u03d1"), 
				new String[]{m_get_res("\u0351"), m_get_res("\u03d3")}, 
				false, false, true, false, true, new int[]{0, 1});
		
		ds_gbc.weightx = 1;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(15, 5, 5, 5);
		ds_ret_pnl.add(dsg_wt_socks_servers, ds_gbc);

		return ds_ret_pnl;
	}

	private JPanel m_make_ftp_servers_pnl() {
		JPanel ds_ret_pnl;
		GridBagConstraints ds_gbc = new GridBagConstraints();

		ds_ret_pnl = new JPanel(new GridBagLayout());
		
		// Type 3 table built like the SOCKS table.
		dsg_wt_ftp_servers = new WSPTbl(
			this, 3, m_get_res("\u03d2"), 
			new String[]{m_get_res("\u0351"), m_get_res("\u03d3")},
			false, false, true, false, true, new int[]{0, 1});
		
		ds_gbc.weightx = 1;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(15, 5, 5, 5);
		ds_ret_pnl.add(dsg_wt_ftp_servers, ds_gbc);

		return ds_ret_pnl;
	}
	
	// Implementierung von KeyListener
	public void keyPressed(KeyEvent ds_ke) {
	}
	public void keyTyped(KeyEvent ds_ke) {
	}
	public void keyReleased(KeyEvent ds_ke) {
		
		if (! bog_listeners_enabled) return;

		// Typing in the name field also passes the new text to dsg_wspconf.updateSelNode.
		if (ds_ke.getSource() == dsg_mtf_name.dsg_tf_mandatory) {
			dsg_wspconf.updateSelNode(dsg_mtf_name.getText());
		}
		
		setDirty(true);
	}

	// Implementierung von ChangeListener
	public void stateChanged(ChangeEvent ds_e) {
		
		if (! bog_listeners_enabled) return;
		
		// The tab being left is validated, not the new one. On failure the switch back fires this
		// method again, but the index then equals img_lastsel_index, so no second check runs:
		// leaving tab 2 with a bad port for tab 0 returns to tab 2 after one message.
		if (ds_e.getSource() == this  &&  getSelectedIndex() != img_lastsel_index) {
			if (! m_prove_tab(img_lastsel_index)) {
				setSelectedIndex(img_lastsel_index);						
			} else {
				img_lastsel_index = getSelectedIndex();
				onGreyComps();
			}
		}
	}
	
	// Implementierung von ItemListener
	public void itemStateChanged(ItemEvent ds_ie) {
		
		if (! bog_listeners_enabled) return;
		
		// A toggle marks the configuration dirty and refreshes the greying of the current tab.
		setDirty(true);
		onGreyComps();
	}
	
	private String m_get_res(String str_ref) {
		// Looks up a text by key in the bundle loaded by the constructor.
		return CHM.getResourceString(dsg_res, str_ref);
	}
}
