/*
 * Builds a one-tab Swing editor for a RADIUS realm and moves its values between the form and a
 * SchRADrealm held as the user object of a tree node. setData binds the node, onCarry(true) fills
 * the controls from it and onCarry(false) writes them back. prove checks the name, the two numeric
 * fields and the node's children, showing an error dialog and focusing the failing field. Key and
 * item listeners mark the owning DlgWspConf dirty and rename its selected node, and
 * bog_listeners_enabled mutes them while code sets values.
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

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The controls exist from the constructor on, but dsg_data and dsg_rad_domain_tnode stay null
 * until setData runs, so onCarry and prove both depend on setData having been called first.
 */
public class PaRADrealm extends JTabbedPane implements PaListener, ItemListener, KeyListener
{
	private ResourceBundle dsg_res = null;
	private SchRADrealm dsg_data;
	private DlgWspConf dsg_wspconf;
	/**
	 * Checked first in both listener methods; false turns every listener callback into a no-op, so
	 * values set programmatically neither mark the dialog dirty nor rename the tree node.
	 */
	private boolean bog_listeners_enabled;
	/**
	 * Its child count is what prove inspects to require at least one child entry under this realm.
	 */
	private DefaultMutableTreeNode dsg_rad_domain_tnode;


	// 1st tab
	private MandatoryTextField dsg_mtf_name;  // mandatory
	private JCheckBox dsg_ck_option;
	private JComboBox dsg_cb_charset;  // charset
	private JComboBox dsg_cb_charset_filter;
	private MandatoryTextField dsg_mtf_timeout; // 0-86400
	private MandatoryTextField dsg_mtf_rae; // 0-999
	private JTextArea dsg_ta_comment;


	public PaRADrealm(DlgWspConf ds_wspconf)
	{
		super();

		// If the bundle cannot be loaded the failure is only logged, dsg_res stays null, and every
		// later getResString call passes that null to CHM.getResourceString.
		try {dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");}
		catch(MissingResourceException ds_e) {Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);}

		dsg_wspconf = ds_wspconf;
		bog_listeners_enabled = true;

		// One constraints object serves every add call; GridBagLayout copies it on add, but each
		// setting carries over to later adds until reassigned, so the order of assignments below
		// decides every cell's layout.
		GridBagConstraints ds_gbc = new GridBagConstraints();

		JPanel ds_pnl_rad_domain = new JPanel(new GridBagLayout());
		addTab(getResString("\u0127"), ds_pnl_rad_domain); // %%%%%%%%%%%%% tab scheme

		// realm name
		ds_gbc.weightx = 0.0D;
		ds_gbc.weighty = 0.0D;
		// RELATIVE makes the label the next-to-last cell of its row, and the REMAINDER set for the
		// field then closes the row, giving label and field side by side.
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(35, 30, 0, 0);
		ds_pnl_rad_domain.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")), ds_gbc);

		dsg_mtf_name = new MandatoryTextField();
		ds_gbc.weightx = 1.0D;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(35, 15, 0, 30);
		ds_pnl_rad_domain.add(dsg_mtf_name, ds_gbc);

		ds_gbc.insets = new Insets(20, 30, 0, 0);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl_rad_domain.add(new JLabel(getResString("\u02fa")), ds_gbc);

		JPanel ds_pnl_common_data = new JPanel(new GridBagLayout());
		ds_pnl_common_data.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0), BorderFactory.createEtchedBorder()), getResString("\u0253"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
		ds_gbc.weighty = 1.0D;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(40, 20, 20, 20);
		ds_gbc.anchor = GridBagConstraints.CENTER;
		// REMAINDER height with weighty 1 and BOTH fill lets this titled panel take all leftover
		// space under the name row.
		ds_pnl_rad_domain.add(ds_pnl_common_data, ds_gbc);

		dsg_ck_option = new JCheckBox(getResString("\u02fb"));
		ds_gbc.weightx = 1.0D;
		ds_gbc.weighty = 0.0D;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = 1;
		// From here on the same constraints object lays out cells inside ds_pnl_common_data, so
		// weighty and gridheight are reset to stop the earlier stretch settings leaking in.
		ds_gbc.insets = new Insets(20, 8, 0, 10);
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_pnl_common_data.add(dsg_ck_option, ds_gbc);

		// charsets section
		JPanel ds_pnl_chrset = new JPanel(new GridBagLayout());
		ds_pnl_chrset.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0), BorderFactory.createEtchedBorder()), " " + getResString("\u02fe") + " ", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
		ds_gbc.weightx = 1.0D;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 9, 0, 9);
		ds_pnl_common_data.add(ds_pnl_chrset, ds_gbc);

		ds_gbc.weightx = 0.0D;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_chrset.add(new JLabel(getResString("\u0300") + ":"), ds_gbc);

		dsg_cb_charset_filter = new JComboBox();
		ds_gbc.weightx = 0.0D;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 5, 0, 0);
		ds_pnl_chrset.add(dsg_cb_charset_filter, ds_gbc);
		for(int im_i=0; im_i<W.I_V_CHARSETS_FILTER.length; im_i++)
			dsg_cb_charset_filter.addItem(W.I_V_CHARSETS_FILTER[im_i]);
		// This empty label ends the row and, with weightx 1, absorbs the spare width so the filter
		// combo keeps its preferred size at the left.
		ds_gbc.weightx = 1.0D;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 10, 0, 10);
		ds_pnl_chrset.add(new JLabel(""), ds_gbc);


		ds_gbc.weightx = 0.0D;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 10, 5);
		ds_pnl_chrset.add(new JLabel(getResString("\u00d0") + ":"), ds_gbc);

		dsg_cb_charset = new JComboBox();
		ds_gbc.weightx = 0.0D;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 5, 10, 0);
		ds_pnl_chrset.add(dsg_cb_charset, ds_gbc);
		for(int im_i=0; im_i<W.I_V_CHARSETS.length; im_i++)
			dsg_cb_charset.addItem(W.I_V_CHARSETS[im_i]);
		// Same spacer trick as the filter row, keeping the charset combo at its preferred width.
		ds_gbc.weightx = 1.0D;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 10, 10, 10);
		ds_pnl_chrset.add(new JLabel(""), ds_gbc);
		// END charsets section

        // TIMEOUT
		ds_gbc.weightx = 0.0D;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl_common_data.add(Helper.m_get_mandatory_lbl(getResString("\u00d3")), ds_gbc);

		dsg_mtf_timeout = new MandatoryTextField();
		ds_gbc.weightx = 1.0D;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl_common_data.add(dsg_mtf_timeout, ds_gbc);

        // RAE
		ds_gbc.weightx = 0.0D;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_pnl_common_data.add(Helper.m_get_mandatory_lbl(getResString("\u024f")), ds_gbc);

		dsg_mtf_rae = new MandatoryTextField();
		ds_gbc.weightx = 1.0D;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(20, 5, 0, 10);
		ds_pnl_common_data.add(dsg_mtf_rae, ds_gbc);

		// COMMENT
		ds_gbc.weightx = 0.0D;
		// The comment row is the last one and gets weighty 1, so extra panel height goes to the
		// scrollable text area rather than to the rows above it.
		ds_gbc.weighty = 1.0D;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(20, 10, 0, 5);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl_common_data.add(new JLabel(getResString("\u0252")), ds_gbc);

		dsg_ta_comment = new JTextArea();
		dsg_ta_comment.setLineWrap(true);
		dsg_ta_comment.setRows(5);
		ds_gbc.weightx = 1.0D;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(20, 5, 20, 10);
		ds_gbc.anchor = GridBagConstraints.CENTER;
		ds_pnl_common_data.add(new JScrollPane(dsg_ta_comment), ds_gbc);


		// registering input handlers
		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		JTFHandler.register(dsg_mtf_timeout.dsg_tf_mandatory, 65, 5);
		JTFHandler.register(dsg_mtf_rae.dsg_tf_mandatory, 65, 3);
		JTFHandler.register(dsg_ta_comment, 0, -1);


		// adding listeners
		dsg_mtf_name.addKeyListener(this);
		dsg_ck_option.addItemListener(this);
        dsg_cb_charset.addItemListener(this);
        dsg_cb_charset_filter.addItemListener(this);
		dsg_mtf_timeout.addKeyListener(this);
		dsg_mtf_rae.addKeyListener(this);
		dsg_ta_comment.addKeyListener(this);
	}

	public void setData(DefaultMutableTreeNode ds_treenode)
	{
		// No control is touched while the flag is off here; this only binds the node and its
		// scheme object.
		bog_listeners_enabled = false;

		dsg_rad_domain_tnode = ds_treenode;
		dsg_data = (SchRADrealm) ds_treenode.getUserObject();
		// Records the name as it stands when the node is bound, before any edit in this form
		// changes dsg_data.name.
		dsg_data.strg_lastsavedname = dsg_data.name;

		bog_listeners_enabled = true;
	}

	public void onCarry(boolean bo_load)
	{
		if(bo_load)
		{
			bog_listeners_enabled = false;

			dsg_mtf_name.setText(dsg_data.name);
			dsg_mtf_name.moveCaretPosition(0);
			dsg_ck_option.setSelected(dsg_data.bog_enable_mschapv2);
			// The filter is reset and the full charset list is restored first, so that the stored
			// charset can be selected even if the previous filter excluded it.
			dsg_cb_charset_filter.setSelectedIndex(0);
			dsg_cb_charset.removeAllItems();
			for(int im_i=0; im_i<W.I_V_CHARSETS.length; im_i++)
				dsg_cb_charset.addItem(W.I_V_CHARSETS[im_i]);
			// On a non-editable JComboBox a value not in the list leaves the current selection
			// unchanged, so an unknown stored charset shows whatever item was already selected.
			dsg_cb_charset.setSelectedItem(dsg_data.strg_charset);
			dsg_mtf_timeout.setText(Integer.toString(dsg_data.img_timeout));
			dsg_mtf_rae.setText(Integer.toString(dsg_data.img_retry_after_error));
			dsg_ta_comment.setText(dsg_data.strg_comment);

			bog_listeners_enabled = true;
		}
		else
		{
			// Save direction: copies every control back into the scheme object, trimming the
			// numbers and the comment but storing the name untrimmed.
			dsg_data.name = dsg_mtf_name.getText();
			dsg_data.bog_enable_mschapv2 = dsg_ck_option.isSelected();
			dsg_data.strg_charset = (String) dsg_cb_charset.getSelectedItem();
			// Integer.parseInt throws NumberFormatException on text that is not a whole number,
			// such as an empty field.
			dsg_data.img_timeout = Integer.parseInt(dsg_mtf_timeout.getText().trim());
			dsg_data.img_retry_after_error = Integer.parseInt(dsg_mtf_rae.getText().trim());
			dsg_data.strg_comment = dsg_ta_comment.getText().trim();
		}
	}

	public boolean prove()
	{
		String str_msg;
		String str_tf_name;

		try
		{
			// The checks below run in order and the first failing one throws ProveException
			// carrying the message and the component to focus, so later checks are skipped.
			JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);
            str_tf_name = dsg_mtf_name.getText();

			// Rejects a name already used by another RADIUS realm under the same parent node.
			if(Helper.isNameDuplicateInNode(str_tf_name, dsg_wspconf.dsg_rad_domains_tnode))
				throw new ProveException(CHM.msgFormat(getResString("\u0118"), new String[] {getResString("\u00d0"), str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);

			// The static express flag picks the cross-checks: outside express mode the name is
			// compared with LDAP and Kerberos realms and internal LDAP domains, in express mode
			// only with UGRP user names.
			if(!DlgWspConf.bog_express)
			{
				if(Helper.isNameDuplicate(str_tf_name, dsg_wspconf.dsg_ldap_domains_tnode))
					throw new ProveException(CHM.msgFormat(getResString("\u0248"), new String[] {getResString("\u00d0"), str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);

				//Kerberos check for duplicates
				if(Helper.isNameDuplicate(str_tf_name, dsg_wspconf.dsg_ker_domains_tnode))
					throw new ProveException(CHM.msgFormat(getResString("\u0247"), new String[] {getResString("\u00d0"), str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);

                // У этой RADIUS realm не должен встречаться такого же имени ни в одной из авторизующих LDAP realm
                DomainData ds_domdata;
                String str_as_rad_dom_name;
                SchLDAPrealm ds_tmp_cs_ldaprealm_sch;
                String str_tmp_rdnbase;

                for(int im_x = 0; im_x < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); im_x++)
                {
                    ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(im_x);
                    str_as_rad_dom_name = ds_domdata.colContent2;
                    ds_tmp_cs_ldaprealm_sch = (SchLDAPrealm) Helper.m_get_child_scheme(dsg_wspconf.dsg_ldap_domains_tnode, ds_domdata.strc_storageldap);
                    str_tmp_rdnbase = "";
                    // Strips the first three characters whenever the string is longer than three,
                    // without checking that they really are the prefix; for example "dc=corp"
                    // becomes "corp", while null or "dc=" leave the empty string.
                    if(ds_domdata.strc_rdnbase != null && ds_domdata.strc_rdnbase.length() > "dc=".length())
                        str_tmp_rdnbase = ds_domdata.strc_rdnbase.substring("dc=".length());

                    // Проверка на совпадение с значением из столбца защищаемый домен для внутренних LDAP realm, у этой RADIUS realm не должно быть такого имени
    				if(!str_tf_name.equalsIgnoreCase(str_as_rad_dom_name)) if(ds_tmp_cs_ldaprealm_sch != null) if(ds_tmp_cs_ldaprealm_sch.bog_internal_ldap) if(str_tf_name.trim().equalsIgnoreCase(str_tmp_rdnbase))
    					throw new ProveException(CHM.msgFormat(getResString("\u032f"), new String[] {str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);
                }
			}

			if(DlgWspConf.bog_express)
			{
                // Assumes the UGRP node's user object is a SchUGRPrealm; the cast fails with
                // ClassCastException otherwise.
                SchUGRPrealm ds_sch_ugrprealm = (SchUGRPrealm) dsg_wspconf.dsg_ugrp_domains_tnode.getUserObject();
                String str_username;
                UserInfo ds_userinfo;

				// у этой RADIUS realm не должно встречаться имени UGRP внутренних пользователей
                for(int im_x = 0; im_x < ds_sch_ugrprealm.dsg_vec_users.size(); im_x++)
                {
                    ds_userinfo = ds_sch_ugrprealm.dsg_vec_users.elementAt(im_x);
                    str_username = ds_userinfo.colContent1;

    				// Comparison ignores case, so "Admin" and "admin" count as the same name.
    				if(str_tf_name.equalsIgnoreCase(str_username))
    					throw new ProveException(CHM.msgFormat(getResString("\u0330"), new String[] {str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);
                }

			}

			// Both numeric fields are required and bounded inclusively: timeout 0 to 86400,
			// retry-after-error 0 to 999.
			JProveAid.proveIntFld(dsg_mtf_timeout.dsg_tf_mandatory, 0, 86400, true);
			JProveAid.proveIntFld(dsg_mtf_rae.dsg_tf_mandatory, 0, 999, true);

			if(!dsg_wspconf.bNewBtnPressed) // если была нажата кнопка New, то child может быть 0
				if(dsg_rad_domain_tnode.getChildCount() == 0)
					throw new ProveException(CHM.msgFormat(getResString("\u02fd"), new String[] {str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);
		}
		catch(ProveException ds_pe)
		{
			// A null or empty message suppresses the dialog, but focus still moves to the
			// component the exception names and the method still returns false.
			str_msg = ds_pe.getMessage();
			if(str_msg != null && str_msg.length() > 0)
				JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			Helper.setJCompFocus((JComponent)ds_pe.getSrc());

			return false;
		}

		return true;
	}

	
	public void onGreyComps() {}

	
	public void setDirty(boolean bo_dirty)
	{
		dsg_wspconf.setDirty(bo_dirty);
	}



	// TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT PaListener TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT

	public Object[] onWSPTblGetColCont(Object ds_info, int im_type) {return null;}
	/**
	 * No table is built on this pane, so the table callbacks are inert; delete answers true while
	 * add, edit and browse answer false.
	 */
	public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add, int im_type, Object[] dsr_params)
	{return false;}
	public boolean onWSPTblBrowse(JTable ds_jtbl, int im_type, Object[] dsr_params) {return false;}
	public boolean onWSPTblDelete(int im_type, Object[] dsr_params)
	{return true;}


	// KKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK KeyListener KKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK


	public void keyTyped(KeyEvent ds_ke) {}

	public void keyPressed(KeyEvent ds_ke) {}


	public void keyReleased(KeyEvent ds_ke)
	{
		if(!bog_listeners_enabled)
			return;

		// The source is compared with the inner text field, so only keystrokes in the name field
		// push the current text to the selected tree node through updateSelNode.
		if(ds_ke.getSource() == dsg_mtf_name.dsg_tf_mandatory)
			dsg_wspconf.updateSelNode(dsg_mtf_name.getText());

		// Any key release in a listened field marks the dialog dirty, even if the text ends up
		// unchanged.
		setDirty(true);
	}


	// IIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII ItemListener IIIIIIIIIIIII


	public void itemStateChanged(ItemEvent ds_ie)
	{
        String str_filter;

		if(!bog_listeners_enabled)
			return;

        // Only the filter combo rebuilds the charset list; changes to the check box or charset
        // combo fall through to just marking the dialog dirty.
        if(ds_ie.getSource() == dsg_cb_charset_filter)
        {
            str_filter = (String) dsg_cb_charset_filter.getSelectedItem();
            // A null or empty selection leaves the charset list as it is.
            if(str_filter != null && !str_filter.isEmpty())
            {
                dsg_cb_charset.removeAllItems();
                for(int im_i=0; im_i<W.I_V_CHARSETS.length; im_i++)
                    if(W.I_V_CHARSETS_FILTER[0].equals(str_filter)||W.I_V_CHARSETS[im_i].startsWith(str_filter))
                        dsg_cb_charset.addItem(W.I_V_CHARSETS[im_i]);
            }
        }

		setDirty(true);
		onGreyComps();
	}


	/**
	 * All labels and messages go through this lookup, keyed by single-character resource
	 * references.
	 */
	private String getResString(String ds_ref) {return CHM.getResourceString(dsg_res, ds_ref);}
}
