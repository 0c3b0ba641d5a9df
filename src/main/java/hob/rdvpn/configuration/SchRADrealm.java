package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchRADrealm extends Scheme implements Cloneable
{

    public Element dsg_radius_grp_elem;

    public boolean bog_enable_mschapv2;
    public String strg_charset;
    public int img_timeout;
    public int img_retry_after_error;
    public String strg_comment;

    public SchRADrealm(DlgWspConf ds_wspconf)
    {
        this(ds_wspconf, null);
    }

    public SchRADrealm(DlgWspConf ds_wspconf, Element ds_radius_grp_elem)
    {
        type = 38;
        dsg_wspconf = ds_wspconf;
        dsg_radius_grp_elem = ds_radius_grp_elem;
        onDefault();
        if (dsg_radius_grp_elem == null)
        {
            Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
            dsg_radius_grp_elem = ds_doc.createElement("radius-group");
            dsg_wspconf.sslConfElem.appendChild(dsg_radius_grp_elem);
        }
        else
        {
            m_parse_radius_grp();
        }
    }

    private void m_parse_radius_grp()
    {
        NodeList ds_children = dsg_radius_grp_elem.getChildNodes();
        for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
        {
            Node ds_node = ds_children.item(im_i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE)
            {
                String str_elem_name = ((Element)ds_node).getNodeName();
                if (str_elem_name.equals("name"))
                {
                    name = XmlHlp.getTextValue((Element)ds_node);
                }
                else if (str_elem_name.equals("option"))
                {
                    String str_opt = XmlHlp.getTextValue((Element)ds_node);
                    bog_enable_mschapv2 = "MS-CHAP-V2".equalsIgnoreCase(str_opt);
                }
                else if (str_elem_name.equals("charset"))
                {
                    strg_charset = XmlHlp.getTextValue((Element)ds_node);
                }
                else if (str_elem_name.equals("timeout"))
                {
                    img_timeout = XmlHlp.getIntValue(ds_node, 30);
                }
                else if (str_elem_name.equals("retry-after-error"))
                {
                    img_retry_after_error = XmlHlp.getIntValue(ds_node, 120);
                }
                else if (str_elem_name.equals("comment"))
                {
                    strg_comment = XmlHlp.getTextValue((Element)ds_node);
                }
            }
        }
    }

    public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode)
    {
        XmlHlp.processElem("name", name, dsg_radius_grp_elem);
        XmlHlp.processElem(bog_enable_mschapv2, "option", "MS-CHAP-V2", dsg_radius_grp_elem);
        XmlHlp.processElem("charset", strg_charset, dsg_radius_grp_elem);
        XmlHlp.processElem("timeout", img_timeout, dsg_radius_grp_elem);
        XmlHlp.processElem("retry-after-error", img_retry_after_error, dsg_radius_grp_elem);
        XmlHlp.processElem("comment", strg_comment, dsg_radius_grp_elem);
    }

    public void onDefault()
    {
        bog_enable_mschapv2 = false;
        strg_charset = W.I_D_CHARSET;
        img_timeout = 30;
        img_retry_after_error = 120;
        strg_comment = "";
    }

    public void removeNode()
    {
        XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem, dsg_radius_grp_elem);
    }

    public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode)
    {
        // Check for unreferenced schemes will be done only if the unreferenced scheme
        // warning flag is true.
        if (dsg_wspconf.bShowUnrefWarning)
        {
            // Look for a Radius domain that references this radius group
            boolean bo_rad_domain_sch_unreferenced = true;
            for (int im_x = 0; im_x < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); im_x++)
            {
                DomainData ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(im_x);
                if ("Radius".equals(ds_domdata.colContent1))
                {
                    if (name.equals(ds_domdata.colContent2))
                    {
                        bo_rad_domain_sch_unreferenced = false;
                        break;
                    }
                }
            }
            if (bo_rad_domain_sch_unreferenced)
            {
                Object[] options = { dsg_wspconf.getResString("\b"), dsg_wspconf.getResString("\u000e"), dsg_wspconf.getResString("\t") };
                int res = JOptionPane.showOptionDialog(dsg_wspconf,
                CHM.msgFormat(dsg_wspconf.getResString(":"), new Object[] { name }),
                dsg_wspconf.getTitle(), JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (res == JOptionPane.CANCEL_OPTION)
                {
                    return false;
                }
                else if (res == JOptionPane.NO_OPTION)
                {
                    dsg_wspconf.bShowUnrefWarning = false;
                    return true;
                }
            }
            return true;
        }
        return true;
    }

    public boolean verifyDelete(DefaultMutableTreeNode ds_sel_node)
    {
        if (ds_sel_node.getChildCount() > 0)
        {
            int ans = JOptionPane.showConfirmDialog(
            dsg_wspconf, 
            CHM.msgFormat(dsg_wspconf.getResString("\u00f5"), new Object[] { name }),
            dsg_wspconf.getTitle(), JOptionPane.YES_NO_OPTION);
            if (ans != JOptionPane.YES_OPTION)
            {
                return false;
            }
        }

        // Before deleting this radius server group make sure that this is not being used
        // by any authentication domain scheme
        for (int im_x = 0; im_x < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); im_x++)
        {
            DomainData ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(im_x);
            if ("Radius".equals(ds_domdata.colContent1))
            {
                if (name.equals(ds_domdata.colContent2))
                {
                    JOptionPane.showMessageDialog(dsg_wspconf,
                    CHM.msgFormat(dsg_wspconf.getResString("\u00f4"),
                    new Object[] { name, dsg_wspconf.getResString("\u0222"), dsg_wspconf.getResString("\u0222"), dsg_wspconf.getResString("\u0222") }),
                    dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }

    public void m_update_other_schemes_with_thisschname()
    {
        String str_oldname = strg_lastsavedname;
        String str_newname = name;

        for (int im_x = 0; im_x < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); im_x++)
        {
            DomainData ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(im_x);
            if ("Radius".equals(ds_domdata.colContent1))
            {
                // Update the contents of the domain scheme
                if (str_oldname.equals(ds_domdata.colContent2))
                {
                    ds_domdata.colContent2 = str_newname;
                    dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.setElementAt(ds_domdata, im_x);
                }

                String str_tmp_rdnbase = "";
                if (ds_domdata.strc_rdnbase.length() > "dc=".length())
                {
                    str_tmp_rdnbase = ds_domdata.strc_rdnbase.substring("dc=".length());
                }
                if (str_tmp_rdnbase.length() > 0)
                {
                    if (str_oldname.equals(str_tmp_rdnbase))
                    {
                        ds_domdata.strc_rdnbase = "dc=" + str_newname;
                        dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.setElementAt(ds_domdata, im_x); 
                    }
                }
            }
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
        SchRADrealm cloned;
        try
        {
            cloned = (SchRADrealm)super.clone();
        }
        catch(CloneNotSupportedException e) 
        {
            cloned = new SchRADrealm(dsg_wspconf);
            cloned.onDefault();
        }
        return (Object)cloned;
    }

}
