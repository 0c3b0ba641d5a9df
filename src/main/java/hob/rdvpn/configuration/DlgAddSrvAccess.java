package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Dialog for showing "Service Access"-data
 */
public class DlgAddSrvAccess extends JDialog implements ActionListener,
		WindowListener
{
	private ResourceBundle dsg_res = null;
	/**
	 * this is the reference to the main dialog
	 */
	private DlgWspConf dsg_wspconf;
	
	/**
	 * this is the reference on the table
	 */
	private JTable dsg_jtbl;
	/**
	 * flag: True->Add False->Edit
	 */
	private boolean bog_add;
	/**
	 * type: 1:netintf-Address, otherwise: Domain
	 */
	private int img_type;
	
	/**
	 * reference: vector for all Adapter-Aliases: matching with IP-Addresses
	 */
	private Vector<NetAdaAliasInfo> dsg_vec_wspsrv_aliases;
	
	private String strg_sdi = null;
	public boolean bog_data_added_changed = false;
	
	// gui-elements
	protected JComboBox dsg_cb_netintf;
	
	protected JTextField dsg_tf_dns;
	
	protected JButton dsg_btn_add;
	protected JButton dsg_btn_addcl;
	protected JButton dsg_btn_cancel;
	
	/**
	 * constructor
	 */
	public DlgAddSrvAccess(DlgWspConf ds_wspconf, JTable ds_jtbl,
			boolean bo_add, int im_type,
			Vector<NetAdaAliasInfo> ds_vec_wspsrv_aliases)
	{
		super(ds_wspconf, true);
		this.dsg_wspconf = ds_wspconf;
		this.dsg_jtbl = ds_jtbl;
		this.bog_add = bo_add;
		this.img_type = im_type;
		this.dsg_vec_wspsrv_aliases = ds_vec_wspsrv_aliases;
		
		// load the Locale-Data
		try
		{
			this.dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		}
		catch (java.util.MissingResourceException ds_e)
		{
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e
					.getMessage(), null, null);
			
		}
		
		// add all gui-elements
		m_onaddcomps();
		
		// show the current data to gui-elements
		m_oncarry(true);
		
		// add action-listeners to the action-events
		this.dsg_btn_add.addActionListener(this);
		this.dsg_btn_addcl.addActionListener(this);
		this.dsg_btn_cancel.addActionListener(this);
		
		this.addWindowListener(this);
	}
	
	/**
	 *  This is the method to add all Panels and compontents
	 */
	private void m_onaddcomps()
	{
		// set title
		if (img_type == 1)
			setTitle(bog_add ? getResString("-") : getResString("."));
		else
			setTitle(bog_add ? getResString("\u0355") : getResString("\u0356"));
		
		setSize(580, 150); // x,y
		
		this.setBackground(SystemColor.control);
		Container ds_contentpane = this.getContentPane();
		ds_contentpane.setLayout(new GridBagLayout());
		GridBagConstraints ds_gbc = new GridBagConstraints();
		
		JPanel ds_bp1 = new JPanel(new GridBagLayout());
		ds_bp1.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEmptyBorder(5, 5, 5, 5), BorderFactory
				.createEtchedBorder()));
		ds_gbc.weightx = 1.0;
		ds_gbc.weighty = 1.0;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 4;
		ds_gbc.insets = new java.awt.Insets(3, 3, 3, 3);
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_contentpane.add(ds_bp1, ds_gbc);
		
		// buttons
		ds_gbc.weightx = 0.0;
		ds_gbc.weighty = 0.0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = 1;
		ds_gbc.insets = new java.awt.Insets(15, 5, 0, 5);
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		
		// Button-Set for add or edit
		if (bog_add)
		{
			this.dsg_btn_add = new JButton(getResString("\u0016"));
			this.dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));
			this.dsg_btn_addcl = new JButton(getResString("\u0114"));
			this.dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res,
					"\u0610"));
		}
		else
		{
			this.dsg_btn_add = new JButton(getResString("\u0115"));
			this.dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));
			this.dsg_btn_addcl = new JButton(getResString("\u0116"));
			this.dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res,
					"\u0612"));
		}
		ds_gbc.insets = new java.awt.Insets(10, 5, 0, 8);
		ds_contentpane.add(this.dsg_btn_add, ds_gbc);
		ds_contentpane.add(this.dsg_btn_addcl, ds_gbc);
		this.dsg_btn_cancel = new JButton(getResString("\u0002"));
		ds_contentpane.add(this.dsg_btn_cancel, ds_gbc);
		
		String str_lbl = "";
		// normal elements
		JComponent ds_comp = null;
		if (this.img_type == 1)
		{
			str_lbl = getResString("\u02d3");
			this.dsg_cb_netintf = new JComboBox();
			ds_comp = this.dsg_cb_netintf;
			// Help-Field for registering the JTFHandler
			if (this.dsg_vec_wspsrv_aliases != null)
			{
				for (int im_i = 0; im_i < this.dsg_vec_wspsrv_aliases.size(); im_i++)
				{
					try
					{
						JTextField ds_tf_tmp = new JTextField();
						JTFHandler.register(ds_tf_tmp, 0, 260);
						ds_tf_tmp
								.setText(this.dsg_vec_wspsrv_aliases
										.elementAt(im_i).colContent2);
						JProveAid.proveIPFld(ds_tf_tmp, true);
						dsg_cb_netintf
								.addItem(this.dsg_vec_wspsrv_aliases
										.elementAt(im_i).colContent1);
					}
					catch (ProveException e)
					{
						/**
						 * do not fill the item in the list
						 */
					}
				}
			}
		}
		else
		{
			str_lbl = getResString("\u0351");
			this.dsg_tf_dns = new JTextField();
			ds_comp = this.dsg_tf_dns;
			JTFHandler.register(this.dsg_tf_dns, 64, 260);
		}
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new java.awt.Insets(20, 10, 0, 5);
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_bp1.add(Helper.m_get_mandatory_lbl(str_lbl), ds_gbc);
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		if (this.img_type == 1)
			ds_gbc.insets = new java.awt.Insets(17, 5, 0, 10);
		else
			ds_gbc.insets = new java.awt.Insets(20, 5, 0, 10);
		ds_bp1.add(ds_comp, ds_gbc);
		
		this.getRootPane().setDefaultButton(dsg_btn_addcl);
		this.getRootPane().registerKeyboardAction(this,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
	
	/**
	 * This method copies the data into the GUI or back to the datafields
	 * 
	 * @param bo_load
	 *            if true then the data will be load in the allowed gui
	 *            elements, else stored back to the datafields.
	 */
	private final void m_oncarry(boolean bo_load)
	{
		if (bo_load)
		{
			if (this.bog_add)
			{
				strg_sdi = new String();
			}
			else
			{
				int im_sel_row = dsg_jtbl.getSelectedRow();
				DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
				strg_sdi = (String) ds_dtm.getValueAt(im_sel_row, 0);
			}
			// port the data to the gui-incomps
			if (this.img_type == 1)
			{
				String str_alias = Helper.getAdapterAliasByIP(strg_sdi,
						this.dsg_vec_wspsrv_aliases, this.dsg_wspconf);
				this.dsg_cb_netintf.setSelectedItem(str_alias);
			}
			else
			{
				this.dsg_tf_dns.setText(strg_sdi);
			}
			// enable the comps
			onGreyComps();
		}
		else
		{
			if (this.bog_add || strg_sdi == null)
			{
				strg_sdi = new String();
			}
			if (this.img_type == 1)
			{
				strg_sdi = Helper.getAdapterIPByAlias((String) this.dsg_cb_netintf.getSelectedItem(), this.dsg_vec_wspsrv_aliases);
			}
			else
			{
				strg_sdi = this.dsg_tf_dns.getText();
			}
		}
	}
	
	/**
	 * This is the method that does the validation of the input data: the value
	 * must be valid and must not already be used in the table, in this
	 * connection, in the other connection of the same service or in any other
	 * service.
	 * 
	 * @throws ProveException
	 *             if a rule is violated
	 */
	private void m_onprove() throws ProveException
	{
	    
		String str_value_ineta = "";
		
		String str_fldname = "";
		JComponent ds_comp = null;
		if (this.img_type == 1)
		{
			str_value_ineta = Helper.getAdapterIPByAlias((String) this.dsg_cb_netintf.getSelectedItem(),
					this.dsg_vec_wspsrv_aliases);
			str_fldname = getResString("\u0126");
			ds_comp = this.dsg_cb_netintf;
			try
			{
				// validate the IP through a temporary text field
				JTextField ds_tf_netintf = new JTextField();
				JTFHandler.register(ds_tf_netintf, 0, 260);
				ds_tf_netintf.setText(str_value_ineta);
				JProveAid.proveIPFld(ds_tf_netintf, true);
			}
			catch (ProveException ds_pe)
			{
				throw new ProveException(ds_pe.getMessage(), this.dsg_cb_netintf);
			}
		}
		else
		{
			str_value_ineta = this.dsg_tf_dns.getText();
			str_fldname = getResString("\u0351");
			ds_comp = this.dsg_tf_dns;
			JProveAid.proveDnsFld(this.dsg_tf_dns, true, false);
		}
		/*
		 * check if this server is already inserted into the Table-Model
		 */
		DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
		for (int im_i = 0; im_i < dsg_jtbl.getRowCount(); im_i++)
		{
			String str_sdi = (String) ds_dtm.getValueAt(im_i, 0);
			if ((str_sdi != null)
					&& (this.bog_add || im_i != dsg_jtbl.getSelectedRow()))
			{
				if (str_sdi.equalsIgnoreCase(str_value_ineta))
				{
					throw new ProveException(CHM.msgFormat(
							getResString("\u0118"), new String[]
							{
									str_fldname, str_value_ineta
							}),
							ds_comp);
				}
			}
		}
		
		/*
		 * ok, at this point we care about the links the duplicates in other
		 * netintf/dns of this service or in the other connection of the same
		 * service and, I must look in other services (here in the three
		 * sections!)
		 */
		// first: this connectiontype
		DefaultMutableTreeNode ds_this_conn_gw_tnode = (DefaultMutableTreeNode) dsg_wspconf
				.getSelNode().getParent().getParent();
		SchConn_gw ds_sch_this_conn_gw = (SchConn_gw) ds_this_conn_gw_tnode
				.getUserObject();
		DefaultMutableTreeNode ds_this_wspsrv_tnode = (DefaultMutableTreeNode) ds_this_conn_gw_tnode
				.getParent();
		SchWSPServer ds_sch_this_wspsrv = (SchWSPServer) ds_this_wspsrv_tnode
				.getUserObject();
		
		SchConn_gw ds_sch_other_conn_gw = null;
		String str_other_conn_type = "";
		String str_this_conn_type = "";
		if ("primary".equalsIgnoreCase(ds_sch_this_conn_gw.strg_conntype))
		{
			ds_sch_other_conn_gw = this.dsg_wspconf.dsg_select_schconn_gw;
			str_other_conn_type = getResString("\u033f");
			str_this_conn_type = getResString("\u033e");
		}
		else if ("secondary".equalsIgnoreCase(ds_sch_this_conn_gw.strg_conntype))
		{
			ds_sch_other_conn_gw = this.dsg_wspconf.dsg_cluster_schconn_gw;
			str_other_conn_type = getResString("\u033e");
			str_this_conn_type = getResString("\u033f");
		}
		
		ServerInfo ds_this_srvinfo = ds_sch_this_conn_gw
				.m_get_spec_clumem_data(ds_sch_this_wspsrv.strg_mem_idx);
		
		for (SchDomInfo ds_sch_this_dominfo : ds_this_srvinfo.dsg_dominfo_lst)
		{
		    ArrayList<String> ds_this_ineta_lst;
		    if (this.img_type == 1)
		    	ds_this_ineta_lst = ds_sch_this_dominfo.dsg_srv_dotted_ineta_lst;
		    else
		    	ds_this_ineta_lst = ds_sch_this_dominfo.dsg_srv_dns_ineta_lst;
			for (String str_this_sdi : ds_this_ineta_lst)
			{
				if (str_this_sdi == this.strg_sdi)
					continue; // skip this server-domaininfo
				// this is not the current! Lets look for duplicates!
				if (str_this_sdi.equalsIgnoreCase(str_value_ineta))
				{
					throw new ProveException(CHM.msgFormat(
							getResString("\u0358"),
							new String[]
							{
									str_fldname, str_this_conn_type,
									ds_sch_this_wspsrv.name
							}),
							ds_comp);
				}
			}
		}
		
		// second: the other connectiontype
		//--wspservers--------------------------------------------------------------------
		
		ServerInfo ds_other_srvinfo = ds_sch_other_conn_gw
				.m_get_spec_clumem_data(ds_sch_this_wspsrv.strg_mem_idx);
		
		// Hier wird nun unterschieden: die Einträge der UserInterface-IP in der ServerInfo sind nun alle
		// eingetragen
		for (String str_in_adap : ds_other_srvinfo.dsg_in_adapter_lst)
		{
			if (str_in_adap.equalsIgnoreCase(str_value_ineta))
			{
				// das ist an dieser stelle eine kopie
				throw new ProveException(CHM.msgFormat(
						getResString("\u035a"),
						new String[]
						{
								str_fldname, str_other_conn_type,
								ds_sch_this_wspsrv.name
						}),
						ds_comp);
			}
		}
		
		// third: all other services and all connectiontypes:
		for (int im_u = 0; im_u < this.dsg_wspconf.dsg_wspservers_settings_tnode
				.getChildCount(); im_u++)
		{
			DefaultMutableTreeNode ds_tmp_wspsrv_tnode = (DefaultMutableTreeNode) this.dsg_wspconf.dsg_wspservers_settings_tnode
					.getChildAt(im_u);
			SchWSPServer ds_sch_tmp_wspsrv = (SchWSPServer) ds_tmp_wspsrv_tnode
					.getUserObject();
			if (ds_sch_tmp_wspsrv == ds_sch_this_wspsrv)
			{
				// skip this -> was done before
				continue;
			}
			
			// oh a second service -> it must be evaluated too
			for (int im_v = 0; im_v < ds_tmp_wspsrv_tnode.getChildCount(); im_v++)
			{
				DefaultMutableTreeNode ds_tmp_conn_tnode = (DefaultMutableTreeNode) ds_tmp_wspsrv_tnode
						.getChildAt(im_v);
				if (ds_tmp_conn_tnode.getUserObject() instanceof SchConn_gw)
				{
					SchConn_gw ds_sch_tmp_conngw = (SchConn_gw) ds_tmp_conn_tnode
							.getUserObject();
					
					String str_tmp_conn_type = getResString("\u033e");
					if ("secondary".equalsIgnoreCase(ds_sch_tmp_conngw.strg_conntype))
					{
						str_tmp_conn_type = getResString("\u033f");
					}
					
					ServerInfo ds_tmp_srvinfo = ds_sch_tmp_conngw
							.m_get_spec_clumem_data(ds_sch_tmp_wspsrv.strg_mem_idx);

					for (SchDomInfo ds_sch_tmp_dominfo : ds_tmp_srvinfo.dsg_dominfo_lst)
					{
					    ArrayList<String> ds_tmp_ineta_lst = new ArrayList<String>();
					    if (this.img_type == 1)
					    	ds_tmp_ineta_lst = ds_sch_tmp_dominfo.dsg_srv_dotted_ineta_lst;
					    else
					    	ds_tmp_ineta_lst = ds_sch_tmp_dominfo.dsg_srv_dns_ineta_lst;
					    
						for (String str_tmp_ineta : ds_tmp_ineta_lst)
						{
							// Lets look for duplicates!
							if (str_tmp_ineta.equalsIgnoreCase(str_value_ineta))
							{
								throw new ProveException(CHM.msgFormat(
										getResString("\u0358"),
										new String[]
										{
												str_fldname, str_tmp_conn_type,
												ds_sch_tmp_wspsrv.name
										}),
										ds_comp);
							}
						}
					}
					
					for (String str_tmp_in_adap : ds_tmp_srvinfo.dsg_in_adapter_lst)
					{
						if (str_tmp_in_adap.equalsIgnoreCase(str_value_ineta))
						{
							// das ist an dieser stelle eine kopie
							throw new ProveException(CHM.msgFormat(
									getResString("\u035a"),
									new String[]
									{
											str_fldname, str_tmp_conn_type,
											ds_sch_tmp_wspsrv.name
									}),
									ds_comp);
						}
					}
				}
			}
		}
	}
	
	/**
	 * This is the method that reacts if on some components an action event has
	 * happened, like clicks on buttons or other.
	 * 
	 * @param ds_ae
	 *            The object of the occured Action-Event.
	 */
	public void actionPerformed(ActionEvent ds_ae)
	{
		try
		{
			DefaultTableModel ds_dtm = (DefaultTableModel) this.dsg_jtbl.getModel();
			
			Object ds_src = ds_ae.getSource();
			
			if (ds_src == this.dsg_cb_netintf)
			{
				// nothing!
			}
			else if (ds_src == this.dsg_btn_add
					|| ds_src == this.dsg_btn_addcl) // set
			{
				m_onprove();
				
				m_oncarry(false);
				
				if (this.bog_add == true)
				{
					ds_dtm.addRow(new Object[]
					{ strg_sdi });
				}
				else
				{
					ds_dtm.setValueAt(strg_sdi,
							this.dsg_jtbl.getSelectedRow(), 0);
				}
				this.bog_data_added_changed = true;
				
				// close the window?
				if (ds_src == this.dsg_btn_addcl)
				{
					dispose();
				}
			}
			else
			// abort
			{
				dispose();
			}
		}
		catch (ProveException ds_pe)
		{
			// maybe the exception has an other source of the problem!
			String str_msg = ds_pe.getMessage();
			if (str_msg != null && str_msg.length() > 0)
			{
				// some message was seted
				JOptionPane.showMessageDialog(this.dsg_wspconf, str_msg,
						this.dsg_wspconf.getTitle(),
						JOptionPane.ERROR_MESSAGE);
			}
			Helper.setJCompFocus((JComponent) ds_pe.getSrc());
		}
	}
	
	public final void windowClosing(WindowEvent we)
	{
		dispose();
	}
	
	public void windowIconified(WindowEvent we)
	{
	}
	
	public void windowClosed(WindowEvent we)
	{
	}
	
	public void windowOpened(WindowEvent we)
	{
	}
	
	public void windowDeiconified(WindowEvent we)
	{
	}
	
	public void windowActivated(WindowEvent we)
	{
	}
	
	public void windowDeactivated(WindowEvent we)
	{
	}
	
	/**
	 * return a string by the ref and the resourcebundle
	 */
	private String getResString(String ref)
	{
		return CHM.getResourceString(this.dsg_res, ref);
	}
	
	/*
	 * Enable or disable the GUI-Elements.
	 */
	private void onGreyComps()
	{
		// nothing to grey, allways in writemode
	}
	
}
