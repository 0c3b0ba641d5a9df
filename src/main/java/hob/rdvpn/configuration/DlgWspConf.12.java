package hob.rdvpn.configuration;
import hob.rdvpn.configuration.extreme.roles.member;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class DlgWspConf extends JFrame
                    implements ActionListener, 
                               KeyListener, 
                               MouseListener, 
                               WindowListener,
                               TreeSelectionListener,
                               TreeWillExpandListener
{
    public JPanel mainPnl;
    private WSPCardLayout mainPnlCardLayout;

    public JTree tree;

    public DefaultMutableTreeNode dsg_wspservers_settings_tnode;
    public DefaultMutableTreeNode dsg_roles_tnode;
    public DefaultMutableTreeNode dsg_outconns_tnode;
    public DefaultMutableTreeNode dsg_icatrgts_tnode;
    public DefaultMutableTreeNode dsg_compchklst_tnode;
    public DefaultMutableTreeNode dsg_trgtfilters_tnode;

    public DefaultMutableTreeNode dsg_ext_iws_tnode = null;
    public DefaultMutableTreeNode dsg_ext_pppt_tnode;
    public DefaultMutableTreeNode dsg_ext_sstp_tnode;
    public DefaultMutableTreeNode dsg_ext_dynnats_tnode;
    public DefaultMutableTreeNode dsg_ext_tcptuners_tnode;
    public DefaultMutableTreeNode dsg_ext_tcptuners2_tnode;
    public DefaultMutableTreeNode dsg_ext_rdphooks_tnode;
    public DefaultMutableTreeNode dsg_ext_l2tpgws_tnode;
    public DefaultMutableTreeNode dsg_ext_dod_tnode = null;
    public DefaultMutableTreeNode dsg_vs_servicelst_tnode;
    public DefaultMutableTreeNode dsg_ldap_domains_tnode;
    public DefaultMutableTreeNode dsg_ldap_types_tnode;
    public DefaultMutableTreeNode dsg_ker_domains_tnode;
    public DefaultMutableTreeNode dsg_rad_domains_tnode;

    protected SchConn_gw dsg_cluster_schconn_gw = null;
    public SchLDAPrealmMem dsg_defint_ldaprealm_mem_sch = null;

    public ArrayList<String> m_get_srvlsts_schemenames(int im_usage)
    {
        String str_srvlst;
        ArrayList<String> ds_ret;
        ds_ret = new ArrayList<>();
        switch (im_usage)
        {
            case 1:
            case 2:
                // server lists that are ICA targets are left out for these usages
                ds_ret = Helper.getChildNames_GrandParent(dsg_outconns_tnode);
                for (int im_i = ds_ret.size()-1; im_i >= 0; im_i--)
                {
                    str_srvlst = ds_ret.get(im_i);
                    if (m_is_srvlst_an_icatrgt(str_srvlst))
                    {
                        ds_ret.remove(im_i);
                    }// if (m_is_srvlst_an_icatrgt(str_srvlst))
                }// for (int im_i = ds_ret.size()-1; im_i >= 0; im_i--)
                break;
            default:
                ds_ret = Helper.getChildNames_GrandParent(dsg_outconns_tnode);
        }// switch (im_usage)
        return ds_ret;
    }// public ArrayList<String> m_get_srvlsts_schemenames(int im_usage)

    public boolean m_is_srvlst_an_icatrgt(String str_srvlst_name)
    {
        Scheme ds_sch;
        for (int im_y=0; im_y<dsg_icatrgts_tnode.getChildCount(); im_y++)
        {
            ds_sch = (Scheme) ((DefaultMutableTreeNode)dsg_icatrgts_tnode.getChildAt(im_y)).getUserObject();
            if (ds_sch.name.equals(str_srvlst_name) == true)
            {
                return true;
            }// if (ds_sch.name.equals(str_srvlst_name) == true)
        }// for (int im_y=0; im_y<dsg_icatrgts_tnode.getChildCount(); im_y++)
        return false;
    }// public boolean m_is_srvlst_an_icatrgt(String str_srvlst_name)

    public String[] getTrgtFilterSchemeNames()
    {
        return Helper.getChildNames(dsg_trgtfilters_tnode);
    }// public String[] getTrgtFilterSchemeNames()

    public String[] m_get_dynnat_schnames()
    {
        return Helper.getChildNames(dsg_ext_dynnats_tnode);
    }// public String[] m_get_dynnat_schnames()

    public String[] m_get_tcptuner_schnames()
    {
        return Helper.getChildNames(dsg_ext_tcptuners_tnode);
    }// public String[] m_get_tcptuner_schnames()

    public String[] m_get_tcptuner2_schnames()
    {
        return Helper.getChildNames(dsg_ext_tcptuners2_tnode);
    }// public String[] m_get_tcptuner2_schnames()

    public String[] m_get_rdphook_schnames()
    {
        return Helper.getChildNames(dsg_ext_rdphooks_tnode);
    }// public String[] m_get_rdphook_schnames()

    public String[] m_get_l2tpgw_schnames()
    {
        return Helper.getChildNames(dsg_ext_l2tpgws_tnode);
    }// public String[] m_get_l2tpgw_schnames()

    public String m_get_iws_hobext_srvlst_name()
    {
        SchIWS ds_sch_iws;
        if (dsg_ext_iws_tnode != null)
        {
            ds_sch_iws = (SchIWS) dsg_ext_iws_tnode.getUserObject();
            return ds_sch_iws.m_get_srvlst_name();
        }// if (dsg_ext_iws_tnode != null)
        return null;
    }// public String m_get_iws_hobext_srvlst_name()

    public String[] m_get_virus_scanning_service_names()
    {
        return Helper.getChildNames(dsg_vs_servicelst_tnode);
    }// public String[] m_get_virus_scanning_service_names()

    public Vector<String> m_get_internal_ldap_domains_name()
    {
        Vector<String> ds_vec;
        SchLDAPrealm ds_ldapreal_sch;
        ds_vec = new Vector<String>();
        Enumeration<?> ds_enum = dsg_ldap_domains_tnode.children();
        while (ds_enum.hasMoreElements())
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) ds_enum.nextElement();
            ds_ldapreal_sch = (SchLDAPrealm) child.getUserObject();
            if (ds_ldapreal_sch.bog_internal_ldap)
            {
                ds_vec.addElement(ds_ldapreal_sch.toString());
            }// if (ds_ldapreal_sch.bog_internal_ldap)
        }// while (ds_enum.hasMoreElements())
        return ds_vec;
    }// public Vector<String> m_get_internal_ldap_domains_name()

    public Vector<String> m_get_external_ldap_domains_name()
    {
        Vector<String> ds_vec;
        SchLDAPrealm ds_ldapreal_sch;
        ds_vec = new Vector<String>();
        Enumeration<?> ds_enum = dsg_ldap_domains_tnode.children();
        while (ds_enum.hasMoreElements())
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) ds_enum.nextElement();
            ds_ldapreal_sch = (SchLDAPrealm) child.getUserObject();
            if (!ds_ldapreal_sch.bog_internal_ldap)
            {
                ds_vec.addElement(ds_ldapreal_sch.toString());
            }// if (!ds_ldapreal_sch.bog_internal_ldap)
        }// while (ds_enum.hasMoreElements())
        return ds_vec;
    }// public Vector<String> m_get_external_ldap_domains_name()

    public String[] m_get_ldap_domains_name()
    {
        return Helper.getChildNames(dsg_ldap_domains_tnode);
    }// public String[] m_get_ldap_domains_name()

    public String[] m_get_ldap_types_name()
    {
        return Helper.getChildNames(dsg_ldap_types_tnode);
    }// public String[] m_get_ldap_types_name()

    public String[] m_get_ker_domains_name()
    {
        return Helper.getChildNames(dsg_ker_domains_tnode);
    }// public String[] m_get_ker_domains_name()

    public String[] m_get_rad_domains_name()
    {
        return Helper.getChildNames(dsg_rad_domains_tnode);
    }// public String[] m_get_rad_domains_name()

    public String[] m_get_compchk_names()
    {
        return Helper.getChildNames(dsg_compchklst_tnode);
    }// public String[] m_get_compchk_names()

    public DefaultMutableTreeNode getSelNode()
    {
        DefaultMutableTreeNode ds_node;
        TreePath dsl_path;
        dsl_path = tree.getSelectionPath();
        if (dsl_path == null)
        {
            return null;
        }// if (dsl_path == null)
        ds_node = (DefaultMutableTreeNode) dsl_path.getLastPathComponent();
        return ds_node;
    }// public DefaultMutableTreeNode getSelNode()

    public int getSelType()
    {
        try
        {
            return ((Scheme)getSelNode().getUserObject()).type;
        }
        catch (Exception e)
        {
            return -1;
        }
    }// public int getSelType()

    public boolean m_is_pppt_ext()
    {
        Scheme ds_sch;
        SchExtensions ds_sch_ext;
        try
        {
            ds_sch = (Scheme)getSelNode().getUserObject();
            if (ds_sch.type != 23)
            {
                return false;
            }// if (ds_sch.type != 23)
            ds_sch_ext = (SchExtensions) ds_sch;
            if (ds_sch_ext.img_function == 10)
            {
                return true;
            }
            else if (ds_sch_ext.img_function == 9)
            {
                if (!ds_sch_ext.bog_sstp_ext)
                {
                    return true;
                }// if (!ds_sch_ext.bog_sstp_ext)
                return false;
            }
            return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }// public boolean m_is_pppt_ext()

    public boolean m_is_sstp_ext()
    {
        Scheme ds_sch;
        SchExtensions ds_sch_ext;
        try
        {
            ds_sch = (Scheme)getSelNode().getUserObject();
            if (ds_sch.type != 23)
            {
                return false;
            }// if (ds_sch.type != 23)
            ds_sch_ext = (SchExtensions) ds_sch;
            if (ds_sch_ext.img_function == 11)
            {
                return true;
            }
            else if (ds_sch_ext.img_function == 9)
            {
                if (ds_sch_ext.bog_sstp_ext)
                {
                    return true;
                }// if (ds_sch_ext.bog_sstp_ext)
                return false;
            }
            return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }// public boolean m_is_sstp_ext()

    public DefaultMutableTreeNode m_get_tnode_child(DefaultMutableTreeNode ds_parent_tnode, String str_child_name)
    {
        Scheme ds_sch;
        DefaultMutableTreeNode ds_child_tnode;
        if ((ds_parent_tnode != null)
            && (str_child_name != null))
        {
            for (int im_k=0; im_k<ds_parent_tnode.getChildCount(); im_k++)
            {
                ds_child_tnode = (DefaultMutableTreeNode) ds_parent_tnode.getChildAt(im_k);
                ds_sch = (Scheme) ds_child_tnode.getUserObject();
                if (ds_sch.name.equals(str_child_name))
                {
                    return ds_child_tnode;
                }// if (ds_sch.name.equals(str_child_name))
            }// for (int im_k=0; im_k<ds_parent_tnode.getChildCount(); im_k++)
            return null;
        }// if ((ds_parent_tnode != null)
        return null;
    }// m_get_tnode_child(DefaultMutableTreeNode ds_parent_tnode, String str_child_name)

    public boolean m_does_member_pertain_to_ldapdom(member ds_member, DefaultMutableTreeNode ds_ldapdom_tnode)
    {
        SchLDAPrealm ds_ldaprealm_sch;
        SchLDAPrealmMem ds_ldaprealm_mem_sch;
        String str_bdn, str_mdn;
        DefaultMutableTreeNode ds_ldapdommem_tnode;

        ds_ldaprealm_sch = (SchLDAPrealm) ds_ldapdom_tnode.getUserObject(); 
        if (ds_ldaprealm_sch.bog_internal_ldap)
        {
            if (dsg_defint_ldaprealm_mem_sch != null)
            {
                str_bdn = dsg_defint_ldaprealm_mem_sch.strg_base_dn.toLowerCase();
                str_mdn = ds_member.getDN().toLowerCase();
                if ((str_bdn.length() > 0)
                    && (str_mdn.endsWith(str_bdn)))
                {
                    return true;
                }// if ((str_bdn.length() > 0)
            }// if (dsg_defint_ldaprealm_mem_sch != null)
        }
        else
        {
            for (int im_x=0; im_x<ds_ldapdom_tnode.getChildCount(); im_x++)
            {
                ds_ldapdommem_tnode = (DefaultMutableTreeNode) ds_ldapdom_tnode.getChildAt(im_x);
                ds_ldaprealm_mem_sch = (SchLDAPrealmMem) ds_ldapdommem_tnode.getUserObject();
                str_bdn = ds_ldaprealm_mem_sch.strg_base_dn.toLowerCase();
                str_mdn = ds_member.getDN().toLowerCase();
                if ((str_bdn.length() > 0)
                    && (str_mdn.endsWith(str_bdn)))
                {
                    return true;
                }// if ((str_bdn.length() > 0)
            }// for (int im_x=0; im_x<ds_ldapdom_tnode.getChildCount(); im_x++)
        }// if (ds_ldaprealm_sch.bog_internal_ldap)
        return false;
    }// public boolean m_does_member_pertain_to_ldapdom(member ds_member, DefaultMutableTreeNode ds_ldapdom_tnode)

    protected void moveNodeDataToPage(DefaultMutableTreeNode node)
    {
        mainPnlCardLayout.show(mainPnl, node);
        PaListener pa = mainPnlCardLayout.getVisibleComp();
        pa.setData(node);
        pa.onCarry(true);
        pa.onGreyComps();
    }// protected void moveNodeDataToPage(DefaultMutableTreeNode node)

    private void disposeWSPgui()
    {
        dispose();
    }// private void disposeWSPgui()

    public boolean m_is_srvlst_enabled(String str_srvlst)
    {
        return m_is_srvlst_enabled(str_srvlst, false);
    }// public boolean m_is_srvlst_enabled(String str_srvlst)

    public boolean m_is_srvlst_enabled(String str_srvlst, boolean bo_role_only)
    {
        int im_j;
        DefaultMutableTreeNode ds_role_tnode;
        SchRole ds_sch_role;

        if ((str_srvlst == null)
            || (str_srvlst.isEmpty() == true))
        {
            return false;
        }// if ((str_srvlst == null)
        if (SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.contains(str_srvlst))
        {
            return true;
        }// if (SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.contains(str_srvlst))
        if ((bo_role_only == false)
            && (dsg_wspservers_settings_tnode.getChildCount() > 1)
            && (SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.contains(str_srvlst)))
        {
            return true;
        }// if (SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.contains(str_srvlst))
        for (im_j=0; im_j<dsg_roles_tnode.getChildCount(); im_j++)
        {
            ds_role_tnode = (DefaultMutableTreeNode) dsg_roles_tnode.getChildAt(im_j);
            ds_sch_role = (SchRole) ds_role_tnode.getUserObject();
            if (ds_sch_role.dsg_role.server_lists.contains(str_srvlst))
            {
                return true;
            }// if (ds_sch_role.dsg_role.server_lists.contains(str_srvlst))
        }// for (im_j=0; im_j<dsg_roles_tnode.getChildCount(); im_j++)
        return false;
    }// public boolean m_is_srvlst_enabled(String str_srvlst, boolean bo_role_only)

    public boolean m_is_any_pppt_rpi_enabled()
    {
        DefaultMutableTreeNode ds_pppt_tnode;
        SchExtensions ds_sch_pppt;
        for (int im_i=0; im_i<dsg_ext_pppt_tnode.getChildCount(); im_i++)
        {
            ds_pppt_tnode = (DefaultMutableTreeNode)dsg_ext_pppt_tnode.getChildAt(im_i);
            ds_sch_pppt = (SchExtensions) ds_pppt_tnode.getUserObject();
            if (ds_sch_pppt.img_function == 10)
            {
                if (m_is_srvlst_enabled(ds_sch_pppt.m_get_srvlst_name()))
                {
                    return true;
                }// if (m_is_srvlst_enabled(ds_sch_pppt.m_get_srvlst_name()))
            }// if (ds_sch_pppt.img_function == 10)
        }// for (int im_i=0; im_i<dsg_ext_pppt_tnode.getChildCount(); im_i++)
        return false;
    }// public boolean m_is_any_pppt_rpi_enabled()

    public boolean m_is_any_sstp_rpi_enabled()
    {
        DefaultMutableTreeNode ds_sstp_tnode;
        SchExtensions ds_sch_sstp;
        for (int im_i=0; im_i<dsg_ext_sstp_tnode.getChildCount(); im_i++)
        {
            ds_sstp_tnode = (DefaultMutableTreeNode)dsg_ext_sstp_tnode.getChildAt(im_i);
            ds_sch_sstp = (SchExtensions) ds_sstp_tnode.getUserObject();
            if (ds_sch_sstp.img_function == 11)
            {
                if (m_is_srvlst_enabled(ds_sch_sstp.m_get_srvlst_name()))
                {
                    return true;
                }// if (m_is_srvlst_enabled(ds_sch_sstp.m_get_srvlst_name()))
            }// if (ds_sch_sstp.img_function == 11)
        }// for (int im_i=0; im_i<dsg_ext_sstp_tnode.getChildCount(); im_i++)
        return false;
    }// public boolean m_is_any_sstp_rpi_enabled()

    public boolean m_is_any_ssl_identifier_on()
    {
        DefaultMutableTreeNode ds_trgt_tnode;
        DefaultMutableTreeNode ds_srvlst_tnode;
        DefaultMutableTreeNode ds_srvlstmem_tnode;
        SchIWS ds_sch_iws;
        SchSrvLst ds_srvlst_sch;
        SchSrvLstMem ds_srvlstmem_sch;
        SchExtensions ds_sch_dod;
        String str_srvlst_name;

        for (int x=0; x<dsg_outconns_tnode.getChildCount(); x++)
        {
            ds_trgt_tnode = (DefaultMutableTreeNode) dsg_outconns_tnode.getChildAt(x);
            for (int i=0; i<ds_trgt_tnode.getChildCount(); i++)
            {
                ds_srvlst_tnode = (DefaultMutableTreeNode) ds_trgt_tnode.getChildAt(i);
                ds_srvlst_sch = (SchSrvLst) ds_srvlst_tnode.getUserObject();
                str_srvlst_name = ds_srvlst_sch.name;
                for (int k=0; k<ds_srvlst_tnode.getChildCount(); k++)
                {
                    ds_srvlstmem_tnode = (DefaultMutableTreeNode) ds_srvlst_tnode.getChildAt(k);
                    ds_srvlstmem_sch = (SchSrvLstMem) ds_srvlstmem_tnode.getUserObject();
                    if (ds_srvlstmem_sch.bog_usessl_identifier)
                    {
                        if (m_is_srvlst_enabled(str_srvlst_name))
                        {
                            return true;
                        }// if (m_is_srvlst_enabled(str_srvlst_name))
                    }// if (ds_srvlstmem_sch.bog_usessl_identifier)
                }// for (int k=0; k<ds_srvlst_tnode.getChildCount(); k++)
            }// for (int i=0; i<ds_trgt_tnode.getChildCount(); i++)
        }// for (int x=0; x<dsg_outconns_tnode.getChildCount(); x++)
        if (dsg_ext_iws_tnode != null)
        {
            ds_sch_iws = (SchIWS) dsg_ext_iws_tnode.getUserObject();
            if (ds_sch_iws.bog_usessl_identifier)
            {
                return true;
            }// if (ds_sch_iws.bog_usessl_identifier)
        }// if (dsg_ext_iws_tnode != null)
        if (dsg_ext_dod_tnode != null)
        {
            ds_sch_dod = (SchExtensions) dsg_ext_dod_tnode.getUserObject();
            if (ds_sch_dod.bog_usessl_identifier)
            {
                if (m_is_srvlst_enabled(ds_sch_dod.m_get_srvlst_name()))
                {
                    return true;
                }// if (m_is_srvlst_enabled(ds_sch_dod.m_get_srvlst_name()))
            }// if (ds_sch_dod.bog_usessl_identifier)
        }// if (dsg_ext_dod_tnode != null)
        return false;
    }// public boolean m_is_any_ssl_identifier_on()

    public static boolean m_are_client_ssl_defaults(String str_sslconffile, String str_sslcertfile, String str_sslpwfile)
    {
        if ((str_sslconffile == null)
            || (str_sslcertfile == null)
            || (str_sslpwfile == null))
        {
            return false;
        }// if ((str_sslconffile == null)
        if (("../sslsettings/hclient.cfg".equals(str_sslconffile))
            && ("../sslsettings/hclient.cdb".equals(str_sslcertfile))
            && ("../sslsettings/hclient.pwd".equals(str_sslpwfile)))
        {
            return true;
        }// if (("../sslsettings/hclient.cfg".equals(str_sslconffile))
        return false;
    }// public static boolean m_are_client_ssl_defaults(String str_sslconffile, String str_sslcertfile, String str_sslpwfile)

    public static boolean m_are_server_ssl_defaults(String str_sslconffile, String str_sslcertfile, String str_sslpwfile)
    {
        if ((str_sslconffile == null)
            || (str_sslcertfile == null)
            || (str_sslpwfile == null))
        {
            return false;
        }// if ((str_sslconffile == null)
        if (("../sslsettings/corporate/hserver.cfg".equals(str_sslconffile))
            && ("../sslsettings/corporate/hserver.cdb".equals(str_sslcertfile))
            && ("../sslsettings/corporate/hserver.pwd".equals(str_sslpwfile)))
        {
            return true;
        }// if (("../sslsettings/corporate/hserver.cfg".equals(str_sslconffile))
        return false;
    }// public static boolean m_are_server_ssl_defaults(String str_sslconffile, String str_sslcertfile, String str_sslpwfile)

    public void m_add_primary_conn_to_first_wspsrv()
    {
        DefaultMutableTreeNode ds_wspsrv_tnode, ds_priconn_tnode, ds_dominfo_lst_tnode;
        SchWSPServer ds_sch_wspsrv;
        if (dsg_wspservers_settings_tnode.getChildCount() == 2)
        {
            // we have a cluster so add the primary connection to the first WSPsrv
            ds_wspsrv_tnode = (DefaultMutableTreeNode) dsg_wspservers_settings_tnode.getChildAt(0);
            ds_priconn_tnode = new DefaultMutableTreeNode(this.dsg_cluster_schconn_gw);
            ((DefaultTreeModel)tree.getModel()).insertNodeInto(ds_priconn_tnode, ds_wspsrv_tnode,0);
            ds_dominfo_lst_tnode = new DefaultMutableTreeNode(new Scheme(this,44,getResString("\u0352")));
            ((DefaultTreeModel)tree.getModel()).insertNodeInto(ds_dominfo_lst_tnode, ds_priconn_tnode, ds_priconn_tnode.getChildCount());
            // set up all the info for the added node
            ds_sch_wspsrv = (SchWSPServer) ds_wspsrv_tnode.getUserObject();
            dsg_cluster_schconn_gw.m_load_wspsrv_conn_dominfo(ds_sch_wspsrv.strg_mem_idx, ds_dominfo_lst_tnode);
            this.tree.expandPath(new TreePath(ds_priconn_tnode.getPath()));
        }// if (dsg_wspservers_settings_tnode.getChildCount() == 2)
    }// m_add_primary_conn_to_first_wspsrv()

    protected int m_find_insertion_idx(String str_name, DefaultMutableTreeNode ds_tnode)
    {
        String str_child_name;
        Collator ds_collator;
        int im_lo, im_hi, im_mid;
        if ((str_name == null)
            || (ds_tnode == null))
        {
            return 0;
        }// if ((str_name == null)
        ds_collator = Collator.getInstance(Locale.getDefault());
        im_lo = 0;
        im_hi = ds_tnode.getChildCount() - 1;
        while(im_lo <= im_hi)
        {
            im_mid = im_lo + (im_hi - im_lo) / 2 ;
            str_child_name = ((Scheme)((DefaultMutableTreeNode)ds_tnode.getChildAt(im_mid)).getUserObject()).name;
            if (ds_collator.compare(str_name, str_child_name) < 0)
            {
                im_hi = im_mid - 1;
            }
            else if (ds_collator.compare(str_name, str_child_name) > 0)
            {
                im_lo = im_mid + 1;
            }
            else
            {
                return im_mid;
            }
            // make sure the 'im_lo' index is between the size of the tree or the minimum of zero
            if (im_hi < im_lo)
            {
                return im_lo;
            }// if (im_hi < im_lo)
        }// while(im_lo <= im_hi)
        return ds_tnode.getChildCount();
    }// m_find_insertion_idx(String str_name, DefaultMutableTreeNode ds_tnode)

    public String m_is_dynnat_used(String str_dynnat_name)
    {
        DefaultMutableTreeNode ds_pppt_tnode, ds_sstp_tnode;
        SchExtensions ds_sch_ext_pppt, ds_sch_ext_sstp;
        if (str_dynnat_name == null)
        {
            return null;
        }// if (str_dynnat_name == null)
        if (dsg_ext_pppt_tnode != null)
        {
            for (int im_j=0; im_j<dsg_ext_pppt_tnode.getChildCount(); im_j++)
            {
                ds_pppt_tnode = (DefaultMutableTreeNode) dsg_ext_pppt_tnode.getChildAt(im_j);
                ds_sch_ext_pppt = (SchExtensions) ds_pppt_tnode.getUserObject();
                for (String str_dyn_nat_sdho : ds_sch_ext_pppt.dsg_tunnel_sdho_lst)
                {
                    if (str_dynnat_name.equals(str_dyn_nat_sdho))
                    {
                        return ds_sch_ext_pppt.name;
                    }// if (str_dynnat_name.equals(str_dyn_nat_sdho))
                }// for (String str_dyn_nat_sdho: ds_sch_ext_pppt.dsg_tunnel_sdho_lst)
            }// for (int im_j=0; im_j<dsg_ext_pppt_tnode.getChildCount(); im_j++)
        }// if (dsg_ext_pppt_tnode != null)
        if (dsg_ext_sstp_tnode != null)
        {
            for (int im_j=0; im_j<dsg_ext_sstp_tnode.getChildCount(); im_j++)
            {
                ds_sstp_tnode = (DefaultMutableTreeNode) dsg_ext_sstp_tnode.getChildAt(im_j);
                ds_sch_ext_sstp = (SchExtensions) ds_sstp_tnode.getUserObject();
                for (String str_dyn_nat_sdho : ds_sch_ext_sstp.dsg_tunnel_sdho_lst)
                {
                    if (str_dynnat_name.equals(str_dyn_nat_sdho))
                    {
                        return ds_sch_ext_sstp.name;
                    }// if (str_dynnat_name.equals(str_dyn_nat_sdho))
                }// for (String str_dyn_nat_sdho: ds_sch_ext_sstp.dsg_tunnel_sdho_lst)
            }// for (int im_j=0; im_j<dsg_ext_sstp_tnode.getChildCount(); im_j++)
        }// if (dsg_ext_sstp_tnode != null)
        return null;
    }// public String m_is_dynnat_used(String str_dynnat_name)

    public String m_is_tcptuner_used(String str_tcptuner_name)
    {
        DefaultMutableTreeNode ds_pppt_tnode, ds_sstp_tnode;
        SchExtensions ds_sch_ext_pppt, ds_sch_ext_sstp;
        if (str_tcptuner_name == null)
        {
            return null;
        }// if (str_tcptuner_name == null)
        if (dsg_ext_pppt_tnode != null)
        {
            for (int im_j=0; im_j<dsg_ext_pppt_tnode.getChildCount(); im_j++)
            {
                ds_pppt_tnode = (DefaultMutableTreeNode) dsg_ext_pppt_tnode.getChildAt(im_j);
                ds_sch_ext_pppt = (SchExtensions) ds_pppt_tnode.getUserObject();
                for (String str_tcptuner_sdho : ds_sch_ext_pppt.dsg_tunnel_sdho_lst)
                {
                    if (str_tcptuner_name.equals(str_tcptuner_sdho))
                    {
                        return ds_sch_ext_pppt.name;
                    }// if (str_tcptuner_name.equals(str_tcptuner_sdho))
                }// for (String str_tcptuner_sdho: ds_sch_ext_pppt.dsg_tunnel_sdho_lst)
            }// for (int im_j=0; im_j<dsg_ext_pppt_tnode.getChildCount(); im_j++)
        }// if (dsg_ext_pppt_tnode != null)
        if (dsg_ext_sstp_tnode != null)
        {
            for (int im_j=0; im_j<dsg_ext_sstp_tnode.getChildCount(); im_j++)
            {
                ds_sstp_tnode = (DefaultMutableTreeNode) dsg_ext_sstp_tnode.getChildAt(im_j);
                ds_sch_ext_sstp = (SchExtensions) ds_sstp_tnode.getUserObject();
                for (String str_tcptuner_sdho : ds_sch_ext_sstp.dsg_tunnel_sdho_lst)
                {
                    if (str_tcptuner_name.equals(str_tcptuner_sdho))
                    {
                        return ds_sch_ext_sstp.name;
                    }// if (str_tcptuner_name.equals(str_tcptuner_sdho))
                }// for (String str_tcptuner_sdho: ds_sch_ext_sstp.dsg_tunnel_sdho_lst)
            }// for (int im_j=0; im_j<dsg_ext_sstp_tnode.getChildCount(); im_j++)
        }// if (dsg_ext_sstp_tnode != null)
        return null;
    }// public String m_is_tcptuner_used(String str_tcptuner_name)

}
