/*
 * Models one gateway "connection" element of the XML configuration DOM and keeps its settings in
 * public fields: they are read from the element on construction and written back during a save
 * pass. The constructor either creates a new element under the dialog's sslConfElem and keeps the
 * defaults, or parses the existing children, including per-member data kept inside XML comments as
 * member-<idx> blocks. fillNodes runs m_pre_fillnodes first, rewrites each managed child and the
 * member comment from the fields and the dialog's server, role and domain trees, then
 * m_post_fillnodes reattaches the element. validateScheme checks port and gate-in-ineta
 * consistency for one server, and per-member ServerInfo objects are created on demand by
 * m_get_spec_clumem_data.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;
import hob.tools.logging.Log;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Scheme for dom-configuration
 */
public final class SchConn_gw extends Scheme implements Cloneable {

    /**
     * this is the connection element
     */
    public Element dsg_conn_elem;
    /**
     * Compared case-insensitively with "admin", "primary" and "secondary" to choose which elements
     * are written and which checks run; it is "" by default, which matches none of them.
     */
    public String strg_conntype;
    /**
     * True only when the parsed text is exactly "YES". When false, m_pre_fillnodes replaces the
     * SSL paths and timeout with cluster values, fillNodes writes the SSL elements and the
     * cluster-access server lists are used.
     */
    public boolean bog_dont_close_by_load_bal;
    /**
     * Keyed by the member index string taken from the member comments or from
     * SchWSPServer.strg_mem_idx; each key maps to that member's adapters and domain infos.
     */
    public Hashtable<String, ServerInfo> dsg_spec_clumem_data;

    /**
     * Saved as permanently-moved-from-port; -1 means unset, and then neither the from-port nor the
     * to-port element is written.
     */
    public int img_http_port;
    public int img_https_port;
    public int function;
    public int lang;
    /**
     * -1 suppresses the timeout element on save.
     */
    public int timeout;
    public int maxSess;
    public int backlog;
    public String sslConfFile;
    public String sslCertDbFile;
    public String sslPwFile;

    /**
     * standard constructor
     *
     * @param ds_wspconf
     * @param ds_conn_elem
     */
    public SchConn_gw(DlgWspConf ds_wspconf, Element ds_conn_elem) {
        type = 43;

        dsg_wspconf = ds_wspconf;
        dsg_conn_elem = ds_conn_elem;
        // Runs before parsing so every field has a value even when the element lacks that child.
        // It also creates the dsg_spec_clumem_data map that parseConnection writes into.
        onDefault();
        if (dsg_conn_elem == null) {
            /*
             ** Create new connection elem and append it to the dom
             */
            Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();

            // Appending at once puts the new element inside the live document, so later fillNodes
            // calls edit it in place; dsg_wspconf.sslConfElem must not be null here.
            dsg_conn_elem = ds_doc.createElement("connection");
            dsg_wspconf.sslConfElem.appendChild(dsg_conn_elem);
        } else {
            /*
             ** timeout = -1 --> no timeout element is written
             */
            timeout = -1;

            /*
             ** -1 marks the ports as not set until read from the element
             */
            img_http_port = -1;

            // After parsing, a port without its child element stays at -1. An existing element
            // without gateport therefore writes no gateport, instead of taking the 443 default
            // from onDefault.
            img_https_port = -1;

            // Only the children found overwrite defaults; unknown element names are ignored.
            parseConnection();
        }
    }

    /**
     * parses connection values
     */
    private void parseConnection() {
        NodeList connElems;

        connElems = dsg_conn_elem.getChildNodes();
        // Walks every direct child once: elements fill the fields, comment nodes are scanned for
        // member blocks, and any other node type is skipped.
        for (int i = 0; i < connElems.getLength(); i++) {
            Node tmpNode = connElems.item(i);
            // only interessted in the elements
            if (tmpNode.getNodeType() == Element.ELEMENT_NODE) {
                Element element = (Element) tmpNode;

                String elementName = element.getNodeName();
                if (elementName.equals("conn-type")) {
                    strg_conntype = XmlHlp.getTextValue(element);
                } else if (elementName.equals("do-not-close-by-load-balancing")) {
                    // The comparison is case-sensitive, so "yes" or "Yes" yields false.
                    bog_dont_close_by_load_bal = XmlHlp.getTextValue(element).equals("YES");
                } else if (elementName.equals("name")) {
                    name = XmlHlp.getTextValue(tmpNode);
                } else if (elementName.equals("gateport")) {
                    img_https_port = XmlHlp.getIntValue(tmpNode, 443);
                } else if (elementName.equals("function")) {
                    // The third argument equals the value onDefault gives this field.
                    function = Helper.getObjIndex(W.XML_CONN_MODE, XmlHlp.getTextValue(tmpNode), 1);
                } else if (elementName.equals("language")) {
                    lang = Helper.getObjIndex(W.A_V_CONN_LANG, XmlHlp.getTextValue(tmpNode), DlgWspConf.I_D_CONN_LANG);
                } else if (elementName.equals("timeout")) {
                    timeout = XmlHlp.getIntValue(tmpNode, 3600);
                } else if (elementName.equals("max-session")) {
                    maxSess = XmlHlp.getIntValue(tmpNode, 1000);
                } else if (elementName.equals("backlog")) {
                    backlog = XmlHlp.getIntValue(tmpNode, 10);
                } else if (elementName.equals("permanently-moved-from-port")) {
                    // Only the from-port is read back; the to-port is derived again on each save
                    // from the https port.
                    img_http_port = XmlHlp.getIntValue(tmpNode, -1);
                } else if (elementName.equals("SSL-config-file")) {
                    sslConfFile = XmlHlp.getTextValue(tmpNode);
                } else if (elementName.equals("SSL-certdb-file")) {
                    sslCertDbFile = XmlHlp.getTextValue(tmpNode);
                } else if (elementName.equals("SSL-password-file")) {
                    sslPwFile = XmlHlp.getTextValue(tmpNode);
                }
            } else if (tmpNode.getNodeType() == Element.COMMENT_NODE) {
                String str_comment = ((Comment) tmpNode).getNodeValue();
                // Returns null when the comment holds no member block, in which case the comment
                // is ignored.
                String str_mem_idx = Helper.m_get_xml_comment_first_mem_idx(str_comment);

                if (str_mem_idx != null) {
                    do {
                        // Extracts the inner text of <member-idx>...</member-idx>; a null result
                        // skips this member but the loop still moves on to the next index.
                        String str_mem = Helper.m_get_elem_content_from_xmlstr(str_comment, ("member-" + str_mem_idx));

                        if (str_mem != null) {
                            try {
                                // Wrapping in tmproot turns several sibling elements into one
                                // parseable root. For example, a domain-information followed by
                                // two gate-in-ineta elements becomes one tree with three children.
                                Element ds_mem_elem = XmlHlp.m_string_to_element("<tmproot>" + str_mem
                                        + "</tmproot>");
                                NodeList ds_kids = ds_mem_elem.getChildNodes();
                                ServerInfo ds_srvinfo = new ServerInfo();

                                for (int im_w = 0; im_w < ds_kids.getLength(); im_w++) {
                                    Node ds_kid_node = ds_kids.item(im_w);

                                    // only interessted in the elements
                                    if (ds_kid_node.getNodeType() == Element.ELEMENT_NODE) {
                                        if (ds_kid_node.getNodeName().equals("gate-in-ineta")) {
                                            String str_in_adap = XmlHlp.getTextValue(ds_kid_node);

                                            // Empty or null adapter texts are dropped, so they
                                            // never appear in the adapter list.
                                            if (str_in_adap != null && !str_in_adap.isEmpty()) {
                                                ds_srvinfo.dsg_in_adapter_lst.add(str_in_adap);
                                            }
                                        } else if (ds_kid_node.getNodeName().equals("domain-information")) {
                                            // The created object is not kept here, so any link to
                                            // ds_srvinfo is made by the SchDomInfo constructor
                                            // itself.
                                            new SchDomInfo(dsg_wspconf, this, ds_srvinfo, str_mem_idx, (Element) ds_kid_node);
                                        }
                                    }
                                }
                                // A member index that appears again replaces the earlier entry, so
                                // the last block read wins.
                                dsg_spec_clumem_data.put(str_mem_idx, ds_srvinfo);
                            } catch (Exception ds_e) {
                                // A member that fails to parse is logged with code 900 and left
                                // out; parsing goes on with the next member index.
                                Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
                            }
                        }
                    } while ((str_mem_idx = Helper.m_get_xml_comment_next_mem_idx(str_comment, str_mem_idx)) != null);
                }
            }
        }
    }

    @Override
    public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode) {
        // Must run first, because it rewrites the SSL paths, timeout, language, session and
        // backlog values that the steps below write out.
        m_pre_fillnodes(ds_sch_wspsrvs_settings);

        Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();

        /*
         ** remove authenication-library for dlgadmin
         */
        if (!"admin".equalsIgnoreCase(strg_conntype)) {
            // Admin connections keep their authentication-library elements untouched.
            XmlHlp.removeAllTags("authentication-library", dsg_conn_elem);
        }

        /*
         ** <conn-type>
         */
        XmlHlp.processElem("conn-type", strg_conntype, dsg_conn_elem);

        /*
         ** <!-- members (to be updated dynamically:) -->
         */
        XmlHlp.m_remove_comment_tags("<member-", dsg_conn_elem);

        /*
         ** <permanently-moved-URL>
         */
        XmlHlp.removeAllTags("permanently-moved-URL", dsg_conn_elem);

        /*
         ** <gate-in-ineta>
         */
        XmlHlp.removeAllTags("gate-in-ineta", dsg_conn_elem);

        // Built from scratch each pass; the old member comments were removed above, so blocks are
        // not duplicated.
        String str_comment_contents = "";

        // One candidate block per server node, in tree order; each child's user object must be a
        // SchWSPServer.
        for (int im_i = 0; im_i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++) {
            SchWSPServer ds_sch_wspsrv = (SchWSPServer) ((DefaultMutableTreeNode) dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();
            String str_open_tagname = ("<member-" + ds_sch_wspsrv.strg_mem_idx + ">") + "\n";

            str_comment_contents += str_open_tagname;

            // Creates an empty entry for a server that had no parsed data, so the loops below see
            // empty lists instead of null.
            ServerInfo ds_srvinfo = m_get_spec_clumem_data(ds_sch_wspsrv.strg_mem_idx);

            for (SchDomInfo ds_sch_dominfo : ds_srvinfo.dsg_dominfo_lst) {
                String str_elem_dominfo = ds_sch_dominfo.m_get_xml_elem_as_string(incDefs, ds_sch_wspsrvs_settings);

                if (str_elem_dominfo != null && !str_elem_dominfo.isEmpty()) {
                    str_comment_contents += str_elem_dominfo;
                }
            }

            // Only the first adapter is checked for emptiness. If it is empty, the whole list is
            // skipped, even when later entries hold text.
            if (!ds_srvinfo.dsg_in_adapter_lst.isEmpty() && ds_srvinfo.dsg_in_adapter_lst.get(0) != null
                    && !ds_srvinfo.dsg_in_adapter_lst.get(0).isEmpty()) {
                for (String str_in_adapter : ds_srvinfo.dsg_in_adapter_lst) {
                    if (str_in_adapter != null && !str_in_adapter.isEmpty()) {
                        str_comment_contents += ("<" + "gate-in-ineta" + ">" + str_in_adapter + "</"
                                + "gate-in-ineta" + ">" + "\n");
                    }
                }
            }

            // Drops the block when nothing followed its opening tag. For example, member "2" with
            // no domain info and no adapter leaves "...<member-2>\n", which is cut back off, so no
            // empty block is written.
            if (str_comment_contents.endsWith(str_open_tagname)) {
                str_comment_contents = str_comment_contents.substring(0, str_comment_contents.length() - str_open_tagname.length());
            } else {
                str_comment_contents += ("</" + "member-" + ds_sch_wspsrv.strg_mem_idx + ">") + "\n";
            }
        }

        // The comment is written only when at least one member had data. It goes before
        // SSL-config-file when that exists, otherwise at the end.
        if (!str_comment_contents.isEmpty()) {
            Comment ds_comment = ds_doc.createComment(str_comment_contents);
            Element ds_insbef_elem = XmlHlp.getElementIfExists("SSL-config-file", dsg_conn_elem);

            if (ds_insbef_elem != null) {
                dsg_conn_elem.insertBefore(ds_comment, ds_insbef_elem);
            } else {
                dsg_conn_elem.appendChild(ds_comment);
            }
        }

        /*
         ** <name>
         */
        XmlHlp.processElem("name", name, dsg_conn_elem);

        /*
         ** <gateport>
         */
        XmlHlp.processElem(img_https_port != -1, "gateport", img_https_port, dsg_conn_elem);

        /*
         ** <function>
         */
        XmlHlp.processElem("function", W.XML_CONN_MODE[function], dsg_conn_elem);

        /*
         ** <language>
         */
        XmlHlp.processElem("language", W.A_V_CONN_LANG[lang], dsg_conn_elem);

        /*
         ** <timeout>
         */
        XmlHlp.processElem(timeout != -1, "timeout", timeout, dsg_conn_elem);

        /*
         ** <max-session>
         */
        XmlHlp.processElem("max-session", maxSess, dsg_conn_elem);

        /*
         ** <backlog>
         */
        XmlHlp.processElem(incDefs || backlog != 10, "backlog", backlog, dsg_conn_elem);

        /*
         ** <permanently-moved-from-port>
         **
         ** for dlg_admin connection scheme ther is no gateport defined
         */
        if (!"admin".equalsIgnoreCase(strg_conntype)) {
            // A primary connection takes its redirect target port from the gateway scheme selected
            // in the dialog, not from its own https port.
            int im_tmp_https_port = img_https_port;

            if ("primary".equalsIgnoreCase(strg_conntype)) {
                im_tmp_https_port = dsg_wspconf.dsg_select_schconn_gw.img_https_port;
            }
            XmlHlp.processElem(img_http_port != -1, "permanently-moved-from-port", img_http_port, dsg_conn_elem);
            // The to-port is written only when both ports are known. With http 80 and a target of
            // 443, from-port 80 and to-port 443 are written; with http -1, neither is.
            XmlHlp.processElem(img_http_port != -1 && im_tmp_https_port != -1, "permanently-moved-to-port", im_tmp_https_port,
                    dsg_conn_elem);
        }

        /*
         ** <do-not-close-by-load-balancing>
         */
        XmlHlp.processElem(bog_dont_close_by_load_bal, "do-not-close-by-load-balancing", "YES", dsg_conn_elem);

        /*
         ** The SSL tags if CloseByLoadBal is set
         */
        if (!bog_dont_close_by_load_bal) {
            /*
             ** <SSL-config-file>
             */
            XmlHlp.processElem("SSL-config-file", sslConfFile, dsg_conn_elem);

            /*
             ** <SSL-certdb-file>
             */
            XmlHlp.processElem("SSL-certdb-file", sslCertDbFile, dsg_conn_elem);

            /*
             ** <SSL-password-file>
             */
            XmlHlp.processElem("SSL-password-file", sslPwFile, dsg_conn_elem);
        }

        // Both flags stay false for admin connections, so the dynamic elements below are never
        // added for them.
        boolean bog_kerberos_domain_found = false;
        boolean bog_radius_domain_found = false;

        /*
         ** remove authentication-radius for dlgadmin
         */
        if (!"admin".equalsIgnoreCase(strg_conntype)) {
            for (int im_i = 0; im_i < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); im_i++) {
                DomainData ds_domaindata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.get(im_i);

                // Exact, case-sensitive matches on the first column; any other domain type sets
                // neither flag.
                if (ds_domaindata.colContent1.equals("Radius")) {
                    bog_radius_domain_found = true;
                } else if (ds_domaindata.colContent1.equals("Kerberos")) {
                    bog_kerberos_domain_found = true;
                }
            }
            /*
             ** <authentication-radius>
             */
            XmlHlp.removeAllTags("authentication-radius", dsg_conn_elem);
        }

        // Everything from here to the matching brace is skipped for admin connections, which keep
        // these elements as they are.
        if (!"admin".equalsIgnoreCase(strg_conntype)) {

            /*
             ** <authentication-library-object>
             */
            XmlHlp.processElem("authentication-library-object", dsg_wspconf.dsg_sch_authlibobj.name, dsg_conn_elem);

            /*
             ** <select-server>
             */
            XmlHlp.removeAllTags("select-server", dsg_conn_elem);

            // Stays empty when the tree node is missing, and the length checks below then skip it.
            String str_cc_srvlst_name = "";

            if (dsg_wspconf.dsg_compchklst_tnode != null) {
                SchCompChkLst ds_sch_ccl = (SchCompChkLst) dsg_wspconf.dsg_compchklst_tnode.getUserObject();

                str_cc_srvlst_name = ds_sch_ccl.m_get_srvlst_name();
            }

            String str_iws_srvlst_name = "";

            if (dsg_wspconf.dsg_ext_iws_tnode != null) {
                SchIWS ds_sch_iws = (SchIWS) dsg_wspconf.dsg_ext_iws_tnode.getUserObject();

                str_iws_srvlst_name = ds_sch_iws.m_get_srvlst_name();
            }

            // The unique-access and cluster-access lists are static on SchWSPServer. The removals
            // below therefore change them for every later user, and they keep names that are
            // appended separately from being saved twice.
            if (bog_dont_close_by_load_bal) {
                /*
                 ** Drop the server lists that are added explicitly below
                 */
                if (SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.contains(str_iws_srvlst_name)) {
                    SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.removeElement(str_iws_srvlst_name);
                }

                if (SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.contains(dsg_wspconf.strg_ealdap_srvlst_name)) {
                    SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.removeElement(dsg_wspconf.strg_ealdap_srvlst_name);
                }

                if (SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.contains(dsg_wspconf.strg_kerberos_srvlst_name)) {
                    SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.removeElement(dsg_wspconf.strg_kerberos_srvlst_name);
                }

                if (SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.contains(str_cc_srvlst_name)) {
                    SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.removeElement(str_cc_srvlst_name);
                }

                Helper.m_save_srvlst_names("select-server", "server-list-name", dsg_conn_elem, SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst, dsg_wspconf);

                // The compliance-check list name is added only when some role has a non-empty
                // compliance_check; the search stops at the first such role.
                boolean bog_found_role_with_pwexp = false;

                for (int im_i = 0; im_i < dsg_wspconf.dsg_roles_tnode.getChildCount(); im_i++) {
                    SchRole ds_schRole = (SchRole) ((DefaultMutableTreeNode) dsg_wspconf.dsg_roles_tnode.getChildAt(im_i)).getUserObject();

                    if (ds_schRole.dsg_role.compliance_check != null && ds_schRole.dsg_role.compliance_check.length() > 0) {
                        bog_found_role_with_pwexp = true;
                        break;
                    }
                }

                Element ds_selsrv_elem = null;

                if (bog_found_role_with_pwexp) {
                    ds_selsrv_elem = XmlHlp.assertElemPresence("select-server", dsg_conn_elem);

                    if (str_cc_srvlst_name.length() > 0) {
                        XmlHlp.addNewElement("server-list-name", str_cc_srvlst_name, ds_selsrv_elem);
                    }
                }
            } else { // cluster
                if (SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.contains(str_iws_srvlst_name)) {
                    SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.removeElement(str_iws_srvlst_name);
                }

                if (SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.contains(dsg_wspconf.strg_ealdap_srvlst_name)) {
                    SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.removeElement(dsg_wspconf.strg_ealdap_srvlst_name);
                }

                if (SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.contains(dsg_wspconf.strg_kerberos_srvlst_name)) {
                    SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.removeElement(dsg_wspconf.strg_kerberos_srvlst_name);
                }

                Helper.m_save_srvlst_names("select-server", "server-list-name", dsg_conn_elem,
                        SchWSPServer.dsg_vec_clusteraccess_sel_srvlst, dsg_wspconf);
            }

            // Gets the select-server element, which m_save_srvlst_names may already have filled,
            // so the explicit names are appended after the saved lists.
            Element ds_selsrv_elem = XmlHlp.assertElemPresence("select-server", dsg_conn_elem);

            if (str_iws_srvlst_name.length() > 0) {
                XmlHlp.addNewElement("server-list-name", str_iws_srvlst_name, ds_selsrv_elem);
            }

            if (dsg_wspconf.strg_ealdap_srvlst_name.length() > 0) {
                XmlHlp.addNewElement("server-list-name", dsg_wspconf.strg_ealdap_srvlst_name, ds_selsrv_elem);
            }

            // The Kerberos server list and dynamic-Kerberos-5-KDC go together: both are present
            // only when a Kerberos domain exists and the list name is non-empty, otherwise the
            // element is removed.
            if (bog_kerberos_domain_found && dsg_wspconf.strg_kerberos_srvlst_name.length() > 0) {
                XmlHlp.addNewElement("server-list-name", dsg_wspconf.strg_kerberos_srvlst_name, ds_selsrv_elem);
                XmlHlp.processElem("dynamic-Kerberos-5-KDC", "YES", dsg_conn_elem);
            } else {
                XmlHlp.removeAllTags("dynamic-Kerberos-5-KDC", dsg_conn_elem);
            }

            if (bog_radius_domain_found) {
                // Radius needs no server list name; only the presence of a Radius domain decides
                // this element.
                XmlHlp.processElem("dynamic-radius", "YES", dsg_conn_elem);
            } else {
                XmlHlp.removeAllTags("dynamic-radius", dsg_conn_elem);
            }

            /*
             ** if no child is created remove the selectServer tag
             */
            XmlHlp.removeXMLElement(dsg_conn_elem, ds_selsrv_elem);

            // The element was detached just before, so re-appending it only when it has children
            // drops an empty select-server and otherwise moves it to the end of the connection.
            if (ds_selsrv_elem.hasChildNodes()) {
                dsg_conn_elem.appendChild(ds_selsrv_elem);
            }

        } // dlgadmin

        // Must be the last step, so an element detached by removeNode is reattached only after its
        // content is rebuilt.
        m_post_fillnodes();
    }

    /**
     * call this method to prepare for a dlg-save pass
     *
     * @param ds_sch_wss
     */
    private void m_pre_fillnodes(SchWSPServersSettings ds_sch_wss) {

        // Closable connections always save the cluster SSL files and no timeout, whatever the user
        // entered. A secondary that is not closable copies the global server settings, and a
        // primary that is not closable keeps its own values.
        if (!bog_dont_close_by_load_bal) {
            /*
             ** If the connection may be closed by load balancing
             ** overwrite SSL parameters and timeout with the cluster values
             */
            sslConfFile = "../sslsettings/cluster/hserver.cfg";

            sslCertDbFile = "../sslsettings/cluster/hserver.cdb";

            sslPwFile = "../sslsettings/cluster/hserver.pwd";

            /*
             ** timeout = -1  ==> element is removed in fillNodes
             */
            timeout = -1;
        } else if ("secondary".equalsIgnoreCase(strg_conntype)) {
            /*
             ** If secondary copy the global values
             */
            lang = ds_sch_wss.img_lang;

            // These four values replace the connection's own values on each save, so edits made to
            // them on a secondary are not kept.
            timeout = ds_sch_wss.img_timeout;

            maxSess = ds_sch_wss.img_max_sess;

            backlog = ds_sch_wss.img_back_log;
        }
    }

    /**
     * call this method to finish a dlg-save pass
     */
    private void m_post_fillnodes() {
        // Admin connections are never reattached here; they stay wherever they already are in the
        // DOM.
        if ("admin".equalsIgnoreCase(strg_conntype)) {
            return;
        }

        // Reattaches the element when it is not under sslConfElem, for example after removeNode
        // detached it.
        if (!XmlHlp.m_is_elem_appended(dsg_conn_elem, dsg_wspconf.sslConfElem)) {
            dsg_wspconf.sslConfElem.appendChild(dsg_conn_elem);
        }
    }

    @Override
    public void onDefault() {
        // Resets every field and replaces the member map with a new empty one, so any earlier
        // per-member data is dropped.
        strg_conntype = "";
        bog_dont_close_by_load_bal = false;
        dsg_spec_clumem_data = new Hashtable<>();

        // -1 means no http redirect port; 443 is the default gateport.
        img_http_port = -1;
        img_https_port = 443;
        function = 1;
        lang = DlgWspConf.I_D_CONN_LANG;
        timeout = 3600;
        maxSess = 1000;
        backlog = 10;
        // Corporate SSL paths; m_pre_fillnodes swaps them for the cluster paths when the
        // connection may be closed by load balancing.
        sslConfFile = "../sslsettings/corporate/hserver.cfg";
        sslCertDbFile = "../sslsettings/corporate/hserver.cdb";
        sslPwFile = "../sslsettings/corporate/hserver.pwd";
    }

    @Override
    public void removeNode() {
        // Only detaches the element. m_post_fillnodes appends it again on the next save of a
        // non-admin connection.
        XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem, dsg_conn_elem);
    }

    @Override
    public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {

        /*
         ** gate-in-ineta
         ** Validate every gate-in-ineta of this server (an empty one if none is set)
         */
        SchWSPServer ds_sch_ws = (SchWSPServer) ((DefaultMutableTreeNode) ds_tnode.getParent()).getUserObject();
        // The server is the user object of the given node's parent, so ds_tnode must sit directly
        // under a SchWSPServer node.
        ServerInfo ds_srvinfo = m_get_spec_clumem_data(ds_sch_ws.strg_mem_idx);

        try {
            ArrayList<String> ds_tmp_in_adap_lst;

            // When there is no usable adapter, a single empty string is checked instead, so the
            // gateway check always runs at least once.
            if (ds_srvinfo.dsg_in_adapter_lst == null || ds_srvinfo.dsg_in_adapter_lst.isEmpty()
                    || ds_srvinfo.dsg_in_adapter_lst.get(0) == null) {
                ds_tmp_in_adap_lst = new ArrayList<>();
                ds_tmp_in_adap_lst.add(new String(""));
            } else {
                ds_tmp_in_adap_lst = ds_srvinfo.dsg_in_adapter_lst;
            }

            for (String str_tmp_in_adap : ds_tmp_in_adap_lst) {
                JTextField ds_tf_gateinineta = new JTextField(str_tmp_in_adap);

                // A failed check is reported by an exception; the catch below shows its message if
                // there is one, focuses the gate-in-ineta field and returns false. Ports are
                // passed as text, so an unset port arrives as "-1".
                dsg_wspconf.m_is_conn_gateinineta_valid_for_srv(ds_tf_gateinineta, Integer.toString(img_http_port),
                        Integer.toString(img_https_port), strg_conntype, ds_sch_ws.strg_mem_idx, null);
            }
        } catch (Exception ds_e) {
            String msg = ds_e.getMessage();

            if (msg != null && msg.length() > 0) {
                JOptionPane.showMessageDialog(dsg_wspconf, msg, dsg_wspconf.getTitle(),
                        JOptionPane.ERROR_MESSAGE);
            }

            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
            dsg_wspconf.dsg_pa_conn_gw.setSelectedIndex(0);
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_conn_gw.dsg_wt_gate_in_ineta);
            return false;
        }

        /*
         ** if there is a permanently-moved-URL in a dom-info of a server an
         ** http port must be defined
         */
        if (m_is_at_least_one_dominfo_pmurl_given(ds_sch_ws.strg_mem_idx)) {
            // Any domain info with a permanently-moved URL needs an http port, because the
            // redirect elements are written only when that port is set.
            if (img_http_port == -1) {

                JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u03a5"), dsg_wspconf.getTitle(),
                        JOptionPane.ERROR_MESSAGE);
                dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                dsg_wspconf.dsg_pa_conn_gw.setSelectedIndex(0);
                Helper.setJCompFocus(dsg_wspconf.dsg_pa_conn_gw.dsg_tf_http_port);
                return false;
            }

            // Only a secondary must have its own https port here; a primary takes its target port
            // from the selected gateway scheme.
            if ("secondary".equalsIgnoreCase(strg_conntype)
                    && img_https_port == -1) {

                JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u03a5"), dsg_wspconf.getTitle(),
                        JOptionPane.ERROR_MESSAGE);
                dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                dsg_wspconf.dsg_pa_conn_gw.setSelectedIndex(0);
                Helper.setJCompFocus(dsg_wspconf.dsg_pa_conn_gw.dsg_tf_https_port);
                return false;

            }
        }

        // Derived the same way as the to-port in fillNodes, so validation matches what would be
        // saved.
        int im_tmp_https_port = img_https_port;

        if ("primary".equalsIgnoreCase(strg_conntype)) {
            im_tmp_https_port = dsg_wspconf.dsg_select_schconn_gw.img_https_port;
        }

        // A redirect configured without any domain info is rejected. For example, http 80 and
        // https 443 with an empty domain list shows the error and returns false.
        if (img_http_port != -1 && im_tmp_https_port != -1 && ds_srvinfo.dsg_dominfo_lst.size() == 0) {
            JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u03a7"), dsg_wspconf.getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
            dsg_wspconf.dsg_pa_conn_gw.setSelectedIndex(0);
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_conn_gw.dsg_tf_http_port);
            return false;
        }
        return true;
    }

    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_sch_tnode) {
        // Always false, so this scheme never enables the tree's add button.
        return false;
    }

    @Override
    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_sch_tnode) {
        // Always false, so this scheme can't be removed through the tree's remove button either.
        return false;
    }

    /**
     * Does a clone of the object
     *
     * @return the cloned connection
     */
    @Override
    public Object clone() {
        SchConn_gw cloned = null;
        try {
            // This method copies no field itself after super.clone, so object fields such as
            // dsg_conn_elem and dsg_spec_clumem_data refer to the same objects as in the original.
            cloned = (SchConn_gw) super.clone();
        } catch (CloneNotSupportedException e) {
            // This never happens
            Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();

            Element ds_conn_elem = ds_doc.createElement("connection");

            // The element passed is not null, so the constructor parses it instead of attaching
            // it, and the fallback copy stays outside the document.
            cloned = new SchConn_gw(dsg_wspconf, ds_conn_elem);

            cloned.onDefault();
        }
        return cloned;
    }

    @Override
    public String toString() {
        // Primary and secondary get labels from the dialog's resource strings; any other type uses
        // the Scheme label.
        if ("primary".equalsIgnoreCase(strg_conntype)) {
            return dsg_wspconf.getResString("\u033e");
        } else if ("secondary".equalsIgnoreCase(strg_conntype)) {
            return dsg_wspconf.getResString("\u033f");
        }

        return super.toString();
    }

    /*
     ** Here are the specials for wspserverconf
     */
    public ServerInfo m_get_spec_clumem_data(String str_mem_idx) {
        // Never returns null: a missing index gets a new empty ServerInfo, stored at once so later
        // calls see the same object.
        ServerInfo ds_srvinfo = dsg_spec_clumem_data.get(str_mem_idx);

        if (ds_srvinfo == null) {
            ds_srvinfo = new ServerInfo();
            dsg_spec_clumem_data.put(str_mem_idx, ds_srvinfo);
        }
        return ds_srvinfo;
    }

    public void m_load_wspsrv_conn_dominfo(String str_mem_idx, DefaultMutableTreeNode ds_dominfo_lst_tnode) {
        ServerInfo ds_srvinfo = m_get_spec_clumem_data(str_mem_idx);

        // Each stored domain info is added under the given tree node by the dialog, in list order.
        for (SchDomInfo ds_sch_dominfo : ds_srvinfo.dsg_dominfo_lst) {
            dsg_wspconf.m_add_dominfo_scheme(ds_sch_dominfo, ds_dominfo_lst_tnode);
        }
    }

    private boolean m_is_at_least_one_dominfo_pmurl_given(String str_mem_idx) {

        ServerInfo ds_srvinfo = m_get_spec_clumem_data(str_mem_idx);

        for (SchDomInfo ds_sch_dominfo : ds_srvinfo.dsg_dominfo_lst) {
            // Stops at the first non-empty URL; an empty domain list gives false.
            if (!ds_sch_dominfo.strg_perm_moved_url.isEmpty()) {
                return true;
            }
        }
        return false;
    }

} // SchConn_gw
