/*
 * Holds one domain-information entry of a server configuration, kept in step with its own XML
 * element and checked against sibling entries in the configuration tree. The constructor either
 * creates a fresh element or parses an existing one into the public fields, then adds the object
 * to its parent ServerInfo's dsg_dominfo_lst; removeNode takes it out of that list again.
 * m_get_xml_element writes the fields back into the same element, and m_get_xml_elem_as_string
 * serializes it. validateScheme runs a fixed chain of checks (a default entry exists, DNS computer
 * names agree, address validity and uniqueness, permanently-moved URL rules), and stops at the
 * first failure after showing a dialog and focusing the offending field. m_paste builds a copy of
 * this entry under another tree node.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances are registered in a ServerInfo list from the moment they are constructed, and the
 * validation loops iterate those lists, so the list membership is what makes an entry take part in
 * the cross-entry checks.
 */
public final class SchDomInfo  extends Scheme implements Cloneable {

    /**
     * Gateway scheme this entry was created under; validateScheme reads its HTTP port, HTTPS port
     * and connection type from it.
     */
    protected SchConn_gw dsg_sch_conn_gw;
    public ServerInfo dsg_srvinfo;                                              //object representing parent Server information
    /**
     * Only read by the fallback path in clone, which needs it to construct an equivalent object.
     */
    protected String strg_mem_idx;                                              //index of server

    /**
     * The element that fields are parsed from and that m_get_xml_element writes into; it is set
     * once in the constructor, so every serialization updates this one element rather than
     * building a new one.
     */
    private Element dsg_dominfo_elem;                                           //conf element

    /**
     * The four name fields, the URL and the comment start as empty strings from onDefault;
     * m_get_xml_element calls isEmpty on each of them, so they must not be set to null.
     */
    public String strg_dns_comp_name;
    public String strg_dns_domain_name;
    public String strg_dns_tree_name;
    public String strg_netbios_domain_name;
    /**
     * validateScheme fails unless at least one entry in the parent ServerInfo list has this flag
     * set.
     */
    public boolean bog_use_as_default;
    /**
     * Written back only while strg_perm_moved_url is non-empty, so the flag is not persisted for
     * an entry without a URL.
     */
    public boolean bog_use_full_perm_moved_url;
    public String strg_perm_moved_url;
    public String strg_comment;
    /**
     * Keeps entries in the order they were parsed or added; empty strings are dropped both when
     * parsing and when writing back.
     */
    public ArrayList<String> dsg_srv_dotted_ineta_lst;                          //Server dotted ip
    public ArrayList<String> dsg_srv_dns_ineta_lst;                             //Server dns

    public SchDomInfo(DlgWspConf ds_wspconf, SchConn_gw ds_sch_conn_gw, ServerInfo ds_srvinfo, String str_mem_idx) {
        // Passing a null element makes the main constructor create a new, unattached element
        // instead of parsing one.
        this(ds_wspconf, ds_sch_conn_gw, ds_srvinfo, str_mem_idx, null);
    }

    public SchDomInfo(DlgWspConf ds_wspconf, SchConn_gw ds_sch_conn_gw, ServerInfo ds_srvinfo, String str_mem_idx, Element ds_dominfo_elem) {
        type = 45;
        dsg_wspconf = ds_wspconf;
        dsg_sch_conn_gw = ds_sch_conn_gw;
        dsg_srvinfo = ds_srvinfo;
        strg_mem_idx = str_mem_idx;
        dsg_dominfo_elem = ds_dominfo_elem;
        // Defaults must be set before parsing: parsing only overwrites fields whose child elements
        // exist and appends to the lists created here, so absent elements keep their defaults.
        onDefault();
        if( dsg_dominfo_elem == null) {                                         //if this domain information is new addition. i.e. does not have an xml twin
            // The new element is created in the same document as sslConfElem so it can later be
            // inserted there; createElement does not attach it anywhere.
            Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();       //Get Document from the Release list container elem
            dsg_dominfo_elem = ds_doc.createElement("domain-information");
        }
        else {
            m_parse_dominfo();
        }

        // Registration happens last, after the fields are populated; every construction path,
        // including m_paste and the fallback in clone, ends up in this list.
        dsg_srvinfo.dsg_dominfo_lst.add(this);
    }

    private void m_parse_dominfo() {
        String str_elem_name, str_dotted_ineta, str_dns_ineta;
        int im_i;
        NodeList ds_children = dsg_dominfo_elem.getChildNodes();
        for( im_i = 0; im_i < ds_children.getLength(); ++im_i) {
            Node ds_node = ds_children.item(im_i);
            if( ds_node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            str_elem_name = ((Element) ds_node).getNodeName();
            if( str_elem_name.equals("server-DNS-computer-name") == true) {
                strg_dns_comp_name = XmlHlp.getTextValue(ds_node);
            }
            else if( str_elem_name.equals("server-DNS-domain-name") == true) {
                strg_dns_domain_name = XmlHlp.getTextValue(ds_node);
            }
            else if( str_elem_name.equals("server-DNS-tree-name") == true) {
                strg_dns_tree_name = XmlHlp.getTextValue(ds_node);
            }
            else if( str_elem_name.equals("NetBIOS-domain-name") == true) {
                strg_netbios_domain_name = XmlHlp.getTextValue(ds_node);
            }
            else if( str_elem_name.equals("use-as-default") == true) {
                // The comparison is case-sensitive, so only the exact text "YES" gives true; "yes"
                // or "TRUE" give false.
                bog_use_as_default = (XmlHlp.getTextValue(ds_node).equals("YES") == true) ? true : false;
            }
            else if( str_elem_name.equals("use-full-permanently-moved-URL") == true) {
                bog_use_full_perm_moved_url = (XmlHlp.getTextValue(ds_node).equals("YES") == true) ? true : false;
            }
            else if( str_elem_name.equals("permanently-moved-URL") == true) {
                strg_perm_moved_url = XmlHlp.getTextValue(ds_node);
            }
            else if( str_elem_name.equals("comment") == true) {
                strg_comment = XmlHlp.getTextValue(ds_node);
            }
            else if( str_elem_name.equals("server-dotted-ineta") == true) {
                str_dotted_ineta = XmlHlp.getTextValue(ds_node);
                if( str_dotted_ineta != null && str_dotted_ineta.isEmpty() == false) {
                    dsg_srv_dotted_ineta_lst.add(str_dotted_ineta);
                }
            }
            else if( str_elem_name.equals("server-DNS-ineta") == true) {
                str_dns_ineta = XmlHlp.getTextValue(ds_node);
                if( str_dns_ineta != null && str_dns_ineta.isEmpty() == false) {
                    dsg_srv_dns_ineta_lst.add(str_dns_ineta);
                }
            }
        }
    }

    @Override
    public void fillNodes(boolean bo_add_all, SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode dsp_sch_tnode) {
        //there are no children to fill
    }
    
    //method to create, populate and return Element type object corresponding to the data stored in the object of this scheme type
    public Element m_get_xml_element(boolean bo_add_all, SchWSPServersSettings ds_sch_wss) {
        //****fill node data
        XmlHlp.processElem((strg_dns_comp_name.isEmpty() == false), "server-DNS-computer-name", strg_dns_comp_name, dsg_dominfo_elem);
        XmlHlp.processElem((strg_dns_domain_name.isEmpty() == false), "server-DNS-domain-name", strg_dns_domain_name, dsg_dominfo_elem);
        XmlHlp.processElem((strg_dns_tree_name.isEmpty() == false), "server-DNS-tree-name", strg_dns_tree_name, dsg_dominfo_elem);
        XmlHlp.processElem((strg_netbios_domain_name.isEmpty() == false), "NetBIOS-domain-name", strg_netbios_domain_name, dsg_dominfo_elem);

        // Unlike the other scalars, use-as-default is passed with no condition, so its YES/NO
        // state is handled for every entry.
        XmlHlp.processElem("use-as-default", bog_use_as_default, dsg_dominfo_elem);

        // Both the flag and the URL share the URL's non-empty test, which ties the flag to the
        // presence of a URL.
        XmlHlp.processElem((strg_perm_moved_url.isEmpty() == false), "use-full-permanently-moved-URL", bog_use_full_perm_moved_url, dsg_dominfo_elem);
        XmlHlp.processElem((strg_perm_moved_url.isEmpty() == false), "permanently-moved-URL", strg_perm_moved_url, dsg_dominfo_elem);

        XmlHlp.processElem((strg_comment.isEmpty() == false), "comment", strg_comment, dsg_dominfo_elem);
        XmlHlp.removeAllTags("server-dotted-ineta", dsg_dominfo_elem);
        for(String str_srv_dotted_ineta : dsg_srv_dotted_ineta_lst) {
            if( str_srv_dotted_ineta.isEmpty() == false) {
                XmlHlp.addNewElement( "server-dotted-ineta", str_srv_dotted_ineta, dsg_dominfo_elem);
            }
        }

        XmlHlp.removeAllTags("server-DNS-ineta", dsg_dominfo_elem);
        for(String str_srv_dns_ineta : dsg_srv_dns_ineta_lst) {
            if( str_srv_dns_ineta.isEmpty() == false) {
                XmlHlp.addNewElement( "server-DNS-ineta", str_srv_dns_ineta, dsg_dominfo_elem);
            }
        }

        // The returned element is the object's own stored element, not a copy; changing it changes
        // what this entry will persist.
        return dsg_dominfo_elem;
    }

    //The purpose of this method is to return String type representation of XML Element representing this scheme type
    public String m_get_xml_elem_as_string(boolean bo_add_all, SchWSPServersSettings ds_sch_wss) {
        try {
            //***** create XML Element by calling appropriate methods
            Element ds_elem = m_get_xml_element(bo_add_all, ds_sch_wss);
            if( ds_elem == null) {
                return "";
            }
            return XmlHlp.m_element_to_string(ds_elem);
        }
        catch(Exception ds_ex) {
            return "";
        }
    }

    //The purpose of this method is to assign/reset default values to all the required Fields
    @Override
    public void onDefault() {

        strg_dns_comp_name = "";
        strg_dns_domain_name = "";
        strg_dns_tree_name = "";
        strg_netbios_domain_name = "";
        bog_use_as_default = false;
        bog_use_full_perm_moved_url = false;
        strg_perm_moved_url = "";
        strg_comment = "";
        dsg_srv_dotted_ineta_lst = new ArrayList<>();
        dsg_srv_dns_ineta_lst = new ArrayList<>();
    }

    @Override
    public void removeNode() {
        // Only the ServerInfo list membership is undone; the XML element itself is not touched
        // here.
        dsg_srvinfo.dsg_dominfo_lst.remove(this);
    }

    //The purpose of this method is to validate data in various Fields of this Scheme type
    @Override
    public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {

        int im_tmp_https_port;
        boolean bo_set_as_def;

        //check if one of the domain account info is set as default
        bo_set_as_def = false;
        // Scans the whole parent list, so with entries A and B both unflagged, validating either
        // one fails here.
        for(SchDomInfo ds_sch_dominfo : dsg_srvinfo.dsg_dominfo_lst) {
            if( ds_sch_dominfo.bog_use_as_default == true) {
                bo_set_as_def = true;
                break;
            }
        }
        if( bo_set_as_def == false) {
            JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u0353"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
            dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(0);
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.useAsDefaultCheckBox);
            return false;
        }

        //*****get the WSPServer tree node of the clicked domain information
        DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode) ds_tnode.getParent().getParent().getParent(); //get reference of Clicked CONN_GW node parent WSPSrv node
        SchWSPServer ds_sch_wspsrv = (SchWSPServer) ds_wspsrv_tnode.getUserObject();

        //****get the ServerInfo Objects corresponding to the WSPServer
        ServerInfo ds_srvinfo_mainconn = dsg_wspconf.dsg_select_schconn_gw.m_get_spec_clumem_data(ds_sch_wspsrv.strg_mem_idx);   //ServerInfo corresponding to the WSPServer for main connection(primary network)
        ServerInfo ds_srvinfo_priconn = dsg_wspconf.dsg_cluster_schconn_gw.m_get_spec_clumem_data(ds_sch_wspsrv.strg_mem_idx);    //ServerInfo corresponding to the WSPServer for cluster connection(secondary network)

        //Check that the other entries under the main network(primary network) use the same DNS computer name
        for(SchDomInfo ds_sch_dominfo : ds_srvinfo_mainconn.dsg_dominfo_lst) {
            if(ds_sch_dominfo == this) {
                continue;                                                       //Do not perform comparison with self
            }
            if(ds_sch_dominfo.strg_dns_comp_name.equalsIgnoreCase(strg_dns_comp_name) == false) {
                JOptionPane.showMessageDialog(dsg_wspconf, CHM.msgFormat(dsg_wspconf.getResString("\u0375"), new String[] {dsg_wspconf.getResString("\u03df") + "(" + ds_sch_wspsrv.strg_mem_idx + ")", dsg_wspconf.getResString("\u033f")})
                        ,dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(0);
                Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.dnsCompNameField);
                return false;
            }
        }

        //Check that the other entries under the cluster network(secondary network) use the same DNS computer name
        for(SchDomInfo ds_sch_dominfo : ds_srvinfo_priconn.dsg_dominfo_lst) {
            if(ds_sch_dominfo == this) {
                continue;                                                       //Do not perform comparison with self
            }
            if(ds_sch_dominfo.strg_dns_comp_name.equalsIgnoreCase(strg_dns_comp_name) == false) {
                JOptionPane.showMessageDialog(dsg_wspconf, CHM.msgFormat(dsg_wspconf.getResString("\u0375"), new String[] {dsg_wspconf.getResString("\u03df") + "(" + ds_sch_wspsrv.strg_mem_idx + ")", dsg_wspconf.getResString("\u033e")})
                        ,dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(0);
                Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.dnsCompNameField);
                return false;
            }
        }

        //****check Server Dotted and DNS inets of this WSPServer for access rights
        if(m_validate_server_access(ds_tnode) == false) {
            return false;
        }

        // getParent().getChildCount() counts this entry's siblings in the tree including itself,
        // e.g. two entries with an empty DNS list fail here while a lone entry passes.
        if( dsg_srv_dns_ineta_lst.isEmpty() == true &&  ds_tnode.getParent().getChildCount() > 1) {      //if there is more than one domain information entry, force at least one DNS name
            JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u0359"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
            dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(1);
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.dnsInetaTable);
            return false;
        }

        // For a primary-type gateway the HTTPS port is taken from the main network gateway instead
        // of this entry's own gateway.
        im_tmp_https_port = dsg_sch_conn_gw.img_https_port;
        if( "primary".equalsIgnoreCase(dsg_sch_conn_gw.strg_conntype) == true) {
            im_tmp_https_port = dsg_wspconf.dsg_select_schconn_gw.img_https_port;
        }
        // When either port is -1 the validation ends successfully here, so the permanently-moved
        // URL checks below only apply with both ports in use.
        if( dsg_sch_conn_gw.img_http_port == -1 || im_tmp_https_port == -1) {            //if Non-ssl is disabled
            return true;
        }

        // With both ports in use, an entry without a permanently-moved URL is rejected.
        if( strg_perm_moved_url.isEmpty() == true) {
            JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u03a6"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
            dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(0);
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.permMovedUrlField);
            return false;
        }
        
        // For a primary-type gateway the URL must differ, ignoring case, from every DNS address of
        // this entry.
        if( "primary".equalsIgnoreCase(dsg_sch_conn_gw.strg_conntype) == true) {     //if this is not the main netwrok
            for(String str_sdi : dsg_srv_dns_ineta_lst) {
                if( str_sdi.equalsIgnoreCase(strg_perm_moved_url) == true) {
                    JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u035c"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                    dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                    dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(0);
                    Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.permMovedUrlField);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
        return true;
    }

    @Override
    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode) {
        return true;
    }


    /**
     * JProveAid checks text fields, so each address is placed into a scratch JTextField registered
     * with JTFHandler; im_row always holds the row reached so the failure handlers can select that
     * row in the matching table.
     */
    private boolean m_validate_server_access(DefaultMutableTreeNode ds_dominfo_tnode) {

        String str_sdi;
        int im_row = -1;
        JTextField ds_tf_tmp =new JTextField();

        //****check Server Dotted Ineta of this WSPServer for valid IP
        JTFHandler.register(ds_tf_tmp, 0, 39);
        try {
            // The loop stops at the first invalid address, leaving im_row at that entry's index
            // for the row selection in the catch block.
            for(im_row = 0; im_row < dsg_srv_dotted_ineta_lst.size(); ++im_row) {               //check if Server Dotted Ineta is valid
                ds_tf_tmp.setText(dsg_srv_dotted_ineta_lst.get(im_row));
                JProveAid.proveIPFld(ds_tf_tmp, true);
            }
        }
        catch(ProveException ds_e) {
            String str_msg;
            // The dialog is shown only for a non-empty message; the tree, tab and row selection
            // happen regardless.
            if( (str_msg = ds_e.getMessage()) != null && str_msg.length() > 0) {
                JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            }
            dsg_wspconf.selAndScrollToNode(ds_dominfo_tnode, false);
            dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(1);
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.dottedInetaTable);
            dsg_wspconf.dsg_pa_dominfo.dottedInetaTable.m_set_selectedrow(im_row);
            return false;
        }
        //check duplication of Server Dotted Ineta entries within this WSPServer
        for(im_row = dsg_srv_dotted_ineta_lst.size() - 1; im_row >= 0; --im_row) {          //start from the last entry, so that only one warning is shown for a duplicate pair
            str_sdi = dsg_srv_dotted_ineta_lst.get(im_row);
            for( int im_row_compare = 0; im_row_compare < dsg_srv_dotted_ineta_lst.size(); ++im_row_compare) {
                if( im_row == im_row_compare) {
                    continue;                                                       //Do not perform comparison with self string
                }

                String str_sdi_compare = dsg_srv_dotted_ineta_lst.get(im_row_compare);
                if( str_sdi.equalsIgnoreCase(str_sdi_compare) == false) {
                    continue;
                }

                String str_msg = CHM.msgFormat(dsg_wspconf.getResString("\u0118"), new String[] {dsg_wspconf.getResString("\u0126"), str_sdi});
                JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                dsg_wspconf.selAndScrollToNode(ds_dominfo_tnode, false);
                dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(1);
                Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.dottedInetaTable);
                dsg_wspconf.dsg_pa_dominfo.dottedInetaTable.m_set_selectedrow(im_row);
                return false;
            }
        }

        //****check Server DNS ineta of this WSPServer for valid IP
        try {
            // Same pattern as the dotted check, but each entry is run through the DNS name check
            // instead of the IP check.
            for(im_row = 0; im_row < dsg_srv_dns_ineta_lst.size(); ++im_row) {               //check if Server DNS ineta is valid
                ds_tf_tmp.setText(dsg_srv_dns_ineta_lst.get(im_row));
                JProveAid.proveDnsFld(ds_tf_tmp, true, false);
            }
        }
        catch(ProveException ds_e) {
            String str_msg;
            if( (str_msg = ds_e.getMessage()) != null && str_msg.length() > 0) {
                JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            }
            dsg_wspconf.selAndScrollToNode(ds_dominfo_tnode, false);
            dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(1);
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.dnsInetaTable);
            dsg_wspconf.dsg_pa_dominfo.dnsInetaTable.m_set_selectedrow(im_row);
            return false;
        }
        //check duplication of Server DNS ineta entries within this WSPServer
        for(im_row = dsg_srv_dns_ineta_lst.size() - 1; im_row >= 0; --im_row) {          //start from the last entry, so that only one warning is shown for a duplicate pair
            str_sdi = dsg_srv_dns_ineta_lst.get(im_row);
            for( int im_row_compare = 0; im_row_compare < dsg_srv_dns_ineta_lst.size(); ++im_row_compare) {
                if( im_row == im_row_compare) {
                    continue;                                                       //Do not perform comparison with self string
                }

                String str_sdi_compare = dsg_srv_dns_ineta_lst.get(im_row_compare);
                if( str_sdi.equalsIgnoreCase(str_sdi_compare) == false) {
                    continue;
                }

                String str_msg = CHM.msgFormat(dsg_wspconf.getResString("\u0118"), new String[] {dsg_wspconf.getResString("\u0351"), str_sdi});
                JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                dsg_wspconf.selAndScrollToNode(ds_dominfo_tnode, false);
                dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(1);
                Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.dnsInetaTable);
                dsg_wspconf.dsg_pa_dominfo.dnsInetaTable.m_set_selectedrow(im_row);
                return false;
            }
        }

        //check for duplicate server inetas among the other domain information entries of this connection network
        
        DefaultMutableTreeNode ds_thissrv_conn_gw_tnode = (DefaultMutableTreeNode) ds_dominfo_tnode.getParent().getParent(); //get reference of the CONN_GW node
        SchConn_gw ds_sch_thissrv_conn_gw = (SchConn_gw) ds_thissrv_conn_gw_tnode.getUserObject();
        DefaultMutableTreeNode ds_thissrv_wspsrv_tnode = (DefaultMutableTreeNode) ds_thissrv_conn_gw_tnode.getParent(); //get reference of CONN_GW node parent WSPSrv node
        SchWSPServer ds_sch_thissrv_wspsrv = (SchWSPServer) ds_thissrv_wspsrv_tnode.getUserObject();
        SchConn_gw ds_sch_othersrv_conn_gw = null;
        String str_othersrv_conn_type = "";
        String str_thissrv_conn_type = "";
        // The two branches swap the same pair of resource labels, so the message names the network
        // this entry belongs to.
        if("primary".equalsIgnoreCase(ds_sch_thissrv_conn_gw.strg_conntype) == true) {
            ds_sch_othersrv_conn_gw = dsg_wspconf.dsg_select_schconn_gw;        //main network conn_gw
            str_othersrv_conn_type = dsg_wspconf.getResString("\u033f");
            str_thissrv_conn_type = dsg_wspconf.getResString("\u033e");
        }
        else if("secondary".equalsIgnoreCase(ds_sch_thissrv_conn_gw.strg_conntype) == true) {
            ds_sch_othersrv_conn_gw = dsg_wspconf.dsg_cluster_schconn_gw;     //secondary network conn_gw
            str_othersrv_conn_type = dsg_wspconf.getResString("\u033e");
            str_thissrv_conn_type = dsg_wspconf.getResString("\u033f");
        }
        ServerInfo ds_thissrv_srvinfo = ds_sch_thissrv_conn_gw.m_get_spec_clumem_data(ds_sch_thissrv_wspsrv.strg_mem_idx); //ServerInfo corresponding to the WSPServer for this connection network
        ds_sch_othersrv_conn_gw.m_get_spec_clumem_data(ds_sch_thissrv_wspsrv.strg_mem_idx);  //ServerInfo corresponding to the WSPServer for other connection network

        ArrayList<String> ds_thissrv_ineta_lst;
        // Dotted addresses are compared before DNS addresses for each other entry; the selected
        // row is this entry's index, e.g. if this entry's row 1 equals any address of a sibling,
        // row 1 is highlighted.
        for(SchDomInfo ds_sch_thissrv_dominfo : ds_thissrv_srvinfo.dsg_dominfo_lst) {
            if(ds_sch_thissrv_dominfo == this) {
                continue;                                                       //ignore self matching
            }
            ds_thissrv_ineta_lst =  ds_sch_thissrv_dominfo.dsg_srv_dotted_ineta_lst;
            for(im_row = 0; im_row < dsg_srv_dotted_ineta_lst.size(); ++im_row) {
                str_sdi = dsg_srv_dotted_ineta_lst.get(im_row);
                for(String str_sdi_compare : ds_thissrv_ineta_lst) {
                    if( str_sdi_compare.equalsIgnoreCase(str_sdi) == true) {
                        String str_msg = CHM.msgFormat(dsg_wspconf.getResString("\u0358"), new String[] {dsg_wspconf.getResString("\u0126"), str_thissrv_conn_type, ds_sch_thissrv_wspsrv.name});
                        JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                        dsg_wspconf.selAndScrollToNode(ds_dominfo_tnode, false);
                        dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(1);
                        Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.dottedInetaTable);
                        dsg_wspconf.dsg_pa_dominfo.dottedInetaTable.m_set_selectedrow(im_row);
                        return false;
                    }
                }
            }

            ds_thissrv_ineta_lst =  ds_sch_thissrv_dominfo.dsg_srv_dns_ineta_lst;
            for(im_row = 0; im_row < dsg_srv_dns_ineta_lst.size(); ++im_row) {
                str_sdi = dsg_srv_dns_ineta_lst.get(im_row);
                for(String str_sdi_compare : ds_thissrv_ineta_lst) {
                    if( str_sdi_compare.equalsIgnoreCase(str_sdi) == true) {
                        String str_msg = CHM.msgFormat(dsg_wspconf.getResString("\u0358"), new String[] {dsg_wspconf.getResString("\u0351"), str_thissrv_conn_type, ds_sch_thissrv_wspsrv.name});
                        JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                        dsg_wspconf.selAndScrollToNode(ds_dominfo_tnode, false);
                        dsg_wspconf.dsg_pa_dominfo.setSelectedIndex(1);
                        Helper.setJCompFocus(dsg_wspconf.dsg_pa_dominfo.dnsInetaTable);
                        dsg_wspconf.dsg_pa_dominfo.dnsInetaTable.m_set_selectedrow(im_row);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * The target ServerInfo is derived from the tree: list node, then its gateway node, then the
     * WSPServer node whose member index picks the ServerInfo; the constructor call adds the new
     * object to that ServerInfo's list.
     */
    public SchDomInfo m_paste(DefaultMutableTreeNode ds_di_lst_tnode) {
        DefaultMutableTreeNode ds_conngw_tnode = (DefaultMutableTreeNode) ds_di_lst_tnode.getParent();
        SchConn_gw ds_sch_conngw = (SchConn_gw) ds_conngw_tnode.getUserObject();
        DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode) ds_conngw_tnode.getParent();
        SchWSPServer ds_sch_wspsrv = (SchWSPServer) ds_wspsrv_tnode.getUserObject();
        ServerInfo ds_srvinfo =  ds_sch_conngw.m_get_spec_clumem_data(ds_sch_wspsrv.strg_mem_idx);

        //create a new domain information object under the target ServerInfo
        SchDomInfo ds_sch_paste = new SchDomInfo(dsg_wspconf, ds_sch_conngw, ds_srvinfo, ds_sch_wspsrv.strg_mem_idx);
        //the first entry in the list is used as default
        if(ds_di_lst_tnode.getChildCount() == 0) {
            ds_sch_paste.bog_use_as_default = true;
        }
        
        int im_num = 0;
        // Tries "_copy(1)", "_copy(2)", and so on until no node under the list node has that name,
        // e.g. with "dom_copy(1)" present a copy of "dom" becomes "dom_copy(2)".
        do {
            ++im_num;
            ds_sch_paste.name = name + "_copy(" + im_num + ")";
        }while(Helper.getNameInstances(ds_sch_paste.name, ds_di_lst_tnode) > 0);

        // Each string is rebuilt as a new String object and the lists are rebuilt entry by entry,
        // so the pasted entry holds its own lists rather than the source's.
        ds_sch_paste.strg_dns_comp_name = new String(strg_dns_comp_name);
        ds_sch_paste.strg_dns_domain_name = new String(strg_dns_domain_name);
        ds_sch_paste.strg_dns_tree_name = new String(strg_dns_tree_name);
        ds_sch_paste.strg_netbios_domain_name = new String(strg_netbios_domain_name);
        ds_sch_paste.bog_use_as_default = bog_use_as_default;
        ds_sch_paste.bog_use_full_perm_moved_url = bog_use_full_perm_moved_url;
        ds_sch_paste.strg_perm_moved_url = new String(strg_perm_moved_url);
        ds_sch_paste.strg_comment = new String(strg_comment);

        ds_sch_paste.dsg_srv_dotted_ineta_lst.clear();
        for(String str_srv_dotted_ineta : dsg_srv_dotted_ineta_lst) {
            ds_sch_paste.dsg_srv_dotted_ineta_lst.add(new String(str_srv_dotted_ineta));
        }

        ds_sch_paste.dsg_srv_dns_ineta_lst.clear();
        for(String str_dns_ineta : dsg_srv_dns_ineta_lst) {
            ds_sch_paste.dsg_srv_dns_ineta_lst.add(new String(str_dns_ineta));
        }
        return ds_sch_paste;
    }
    
    //The purpose of this method is to copy and return SchDomInfo object
    @Override
    public Object clone() {
        SchDomInfo ds_cloned = null;
        try{
            ds_cloned = (SchDomInfo) super.clone();
        }
        catch(CloneNotSupportedException e){
            ds_cloned = new SchDomInfo(dsg_wspconf, dsg_sch_conn_gw, dsg_srvinfo, strg_mem_idx);
            ds_cloned.onDefault();
        }
        return ds_cloned;
    }
}
