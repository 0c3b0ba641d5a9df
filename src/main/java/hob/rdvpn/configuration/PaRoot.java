/*
 * Shows the root node of the configuration tree as a read-only panel with a large title and the
 * configuration version. setData stores the SchRoot from the node, and onCarry(true) fills the two
 * labels from it. The save direction writes nothing and prove always passes.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.logging.Log;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;

/************************************************************************
*	This class handles the property panel of the root 
* 
*/


public class PaRoot extends JPanel implements PaListener {

	/**
	 * Stays null if the bundle is missing; the constructor logs that case and goes on.
	 */
	private ResourceBundle dsg_res = null;

	/**
	 * Set by setData; onCarry(true) reads strg_cfg_ver from it, so setData must come first.
	 */
	private SchRoot dsg_data;
	protected DlgWspConf dsg_wspconf;

	
	private JLabel dsg_lbl_title;
	private JLabel dsg_lbl_cfg_ver;






	//#########################   Constructor   ########################
	public PaRoot(DlgWspConf ds_wspconf) {


		try {

			dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");

		} catch (MissingResourceException ds_e) {
		
			Log.ds_log.m_log(DlgWspConf.dsg_loger,900,ds_e.getMessage(),null,null);
		}




		dsg_wspconf = ds_wspconf;


        setLayout(new GridBagLayout());

		// A 4-pixel empty margin at the top sits outside an etched line that frames the panel.
		Border ds_cb = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4,0,0,0),BorderFactory.createEtchedBorder());
		setBorder(ds_cb);

		GridBagConstraints gbc = new java.awt.GridBagConstraints();
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
		// A gridwidth and gridheight of 0 (REMAINDER), with both weights 1 and fill BOTH, let the
		// inner panel take the whole area.
		gbc.gridwidth = 0;
		gbc.gridheight = 0;
        gbc.fill = java.awt.GridBagConstraints.BOTH;
		gbc.insets = new Insets(10,0,0,0);
        add(m_make_root_pnl(),gbc);
		

	}






	//###########################   setData   #############################
	public void setData(DefaultMutableTreeNode ds_treeNode) {


		dsg_data = (SchRoot)ds_treeNode.getUserObject();

	}





	//###########################   onCarry   #############################
	public void onCarry(boolean bo_load) {

		if(bo_load) {

			// The labels are refilled on every load, so a changed version shows after the next
			// load.
			dsg_lbl_title.setText(m_get_res("\u0010"));
			dsg_lbl_cfg_ver.setText("Configuration version:  "  + dsg_data.strg_cfg_ver);

		}//if(bo_load)
	}






	//###########################   prove   ##########################
	public boolean prove() {
		// Nothing here can be edited, so there is nothing to reject.
		return true;
	}





	//###########################   onGreyComps   ##########################
	public void onGreyComps() {

	}






	//###########################   setDirty   #############################
	public void setDirty(boolean bo_dirty) {

		dsg_wspconf.setDirty(bo_dirty);
	}






	/**
	 * The panel has no tables, so these return null, false, false and true.
	 */
	public Object[] onWSPTblGetColCont(Object ds_info, int im_type) {

		return null;
	}


	public boolean onWSPTblAddEdit(JTable jTbl, boolean bAdd, int nType, Object[] params){
		return false;
	}

	public boolean onWSPTblBrowse(JTable jTbl, int nType, Object[] params){
		return false;
	}

	public boolean onWSPTblDelete(int nType, Object[] params){
		return true;
	}

	








	//###########################   m_get_res   ##########################
	private String m_get_res(String str_ref) {
		return CHM.getResourceString(dsg_res,str_ref);
	}






	//###########################   m_make_root_pnl   ##########################
	private JPanel m_make_root_pnl() {

		GridBagConstraints ds_gbc = new java.awt.GridBagConstraints();
		JPanel ds_ret_pnl = new JPanel(new GridBagLayout());

		dsg_lbl_title = new JLabel();
		dsg_lbl_title.setFont(new Font(null,Font.BOLD,25));
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = 1;	//one row
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(50,35,0,10);
		ds_ret_pnl.add(dsg_lbl_title,ds_gbc);

		dsg_lbl_cfg_ver = new JLabel();
		// The version label takes all spare height and is anchored north, which keeps both labels
		// near the top.
		ds_gbc.weighty = 1.0;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15,35,0,10);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_ret_pnl.add(dsg_lbl_cfg_ver,ds_gbc);


		return ds_ret_pnl;


	}


}//*******************  END of class PaRoot
