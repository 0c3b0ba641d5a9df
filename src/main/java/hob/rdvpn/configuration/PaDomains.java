/*
 * Builds a one-tab panel for editing the domain settings of an authentication configuration, with
 * one of two layouts chosen at construction by the static DlgWspConf.bog_express flag: a checkbox
 * plus an editable WSPTbl table, or a titled group of two radio buttons and an auto-create
 * checkbox. onCarry(true) copies values from the dialog's dsg_sch_authlibobj into the controls,
 * onCarry(false) writes them back, and prove checks them before saving. The panel is also the
 * table's callback object, supplying row cells, opening DlgAddDomain for add or edit and pruning
 * role members before a row is deleted. Control events mark the dialog dirty except while
 * bog_listeners_enabled is cleared during programmatic loads.
 */
package hob.rdvpn.configuration;

import hob.rdvpn.configuration.extreme.roles.member;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaDomains extends JTabbedPane implements	
											PaListener,
											ItemListener
{	
	/**
	 * Stays null when the bundle cannot be loaded; the constructor only logs that failure and
	 * carries on.
	 */
	private ResourceBundle	dsg_res = null;
	/**
	 * Set only by setData from the tree node's user object and not read elsewhere in this class.
	 */
	private SchDomains		dsg_data;

	private DlgWspConf		dsg_wspconf;
	
	/**
	 * Cleared while the code itself sets control states, so itemStateChanged does not mark the
	 * dialog dirty for those changes.
	 */
	private boolean			bog_listeners_enabled; 
	
	/**
	 * The checkbox and the table exist only in the non-express layout and stay null otherwise, so
	 * every method that uses them first checks the same flag.
	 */
	protected JCheckBox		dsg_ck_show_domain_lst;
	protected WSPTbl		dsg_domains_lst;
	
	// Express
	private JRadioButton	dsg_rb_integrated_user_admin;
	/**
	 * The two radio buttons and the auto-create checkbox exist only in the express layout.
	 */
	protected JRadioButton	dsg_rb_radius;
	private JCheckBox		dsg_ck_autousercreate;
	
	public PaDomains(DlgWspConf ds_wspconf )	
	{
		try
		{			
			dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		}
		catch(MissingResourceException ds_e)
		{
			// The failure is logged with code 900 and the message from the exception.
			Log.ds_log.m_log(DlgWspConf.dsg_loger,900,ds_e.getMessage(),null, null);
		}		
		
		dsg_wspconf = ds_wspconf;

		bog_listeners_enabled = true; 
		
		// The tab title uses the same resource key as the table title.
		addTab(getResString("\u0222"), m_make_domains() );
	}


	public void setData( DefaultMutableTreeNode treeNode )
	{
		bog_listeners_enabled = false;

		dsg_data = (SchDomains)treeNode.getUserObject(); 
		
		// Copies the current name into strg_lastsavedname each time a node is loaded into the
		// panel.
		dsg_data.strg_lastsavedname = dsg_data.name;
		
		bog_listeners_enabled = true;
	}


	public void onCarry( boolean load )
	{
		if ( load )
		{	
			// setSelected below fires item events, which would otherwise mark the dialog dirty
			// during a plain load.
			bog_listeners_enabled = false;
						
			if( DlgWspConf.bog_express == false )
			{
				dsg_ck_show_domain_lst.setSelected(dsg_wspconf.dsg_sch_authlibobj.bog_show_domain_lst );
				dsg_domains_lst.onCarry( true, dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst );
			}
			else
			{
				// The radio choice starts from bog_iua_domain_sel and is then overridden by the
				// first list entry: "userlist" selects integrated admin, "Radius" selects RADIUS
				// and restores the auto-create box, and any other value or an empty list leaves
				// the flag-based choice.
				if( dsg_wspconf.dsg_sch_authlibobj.bog_iua_domain_sel == false )
					dsg_rb_radius.setSelected(true);
				else
					dsg_rb_integrated_user_admin.setSelected(true);
				
				if( dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size() > 0 )
				{
					DomainData ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.firstElement();
					
					if( "userlist".equals(ds_domdata.colContent1))
						dsg_rb_integrated_user_admin.setSelected(true);
					else
					if( "Radius".equals(ds_domdata.colContent1))
					{
						dsg_rb_radius.setSelected(true);
						dsg_ck_autousercreate.setSelected(ds_domdata.boc_autousercreate);
					}
				}				
			}
			bog_listeners_enabled = true;
		}
		else
		{
			if( DlgWspConf.bog_express == false )
			{
				dsg_wspconf.dsg_sch_authlibobj.bog_show_domain_lst = dsg_ck_show_domain_lst.isSelected();
				dsg_domains_lst.onCarry( false, dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst );
			}
			else
			{
				// The flag is true exactly when integrated admin is selected.
				dsg_wspconf.dsg_sch_authlibobj.bog_iua_domain_sel = dsg_rb_integrated_user_admin.isSelected();
				
				// In express mode the list is replaced by one new entry; auto-create is copied
				// only when RADIUS is selected, otherwise the entry keeps what the DomainData
				// constructor sets.
				DomainData ds_dominfo = new DomainData(dsg_wspconf);
				
				if( dsg_rb_radius.isSelected() )
				{
					ds_dominfo.boc_autousercreate = dsg_ck_autousercreate.isSelected();
				}
				
				// Clearing first leaves exactly one entry; selecting RADIUS with the box ticked
				// stores one entry with boc_autousercreate true.
				dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.clear();
				dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.addElement(ds_dominfo);
			}
		}
	}
	
	
	public boolean prove()
	{
		try 
		{
			if( DlgWspConf.bog_express == false )
			{
				// The non-express table must hold at least one row; in express mode only the
				// RADIUS choice is checked, and it needs at least one child under
				// dsg_rad_domains_tnode, so integrated admin always passes.
				if( dsg_domains_lst.m_get_rowcount() < 1 )
					throw new ProveException(getResString("\u02ff"), dsg_domains_lst );
			}
			else
			{
				if( dsg_rb_radius.isSelected() )
				{
					if( dsg_wspconf.dsg_rad_domains_tnode.getChildCount() == 0 )
						throw new ProveException(getResString("\u032d"), dsg_rb_radius );
				}
			}
			return true;
		} 
		catch (ProveException ds_pe)
		{
			// An empty or null message skips the dialog, but focus still moves to the component
			// carried by the exception.
			String str_msg = ds_pe.getMessage();
			
			if (str_msg != null && str_msg.length() > 0)
				JOptionPane.showMessageDialog(dsg_wspconf, str_msg,dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					
			Helper.setJCompFocus((JComponent)ds_pe.getSrc());
		}
		
		return false;
	}

	
	public void onGreyComps()
	{
		if( DlgWspConf.bog_express == false )
			dsg_domains_lst.onGreyComps();
		else
		{
			// The auto-create option applies only to RADIUS, so it is enabled exactly when that
			// button is selected.
			dsg_ck_autousercreate.setEnabled(dsg_rb_radius.isSelected()); 
		}
	}


	public void setDirty( boolean dirty )
	{
		dsg_wspconf.setDirty( dirty );
	}

	
	//WSPTblComnd
	public Object[] onWSPTblGetColCont( Object ds_info, int im_type )
	{
		// Express mode has no table, so no cells are returned.
		if( DlgWspConf.bog_express )
			return null;
		
		DomainData ds_domain_data = (DomainData)ds_info;
	
		// Six cells in header order: the DomainData object itself first, then four of its strings
		// and the auto-create flag boxed as a Boolean; im_type is not used.
		return new Object[]{ds_domain_data, 
							ds_domain_data.colContent2,
							ds_domain_data.strc_dispname,
							ds_domain_data.strc_storageldap,
							ds_domain_data.strc_rdnbase,
							new Boolean(ds_domain_data.boc_autousercreate)};
	}
	

	public boolean onWSPTblAddEdit( JTable jTbl, boolean bAdd, int nType, Object[] params )
	{
		if( DlgWspConf.bog_express )
			return false;
		
		DlgAddDomain ds_dlg = new DlgAddDomain( dsg_wspconf, jTbl, bAdd, this );

		AHM.centerComponent(ds_dlg);
		ds_dlg.setVisible(true);

		// The outcome is read right after setVisible returns; only a reported change marks the
		// dialog dirty and tells the table to refresh.
		if (ds_dlg.bog_data_added_changed)
		{
			setDirty(true);
			return true;
		}
		
		return false;
	}


	public boolean onWSPTblBrowse( JTable jTbl, int nType, Object[] params )
	{
		// Browsing is not offered for this table.
		return false;
	}
	
	
	public boolean onWSPTblDelete( int nType, Object[] params )
	{
		if( DlgWspConf.bog_express )
			return false;
		
		int im_r = dsg_domains_lst.m_get_selectedrow();
			
		DomainData ds_domdata = (DomainData)dsg_domains_lst.m_get_dataobject(im_r);
		
		String str_dom_name = ds_domdata.colContent2;
		String str_storageldap = ds_domdata.strc_storageldap;
		
		// The warning text comes from the dialog's bundle, not this panel's, and is filled with
		// the domain name and its storage name.
		String str_warning = CHM.msgFormat(dsg_wspconf.getResString("\u02be"),new Object[]{  str_dom_name, str_storageldap } ); 
		
		// True means the deletion may proceed; false, when the user declines, leaves the row and
		// the dialog's dirty state as they were.
		boolean bo_ret = m_remove_roles_members_of_cs( str_storageldap, str_warning );
		
		if( bo_ret )
			setDirty( true );
			
		return bo_ret;
	}   
  
  	
	public void itemStateChanged(ItemEvent itemEvt) 
	{
		// Both user clicks and radio-group switches arrive here; while the flag is cleared they
		// are ignored.
		if ( bog_listeners_enabled == false )
			return;

		setDirty(true);
		onGreyComps();
	}
	
	
	/*  
	 * Si cuando se elimina un dominio existen miembros de roles que cuelgan de este dominio,
	 * se procede a eliminar tales miembros.
	 * 
	 *  @return 	Retorna true si el usuario acepta eliminar los miembros de los roles dependientes del almacen del dominio eliminado.
	 */
	protected boolean m_remove_roles_members_of_cs( String str_storageldap, String str_warning )
	{		
		// Looks up the storage node by name under the LDAP domains node; when none is found
		// nothing is asked or removed.
		DefaultMutableTreeNode ds_ldapdom_tnode = dsg_wspconf.m_get_tnode_child( dsg_wspconf.dsg_ldap_domains_tnode, str_storageldap );
		
		// si hay roles creados y el almacén a borrar es el último, entonces se procede a informar de los miembros que serán
		// eliminados de los roles.
		if( (ds_ldapdom_tnode != null) && m_is_last_storageldap(str_storageldap) )
		{	 		
			// The question is asked at most once for all roles, and before any member is removed,
			// so answering no leaves every role untouched.
			boolean bo_already_ask = false;
			
			for( int im_i=0; im_i < dsg_wspconf.dsg_roles_tnode.getChildCount(); im_i++ )
			{				
				DefaultMutableTreeNode ds_role_tnode = (DefaultMutableTreeNode)dsg_wspconf.dsg_roles_tnode.getChildAt(im_i);
				
				SchRole ds_sch_role = (SchRole)ds_role_tnode.getUserObject();
				
				if( ds_sch_role.dsg_role.members == null )
					continue;
				
				// Walking backwards keeps remove(im_y) from shifting entries not yet visited; with
				// members [a,b,c], removing index 2 and then 1 never skips an entry.
				for (int im_y=ds_sch_role.dsg_role.members.size()-1; im_y>=0 ; im_y--)
				{
					member ds_mem = ds_sch_role.dsg_role.members.get(im_y);
									
					if( dsg_wspconf.m_does_member_pertain_to_ldapdom( ds_mem, ds_ldapdom_tnode ) )  
					{						
						if( bo_already_ask == false )
						{
							bo_already_ask=true;
							
							int im_ret = JOptionPane.showConfirmDialog(dsg_wspconf, str_warning, dsg_wspconf.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
							
							if( im_ret != JOptionPane.YES_OPTION )
								return false;	
						}

						ds_sch_role.dsg_role.members.remove(im_y); 
					}
				}			
			}
		}
		
		return true;		
	}
	
	
	private boolean m_is_last_storageldap( String str_storageldap )
	{
		// Counts rows whose storage matches case-insensitively, including the row being deleted;
		// two domains on the same storage give 2, so false and no members are touched.
		int im_count = 0;
		
		for( int im_i=0; im_i < dsg_domains_lst.m_get_rowcount(); im_i ++ )
		{
			DomainData ds_domdata = (DomainData)dsg_domains_lst.m_get_dataobject(im_i);
			
			if( ds_domdata.strc_storageldap.equalsIgnoreCase(str_storageldap) )
				im_count++;
		}
		
		return (im_count <= 1);
	}

	
	private String getResString( String str_ref )
	{
		return CHM.getResourceString( dsg_res, str_ref );
	}
 
	private JPanel m_make_domains()
	{
		// One constraints object is reused for every add; GridBagLayout keeps a copy on each add,
		// so later changes affect only later components.
		GridBagConstraints	ds_gbc = new GridBagConstraints();
		JPanel ds_pnl_ret = new JPanel( new GridBagLayout() );
		
		if( DlgWspConf.bog_express == false )
		{
			dsg_ck_show_domain_lst = new JCheckBox(getResString("\u02b0"));

			ds_gbc.weightx = 1.0;
			ds_gbc.weighty = 0.0;	
			ds_gbc.gridwidth  = GridBagConstraints.REMAINDER; 
			ds_gbc.gridheight = 1;	
			ds_gbc.fill=GridBagConstraints.HORIZONTAL;
			ds_gbc.insets = new Insets(20,10,0,10);
			ds_pnl_ret.add( dsg_ck_show_domain_lst, ds_gbc );		

			// The six header keys give the six columns filled by onWSPTblGetColCont.
			dsg_domains_lst = new WSPTbl(this,  -1, getResString("\u0222"),
												new String[]{	getResString("\u01a6"),
																getResString("\u00d0"),
																getResString("\u02c3"),
																getResString("\u02b7"),
																getResString("\u02b8"),
																getResString("\u02c2")}, false, false );

			ds_gbc.weighty = 1.0;
			ds_gbc.gridheight = GridBagConstraints.REMAINDER;	
			ds_gbc.fill=GridBagConstraints.BOTH;	
			ds_gbc.insets = new Insets(20,5,5,5);
			ds_pnl_ret.add( dsg_domains_lst, ds_gbc );
			
			// The listener is attached only after the checkbox is built, so building the panel
			// raises no dirty events.
			dsg_ck_show_domain_lst.addItemListener(this);
		}
		else
		{
			JPanel ds_pnl_border = new JPanel( new GridBagLayout() );
			ds_pnl_border.setBorder(BorderFactory.createTitledBorder(
																	BorderFactory.createCompoundBorder(
																										BorderFactory.createEmptyBorder(0, 0, 0, 0), 														    										 
																									  	BorderFactory.createEtchedBorder()
																										), 
																										getResString("\u0321"), 
																										TitledBorder.LEFT, 
																										TitledBorder.DEFAULT_POSITION ));

			ds_gbc.weightx = 1.0;
			ds_gbc.weighty = 1.0;	
			ds_gbc.gridwidth  = GridBagConstraints.REMAINDER; 
			ds_gbc.gridheight = GridBagConstraints.REMAINDER;	
			ds_gbc.fill=GridBagConstraints.HORIZONTAL;
			ds_gbc.insets = new Insets(20,10,0,10);
			ds_gbc.anchor = GridBagConstraints.NORTH;
			ds_pnl_ret.add( ds_pnl_border, ds_gbc );

			dsg_rb_integrated_user_admin = new JRadioButton(getResString("\u0225"));
			ds_gbc.gridheight = 1;		
			ds_gbc.insets = new Insets(10,10,0,10);
			ds_gbc.anchor = GridBagConstraints.CENTER;
			ds_pnl_border.add(dsg_rb_integrated_user_admin,ds_gbc);
			
			dsg_rb_radius = new JRadioButton(getResString("\u0226"));
			ds_gbc.gridheight = 1;			
			ds_gbc.insets = new Insets(15,10,0,10);
			ds_pnl_border.add(dsg_rb_radius,ds_gbc);			
		
			// The group makes the two radio buttons mutually exclusive; switching fires a deselect
			// and a select event, each marking dirty and re-evaluating the greying.
			ButtonGroup ds_grp = new ButtonGroup();
			ds_grp.add(dsg_rb_integrated_user_admin);
			ds_grp.add(dsg_rb_radius);
			
			dsg_ck_autousercreate = new JCheckBox(getResString("\u02b9"));
			ds_gbc.gridheight = GridBagConstraints.REMAINDER;			
			ds_gbc.insets = new Insets(2,40,10,10);
			ds_pnl_border.add(dsg_ck_autousercreate,ds_gbc);
			
			dsg_rb_integrated_user_admin.addItemListener(this);
			dsg_rb_radius.addItemListener(this);
			dsg_ck_autousercreate.addItemListener(this);
		}		
		
		return ds_pnl_ret;
	}
}
