/*
 * Holds one L2TP gateway entry of the configuration dialog and keeps it in step with an
 * "L2TP-gateway" element under the SSL configuration element. The constructor either creates and
 * appends that element or reads its children into the fields. The editing code changes the fields,
 * and fillNodes writes them back into the same element. The outgoing adapter is stored per WSP
 * server member as an IP address inside an XML comment and is turned back into an adapter alias on
 * reading. validateScheme, verifyDelete and the rename propagation use the dialog's own lookups to
 * check the gateway name against other schemes.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;
import hob.tools.swing.TFDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Cloning is shallow, so a clone shares the dialog and the XML element with its source.
 */
final public class SchL2TPgw extends Scheme implements Cloneable {
	private hob.rdvpn.configuration.DlgWspConf dsg_wspconf;
	private org.w3c.dom.Element dsg_l2tpgw_elem;

	/**
	 * Adapter alias as shown in the dialog; on disk it becomes one gate-ineta IP per server
	 * member.
	 */
	protected String strg_out_adapter_alias;

	protected String strg_host_addr;
	protected int img_host_port;

	protected String strg_auth_charset;
	protected String strg_auth_uid;
	protected String strg_auth_pw_plain;

	public SchL2TPgw(final DlgWspConf wspconf) {
		this(wspconf, null);
	} // SchL2TPgw(final DlgWspConf wspconf)

	public SchL2TPgw(final DlgWspConf wspconf, final Element l2tpgwElem) {
		type = 50;
		dsg_wspconf = wspconf;
		dsg_l2tpgw_elem = l2tpgwElem;
		// Defaults are set before parsing so that children missing from the element keep them. The
		// empty password from onDefault is also what the isEmpty check in the parser relies on.
		onDefault();
		final org.w3c.dom.Document doc = dsg_wspconf.sslConfElem.getOwnerDocument();
		if (dsg_l2tpgw_elem == null) {
			dsg_l2tpgw_elem = doc.createElement("L2TP-gateway");
			dsg_wspconf.sslConfElem.appendChild(dsg_l2tpgw_elem);
		} // if (dsg_l2tpgw_elem == null)
		else {
			// Only an element passed in is parsed; a newly created one keeps the defaults.
			m_parse_l2tpgw();
		} // else
	} // SchL2TPgw(final DlgWspConf wspconf, final Element l2tpgwElem)

	private void m_parse_l2tpgw() {
		final org.w3c.dom.NodeList children = dsg_l2tpgw_elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			org.w3c.dom.Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				final org.w3c.dom.Element elem = (org.w3c.dom.Element) node;
				final String elemName = elem.getNodeName();
				if (elemName.equals("name")) {
					name = XmlHlp.getTextValue(node);
				} // if (elemName.equals("name"))
				else if (elemName.equals("serverineta")) {
					strg_host_addr = XmlHlp.getTextValue(node);
				} // else if (elemName.equals("serverineta"))
				else if (elemName.equals("serverport")) {
					// Passes 1701, the same port that onDefault sets.
					img_host_port = XmlHlp.getIntValue(node, 1701);
				} // else if (elemName.equals("serverport"))
				else if (elemName.equals("authenticate-use-charset")) {
					strg_auth_charset = XmlHlp.getTextValue(node);
				} // else if (elemName.equals("authenticate-use-charset"))
				else if (elemName.equals("authenticate-use-userid")) {
					strg_auth_uid = XmlHlp.getTextValue(node);
				} // else if (elemName.equals("authenticate-use-userid"))
				else if (elemName.equals("authenticate-use-password-plain")) {
					// A plain password is taken only while none is set yet. It is ignored when an
					// encrypted one came earlier, and an encrypted one that follows replaces it.
					if (strg_auth_pw_plain.isEmpty()) {
						strg_auth_pw_plain = XmlHlp.getTextValue(node);
					}
				} // else if (elemName.equals("authenticate-use-password-plain"))
				else if (elemName.equals("authenticate-use-password-encrypted")) {
					final String b64Pw = XmlHlp.getTextValue(node); // base64
					final String utf8Pw = Helper.m_mime_base64_decode(b64Pw); // utf8
					// An empty or failed decode leaves any earlier password in place.
					if ((utf8Pw != null) && (!utf8Pw.isEmpty())) {
						strg_auth_pw_plain = utf8Pw;
					}
				} // else if (elemName.equals("authenticate-use-password-encrypted"))
			} // if (node.getNodeType() == Node.ELEMENT_NODE)
			else if (node.getNodeType() == Node.COMMENT_NODE) {
				// the outgoing adapter is kept per WSP server member inside an XML comment
				final String comment = ((org.w3c.dom.Comment) node).getNodeValue();
				// Only the first member index found in the comment is used. That member's gate IP
				// is mapped back to an alias through that member's own adapter aliases.
				final String memIdx = Helper.m_get_xml_comment_first_mem_idx(comment);
				if (memIdx != null) {
					String mem = Helper.m_get_elem_content_from_xmlstr(comment, "member-" + memIdx);
					if (mem != null) {
						final String outIpAddr = Helper.m_get_elem_content_from_xmlstr(mem, "gate-ineta");
						if (outIpAddr != null) {
							final java.util.Vector<NetAdaAliasInfo> netAdaAliases =
							        Helper.getSchWSPServerAliases_wrt_member_idx(dsg_wspconf.dsg_wspservers_settings_tnode,
							                memIdx);
							strg_out_adapter_alias = Helper.getAdapterAliasByIP(outIpAddr, netAdaAliases, dsg_wspconf);
						}
					}
				} // if memIdx
			} // else if (node.getNodeType() == Node.COMMENT_NODE)
		} // for (int i = 0; i < children.getLength(); i++)
	} // private void m_parse_l2tpgw()

	@Override
	public void fillNodes(final boolean incDefs, final SchWSPServersSettings wspSrvsSettings,
	        final javax.swing.tree.DefaultMutableTreeNode schTnode) {
		final org.w3c.dom.Document doc = dsg_wspconf.sslConfElem.getOwnerDocument();
		// Each processElem call writes one field into a child element; the boolean forms write
		// only when their condition holds.
		XmlHlp.processElem("name", name, dsg_l2tpgw_elem);

		// Old member comments and gate-ineta tags are removed first, so rebuilding does not leave
		// duplicates behind.
		XmlHlp.m_remove_comment_tags("<member-", dsg_l2tpgw_elem);
		XmlHlp.removeAllTags("gate-ineta", dsg_l2tpgw_elem);

		String commentContents = "";
		// Builds one member block per WSP server. For example, servers with indexes 0 and 1 and an
		// alias set give "<member-0>" plus a gate-ineta line and "</member-0>", then the same for
		// member-1.
		for (int i = 0; i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); i++) {
			final SchWSPServer wspSrv;
			wspSrv = (SchWSPServer)
			        ((javax.swing.tree.DefaultMutableTreeNode) dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(i)).getUserObject();
			commentContents += ("<member-" + wspSrv.strg_mem_idx + ">\n");
			// No gate IP is written when the alias is empty or equals the dialog's resource string
			// with key "4".
			if (!strg_out_adapter_alias.equals("") && !(strg_out_adapter_alias.equals(dsg_wspconf.getResString("4")))) {
				final String outIpAddr =
				        Helper.getAdapterIPByAlias(strg_out_adapter_alias, wspSrv.dsg_vec_netintf_aliases);
				commentContents += "<" + "gate-ineta" + ">" + outIpAddr + "</" + "gate-ineta" + ">\n";
			}
			// The alias test gives the same result for every server. So if the first member gets
			// no gate-ineta, its block is only the opening tag, the text is cleared and no comment
			// is written at all.
			if (commentContents.equals("<member-" + wspSrv.strg_mem_idx + ">\n")) {
				commentContents = "";
				break;
			}
			commentContents += ("</member-" + wspSrv.strg_mem_idx + ">\n");
		} // for (int i = 0; i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); i++)

		if (!commentContents.isEmpty()) {
			final org.w3c.dom.Comment comment = doc.createComment(commentContents);
			// The comment goes in front of serverineta when that child exists, otherwise at the
			// end.
			final org.w3c.dom.Element insBefElem = XmlHlp.getElementIfExists("serverineta", dsg_l2tpgw_elem);
			if (insBefElem != null) {
				dsg_l2tpgw_elem.insertBefore(comment, insBefElem);
			} else {
				dsg_l2tpgw_elem.appendChild(comment);
			}
		}
		XmlHlp.processElem("serverineta", strg_host_addr, dsg_l2tpgw_elem);
		// The port element is written only when the port is not -1.
		XmlHlp.processElem(img_host_port != -1, "serverport", img_host_port, dsg_l2tpgw_elem);
		XmlHlp.processElem("authenticate-use-charset", strg_auth_charset, dsg_l2tpgw_elem);
		XmlHlp.processElem(!strg_auth_uid.isEmpty(), "authenticate-use-userid", strg_auth_uid, dsg_l2tpgw_elem);
		// The password is saved only in its base64 form, and any plain-text password element is
		// then removed.
		final String b64Pw = Helper.m_mime_base64_encode(strg_auth_pw_plain);
		XmlHlp.processElem(((b64Pw != null) && (!b64Pw.isEmpty())), "authenticate-use-password-encrypted", b64Pw, dsg_l2tpgw_elem);
		XmlHlp.removeAllTags("authenticate-use-password-plain", dsg_l2tpgw_elem);

		// Removes L2TP-gateway elements from the parameter element, since this scheme's element
		// lives under the SSL configuration element.
		XmlHlp.removeAllTags("L2TP-gateway", dsg_wspconf.confParamElem);
	} // fillNodes

	@Override
	public void onDefault() {
		name = "";
		strg_out_adapter_alias = "";

		strg_host_addr = "";
		img_host_port = 1701;

		strg_auth_charset = W.I_D_CHARSET;
		strg_auth_uid = "";
		strg_auth_pw_plain = "";
	} // onDefault

	@Override
	public void removeNode() {
		XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem, dsg_l2tpgw_elem);
	}

	@Override
	public boolean validateScheme(final SchWSPServersSettings wss, final javax.swing.tree.DefaultMutableTreeNode tnode) {
		// The name must be 1 to 256 characters long. On failure the tree node, first tab and name
		// field are selected so the user lands on the problem.
		if ((name.length() < 1) || (name.length() > 256)) {
			javax.swing.JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u0117"),
			        dsg_wspconf.getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
			dsg_wspconf.selAndScrollToNode(tnode, false);
			dsg_wspconf.dsg_pa_l2tpgw.setSelectedIndex(0);
			Helper.setJCompFocus(dsg_wspconf.dsg_pa_l2tpgw.dsg_mtf_name.dsg_tf_mandatory);
			return false;
		}
		// Host and port are checked only when m_is_l2tpgw_used returns a scheme name for this
		// gateway.
		if (dsg_wspconf.m_is_l2tpgw_used(name) != null) {
			// The host text is copied into a temporary registered text field because proveDnsFld
			// works on a text field, not on a string.
			final javax.swing.JTextField tmpHostAddr = new javax.swing.JTextField();
			JTFHandler.register(tmpHostAddr, 0, 260);
			tmpHostAddr.setText(strg_host_addr);
			try {
				JProveAid.proveDnsFld(tmpHostAddr, true, false);
			} catch (final ProveException e) {
				final String msg = e.getMessage();
				if (msg != null && msg.length() > 0) {
					javax.swing.JOptionPane.showMessageDialog(dsg_wspconf, msg, dsg_wspconf.getTitle(),
							javax.swing.JOptionPane.ERROR_MESSAGE);
				}
				javax.swing.JComponent comp = (javax.swing.JComponent) e.getSrc();
				// An error raised on the temporary field is redirected to the panel's real host
				// field so the focus and border go to a visible control.
				if (comp == tmpHostAddr) {
					comp = dsg_wspconf.dsg_pa_l2tpgw.dsg_mtf_hostaddr.dsg_tf_mandatory;
				}
				if (comp != null) {
					dsg_wspconf.selAndScrollToNode(tnode, false);
					dsg_wspconf.dsg_pa_l2tpgw.setSelectedIndex(0);
					Helper.setJCompFocus(comp);
					if (comp instanceof javax.swing.JTextField) {
						final javax.swing.JTextField tmpTf = (javax.swing.JTextField) comp;
						((TFDocument) tmpTf.getDocument()).setInvalidContent(true);
						// The border is the mandatory one for an empty field and the invalid one
						// otherwise.
						tmpTf.setBorder((tmpTf.getText().length() == 0) ? JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER);
					}
				}
				return false;
			}
			// Valid ports run from 1 to 65535, so 0 and the -1 sentinel both fail.
			if ((img_host_port < 1) || (img_host_port > 65535)) {
				javax.swing.JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u02db"),
				        dsg_wspconf.getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
				javax.swing.JTextField tmpHostPort = dsg_wspconf.dsg_pa_l2tpgw.dsg_mtf_hostport.dsg_tf_mandatory;
				if (tmpHostPort != null) {
					dsg_wspconf.selAndScrollToNode(tnode, false);
					dsg_wspconf.dsg_pa_l2tpgw.setSelectedIndex(0);
					Helper.setJCompFocus(tmpHostPort);
					((TFDocument) tmpHostPort.getDocument()).setInvalidContent(true);
					tmpHostPort.setBorder((tmpHostPort.getText().length() ==
					        0) ? JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER);
				}
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean verifyDelete(final javax.swing.tree.DefaultMutableTreeNode selTnode) {
		// Deletion is refused while m_is_l2tpgw_used returns a scheme name; that name and this
		// gateway's name fill the message.
		final String schName = dsg_wspconf.m_is_l2tpgw_used(name);
		if (schName != null) {
			javax.swing.JOptionPane.showMessageDialog(dsg_wspconf,
			        CHM.msgFormat(dsg_wspconf.getResString("\u02d7"), new Object[] { name, schName }),
			        dsg_wspconf.getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public void isAdapterAliasInUse(final NetAdaAliasInfo naai) throws Exception {
		// An exception signals use. Its message joins this scheme's name and two resource strings
		// with commas.
		if (naai.colContent1.equals(strg_out_adapter_alias)) {
			throw new Exception(name + "," + dsg_wspconf.getResString("\u0360") + "," +
			        dsg_wspconf.getResString("\u0111"));
		}
	} // isAdapterAliasInUse(final NetAdaAliasInfo naai)

	@Override
	public void m_update_other_schemes_with_thisschname() {
		// References are matched by the last saved name, so this must run before
		// strg_lastsavedname takes the new name.
		final String oldName = strg_lastsavedname;
		final String newName = name;

		//------------- PppThrSettings
		if (dsg_wspconf.dsg_ext_pppt_tnode != null) {
			for (int i = 0; i < dsg_wspconf.dsg_ext_pppt_tnode.getChildCount(); i++) {
				final javax.swing.tree.DefaultMutableTreeNode pppTnode =
				        (javax.swing.tree.DefaultMutableTreeNode) dsg_wspconf.dsg_ext_pppt_tnode.getChildAt(i);
				final SchExtensions pppSch = (SchExtensions) pppTnode.getUserObject();
				if (oldName.equals(pppSch.strg_tunnel_l2tpgw_name)) {
					pppSch.strg_tunnel_l2tpgw_name = newName;
				}
			} // for (int i = 0; i < dsg_wspconf.dsg_ext_pppt_tnode.getChildCount(); i++)
		} // if (dsg_wspconf.dsg_ext_pppt_tnode != null)

		//------------- Sstp
		if (dsg_wspconf.dsg_ext_sstp_tnode != null) {
			for (int i = 0; i < dsg_wspconf.dsg_ext_sstp_tnode.getChildCount(); i++) {
				final javax.swing.tree.DefaultMutableTreeNode sstpTnode =
				        (javax.swing.tree.DefaultMutableTreeNode) dsg_wspconf.dsg_ext_sstp_tnode.getChildAt(i);
				final SchExtensions sstpSch = (SchExtensions) sstpTnode.getUserObject();
				if (oldName.equals(sstpSch.strg_tunnel_l2tpgw_name)) {
					sstpSch.strg_tunnel_l2tpgw_name = newName;
				}
			} // for (int i = 0; i < dsg_wspconf.dsg_ext_sstp_tnode.getChildCount(); i++)
		} // if (dsg_wspconf.dsg_ext_sstp_tnode != null)
	} // m_update_other_schemes_with_thisschname()

	@Override
	public boolean m_can_enable_add_btn(final javax.swing.tree.DefaultMutableTreeNode tnode) {
		return true;
	}

	@Override
	public boolean m_can_enable_rem_btn(final javax.swing.tree.DefaultMutableTreeNode tnode) {
		return true;
	}

	@Override
	public Object clone() {
		SchL2TPgw cloned = null;
		try {
			// On the fallback path, a fresh instance is built, which creates and appends a new
			// empty L2TP-gateway element to the configuration.
			cloned = (SchL2TPgw) super.clone();
		} catch (CloneNotSupportedException e) {
			cloned = new SchL2TPgw(dsg_wspconf);
			cloned.onDefault();
		}

		return cloned;
	}
} // SchL2TPgw
