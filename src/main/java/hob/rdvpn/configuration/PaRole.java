package hob.rdvpn.configuration;

import hob.hlc.HlSet;
import hob.hlc.util.JDlgBrwTree;
import hob.hlc.util.LDAPext;
import hob.hlc.utilc.Pair;
import hob.rdvpn.configuration.extreme.portlet;
import hob.rdvpn.configuration.extreme.roles.member;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.PNode;
import hob.tools.ProveException;
import hob.tools.Spacer;
import hob.tools.Startup;
import hob.tools.logging.Log;
import hob.tools.swing.HCheckListBoxEx;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.NameNotFoundException;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Editor panel for one role node of the configuration tree. It copies an SchRole into the Swing
 * widgets with onCarry(true) and back with onCarry(false). bog_listenersenabled keeps programmatic
 * widget updates from being taken as user edits.
 */
public class PaRole extends JTabbedPane implements PaListener, ItemListener, KeyListener, ChangeListener, ListSelectionListener
{
	private ResourceBundle dsg_res;
	
	private DefaultMutableTreeNode dsg_role_tnode;
	private SchRole 			dsg_data;
	protected DlgWspConf 		dsg_wspconf;
	
	protected ArrayList<Pair>   dsg_lst_all_portlets;
	
	private int 			img_lastselindex_requirements = 0;
	private int 			img_lastselindex_privileges = 0;
	private boolean 		bog_listenersenabled = true;
	private boolean 		bog_name_mod = false;
	protected MandatoryTextField	dsg_mtf_name;
	protected JTabbedPane 			dsg_tab_roledata;
	JTabbedPane 			dsg_tab_requirements;
	protected JComboBox     dsg_cb_compchk; 
	private MandatoryTextField	dsg_mtf_priority;
	private JCheckBox 			dsg_ck_high_entropy;
	private JCheckBox 			dsg_ck_client_cert_req;
	ArrayList<DefaultMutableTreeNode> dsgr_conns_ldapdom_tnodes;
	JTabbedPane 			dsg_tab_domains_members;
	JTabbedPane 			dsg_tab_privileges;
	private JTextField 			dsg_tf_pgafterlogin;
	private MandatoryTextField	dsg_mtf_maxidletime;
	private MandatoryTextField	dsg_mtf_maxrelogintime;
	private JCheckBox 			dsg_ck_browser_caching;
	private JCheckBox 			dsg_ck_login_cookie;
	private JCheckBox			dsg_ck_allow_wsg_input;
	private WSPTbl 				dsg_wsptbl_portlets;
	protected HCheckListBoxEx 	dsg_cklst_serverlists;
	protected JLabel 			dsg_lbl_targetfilter;
	protected JComboBox 		dsg_cb_targetfilter;
	protected JCheckBox 		dsg_ck_rdvpn_bookmarks;
	protected JCheckBox 		dsg_ck_wsg_bookmarks;
	protected JCheckBox 		dsg_ck_wfa_bookmarks;
	protected JCheckBox 		dsg_ck_wfa_create_share;
	protected JCheckBox 		dsg_ck_session_bookmarks;
	protected JCheckBox 		dsg_ck_dod_cfg;
	protected JCheckBox 		dsg_ck_other_settings;
	
	/**
	 * If the resource bundle is missing, the error is only logged and dsg_res stays null, so every
	 * later getResString call runs with a null bundle. The portlets are read before the components
	 * are built because the portlets table resolves display names from that list.
	 */
	public PaRole(DlgWspConf ds_wspconf)
	{
		try
		{	
			dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		}
		catch (MissingResourceException ds_e)
		{
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}
		
		dsg_wspconf = ds_wspconf;
		
        // read the portlets configurations from the .properties files
        dsg_lst_all_portlets = this.m_read_portlets();
        
        // Builds every tab. This must run after dsg_wspconf is set, because several builders pass
        // it on to helpers.
        this.m_on_add_comps();
	};
	
	
	
	/**
	 * Binds the panel to a role tree node and rebuilds the parts that depend on the current
	 * configuration: LDAP domain tabs, compliance names and target filters. Listeners are off
	 * meanwhile, so rebuilding tabs and combos neither marks the dialog dirty nor runs tab
	 * validation. Call this before onCarry(true).
	 */
	public void setData(DefaultMutableTreeNode ds_tnode)
	{
		bog_listenersenabled = false;
		dsg_role_tnode = ds_tnode;
		dsg_data = (SchRole) ds_tnode.getUserObject();
		// Remembers the name as it was when the node was bound, so a rename can be detected
		// against it.
		dsg_data.strg_lastsavedname = dsg_data.name;
		// The name is reset to unchanged here; only keyReleased on the name field sets it again,
		// and a set flag makes SAVE re-sort the node.
		bog_name_mod = false;
		
		// prepare the server tabs: one tab per LDAP domain and a proper number of tables (per the LDAP domain) with all members for each role
		this.m_update_connections_ldapdomains_members_tabs();
		
		m_update_compchk_cbox();
		m_update_targetfilter_cbox();
		
		bog_listenersenabled = true;
	};//end public void setData(DefaultMutableTreeNode ds_tnode)
	
	
	
	/**
	 * true copies the role into the widgets (LOAD); false copies the widgets into the role (SAVE).
	 * SAVE parses the numeric fields with Integer.parseInt, so it expects prove() to have passed
	 * first. Otherwise a NumberFormatException escapes.
	 */
	public void onCarry(boolean bo_load)
	{
		if (bo_load)
		{
			//------ LOAD
			bog_listenersenabled = false;

			// >> role data tab
			dsg_mtf_name.setText(dsg_data.name);
			// Moves the caret to the start, so a long name shows its beginning.
			dsg_mtf_name.moveCaretPosition(0);
			
				// >> requirements tab
			// first, store the current clients
			ArrayList<member> ds_clone_members = new ArrayList<member>();
			// The members are copied into a scratch list, because the loop below removes each
			// member once a domain claims it. The role's own list is left untouched.
			for (int im_a=0; im_a<dsg_data.dsg_role.members.size(); im_a++)
			{
				member ds_mem = dsg_data.dsg_role.members.get(im_a);
				member ds_tmp_mem = new member(ds_mem.getType(), ds_mem.getDN());
				ds_clone_members.add(ds_tmp_mem);
			};//for (int im_a=0; im_a<dsg_data.dsg_role.members.size(); im_a++)
				
			// Compliance profiles
			if (! DlgWspConf.bog_express && ! DlgWspConf.bog_webterm)
			{
				String str_cname = dsg_data.dsg_role.compliance_check;
				if ((str_cname == null) || str_cname.isEmpty())
				{
					// The sentinel entry from m_update_compchk_cbox stands for an empty or null
					// compliance_check. SAVE maps it back to "".
					dsg_cb_compchk.setSelectedItem( getResString("\u02A5") );
				}
				else
				{
					// If the name is not among the combo items, a non-editable JComboBox keeps its
					// previous selection.
					dsg_cb_compchk.setSelectedItem(dsg_data.dsg_role.compliance_check);
				};//end if ((str_cname == null) || str_cname.isEmpty())
			};//end if (! DlgWspConf.bog_express && ! DlgWspConf.bog_webterm)
				
			dsg_mtf_priority.setText(Integer.toString(dsg_data.dsg_role.priority));
			// high_entropy is kept as a string; only "YES", in any case, checks the box.
			dsg_ck_high_entropy.setSelected("YES".equalsIgnoreCase(dsg_data.dsg_role.high_entropy));
			dsg_ck_client_cert_req.setSelected(dsg_data.dsg_role.certificate_required);
			
			// Active Directories & LDAP directories
			// second, fill a vector with all the ordered LDAP connections/servers tree nodes
			Vector<DefaultMutableTreeNode> ds_vec_ordered_conns_ldapdom_tnodes = this.m_order_conns_ldapdom_tnodes();
			
			// third, fill the tables, following the order
			for (int im_i=0; im_i<ds_vec_ordered_conns_ldapdom_tnodes.size(); im_i++)
			{
				// get the current LDAP domain
				DefaultMutableTreeNode ds_ldapdom_tnode = ds_vec_ordered_conns_ldapdom_tnodes.elementAt(im_i);
				SchLDAPrealm ds_ldaprealm_sch = (SchLDAPrealm)ds_ldapdom_tnode.getUserObject();
				
				// fourth, create a vector with all the members (strings) belonging to this LDAP domain
				Vector<WSPTblContent> ds_vec_mems = new Vector<WSPTblContent>();
				// The loop runs backwards because matched members are removed from
				// ds_clone_members during the loop. Going forward would skip the element after
				// each removal. remove(Object) drops the first equal element.
				for (int im_z=ds_clone_members.size()-1; im_z>=0; im_z--)
				{					
					// get the current member
					member ds_member = ds_clone_members.get(im_z);
					
					// test if the member pertain to the current LDAP domain
					if (dsg_wspconf.m_does_member_pertain_to_ldapdom(ds_member, ds_ldapdom_tnode)) 
					{
						// add the members information (the string and the type) in the table
						WSPTblContent ds_memberinfo = new WSPTblContent (ds_member.getDN(), ds_member.getType());
						ds_vec_mems.addElement(ds_memberinfo);
						
						// remove the member (so do not have to process it again)
						ds_clone_members.remove(ds_member);
					};//end if (dsg_wspconf.m_does_member_pertain_to_ldapdom(ds_member, ds_ldapdom_tnode))
				};//end for (int im_z=ds_clone_members.size()-1; im_z>=0; im_z--)
				
				// add the unique members to the corresponding table (per LDAP domain)
				for (int im_p=0; im_p<dsg_tab_domains_members.getTabCount(); im_p++)
				{
					// Tables are found by matching tab titles to the domain name. Two domains with
					// the same name would both fill the first matching tab.
					String str_title = dsg_tab_domains_members.getTitleAt(im_p);
					
					if (ds_ldaprealm_sch.name.equals(str_title))
					{
						WSPTbl ds_wsptbl_mems = (WSPTbl)dsg_tab_domains_members.getComponentAt(im_p);
						
						if (ds_wsptbl_mems != null) ds_wsptbl_mems.onCarry(true, ds_vec_mems);
						
						break;
					};//end if (ds_ldaprealm_sch.name.equals(str_title))
				};//for (int im_p=0; im_p<dsg_tab_domains_members.getTabCount(); im_p++)
			};//end for (int im_i=0; im_i<ds_vec_ordered_conns_ldapdom_tnodes.size(); im_i++)
			
				
			// >> privileges tab
			dsg_tf_pgafterlogin.setText(dsg_data.dsg_role.site_after_auth);
			// The role stores seconds and the field shows whole minutes, so any remainder is cut
			// off. For example, 900 s shows as 15, and 930 s also shows as 15 and saves back as
			// 900.
			dsg_mtf_maxidletime.setText(Integer.toString(dsg_data.dsg_role.session_time_limits.idle_period / 60));
			dsg_mtf_maxrelogintime.setText(Integer.toString(dsg_data.dsg_role.session_time_limits.maximal_period / 60));
			dsg_ck_browser_caching.setSelected(dsg_data.dsg_role.allow_browser_caching);
			dsg_ck_login_cookie.setSelected(dsg_data.dsg_role.login_cookie);
			dsg_ck_allow_wsg_input.setSelected("YES".equalsIgnoreCase(dsg_data.dsg_role.allow_wsg_input));
			
				// portlets tab
			Vector<WSPTblContent> ds_vec_portlets = new Vector<WSPTblContent>();
			for (int im_i=0; im_i<dsg_data.dsg_role.portlets.size(); im_i++)
			{
				portlet ds_portlet = dsg_data.dsg_role.portlets.get(im_i);
				
				// Portlets whose name is not in the properties section for this edition come back
				// as "". They are left out of the table, so the next SAVE drops them from the
				// role.
				String str_portlet_dispname = this.m_get_portlet_dispname(ds_portlet.getName());
				
				// test if the portlet is initally displayed in the properties file
				if (str_portlet_dispname.length() > 0)
				{
					// create WSPTblContent with the portlet information
					WSPTblContent ds_portletinfo = new WSPTblContent(str_portlet_dispname, ds_portlet.isOpen() ? "Opened" : "Closed");
					ds_vec_portlets.addElement(ds_portletinfo);
				};//end if (str_portlet_dispname.length() > 0)
			};//end for (int im_i=0; im_i<dsg_data.dsg_role.portlets.size(); im_i++)
			dsg_wsptbl_portlets.onCarry(true, ds_vec_portlets);
			
				// server lists tab - fill the server lists where the user is allowed to choose multiple server lists 
			Vector<String> ds_selcontent = new Vector<String>(dsg_data.dsg_role.server_lists);
			Helper.fillHCheckList(dsg_cklst_serverlists, dsg_wspconf.m_get_all_srvlst_names(0), ds_selcontent, SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst);
			// The extra entry is added after the fill, so it sits at the end. It is added only
			// when that server list name exists.
			if (dsg_wspconf.m_get_iws_hobext_srvlst_name() != null) dsg_cklst_serverlists.addHCheckBox(true, null, dsg_wspconf.m_get_iws_hobext_srvlst_name(), null, null, false, true);
			
				// target filter tab - configuration change targets
			if (dsg_data.dsg_role.target_filters.size() > 0 && !dsg_data.dsg_role.target_filters.get(0).equals(""))
				dsg_cb_targetfilter.setSelectedItem(dsg_data.dsg_role.target_filters.get(0));
			
			dsg_ck_rdvpn_bookmarks.setSelected(dsg_data.dsg_role.allow_configuration.rdvpn_bookmarks);
			dsg_ck_wsg_bookmarks.setSelected(dsg_data.dsg_role.allow_configuration.wsg_bookmarks);
			dsg_ck_wfa_bookmarks.setSelected(dsg_data.dsg_role.allow_configuration.wfa_bookmarks);
			dsg_ck_wfa_create_share.setSelected(dsg_data.dsg_role.allow_configuration.wfa_create_share);
			dsg_ck_session_bookmarks.setSelected(dsg_data.dsg_role.allow_configuration.session_bookmarks);
			dsg_ck_dod_cfg.setSelected(dsg_data.dsg_role.allow_configuration.desktop_on_demand);
			dsg_ck_other_settings.setSelected(dsg_data.dsg_role.allow_configuration.others);


			// set the last selected indices to the first ones ...
			img_lastselindex_requirements = 0;
			img_lastselindex_privileges   = 0;
			dsg_tab_roledata.setSelectedIndex(0);
			dsg_tab_requirements.setSelectedIndex(0);
			
			bog_listenersenabled = true;
		}
		else
		{
			//------ SAVE
			
			// >> role data tab
			dsg_data.name = dsg_mtf_name.getText();
			
				// >> Requirements tab
			// Compliance profiles
			if (! DlgWspConf.bog_express && ! DlgWspConf.bog_webterm)
			{
				// getSelectedItem is expected to be non-null here; the combo always holds at least
				// the sentinel item.
				String str_complchk = (String) dsg_cb_compchk.getSelectedItem();
				if (str_complchk.equals( getResString("\u02A5") ))
				{
					dsg_data.dsg_role.compliance_check = "";
				}
				else
				{
					dsg_data.dsg_role.compliance_check = str_complchk;
				};
			};//end if (! DlgWspConf.bog_express && ! DlgWspConf.bog_webterm)
			// The priority text was checked earlier by m_prove_tab_requirements(0) to be in the
			// range 1..100.
			dsg_data.dsg_role.priority = Integer.parseInt(dsg_mtf_priority.getText());
			dsg_data.dsg_role.high_entropy = (dsg_ck_high_entropy.isSelected()) ? "YES" : "NO";
			dsg_data.dsg_role.certificate_required = dsg_ck_client_cert_req.isSelected();
			
				// Active Directories
			dsg_data.dsg_role.members.clear();
					
			for (int im_i=0; im_i<dsg_tab_domains_members.getTabCount(); im_i++)
			{
						//get the LDAP tables
						WSPTbl ds_wsptbl_mems = (WSPTbl)dsg_tab_domains_members.getComponentAt(im_i);
						
						//get the members
						if (ds_wsptbl_mems != null)
						{
							Vector<WSPTblContent> ds_vec_members = new Vector<WSPTblContent>();
							ds_wsptbl_mems.onCarry(false, ds_vec_members);
							
							for (int im_x=0; im_x<ds_vec_members.size(); im_x++)
							{
								//transform the WSPTblContent object in the corresponding member object
								WSPTblContent ds_memberinfo = ds_vec_members.elementAt(im_x);
								// The constructor takes the type first and the DN second, the
								// reverse of the table columns (colContent1 = DN, colContent2 =
								// type).
								member ds_member = new member(ds_memberinfo.colContent2, ds_memberinfo.colContent1);
								
								//store the User, Group or OU string to the members vector
								dsg_data.dsg_role.members.add(ds_member);
							};//end for (int im_x=0; im_x<ds_vec_members.size(); im_x++)
						};//end if (ds_wsptbl_mems != null)
			};//end for (int im_i=0; im_i<dsg_tab_domains_members.getTabCount(); im_i++)
			
			
				// >> Privileges tab
			dsg_data.dsg_role.site_after_auth = dsg_tf_pgafterlogin.getText();
			// Minutes back to seconds. At the allowed maximum, 65535 min gives 3,932,100 s, which
			// fits in an int.
			dsg_data.dsg_role.session_time_limits.idle_period    = Integer.parseInt(dsg_mtf_maxidletime.getText()) * 60;
			dsg_data.dsg_role.session_time_limits.maximal_period = Integer.parseInt(dsg_mtf_maxrelogintime.getText()) * 60;
			dsg_data.dsg_role.allow_browser_caching = dsg_ck_browser_caching.isSelected();
			dsg_data.dsg_role.allow_wsg_input = dsg_ck_allow_wsg_input.isSelected() ? "YES" : "NO";
			dsg_data.dsg_role.login_cookie = dsg_ck_login_cookie.isSelected();

			
				// portlets tab
			dsg_data.dsg_role.portlets.clear();
			Vector<WSPTblContent> ds_vec_portlets = new Vector<WSPTblContent>();
			dsg_wsptbl_portlets.onCarry(false, ds_vec_portlets);
			for (int im_i=0; im_i<ds_vec_portlets.size(); im_i++)
			{
				WSPTblContent ds_portletinfo = ds_vec_portlets.elementAt(im_i);
				
				// The display name is mapped back to the internal name. The first pair with that
				// display name wins, and an unknown display name yields "".
				portlet ds_portlet = new portlet( this.m_get_portlet_name(ds_portletinfo.colContent1), ("Opened".equals(ds_portletinfo.colContent2)) );
				
				dsg_data.dsg_role.portlets.add(ds_portlet);
			};//for (int im_i=0; im_i<ds_vec_portlets.size(); im_i++)

				// server lists tab - fill the server lists where the user is allowed to choose multiple server lists
			@SuppressWarnings("unchecked")
			Vector<String> ds_vec_selcontent = (Vector<String>)dsg_cklst_serverlists.getSelectedCheckBoxes();
			dsg_data.dsg_role.server_lists = new ArrayList<String>(ds_vec_selcontent);
			
				// target filter tab - configuration change targets
			dsg_data.dsg_role.target_filters.clear();
			// Selecting the sentinel item saves an empty target_filters list; any other choice
			// saves exactly one entry.
			if (! ((String)dsg_cb_targetfilter.getSelectedItem()).equals(getResString("\u0157")))
				dsg_data.dsg_role.target_filters.add((String)dsg_cb_targetfilter.getSelectedItem());
			
			dsg_data.dsg_role.allow_configuration.rdvpn_bookmarks = dsg_ck_rdvpn_bookmarks.isSelected();
			dsg_data.dsg_role.allow_configuration.wsg_bookmarks = dsg_ck_wsg_bookmarks.isSelected();
			dsg_data.dsg_role.allow_configuration.wfa_bookmarks = dsg_ck_wfa_bookmarks.isSelected();
			dsg_data.dsg_role.allow_configuration.wfa_create_share = dsg_ck_wfa_create_share.isSelected();
			dsg_data.dsg_role.allow_configuration.session_bookmarks = dsg_ck_session_bookmarks.isSelected();
			dsg_data.dsg_role.allow_configuration.desktop_on_demand = dsg_ck_dod_cfg.isSelected();
			dsg_data.dsg_role.allow_configuration.others = dsg_ck_other_settings.isSelected();
						
			// sort if name was modified
			if (bog_name_mod)
			{
				dsg_wspconf.m_sort_tnode(dsg_role_tnode);
				bog_name_mod = false;
			};
		};
	};//end public void onCarry(boolean bo_load)
	
	
	public boolean prove()
	{
		// Checks run in order and stop at the first failure. Each failing check shows its message
		// and switches to its tab, so only one error dialog appears. The server lists step always
		// passes but can rewrite the checklist.
		if ( this.m_prove() && this.m_prove_tab_requirements( 0 ) && this.m_prove_tab_requirements( 1 ) 
				&& this.m_prove_tab_privileges( 0 ) && this.m_prove_tab_privileges_srvlsts())
		{
			return true;
		}
		else return false;
	}//end public boolean prove()
	
	
	
	/**
	 * Refreshes enablement only for the sub-panel that is visible. Index 1 under requirements is
	 * the members tab, which does not exist in the express edition.
	 */
	public void onGreyComps()
	{
		// role data tab
		int im_index = dsg_tab_roledata.getSelectedIndex();
		
		if (im_index == 0 )
		{
			// case: requirements tab
			im_index = dsg_tab_requirements.getSelectedIndex();
			
			// case: controlled domain tab
			if (im_index == 1 && !DlgWspConf.bog_express)
			{
				WSPTbl ds_wsptbl_mems = (WSPTbl)dsg_tab_domains_members.getSelectedComponent();
				
				if (ds_wsptbl_mems != null) ds_wsptbl_mems.onGreyComps();
			};//end if (im_index == 1)
		}
		else if (im_index == 1)
		{
			// case: privileges tab
			im_index = dsg_tab_privileges.getSelectedIndex();
			
			// case: portlets tab
			if (im_index == 1) dsg_wsptbl_portlets.onGreyComps();
		};//end if (im_index == 0 )
	};//end public void onGreyComps()
	
	
	public void setDirty(boolean bog_dirty)
	{
		dsg_wspconf.setDirty(bog_dirty);
	};//end public void setDirty(boolean bog_dirty)
	
	
	/**
	 * No column content is supplied for any table type, so each table falls back on its own
	 * handling.
	 */
	public Object[] onWSPTblGetColCont(Object ds_info, int im_typ)
	{
		return null;
	};//end public Object[] onWSPTblGetColCont(Object ds_info, int im_typ)
	
	
	/**
	 * im_typ 1 is the portlets table; 20 and above are the LDAP member tables, one per domain tab
	 * (20 + tab index). It returns true only if the table content changed.
	 */
	public boolean onWSPTblAddEdit(JTable ds_tbl, boolean bo_add, int im_typ, Object[] dsr_params) 
	{
		if (im_typ == 1)
		{//portlets table
			DlgAddPortlet ds_dlg = new DlgAddPortlet(dsg_wspconf, ds_tbl, bo_add);

			AHM.centerComponent(ds_dlg);
			ds_dlg.setVisible(true);

			if(ds_dlg.bog_data_added_changed)
			{
				this.setDirty(true);
				return true;
			};
		}
		else if (im_typ >= 20)
		{	
			// In satellite mode with no shared parameters, null is passed to the browse dialog.
			Hashtable<String,Object> ds_htbl_dlgbrwstreeparams = null;
			
			//ldap members tables
			try
			{
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				// get current member
				int im_row = ds_tbl.getSelectedRow();
				DefaultTableModel ds_dtm = (DefaultTableModel) ds_tbl.getModel();
				
				// The shared parameter table is used as it is when present; a new one is built
				// only when it is missing and not in satellite mode.
				ds_htbl_dlgbrwstreeparams = this.dsg_wspconf.dlgBrwsTreeParams;
				if(ds_htbl_dlgbrwstreeparams == null && !this.dsg_wspconf.bSatellite)
				{	ds_htbl_dlgbrwstreeparams = new Hashtable<String,Object>(5);
					ds_htbl_dlgbrwstreeparams.put("isportad", "by_portad");
				};//end if
				
				// prepare the command node ("commands" for the dialog JDlgBrwTree)
				PNode ds_cmd_node = this.m_create_commands(bo_add, im_row, ds_dtm);
				
				// create HlSet from the current record of the Active Directory
				HlSet ds_hlset = m_create_hlset();
				// Returning here still runs the finally block, so the wait cursor is restored. The
				// user has already been told about the failed connection.
				if (ds_hlset == null) return false;
				
				// create the dialog and show it
				JDlgBrwTree ds_brws_dlg = new JDlgBrwTree (AHM.getNearestFrame(PaRole.this), ds_hlset, ds_cmd_node, 
						ds_htbl_dlgbrwstreeparams, false, new int[]{-1},
						JDlgBrwTree.iCM_VPN, this.dsg_wspconf.dsc_ea);
				
				ds_brws_dlg.setTitle(CHM.getResourceString(dsg_res, "\u029A"));
				ds_brws_dlg.setModal(true);
				ds_brws_dlg.setVisible(true);

				// The browse dialog runs modal, so by this point it has written its selections as
				// child nodes "0", "1", … into ds_cmd_node.
				boolean bo_mem_added = false;
				String  str_members_in_use = "";

				// add to the table the member information (DN and Type)
				for (int im_n=0; im_n<ds_cmd_node.getNodeCount(); im_n++)
				{	
					PNode ds_ret_node = ds_cmd_node.getNode( Integer.toString(im_n) );
					String str_typ = ds_ret_node.readString( "ctype", "" );
					String str_dn = ds_ret_node.readString( "dn", "" );
					
					// Strips a trailing "..." and the comma before it. For example,
					// "ou=a,dc=x,..." becomes "ou=a,dc=x".
					String DDN = "...";
					if (str_dn.endsWith(DDN))
					{
						str_dn = str_dn.substring(0, (str_dn.length() - DDN.length()));
						if (str_dn.endsWith(",")) str_dn = str_dn.substring(0, (str_dn.length() -1) );
					};//end if (str_dn.endsWith(DDN))
								
					// the type is 'u' for the user, 'g' for group or anything else for organizational unit (OU)
					if (str_typ.equals("u"))
					{
						str_typ = "user";
					}
					else if (str_typ.equals("g"))
					{
						str_typ = "group";
					}
					else
					{
						str_typ = "ou";
					};//end if (str_typ.equals("u"))
					
					// case: test if the member was not already added in the table
					boolean bo_already_added = false;
					
					// The duplicate check compares the DN exactly, including case. When editing,
					// the row being edited is excluded, so re-picking its own DN is not reported
					// as a duplicate.
					for (int im_i=0; im_i<ds_tbl.getRowCount(); im_i++)
					{
						WSPTblContent ds_meminfo = (WSPTblContent) ds_dtm.getValueAt(im_i, 0);
						
						if (ds_meminfo != null && ds_meminfo.colContent1.equals(str_dn) && (bo_add || im_i != ds_tbl.getSelectedRow()) ) 
						{
							// Every rejected DN is collected, so a single warning lists them all
							// after the loop.
							str_members_in_use += ("    " + str_dn + "\n"); 
							bo_already_added = true;
							break;
						};//end if (ds_meminfo.colContent1.equals(str_dn) && (bo_add || im_i != ds_tbl.getSelectedRow()))
					};//end for (int im_i=0; im_i<ds_tbl.getRowCount(); im_i++)
				
					// case2: add the user, group or OU to the table
					if (! bo_already_added)
					{
						// When editing with several selections returned, each non-duplicate
						// overwrites the same row, so the last one wins. If no row is selected,
						// editing falls back to appending.
						if (! bo_add && im_row != -1)
						{
							WSPTblContent ds_meminfo = (WSPTblContent) ds_dtm.getValueAt(im_row, 0);
							ds_meminfo.colContent1 = str_dn;
							ds_meminfo.colContent2 = str_typ;
							
							ds_dtm.setValueAt(ds_meminfo, im_row, 0);
							// Column 1 holds a copy of the type so it shows as text; column 0
							// holds the content object that SAVE reads.
							ds_dtm.setValueAt(ds_meminfo.colContent2, im_row, 1);
						}
						else
						{
							WSPTblContent ds_meminfo = new WSPTblContent(str_dn, str_typ);
							
							ds_dtm.addRow( new Object[] {ds_meminfo, ds_meminfo.colContent2} );
						};//end if (! bo_add && im_row != -1)
						
						// remember that a member was added or changed
						bo_mem_added = true;
					};//end if (! bo_already_added)
				};//end for (int im_n=0; im_n<ds_cmd_node.getNodeCount(); im_n++)
				
				// Notify the user about the members that cannot be added, if there are any
				if (! str_members_in_use.isEmpty())
				{
					String str_msg = CHM.msgFormat (getResString("\u010F"), new String[] {str_members_in_use});
					JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.WARNING_MESSAGE);
				};//end if (!str_members_in_use.isEmpty())

				// if we have changes, set the dirty bool to true
				if (bo_mem_added) 
				{
					this.setDirty(true);
					return true;
				};//end if (bo_mem_added)
			}
			catch (Throwable ds_e)
			{
				Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, "", null, ds_e);
			}
			finally
			{
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			};//end try

		}//end if im_typ >= 20

		return false;
	}//end public boolean onWSPTblAddEdit(JTable ds_tbl, boolean bo_add, int im_typ, Object[] dsr_params)
	
	
	public boolean onWSPTblBrowse(JTable ds_tbl, int im_typ, Object[] dsr_params)
	{
		return false;
	};//end public boolean onWSPTblBrowse(JTable ds_tbl, int im_typ, Object[] dsr_params)
	
	/**
	 * Deleting is always allowed; the table takes care of the removal itself.
	 */
	public boolean onWSPTblDelete(int im_typ, Object[] dsr_params)
	{
		return true;
	};//end public boolean onWSPTblDelete(int im_typ, Object[] dsr_params)
	
	// ----------------------------------
	// LISTENERS
	public void keyPressed(KeyEvent keyEvent) {}
	public void keyTyped(KeyEvent keyEvent) {}
	
	public void keyReleased(KeyEvent ds_ke)
	{
		// This also marks the dialog dirty for any key release in a registered field, including
		// navigation keys.
		if (! bog_listenersenabled) return;
		
		// Role name
		if (ds_ke.getSource() == dsg_mtf_name.dsg_tf_mandatory)
		{
			// The tree label follows the name field while typing, before any save; the node is
			// re-sorted later during SAVE.
			dsg_wspconf.updateSelNode( dsg_mtf_name.getText() );
			bog_name_mod = true;
		};
		
		this.setDirty(true);
	};//end public void keyReleased(KeyEvent ds_ke)


	public void itemStateChanged(ItemEvent ds_ie)
	{
		if (! bog_listenersenabled) return;
		
		this.onGreyComps();
		this.setDirty(true);
	};//end public void itemStateChanged(ItemEvent ds_ie)


	/**
	 * setSelectedIndex inside this handler fires stateChanged again. Listeners are turned off for
	 * the whole method so that the fallback to the previous tab does not validate again or loop.
	 * Every path must reach the final re-enable line.
	 */
	public void stateChanged(ChangeEvent ds_ce)
	{
		if (! bog_listenersenabled) return;
		
		bog_listenersenabled = false;
		Object ds_src = ds_ce.getSource();
		
		// case A: TOP LEVEL TABS: Requirements, Privileges
		if (ds_src == dsg_tab_roledata)
		{
			if ( dsg_tab_roledata.getSelectedIndex() == 0)
			{
				// When the user switches to requirements, the privileges sub-tab that was last in
				// use is validated. On failure the view jumps back to it.
				if (! m_prove_tab_privileges( img_lastselindex_privileges ))
				{
					dsg_tab_roledata.setSelectedIndex(1);
					dsg_tab_privileges.setSelectedIndex(img_lastselindex_privileges);
				}
				else
				{
					// set the last selected index
					img_lastselindex_requirements = dsg_tab_requirements.getSelectedIndex();
					
					this.onGreyComps();
				};//end if (m_prove_tab_privileges( img_lastselindex_privileges ))
			}
			else if (dsg_tab_roledata.getSelectedIndex() == 1)
			{
				if ( ! m_prove_tab_requirements( img_lastselindex_requirements ))
				{
					dsg_tab_roledata.setSelectedIndex(0);
					dsg_tab_requirements.setSelectedIndex(img_lastselindex_requirements);
				}
				else
				{
					// set the last selected index
					img_lastselindex_privileges = dsg_tab_privileges.getSelectedIndex();
					
					this.onGreyComps();
				};//end if (m_prove_tab_requirements( img_lastselindex_requirements ))
			};//end if ( dsg_tab_roledata.getSelectedIndex() == 1)
		}
		
		// Case B: SECOND LEVEL TAB: Requirements
		else if (ds_src == dsg_tab_requirements)
		{	
			// Only a real sub-tab change is checked; re-selecting the same index does nothing.
			if ( dsg_tab_requirements.getSelectedIndex() != img_lastselindex_requirements )
			{
				if (! m_prove_tab_requirements( img_lastselindex_requirements ))
				{
					dsg_tab_roledata.setSelectedIndex(0);
					dsg_tab_requirements.setSelectedIndex(img_lastselindex_requirements);
				}
				else
				{
					// set the last selected index
					img_lastselindex_requirements = dsg_tab_requirements.getSelectedIndex();
					
					this.onGreyComps();
				};//end if (m_prove_tab_requirements( img_lastselindex_requirements ))
			};//end if ( dsg_tab_requirements.getSelectedIndex() != img_lastselindex_requirements )
		}
		
		// Case C: SECOND LEVEL TABS: Privileges
		else if (ds_src == dsg_tab_privileges)
		{	
			if ( dsg_tab_privileges.getSelectedIndex() != img_lastselindex_privileges )
			{
				if (! m_prove_tab_privileges( img_lastselindex_privileges ))
				{
					dsg_tab_roledata.setSelectedIndex(1);
					dsg_tab_privileges.setSelectedIndex(img_lastselindex_privileges);
				}
				else
				{
					// set the last selected index
					img_lastselindex_privileges = dsg_tab_privileges.getSelectedIndex();
					
					this.onGreyComps();
				};//end if (m_prove_tab_privileges( img_lastselindex_privileges ))
			};//end if ( dsg_tab_privileges.getSelectedIndex() != img_lastselindex_privileges )
		}
		
		// Case D: LDAP domain member tabs
		else if (ds_src == dsg_tab_domains_members)
		{
			this.onGreyComps();
		}; //end if (ds_src == dsg_tab_roledata)

		bog_listenersenabled = true;
	};//end public void stateChanged(ChangeEvent ds_ce)


	public void valueChanged(ListSelectionEvent ds_lse)
	{
		if (! bog_listenersenabled) return;
		
		if (! ds_lse.getValueIsAdjusting()) 
		{
			// test if this is an unselect event
			if (ds_lse.getLastIndex() == -2)
			{
				this.setDirty(true);
			};//end if (ds_lse.getLastIndex() == -2)					
		};//end if (! ds_lse.getValueIsAdjusting())
	};//end public void valueChanged(ListSelectionEvent ds_lse)
	

	// VALIDATION Functions
	/**
	 * PaRole validation
	 */
	public boolean m_prove()
	{
		try
		{
			// The name must be 1 to 256 characters, the same limit registered on the field's input
			// handler.
			JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);
			
			// test if the name of the role is unique
			if (Helper.isNameDuplicateInNode(dsg_mtf_name.getText(), (DefaultMutableTreeNode) dsg_role_tnode.getParent()))
				throw new ProveException(  CHM.msgFormat( getResString("\u0118"), new String[] { getResString("\u00D0"), dsg_mtf_name.getText() }), dsg_mtf_name.dsg_tf_mandatory);

			return true;
		}
		catch (ProveException ds_pe)
		{
			String str_msg = ds_pe.getMessage();
			
			// An empty message suppresses the dialog, but focus still goes to the field that
			// failed.
			if (str_msg != null && str_msg.length() > 0) JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			Helper.setJCompFocus((JComponent)ds_pe.getSrc());
			
			return false;
		}
	};//end public boolean m_prove()
	
	
	/**
	 * PaRole Requirements tab validation
	 */
	public boolean m_prove_tab_requirements(int im_index)
	{
		try
		{
			//"Priority" field
			//	this field is mandatory
			//	permitted chars: decimal digits, max 3
			//	min = 1, max = 100
			if (im_index == 0) JProveAid.proveIntFld(dsg_mtf_priority.dsg_tf_mandatory, 1, 100, true);
			
			return true;
		}
		catch (ProveException ds_pe)
		{
			String str_msg = ds_pe.getMessage();
			
			if (str_msg != null && str_msg.length() > 0) JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			dsg_tab_roledata.setSelectedIndex(0);
			dsg_tab_requirements.setSelectedIndex(im_index);
			Helper.setJCompFocus((JComponent)ds_pe.getSrc());
			
			return false;
		}
	};//end public boolean m_prove_tab_requirements(int im_index)
	
	
	/**
	 * PaRole Privileges tab validation
	 */
	public boolean m_prove_tab_privileges(int im_index)
	{
		try
		{
			// Session Time Limits panel
			//	min length = 1
			//  max length = 5
			//	permitted characters : decimal digits
			if (im_index == 0)
			{
				JProveAid.proveIntFld(dsg_mtf_maxidletime.dsg_tf_mandatory,    1, 65535, true);
				JProveAid.proveIntFld(dsg_mtf_maxrelogintime.dsg_tf_mandatory, 1, 65535, true);
			};//end if (im_index == 0)
			
			return true;
		}
		catch (ProveException ds_pe)
		{
			String str_msg = ds_pe.getMessage();
			
			if (str_msg != null && str_msg.length() > 0) JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			dsg_tab_roledata.setSelectedIndex(1);
			dsg_tab_privileges.setSelectedIndex(im_index);
			Helper.setJCompFocus((JComponent)ds_pe.getSrc());
			
			return false;
		}
	};//end public boolean m_prove_tab_privileges(int im_index)
	
	
	/**
	 * This always returns true. If the role reports a change (return 1) in the selected lists, the
	 * checklist is rebuilt from the adjusted selection. The extra entry is then added again,
	 * because the fill drops it.
	 */
	public boolean m_prove_tab_privileges_srvlsts()
	{
		
		//verify if ICA Browsing or ICA ACL is enabled and SOCKS enabled from applications panel
		@SuppressWarnings("unchecked")
		Vector<String> ds_vec_sel_srvlsts = (Vector<String>) dsg_cklst_serverlists.getSelectedCheckBoxes();
		ArrayList<String> ds_lst_sel_srvlsts = new ArrayList<String>(ds_vec_sel_srvlsts);
		int im_ret = this.dsg_data.m_enable_socks_if_ica_is_enabled(ds_lst_sel_srvlsts);
		if (im_ret == 1)
		{	
			ds_vec_sel_srvlsts = new Vector<String>(ds_lst_sel_srvlsts);
			// fill the server lists where the user is allowed to choose multiple server lists
			Helper.fillHCheckList(dsg_cklst_serverlists, dsg_wspconf.m_get_all_srvlst_names(0), ds_vec_sel_srvlsts, SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst);
			if (this.dsg_wspconf.m_get_iws_hobext_srvlst_name() != null) this.dsg_cklst_serverlists.addHCheckBox(true, null, this.dsg_wspconf.m_get_iws_hobext_srvlst_name(), null, null, false, true);
		};//end if
		
		return true;
	};//end public boolean m_prove_tab_privileges_srvlsts()
	
	
	
	
	// ----------------------------------
	// INTERNAL
	protected String getResString(String str_ref)
	{
		 return CHM.getResourceString(dsg_res, str_ref);
	};
	
	/**
	 * Tab layout: role name on top, then requirements and privileges sub-tabs. The tab indices
	 * used by onGreyComps and the validators depend on this order: properties 0, portlets 1,
	 * server lists 2, target filter 3.
	 */
	private void m_on_add_comps()
	{	
		// Everything in one JTabbedPane
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());
		this.addTab( getResString("\u0111"), ds_pnl);
		
			ds_gbc.weightx        = 0.0;
			ds_gbc.weighty        = 0.0;
			// RELATIVE width with REMAINDER on the next component puts the label and the name
			// field on one row.
			ds_gbc.gridwidth      = GridBagConstraints.RELATIVE;
			ds_gbc.gridheight     = GridBagConstraints.RELATIVE;
			ds_gbc.fill           = GridBagConstraints.HORIZONTAL;
			ds_gbc.insets         = new Insets(20, 10, 0, 5);
		ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u00D0")), ds_gbc);
		
			dsg_mtf_name = new MandatoryTextField();
			
			ds_gbc.weightx        = 1.0;
			ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
			ds_gbc.insets         = new Insets(20, 5, 0, 9);
		ds_pnl.add(dsg_mtf_name, ds_gbc);
		
			dsg_tab_roledata = new JTabbedPane();
			
			ds_gbc.weighty        = 1.0;
			ds_gbc.gridheight     = GridBagConstraints.REMAINDER;
			ds_gbc.fill           = GridBagConstraints.BOTH;
			ds_gbc.insets         = new Insets(25, 10, 10, 10);
		ds_pnl.add(dsg_tab_roledata, ds_gbc);
		
			dsg_tab_requirements = new JTabbedPane();
		dsg_tab_roledata.addTab(getResString("\u02C8"), dsg_tab_requirements);
			
			dsg_tab_privileges = new JTabbedPane();
		dsg_tab_roledata.addTab(getResString("\u02C9"), dsg_tab_privileges);
		
		dsg_tab_requirements.addTab(getResString("\u00AB"), this.m_make_compliance());
		
		// the domain members tab is not shown in the express edition
		dsg_tab_domains_members = new JTabbedPane();
		// The members pane is always created so other code can refer to it. It is only shown, and
		// only listened to, outside the express edition.
		if (!DlgWspConf.bog_express) dsg_tab_requirements.addTab(getResString("\u028A"), dsg_tab_domains_members);
		
		dsg_tab_privileges.addTab(getResString("\u00DC"), this.m_make_properties());
		dsg_tab_privileges.addTab(getResString("\u0289"), this.m_make_portlets());
		dsg_tab_privileges.addTab(getResString("\u0180"), this.m_make_srvlsts());
		dsg_tab_privileges.addTab(getResString("\u0159"), this.m_make_trgtfilters());
		
		// add rights components
		dsg_ck_rdvpn_bookmarks      = new JCheckBox(getResString("\u061C"));
		dsg_ck_wsg_bookmarks        = new JCheckBox(getResString("\u02A6"));
		dsg_ck_wfa_bookmarks        = new JCheckBox(getResString("\u02A7"));
		dsg_ck_wfa_create_share     = new JCheckBox(getResString("\u045B"));
		dsg_ck_session_bookmarks    = new JCheckBox(getResString("\u02A8"));
		dsg_ck_dod_cfg              = new JCheckBox(getResString("\u02A9"));
		dsg_ck_other_settings       = new JCheckBox(getResString("\u02AA"));
			
		if( ! DlgWspConf.bog_netaccess)
			dsg_tab_privileges.addTab(getResString("\u028B"), this.m_make_usersettings());
		
			// PaRole Role data tab key listeners
		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		
			// PaRole Role data tab change listeners
		dsg_tab_roledata.addChangeListener(this);
		dsg_mtf_name.addKeyListener(this);
		
			// PaRole Requirements tab change listeners
		dsg_tab_requirements.addChangeListener(this);
		
			// PaRole Privileges tab change listeners
		dsg_tab_privileges.addChangeListener(this);
		
			// PaRole ActiveDirectories tab change listeners
		if (!DlgWspConf.bog_express) dsg_tab_domains_members.addChangeListener(this);;
		
	};//end private void m_on_add_comps()
	
	
	
	// Requirements TAB components
	private JPanel m_make_compliance()
	{
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());
		
		//Compliance advisor
		if ( ! DlgWspConf.bog_express && ! DlgWspConf.bog_webterm)
		{
			  	ds_gbc.weightx        = 0.0;
				ds_gbc.weighty        = 0.0;
				ds_gbc.gridwidth      = 1;
				ds_gbc.gridheight     = 1;
				ds_gbc.insets         = new Insets(20, 10, 0, 5);
				ds_gbc.fill           = GridBagConstraints.HORIZONTAL;
			ds_pnl.add(new JLabel(getResString("\u0207")+":"), ds_gbc);
			
				dsg_cb_compchk = new JComboBox();
				
			  	ds_gbc.weightx        = 1.0;
				ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
				ds_gbc.insets         = new Insets(20, 5, 0, 10);
			ds_pnl.add(dsg_cb_compchk, ds_gbc);
		};//end if ( ! DlgWspConf.bog_express && ! DlgWspConf.bog_webterm)
		
		// Priority
		JLabel ds_lbl_priority = Helper.m_get_mandatory_lbl(getResString("\u028E"));
			ds_gbc.weightx        = 0.0;
			ds_gbc.weighty        = 0.0;
			ds_gbc.gridwidth      = 1;
			ds_gbc.gridheight     = 1;
			ds_gbc.insets         = new Insets(20, 10, 0, 5);
			ds_gbc.fill           = GridBagConstraints.HORIZONTAL;
		ds_pnl.add(ds_lbl_priority, ds_gbc);
		
			dsg_mtf_priority = new MandatoryTextField();
		
			JComponent ds_mtf_prio_buble = Helper.m_add_comp_with_bubble(dsg_wspconf, null , dsg_mtf_priority, getResString("\u0404"), 10, false);
		
			ds_gbc.weightx        = 0.0;
			ds_gbc.insets         = new Insets(20, 5, 0, 10);
		ds_pnl.add(ds_mtf_prio_buble, ds_gbc);
		
				ds_gbc.weightx        = 1.0;
				ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
			ds_pnl.add(new JLabel(""), ds_gbc);
		
		//Entropy
			dsg_ck_high_entropy = new JCheckBox(getResString("\u033C"));
			   ds_gbc.weightx        = 1.0;
			   ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
			   ds_gbc.insets         = new Insets(20, 7, 0, 10);
		   ds_pnl.add(dsg_ck_high_entropy, ds_gbc);
		
		//Certificate
		dsg_ck_client_cert_req = new JCheckBox(getResString("\u028F"));
			ds_gbc.weighty        = 1.0;
			ds_gbc.gridheight     = GridBagConstraints.REMAINDER;
			ds_gbc.insets         = new Insets(20, 7, 0, 10);
			ds_gbc.anchor         = GridBagConstraints.NORTH;
		ds_pnl.add(dsg_ck_client_cert_req, ds_gbc);
		
		// Priority input is limited to 3 characters, which is enough for the 1..100 range.
		JTFHandler.register(dsg_mtf_priority.dsg_tf_mandatory, 65, 3);
		
		if ( ! DlgWspConf.bog_express && ! DlgWspConf.bog_webterm) dsg_cb_compchk.addItemListener(this);
		dsg_mtf_priority.addKeyListener(this);
		dsg_ck_high_entropy.addItemListener(this);
		dsg_ck_client_cert_req.addItemListener(this);
		
		return ds_pnl;
	};//end private JPanel m_make_compliance()
	
	
	/**
	 * Drops and rebuilds one members table per domain. Table type 20 + i ties each table to
	 * position i in dsgr_conns_ldapdom_tnodes; m_create_hlset relies on that match.
	 */
	private void m_update_connections_ldapdomains_members_tabs()
 	{	// prepare the server tabs: one tab per LDAP domain and a proper number of tables (per the LDAP domain) with all members for each role
		
		// first, update the ArrayList with the configured LDAP domains
		dsgr_conns_ldapdom_tnodes = this.m_get_connections_ldapdomain_tnodes();
		
		// second, clear the Tabs and tables	
		dsg_tab_domains_members.removeAll(); 
			
		// third, create a number of tabs, with the right labels (title) per the LDAP domain name, if there are LDAP domains
		for (int im_i=0; im_i<dsgr_conns_ldapdom_tnodes.size(); im_i++)
		{
			// get the current LDAP domain
			DefaultMutableTreeNode ds_ldapdom_tnode = dsgr_conns_ldapdom_tnodes.get(im_i);
			SchLDAPrealm ds_ldaprealm_sch = (SchLDAPrealm)ds_ldapdom_tnode.getUserObject();
			
			// create a table for the LDAP domain
			WSPTbl ds_wsptbl_ldapdom_members = new WSPTbl(this, (20 + im_i), null, 
					new String[] {getResString("\u0299"),
								  getResString("\u01A6")},
					false, false);
			
			// add the table in the tab for the corresponding LDAP domain
			dsg_tab_domains_members.addTab(ds_ldaprealm_sch.name, ds_wsptbl_ldapdom_members);
		};//end for (int im_i=0; im_i<dsgr_conns_ldapdom_tnodes.size(); im_i++)
 	};//end private void m_update_connections_ldapdomains_members_tabs()
	
 	
 	
	// Privileges Properties tab components
	private JPanel m_make_properties()
	{
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());
		
		// Page after login
			ds_gbc.weightx        = 0.0;
			ds_gbc.weighty        = 0.0;
			ds_gbc.gridwidth      = 1;
			ds_gbc.gridheight     = 1;
			ds_gbc.insets         = new Insets(20, 10, 0, 5);
			ds_gbc.fill           = GridBagConstraints.HORIZONTAL;
		ds_pnl.add(new JLabel(getResString("\u0294")), ds_gbc);
		
			dsg_tf_pgafterlogin = new JTextField();
			ds_gbc.weightx        = 1.0;
			ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
			ds_gbc.insets         = new Insets(20, 5, 0, 10);
		ds_pnl.add(dsg_tf_pgafterlogin, ds_gbc);
		
		// Max. idle session time
			ds_gbc.weightx        = 0.0;
			ds_gbc.gridwidth      = 1;
			ds_gbc.insets         = new Insets(20, 10, 0, 5);
		ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u0291") + getResString("\u00D5")), ds_gbc);
		
			// A three-column grid with two spacers narrows the field to one third of the width.
			final JPanel ds_pnl_maxidletime = new JPanel(new GridLayout(1,3));
			ds_gbc.weightx        = 1.0;
			ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
			ds_gbc.insets         = new Insets(20, 5, 0, 10);
		ds_pnl.add(ds_pnl_maxidletime, ds_gbc);
			dsg_mtf_maxidletime = new MandatoryTextField();
		ds_pnl_maxidletime.add(dsg_mtf_maxidletime);
		ds_pnl_maxidletime.add(new Spacer());
		ds_pnl_maxidletime.add(new Spacer());

		// Max. re-authentication time
			ds_gbc.weightx        = 0.0;
			ds_gbc.gridwidth      = 1;
			ds_gbc.insets         = new Insets(20, 10, 0, 5);
		ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u0292") + getResString("\u00D5")), ds_gbc);
		
			final JPanel ds_pnl_maxrelogintime = new JPanel(new GridLayout(1,3));
			ds_gbc.weightx        = 1.0;
			ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
			ds_gbc.insets         = new Insets(20, 5, 0, 10);
		ds_pnl.add(ds_pnl_maxrelogintime, ds_gbc);
			dsg_mtf_maxrelogintime = new MandatoryTextField();
		ds_pnl_maxrelogintime.add(dsg_mtf_maxrelogintime);
		ds_pnl_maxrelogintime.add(new Spacer());
		ds_pnl_maxrelogintime.add(new Spacer());
		
		// Checkboxes group
		// Allow web browser cache
			dsg_ck_browser_caching = new JCheckBox(getResString("\u0290"));
			ds_gbc.insets         = new Insets(20, 10, 0, 10);
		ds_pnl.add(dsg_ck_browser_caching, ds_gbc);
		
		// Init Login History Cookie
			dsg_ck_login_cookie = new JCheckBox(getResString("\u03A9"));
			ds_gbc.insets         = new Insets(20, 10, 0, 10);
		ds_pnl.add(dsg_ck_login_cookie, ds_gbc);
			
		// WSG access
			dsg_ck_allow_wsg_input = new JCheckBox(getResString("\u061B"));
			ds_gbc.weighty        = 1.0;
			ds_gbc.gridheight     = GridBagConstraints.REMAINDER;
			ds_gbc.insets         = new Insets(20, 10, 0, 10);
			ds_gbc.anchor         = GridBagConstraints.NORTH;
		ds_pnl.add(dsg_ck_allow_wsg_input, ds_gbc);
			
		// 5 characters allow values up to 99999; the range 1..65535 is checked in
		// m_prove_tab_privileges.
		JTFHandler.register(dsg_mtf_maxidletime.dsg_tf_mandatory,    65, 5);
		JTFHandler.register(dsg_mtf_maxrelogintime.dsg_tf_mandatory, 65, 5);
		
		// PaRole Privileges tab key listeners
		dsg_tf_pgafterlogin.addKeyListener(this);
		dsg_mtf_maxidletime.addKeyListener(this);
		dsg_mtf_maxrelogintime.addKeyListener(this);
		
		dsg_ck_browser_caching.addItemListener(this);
		dsg_ck_login_cookie.addItemListener(this);
		dsg_ck_allow_wsg_input.addItemListener(this);
		
		return ds_pnl;
	};//end private JPanel m_make_properties()
	
		
	// Privileges Portlets tab components
	private JPanel m_make_portlets()
	{
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());
		
		// portlets table
		dsg_wsptbl_portlets = new WSPTbl(this, 1, null, 
				new String[] {getResString("\u00D0"),
							  getResString("\u028C") },
				false, true);
				
			ds_gbc.weightx        = 1.0;
			ds_gbc.weighty        = 1.0;
			ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
			ds_gbc.gridheight     = GridBagConstraints.REMAINDER;
			ds_gbc.fill           = GridBagConstraints.BOTH;
			ds_gbc.insets         = new Insets(15, 7, 7, 7);
		ds_pnl.add(dsg_wsptbl_portlets, ds_gbc);
		
		return ds_pnl;
	};//end private JPanel m_make_portlets()
	
	
	// Privileges Server Lists tab components
	private JPanel m_make_srvlsts()
	{
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());
		
				dsg_cklst_serverlists = new HCheckListBoxEx(null);
			ds_gbc.weightx        = 1.0;
			ds_gbc.weighty        = 1.0;
			ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
			ds_gbc.gridheight     = GridBagConstraints.REMAINDER;
			ds_gbc.fill           = GridBagConstraints.BOTH;
			ds_gbc.insets         = new Insets(20, 7, 7, 7);
		ds_pnl.add(dsg_cklst_serverlists, ds_gbc);
		
		
		// PaRole Privileges tab choose Server Lists views
		dsg_cklst_serverlists.addChkBoxSelectionListener(this);
		dsg_cklst_serverlists.addListSelectionListener(this);
		
				
		return ds_pnl;
	};//end private JPanel m_make_srvlsts()
	
	
	// Privileges Target Filter tab components
	private JPanel m_make_trgtfilters()
	{
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());
		
		// create JComboBox with filters
				dsg_lbl_targetfilter = new JLabel(getResString("\u0152") + ':');
			ds_gbc.weightx        = 0.0;
			ds_gbc.weighty        = 1.0;
			ds_gbc.gridwidth      = GridBagConstraints.RELATIVE;
			ds_gbc.gridheight     = GridBagConstraints.REMAINDER;
			ds_gbc.fill           = GridBagConstraints.HORIZONTAL;
			ds_gbc.insets         = new Insets(23, 10, 0, 5);
			ds_gbc.anchor         = GridBagConstraints.NORTH;
		ds_pnl.add(dsg_lbl_targetfilter, ds_gbc);
				
				dsg_cb_targetfilter = new JComboBox();
			ds_gbc.weightx        = 1.0;
			ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
			ds_gbc.insets         = new Insets(20, 5, 0, 10);
		ds_pnl.add(dsg_cb_targetfilter, ds_gbc);
			
		// PaRole Privileges tab Target Filter combo item listener
		dsg_cb_targetfilter.addItemListener(this);
		
		return ds_pnl;
	};//end private JPanel m_make_trgtfilters()
	
	
	// Privileges User Settings tab components
	private JPanel m_make_usersettings()
	{
		GridBagConstraints ds_gbc = new GridBagConstraints();
		JPanel ds_pnl = new JPanel(new GridBagLayout());
		
			// all checkboxes
		ds_gbc.weightx        = 1.0;
		ds_gbc.weighty        = 0.0;
		ds_gbc.gridwidth      = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight     = 1;
		ds_gbc.fill           = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets         = new Insets(20, 10, 0, 10);
		ds_pnl.add(dsg_ck_rdvpn_bookmarks, ds_gbc);
		dsg_ck_rdvpn_bookmarks.addItemListener(this);
		
			ds_gbc.insets         = new Insets(20, 10, 0, 10);
		ds_pnl.add(dsg_ck_wsg_bookmarks, ds_gbc);
		dsg_ck_wsg_bookmarks.addItemListener(this);
		
			ds_gbc.insets         = new Insets(20, 10, 0, 10);
		ds_pnl.add(dsg_ck_wfa_bookmarks, ds_gbc);
		dsg_ck_wfa_bookmarks.addItemListener(this);
		
		ds_pnl.add(dsg_ck_wfa_create_share, ds_gbc);
		dsg_ck_wfa_create_share.addItemListener(this);
		
		// Session bookmarks appear only in the blue, red and express editions. Desktop-on-demand
		// also appears in webterm. Hidden boxes still load and save their values.
		if (DlgWspConf.bog_blue || DlgWspConf.bog_red || DlgWspConf.bog_express || DlgWspConf.bog_webterm)
		{
			if( ! DlgWspConf.bog_webterm)
			{
				ds_pnl.add(dsg_ck_session_bookmarks, ds_gbc);
				dsg_ck_session_bookmarks.addItemListener(this);
			};//end if( ! DlgWspConf.bog_webterm)
			
			ds_pnl.add(dsg_ck_dod_cfg, ds_gbc);
			dsg_ck_dod_cfg.addItemListener(this);
		};//end if
		
			ds_gbc.weighty        = 1.0;
			ds_gbc.gridheight     = GridBagConstraints.REMAINDER;
			ds_gbc.anchor         = GridBagConstraints.NORTH;
		ds_pnl.add(dsg_ck_other_settings, ds_gbc);
		dsg_ck_other_settings.addItemListener(this);
		
		return ds_pnl;
	};//end private JPanel m_make_usersettings()
	
	
	/**
	 * The sentinel item is always first. A null name array from the dialog leaves it as the only
	 * choice.
	 */
	private void m_update_compchk_cbox()
	{
		if (! DlgWspConf.bog_express && ! DlgWspConf.bog_webterm)
		{
			// remove all the names from the cbox
			dsg_cb_compchk.removeAllItems();
			
			dsg_cb_compchk.addItem( getResString("\u02A5") );
			
			// get all CC names and fill the cb in
			Object[] dsr_cc_names = this.dsg_wspconf.m_get_compchk_names();
			if( dsr_cc_names != null)
				for (int im_i=0; im_i<dsr_cc_names.length; im_i++) dsg_cb_compchk.addItem( dsr_cc_names[im_i] );
		};//end if (! DlgWspConf.bog_express && ! DlgWspConf.bog_webterm)
	};//end private void m_update_compchk_cbox()
	
	
	// PORTLETS
	protected ArrayList<Pair> m_read_portlets()
   	{
   			// Error or Empty: return an empty ArrayList or the File
           ArrayList<Pair> dsl_portlets_lst = new ArrayList<Pair>();
   		
   		
   		   // get relevant section name in the portlets .properties file
   			String   str_sect        = "blue";
   			
   				// Express takes precedence, then netaccess, webterm, green and red; if none apply,
   				// the section is "blue".
   				if (DlgWspConf.bog_express)
   					str_sect = "express";
   				else if (DlgWspConf.bog_netaccess)
   					str_sect = "netaccess";
   				else if (DlgWspConf.bog_webterm)
   					str_sect = "webterm";
   				else if (DlgWspConf.bog_green)
   					str_sect = "green";
   				else if (DlgWspConf.bog_red)
   					str_sect = "red";
   			
   			// read properties section from file
   			Properties ds_props_sect = Helper.m_load_properties_section(getClass(), "hob/hlc/admin/rdvpn2/usersettings/res/portlets", str_sect);
   			if (ds_props_sect != null)
   			{
   				// Properties enumerates in hash order, so the list has no defined order. Entries
   				// with an empty key or value are skipped.
   				Enumeration<Object> ds_enum_keys = ds_props_sect.keys();
   				while (ds_enum_keys.hasMoreElements())
   				{
   					String str_key = (String)ds_enum_keys.nextElement();
   					
   					if (str_key != null && ! str_key.isEmpty())
   					{
   						String str_val = ds_props_sect.getProperty(str_key);
   						if (str_val != null && ! str_val.isEmpty())
   						{
   							dsl_portlets_lst.add(new Pair(str_key, str_val));
   						};//end if (str_val != null && ! str_val.isEmpty())
   					};//end if (str_key != null && ! str_key.isEmpty())
   				};//end while (ds_enum_keys.hasMoreElements())
   			};//end if (ds_props_sect != null)
   		
   		
           return dsl_portlets_lst;
   		
   	};//end protected ArrayList<Pair> m_read_portlets() 
	
	
	protected String m_get_portlet_dispname(String str_portlet_name)
	{
		// parse through the portlets list in order to find the display name of the portlet
		// if portlet does not exist, return an empty string
		for (int im_i=0; im_i<dsg_lst_all_portlets.size(); im_i++)
		{
			Pair ds_portlet_pair = dsg_lst_all_portlets.get(im_i);
			
			// The first pair whose internal name matches wins; "" means not offered in this
			// edition.
			if ( ds_portlet_pair.m_get_first().equals(str_portlet_name))
			{
				return (String)ds_portlet_pair.m_get_second(); 
			};//end if (ds_portlet_pair.m_get_first().equals(str_portlet_name))
		};//end for (int im_i=0; im_i<dsg_lst_all_portlets.size(); im_i++)
		
		return "";
	};//end protected String m_get_portlet_dispname(String str_portlet_name)
	
	
	protected String m_get_portlet_name(String str_portlet_dispname)
	{
		// parse through the portlets list in order to find the real name of the portlet
		// if portlet does not exist, return an empty string
		for (int im_i=0; im_i<dsg_lst_all_portlets.size(); im_i++)
		{
			Pair ds_portlet_pair = dsg_lst_all_portlets.get(im_i);
			
			if ( ds_portlet_pair.m_get_second().equals(str_portlet_dispname))
			{
				return (String)ds_portlet_pair.m_get_first();
			};//end if (ds_portlet_pair.m_get_second().equals(str_portlet_dispname))
		};//end for (int im_i=0; im_i<dsg_lst_all_portlets.size(); im_i++)
		
		return "";
	};//end protected String m_get_portlet_name(String str_portlet_dispname)
	
	
	/**
	 * The sentinel item is always first; selecting it means no target filter when saving.
	 */
	private void m_update_targetfilter_cbox()
	{
		// remove all the names from the cbox
		dsg_cb_targetfilter.removeAllItems();
		
		// add the constant
		dsg_cb_targetfilter.addItem( getResString("\u0157") );
		
		// get all config target names and fill the cb in
		Object[] ds_names = this.dsg_wspconf.getTrgtFilterSchemeNames();
		if( ds_names != null)
			for (int im_i=0; im_i<ds_names.length; im_i++) dsg_cb_targetfilter.addItem( ds_names[im_i] );
	};//end private void m_update_targetfilter_cbox() 
	
	
	/**
	 * Returns each domain's tree node at most once, in the order it is first referenced. Outside
	 * express, domains whose storage name has no tree node are skipped. In express only the
	 * default realm is used.
	 */
	private ArrayList<DefaultMutableTreeNode> m_get_connections_ldapdomain_tnodes()
	{
		// fill this ArrayList with the names of the real LDAP domains (unique values)
		ArrayList<DefaultMutableTreeNode> dsr_ldapdom_tnodes = new ArrayList<DefaultMutableTreeNode>();
		
		// be aware: a tab will be created for each LDAP Domain, which might not have any members in, so all the tabs will appear in the same order      
		if ( ! DlgWspConf.bog_express)
		{
			// Go through each domain
			for (int im_i=0; im_i<dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); im_i++)
			{
				// get a domain
				DomainData ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(im_i);
				
				// get / store DlgWspConf tree node of the LDAP domain
				DefaultMutableTreeNode ds_ldapdom_tnode = dsg_wspconf.m_get_tnode_child(dsg_wspconf.dsg_ldap_domains_tnode, ds_domdata.strc_storageldap);
				if (ds_ldapdom_tnode != null && ! dsr_ldapdom_tnodes.contains(ds_ldapdom_tnode)) dsr_ldapdom_tnodes.add(ds_ldapdom_tnode);
			};//end for (int im_i=0; im_i<dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); im_i++)
		}
		else
		{
			DefaultMutableTreeNode ds_ldapdom_tnode = dsg_wspconf.m_get_tnode_child(dsg_wspconf.dsg_ldap_domains_tnode, dsg_wspconf.dsg_defint_ldaprealm_sch.name);
			if (ds_ldapdom_tnode != null && ! dsr_ldapdom_tnodes.contains(ds_ldapdom_tnode)) dsr_ldapdom_tnodes.add(ds_ldapdom_tnode);
		};//end if ( ! DlgWspConf.bog_express)
		
		return dsr_ldapdom_tnodes;
	};//end private ArrayList<DefaultMutableTreeNode> m_get_connections_ldapdomain_tnodes()
	
	
	/**
	 * Insertion sort on the count of base DN components, descending; equal counts keep input
	 * order. The internal domain is held back and appended last. For example, lengths 2, 4, 3 give
	 * 4, 3, 2.
	 */
	private Vector<DefaultMutableTreeNode> m_order_conns_ldapdom_tnodes()
	{
		// fill this vector with the LDAP connections tree nodes, as they are returned by the getter: m_get_connections_ldapdomain_tnodes
		// the vector will be filled in order: the connection with the longest Base DN is the first in the vector
		Vector<DefaultMutableTreeNode> ds_vec_ordered_conns_ldapdom_tnodes = new Vector<DefaultMutableTreeNode>();
		DefaultMutableTreeNode ds_internal_ldapdom_tnode = null;
		
		// fill the vector, following its order 
		for (int im_i=0; im_i<dsgr_conns_ldapdom_tnodes.size(); im_i++)
		{
			// get the current LDAP Domain and test whether this a user input domain or a NetDesk (internal) domain
			// we put the latter at the end of the order
			DefaultMutableTreeNode ds_ldapdom_tnode = dsgr_conns_ldapdom_tnodes.get(im_i);
			SchLDAPrealm ds_ldaprealm_sch = (SchLDAPrealm)ds_ldapdom_tnode.getUserObject();
			
			// Case A: user input domain
			if (! ds_ldaprealm_sch.bog_internal_ldap)
			{	
				// get the size of the Base DN (of the current domain)
				int im_new_basedn_len = this.m_get_base_dn_len(ds_ldapdom_tnode);
				
				boolean bo_added = false;
				for (int im_x=0; im_x<ds_vec_ordered_conns_ldapdom_tnodes.size(); im_x++)
				{
					// get the size of the Base DN (of the inserted domain)
					int im_ins_basedn_len = this.m_get_base_dn_len(ds_vec_ordered_conns_ldapdom_tnodes.elementAt(im_x));
					
					if (im_new_basedn_len > im_ins_basedn_len)
					{
						ds_vec_ordered_conns_ldapdom_tnodes.insertElementAt(ds_ldapdom_tnode, im_x);
						bo_added = true;
						
						break;
					};//end if (im_new_basedn_len > im_ins_basedn_len)
				};//end for (int im_x=0; im_x<ds_vec_ordered_conns_ldapdom_tnodes.size(); im_x++)
				
				// add the current domain (if above did not work) so the order is respected
				if (! bo_added)
				{
					ds_vec_ordered_conns_ldapdom_tnodes.addElement(ds_ldapdom_tnode);
				};//end if (! bo_added)
			}
			
			// Case B: NetDesk (internal) domain
			else
			{
				ds_internal_ldapdom_tnode = ds_ldapdom_tnode;
			}; 
		};//end for (int im_i=0; im_i<dsgr_conns_ldapdom_tnodes.size(); im_i++)

		// skip to the end of the list and add the NetDesk (internal) domain (if exists one)
		if (ds_internal_ldapdom_tnode != null) ds_vec_ordered_conns_ldapdom_tnodes.addElement(ds_internal_ldapdom_tnode);

		return ds_vec_ordered_conns_ldapdom_tnodes;
	};//end private Vector<DefaultMutableTreeNode> m_order_conns_ldapdom_tnodes()
	
	
	/**
	 * Counts the comma-separated parts of the first child's non-empty base DN; "ou=s,dc=x,dc=y"
	 * gives 3. It returns 0 when no child has a base DN, and such domains sort last among user
	 * domains.
	 */
	private int m_get_base_dn_len(DefaultMutableTreeNode ds_ldapdom_tnode)
	{
		// case: check the children of this LDAP Domain
		for (int im_x=0; im_x<ds_ldapdom_tnode.getChildCount(); im_x++)
		{
			DefaultMutableTreeNode ds_ldapdom_mem_tnode = (DefaultMutableTreeNode)ds_ldapdom_tnode.getChildAt(im_x);
			SchLDAPrealmMem ds_ldaprealm_mem_sch = (SchLDAPrealmMem) ds_ldapdom_mem_tnode.getUserObject();
			
			if (ds_ldaprealm_mem_sch.strg_base_dn.length() > 0)
			{
				String str_base_dn = ds_ldaprealm_mem_sch.strg_base_dn;
				String[] strr_basedn = CHM.tokenize(str_base_dn, ",");
				
				return strr_basedn.length;
			};//end if (ds_ldaprealm_mem_sch.strg_base_dn.length() > 0)
		};//for (int im_x=0; im_x<ds_ldapdom_tnode.getChildCount(); im_x++)
		
		return 0;
	};//end private int m_get_base_dn_len(DefaultMutableTreeNode ds_ldapdom_tnode)
	
	
	/**
	 * Builds the request for the browse dialog: multi-selection, and when editing a selected row a
	 * starting path built from that row's DN.
	 */
	private PNode m_create_commands(boolean bo_add, int im_row, DefaultTableModel ds_dtm)
	{
		PNode ds_cmd_pnode = new PNode();
		
		// set commands as default in the node command
		ds_cmd_pnode.writeBool( "multisel", true, true );
		ds_cmd_pnode.writeBool( "xml", true, false);

		
		// insert a DN in the command node, from which to start the browsing, if the edit option is active
		if (! bo_add && im_row != -1)
		{
			// first, get the current DN of the selected user/group/OU
			WSPTblContent ds_meminfo = (WSPTblContent) ds_dtm.getValueAt(im_row, 0);
			
	        // second, split the string ds_meminfo.colContent1, by ","
			String[] strr_dn_parts = CHM.tokenize(ds_meminfo.colContent1, ",");
	        	
	        // third, go backwards through the strr_dn_parts and build a substring, which is inserted as the new dn - for the command node
			String str_dn = "";
	        	
			// The DN parts are reversed and lowercased. For example, "CN=u,OU=s,DC=x" becomes
			// "dc=x,ou=s,cn=u".
			for (int im_i = strr_dn_parts.length-1; im_i>=0; im_i--)
			{
				str_dn += strr_dn_parts[im_i];
	        		
	        	if (im_i > 0) str_dn += ",";
			};//end for (int im_i = strr_dn_parts.length-1; im_i>=0; im_i--)
	        		
	        // write it in the command node
			str_dn = str_dn.toLowerCase();
			
			ds_cmd_pnode.writeString( "showpath", str_dn, null );
		};//end if (! bo_add && im_row != -1)
		
		// set in the command node the menu items that will be active
		String str_allowed_sel = "ugmdcz";
		ds_cmd_pnode.writeString("allowsel", str_allowed_sel, "");
		
		return ds_cmd_pnode;
	};//end private PNode m_create_commands(boolean bo_add, int im_row, DefaultTableModel ds_dtm)
	
	
	/**
	 * Creates an HlSet for the LDAP domain of the selected members tab.
	 * If no connection could be made, the user is informed and null is returned.
	 */
	private HlSet m_create_hlset()
	{	
		// get the index of the selected LDAP Domains tab, in order to retrieve the current LDAP domain
		int im_doms_mems_tab_idx = dsg_tab_domains_members.getSelectedIndex();		
		// The selected tab index is used directly as an index into the domain list. This relies on
		// the tabs being built in the same order as the list.
		DefaultMutableTreeNode ds_ldapdom_tnode = dsgr_conns_ldapdom_tnodes.get(im_doms_mems_tab_idx);
		SchLDAPrealm ds_ldaprealm_sch = (SchLDAPrealm)ds_ldapdom_tnode.getUserObject();

		// Case A: the current domain is the NetDesk (internal) LDAP server
		if (ds_ldaprealm_sch.bog_internal_ldap)
		{
			// return the HlSet creted for the internal LDAP server
			if (dsg_wspconf.hlset != null) return dsg_wspconf.hlset;
		}

		// Case B: the current domain is a user input domain
		else
		{
			// Go through each trial server, until one of them returns an HlSet 
			for (int im_x=0; im_x<ds_ldapdom_tnode.getChildCount(); im_x++)
			{
				// get current server
				DefaultMutableTreeNode ds_ldapdommem_tnode = (DefaultMutableTreeNode)ds_ldapdom_tnode.getChildAt(im_x);
				SchLDAPrealmMem ds_ldaprealm_mem_sch = (SchLDAPrealmMem) ds_ldapdommem_tnode.getUserObject();
				
				HlSet ds_hlset = this.m_create_hlset_ex(ds_ldaprealm_mem_sch);
				
				// case: one trial server worked -> return the HlSet
				if (ds_hlset != null) return ds_hlset;
			};//end for (int im_x=0; im_x<ds_ldapdom_tnode.getChildCount(); im_x++)
		};//end if (ds_ldaprealm_sch.bog_internal_ldap)
		
		// no HlSet was created -> inform the user about the conncection failure
		JOptionPane.showMessageDialog( dsg_wspconf, "Connection to LDAP Domain \"" + ds_ldaprealm_sch.name + "\" failed.\nPlease check the settings of the LDAP servers.", 
				dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE );
		
		return null;
	}//end private HlSet m_create_hlset()


	/**
	 * Returns a connected HlSet or null. It never throws, because every failure is logged. An
	 * empty base DN is rejected before any connection attempt.
	 */
	private HlSet m_create_hlset_ex(SchLDAPrealmMem ds_ldaprealm_mem_sch)
	{
		HlSet ds_hlset = null;
		
		// test if this is a valid server
		if (ds_ldaprealm_mem_sch == null) return null;
		
		// set the LDAP Root, reading it from the current tree node
		if ( (ds_ldaprealm_mem_sch.strg_base_dn == null) || (ds_ldaprealm_mem_sch.strg_base_dn.length() < 1) )
		{
			// inform the user about the error situation
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, "LDAP server base DN cannot be left empty", null, null);
		}
		else
		{
			// try to create a HLSet with these values
			try 
			{
				Startup ds_startup = new Startup();
				ds_startup.conn_state = 8;
				ds_startup.ctype      = 3;
				ds_startup.srvtype    = 8;
				
				ds_startup.hostip1      = ds_ldaprealm_mem_sch.strg_server_ineta;
				ds_startup.port    		= ds_ldaprealm_mem_sch.img_server_port;
				ds_startup.secure		= ds_ldaprealm_mem_sch.bog_use_ssl;
				ds_startup.ldaproot 	= ds_ldaprealm_mem_sch.strg_base_dn;
				ds_startup.context 		= "";
				
				ds_startup.user = ds_ldaprealm_mem_sch.strg_srch_admin_dn;
				ds_startup.password = ds_ldaprealm_mem_sch.strg_admin_pw;
				
				// the user must be specified with relative dn
				if( ds_startup.user.toLowerCase().endsWith(ds_startup.ldaproot.toLowerCase()) )
				{	int im_user_len = ds_startup.user.length();
					int im_basedn_len = ds_startup.ldaproot.length();
					
					ds_startup.user = ds_startup.user.substring(0, (im_user_len - im_basedn_len - 1));
				};
				
				char[][] chrr_pwd = new char[1][];
				chrr_pwd[0] = null;
				// The password is replaced only when the call reports success; otherwise the
				// stored value is used as it is.
				if (HlSet.AUrps1(ds_startup.password.toCharArray(), ds_startup.user.toCharArray(), chrr_pwd))
				{
					ds_startup.password = new String( chrr_pwd[0] );
				};
				
				// go through all the LDAP server templates and get the attributes group/member, user mem./mbship. as well as : user prefix
				for (int im_s=0; im_s<dsg_wspconf.dsg_ldap_types_tnode.getChildCount(); im_s++)
				{
					DefaultMutableTreeNode ds_ldaptyp_tnode = (DefaultMutableTreeNode)dsg_wspconf.dsg_ldap_types_tnode.getChildAt(im_s);
					SchLDAPtype ds_ldaptyp_sch = (SchLDAPtype) ds_ldaptyp_tnode.getUserObject();
					
					// case: we found the LDAP server type
					if ( ds_ldaptyp_sch.name.equals(ds_ldaprealm_mem_sch.strg_ldap_template) )
					{
						// get the corresponding attributes
						ds_startup.ldapkeyuser = ds_ldaptyp_sch.strg_user_attr;
						ds_startup.ldapkeygroup = ds_ldaptyp_sch.strg_group_attr;
						ds_startup.ldapkeymember = ds_ldaptyp_sch.strg_member_attr;
						ds_startup.ldapkeymembership = ds_ldaptyp_sch.strg_membership_attr;
						ds_startup.ldapuserprefix = ds_ldaptyp_sch.strg_user_prefix;
						ds_startup.ldapgroupmemberattr = ds_ldaptyp_sch.strg_searchdefault_attr;
						
						break;
					};//end if ( ds_ldaptyp_sch.name.equals(ds_ldaprealm_mem_sch.strg_ldap_template) )
				};//end for (int im_s=0; im_s<dsg_wspconf.dsg_ldap_types_tnode.getChildCount(); im_s++)
				
				ds_hlset = new LDAPext();
				ds_hlset.connect(ds_startup);	            
			} 
			catch (NameNotFoundException ds_noobj)
			{
				Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_noobj.getMessage(), null, null);
			}
			catch (Throwable ds_e) 
			{
				// The message is logged when present; otherwise the exception itself is logged.
				// Either way null is returned, so the caller tries the next server.
				if (ds_e != null)
					if (ds_e.getMessage() != null) 
						Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
					else
						Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, "", null, ds_e);

				ds_hlset = null;
			};
		};//end if ( (ds_ldaprealm_mem_sch.strg_base_dn == null) || (ds_ldaprealm_mem_sch.strg_base_dn.length() < 1) )
		
		return ds_hlset;
	};//end private HlSet m_create_hlset_ex(SchLDAPrealmMem ds_ldaprealm_mem_sch)
}
