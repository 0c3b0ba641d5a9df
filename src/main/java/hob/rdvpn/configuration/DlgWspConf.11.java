package hob.rdvpn.configuration;
import hob.tools.CHM;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DlgWspConf extends JFrame implements ActionListener, KeyListener, MouseListener, WindowListener, TreeSelectionListener, TreeWillExpandListener
{
	public static boolean						bog_express = false; //true - make this configuration the hobwspbasic express configuration
	public static boolean 						bog_netaccess = false; //true - make this configuration the hobwspbasic netaccess configuration
	public static boolean                       bog_blue = false; /*true - make this configuration the wsp_blue configuration*/
	public static boolean                       bog_webterm = false; /*true - make this configuration the hobwspbasic web-terminal configuration*/
	public static Logger						dsg_loger = Logger.getLogger("hob.wsp");
	protected String							strg_clientcfgprov_srvlst_name = "";
	
	public JTree								tree;
	public DefaultMutableTreeNode				dsg_wspservers_settings_tnode;
	public DefaultMutableTreeNode				dsg_geo_wspservers_tnode;
	public DefaultMutableTreeNode				dsg_roles_tnode;
	public DefaultMutableTreeNode				dsg_outconns_tnode;
	public DefaultMutableTreeNode				dsg_compchklst_tnode;
	public DefaultMutableTreeNode				dsg_trgtfilters_tnode;
	public DefaultMutableTreeNode				dsg_exts_tnode;
	public DefaultMutableTreeNode				dsg_ext_pppt_tnode;
	public DefaultMutableTreeNode				dsg_ext_sstp_tnode;
	public DefaultMutableTreeNode               dsg_ext_protplugins_tnode;
	public DefaultMutableTreeNode				dsg_ext_dynnats_tnode;
	public DefaultMutableTreeNode               dsg_ext_tcptuners_tnode;
	public DefaultMutableTreeNode               dsg_ext_tcptuners2_tnode;
	public DefaultMutableTreeNode               dsg_ext_rdphooks_tnode;
	public DefaultMutableTreeNode               dsg_ext_l2tpgws_tnode;
	public DefaultMutableTreeNode               dsg_ext_socks_tnode = null;
	public DefaultMutableTreeNode               dsg_ext_hobphone_tnode = null;
	public DefaultMutableTreeNode               dsg_ext_dod_tnode = null;
	public DefaultMutableTreeNode				dsg_ext_webterm_te_tnode = null;
	public DefaultMutableTreeNode               dsg_vs_servicelst_tnode;
	public DefaultMutableTreeNode               dsg_domains_tnode;
	public DefaultMutableTreeNode               dsg_ldap_tnode;
	public DefaultMutableTreeNode               dsg_ldap_domains_tnode;
	public DefaultMutableTreeNode               dsg_ldap_types_tnode;
	public DefaultMutableTreeNode               dsg_ker_domains_tnode;
	public DefaultMutableTreeNode               dsg_ugrp_domains_tnode;
	public DefaultMutableTreeNode               dsg_rad_domains_tnode;
	private ResourceBundle 						resWSPConf = null;
	private Document							xmlDocument;
    private DocumentBuilder 					docBuilder;
    protected Element              				confParamElem;
    
	/**
	 * Returns the first server-entry template whose server-data-hook library file name contains
	 * "vnc", or null when confParamElem is null, nothing matches, or parsing fails.
	 */
	private Element m_get_vncbridge_tmplt_elem()
	{
		if (this.confParamElem == null)
			return(null);
		//end if
		
		try
		{
			Node 			ds_node;
			String 			str_comment;
			Element 		ds_srvent_tmplts_elem;
			NodeList 		ds_srvent_tmplts_lst;
			Node 			ds_srvent_tmplt_node;
			Element			ds_sdh_elem;
			String			str_libfname;
			
			
			NodeList ds_children = this.confParamElem.getChildNodes();
			for (int im_j = 0;im_j < ds_children.getLength();im_j++)
			{
				ds_node = ds_children.item(im_j);
				// The templates are kept inside an XML comment below confParamElem rather than as
				// real elements, so only comment children are inspected and the comment text is
				// parsed back into an element.
				if (ds_node.getNodeType() != Node.COMMENT_NODE)
					continue;
				//end if
				str_comment = ((Comment) ds_node).getNodeValue();
				if (str_comment == null)
					continue;
				//end if
				if (!str_comment.contains("<server-entry-templates>"))
					continue;
				//end if
				ds_srvent_tmplts_elem = XmlHlp.m_string_to_element(str_comment);
				ds_srvent_tmplts_lst = ds_srvent_tmplts_elem.getChildNodes();
				for (int im_w = 0;im_w < ds_srvent_tmplts_lst.getLength();im_w++)
				{
					ds_srvent_tmplt_node = ds_srvent_tmplts_lst.item(im_w);
					if (ds_srvent_tmplt_node.getNodeType() != Node.ELEMENT_NODE)
						continue;
					//end if
					if (!ds_srvent_tmplt_node.getNodeName().equals("server-entry"))
						continue;
					//end if
					ds_sdh_elem = XmlHlp.getElementIfExists("server-data-hook", (Element) ds_srvent_tmplt_node);
					// server-entry templates without a server-data-hook cannot be the VNC template
					// and are passed over.
					if (ds_sdh_elem == null)
						continue;
					//end if
					str_libfname = Helper.m_get_elem_val(ds_sdh_elem, "library-file-name", "server-data-hook", true);
					// An entry counts as the VNC bridge template only when its server-data-hook
					// library file name contains the lowercase text "vnc"; the match is
					// case-sensitive and the first such entry wins.
					if (!str_libfname.contains("vnc"))
						continue;
					//end if
					
					//gefunden!!!
					return((Element) ds_srvent_tmplt_node);
				}
				//end for
				
				break;
			}
			//end for
			return(null);
		}
		catch (Exception ds_e)
		{
			Log.ds_log.m_log(this.dsg_loger, 900, "", null, ds_e); 
			return(null);
		}
		//end try/catch
	}
	//end method m_get_vncbridge_tmplt_elem
	
	
	protected Element m_get_hob_ppp_t1_tmplt_elem()
	{
		if (this.confParamElem == null)
			return(null);
		//end if
		
		try
		{
			Node 			ds_node;
			String 			str_comment;
			Element 		ds_srvent_tmplts_elem;
			NodeList 		ds_srvent_tmplts_lst;
			Node 			ds_srvent_tmplt_node;
			
			
			NodeList ds_children = this.confParamElem.getChildNodes();
			for (int im_j = 0;im_j < ds_children.getLength();im_j++)
			{
				ds_node = ds_children.item(im_j);
				if (ds_node.getNodeType() != Node.COMMENT_NODE)
					continue;
				//end if
				str_comment = ((Comment) ds_node).getNodeValue();
				if (str_comment == null)
					continue;
				//end if
				if (!str_comment.contains("<server-entry-templates>"))
					continue;
				//end if
				ds_srvent_tmplts_elem = XmlHlp.m_string_to_element(str_comment);
				ds_srvent_tmplts_lst = ds_srvent_tmplts_elem.getChildNodes();
				for (int im_w = 0;im_w < ds_srvent_tmplts_lst.getLength();im_w++)
				{
					ds_srvent_tmplt_node = ds_srvent_tmplts_lst.item(im_w);
					if (ds_srvent_tmplt_node.getNodeType() != Node.ELEMENT_NODE)
						continue;
					//end if
					
					if (!ds_srvent_tmplt_node.getNodeName().equals("HOB-PPP-Tunnel"))
						continue;
					//end if
					
					//gefunden!!!
					return((Element) ds_srvent_tmplt_node);
				}
				//end for
				
				break;
			}
			//end for
			return(null);
		}
		catch (Exception ds_e)
		{
			Log.ds_log.m_log(this.dsg_loger, 900, "", null, ds_e); 
			// Any failure while parsing the comment text or reading an entry is logged and
			// reported as null, the same result as "template not present".
			return(null);
		}
		//end try/catch
	}
	//end method m_get_hob_ppp_t1_tmplt_elem
	
	
    private void expandTree(DefaultMutableTreeNode ds_node)
    {
    	tree.expandPath(new TreePath(this.dsg_wspservers_settings_tnode.getPath()));
    	this.m_expand_tnode_children(this.dsg_wspservers_settings_tnode);
    	// The geo server and compliance check categories are left out in both the express and
    	// web-terminal variants.
    	if ((!DlgWspConf.bog_express)&&(!DlgWspConf.bog_webterm))
    		tree.expandPath(new TreePath(this.dsg_geo_wspservers_tnode.getPath()));
    	tree.expandPath (new TreePath (this.dsg_roles_tnode.getPath()));
    	if (!DlgWspConf.bog_netaccess)
    	{
    		tree.expandPath (new TreePath (this.dsg_outconns_tnode.getPath()));
    		this.m_expand_tnode_children(this.dsg_outconns_tnode);
    	}//end if
    	if ((!DlgWspConf.bog_express)&&(!DlgWspConf.bog_webterm))
    		tree.expandPath (new TreePath (this.dsg_compchklst_tnode.getPath()));
    	tree.expandPath (new TreePath (this.dsg_trgtfilters_tnode.getPath()));
    	tree.expandPath (new TreePath (this.dsg_exts_tnode.getPath()));
    	// The PPP, SSTP, L2TP and protocol plugin extension nodes are not handled in the
    	// web-terminal variant.
    	if (!DlgWspConf.bog_webterm)
    	{
	    	tree.expandPath (new TreePath (this.dsg_ext_pppt_tnode.getPath()));
	    	tree.expandPath (new TreePath (this.dsg_ext_sstp_tnode.getPath()));
	    	tree.expandPath (new TreePath (this.dsg_ext_l2tpgws_tnode.getPath()));
	    	this.tree.expandPath(new TreePath(this.dsg_ext_protplugins_tnode.getPath()));
	    	this.m_expand_tnode_children(this.dsg_ext_protplugins_tnode);
    	}
    	if (DlgWspConf.bog_blue)
    	{
    		this.tree.expandPath(new TreePath(this.dsg_vs_servicelst_tnode.getPath()));
    		this.m_expand_tnode_children(this.dsg_vs_servicelst_tnode);
    	}
    	this.tree.expandPath(new TreePath(this.dsg_domains_tnode.getPath()));
    	// Express shows a user-group domain node in place of the LDAP and Kerberos domain
    	// subtrees.
    	if (!DlgWspConf.bog_express)
    	{
    		tree.expandPath (new TreePath (this.dsg_ldap_tnode.getPath()));
    		tree.expandPath(new TreePath(this.dsg_ldap_domains_tnode.getPath()));
    		this.m_expand_tnode_children(this.dsg_ldap_domains_tnode);
    		tree.expandPath(new TreePath(this.dsg_ker_domains_tnode.getPath()));
    		this.m_expand_tnode_children(this.dsg_ker_domains_tnode);
    	}
    	else
    	{
    		//express
    		tree.expandPath(new TreePath(this.dsg_ugrp_domains_tnode.getPath()));
    	}//end if (!DlgWspConf.bog_express)
    	tree.expandPath(new TreePath(this.dsg_rad_domains_tnode.getPath()));
    	this.m_expand_tnode_children(this.dsg_rad_domains_tnode);
    	
    	this.selAndScrollToNode(ds_node, true);
    }
    //end method expandTree
    
    
    private void m_expand_tnode_children(DefaultMutableTreeNode ds_tnode)
    {
    	// Recursive depth-first expansion of every descendant; the subtree under
    	// dsg_ldap_types_tnode is skipped entirely, so neither it nor anything below it is
    	// expanded here.
    	for (int im_i = 0;im_i < ds_tnode.getChildCount();im_i++)
    	{
    		DefaultMutableTreeNode ds_child_tnode = (DefaultMutableTreeNode) ds_tnode.getChildAt(im_i);
    		if (ds_child_tnode == this.dsg_ldap_types_tnode)
    			continue;
    		//end if
    		tree.expandPath(new TreePath(ds_child_tnode.getPath()));
    		this.m_expand_tnode_children(ds_child_tnode);
    	}
    	//end for
    }
    //end method m_expand_tnode_children
    
    
    private void removeAllTreeNodes()
    {
    	TreeSelectionModel ds_tsm = this.tree.getSelectionModel();
    	TreePath ds_tp = ds_tsm.getSelectionPath();
    	ds_tsm.removeSelectionPath(ds_tp);
    	
    	// Always removing child 0 until none are left avoids index shifting; going through the
    	// model fires the removal events the JTree needs to repaint.
    	while (this.dsg_wspservers_settings_tnode.getChildCount() > 0)
    	{
    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    				(DefaultMutableTreeNode) this.dsg_wspservers_settings_tnode.getChildAt(0));
    	}
    	//end while
    	if ((!DlgWspConf.bog_express)&&(!DlgWspConf.bog_webterm))
    	{
    		while (this.dsg_geo_wspservers_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_geo_wspservers_tnode.getChildAt(0));
    		}
    		//end while
    	}
    	//end if
    	while (this.dsg_roles_tnode.getChildCount() > 0)
    	{
    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    				(DefaultMutableTreeNode) this.dsg_roles_tnode.getChildAt(0));
    	}
    	//end while
    	if (!DlgWspConf.bog_netaccess)
    	{
    		// Under the outgoing-connection node only the grandchildren are removed; the direct
    		// children stay and keep their own nodes.
    		for (int im_i = 0;im_i < this.dsg_outconns_tnode.getChildCount();im_i++)
    		{
    			DefaultMutableTreeNode ds_srvlst_trgt_tnode = (DefaultMutableTreeNode) this.dsg_outconns_tnode.getChildAt(im_i);
    			while (ds_srvlst_trgt_tnode.getChildCount() > 0)
    			{
    				((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    						(DefaultMutableTreeNode) ds_srvlst_trgt_tnode.getChildAt(0));
    			}
    			//end while
    		}
    		//end for
    	}
    	//end if
    	if ((!DlgWspConf.bog_express)&&(!DlgWspConf.bog_webterm))
    	{
    		while (this.dsg_compchklst_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_compchklst_tnode.getChildAt(0));
    		}
    		//end while
    	}
    	//end if
    	if (!DlgWspConf.bog_webterm)
    	{
	    	while (this.dsg_ext_dynnats_tnode.getChildCount() > 0)
	    	{
	    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
	    				(DefaultMutableTreeNode) this.dsg_ext_dynnats_tnode.getChildAt(0));
	    	}
	    	//end while
	    	while (this.dsg_ext_tcptuners_tnode.getChildCount() > 0)
	    	{
	    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
	    				(DefaultMutableTreeNode) this.dsg_ext_tcptuners_tnode.getChildAt(0));
	    	}
	    	//end while
	    	while (this.dsg_ext_tcptuners2_tnode.getChildCount() > 0)
	    	{
	    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
	    				(DefaultMutableTreeNode) this.dsg_ext_tcptuners2_tnode.getChildAt(0));
	    	}
	    	//end while
	    	while (this.dsg_ext_l2tpgws_tnode.getChildCount() > 0)
	    	{
	    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
	    				(DefaultMutableTreeNode) this.dsg_ext_l2tpgws_tnode.getChildAt(0));
	    	}
	    	//end while
    	}//end if, no webterm
    	while (this.dsg_trgtfilters_tnode.getChildCount() > 0)
    	{
    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    				(DefaultMutableTreeNode) this.dsg_trgtfilters_tnode.getChildAt(0));
    	}
    	//end while
    	if (DlgWspConf.bog_blue)
    	{
    		while (this.dsg_ext_rdphooks_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_ext_rdphooks_tnode.getChildAt(0));
    		}
    		//end while
    		
    		while (this.dsg_vs_servicelst_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_vs_servicelst_tnode.getChildAt(0));
    		}
    		//end while
    	}//end if DlgWspConf.bog_blue
    	if (!DlgWspConf.bog_express)
    	{
    		while (this.dsg_ldap_domains_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_ldap_domains_tnode.getChildAt(0));
    		}
    		//end while
    		while (this.dsg_ldap_types_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_ldap_types_tnode.getChildAt(0));
    		}
    		//end while
    		while (this.dsg_ker_domains_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_ker_domains_tnode.getChildAt(0));
    		}//end while
    	}//end if (!DlgWspConf.bog_express)
    	while (this.dsg_rad_domains_tnode.getChildCount() > 0)
    	{
    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    				(DefaultMutableTreeNode) this.dsg_rad_domains_tnode.getChildAt(0));
    	}
    	//end while
    }
    //end method removeAllTreeNodes
    
    
    private void createDefSchemes()
    {
    	this.removeAllTreeNodes();
    	
    	this.m_add_root_scheme(null);
    	this.m_add_wspservers_settings_scheme(null);
    	this.m_add_rolelst_scheme();
    	this.m_add_compchklst_scheme(null);
    	this.m_add_domains_scheme(null);
    	if (DlgWspConf.bog_express)
    		this.m_add_usergrp_domain_scheme(null);
    	//end if
    	this.setDocName(false);
   		this.setDirty(false);
    }
    //end method createDefSchemes


    private void m_load_default_wspcfg()
    {
	    // Loads the bundled default wsp.xml from the class resources. If the resource is missing,
	    // nothing changes. Parse errors are logged only with their message and leave the current
	    // tree as it is.
	    try
	    {
	    	InputStream ds_is = CHM.getResourceAsStream(this.getClass(), "hob/rdvpn/configuration/defaults/wsp.xml");
	        if (ds_is != null)
	        {
	        	this.xmlDocument = this.docBuilder.parse(ds_is);
	        	this.parseXMLDoc();
	        	this.expandTree(this.dsg_wspservers_settings_tnode);
	        }
	        //end if
        }
        catch (Exception ds_e)
	    {
        	Log.ds_log.m_log(this.dsg_loger, 900, ds_e.getMessage(), null, null);
        }
	    //end try/catch
    }
    //end method m_load_default_wspcfg
    
    
    protected String formatName(String Name, DefaultMutableTreeNode parent)
    {
    	int index = 0;
    	String newName;
    	do
        {
    		index++;
            newName = (Name + "(" + index + ")");
        }
    	while (Helper.getNameInstances(newName, parent) != 0);
    	return newName;
    }
    //end method formatName
    
    
    protected String formatName_GrandParent(String Name, DefaultMutableTreeNode grandParent)
    {
    	int index = 0;
    	String newName;
    	do
        {
            index++;
            newName = (Name + "(" + index + ")");
        }
    	while (Helper.getNameInstances_GrandParent(newName, grandParent) != 0);
    	return newName;
    }
    //end method formatName_GrandParent
    
    
    protected String formatName_GrandGrandParent(String Name, DefaultMutableTreeNode grandGrandParent)
    {
    	int index = 0;
    	String newName;
    	do
        {
            index++;
            newName = (Name + "(" + index + ")");
        }
    	while (Helper.getNameInstances_GrandGrandParent(newName, grandGrandParent) != 0);
    	return newName;
    }
    //end method formatName_GrandGrandParent

    
	public String getResString(String ref)
	{
		return CHM.getResourceString(this.resWSPConf,ref);
	}
	//end method getResString
	
	
	/* updateSelNode - Updates the name of the selected node's scheme in the tree...
	 */
	public void updateSelNode(String newName)
	{
		this.updateSelNode(newName, null);
	}
	//end method updateSelNode
	
	
	/* updateSelNode - Updates the name of the given (or selected) node's scheme in the tree...
	 */
	public void updateSelNode(String newName,DefaultMutableTreeNode node)
	{
		if (node == null)
		{
			node = this.getSelNode();
		}
		//end if
		if (node == null)
			return;
		//end if
		
		Scheme ds_scheme = (Scheme) node.getUserObject();
		// The new name is pushed to the schemes that refer to this one before strg_lastsavedname
		// is overwritten, so the update can still see the previous saved name. The node is then
		// reloaded so the tree shows the new label.
		ds_scheme.name = newName;
		ds_scheme.m_update_other_schemes_with_thisschname();
		ds_scheme.strg_lastsavedname = ds_scheme.name;
		((DefaultTreeModel) this.tree.getModel()).reload(node);
	}
	//end method updateSelNode
	
	
	public String[] m_get_all_srvlst_names(int im_usage)
	{
		ArrayList<String>	ds_ret = this.m_get_hobext_srvlst_names(im_usage);
		
		//gesamter schemes teil...
		ds_ret.addAll(this.m_get_srvlsts_schemenames(im_usage));
		
		String[] strr_ret = new String[ds_ret.size()];
		return(ds_ret.toArray(strr_ret));
	}
	//end method m_get_all_srvlst_names
	
	
	/* m_get_hobext_srvlst_names - Returns server list names available through hobext-xxx configurations ...
	 */
	public ArrayList<String> m_get_hobext_srvlst_names(int im_usage)
	{
		ArrayList<String> ds_hobext_srvlsts = new ArrayList<String>();
		
		switch (im_usage)
		{
		// Usages 1 and 2 leave out the SOCKS extension's server list; every other usage value
		// includes it when that node exists.
		case 1:
		case 2:
			if (!DlgWspConf.bog_webterm)
			{
				//1. hob-ppp-t1 configurations...
				for (int im_i = 0;im_i < this.dsg_ext_pppt_tnode.getChildCount();im_i++)
				{
					SchExtensions ds_sch_ext = (SchExtensions) ((DefaultMutableTreeNode) this.dsg_ext_pppt_tnode.getChildAt(im_i)).getUserObject();
					ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
				}
				//end for
				
				//2. hob-sstp-t1 configurations...
				for (int im_i = 0;im_i < this.dsg_ext_sstp_tnode.getChildCount();im_i++)
				{
					SchExtensions ds_sch_ext = (SchExtensions) ((DefaultMutableTreeNode) this.dsg_ext_sstp_tnode.getChildAt(im_i)).getUserObject();
					ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
				}
				//end for
			}//end if, webterm nicht wsp
			//3. hob-phone configuration
			if (this.dsg_ext_hobphone_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_hobphone_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			//4. hob-dod configuration
			if (this.dsg_ext_dod_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_dod_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			//server list of the client configuration provider
			if ((this.strg_clientcfgprov_srvlst_name != null)&&(!this.strg_clientcfgprov_srvlst_name.isEmpty()))
				ds_hobext_srvlsts.add(this.strg_clientcfgprov_srvlst_name);
			//end if
			//5. hob-webterm-te configuration
			if (this.dsg_ext_webterm_te_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_webterm_te_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			break;
		default:
			if (!DlgWspConf.bog_webterm)
			{
				//1. hob-ppp-t1 configurations...
				for (int im_i = 0;im_i < this.dsg_ext_pppt_tnode.getChildCount();im_i++)
				{
					SchExtensions ds_sch_ext = (SchExtensions) ((DefaultMutableTreeNode) this.dsg_ext_pppt_tnode.getChildAt(im_i)).getUserObject();
					ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
				}
				//end for
				
				//2. hob-sstp-t1 configurations...
				for (int im_i = 0;im_i < this.dsg_ext_sstp_tnode.getChildCount();im_i++)
				{
					SchExtensions ds_sch_ext = (SchExtensions) ((DefaultMutableTreeNode) this.dsg_ext_sstp_tnode.getChildAt(im_i)).getUserObject();
					ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
				}
				//end for
			}//end if, not webterm
			//3. sock5 configurations
			if (this.dsg_ext_socks_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_socks_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());	
			}
			//end if
			//4. hob-phone configuration
			if (this.dsg_ext_hobphone_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_hobphone_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			//5. hob-dod configuration
			if (this.dsg_ext_dod_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_dod_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			//server list of the client configuration provider
			if ((this.strg_clientcfgprov_srvlst_name != null)&&(!this.strg_clientcfgprov_srvlst_name.isEmpty()))
				ds_hobext_srvlsts.add(this.strg_clientcfgprov_srvlst_name);
			//end if
			//6. hob-webterm-te configuration
			if (this.dsg_ext_webterm_te_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_webterm_te_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			break;
		}
        //end switch (im_usage)
		
		return(ds_hobext_srvlsts);
	}
	//end method m_get_hobext_srvlst_names
	
	
}
//end class DlgWspConf
