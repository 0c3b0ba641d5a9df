/*
 * Models one target-filter entry of the configuration tree, backed by a "target-filter" DOM
 * element under the owner dialog's sslConfElem. Construction either creates and attaches an empty
 * element or parses an existing one into a name and an ordered list of allow/deny rule objects,
 * and fillNodes later writes the name and the rules back, replacing the old allow/deny children.
 * The dialog's tree is shared state: verifyDelete refuses deletion while a directory connection or
 * a role names this filter, and the rename method pushes the new name into directory connections,
 * roles and the PPPT and SSTP extension nodes.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//-----------------------------------------------------------------------------
// Target-filter scheme
//-----------------------------------------------------------------------------
public final class SchTrgtFilter extends Scheme implements Cloneable
{
    /**
     * The element this scheme reads and writes; it is never null after construction because the
     * constructor creates one when none is passed.
     */
    public Element          dsc_trgtfilter_elem;
    
    /**
     * Allow and deny rules mixed together in document order; fillNodes writes them back in this
     * same order.
     */
    public Vector<InfoTrgtFilter> dsc_vec_rules;
    
    //-------------------------------------------------------------------------
    public SchTrgtFilter(DlgWspConf owner)
    {
	this(owner,(Element) null);
    }
    
    
    //-------------------------------------------------------------------------
    public SchTrgtFilter(DlgWspConf owner,Element elem)
    {
	type = 41;
	
	dsg_wspconf = owner;
	dsc_trgtfilter_elem = elem;
	
	// onDefault must run before parsing because it creates the rule vector that m_parse_trgtfilter
	// appends to; calling it afterwards would discard the parsed rules.
	onDefault();
	
	if (dsc_trgtfilter_elem == null)
	{
	    // A new scheme gets a fresh empty element attached to the shared SSL configuration
	    // element, so later fillNodes calls have somewhere to write.
	    Document doc = dsg_wspconf.sslConfElem.getOwnerDocument();
	    dsc_trgtfilter_elem = doc.createElement("target-filter");
	    dsg_wspconf.sslConfElem.appendChild(dsc_trgtfilter_elem);
	}
	else
	    m_parse_trgtfilter();
    }
    
    
    //-------------------------------------------------------------------------
    private void m_parse_trgtfilter()
    {
	NodeList   children;
	Node       node;
	Element	   elem;
	String     elemName;
	
	children = dsc_trgtfilter_elem.getChildNodes();
	for (int i = 0;i < children.getLength();i++)
	{
	    node = children.item(i);
	    // Only element children count; text and comment nodes between tags are skipped, and
	    // unknown element names are ignored and left in place.
	    if (node.getNodeType() == Node.ELEMENT_NODE)
	    {
		elem = (Element) node;
		elemName = elem.getNodeName();
		// Each allow or deny element becomes one InfoTrgtFilter tied to both the parent and its
		// own element, so the vector keeps the document order of the rules.
		if (elemName.equals("name"))
		    name = XmlHlp.getTextValue(elem);
		else if (elemName.equals("allow")||elemName.equals("deny"))
		    dsc_vec_rules.addElement(new InfoTrgtFilter(dsc_trgtfilter_elem,elem));
	    }
	}
    }
    
    
    //-----------------------------------------------------------
    @Override
    public void fillNodes(boolean id,SchWSPServersSettings wss,DefaultMutableTreeNode tnode)
    {
	InfoTrgtFilter ruleInfo;

	// The name is written first, then every old allow and deny child is dropped and each rule is
	// refreshed through its own fillNodes(id) and appended at the end; for a vector [allow A, deny
	// B, allow C] the element ends with those three children in that order.
	XmlHlp.processElem("name",name,dsc_trgtfilter_elem);
	XmlHlp.removeAllTags("allow",dsc_trgtfilter_elem);    // First remove all old ones
	XmlHlp.removeAllTags("deny",dsc_trgtfilter_elem);
        // With an empty rule vector the element keeps its name but no allow or deny children.
        if (dsc_vec_rules.isEmpty()==false)                     // Add back new ones
        {
            for (int i=0;i<dsc_vec_rules.size();i++) 
            {
                ruleInfo = dsc_vec_rules.get(i);
                ruleInfo.fillNodes(id);
                dsc_trgtfilter_elem.appendChild(ruleInfo.getXMLElement());
            }
        }
    }
    
    
    //-------------------------------------------------------------------------
    @Override
    public void onDefault()
    {
	// Only the rule list is reset; the name is left as it is.
	dsc_vec_rules = new Vector<InfoTrgtFilter>();
    }

    
    //-----------------------------------------------------------    
    @Override
    public void removeNode()
    {
	// Detaches this filter's element from the SSL configuration element.
	XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem,dsc_trgtfilter_elem);
    }
    
    
    //-----------------------------------------------------------
    @Override
    public boolean verifyDelete(DefaultMutableTreeNode tnode)
    {
	DefaultMutableTreeNode   dirConnsTnode;
	DefaultMutableTreeNode   dcTnode;
	SchConn_dir              schDirConn;
    	SchRole                  schRole;
    	DefaultMutableTreeNode   roleTnode;
	
	// iterate all schemes to check whether any directory connections are using this trgtfilter //
	ArrayList<DefaultMutableTreeNode> dirConnsTnodeList=dsg_wspconf.m_get_all_scheme_tnodes(3);
	// Every child of each returned node is cast to SchConn_dir, so those children must all carry
	// directory-connection schemes.
	for (DefaultMutableTreeNode theDirConnsTnode : dirConnsTnodeList) {
            dirConnsTnode=theDirConnsTnode;
	    for (int i=0;i<dirConnsTnode.getChildCount();i++)
	    {
		dcTnode = (DefaultMutableTreeNode) dirConnsTnode.getChildAt(i);	
		schDirConn = (SchConn_dir) dcTnode.getUserObject();
		// Only connections whose function is 0 are compared, by exact case-sensitive name; the
		// first match shows an error dialog and stops the delete.
		if (schDirConn.function==0 
                        && name.equals(schDirConn.trgtFilter))
		{
		    JOptionPane.showMessageDialog(dsg_wspconf, 
			CHM.msgFormat(dsg_wspconf.getResString("\u00f4"),
				 new Object[] {name,schDirConn.name,
					       dsg_wspconf.getResString("\u0019"),
					 dsg_wspconf.getResString("\u00dd")}),
			dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
		    return false;
		}
	    }
	}
	//check if used by some role.....//
	for (int i=0;i<dsg_wspconf.dsg_roles_tnode.getChildCount();i++)
	    {
		roleTnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_roles_tnode.getChildAt(i);
		schRole =(SchRole) roleTnode.getUserObject();
		// A role's target_filters list holds filter names, so contains matches the exact current
		// name.
		if (schRole.dsg_role.target_filters.contains(this.name))
		{
		    JOptionPane.showMessageDialog(dsg_wspconf, 
			CHM.msgFormat(dsg_wspconf.getResString("\u02dd"),
				 new Object[] {name,schRole.name,
					       dsg_wspconf.getResString("\u02c9"),
					 dsg_wspconf.getResString("\u0159")}),
			dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
		    return false;
		}
	    }
	// Reached only when no directory connection and no role refers to this name.
	return true;
	
    }
    
    
    // This will find other schemes which uses this tnode with lastsavedname 
    // and replaces the old string with new string
    //---------------------------------------------
    @Override
    public void m_update_other_schemes_with_thisschname()
    {
	String   strOldName;
	String   strNewName;

	// strg_lastsavedname is the name before the edit and name is the current one; renaming "F1" to
	// "F2" changes every matching function-0 directory connection, role list entry and PPPT or
	// SSTP tunnel filter from "F1" to "F2".
	strOldName = strg_lastsavedname;
	strNewName = name;
	
	// check all directory connection schemes //
	ArrayList<DefaultMutableTreeNode> dirConnsTnodeList=dsg_wspconf.m_get_all_scheme_tnodes(3);
	for (DefaultMutableTreeNode theDirConnsTnode : dirConnsTnodeList) {
            DefaultMutableTreeNode dirConnsTnode=theDirConnsTnode;
	    for (int i=0;i<dirConnsTnode.getChildCount();i++)
	    {
		DefaultMutableTreeNode tnode = (DefaultMutableTreeNode) dirConnsTnode.getChildAt(i);	
		SchConn_dir schDc = (SchConn_dir) tnode.getUserObject();
		if (schDc.function==0 
                        && strOldName.equals(schDc.trgtFilter))
		    schDc.trgtFilter = strNewName;				
            }
	}
	
	// check all roles //
	DefaultMutableTreeNode roleTnode;
 	for (int i=0;i<dsg_wspconf.dsg_roles_tnode.getChildCount();i++)
        {
            roleTnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_roles_tnode.getChildAt(i);
            SchRole schRole = (SchRole) roleTnode.getUserObject();
            // Every matching entry in a role's list is replaced, so a duplicated old name is
            // renamed in each position.
            for (int x = 0;x < schRole.dsg_role.target_filters.size();x++)
            {
        	if (strOldName.equals(schRole.dsg_role.target_filters.get(x)))
        	    schRole.dsg_role.target_filters.set(x,strNewName);
            }
        }
 	
 	DefaultMutableTreeNode pppttnode;
 	SchExtensions pppt;
 	// check pppt config //
 	if(dsg_wspconf.dsg_ext_pppt_tnode!=null)
 	{
 	 	// Unlike the roles and directory connection nodes, the PPPT and SSTP parent nodes can be
 	 	// null, so they are checked before iterating.
 	 	for (int i=0;i<dsg_wspconf.dsg_ext_pppt_tnode.getChildCount();i++)
		{
                    pppttnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_ext_pppt_tnode.getChildAt(i);
		    pppt = (SchExtensions) pppttnode.getUserObject();
		    
		    if(strOldName.equals(pppt.strg_tunnel_trgt_filter)) //found one then update//
			pppt.strg_tunnel_trgt_filter =strNewName;
		}
 	}
 	
 	DefaultMutableTreeNode sstptnode;
 	SchExtensions sstp;
 	// check sstp config //
 	if(dsg_wspconf.dsg_ext_sstp_tnode!=null)
 	{
 	 	for (int i=0;i<dsg_wspconf.dsg_ext_sstp_tnode.getChildCount();i++)
		{
                    sstptnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_ext_sstp_tnode.getChildAt(i);
		    sstp = (SchExtensions) sstptnode.getUserObject();
		    
		    if(strOldName.equals(sstp.strg_tunnel_trgt_filter)) //found one then update//
			sstp.strg_tunnel_trgt_filter =strNewName;
		}
 	}
    }
    
    //-------------------------------------------------------
    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode tnode)
    {
	// Add and remove buttons are always enabled for target filters.
	return true;
    }
    
    
    @Override
    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode tnode)
    {
	return true;
    }
    
    
    //--------------------------------
    @Override
    public Object clone()
    {
	SchTrgtFilter    clone;
	
	try
	{
	    clone = (SchTrgtFilter) super.clone();
	    
            // The clone gets its own vector of cloned rules, so adding or removing rules on the
            // copy leaves the original list unchanged.
            clone.dsc_vec_rules = new Vector<InfoTrgtFilter>();
            for (int i=0;i<dsc_vec_rules.size();i++)
                clone.dsc_vec_rules.addElement((InfoTrgtFilter) dsc_vec_rules.elementAt(i).clone());
	}
	catch(CloneNotSupportedException cnse)
	{
	    // When cloning is refused, a fresh scheme for the same dialog with an empty rule list is
	    // returned instead.
	    clone = new SchTrgtFilter(dsg_wspconf);
	    clone.onDefault();
	}
	return clone;
    }
}
