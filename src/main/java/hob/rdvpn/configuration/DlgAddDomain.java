package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class DlgAddDomain extends JDialog implements ActionListener, ItemListener, KeyListener, WindowListener {

    protected ResourceBundle dsg_res = null;

    protected DlgWspConf dsg_wspconf;

    protected JTable dsg_jtbl;

    protected boolean bog_add;
    
    private PaDomains dsg_pa_domains;

    protected DomainData dsg_domain_data = null;

    protected boolean bog_data_added_changed = false;

    protected boolean bog_listeners_enabled = true;
    
    private String strg_org_strgldap = "";

    // Controls of the domain.
    protected JComboBox dsg_cb_type;

    protected JLabel dsg_lbl_name;

    protected JComboBox dsg_cb_name;

    protected JTextField dsg_tf_dispname;

    protected JCheckBox dsg_ck_def_domain;

    protected JLabel dsg_lbl_storageldap;

    protected JComboBox dsg_cb_storageldap;

    protected JLabel dsg_lbl_rdnbase;

    protected JTextField dsg_tf_rdnbase;
    
    protected JLabel dsg_lbl_domadminsgrp_dn;

    protected JTextField dsg_tf_domadminsgrp_dn;

    protected JPanel dsg_pnl_adm_acc;

    protected JLabel dsg_lbl_admin_dn;

    protected JTextField dsg_tf_admin_dn;

    protected JLabel dsg_lbl_admin_pw;

    protected JPasswordField dsg_tf_admin_pw;

    protected JPanel dsg_pnl_acu;

    protected JCheckBox dsg_ck_autousercreate;

    protected JLabel dsg_lbl_def_grp;

    protected JTextField dsg_tf_def_grp;

    protected JLabel dsg_lbl_def_tree_rdn;

    protected JTextField dsg_tf_def_tree_rdn;

    // Dialog buttons.
    protected JButton dsg_btn_add, dsg_btn_add_cl, dsg_btn_cancel;

    public DlgAddDomain(DlgWspConf ds_wspconf,  JTable ds_jtbl, boolean bo_add, PaDomains ds_pa_domains) {
        super(ds_wspconf, true);
        dsg_wspconf = ds_wspconf;
        dsg_jtbl = ds_jtbl;
        bog_add = bo_add;
        dsg_pa_domains = ds_pa_domains;
        try {
            dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        } catch (MissingResourceException ds_e) {
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);

        }
        this.m_addcomps();
        this.m_carry(true);
        this.addWindowListener(this);

    }

    
    public void m_addcomps() {

        this.setTitle((bog_add ? m_get_res_str("\u0016") : m_get_res_str("\u0017")) + " " + m_get_res_str("\u0227"));
        this.setSize(750, 600);
        this.setBackground(SystemColor.control);
        GridBagConstraints ds_gbc = new GridBagConstraints();
        
        Container ds_contpane = this.getContentPane();
        ds_contpane.setLayout(new GridBagLayout());

        JPanel ds_pnl_main = new JPanel(new GridBagLayout());
        ds_pnl_main.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createEtchedBorder()));
        ds_gbc.weightx = 1.0;
        ds_gbc.weighty = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = 6;
        ds_gbc.insets = new Insets(5, 5, 5, 5);
        ds_gbc.fill = GridBagConstraints.BOTH;
        ds_contpane.add(ds_pnl_main, ds_gbc);

        JPanel ds_pnl_as = new JPanel(new GridBagLayout());
        ds_pnl_as.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0), BorderFactory.createEtchedBorder()), " "
            + m_get_res_str("\u0322") + " ", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
        ds_gbc.weighty = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.gridheight = GridBagConstraints.RELATIVE;
        ds_gbc.insets = new Insets(8, 10, 10, 10);
        ds_pnl_main.add(ds_pnl_as, ds_gbc);

        JPanel ds_pnl_cs = new JPanel(new GridBagLayout());
        ds_pnl_cs.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0), BorderFactory.createEtchedBorder()), " "
            + m_get_res_str("\u0323") + " ", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
        ds_gbc.weighty = 2.0;
        ds_gbc.gridheight = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(8, 10, 10, 10);
        ds_pnl_main.add(ds_pnl_cs, ds_gbc);

        {// Add fields to the authentication panel.
            ds_gbc.weightx = 0.0;
            ds_gbc.weighty = 1.0;
            ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
            ds_gbc.gridheight = 1;
            ds_gbc.fill = GridBagConstraints.HORIZONTAL;
            ds_gbc.insets = new Insets(0, 10, 0, 5);
            JLabel ds_label = new JLabel(m_get_res_str("\u01a6") + ":");
            ds_pnl_as.add(ds_label, ds_gbc);

            dsg_cb_type = new JComboBox();
            ds_gbc.weightx = 1.0;
            ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
            ds_gbc.insets = new Insets(0, 5, 0, 200);
            ds_pnl_as.add(dsg_cb_type, ds_gbc);
            dsg_cb_type.addItem("LDAP");
            dsg_cb_type.addItem("Kerberos");
            dsg_cb_type.addItem("Radius");

            dsg_lbl_name = new JLabel(m_get_res_str("\u00d0") + ":");
            ds_gbc.weightx = 0.0;
            ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
            ds_gbc.insets = new Insets(0, 10, 0, 5);
            ds_pnl_as.add(dsg_lbl_name, ds_gbc);

            dsg_cb_name = new JComboBox();
            ds_gbc.weightx = 1.0;
            ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
            ds_gbc.insets = new Insets(0, 5, 0, 10);
            ds_pnl_as.add(dsg_cb_name, ds_gbc);

            ds_gbc.weightx = 0.0;
            ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
            ds_gbc.insets = new Insets(0, 10, 0, 5);
            ds_label = new JLabel(m_get_res_str("\u02b6") + ":");
            ds_pnl_as.add(ds_label, ds_gbc);

            dsg_tf_dispname = new JTextField();
            ds_gbc.weightx = 1.0;
            ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
            ds_gbc.insets = new Insets(0, 5, 0, 10);
            ds_pnl_as.add(dsg_tf_dispname, ds_gbc);

            dsg_ck_def_domain = new JCheckBox(m_get_res_str("\u034e"));
            ds_gbc.insets = new Insets(0, 6, 0, 10);
            ds_pnl_as.add(dsg_ck_def_domain, ds_gbc);

        }// Add fields to the authentication panel.

        {// Add fields to the storage panel.
            dsg_lbl_storageldap = new JLabel(m_get_res_str("\u00d0") + ":");
            ds_gbc.weightx = 0.0;
            ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
            ds_gbc.insets = new Insets(0, 10, 0, 5);
            ds_pnl_cs.add(dsg_lbl_storageldap, ds_gbc);

            dsg_cb_storageldap = new JComboBox();
            ds_gbc.weightx = 1.0;
            ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
            ds_gbc.insets = new Insets(0, 5, 0, 10);
            ds_pnl_cs.add(dsg_cb_storageldap, ds_gbc);


            dsg_lbl_rdnbase = new JLabel(m_get_res_str("\u02b8") + ":");
            ds_gbc.weightx = 0.0;
            ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
            ds_gbc.insets = new Insets(0, 10, 0, 5);
            ds_pnl_cs.add(dsg_lbl_rdnbase, ds_gbc);

            JPanel ds_pnl_basedn = new JPanel(new GridBagLayout());
            ds_gbc.weightx = 1.0;
            ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
            ds_gbc.insets = new Insets(0, 5, 0, 10);
            ds_pnl_cs.add(ds_pnl_basedn, ds_gbc);

            dsg_tf_rdnbase = new JTextField();
            ds_gbc.weightx = 1.0;
            ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
            ds_gbc.insets = new Insets(0, 0, 0, 0);
            ds_pnl_basedn.add(dsg_tf_rdnbase, ds_gbc);
            
            dsg_lbl_domadminsgrp_dn = new JLabel(m_get_res_str("\u033b") + ":");
            ds_gbc.weightx = 0.0;
            ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
            ds_gbc.insets = new Insets(0, 10, 0, 5);
            ds_pnl_cs.add(dsg_lbl_domadminsgrp_dn, ds_gbc);

            dsg_tf_domadminsgrp_dn = new JTextField();
            ds_gbc.weightx = 1.0;
            ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
            ds_gbc.insets = new Insets(0, 5, 0, 10);
            ds_pnl_cs.add(dsg_tf_domadminsgrp_dn, ds_gbc);

            dsg_pnl_adm_acc = new JPanel(new GridBagLayout());
            dsg_pnl_adm_acc.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0), BorderFactory
                .createEtchedBorder()), " " + m_get_res_str("\u0324") + " ", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
            ds_gbc.weightx = 1.0;
            ds_gbc.weighty = 1.0;
            ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
            ds_gbc.fill = GridBagConstraints.BOTH;
            ds_gbc.insets = new Insets(5, 5, 5, 5);
            ds_pnl_cs.add(dsg_pnl_adm_acc, ds_gbc);

            {// Add fields for the administrator account.
                dsg_lbl_admin_dn = new JLabel("DN:");
                ds_gbc.weightx = 0.0;
                ds_gbc.weighty = 1.0;
                ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
                ds_gbc.insets = new Insets(5, 10, 0, 5);
                ds_gbc.fill = GridBagConstraints.HORIZONTAL;
                dsg_pnl_adm_acc.add(dsg_lbl_admin_dn, ds_gbc);

                dsg_tf_admin_dn = new JTextField();
                ds_gbc.weightx = 1.0;
                ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(5, 5, 0, 10);
                dsg_pnl_adm_acc.add(dsg_tf_admin_dn, ds_gbc);

                dsg_lbl_admin_pw = new JLabel("Password:");
                ds_gbc.weightx = 0.0;
                ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
                ds_gbc.insets = new Insets(5, 10, 3, 5);
                dsg_pnl_adm_acc.add(dsg_lbl_admin_pw, ds_gbc);

                dsg_tf_admin_pw = new JPasswordField();
                ds_gbc.weightx = 1.0;
                ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(5, 5, 3, 10);
                dsg_pnl_adm_acc.add(dsg_tf_admin_pw, ds_gbc);

            }// Add fields for the administrator account.

            dsg_pnl_acu = new JPanel(new GridBagLayout());
            dsg_pnl_acu.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0), BorderFactory
                .createEtchedBorder()), "", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
            ds_gbc.weightx = 1.0;
            ds_gbc.weighty = 1.0;
            ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
            ds_gbc.gridheight = GridBagConstraints.REMAINDER;
            ds_gbc.fill = GridBagConstraints.BOTH;
            ds_gbc.insets = new Insets(5, 7, 5, 7);
            ds_pnl_cs.add(dsg_pnl_acu, ds_gbc);

            {// Add fields for automatic user creation.
                dsg_ck_autousercreate = new JCheckBox(m_get_res_str("\u02b9"));
                ds_gbc.weightx = 1.0;
                ds_gbc.weighty = 1.0;
                ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
                ds_gbc.gridheight = 1;
                ds_gbc.fill = GridBagConstraints.HORIZONTAL;
                ds_gbc.insets = new Insets(0, 0, 0, 10);
                dsg_pnl_acu.add(dsg_ck_autousercreate, ds_gbc);

                dsg_lbl_def_grp = new JLabel(m_get_res_str("\u02bf") + ":");
                ds_gbc.weightx = 0.0;
                ds_gbc.weighty = 1.0;
                ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
                ds_gbc.gridheight = 1;
                ds_gbc.fill = GridBagConstraints.HORIZONTAL;
                ds_gbc.insets = new Insets(5, 50, 0, 5);
                dsg_pnl_acu.add(dsg_lbl_def_grp, ds_gbc);

                dsg_tf_def_grp = new JTextField();
                ds_gbc.weightx = 1.0;
                ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(5, 5, 0, 10);
                dsg_pnl_acu.add(dsg_tf_def_grp, ds_gbc);

                dsg_lbl_def_tree_rdn = new JLabel(m_get_res_str("\u02c0") + ":");
                ds_gbc.weightx = 0.0;
                ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
                ds_gbc.gridheight = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(5, 50, 3, 5);
                dsg_pnl_acu.add(dsg_lbl_def_tree_rdn, ds_gbc);

                dsg_tf_def_tree_rdn = new JTextField();
                ds_gbc.weightx = 1.0;
                ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(5, 5, 3, 10);
                dsg_pnl_acu.add(dsg_tf_def_tree_rdn, ds_gbc);
            }// Add fields for automatic user creation.

        }// Add fields to the storage panel.

        if (this.bog_add) {
            dsg_btn_add = new JButton(m_get_res_str("\u0016"));
            dsg_btn_add.setMnemonic(CHM.getResourceMnem(this.dsg_res, "\u060f"));
            dsg_btn_add_cl = new JButton(m_get_res_str("\u0114"));
            dsg_btn_add_cl.setMnemonic(CHM.getResourceMnem(this.dsg_res, "\u0610"));
        } else {
            dsg_btn_add = new JButton(m_get_res_str("\u0115"));
            dsg_btn_add.setMnemonic(CHM.getResourceMnem(this.dsg_res, "\u0611"));
            dsg_btn_add_cl = new JButton(m_get_res_str("\u0116"));
            dsg_btn_add_cl.setMnemonic(CHM.getResourceMnem(this.dsg_res, "\u0612"));
        }

        ds_gbc.weightx = 0.0;
        ds_gbc.weighty = 0.0;
        ds_gbc.gridheight = 1;
        ds_gbc.insets = new Insets(10, 0, 0, 10);
        ds_contpane.add(this.dsg_btn_add, ds_gbc);
        ds_contpane.add(this.dsg_btn_add_cl, ds_gbc);

        dsg_btn_cancel = new JButton(m_get_res_str("\u0002"));
        ds_contpane.add(dsg_btn_cancel, ds_gbc);

        this.getRootPane().setDefaultButton(dsg_btn_add_cl);
        this.getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        JTFHandler.register(dsg_tf_dispname, 0, 260); // display name
        JTFHandler.register(dsg_tf_admin_dn, 0, 260); // administrator dn
        JTFHandler.register(dsg_tf_admin_pw, 0, 260); // administrator password
        JTFHandler.register(dsg_tf_def_grp, 0, 260); // default group

        // Register listeners.
        dsg_cb_type.addItemListener(this);
        dsg_cb_name.addItemListener(this);
        dsg_cb_storageldap.addItemListener(this);
        dsg_tf_rdnbase.addKeyListener(this);
        dsg_ck_autousercreate.addItemListener(this);
        dsg_btn_add.addActionListener(this);
        dsg_btn_add_cl.addActionListener(this);
        dsg_btn_cancel.addActionListener(this);
    }

    public final void m_carry(boolean bo_load) {
        if (bo_load) {
            DomainData ds_tmp_domaininfo = null;
            if (this.bog_add) {
                ds_tmp_domaininfo = new DomainData(this.dsg_wspconf);
            } else {
                int im_row = this.dsg_jtbl.getSelectedRow();
                DefaultTableModel ds_dtm = (DefaultTableModel) this.dsg_jtbl.getModel();
                this.dsg_domain_data = ((DomainData) ds_dtm.getValueAt(im_row, 0));
                ds_tmp_domaininfo = this.dsg_domain_data;
            }
            this.dsg_cb_type.setSelectedItem(ds_tmp_domaininfo.colContent1);
            this.m_fill_as_ldap_names();
            this.dsg_cb_name.setSelectedItem(ds_tmp_domaininfo.colContent2);
            this.m_fill_cs_ldap_names();
            this.dsg_tf_dispname.setText(ds_tmp_domaininfo.strc_dispname);
            this.dsg_ck_def_domain.setSelected(ds_tmp_domaininfo.boc_def_domain);
            this.dsg_cb_storageldap.setSelectedItem(ds_tmp_domaininfo.strc_storageldap);
            this.dsg_tf_rdnbase.setText(ds_tmp_domaininfo.strc_rdnbase);
            this.dsg_tf_domadminsgrp_dn.setText(ds_tmp_domaininfo.strc_domadminsgrp_dn);
            this.dsg_tf_admin_dn.setText(ds_tmp_domaininfo.strc_admin_dn);
            this.dsg_tf_admin_pw.setText(ds_tmp_domaininfo.strc_admin_pw);
            this.dsg_ck_autousercreate.setSelected(ds_tmp_domaininfo.boc_autousercreate);
            this.dsg_tf_def_grp.setText(ds_tmp_domaininfo.strc_default_grp);
            this.dsg_tf_def_tree_rdn.setText(ds_tmp_domaininfo.strc_default_tree_rdn);

            this.m_grey();
            
            this.strg_org_strgldap = ds_tmp_domaininfo.strc_storageldap;
            
        } else {
            if ((this.bog_add) || (this.dsg_domain_data == null)) {
                this.dsg_domain_data = new DomainData(this.dsg_wspconf);
            }
            this.dsg_domain_data.colContent1 = ((String) this.dsg_cb_type.getSelectedItem());
            this.dsg_domain_data.colContent2 = ((String) this.dsg_cb_name.getSelectedItem());
            this.dsg_domain_data.strc_dispname = this.dsg_tf_dispname.getText();
            this.dsg_domain_data.boc_def_domain = this.dsg_ck_def_domain.isSelected();
            this.dsg_domain_data.strc_storageldap = ((String) this.dsg_cb_storageldap.getSelectedItem());
            this.dsg_domain_data.strc_rdnbase = this.dsg_tf_rdnbase.getText().trim();
            this.dsg_domain_data.strc_domadminsgrp_dn = this.dsg_tf_domadminsgrp_dn.getText().trim();
            this.dsg_domain_data.strc_admin_dn = this.dsg_tf_admin_dn.getText();
            this.dsg_domain_data.strc_admin_pw = new String(this.dsg_tf_admin_pw.getPassword());
            this.dsg_domain_data.boc_autousercreate = this.dsg_ck_autousercreate.isSelected();
            this.dsg_domain_data.strc_default_grp = this.dsg_tf_def_grp.getText();
            this.dsg_domain_data.strc_default_tree_rdn = this.dsg_tf_def_tree_rdn.getText();
        }

    }

    /*################################
     #
     #    The Methods for extern usage.    *
    #
    ##################################*/
    /**
     * Refreshes the list of user realm names which can be selected. The list holds the realms of the
     * selected type (ldap/kerberos/radius).
     */
    public void m_fill_as_ldap_names() {
        this.bog_listeners_enabled = false;
        String str_domain_type = (String) this.dsg_cb_type.getSelectedItem();
        String[] stra_tmp_domains = new String[0];
        this.dsg_cb_name.removeAllItems();
        
        if ("LDAP".equals(str_domain_type)) {
    		stra_tmp_domains = this.dsg_wspconf.m_get_ldap_domains_name();
        } else if ("Kerberos".equals(str_domain_type)) {
    		stra_tmp_domains = this.dsg_wspconf.m_get_ker_domains_name();
        } else if ("Radius".equals(str_domain_type)) {
    		stra_tmp_domains = this.dsg_wspconf.m_get_rad_domains_name();
        } 
        for (int im_i = 0; im_i < stra_tmp_domains.length; im_i++) {
            this.dsg_cb_name.addItem(stra_tmp_domains[im_i]);
        }
        this.bog_listeners_enabled = true;
    }

    public void m_fill_cs_ldap_names() {
        this.bog_listeners_enabled = false;
        String str_as_dom_type = (String) this.dsg_cb_type.getSelectedItem();
        String str_storageldap = (String) this.dsg_cb_storageldap.getSelectedItem(); 
        this.dsg_cb_storageldap.removeAllItems();
        if (!"LDAP".equals(str_as_dom_type)) {
        	Vector<String> ds_vec_int_ldap_dom = this.dsg_wspconf.m_get_internal_ldap_domains_name();
        	for (int im_i = 0; im_i < ds_vec_int_ldap_dom.size(); im_i++) {
        		this.dsg_cb_storageldap.addItem(ds_vec_int_ldap_dom.elementAt(im_i));
            }
        	
        	Vector<String> ds_vec_ext_ldap_dom = this.dsg_wspconf.m_get_external_ldap_domains_name();
        	for (int im_i = 0; im_i < ds_vec_ext_ldap_dom.size(); im_i++) {
        		this.dsg_cb_storageldap.addItem(ds_vec_ext_ldap_dom.elementAt(im_i));
            }

        	if ((str_storageldap != null) && !str_storageldap.isEmpty()) {
        		this.dsg_cb_storageldap.setSelectedItem(str_storageldap);
        	}
        } else {
        	Vector<String> ds_vec_int_ldap_dom = this.dsg_wspconf.m_get_internal_ldap_domains_name();
        	for (int im_i = 0; im_i < ds_vec_int_ldap_dom.size(); im_i++) {
        		this.dsg_cb_storageldap.addItem(ds_vec_int_ldap_dom.elementAt(im_i));
            }
            SchLDAPrealm ds_as_ldaprealm_sch = (SchLDAPrealm)Helper.m_get_child_scheme(this.dsg_wspconf.dsg_ldap_domains_tnode, (String) this.dsg_cb_name.getSelectedItem());
        	if ((ds_as_ldaprealm_sch != null) && !ds_as_ldaprealm_sch.bog_internal_ldap) {
        		this.dsg_cb_storageldap.addItem(ds_as_ldaprealm_sch.name);
        		if ((str_storageldap != null) && !str_storageldap.isEmpty()) {
        			this.dsg_cb_storageldap.setSelectedItem(str_storageldap);
        		}
        	}
        }
        this.bog_listeners_enabled = true;
    }


    /**
     * Greys necessary fields. Based on the selected types (ldap/kerberos/radius), realms or ldap realm of
     * store data ldap the necessary fields will enabled/disabled. e.g. the kerberos realm itself has no field 
     * for basedn beacause this will generated from the name of the realm.
     */
    public void m_grey() {
        this.bog_listeners_enabled = false;
        String str_as_dom_type = (String) this.dsg_cb_type.getSelectedItem();
    
        this.dsg_lbl_rdnbase.setEnabled(true);
        this.dsg_tf_rdnbase.setEnabled(true);
        this.dsg_lbl_domadminsgrp_dn.setEnabled(true);
        this.dsg_tf_domadminsgrp_dn.setEnabled(true);
        ((TitledBorder) this.dsg_pnl_adm_acc.getBorder()).setTitleColor(Color.BLACK);
        this.dsg_lbl_admin_dn.setEnabled(true);
        this.dsg_tf_admin_dn.setEnabled(true);
        this.dsg_lbl_admin_pw.setEnabled(true);
        this.dsg_tf_admin_pw.setEnabled(true);
        this.dsg_ck_autousercreate.setEnabled(true);
        this.dsg_lbl_def_grp.setEnabled(true);
        this.dsg_tf_def_grp.setEnabled(true);
        this.dsg_lbl_def_tree_rdn.setEnabled(true);
        this.dsg_tf_def_tree_rdn.setEnabled(true);
        
        SchLDAPrealm ds_as_ldaprealm_sch = null; 
        SchKERrealm ds_as_kerrealm_sch = null; 
        SchRADrealm ds_as_radiusrealm_sch = null; 
        if ("LDAP".equals(str_as_dom_type)) {
        	ds_as_ldaprealm_sch = (SchLDAPrealm)Helper.m_get_child_scheme(this.dsg_wspconf.dsg_ldap_domains_tnode,(String) this.dsg_cb_name.getSelectedItem());
        } else if ("Kerberos".equals(str_as_dom_type)) {
        	ds_as_kerrealm_sch = (SchKERrealm)Helper.m_get_child_scheme(this.dsg_wspconf.dsg_ker_domains_tnode,(String) this.dsg_cb_name.getSelectedItem());
        } else if ("Radius".equals(str_as_dom_type)) {
        	ds_as_radiusrealm_sch = (SchRADrealm)Helper.m_get_child_scheme(this.dsg_wspconf.dsg_rad_domains_tnode,(String) this.dsg_cb_name.getSelectedItem());
        }
    	SchLDAPrealm ds_cs_ldaprealm_sch = (SchLDAPrealm)Helper.m_get_child_scheme(this.dsg_wspconf.dsg_ldap_domains_tnode,(String) this.dsg_cb_storageldap.getSelectedItem());

        if ("LDAP".equals(str_as_dom_type)) {
        	
        	if (((ds_as_ldaprealm_sch != null) && ds_as_ldaprealm_sch.bog_internal_ldap) &&
    			((ds_cs_ldaprealm_sch != null) && ds_cs_ldaprealm_sch.bog_internal_ldap)) {
        		// internal user realm and internal store data
        		if (!this.bog_add) {
        			this.dsg_lbl_rdnbase.setEnabled(false);
        			this.dsg_tf_rdnbase.setEnabled(false);
        		}
	            this.dsg_tf_domadminsgrp_dn.setText("cn=domainAdministrators," + this.dsg_tf_rdnbase.getText().trim() + ",dc=internal,dc=root");
	            this.dsg_lbl_domadminsgrp_dn.setEnabled(false);
	            this.dsg_tf_domadminsgrp_dn.setEnabled(false);
	            ((TitledBorder) this.dsg_pnl_adm_acc.getBorder()).setTitleColor(Color.GRAY);
	            this.dsg_tf_admin_dn.setText("");
	            this.dsg_lbl_admin_dn.setEnabled(false);
	            this.dsg_tf_admin_dn.setEnabled(false);
	            this.dsg_tf_admin_pw.setText("");
	            this.dsg_lbl_admin_pw.setEnabled(false);
	            this.dsg_tf_admin_pw.setEnabled(false);
	            this.dsg_ck_autousercreate.setSelected(false);
	            this.dsg_ck_autousercreate.setEnabled(false);
	            this.dsg_lbl_def_grp.setEnabled(false);
	            this.dsg_tf_def_grp.setText("");
	            this.dsg_tf_def_grp.setEnabled(false);
	            this.dsg_lbl_def_tree_rdn.setEnabled(false);
	            this.dsg_tf_def_tree_rdn.setText("");
	            this.dsg_tf_def_tree_rdn.setEnabled(false);
        		
			} else if (((ds_as_ldaprealm_sch != null) && !ds_as_ldaprealm_sch.bog_internal_ldap) &&
				((ds_cs_ldaprealm_sch != null) && ds_cs_ldaprealm_sch.bog_internal_ldap)) {
				// external user realm and internal store data
	            this.dsg_tf_rdnbase.setText("dc=" + ds_as_ldaprealm_sch.name);
	            this.dsg_lbl_rdnbase.setEnabled(false);
	            this.dsg_tf_rdnbase.setEnabled(false);
	            this.dsg_lbl_def_grp.setEnabled(false);
	            this.dsg_tf_def_grp.setText("");
	            this.dsg_tf_def_grp.setEnabled(false);
	            this.dsg_lbl_def_tree_rdn.setEnabled(false);
	            this.dsg_tf_def_tree_rdn.setText("");
	            this.dsg_tf_def_tree_rdn.setEnabled(false);
        		
			} else if (((ds_as_ldaprealm_sch != null) && !ds_as_ldaprealm_sch.bog_internal_ldap) &&
				((ds_cs_ldaprealm_sch != null) && !ds_cs_ldaprealm_sch.bog_internal_ldap)) {
				// same user realm = same store data and external ldap
	            this.dsg_tf_rdnbase.setText("");
	            this.dsg_lbl_rdnbase.setEnabled(false);
	            this.dsg_tf_rdnbase.setEnabled(false);
	            this.dsg_lbl_domadminsgrp_dn.setEnabled(false);
	            this.dsg_tf_domadminsgrp_dn.setEnabled(false);
	            ((TitledBorder) this.dsg_pnl_adm_acc.getBorder()).setTitleColor(Color.GRAY);
	            this.dsg_tf_admin_dn.setText("");
	            this.dsg_lbl_admin_dn.setEnabled(false);
	            this.dsg_tf_admin_dn.setEnabled(false);
	            this.dsg_tf_admin_pw.setText("");
	            this.dsg_lbl_admin_pw.setEnabled(false);
	            this.dsg_tf_admin_pw.setEnabled(false);
	            this.dsg_ck_autousercreate.setSelected(false);
	            this.dsg_ck_autousercreate.setEnabled(false);
	            this.dsg_lbl_def_grp.setEnabled(false);
	            this.dsg_tf_def_grp.setText("");
	            this.dsg_tf_def_grp.setEnabled(false);
	            this.dsg_lbl_def_tree_rdn.setEnabled(false);
	            this.dsg_tf_def_tree_rdn.setText("");
	            this.dsg_tf_def_tree_rdn.setEnabled(false);
        		
			}
        	
        } else if ("Kerberos".equals(str_as_dom_type)) {
        	if ((ds_as_kerrealm_sch != null) &&
        		(ds_cs_ldaprealm_sch != null) && ds_cs_ldaprealm_sch.bog_internal_ldap) {
	            this.dsg_tf_rdnbase.setText("dc=" + ds_as_kerrealm_sch.name);
	            this.dsg_lbl_rdnbase.setEnabled(false);
	            this.dsg_tf_rdnbase.setEnabled(false);
        		if (!this.dsg_ck_autousercreate.isSelected()) {
		            this.dsg_lbl_def_grp.setEnabled(false);
		            this.dsg_tf_def_grp.setText("");
		            this.dsg_tf_def_grp.setEnabled(false);
		            this.dsg_lbl_def_tree_rdn.setEnabled(false);
		            this.dsg_tf_def_tree_rdn.setText("");
		            this.dsg_tf_def_tree_rdn.setEnabled(false);
        		}
        	} else if ((ds_cs_ldaprealm_sch != null) && !ds_cs_ldaprealm_sch.bog_internal_ldap) {
	            this.dsg_tf_rdnbase.setText("");
	            this.dsg_lbl_rdnbase.setEnabled(false);
	            this.dsg_tf_rdnbase.setEnabled(false);
	            this.dsg_ck_autousercreate.setSelected(false);
	            this.dsg_ck_autousercreate.setEnabled(false);
	            this.dsg_lbl_def_grp.setEnabled(false);
	            this.dsg_tf_def_grp.setText("");
	            this.dsg_tf_def_grp.setEnabled(false);
	            this.dsg_lbl_def_tree_rdn.setEnabled(false);
	            this.dsg_tf_def_tree_rdn.setText("");
	            this.dsg_tf_def_tree_rdn.setEnabled(false);
        	}
        } else if ("Radius".equals(str_as_dom_type)) {
        	if ((ds_as_radiusrealm_sch != null) &&
        		(ds_cs_ldaprealm_sch != null) && ds_cs_ldaprealm_sch.bog_internal_ldap) {
	            this.dsg_tf_rdnbase.setText("dc=" + ds_as_radiusrealm_sch.name);
	            this.dsg_lbl_rdnbase.setEnabled(false);
	            this.dsg_tf_rdnbase.setEnabled(false);
        		if (!this.dsg_ck_autousercreate.isSelected()) {
		            this.dsg_lbl_def_grp.setEnabled(false);
		            this.dsg_tf_def_grp.setText("");
		            this.dsg_tf_def_grp.setEnabled(false);
		            this.dsg_lbl_def_tree_rdn.setEnabled(false);
		            this.dsg_tf_def_tree_rdn.setText("");
		            this.dsg_tf_def_tree_rdn.setEnabled(false);
        		}
        	} else if ((ds_cs_ldaprealm_sch != null) && !ds_cs_ldaprealm_sch.bog_internal_ldap) {
	            this.dsg_tf_rdnbase.setText("");
	            this.dsg_lbl_rdnbase.setEnabled(false);
	            this.dsg_tf_rdnbase.setEnabled(false);
	            this.dsg_ck_autousercreate.setSelected(false);
	            this.dsg_ck_autousercreate.setEnabled(false);
	            this.dsg_lbl_def_grp.setEnabled(false);
	            this.dsg_tf_def_grp.setText("");
	            this.dsg_tf_def_grp.setEnabled(false);
	            this.dsg_lbl_def_tree_rdn.setEnabled(false);
	            this.dsg_tf_def_tree_rdn.setText("");
	            this.dsg_tf_def_tree_rdn.setEnabled(false);
        	}
        }
        this.bog_listeners_enabled = true;
    }


    /**
     * Proves the entries of the dialog. If something is wrong a ProveException with a message and the
     * component to focus is thrown.
     */
    public void m_prove() throws ProveException {
        DefaultTableModel ds_dtm = (DefaultTableModel) this.dsg_jtbl.getModel();
        String str_as_dom_type = (String) this.dsg_cb_type.getSelectedItem();
        String str_as_dom_name = (String) this.dsg_cb_name.getSelectedItem();
        // 	- Name
        if ((str_as_dom_name == null) || (str_as_dom_name.length() == 0)) {
            // error (user realm missing)
            throw new ProveException(this.m_get_res_str("\u0117"), this.dsg_cb_name);
        }
        String str_storageldap = (String) this.dsg_cb_storageldap.getSelectedItem();
        // 	- Storage LDAP
        if ((str_storageldap == null) || (str_storageldap.length() == 0)) {
            // error (data source missing)
        	throw new ProveException(this.m_get_res_str("\u0117"), this.dsg_cb_storageldap);
        }
        
        for (int im_i = 0; im_i < this.dsg_jtbl.getRowCount(); im_i++) {
            if (this.bog_add || im_i != this.dsg_jtbl.getSelectedRow()) {
                DomainData ds_dominfo = (DomainData) ds_dtm.getValueAt(im_i, 0);
                // 	- A domain with the same type, user realm, storage LDAP and RDN base is configured.
                if (ds_dominfo.colContent1.equalsIgnoreCase(str_as_dom_type) && 
                	ds_dominfo.colContent2.equalsIgnoreCase(str_as_dom_name) && 
                	ds_dominfo.strc_storageldap.equalsIgnoreCase(str_storageldap) && 
                	ds_dominfo.strc_rdnbase.equalsIgnoreCase(this.dsg_tf_rdnbase.getText().trim())) {
                    // error (domain already exists)
                    throw new ProveException(CHM.msgFormat(this.m_get_res_str("\u0118"), new String[] {
                    		m_get_res_str("\u0227") + " " + m_get_res_str("\u032c") + " " + m_get_res_str("\u02b8"), str_as_dom_name + "\" "+ m_get_res_str("\u032c") + " \"" + ds_dominfo.strc_rdnbase }),
                        this.dsg_cb_name);
                }
                // 	- A domain with isDefault=true already exists.
                if (ds_dominfo.boc_def_domain && this.dsg_ck_def_domain.isSelected()) {
                    throw new ProveException(m_get_res_str("\u03a8"), this.dsg_ck_def_domain);
                }
            }
        }
        
        SchLDAPrealm ds_as_ldaprealm_sch = null; 
        if ("LDAP".equals(str_as_dom_type)) {
        	ds_as_ldaprealm_sch = (SchLDAPrealm)Helper.m_get_child_scheme(this.dsg_wspconf.dsg_ldap_domains_tnode,(String) this.dsg_cb_name.getSelectedItem());
        }
    	SchLDAPrealm ds_cs_ldaprealm_sch = (SchLDAPrealm)Helper.m_get_child_scheme(this.dsg_wspconf.dsg_ldap_domains_tnode,(String) this.dsg_cb_storageldap.getSelectedItem());

        if ("LDAP".equals(str_as_dom_type)) {
            
        	if (((ds_as_ldaprealm_sch != null) && ds_as_ldaprealm_sch.bog_internal_ldap) &&
    			((ds_cs_ldaprealm_sch != null) && ds_cs_ldaprealm_sch.bog_internal_ldap)) {
            	// internal user realm and internal store data
            	this.m_prove_rdn_base(ds_dtm, true);
                this.m_prove_admin_account();

            } else if (((ds_as_ldaprealm_sch != null) && ds_as_ldaprealm_sch.bog_internal_ldap) &&
        		((ds_cs_ldaprealm_sch != null) && !ds_cs_ldaprealm_sch.bog_internal_ldap)) {
            	// internal user realm and external store data not valid
	            throw new ProveException(m_get_res_str("\u0329"), this.dsg_tf_rdnbase);

            } else if (((ds_as_ldaprealm_sch != null) && !ds_as_ldaprealm_sch.bog_internal_ldap) &&
				((ds_cs_ldaprealm_sch != null) && ds_cs_ldaprealm_sch.bog_internal_ldap)) {
				// external user realm and internal store data
	            this.m_prove_rdn_base(ds_dtm);
                this.m_prove_admin_account();
        		
			} else if (((ds_as_ldaprealm_sch != null) && !ds_as_ldaprealm_sch.bog_internal_ldap) &&
				((ds_cs_ldaprealm_sch != null) && !ds_cs_ldaprealm_sch.bog_internal_ldap)) {
				// same user realm = same store data and external ldap, nothing to prove
			}
        	
        } else if ("Kerberos".equals(str_as_dom_type)) {
        	if ((ds_cs_ldaprealm_sch != null) && ds_cs_ldaprealm_sch.bog_internal_ldap) {
	            this.m_prove_rdn_base(ds_dtm);
                this.m_prove_admin_account();
        	} else {
                this.m_prove_admin_account();
        	}
        } else if ("Radius".equals(str_as_dom_type)) {
        	if ((ds_cs_ldaprealm_sch != null) && ds_cs_ldaprealm_sch.bog_internal_ldap) {
	            this.m_prove_rdn_base(ds_dtm);
                this.m_prove_admin_account();
        	} else {
                this.m_prove_admin_account();
        	}
        }
        
        // check for storageldap changed and all roles uses this storageldap
        if ((this.strg_org_strgldap != null) && (this.strg_org_strgldap.length() > 0) && !this.strg_org_strgldap.equalsIgnoreCase(str_storageldap)) {
			String str_warning = CHM.msgFormat(this.dsg_wspconf.getResString("\u0316"), new Object[] { this.strg_org_strgldap });
        	if (!this.dsg_pa_domains.m_remove_roles_members_of_cs(this.strg_org_strgldap, str_warning)) {
            	throw new ProveException(null, this.dsg_cb_storageldap);
        	}
        }
    }


    /**
     * Proves the ldap root path of the realname. The rdn base can not normaly changed. An exeption is
     * made from this if the datastorage is internal and the authorisation realm differs to the ldap
     * store realm.
     * 
     * @param ds_dtm
     *            Table model wich contains instances of DomainData.
     */
    public void m_prove_rdn_base(DefaultTableModel ds_dtm) throws ProveException {
        this.m_prove_rdn_base(ds_dtm, false);
    }
    

    /**
     * Proves the ldap root path of the realname. The rdn base can not normaly changed. An exeption is
     * made from this if the datastorage is internal and the authorisation realm differs to the ldap
     * store realm.
     * 
     * @param ds_dtm
     *            Table model wich contains instances of DomainData.
     * @param bo_forceprove
     *            Prove even if the rdn base field is disabled.
     */
    public void m_prove_rdn_base(DefaultTableModel ds_dtm, boolean bo_forceprove) throws ProveException {

        if (!this.dsg_tf_rdnbase.isEnabled() && !bo_forceprove) {
            return;
        }
        String str_rdnbase = this.dsg_tf_rdnbase.getText().trim();

        if ((str_rdnbase == null) || (str_rdnbase.trim().length() == 0)) {
            // error (rdn base is missing)
        	throw new ProveException("\"RDN-Base\" - " + m_get_res_str("\u0117"), this.dsg_tf_rdnbase);
        }

        if (!str_rdnbase.toLowerCase().startsWith("dc=")) {
            // error (rdn base must begin with dc=)
            throw new ProveException(m_get_res_str("\u032a"), this.dsg_tf_rdnbase);
        }
        
        for (int im_i = 0; im_i < this.dsg_jtbl.getRowCount(); im_i++) {
            if (this.bog_add || im_i != this.dsg_jtbl.getSelectedRow()) {
            	DomainData ds_dominfo = (DomainData) ds_dtm.getValueAt(im_i, 0);
            	SchLDAPrealm ds_tmp_cs_ldaprealm_sch = (SchLDAPrealm)Helper.m_get_child_scheme(this.dsg_wspconf.dsg_ldap_domains_tnode,ds_dominfo.strc_storageldap);
            	if (ds_tmp_cs_ldaprealm_sch.bog_internal_ldap && ds_dominfo.strc_rdnbase.equalsIgnoreCase(str_rdnbase)) {
            		throw new ProveException(m_get_res_str("\u032b"), this.dsg_tf_rdnbase);
            	}
        	}
        }

        String str_tmp_rdnbase = "";
        if (str_rdnbase.length() > "dc=".length()) {
        	str_tmp_rdnbase = str_rdnbase.substring("dc=".length());
        }
        if (Helper.isNameDuplicate(str_tmp_rdnbase, this.dsg_wspconf.dsg_ldap_domains_tnode)) {
        	throw new ProveException(m_get_res_str("\u0325"), this.dsg_tf_rdnbase);
        }
        if (Helper.isNameDuplicate(str_tmp_rdnbase, this.dsg_wspconf.dsg_ker_domains_tnode)) {
        	throw new ProveException(m_get_res_str("\u0326"), this.dsg_tf_rdnbase);
        }
        if (Helper.isNameDuplicate(str_tmp_rdnbase, this.dsg_wspconf.dsg_rad_domains_tnode)) {
        	throw new ProveException(m_get_res_str("\u0327"), this.dsg_tf_rdnbase);
        }

        return;
    }


    /**
     * Proves the administration account for storing, adding and deleting users via configuration tool.
     * The account is required if the domain admins group dn is set or automatic user creation is selected.
     */
    public void m_prove_admin_account() throws ProveException {
        if ((this.dsg_tf_domadminsgrp_dn.isEnabled() && (this.dsg_tf_domadminsgrp_dn.getText().trim().length()>0)) ||
        	(this.dsg_ck_autousercreate.isEnabled() && this.dsg_ck_autousercreate.isSelected())) {
        	JProveAid.proveStrFld(this.dsg_tf_admin_dn, 1, 260, true);
        	JProveAid.proveStrFld(this.dsg_tf_admin_pw, 1, 260, true);
        }
    }


    /*###########################
     #
     #    The Methods for Interfaces.   #
     #
     #############################*/
    public void actionPerformed(ActionEvent ds_ae) {
        Object ds_src = ds_ae.getSource();
        DefaultTableModel ds_dtm = (DefaultTableModel) this.dsg_jtbl.getModel();
        if ((ds_src == this.dsg_btn_add) || (ds_src == this.dsg_btn_add_cl)) {
            try {
                this.m_prove();
                this.m_carry(false);
                if (this.bog_add) {
                    ds_dtm.addRow(new Object[] { this.dsg_domain_data, this.dsg_domain_data.colContent2, this.dsg_domain_data.strc_dispname, this.dsg_domain_data.strc_storageldap,
                        this.dsg_domain_data.strc_rdnbase, new Boolean(this.dsg_domain_data.boc_autousercreate) });
                } else {
                    int im_row = this.dsg_jtbl.getSelectedRow();
                    ds_dtm.setValueAt(this.dsg_domain_data, im_row, 0);
                    ds_dtm.setValueAt(this.dsg_domain_data.colContent2, im_row, 1);
                    ds_dtm.setValueAt(this.dsg_domain_data.strc_dispname, im_row, 2);
                    ds_dtm.setValueAt(this.dsg_domain_data.strc_storageldap, im_row, 3);
                    ds_dtm.setValueAt(this.dsg_domain_data.strc_rdnbase, this.dsg_jtbl.getSelectedRow(), 4);
                    ds_dtm.setValueAt(new Boolean(this.dsg_domain_data.boc_autousercreate), im_row, 5);
                }
                this.bog_data_added_changed = true;
                if (ds_src == this.dsg_btn_add) {
                    this.dsg_cb_name.requestFocus();
                } else {
                    this.dispose();
                }
            } catch (ProveException ds_pe) {
                String str_msg = ds_pe.getMessage();
                if ((str_msg != null) && (str_msg.length() > 0)) {
                    JOptionPane.showMessageDialog(this.dsg_wspconf, str_msg, this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                }
                Helper.setJCompFocus((JComponent)ds_pe.getSrc());
            }
        } else {
            this.dispose();
        }

    }



    public void itemStateChanged(ItemEvent ds_ie) {
        if (!this.bog_listeners_enabled) {
            return;
        }
        Object ds_src = ds_ie.getSource();
        if (((ds_src == this.dsg_ck_autousercreate) || (ds_ie.getStateChange() == ItemEvent.SELECTED))) {
            if (ds_src == this.dsg_cb_type) {
                this.m_fill_as_ldap_names();
                this.m_fill_cs_ldap_names();
                this.dsg_tf_rdnbase.setText("");
            	this.dsg_tf_domadminsgrp_dn.setText("");
            } else if (ds_src == this.dsg_cb_name) {
                this.m_fill_cs_ldap_names();
                this.dsg_tf_rdnbase.setText("");
            	this.dsg_tf_domadminsgrp_dn.setText("");
            } else if (ds_src == this.dsg_cb_storageldap) {
                this.dsg_tf_rdnbase.setText("");
            	this.dsg_tf_domadminsgrp_dn.setText("");
            }

            this.m_grey();
        }

    }


    public void keyReleased(KeyEvent ds_ke) {
        if (ds_ke.getSource() == this.dsg_tf_rdnbase) {
            this.m_grey();
        }
    }


    public void keyPressed(KeyEvent ds_ke) {}


    public void keyTyped(KeyEvent ds_ke) {}


    public final void windowClosing(WindowEvent ds_we) {
        this.dispose();
    }


    public void windowIconified(WindowEvent ds_we) {}


    public void windowClosed(WindowEvent ds_we) {}


    public void windowOpened(WindowEvent ds_we) {}


    public void windowDeiconified(WindowEvent ds_we) {}


    public void windowActivated(WindowEvent ds_we) {}


    public void windowDeactivated(WindowEvent ds_we) {}


    private String m_get_res_str(String str_ref) {
        return CHM.getResourceString(this.dsg_res, str_ref);
    }
}
