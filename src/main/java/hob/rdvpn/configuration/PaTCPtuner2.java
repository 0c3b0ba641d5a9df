/*
 * Edits one configuration tree node whose user object is a SchTCPtuner2, as a Swing tabbed pane.
 * It has a fixed dynamic NAT tab and DNS tab, plus two server-list panels that appear as tabs 2
 * and 3 only while dynamic NAT is enabled. setData binds the node and adds or removes those two
 * tabs; onCarry(true) then copies the data into the widgets, and onCarry(false) writes the widgets
 * back, so setData must come first. m_prove_tab and onWSPTblProve validate the tabs, and
 * stateChanged uses them to stop the user leaving an invalid tab. bog_listeners_enabled is cleared
 * whenever the code itself changes widgets, so the listeners skip those changes instead of marking
 * the configuration dirty or re-validating.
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
import java.util.ArrayList;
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

/**
 * One instance is the listener for all its own widgets, its four WSPTbl tables and its own tab
 * changes, so each callback sorts events by source or by table type number.
 */
public class PaTCPtuner2 extends JTabbedPane implements PaListener, ItemListener, KeyListener, ChangeListener{
	/**
	 * Stays null if the bundle lookup fails, because the constructor only logs that failure and
	 * goes on.
	 */
	private ResourceBundle dsg_res;
	/**
	 * Node bound by setData; after a validation error it is handed back to the dialog so the tree
	 * reselects this entry.
	 */
	DefaultMutableTreeNode	dsg_tcptuner2_tnode;
	private SchTCPtuner2 dsg_data;
	private DlgWspConf dsg_wspconf;
	/**
	 * Index of the last tab that passed validation; stateChanged validates this tab before
	 * accepting a switch away from it, and switches back to it on failure.
	 */
	private int img_lastsel_index = 0;
	/**
	 * False while the code sets widgets itself; every listener callback returns at once when it is
	 * false.
	 */
	private boolean bog_listeners_enabled = true;
	
	protected MandatoryTextField dsg_mtf_name;
	
	/**
	 * Controls two things: whether the network fields are enabled (onGreyComps), and whether the
	 * socks and ftp panels are present as tabs (setData, itemStateChanged).
	 */
	private JCheckBox dsg_ck_enable_dyn_nat;
	protected JLabel dsg_mlbl_pri_net;
	protected MandatoryTextField dsg_mtf_pri_net;
	protected JTextField dsg_tf_pri_net_mask;
	protected JLabel dsg_mlbl_sec_net;
	protected MandatoryTextField dsg_mtf_sec_net;
	protected JTextField dsg_tf_sec_net_mask;
	private JCheckBox dsg_ck_alg_sip;
	private JCheckBox dsg_ck_dispnattedinetas;
	private JCheckBox dsg_ck_natdynineta;
	private JCheckBox dsg_ck_integdnssrv;
	private JCheckBox dsg_ck_trans_all_inetas;
	/**
	 * Table type 0; column 0 holds a WSPTblContent with address and mask, column 1 holds the
	 * display text of the mask.
	 */
	protected WSPTbl dsg_wt_trans_ineta_rng;
	
	private WSPTbl dsg_wt_dns;

	/**
	 * Built once in the constructor and kept here, so the panel can be added as a tab or removed
	 * again without being rebuilt; the same holds for the ftp panel.
	 */
	private JPanel dsg_pnl_socks_srvs;
	private WSPTbl dsg_wt_socks_servers;
	
	private JPanel dsg_pnl_ftp_srvs;
	private WSPTbl dsg_wt_ftp_servers;
	
	
	/**
	 * The bundle must be loaded first, because every tab title and label comes from m_get_res.
	 */
	public PaTCPtuner2(DlgWspConf ds_wspconf){
		try{
      this.dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    }catch(MissingResourceException ds_e){
    	// A missing bundle is only logged, with level 900, and construction continues.
    	Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
    }
		
		this.dsg_wspconf = ds_wspconf;
		
		//Dynamic NAT tab
		this.addTab(this.m_get_res("\u0111"), m_make_dynamicnat_pnl());
		//DNS tab
		this.addTab(this.m_get_res("\u0351"), m_make_dns_pnl());
		
		//first creating socks servers and ftp servers as panels, but not adding them as tabs yet.
		//we just do that in setData method, if dyn nat enabled
		this.dsg_pnl_socks_srvs = m_make_socks_servers_pnl();
		this.dsg_pnl_ftp_srvs = m_make_ftp_servers_pnl();
		
		// Registered last, because adding the first tab changes the selection and would otherwise
		// call stateChanged before any data is bound.
		this.addChangeListener(this);
	}
	
	@Override
	public void setData(DefaultMutableTreeNode ds_treeNode){
		// Adding or removing tabs can fire change events; with listeners off, those events do not
		// trigger tab validation.
		this.bog_listeners_enabled = false;
		this.dsg_tcptuner2_tnode = ds_treeNode;
		this.dsg_data = (SchTCPtuner2) ds_treeNode.getUserObject();
		// Records the current name as the last saved name before any editing.
		this.dsg_data.strg_lastsavedname = this.dsg_data.name;

		// The two panels are appended after the two fixed tabs, so they get the indices 2 and 3
		// that m_prove_tab and onGreyComps expect.
		if(this.dsg_data.bog_enable_dyn_nat){
			this.addTab(this.m_get_res("\u03d1"), this.dsg_pnl_socks_srvs);
			this.addTab(this.m_get_res("\u03d2"), this.dsg_pnl_ftp_srvs);
		}else{
			this.remove(this.dsg_pnl_socks_srvs);
			this.remove(this.dsg_pnl_ftp_srvs);
		}
		this.bog_listeners_enabled = true;
	}

	@Override
	public void onCarry(boolean bo_load){
		String[] strr_pri_net_and_mask;
		String[] strr_sec_net_and_mask;
		
		if(bo_load){
			this.bog_listeners_enabled = false;
			
			this.dsg_mtf_name.setText(this.dsg_data.name);
			this.dsg_mtf_name.moveCaretPosition(0);
			this.dsg_ck_enable_dyn_nat.setSelected(this.dsg_data.bog_enable_dyn_nat);
			
			strr_pri_net_and_mask = dsg_data.strg_pri_net_and_mask.split("/");
			if(strr_pri_net_and_mask.length > 0 && strr_pri_net_and_mask[0] != null){
				this.dsg_mtf_pri_net.setText(strr_pri_net_and_mask[0]);
			}
			else this.dsg_mtf_pri_net.setText("");
			if(strr_pri_net_and_mask.length > 1 && strr_pri_net_and_mask[1] != null){
				this.dsg_tf_pri_net_mask.setText(strr_pri_net_and_mask[1]);
			}
			else this.dsg_tf_pri_net_mask.setText("");
			
			strr_sec_net_and_mask = dsg_data.strg_sec_net_and_mask.split("/");
			if(strr_sec_net_and_mask.length > 0 && strr_sec_net_and_mask[0] != null){
				this.dsg_mtf_sec_net.setText(strr_sec_net_and_mask[0]);
			}
			else this.dsg_mtf_sec_net.setText("");
			if(strr_sec_net_and_mask.length > 1 && strr_sec_net_and_mask[1] != null){
				this.dsg_tf_sec_net_mask.setText(strr_sec_net_and_mask[1]);
			}
			else this.dsg_tf_sec_net_mask.setText("");
			
			this.dsg_ck_alg_sip.setSelected(this.dsg_data.bog_alg_sip);
			this.dsg_ck_dispnattedinetas.setSelected(this.dsg_data.bog_dispnattedinetas);
			this.dsg_ck_natdynineta.setSelected(this.dsg_data.bog_natdynineta);
			this.dsg_ck_integdnssrv.setSelected(this.dsg_data.bog_integdnssrv);
			this.dsg_ck_trans_all_inetas.setSelected(this.dsg_data.bog_trans_all_inetas);
			try{
				// The count is read once and row 0 is removed each time, because every removal
				// shrinks the table and shifts the rows up.
				int im_rows = this.dsg_wt_trans_ineta_rng.m_get_rowcount();
				for(int im_i = 0; im_i < im_rows; im_i++){
					this.dsg_wt_trans_ineta_rng.m_removerow(0);
				}
				
				for(String str_ipmask : this.dsg_data.dsg_trans_ineta_rng_lst){
					String[] strr_ipmask = str_ipmask.split("/");
					String str_ip = strr_ipmask[0];
					String str_mask = (strr_ipmask.length > 1) ? strr_ipmask[1] : "";

					WSPTblContent ds_wsptblcont = new WSPTblContent(str_ip, str_mask);
					str_mask = !str_mask.isEmpty() ? " /"+str_mask : "";
					this.dsg_wt_trans_ineta_rng.m_add_datarow(new Object[] {ds_wsptblcont , str_mask });
				}
				if(this.dsg_wt_trans_ineta_rng.m_get_rowcount() > 0)this.dsg_wt_trans_ineta_rng.m_set_selectedrow(0);
			}catch(Exception ds_e){}
			
			this.dsg_wt_dns.onCarry(true, dsg_data.dsg_vec_dnsentries);
			
			this.dsg_wt_socks_servers.onCarry(true, dsg_data.dsg_socks_server_lst);
			this.dsg_wt_ftp_servers.onCarry(true, dsg_data.dsg_ftp_server_lst);

			// Reset while listeners are off, so selecting tab 0 does not run validation of the
			// previously shown tab.
			this.img_lastsel_index = 0;
			this.setSelectedIndex(0);
			this.bog_listeners_enabled = true;
		}else{
			//tab 0
			dsg_data.name = dsg_mtf_name.getText();
			dsg_data.bog_enable_dyn_nat = this.dsg_ck_enable_dyn_nat.isSelected();
			
			dsg_data.strg_pri_net_and_mask = this.dsg_mtf_pri_net.getText();
			if(dsg_data.strg_pri_net_and_mask.length() > 0 && this.dsg_tf_pri_net_mask.getText().length() > 0){
				dsg_data.strg_pri_net_and_mask += "/" + this.dsg_tf_pri_net_mask.getText();
			}
			dsg_data.strg_sec_net_and_mask = this.dsg_mtf_sec_net.getText();
			if(dsg_data.strg_sec_net_and_mask.length() > 0 && this.dsg_tf_sec_net_mask.getText().length() > 0){
				dsg_data.strg_sec_net_and_mask += "/" + this.dsg_tf_sec_net_mask.getText();
			}
			dsg_data.bog_alg_sip = this.dsg_ck_alg_sip.isSelected();
			dsg_data.bog_dispnattedinetas = this.dsg_ck_dispnattedinetas.isSelected();
			dsg_data.bog_natdynineta = this.dsg_ck_natdynineta.isSelected();
			dsg_data.bog_integdnssrv = this.dsg_ck_integdnssrv.isSelected();
			dsg_data.bog_trans_all_inetas = this.dsg_ck_trans_all_inetas.isSelected();
			//Transformable internet addresses
			this.dsg_data.dsg_trans_ineta_rng_lst.clear();
			ArrayList<WSPTblContent> ds_ipaddr_mask_lst = new ArrayList<WSPTblContent>();
			this.dsg_wt_trans_ineta_rng.onCarry(bo_load, ds_ipaddr_mask_lst);
			for(WSPTblContent ds_wt_cont : ds_ipaddr_mask_lst){
				String str_ip = ds_wt_cont.colContent1;
				String str_mask = !ds_wt_cont.colContent2.isEmpty() ? "/"+ds_wt_cont.colContent2 : "" ;
				this.dsg_data.dsg_trans_ineta_rng_lst.add(str_ip+str_mask);
			}

			//tab 1
			this.dsg_wt_dns.onCarry(false, dsg_data.dsg_vec_dnsentries);
			
			//tab 2
			this.dsg_wt_socks_servers.onCarry(false, this.dsg_data.dsg_socks_server_lst);
			
			//tab 3
			this.dsg_wt_ftp_servers.onCarry(false, this.dsg_data.dsg_ftp_server_lst);
		}
	}
	
	@Override
	public boolean prove(){
		// Stops at the first failing tab. The DNS tab is not checked here, and tabs 2 and 3 pass
		// without checks while dynamic NAT is off, because m_prove_tab falls through to true.
		if(m_prove_tab(0) && m_prove_tab(2) && m_prove_tab(3)){
			return true;
		}
		return false;
	}
	
	/**
	 * Validates one tab by index. On failure it shows the message, brings the offending tab and
	 * field into view, and returns false; name errors are handled by the outer catch, table row
	 * errors by the inner catches.
	 */
	public boolean m_prove_tab(int im_index){
		try{
			if(im_index == 0){
				// The name must be 1 to 256 characters; a failure throws ProveException with the
				// field as its source, which the outer catch focuses.
				JProveAid.proveStrFld(this.dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);
				String str_tf_name =  this.dsg_mtf_name.getText();
				if(Helper.isNameDuplicateInNode_GrandParent(str_tf_name, this.dsg_wspconf.dsg_ext_protplugins_tnode)){
					throw new ProveException(CHM.msgFormat(this.m_get_res("\u0118"), new String[] {this.m_get_res("\u00d0"), str_tf_name }), this.dsg_mtf_name.dsg_tf_mandatory);
				}
				
				// Ends any edit in progress, so a value still being typed into a cell is part of
				// the rows checked below.
				this.dsg_wt_trans_ineta_rng.m_stop_cellediting();

				// Declared outside the try, so the catch still knows which row failed.
				int im_r = 0;
				try{
					Object[] dsr_params = new Object[2];
					for(im_r = 0; im_r < this.dsg_wt_trans_ineta_rng.m_get_rowcount(); im_r++){
						dsr_params[0] = this.dsg_wt_trans_ineta_rng.m_get_dataobject(im_r);
						dsr_params[1] = this.dsg_wt_trans_ineta_rng.dsg_jtbl;
						onWSPTblProve(this.dsg_wt_trans_ineta_rng.dsg_jtbl, 0, dsr_params);
					}
				}catch(ProveException ds_pe){
					String str_msg = ds_pe.getMessage();
					JOptionPane.showMessageDialog(this.dsg_wspconf, str_msg, this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					dsg_wspconf.selAndScrollToNode(this.dsg_tcptuner2_tnode, false);
					dsg_wspconf.dsg_pa_tcptuner2.setSelectedIndex(0);
					Helper.setJCompFocus(this.dsg_wt_trans_ineta_rng);
					int im_c = 0; //identifier column
					try{
						WSPTblContent ds_wtc = (WSPTblContent)this.dsg_wt_trans_ineta_rng.m_get_dataobject(im_r);
						JTextField ds_tmp_tf = new JTextField();
						ds_tmp_tf.setText(ds_wtc.colContent1);
						JProveAid.proveIP4Fld(ds_tmp_tf, true);
						try{
							ds_tmp_tf.setText(ds_wtc.colContent2);
							JProveAid.proveIntFld(ds_tmp_tf, 1, 32, true);
						}catch(Exception ds_e1){
							im_c = 1;
						}
					}catch(Exception ds_e){
						im_c = 0;
					}
					this.dsg_wt_trans_ineta_rng.m_set_selected_cell(im_r, im_c);
					return false;
				}
			}

			// The server tables are checked only while dynamic NAT is on; otherwise control falls
			// through to the final true.
			if(im_index == 2 && this.dsg_ck_enable_dyn_nat.isSelected()){
				this.dsg_wt_socks_servers.m_stop_cellediting();
				int im_row = 0;
				try{
					Object[] dsr_params = new Object[2];
					for(im_row = 0; im_row < this.dsg_wt_socks_servers.m_get_rowcount(); im_row++){
						dsr_params[0] = this.dsg_wt_socks_servers.m_get_dataobject(im_row);
						dsr_params[1] = this.dsg_wt_socks_servers.dsg_jtbl;
						onWSPTblProve(this.dsg_wt_socks_servers.dsg_jtbl, 2, dsr_params);
					}
				}catch(ProveException ds_pe){
					String str_msg = ds_pe.getMessage();
					JOptionPane.showMessageDialog(this.dsg_wspconf, str_msg, this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					dsg_wspconf.selAndScrollToNode(this.dsg_tcptuner2_tnode, false);
					dsg_wspconf.dsg_pa_tcptuner2.setSelectedIndex(2);
					Helper.setJCompFocus(this.dsg_wt_socks_servers);
					// Same cell choice as for the address table, except the port is checked only
					// when present: ("host", "70000") selects column 1, and an invalid name or a
					// duplicate stays on column 0.
					int im_col = 0; //identifier column
					try{
						WSPTblContent ds_wtc = (WSPTblContent)this.dsg_wt_socks_servers.m_get_dataobject(im_row);
						JTextField ds_tmp_tf = new JTextField();
						ds_tmp_tf.setText(ds_wtc.colContent1);
						JProveAid.proveDnsFld(ds_tmp_tf, true, true, true);
						if(!ds_wtc.colContent2.isEmpty()){
							try{
								ds_tmp_tf.setText(ds_wtc.colContent2);
								JProveAid.proveIntFld(ds_tmp_tf, 1, 65535, true);
							}catch(Exception ds_e1){
								im_col = 1;
							}
						}
					}catch(Exception ds_e2){
						im_col = 0;
					}
					this.dsg_wt_socks_servers.m_set_selected_cell(im_row, im_col);
					return false;
				}
				return true;
			}else if(im_index == 3 && this.dsg_ck_enable_dyn_nat.isSelected()){
				this.dsg_wt_ftp_servers.m_stop_cellediting();
				int im_row = 0;
				try{
					Object[] dsr_params = new Object[2];
					for(im_row = 0; im_row < this.dsg_wt_ftp_servers.m_get_rowcount(); im_row++){
						dsr_params[0] = this.dsg_wt_ftp_servers.m_get_dataobject(im_row);
						dsr_params[1] = this.dsg_wt_ftp_servers.dsg_jtbl;
						onWSPTblProve(this.dsg_wt_ftp_servers.dsg_jtbl, 3, dsr_params);
					}
					return true;
				}catch(ProveException ds_pe){
					String str_msg = ds_pe.getMessage();
					JOptionPane.showMessageDialog(this.dsg_wspconf, str_msg, this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					dsg_wspconf.selAndScrollToNode(this.dsg_tcptuner2_tnode, false);
					dsg_wspconf.dsg_pa_tcptuner2.setSelectedIndex(3);
					Helper.setJCompFocus(this.dsg_wt_ftp_servers);
					int im_col = 0; //identifier column
					try{
						WSPTblContent ds_wtc = (WSPTblContent)this.dsg_wt_ftp_servers.m_get_dataobject(im_row);
						JTextField ds_tmp_tf = new JTextField();
						ds_tmp_tf.setText(ds_wtc.colContent1);
						JProveAid.proveDnsFld(ds_tmp_tf, true, true, true);
						if(!ds_wtc.colContent2.isEmpty()){
							try{
								ds_tmp_tf.setText(ds_wtc.colContent2);
								JProveAid.proveIntFld(ds_tmp_tf, 1, 65535, true);
							}catch(Exception ds_e1){
								im_col = 1;
							}
						}
					}catch(Exception ds_e2){
						im_col = 0;
					}
					this.dsg_wt_ftp_servers.m_set_selected_cell(im_row, im_col);
				}
				return false;
			}
			//all proves okay
			return true;
		}catch(ProveException ds_e){
			String str_msg = ds_e.getMessage();
			if(str_msg!=null && str_msg.length()>0){
				JOptionPane.showMessageDialog(this.dsg_wspconf, str_msg, this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			}
			this.setSelectedIndex(im_index);
			Helper.setJCompFocus((JComponent)ds_e.getSrc());
		}
		return false;
	}
	
	@Override
	public void onGreyComps(){
		this.bog_listeners_enabled = false;
		// Only the components of the tab now shown are updated, so this must run again after each
		// tab switch, which stateChanged does.
		switch(this.getSelectedIndex()){
			case 0:
				// With dynamic NAT off, the network, mask and first three option fields are
				// disabled, while the DNS server and transform-all checkboxes stay usable.
				boolean bo_dynnat_on = this.dsg_ck_enable_dyn_nat.isSelected();
				this.dsg_mlbl_pri_net.setEnabled(bo_dynnat_on);
				this.dsg_mtf_pri_net.setEnabled(bo_dynnat_on);
				this.dsg_tf_pri_net_mask.setEnabled(bo_dynnat_on);
				this.dsg_mlbl_sec_net.setEnabled(bo_dynnat_on);
				this.dsg_mtf_sec_net.setEnabled(bo_dynnat_on);
				this.dsg_tf_sec_net_mask.setEnabled(bo_dynnat_on);
				this.dsg_ck_alg_sip.setEnabled(bo_dynnat_on);
				this.dsg_ck_dispnattedinetas.setEnabled(bo_dynnat_on);
				this.dsg_ck_natdynineta.setEnabled(bo_dynnat_on);
				// The address range table is enabled only while "transform all" is unchecked,
				// independent of dynamic NAT.
				this.dsg_wt_trans_ineta_rng.setEnabled(!this.dsg_ck_trans_all_inetas.isSelected());
				this.dsg_wt_trans_ineta_rng.onGreyComps();
				break;
			case 1:
				this.dsg_wt_dns.onGreyComps();
				break;
			case 2:
				this.dsg_wt_socks_servers.onGreyComps();
				break;
			case 3:
				this.dsg_wt_ftp_servers.onGreyComps();
				break;
		}
		this.bog_listeners_enabled = true;
	}
	
	@Override
	public void setDirty(boolean bo_dirty){
		// Dirty state lives in the owning dialog, not in this panel.
		this.dsg_wspconf.setDirty(bo_dirty);
	}

	@Override
	public Object[] onWSPTblGetColCont(Object ds_info, int im_type){
		return null;
	}
	
	@Override
	public boolean onWSPTblAddEdit(JTable ds_tbl, boolean bo_add, int im_type, Object[] ds_params){
		// Only table type 1, the DNS table, opens an edit dialog; it counts as a change only if
		// the dialog reports data added or changed. Every other type returns false.
		if(im_type == 1){
			DlgDnsEntry ds_dlg = new DlgDnsEntry(dsg_wspconf, ds_tbl, bo_add);
			AHM.centerComponent(ds_dlg);
			ds_dlg.setVisible(true);
			if(ds_dlg.bo_data_added_changed){
				setDirty(true);
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean onWSPTblBrowse(JTable ds_tbl, int im_type, Object[] ds_params) {
		return false;
	}
	
	@Override
	public boolean onWSPTblDelete(int im_type, Object[] ds_params){
		// Returns true for every table type without any check.
		return true;
	}
	
	/**
	 * dsr_params[0] is the row's WSPTblContent and dsr_params[1] is the table component; every
	 * ProveException thrown here names that table as its source, so focus goes to the table, not
	 * to the temporary text fields.
	 */
	public void onWSPTblProve(JTable ds_jtbl, int im_type, Object[] dsr_params)throws ProveException {
		Component ds_comp;
		if(im_type == 0){//transformable internet address ranges
			JTextField ds_tf_addr = new JTextField();
			JTextField ds_tf_mask = new JTextField();
			// Temporary fields carry the cell values into the JProveAid checks, which work on text
			// fields.
			JTFHandler.register(ds_tf_addr, 0, 39);
			JTFHandler.register(ds_tf_mask, 1, 2);
			String str_ipaddr = ((WSPTblContent)dsr_params[0]).colContent1;
			String str_ipmask = ((WSPTblContent)dsr_params[0]).colContent2;
			ds_tf_addr.setText(str_ipaddr);
			ds_tf_mask.setText(str_ipmask);
			ds_comp = (Component)dsr_params[1];
			
			try{
				// An empty mask means a single address, checked alone; otherwise address and mask
				// are checked together.
				if(str_ipmask.isEmpty()){
					JProveAid.proveIP4Fld(ds_tf_addr, true);
				}else{
					JProveAid.proveIP4andMaskFld(ds_tf_addr, ds_tf_mask, true);
				}
			}catch(ProveException ds_pe){
				throw new ProveException(ds_pe.getMessage(), ds_comp);
			}

			DefaultTableModel ds_dtm = (DefaultTableModel)(ds_jtbl.getModel());
			for(int im_i = 0; im_i < ds_jtbl.getRowCount(); im_i++){
				WSPTblContent ds_wsptblcont = (WSPTblContent)ds_dtm.getValueAt(im_i, 0);
				if(ds_wsptblcont != null && ds_wsptblcont != (WSPTblContent)dsr_params[0]){
					if(ds_wsptblcont.colContent1.equalsIgnoreCase(str_ipaddr)){
						throw new ProveException(CHM.msgFormat(this.m_get_res("\u0118"), new String[] {this.m_get_res("\u0264"), str_ipaddr }), ds_comp);
					}
				}
			}
		}else if(im_type == 2 || im_type == 3){
			//socks and ftp servers
			String str_dnsname = ((WSPTblContent)dsr_params[0]).colContent1;
			String str_tcpport = ((WSPTblContent)dsr_params[0]).colContent2;
			ds_comp = (Component)dsr_params[1];
			
			try{
				JTextField ds_tf_dnsname = new JTextField();
				JTFHandler.register(ds_tf_dnsname, 0, 255);
				ds_tf_dnsname.setText(str_dnsname);
				JProveAid.proveDnsFld(ds_tf_dnsname, true, true, true);
			}catch(ProveException ds_pe){
				throw new ProveException(ds_pe.getMessage(), ds_comp);
			}

			// The port is optional; when present it must be an integer from 1 to 65535, and any
			// failure of that check is reported with the port text in a formatted message.
			if(!str_tcpport.isEmpty()){
				JTextField ds_tf_tcpport = new JTextField();
				JTFHandler.register(ds_tf_tcpport, 1, 5);
				ds_tf_tcpport.setText(str_tcpport);
				try{
					JProveAid.proveIntFld(ds_tf_tcpport, 1, 65535, true);
				}catch(Exception ds_e){
					throw new ProveException(CHM.msgFormat(this.m_get_res("\u03d4"), new String[] {str_tcpport}), ds_comp);
				}
			}

			DefaultTableModel ds_dtm = (DefaultTableModel)(ds_jtbl.getModel());
			// Server names are compared exactly, case-sensitive, and ports are ignored, so the
			// same host with two ports counts as a duplicate.
			for(int im_i = 0; im_i < ds_jtbl.getRowCount(); im_i++){
				WSPTblContent ds_wtc = (WSPTblContent)ds_dtm.getValueAt(im_i, 0);
				if(ds_wtc != null && ds_wtc != (WSPTblContent)dsr_params[0]){
					if(ds_wtc.colContent1.equals(str_dnsname)){
						throw new ProveException(CHM.msgFormat(this.m_get_res("\u0118"), new String[] {this.m_get_res("\u0351"), str_dnsname }), ds_comp);
					}
				}
			}
		}
	}
	
	/**
	 * Builds tab 0 on a GridBagLayout; a component with gridwidth REMAINDER ends its row, so each
	 * row is label then field, or label, address field (weight 4), "/" and mask field (weight 1).
	 */
	private JPanel m_make_dynamicnat_pnl(){
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_ret_pnl = new JPanel(new GridBagLayout());
		
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(25, 10, 0, 5);

		ds_ret_pnl.add(Helper.m_get_mandatory_lbl(this.m_get_res("\u00d0")), ds_gbc);

		this.dsg_mtf_name = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(25, 5, 0, 10);
		ds_ret_pnl.add(this.dsg_mtf_name, ds_gbc);
		
		this.dsg_ck_enable_dyn_nat = new JCheckBox(this.m_get_res("\u01d9"));
		ds_gbc.insets = new Insets(20, 10, 0, 10);
		ds_ret_pnl.add(this.dsg_ck_enable_dyn_nat, ds_gbc);

		this.dsg_mlbl_pri_net = Helper.m_get_mandatory_lbl(this.m_get_res("\u02c4"));
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(20, 50, 0, 5);
		ds_ret_pnl.add(this.dsg_mlbl_pri_net, ds_gbc);
		
		this.dsg_mtf_pri_net = new MandatoryTextField(39);
		ds_gbc.weightx = 4;
		ds_gbc.insets = new Insets(20, 5, 0, 5);
		ds_ret_pnl.add(this.dsg_mtf_pri_net, ds_gbc);

		ds_gbc.weightx = 0;
		ds_gbc.insets = new Insets(20, 5, 0, 5);
		ds_ret_pnl.add(new JLabel("/"), ds_gbc);
		
		this.dsg_tf_pri_net_mask = new JTextField(2);
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_ret_pnl.add(this.dsg_tf_pri_net_mask, ds_gbc);

		this.dsg_mlbl_sec_net = Helper.m_get_mandatory_lbl(this.m_get_res("\u02c5"));
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(20, 50, 0, 5);
		ds_ret_pnl.add(this.dsg_mlbl_sec_net, ds_gbc);
		
		this.dsg_mtf_sec_net = new MandatoryTextField(39);
		ds_gbc.weightx = 4;
		ds_gbc.insets = new Insets(20, 5, 0, 5);
		ds_ret_pnl.add(this.dsg_mtf_sec_net, ds_gbc);
		
		ds_gbc.weightx = 0;
		ds_gbc.insets = new Insets(20, 5, 0, 5);
		ds_ret_pnl.add(new JLabel("/"), ds_gbc);

		this.dsg_tf_sec_net_mask = new JTextField(2);
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_ret_pnl.add(this.dsg_tf_sec_net_mask, ds_gbc);

		this.dsg_ck_alg_sip = new JCheckBox(this.m_get_res("\u02c6"));
		ds_gbc.insets = new Insets(20, 47, 0, 10);
		ds_ret_pnl.add(this.dsg_ck_alg_sip, ds_gbc);

		this.dsg_ck_dispnattedinetas = new JCheckBox(this.m_get_res("\u03ce"));
		ds_gbc.insets = new Insets(20, 47, 0, 10);
		ds_ret_pnl.add(this.dsg_ck_dispnattedinetas, ds_gbc);

		this.dsg_ck_natdynineta = new JCheckBox(this.m_get_res("\u0412"));
		ds_gbc.insets = new Insets(20, 47, 0, 10);
		ds_ret_pnl.add(this.dsg_ck_natdynineta, ds_gbc);

		this.dsg_ck_integdnssrv = new JCheckBox(this.m_get_res("\u03cf"));
		ds_gbc.insets = new Insets(20, 7, 0, 10);
		ds_ret_pnl.add(this.dsg_ck_integdnssrv, ds_gbc);

		this.dsg_ck_trans_all_inetas = new JCheckBox(this.m_get_res("\u040f"));
		ds_gbc.insets = new Insets(20, 7, 0, 10);
		ds_ret_pnl.add(this.dsg_ck_trans_all_inetas, ds_gbc);
		
		// Table type 0 takes all the remaining height (gridheight REMAINDER, weighty 1, fill
		// BOTH), so it stretches when the tab grows.
		this.dsg_wt_trans_ineta_rng = new WSPTbl(this, 0, " "+this.m_get_res("\u0411")+" ", new String[]{this.m_get_res("\u0264"), this.m_get_res("\u0265")}, false, false, true, false, 
																							true, new int[] {0,1});
		ds_gbc.weightx = 1;
		ds_gbc.weighty = 1;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 3, 10, 3);
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_ret_pnl.add(this.dsg_wt_trans_ineta_rng, ds_gbc);

		
		// Each field is registered with JTFHandler using the two numbers given here.
		JTFHandler.register(this.dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		JTFHandler.register(this.dsg_mtf_pri_net.dsg_tf_mandatory, 0, 39);
		JTFHandler.register(this.dsg_tf_pri_net_mask, 1, 3);
		JTFHandler.register(this.dsg_mtf_sec_net.dsg_tf_mandatory, 0, 39);
		JTFHandler.register(this.dsg_tf_sec_net_mask, 1, 3);

		// Text fields report through key releases and checkboxes through item changes; both paths
		// end in setDirty(true).
		this.dsg_mtf_name.addKeyListener(this);
		this.dsg_ck_enable_dyn_nat.addItemListener(this);
		this.dsg_mtf_pri_net.addKeyListener(this);
		this.dsg_tf_pri_net_mask.addKeyListener(this);
		this.dsg_mtf_sec_net.addKeyListener(this);
		this.dsg_tf_sec_net_mask.addKeyListener(this);
		this.dsg_ck_alg_sip.addItemListener(this);
		this.dsg_ck_dispnattedinetas.addItemListener(this);
		this.dsg_ck_natdynineta.addItemListener(this);
		this.dsg_ck_integdnssrv.addItemListener(this);
		this.dsg_ck_trans_all_inetas.addItemListener(this);
		return ds_ret_pnl;
	}

	private JPanel m_make_dns_pnl(){
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_ret_pnl = new JPanel(new GridBagLayout());
		// Table type 1, single column; its add and edit actions go through onWSPTblAddEdit.
		this.dsg_wt_dns = new WSPTbl(this, 1, this.m_get_res("\u01bd"), new String[]{this.m_get_res("\u0351")}, false, false);

		ds_gbc.weightx = 1;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(15, 5, 5, 5);
		ds_ret_pnl.add(this.dsg_wt_dns, ds_gbc);
		
		return ds_ret_pnl;
	}
	
	private JPanel m_make_socks_servers_pnl(){
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_ret_pnl = new JPanel(new GridBagLayout());

		// Table type 2, with name and port columns; rows are checked by onWSPTblProve.
		this.dsg_wt_socks_servers = new WSPTbl(this, 2, this.m_get_res("\u03d1"), 
												 											new String[]{
																							this.m_get_res("\u0351"),
																							this.m_get_res("\u03d3")
																							}, 
																							false, false, true, false, 
																							true, new int[] {0,1});
		ds_gbc.weightx = 1;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(15, 5, 5, 5);
		ds_ret_pnl.add(this.dsg_wt_socks_servers, ds_gbc);
		
		return ds_ret_pnl;
	}
	
	private JPanel m_make_ftp_servers_pnl(){
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_ret_pnl = new JPanel(new GridBagLayout());
		
		// Table type 3, laid out like the socks table and checked with the same rules.
		this.dsg_wt_ftp_servers = new WSPTbl(this, 3, this.m_get_res("\u03d2"), 
																					new String[]{
																					this.m_get_res("\u0351"),
																					this.m_get_res("\u03d3")
																					},
																					false, false, true, false, 
																					true, new int[] {0,1});

		ds_gbc.weightx = 1;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(15, 5, 5, 5);
		ds_ret_pnl.add(this.dsg_wt_ftp_servers, ds_gbc);
		
		return ds_ret_pnl;
	}
	
	@Override
	public void keyPressed(KeyEvent ds_ke){}
	@Override
	public void keyTyped(KeyEvent ds_ke){}
	@Override
	public void keyReleased(KeyEvent ds_ke){
		if(!this.bog_listeners_enabled) return;
		// Typing in the name field also renames the selected tree node at once, before the data is
		// saved.
		if(ds_ke.getSource() == this.dsg_mtf_name.dsg_tf_mandatory){
			this.dsg_wspconf.updateSelNode(this.dsg_mtf_name.getText());
		}
		this.setDirty(true);
	}
	
	@Override
	public void stateChanged(ChangeEvent ds_e){
		if(!this.bog_listeners_enabled) return;
		// Validates the tab being left. On failure it switches back; that switch fires this method
		// again, but then the selected index equals img_lastsel_index, so nothing more happens.
		// E.g. an invalid address on tab 0 and a click on tab 1 returns the user to tab 0.
		if(ds_e.getSource() == this && this.getSelectedIndex() != this.img_lastsel_index){
			if(m_prove_tab(this.img_lastsel_index) == false){
				this.setSelectedIndex(this.img_lastsel_index);
			}else{
				this.img_lastsel_index = this.getSelectedIndex();
				this.onGreyComps();
			}
		}
	}
	
	@Override
	public void itemStateChanged(ItemEvent ds_ie){
		if(!this.bog_listeners_enabled) return;
		// Enabling dynamic NAT appends the two server tabs after the fixed ones; disabling removes
		// them, and their rows stay in the tables.
		if(ds_ie.getSource() == this.dsg_ck_enable_dyn_nat){
			if(this.dsg_ck_enable_dyn_nat.isSelected()){
				this.addTab(this.m_get_res("\u03d1"), this.dsg_pnl_socks_srvs);
				this.addTab(this.m_get_res("\u03d2"), this.dsg_pnl_ftp_srvs);
			}else{
				this.remove(this.dsg_pnl_socks_srvs);
				this.remove(this.dsg_pnl_ftp_srvs);
			}
		}
		// Any checkbox change marks the configuration dirty and refreshes the enabled state of the
		// shown tab.
		setDirty(true);
		this.onGreyComps();
	}

	private String m_get_res(String str_ref){
    // Looks up one display string in the bundle by its key.
    return CHM.getResourceString(this.dsg_res, str_ref);
	}
}
