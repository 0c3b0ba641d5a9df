/*
 * Edits one RDP hook entry of the configuration tree in a panel with a single tab. setData binds
 * the panel to a tree node holding a SchRDPhook and refills the virus-scanning service list from
 * the dialog. After that, onCarry(true) copies the entry's values into the widgets and
 * onCarry(false) copies them back, turning empty number fields into -1 and the first service entry
 * into the empty string. prove checks the name before the dialog accepts it. Key and item
 * listeners mark the dialog dirty on user edits, and bog_listeners_enabled switches them off while
 * the code itself changes widgets.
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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

/************************************************************************
*	This class handles the property panel of the 
* 	selected RDP hook extension plugin.
*
*/

public class PaRDPhook extends JTabbedPane implements PaListener, ItemListener, KeyListener {

	/**
	 * Null when the bundle could not be loaded; the constructor logs that case and carries on.
	 */
	private ResourceBundle dsg_res;
	DefaultMutableTreeNode dsg_rdph_tnode;
	/**
	 * Entry being edited; every onCarry call reads or writes it, so setData must run before the
	 * first onCarry.
	 */
	private SchRDPhook dsg_data;
	private DlgWspConf dsg_wspconf;
	/**
	 * Cleared around programmatic widget updates so that filling the controls does not mark the
	 * configuration dirty or pass a name to the dialog.
	 */
	private boolean bog_listeners_enabled = true;


	//Single node:
	protected MandatoryTextField dsg_mtf_name;
	protected JCheckBox dsg_ck_disable_ms_ldm;
	protected JCheckBox dsg_ck_disable_hob_ldm;
	protected JComboBox dsg_cb_ldm_virus_chk_serv;
	protected JComboBox<String> dsg_cb_nla;
	protected JTextField dsg_tf_ldm_virus_chk_maxfilesize;
	protected JComboBox dsg_cb_ldm_virus_chk_maxfilesize_unit;
	protected JComboBox dsg_cb_encryp_to_client;
	protected JComboBox dsg_cb_comp_to_srv;
	protected JTextField dsg_tf_tracelvl;





	//###########################   Constructor   ##########################
	public PaRDPhook(DlgWspConf ds_wspconf) {
		
		try {

			dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");

		} catch (MissingResourceException ds_e) {
		
			Log.ds_log.m_log(DlgWspConf.dsg_loger,900,ds_e.getMessage(),null,null);
		}

		dsg_wspconf = ds_wspconf;

		// Builds the only tab; the widget fields stay null until this call has run.
		addTab(m_get_res("đ"), m_make_settings_pnl());
	}





	//################################   setData   #################################
	public void setData(DefaultMutableTreeNode ds_treeNode) {

		// removeAllItems and addItem in the refill below fire item events; with listeners off they
		// do not set the dirty flag.
		bog_listeners_enabled = false;

		dsg_rdph_tnode = ds_treeNode;
		dsg_data = (SchRDPhook)ds_treeNode.getUserObject();
		// Records the bound entry's name in strg_lastsavedname each time a node is bound, before
		// any edit in this panel can change name.
		dsg_data.strg_lastsavedname = dsg_data.name;

		// Must run before onCarry(true), because loading selects the stored service among the
		// names added here.
		m_update_virus_scanning_services_cbox();


		bog_listeners_enabled = true;
	}




	//################################   onCarry   #################################
	public void onCarry(boolean bo_load) {
		
		if(bo_load) {

			bog_listeners_enabled = false;

			dsg_mtf_name.setText(dsg_data.name);
			dsg_mtf_name.moveCaretPosition(0);
			dsg_ck_disable_ms_ldm.setSelected(dsg_data.bog_disable_ms_ldm);
			dsg_ck_disable_hob_ldm.setSelected(dsg_data.bog_disable_hob_ldm);
			// A null or empty NLA value selects index 0, the "none" item added in
			// m_make_settings_pnl.
			if(dsg_data.strg_nla!=null && !dsg_data.strg_nla.isEmpty())
				dsg_cb_nla.setSelectedItem(dsg_data.strg_nla);
			else
				dsg_cb_nla.setSelectedIndex(0);
			
			// An empty service name stands for the first combo entry, which
			// m_update_virus_scanning_services_cbox adds from resource key ŗ; any other name is
			// selected by value.
			if(dsg_data.strg_ldm_virus_chk_serv.isEmpty()) 
				dsg_cb_ldm_virus_chk_serv.setSelectedItem(m_get_res("ŗ"));
			else
				dsg_cb_ldm_virus_chk_serv.setSelectedItem(
					dsg_data.strg_ldm_virus_chk_serv);

			// -1 marks an unset size and shows as an empty field; e.g. 512 shows as "512".
			if(dsg_data.img_ldm_virus_chk_maxfilesize != -1)
				dsg_tf_ldm_virus_chk_maxfilesize.setText(
					Integer.toString(dsg_data.img_ldm_virus_chk_maxfilesize));
			else	
				dsg_tf_ldm_virus_chk_maxfilesize.setText("");

			// The unit is stored as an index into the unit combo's items, not as text.
			dsg_cb_ldm_virus_chk_maxfilesize_unit.setSelectedIndex(dsg_data.img_ldm_virus_chk_maxfilesize_unit);
			dsg_cb_encryp_to_client.setSelectedItem(dsg_data.strg_encryption_to_client);
			dsg_cb_comp_to_srv.setSelectedItem(dsg_data.strg_comp_to_srv);

			if(dsg_data.img_tracelvl != -1)
				dsg_tf_tracelvl.setText(
					Integer.toString(dsg_data.img_tracelvl));
			else	
				dsg_tf_tracelvl.setText("");

			// Always opens on the first tab, the only one the constructor adds.
			setSelectedIndex(0);
			bog_listeners_enabled = true;

		} else {

			// Save direction: copies each widget back into dsg_data with no checks; validation is
			// done separately by prove.
			dsg_data.name = dsg_mtf_name.getText();
			dsg_data.bog_disable_ms_ldm = dsg_ck_disable_ms_ldm.isSelected();
			dsg_data.bog_disable_hob_ldm = dsg_ck_disable_hob_ldm.isSelected();
			dsg_data.strg_ldm_virus_chk_serv = (String)dsg_cb_ldm_virus_chk_serv.getSelectedItem();
			dsg_data.strg_nla = (String)dsg_cb_nla.getSelectedItem();


			// Reverses the load mapping, so the first combo entry is saved as the empty string.
			if(m_get_res("ŗ").equals(dsg_data.strg_ldm_virus_chk_serv)) {
				dsg_data.strg_ldm_virus_chk_serv = "";
			}//if(m_get_res("ŗ").equals(dsg_data.strg_ldm_virus_chk_serv)


				// Text that is not an integer, including an empty field, is saved as -1; e.g. ""
				// throws NumberFormatException and stores -1, while "20" stores 20. onCarry(true)
				// turns -1 back into an empty field.
				try {
					dsg_data.img_ldm_virus_chk_maxfilesize = 
						Integer.parseInt(dsg_tf_ldm_virus_chk_maxfilesize.getText());
				} catch(Exception ds_e) {
					dsg_data.img_ldm_virus_chk_maxfilesize = -1;
				}


			dsg_data.img_ldm_virus_chk_maxfilesize_unit = 
				 dsg_cb_ldm_virus_chk_maxfilesize_unit.getSelectedIndex();


			dsg_data.strg_encryption_to_client = (String)dsg_cb_encryp_to_client.getSelectedItem();
			dsg_data.strg_comp_to_srv = (String)dsg_cb_comp_to_srv.getSelectedItem();




				// Same rule as the file size: an empty or non-numeric trace level is saved as -1.
				try {
					dsg_data.img_tracelvl = 
						Integer.parseInt(dsg_tf_tracelvl.getText());
				} catch(Exception ds_e) {
					dsg_data.img_tracelvl = -1;
				}


		}//else of if(bo_load)
	}





	//################################   prove   ################################
	public boolean prove() {

		// Returns true only if the name passes both checks; on failure it reports the problem and
		// returns false instead of throwing.
		try {

			// Checks the name field through JProveAid with the bounds 1 and 256; a failure arrives
			// as a ProveException handled below.
			JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory,1,256,true);

			String str_tf_name = dsg_mtf_name.getText();

			// Rejects a name that the Helper check reports as already used under the dialog's
			// extension plugins node, naming the name field as the exception source.
			if(Helper.isNameDuplicateInNode_GrandParent(str_tf_name,
				dsg_wspconf.dsg_ext_protplugins_tnode)) {
	
				throw new ProveException(CHM.msgFormat(m_get_res("Ę"),
					new String[] { m_get_res("Ð"), str_tf_name }),
					dsg_mtf_name.dsg_tf_mandatory);
			
			}

			return true;

		} catch(ProveException ds_e) {

			String str_msg = ds_e.getMessage();
			
			// A null or empty message shows no dialog, but focus still moves to the failing
			// component.
			if((str_msg != null) && (str_msg.length() > 0) ) {

				JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);

			}
			
			// Casts the exception source to JComponent; for the duplicate case it is the name
			// field.
			Helper.setJCompFocus((JComponent)ds_e.getSrc());

			return false;

		}
	}





	//###########################   onGreyComps   ##########################
	public void onGreyComps() {

	}





	//###########################   setDirty   #############################
	public void setDirty(boolean bo_dirty) {
		
		// The dirty state lives in the dialog, not in this panel.
		dsg_wspconf.setDirty(bo_dirty);
	}






	/**
	 * The panel has no tables: column contents are null, add/edit and browse report false, and
	 * delete reports true.
	 */
	public Object[] onWSPTblGetColCont(Object ds_info, int im_type) {

		return null;
	}

	public boolean onWSPTblAddEdit(JTable ds_tbl, boolean bo_add, int im_type, Object[] ds_params) {

		return false;

	}

	public boolean onWSPTblBrowse(JTable ds_tbl, int im_type, Object[] ds_params) {

		return false;
	}

	public boolean onWSPTblDelete(int im_type, Object[] ds_params) {
		
		return true;
	}

	








	//###########################   m_make_settings_pnl   ##########################
	private JPanel m_make_settings_pnl() {

		// One constraints object is reused for every add; GridBagLayout copies the constraints
		// when a component is added, so later changes affect only later components.
		GridBagConstraints ds_gbc = new java.awt.GridBagConstraints();
		JPanel ds_ret_pnl = new JPanel(new GridBagLayout());

		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(25,10,0,5);
		ds_ret_pnl.add(Helper.m_get_mandatory_lbl(m_get_res("Ð")),ds_gbc);

		dsg_mtf_name = new MandatoryTextField();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = 0;	//0 means the last one in the row
		ds_gbc.insets = new Insets(25,5,0,10);
		ds_ret_pnl.add(dsg_mtf_name,ds_gbc);

		//Network Level Authentication:

		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15,10,0,5);
		ds_ret_pnl.add(new JLabel(m_get_res("њ") + ":"),ds_gbc);


		// Item order matters, because onCarry falls back to index 0, "none", when no NLA value is
		// stored.
		dsg_cb_nla = new JComboBox<String>();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15,5,0,10);
		ds_ret_pnl.add(dsg_cb_nla,ds_gbc);
		dsg_cb_nla.addItem("none");
		dsg_cb_nla.addItem("TLS");
		dsg_cb_nla.addItem("CredSSP");


			
		//Virus scanning service name: (ψ)
		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15,10,0,5);
		ds_ret_pnl.add(new JLabel(m_get_res("ψ") + ":"),ds_gbc);

		dsg_cb_ldm_virus_chk_serv = new JComboBox();
		ds_gbc.weightx = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15,5,0,10);
		ds_ret_pnl.add(dsg_cb_ldm_virus_chk_serv,ds_gbc);

		//Max file size to scan: (ω)

		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15,10,0,5);
		ds_ret_pnl.add(new JLabel(m_get_res("ω") + ":"),ds_gbc);

		// Sub-panel holding the size field and its unit combo side by side, laid out with the same
		// reused constraints.
		JPanel dsg_pnl_ldm_virus_chk_maxfilesize = new JPanel(new GridBagLayout());
		ds_gbc.weightx = 1.0;
		ds_gbc.insets = new Insets(0,0,0,0);
		ds_ret_pnl.add(dsg_pnl_ldm_virus_chk_maxfilesize,ds_gbc);

			dsg_tf_ldm_virus_chk_maxfilesize = new JTextField();
			ds_gbc.weightx = 1.0;
			ds_gbc.insets = new Insets(15,5,0,5);
			dsg_pnl_ldm_virus_chk_maxfilesize.add(dsg_tf_ldm_virus_chk_maxfilesize,ds_gbc);

			//drop-down cbox:
			dsg_cb_ldm_virus_chk_maxfilesize_unit = new JComboBox(W.ARY_FILE_SIZES);
			ds_gbc.weightx = 0.0;
			ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
			ds_gbc.insets = new Insets(15,5,0,10);
			dsg_pnl_ldm_virus_chk_maxfilesize.add(dsg_cb_ldm_virus_chk_maxfilesize_unit,ds_gbc);

		//filler:
		ds_gbc.weightx = 1.0;
		// Four blank weighted labels fill the rest of the row and the last one, with gridwidth 0,
		// ends it; the same pattern follows each field below.
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15,0,0,0);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_gbc.gridwidth = 0;
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);	

		//Encryption to client: (ϊ)

		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15,10,0,5);
		ds_ret_pnl.add(new JLabel(m_get_res("ϊ") + ":"),ds_gbc);


		// Keeps gridwidth 1 and weight 1, so the combo shares its row with the filler labels
		// instead of spanning it.
		dsg_cb_encryp_to_client = new JComboBox();
		ds_gbc.weightx = 1.0;
		ds_gbc.insets = new Insets(15,5,0,10);
		ds_ret_pnl.add(dsg_cb_encryp_to_client,ds_gbc);
		dsg_cb_encryp_to_client.addItem("automatic");
		dsg_cb_encryp_to_client.addItem("medium");
		dsg_cb_encryp_to_client.addItem("high");

		//filler:
		ds_gbc.insets = new Insets(15,0,0,0);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_gbc.gridwidth = 0;
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);	



		//Compression to server: (ϋ)

		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15,10,0,5);
		ds_ret_pnl.add(new JLabel(m_get_res("ϋ") + ":"),ds_gbc);


		dsg_cb_comp_to_srv = new JComboBox();
		ds_gbc.weightx = 1.0;
		ds_gbc.insets = new Insets(15,5,0,10);
		ds_ret_pnl.add(dsg_cb_comp_to_srv,ds_gbc);
		dsg_cb_comp_to_srv.addItem("automatic");
		dsg_cb_comp_to_srv.addItem("NO");
		dsg_cb_comp_to_srv.addItem("YES");

		//filler:
		ds_gbc.insets = new Insets(15,0,0,0);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_gbc.gridwidth = 0;
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);	



		//Trace level: (ο)

		ds_gbc.weightx = 0.0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15,10,0,5);
		ds_ret_pnl.add(new JLabel(m_get_res("ο") + ":"),ds_gbc);



			dsg_tf_tracelvl = new JTextField();
			ds_gbc.weightx = 1.0;
			ds_gbc.insets = new Insets(15,5,0,10);
			ds_ret_pnl.add(dsg_tf_tracelvl,ds_gbc);


		//filler:
		ds_gbc.insets = new Insets(15,0,0,0);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);
		ds_gbc.gridwidth = 0;
		ds_ret_pnl.add(new JLabel(" "),ds_gbc);	


		//Disable MS-specific LDM services:
		dsg_ck_disable_ms_ldm = new JCheckBox(m_get_res("φ"));
		ds_gbc.insets = new Insets(15,10,0,10);	
		ds_ret_pnl.add(dsg_ck_disable_ms_ldm,ds_gbc);


		//Disable all vendor-specific LDM services:
		dsg_ck_disable_hob_ldm = new JCheckBox(m_get_res("χ"));
		// The last checkbox takes all spare height and ends the grid, anchored north, so the rows
		// above stay at the top of the tab.
		ds_gbc.weighty = 1.0;
		ds_gbc.gridheight = 0;
		ds_gbc.anchor = GridBagConstraints.NORTH;	
		ds_ret_pnl.add(dsg_ck_disable_hob_ldm,ds_gbc);



		// Registers the three text fields with JTFHandler, each with its own pair of limits.
		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory,64,256);
		

	
		JTFHandler.register(dsg_tf_ldm_virus_chk_maxfilesize,1,9);


		JTFHandler.register(dsg_tf_tracelvl,1,2);


		//add listeners:
		dsg_mtf_name.addKeyListener(this);
		// Text fields report edits by key release and checkboxes and combos by item events; both
		// paths end in setDirty.
		dsg_ck_disable_ms_ldm.addItemListener(this);
		dsg_ck_disable_hob_ldm.addItemListener(this);
		dsg_cb_ldm_virus_chk_serv.addItemListener(this);
		dsg_cb_nla.addItemListener(this);
	

		dsg_tf_ldm_virus_chk_maxfilesize.addKeyListener(this);
		dsg_cb_ldm_virus_chk_maxfilesize_unit.addItemListener(this);

		dsg_cb_encryp_to_client.addItemListener(this);
		dsg_cb_comp_to_srv.addItemListener(this);


				

		dsg_tf_tracelvl.addKeyListener(this);

		
		return ds_ret_pnl;
	}







	//###########################   keyPressed   ##########################
	public void keyPressed(KeyEvent ds_ke) {
		
	}





	//###########################   keyTyped   ##########################
	public void keyTyped(KeyEvent ds_ke) {
		
	}




	//###########################   keyReleased   ##########################
	public void keyReleased(KeyEvent ds_ke) {

		// Ignores keys while the code itself is filling the widgets.
		if(!bog_listeners_enabled)
			return;

		// Passes the current name to the dialog's updateSelNode on every key release, before prove
		// has checked it.
		if(ds_ke.getSource() == dsg_mtf_name.dsg_tf_mandatory) {
			dsg_wspconf.updateSelNode(dsg_mtf_name.getText());
		}//if(ds_ke.getSource() == dsg_...

		// Any key release counts as an edit, even one that leaves the text unchanged, such as an
		// arrow key.
		setDirty(true);

	}




	//###########################   itemStateChanged   ##########################
	public void itemStateChanged(ItemEvent ds_ie) {


		if(!bog_listeners_enabled)
			return;

		setDirty(true);
		// Calls the greying hook after each change; it does nothing in this panel.
		onGreyComps();

	}




	//###########################   m_get_res   ##########################
	private String m_get_res(String str_ref) {
		return CHM.getResourceString(dsg_res,str_ref);
	}





	//###########################   m_update_virus_scanning_services_cbox   ##########################
	private void m_update_virus_scanning_services_cbox() {

		// Clears the old items first so repeated setData calls do not pile up service names.
		dsg_cb_ldm_virus_chk_serv.removeAllItems();
		// The first entry always comes from resource key ŗ; onCarry maps it to and from the empty
		// string.
		dsg_cb_ldm_virus_chk_serv.addItem(m_get_res("ŗ"));
		Object[] ds_names = dsg_wspconf.m_get_virus_scanning_service_names();

		// A null name list leaves only the first entry.
		if(ds_names != null) {
			for(int im_i=0;im_i<ds_names.length;im_i++) {
				dsg_cb_ldm_virus_chk_serv.addItem(ds_names[im_i]);
			}//for
		}//if(ds_names != null)		 


	}//m_update_virus_scanning_services_cbox




}//*******************  END of class PaRDPhook
