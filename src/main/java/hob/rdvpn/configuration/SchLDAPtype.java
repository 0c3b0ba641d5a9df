/*
 * Holds one LDAP template, a named set of attribute settings, mapped to an LDAP-template element
 * under the configuration's sslConfElem. Construction applies defaults, then creates and appends a
 * new element or parses the given one. LDAP realm members refer to a template by name. Deletion is
 * therefore refused while any member still uses it, and a rename is pushed to every member that
 * holds the old saved name. Seven fixed names can never be deleted.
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

final public class SchLDAPtype extends Scheme implements Cloneable{

    /**
     * Created by the constructor when none is given, so it is non-null afterwards.
     */
    private Element  dsg_ldap_template_elem;

    public String    strg_user_attr;
    public String    strg_group_attr;
    public String    strg_member_attr;
    public String    strg_membership_attr;
    public String    strg_user_prefix;
    public String    strg_searchdefault_attr;
    /**
     * Read from the editable element but not written back by fillNodes; it decides whether the
     * remove button is enabled.
     */
    public boolean   bog_editable;


    public SchLDAPtype(DlgWspConf ds_wspconf) {
        this(ds_wspconf, null);
    }

    /**
     * A null element means a new template: one is created and appended to sslConfElem. Otherwise
     * the given element's children are parsed.
     */
    public SchLDAPtype(DlgWspConf ds_wspconf, Element ds_ldap_template_elem) {
        this.type = 32;

        this.dsg_wspconf = ds_wspconf;
        this.dsg_ldap_template_elem = ds_ldap_template_elem;

        // Run before parsing so that absent elements keep their empty or true defaults.
        onDefault();

        if (this.dsg_ldap_template_elem == null) {
            Document ds_doc = this.dsg_wspconf.sslConfElem.getOwnerDocument();

            this.dsg_ldap_template_elem = ds_doc.createElement("LDAP-template");
            this.dsg_wspconf.sslConfElem.appendChild(this.dsg_ldap_template_elem);

        }
        else
            m_parse_ldap_template();
    }

    /**
     * Direct element children fill fields by case-sensitive tag name. Other nodes and unknown tags
     * are skipped, and a repeated tag overwrites the earlier value. editable is true for YES in
     * any letter case and false otherwise.
     */
    private void m_parse_ldap_template() {
        NodeList ds_children = this.dsg_ldap_template_elem.getChildNodes();

        for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);

            if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
                String str_elem_name = ((Element)ds_node).getNodeName();

                if (str_elem_name.equals("name"))
                    this.name = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("user-attribute"))
                    this.strg_user_attr = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("group-attribute"))
                    this.strg_group_attr = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("member-attribute"))
                    this.strg_member_attr = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("membership-attribute"))
                    this.strg_membership_attr = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("user-prefix"))
                    this.strg_user_prefix = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("search-default-attribute"))
                    this.strg_searchdefault_attr = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("editable"))
                    this.bog_editable = XmlHlp.getTextValue((Element)ds_node).equalsIgnoreCase("YES") ? true : false;
            }
        }
    }

    /**
     * Writes the fields back by tag name. membership-attribute is passed with a flag that is true
     * only when its value is non-empty. bog_editable is not written here.
     */
    @Override
    public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode){
        XmlHlp.processElem("name", this.name, this.dsg_ldap_template_elem);
        XmlHlp.processElem("user-attribute", this.strg_user_attr, this.dsg_ldap_template_elem);
        XmlHlp.processElem("group-attribute", this.strg_group_attr, this.dsg_ldap_template_elem);
        XmlHlp.processElem("member-attribute", this.strg_member_attr, this.dsg_ldap_template_elem);
        XmlHlp.processElem(strg_membership_attr.length() > 0 ? true : false,"membership-attribute", this.strg_membership_attr, this.dsg_ldap_template_elem);
        XmlHlp.processElem("user-prefix", this.strg_user_prefix, this.dsg_ldap_template_elem);
        XmlHlp.processElem("search-default-attribute", this.strg_searchdefault_attr, this.dsg_ldap_template_elem);
    }

    @Override
    public void onDefault() {
        this.strg_user_attr = "";
        this.strg_group_attr = "";
        this.strg_member_attr = "";
        this.strg_membership_attr = "";
        this.strg_user_prefix = "";
        this.strg_searchdefault_attr = "";
        this.bog_editable = true;
    }

    @Override
    public void removeNode() {
        // Detaches the template element from sslConfElem.
        XmlHlp.removeXMLElement(this.dsg_wspconf.sslConfElem, this.dsg_ldap_template_elem);
    }

    @Override
    public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {
        return true;
    }

    /**
     * Runs two checks in order. First the name is compared, ignoring case, with seven fixed names.
     * Then every member under every LDAP domain node is checked for an exact reference to this
     * name. Each failure shows an error dialog and returns false; for example, a member that still
     * names this template causes a dialog with this name, the member's name and two resource
     * strings.
     */
    @Override
    public boolean verifyDelete(DefaultMutableTreeNode selNode) {
        if (this.name.equalsIgnoreCase("OpenDS") ||
            this.name.equalsIgnoreCase("OpenLDAP") ||
            this.name.equalsIgnoreCase("IBM Directory Server") ||
            this.name.equalsIgnoreCase("Microsoft Active Directory") ||
            this.name.equalsIgnoreCase("iPlanet Directory Server") ||
            this.name.equalsIgnoreCase("Novell Directory Server") ||
            this.name.equalsIgnoreCase("Siemens DirX LDAP")) {
            JOptionPane.showMessageDialog(this.dsg_wspconf,
                                          this.dsg_wspconf.getResString("\u02b1"),
                                          this.dsg_wspconf.getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        for (int im_i = 0; im_i < this.dsg_wspconf.dsg_ldap_domains_tnode.getChildCount(); im_i++) {
            DefaultMutableTreeNode ds_ldapdomain_node = (DefaultMutableTreeNode)this.dsg_wspconf.dsg_ldap_domains_tnode.getChildAt(im_i);
            for (int im_j = 0; im_j < ds_ldapdomain_node.getChildCount(); im_j++) {
                // Every grandchild of the domains node is cast to SchLDAPrealmMem, so that tree
                // must hold only such schemes at that depth.
                SchLDAPrealmMem ds_sch_ldapdomain_mem = (SchLDAPrealmMem)((DefaultMutableTreeNode)ds_ldapdomain_node.getChildAt(im_j)).getUserObject();
                if (this.name.equals(ds_sch_ldapdomain_mem.strg_ldap_template)) {
                    JOptionPane.showMessageDialog(
                            this.dsg_wspconf,
                            CHM.msgFormat(
                                this.dsg_wspconf.getResString("\u00f4"),
                                new Object[] { this.name,
                                               ds_sch_ldapdomain_mem.name,
                                               this.dsg_wspconf.getResString("\u022b"),
                                               this.dsg_wspconf.getResString("\u022d")}
                            ),
                            this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Replaces references in realm members from strg_lastsavedname to the current name. Matching
     * is exact, so a reference that differs only in letter case is left unchanged.
     */
    @Override
    public void m_update_other_schemes_with_thisschname() {
        String str_oldname = this.strg_lastsavedname;
        String str_newname = this.name;

        for (int im_i = 0; im_i < this.dsg_wspconf.dsg_ldap_domains_tnode.getChildCount(); im_i++) {
            DefaultMutableTreeNode ds_ldapdomain_node = (DefaultMutableTreeNode)this.dsg_wspconf.dsg_ldap_domains_tnode.getChildAt(im_i);
            for (int im_j = 0; im_j < ds_ldapdomain_node.getChildCount(); im_j++) {
                SchLDAPrealmMem ds_sch_ldapdomain_mem = (SchLDAPrealmMem)((DefaultMutableTreeNode)ds_ldapdomain_node.getChildAt(im_j)).getUserObject();
                if (str_oldname.equals(ds_sch_ldapdomain_mem.strg_ldap_template))
                    ds_sch_ldapdomain_mem.strg_ldap_template = str_newname;
            }
        }
    }

    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
        return true;
    }

    /**
     * A template loaded with editable not equal to YES cannot be removed from the tree.
     */
    @Override
    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode) {
        return this.bog_editable;
    }

    /**
     * On CloneNotSupportedException a default template is built instead, which also appends a
     * fresh LDAP-template element to sslConfElem.
     */
    @Override
    public Object clone(){
        SchLDAPtype cloned = null;
        try {
            cloned = (SchLDAPtype)super.clone();
        } catch (CloneNotSupportedException e) {
            cloned = new SchLDAPtype(this.dsg_wspconf);
            cloned.onDefault();
        }
        return cloned;
    }
}
