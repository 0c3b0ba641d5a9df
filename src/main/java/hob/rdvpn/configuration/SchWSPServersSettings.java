/*
 * Loads the server-wide settings of a configuration document into public fields and writes the
 * edited fields back into the same DOM elements. The constructor first applies onDefault and then,
 * for each section element it is given, parses that section over the defaults; for an absent
 * section it fetches or creates the element under the SSL configuration root. Several numeric
 * fields are reset to -1 just before parsing, so a tag missing from the file stays -1 and
 * fillNodes then passes a false condition for it. The parsed fields and the element references are
 * the state shared by the parsers, fillNodes, clone and the validation hooks.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SchWSPServersSettings extends Scheme implements Cloneable {

    /**
     * DOM elements that fillNodes writes back into; clone copies these references, so a clone and
     * its original edit the same nodes.
     */
    public Element dsg_clientsidessl_elem, dsg_ocspsec_elem, dsg_cluster_elem;

    public Element dsg_general_elem;
    /**
     * Unlike the other sections, this one is never created when absent, and fillNodes never writes
     * to it.
     */
    protected Element dsg_select_conn_elem;

    /**
     * -1 in the report, statistic, thread, priority and swap fields means "not set"; fillNodes
     * then gates that tag off.
     */
    public int      img_lang, 
                    img_timeout, 
                    img_max_sess, 
                    img_back_log, 
                    img_wsp_report_interval, 
                    img_net_statistic_lvl, 
                    img_max_poss_work_thread, 
                    img_max_act_work_thread, 
                    img_prio_work_thread, 
                    img_prio_process;
    public boolean  bog_prt_report_fingerprt, 
                    bog_prot_evt_log, 
                    bog_listen_gw, 
                    bog_prot_syslog, 
                    bog_prot_incl_pid, 
                    bChkHttpsUrl, 
                    bClrUsedMem, 
                    useWakeOnLan;
    /**
     * Empty strings, as set by onDefault, count as unset in fillNodes.
     */
    public String   strg_evtsrv_name, 
                    strg_evtsrc_name, 
                    strg_listen_gw_dom_sock_name, 
                    strg_listen_gw_shared_sec;

    public Vector<OcspRespInfo>     vecOcspResp;
    /**
     * Address/port pairs; an entry whose port text failed to parse holds the whole text with an
     * empty port.
     */
    public Vector<WSPTblContent>    vecWolAddrPort;

    /**
     * Common wake-on-LAN port; -1 leaves the tag unwritten.
     */
    public int      wolCommonPort;

    /**
     * Swap files in file order; parsing skips empty values.
     */
    public ArrayList<String>    dsg_swapfiles_list;
    public int      img_maxswapsize;
    /**
     * The unit fields hold Helper's unit code for the size beside them, so that formatFileSize can
     * rebuild the text.
     */
    public int      img_maxswapsize_unit;
    public int      img_sizeswapinmem;
    public int      img_sizeswapinmem_unit;

    public int      img_clu_inter_load_bal_probe, 
                    img_clu_time_retry_conn, 
                    img_clu_load_balancing_diff, 
                    img_clusync_timeout_rec_all;
    public boolean  bog_clusync_display_load, 
                    bog_clu_deny_not_cfg;
    public String   strg_clu_load_balancing_formula, 
                    strg_clu_grp, 
                    strg_clu_loc, 
                    strg_clu_url;

    /**
     * For callers that have only the general section: the other sections are taken from the SSL
     * configuration root and are not parsed.
     */
    public SchWSPServersSettings(DlgWspConf ds_wspconf, Element ds_general_elem) {
        this(ds_wspconf, null, null, null, ds_general_elem, null);
    }

    public SchWSPServersSettings(DlgWspConf ds_wspconf, Element ds_clientsidessl_elem, Element ds_ocspsec_elem, Element ds_cluster_elem, Element ds_general_elem, Element ds_select_conn_elem) {
        type = 1;
        dsg_wspconf = ds_wspconf;
        dsg_clientsidessl_elem = ds_clientsidessl_elem;
        dsg_ocspsec_elem = ds_ocspsec_elem;
        dsg_cluster_elem = ds_cluster_elem;
        dsg_general_elem = ds_general_elem;
        dsg_select_conn_elem = ds_select_conn_elem;

        // Defaults must be set before parsing so that parsed values overwrite them and not the
        // reverse.
        onDefault();

        if (dsg_clientsidessl_elem == null) {
            // Without an element to parse, the fields keep their defaults and only the write
            // target is obtained.
            dsg_clientsidessl_elem = XmlHlp.assertElemPresence("client-side-SSL", dsg_wspconf.sslConfElem);
        } else {
            parseClientSideSSL();
        }

        if (dsg_ocspsec_elem == null) {
            dsg_ocspsec_elem = XmlHlp.assertElemPresence("OCSP-section", dsg_wspconf.sslConfElem);
        } else {
            parseOcspSection();
        }

        if (dsg_cluster_elem == null) {
            dsg_cluster_elem = XmlHlp.assertElemPresence("cluster", dsg_wspconf.sslConfElem);
        } else {
            // Overrides the default 1000, so a cluster section without this tag leaves the timeout
            // unwritten on save.
            img_clusync_timeout_rec_all = -1;
            m_parse_cluster();
        }

        if (dsg_general_elem == null) {
            dsg_general_elem = XmlHlp.assertElemPresence("general", dsg_wspconf.sslConfElem);
            // The missing section is logged; its fields keep the onDefault values, for example 64
            // and 8 worker threads.
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 800, "SchWSPServersSettings: Configuration file does not contain a <general> tag", null, null);
        } else {
            // Example: if the max-poss-work-thread tag is missing, the value 64 set by onDefault
            // is reset to -1 here, and fillNodes will not write the tag.
            img_wsp_report_interval = -1;
            img_net_statistic_lvl = -1;
            img_max_poss_work_thread = -1;
            img_max_act_work_thread = -1;
            img_prio_work_thread = -1;
            img_prio_process = -1;
            img_maxswapsize = -1;
            img_sizeswapinmem = -1;
            wolCommonPort = -1;
            m_parse_general_elem();
        }

        if (dsg_select_conn_elem != null) {
            // Only the timeout is reset here; language, max-session and backlog keep their
            // defaults when their tags are missing, although onDefault gave the timeout 3600.
            img_timeout = -1;
            m_parse_select_conn_elem();
        }
    }

    /**
     * Any text other than CHECK_URL, including an empty one, sets the flag false; if the tag
     * repeats, the last one decides. fillNodes writes CHECK_URL or NOTHING back.
     */
    private void parseClientSideSSL() {
    	NodeList childrenOfClientSideSSL = dsg_clientsidessl_elem.getChildNodes();
        for (int i=0; i < childrenOfClientSideSSL.getLength(); i++) {
            Node node = childrenOfClientSideSSL.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element element = (Element)node;
			String elementName = element.getNodeName();
			if (elementName.equals("usage-DN")) {
				if ((XmlHlp.getTextValue(node)).equals("CHECK_URL")) {
					bChkHttpsUrl = true;
				} else {
					bChkHttpsUrl = false;
				}
			}	

        }
    }
        
    /**
     * Each OCSP-responder child becomes one entry in document order, and duplicates are kept; the
     * section element is passed to each entry too.
     */
    private void parseOcspSection() {
    	NodeList childrenOfOcspSect = dsg_ocspsec_elem.getChildNodes();
		for (int i=0; i < childrenOfOcspSect.getLength(); i++) {
			Node node = childrenOfOcspSect.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element element = (Element)node;
			String elementName = element.getNodeName();
			if (elementName.equals("OCSP-responder")) {
				vecOcspResp.addElement(new OcspRespInfo(dsg_wspconf, dsg_ocspsec_elem, element));
			}
		}
    }
        
    /**
     * Numeric tags go through Integer.parseInt, so non-numeric text throws NumberFormatException
     * out of the constructor. The YES flags here ignore case, unlike the case-sensitive checks in
     * the general section.
     */
    private void m_parse_cluster() {
        NodeList ds_children = dsg_cluster_elem.getChildNodes();

        for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);

            if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
                String  str_node_name = ds_node.getNodeName();

                if (str_node_name.equals("interval-load-balancing-probe")) {
                    img_clu_inter_load_bal_probe = Integer.parseInt(XmlHlp.getTextValue(ds_node));
                } else if (str_node_name.equals("time-retry-connect")) {
                    img_clu_time_retry_conn = Integer.parseInt(XmlHlp.getTextValue(ds_node));
                } else if (str_node_name.equals("load-balancing-diff")) {
                    img_clu_load_balancing_diff = Integer.parseInt(XmlHlp.getTextValue(ds_node));
                } else if (str_node_name.equals("load-balancing-formula")) {
                    strg_clu_load_balancing_formula = XmlHlp.getTextValue(ds_node);
                } else if (str_node_name.equals("timeout-receive-millisec-all")) {
                    img_clusync_timeout_rec_all = Integer.parseInt(XmlHlp.getTextValue(ds_node));
                } else if (str_node_name.equals("display-load")) {
                    bog_clusync_display_load = "YES".equalsIgnoreCase(XmlHlp.getTextValue(ds_node));
                } else if (str_node_name.equals("deny-not-configured")) {
                    bog_clu_deny_not_cfg = "YES".equalsIgnoreCase(XmlHlp.getTextValue(ds_node));
                } else if (str_node_name.equals("cluster-entry")) {
                    m_parse_cluster_entry(ds_node);
                }
            }
        }
    }

    /**
     * Reads only XML comments inside a cluster-entry, pulling group, location and URL from them
     * with Helper. An empty or missing value keeps the earlier one, so with several entries the
     * last non-empty value of each wins.
     */
    private void m_parse_cluster_entry(Node ds_clu_entry) {
        NodeList    ds_children = ds_clu_entry.getChildNodes();

        for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node    ds_node = ds_children.item(im_i);

            if (ds_node.getNodeType() == Node.COMMENT_NODE) {
                String          str_comment = ((Comment)ds_node).getNodeValue();
                String  str_grp = Helper.m_get_elem_content_from_xmlstr(str_comment, "group");

                if ((str_grp != null) && (!str_grp.isEmpty())) {
                    strg_clu_grp = str_grp;
                }

                String  str_loc = Helper.m_get_elem_content_from_xmlstr(str_comment, "location");

                if ((str_loc != null) && (!str_loc.isEmpty())) {
                    strg_clu_loc = str_loc;
                }

                String  str_url = Helper.m_get_elem_content_from_xmlstr(str_comment, "URL");

                if ((str_url != null) && (!str_url.isEmpty())) {
                    strg_clu_url = str_url;
                }
            }
        }
    }

    /**
     * Uses the same tag-to-field mapping as fillNodes, which writes these fields back. Boolean
     * tags count only the exact text YES.
     */
    private void m_parse_general_elem() {
        NodeList children = dsg_general_elem.getChildNodes();

        for (int i=0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }

            String  nodeName = node.getNodeName();

            if (nodeName.equals("print-fingerprint-in-report")) {
                bog_prt_report_fingerprt = (XmlHlp.getTextValue(node).equals("YES"));
            } else if (nodeName.equals("report-intv")) {
                img_wsp_report_interval = XmlHlp.getIntValue(node, -1);
            } else if (nodeName.equals("network-statistic-level")) {
                img_net_statistic_lvl = XmlHlp.getIntValue(node, -1);
            } else if (nodeName.equals("max-poss-work-thread")) {
                // The second argument, 64, is the onDefault value; the thread-count tags are
                // parsed only here.
                img_max_poss_work_thread = XmlHlp.getIntValue(node, 64);
            } else if (nodeName.equals("max-active-work-thread")) {
                img_max_act_work_thread = XmlHlp.getIntValue(node, 8);
            } else if (nodeName.equals("prio-work-thread")) {
                img_prio_work_thread = XmlHlp.getIntValue(node, -1);
            } else if (nodeName.equals("prio-process")) {
                img_prio_process = XmlHlp.getIntValue(node, -1);
            } else if (nodeName.equals("prot-event-log")) {
                bog_prot_evt_log = XmlHlp.getTextValue(node).equals("YES");
            } else if (nodeName.equals("event-server-name")) {
                strg_evtsrv_name = XmlHlp.getTextValue(node);
            } else if (nodeName.equals("event-source-name")) {
                strg_evtsrc_name = XmlHlp.getTextValue(node);
            } else if (nodeName.equals("listen-gateway")) {
               m_parse_listengw(node);
            } else if (nodeName.equals("prot-syslog")) {
                bog_prot_syslog = "YES".equals(XmlHlp.getTextValue(node));
            } else if (nodeName.equals("prot-include-pid")) {
                bog_prot_incl_pid = "YES".equals(XmlHlp.getTextValue(node));
            } else if (nodeName.equals("clear-used-memory")) {
                bClrUsedMem = (XmlHlp.getTextValue(node).equals("YES"));
            } else if (nodeName.equals("wake-on-lan-port")) {
                wolCommonPort = XmlHlp.getIntValue(node, -1);
            } else if (nodeName.equals("wake-on-lan-relay-ineta")) {
                // Set as soon as any relay tag is seen, even one whose port fails to parse.
                useWakeOnLan = true;
                String nodeText = XmlHlp.getTextValue(node);
                int separator = nodeText.lastIndexOf(':');
                try {
                    if (separator == -1) {
                        vecWolAddrPort.addElement(new WSPTblContent(nodeText, ""));
                
                    } else {
                        // Only checks that the port is numeric; the result is discarded. For
                        // "host:abc" this throws, and the catch keeps "host:abc" whole with an
                        // empty port.
                        Integer.valueOf(nodeText.substring(separator + 1));
                        vecWolAddrPort.addElement(new WSPTblContent(nodeText.substring(0, separator), nodeText.substring(separator + 1)));
                    }
                } catch (NumberFormatException ds_nfe) {
                    Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_nfe.getMessage(), null, null);
                    vecWolAddrPort.addElement(new WSPTblContent(nodeText, ""));
                }
            }
	     else if (nodeName.equals("swap-file")) {
		String  str_swapfile = XmlHlp.getTextValue(node);
		if ((str_swapfile != null) && (!str_swapfile.isEmpty())) {
		    dsg_swapfiles_list.add(str_swapfile);
		}
	    }
	     else if (nodeName.equals("max-swap-size")) {
                String str_size = XmlHlp.getTextValue(node);
                // Helper splits the text into a number and a unit code; fillNodes joins them again
                // through formatFileSize.
                img_maxswapsize = Helper.getUnitValue(str_size);
                img_maxswapsize_unit = Helper.getUnitType(str_size);
	      } else if (nodeName.equals("size-swap-in-memory")) {
            String str_size = XmlHlp.getTextValue(node);
            img_sizeswapinmem = Helper.getUnitValue(str_size);
            img_sizeswapinmem_unit = Helper.getUnitType(str_size);
         }
        }
    }

    /**
     * The flag turns on from a direct text child YES (trimmed), or from a non-empty socket name or
     * shared secret. Nothing here sets it false, so only the onDefault value false covers the
     * other cases.
     */
    private void m_parse_listengw(Node ds_node) {
        NodeList    ds_children = ds_node.getChildNodes();

        for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node    ds_child_node = ds_children.item(im_i);

            if (ds_child_node.getNodeType() == Node.TEXT_NODE) {
                String  str_nodetext = ds_child_node.getNodeValue().trim();

                if ("YES".equals(str_nodetext)) {
                    bog_listen_gw = true;
                }
            } else if (ds_child_node.getNodeType() == Node.ELEMENT_NODE) {
                String  str_node_name = ds_child_node.getNodeName();

                if (str_node_name.equals("domain-socket-name")) {
                    strg_listen_gw_dom_sock_name = XmlHlp.getTextValue(ds_child_node);

                    if (!strg_listen_gw_dom_sock_name.isEmpty()) {
                        bog_listen_gw = true;
                    }
                } else if (str_node_name.equals("shared-secret")) {
                    strg_listen_gw_shared_sec = XmlHlp.getTextValue(ds_child_node);

                    if (!strg_listen_gw_shared_sec.isEmpty()) {
                        bog_listen_gw = true;
                    }
                }
            }
        }
    }

    private void m_parse_select_conn_elem() {
        NodeList    ds_children = dsg_select_conn_elem.getChildNodes();

        for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node    ds_node = ds_children.item(im_i);

            if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
                String  str_elem_name = ((Element)ds_node).getNodeName();

                if (str_elem_name.equals("language")) {
                    // The language text is turned into an index with Helper.getObjIndex; the third
                    // argument is the same I_D_CONN_LANG value that onDefault uses.
                    img_lang = Helper.getObjIndex(W.A_V_CONN_LANG, XmlHlp.getTextValue(ds_node), DlgWspConf.I_D_CONN_LANG);
                } else if (str_elem_name.equals("timeout")) {
                    img_timeout = XmlHlp.getIntValue(ds_node, 3600);
                } else if (str_elem_name.equals("max-session")) {
                    img_max_sess = XmlHlp.getIntValue(ds_node, 1000);
                } else if (str_elem_name.equals("backlog")) {
                    img_back_log = XmlHlp.getIntValue(ds_node, 10);
                }
            }
        }
    }

    @Override
    public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode) {
        XmlHlp.processElem("print-fingerprint-in-report", bog_prt_report_fingerprt, dsg_general_elem);
        XmlHlp.processElem(img_wsp_report_interval != -1, "report-intv", img_wsp_report_interval, dsg_general_elem);
        XmlHlp.processElem(img_net_statistic_lvl != -1, "network-statistic-level", img_net_statistic_lvl, dsg_general_elem);
        XmlHlp.processElem(img_max_poss_work_thread != -1, "max-poss-work-thread", img_max_poss_work_thread, dsg_general_elem);
        XmlHlp.processElem(img_max_act_work_thread != -1, "max-active-work-thread", img_max_act_work_thread, dsg_general_elem);
        XmlHlp.processElem(img_prio_work_thread != -1, "prio-work-thread", img_prio_work_thread, dsg_general_elem);
        XmlHlp.processElem(img_prio_process != -1, "prio-process", img_prio_process, dsg_general_elem);
        dsg_wspconf.m_log_extra_info("SchWSPServerSettings.fillNodes method");
        // Event-log tags are tied to non-Unix platforms; the names also need the log flag and a
        // non-empty value.
        XmlHlp.processElem(! DlgWspConf.bog_unix, "prot-event-log", bog_prot_evt_log, dsg_general_elem);
        XmlHlp.processElem(! DlgWspConf.bog_unix            &&
                                bog_prot_evt_log                &&
                                (! strg_evtsrv_name.equals("")), "event-server-name", strg_evtsrv_name, dsg_general_elem);
        XmlHlp.processElem(! DlgWspConf.bog_unix            &&
                                bog_prot_evt_log                &&
                                (! strg_evtsrc_name.equals("")), "event-source-name", strg_evtsrc_name, dsg_general_elem);
        // On Unix the listen-gateway element is kept but cleared of everything except comments.
        // Then either its socket and secret children are rewritten, or only the boolean flag is
        // written as the tag value.
        if (DlgWspConf.bog_unix) {
            Element ds_listgw_elem = XmlHlp.assertElemPresence("listen-gateway", dsg_general_elem);

            XmlHlp.m_remove_alltags_except_comments(ds_listgw_elem);

            if (bog_listen_gw &&
                    (! (strg_listen_gw_dom_sock_name.isEmpty() && strg_listen_gw_shared_sec.isEmpty()))) {
                XmlHlp.processElem(! strg_listen_gw_dom_sock_name.isEmpty(), "domain-socket-name", strg_listen_gw_dom_sock_name, ds_listgw_elem);
                XmlHlp.processElem(! strg_listen_gw_shared_sec.isEmpty(), "shared-secret", strg_listen_gw_shared_sec, ds_listgw_elem);
            } else {
                XmlHlp.processElem("listen-gateway", bog_listen_gw, dsg_general_elem);
            }
        } else {
            // On other platforms any listen-gateway tag is dropped.
            XmlHlp.removeAllTags("listen-gateway", dsg_general_elem);
        }
        XmlHlp.processElem(DlgWspConf.bog_unix, "prot-syslog", bog_prot_syslog, dsg_general_elem);
        XmlHlp.processElem(DlgWspConf.bog_unix, "prot-include-pid", bog_prot_incl_pid, dsg_general_elem);
        XmlHlp.processElem("usage-DN", bChkHttpsUrl ? "CHECK_URL":"NOTHING", dsg_clientsidessl_elem);
        // Old responder elements are cleared before the list is appended again.
        XmlHlp.removeAllTags("OCSP-responder", dsg_ocspsec_elem);
        if (vecOcspResp.isEmpty()) {
            // With no responders the whole OCSP section is removed from the root; the field still
            // holds the detached element.
            XmlHlp.removeAllTags("OCSP-section", dsg_wspconf.sslConfElem);
        } else {
            for (int i=0; i < vecOcspResp.size(); i++) {
                OcspRespInfo ocspRespInfo = vecOcspResp.get(i);
                ocspRespInfo.fillNodes(incDefs);
                dsg_ocspsec_elem.appendChild(ocspRespInfo.getXMLElement());

                // Puts back a section that an earlier call removed; after the first iteration the
                // section exists, so this appends at most once.
                if (XmlHlp.getElementIfExists("OCSP-section", dsg_wspconf.sslConfElem) == null) {
                    dsg_wspconf.sslConfElem.appendChild(dsg_ocspsec_elem);
                }
            }
        }
        XmlHlp.processElem("clear-used-memory", bClrUsedMem, dsg_general_elem);
        // Removed on every save, whatever the fields hold.
        XmlHlp.removeAllTags("blade-control", dsg_wspconf.sslConfElem);
        XmlHlp.removeAllTags("wake-on-lan-relay-ineta", dsg_general_elem);
        // Relays are written only if one was parsed or set, and neither the netaccess nor the
        // green flag is on; Helper.makeServerPortVector joins each address/port pair into one
        // string.
        if (useWakeOnLan && !DlgWspConf.bog_netaccess && !DlgWspConf.bog_green) {
            Vector<String> vecCombinedWolAddrPort = Helper.makeServerPortVector(vecWolAddrPort);
            for (int i = 0; i < vecCombinedWolAddrPort.size(); i++) {
                XmlHlp.addNewElement("wake-on-lan-relay-ineta", vecCombinedWolAddrPort.get(i), dsg_general_elem);
            }
        }
        XmlHlp.processElem(wolCommonPort != -1 && !DlgWspConf.bog_netaccess && !DlgWspConf.bog_green, "wake-on-lan-port", wolCommonPort, dsg_general_elem);
        XmlHlp.removeAllTags("swap-file", dsg_general_elem);
        // The whole list is skipped when its first entry is null or empty, even if later entries
        // are not; inside the loop each empty entry is skipped on its own.
        if (!dsg_swapfiles_list.isEmpty() && dsg_swapfiles_list.get(0) != null  && (!dsg_swapfiles_list.get(0).isEmpty())) {
            for (String str_swapfile : dsg_swapfiles_list) {
                if ((str_swapfile != null) && (!str_swapfile.isEmpty())) {
                    XmlHlp.addNewElement("swap-file", str_swapfile, dsg_general_elem);
                }
            }
        }
        XmlHlp.processElem(img_maxswapsize != -1, "max-swap-size", Helper.formatFileSize(img_maxswapsize, img_maxswapsize_unit), dsg_general_elem);
        XmlHlp.processElem(img_sizeswapinmem != -1, "size-swap-in-memory", Helper.formatFileSize(img_sizeswapinmem, img_sizeswapinmem_unit), dsg_general_elem);
        // Fetched again so that cluster tags go into the element that is present in the root now.
        dsg_cluster_elem = XmlHlp.assertElemPresence("cluster", dsg_wspconf.sslConfElem);

        // Load-balancing tags are written only when m_get_servers_cnt(2) returns more than one;
        // display-load is written always.
        int im_wspsrvs_cnt = dsg_wspconf.m_get_servers_cnt(2);

        XmlHlp.processElem(im_wspsrvs_cnt > 1, "interval-load-balancing-probe", img_clu_inter_load_bal_probe, dsg_cluster_elem);
        XmlHlp.processElem(im_wspsrvs_cnt > 1, "time-retry-connect", img_clu_time_retry_conn, dsg_cluster_elem);
        XmlHlp.processElem(im_wspsrvs_cnt > 1, "load-balancing-diff", img_clu_load_balancing_diff, dsg_cluster_elem);
        XmlHlp.processElem(im_wspsrvs_cnt > 1, "load-balancing-formula", strg_clu_load_balancing_formula, dsg_cluster_elem);
        XmlHlp.processElem(img_clusync_timeout_rec_all != -1, "timeout-receive-millisec-all", img_clusync_timeout_rec_all, dsg_cluster_elem);
        XmlHlp.processElem("display-load", bog_clusync_display_load, dsg_cluster_elem);
        XmlHlp.processElem(im_wspsrvs_cnt > 1, "deny-not-configured", bog_clu_deny_not_cfg, dsg_cluster_elem);
    }

        @Override
    public void onDefault() {
        img_lang = DlgWspConf.I_D_CONN_LANG;
        img_timeout = 3600;
        img_max_sess = 1000;
        img_back_log = 10;
        bog_prt_report_fingerprt = false;
        img_wsp_report_interval = -1;
        img_net_statistic_lvl = -1;
        img_max_poss_work_thread = 64;
        img_max_act_work_thread = 8;
        img_prio_work_thread = -1;
        img_prio_process = -1;
        bog_prot_evt_log = false;
        strg_evtsrv_name = "";
        strg_evtsrc_name = "";
        bog_listen_gw = false;
        strg_listen_gw_dom_sock_name = "";
        strg_listen_gw_shared_sec = "";
        bog_prot_syslog = false;
        bog_prot_incl_pid = false;
        bChkHttpsUrl = false;
        vecOcspResp = new Vector<>();
        bClrUsedMem = false;
        useWakeOnLan = false;
        vecWolAddrPort = new Vector<>()   ;
        wolCommonPort =  -1;
	    dsg_swapfiles_list = new ArrayList<>();
        img_maxswapsize = -1;
        img_maxswapsize_unit = 1;
        img_sizeswapinmem = -1;
        img_sizeswapinmem_unit = 1;
        img_clu_inter_load_bal_probe = 30;
        img_clu_time_retry_conn = 60;
        img_clu_load_balancing_diff = 2000;
        strg_clu_load_balancing_formula = "CPU_1";
        img_clusync_timeout_rec_all = 1000;
        bog_clusync_display_load = false;
        bog_clu_deny_not_cfg = false;
        strg_clu_grp = "";
        strg_clu_loc = "";
        strg_clu_url = "";
    }

    @Override
    public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {
	if (dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount() == 0) {
	    dsg_wspconf.selAndScrollToNode(dsg_wspconf.dsg_wspservers_settings_tnode, false);
	    JOptionPane.showMessageDialog(
		dsg_wspconf, dsg_wspconf.getResString("\u00ce"), dsg_wspconf.getTitle(),
		JOptionPane.ERROR_MESSAGE);
	    return false;
	}
	return true;
    }

    @Override
    public void isAdapterAliasInUse(NetAdaAliasInfo naai) throws Exception {
        for(int j=0; j< vecOcspResp.size(); j++) {
                OcspRespInfo ocsp = vecOcspResp.elementAt(j);
                if (naai.colContent1.equals(ocsp.outputAdapterAlias))
                {
                    throw (new Exception(name + "," + "WSP server settings" + "," + dsg_wspconf.getResString("\u0014")));
                }
        }
    }
    
    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
        // In express mode the add button stays disabled for this scheme.
        if (DlgWspConf.bog_express) {
            return false;
        }

        return true;
    }

    @Override
    public Object clone() {
        SchWSPServersSettings cloned;

        try {
            cloned = (SchWSPServersSettings)super.clone();
            cloned.vecOcspResp = new Vector<OcspRespInfo>();
            cloned.vecWolAddrPort = new Vector<WSPTblContent>();
            cloned.dsg_swapfiles_list = new ArrayList<String>(dsg_swapfiles_list);

            for (int i=0; i < vecOcspResp.size(); i++) {
                cloned.vecOcspResp.addElement((OcspRespInfo)vecOcspResp.elementAt(i).clone());
            }
            for (int i=0; i < vecWolAddrPort.size(); i++) {
                cloned.vecWolAddrPort.addElement((WSPTblContent)vecWolAddrPort.elementAt(i).clone());
            }
        } catch (CloneNotSupportedException ds_cns) { // won't happen
            // The fallback builds an instance from the general element only; the extra onDefault
            // then discards what that constructor parsed, so the result holds defaults.
            cloned = new SchWSPServersSettings(dsg_wspconf, dsg_general_elem);
            cloned.onDefault();
        }

        return cloned;
    }

    @Override
    public String toString() {
        // The name is loaded lazily from the resource bundle. If loading fails, the error is
        // logged, null is returned and the next call tries again.
        if (name == null) {
            try {
                name = CHM.getResourceString(
                   CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"), "\u0011");
            } catch (Exception ds_e) {
                Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
            }
        }

        return name;
    }
}
