/*
 * Holds the settings of one direct connection and converts them to and from a DOM "connection"
 * element. The constructor starts from defaults and, when an element is given, reads its child
 * tags into public fields; m_get_xml_element later writes those fields back into the same element,
 * adding or removing tags. The outgoing adapter is kept as an alias in memory but as an IP in XML,
 * and the member index picks which server's adapter aliases are used for that mapping in both
 * directions. validateScheme, m_paste and clone serve the configuration tree that holds this
 * scheme.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchConn_dir extends Scheme implements Cloneable {
  // name: "connection"

  // local vars
  public Element dsg_conn_elem;                             // connection element

  // contents of connection element:
  public String strg_conntype; // direct/hide center
  /**
   * Member index used to fetch the adapter aliases of the owning server when converting between
   * gate-out IP and alias.
   */
  private String strg_mem_idx;                       // member idx, to which the scheme belongs

  public boolean bog_dont_close_by_load_bal;                // do not close by load balancing
  public int function;
  /**
   * One entry per "gate-in-ineta" tag; empty values are never added while parsing.
   */
  public ArrayList<String> dsg_in_netintf_lst = new ArrayList<String>();
  /**
   * -1 means no "permanently-moved-from-port"; the writer then omits both moved-port tags.
   */
  public int img_http_port;
  public int img_https_port;
  public int lang;
  public int timeout;
  public int maxSess;
  public int backlog;
  /**
   * Read from the "gate-out-ineta" IP and turned back into an IP on write; an empty value means no
   * adapter.
   */
  public String outAdapterAlias;        // alias of the adapter (must be unique) which has the ip to connect with
  public String trgtFilter;
  public String hostAddr;        // server address to connect to
  public int hostPort;
  public boolean bHCProxyAuth;          // hc proxy authorization
  public String sslConfFile;
  public String sslCertDbFile; // SSL key database file
  public String sslPwFile;
  public boolean bog_usessl_identifier;  // use ineta appl
  public boolean bog_use_cs_ssl;          // use client side SSL
  public boolean bog_opt_conn_other_srv;            // option - connect to other server
  public boolean bog_conn_round_robin;
  public boolean bog_dns_lookup_before_conn;        // dns lookup before connect
  /**
   * The value "NO" (any case) keeps the matching tag out of the written element.
   */
  public String strg_dis_naegle_send_client;        // disable naegle send client
  public String strg_dis_naegle_send_server;        // disable naegle send server

  public SchConn_dir(final DlgWspConf ds_wspconf, final String str_mem_idx) {
    this(ds_wspconf, str_mem_idx, null);
  }

  public SchConn_dir(final DlgWspConf ds_wspconf, final String str_mem_idx, final Element ds_conn_elem) {
    type = 4;
    dsg_wspconf = ds_wspconf;
    strg_mem_idx = str_mem_idx;
    dsg_conn_elem = ds_conn_elem;
    onDefault();

    if (dsg_conn_elem == null) {
      // Creating the element from the document that owns sslConfElem keeps it in the same DOM
      // document, so it can be inserted there later.
      Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument(); // get owner ssl config document
      dsg_conn_elem = ds_doc.createElement("connection");
    }
    else {
      // With an existing element, these fields start at "not set" values so a missing tag stays
      // missing on write: for example, without a "timeout" tag the timeout stays -1 and the writer
      // skips it, while onDefault alone would give 3600.
      bog_dont_close_by_load_bal = false;
      timeout = -1;
      img_http_port = -1;
      img_https_port = -1;
      parseConnection();
    }
  }

  /**
   * parse xml document with connection data
   */
  private void parseConnection() {
    // Only direct element children are visited; unknown tags are ignored and keep their field's
    // current value.
    NodeList childrenOfConn = dsg_conn_elem.getChildNodes();
    for (int i = 0; i < childrenOfConn.getLength(); i++) {
      Node node = childrenOfConn.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        Element element = (Element)node;
        String elementName = element.getNodeName();
        if (elementName.equals("conn-type"))
          strg_conntype = XmlHlp.getTextValue(element);
        else if(elementName.equals("do-not-close-by-load-balancing"))
          bog_dont_close_by_load_bal = XmlHlp.getTextValue(element).equals("YES");
        else if (elementName.equals("name"))
          name = XmlHlp.getTextValue(node);
        else if (elementName.equals("function"))
          function = Helper.getObjIndex(W.XML_CONN_MODE, XmlHlp.getTextValue(node), 0);
        else if (elementName.equals("gate-in-ineta")) {
          String str_in_netintf = XmlHlp.getTextValue(node);
          if (str_in_netintf != null && !str_in_netintf.isEmpty()) { dsg_in_netintf_lst.add(str_in_netintf); }
        }
        else if (elementName.equals("gateport"))
          img_https_port = XmlHlp.getIntValue(node, 6900);
        else if (elementName.equals("permanently-moved-from-port"))
          img_http_port = XmlHlp.getIntValue(node, -1);
        else if (elementName.equals("permanently-moved-to-port")) {
          // Not read back; on write this tag is produced from img_https_port.
          ;
        }
        else if (elementName.equals("language"))
          lang = Helper.getObjIndex(W.A_V_CONN_LANG, XmlHlp.getTextValue(node), DlgWspConf.I_D_CONN_LANG);
        else if (elementName.equals("timeout"))
          timeout = XmlHlp.getIntValue(node, 3600);
        else if (elementName.equals("max-session"))
          maxSess = XmlHlp.getIntValue(node, 1000);
        else if (elementName.equals("backlog"))
          backlog = XmlHlp.getIntValue(node, 10);
        else if (elementName.equals("gate-out-ineta")) {
          // The stored IP is resolved to an adapter alias among the server aliases of this member
          // index.
          String str_out_ni = XmlHlp.getTextValue(element);
          if (str_out_ni != null) {
            Vector<NetAdaAliasInfo> ds_vec_netada_aliases = Helper.getSchWSPServerAliases_wrt_member_idx(dsg_wspconf.dsg_wspservers_settings_tnode, strg_mem_idx);
            outAdapterAlias = Helper.getAdapterAliasByIP(str_out_ni, ds_vec_netada_aliases, dsg_wspconf);
          }
        }
        else if (elementName.equals("target-filter"))
          trgtFilter = XmlHlp.getTextValue(element);
        else if (elementName.equals("serverineta"))
          hostAddr = XmlHlp.getTextValue(node);
        else if (elementName.equals("serverport"))
          hostPort = XmlHlp.getIntValue(node, 3389);
        else if (elementName.equals("hcproxauth"))
          bHCProxyAuth = XmlHlp.getTextValue(node).equals("YES");
        else if (elementName.equals("SSL-config-file"))
          sslConfFile = XmlHlp.getTextValue(node);
        else if (elementName.equals("SSL-certdb-file"))
          sslCertDbFile = XmlHlp.getTextValue(node);
        else if (elementName.equals("SSL-password-file"))
          sslPwFile = XmlHlp.getTextValue(node);
        else if (DlgWspConf.bog_blue && elementName.equals("use-ineta-appl"))
          bog_usessl_identifier = XmlHlp.getTextValue(node).equalsIgnoreCase("YES");
        else if (elementName.equals("use-client-side-SSL"))
          bog_use_cs_ssl = XmlHlp.getTextValue(node).equalsIgnoreCase("YES");
        else if (elementName.equals("option-connect-other-server"))
          bog_opt_conn_other_srv = XmlHlp.getTextValue(node).equalsIgnoreCase("YES");
        else if (elementName.equals("connect-round-robin"))
          bog_conn_round_robin = XmlHlp.getTextValue(node).equalsIgnoreCase("YES");
        else if (elementName.equals("DNS-lookup-before-connect"))
          bog_dns_lookup_before_conn = XmlHlp.getTextValue(node).equalsIgnoreCase("YES");
        else if (elementName.equals("disable-naegle-send-client"))
          strg_dis_naegle_send_client = XmlHlp.getTextValue(node);
        else if (elementName.equals("disable-naegle-send-server"))
          strg_dis_naegle_send_server = XmlHlp.getTextValue(node);
      } // if(node.getNodeType() == Node.ELEMENT_NODE)
    } // for( int i = 0; i < childrenOfConn.getLength(); i++) {
  }

  @Override
  public void fillNodes(final boolean incDefs, final SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode ds_tnode) {}

  public Element m_get_xml_element(final boolean incDefs, SchWSPServersSettings ds_sch_wss) {
    // Tags this scheme no longer owns are removed before the fields are written into the same
    // element.
    XmlHlp.removeAllTags("conn-type", dsg_conn_elem);
    XmlHlp.removeAllTags("authentication-library", dsg_conn_elem);
    XmlHlp.m_remove_comment_tags("<member-", dsg_conn_elem);  // remove all redundant comments "<member-..." from conneciton

    // function must be a valid index into W.XML_CONN_MODE, and lang into W.A_V_CONN_LANG, or the
    // lookup throws.
    XmlHlp.processElem("function", W.XML_CONN_MODE[function], dsg_conn_elem);
    XmlHlp.processElem("name", name, dsg_conn_elem);
    // remove all and fill again for: reference
    XmlHlp.removeAllTags("gate-in-ineta", dsg_conn_elem);
    // Nothing is written when the first entry is null or empty, even if later entries hold values.
    if (!dsg_in_netintf_lst.isEmpty() && dsg_in_netintf_lst.get(0) != null && !dsg_in_netintf_lst.get(0).isEmpty()) {
      for (String str_in_netintf : dsg_in_netintf_lst) {
        if (str_in_netintf != null && !str_in_netintf.isEmpty()) // write only non empty values
          XmlHlp.addNewElement("gate-in-ineta", str_in_netintf, dsg_conn_elem);
      }
    }
    // Sentinel -1 keeps the tag out; for example img_http_port 80 with img_https_port 6900 writes
    // from-port 80 and to-port 6900, while img_http_port -1 writes neither.
    XmlHlp.processElem((img_https_port != -1), "gateport", img_https_port, dsg_conn_elem);
    XmlHlp.processElem("language", W.A_V_CONN_LANG[lang], dsg_conn_elem);
    XmlHlp.processElem((timeout != -1), "timeout", timeout, dsg_conn_elem);
    XmlHlp.processElem("max-session", maxSess, dsg_conn_elem);
    // Backlog is written only when incDefs is set or the value differs from the default 10.
    XmlHlp.processElem((incDefs || backlog != 10), "backlog", backlog, dsg_conn_elem);
    XmlHlp.processElem((img_http_port != -1), "permanently-moved-from-port", img_http_port, dsg_conn_elem);
    XmlHlp.processElem((img_http_port != -1 && img_https_port != -1), "permanently-moved-to-port", img_https_port, dsg_conn_elem);
    XmlHlp.processElem(bog_dont_close_by_load_bal, "do-not-close-by-load-balancing", "YES", dsg_conn_elem);

    String str_out_ni = ""; // the ip of the apdater which matches outAdapterAlias
    // An empty alias, or one equal to the resource string keyed "4", leaves str_out_ni empty so no
    // gate-out tag is written.
    if(!outAdapterAlias.equals("") && !outAdapterAlias.equals(dsg_wspconf.getResString("4"))) { // adapter exists
      Vector<NetAdaAliasInfo> ds_vec_netada_aliases = Helper.getSchWSPServerAliases_wrt_member_idx(dsg_wspconf.dsg_wspservers_settings_tnode, strg_mem_idx);
      str_out_ni = Helper.getAdapterIPByAlias(outAdapterAlias, ds_vec_netada_aliases); // get the apdater ip which matches outAdapterAlias
    }
    XmlHlp.processElem(!str_out_ni.isEmpty(), "gate-out-ineta", str_out_ni, dsg_conn_elem);

    XmlHlp.processElem(!trgtFilter.equals(""),"target-filter", trgtFilter,dsg_conn_elem);
    XmlHlp.processElem("serverineta", hostAddr, dsg_conn_elem);
    XmlHlp.processElem("serverport", hostPort, dsg_conn_elem);
    XmlHlp.processElem((incDefs || bHCProxyAuth), "hcproxauth", bHCProxyAuth, dsg_conn_elem);
    XmlHlp.processElem("SSL-config-file", sslConfFile, dsg_conn_elem);
    XmlHlp.processElem("SSL-certdb-file", sslCertDbFile, dsg_conn_elem);
    XmlHlp.processElem("SSL-password-file", sslPwFile, dsg_conn_elem);
    XmlHlp.processElem(bog_usessl_identifier, "use-ineta-appl", bog_usessl_identifier, dsg_conn_elem);
    XmlHlp.processElem(bog_use_cs_ssl, "use-client-side-SSL", bog_use_cs_ssl, dsg_conn_elem);
    XmlHlp.processElem(bog_opt_conn_other_srv, "option-connect-other-server", bog_opt_conn_other_srv, dsg_conn_elem);
    XmlHlp.processElem(bog_conn_round_robin, "connect-round-robin", bog_conn_round_robin, dsg_conn_elem);
    XmlHlp.processElem(bog_dns_lookup_before_conn, "DNS-lookup-before-connect", bog_dns_lookup_before_conn, dsg_conn_elem);
    XmlHlp.processElem(!strg_dis_naegle_send_client.equalsIgnoreCase("NO"), "disable-naegle-send-client", strg_dis_naegle_send_client, dsg_conn_elem);
    XmlHlp.processElem(!strg_dis_naegle_send_server.equalsIgnoreCase("NO"), "disable-naegle-send-server", strg_dis_naegle_send_server, dsg_conn_elem);

    // A direct connection carries no "select-server" children.
    XmlHlp.removeAllTags("select-server", dsg_conn_elem); // remove all select-server from direct conn

    return dsg_conn_elem;
  }

  /**
   * Wraps m_get_xml_element and returns "" instead of throwing when building or serializing the
   * element fails.
   */
  public String m_get_xml_elem_as_string(boolean incDefs, SchWSPServersSettings ds_sch_wss) {
    String strg_conn = null;
    try {
      Element ds_elem = m_get_xml_element(incDefs, ds_sch_wss);
      if (ds_elem == null) { return ""; }
      strg_conn = XmlHlp.m_element_to_string(ds_elem);
    }
    catch (Exception ds_e) {
      strg_conn = "";
    }

    return strg_conn;
  }

  @Override
  public void onDefault() {
    // These defaults match the fallback values used in parseConnection.
    strg_conntype = "direct";
    bog_dont_close_by_load_bal = true;
    function = 0;
    dsg_in_netintf_lst = new ArrayList<String>();
    img_http_port = -1;
    img_https_port = 6900;
    lang = DlgWspConf.I_D_CONN_LANG;
    timeout = 3600;
    maxSess = 1000;
    backlog = 10;
    outAdapterAlias = "";
    trgtFilter = "";
    hostAddr = "";
    hostPort = 3389;
    bHCProxyAuth = false;
    sslConfFile = "../sslsettings/corporate/hserver.cfg";
    sslCertDbFile = "../sslsettings/corporate/hserver.cdb";
    sslPwFile = "../sslsettings/corporate/hserver.pwd";
    bog_usessl_identifier = false;
    bog_use_cs_ssl = false;
    bog_opt_conn_other_srv = false;
    bog_conn_round_robin = false;
    bog_dns_lookup_before_conn = false;
    strg_dis_naegle_send_client = "NO";
    strg_dis_naegle_send_server = "NO";
  }

  @Override
  public void removeNode() {}

  @Override
  public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {
    // The tree node's grandparent holds the server scheme whose member index is checked.
    SchWSPServer ds_sch_ws = (SchWSPServer)((DefaultMutableTreeNode)ds_tnode.getParent().getParent()).getUserObject(); // get server scheme object

    try {
      ArrayList<String> ds_tmp_in_netintf_lst;
      // With no gate-in entries, one empty value is still checked so the server-wide rule runs at
      // least once.
      if (dsg_in_netintf_lst == null || dsg_in_netintf_lst.isEmpty() || dsg_in_netintf_lst.get(0) == null) {
        ds_tmp_in_netintf_lst = new ArrayList<String>();
        ds_tmp_in_netintf_lst.add(new String("")); }
      else {
        ds_tmp_in_netintf_lst = dsg_in_netintf_lst; }
      for (String strg_tmp_in_netintf : ds_tmp_in_netintf_lst) {
        JTextField ds_tf_gateinineta = new JTextField(strg_tmp_in_netintf);
        // The check reports an invalid value by throwing; its message becomes the error dialog
        // below.
        dsg_wspconf.m_is_conn_gateinineta_valid_for_srv(ds_tf_gateinineta, Integer.toString(img_http_port), Integer.toString(img_https_port), "direct", ds_sch_ws.strg_mem_idx, this);
      }
    }
    catch (Exception ds_e) {
      // An empty message shows no dialog, but the node, tab and field are still selected and false
      // is returned.
      String msg = ds_e.getMessage();
      if (msg != null && msg.length() > 0) {
        JOptionPane.showMessageDialog(dsg_wspconf, msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
      }
      dsg_wspconf.selAndScrollToNode(ds_tnode, false);
      dsg_wspconf.dsg_pa_conn_dir.setSelectedIndex(0); // select gateway tab
      Helper.setJCompFocus(dsg_wspconf.dsg_pa_conn_dir.dsg_wt_dc_gate_in_ineta);
      return false;
    }
    return true;
  }

  @Override
  public void isAdapterAliasInUse(final NetAdaAliasInfo naai) throws Exception { // a alias is only in use in connection if it is selected
    // The alias counts as in use only when it is this connection's selected outgoing adapter; the
    // thrown message joins the name and two resource strings with commas.
    if (naai.colContent1.equals(outAdapterAlias)) {
      throw new Exception(name + "," + dsg_wspconf.getResString("\u0019") + "," + dsg_wspconf.getResString("\u00dd")); }
  }

  @Override
  public boolean m_can_enable_add_btn(final DefaultMutableTreeNode ds_tnode) {
    return true;
  }

  @Override
  public boolean m_can_enable_rem_btn(final DefaultMutableTreeNode ds_tnode) {
    return true;
  }


  /**
   * create a copy of this connection with a unique name and return it
   */
  public SchConn_dir m_paste(final DefaultMutableTreeNode ds_dc_lst_tnode) {
    // The list node's parent holds the server scheme, whose member index the copy gets.
    SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)ds_dc_lst_tnode.getParent()).getUserObject();
    // Built without an element, so the copy gets its own new "connection" element rather than
    // sharing this one.
    SchConn_dir ds_sch_paste = new SchConn_dir(dsg_wspconf, ds_sch_wspsrv.strg_mem_idx);
    int im_num = 0;
    // Counts up until the name is unused among siblings; for example "rdp" with "rdp_copy(1)"
    // present becomes "rdp_copy(2)".
    do {
      ds_sch_paste.name = name + "_copy(" + ++im_num + ")";
    }
    while(Helper.getNameInstances(ds_sch_paste.name, ds_dc_lst_tnode) > 0); // while generated copy name already exists in brothers
    ds_sch_paste.strg_conntype = new String(strg_conntype); // direct/hidecenter
    ds_sch_paste.bog_dont_close_by_load_bal = bog_dont_close_by_load_bal; // do not close by load balancing
    ds_sch_paste.function = function;
    // Entries are copied into the copy's own list, which onDefault has freshly created.
    for (String ds_val : dsg_in_netintf_lst) {
      String ds_new_val = new String(ds_val);
      ds_sch_paste.dsg_in_netintf_lst.add(ds_new_val);
    }
    ds_sch_paste.img_http_port = img_http_port;
    ds_sch_paste.img_https_port = img_https_port;
    ds_sch_paste.lang = lang;
    ds_sch_paste.timeout = timeout;
    ds_sch_paste.maxSess = maxSess;
    ds_sch_paste.backlog = backlog;
    ds_sch_paste.outAdapterAlias = new String(outAdapterAlias); // alias of the adapter
    ds_sch_paste.trgtFilter = new String(trgtFilter);
    ds_sch_paste.hostAddr = new String(hostAddr);
    ds_sch_paste.hostPort = hostPort;
    ds_sch_paste.bHCProxyAuth = bHCProxyAuth; // hidecenter authorization
    ds_sch_paste.sslConfFile = new String(sslConfFile);
    ds_sch_paste.sslCertDbFile = new String(sslCertDbFile); // SSL key database file
    ds_sch_paste.sslPwFile = new String(sslPwFile);
    ds_sch_paste.bog_usessl_identifier = bog_usessl_identifier;
    ds_sch_paste.bog_use_cs_ssl = bog_use_cs_ssl;
    ds_sch_paste.bog_opt_conn_other_srv = bog_opt_conn_other_srv;
    ds_sch_paste.bog_conn_round_robin = bog_conn_round_robin;
    ds_sch_paste.bog_dns_lookup_before_conn = bog_dns_lookup_before_conn;
    ds_sch_paste.strg_dis_naegle_send_client = strg_dis_naegle_send_client;
    ds_sch_paste.strg_dis_naegle_send_server = strg_dis_naegle_send_server;
    return ds_sch_paste;
  }

  @Override
  public Object clone() {
    SchConn_dir cloned = null;
    try {
      // Shallow copy: the clone shares dsg_conn_elem and dsg_in_netintf_lst with this object.
      cloned = (SchConn_dir)super.clone();
    }
    catch (CloneNotSupportedException e) {
      // Falls back to a default-filled scheme for the same member if cloning is refused.
      cloned = new SchConn_dir(dsg_wspconf, strg_mem_idx);
      cloned.onDefault();
    }
    return cloned;
  }
} // class SchConn_dir
