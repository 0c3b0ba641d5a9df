package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchKERrealm extends Scheme implements Cloneable {

    public Element dsg_ker_5_kdc_elem;
    public String strg_comment;
    public String strg_def_domain;
    public int img_clockskew;
    public int img_ticket_lifetime;
    public int img_renewable_lifetime;
    public boolean bog_allow_initial_ticket;

    public SchKERrealm(DlgWspConf ds_wspconf) {
        this(ds_wspconf, null);
    }

    public SchKERrealm(DlgWspConf ds_wspconf, Element ds_ker_5_kdc_elem) {
        type = 34;

        dsg_wspconf = ds_wspconf;
        dsg_ker_5_kdc_elem = ds_ker_5_kdc_elem;

        onDefault();

        if (dsg_ker_5_kdc_elem == null) {
            Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
            dsg_ker_5_kdc_elem= ds_doc.createElement("Kerberos-5-KDC");

            dsg_wspconf.sslConfElem.appendChild(dsg_ker_5_kdc_elem);

        } else
            m_parse_kerberos_5_kdc();
    }

    private void m_parse_kerberos_5_kdc() {
        NodeList ds_children = dsg_ker_5_kdc_elem.getChildNodes();

        for(int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);

            if(ds_node.getNodeType() == Node.ELEMENT_NODE) {
                String str_elem_name = ((Element)ds_node).getNodeName();
                if(str_elem_name.equals("name"))
                    name = XmlHlp.getTextValue((Element)ds_node);
                else if(str_elem_name.equals("comment"))
                    strg_comment = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("default-realm"))
                    strg_def_domain = XmlHlp.getTextValue((Element)ds_node);
                else if (str_elem_name.equals("clockskew"))
                    img_clockskew = XmlHlp.getIntValue(ds_node, 300);
                else if (str_elem_name.equals("ticket-lifetime"))
                    img_ticket_lifetime = XmlHlp.getIntValue(ds_node, 36000);
                else if (str_elem_name.equals("renewable-lifetime"))
                    img_renewable_lifetime = XmlHlp.getIntValue(ds_node, 36000);
                else if (str_elem_name.equals("allow-initial-ticket"))
                    bog_allow_initial_ticket = XmlHlp.getTextValue(ds_node).equals("YES");
            }
        }
    }

    @Override
    public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings,
                          final DefaultMutableTreeNode dsp_sch_tnode) {
        XmlHlp.processElem("name", name, dsg_ker_5_kdc_elem);
        XmlHlp.processElem("comment", strg_comment, dsg_ker_5_kdc_elem);
        XmlHlp.processElem("default-realm", strg_def_domain, dsg_ker_5_kdc_elem);
        XmlHlp.processElem("clockskew", img_clockskew, dsg_ker_5_kdc_elem);
        XmlHlp.processElem("ticket-lifetime", img_ticket_lifetime, dsg_ker_5_kdc_elem);
        XmlHlp.processElem("renewable-lifetime", img_renewable_lifetime, dsg_ker_5_kdc_elem);
        XmlHlp.processElem("allow-initial-ticket", bog_allow_initial_ticket, dsg_ker_5_kdc_elem);
    }

    @Override
    public void onDefault() {
        strg_comment = "";
        strg_def_domain = "";
        img_clockskew = 300;
        img_ticket_lifetime = 36000;
        img_renewable_lifetime = 36000;
        bog_allow_initial_ticket = true;
    }

    @Override
    public void removeNode() {
        XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem, dsg_ker_5_kdc_elem);
    }

    @Override
    public boolean validateScheme(final SchWSPServersSettings ds_sch_wss,
                                  final DefaultMutableTreeNode ds_tnode) {
        if (dsg_wspconf.bShowUnrefWarning) {
            boolean bo_ker_domain_sch_unreferenced = true;

            for(int im_x = 0; im_x < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); im_x++) {
                DomainData ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(im_x);
                if ("Kerberos".equals(ds_domdata.colContent1) && name.equals(ds_domdata.colContent2)) {
                    bo_ker_domain_sch_unreferenced = false;
                    break;
                }
            }

            if (bo_ker_domain_sch_unreferenced) {
                Object[] options = {dsg_wspconf.getResString("\b"),
                        dsg_wspconf.getResString("\u000e"),
                        dsg_wspconf.getResString("\t")};

                int res = JOptionPane.showOptionDialog(dsg_wspconf,
                        CHM.msgFormat(dsg_wspconf.getResString(":"), new Object[]{name}),
                        dsg_wspconf.getTitle(), JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.WARNING_MESSAGE, null, options, options[0]);

                if (res == JOptionPane.CANCEL_OPTION) return false;
                if (res == JOptionPane.NO_OPTION) dsg_wspconf.bShowUnrefWarning = false;
            }
        }
        return true;
    }

    @Override
    public boolean verifyDelete(final DefaultMutableTreeNode ds_sel_node) {
        if (ds_sel_node.getChildCount() > 0) {
            int ans = JOptionPane.showConfirmDialog(dsg_wspconf,
                    CHM.msgFormat(dsg_wspconf.getResString("\u00f5"), new Object[]{name}),
                    dsg_wspconf.getTitle(), JOptionPane.YES_NO_OPTION);
            if (ans != JOptionPane.YES_OPTION)
                return false;
        }

        for(int im_x = 0; im_x < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); im_x++) {
            DomainData ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(im_x);
            if ("Kerberos".equals(ds_domdata.colContent1) && name.equals(ds_domdata.colContent2)) {
                JOptionPane.showMessageDialog(dsg_wspconf, CHM.msgFormat(dsg_wspconf.getResString("\u00f4"),
                                new Object[]{name,
                                dsg_wspconf.getResString("\u0222"),
                                dsg_wspconf.getResString("\u0222"),
                                dsg_wspconf.getResString("\u0222")}),
                        dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void m_update_other_schemes_with_thisschname() {
        String str_oldname = strg_lastsavedname;
        String str_newname = name;

        for(int im_x = 0; im_x < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); im_x++) {
            DomainData ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(im_x);
            if ("Kerberos".equals(ds_domdata.colContent1)) {
                if (str_oldname.equals(ds_domdata.colContent2)) {
                    ds_domdata.colContent2 = str_newname;
                    dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.setElementAt(ds_domdata, im_x);
                }

                String str_tmp_rdnbase = "";
                if (ds_domdata.strc_rdnbase.length() > "dc=".length())
                    str_tmp_rdnbase = ds_domdata.strc_rdnbase.substring("dc=".length());

                if (str_tmp_rdnbase.length() > 0 && str_oldname.equals(str_tmp_rdnbase)) {
                    ds_domdata.strc_rdnbase = "dc="+str_newname;
                    dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.setElementAt(ds_domdata, im_x);
                }
            }
        }
    }

    @Override
    public boolean m_can_enable_add_btn(final DefaultMutableTreeNode ds_tnode) {
        return true;
    }

    @Override
    public boolean m_can_enable_rem_btn(final DefaultMutableTreeNode ds_tnode) {
        return true;
    }

    @Override
    public Object clone(){
        SchKERrealm cloned = null;

        try {
            cloned = (SchKERrealm)super.clone();
        } catch (CloneNotSupportedException e) {
            cloned =  new SchKERrealm(dsg_wspconf);
            cloned.onDefault();
        }
        return cloned;
    }

}
