/*
 * Keeps the settings of one Kerberos KDC server as a "server-entry" element under a Kerberos-5-KDC
 * element. The constructor either creates and appends an empty entry or reads the values of an
 * existing one. fillNodes writes the fields back into that element, and removeNode detaches it
 * from the same parent. A clone shares both DOM elements with the original.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchKERrealmMem extends Scheme implements Cloneable {

    public Element dsg_kerberos_5_kdc_elem;
    public Element dsg_server_entry_elem;

    public String strg_server_ineta;
    public int img_server_port;
    public int img_timeout;
    public int img_retry_after_err;
    public int img_max_ticketsize;
    public int img_max_session;

    /**
     * Passing no entry element makes the other constructor create a new "server-entry" and append
     * it to the given KDC element.
     */
    public SchKERrealmMem(DlgWspConf ds_wspconf, Element ds_kerberos_5_kdc_elem) {
        this(ds_wspconf, ds_kerberos_5_kdc_elem, null);
    }

    public SchKERrealmMem(DlgWspConf ds_wspconf, Element ds_kerberos_5_kdc_elem,
                          Element ds_server_entry_elem) {
        type = 35;

        dsg_wspconf = ds_wspconf;
        dsg_kerberos_5_kdc_elem = ds_kerberos_5_kdc_elem;
        dsg_server_entry_elem  = ds_server_entry_elem;

        // Defaults are set before parsing, so any child element missing from the XML keeps its
        // default. onDefault does not set name.
        onDefault();

        // Both branches need a non-null KDC element: one reads its owner document, and the other
        // uses it later in removeNode.
        if (dsg_server_entry_elem == null) {
            Document ds_doc = dsg_kerberos_5_kdc_elem.getOwnerDocument();
            dsg_server_entry_elem = ds_doc.createElement("server-entry");
            dsg_kerberos_5_kdc_elem.appendChild(dsg_server_entry_elem);
        } else
            m_parse_kerberos_entry();
    }

    private void m_parse_kerberos_entry() {
        NodeList ds_children = dsg_server_entry_elem.getChildNodes();

        for(int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);

            // Text and comment nodes are skipped, and unknown element names are ignored. If an
            // element name appears twice, the later one's value wins.
            if(ds_node.getNodeType() == Node.ELEMENT_NODE) {
                String str_elem_name = ((Element)ds_node).getNodeName();
                if(str_elem_name.equals("name"))
                    name = XmlHlp.getTextValue((Element)ds_node);
                else if(str_elem_name.equals("serverineta"))
                    strg_server_ineta = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("serverport"))
                    img_server_port = XmlHlp.getIntValue(ds_node, 88);
                else if (str_elem_name.equals("timeout"))
                    img_timeout = XmlHlp.getIntValue(ds_node, 60);
                else if (str_elem_name.equals("retry-after-error"))
                    img_retry_after_err = XmlHlp.getIntValue(ds_node, 120);
                else if (str_elem_name.equals("max-ticketsize"))
                    img_max_ticketsize = XmlHlp.getIntValue(ds_node, 2048);
                else if (str_elem_name.equals("max-session"))
                    img_max_session = XmlHlp.getIntValue(ds_node, 10);
            }
        }
    }

    @Override
    public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings,
                          final DefaultMutableTreeNode dsp_sch_tnode) {
        XmlHlp.processElem("name", name, dsg_server_entry_elem);
        XmlHlp.processElem("serverineta", strg_server_ineta, dsg_server_entry_elem);
        XmlHlp.processElem("serverport", img_server_port, dsg_server_entry_elem);
        XmlHlp.processElem("timeout", img_timeout, dsg_server_entry_elem);
        XmlHlp.processElem("retry-after-error", img_retry_after_err, dsg_server_entry_elem);
        XmlHlp.processElem("max-ticketsize", img_max_ticketsize, dsg_server_entry_elem);
        XmlHlp.processElem("max-session", img_max_session, dsg_server_entry_elem);
    }

    @Override
    public void onDefault() {
        strg_server_ineta = "127.0.0.1";
        img_server_port = 88;
        img_timeout = 60;
        img_retry_after_err = 120;
        img_max_ticketsize = 2048;
        img_max_session = 10;
    }

    @Override
    public void removeNode() {
        // The parent is the KDC element given at construction, which is the element the new entry
        // was appended to.
        XmlHlp.removeXMLElement(dsg_kerberos_5_kdc_elem, dsg_server_entry_elem);
    }

    @Override
    public boolean m_can_enable_add_btn(final DefaultMutableTreeNode ds_tnode) {
        return true;
    }

    @Override
    public boolean m_can_enable_rem_btn(final DefaultMutableTreeNode ds_tnode) {
        return true;
    }

    @Override
    public Object clone(){
        SchKERrealmMem cloned = null;

        try {
            // The clone is shallow, so it refers to the same DOM elements, and fillNodes on either
            // object writes into one shared "server-entry".
            cloned = (SchKERrealmMem)super.clone();
        } catch (CloneNotSupportedException e) {
            // This fallback constructor call creates a second "server-entry" and appends it to the
            // same KDC element.
            cloned =  new SchKERrealmMem(dsg_wspconf, dsg_kerberos_5_kdc_elem);
            cloned.onDefault();
        }
        return cloned;
    }
}
