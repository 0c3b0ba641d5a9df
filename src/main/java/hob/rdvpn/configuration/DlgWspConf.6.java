package hob.rdvpn.configuration;

import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DlgWspConf extends JFrame implements ActionListener, KeyListener, MouseListener, WindowListener, TreeSelectionListener, TreeWillExpandListener
{
    public static boolean bog_express = false;
    public static boolean bog_netaccess = false;
    public static boolean bog_green = false;
    /**
     * sub tree of the scheme tree
     */
    public JTree tree;
    /**
     * scheme tree nodes
     */
    public DefaultMutableTreeNode dsg_trgtfilters_tnode;

    public DefaultMutableTreeNode dsg_ext_iws_tnode = null;
    public DefaultMutableTreeNode dsg_ext_pppt_tnode;
    public DefaultMutableTreeNode dsg_ext_protplugins_tnode;
    public DefaultMutableTreeNode dsg_ext_dynnats_tnode;
    public DefaultMutableTreeNode dsg_ext_tcptuners_tnode;
    public DefaultMutableTreeNode dsg_ext_tcptuners2_tnode;
    public DefaultMutableTreeNode dsg_ext_rdphooks_tnode;
    public DefaultMutableTreeNode dsg_ext_l2tpgws_tnode;
    public DefaultMutableTreeNode dsg_vs_servicelst_tnode;

    public DefaultMutableTreeNode dsg_domains_tnode;

    public DefaultMutableTreeNode dsg_ldap_domains_tnode;
    public DefaultMutableTreeNode dsg_ldap_types_tnode;

    public DefaultMutableTreeNode dsg_ker_domains_tnode;

    public DefaultMutableTreeNode dsg_ugrp_domains_tnode;

    public DefaultMutableTreeNode dsg_rad_domains_tnode;
    /**
     * <b>reference</b> to the ssl configuration element of the xml scheme document
     */
    protected Element sslConfElem;


    /**
     * adds a new scheme of target type 'SchSrvLstMem' to the data tree. in the data tree the scheme is added to the
     * target list node. the XML scheme data, behind the added 'SchSrvLstMem' scheme, are added to the server list's
     * XML scheme element
     *
     * @param data
     *            the data to add as new scheme. if <code>null</code> a new default scheme is created and added to the
     *            data tree
     * @param ds_srvlst_tnode
     *            'SchSrvLst' node, to which to add the 'SchSrvLstMem' scheme
     * @return the new added node to the data tree. <code>null</code> if scheme cannot be added to <i>package type</i>
     */
    protected DefaultMutableTreeNode addSrvLstMemScheme(SchSrvLstMem data, DefaultMutableTreeNode ds_srvlst_tnode)
    {
        int im_trgt_type;
        String str_trgt_prefix;
        SchSrvLst schSrvLst;
        Element ds_srvlst_elem;
        int im_insert_idx;
        DefaultMutableTreeNode newSrvLstMemNode;

        if (ds_srvlst_tnode == null)
        {
            return null;
        }

        // Target type comes from the scheme stored on the parent of the server list node, so that
        // parent must hold a Scheme user object.
        im_trgt_type = ((Scheme) ((DefaultMutableTreeNode) ds_srvlst_tnode.getParent()).getUserObject()).type;

        // do not allow to add a server to a non allowed target type package
        if
        (
            bog_netaccess
            || (bog_green
                && im_trgt_type != 6
                && im_trgt_type != 13
                && im_trgt_type != 15
            )
            || (bog_express
                && (im_trgt_type == 6
                    || im_trgt_type == 9
                    || im_trgt_type == 10
                    || im_trgt_type == 14
                    || (im_trgt_type == 15
                        && data != null
                        && ("3270".equals(data.protocol) || "5250".equals(data.protocol))
                    )
                )
            )
        )
        {
            return null;
        }

        if(data == null)
        {
            // there is no data available, so create default data and add it to the <SchScheme> scheme document.
            str_trgt_prefix = "";
            schSrvLst = (SchSrvLst) ds_srvlst_tnode.getUserObject();
            ds_srvlst_elem = schSrvLst.dsg_srvlst_elem;
            // A target type without a case leaves data null, so the name assignment below throws a
            // NullPointerException. Every type that can reach this point needs a case.
            switch(im_trgt_type)
            {
                case 6:
                    str_trgt_prefix = "ICA-";
                    data = new SchSrvLstMem(this, ds_srvlst_elem, im_trgt_type);
                    break;
                case 7:
                    str_trgt_prefix = "RDP-";
                    data = new SchSrvLstMem(this, ds_srvlst_elem, im_trgt_type);
                    data.bog_rdp = true;
                    break;
                case 8:
                    str_trgt_prefix = "VNC-Bridge-";
                    // VNC-Bridge members are built from a template element rather than from
                    // defaults. Without a template the user is warned and nothing is added.
                    Element ds_srvlstmem_elem = m_get_vncbridge_tmplt_elem();

                    if (ds_srvlstmem_elem == null)
                    {
                        JOptionPane.showMessageDialog(this, "VNC-Bridge server cannot be added.\n" + "No default templates were found.", getResString("\u0010"), JOptionPane.WARNING_MESSAGE);
                        return null;
                    }
                    // The template may belong to another DOM document. It must be imported into
                    // the scheme document before appendChild, which would otherwise throw
                    // WRONG_DOCUMENT_ERR.
                    Document ds_doc = this.sslConfElem.getOwnerDocument();
                    ds_srvlstmem_elem = (Element) ds_doc.importNode(ds_srvlstmem_elem, true);
                    // Only this case appends the member element itself. The other cases pass just
                    // the server list element to the SchSrvLstMem constructor.
                    ds_srvlst_elem.appendChild(ds_srvlstmem_elem);
                    data = new SchSrvLstMem(this, ds_srvlst_elem, ds_srvlstmem_elem, im_trgt_type);
                    break;
                case 9:
                    str_trgt_prefix = "3270-";
                    data = new SchSrvLstMem(this, ds_srvlst_elem, im_trgt_type);
                    break;
                case 10:
                    str_trgt_prefix = "5250-";
                    data = new SchSrvLstMem(this, ds_srvlst_elem, im_trgt_type);
                    break;
                case 11:
                    str_trgt_prefix = "SSH-";
                    data = new SchSrvLstMem(this, ds_srvlst_elem, im_trgt_type);
                    break;
                case 12:
                    str_trgt_prefix = "Telnet-";
                    data = new SchSrvLstMem(this, ds_srvlst_elem, im_trgt_type);
                    break;
                case 13:
                    str_trgt_prefix = "DASH-";
                    data = new SchSrvLstMem(this, ds_srvlst_elem, im_trgt_type);
                    data.bog_dash = true;
                    break;
                case 14:
                    str_trgt_prefix = "WebTermRDP-";
                    data = new SchSrvLstMem(this, ds_srvlst_elem, im_trgt_type);
                    data.bog_webterm_rdp = true;
                    break;
                case 15:
                    str_trgt_prefix = "Other-";
                    data = new SchSrvLstMem(this, ds_srvlst_elem, im_trgt_type);
                    break;
            }

            // The default name is the type prefix plus a resource string, made unique by
            // formatName_GrandGrandParent. It is resolved from the grandparent of the server list
            // node.
            data.name = formatName_GrandGrandParent(str_trgt_prefix + getResString("\u0182"), (DefaultMutableTreeNode) ds_srvlst_tnode.getParent().getParent());
        }
        // Member nodes are created as leaves (allowsChildren false).
        newSrvLstMemNode = new DefaultMutableTreeNode(data, false);
        // Server list members are inserted at a position computed from their name. All other add
        // methods append at the end of the parent.
        im_insert_idx = m_find_insertion_idx(data.name, ds_srvlst_tnode);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(newSrvLstMemNode, ds_srvlst_tnode, im_insert_idx);

        return newSrvLstMemNode;
    }

    /**
     * Adds a virtual-server service node under dsg_vs_servicelst_tnode. A null argument creates a
     * default, named scheme first. The node allows children so server groups can go below it.
     */
    private DefaultMutableTreeNode m_add_vs_service_scheme(SchVSservice ds_data)
    {
        DefaultMutableTreeNode ds_new_vs_service_tnode;

        if (ds_data == null)
        {
            ds_data = new SchVSservice(this);
            ds_data.onDefault();
            ds_data.name = formatName(getResString("\u03c1"), dsg_vs_servicelst_tnode);
        }
        ds_new_vs_service_tnode = new DefaultMutableTreeNode(ds_data, true);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_vs_service_tnode, dsg_vs_servicelst_tnode, dsg_vs_servicelst_tnode.getChildCount());

        return ds_new_vs_service_tnode;
    }

    /**
     * Adds a server group below a service node. A default group is bound to the service's XML
     * element, so the parent node must hold a SchVSservice.
     */
    private DefaultMutableTreeNode m_add_vs_srvgrp_scheme(DefaultMutableTreeNode ds_vs_service_tnode, SchVSsrvgrp ds_data)
    {
        SchVSservice ds_sch_vs_service;
        DefaultMutableTreeNode ds_new_vs_srvgrp_tnode;

        if (ds_data == null)
        {
            ds_sch_vs_service = (SchVSservice) ds_vs_service_tnode.getUserObject();

            ds_data = new SchVSsrvgrp(this, ds_sch_vs_service.dsg_vs_service_elem);
            ds_data.onDefault();
            ds_data.name = formatName(getResString("\u03c2"), ds_vs_service_tnode);
        }
        ds_new_vs_srvgrp_tnode = new DefaultMutableTreeNode(ds_data, true);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_vs_srvgrp_tnode, ds_vs_service_tnode, ds_vs_service_tnode.getChildCount());

        return ds_new_vs_srvgrp_tnode;
    }

    /**
     * Adds a leaf server member below a group node. A default member is bound to the group's XML
     * element, so the parent node must hold a SchVSsrvgrp.
     */
    private DefaultMutableTreeNode m_add_vs_srvmem_scheme(DefaultMutableTreeNode ds_vs_srvgrp_tnode, SchVSsrvmem ds_data)
    {
        SchVSsrvgrp ds_sch_vs_srvgrp;
        DefaultMutableTreeNode ds_new_vs_srvmem_tnode;

        if (ds_data == null)
        {
            ds_sch_vs_srvgrp = (SchVSsrvgrp) ds_vs_srvgrp_tnode.getUserObject();

            ds_data = new SchVSsrvmem(this, ds_sch_vs_srvgrp.dsg_vs_srvgrp_elem);
            ds_data.onDefault();
            ds_data.name = formatName(getResString("\u03c3"), ds_vs_srvgrp_tnode);
        }
        ds_new_vs_srvmem_tnode = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_vs_srvmem_tnode, ds_vs_srvgrp_tnode, ds_vs_srvgrp_tnode.getChildCount());

        return ds_new_vs_srvmem_tnode;
    }

    /**
     * Domains are not a list: the scheme replaces the user object of the fixed domains node, and
     * no node is inserted.
     */
    private void m_add_domains_scheme(SchDomains ds_data)
    {
        if (ds_data == null)
        {
            ds_data = new SchDomains(this);
            ds_data.onDefault();
        }
        dsg_domains_tnode.setUserObject(ds_data);
    }

    /**
     * Adds an LDAP domain node that allows children for its members. Default names are made unique
     * among the children of dsg_ldap_domains_tnode.
     */
    private DefaultMutableTreeNode m_add_ldap_domain_scheme(SchLDAPrealm ds_data)
    {
        DefaultMutableTreeNode ds_new_ldapdomain_tnode;

        if (ds_data == null)
        {
            ds_data = new SchLDAPrealm(this);
            ds_data.onDefault();
            ds_data.name = formatName(getResString("\u03e1"), dsg_ldap_domains_tnode);
        }
        ds_new_ldapdomain_tnode = new DefaultMutableTreeNode(ds_data, true);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_ldapdomain_tnode, dsg_ldap_domains_tnode, dsg_ldap_domains_tnode.getChildCount());

        return ds_new_ldapdomain_tnode;
    }

    /**
     * Adds a leaf LDAP member below a domain node, bound to the domain's LDAP service element. The
     * name is made unique via the domain node's parent.
     */
    private DefaultMutableTreeNode m_add_ldap_domain_mem_scheme(DefaultMutableTreeNode ds_ldapdomain_mem_parent_node, SchLDAPrealmMem ds_data)
    {
        SchLDAPrealm ds_sch_ldapdomain;
        DefaultMutableTreeNode ds_new_ldapdomain_mem_tnode;

        if (ds_data == null)
        {
            ds_sch_ldapdomain = (SchLDAPrealm) ds_ldapdomain_mem_parent_node.getUserObject();

            ds_data = new SchLDAPrealmMem(this, ds_sch_ldapdomain.dsg_ldap_service_elem);
            ds_data.onDefault();
            ds_data.name = formatName_GrandParent(getResString("\u03e2"), (DefaultMutableTreeNode) ds_ldapdomain_mem_parent_node.getParent());
        }
        ds_new_ldapdomain_mem_tnode = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_ldapdomain_mem_tnode, ds_ldapdomain_mem_parent_node, ds_ldapdomain_mem_parent_node.getChildCount());

        return ds_new_ldapdomain_mem_tnode;
    }

    /**
     * LDAP type nodes are leaves appended under dsg_ldap_types_tnode.
     */
    private DefaultMutableTreeNode m_add_ldap_type_scheme(SchLDAPtype ds_data)
    {
        DefaultMutableTreeNode ds_new_ldap_template_node;

        if (ds_data == null)
        {
            ds_data = new SchLDAPtype(this);
            ds_data.onDefault();
            ds_data.name = formatName(getResString("\u022f"), dsg_ldap_types_tnode);
        }
        ds_new_ldap_template_node = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_ldap_template_node, dsg_ldap_types_tnode, dsg_ldap_types_tnode.getChildCount());

        return ds_new_ldap_template_node;
    }

    /**
     * Adds a Kerberos domain node that allows children for its KDC members.
     */
    private DefaultMutableTreeNode m_add_ker_domain_scheme(SchKERrealm ds_data)
    {
        DefaultMutableTreeNode ds_new_kerdomain_node;

        if (ds_data == null)
        {
            ds_data = new SchKERrealm(this);
            ds_data.onDefault();
            ds_data.name = formatName(getResString("\u03e3"), dsg_ker_domains_tnode);
        }
        ds_new_kerdomain_node = new DefaultMutableTreeNode(ds_data, true);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_kerdomain_node, dsg_ker_domains_tnode, dsg_ker_domains_tnode.getChildCount());

        return ds_new_kerdomain_node;
    }

    /**
     * Default Kerberos members are bound to the domain's KDC element, so the parent node must hold
     * a SchKERrealm.
     */
    private DefaultMutableTreeNode m_add_ker_domain_mem_scheme(DefaultMutableTreeNode ds_kerdomain_mem_parent_node, SchKERrealmMem ds_data)
    {
        SchKERrealm ds_sch_kerdomain;
        DefaultMutableTreeNode ds_new_kerdomain_mem_node;

        if (ds_data == null)
        {
            ds_sch_kerdomain = (SchKERrealm) ds_kerdomain_mem_parent_node.getUserObject();

            ds_data = new SchKERrealmMem(this, ds_sch_kerdomain.dsg_ker_5_kdc_elem);
            ds_data.onDefault();
            ds_data.name = formatName_GrandParent(getResString("\u03e4"), (DefaultMutableTreeNode) ds_kerdomain_mem_parent_node.getParent());
        }
        ds_new_kerdomain_mem_node = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_kerdomain_mem_node, ds_kerdomain_mem_parent_node, ds_kerdomain_mem_parent_node.getChildCount());

        return ds_new_kerdomain_mem_node;
    }

    /**
     * Like the domains scheme, this replaces the user object of a fixed node. Unlike the others, a
     * new default is not passed through onDefault().
     */
    private void m_add_usergrp_domain_scheme(SchUGRPrealm ds_data)
    {
        if (ds_data == null)
        {
            ds_data = new SchUGRPrealm(this);
        }
        dsg_ugrp_domains_tnode.setUserObject(ds_data);
    }

    /**
     * Adds a RADIUS domain node that allows children for its group members.
     */
    private DefaultMutableTreeNode m_add_rad_domain_scheme(SchRADrealm ds_data)
    {
        DefaultMutableTreeNode ds_new_raddomain_tnode;

        if (ds_data == null)
        {
            ds_data = new SchRADrealm(this);
            ds_data.onDefault();
            ds_data.name = formatName(getResString("\u0129"), dsg_rad_domains_tnode);
        }
        ds_new_raddomain_tnode = new DefaultMutableTreeNode(ds_data, true);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_raddomain_tnode, dsg_rad_domains_tnode, dsg_rad_domains_tnode.getChildCount());

        return ds_new_raddomain_tnode;
    }

    /**
     * Default RADIUS members are bound to the domain's RADIUS group element, so the parent node
     * must hold a SchRADrealm.
     */
    private DefaultMutableTreeNode m_add_rad_domain_mem_scheme(DefaultMutableTreeNode ds_raddomain_mem_parent_node, SchRADrealmMem ds_data)
    {
        SchRADrealm ds_sch_raddomain;
        DefaultMutableTreeNode ds_new_raddomain_mem_node;

        if (ds_data == null)
        {
            ds_sch_raddomain = (SchRADrealm) ds_raddomain_mem_parent_node.getUserObject();

            ds_data = new SchRADrealmMem(this, ds_sch_raddomain.dsg_radius_grp_elem);
            ds_data.onDefault();
            ds_data.name = formatName_GrandParent(getResString("\u012a"), (DefaultMutableTreeNode) ds_raddomain_mem_parent_node.getParent());
        }
        ds_new_raddomain_mem_node = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_raddomain_mem_node, ds_raddomain_mem_parent_node, ds_raddomain_mem_parent_node.getChildCount());

        return ds_new_raddomain_mem_node;
    }

    /**
     * Adds a leaf target filter appended under dsg_trgtfilters_tnode. A null argument creates a
     * default, named filter.
     */
    private DefaultMutableTreeNode addTrgtFilterScheme(SchTrgtFilter data)
    {
        DefaultMutableTreeNode newTrgtFilterNode;

        if(data == null)
        {
		// create a new default SchTrgtFilter object
            data = new SchTrgtFilter(this);
            data.onDefault();
            data.name = formatName(getResString("\u0151"), dsg_trgtfilters_tnode);
        }
	// add the new filter to the tree
        newTrgtFilterNode = new DefaultMutableTreeNode(data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(newTrgtFilterNode, dsg_trgtfilters_tnode, dsg_trgtfilters_tnode.getChildCount());

        return newTrgtFilterNode;
    }

    /**
     * add a 'SchDomInfo' scheme below the domain info list node by copy the original strings from the underlying
     * 'ServerInfo' object to the 'SchDomInfo' scheme
     *
     * @param ds_data
     *            the data to add as new scheme. if <code>null</code> a new default scheme is created and added to the
     *            data tree
     * @param ds_dominfo_lst_tnode
     *            domain info list node, to which to add the 'SchDomInfo' scheme
     * @return the new added node to the data tree
     */
    protected DefaultMutableTreeNode m_add_dominfo_scheme(SchDomInfo ds_data, DefaultMutableTreeNode ds_dominfo_lst_tnode)
    {
        DefaultMutableTreeNode ds_conngw_tnode;
        SchConn_gw ds_sch_conngw;
        DefaultMutableTreeNode ds_wspsrv_tnode;
        SchWSPServer ds_sch_wspsrv;
        ServerInfo ds_srvinfo;
        DefaultMutableTreeNode ds_new_dominfo_tnode;

        if (ds_data == null)
        {
            // get underlying 'ServerInfo' object
            ds_conngw_tnode = (DefaultMutableTreeNode) ds_dominfo_lst_tnode.getParent();
            ds_sch_conngw = (SchConn_gw) ds_conngw_tnode.getUserObject();
            ds_wspsrv_tnode = (DefaultMutableTreeNode) ds_conngw_tnode.getParent();
            ds_sch_wspsrv = (SchWSPServer) ds_wspsrv_tnode.getUserObject();
            ds_srvinfo = ds_sch_conngw.m_get_spec_clumem_data(ds_sch_wspsrv.strg_mem_idx);

	    // copy domain information from the underlying server info element to the new domain info element
            ds_data = new SchDomInfo(this, ds_sch_conngw, ds_srvinfo, ds_sch_wspsrv.strg_mem_idx);
            ds_data.onDefault();
            // The first domain info entry in an empty list becomes the default.
            if (ds_dominfo_lst_tnode.getChildCount() == 0)
            {
                ds_data.bog_use_as_default = true;
            }
        }
        // The name is set even for supplied data, so every domain info node shows the same
        // resource string.
        ds_data.name = getResString("\u0340");
        ds_new_dominfo_tnode = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_dominfo_tnode, ds_dominfo_lst_tnode, ds_dominfo_lst_tnode.getChildCount());

        return ds_new_dominfo_tnode;
    }

    /**
     * The dynamic NAT, TCP tuner and RDP hook defaults all take their unique names from
     * dsg_ext_protplugins_tnode via formatName_GrandParent. Each is appended to its own list node.
     */
    protected DefaultMutableTreeNode m_add_dynamicnat_scheme(SchDynNAT ds_data)
    {
        DefaultMutableTreeNode ds_new_dynnat_tnode;

        if (ds_data == null)
        {
            ds_data = new SchDynNAT(this);
            ds_data.onDefault();
            ds_data.name = formatName_GrandParent(getResString("\u01da"), dsg_ext_protplugins_tnode);
        }
        ds_new_dynnat_tnode = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_dynnat_tnode, dsg_ext_dynnats_tnode, dsg_ext_dynnats_tnode.getChildCount());

        return ds_new_dynnat_tnode;
    }

    protected DefaultMutableTreeNode m_add_tcptuner_scheme(SchTCPtuner ds_data)
    {
        DefaultMutableTreeNode ds_new_tcptuner_tnode;

        if (ds_data == null)
        {
            ds_data = new SchTCPtuner(this);
            ds_data.onDefault();
            ds_data.name = formatName_GrandParent(getResString("\u03e5"), dsg_ext_protplugins_tnode);
        }
        ds_new_tcptuner_tnode = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_tcptuner_tnode, dsg_ext_tcptuners_tnode, dsg_ext_tcptuners_tnode.getChildCount());

        return ds_new_tcptuner_tnode;
    }

    protected DefaultMutableTreeNode m_add_tcptuner2_scheme(SchTCPtuner2 ds_data)
    {
        DefaultMutableTreeNode ds_new_tcptuner2_tnode;

        if (ds_data == null)
        {
            ds_data = new SchTCPtuner2(this);
            ds_data.onDefault();
            ds_data.name = formatName_GrandParent(getResString("\u03f8"), dsg_ext_protplugins_tnode);
        }
        ds_new_tcptuner2_tnode = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_tcptuner2_tnode, dsg_ext_tcptuners2_tnode, dsg_ext_tcptuners2_tnode.getChildCount());

        return ds_new_tcptuner2_tnode;
    }

    protected DefaultMutableTreeNode m_add_rdphook_scheme(SchRDPhook ds_data)
    {
        DefaultMutableTreeNode ds_new_rdphook_tnode;

        if (ds_data == null)
        {
            ds_data = new SchRDPhook(this);
            ds_data.onDefault();
            ds_data.name = formatName_GrandParent(getResString("\u03e6"), dsg_ext_protplugins_tnode);
        }
        ds_new_rdphook_tnode = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_rdphook_tnode, dsg_ext_rdphooks_tnode, dsg_ext_rdphooks_tnode.getChildCount());

        return ds_new_rdphook_tnode;
    }

    /**
     * Adds a leaf L2TP gateway appended under dsg_ext_l2tpgws_tnode.
     */
    private DefaultMutableTreeNode m_add_l2tpgw_scheme(SchL2TPgw ds_data)
    {
        DefaultMutableTreeNode ds_new_l2tpgw_tnode;

        if (ds_data == null)
        {
            ds_data = new SchL2TPgw(this);
            ds_data.onDefault();
            ds_data.name = formatName(getResString("\u01ba"), dsg_ext_l2tpgws_tnode);
        }
        ds_new_l2tpgw_tnode = new DefaultMutableTreeNode(ds_data, false);
        ((DefaultTreeModel) this.tree.getModel()).insertNodeInto(ds_new_l2tpgw_tnode, dsg_ext_l2tpgws_tnode, dsg_ext_l2tpgws_tnode.getChildCount());

        return ds_new_l2tpgw_tnode;
    }

    /**
     * Passes the IWS server-list member element to the PPP tunnel extension schemes. Nothing
     * happens if there is no IWS node or it holds no scheme.
     */
    private void m_pass_iws_ext_elem_to_ppptunnel_ext_scheme(SchExtensions ds_sch_ppptunnel_ext)
    {
        SchIWS ds_sch_iws;
        SchExtensions ds_sch_ext;

        if (dsg_ext_iws_tnode == null)
        {
            return;
        }
        ds_sch_iws = (SchIWS) dsg_ext_iws_tnode.getUserObject();
        if (ds_sch_iws == null)
        {
            return;
        }

		// no 'ppptunnel ext' scheme specified? so set the servers ppp parameter for all available 'ppptunnel ext'
		// schemes
        if (ds_sch_ppptunnel_ext == null)
        {
            for (int im_i = 0; im_i < dsg_ext_pppt_tnode.getChildCount(); ++im_i)
            {
                ds_sch_ext = (SchExtensions) ((DefaultMutableTreeNode) dsg_ext_pppt_tnode.getChildAt(im_i)).getUserObject();
                ds_sch_ext.m_set_iws_ext_ppp_data(ds_sch_iws.dsg_srvlstmem_elem);
            }
        }
        else
        {
            ds_sch_ppptunnel_ext.m_set_iws_ext_ppp_data(ds_sch_iws.dsg_srvlstmem_elem);
        }
    }
}
