/*
 * Holds the settings of one server member's raw-packet interface and moves them between a DOM
 * element and public fields that the dialog panels read and edit. The constructor fills defaults
 * through onDefault and then, when an element is given, parses its children into the fields.
 * m_get_xml_element writes the fields back into that same element, or returns null when every
 * value equals its default. validateScheme checks the values against the raw-packet panel's
 * widgets and focuses the bad one. m_paste and clone produce copies for other tree nodes.
 */
package hob.rdvpn.configuration;

import hob.hlc.utilc.HelperAWT;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;
import hob.tools.swing.TFDocument;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//      <raw-packet-interface>
//         <TUN-use-ineta> INETA </TUN-use-ineta> ...
//         <TUN-adapter-ineta> INETA </TUN-adapter-ineta> ...
//         <TUN-adapter-use-interface-ineta> INETA </TUN-adapter-use-interface-ineta>
//         <strategy-inst-win-driver>no-install-or-uninstall</strategy-inst-win-driver>
//         <PPP-server>
//            <DNS-ineta-IPV4-[1...2]>INETA</DNS-ineta-IPV4-[1...2]>
//            <NBNS-ineta-IPV4-[1...2]>INETA</NBNS-ineta-IPV4-[1...2]>
//         </PPP-server>
//         <PPP-ineta-pool>
//            <ineta-start> INETA </ineta-start>
//            <ineta-end> INETA </ineta-end>
//         </PPP-ineta-pool>
//         <TCP-connect-timeout-millisec> int </TCP-connect-timeout-millisec>
//         <TCP-connect-number-of-try> int </TCP-connect-number-of-try>
//         <appl-use-random-tcp-source-port>[YES,NO(default)]</appl-use-random-tcp-source-port>
//         <appl-use-tcp-source-port>
//            <port-start> int </port-start>
//            <port-end> int </port-end>
//         </appl-use-tcp-source-port>
//      </raw-packet-interface>

public final class SchRawPkt extends Scheme implements Cloneable
{

  //
  // tag values for:Server/Member/raw-packet-interface
  //

  private Element                    dsg_rpi_elem;

  /**
   * Member index of the owning server, used to fetch that member's adapter aliases when the
   * interface address is turned into an alias and back.
   */
  private String                     strg_mem_idx;

  /**
   * One entry per TUN-use-ineta tag, in document order; parsing drops empty values.
   */
  public  ArrayList<String>          dsg_tun_use_ineta_list;
  public  ArrayList<String>          dsg_tunadap_ineta_list;
  /**
   * Holds an adapter alias, not an address: parsing maps the stored IP to an alias, and writing
   * maps the alias back to its IP via the same member's alias list.
   */
  public  String                     strg_tunadap_interface_alias;
  public  String                     strg_win_drv_inst_strategy;

  /**
   * The four PPP server addresses default to "" so that length and isEmpty checks never meet null
   * unless a parsed tag yields null.
   */
  public  String                     strg_dnsineta_ip_1;
  public  String                     strg_dnsineta_ip_2;
  public  String                     strg_nbnsineta_ip_1;
  public  String                     strg_nbnsineta_ip_2;

  public  ArrayList<WSPTblContent>   dsg_ipaddr_pool_rng_lst;   // colContent1: ineta-start, colContent2: ineta-end

  /**
   * Defaults to 3000 for a new scheme; when an element is parsed it starts at -1 so that an absent
   * tag stays unset and is not written back.
   */
  public  int                        img_tcp_conn_timeout;
  public  int                        img_tcp_conn_num_of_try;
  public  boolean                    bog_appl_use_random_tcp_src_port;
  public  ArrayList<WSPTblContent>   dsg_appl_use_tcp_src_port_list; // colContent1: port-start, colContent2: port-end


  public SchRawPkt(DlgWspConf ds_wspconf, String str_mem_idx, Element ds_rpi_elem)
  {
    // dsg_wspconf must be assigned before onDefault, because onDefault reads the resource name
    // through it.
    type = 42;
    dsg_wspconf    = ds_wspconf;

    strg_mem_idx   = str_mem_idx;
    dsg_rpi_elem   = ds_rpi_elem;

    onDefault();

    // With no element given, a fresh raw-packet-interface element is created from the SSL
    // configuration's owning document, so m_get_xml_element always has an element to fill.
    if (dsg_rpi_elem == null)
    {
      Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
      dsg_rpi_elem    = ds_doc.createElement("raw-packet-interface");
    }
    else
    {
      // Overrides the onDefault values with the -1 sentinel so only tags really present in the
      // element set these two counters.
      img_tcp_conn_timeout      = -1;    // not set
      img_tcp_conn_num_of_try   = -1;    // not set
      m_parse_rawpkt();
    }
  }

  /**
   * Walks the direct children of the element once, dispatching on tag name; text and comment nodes
   * are skipped by the ELEMENT_NODE test, and unknown tags are ignored.
   */
  private void m_parse_rawpkt()
  {
    NodeList ds_children  = dsg_rpi_elem.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node = ds_children.item(im_i);

      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String str_node_name = ds_node.getNodeName();

        // Repeated tags append in order; a tag with no text is left out of the list.
        if (str_node_name.equals("TUN-use-ineta"))
        {
          String str_use_ineta = XmlHlp.getTextValue(ds_node);
          if (str_use_ineta != null && !str_use_ineta.isEmpty())
          {
            dsg_tun_use_ineta_list.add(str_use_ineta);
          }
        }
        else if (str_node_name.equals("TUN-adapter-ineta"))
        {
          String str_tunadap_ineta = XmlHlp.getTextValue(ds_node);
          if (str_tunadap_ineta != null && !str_tunadap_ineta.isEmpty())
          {
            dsg_tunadap_ineta_list.add(str_tunadap_ineta);
          }
        }
        else if (str_node_name.equals("TUN-adapter-use-interface-ineta"))
        {
          // The stored address is resolved to an alias using the aliases of this member only; the
          // lookup result replaces the "" default.
          String str_rawpkt_tunadap_intf_ineta = XmlHlp.getTextValue(ds_node);
          if (str_rawpkt_tunadap_intf_ineta != null)
          {
            Vector<NetAdaAliasInfo> ds_vec_netada_aliases = Helper.getSchWSPServerAliases_wrt_member_idx(dsg_wspconf.dsg_wspservers_settings_tnode, strg_mem_idx);
            strg_tunadap_interface_alias = Helper.getAdapterAliasByIP(str_rawpkt_tunadap_intf_ineta, ds_vec_netada_aliases, dsg_wspconf);
          }
        }
        else if (str_node_name.equals("strategy-inst-win-driver"))
        {
          strg_win_drv_inst_strategy = XmlHlp.getTextValue(ds_node);
        }
        else if (str_node_name.equals("PPP-server"))
        {
          m_parse_ppp_server(ds_node);
        }
        else if (str_node_name.equals("PPP-ineta-pool"))
        {
          m_parse_ppp_ineta_pool(ds_node);
        }
        else if (str_node_name.equals("TCP-connect-timeout-millisec"))
        {
          // XmlHlp.getIntValue is passed 3000 as its fallback, the same value onDefault uses, so
          // an unreadable tag still counts as default.
          img_tcp_conn_timeout = XmlHlp.getIntValue(ds_node, 3000);
        }
        else if (str_node_name.equals("TCP-connect-number-of-try"))
        {
          img_tcp_conn_num_of_try = XmlHlp.getIntValue(ds_node, 3);
        }
        else if (str_node_name.equals("appl-use-random-tcp-source-port"))
        {
          // Only the exact text "YES" turns the flag on; any other text, including "yes", leaves
          // it false.
          bog_appl_use_random_tcp_src_port = (XmlHlp.getTextValue(ds_node).equals("YES"));
        }
        else if (str_node_name.equals("appl-use-tcp-source-port"))
        {
          m_parse_appl_use_tcp_src_port(ds_node);
        }
      }
    }
  }

  /**
   * Reads the four IPv4 DNS and NBNS tags under PPP-server; when a tag repeats, the last one wins.
   */
  private void m_parse_ppp_server(Node ds_node_parent)
  {
    //            <DNS-ineta-IPV4-1>INETA</DNS-ineta-IPV4-1>

    NodeList ds_children  = ds_node_parent.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node   = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String str_nodename = ds_node.getNodeName();
        if (str_nodename.equals("DNS-ineta-IPV4-1"))
        {
          strg_dnsineta_ip_1 = XmlHlp.getTextValue(ds_node);
        }
        else if (str_nodename.equals("DNS-ineta-IPV4-2"))
        {
          strg_dnsineta_ip_2 = XmlHlp.getTextValue(ds_node);
        }
        else if (str_nodename.equals("NBNS-ineta-IPV4-1"))
        {
          strg_nbnsineta_ip_1 = XmlHlp.getTextValue(ds_node);
        }
        else if (str_nodename.equals("NBNS-ineta-IPV4-2"))
        {
          strg_nbnsineta_ip_2 = XmlHlp.getTextValue(ds_node);
        }
      }
    }
  }

  /**
   * Each PPP-ineta-pool element becomes one table row, with start in column 1 and end in column 2;
   * a repeated ineta-start inside one pool overwrites the earlier one.
   */
  private void m_parse_ppp_ineta_pool(Node ds_node_parent )
  {
    WSPTblContent   ds_wt_cont = new WSPTblContent();

    //         <PPP-ineta-pool>
    //            <ineta-start>ipv4 or ipv6 </ineta-start>
    //            <ineta-end>ipv4 or ipv6 </ineta-end>
    //         </PPP-ineta-pool>
    //

    NodeList ds_children  = ds_node_parent.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node   = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String str_nodename = ds_node.getNodeName();

        if (str_nodename.equals("ineta-start"))
        {
          ds_wt_cont.colContent1 = XmlHlp.getTextValue(ds_node);
        }
        else if (str_nodename.equals("ineta-end"))
        {
          ds_wt_cont.colContent2 = XmlHlp.getTextValue(ds_node);
        }
      }
    }
    // A row is kept when at least one column has text, so a pool with only an end address is still
    // listed.
    if (!ds_wt_cont.colContent1.isEmpty() || !ds_wt_cont.colContent2.isEmpty())
    {
      dsg_ipaddr_pool_rng_lst.add(ds_wt_cont);
    }

  }

  /**
   * Works like the pool parser: each appl-use-tcp-source-port element becomes one start/end row,
   * and it is kept if either port is present.
   */
  private void m_parse_appl_use_tcp_src_port(Node ds_node_parent )
  {
    //         <appl-use-tcp-source-port>
    //            <port-start> int </port-start>
    //            <port-end> int </port-end>
    //         </appl-use-tcp-source-port>
    WSPTblContent   ds_wt_cont = new WSPTblContent();


    NodeList ds_children  = ds_node_parent.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node   = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String str_nodename = ds_node.getNodeName();

        if (str_nodename.equals("port-start"))
        {
          ds_wt_cont.colContent1 = XmlHlp.getTextValue(ds_node);
        }
        else if (str_nodename.equals("port-end"))
        {
          ds_wt_cont.colContent2 = XmlHlp.getTextValue(ds_node);
        }
      }
    }
    if (!ds_wt_cont.colContent1.isEmpty() || !ds_wt_cont.colContent2.isEmpty())
    {
      dsg_appl_use_tcp_src_port_list.add(ds_wt_cont);
    }
  }

  @Override
  public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings,
                        DefaultMutableTreeNode ds_tnode)
  {
    //nothing todo for this type of scheme
  }

  /**
   * Rebuilds the XML from the fields in place on dsg_rpi_elem: each group of tags is removed and
   * then re-added, so calling it twice gives the same result.
   */
  public Element m_get_xml_element(boolean incDefs, SchWSPServersSettings ds_sch_wss)
  {
    // the <raw-packet-interface> element is left out entirely if everything is set to default

    XmlHlp.removeAllTags("raw-packet-interface", dsg_wspconf.confParamElem);
    // Old raw-packet-interface tags are removed from both parent elements before the default
    // check, so an all-default scheme leaves none behind.
    XmlHlp.removeAllTags("raw-packet-interface", dsg_wspconf.sslConfElem);

    if (m_is_rpi_set_to_def_vals())
    {
      return null;
    }

    // All TUN-use-ineta tags are rewritten from the list; empty or null entries are skipped.
    XmlHlp.removeAllTags("TUN-use-ineta", dsg_rpi_elem);
    for (String str_tun_use_ineta : dsg_tun_use_ineta_list)  /* ipv4 or ipv6 */
    {
      if (str_tun_use_ineta != null && !str_tun_use_ineta.isEmpty())
      {
        XmlHlp.addNewElement("TUN-use-ineta", str_tun_use_ineta, dsg_rpi_elem);
      }
    }

    XmlHlp.removeAllTags("TUN-adapter-ineta", dsg_rpi_elem);
    if (!dsg_tunadap_ineta_list.isEmpty() &&
         dsg_tunadap_ineta_list.get(0) != null &&
        !dsg_tunadap_ineta_list.get(0).isEmpty())
    {
      for (String str_tunadap_ineta : dsg_tunadap_ineta_list)  /* ipv4 or ipv6 */
      {
        if (str_tunadap_ineta != null && !str_tunadap_ineta.isEmpty())
        {
          XmlHlp.addNewElement("TUN-adapter-ineta", str_tunadap_ineta, dsg_rpi_elem);
        }
      }
    }


    // Stays "" when no alias is chosen or the alias equals the resource text the code treats as
    // "none", and the empty result is passed as the condition that decides whether the tag is
    // written.
    String str_tunadap_intf_ipaddr = ""; /* ipv4 or ipv6 */
    if (!strg_tunadap_interface_alias.equals("") &&
         strg_tunadap_interface_alias.equals(dsg_wspconf.getResString("4")) == false)
    {
      Vector<NetAdaAliasInfo> ds_vec_netada_aliases = Helper.getSchWSPServerAliases_wrt_member_idx(dsg_wspconf.dsg_wspservers_settings_tnode, strg_mem_idx);
      str_tunadap_intf_ipaddr = Helper.getAdapterIPByAlias(strg_tunadap_interface_alias, ds_vec_netada_aliases);
    }
    XmlHlp.processElem(!str_tunadap_intf_ipaddr.isEmpty(), "TUN-adapter-use-interface-ineta", str_tunadap_intf_ipaddr, dsg_rpi_elem);

    dsg_wspconf.m_log_extra_info("SchRawPkt.m_get_xml_element method");

    // the driver install strategy is only written on Windows
    XmlHlp.processElem(!DlgWspConf.bog_unix, "strategy-inst-win-driver", strg_win_drv_inst_strategy, dsg_rpi_elem);

    // XmlHlp.assertElemPresence hands back the PPP-server child that the four address tags are
    // written into, under dsg_rpi_elem.
    Element ds_ppp_srv_elem = XmlHlp.assertElemPresence("PPP-server", dsg_rpi_elem);

    // remove old data
    XmlHlp.removeAllTags("DNS-ineta-IPV4-1",  ds_ppp_srv_elem);
    XmlHlp.removeAllTags("DNS-ineta-IPV4-2",  ds_ppp_srv_elem);
    XmlHlp.removeAllTags("NBNS-ineta-IPV4-1", ds_ppp_srv_elem);
    XmlHlp.removeAllTags("NBNS-ineta-IPV4-2", ds_ppp_srv_elem);
    // IPv6 variants are removed too, because the save step below may have written either form last
    // time.
    XmlHlp.removeAllTags("DNS-ineta-IPV6-1",  ds_ppp_srv_elem);
    XmlHlp.removeAllTags("DNS-ineta-IPV6-2",  ds_ppp_srv_elem);
    XmlHlp.removeAllTags("NBNS-ineta-IPV6-1", ds_ppp_srv_elem);
    XmlHlp.removeAllTags("NBNS-ineta-IPV6-2", ds_ppp_srv_elem);

    // save new data
    XmlHlp.processElem(strg_dnsineta_ip_1.length() > 0, (HelperAWT.m_is_ipv6(strg_dnsineta_ip_1)) ? "DNS-ineta-IPV6-1" : "DNS-ineta-IPV4-1", strg_dnsineta_ip_1, ds_ppp_srv_elem);
    XmlHlp.processElem(strg_dnsineta_ip_2.length() > 0, (HelperAWT.m_is_ipv6(strg_dnsineta_ip_2)) ? "DNS-ineta-IPV6-2" : "DNS-ineta-IPV4-2", strg_dnsineta_ip_2, ds_ppp_srv_elem);
    XmlHlp.processElem(strg_nbnsineta_ip_1.length() > 0, (HelperAWT.m_is_ipv6(strg_nbnsineta_ip_1)) ? "NBNS-ineta-IPV6-1" : "NBNS-ineta-IPV4-1", strg_nbnsineta_ip_1, ds_ppp_srv_elem);
    XmlHlp.processElem(strg_nbnsineta_ip_2.length() > 0, (HelperAWT.m_is_ipv6(strg_nbnsineta_ip_2)) ? "NBNS-ineta-IPV6-2" : "NBNS-ineta-IPV4-2", strg_nbnsineta_ip_2, ds_ppp_srv_elem);

    // A PPP-server left without children is removed, so no empty wrapper stays in the output.
    if (XmlHlp.m_is_elem_empty(ds_ppp_srv_elem))
    {
      XmlHlp.removeXMLElement(dsg_rpi_elem, ds_ppp_srv_elem);
    }

    XmlHlp.removeAllTags("PPP-ineta-pool", dsg_rpi_elem);
    if (!dsg_ipaddr_pool_rng_lst.isEmpty())
    {
      for (WSPTblContent ds_wt_cont : dsg_ipaddr_pool_rng_lst)  /* ipv4 or ipv6 */
      {
        if (ds_wt_cont != null && (!ds_wt_cont.colContent1.isEmpty() || !ds_wt_cont.colContent2.isEmpty()))
        {
          // The start and end values are joined into an inner XML string that XmlHlp.addNewNode
          // turns into one PPP-ineta-pool element per row.
          String str_node_content = ("<" +  "ineta-start" + ">" + ds_wt_cont.colContent1 + "</" + "ineta-start" + ">"  +
                                     "<" +  "ineta-end"   + ">" + ds_wt_cont.colContent2 + "</" + "ineta-end"   + ">" );
          XmlHlp.addNewNode("PPP-ineta-pool", str_node_content, dsg_rpi_elem);
        }
      }
    }

    // The -1 sentinel keeps unset counters out of the XML; a default-built scheme carries 3000 and
    // 3, and those are written.
    XmlHlp.processElem(img_tcp_conn_timeout != -1,      "TCP-connect-timeout-millisec", img_tcp_conn_timeout, dsg_rpi_elem);
    XmlHlp.processElem(img_tcp_conn_num_of_try != -1,   "TCP-connect-number-of-try", img_tcp_conn_num_of_try, dsg_rpi_elem);
    XmlHlp.processElem("appl-use-random-tcp-source-port", bog_appl_use_random_tcp_src_port, dsg_rpi_elem);


    XmlHlp.removeAllTags("appl-use-tcp-source-port", dsg_rpi_elem);
    if (!dsg_appl_use_tcp_src_port_list.isEmpty())
    {
      for (WSPTblContent ds_wt_cont : dsg_appl_use_tcp_src_port_list)
      {
        if (ds_wt_cont != null && (!ds_wt_cont.colContent1.isEmpty() || !ds_wt_cont.colContent2.isEmpty()))
        {
          // Same layout as the pool rows, with port-start and port-end inside one
          // appl-use-tcp-source-port element per row.
          String str_node_content = ("<" +  "port-start" + ">" + ds_wt_cont.colContent1 + "</" + "port-start" + ">"  +
                                                                    "<" +  "port-end"   + ">" + ds_wt_cont.colContent2 + "</" + "port-end"   + ">" );
          XmlHlp.addNewNode("appl-use-tcp-source-port", str_node_content, dsg_rpi_elem);
        }
      }
    }

    return dsg_rpi_elem;
  }


  /**
   * Returns "" both for an all-default scheme (null element) and when anything in building or
   * serializing throws, so callers cannot tell those cases apart.
   */
  public String m_get_xml_elem_as_string(boolean incDefs, SchWSPServersSettings ds_sch_wss)
  {
    try
    {
      Element ds_elem = m_get_xml_element(incDefs, ds_sch_wss);
      if (ds_elem ==  null)
      {
        return ""; // empty elem
      }
      return XmlHlp.m_element_to_string(ds_elem);
    }
    catch (Exception e)
    {
      return "";
    }
  }

  @Override
  public void onDefault()
  {
    name                               = dsg_wspconf.getResString("\u0313");  // name of the node for the tree
    dsg_tun_use_ineta_list             = new ArrayList<String>     ();
    dsg_tunadap_ineta_list             = new ArrayList<String>     ();

    strg_tunadap_interface_alias        = "";                  /* default: none */
    // This string must match the one m_is_rpi_set_to_def_vals compares against, or a fresh scheme
    // would not count as default on Windows.
    strg_win_drv_inst_strategy         = "no-install-or-uninstall";

    strg_dnsineta_ip_1         = "";
    strg_dnsineta_ip_2         = "";
    strg_nbnsineta_ip_1        = "";
    strg_nbnsineta_ip_2        = "";
    dsg_ipaddr_pool_rng_lst    = new ArrayList<WSPTblContent>();

    // These two values are also accepted as default in m_is_rpi_set_to_def_vals, alongside the -1
    // sentinel.
    img_tcp_conn_timeout             = 3000;
    img_tcp_conn_num_of_try          = 3;
    bog_appl_use_random_tcp_src_port = false;
    dsg_appl_use_tcp_src_port_list   = new ArrayList<WSPTblContent>();
  }

  @Override
  public void removeNode()
  {
    //nothing todo for this type of scheme
  }

  /**
   * Returns true when the values pass, or false after showing a message, selecting the tree node,
   * switching the raw-packet panel's tab and focusing the offending widget.
   */
  @Override
  public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode)
  {
    // nothing to validate if everything is default and no raw packet interface or SSL identifier is enabled
    if (ds_tnode == null || (m_is_rpi_set_to_def_vals() == true && !dsg_wspconf.m_is_any_pppt_rpi_enabled() && !dsg_wspconf.m_is_any_sstp_rpi_enabled() && !dsg_wspconf.m_is_any_ssl_identifier_on()))
    {
      return true;
    }

    /* TUN-adapter-ineta    */
    JComponent ds_cmp_tunadap   = null;
    dsg_wspconf.m_log_extra_info("SchRawPkt.validateScheme method");

    // On Unix the adapter address widget is a different component than on other platforms, so the
    // field to focus is chosen per platform.
    if (DlgWspConf.bog_unix)
    {
      ds_cmp_tunadap = dsg_wspconf.dsg_pa_rawpkt.dsg_wt_tunadap_ineta;
    }
    else
    {
      ds_cmp_tunadap = dsg_wspconf.dsg_pa_rawpkt.dsg_mtf_tunadap_ineta.dsg_tf_mandatory;
    }

    if (ds_cmp_tunadap != null)
    {
      // An empty list, or one whose first entry is null, is rejected before any address is
      // checked.
      if (dsg_tunadap_ineta_list == null ||
         dsg_tunadap_ineta_list.isEmpty() ||
         dsg_tunadap_ineta_list.get(0) == null)
      {
        JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u0389"), dsg_wspconf.getTitle(),
                                      JOptionPane.ERROR_MESSAGE);
        dsg_wspconf.selAndScrollToNode(ds_tnode, false);
        dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(0);
        Helper.setJCompFocus(ds_cmp_tunadap);
        return false;
      }

      /* validation of each tunadap ineta */
      JTextField dsg_tf_tmp_tunadap_ineta = new JTextField();
      JTFHandler.register(dsg_tf_tmp_tunadap_ineta, 0, 39);
      try
      {
        for (String str_tmp_tunadap : dsg_tunadap_ineta_list)
        {
          dsg_tf_tmp_tunadap_ineta.setText(str_tmp_tunadap);
          JProveAid.proveIPFld(dsg_tf_tmp_tunadap_ineta, true);
        }
      }
      catch (ProveException ds_e)
      {
        String str_msg = ds_e.getMessage();
        if (str_msg != null && str_msg.length() > 0)
        {
          JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        JComponent ds_comp = (JComponent) ds_e.getSrc();
        // The exception points at the hidden field, so focus is redirected to the visible panel
        // widget instead.
        if (ds_comp == dsg_tf_tmp_tunadap_ineta)
        {
          ds_comp = ds_cmp_tunadap;
        }
        dsg_wspconf.selAndScrollToNode(ds_tnode, false);
        dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(0);
        Helper.setJCompFocus(ds_comp);
        if (ds_comp instanceof JTextField)
        {
          JTextField ds_tmp_tf = (JTextField) ds_comp;
          ((TFDocument) (ds_tmp_tf.getDocument())).setInvalidContent(true);
          // The border shows the mandatory style for an empty field and the invalid style for
          // wrong content.
          ds_tmp_tf.setBorder(ds_tmp_tf.getText().length() == 0 ? JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER );
        }
        return false;
      }
    }

    /* user selected tunadap alias */
    JComboBox ds_cb_tunadap_userintf_ineta = dsg_wspconf.dsg_pa_rawpkt.dsg_cb_tunadap_userintf_ineta;
    if (ds_cb_tunadap_userintf_ineta != null)
    {
       // The combo box must hold a real alias: "" and the resource text treated as no selection
       // are both refused.
       if (strg_tunadap_interface_alias.equals("") ||
           strg_tunadap_interface_alias.equals(dsg_wspconf.getResString("4")))
       {
         JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u0119"), dsg_wspconf.getTitle(),
                                       JOptionPane.ERROR_MESSAGE);
         dsg_wspconf.selAndScrollToNode(ds_tnode, false);
         dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(0);
         Helper.setJCompFocus(ds_cb_tunadap_userintf_ineta);
         return false;
       }
    }

    if (dsg_wspconf.m_is_any_pppt_rpi_enabled() || dsg_wspconf.m_is_any_sstp_rpi_enabled())
    {
      // the first DNS ineta is only checked if a PPTP or SSTP raw packet interface is enabled

      JTextField ds_tf_tmp_dns_ip_1   = new JTextField();
      JTFHandler.register(ds_tf_tmp_dns_ip_1, 0, 260);
      ds_tf_tmp_dns_ip_1.setText(strg_dnsineta_ip_1);

      try
      {
        JProveAid.proveDnsFld(ds_tf_tmp_dns_ip_1, true, false);
      }
      catch (ProveException ds_e)
      {
        String str_msg = ds_e.getMessage();
        if (str_msg != null && str_msg.length() > 0)
        {
          JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        JComponent ds_comp = (JComponent) ds_e.getSrc();
        if (ds_comp == ds_tf_tmp_dns_ip_1)
        {
          ds_comp = dsg_wspconf.dsg_pa_rawpkt.dsg_mtf_dns_ineta_ipv4_1.dsg_tf_mandatory;
        }
        if (ds_comp != null)
        {
          dsg_wspconf.selAndScrollToNode(ds_tnode, false);
          dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(1);
          Helper.setJCompFocus(ds_comp);
          if (ds_comp instanceof JTextField)
          {
            JTextField ds_tmp_tf = (JTextField) ds_comp;
            ((TFDocument) (ds_tmp_tf.getDocument())).setInvalidContent(true);
            ds_tmp_tf.setBorder(ds_tmp_tf.getText().length() == 0 ? JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER );
          }
        }
        return false;
      }
    }

    // The second DNS address is optional and is checked only when filled, so the border is always
    // the invalid style.
    if (!strg_dnsineta_ip_2.isEmpty())
    {
      JTextField ds_tf_tmp_dns_ip_2   = new JTextField();
      JTFHandler.register(ds_tf_tmp_dns_ip_2, 0, 260);
      ds_tf_tmp_dns_ip_2.setText(strg_dnsineta_ip_2);
      try
      {
        JProveAid.proveDnsFld(ds_tf_tmp_dns_ip_2, true, false);
      }
      catch (ProveException ds_e)
      {
        String str_msg = ds_e.getMessage();
        if (str_msg != null && str_msg.length() > 0)
        {
          JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        JComponent ds_comp = (JComponent) ds_e.getSrc();
        if (ds_comp == ds_tf_tmp_dns_ip_2)
        {
          ds_comp = dsg_wspconf.dsg_pa_rawpkt.dsg_tf_dns_ineta_ipv4_2;
        }
        if (ds_comp != null)
        {
          dsg_wspconf.selAndScrollToNode(ds_tnode, false);
          dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(1);
          Helper.setJCompFocus(ds_comp);
          if (ds_comp instanceof JTextField)
          {
            JTextField ds_tmp_tf = (JTextField) ds_comp;
            ((TFDocument) (ds_tmp_tf.getDocument())).setInvalidContent(true);
            ds_tmp_tf.setBorder(JTFHandler.INVALID_BORDER);
          }
        }
      return false;
      }
    }


    //NBNS-ineta-IPV4-1
    if (!strg_nbnsineta_ip_1.isEmpty())
    {
      // NBNS addresses go through the same DNS field check as the DNS ones, and only when
      // non-empty.
      JTextField ds_tf_tmp_nbns_ip_1   = new JTextField();
      JTFHandler.register(ds_tf_tmp_nbns_ip_1, 0, 260);
      ds_tf_tmp_nbns_ip_1.setText(strg_nbnsineta_ip_1);
      try
      {
        JProveAid.proveDnsFld(ds_tf_tmp_nbns_ip_1, true, false);
      }
      catch (ProveException ds_e)
      {
        String str_msg = ds_e.getMessage();
        if (str_msg != null && str_msg.length() > 0)
        {
          JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        JComponent ds_comp = (JComponent) ds_e.getSrc();
        if (ds_comp == ds_tf_tmp_nbns_ip_1)
        {
          ds_comp = dsg_wspconf.dsg_pa_rawpkt.dsg_tf_nbns_ineta_ipv4_1;
        }
        if (ds_comp != null)
        {
          dsg_wspconf.selAndScrollToNode(ds_tnode, false);
          dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(1);
          Helper.setJCompFocus(ds_comp);
          if (ds_comp instanceof JTextField)
          {
            JTextField ds_tmp_tf = (JTextField) ds_comp;
            ((TFDocument) (ds_tmp_tf.getDocument())).setInvalidContent(true);
            ds_tmp_tf.setBorder(JTFHandler.INVALID_BORDER);
          }
        }
      return false;
      }
    }

    if (!strg_nbnsineta_ip_2.isEmpty())
    {
      JTextField ds_tf_tmp_nbns_ip_2   = new JTextField();
      JTFHandler.register(ds_tf_tmp_nbns_ip_2, 0, 260);
      ds_tf_tmp_nbns_ip_2.setText(strg_nbnsineta_ip_2);
      try
      {
        JProveAid.proveDnsFld(ds_tf_tmp_nbns_ip_2, true, false);
      }
      catch (ProveException ds_e)
      {
        String str_msg = ds_e.getMessage();
        if (str_msg != null && str_msg.length() > 0)
        {
          JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        JComponent ds_comp = (JComponent) ds_e.getSrc();
        if (ds_comp == ds_tf_tmp_nbns_ip_2)
        {
          ds_comp = dsg_wspconf.dsg_pa_rawpkt.dsg_tf_nbns_ineta_ipv4_2;
        }
        if (ds_comp != null)
        {
          dsg_wspconf.selAndScrollToNode(ds_tnode, false);
          dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(1);
          Helper.setJCompFocus(ds_comp);
          if (ds_comp instanceof JTextField)
          {
            JTextField ds_tmp_tf = (JTextField) ds_comp;
            ((TFDocument) (ds_tmp_tf.getDocument())).setInvalidContent(true);
            ds_tmp_tf.setBorder(JTFHandler.INVALID_BORDER);
          }
        }
        return false;
      }
    }

    return true;
  }

  /**
   * Throws when the given alias's first column equals this scheme's selected alias; the message
   * joins the node name and two resource texts with commas.
   */
  @Override
  public void isAdapterAliasInUse(NetAdaAliasInfo ds_naai) throws Exception
  {
    if (ds_naai.colContent1.equals(strg_tunadap_interface_alias))
    {
      throw new Exception(name + "," + dsg_wspconf.getResString("\u0201") 
                                +"," + dsg_wspconf.getResString("\u0111"));
    }
  }

  /**
   * Every check must hold for the scheme to count as default; the first non-default value returns
   * false.
   */
  public boolean m_is_rpi_set_to_def_vals()
  {
    //returns true if the rpi is not used (0 or no tags present)

    if (!dsg_tun_use_ineta_list.isEmpty())                                                                                                                 return false;
    // Any entry counts, even an empty string, although m_get_xml_element may write nothing for it.
    if (!dsg_tunadap_ineta_list.isEmpty())                                                                                                                 return false;
    if (!strg_tunadap_interface_alias.equals("") && !strg_tunadap_interface_alias.equals(dsg_wspconf.getResString("4")))   return false;

    dsg_wspconf.m_log_extra_info("SchRawPkt.m_is_rpi_set_to_def_vals method");
    // The driver install strategy is ignored on Unix, matching the platform check in
    // m_get_xml_element.
    if (!DlgWspConf.bog_unix && !strg_win_drv_inst_strategy.equals("no-install-or-uninstall"))                                                            return false;

    if (!strg_dnsineta_ip_1.isEmpty())          return false;
    if (!strg_dnsineta_ip_2.isEmpty())          return false;
    if (!strg_nbnsineta_ip_1.isEmpty())         return false;
    if (!strg_nbnsineta_ip_2.isEmpty())         return false;
    if (!dsg_ipaddr_pool_rng_lst.isEmpty())     return false;

    // Both 3000 and the -1 sentinel count as default; for example 5000 or 0 makes the scheme
    // non-default.
    if (img_tcp_conn_timeout != 3000 && img_tcp_conn_timeout != -1)                                            return false;
    if (img_tcp_conn_num_of_try != 3 && img_tcp_conn_num_of_try  != -1)                                        return false;
    if (bog_appl_use_random_tcp_src_port)                                                                      return false;
    if (!dsg_appl_use_tcp_src_port_list.isEmpty())                                                             return false;

    return true;
  }

  /**
   * The parent tree node's user object must be a SchWSPServer; its member index is taken so alias
   * lookups of the copy use the target server.
   */
  public SchRawPkt m_paste(DefaultMutableTreeNode ds_rpi_tnode)
  {
    SchWSPServer ds_sch_wspsrv      = (SchWSPServer)((DefaultMutableTreeNode) ds_rpi_tnode.getParent()).getUserObject();

    // Passing null makes the copy build its own raw-packet-interface element and start from
    // onDefault values, which the loops below then overwrite.
    SchRawPkt    ds_sch_paste       = new SchRawPkt(dsg_wspconf, ds_sch_wspsrv.strg_mem_idx, null);

    for (String ds_val : dsg_tun_use_ineta_list)
    {
      // Each string is copied into a new instance, and table rows are rebuilt, so the copy's lists
      // share no objects with this scheme.
      String ds_new_val               = new String(ds_val);
      ds_sch_paste.dsg_tun_use_ineta_list.add(ds_new_val);
    }

    for (String ds_val : dsg_tunadap_ineta_list)
    {
      String ds_new_val               = new String(ds_val);
      ds_sch_paste.dsg_tunadap_ineta_list.add(ds_new_val);
    }

    ds_sch_paste.strg_tunadap_interface_alias = new String(strg_tunadap_interface_alias);
    ds_sch_paste.strg_win_drv_inst_strategy   = new String(strg_win_drv_inst_strategy);
    //pppt

    ds_sch_paste.strg_dnsineta_ip_1           = new String(strg_dnsineta_ip_1);
    ds_sch_paste.strg_dnsineta_ip_2           = new String(strg_dnsineta_ip_2);
    ds_sch_paste.strg_nbnsineta_ip_1          = new String(strg_nbnsineta_ip_1);
    ds_sch_paste.strg_nbnsineta_ip_2          = new String(strg_nbnsineta_ip_2);


    for (WSPTblContent ds_val : dsg_ipaddr_pool_rng_lst)
    {
      WSPTblContent ds_new_val               = new WSPTblContent(new String(ds_val.colContent1), new String(ds_val.colContent2));
      ds_sch_paste.dsg_ipaddr_pool_rng_lst.add(ds_new_val);
    }

    // The counters are copied as they are, including a -1 sentinel, so an unset value stays unset
    // in the copy.
    ds_sch_paste.img_tcp_conn_timeout             = img_tcp_conn_timeout;
    ds_sch_paste.img_tcp_conn_num_of_try          = img_tcp_conn_num_of_try;
    ds_sch_paste.bog_appl_use_random_tcp_src_port = bog_appl_use_random_tcp_src_port;

    for (WSPTblContent ds_val : dsg_appl_use_tcp_src_port_list)
    {
      WSPTblContent ds_new_val               = new WSPTblContent(new String(ds_val.colContent1), new String(ds_val.colContent2));
      ds_sch_paste.dsg_appl_use_tcp_src_port_list.add(ds_new_val);
    }

    return ds_sch_paste;
  }


  @Override
  public Object clone()
  {
    SchRawPkt ds_cloned = null;
    try
    {
      // When super.clone throws CloneNotSupportedException, a fresh default scheme for the same
      // member is returned instead of the copy.
      ds_cloned = (SchRawPkt) super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      ds_cloned = new SchRawPkt(dsg_wspconf, strg_mem_idx,  null);
    }
    return ds_cloned;
  }
}
