package hob.rdvpn.configuration;
import hob.tools.XmlHlp;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import javax.swing.JFrame;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DlgWspConf extends JFrame implements ActionListener, KeyListener, MouseListener, WindowListener, TreeSelectionListener, TreeWillExpandListener
{
  public static boolean bog_express = false;
  public static boolean bog_blue = false;
  
  private Document xmlDocument;
  protected Element sslConfElem; 
  private Element generalElem;
  protected Element confParamElem;
  private Element dsg_cluster_elem;
  
  protected Element dsg_cluster_conn_elem = null;
  protected SchConn_gw dsg_cluster_schconn_gw = null;
  protected Element dsg_select_conn_elem = null;
  protected SchConn_gw dsg_select_schconn_gw = null;
  protected Element dsg_admin_conn_elem = null;
  protected SchConn_gw dsg_admin_schconn_gw = null;

  protected Element dsg_authlibobj_elem = null;
  protected SchAuthLibObj dsg_sch_authlibobj = null;

  protected Element dsg_admin_iws_srvlst_elem = null;
  protected Element dsg_admin_iws_srvlst_mem_elem = null;

  // default internal LDAP realm and its first member, taken from the internal LDAP service
  public SchLDAPrealm dsg_defint_ldaprealm_sch = null;
  public SchLDAPrealmMem dsg_defint_ldaprealm_mem_sch = null;

  
  
  /**
   * Rebuilds the whole scheme tree from xmlDocument. Some DOM sections are created when they are
   * missing. Sections the current edition (bog_express, bog_blue) does not support are removed
   * from the document, so saving afterwards drops them.
   */
  private void parseXMLDoc() throws SAXException
  {
    xmlDocument.setXmlStandalone(true);
    this.sslConfElem = xmlDocument.getDocumentElement();
    
    // The root name check ignores case. Any other root is rejected before anything is created or
    // changed.
    if(!this.sslConfElem.getNodeName().equalsIgnoreCase("sslgate-configuration"))
    {
      throw new SAXException("XML file doesn't contain a valid <sslgate-configuration> root node");
    }

    // A missing configuration-parameters section is created empty and appended, so the schemes
    // below never receive null for it. A missing general section is fatal instead.
    this.confParamElem = XmlHlp.getElementIfExists("configuration-parameters", sslConfElem);
    if(confParamElem == null)
    {
      Document doc = sslConfElem.getOwnerDocument();
      this.confParamElem = doc.createElement("configuration-parameters");
      this.sslConfElem.appendChild(confParamElem);
    }
    this.generalElem = XmlHlp.getElementIfExists("general", sslConfElem);
    if(this.generalElem == null) 
      throw new SAXException(getResString("\u0015"));
    
    
    
    // getElementsByTagName finds matching descendants at any depth, not only direct children. That
    // is why each loop below filters with isNodeDirectChild. These lists are live, so removing an
    // element shrinks them at once.
    NodeList cliSideSSLNodeList = this.sslConfElem.getElementsByTagName("client-side-SSL");
    NodeList ocspNodeList = this.sslConfElem.getElementsByTagName("OCSP-section");
    NodeList authlibobjNodeList = this.sslConfElem.getElementsByTagName("authentication-library-object");
    NodeList connNodeList = this.sslConfElem.getElementsByTagName("connection");
    NodeList ds_sdho_nodelist = this.sslConfElem.getElementsByTagName("server-data-hook-object");
    NodeList ds_l2tpgw_nodelist = this.sslConfElem.getElementsByTagName("L2TP-gateway");
    NodeList srvlstNodeList = this.sslConfElem.getElementsByTagName("server-list");
    NodeList ds_vs_service_list = this.sslConfElem.getElementsByTagName("service");
    NodeList ds_ldap_service_list = this.sslConfElem.getElementsByTagName("LDAP-service");
    NodeList ds_ldap_template_list = this.sslConfElem.getElementsByTagName("LDAP-template");
    NodeList ds_ker_5_kdc_list = this.sslConfElem.getElementsByTagName("Kerberos-5-KDC");
    NodeList ds_ugrp_list = this.sslConfElem.getElementsByTagName("user-group");
    NodeList ds_rad_grp_list = this.sslConfElem.getElementsByTagName("radius-group");

    NodeList trgtFiltersNodeList = this.sslConfElem.getElementsByTagName("target-filter");

    // Reset these so a reparse never keeps elements that belong to a previously loaded document.
    this.dsg_cluster_conn_elem = null;
    this.dsg_cluster_schconn_gw = null;
    this.dsg_select_conn_elem = null;
    this.dsg_select_schconn_gw = null;
    this.dsg_admin_conn_elem = null;
    this.dsg_admin_schconn_gw = null;
    this.dsg_authlibobj_elem = null;
    this.dsg_sch_authlibobj = null;
    this.dsg_admin_iws_srvlst_elem = null;
    this.dsg_admin_iws_srvlst_mem_elem = null;

    
    Node childNode;
    // Only the first top-level authentication-library-object is used. Any later ones are ignored.
    for(int i = 0; i < authlibobjNodeList.getLength(); i++)
    {
      childNode = (Node) authlibobjNodeList.item(i);
      if(Helper.isNodeDirectChild("sslgate-configuration", childNode))
      {
        if(this.dsg_authlibobj_elem == null) 
        {
          this.dsg_authlibobj_elem = (Element) childNode;
          break;
        }
      }
    }
    this.dsg_sch_authlibobj = new SchAuthLibObj(this, this.dsg_authlibobj_elem);
    // When the document had none, take the element held by the scheme, so the field and the scheme
    // refer to the same node.
    if(this.dsg_authlibobj_elem == null) this.dsg_authlibobj_elem = this.dsg_sch_authlibobj.dsg_authlibobj_elem;
    
    // Connections whose function matches W.XML_CONN_MODE[1] are sorted into three slots. With
    // do-not-close-by-load-balancing set to YES, a conn-type of "secondary", empty or absent goes
    // to select, and "admin" goes to admin. Everything else goes to cluster. In each slot the
    // first match wins.
    for(int i = 0; i < connNodeList.getLength(); i++)
    {
      childNode = (Node) connNodeList.item(i);
      if(Helper.isNodeDirectChild("sslgate-configuration", childNode))
      {
        String str_conn_fnt = Helper.m_get_elem_val(childNode, "function", "connection", true);
        if(W.XML_CONN_MODE[1].equalsIgnoreCase(str_conn_fnt))
        {
          
          String str_dont_close_by_load_bal = Helper.m_get_elem_val(childNode, "do-not-close-by-load-balancing", "connection", true);
          String str_conntype = Helper.m_get_elem_val(childNode, "conn-type", "connection", true);

          // The "YES" test is case-sensitive, while the conn-type tests ignore case.
          if("YES".equals(str_dont_close_by_load_bal))
          {
            if("secondary".equalsIgnoreCase(str_conntype) || (str_conntype == null || str_conntype.isEmpty()))
            {
              if(this.dsg_select_conn_elem == null) this.dsg_select_conn_elem = (Element) childNode;
            }
            else if("admin".equalsIgnoreCase(str_conntype))
            {
              if(this.dsg_admin_conn_elem == null)
              {
                this.dsg_admin_conn_elem = (Element) childNode;
                this.dsg_admin_schconn_gw = new SchConn_gw(this, this.dsg_admin_conn_elem);
              }
            }
          }
          else
          {
            if(this.dsg_cluster_conn_elem == null) this.dsg_cluster_conn_elem = (Element) childNode;
          }
        }
      }
    }
    // The cluster and select schemes are always created, even with no element. They are forced to
    // primary/false and secondary/true whatever the XML said. Without an element, they get a
    // default name and their own element is adopted.
    this.dsg_cluster_schconn_gw = new SchConn_gw(this, this.dsg_cluster_conn_elem);
    this.dsg_cluster_schconn_gw.strg_conntype = "primary";
    this.dsg_cluster_schconn_gw.bog_dont_close_by_load_bal = false;
    if(this.dsg_cluster_conn_elem == null)
    {
      this.dsg_cluster_schconn_gw.name = "Cluster Connect";
      this.dsg_cluster_conn_elem = this.dsg_cluster_schconn_gw.dsg_conn_elem;
    }
    this.dsg_select_schconn_gw = new SchConn_gw(this, this.dsg_select_conn_elem);
    this.dsg_select_schconn_gw.strg_conntype = "secondary";
    this.dsg_select_schconn_gw.bog_dont_close_by_load_bal = true;
    if(this.dsg_select_conn_elem == null)
    {
      this.dsg_select_schconn_gw.name = "Secure Corporate Access";
      this.dsg_select_conn_elem = this.dsg_select_schconn_gw.dsg_conn_elem;
    }
    

    Element ds_srvlst_elem, ds_srvlstmem_elem, ds_wspsrv_elem;
    // This looks for the admin web server list: a top-level server-list named AdminWebServer,
    // ignoring case, with exactly one server-entry whose protocol is HTTP. A list with two entries
    // is skipped even if it matches otherwise.
    for(int im_j = 0; im_j < srvlstNodeList.getLength(); im_j++)
    {
      ds_srvlst_elem = (Element) srvlstNodeList.item(im_j);
      if(Helper.isNodeDirectChild("sslgate-configuration", ds_srvlst_elem))
      {
        String str_srvlst_name = Helper.m_get_elem_val(ds_srvlst_elem, "name", "server-list", false);
        NodeList ds_srvlstmem_nodelist = ds_srvlst_elem.getElementsByTagName("server-entry");
        if(ds_srvlstmem_nodelist.getLength() == 1)
        {
          ds_srvlstmem_elem = (Element) ds_srvlstmem_nodelist.item(0);
          if(Helper.isNodeDirectChild("server-list", ds_srvlstmem_elem))
          {
            String str_prot = Helper.m_get_elem_val(ds_srvlstmem_elem, "protocol", "server-entry", true);
            if("HTTP".equalsIgnoreCase(str_prot) && "AdminWebServer".equalsIgnoreCase(str_srvlst_name))
            {

              if(this.dsg_admin_iws_srvlst_elem == null) this.dsg_admin_iws_srvlst_elem = ds_srvlst_elem;
              if(this.dsg_admin_iws_srvlst_mem_elem == null) this.dsg_admin_iws_srvlst_mem_elem = ds_srvlstmem_elem;
              break;
            }
          }
        }
      }
    }

    // Clear the tree before adding schemes, so a reparse does not duplicate nodes.
    removeAllTreeNodes();

    this.dsg_cluster_elem = null;
    // Express mode ignores any cluster section and always takes the single-server branch below.
    if(!DlgWspConf.bog_express) this.dsg_cluster_elem = (Element) XmlHlp.getElementIfExists("cluster", this.sslConfElem);
    if(this.dsg_cluster_elem != null)
    {
      NodeList ds_lst_cluster_entry = this.dsg_cluster_elem.getElementsByTagName("cluster-entry");

      Element ds_cluent_elem;

      for(int im_j = 0; im_j < ds_lst_cluster_entry.getLength(); im_j++)
      {
        ds_cluent_elem = (Element) ds_lst_cluster_entry.item(im_j);
        String strr_wspsrv_mem_idx[] = new String[1];
        
        if(this.m_is_geo_wsp_server(ds_cluent_elem, strr_wspsrv_mem_idx))
        {
          // A server without a stored member index gets the next free one, so every server scheme
          // has a non-empty index.
          if(strr_wspsrv_mem_idx[0] == null || strr_wspsrv_mem_idx[0].isEmpty())
            strr_wspsrv_mem_idx[0] = Helper.m_get_next_member_index(this);
                  
          this.m_add_geo_wspservers_sch(new SchGeoWSPServer(this, strr_wspsrv_mem_idx[0], ds_cluent_elem));
        }
        else
        {
          ds_wspsrv_elem = this.m_get_cfgparam_wspsrv_corr_to_cluent(ds_cluent_elem, strr_wspsrv_mem_idx);

          if(strr_wspsrv_mem_idx[0] == null || strr_wspsrv_mem_idx[0].isEmpty())
            strr_wspsrv_mem_idx[0] = Helper.m_get_next_member_index(this);

          this.addWSPServerScheme(new SchWSPServer(this, this.confParamElem, ds_wspsrv_elem, ds_cluent_elem, this.dsg_cluster_conn_elem, this.dsg_select_conn_elem, this.dsg_admin_conn_elem, this.dsg_admin_iws_srvlst_mem_elem, strr_wspsrv_mem_idx[0], this.generalElem));
        }
      }
    }
    else
    {
      // Without a cluster there is exactly one server scheme. It has no cluster-entry, so null is
      // passed.
      String strr_wspsrv_mem_idx[] = new String[1];
      ds_wspsrv_elem = this.m_get_cfgparam_wspsrv_corr_to_the_only_wspsrv(strr_wspsrv_mem_idx);
      if(strr_wspsrv_mem_idx[0] == null || strr_wspsrv_mem_idx[0].isEmpty()) strr_wspsrv_mem_idx[0] = Helper.m_get_next_member_index(this);
      this.addWSPServerScheme(new SchWSPServer(this, this.confParamElem, ds_wspsrv_elem, null, this.dsg_cluster_conn_elem, this.dsg_select_conn_elem, this.dsg_admin_conn_elem, this.dsg_admin_iws_srvlst_mem_elem, strr_wspsrv_mem_idx[0], this.generalElem));
    }

    this.m_add_root_scheme(new SchRoot(this, this.generalElem));
    
    //Add WSP Servers Settings Scheme
    SchWSPServersSettings ds_sch_wspsrvs_settings = new SchWSPServersSettings(this, (Element)(cliSideSSLNodeList.item(0)), (Element)(ocspNodeList.item(0)), this.dsg_cluster_elem, this.generalElem, this.dsg_select_conn_elem);
    this.m_add_wspservers_settings_scheme(ds_sch_wspsrvs_settings);

    this.m_add_domains_scheme(new SchDomains(this));

    this.m_add_rolelst_scheme();

    Node ds_sdho_node;
    NodeList ds_libfname_list;
    SchRDPhook ds_sch_rdph;
    
    // RDP hook schemes are removed only after the loop. Removing their nodes during the loop would
    // shrink the live ds_sdho_nodelist and skip the entry after each one removed.
    ArrayList<Scheme> ds_schlst_torem = new ArrayList<Scheme>();

    String str_fname;
    
    for(int im_j = 0; im_j < ds_sdho_nodelist.getLength(); im_j++)
    {
      ds_sdho_node = (Node) ds_sdho_nodelist.item(im_j);                
      if(Helper.isNodeDirectChild("sslgate-configuration", ds_sdho_node))
      {
        ds_libfname_list = ((Element)ds_sdho_node).getElementsByTagName("library-file-name");
        if(ds_libfname_list.getLength() > 0)
        {
          str_fname = XmlHlp.getTextValue(ds_libfname_list.item(0));
          // The hook kind is recognised by a substring of the library file name. Only the first
          // library-file-name element counts. Hooks that match none of these names get no scheme
          // and are left as they are.
          if(str_fname.indexOf("xl-sdh-ppp-pf-05") != -1)
          {
            this.m_add_dynamicnat_scheme(new SchDynNAT(this, (Element) ds_sdho_node));
          }
          else if(str_fname.indexOf("xl-sdh-ppp-pf-07") != -1)
          {
            this.m_add_tcptuner_scheme(new SchTCPtuner(this, (Element) ds_sdho_node));
          }
          else if(str_fname.indexOf("xl-sdh-ppp-pf-10") != -1)
          {
            this.m_add_tcptuner2_scheme(new SchTCPtuner2(this, (Element) ds_sdho_node));
          }
          else if(str_fname.indexOf("xlrdphovch1") != -1)
          {
            ds_sch_rdph = new SchRDPhook(this, (Element) ds_sdho_node);
            // Without bog_blue, RDP hooks are not shown and their nodes are deleted from the
            // document.
            if(DlgWspConf.bog_blue)
              this.m_add_rdphook_scheme(ds_sch_rdph);
            else
              ds_schlst_torem.add(ds_sch_rdph);
          }
        }
      }
    }
    
    for(Scheme ds_sch: ds_schlst_torem) ds_sch.removeNode();

    Node ds_childnode;

    for(int im_j = 0; im_j < ds_l2tpgw_nodelist.getLength(); im_j++)
    {
      ds_childnode = (Node) ds_l2tpgw_nodelist.item(im_j);
      if(Helper.isNodeDirectChild("sslgate-configuration", ds_childnode)) this.m_add_l2tpgw_scheme(new SchL2TPgw(this, (Element) ds_childnode));
    }

    // This reuses the full server-list NodeList. Filtering is left to m_load_server_lists.
    this.m_load_server_lists(srvlstNodeList);

    Node ds_vs_service_node;
    SchVSservice ds_vs_service_sch;
    DefaultMutableTreeNode ds_vs_service_tnode;

    NodeList ds_vs_srvgrp_list, ds_vs_srvmem_list;
    Node ds_vs_srvgrp_node, ds_vs_srvmem_node;
    SchVSsrvgrp ds_vs_srvgrp_sch;
    DefaultMutableTreeNode ds_vs_srvgrp_tnode;
    SchVSsrvmem ds_vs_srvmem_sch;

    if(DlgWspConf.bog_blue)
    {
      for(int im_j = 0; im_j < ds_vs_service_list.getLength(); im_j++)
      {
        ds_vs_service_node = (Node) ds_vs_service_list.item(im_j);
        if(Helper.isNodeDirectChild("sslgate-configuration", ds_vs_service_node))
        {
          ds_vs_service_sch = new SchVSservice(this, (Element) ds_vs_service_node);
          ds_vs_service_tnode = this.m_add_vs_service_scheme(ds_vs_service_sch);
          ds_vs_srvgrp_list = ((Element) ds_vs_service_node).getElementsByTagName("server-group");
          for(int im_k = 0; im_k < ds_vs_srvgrp_list.getLength(); im_k++)
          {
            ds_vs_srvgrp_node = (Node) ds_vs_srvgrp_list.item(im_k);
            if(Helper.isNodeDirectChild("service", ds_vs_srvgrp_node))
            {
              ds_vs_srvgrp_sch = new SchVSsrvgrp(this, (Element) ds_vs_service_node, (Element) ds_vs_srvgrp_node);
              ds_vs_srvgrp_tnode = this.m_add_vs_srvgrp_scheme(ds_vs_service_tnode, ds_vs_srvgrp_sch);
              ds_vs_srvmem_list = ((Element) ds_vs_srvgrp_node).getElementsByTagName("server-entry");
              for(int im_o = 0; im_o < ds_vs_srvmem_list.getLength(); im_o++)
              {
                ds_vs_srvmem_node = (Node) ds_vs_srvmem_list.item(im_o);
                if(Helper.isNodeDirectChild("server-group", ds_vs_srvmem_node))
                {
                  ds_vs_srvmem_sch = new SchVSsrvmem(this, (Element) ds_vs_srvgrp_node, (Element) ds_vs_srvmem_node);
                  this.m_add_vs_srvmem_scheme(ds_vs_srvgrp_tnode, ds_vs_srvmem_sch);
                }
              }
            }
          }
        }
      }
    }
    // Without bog_blue, every service element is removed, at any depth. The loop runs backwards
    // because each removal shrinks the live list. Going forwards would skip every second node.
    if(!DlgWspConf.bog_blue)
    {
      for(int im_j = ds_vs_service_list.getLength() -1; im_j >=0; im_j--)
      {
        ds_vs_service_node = (Node) ds_vs_service_list.item(im_j);
        XmlHlp.removeXMLElement(this.sslConfElem, ds_vs_service_node);
      }
    }

    Node ds_ldap_service_node;
    SchLDAPrealm ds_ldaprealm_sch;
    DefaultMutableTreeNode ds_ldapdomain_mem_parent_tnode;

    NodeList ds_ldap_entry_list;
    Node ds_ldap_entry_node;

    SchLDAPrealmMem ds_ldaprealm_mem_sch;
    
    
    for(int im_j = 0; im_j < ds_ldap_service_list.getLength(); im_j++)
    {
      ds_ldap_service_node = (Node) ds_ldap_service_list.item(im_j);
      if(Helper.isNodeDirectChild("sslgate-configuration", ds_ldap_service_node))
      {
        ds_ldaprealm_sch = new SchLDAPrealm(this, (Element) ds_ldap_service_node);
        // Express mode shows only internal LDAP realms.
        if((!DlgWspConf.bog_express) || (ds_ldaprealm_sch.bog_internal_ldap))
        {
          ds_ldapdomain_mem_parent_tnode = this.m_add_ldap_domain_scheme(ds_ldaprealm_sch);
          ds_ldap_entry_list = ((Element) ds_ldap_service_node).getElementsByTagName("LDAP-entry");
          for(int im_k = 0; im_k < ds_ldap_entry_list.getLength(); im_k++)
          {
            ds_ldap_entry_node = (Node) ds_ldap_entry_list.item(im_k);
            if(Helper.isNodeDirectChild("LDAP-service", ds_ldap_entry_node))
            {
              // Entries of an internal realm do not become tree nodes. Only the first internal
              // realm and its first direct entry are kept, as the defaults.
              if(!ds_ldaprealm_sch.bog_internal_ldap)
              {
                ds_ldaprealm_mem_sch = new SchLDAPrealmMem(this, (Element) ds_ldap_service_node, (Element) ds_ldap_entry_node);
                this.m_add_ldap_domain_mem_scheme(ds_ldapdomain_mem_parent_tnode, ds_ldaprealm_mem_sch);
              }
              else
              {
                if(this.dsg_defint_ldaprealm_sch == null) this.dsg_defint_ldaprealm_sch = ds_ldaprealm_sch;
                if(this.dsg_defint_ldaprealm_mem_sch == null) 
                  this.dsg_defint_ldaprealm_mem_sch = new SchLDAPrealmMem(this, (Element) ds_ldap_service_node, (Element) ds_ldap_entry_node);
              }
            }
          }
        }
      }
    }
    if(DlgWspConf.bog_express)
    {
      // In express mode, non-internal LDAP services are deleted. The loop runs backwards because
      // of the live list. The schemes built here only classify the node and are not added to the
      // tree.
      for(int im_j = ds_ldap_service_list.getLength() -1 ; im_j >= 0; im_j--)
      {
        ds_ldap_service_node = (Node) ds_ldap_service_list.item(im_j);
        ds_ldaprealm_sch = new SchLDAPrealm(this, (Element) ds_ldap_service_node);
        if(!ds_ldaprealm_sch.bog_internal_ldap) XmlHlp.removeXMLElement(this.sslConfElem, ds_ldap_service_node);
      }
    }

    Node ds_ldap_template_node;
    SchLDAPtype ds_sch_ldaptype;
    for(int im_j = 0; im_j < ds_ldap_template_list.getLength(); im_j++)
    {
      ds_ldap_template_node = (Node) ds_ldap_template_list.item(im_j);
      
      if(Helper.isNodeDirectChild("sslgate-configuration", ds_ldap_template_node))
      {
        ds_sch_ldaptype = new SchLDAPtype(this, (Element) ds_ldap_template_node);

        // Express mode shows only non-editable LDAP templates and deletes the editable ones below.
        if((!DlgWspConf.bog_express) || (!ds_sch_ldaptype.bog_editable))
        {
          this.m_add_ldap_type_scheme(ds_sch_ldaptype);
        }
      }
    }
    if(DlgWspConf.bog_express)
    {
      Node ds_ldap_tmplt_node;
      for(int im_j = ds_ldap_template_list.getLength() -1 ; im_j >= 0; im_j--)
      {
        ds_ldap_tmplt_node = (Node) ds_ldap_template_list.item(im_j);
        ds_sch_ldaptype = new SchLDAPtype(this, (Element) ds_ldap_tmplt_node);
        if(ds_sch_ldaptype.bog_editable)
          XmlHlp.removeXMLElement(this.sslConfElem, ds_ldap_tmplt_node);
      }
    }

    
    Node ds_ker_5_kdc_node;

    SchKERrealm ds_ker_realm_sch;
    DefaultMutableTreeNode ds_ker_mem_parent_tnode;
    NodeList ds_server_entry_list;

    Node ds_server_entry_node;
    
    // Kerberos realms exist only outside express mode. In express mode, every Kerberos-5-KDC
    // element is deleted.
    if(!DlgWspConf.bog_express)
    {
      for(int im_j = 0; im_j < ds_ker_5_kdc_list.getLength(); im_j++)
      {
        ds_ker_5_kdc_node = (Node) ds_ker_5_kdc_list.item(im_j);
        if(Helper.isNodeDirectChild("sslgate-configuration", ds_ker_5_kdc_node))
        {
          ds_ker_realm_sch = new SchKERrealm(this, (Element) ds_ker_5_kdc_node);

          ds_ker_mem_parent_tnode = this.m_add_ker_domain_scheme(ds_ker_realm_sch);

          ds_server_entry_list = ((Element) ds_ker_5_kdc_node).getElementsByTagName("server-entry");

          for(int im_k = 0; im_k < ds_server_entry_list.getLength(); im_k++)
          {
            ds_server_entry_node = (Node) ds_server_entry_list.item(im_k);

            if(Helper.isNodeDirectChild("Kerberos-5-KDC", ds_server_entry_node))
            {
              this.m_add_ker_domain_mem_scheme(ds_ker_mem_parent_tnode, 
                                               new SchKERrealmMem(this, 
                                                                  (Element) ds_ker_5_kdc_node, 
                                                                  (Element) ds_server_entry_node));
            }
          }
        }
      }
    }
    else
    {
      for(int im_j = ds_ker_5_kdc_list.getLength() - 1; im_j >= 0; im_j--)
      {
        ds_ker_5_kdc_node = (Node) ds_ker_5_kdc_list.item(im_j);
        XmlHlp.removeXMLElement(this.sslConfElem, ds_ker_5_kdc_node);
      }
    }
    
    Node ds_rad_grp_node;

    SchRADrealm ds_rad_realm_sch;
    DefaultMutableTreeNode ds_rad_mem_parent_tnode;
    NodeList ds_rad_srv_list;

    Node ds_rad_srv_node;

    // Express mode always adds one user-group scheme. It uses the first user-group element only if
    // that element is top-level, and passes null otherwise.
    if(DlgWspConf.bog_express)
    {
      Element ds_ugrp_elem;
      
      ds_ugrp_elem = null;
      if(ds_ugrp_list.getLength() > 0)
      {
        ds_ugrp_elem = (Element) ds_ugrp_list.item(0);
        if(!Helper.isNodeDirectChild("sslgate-configuration", ds_ugrp_elem)) ds_ugrp_elem = null;
      }
      this.m_add_usergrp_domain_scheme(new SchUGRPrealm(this, ds_ugrp_elem));
    }

    for(int im_j = 0; im_j < ds_rad_grp_list.getLength(); im_j++)
    {
      ds_rad_grp_node = (Node) ds_rad_grp_list.item(im_j);
      
      // In express mode only the radius-group at list index 0 is used, and only if it is
      // top-level. Index 0 may be nested, and then no group is shown.
      if(Helper.isNodeDirectChild("sslgate-configuration", ds_rad_grp_node) 
         && ((!DlgWspConf.bog_express) || im_j == 0))
      {
        ds_rad_realm_sch = new SchRADrealm(this, (Element) ds_rad_grp_node);
        
        ds_rad_mem_parent_tnode = this.m_add_rad_domain_scheme(ds_rad_realm_sch);
        
        ds_rad_srv_list = ((Element) ds_rad_grp_node).getElementsByTagName("radius-server");
        
        for(int im_k = 0; im_k < ds_rad_srv_list.getLength(); im_k++)
        {
          ds_rad_srv_node = (Node) ds_rad_srv_list.item(im_k);
          
          if(Helper.isNodeDirectChild("radius-group", ds_rad_srv_node))
          {
            this.m_add_rad_domain_mem_scheme(ds_rad_mem_parent_tnode, new SchRADrealmMem(this, (Element) ds_rad_grp_node, (Element) ds_rad_srv_node));
          }
        }
      }
    }
    if(DlgWspConf.bog_express)
    {
      // The loop stops at index 1, so the first radius-group survives, matching the im_j == 0 rule
      // above. It runs backwards because of the live list.
      for(int im_j = ds_rad_grp_list.getLength() -1; im_j > 0; im_j--)
      {
        ds_rad_grp_node = (Node) ds_rad_grp_list.item(im_j);
        XmlHlp.removeXMLElement(this.sslConfElem, ds_rad_grp_node);
      }
    }
    
    for(int j = 0; j < trgtFiltersNodeList.getLength(); j++)
    {
      childNode = trgtFiltersNodeList.item(j);
      if(Helper.isNodeDirectChild("sslgate-configuration", childNode))
        this.addTrgtFilterScheme(new SchTrgtFilter(this, (Element) childNode));
    }
  }

}
