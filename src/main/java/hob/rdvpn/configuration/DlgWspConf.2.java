package hob.rdvpn.configuration;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.logging.Log;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class DlgWspConf extends JFrame
		implements ActionListener, KeyListener, MouseListener, WindowListener,
		TreeSelectionListener, TreeWillExpandListener {

	
	public static boolean bog_express = false;
	public static boolean bog_netaccess = false;
	public static boolean bog_green = false;
	public static boolean bog_red = false;
	public static boolean bog_blue = false;
	public static boolean bog_webterm = false;
	
	public static Logger dsg_loger = Logger.getLogger("hob.wsp");

	
	// some panels for the different uses
	public JPanel mainPnl;
	
	private JButton btnAdd;
	private JButton btnRemove;
	private JButton btnUp;
	private JButton btnDown;
	private WSPCardLayout mainPnlCardLayout;

	
	public JTree tree;
	public JScrollPane ds_scroll_pnl;
	
	public DefaultMutableTreeNode dsg_root_tnode;
	public DefaultMutableTreeNode dsg_wspservers_settings_tnode;
	public DefaultMutableTreeNode dsg_geo_wspservers_tnode;
	public DefaultMutableTreeNode dsg_roles_tnode;
	public DefaultMutableTreeNode dsg_outconns_tnode;
	public DefaultMutableTreeNode dsg_icatrgts_tnode;
	public DefaultMutableTreeNode dsg_rdptrgts_tnode;
	public DefaultMutableTreeNode dsg_vnctrgts_tnode;
	public DefaultMutableTreeNode dsg_3270trgts_tnode;
	public DefaultMutableTreeNode dsg_5250trgts_tnode;
	public DefaultMutableTreeNode dsg_sshtrgts_tnode;
	public DefaultMutableTreeNode dsg_telnettrgts_tnode;
	public DefaultMutableTreeNode dsg_dashtrgts_tnode;
	public DefaultMutableTreeNode dsg_webtermrdptrgts_tnode;
	public DefaultMutableTreeNode dsg_othertrgts_tnode;
	public DefaultMutableTreeNode dsg_compchklst_tnode;
	public DefaultMutableTreeNode dsg_trgtfilters_tnode;
	public DefaultMutableTreeNode dsg_exts_tnode;
	public DefaultMutableTreeNode dsg_ext_pppt_tnode;
	public DefaultMutableTreeNode dsg_ext_sstp_tnode;
	public DefaultMutableTreeNode dsg_ext_protplugins_tnode;
	public DefaultMutableTreeNode dsg_ext_dynnats_tnode;
	public DefaultMutableTreeNode dsg_ext_tcptuners_tnode;
	public DefaultMutableTreeNode dsg_ext_tcptuners2_tnode;
	public DefaultMutableTreeNode dsg_ext_rdphooks_tnode;
	public DefaultMutableTreeNode dsg_ext_l2tpgws_tnode;
	public DefaultMutableTreeNode dsg_vs_servicelst_tnode;
	public DefaultMutableTreeNode dsg_domains_tnode;
	public DefaultMutableTreeNode dsg_ldap_tnode;
	public DefaultMutableTreeNode dsg_ldap_domains_tnode;
	public DefaultMutableTreeNode dsg_ldap_types_tnode;
	public DefaultMutableTreeNode dsg_ker_domains_tnode;
	public DefaultMutableTreeNode dsg_ugrp_domains_tnode;
	public DefaultMutableTreeNode dsg_rad_domains_tnode;

	private ResourceBundle resWSPConf = null;
	
	// cached images
	protected JLabel dsc_img_cross;
	protected JLabel dsc_img_rightarrow;
	protected JLabel dsc_img_allow;
	protected JLabel dsc_img_deny;
	
	
	/**
	 * specifies the contents and layouts of the components
	 */
	private void addComponents() {
		GridBagConstraints prntGbc = new GridBagConstraints();
		
		try {
			resWSPConf = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		} catch (MissingResourceException ds_e) {
			Log.ds_log.m_log(dsg_loger, 900, ds_e.getMessage(), null, null);
		}
		
		// caching of the images
		cacheImages();
		
		// add,remove,up,down
		btnAdd = new JButton(getResString("\u0005"));
		btnAdd.setMnemonic(CHM.getResourceMnem(this.resWSPConf, "\u060d"));
		
		btnRemove = new JButton(getResString("\u0006"));
		btnRemove.setMnemonic(CHM.getResourceMnem(this.resWSPConf, "\u060e"));
		
		Image ds_tmp_img = null;
		ds_tmp_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/uparrow.png");
		btnUp = ds_tmp_img != null ? new JButton(new ImageIcon(ds_tmp_img)) : new JButton("^");
		
		ds_tmp_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/downarrow.png");
		btnDown = ds_tmp_img != null ? new JButton(new ImageIcon(ds_tmp_img)) : new JButton("v");		

		
		// set the screen size
		this.setBackground(SystemColor.control);		
		this.setSize(1030, 760);
		AHM.centerComponent(this);
		this.setIconImage(CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/RD_VPN.png"));
		
		Container contentPane = this.getContentPane();
		
		contentPane.setLayout(new GridBagLayout());
		
		// left panel fuer die tree
		
		dsg_root_tnode = new DefaultMutableTreeNode(new Scheme(this, 0, "."));
		dsg_wspservers_settings_tnode = new DefaultMutableTreeNode(new Scheme(this, 1, getResString("\u0011")));
		dsg_root_tnode.add(dsg_wspservers_settings_tnode);
		
		// GEO WspServers
		dsg_geo_wspservers_tnode = new DefaultMutableTreeNode(new Scheme(this, 52, getResString("\u03aa")));
		
		if (!DlgWspConf.bog_express && !DlgWspConf.bog_webterm)
			dsg_root_tnode.add(dsg_geo_wspservers_tnode);
	
		// Rollen
		dsg_roles_tnode = new DefaultMutableTreeNode(new Scheme(this, 18, getResString("\u0287")));
		dsg_root_tnode.add(dsg_roles_tnode);
	
		// Outgoing Connections
		dsg_outconns_tnode = new DefaultMutableTreeNode(new Scheme(this, 5, getResString("\u02e2")));
		
		// Outgoing Connections Childs
		dsg_icatrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 6, getResString("\u0317")));						// 0
		dsg_rdptrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 7, getResString("\u02e3")));						// 1
		dsg_vnctrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 8, getResString("\u02e4")));						// 2
		dsg_3270trgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 9, getResString("\u02e5")));						// 3
		dsg_5250trgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 10, getResString("\u02e6")));						// 4
		dsg_sshtrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 11, getResString("\u02e7")));						// 5
		dsg_telnettrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 12, getResString("\u02e8")));					// 6
		dsg_dashtrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 13, getResString("\u02e9")));						// 7
		dsg_webtermrdptrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 14, getResString("\u02ea")));			// 8
		dsg_othertrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 15, getResString("\u02f0")));					// 9
		
		if (!DlgWspConf.bog_netaccess) {
			dsg_root_tnode.add(dsg_outconns_tnode);
			
			if (DlgWspConf.bog_blue || DlgWspConf.bog_red) {
				dsg_outconns_tnode.add(dsg_icatrgts_tnode);
				dsg_outconns_tnode.add(dsg_rdptrgts_tnode);
				dsg_outconns_tnode.add(dsg_vnctrgts_tnode);
				dsg_outconns_tnode.add(dsg_3270trgts_tnode);
				dsg_outconns_tnode.add(dsg_5250trgts_tnode);
				dsg_outconns_tnode.add(dsg_sshtrgts_tnode);
				dsg_outconns_tnode.add(dsg_telnettrgts_tnode);
				dsg_outconns_tnode.add(dsg_dashtrgts_tnode);
				dsg_outconns_tnode.add(dsg_webtermrdptrgts_tnode);
				dsg_outconns_tnode.add(dsg_othertrgts_tnode);
			} else if (DlgWspConf.bog_green) {
				dsg_outconns_tnode.add(dsg_icatrgts_tnode);
				dsg_outconns_tnode.add(dsg_dashtrgts_tnode);
				dsg_outconns_tnode.add(dsg_othertrgts_tnode);
			} else if (DlgWspConf.bog_express) {
				dsg_outconns_tnode.add(dsg_rdptrgts_tnode);
				dsg_outconns_tnode.add(dsg_vnctrgts_tnode);
				dsg_outconns_tnode.add(dsg_sshtrgts_tnode);
				dsg_outconns_tnode.add(dsg_telnettrgts_tnode);				
				dsg_outconns_tnode.add(dsg_dashtrgts_tnode);
				dsg_outconns_tnode.add(dsg_othertrgts_tnode);				
			} else if (DlgWspConf.bog_webterm) {
				dsg_outconns_tnode.add(dsg_webtermrdptrgts_tnode);
				dsg_outconns_tnode.add(dsg_othertrgts_tnode);				
			}
		}
		
		if (!DlgWspConf.bog_express && !DlgWspConf.bog_webterm) {
			dsg_compchklst_tnode = new DefaultMutableTreeNode(new Scheme(this, 20, getResString("\u0200")));
			dsg_root_tnode.add(dsg_compchklst_tnode);
		}
		
		dsg_trgtfilters_tnode = new DefaultMutableTreeNode(new Scheme(this, 40, getResString("\u0159")));
		dsg_root_tnode.add(dsg_trgtfilters_tnode);
		
		// dsg_exts
		dsg_exts_tnode = new DefaultMutableTreeNode(new Scheme(this, 22, getResString("\u0201")));
		dsg_root_tnode.add(dsg_exts_tnode);
		
		// Extensions -> PPP-Transport Service
		if (!DlgWspConf.bog_express && !DlgWspConf.bog_webterm) {
			dsg_ext_pppt_tnode = new DefaultMutableTreeNode(new Scheme(this, 25, getResString("\u0314")));
			dsg_exts_tnode.add(dsg_ext_pppt_tnode);
			
			dsg_ext_sstp_tnode = new DefaultMutableTreeNode(new Scheme(this, 64, getResString("\u03ff")));
			dsg_exts_tnode.add(dsg_ext_sstp_tnode);
			
			dsg_ext_l2tpgws_tnode = new DefaultMutableTreeNode(new Scheme(this, 49, getResString("\u0360")));
			dsg_exts_tnode.add(dsg_ext_l2tpgws_tnode);
			
			// Extensions -> Protocol Plugin Service
			dsg_ext_protplugins_tnode = new DefaultMutableTreeNode(new Scheme(this, 46, getResString("\u0371")));
			dsg_exts_tnode.add(dsg_ext_protplugins_tnode);		
				
				
			dsg_ext_dynnats_tnode = new DefaultMutableTreeNode(new Scheme(this, 47, getResString("\u01d9")));
			dsg_ext_protplugins_tnode.add(dsg_ext_dynnats_tnode);
			
			dsg_ext_tcptuners_tnode = new DefaultMutableTreeNode(new Scheme(this, 60, getResString("\u03d0")));
			dsg_ext_protplugins_tnode.add(dsg_ext_tcptuners_tnode);
			
			dsg_ext_tcptuners2_tnode = new DefaultMutableTreeNode(new Scheme(this, 62, getResString("\u03f9")));
			dsg_ext_protplugins_tnode.add(dsg_ext_tcptuners2_tnode);
		}
			
		dsg_ext_rdphooks_tnode = new DefaultMutableTreeNode(new Scheme(this, 58, getResString("\u03cc")));
		
		// Sub Service Lst / Sub VS
		dsg_vs_servicelst_tnode = new DefaultMutableTreeNode(new Scheme(this, 54, getResString("\u03c0")));
	
		
		if (DlgWspConf.bog_blue) {
			dsg_ext_protplugins_tnode.add(dsg_ext_rdphooks_tnode);
			dsg_root_tnode.add(dsg_vs_servicelst_tnode);
		}
	
		// dsg_domains_tnode
		dsg_domains_tnode = new DefaultMutableTreeNode(new Scheme(this, 26, getResString("\u0222")));
		dsg_root_tnode.add(dsg_domains_tnode);	
	
	
		// LDAP settings with their domain and type lists
		dsg_ldap_tnode = new DefaultMutableTreeNode(new Scheme(this, 27, getResString("\u0223")));
		dsg_ldap_domains_tnode = new DefaultMutableTreeNode(new Scheme(this, 28, getResString("\u022b")));
		dsg_ldap_types_tnode = new DefaultMutableTreeNode(new Scheme(this, 31, getResString("\u022e")));
		
		// dsg_ker_domains_tnode
		dsg_ker_domains_tnode = new DefaultMutableTreeNode(new Scheme(this, 33, getResString("\u0224")));
	
		// dsg_ugrp_domains_tnode
		dsg_ugrp_domains_tnode = new DefaultMutableTreeNode(new Scheme(this, 36, getResString("\u0225")));
	
		// dsg_rad_domains_tnode
		dsg_rad_domains_tnode = new DefaultMutableTreeNode(new Scheme(this, 37, getResString("\u0226")));
	
		if (!DlgWspConf.bog_express) {
			dsg_domains_tnode.add(dsg_ldap_tnode);
			dsg_ldap_tnode.add(dsg_ldap_domains_tnode);
			dsg_ldap_tnode.add(dsg_ldap_types_tnode);
			dsg_domains_tnode.add(dsg_ker_domains_tnode);
		} else {
			dsg_domains_tnode.add(dsg_ugrp_domains_tnode);
		}
		
		dsg_domains_tnode.add(dsg_rad_domains_tnode);
		
		tree = new JTree(new DefaultTreeModel(this.dsg_root_tnode));
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(new TreenodeRenderer(this));
		tree.setRootVisible(true);
		
		tree.setRowHeight(18);
		
		// we want a scrollbar
		ds_scroll_pnl = new JScrollPane(tree);
		
		// the tree and the buttons below it share the left panel
		JPanel leftPnl = new JPanel(new GridBagLayout());
		
	    prntGbc.weightx = 1.0;
        prntGbc.weighty = 1.0; 
       
        prntGbc.fill = GridBagConstraints.BOTH;
        prntGbc.gridheight = GridBagConstraints.RELATIVE;
        prntGbc.gridwidth = GridBagConstraints.REMAINDER;

        prntGbc.insets.bottom = 5;
        leftPnl.add(ds_scroll_pnl, prntGbc);
        
        
        prntGbc.weightx = 1.0;
        prntGbc.weighty = 0.0; 
        
        prntGbc.fill = GridBagConstraints.HORIZONTAL;
        prntGbc.gridheight = 0;
        prntGbc.gridwidth = 1;
        prntGbc.insets.left = 4;
        prntGbc.insets.right = 2;
        prntGbc.insets.bottom = 4;
        leftPnl.add(btnAdd, prntGbc);
        
        prntGbc.insets.left = 2;
        prntGbc.insets.right = 2;
        leftPnl.add(btnRemove, prntGbc);
        
        prntGbc.weightx = 0.0;
        
        prntGbc.insets.left = 2;
        prntGbc.insets.right = 2;
        prntGbc.fill = GridBagConstraints.NONE;
        leftPnl.add(btnUp, prntGbc);
        
        prntGbc.insets.left = 2;
        prntGbc.insets.right = 4;
        prntGbc.gridwidth = GridBagConstraints.REMAINDER;
        leftPnl.add(btnDown, prntGbc);
        
		
		// the right panel switches between the pages with a card layout
		mainPnlCardLayout = new WSPCardLayout();
		mainPnl = new JPanel(mainPnlCardLayout);
		
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPnl, mainPnl);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(260);		
		splitPane.setDividerSize(8);
		
		//Provide minimum sizes for the two components in the split pane
		leftPnl.setMinimumSize(new Dimension(0, 0));
		mainPnl.setMinimumSize(new Dimension(0, 0));
		
		// the result is shown inside the splitPane
		prntGbc.weightx = 1.0;
        prntGbc.weighty = 1.0; 
        
        prntGbc.gridheight = GridBagConstraints.REMAINDER;
        prntGbc.gridwidth = GridBagConstraints.REMAINDER;
        prntGbc.insets = new Insets(10, 8, 8, 8);      
        
        prntGbc.fill = GridBagConstraints.BOTH;
		contentPane.add(splitPane, prntGbc);
		
		// we add all pages to the mainPnl
		addAllPages();
			
		
		btnAdd.addActionListener(this);
		btnRemove.addActionListener(this);
		btnUp.addActionListener(this);
		btnDown.addActionListener(this);
		
		// we register our listener
		this.makeMenu(contentPane);
		tree.addTreeSelectionListener(this);
		tree.addTreeWillExpandListener(this);
		tree.addKeyListener(this);
		tree.addMouseListener(this);
	}
	
	private void cacheImages() {
		Image ds_img = null;
		
		ds_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/cross.png");
		if (ds_img != null) {
			this.dsc_img_cross = new JLabel(new ImageIcon(ds_img));
		} else {
			this.dsc_img_cross = new JLabel("X");
		}
		
		ds_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/srightarrow.png");
		if (ds_img != null) {
			this.dsc_img_rightarrow = new JLabel(new ImageIcon(ds_img));
		} else {
			this.dsc_img_rightarrow = new JLabel(">");
		}
		
		ds_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/pass.png");
		this.dsc_img_allow = new JLabel(this.getResString("\u015a"));
		if (null != ds_img)
			this.dsc_img_allow.setIcon(new ImageIcon(ds_img));
		
		this.dsc_img_deny = new JLabel(this.getResString("\u015b"));
		ds_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/drop.png");
		if (null != ds_img)
			this.dsc_img_deny.setIcon(new ImageIcon(ds_img));
	}
	
}
