package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class represents a compliance check server list in WSP configuration tree.
 *
 */
public final class SchCompChkLst extends Scheme implements Cloneable {

    /**
     * A reference to server list element.
     *
     */
    public Element dsg_srvlst_elem;

    /**
     * A reference to server entry element.
     *
     */
    public Element dsg_srvlstmem_elem;

    /**
     * The image to be used in tree.
     *
     */
    public int img_function;

    /**
     * The protocol.
     *
     */
    public String strg_protocol;


    /**
     * Creates a compliance check list object.
     * @param ds_wspconf WSPMC main dialog.
     * @param ds_srvlst_elem a reference to server list element.
     * @param ds_srvlstmem_elem a reference to server entry element.
     *
     */
    public SchCompChkLst(
            DlgWspConf ds_wspconf,
            Element ds_srvlst_elem,
            Element ds_srvlstmem_elem) {

        type = 20;

        dsg_wspconf = ds_wspconf;
        dsg_srvlst_elem = ds_srvlst_elem;
        dsg_srvlstmem_elem = ds_srvlstmem_elem;
        // Defaults are applied before parsing, so any child that is absent in the XML keeps its
        // default value.
        onDefault();
        // The owner document of sslConfElem is used for every created element, so new nodes can be
        // appended into the same tree without importing them.
        Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
        // A null list element is created and appended under sslConfElem. The list element must
        // exist before the entry element can be appended to it.
        if(dsg_srvlst_elem==null) {
            //create server-list element
            dsg_srvlst_elem = ds_doc.createElement("server-list");
            dsg_wspconf.sslConfElem.appendChild(dsg_srvlst_elem);
        }

        // A new entry keeps the defaults set by onDefault(). Only an existing entry is parsed, and
        // its values replace those defaults.
        if(dsg_srvlstmem_elem==null) {
            dsg_srvlstmem_elem = ds_doc.createElement("server-entry");
            dsg_srvlst_elem.appendChild(dsg_srvlstmem_elem);
        }
        else
            m_parse_srvlstmem();
    }

    /**
     * Reads name, protocol and the server-data-hook subtree from the entry. Unknown children and
     * non-element nodes are ignored.
     */
    private void m_parse_srvlstmem() {
        NodeList ds_children = dsg_srvlstmem_elem.getChildNodes();

        for(int im_i=0; im_i<ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);
            if(ds_node.getNodeType()==Node.ELEMENT_NODE) {
                Element ds_elem = (Element) ds_node;
                String str_elem_name = ds_elem.getNodeName();

                if(str_elem_name.equals("name")) {
                    name = Helper.getTextValue(ds_node);
                }
                else if(str_elem_name.equals("protocol")) {
                    strg_protocol = XmlHlp.getTextValue(ds_node);
                }
                else if(str_elem_name.equals("server-data-hook")) {
                    m_parse_sdh(ds_node);
                }
            }
        }
    }

    private void m_parse_sdh(Node ds_node_parent) {
        NodeList ds_children = ds_node_parent.getChildNodes();

        for(int im_i=0; im_i<ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);

            if(ds_node.getNodeType() == Node.ELEMENT_NODE) {
                String str_nodename = ds_node.getNodeName();

                if(str_nodename.equals("configuration-section")) {
                    m_parse_confsec(ds_node);
                }
            }
        }
    }

    private void m_parse_confsec(Node ds_node_parent) {
        NodeList ds_children = ds_node_parent.getChildNodes();
        for(int im_i=0; im_i<ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);
            if(ds_node.getNodeType() == Node.ELEMENT_NODE) {
                String str_nodeName = ds_node.getNodeName();
                if(str_nodeName.equals("compliancelist")) {
                    m_parse_complist(ds_node);
                }
            }
        }
    }

    /**
     * Each compliancecheck element becomes its own scheme and is registered with the main dialog.
     * The compliancelist parent is passed so that the check can write back under it.
     */
    private void m_parse_complist(Node ds_node_parent) {
        NodeList ds_children = ds_node_parent.getChildNodes();
        for(int im_i=0; im_i<ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);
            if(ds_node.getNodeType() != Node.ELEMENT_NODE)
                continue;
            if(ds_node.getNodeName().equals("compliancecheck")) {
                dsg_wspconf.m_add_compchk_scheme(
                    new SchCompChk(dsg_wspconf, (Element)ds_node_parent, (Element)ds_node));
            }
        }
    }
    
    /**
     * Each step uses assertElemPresence, so the chain server-data-hook, configuration-section,
     * compliancelist is walked from the entry.
     */
    protected Element m_get_complist_elem() {
        Element ds_sdh_elem =
            XmlHlp.assertElemPresence("server-data-hook", 
                    dsg_srvlstmem_elem);
        Element ds_confsec_elem =
            XmlHlp.assertElemPresence("configuration-section", ds_sdh_elem);
        Element ds_complist_elem = 
            XmlHlp.assertElemPresence("compliancelist", ds_confsec_elem);
        return ds_complist_elem;        
    }

    /**
     * Add nodes.
     *
     * @param incDefs there is no defaults.
     * @param ds_sch_wspsrvs_settings WSPMC main dialog server settings node of the scheme tree.
     * @param dsp_sch_tnode the scheme node itself.
     *
     */
    public void fillNodes(
        boolean incDefs,
        SchWSPServersSettings ds_sch_wspsrvs_settings,
        DefaultMutableTreeNode dsp_sch_tnode) {

        String str_cc_srvlst_name = m_get_srvlst_name();
        
        // An empty list name is replaced with the fixed label, so the written server-list name is
        // never empty.
        if(str_cc_srvlst_name.length()==0)
            str_cc_srvlst_name = "Compliance Check";
        XmlHlp.processElem("name", str_cc_srvlst_name, dsg_srvlst_elem);
        XmlHlp.processElem("name", name, dsg_srvlstmem_elem);
        XmlHlp.processElem("protocol", strg_protocol, dsg_srvlstmem_elem);
        
        Element ds_sdh_elem =
            XmlHlp.assertElemPresence("server-data-hook", 
                    dsg_srvlstmem_elem);
        Element ds_confsec_elem =
            XmlHlp.assertElemPresence("configuration-section", ds_sdh_elem);        
        Element ds_complist_elem = 
            XmlHlp.assertElemPresence("compliancelist", ds_confsec_elem);
        
        // Existing compliancecheck children are removed before the loop. Each tree child then
        // writes its own element again, so the XML follows the current tree order and holds no
        // stale or duplicate entries.
        XmlHlp.removeAllTags("compliancecheck", ds_complist_elem);
       
        // The compliance check tree node of the main dialog is iterated, not the parameter node.
        // Every child is expected to hold a SchCompChk user object, or the cast fails.
        for(int im_i=0;
            im_i<dsg_wspconf.dsg_compchklst_tnode.getChildCount();
            im_i++) {
                  
            DefaultMutableTreeNode ds_compchk_tnode =
                (DefaultMutableTreeNode)
                    dsg_wspconf.dsg_compchklst_tnode.getChildAt(im_i);
            SchCompChk ds_sch_compchk =
                (SchCompChk) ds_compchk_tnode.getUserObject();
            ds_sch_compchk.m_fillnodes_ex();
        }
    }

    /**
     * Nothing to remove.
     *
     */
    public void removeNode() {
    }

    /**
     * Validate this compliance check list.
     *
     * @param ds_sch_wspsrv_settings WSPMC main dialog server settings node of the scheme tree.
     * @param ds_tnode tree item.
     * @return true if this node is valid.
     *
     */
    public boolean validateScheme(
        SchWSPServersSettings ds_sch_wspsrv_settings,
        DefaultMutableTreeNode ds_tnode) {

        // The name must be 1 to 256 characters long. A null name throws here instead of failing
        // validation.
        if(name.length()<1 || name.length()>256) {
            JOptionPane.showMessageDialog(
                dsg_wspconf,
                dsg_wspconf.getResString("\u0117"),
                dsg_wspconf.getTitle(),
                JOptionPane.ERROR_MESSAGE );
            // After the error message, the tree node is selected, the first panel index is chosen
            // and the name field gets focus, so the user lands on the field to correct.
            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
            dsg_wspconf.dsg_pa_compchklst.setSelectedIndex(0);
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_compchklst.dsg_tf_name);

            return false;
        }
        return true;
    }

    /**
     * Set the default values to the object.
     *
     */
    public void onDefault() {
        name = "Compliance Check";
        img_function = 7;
        strg_protocol = "COMPL_CHECK";
    }

    /**
     * Adding new compliance checks is always enabled.
     *
     * @param ds_tnode tree item.
     *
     */
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
        return true;
    }
    
    protected String m_get_srvlst_name() {
        return Helper.m_get_elem_val(
                dsg_srvlst_elem, "name", "server-list", false);
    }
    
    protected String m_get_srvlstmem_name() {
        return Helper.m_get_elem_val(
                dsg_srvlstmem_elem, "name", "server-entry", false);
    }

    /**
     * Wraps the clone() method of the Object class.
     *
     * @return a clone of this instance.
     *
     */
    public Object clone() {
        SchCompChkLst ds_cloned = null;
        try {
            // The superclass clone copies fields shallowly, so the clone shares the same XML
            // elements and dialog with this instance.
            ds_cloned = (SchCompChkLst)super.clone();
        }
        catch(CloneNotSupportedException ds_e) {
            //if it is not Cloneable, fall back to
            //creating a new object with default values
            ds_cloned = new SchCompChkLst(dsg_wspconf, dsg_srvlst_elem, null);
            ds_cloned.onDefault();
        }
        return ds_cloned;
    }

    /**
     * Returns the localized display name of this node.
     *
     * @return the localized display name.
     *
     */
    public String toString() {
        try {
            return CHM.getResourceString(
                CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"),
                    "\u0200");
        }
        catch(Exception ds_e) {
            // If the resource lookup fails, the failure is logged and the inherited toString is
            // used, so the tree still shows a label.
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
            return super.toString();
        }
    }

}
