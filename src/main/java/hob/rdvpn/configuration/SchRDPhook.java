/*
 * Holds one server-data-hook-object entry of the configuration as editable fields and keeps them
 * in step with its XML element. The constructor either appends a new empty element under the
 * owning dialog's sslConfElem or reads an existing one through m_parse_sdho and m_parse_confsec.
 * fillNodes later writes the fields back into that same element, nesting most settings under a
 * configuration-section child. Unset settings are held as empty strings or -1 so the writer can
 * tell them apart from real values. Validation, delete checks and renaming ask the owning
 * DlgWspConf which RDP server list members refer to this hook by name.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;
import hob.tools.swing.TFDocument;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//===================================================================================================================
public final class SchRDPhook extends Scheme implements Cloneable {

    /**
     * XML element this scheme reads from and writes to; it stays attached under
     * dsg_wspconf.sslConfElem until removeNode detaches it.
     */
    public Element dsg_sdho_elem;

    public String strg_libfname;

    /**
     * Both drive-mapping flags are true only when the XML text is exactly "YES"; any other text
     * gives false.
     */
    public boolean bog_disable_ms_ldm;
    public boolean bog_disable_hob_ldm;
    public String strg_ldm_virus_chk_serv;
    /**
     * -1 means not configured, so fillNodes passes a false presence flag for it; otherwise
     * validateScheme requires 1..999999999. The unit code in the next field starts at 1 and is set
     * together with this value when parsing.
     */
    public int img_ldm_virus_chk_maxfilesize;
    public int img_ldm_virus_chk_maxfilesize_unit;
    public String strg_encryption_to_client;
    public String strg_comp_to_srv;
    public String strg_nla;
    /**
     * -1 means not configured; any other value must lie in 0..99 to pass validateScheme.
     */
    public int img_tracelvl;

    //---------------------------------------------------------------------------------------------------------------
    public SchRDPhook(DlgWspConf ds_wspconf) {
        // A null element makes the main constructor create and attach a fresh one.
        this(ds_wspconf, null);
    }

    //---------------------------------------------------------------------------------------------------------------
    public SchRDPhook(DlgWspConf ds_wspconf, Element ds_sdho_elem) {
        type = 59;
        dsg_wspconf = ds_wspconf;
        dsg_sdho_elem = ds_sdho_elem;
        // Defaults are applied first, so any child element missing from the parsed XML keeps its
        // default value.
        onDefault();
        // With no element given, a new empty server-data-hook-object is appended to the
        // configuration element of the same document, so fillNodes has a target.
        if (dsg_sdho_elem == null) {
            Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
            dsg_sdho_elem = ds_doc.createElement("server-data-hook-object");
            dsg_wspconf.sslConfElem.appendChild(dsg_sdho_elem);
        } else {
            // Both numeric settings start as unset and stay omitted unless the XML supplies them.
            img_ldm_virus_chk_maxfilesize = -1;
            img_tracelvl
                    = -1;
            m_parse_sdho();
        }
    }

    //---------------------------------------------------------------------------------------------------------------
    private void m_parse_sdho() {
        // Only element children are examined and unknown names are ignored; if a name occurs
        // twice, the later element wins.
        NodeList ds_children = dsg_sdho_elem.getChildNodes();
        for (int i = 0; i < ds_children.getLength(); ++i) {
            Node ds_node = ds_children.item(i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
                String str_nodename = ds_node.getNodeName();
                if (str_nodename.equals("name")) {
                    name = XmlHlp.getTextValue(ds_node);
                } else if (str_nodename.equals("library-file-name")) {
                    strg_libfname = XmlHlp.getTextValue(ds_node);
                } else if (str_nodename.equals("configuration-section")) {
                    m_parse_confsec(ds_node);
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------------------------
    private void m_parse_confsec(Node ds_node_parent) {
        NodeList ds_children = ds_node_parent.getChildNodes();
        for (int im_i = 0; im_i < ds_children.getLength(); ++im_i) {
            Node ds_node = ds_children.item(im_i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
                String str_nodename = ds_node.getNodeName();
                if (str_nodename.equals("disable-MS-local-drive-mapping")) {
                    bog_disable_ms_ldm = "YES".equals(XmlHlp.getTextValue(ds_node));
                } else if (str_nodename.equals("disable-HOB-local-drive-mapping")) {
                    bog_disable_hob_ldm = "YES".equals(XmlHlp.getTextValue(ds_node));
                } else if (str_nodename.equals("ldm-virus-checking-service")) {
                    strg_ldm_virus_chk_serv = XmlHlp.getTextValue(ds_node);
                } else if (str_nodename.equals("NLA")) {
                    strg_nla = XmlHlp.getTextValue(ds_node);
                } else if (str_nodename.equals("ldm-virus-checking-maximum-file-size")) {
                    // The text holds both a number and a unit; Helper splits them into value and
                    // unit code, and fillNodes joins them again with Helper.formatFileSize.
                    String str_size = XmlHlp.getTextValue(ds_node);
                    img_ldm_virus_chk_maxfilesize = Helper.getUnitValue(str_size);
                    img_ldm_virus_chk_maxfilesize_unit = Helper.getUnitType(str_size);
                } else if (str_nodename.equals("encryption-to-client")) {
                    strg_encryption_to_client = XmlHlp.getTextValue(ds_node);
                } else if (str_nodename.equals("compression-to-server")) {
                    strg_comp_to_srv = XmlHlp.getTextValue(ds_node);
                } else if (str_nodename.equals("trace-level")) {
                    // The -1 passed here is the fallback that this class treats as unset.
                    img_tracelvl = XmlHlp.getIntValue(ds_node, -1);
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    public void fillNodes(boolean bo_incdefs, SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode dsp_sch_tnode) {
        XmlHlp.processElem("name", name, dsg_sdho_elem);
        dsg_wspconf.m_log_extra_info("SchRDPhook.fillNodes method");

        // default library file name, platform dependent
        if (strg_libfname.isEmpty()) {
            // An empty library name is replaced and stored back into the field, with the suffix
            // chosen by DlgWspConf.bog_unix: on Unix it becomes "plugins/rdpacc/xlrdphovch1.so",
            // otherwise the same path ending in ".dll".
            strg_libfname = "plugins/rdpacc/xlrdphovch1";
            strg_libfname += (DlgWspConf.bog_unix ? ".so" : ".dll");
        }
        XmlHlp.processElem("library-file-name", strg_libfname, dsg_sdho_elem);
        //configuration section
        Element ds_confsec_elem = XmlHlp.assertElemPresence("configuration-section", dsg_sdho_elem);

        XmlHlp.processElem("disable-MS-local-drive-mapping", bog_disable_ms_ldm, ds_confsec_elem);
        XmlHlp.processElem("disable-HOB-local-drive-mapping", bog_disable_hob_ldm, ds_confsec_elem);
        // The leading flag is false while a setting holds its unset marker: the empty string here,
        // -1 for file size and trace level.
        XmlHlp.processElem(!strg_ldm_virus_chk_serv.isEmpty(), "ldm-virus-checking-service", strg_ldm_virus_chk_serv, ds_confsec_elem);
        XmlHlp.processElem((img_ldm_virus_chk_maxfilesize != -1), "ldm-virus-checking-maximum-file-size",
                Helper.formatFileSize(img_ldm_virus_chk_maxfilesize, img_ldm_virus_chk_maxfilesize_unit), ds_confsec_elem);
        XmlHlp.processElem("NLA", strg_nla, ds_confsec_elem);
        //advanced
        XmlHlp.processElem("encryption-to-client", strg_encryption_to_client, ds_confsec_elem);
        XmlHlp.processElem("compression-to-server", strg_comp_to_srv, ds_confsec_elem);
        XmlHlp.processElem((img_tracelvl != -1), "trace-level", img_tracelvl, ds_confsec_elem);
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    public void onDefault() {
        strg_libfname = "";
        name = "";

        bog_disable_ms_ldm = false;
        bog_disable_hob_ldm = false;
        strg_ldm_virus_chk_serv = "";
        img_ldm_virus_chk_maxfilesize = -1;
        img_ldm_virus_chk_maxfilesize_unit = 1;
        strg_encryption_to_client = "automatic";
        strg_comp_to_srv = "automatic";
        img_tracelvl = -1;
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    public void removeNode() {
        // Detaches the element from sslConfElem; this object still holds its reference in
        // dsg_sdho_elem.
        XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem, dsg_sdho_elem);
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {
        String str_msg;

        // Upper bound for the maximum file size, the largest nine-digit number.
        int im_MX_NUM = 999999999;

        // Non-null when another scheme refers to this hook's name.
        String str_sch_name_used = dsg_wspconf.m_is_rdphook_used(name);
        // Checks run only when a tree node is given and the hook is in use; in every other case
        // the method returns true.
        if (ds_tnode != null && str_sch_name_used != null) {

            if (img_ldm_virus_chk_maxfilesize != -1) {
                // A throwaway text field lets the shared JProveAid integer check run on the stored
                // value instead of the panel's field; a stored size of 0, for example, fails the
                // lower bound of 1.
                JTextField dsg_tf_tmp_mfs = new JTextField();
                JTFHandler.register(dsg_tf_tmp_mfs, 1, 9);
                dsg_tf_tmp_mfs.setText(Integer.toString(img_ldm_virus_chk_maxfilesize));
                try {
                    JProveAid.proveIntFld(dsg_tf_tmp_mfs, 1, im_MX_NUM, true);
                } catch (ProveException ds_e) {
                    str_msg = ds_e.getMessage();
                    if (str_msg != null && str_msg.length() > 0) {
                        JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                    }

                    // Errors raised on the throwaway field are redirected to the panel's real
                    // maximum-file-size field, so focus and the error border land on a visible
                    // control.
                    JComponent ds_comp = (JComponent) ds_e.getSrc();
                    if (ds_comp == dsg_tf_tmp_mfs) {
                        ds_comp = dsg_wspconf.dsg_pa_rdphook.dsg_tf_ldm_virus_chk_maxfilesize;
                    }
                    if (ds_comp != null) {
                        // Shows this scheme's tree node and switches the panel to its first tab,
                        // where the faulty field lives, before focusing it.
                        dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                        dsg_wspconf.dsg_pa_rdphook.setSelectedIndex(0); //basic tab
                        Helper.setJCompFocus(ds_comp);
                        if (ds_comp instanceof JTextField) {
                            JTextField ds_tmp_tf = (JTextField) ds_comp;
                            ((TFDocument) ds_tmp_tf.getDocument()).setInvalidContent(true);
                            // Empty text gets the mandatory border, any other text the invalid
                            // border.
                            ds_tmp_tf.setBorder((ds_tmp_tf.getText().length() == 0) ? JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER);
                        }
                    }
                    return false;
                }
            }

            if (img_tracelvl != -1) {
                // Any value other than the unset -1 that falls outside 0..99 is rejected, for
                // example 150 or -5.
                if (img_tracelvl < 0 || img_tracelvl > 99) {
                    JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u03cd"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                    JTextField ds_tf_tmp_trvlvl = dsg_wspconf.dsg_pa_rdphook.dsg_tf_tracelvl;
                    if (ds_tf_tmp_trvlvl != null) {
                        dsg_wspconf.selAndScrollToNode(ds_tnode, false);
                        dsg_wspconf.dsg_pa_rdphook.setSelectedIndex(0); //basic tab
                        Helper.setJCompFocus(ds_tf_tmp_trvlvl);
                        ((TFDocument) ds_tf_tmp_trvlvl.getDocument()).setInvalidContent(true);
                        ds_tf_tmp_trvlvl.setBorder((ds_tf_tmp_trvlvl.getText().length() == 0) ? JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER);
                    }
                    return false;
                }
            }

        }//if (ds_tnode != null && str_sch_name_used != null)

        return true;
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    public boolean verifyDelete(DefaultMutableTreeNode ds_dynnat_tnode) {
        String str_msg;

        // A non-null result names the scheme that still uses this hook.
        String str_sch_name_used = dsg_wspconf.m_is_rdphook_used(name);

        if (str_sch_name_used != null) {
            // The message is built from resource text with this hook's name and the using scheme's
            // name as arguments, and deletion is refused.
            str_msg = CHM.msgFormat(dsg_wspconf.getResString("\u02d7"), new Object[]{name, str_sch_name_used});
            JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    protected void m_update_other_schemes_with_thisschname() {

        // Renames references held elsewhere: every occurrence of the last saved name in the server
        // lists is replaced with the current name, e.g. "hookA" becomes "hookB" in each member
        // that listed "hookA".
        String str_oldname = strg_lastsavedname;
        String str_newname = name;

        // Walks two levels under dsg_rdptrgts_tnode: RDP server lists, then their members.
        for (int im_i = 0; im_i < dsg_wspconf.dsg_rdptrgts_tnode.getChildCount(); ++im_i) {
            DefaultMutableTreeNode ds_rdpsl_tnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_rdptrgts_tnode.getChildAt(im_i);
            //rdpsrvmem
            for (int im_p = 0; im_p < ds_rdpsl_tnode.getChildCount(); ++im_p) {
                DefaultMutableTreeNode ds_rdpsrvmem_tnode
                        = (DefaultMutableTreeNode) ds_rdpsl_tnode.getChildAt(im_p);
                // Each member node's user object is cast to SchSrvLstMem; every matching entry in
                // its dsg_sdho_lst is replaced, so repeated references in one list are all
                // renamed.
                SchSrvLstMem ds_sch_rdpsrvmem = (SchSrvLstMem) ds_rdpsrvmem_tnode.getUserObject();
                for (int im_x = 0; im_x < ds_sch_rdpsrvmem.dsg_sdho_lst.size(); ++im_x) {
                    if (str_oldname.equals(ds_sch_rdpsrvmem.dsg_sdho_lst.get(im_x))) {
                        ds_sch_rdpsrvmem.dsg_sdho_lst.set(im_x, str_newname);
                    }
                }//for (int im_x = 0; im_x < ds_sch_rdpsrvmem.dsg_sdho_lst.size(); ++im_x) 
            }//for (int im_p = 0; im_p < ds_rdpsl_tnode.getChildCount(); ++im_p)
        }//for (int im_i = 0; im_i < dsg_wspconf.dsg_rdptrgts_tnode.getChildCount(); ++im_i)
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
        // Adding is always allowed for this scheme type, whatever node is given.
        return true;
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode) {
        // Removal is likewise always allowed here; verifyDelete is where a hook that is still in
        // use gets refused.
        return true;
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    public Object clone() {
        //ne pravimo dublu strukturu ubacuemo sve direktno u elem
        SchRDPhook ds_cloned = null;
        try {
            // The copy is made through super.clone, and the cast holds because the runtime class
            // is SchRDPhook.
            ds_cloned = (SchRDPhook) super.clone();
        } catch (CloneNotSupportedException x) {
            // The fallback builds a default instance with the one-argument constructor, which
            // creates and appends a new empty element of its own.
            ds_cloned = new SchRDPhook(dsg_wspconf);
            ds_cloned.onDefault();
        }
        return ds_cloned;
    }

}
