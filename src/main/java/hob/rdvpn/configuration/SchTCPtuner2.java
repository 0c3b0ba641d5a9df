/*
 * Holds the settings of one tunnel plugin scheme, reads them from a server-data-hook-object XML
 * element and writes them back to it. The constructor resets every field through onDefault, then
 * either creates a fresh element under the owning dialog's sslConfElem or walks the given one
 * through m_parse_sdho, which hands the configuration section to the smaller parse helpers.
 * fillNodes later rewrites that same element from the fields, so the element reference and the
 * four lists are the state shared by reading, editing and saving. validateScheme checks the two
 * NAT network strings through temporary text fields, verifyDelete and the rename hook look at
 * other schemes that refer to this one by name, and clone rebuilds the lists for the copy.
 */
package hob.rdvpn.configuration;

import hob.hlc.utilc.HelperAWT;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;
import hob.tools.swing.TFDocument;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements Cloneable so that super.clone() in clone() can succeed; clone then replaces the list
 * fields so the copy gets its own lists.
 */
public final class SchTCPtuner2 extends Scheme implements Cloneable
{
    /**
     * Element this scheme is read from in the constructor and rewritten into by fillNodes;
     * removeNode detaches it from sslConfElem. It is non-null once construction ends, because a
     * null argument makes the constructor create one.
     */
    public Element                        dsg_sdho_elem;
    
    /**
     * Plugin library path; onDefault sets it to an empty string, and fillNodes stores a fixed
     * default path in it when it is still empty at save time.
     */
    public String                         strg_libfname;
    
    /**
     * Set to true by parsing only when a NAT-control element is present. When false, fillNodes
     * removes NAT-control and writes no Socks-server or FTP-server elements, and validateScheme
     * skips both network checks.
     */
    public boolean                        bog_enable_dyn_nat;
    // Single primary network and mask in form ipv4ineta/ipv4prefix
    // or ipv6ineta/ipv6prefix
    public String                         strg_pri_net_and_mask;
    // Single secondary network and mask in form ipv4ineta/ipv4prefix
    // or ipv6ineta/ipv6prefix
    public String                         strg_sec_net_and_mask;
    /**
     * This flag and the three below become true on parse only when the element text equals exactly
     * YES; any other text, including lowercase yes, gives false.
     */
    public boolean                        bog_alg_sip;
    public boolean                        bog_dispnattedinetas;
    public boolean                        bog_natdynineta;
    public boolean                        bog_integdnssrv;
    
    /**
     * Parsed the same YES way from translate-all-inetas; unlike the NAT flags, fillNodes writes it
     * whether or not dynamic NAT is enabled.
     */
    public boolean                        bog_trans_all_inetas;
    // Each entry on the list should represent inetas range separated with
    // '-' character: ipv4fstineta-ipv4lstineta or ipv6fstineta-ipv6lstineta
    public ArrayList<String>              dsg_trans_ineta_rng_lst;
    // Vector containing info about DNS entries - DnsEntryInfo objects
    public Vector<DnsEntryInfo>           dsg_vec_dnsentries;
    
    /**
     * Each entry keeps DNS-name in colContent1 and TCP-port in colContent2; entries whose
     * colContent1 is empty are dropped when parsing and skipped when saving.
     */
    public ArrayList<WSPTblContent>       dsg_socks_server_lst;
    /**
     * Same layout and handling as dsg_socks_server_lst, kept in a separate list and written as
     * FTP-server elements.
     */
    public ArrayList<WSPTblContent>       dsg_ftp_server_lst;
    
    // constructor for clonning
    public SchTCPtuner2(DlgWspConf ds_wspconf)
    {
        // Passing null makes the two-argument constructor create a new empty
        // server-data-hook-object element and append it to sslConfElem.
        this(ds_wspconf, null);
    }
    
    public SchTCPtuner2(DlgWspConf ds_wspconf, Element ds_sdho_elem)
    {
        type = 63;
        dsg_wspconf = ds_wspconf;
        dsg_sdho_elem = ds_sdho_elem;
        // Must run before parsing: it creates the lists the parse helpers append to, and calling
        // it afterwards would wipe every parsed value.
        onDefault();
        if (dsg_sdho_elem == null)
        { // create node as new node
            // The new element is created by the document that owns sslConfElem, because DOM only
            // allows appending nodes that belong to the same document.
            Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
            dsg_sdho_elem = ds_doc.createElement("server-data-hook-object");
            dsg_wspconf.sslConfElem.appendChild(dsg_sdho_elem);
        }
        else
        { // we have node to be read
            // Fields with no matching element in the XML keep the values onDefault gave them.
            m_parse_sdho();
        }
    } // End of SchTCPtuner2 constructor
    
    /**
     * Looks only at direct element children, so text and comment nodes are skipped and unknown
     * element names are ignored; if name appears twice, the last one wins.
     */
    private void m_parse_sdho()
    {
        NodeList ds_children = dsg_sdho_elem.getChildNodes();
        for (int i = 0; i < ds_children.getLength(); i++)
        {
            Node ds_node = ds_children.item(i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE)
            {
                String str_nodename = ds_node.getNodeName();
                if (str_nodename.equals("name"))
                {
                    name = XmlHlp.getTextValue(ds_node);
                }
                else if (str_nodename.equals("library-file-name"))
                {
                    strg_libfname = XmlHlp.getTextValue(ds_node);
                }
                else if (str_nodename.equals("configuration-section"))
                {
                    // Every configuration-section present is parsed, so with several of them the
                    // list entries from all of them add up.
                    m_parse_confsec(ds_node);
                }
            }
        }
    } // End of m_parse_sdho method
    
    /**
     * Dispatches each direct child element of the configuration section by its name; names not
     * listed here are ignored.
     */
    private void m_parse_confsec(Node ds_node_parent)
    {
        NodeList ds_children = ds_node_parent.getChildNodes();
        for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
        {
            Node ds_node = ds_children.item(im_i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE)
            {
                String str_nodename = ds_node.getNodeName();
                if (str_nodename.equals("NAT-control"))
                {
                    // The element's presence alone turns dynamic NAT on, even when it has no
                    // children; the two network strings then stay empty.
                    bog_enable_dyn_nat = true;
                    m_parse_dynamic_nat(ds_node);
                }
                else if (str_nodename.equals("ALG-SIP"))
                {
                    bog_alg_sip = XmlHlp.getTextValue(ds_node).equals("YES") ? true
                            : false;
                }
                else if (str_nodename.equals("display-natted-inetas"))
                {
                    bog_dispnattedinetas = XmlHlp.getTextValue(ds_node)
                            .equals("YES") ? true : false;
                }
                else if (str_nodename.equals("NAT-dynamic-ineta"))
                {
                    bog_natdynineta = XmlHlp.getTextValue(ds_node).equals("YES") ? true
                            : false;
                }
                else if (str_nodename.equals("integrated-DNS-server"))
                {
                    bog_integdnssrv = XmlHlp.getTextValue(ds_node).equals("YES") ? true
                            : false;
                }
                else if (str_nodename.equals("translate-all-inetas"))
                {
                    bog_trans_all_inetas = XmlHlp.getTextValue(ds_node).equals("YES") ? true
                            : false;
                }
                else if (str_nodename.equals("translate-ineta-range"))
                {
                    String str_transinetarng = XmlHlp.getTextValue(ds_node);
                    if (str_transinetarng != null &&
                            !str_transinetarng.isEmpty())
                    {
                        dsg_trans_ineta_rng_lst.add(str_transinetarng);
                    }
                }
                else if (str_nodename.equals("DNS-ineta"))
                {
                    // The DNS entry is built straight from the XML element and kept only when its
                    // colContent1 is non-empty.
                    DnsEntryInfo ds_dns_entry_info = new DnsEntryInfo(
                            dsg_wspconf, (Element) ds_node);
                    if (ds_dns_entry_info.colContent1.length() > 0)
                    {
                        dsg_vec_dnsentries.addElement(ds_dns_entry_info);
                    }
                }
                else if (str_nodename.equals("Socks-server"))
                {
                    // Each Socks-server element produces at most one entry in
                    // dsg_socks_server_lst.
                    m_parse_socks_server(ds_node);
                }
                else if (str_nodename.equals("FTP-server"))
                {
                    m_parse_ftp_server(ds_node);
                }
            }
        }
    } // End of m_parse_confsec method
    
    /**
     * Reads the two networks of the NAT-control element; a missing ineta-use-1 or ineta-use-2
     * leaves the empty string set by onDefault.
     */
    private void m_parse_dynamic_nat(Node ds_node_parent)
    {
        NodeList ds_children = ds_node_parent.getChildNodes();
        for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
        {
            Node ds_node = ds_children.item(im_i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE)
            {
                String str_nodename = ds_node.getNodeName();
                if (str_nodename.equals("ineta-use-1"))
                {
                    strg_pri_net_and_mask = XmlHlp.getTextValue(ds_node);
                }
                else if (str_nodename.equals("ineta-use-2"))
                {
                    strg_sec_net_and_mask = XmlHlp.getTextValue(ds_node);
                }
            }
        }
    } // End of m_parse_dynamic_nat method
    
    /**
     * Builds a single table row from the DNS-name and TCP-port children of one Socks-server
     * element; other children are ignored and a repeated child overwrites the earlier one.
     */
    private void m_parse_socks_server(Node ds_node_parent)
    {
        WSPTblContent ds_wt_cont = new WSPTblContent();
        NodeList ds_children = ds_node_parent.getChildNodes();
        for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
        {
            Node ds_node = ds_children.item(im_i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE)
            {
                String str_nodename = ds_node.getNodeName();
                if (str_nodename.equals("DNS-name"))
                {
                    ds_wt_cont.colContent1 = XmlHlp.getTextValue(ds_node);
                }
                else if (str_nodename.equals("TCP-port"))
                {
                    ds_wt_cont.colContent2 = XmlHlp.getTextValue(ds_node);
                }
            }
        }
        
        // A server without DNS-name text is discarded, so the list holds only named servers.
        if (!ds_wt_cont.colContent1.isEmpty())
        {
            dsg_socks_server_lst.add(ds_wt_cont);
        }
    } // End of m_parse_socks_server method
    
    /**
     * Mirrors m_parse_socks_server, but the row goes into dsg_ftp_server_lst.
     */
    private void m_parse_ftp_server(Node ds_node_parent)
    {
        WSPTblContent ds_wt_cont = new WSPTblContent();
        NodeList ds_children = ds_node_parent.getChildNodes();
        for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
        {
            Node ds_node = ds_children.item(im_i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE)
            {
                String str_nodename = ds_node.getNodeName();
                if (str_nodename.equals("DNS-name"))
                {
                    ds_wt_cont.colContent1 = XmlHlp.getTextValue(ds_node);
                }
                else if (str_nodename.equals("TCP-port"))
                {
                    ds_wt_cont.colContent2 = XmlHlp.getTextValue(ds_node);
                }
            }
        }
        
        if (!ds_wt_cont.colContent1.isEmpty())
        {
            dsg_ftp_server_lst.add(ds_wt_cont);
        }
    } // End of m_parse_ftp_server method
    
    // =========================
    // OVERRIDED METHODS IMPLEMENTATION
    // =========================
    
    @Override
    public void fillNodes(
            boolean bo_incdefs,
            SchWSPServersSettings ds_sch_wspsrvs_settings,
            DefaultMutableTreeNode dsp_sch_tnode)
    {
        // Rewrites dsg_sdho_elem from the fields. Single values go through processElem, while
        // repeated children (ranges, DNS entries, servers) are first removed with removeAllTags
        // and then added again from the lists. That way a deleted list entry also loses its
        // element, and saving twice does not duplicate children.
        XmlHlp.processElem("name", name, dsg_sdho_elem);
        
        dsg_wspconf.m_log_extra_info("SchTCPTuner2.fillNodes method");
        // Always we have the same plugin libname
        if (strg_libfname.isEmpty())
        {
            // When no library name was read or entered, a fixed path is used: on Unix this gives
            // plugins/tunnel/xl-sdh-ppp-pf-10.so, otherwise the same path ending in .dll. The
            // field itself is updated, so later saves keep that path.
            strg_libfname = "plugins/tunnel/xl-sdh-ppp-pf-10";
            strg_libfname += (DlgWspConf.bog_unix ? ".so" : ".dll");
        }
        
        XmlHlp.processElem("library-file-name", strg_libfname, dsg_sdho_elem);
        
        // Start process configuration-section nodes
        // First assert the configuration-section node
        Element ds_confsec_elem = XmlHlp.assertElemPresence(
                "configuration-section", dsg_sdho_elem);
        
        // NAT-control is only ensured when dynamic NAT is on; each network string is passed with a
        // flag that is false when the string is empty.
        if (bog_enable_dyn_nat)
        {
            Element ds_nat_control_elem = XmlHlp.assertElemPresence(
                    "NAT-control", ds_confsec_elem);
            XmlHlp.processElem(
                    !strg_pri_net_and_mask.isEmpty(),
                    "ineta-use-1",
                    strg_pri_net_and_mask,
                    ds_nat_control_elem);
            XmlHlp.processElem(
                    !strg_sec_net_and_mask.isEmpty(),
                    "ineta-use-2",
                    strg_sec_net_and_mask,
                    ds_nat_control_elem);
        }
        else
        {
            // With dynamic NAT off, the whole NAT-control subtree leaves the XML, while the
            // network fields still hold their text.
            XmlHlp.removeAllTags("NAT-control", ds_confsec_elem);
        }
        
        // The three NAT flags get bog_enable_dyn_nat as their leading argument, while
        // integrated-DNS-server below is written without that argument.
        XmlHlp.processElem(bog_enable_dyn_nat, "ALG-SIP", bog_alg_sip,
                ds_confsec_elem);
        XmlHlp.processElem(bog_enable_dyn_nat, "display-natted-inetas",
                bog_dispnattedinetas, ds_confsec_elem);
        XmlHlp.processElem(bog_enable_dyn_nat, "NAT-dynamic-ineta",
                bog_natdynineta, ds_confsec_elem);
        XmlHlp.processElem("integrated-DNS-server", bog_integdnssrv,
                ds_confsec_elem);
        
        XmlHlp.processElem("translate-all-inetas", bog_trans_all_inetas,
                ds_confsec_elem);
        // Old range elements are cleared first, so the saved ranges match the list exactly.
        XmlHlp.removeAllTags("translate-ineta-range", ds_confsec_elem);
        // Fill translate-ineta-range nodes with present data
        for (String str_transinetarng : dsg_trans_ineta_rng_lst)
        {
            // Null or empty entries in the list produce no element.
            if (str_transinetarng != null && !str_transinetarng.isEmpty())
            {
                XmlHlp.addNewElement("translate-ineta-range",
                        str_transinetarng, ds_confsec_elem);
            }
        }
        
        // Each DNS entry first refreshes its own element with bo_incdefs and is then appended, so
        // the saved order follows the vector.
        XmlHlp.removeAllTags("DNS-ineta", ds_confsec_elem);
        // Fill DNS-ineta nodes with present data
        for (int im_i = 0; im_i < dsg_vec_dnsentries.size(); im_i++)
        {
            DnsEntryInfo ds_dns_entry_info = dsg_vec_dnsentries
                    .elementAt(im_i);
            ds_dns_entry_info.fillNodes(bo_incdefs);
            ds_confsec_elem.appendChild(ds_dns_entry_info.m_get_xml_element());
        }
        
        // The old Socks-server elements are always cleared, so turning dynamic NAT off removes
        // every saved server on the next save.
        XmlHlp.removeAllTags("Socks-server", ds_confsec_elem);
        // Fill Socks-server nodes with present data
        if (bog_enable_dyn_nat)
        {
            for (WSPTblContent ds_wtc : dsg_socks_server_lst)
            {
                if (ds_wtc != null && !ds_wtc.colContent1.isEmpty())
                {
                    // Builds the child markup as text; for host socks1 and port 1080 the content
                    // is <DNS-name>socks1</DNS-name><TCP-port>1080</TCP-port>, which addNewNode
                    // receives together with the element name.
                    String str_node_content = "<" + "DNS-name" + ">" +
                            ds_wtc.colContent1 + "</" + "DNS-name" + ">";
                    // TCP-port is left out when its text is empty, so a server without a port
                    // saves only DNS-name.
                    if (!ds_wtc.colContent2.isEmpty())
                    {
                        str_node_content += ("<" + "TCP-port" + ">" +
                                ds_wtc.colContent2 + "</" + "TCP-port" + ">");
                    }
                    
                    XmlHlp.addNewNode("Socks-server", str_node_content,
                            ds_confsec_elem);
                }
            }
        }
        
        // Same steps as for the Socks-server elements, applied to dsg_ftp_server_lst and written
        // as FTP-server elements.
        XmlHlp.removeAllTags("FTP-server", ds_confsec_elem);
        // Fill FTP-server nodes with present data
        if (bog_enable_dyn_nat)
        {
            for (WSPTblContent ds_wtc : dsg_ftp_server_lst)
            {
                if (ds_wtc != null && !ds_wtc.colContent1.isEmpty())
                {
                    String str_node_content = "<" + "DNS-name" + ">" +
                            ds_wtc.colContent1 + "</" + "DNS-name" + ">";
                    if (!ds_wtc.colContent2.isEmpty())
                    {
                        str_node_content += ("<" + "TCP-port" + ">" +
                                ds_wtc.colContent2 + "</" + "TCP-port" + ">");
                    }
                    
                    XmlHlp.addNewNode("FTP-server", str_node_content,
                            ds_confsec_elem);
                }
            }
        }
    } // End of fillNodes method
    
    @Override
    public void onDefault()
    {
        // Resets every value to an empty string or false and creates new lists, so references to
        // the old lists no longer see this scheme's changes; dsg_sdho_elem is left as it is.
        strg_libfname = "";
        name = "";
        
        bog_enable_dyn_nat = false;
        strg_pri_net_and_mask = "";
        strg_sec_net_and_mask = "";
        bog_alg_sip = false;
        bog_dispnattedinetas = false;
        bog_natdynineta = false;
        bog_integdnssrv = false;
        
        bog_trans_all_inetas = false;
        dsg_trans_ineta_rng_lst = new ArrayList<String>();
        dsg_vec_dnsentries = new Vector<DnsEntryInfo>();
        
        dsg_socks_server_lst = new ArrayList<WSPTblContent>();
        dsg_ftp_server_lst = new ArrayList<WSPTblContent>();
    } // End of onDefault method
    
    @Override
    public void removeNode()
    {
        // Only the XML element is removed; the fields keep their values.
        XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem, dsg_sdho_elem);
    } // End of removeNode method
    
    @Override
    public boolean validateScheme(
            SchWSPServersSettings ds_sch_wss,
            DefaultMutableTreeNode ds_tnode)
    {
        // Networks are checked only when m_is_tcptuner_used returns a non-null name for this
        // scheme and a tree node is given; otherwise the scheme passes at once.
        String str_sch_name_used = dsg_wspconf.m_is_tcptuner_used(name);
        if (ds_tnode != null && str_sch_name_used != null)
        {
            // With dynamic NAT off, neither network is checked and the method returns true.
            if (bog_enable_dyn_nat)
            {
                // Validate primary network and mask
                String[] strr_pri_net_and_mask = strg_pri_net_and_mask
                        .split("/");
                if (strr_pri_net_and_mask.length < 2)
                {
                    // Split returned fewer than 2 items - pad with empty strings
                    String str_ip = strr_pri_net_and_mask.length >= 1 ?
                            strr_pri_net_and_mask[0] : "";
                    String str_mask = strr_pri_net_and_mask.length >= 2 ?
                            strr_pri_net_and_mask[1] : "";
                    
                    strr_pri_net_and_mask = new String[2];
                    strr_pri_net_and_mask[0] = str_ip;
                    strr_pri_net_and_mask[1] = str_mask;
                }
                
                if (strr_pri_net_and_mask.length >= 2
                        && strr_pri_net_and_mask[0] != null
                        && strr_pri_net_and_mask[1] != null)
                {
                    // The prove methods work on text fields, so use temporary ones
                    JTextField dsg_tf_tmp_dnat_pri_net = new JTextField();
                    JTextField dsg_tf_tmp_dnat_pri_net_mask = new JTextField();
                    JTFHandler.register(dsg_tf_tmp_dnat_pri_net,
                            0,
                            39);
                    JTFHandler.register(dsg_tf_tmp_dnat_pri_net_mask,
                            1, 3); // CIDR
                    // The split parts go into temporary fields because the JProveAid checks read
                    // their input from text fields, not from strings.
                    dsg_tf_tmp_dnat_pri_net.setText(strr_pri_net_and_mask[0]);
                    dsg_tf_tmp_dnat_pri_net_mask
                            .setText(strr_pri_net_and_mask[1]);
                    
                    try
                    {
                        // Only an address that m_is_ipv6 recognises goes to the IPv6 check;
                        // everything else, including an empty address, goes to the IPv4 check.
                        if (HelperAWT.m_is_ipv6(strr_pri_net_and_mask[0]))
                        {
                            JProveAid.proveIP6andMaskFld(
                                    dsg_tf_tmp_dnat_pri_net,
                                    dsg_tf_tmp_dnat_pri_net_mask, true);
                        }
                        else
                        {
                            JProveAid.proveIP4andMaskFld(
                                    dsg_tf_tmp_dnat_pri_net,
                                    dsg_tf_tmp_dnat_pri_net_mask, true);
                        }
                    }
                    catch (ProveException ds_e)
                    {
                        // A dialog is shown only when the exception has a non-empty message; the
                        // field marking below happens in either case.
                        String str_msg = ds_e.getMessage();
                        if (str_msg != null && str_msg.length() > 0)
                        {
                            JOptionPane.showMessageDialog(dsg_wspconf,
                                    str_msg,
                                    dsg_wspconf.getTitle(),
                                    JOptionPane.ERROR_MESSAGE);
                        }
                        
                        // The exception names a temporary field as its source, so that field is
                        // mapped to the matching visible field on the panel; any other source is
                        // used as it is.
                        JComponent ds_comp = (JComponent) ds_e.getSrc();
                        if (ds_comp == dsg_tf_tmp_dnat_pri_net)
                        {
                            ds_comp = dsg_wspconf.dsg_pa_tcptuner2.dsg_mtf_pri_net.dsg_tf_mandatory;
                        }
                        else if (ds_comp == dsg_tf_tmp_dnat_pri_net_mask)
                        {
                            ds_comp = dsg_wspconf.dsg_pa_tcptuner2.dsg_tf_pri_net_mask;
                        }
                        if (ds_comp != null)
                        {
                            // Selects this scheme's tree node and shows the panel's first tab
                            // before moving focus, so the marked field is visible. An empty field
                            // gets the mandatory border and a non-empty one the invalid border.
                            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                            dsg_wspconf.dsg_pa_tcptuner2.
                                    setSelectedIndex(0);
                            Helper.setJCompFocus(ds_comp);
                            if (ds_comp instanceof JTextField)
                            {
                                JTextField ds_tmp_tf = ((JTextField) ds_comp);
                                ((TFDocument) ds_tmp_tf.getDocument())
                                        .setInvalidContent(true);
                                ds_tmp_tf
                                        .setBorder(ds_tmp_tf.getText().length() == 0 ?
                                                JTFHandler.MANDATORY_BORDER
                                                : JTFHandler.INVALID_BORDER);
                            }
                        }
                        // Returns at the first failure, so the secondary network is not checked
                        // while the primary one is invalid.
                        return false;
                    }
                }
                
                // Validate secondary network and mask
                String[] strr_sec_net_and_mask = strg_sec_net_and_mask
                        .split("/");
                // Same padding as for the primary network; for example fd00::/64 gives fd00:: and
                // 64.
                if (strr_sec_net_and_mask.length < 2)
                {
                    // Split returned fewer than 2 items - pad with empty strings
                    String str_ip = strr_sec_net_and_mask.length >= 1 ?
                            strr_sec_net_and_mask[0] : "";
                    String str_mask = strr_sec_net_and_mask.length >= 2 ?
                            strr_sec_net_and_mask[1] : "";
                    
                    strr_sec_net_and_mask = new String[2];
                    strr_sec_net_and_mask[0] = str_ip;
                    strr_sec_net_and_mask[1] = str_mask;
                }
                
                // Same checks as for the primary network, using their own temporary fields.
                if (strr_sec_net_and_mask.length >= 2
                        && strr_sec_net_and_mask[0] != null
                        && strr_sec_net_and_mask[1] != null)
                {
                    // The prove methods work on text fields, so use temporary ones
                    JTextField dsg_tf_tmp_dnat_sec_net = new JTextField();
                    JTextField dsg_tf_tmp_dnat_sec_net_mask = new JTextField();
                    JTFHandler.register(dsg_tf_tmp_dnat_sec_net,
                            0,
                            39);
                    JTFHandler.register(dsg_tf_tmp_dnat_sec_net_mask,
                            1, 3); // CIDR
                    dsg_tf_tmp_dnat_sec_net.setText(strr_sec_net_and_mask[0]);
                    dsg_tf_tmp_dnat_sec_net_mask
                            .setText(strr_sec_net_and_mask[1]);
                    
                    try
                    {
                        if (HelperAWT.m_is_ipv6(strr_sec_net_and_mask[0]))
                        {
                            JProveAid.proveIP6andMaskFld(
                                    dsg_tf_tmp_dnat_sec_net,
                                    dsg_tf_tmp_dnat_sec_net_mask, true);
                        }
                        else
                        {
                            JProveAid.proveIP4andMaskFld(
                                    dsg_tf_tmp_dnat_sec_net,
                                    dsg_tf_tmp_dnat_sec_net_mask, true);
                        }
                    }
                    catch (ProveException ds_e)
                    {
                        String str_msg = ds_e.getMessage();
                        if (str_msg != null && str_msg.length() > 0)
                        {
                            JOptionPane.showMessageDialog(dsg_wspconf,
                                    str_msg,
                                    dsg_wspconf.getTitle(),
                                    JOptionPane.ERROR_MESSAGE);
                        }
                        
                        JComponent ds_comp = (JComponent) ds_e.getSrc();
                        // Errors are mapped to the secondary network fields of the panel, so the
                        // focus lands on the secondary inputs.
                        if (ds_comp == dsg_tf_tmp_dnat_sec_net)
                        {
                            ds_comp = dsg_wspconf.dsg_pa_tcptuner2.dsg_mtf_sec_net.dsg_tf_mandatory;
                        }
                        else if (ds_comp == dsg_tf_tmp_dnat_sec_net_mask)
                        {
                            ds_comp = dsg_wspconf.dsg_pa_tcptuner2.dsg_tf_sec_net_mask;
                        }
                        if (ds_comp != null)
                        {
                            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                            dsg_wspconf.dsg_pa_tcptuner2.
                                    setSelectedIndex(0);
                            Helper.setJCompFocus(ds_comp);
                            if (ds_comp instanceof JTextField)
                            {
                                JTextField ds_tmp_tf = ((JTextField) ds_comp);
                                ((TFDocument) ds_tmp_tf.getDocument())
                                        .setInvalidContent(true);
                                ds_tmp_tf
                                        .setBorder(ds_tmp_tf.getText().length() == 0 ?
                                                JTFHandler.MANDATORY_BORDER
                                                : JTFHandler.INVALID_BORDER);
                            }
                        }
                        // The secondary network failed, so the scheme is reported invalid after
                        // the field has been marked.
                        return false;
                    }
                }
            }
            
            // Reached when dynamic NAT is off or both networks passed their checks.
            return true;
        }
        else
        {
            // A scheme that no other scheme refers to, or a call without a tree node, is not
            // validated.
            return true;
        }
    } // End of validateScheme method
    
    @Override
    public boolean verifyDelete(DefaultMutableTreeNode ds_tcptuner2_tnode)
    {
        // Deletion is refused while another scheme refers to this one; the error text is built
        // from a resource string with this scheme's name and the using scheme's name as arguments.
        String str_sch_name_used = dsg_wspconf.m_is_tcptuner_used(name);
        if (str_sch_name_used != null)
        {
            // TCPTuner scheme is already in use - may not be deleted
            JOptionPane.showMessageDialog(dsg_wspconf,
                    CHM.msgFormat(dsg_wspconf.getResString("\u02d7"),
                            new Object[] {
                                    name, str_sch_name_used }),
                    dsg_wspconf.getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else
        {
            return true;
        }
    } // End of verifyDelete method
    
    @Override
    protected void m_update_other_schemes_with_thisschname()
    {
        // Puts the new name into the tunnel lists of the child schemes under both extension nodes,
        // replacing every entry equal to the last saved name. For example, renaming T1 to T2 turns
        // the list T1, X into T2, X. Each child's user object is cast to SchExtensions.
        String str_oldname = strg_lastsavedname;
        String str_newname = name;
        // Either parent node may be null, and then its children are skipped.
        if (dsg_wspconf.dsg_ext_pppt_tnode != null)
        {
            for (int im_i = 0; im_i < dsg_wspconf.dsg_ext_pppt_tnode
                    .getChildCount(); im_i++)
            {
                DefaultMutableTreeNode ds_pppt_tnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_ext_pppt_tnode
                        .getChildAt(im_i);
                SchExtensions ds_sch_pppt = (SchExtensions) ds_pppt_tnode
                        .getUserObject();
                for (int im_x = 0; im_x < ds_sch_pppt.dsg_tunnel_sdho_lst
                        .size(); im_x++)
                {
                    if (str_oldname
                            .equals(ds_sch_pppt.dsg_tunnel_sdho_lst.get(im_x)))
                    {
                        ds_sch_pppt.dsg_tunnel_sdho_lst.set(im_x, str_newname);
                    }
                }
            }
        }
        // Same replacement for the children of the second extension node.
        if (dsg_wspconf.dsg_ext_sstp_tnode != null)
        {
            for (int im_i = 0; im_i < dsg_wspconf.dsg_ext_sstp_tnode
                    .getChildCount(); im_i++)
            {
                DefaultMutableTreeNode ds_sstp_tnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_ext_sstp_tnode
                        .getChildAt(im_i);
                SchExtensions ds_sch_sstp = (SchExtensions) ds_sstp_tnode
                        .getUserObject();
                for (int im_x = 0; im_x < ds_sch_sstp.dsg_tunnel_sdho_lst
                        .size(); im_x++)
                {
                    if (str_oldname
                            .equals(ds_sch_sstp.dsg_tunnel_sdho_lst.get(im_x)))
                    {
                        ds_sch_sstp.dsg_tunnel_sdho_lst.set(im_x, str_newname);
                    }
                }
            }
        }
    } // End of m_update_other_schemes_with_thisschname method
    
    // =========================
    // SUPPORTED METHODS
    // =========================
    
    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode)
    {
        // The add button is enabled for every tree node of this scheme type.
        return true;
    } // End of m_can_enable_add_btn method
    
    @Override
    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode)
    {
        // The remove button is also enabled for every node; verifyDelete is the check that can
        // still block a deletion.
        return true;
    } // End of m_can_enable_rem_btn method
    
    @Override
    public Object clone()
    {
        SchTCPtuner2 ds_cloned = null;
        try
        {
            // Fields not reassigned below keep what super.clone gives them; the four lists become
            // new lists filled with copies or clones of the entries, so adding or removing entries
            // in the clone does not change the original.
            ds_cloned = (SchTCPtuner2) super.clone();
            ds_cloned.dsg_trans_ineta_rng_lst = new ArrayList<String>();
            for (int im_i = 0; im_i < dsg_trans_ineta_rng_lst.size(); im_i++)
            {
                ds_cloned.dsg_trans_ineta_rng_lst
                        .add(new String(dsg_trans_ineta_rng_lst.get(im_i)));
            }
            
            ds_cloned.dsg_vec_dnsentries = new Vector<DnsEntryInfo>();
            for (int im_i = 0; im_i < dsg_vec_dnsentries.size(); im_i++)
            {
                // The DNS entries and server rows are copied with their own clone methods, so how
                // deep each copy goes depends on those classes.
                ds_cloned.dsg_vec_dnsentries
                        .addElement((DnsEntryInfo) dsg_vec_dnsentries
                                .elementAt(im_i).clone());
            }
            
            ds_cloned.dsg_socks_server_lst = new ArrayList<WSPTblContent>();
            for (WSPTblContent ds_wtc : dsg_socks_server_lst)
            {
                ds_cloned.dsg_socks_server_lst
                .add((WSPTblContent) ds_wtc.clone());
            }
            
            ds_cloned.dsg_ftp_server_lst = new ArrayList<WSPTblContent>();
            for (WSPTblContent ds_wtc : dsg_ftp_server_lst)
            {
                ds_cloned.dsg_ftp_server_lst
                .add((WSPTblContent) ds_wtc.clone());
            }
        }
        catch (CloneNotSupportedException e)
        {
            // If cloning is refused, the result is a default scheme that holds none of this
            // scheme's values. The one-argument constructor also creates a new empty element under
            // sslConfElem for it.
            ds_cloned = new SchTCPtuner2(dsg_wspconf);
            ds_cloned.onDefault();
        }
        return ds_cloned;
    } // End of clone method
    
} // End of SchTCPtuner2 class
