/*
 * Models one server group of a virus scanning service, a "server-group" element nested inside the
 * service's "service" element, holding a name and a must-check flag. A parent service element must
 * always be supplied: a new group's element is created in that element's document and appended to
 * it, while an existing one is parsed. fillNodes writes both values and then moves the group
 * element to the end of the service element, so the order of fillNodes calls sets the final order
 * of the groups.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//-----------------------------------------------------------------------------
// Virus scanning server group scheme
//-----------------------------------------------------------------------------
public final class SchVSsrvgrp extends Scheme implements Cloneable
{
    protected Element      dsg_vs_service_elem;
    /**
     * Owned by dsg_vs_service_elem; every append and remove in this class goes through that
     * parent.
     */
    protected Element      dsg_vs_srvgrp_elem;
    
    // Parameters...
    protected boolean      bog_must_chk;
    

    //-------------------------------------------------------------------------
    public SchVSsrvgrp(DlgWspConf owner,Element elem_service)
    {
	this(owner,elem_service,(Element) null);
    }


    //-------------------------------------------------------------------------
    public SchVSsrvgrp(DlgWspConf owner,Element elem_service,Element elem_srvgrp)
    {
	type = 56;

	dsg_wspconf = owner;
	dsg_vs_service_elem = elem_service;
	dsg_vs_srvgrp_elem = elem_srvgrp;
	
	onDefault();

	// Without a given element, a new empty server group is created in the service's own document
	// and attached as its last child.
	if (dsg_vs_srvgrp_elem == null)
	{
	    Document doc = dsg_vs_service_elem.getOwnerDocument();
	    dsg_vs_srvgrp_elem = doc.createElement("server-group");
	    dsg_vs_service_elem.appendChild(dsg_vs_srvgrp_elem);
	}
	else
	{
	    m_parse_virus_scanning_srvgrp();
	}
    }


    //-------------------------------------------------------------------------
    private void m_parse_virus_scanning_srvgrp()
    {
	NodeList    children;
	Node        node;
	String      elemName;

	children = dsg_vs_srvgrp_elem.getChildNodes();
	for (int i = 0;i < children.getLength();i++)
	{
	    node = children.item(i);
	    if (node.getNodeType() == Node.ELEMENT_NODE)
	    {
		
		elemName = ((Element) node).getNodeName();
		// Only name and must-check are read; other children are ignored and left in place.
		if (elemName.equals("name"))
		    name = XmlHlp.getTextValue(node);
                else if (elemName.equals("must-check"))
		    bog_must_chk="YES".equalsIgnoreCase(XmlHlp.getTextValue(node));
	    }
	}
    }


    //-----------------------------------------------------------
    @Override
    public void fillNodes(boolean incl_defaults,SchWSPServersSettings wss,DefaultMutableTreeNode tnode)
    {

	// For example, when fillNodes runs for group G1 and then G2, the service element ends with G1
	// followed by G2.
	XmlHlp.processElem("name",name,dsg_vs_srvgrp_elem);
        XmlHlp.processElem("must-check",bog_must_chk,dsg_vs_srvgrp_elem);
        
        // re-append so the server group ends up as the last child of the service
        XmlHlp.removeXMLElement(dsg_vs_service_elem,dsg_vs_srvgrp_elem);
        dsg_vs_service_elem.appendChild(dsg_vs_srvgrp_elem);
    }

    //-------------------------------------------------------------------------
    @Override
    public void onDefault()
    {
        // Only the flag is reset; the name is not touched.
        bog_must_chk=false;
    }


    //-----------------------------------------------------------
    @Override
    public void removeNode()
    {
	// Detaches this group's element from its service element.
	XmlHlp.removeXMLElement(dsg_vs_service_elem,dsg_vs_srvgrp_elem);
    }
    
    // ---------------------------------------------------------------------------
    @Override
    public boolean validateScheme(hob.rdvpn.configuration.SchWSPServersSettings selSrvSch_wss,DefaultMutableTreeNode theTnode)
    {
        return true;
    }

    //-----------------------------------------------------------
    @Override
    public boolean verifyDelete(DefaultMutableTreeNode tnode)
    {
	boolean    ok;
        int        ans;
	
	ok=true;
	
        // A group with child nodes is deleted only after the user confirms; answering No returns
        // false.
        if(tnode.getChildCount()>0)
        {
            ans=JOptionPane.showConfirmDialog(dsg_wspconf, 
                            CHM.msgFormat(dsg_wspconf.getResString("\u00f5"),
                            new Object[]{name}),
                            dsg_wspconf.getTitle(),
                            JOptionPane.YES_NO_OPTION);
                
                ok=(ans==JOptionPane.YES_OPTION);
        }

        // No other scheme is checked for references to a server group.
        return ok;
    }
    
    //-------------------------------------------------------
    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode tnode)
    {
	return true;
    }

    
    @Override
    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode tnode)
    {
	return true;
    }
    
	@Override
	public Object clone()
	{
		SchVSsrvgrp clone = null;
		
		try
		{
			clone = (SchVSsrvgrp) super.clone();
		}
		catch(CloneNotSupportedException cnse)
		{
			// The fallback clone is built on the same service element, so it appends a fresh empty
			// "server-group" element to that service.
			clone = new SchVSsrvgrp(dsg_wspconf,dsg_vs_service_elem);
			clone.onDefault();
		}
			
		return clone;
	}
}
