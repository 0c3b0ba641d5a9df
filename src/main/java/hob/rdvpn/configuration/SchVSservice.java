/*
 * Models a virus scanning service, a "service" element under sslConfElem with a name, a type and a
 * minimum number of server groups to check. The constructor applies defaults and then either
 * creates the element or parses an existing one, and fillNodes writes the three values back,
 * leaving out the minimum when it is -1. The dialog's RDP hook nodes are shared state:
 * verifyDelete first asks for confirmation when the tree node has children, then refuses deletion
 * while any RDP hook names this service, and the rename method rewrites those hook references.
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
// Virus scanning service scheme
//-----------------------------------------------------------------------------
public final class SchVSservice extends Scheme implements Cloneable
{
    protected Element      dsg_vs_service_elem;
    
    // Parameters...
    protected String       strg_vs_service_type;
    /**
     * -1 means no "min-check-no-groups" element is written; any other value is written as that
     * element.
     */
    protected int          img_vs_min_srvgrps;

    //-------------------------------------------------------------------------
    public SchVSservice(DlgWspConf owner)
    {
	this(owner,(Element) null);
    }


    //-------------------------------------------------------------------------
    public SchVSservice(DlgWspConf owner,Element elem)
    {
	type = 55;

	dsg_wspconf = owner;
	dsg_vs_service_elem = elem;
	
	onDefault();

	if (dsg_vs_service_elem == null)
	{
	    Document doc = dsg_wspconf.sslConfElem.getOwnerDocument();
	    dsg_vs_service_elem = doc.createElement("service");
	    dsg_wspconf.sslConfElem.appendChild(dsg_vs_service_elem);
	}
	else
	{
	    // Set after onDefault so that an existing service without a "min-check-no-groups" element
	    // keeps -1 and fillNodes omits it, while a newly created service keeps onDefault's 1 and
	    // gets the element written.
	    img_vs_min_srvgrps=-1;
	    m_parse_virus_scanning_service();
	}
    }


    //-------------------------------------------------------------------------
    private void m_parse_virus_scanning_service()
    {
	NodeList    children;
	Node        node;
	String      elemName;

	children = dsg_vs_service_elem.getChildNodes();
	for (int i = 0;i < children.getLength();i++)
	{
	    node = children.item(i);
	    if (node.getNodeType() == Node.ELEMENT_NODE)
	    {
		
		elemName = ((Element) node).getNodeName();
		// Only name, type and min-check-no-groups are read; other children are ignored and left in
		// place.
		if (elemName.equals("name"))
		    name = XmlHlp.getTextValue(node);
                else if (elemName.equals("type"))
		    strg_vs_service_type = XmlHlp.getTextValue(node);
                else if (elemName.equals("min-check-no-groups"))
                    img_vs_min_srvgrps=XmlHlp.getIntValue(node,1);
	    }
	}
    }


    //-----------------------------------------------------------
    @Override
    public void fillNodes(boolean incl_defaults,SchWSPServersSettings wss,DefaultMutableTreeNode tnode)
    {

	XmlHlp.processElem("name",name,dsg_vs_service_elem);
	XmlHlp.processElem("type",strg_vs_service_type,dsg_vs_service_elem);
	// The first argument makes the write conditional, so a value of -1 leaves the document without
	// this element.
	XmlHlp.processElem(img_vs_min_srvgrps!=-1,"min-check-no-groups",img_vs_min_srvgrps,dsg_vs_service_elem);

    }

    //-------------------------------------------------------------------------
    @Override
    public void onDefault()
    {
        // New services get a default type from a shared constant and a minimum of 1 server group.
        strg_vs_service_type=W.I_D_VS_SERVICE_TYPE;
	img_vs_min_srvgrps = 1;
    }


    //-----------------------------------------------------------
    @Override
    public void removeNode()
    {
	// Detaches this service's element from the SSL configuration element.
	XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem,dsg_vs_service_elem);
    }

    // ---------------------------------------------------------------------------
    @Override
    public boolean validateScheme(SchWSPServersSettings selSrvSch_wss,DefaultMutableTreeNode theTnode)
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
	
        // A service with child nodes is deleted only after the user confirms; answering No returns
        // false before any reference check.
        if(tnode.getChildCount()>0)
        {
            ans=JOptionPane.showConfirmDialog(dsg_wspconf, 
                            CHM.msgFormat(dsg_wspconf.getResString("\u00f5"),
                            new Object[]{name}),
                            dsg_wspconf.getTitle(),
                            JOptionPane.YES_NO_OPTION);
                
                ok=(ans==JOptionPane.YES_OPTION);
        }
        if(!ok)
            return ok;
	
	DefaultMutableTreeNode rdphTnode;
	SchRDPhook schRdph;
	//check if used by some rdp hook config.....//
	for (int x=0;x<dsg_wspconf.dsg_ext_rdphooks_tnode.getChildCount();x++)
	{
        rdphTnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_ext_rdphooks_tnode.getChildAt(x);
        schRdph = (SchRDPhook) rdphTnode.getUserObject();
        // RDP hooks refer to the service by exact, case-sensitive name; the first match shows an
        // error dialog and blocks the delete.
        if (name.equals(schRdph.strg_ldm_virus_chk_serv)) 
        {
            JOptionPane.showMessageDialog(dsg_wspconf, 
			CHM.msgFormat(dsg_wspconf.getResString("\u00f4"),
				 new Object[] {name,schRdph.name,
					       dsg_wspconf.getResString("\u03cc"),
					 dsg_wspconf.getResString("\u0111")}),
			dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
            return false;
        }
	}
	// ok is always true here, because a refused confirmation has already returned.
	return ok;
	
    }
    
    // This will find other schemes which uses this tnode with lastsavedname 
    // and replaces the old string with new string
    //---------------------------------------------
    @Override
    public void m_update_other_schemes_with_thisschname()
    {
	String   strOldName;
	String   strNewName;

	// Renaming from strg_lastsavedname to name: every RDP hook whose strg_ldm_virus_chk_serv
	// equals the old name gets the new one.
	strOldName = strg_lastsavedname;
	strNewName = name;
	
	//update rdp hook schemes with virus check service name.....//
	DefaultMutableTreeNode rdphTnode;
	SchRDPhook    schRdph;
	for (int x=0;x<dsg_wspconf.dsg_ext_rdphooks_tnode.getChildCount();x++)
	{
        rdphTnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_ext_rdphooks_tnode.getChildAt(x);
        schRdph = (SchRDPhook) rdphTnode.getUserObject();
 		if (strOldName.equals(schRdph.strg_ldm_virus_chk_serv)) 
		    schRdph.strg_ldm_virus_chk_serv = strNewName;	
	}
    }
    
    //-------------------------------------------------------
    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode tnode)
    {
	// Add and remove buttons are always enabled for this node.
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
		SchVSservice clone;
		
		try
		{
			// No list fields need copying here, so the clone is what super.clone returns.
			clone = (SchVSservice) super.clone();
		}
		catch(CloneNotSupportedException cnse)
		{
			// When cloning is refused, a new default service is created, which also attaches a
			// fresh empty "service" element to sslConfElem.
			clone = new SchVSservice(dsg_wspconf);
			clone.onDefault();
		}
			
		return clone;
	}
}
