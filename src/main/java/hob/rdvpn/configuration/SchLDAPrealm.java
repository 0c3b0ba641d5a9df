package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;

import org.w3c.dom.NodeList;

final public class SchLDAPrealm extends Scheme implements Cloneable {

	public org.w3c.dom.Element dsg_ldap_service_elem;
	public boolean bog_internal_ldap;

	public SchLDAPrealm(final DlgWspConf wspconf) {
		this(wspconf, null);
	} // SchLDAPrealm(final DlgWspConf wspconf)

	public SchLDAPrealm(final DlgWspConf wspconf, final org.w3c.dom.Element ldapServiceElem) {
		type = 29;
		dsg_wspconf = wspconf;
		dsg_ldap_service_elem = ldapServiceElem;
		onDefault();
		if (dsg_ldap_service_elem == null) {
			final org.w3c.dom.Document doc = dsg_wspconf.sslConfElem.getOwnerDocument();
			dsg_ldap_service_elem = doc.createElement("LDAP-service");
			dsg_wspconf.sslConfElem.appendChild(dsg_ldap_service_elem);
		} // if (dsg_ldap_service_elem == null)
		else {
			m_parse_ldap_service();
		} // else
	} // SchLDAPrealm(final DlgWspConf wspconf, final org.w3c.dom.Element ldapServiceElem)

	private void m_parse_ldap_service() {
		NodeList children = dsg_ldap_service_elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			org.w3c.dom.Node node = children.item(i);
			if (node.getNodeType() == 1) {
				String elemName = ((org.w3c.dom.Element) node).getNodeName();
				if (elemName.equals("name")) {
					name = XmlHlp.getTextValue((org.w3c.dom.Element) node);
				} else if (elemName.equals("internal")) {
					bog_internal_ldap = XmlHlp.getTextValue((org.w3c.dom.Element) node).equals("YES");
				}
			}
		} // for (int i = 0; i < children.getLength(); i++)
	} // private void m_parse_ldap_service()

	@Override
	public void fillNodes(final boolean incDefs, final SchWSPServersSettings wspSrvsSettings,
	        final javax.swing.tree.DefaultMutableTreeNode schTnode) {
		XmlHlp.processElem("name", name, dsg_ldap_service_elem);
		XmlHlp.processElem(bog_internal_ldap, "internal", bog_internal_ldap, dsg_ldap_service_elem);
	} // fillNodes

	@Override
	public void onDefault() {
		bog_internal_ldap = false;
	} // onDefault

	@Override
	public void removeNode() {
		XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem, dsg_ldap_service_elem);
	}

	@Override
	public boolean validateScheme(final SchWSPServersSettings wss, final javax.swing.tree.DefaultMutableTreeNode tnode) {

		if (dsg_wspconf.bShowUnrefWarning == false) {
			return true;
		}

		boolean domainUnreferenced = true;

		for (int i = 0; i < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); i++) {
			final DomainData domData = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(i);
			if ("LDAP".equals(domData.colContent1) && name.equals(domData.colContent2)) {
				domainUnreferenced = false;
				break;
			}
		}

		if (domainUnreferenced) {
			final Object[] options = { dsg_wspconf.getResString(
			        "\b"), dsg_wspconf.getResString("\u000e"), dsg_wspconf.getResString("\t") };

			int res = javax.swing.JOptionPane.showOptionDialog(dsg_wspconf,
			        hob.tools.CHM.msgFormat(dsg_wspconf.getResString(":"), new Object[] { name }),
			        dsg_wspconf.getTitle(), javax.swing.JOptionPane.YES_NO_CANCEL_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE,
			        null, options, options[0]);
			if (res == javax.swing.JOptionPane.CANCEL_OPTION) {
				return false;
			} else if (res == javax.swing.JOptionPane.NO_OPTION) {
				dsg_wspconf.bShowUnrefWarning = false;
			}
		}

		return true;
	}

	@Override
	public boolean verifyDelete(final javax.swing.tree.DefaultMutableTreeNode selTnode) {
		if (selTnode.getChildCount() > 0) {
			final int ans = javax.swing.JOptionPane.showConfirmDialog(dsg_wspconf,
			        CHM.msgFormat(dsg_wspconf.getResString("\u00f5"), new Object[] { name }),
			        dsg_wspconf.getTitle(), javax.swing.JOptionPane.YES_NO_OPTION);
			if (ans != javax.swing.JOptionPane.YES_OPTION) { return false; }
		}

		for (int i = 0; i < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); i++) {
			final DomainData domData = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(i);
			if ("LDAP".equals(domData.colContent1) && name.equals(domData.colContent2)) {
				javax.swing.JOptionPane.showMessageDialog(dsg_wspconf,
				        CHM.msgFormat(dsg_wspconf.getResString("\u00f4"), new Object[] {
				                name, dsg_wspconf.getResString("\u0222"), dsg_wspconf.getResString("\u0222"), dsg_wspconf.getResString("\u0222") }),
				        dsg_wspconf.getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else if (name.equals(domData.strc_storageldap)) {
				javax.swing.JOptionPane.showMessageDialog(dsg_wspconf,
				        CHM.msgFormat(dsg_wspconf.getResString("\u02bd"), new Object[] {
				                name, dsg_wspconf.getResString("\u0222"), dsg_wspconf.getResString("\u0222"), dsg_wspconf.getResString("\u0222") }),
				        dsg_wspconf.getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} // for (int i = 0; i < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); i++)
		return true;
	}

	@Override
	public void m_update_other_schemes_with_thisschname() {
		final String oldName = strg_lastsavedname;
		final String newName = name;

		//------------- SchAuthLibObj
		for (int i = 0; i < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); i++) {
			final DomainData domData;
			domData = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(i);

			if ("LDAP".equals(domData.colContent1)) {
				if (oldName.equals(domData.colContent2)) {
					domData.colContent2 = newName;
					dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.setElementAt(domData, i);
				}

				final SchLDAPrealm asLdaprealmSch;
				asLdaprealmSch =
				        (SchLDAPrealm) Helper.m_get_child_scheme(dsg_wspconf.dsg_ldap_domains_tnode, domData.colContent2);
				final SchLDAPrealm csLdaprealmSch;
				csLdaprealmSch =
				        (SchLDAPrealm) Helper.m_get_child_scheme(dsg_wspconf.dsg_ldap_domains_tnode, domData.strc_storageldap);

				if ((asLdaprealmSch.bog_internal_ldap == false) || (csLdaprealmSch.bog_internal_ldap == false)) {
					String tmpRdnbase = "";
					if (domData.strc_rdnbase.length() > "dc=".length()) {
						tmpRdnbase = domData.strc_rdnbase.substring("dc=".length());
					}
					if (tmpRdnbase.length() > 0) {
						if (oldName.equals(tmpRdnbase)) {
							domData.strc_rdnbase = "dc=" + newName;
							dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.setElementAt(domData, i);
						}
					} // if (tmpRdnbase.length() > 0)
				} // if ((asLdaprealmSch.bog_internal_ldap == false) ||
				//  (csLdaprealmSch.bog_internal_ldap == false))
			} // if ("LDAP".equals(domData.colContent1))

			if (oldName.equals(domData.strc_storageldap)) {
				domData.strc_storageldap = newName;
				dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.setElementAt(domData, i);
			}
		} // for (int i = 0; i < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); i++)
	} // m_update_other_schemes_with_thisschname()

	@Override
	public boolean m_can_enable_add_btn(final javax.swing.tree.DefaultMutableTreeNode tnode) {
		if (bog_internal_ldap) {
			return false;
		}
		return true;
	}

	@Override
	public boolean m_can_enable_rem_btn(final javax.swing.tree.DefaultMutableTreeNode tnode) {
		if (bog_internal_ldap) { return false; }
		return true;
	}

	@Override
	public Object clone() {
		SchLDAPrealm cloned;
		try {
			cloned = (SchLDAPrealm) super.clone();
		} catch (CloneNotSupportedException e) {
			cloned = new SchLDAPrealm(dsg_wspconf);
			cloned.onDefault();
		}

		return cloned;
	}
} // SchLDAPrealm
