/*
 * Holds the settings of one web server entry in the configuration DOM and keeps them in sync with
 * a Swing tree of schemes. The constructor makes sure a server-list and a server-entry element
 * exist under sslConfElem, then fills the fields from an existing entry or keeps the defaults for
 * a new one. Parsing walks server-data-hook and configuration-section, collecting SSO pages, the
 * header line limit and nested ws-server-list elements, which become schemes added to the dialog's
 * ICA target tree. fillNodes later writes the fields back and regenerates the derived parts from
 * the current tree state. The outgoing adapter is stored per cluster member as an IP inside an XML
 * comment and shown as an alias.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchIWS
extends Scheme
implements Cloneable
{
	/**
	 * The server-list element this entry belongs to; m_get_srvlst_name reads its name and the
	 * clone fallback reuses it.
	 */
	public Element	dsg_srvlst_elem;
	/**
	 * The server-entry element that parsing reads and fillNodes rewrites in place.
	 */
	public Element	dsg_srvlstmem_elem;

	public int		img_function;
	/**
	 * Empty means no outgoing adapter; otherwise the alias is translated to an IP per member when
	 * writing and back from the first member's IP when reading.
	 */
	public String	strg_out_adapter_alias;
	public String	strg_protocol;	// HTTP or HTTPS
	public boolean	bog_usessl_identifier;
	/**
	 * Written as max_len_header_line; 8192 is the default and is passed to XmlHlp.getIntValue as
	 * its fallback.
	 */
	public int		imc_http_header_lines;
	/**
	 * SSO pages in document order, filled by m_parse_sso and written back as page children of SSO.
	 */
	public Vector<PageInfo>	dsg_vec_pageurl_list;

	public SchIWS(
		DlgWspConf	ds_wspconf,
		Element		ds_srvlst_elem,
		Element		ds_srvlstmem_elem)
	{
		type = 24;

		dsg_wspconf	= ds_wspconf;
		dsg_srvlst_elem		= ds_srvlst_elem;
		dsg_srvlstmem_elem	= ds_srvlstmem_elem;
		// Defaults are set before parsing, so any field whose element is absent keeps its default.
		onDefault();

		Document	ds_doc;

		ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();

		// A missing server-list is created and appended to sslConfElem so the entry always has a
		// parent element.
		if(dsg_srvlst_elem == null) {
			dsg_srvlst_elem = ds_doc.createElement("server-list");
								dsg_wspconf.sslConfElem.appendChild(dsg_srvlst_elem);
		}

		// A new entry has nothing to parse and keeps the defaults; only an existing one is read.
		if(dsg_srvlstmem_elem == null) {
			dsg_srvlstmem_elem = ds_doc.createElement("server-entry");
								dsg_srvlst_elem.appendChild(dsg_srvlstmem_elem);
		}
		else {
			m_parse_iws_srvmem();
		}
	}

	/**
	 * Unknown child elements are ignored, and if an element appears twice the later value
	 * overwrites the earlier one.
	 */
	private void m_parse_iws_srvmem()
	{
		int			im_i;
		Node 		ds_node;
		NodeList	ds_children;
		Element		ds_elem;

		ds_children = dsg_srvlstmem_elem.getChildNodes();

		for(im_i = 0; im_i < ds_children.getLength(); im_i++) {
			ds_node = ds_children.item(im_i);
			if(ds_node.getNodeType() == Node.ELEMENT_NODE) {
				ds_elem = (Element)ds_node;
				String str_elem_name = ds_elem.getNodeName();

				if(str_elem_name.equals("name")) {
					name = Helper.getTextValue(ds_node);
				}
				else if(str_elem_name.equals("protocol")) {
					strg_protocol = XmlHlp.getTextValue(ds_node);
				}
				else if(DlgWspConf.bog_blue && str_elem_name.equals("use-ineta-appl")) {
					bog_usessl_identifier = XmlHlp.getTextValue(ds_node).equalsIgnoreCase("YES");
				}
				else if(str_elem_name.equals("server-data-hook")){
					m_parse_sdh(ds_node);
				}
			}
			 else if(ds_node.getNodeType() == Node.COMMENT_NODE){
				Comment ds_comment = (Comment)ds_node;
				String 		 str_comment = ds_comment.getNodeValue();
				String		 str_mem_idx = Helper.m_get_xml_comment_first_mem_idx(str_comment);
				if(str_mem_idx != null){
					String str_mem = Helper.m_get_elem_content_from_xmlstr(str_comment, "member-"+str_mem_idx);
					if(str_mem != null){
						Vector<NetAdaAliasInfo> ds_vec_netada_aliases = Helper.getSchWSPServerAliases_wrt_member_idx(dsg_wspconf.dsg_wspservers_settings_tnode, str_mem_idx);
						String str_out_ip_addr = Helper.m_get_elem_content_from_xmlstr(str_mem, "gate-out-ineta");
						if(str_out_ip_addr != null){
							strg_out_adapter_alias = Helper.getAdapterAliasByIP(str_out_ip_addr, ds_vec_netada_aliases, dsg_wspconf);
						}
					}
				}
			}
		}
	}

	/**
	 * Only configuration-section children of server-data-hook are processed.
	 */
	private void m_parse_sdh(Node ds_node_parent)
	{
		Node		ds_node;
		NodeList	ds_children;
		String 		str_nodename;
		int			im_i;

		ds_children = ds_node_parent.getChildNodes();
		for(im_i = 0; im_i < ds_children.getLength(); im_i++) {
			ds_node = ds_children.item(im_i);
			if(ds_node.getNodeType() == Node.ELEMENT_NODE) {
				str_nodename = ds_node.getNodeName();

				if(str_nodename.equals("configuration-section")) {
					m_parse_confsec(ds_node);
				}
			}
		}
	}

	/**
	 * Each ws-server-list child becomes a SchSrvLst under the ICA targets tree node. Lists for
	 * which addSrvLstScheme returns null are collected and have removeNode called only after the
	 * loop has finished.
	 */
	private void m_parse_confsec(Node ds_node_parent)
	{
		Node ds_node;
		NodeList ds_children;
		String str_nodeName;
		int im_i;

		ArrayList<Scheme> ds_sch_torem_array = new ArrayList<Scheme>();

		ds_children	= ds_node_parent.getChildNodes();

		for( im_i = 0; im_i < ds_children.getLength(); im_i++)
		{
			ds_node = ds_children.item(im_i);

			if (ds_node.getNodeType() == Node.ELEMENT_NODE)
			{
				str_nodeName = ds_node.getNodeName();
				if(str_nodeName.equals("SSO")) {
					m_parse_sso(ds_node);
				}
				else if(str_nodeName.equals("max_len_header_line")) {
					imc_http_header_lines = XmlHlp.getIntValue(ds_node,8192);
				}
				else if(str_nodeName.equals("ws-server-list")) {
					SchSrvLst ds_sch_srvlst = new SchSrvLst(dsg_wspconf, (Element)ds_node, (Element)ds_node_parent);
					DefaultMutableTreeNode ds_srvlst_tnode = dsg_wspconf.addSrvLstScheme(ds_sch_srvlst, dsg_wspconf.dsg_icatrgts_tnode);
					if(ds_srvlst_tnode == null) {
						ds_sch_torem_array.add(ds_sch_srvlst);
					}
					else {
						// A list's entries are parsed only when the list got a tree node to hang
						// them under.
						m_parse_ws_server_list(ds_node, ds_srvlst_tnode);
					}
				}
			} // end if
		} // end for im_i

		for(Scheme ds_sch : ds_sch_torem_array) {
			ds_sch.removeNode();
		}
	} // end m_parse_confsec

	private void m_parse_sso(Node ds_node_parent)
	{
		NodeList ds_children;
		Node ds_node;
		String str_nodename;

		ds_children = ds_node_parent.getChildNodes();

		for(int im_i = 0; im_i < ds_children.getLength(); im_i++) {
			ds_node = ds_children.item(im_i);

			if(ds_node.getNodeType() == Node.ELEMENT_NODE) {
				str_nodename = ds_node.getNodeName();

				if(str_nodename.equals("page")){
					// Each page element becomes a PageInfo bound to the same owner document.
					dsg_vec_pageurl_list.addElement(new PageInfo(ds_node_parent.getOwnerDocument(),(Element)ds_node));
				}
			}
		}
	}

	private void m_parse_ws_server_list(
		Node ds_node_parent,
		DefaultMutableTreeNode ds_srvlst_tnode)
	{
		String str_nodename;
		Node ds_node;
		int im_i;

		NodeList ds_children	= ds_node_parent.getChildNodes();

		for( im_i = 0; im_i < ds_children.getLength(); im_i++) {
			ds_node = ds_children.item(im_i);

			if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
				str_nodename = ds_node.getNodeName();
				if( str_nodename.equals("server-entry") ) {
					// Each server-entry of the nested list becomes a SchSrvLstMem added under that
					// list's tree node.
					dsg_wspconf.addSrvLstMemScheme(
						new SchSrvLstMem(dsg_wspconf,
										 (Element)ds_node_parent,
										 (Element)ds_node, 6),
										 ds_srvlst_tnode);
				}
			} // end if
		} // end for im_i
	} // end m_parse_ws_server_list


	/**
	 * The generated parts (member comment, gate-out-ineta, http-hostname, ica-session, RDP webterm
	 * entries and SSO pages) are removed before being rebuilt, so repeated calls do not pile up
	 * copies of them.
	 */
	@Override
	public void fillNodes(
		boolean							incDefs,
		SchWSPServersSettings ds_sch_wspsrvs_settings,
		DefaultMutableTreeNode			dsp_sch_tnode)
	{
		Document						ds_doc;
		String							str_comment_contents;
		String							str_out_ip_addr;
		SchWSPServer			ds_sch_wspsrv;
		Element							ds_sdh_elem;
		Element							ds_confsec_elem;
		Element							ds_insbef_elem;
		Element							ds_sso_elem;
		Comment							ds_comment;
		PageInfo						ds_pg_info;
		int								im_t;
		int								im_u;
		int								im_i;
		DefaultMutableTreeNode 		ds_srvlst_tnode;
		DefaultMutableTreeNode 		ds_srvlstmem_tnode;
		SchSrvLstMem		ds_sch_slm;
		String							str_ica_sess;
		int								im_idx;

		ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();

		// Old member comments and gate-out-ineta tags are cleared first so the rebuilt comment is
		// the only copy.
		XmlHlp.m_remove_comment_tags("<member-", dsg_srvlstmem_elem);
		XmlHlp.removeAllTags("gate-out-ineta", dsg_srvlstmem_elem);
		str_comment_contents = "";
		// Builds one member block per WSP server child, each holding the IP that the alias maps to
		// on that member.
		for(im_i = 0; im_i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++) {
			ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();

			str_comment_contents += "<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
			if(!strg_out_adapter_alias.equals("") && !strg_out_adapter_alias.equals(dsg_wspconf.getResString("4"))) {
				str_out_ip_addr = Helper.getAdapterIPByAlias(strg_out_adapter_alias, ds_sch_wspsrv.dsg_vec_netintf_aliases);
				str_comment_contents = str_comment_contents + "<gate-out-ineta>" + str_out_ip_addr +"</" + "gate-out-ineta" +">\n";
			}

			// If the alias is empty or equals resource string 4, the first block has no body. The
			// whole text is then dropped and the loop stops. For example, with an empty alias and
			// a first member of index 1, the text is "<member-1>\n", which matches, so it is reset
			// to "" and no comment is written.
			if(str_comment_contents.equals("<member-"+ds_sch_wspsrv.strg_mem_idx+">\n")) {
				str_comment_contents = "";
				break;
			}

			str_comment_contents += "</member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
		}
		if(!str_comment_contents.isEmpty()) {
			ds_comment = ds_doc.createComment(str_comment_contents);
			// The comment goes before protocol when that element exists, otherwise at the end.
			ds_insbef_elem = XmlHlp.getElementIfExists("protocol", dsg_srvlstmem_elem);
			if(ds_insbef_elem != null) {
				dsg_srvlstmem_elem.insertBefore(ds_comment, ds_insbef_elem);
			}
			else {
				dsg_srvlstmem_elem.appendChild(ds_comment);
			}
		}
		XmlHlp.processElem("name", name, dsg_srvlstmem_elem);
		XmlHlp.processElem("protocol", strg_protocol, dsg_srvlstmem_elem);
		XmlHlp.processElem(bog_usessl_identifier, "use-ineta-appl", bog_usessl_identifier, dsg_srvlstmem_elem);
		// server-data-hook and configuration-section are created when missing so the later writes
		// have a target.
		ds_sdh_elem = XmlHlp.assertElemPresence("server-data-hook", dsg_srvlstmem_elem);
		ds_confsec_elem = XmlHlp.assertElemPresence("configuration-section", ds_sdh_elem);

		// Fill "configuration-section":
		XmlHlp.m_remove_comment_tags("<member-", ds_confsec_elem);
		XmlHlp.removeAllTags("http-hostname", ds_confsec_elem);
		// No ica-session or webterm RDP entries are generated for the list named AdminWebServer,
		// compared without regard to case.
		if(!"AdminWebServer".equalsIgnoreCase(m_get_srvlst_name())) {
			XmlHlp.removeAllTags("ica-session", ds_confsec_elem);
			if(DlgWspConf.bog_blue || DlgWspConf.bog_red || DlgWspConf.bog_green) {
				ds_insbef_elem = XmlHlp.getElementIfExists("ws-server-list", ds_confsec_elem);
				// ica-session elements are inserted before ws-server-list when it exists, which
				// keeps them ahead of the nested list.
				for(im_t = 0; im_t < dsg_wspconf.dsg_icatrgts_tnode.getChildCount(); im_t++) {
					ds_srvlst_tnode = (DefaultMutableTreeNode)dsg_wspconf.dsg_icatrgts_tnode.getChildAt(im_t);

					innerloop2:
					for(im_u = 0; im_u < ds_srvlst_tnode.getChildCount(); im_u++) {
						ds_srvlstmem_tnode = (DefaultMutableTreeNode)ds_srvlst_tnode.getChildAt(im_u);
						ds_sch_slm = (SchSrvLstMem)ds_srvlstmem_tnode.getUserObject();
						try {
							im_idx = ds_sch_slm.strg_ica_url.indexOf("://");
							if(im_idx != -1) {
								im_idx += 3;
								// now go to next '/'
								im_idx = ds_sch_slm.strg_ica_url.indexOf("/", im_idx);
								str_ica_sess = null;
								str_ica_sess = ds_sch_slm.strg_ica_url.substring(im_idx);
								if(str_ica_sess == null || str_ica_sess.isEmpty() || str_ica_sess.equalsIgnoreCase("/")) {
									continue;
								}
								Element ds_icasess_elem = ds_doc.createElement("ica-session");
								ds_icasess_elem.appendChild(ds_doc.createTextNode(str_ica_sess));
								if(ds_insbef_elem != null) {
									ds_confsec_elem.insertBefore(ds_icasess_elem, ds_insbef_elem);
								}
								else {
									ds_confsec_elem.appendChild(ds_icasess_elem);
								}
							}
						} catch(Exception ex) {
							continue innerloop2;
						}
					} // end for
				} // end for
			} // end if
		} // end if !AdminWebServer

		// RDP entries are first removed from webterm-server-list and then re-added from the
		// webterm RDP and other target trees, so the list follows the current tree.
		if(!"AdminWebServer".equalsIgnoreCase(m_get_srvlst_name()) && (DlgWspConf.bog_blue || DlgWspConf.bog_red || DlgWspConf.bog_webterm)) {
			m_rem_rdpsrventries_from_wtsrvlst(ds_confsec_elem);
			m_add_iws_webterm_rdp_srvlst(dsg_wspconf.dsg_webtermrdptrgts_tnode, ds_doc, ds_confsec_elem);
			m_add_iws_webterm_rdp_srvlst(dsg_wspconf.dsg_othertrgts_tnode, ds_doc, ds_confsec_elem);
		}

		// Existing page tags are removed, then each PageInfo refreshes its own element with
		// fillNodes and is appended in list order.
		ds_sso_elem = XmlHlp.getElementIfExists("SSO", ds_confsec_elem);
		if(ds_sso_elem != null) {
			XmlHlp.removeAllTags("page", ds_sso_elem);
		}
		if(!dsg_vec_pageurl_list.isEmpty()) {
			if(ds_sso_elem == null) {
				ds_sso_elem = ds_doc.createElement("SSO");
				ds_confsec_elem.appendChild(ds_sso_elem);
			}

			for(im_i = 0; im_i < dsg_vec_pageurl_list.size(); im_i++) {
				ds_pg_info = dsg_vec_pageurl_list.get(im_i);
				ds_pg_info.fillNodes(incDefs);
				ds_sso_elem.appendChild(ds_pg_info.getXMLElement());
			}
		}
		// SSO is removed when bog_netaccess is set or when it ends up empty.
		if(ds_sso_elem != null && (DlgWspConf.bog_netaccess || XmlHlp.m_is_elem_empty(ds_sso_elem))) {
			XmlHlp.removeXMLElement(ds_confsec_elem, ds_sso_elem);
		}
		XmlHlp.processElem("max_len_header_line", imc_http_header_lines, ds_confsec_elem);
	} // end fillNodes

	/**
	 * For each member flagged bog_webterm_rdp under the given tree, appends a server-entry with
	 * its name and subprotocol RDP to webterm-server-list, creating that list if needed. An
	 * exception for one member is swallowed, and the loop goes on with the next.
	 */
	private void m_add_iws_webterm_rdp_srvlst(DefaultMutableTreeNode ds_trgt_tnode, Document ds_doc, Element ds_confsec_elem)
	{
		int im_t, im_u;
		DefaultMutableTreeNode ds_sl_tnode;
		DefaultMutableTreeNode ds_slm_tnode;
		SchSrvLstMem ds_sch_slm;

		for(im_t = 0; im_t < ds_trgt_tnode.getChildCount(); im_t++ ) {
			ds_sl_tnode = (DefaultMutableTreeNode)ds_trgt_tnode.getChildAt(im_t);
			for(im_u = 0; im_u < ds_sl_tnode.getChildCount(); im_u++ ) {
				ds_slm_tnode = (DefaultMutableTreeNode)ds_sl_tnode.getChildAt(im_u);
				ds_sch_slm = (SchSrvLstMem)ds_slm_tnode.getUserObject();

				if(ds_sch_slm.bog_webterm_rdp) {
					try {
						Element ds_wt_sl_entry_name_elem = ds_doc.createElement("name");
										ds_wt_sl_entry_name_elem.appendChild(ds_doc.createTextNode(ds_sch_slm.name));
						Element ds_wt_sl_entry_subprot_elem = ds_doc.createElement("subprotocol");
										ds_wt_sl_entry_subprot_elem.appendChild(ds_doc.createTextNode("RDP"));
						Element ds_wt_sl_entry_elem = ds_doc.createElement("server-entry");
										ds_wt_sl_entry_elem.appendChild(ds_wt_sl_entry_name_elem);
										ds_wt_sl_entry_elem.appendChild(ds_wt_sl_entry_subprot_elem);
						Element ds_wt_sl_elem = XmlHlp.assertElemPresence("webterm-server-list", ds_confsec_elem);
										ds_wt_sl_elem.appendChild(ds_wt_sl_entry_elem);
					} catch (Exception ex) {}
				} // end if RDP
			} // end for im_u
		} // end for im_t
	}

	/**
	 * Removes only server-entry children whose subprotocol is RDP in any case; entries with
	 * another subprotocol or none stay. Returns at once when there is no webterm-server-list.
	 */
	private void m_rem_rdpsrventries_from_wtsrvlst(Element ds_confsec_elem)
	{
		Element ds_wt_sl_elem;
		NodeList ds_children;
		int im_i;
		Node ds_srventry_node;
		String str_tagname;
		Element ds_se_sp_elem;
		String str_sp;

		ds_wt_sl_elem = XmlHlp.getElementIfExists("webterm-server-list", ds_confsec_elem);
		if(ds_wt_sl_elem == null) { return; }

		ds_children = ds_wt_sl_elem.getChildNodes();
		// we have to do it backwards, because we remove something of it...
		for(im_i = ds_children.getLength()-1; im_i >= 0; im_i --)
		{
			ds_srventry_node = ds_children.item(im_i);
			if(ds_srventry_node.getNodeType() == Node.ELEMENT_NODE)
			{
				str_tagname = ds_srventry_node.getNodeName();
				if(str_tagname.equals("server-entry")) {
					ds_se_sp_elem = XmlHlp.getElementIfExists("subprotocol", (Element)ds_srventry_node);
					if(ds_se_sp_elem != null) {
						str_sp = XmlHlp.getTextValue(ds_se_sp_elem);
						if("RDP".equalsIgnoreCase(str_sp)) {
							XmlHlp.removeXMLElement(ds_wt_sl_elem, ds_srventry_node);
						}
					}
				}
			}
		}
	}

	/**
	 * Resets the fields declared in this class, including a fresh empty page list; name is not
	 * touched here.
	 */
	@Override
	public void onDefault()
	{
		img_function	= 8;
		strg_out_adapter_alias = "";
		strg_protocol	= "HTTP";
		bog_usessl_identifier = false;
		imc_http_header_lines = 8192;
		dsg_vec_pageurl_list = new Vector<PageInfo>();
	}

	@Override
	public void removeNode() {
	}

	@Override
	public boolean validateScheme(
		SchWSPServersSettings ds_sch_wss,
		DefaultMutableTreeNode			ds_tnode)
	{
		// The name must be 1 to 256 characters. Otherwise an error dialog is shown, the tree node
		// is selected, the first tab of dsg_pa_iws is chosen and focus goes to the name field
		// before validation fails.
		if(name.length() < 1 || name.length() > 256) {
			JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u0117"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			dsg_wspconf.selAndScrollToNode(ds_tnode, false);
			dsg_wspconf.dsg_pa_iws.setSelectedIndex(0);
			Helper.setJCompFocus(dsg_wspconf.dsg_pa_iws.dsg_mtf_name.dsg_tf_mandatory);

			return false;
		}

		return true;
	}

	@Override
	public void isAdapterAliasInUse(NetAdaAliasInfo ds_naai) throws Exception	{
		// Reports use by throwing an Exception whose message joins the entry name and two resource
		// strings with commas.
		if(ds_naai.colContent1.equals(strg_out_adapter_alias)) {
			throw new Exception(name + "," + dsg_wspconf.getResString("\u0201") + "," + dsg_wspconf.getResString("\u0111"));
		}
	}

	protected String m_get_srvlst_name() {
		return Helper.m_get_elem_val(dsg_srvlst_elem, "name", "server-list", false);
	}

	protected String m_get_srvlstmem_name() {
		return Helper.m_get_elem_val(dsg_srvlstmem_elem, "name", "server-entry", false);
	}

	/**
	 * The page list of the copy is replaced by a new Vector of cloned PageInfo objects, so the
	 * copy does not share it with this object.
	 */
	@Override
	public Object clone()
	{
		SchIWS ds_cloned = null;

		try {
			ds_cloned = (SchIWS)super.clone();
			ds_cloned.dsg_vec_pageurl_list = new Vector<PageInfo>();
			for(int i = 0; i < dsg_vec_pageurl_list.size(); i++) {
				ds_cloned.dsg_vec_pageurl_list.addElement((PageInfo)dsg_vec_pageurl_list.elementAt(i).clone());
			}
		}
		catch(CloneNotSupportedException ex) {

			// The fallback builds a fresh default entry under the same server-list; the null
			// argument makes the constructor create and append a new server-entry element.
			ds_cloned = new SchIWS(dsg_wspconf, dsg_srvlst_elem, null);
			ds_cloned.onDefault();

		}

	  	return ds_cloned;
	}
}
