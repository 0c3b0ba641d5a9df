/*
 * Keeps one RADIUS server entry, a radius-server element inside a radius-group element, in step
 * with a set of editable fields. The constructor either appends a new empty radius-server element
 * or parses an existing one, and fillNodes writes the fields back into it. Data that differs per
 * WSP server (the gateway IP and the per-server shared secrets) lives in an XML comment inside the
 * server element, holding one member-<index> block per child of the WSP server settings tree node.
 * bog_usesame_shared_secret chooses between a single shared-secret-encrypted element and the
 * per-server table, and validateScheme checks that the chosen source is filled.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchRADrealmMem extends Scheme implements Cloneable
{

    public Element dsg_radius_grp_elem;
    /**
     * The radius-server element this object reads and writes; the constructor ensures it is
     * non-null, and removeNode detaches it from dsg_radius_grp_elem.
     */
    public Element dsg_radius_srv_elem;

    /**
     * Adapter alias of the gateway address, empty when none is set; parsing maps a gate IP to this
     * alias and fillNodes maps it back to an IP for each WSP server.
     */
    public String strg_gateineta_alias;
    public String strg_radiusineta;
    public int img_udp_port;
    /**
     * True means one secret for all servers, written as shared-secret-encrypted; false means
     * per-server secrets taken from dsg_ht_wspsrv_to_sharedsec and written into the member
     * comment.
     */
    public boolean bog_usesame_shared_secret;
    public String strg_shared_secret_plain;
    /**
     * Maps a WSP server name to its Base64 secret; onDefault replaces it with a new empty table.
     */
    public Hashtable<String, String> dsg_ht_wspsrv_to_sharedsec;
    public String strg_comment;

    public SchRADrealmMem(DlgWspConf ds_wspconf, Element ds_radius_grp_elem)
    {
        this(ds_wspconf, ds_radius_grp_elem, null);
    }

    public SchRADrealmMem(DlgWspConf ds_wspconf, Element ds_radius_grp_elem, Element ds_radius_srv_elem)
    {
        type = 39;
        dsg_wspconf = ds_wspconf;
        this.dsg_radius_grp_elem = ds_radius_grp_elem;
        this.dsg_radius_srv_elem = ds_radius_srv_elem;
        // Defaults are set first so parsing only overwrites fields whose elements exist; a newly
        // created element keeps every default.
        onDefault();

        if (this.dsg_radius_srv_elem == null)
        {
            Document ds_doc = this.dsg_radius_grp_elem.getOwnerDocument();
            this.dsg_radius_srv_elem = ds_doc.createElement("radius-server");
            this.dsg_radius_grp_elem.appendChild(this.dsg_radius_srv_elem);
        }
        else
        {
            parseRadiusServer();
        }
    }

    private void parseRadiusServer()
    {
        // An empty value means no secret has been read yet, which the shared-secret-plain branch
        // relies on.
        strg_shared_secret_plain = "";

        NodeList childsOfRadius = dsg_radius_srv_elem.getChildNodes();
        for (int i = 0; i < childsOfRadius.getLength(); i++)
        {
            Node node = childsOfRadius.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                Element element = (Element)node;
                String elementName = element.getNodeName();
                if (elementName.equals("name"))
                {
                    name = XmlHlp.getTextValue(element);
                }
                else if (elementName.equals("radius-ineta"))
                {
                    strg_radiusineta = XmlHlp.getTextValue(element);
                }
                else if (elementName.equals("UDP-port"))
                {
                    // 1812 is passed as the fallback value, the same as the default in onDefault.
                    img_udp_port = XmlHlp.getIntValue(element, 1812);
                }
                else if (elementName.equals("shared-secret-plain"))
                {
                    // A plain secret is only taken while no secret has been read yet;
                    // a shared-secret-encrypted element overrides it
                    if (strg_shared_secret_plain.isEmpty())
                    {
                        bog_usesame_shared_secret = true;
                        strg_shared_secret_plain = XmlHlp.getTextValue(element);
                    }
                }
                else if (elementName.equals("shared-secret-encrypted"))
                {
                    bog_usesame_shared_secret = true;
                    String str_b64_pw = XmlHlp.getTextValue(element);
                    // The element holds Base64 text, so it is decoded back to the secret string.
                    String str_utf8_pw = Helper.m_mime_base64_decode(str_b64_pw);
                    // Keep the previous value if decoding gives nothing
                    if (str_utf8_pw != null && ! str_utf8_pw.isEmpty())
                    {
                        strg_shared_secret_plain = str_utf8_pw;
                    }
                }
                else if (elementName.equals("comment"))
                {
                    strg_comment = XmlHlp.getTextValue(element);
                }
            }
            else if (node.getNodeType() == Node.COMMENT_NODE)
            {
                String str_comment = ((Comment)node).getNodeValue();
                // The comment text is treated as XML-like markup; the helper returns the member
                // index whose block supplies the gate IP.
                String str_mem_idx = Helper.m_get_xml_comment_first_mem_idx(str_comment);
                if (str_mem_idx != null)
                {
                    String str_mem = Helper.m_get_elem_content_from_xmlstr(str_comment, "member-" + str_mem_idx);
                    if (str_mem != null)
                    {
                        String str_gate_ineta = Helper.m_get_elem_content_from_xmlstr(str_mem, "gate-ineta");
                        if (str_gate_ineta != null)
                        {
                            // Resolve the gate IP to the adapter alias using the aliases
                            // of the WSP server with this member index
                            Vector<NetAdaAliasInfo> ds_vec_netada_aliases = Helper.getSchWSPServerAliases_wrt_member_idx(
                                                                            dsg_wspconf.dsg_wspservers_settings_tnode,
                                                                            str_mem_idx);
                            strg_gateineta_alias = Helper.getAdapterAliasByIP(str_gate_ineta,
                                                   ds_vec_netada_aliases, dsg_wspconf);
                        }

                        // If the express mode screen is active do not parse the WSP Servers for shared secret info

                        if (DlgWspConf.bog_express == false)
                        {
                            // Each child's user object is cast to SchWSPServer; a server with no
                            // member block in the comment gets no table entry. The flag ends up
                            // matching whichever secret node comes last in child order, because a
                            // later shared-secret element sets it back to true.
                            for (int im_i = 0; im_i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++)
                            {
                                SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)
                                                             dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();
                                String str_mem_x = Helper.m_get_elem_content_from_xmlstr(str_comment, "member-" + ds_sch_wspsrv.strg_mem_idx);
                                if (str_mem_x != null)
                                {
                                    String str_shared_sec_encry = Helper.m_get_elem_content_from_xmlstr(str_mem_x, "shared-secret-encrypted");
                                    if (str_shared_sec_encry == null || str_shared_sec_encry.isEmpty())
                                    {
                                        // Get the plain password and base64 encode it
                                        String str_shared_sec_plain = Helper.m_get_elem_content_from_xmlstr(str_mem_x, "shared-secret-plain");
                                        if (str_shared_sec_plain != null && ! str_shared_sec_plain.isEmpty())
                                        {
                                            // Plain per-server secrets are encoded here so the
                                            // table always holds Base64 text, which fillNodes
                                            // writes out unchanged.
                                            str_shared_sec_encry = Helper.m_mime_base64_encode(str_shared_sec_plain);
                                        }
                                    }
                                    // An empty encrypted element with no plain one still stores an
                                    // empty string, which validateScheme later rejects.
                                    if (str_shared_sec_encry != null)
                                    {
                                        bog_usesame_shared_secret = false;
                                        dsg_ht_wspsrv_to_sharedsec.put(ds_sch_wspsrv.name, str_shared_sec_encry);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode)
    {
        Document ds_doc = dsg_radius_grp_elem.getOwnerDocument();

        Comment ds_comment;

        // Remove all the tags
        XmlHlp.m_remove_comment_tags("<member-", dsg_radius_srv_elem);
        // Earlier gate-ineta and shared-secret-plain children are removed before the comment is
        // rebuilt, so saving twice does not duplicate them.
        XmlHlp.removeAllTags("gate-ineta", dsg_radius_srv_elem);
        XmlHlp.removeAllTags("shared-secret-plain", dsg_radius_srv_elem);

        // Store the gate IP and the shared secrets of each WSP Server in an XML comment
        String str_comment_contents = "";
        for (int im_i = 0; im_i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++)
        {
            SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)
                                         dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();
            // For member index 1 with an alias and a per-server secret, the block becomes
            // "<member-1>\n<gate-ineta>IP</gate-ineta>\n<shared-secret-encrypted>B64</shared-secret-encrypted>\n</member-1>\n".
            str_comment_contents = str_comment_contents + "<" + "member-" + ds_sch_wspsrv.strg_mem_idx + ">" + "\n";

            // A gate IP is written only when an alias is set and it differs from the resource
            // string used here as the no-alias choice.
            if (! strg_gateineta_alias.equals("") && ! strg_gateineta_alias.equals(dsg_wspconf.getResString("4")))
            {
                // Get the IP Address of the above passed alias based on the wsp server 
                String str_adap_ip = Helper.getAdapterIPByAlias(strg_gateineta_alias, ds_sch_wspsrv.dsg_vec_netintf_aliases);
                str_comment_contents = str_comment_contents + "<" + "gate-ineta" + ">" + str_adap_ip + "</" + "gate-ineta" + ">" + "\n";
            }

            if (! bog_usesame_shared_secret)
            {
                String str_sharedsec_encry = dsg_ht_wspsrv_to_sharedsec.get(ds_sch_wspsrv.name);
                if (str_sharedsec_encry != null)
                {
                    str_comment_contents = str_comment_contents + "<" + "shared-secret-encrypted" + ">" +
                                           str_sharedsec_encry + "</" + "shared-secret-encrypted" + ">" + "\n";
                }
            }

            // A member without any entries leaves the whole comment empty
            if (str_comment_contents.equals("<" + "member-" + ds_sch_wspsrv.strg_mem_idx + ">" + "\n"))
            {
                // The equality holds only when the accumulated text is exactly this opening tag,
                // which can only happen for the first server; the comment is then dropped for all
                // servers. An empty block for a later server stays as "<member-2>\n</member-2>\n".
                str_comment_contents = "";
                break;
            }
            else
            {
                str_comment_contents = str_comment_contents + "</" + "member-" + ds_sch_wspsrv.strg_mem_idx + ">" + "\n";
            }
        }
        if (! str_comment_contents.isEmpty())
        {
            ds_comment = ds_doc.createComment(str_comment_contents);
            // The comment goes in front of radius-ineta when that element exists, otherwise at the
            // end of the server element.
            Element ds_insbef_elem = XmlHlp.getElementIfExists("radius-ineta", dsg_radius_srv_elem);
            if (ds_insbef_elem != null)
            {
                dsg_radius_srv_elem.insertBefore(ds_comment, ds_insbef_elem);
            }
            else
            {
                dsg_radius_srv_elem.appendChild(ds_comment);
            }
        }

        XmlHlp.processElem("name", name, dsg_radius_srv_elem);
        // The first argument is the condition for writing; an empty address leaves radius-ineta
        // unwritten.
        XmlHlp.processElem((! strg_radiusineta.equals("")), "radius-ineta", strg_radiusineta, dsg_radius_srv_elem);
        XmlHlp.processElem("UDP-port", img_udp_port, dsg_radius_srv_elem);

        // Use Base64 Encoder to encode the password this is used if bog_usesame_shared_secret is used
        String str_b64_pw = Helper.m_mime_base64_encode(strg_shared_secret_plain);
        // Written only in same-secret mode with a non-empty encoding; in per-server mode the
        // secrets exist only inside the member comment.
        XmlHlp.processElem((bog_usesame_shared_secret && str_b64_pw != null && ! str_b64_pw.isEmpty()),
                            "shared-secret-encrypted", str_b64_pw, dsg_radius_srv_elem);
        // Any remaining plain element is removed after writing, so only the encoded form is
        // stored.
        XmlHlp.removeAllTags("shared-secret-plain", dsg_radius_srv_elem);
        XmlHlp.processElem("comment", strg_comment, dsg_radius_srv_elem);
    }

    public void onDefault()
    {
        strg_gateineta_alias = "";
        strg_radiusineta = "";
        img_udp_port = 1812;
        // New servers start in same-secret mode with an empty secret, which validateScheme rejects
        // until a secret is entered.
        bog_usesame_shared_secret = true;
        strg_shared_secret_plain = "";
        dsg_ht_wspsrv_to_sharedsec = new Hashtable<String, String>();
        strg_comment = "";
    }

    public void removeNode()
    {
        // Only the server element is detached; the group element stays in place.
        XmlHlp.removeXMLElement(dsg_radius_grp_elem, dsg_radius_srv_elem);
    }

    public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode)
    {
        // At the first missing secret the tree node is selected and scrolled to, an error is shown
        // and false is returned; in per-server mode every WSP server child must have a non-empty
        // entry.
        if (bog_usesame_shared_secret)
        {
            if (strg_shared_secret_plain.isEmpty())
            {
                dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u031a"),
                dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        else
        {
            for (int im_i = 0; im_i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++)
            {
                SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)
                                             dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();
                String str_shared_sec = dsg_ht_wspsrv_to_sharedsec.get(ds_sch_wspsrv.name);
                if (str_shared_sec == null || str_shared_sec.isEmpty())
                {
                    dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                    JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u0318"),
                    dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reports a match by throwing an Exception whose message joins the scheme name and two
     * resource strings with commas; if the alias differs it returns normally.
     */
    public void isAdapterAliasInUse(NetAdaAliasInfo naai) throws Exception
    {
        if (naai.colContent1.equals(strg_gateineta_alias))
        {
            throw new Exception(name + "," + dsg_wspconf.getResString("\u0226") + "," + dsg_wspconf.getResString("\u0128"));
        }
    }

    public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode)
    {
        return true;
    }

    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode)
    {
        return true;
    }

    public Object clone()
    {
        SchRADrealmMem cloned;
        try
        {
            cloned = (SchRADrealmMem)super.clone();
        }
        catch(CloneNotSupportedException e) 
        {
            // The fallback constructor appends a new empty radius-server element to the group as a
            // side effect before the defaults are set.
            cloned = new SchRADrealmMem(dsg_wspconf, dsg_radius_grp_elem);
            cloned.onDefault();
        }
        return (Object)cloned;
    }

}
