/*
 * Holds one LDAP server entry of a realm and keeps it in step with an LDAP-entry DOM element under
 * the LDAP service element. The constructor applies defaults, then either creates and appends an
 * empty LDAP-entry or parses the given one, so fields missing from the XML keep their default.
 * fillNodes writes the fields back and rebuilds the per-member comments that carry the gate-out
 * address of each server member. Parsing turns that address back into an adapter alias. The
 * tree-button checks read the parent realm node, and moveNode reorders the DOM element among its
 * LDAP-entry siblings.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final public class SchLDAPrealmMem extends Scheme implements Cloneable{

    /**
     * Parent element that owns the LDAP-entry elements; removeNode and moveNode work on its
     * children.
     */
    public Element             dsg_ldap_service_elem;
    /**
     * The element this scheme reads from and writes to; it is never null after construction,
     * because the constructor creates one when none is given.
     */
    public Element             dsg_ldap_entry_elem;

    public String              strg_server_ineta;
    public int                 img_server_port;
    public String              strg_ldap_template;
    /**
     * Held as an adapter alias, not an address; it is translated to and from a per-member IP
     * stored inside XML comments.
     */
    public String              strg_gate_out_alias;
    public String              strg_base_dn;
    public String              strg_srch_admin_dn;
    public String              strg_admin_pw;
    public int                 img_timeout_srch;
    public int                 img_wait_connect;
    /**
     * Set by parsing when any of the three SSL file elements is present; their text is not read.
     */
    public boolean             bog_use_ssl;
    public boolean             bog_global_dir;

    /**
     * Builds a scheme for a new entry; passing null makes the main constructor create and append a
     * fresh LDAP-entry element.
     */
    public SchLDAPrealmMem(DlgWspConf ds_wspconf, Element ds_ldap_service_elem) {
         this(ds_wspconf, ds_ldap_service_elem, null);
    }

    public SchLDAPrealmMem(DlgWspConf ds_wspconf, Element ds_ldap_service_elem, Element ds_ldap_entry_elem) {
        this.type = 30;

        this.dsg_wspconf = ds_wspconf;
        this.dsg_ldap_service_elem = ds_ldap_service_elem;
        this.dsg_ldap_entry_elem = ds_ldap_entry_elem;

        // Defaults must be set before parsing so that any element absent from the XML leaves its
        // default value in place.
        onDefault();

        if (this.dsg_ldap_entry_elem == null) {
            Document ds_doc = this.dsg_ldap_service_elem.getOwnerDocument();

            // The new element is appended at once, so even an unsaved scheme already sits at the
            // end of the service element's children.
            this.dsg_ldap_entry_elem = ds_doc.createElement("LDAP-entry");
            this.dsg_ldap_service_elem.appendChild(this.dsg_ldap_entry_elem);

        }
        else
            m_parse_ldap_entry();
    }

    /**
     * Walks the direct children once. Elements fill fields by tag name and unknown tags are
     * skipped. Comment nodes are scanned for a member block holding the gate-out address. When a
     * tag repeats, the last one wins.
     */
    private void m_parse_ldap_entry() {
        NodeList ds_children = this.dsg_ldap_entry_elem.getChildNodes();

        for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);

            if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
                String str_elem_name = ((Element)ds_node).getNodeName();

                // Tag names are matched case-sensitively. The integer reads pass getIntValue the
                // same numbers onDefault uses (389, 10, 10). global-directory becomes true only
                // for the exact text YES.
                if (str_elem_name.equals("name"))
                    this.name = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("serverineta"))
                    this.strg_server_ineta = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("serverport"))
                    this.img_server_port = XmlHlp.getIntValue(ds_node, 389);
                else if (str_elem_name.equals("LDAP-template"))
                    this.strg_ldap_template = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("base-dn"))
                    this.strg_base_dn = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("dn"))
                    this.strg_srch_admin_dn = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("password"))
                    this.strg_admin_pw = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("timeout-search"))
                    this.img_timeout_srch = XmlHlp.getIntValue(ds_node, 10);
                else if (str_elem_name.equals("wait-connect"))
                    this.img_wait_connect = XmlHlp.getIntValue(ds_node, 10);
                else if (str_elem_name.equals("SSL-config-file"))
                    this.bog_use_ssl = true;
                else if (str_elem_name.equals("SSL-certdb-file"))
                    this.bog_use_ssl = true;
                else if (str_elem_name.equals("SSL-password-file"))
                    this.bog_use_ssl = true;
                else if (str_elem_name.equals("global-directory"))
                    this.bog_global_dir = XmlHlp.getTextValue(ds_node).equals("YES");

            }
            else if (ds_node.getNodeType() == Node.COMMENT_NODE) {
                // The comment's text is handled as an XML fragment such as
                // <member-0><gate-out-ineta>address</gate-out-ineta></member-0>.
                String str_comment = ((Comment)ds_node).getNodeValue();

                // Only the first member index found in the comment is used, so the alias comes
                // from a single member's block.
                String str_mem_idx = Helper.m_get_xml_comment_first_mem_idx(str_comment);
                if (str_mem_idx != null) {
                    String str_mem = Helper.m_get_elem_content_from_xmlstr(str_comment, "member-" + str_mem_idx);
                    if (str_mem != null) {
                        // The address is resolved against the adapter aliases looked up for that
                        // member index, not against the aliases of other members.
                        Vector<NetAdaAliasInfo> ds_vec_netada_aliases = Helper.getSchWSPServerAliases_wrt_member_idx(this.dsg_wspconf.dsg_wspservers_settings_tnode, str_mem_idx);
                        String str_gate_out_ip = Helper.m_get_elem_content_from_xmlstr(str_mem, "gate-out-ineta");
                        // When the block lacks gate-out-ineta, the alias keeps its earlier value,
                        // the empty default unless set before.
                        if (str_gate_out_ip != null)
                            this.strg_gate_out_alias = Helper.getAdapterAliasByIP(str_gate_out_ip,
                                                                                  ds_vec_netada_aliases,
                                                                                  this.dsg_wspconf);
                    }
                }
            }
        }
    }

    /**
     * Rewrites the entry from the fields. Old member comments and gate-out-ineta tags are removed
     * first, so repeated saves do not stack duplicates. Then one comment is rebuilt covering every
     * server member, and finally each field is written by its tag name.
     */
    @Override
    public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode) {

        Document ds_doc = this.dsg_ldap_service_elem.getOwnerDocument();

        XmlHlp.m_remove_comment_tags("<member-", this.dsg_ldap_entry_elem);
        XmlHlp.removeAllTags("gate-out-ineta", this.dsg_ldap_entry_elem);

        String str_comment_contents = "";

        // Example: with two members indexed 0 and 1 and an alias set, the text becomes a member-0
        // block and then a member-1 block, each holding the address that member's adapters give
        // for the alias.
        for (int im_i = 0; im_i < this.dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++) {
            SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)(this.dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i))).getUserObject();

            str_comment_contents += "<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";

            // An empty alias, or one equal to resource string "4", adds no address.
            if (!this.strg_gate_out_alias.equals("") && !this.strg_gate_out_alias.equals(this.dsg_wspconf.getResString("4"))) {
                String str_gate_out_ip = Helper.getAdapterIPByAlias(this.strg_gate_out_alias, ds_sch_wspsrv.dsg_vec_netintf_aliases);
                str_comment_contents += "<" + "gate-out-ineta" + ">" + str_gate_out_ip + "</" + "gate-out-ineta" + ">\n";
            }

            // If nothing followed the start tag, no member gets an address. The whole comment is
            // then dropped and the loop stops at the first member.
            if (str_comment_contents.equals("<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n")) {
                //no content just the start tag
                str_comment_contents = "";
                break;
            }
            else
                str_comment_contents += "</member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
        }

        if (!str_comment_contents.isEmpty()) {
            Comment ds_comment = ds_doc.createComment(str_comment_contents);

            // The comment is placed before base-dn when that element exists, otherwise at the end
            // of the entry.
            Element ds_insbef_elem = XmlHlp.getElementIfExists("base-dn", this.dsg_ldap_entry_elem);
            if (ds_insbef_elem != null)
                this.dsg_ldap_entry_elem.insertBefore(ds_comment, ds_insbef_elem);
            else
                this.dsg_ldap_entry_elem.appendChild(ds_comment);
        }


        XmlHlp.processElem("name", this.name, this.dsg_ldap_entry_elem);
        XmlHlp.processElem("serverineta", this.strg_server_ineta, this.dsg_ldap_entry_elem);
        XmlHlp.processElem("serverport", this.img_server_port, this.dsg_ldap_entry_elem);
        XmlHlp.processElem("LDAP-template", this.strg_ldap_template, this.dsg_ldap_entry_elem);
        XmlHlp.processElem("base-dn", this.strg_base_dn, this.dsg_ldap_entry_elem);
        XmlHlp.processElem("dn", this.strg_srch_admin_dn, this.dsg_ldap_entry_elem);
        XmlHlp.processElem("password", this.strg_admin_pw, this.dsg_ldap_entry_elem);
        XmlHlp.processElem("timeout-search", this.img_timeout_srch, this.dsg_ldap_entry_elem);
        XmlHlp.processElem("wait-connect", this.img_wait_connect, this.dsg_ldap_entry_elem);
        // The three SSL elements are written with fixed relative file paths together with the
        // bog_use_ssl flag; paths read during parsing are not kept.
        XmlHlp.processElem(this.bog_use_ssl, "SSL-config-file", "../sslsettings/hclient.cfg", this.dsg_ldap_entry_elem);
        XmlHlp.processElem(this.bog_use_ssl, "SSL-certdb-file", "../sslsettings/hclient.cdb", this.dsg_ldap_entry_elem);
        XmlHlp.processElem(this.bog_use_ssl, "SSL-password-file", "../sslsettings/hclient.pwd", this.dsg_ldap_entry_elem);
        XmlHlp.processElem(this.bog_global_dir, "global-directory", this.bog_global_dir, this.dsg_ldap_entry_elem);
    }

    /**
     * Also run by the constructor before parsing and by the fallback in clone.
     */
    @Override
    public void onDefault() {
        this.strg_server_ineta = "127.0.0.1";
        this.img_server_port = 389;
        this.strg_ldap_template = "OpenDS";
        this.strg_gate_out_alias = "";
        this.strg_base_dn = "";
        this.strg_srch_admin_dn = "";
        this.strg_admin_pw = "";
        this.img_timeout_srch = 10;
        this.img_wait_connect = 10;
        this.bog_use_ssl = false;
        this.bog_global_dir = false;
    }

    /**
     * Detaches this entry's element from the service element.
     */
    @Override
    public void removeNode() {
        XmlHlp.removeXMLElement(this.dsg_ldap_service_elem, this.dsg_ldap_entry_elem);
    }

    /**
     * Only the LDAP template name is required. When it is empty, the tree selects and scrolls to
     * the node, an error dialog is shown and false is returned.
     */
    @Override
    public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {
        if (this.strg_ldap_template.isEmpty()) {
            this.dsg_wspconf.selAndScrollToNode(ds_tnode, false);
            JOptionPane.showMessageDialog(this.dsg_wspconf,
                                          this.dsg_wspconf.getResString("\u0245"),
                                          this.dsg_wspconf.getTitle(),
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else
            return true;
    }

    /**
     * m_get_sibling_elem finds the neighbouring LDAP-entry in the chosen direction. Moving down
     * inserts that next sibling before this entry, which swaps the two. When no sibling is found,
     * nothing changes.
     */
    @Override
    public void moveNode(boolean bo_up) {
        Element ds_sibling_elem = XmlHlp.m_get_sibling_elem(bo_up,
                                                            this.dsg_ldap_service_elem,
                                                            this.dsg_ldap_entry_elem,
                                                            "LDAP-entry");

        if (ds_sibling_elem != null) {
            if (bo_up)
                this.dsg_ldap_service_elem.insertBefore(this.dsg_ldap_entry_elem, ds_sibling_elem);
            else
                this.dsg_ldap_service_elem.insertBefore(ds_sibling_elem, this.dsg_ldap_entry_elem);
        }
    }

    /**
     * Throws when the given alias equals this entry's gate-out alias. The message joins the entry
     * name and two resource strings with commas.
     */
    @Override
    public void isAdapterAliasInUse(NetAdaAliasInfo ds_naai) throws Exception {
        if (ds_naai.colContent1.equals(this.strg_gate_out_alias))
            throw new Exception(this.name +
                                "," +
                                this.dsg_wspconf.getResString("\u022b") +
                                "," +
                                this.dsg_wspconf.getResString("\u022d"));
    }

    /**
     * The parent tree node's user object must be a SchLDAPrealm; adding is disabled when that
     * realm has bog_internal_ldap set.
     */
    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
        DefaultMutableTreeNode ds_ldapdom_tnode = (DefaultMutableTreeNode)ds_tnode.getParent();
        SchLDAPrealm ds_ldaprealm_sch = (SchLDAPrealm)ds_ldapdom_tnode.getUserObject();

        if (ds_ldaprealm_sch.bog_internal_ldap)
            return false;
        else
            return true;
    }

    /**
     * Same rule as adding: removal is blocked under a realm with bog_internal_ldap set.
     */
    @Override
    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode) {
        DefaultMutableTreeNode ds_ldapdom_tnode = (DefaultMutableTreeNode)ds_tnode.getParent();
        SchLDAPrealm ds_ldaprealm_sch = (SchLDAPrealm)ds_ldapdom_tnode.getUserObject();

        if (ds_ldaprealm_sch.bog_internal_ldap)
            return false;
        else
            return true;
    }

    @Override
    public boolean m_can_enable_up_btn(DefaultMutableTreeNode ds_tnode) {
        // ds_tnode is a SchLDAPrealmMem scheme
        DefaultMutableTreeNode ds_ldapdom_tnode = (DefaultMutableTreeNode)ds_tnode.getParent();
        // getIndex returns -1 when the node is not a child, which also leaves the button disabled.
        int im_index = ds_ldapdom_tnode.getIndex(ds_tnode);
        if (im_index > 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean m_can_enable_down_btn(DefaultMutableTreeNode ds_tnode) {
        // ds_tnode is a SchLDAPrealmMem scheme
        DefaultMutableTreeNode ds_ldapdom_tnode = (DefaultMutableTreeNode)ds_tnode.getParent();
        // Example: with three entries, indices 0 and 1 may move down and index 2 may not.
        int im_index = ds_ldapdom_tnode.getIndex(ds_tnode);

        if (im_index < ds_ldapdom_tnode.getChildCount() - 1)
            return true;
        else
            return false;
    }

    /**
     * If super.clone throws CloneNotSupportedException, a default scheme is built instead. That
     * constructor also appends a new empty LDAP-entry to the service element.
     */
    @Override
    public Object clone(){
        SchLDAPrealmMem cloned = null;
        try {
            cloned = (SchLDAPrealmMem)super.clone();
        } catch (CloneNotSupportedException e) {
            cloned = new SchLDAPrealmMem(this.dsg_wspconf, this.dsg_ldap_service_elem);
            cloned.onDefault();
        }
        return cloned;
    }
}
