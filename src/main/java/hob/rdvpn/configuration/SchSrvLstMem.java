/*
 * Holds the settings of one server entry of an XML server list, loads them from a server-entry
 * element and writes them back into the same element. The constructor sets defaults through
 * onDefault. It then either creates empty server-list and server-entry elements or parses an
 * existing entry with parseSrvLstMem, which hands nested lists and the server-data-hook section to
 * parseWtsList, parseBldList, parseSDH and parseConfSec. Before saving, validateScheme checks the
 * fields, shows the first problem in a dialog and moves focus to the field at fault; fillNodes
 * then rewrites the element from the fields. The flags bog_rdp, bog_vncbridge, bog_dash and
 * bog_webterm_rdp, set while parsing, decide which plugin sections fillNodes writes.
 */
package hob.rdvpn.configuration;

import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;
import hob.tools.swing.TFDocument;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All settings are public fields. onDefault sets them to defaults, parsing overwrites them, and
 * fillNodes and validateScheme read them; the constructor sets the scheme type to 17.
 */
final public class SchSrvLstMem extends Scheme implements Cloneable
{
  /**
   * dsg_srvlst_elem is the enclosing server-list element and dsg_srvlstmem_elem the server-entry
   * element this object reads and rewrites; removeNode detaches the second from the first.
   */
  public Element dsg_srvlst_elem, dsg_srvlstmem_elem;
  /**
   * Chooses the protocol and port defaults in onDefault, so it must be set before onDefault runs;
   * the values 7 and 8 also let parsing turn function 0 with an empty address into function 1.
   */
  public int img_trgt_type;

  /**
   * bog_rdp is set when the protocol text contains RDP, unless the VNC bridge library was already
   * seen; parseSDH clears it when it finds that library, so the two flags never end up both true
   * after parsing.
   */
  public boolean bog_rdp;
  public boolean bog_vncbridge;
  /**
   * Set from the server-data-hook library name; each flag makes fillNodes force a fixed protocol
   * and library and write its own configuration-section entries.
   */
  public boolean bog_dash;
  public boolean bog_webterm_rdp;
  /**
   * Copy of function taken at the end of parsing; for function 4, fillNodes compares the two and
   * drops an existing server-data-hook that belonged to a different mode.
   */
  public int function_original;
  public int function;
  /**
   * Alias of the outgoing network adapter, derived from a gate-out-ineta address kept in a member
   * comment; an empty value or the resource default means fillNodes writes no member comment.
   */
  public String outAdapterAlias;
  public String protocol_original;
  public String protocol;
  public int img_timeout;
  public boolean bog_conn_to_other_srv;
  /**
   * Names from server-data-hook-object elements; empty texts are skipped while parsing, and
   * fillNodes writes the names only in the bog_blue RDP case.
   */
  public ArrayList<String> dsg_sdho_lst;
  public String hostAddr;
  public int hostPort;
  public boolean bHCProxyAuth;
  /**
   * True means fillNodes writes wts-broadcast-port, false means it writes the explicit list in
   * wtsSrvrList; while parsing, whichever of the two elements comes last decides.
   */
  public boolean wtsBrdCstMode;
  public int wtsBrdCstPort;
  public Vector<WSPTblContent> wtsSrvrList;
  /**
   * Same rule as the WTS pair, applied to VDI-broadcast-port and the VDI-suos-list held in
   * bldSrvrList.
   */
  public boolean bldBrdCstMode;
  public int bldBrdCstPort;
  public Vector<WSPTblContent> bldSrvrList;
  public String custLibFName;
  public String custConfSect;
  public String strg_ica_url;
  public boolean bog_usessl_identifier; // blue only
  public boolean bog_use_cs_ssl;
  public boolean bog_conn_round_robin;
  /**
   * Set when either naegle element is parsed; fillNodes then writes both elements, and the one
   * that was not parsed keeps its default NO.
   */
  public boolean bog_dns_lookup_before_conn;
  public boolean bog_overwrite_nagle_def_beh;
  public String strg_dis_naegle_send_client;
  public String strg_dis_naegle_send_server;
  // special VNC settings
  public String strg_vncsrv_pw_plain;
  public boolean bog_vncsrv_mapskeys;
  public boolean bog_vncsrv_mapscaps;
  public boolean bog_vncsrv_sharedflag;
  public boolean bog_vncsrv_uselclcursor;
  public boolean bog_vncsrv_useclipbrd;
  // special DASH settings
  public String strg_dash_proxycfgtyp;
  public String strg_dash_proxy_cfg_dir;
  /**
   * -1 means not configured, and fillNodes then writes no element; an existing entry starts at -1
   * before parsing, a new one at 0 from onDefault.
   */
  public int img_send_err_msgs_lvl;
  public boolean bog_dashvc_enable; // func. virus checking is in use or not
  public String strg_dashvc_service;
  /**
   * -1 means no limit set; the unit is kept separately in img_dashvc_maxfilesizeunit, and both
   * come from one text through Helper.getUnitValue and getUnitType.
   */
  public int img_dashvc_maxfilesize;
  public int img_dashvc_maxfilesizeunit;
  public boolean bog_dashvc_filesfromclient;
  public boolean bog_dashvc_filesfromserver;
  // special WTRDP settings
  public String strg_wtrdp_sso;
  public String strg_wtrdp_sso_domain;
  /**
   * A Boolean object that fillNodes unboxes with booleanValue, so it must not be null; onDefault
   * sets it to false.
   */
  public Boolean bog_wtrdp_sso_wo_dom;
  /**
   * -1 keeps fillNodes from writing the element; the constructor sets -1 before parsing an
   * existing entry, so an absent element stays absent.
   */
  public int img_wtrdp_complvl;
  public int img_wtrdp_wscomplvl;
  public int img_wtrdp_defkyblay;
  public int img_wtrdp_secflgs;
  public String strg_wtrdp_sslconffile;
  public String strg_wtrdp_sslcertdbfile;
  public String strg_wtrdp_sslpwfile;
  public int img_wtrdp_perfoptions;
  /**
   * Printer entries of the WebTerm RDP configuration-section; validateScheme rejects more than 16.
   */
  public ArrayList<WTRDPPrintInfo> dsg_wtrdp_printers;
  // special WTRDP RemoteApp settings
  public String strg_start_mode;
  /**
   * RemoteApp entries; validateScheme rejects more than 8, and fillNodes writes them only when
   * function is 12.
   */
  public ArrayList<WTRDPRailInfo> dsg_wtrdp_remoteapps;

  /**
   * Creates an entry that has no XML element yet; the delegated constructor then creates a fresh
   * server-entry and appends it.
   */
  public SchSrvLstMem(DlgWspConf ds_wspconf, Element ds_srvlst_elem, int im_trgt_type)
  {
    this(ds_wspconf, ds_srvlst_elem, null /* ds_srvlstmem_elem */, im_trgt_type);
  } // Constructor

  public SchSrvLstMem(DlgWspConf ds_wspconf, Element ds_srvlst_elem, Element ds_srvlstmem_elem, int im_trgt_type)
  {
    this.type = 17;
    this.dsg_wspconf = ds_wspconf;
    this.dsg_srvlst_elem = ds_srvlst_elem;
    this.dsg_srvlstmem_elem = ds_srvlstmem_elem;
    this.img_trgt_type = im_trgt_type;
    // onDefault must run first because it reads img_trgt_type, set just above; parsing below then
    // overwrites the defaults with what the element holds.
    this.onDefault(); // default values
    Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
    // A missing server-list is created and appended to the SSL configuration element, so the new
    // entry always has a parent.
    if ( this.dsg_srvlst_elem == null )
    {
      this.dsg_srvlst_elem = ds_doc.createElement("server-list");
      this.dsg_wspconf.sslConfElem.appendChild(this.dsg_srvlst_elem);
    }
    if ( this.dsg_srvlstmem_elem == null )
    {
      this.dsg_srvlstmem_elem = ds_doc.createElement("server-entry");
      this.dsg_srvlst_elem.appendChild(this.dsg_srvlstmem_elem);
    }
    else
    {
      // Fields an existing entry may leave out are set to empty or -1, so fillNodes does not add
      // elements the loaded entry never had; a new entry keeps the onDefault values instead.
      this.strg_dash_proxycfgtyp = "";
      this.img_send_err_msgs_lvl = -1; // default 0
      this.img_dashvc_maxfilesize = -1; // default -1 (disabled)
      this.img_wtrdp_complvl = -1;
      this.img_wtrdp_wscomplvl = -1;
      this.parseSrvLstMem();
    }

  } // constructor

  /**
   * Walks the direct children of the server-entry once, dispatching on element name and ignoring
   * unknown names. For a repeated element the last one wins, except server-data-hook-object, which
   * accumulates. Comment children are read only for per-member outgoing addresses, and a final
   * step may promote function 0 to 1.
   */
  private void parseSrvLstMem()
  {
    Element ds_element;
    Node ds_next_node;
    String str_tmp;

    NodeList childrenOfSrvLstMem = this.dsg_srvlstmem_elem.getChildNodes();
    for ( int i = 0; i < childrenOfSrvLstMem.getLength(); i++ )
    {
      ds_next_node = childrenOfSrvLstMem.item(i);
      if ( ds_next_node.getNodeType() == Node.ELEMENT_NODE )
      {
        ds_element = (Element) ds_next_node;
        str_tmp = ds_element.getNodeName();
        if ( str_tmp.equals("name") )
          this.name = Helper.getTextValue(ds_next_node);
        else if ( str_tmp.equals("function") )
        {
          String str_fnt = XmlHlp.getTextValue(ds_next_node);
          // function is an index into W.XML_SRVLSTMEM_MODES, the same array fillNodes indexes to
          // write the text back; under bog_green or bog_netaccess the value 3 becomes -1, which
          // validateScheme rejects.
          this.function = Helper.getObjIndex(W.XML_SRVLSTMEM_MODES, str_fnt, 0);
          if ( (this.function == 3) && (DlgWspConf.bog_green || DlgWspConf.bog_netaccess) )
            this.function = -1;
        }
        else if ( str_tmp.equals("protocol") )
        {
          this.protocol = XmlHlp.getTextValue(ds_next_node);
          // A substring test, so any protocol text containing RDP counts; the VNC bridge flag,
          // when already set, keeps bog_rdp false.
          if ( this.protocol.indexOf("RDP") != -1 )
          {
            if ( !this.bog_vncbridge )
              this.bog_rdp = true;
          }
        }
        else if ( str_tmp.equals("timeout") )
          this.img_timeout = XmlHlp.getIntValue(ds_next_node, 600);
        else if ( str_tmp.equals("option-connect-other-server") )
          this.bog_conn_to_other_srv = XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        else if ( str_tmp.equals("server-data-hook-object") )
        {
          String str_txt = XmlHlp.getTextValue(ds_next_node);
          if ( !str_txt.isEmpty() )
            this.dsg_sdho_lst.add(str_txt);
        }
        else if ( str_tmp.equals("serverineta") )
          this.hostAddr = XmlHlp.getTextValue(ds_next_node);
        else if ( str_tmp.equals("serverport") )
          this.hostPort = XmlHlp.getIntValue(ds_next_node, this.hostPort);
        else if ( str_tmp.equals("hcproxauth") )
          this.bHCProxyAuth = XmlHlp.getTextValue(ds_next_node).equals("YES");
        else if ( str_tmp.equals("wts-broadcast-port") )
        {
          // Seeing the port switches to broadcast mode; a later wts-server-list switches back, so
          // document order decides the mode.
          this.wtsBrdCstMode = true;
          this.wtsBrdCstPort = XmlHlp.getIntValue(ds_next_node, 4095);
        }
        else if ( str_tmp.equals("wts-server-list") )
        {
          this.wtsBrdCstMode = false;
          this.parseWtsList(ds_next_node);
        }
        else if ( str_tmp.equals("VDI-broadcast-port") )
        {
          this.bldBrdCstMode = true;
          this.bldBrdCstPort = XmlHlp.getIntValue(ds_next_node, 5090);
        }
        else if ( str_tmp.equals("VDI-suos-list") )
        {
          this.bldBrdCstMode = false;
          this.parseBldList(ds_next_node);
        }
        else if ( str_tmp.equals("server-data-hook") )
          this.parseSDH(ds_next_node);
        else if ( str_tmp.equals("url") )
          this.strg_ica_url = XmlHlp.getTextValue(ds_next_node);
        else if ( DlgWspConf.bog_blue && str_tmp.equals("use-ineta-appl") )
          this.bog_usessl_identifier =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        else if ( str_tmp.equals("use-client-side-SSL") )
          this.bog_use_cs_ssl =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        else if ( str_tmp.equals("connect-round-robin") )
          this.bog_conn_round_robin =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        else if ( str_tmp.equals("DNS-lookup-before-connect") )
          this.bog_dns_lookup_before_conn =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        else if ( str_tmp.equals("disable-naegle-send-client") )
        {
          this.strg_dis_naegle_send_client = XmlHlp.getTextValue(ds_next_node);
          this.bog_overwrite_nagle_def_beh = true;
        }
        else if ( str_tmp.equals("disable-naegle-send-server") )
        {
          this.strg_dis_naegle_send_server = XmlHlp.getTextValue(ds_next_node);
          this.bog_overwrite_nagle_def_beh = true;
        }
      }
      else if ( ds_next_node.getNodeType() == Node.COMMENT_NODE )
      {
        String str_comment = ((org.w3c.dom.Comment) ds_next_node).getNodeValue();
        // A member comment carries per-member settings as XML text; only the first member index
        // found in it is used to pick the member block.
        String str_mem_idx = Helper.m_get_xml_comment_first_mem_idx(str_comment);
        if ( str_mem_idx != null )
        {
          String str_mem = Helper.m_get_elem_content_from_xmlstr(str_comment, "member-" + str_mem_idx);
          if ( str_mem != null )
          {
            // The aliases of the WSP server with that member index let the stored IP be turned
            // back into an adapter alias name.
            Vector<NetAdaAliasInfo> ds_vec_netada_aliases =
              Helper.getSchWSPServerAliases_wrt_member_idx
              (
                this.dsg_wspconf.dsg_wspservers_settings_tnode,
                str_mem_idx
              );
            String str_out_ip = Helper.m_get_elem_content_from_xmlstr(str_mem, "gate-out-ineta");
            if ( str_out_ip != null )
              this.outAdapterAlias = Helper.getAdapterAliasByIP
              (
                str_out_ip,
                ds_vec_netada_aliases,
                this.dsg_wspconf
              );
          }
        }
      }
    } // for all children

    // An entry still at function 0 with no host address is switched to function 1 when the target
    // type is 7 or 8 or either the RDP or VNC flag is set. For example, protocol HOB-RDP-EXT1 with
    // no serverineta element leaves hostAddr empty and bog_rdp true, so function becomes 1.
    if (    (this.function == 0)
         && (
                 (this.img_trgt_type == 7)
              || (this.bog_rdp)
              || (this.img_trgt_type == 8)
              || (this.bog_vncbridge)
            )
         && ("".equals(this.hostAddr))
       )
      this.function = 1; // address -> direct connection

    // Snapshot taken after the promotion above, so a promoted entry counts as unchanged when
    // fillNodes compares function with function_original.
    this.function_original = this.function;
    if ( this.protocol != null )
      this.protocol_original = new String(protocol);

  } // parseSrvLstMem

  /**
   * Splits each wts-server-url at its last colon into host and port and appends them to
   * wtsSrvrList. A port that does not parse as an integer is replaced by 4095 and logged. Other
   * child elements are ignored.
   */
  private void parseWtsList(Node ds_parent_node)
  {
    Node ds_next_node;
    String str_next_node;
    String str_serverurl_port;
    int im_doppoint_pos = -1;

    NodeList childrenOfWtsList = ds_parent_node.getChildNodes();
    for ( int j = 0; j < childrenOfWtsList.getLength(); j++ )
    {
      ds_next_node = childrenOfWtsList.item(j);
      if ( ds_next_node.getNodeType() == Node.ELEMENT_NODE )
      {
        str_next_node = ds_next_node.getNodeName();
        if ( str_next_node.equals("wts-server-url") )
        {
          str_serverurl_port = XmlHlp.getTextValue(ds_next_node);
          // For example, host1:3389 gives colon position 5, host host1 and port 3389, while
          // host1:abc and host1 both fail the integer parse and give host host1 with port 4095.
          im_doppoint_pos = str_serverurl_port.lastIndexOf(':'); // colon = doppelpunkt
          try
          {
            Integer.valueOf(str_serverurl_port.substring(im_doppoint_pos + 1));
            this.wtsSrvrList.addElement
              (
                new WSPTblContent
                (
                  str_serverurl_port.substring(0, im_doppoint_pos),
                  str_serverurl_port.substring(im_doppoint_pos + 1))
                );
          }
          catch ( NumberFormatException ds_nfe )
          {
            // In the fallback a string without any colon is kept whole as the host; otherwise the
            // text before the last colon is used.
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_nfe.getMessage(), null, null);
            // no valid port: keep the host and use the default port
            this.wtsSrvrList.addElement
              (
                new WSPTblContent
                (
                  im_doppoint_pos < 0 ? str_serverurl_port : str_serverurl_port.substring(0, im_doppoint_pos),
                  Integer.toString(4095))
                );
          }
        }
      }
    } // for
  } // parseWtsList

  /**
   * Same splitting as parseWtsList for VDI-suos-url entries into bldSrvrList, with 5090 as the
   * fallback port.
   */
  private void parseBldList(Node ds_parent_node)
  {
    Node ds_next_node;
    String str_next_node;
    String str_serverurl_port;
    int im_doppoint_pos = -1;

    NodeList childrenOfBldList = ds_parent_node.getChildNodes();
    for ( int j = 0; j < childrenOfBldList.getLength(); j++ )
    {
      ds_next_node = childrenOfBldList.item(j);
      if ( ds_next_node.getNodeType() == Node.ELEMENT_NODE )
      {
        str_next_node = ds_next_node.getNodeName();
        if ( str_next_node.equals("VDI-suos-url") )
        {
          str_serverurl_port = XmlHlp.getTextValue(ds_next_node);
          im_doppoint_pos = str_serverurl_port.lastIndexOf(':'); // colon = doppelpunkt
          try
          {
            Integer.valueOf(str_serverurl_port.substring(im_doppoint_pos + 1));
            this.bldSrvrList.addElement
              (
                new WSPTblContent
                (
                  str_serverurl_port.substring(0, im_doppoint_pos),
                  str_serverurl_port.substring(im_doppoint_pos + 1)
                )
              );
          }
          catch ( NumberFormatException ds_nfe )
          {
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_nfe.getMessage(), null, null);
            // no valid port: keep the host and use the default port
            this.bldSrvrList.addElement
              (
                new WSPTblContent
                (
                  im_doppoint_pos < 0 ? str_serverurl_port : str_serverurl_port.substring(0, im_doppoint_pos),
                  Integer.toString(5090))
                );
          }
        }
      }
    } // for
  } // parseBldList

  /**
   * Reads the server-data-hook: configuration-section goes to parseConfSec, and the library file
   * name sets exactly one of the VNC, DASH or WebTerm RDP flags by substring match, tested in that
   * order.
   */
  private void parseSDH(Node ds_parent_node)
  {
    Node ds_next_node;
    String str_next_node;

    NodeList children_of_sdh = ds_parent_node.getChildNodes();
    for ( int j = 0; j < children_of_sdh.getLength(); j++ )
    // for all children
    {
      ds_next_node = children_of_sdh.item(j);
      if ( ds_next_node.getNodeType() == Node.ELEMENT_NODE )
      {
        str_next_node = ds_next_node.getNodeName();
        if ( str_next_node.equals("configuration-section") )
          this.parseConfSec(ds_next_node);
        else if ( str_next_node.equals("library-file-name") )
        {
          this.custLibFName = XmlHlp.getTextValue(ds_next_node);
          // A name containing vnc wins over the other two tests and clears bog_rdp, whatever order
          // the protocol and server-data-hook elements had.
          if ( this.custLibFName.indexOf("vnc") != -1 )
          {
            this.bog_vncbridge = true;
            this.bog_rdp = false;  // precedence
          }
          else if ( this.custLibFName.indexOf("dash") != -1 )
            this.bog_dash = true;
          else if ( this.custLibFName.indexOf("webterm-rdp") != -1 )
            this.bog_webterm_rdp = true;
        }
      }
    } // for
  } // parseSDH

  /**
   * Reads the configuration-section of the server-data-hook into the VNC, DASH and WebTerm RDP
   * fields, then appends each child element, whether recognised or not, to custConfSect as raw XML
   * text.
   */
  private void parseConfSec(Node ds_parent_node)
  {
    Node ds_next_node;
    String str_next_node;
    String str_b64_pw;
    String str_utf8_pw;

    // Cleared so that the plain and encrypted password rules below start from an empty value for
    // this section.
    this.strg_vncsrv_pw_plain = "";
    NodeList childrenOfConfSect = ds_parent_node.getChildNodes();
    for ( int j = 0; j < childrenOfConfSect.getLength(); j++ )
    {
      ds_next_node = childrenOfConfSect.item(j);
      if ( ds_next_node.getNodeType() == Node.ELEMENT_NODE )
      {
        str_next_node = ((Element) ds_next_node).getNodeName();
        if ( str_next_node.equals("vnc-password-plain") )
        {
          // A plain password is taken only while no password is set; an encrypted one that decodes
          // to a non-empty text always replaces it. Either order of the two elements therefore
          // ends with the decoded one.
          if ( this.strg_vncsrv_pw_plain.isEmpty() )
            this.strg_vncsrv_pw_plain = XmlHlp.getTextValue(ds_next_node);
        }
        else if ( str_next_node.equals("vnc-password-encrypted") )
        {
          // The encrypted form is Base64 text decoded through Helper; a null or empty result keeps
          // the current value.
          str_b64_pw = XmlHlp.getTextValue(ds_next_node);
          str_utf8_pw = Helper.m_mime_base64_decode(str_b64_pw);
          if ( (str_utf8_pw != null) && !str_utf8_pw.isEmpty() )
            this.strg_vncsrv_pw_plain = str_utf8_pw;
        }
        else if ( str_next_node.equals("server-maps-keys") )
          this.bog_vncsrv_mapskeys =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        else if ( str_next_node.equals("server-maps-capslock") )
          this.bog_vncsrv_mapscaps =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        else if ( str_next_node.equals("vnc-shared-flag") )
          this.bog_vncsrv_sharedflag =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        else if ( str_next_node.equals("use-local-cursor") )
          this.bog_vncsrv_uselclcursor =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        else if ( str_next_node.equals("use-clipboard") )
          this.bog_vncsrv_useclipbrd =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        // special dash settings:
        else if ( str_next_node.equals("type-dash-proxy-configuration") )
          this.strg_dash_proxycfgtyp = XmlHlp.getTextValue(ds_next_node);
        else if ( str_next_node.equals("directory-dash-proxy-configuration") )
          this.strg_dash_proxy_cfg_dir = XmlHlp.getTextValue(ds_next_node);
        else if ( str_next_node.equals("send-error-messages-level") )
          this.img_send_err_msgs_lvl = XmlHlp.getIntValue(ds_next_node, 0);
        else if ( str_next_node.equals("file-virus-checking-service") )
        {
          this.bog_dashvc_enable = true;
          this.strg_dashvc_service = XmlHlp.getTextValue(ds_next_node);
        }
        else if ( str_next_node.equals("file-virus-checking-maximum-file-size") )
        {
          this.bog_dashvc_enable = true;
          String str_size = XmlHlp.getTextValue(ds_next_node);
          // The size text is split into a number and a unit code by two Helper calls; fillNodes
          // rebuilds the text with Helper.formatFileSize.
          this.img_dashvc_maxfilesize = Helper.getUnitValue(str_size);
          this.img_dashvc_maxfilesizeunit = Helper.getUnitType(str_size);
        }
        else if ( str_next_node.equals("virus-checking-files-from-client") )
        {
          this.bog_dashvc_enable = true;
          this.bog_dashvc_filesfromclient =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        }
        else if ( str_next_node.equals("virus-checking-files-from-server") )
        {
          this.bog_dashvc_enable = true;
          this.bog_dashvc_filesfromserver =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        }
        // End of "special DASH settings"
        // begin of WTRDP settings
        else if ( str_next_node.equals("single-sign-on") )
          this.strg_wtrdp_sso = XmlHlp.getTextValue(ds_next_node);
        else if ( str_next_node.equals("sign-on-use-domain") )
          this.strg_wtrdp_sso_domain = XmlHlp.getTextValue(ds_next_node);
        else if ( str_next_node.equals("sign-on-without-domain") )
          this.bog_wtrdp_sso_wo_dom =
            XmlHlp.getTextValue(ds_next_node).equalsIgnoreCase("YES");
        else if ( str_next_node.equals("RDP-compression-level") )
          this.img_wtrdp_complvl = XmlHlp.getIntValue(ds_next_node, 0);
        else if ( str_next_node.equals("WebSocket-compression-level") )
          this.img_wtrdp_wscomplvl = XmlHlp.getIntValue(ds_next_node, 0);
        else if ( str_next_node.equals("default-keyboard-layout") )
          this.img_wtrdp_defkyblay = XmlHlp.getIntValue(ds_next_node, 0x409);
        else if ( str_next_node.equals("RDP-security-flags") )
          this.img_wtrdp_secflgs = XmlHlp.getIntValue(ds_next_node, 0);

        else if ( str_next_node.equals("SSL-config-file") )
          this.strg_wtrdp_sslconffile = XmlHlp.getTextValue(ds_next_node);
        else if ( str_next_node.equals("SSL-certdb-file") )
          this.strg_wtrdp_sslcertdbfile = XmlHlp.getTextValue(ds_next_node);
        else if ( str_next_node.equals("SSL-password-file") )
          this.strg_wtrdp_sslpwfile = XmlHlp.getTextValue(ds_next_node);

        else if ( str_next_node.equals("RDP-performance-flags") )
          this.img_wtrdp_perfoptions = XmlHlp.getIntValue(ds_next_node, 0);
        else if ( str_next_node.equals("printer") )
          this.dsg_wtrdp_printers.add(new WTRDPPrintInfo(this.dsg_wspconf, (Element)ds_parent_node, (Element)ds_next_node));
        // special WTRDP RemoteApp settings
        else if ( str_next_node.equals("start-mode") )
        {
          this.strg_start_mode = XmlHlp.getTextValue(ds_next_node);
        }
        else if ( str_next_node.equals("remote-app") )
          this.dsg_wtrdp_remoteapps.add(new WTRDPRailInfo(this.dsg_wspconf, (Element)ds_parent_node, (Element)ds_next_node));
        // End of "special WTRDP settings"

        try
        {
          // collect the raw section text, one element per line
          if (
                   (this.custConfSect.length() > 0)
                && !this.custConfSect.endsWith("\r\n")
              )
            this.custConfSect += "\r\n";

          // Entries are separated by CRLF, which is added only when text exists and does not
          // already end with CRLF; fillNodes writes this text back as the section only when
          // function is 4.
          this.custConfSect +=
              XmlHlp.m_element_to_string
              (
                (Element) ds_next_node
              );
        }
        catch ( Exception ds_e )
        {
          Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
        }
      }
    } // for
  } // parseConfSec

  /**
   * Rewrites the server-entry element from the fields. It first rebuilds the member comment with
   * outgoing addresses, then writes the common elements, each under a condition that decides
   * whether it is written. It finally writes the CUSTOM section and the VNC, DASH and WebTerm RDP
   * server-data-hook sections. Several elements are removed before they are written, so stale
   * copies from the loaded document do not survive.
   */
  @Override
  public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode)
  {
    this.dsg_wspconf.m_log_extra_info("SchSrvLstMem.fillNodes method");

    Element ds_sdh_elem;
    SchWSPServer ds_sch_wspsrv;
    Document ds_doc = this.dsg_srvlst_elem.getOwnerDocument();

    // Old member comments and loose gate-out-ineta tags are removed first, so the member comment
    // is always rebuilt from the current alias.
    XmlHlp.m_remove_comment_tags("<member-", this.dsg_srvlstmem_elem);
    XmlHlp.removeAllTags("gate-out-ineta", this.dsg_srvlstmem_elem);

    String str_comment_contents = "";

    // Builds one member block per WSP server child node, turning the alias back into that server's
    // IP.
    for ( int im_i = 0; im_i < this.dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++ )
    {
      ds_sch_wspsrv =
        (SchWSPServer) ((DefaultMutableTreeNode) this.dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();
      str_comment_contents += "<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";

      // The alias is skipped when empty or equal to the default text from the resources.
      if (    !this.outAdapterAlias.equals("")
           && !this.outAdapterAlias.equals(this.dsg_wspconf.getResString("4")) // default
         )
      {
        String str_out_ip = Helper.getAdapterIPByAlias(this.outAdapterAlias, ds_sch_wspsrv.dsg_vec_netintf_aliases);
        str_comment_contents +=
            "<" + "gate-out-ineta" + ">"
            + str_out_ip
            + "</" + "gate-out-ineta" + ">" + "\n";
      }

      // Only on the first pass can the accumulated text equal a bare opening tag, which happens
      // when no alias was written. The text is then cleared and the loop stops, so either every
      // member gets an address or no comment is written.
      if ( str_comment_contents.equals("<member-" + ds_sch_wspsrv.strg_mem_idx + ">" + "\n") )
      {
        str_comment_contents = "";
        break;
      }

      str_comment_contents += "</member-" + ds_sch_wspsrv.strg_mem_idx + ">" + "\n";
    } // for all WSPServers

    // No member comment is written when function is 5; otherwise it goes before the protocol
    // element, or at the end when there is none.
    if (!str_comment_contents.isEmpty() && function != 5)
    {
      Comment ds_comment = ds_doc.createComment(str_comment_contents);
      Element ds_insbef_elem = XmlHlp.getElementIfExists("protocol", this.dsg_srvlstmem_elem);
      if ( ds_insbef_elem != null )
        this.dsg_srvlstmem_elem.insertBefore(ds_comment, ds_insbef_elem); // before "protocol"
      else
        this.dsg_srvlstmem_elem.appendChild(ds_comment);
    }

    XmlHlp.processElem("name", name, dsg_srvlstmem_elem);

    try
    {
      // A function of -1 or outside the mode array raises the index exception, and the function
      // element is then removed instead of written.
      XmlHlp.processElem("function", W.XML_SRVLSTMEM_MODES[this.function], this.dsg_srvlstmem_elem);
    }
    catch ( ArrayIndexOutOfBoundsException ds_e )
    {
      XmlHlp.removeAllTags("function", this.dsg_srvlstmem_elem);
    }

    XmlHlp.processElem(protocol != null, "protocol", protocol, this.dsg_srvlstmem_elem);

    XmlHlp.processElem(
        function != 5 && bog_conn_to_other_srv,
        "option-connect-other-server",
        bog_conn_to_other_srv,
        this.dsg_srvlstmem_elem);

    // Existing hook objects are always removed and written again only in the bog_blue RDP case, so
    // a list that no longer applies leaves nothing behind.
    XmlHlp.removeAllTags("server-data-hook-object", this.dsg_srvlstmem_elem);
    if (DlgWspConf.bog_blue && (img_trgt_type == 7 || bog_rdp))
    {
      // The EXT1 disable flag is tied to having at least one hook object and the protocol being
      // exactly HOB-RDP-EXT1.
      XmlHlp.processElem(
          dsg_sdho_lst.size() > 0 && protocol != null && "HOB-RDP-EXT1".equals(protocol),
          "disable-SDH-HOB-RDP-EXT1", true, this.dsg_srvlstmem_elem);
      for ( String str_sdho: dsg_sdho_lst )
        XmlHlp.addNewElement(
            "server-data-hook-object",
            str_sdho,
            this.dsg_srvlstmem_elem);
    }

    // SOCKS and HTTP-INTERN entries, compared ignoring case, get no timeout, address or port
    // elements.
    if (   (protocol == null || !protocol.equalsIgnoreCase("SOCKS"))
        && (protocol == null || !protocol.equalsIgnoreCase("HTTP-INTERN"))
       )
    {
      // The timeout is written for functions 0, 1 and 12, and only when defaults are included or
      // it differs from 600; for example, 600 without incDefs is left out.
      boolean bo_write_timeout = (function == 0 || function == 1 || function == 12)
          && ((incDefs) || (img_timeout != 600));
      // A VNC bridge entry at function 1 never writes a timeout.
      if (bog_vncbridge && function == 1)
        bo_write_timeout = false;

      XmlHlp.processElem(bo_write_timeout, "timeout", img_timeout, this.dsg_srvlstmem_elem);

      XmlHlp.processElem(
          (function == 0 || function == 12) && !"".equals(hostAddr),
          "serverineta",
          hostAddr,
          this.dsg_srvlstmem_elem);

      // A port of -1 means unset and is not written, and DASH entries never write serverport.
      XmlHlp.processElem(
          (function == 0 || function == 12) && hostPort != -1 && !this.bog_dash,
          "serverport",
          hostPort,
          this.dsg_srvlstmem_elem);
    }

    XmlHlp.processElem(
        wtsBrdCstMode && (function == 2),
        "wts-broadcast-port",
        wtsBrdCstPort,
        this.dsg_srvlstmem_elem);

    XmlHlp.removeAllTags("wts-server-list", this.dsg_srvlstmem_elem);
    // The list is always removed and rebuilt from wtsSrvrList, only in list mode with function 2.
    if ( !wtsBrdCstMode && (function == 2) )
      Helper.saveNameList(
          "wts-server-list",
          "wts-server-url",
          this.dsg_srvlstmem_elem,
          Helper.makeServerPortVector(this.wtsSrvrList));

    XmlHlp.processElem(
        bldBrdCstMode && (function == 3) && !DlgWspConf.bog_green && !DlgWspConf.bog_netaccess,
        "VDI-broadcast-port",
        bldBrdCstPort,
        this.dsg_srvlstmem_elem);

    XmlHlp.removeAllTags("VDI-suos-list", this.dsg_srvlstmem_elem);
    // Mirrors the WTS handling for function 3, which is also left out under bog_green or
    // bog_netaccess, matching how parsing turns 3 into -1 there.
    if (!bldBrdCstMode && (function == 3) && !DlgWspConf.bog_green && !DlgWspConf.bog_netaccess)
      Helper.saveNameList("VDI-suos-list", "VDI-suos-url", this.dsg_srvlstmem_elem,
          Helper.makeServerPortVector(this.bldSrvrList));

    // These two element names are always removed and never written by this class.
    XmlHlp.removeAllTags("blade-br-port", this.dsg_srvlstmem_elem);
    XmlHlp.removeAllTags("blade-server-list", this.dsg_srvlstmem_elem);

    if ( function == 4 )
    // function indicates CUSTOM
    {
      // After a switch into CUSTOM from another function, the old hook is dropped so it is rebuilt
      // only from custLibFName and custConfSect.
      if ( function != this.function_original )
        XmlHlp.removeAllTags("server-data-hook", this.dsg_srvlstmem_elem);
      Element sdhElem = XmlHlp.assertElemPresence("server-data-hook", this.dsg_srvlstmem_elem);

      if ( DlgWspConf.bog_unix )
      {
        // Swaps the library extension to match the platform. For example, lib.dll (length 7) keeps
        // its first 4 characters, lib. plus so, giving lib.so; lib.so keeps lib. plus dll.
        if ( this.custLibFName.endsWith(".dll") )
        {
          this.custLibFName = this.custLibFName.substring(0, this.custLibFName.length() - 3) + "so";
        }
      }
      else
      {
        if ( this.custLibFName.endsWith(".so") )
        {
          this.custLibFName = this.custLibFName.substring(0, this.custLibFName.length() - 2) + "dll";
        }
      }

      XmlHlp.processElem("library-file-name", custLibFName, sdhElem);
      // The raw section text collected by parseConfSec is written back as the
      // configuration-section content.
      XmlHlp.addNewNode("configuration-section", custConfSect, sdhElem); // Custom
    }

    // hcproxauth is written only for function 0 with protocol VT, HOBY or HP700, and only when
    // defaults are included or the flag is set.
    XmlHlp.processElem(
        this.function == 0
     && ("VT".equals(this.protocol) || "HOBY".equals(this.protocol) || "HP700".equals(this.protocol))
     && (incDefs || this.bHCProxyAuth),
        "hcproxauth",
        bHCProxyAuth,
        this.dsg_srvlstmem_elem);

    XmlHlp.processElem(this.function == 5, "url", this.strg_ica_url, this.dsg_srvlstmem_elem);

    XmlHlp.processElem(
        this.bog_usessl_identifier,
        "use-ineta-appl",
        this.bog_usessl_identifier,
        this.dsg_srvlstmem_elem);

    // Client-side SSL is left out for DASH, WebTerm RDP, RDP-flagged entries and target type 7,
    // even when the flag is set.
    XmlHlp.processElem(
        !this.bog_dash && !this.bog_webterm_rdp && !this.bog_rdp && (this.img_trgt_type != 7) && this.bog_use_cs_ssl,
        "use-client-side-SSL",
        this.bog_use_cs_ssl,
        this.dsg_srvlstmem_elem);

    XmlHlp.processElem(
        !this.bog_dash && this.bog_conn_round_robin,
        "connect-round-robin",
        this.bog_conn_round_robin,
        this.dsg_srvlstmem_elem);

    XmlHlp.processElem(
        !this.bog_dash && this.bog_dns_lookup_before_conn,
        "DNS-lookup-before-connect",
        this.bog_dns_lookup_before_conn,
        this.dsg_srvlstmem_elem);

    // Both naegle elements are written together whenever either was configured, using the NO
    // default for the one never parsed.
    XmlHlp.processElem(
        this.bog_overwrite_nagle_def_beh,
        "disable-naegle-send-client",
        this.strg_dis_naegle_send_client,
        this.dsg_srvlstmem_elem);
    XmlHlp.processElem(
        this.bog_overwrite_nagle_def_beh,
        "disable-naegle-send-server",
        this.strg_dis_naegle_send_server,
        this.dsg_srvlstmem_elem);

    // A VNC bridge entry always writes the EXT1 disable flag and ensures a server-data-hook
    // exists; the library name is rewritten only when its extension had to change.
    if ( bog_vncbridge )
    {
      XmlHlp.processElem("disable-SDH-HOB-RDP-EXT1", true, this.dsg_srvlstmem_elem);
      ds_sdh_elem = XmlHlp.assertElemPresence("server-data-hook", this.dsg_srvlstmem_elem);

      if ( DlgWspConf.bog_unix )
      {
        if ( this.custLibFName.endsWith(".dll") )
        {
          this.custLibFName = this.custLibFName.substring(0, this.custLibFName.length() - 3) + "so";
          XmlHlp.processElem("library-file-name", this.custLibFName, ds_sdh_elem);
        }
      }
      else
      {
        if ( this.custLibFName.endsWith(".so") )
        {
          this.custLibFName = this.custLibFName.substring(0, this.custLibFName.length() - 2) + "dll";
          XmlHlp.processElem("library-file-name", this.custLibFName, ds_sdh_elem);
        }
      }

      // At function 1 the configuration-section is removed; otherwise the VNC settings are written
      // into it.
      if ( function != 1 )
      {
        Element ds_cfgsect_elem = XmlHlp.assertElemPresence("configuration-section", ds_sdh_elem);
        // The password is stored only in its Base64 form, and any plain element is removed every
        // time.
        String str_b64_pw = Helper.m_mime_base64_encode(this.strg_vncsrv_pw_plain);
        XmlHlp.processElem(
            str_b64_pw != null,
            "vnc-password-encrypted",
            str_b64_pw,
            ds_cfgsect_elem); // VNC Bridge only
        XmlHlp.removeAllTags("vnc-password-plain", ds_cfgsect_elem); // remove always
        XmlHlp.processElem("server-maps-keys", this.bog_vncsrv_mapskeys, ds_cfgsect_elem);
        XmlHlp.processElem("server-maps-capslock", this.bog_vncsrv_mapscaps, ds_cfgsect_elem);
        XmlHlp.processElem("vnc-shared-flag", this.bog_vncsrv_sharedflag, ds_cfgsect_elem);
        XmlHlp.processElem("use-local-cursor", this.bog_vncsrv_uselclcursor, ds_cfgsect_elem);
        XmlHlp.processElem("use-clipboard", this.bog_vncsrv_useclipbrd, ds_cfgsect_elem);
      }
      else
      {
        XmlHlp.removeAllTags("configuration-section", ds_sdh_elem);
      }

    }

    if ( bog_dash )
    {
      // DASH forces protocol HL-DASH and a fixed library path whose extension follows the
      // platform, overwriting custLibFName.
      XmlHlp.processElem("protocol", "HL-DASH", this.dsg_srvlstmem_elem);
      ds_sdh_elem = XmlHlp.assertElemPresence("server-data-hook", this.dsg_srvlstmem_elem);
      this.custLibFName = "plugins/dash/xl-sdh-dash-01";
      this.custLibFName += DlgWspConf.bog_unix ? ".so" : ".dll";
      XmlHlp.processElem("library-file-name", custLibFName, ds_sdh_elem);
      Element ds_cfgsect_elem = XmlHlp.assertElemPresence("configuration-section", ds_sdh_elem);
      XmlHlp.processElem(
          !this.strg_dash_proxycfgtyp.isEmpty(),
          "type-dash-proxy-configuration",
          this.strg_dash_proxycfgtyp,
          ds_cfgsect_elem);

      XmlHlp.processElem(
          !this.strg_dash_proxy_cfg_dir.isEmpty(),
          "directory-dash-proxy-configuration",
          this.strg_dash_proxy_cfg_dir,
          ds_cfgsect_elem);

      XmlHlp.processElem(
          this.img_send_err_msgs_lvl != -1,
          "send-error-messages-level",
          this.img_send_err_msgs_lvl,
          ds_cfgsect_elem);

      // The virus-checking elements need bog_blue as well as bog_dashvc_enable; the service and
      // size are also skipped when empty or -1.
      XmlHlp.processElem(
          this.bog_dashvc_enable && !this.strg_dashvc_service.isEmpty() && DlgWspConf.bog_blue,
          "file-virus-checking-service",
          this.strg_dashvc_service,
          ds_cfgsect_elem);

      XmlHlp.processElem(
          this.bog_dashvc_enable && this.img_dashvc_maxfilesize != -1 && DlgWspConf.bog_blue,
          "file-virus-checking-maximum-file-size",
          Helper.formatFileSize(this.img_dashvc_maxfilesize, this.img_dashvc_maxfilesizeunit),
          ds_cfgsect_elem);

      XmlHlp.processElem(
          this.bog_dashvc_enable && DlgWspConf.bog_blue,
          "virus-checking-files-from-client",
          this.bog_dashvc_filesfromclient,
          ds_cfgsect_elem);

      XmlHlp.processElem(
          this.bog_dashvc_enable && DlgWspConf.bog_blue,
          "virus-checking-files-from-server",
          this.bog_dashvc_filesfromserver,
          ds_cfgsect_elem);
    } // this.bog_dash

    if ( this.bog_webterm_rdp )
    {
      // WebTerm RDP forces protocol WebSocket and its own fixed library path, then writes its
      // settings into the configuration-section.
      XmlHlp.processElem("protocol", "WebSocket", this.dsg_srvlstmem_elem);
      ds_sdh_elem = XmlHlp.assertElemPresence("server-data-hook", this.dsg_srvlstmem_elem);
      this.custLibFName = "plugins/webterm-rdp/xl-webterm-rdp-01";
      this.custLibFName += DlgWspConf.bog_unix ? ".so" : ".dll";
      XmlHlp.processElem("library-file-name", this.custLibFName, ds_sdh_elem);
      Element ds_cfgsect_elem = XmlHlp.assertElemPresence("configuration-section", ds_sdh_elem);
      XmlHlp.processElem("single-sign-on", this.strg_wtrdp_sso, ds_cfgsect_elem);
      if ( this.strg_wtrdp_sso_domain != null && !this.strg_wtrdp_sso_domain.isEmpty() )
        XmlHlp.processElem("sign-on-use-domain", this.strg_wtrdp_sso_domain, ds_cfgsect_elem);
      else
        XmlHlp.removeAllTags("sign-on-use-domain", ds_cfgsect_elem);
      // Unboxing here requires bog_wtrdp_sso_wo_dom to be non-null.
      XmlHlp.processElem("sign-on-without-domain", this.bog_wtrdp_sso_wo_dom.booleanValue(), ds_cfgsect_elem);
      XmlHlp.processElem(
          this.img_wtrdp_complvl != -1,
          "RDP-compression-level", this.img_wtrdp_complvl,
          ds_cfgsect_elem);
      XmlHlp.processElem(
          this.img_wtrdp_wscomplvl != -1,
          "WebSocket-compression-level",
          this.img_wtrdp_wscomplvl,
          ds_cfgsect_elem);
      XmlHlp.processElem(
          "default-keyboard-layout",
          this.img_wtrdp_defkyblay,
          ds_cfgsect_elem);
      XmlHlp.processElem("RDP-security-flags", this.img_wtrdp_secflgs, ds_cfgsect_elem);
      XmlHlp.processElem(
          !this.strg_wtrdp_sslconffile.isEmpty(),
          "SSL-config-file", this.strg_wtrdp_sslconffile,
          ds_cfgsect_elem);
      XmlHlp.processElem(
          !this.strg_wtrdp_sslcertdbfile.isEmpty(),
          "SSL-certdb-file", this.strg_wtrdp_sslcertdbfile,
          ds_cfgsect_elem);
      XmlHlp.processElem(
          !this.strg_wtrdp_sslpwfile.isEmpty(),
          "SSL-password-file", this.strg_wtrdp_sslpwfile,
          ds_cfgsect_elem);
      XmlHlp.processElem(
          "RDP-performance-flags",
          this.img_wtrdp_perfoptions,
          ds_cfgsect_elem);
      // Printers are removed and appended again from the list after each one refreshes its own
      // element with fillNodes, so the XML order follows the list order.
      XmlHlp.removeAllTags("printer", ds_cfgsect_elem);
      for ( int im_i = 0; im_i < this.dsg_wtrdp_printers.size(); im_i++ )
      {
        WTRDPPrintInfo dsl_wtrdp_printer_info = this.dsg_wtrdp_printers.get(im_i);
        dsl_wtrdp_printer_info.fillNodes(incDefs);
        ds_cfgsect_elem.appendChild(dsl_wtrdp_printer_info.getXMLElement());
      }
      // special WTRDP RemoteApp settings
      if ( this.function == 12 )
      {
        // Only at function 12 are start-mode and the remote-app entries written; otherwise
        // start-mode is removed.
        XmlHlp.processElem("start-mode", this.strg_start_mode, ds_cfgsect_elem);
        XmlHlp.removeAllTags("remote-app", ds_cfgsect_elem);
        for ( int im_i = 0; im_i < this.dsg_wtrdp_remoteapps.size(); im_i++ )
        {
          WTRDPRailInfo dsg_wtrdp_remoteapps_info = this.dsg_wtrdp_remoteapps.get(im_i);
          dsg_wtrdp_remoteapps_info.fillNodes(incDefs);
          ds_cfgsect_elem.appendChild(dsg_wtrdp_remoteapps_info.getXMLElement());
        }
      }
      else
        XmlHlp.removeAllTags("start-mode", ds_cfgsect_elem);
    } // WTRDP
  }

  /**
   * Resets every field to its default and allocates fresh lists, so the object no longer refers to
   * any earlier list. The protocol and port depend on img_trgt_type; for example, type 11 gives
   * SSH on 22, and any type not tested, such as 7, gives HOB-RDP-EXT1 on 3389.
   */
  @Override
  public void onDefault()
  {
    this.bog_rdp = false;
    this.bog_vncbridge = false;

    this.bog_dash = false;
    this.bog_webterm_rdp = false;

    // A hostPort of -1 means no port, which fillNodes then leaves out of the XML.
    if (this.img_trgt_type == 6)
    {
      this.protocol = null;
      this.hostPort = -1;
    }
    else if (this.img_trgt_type == 8)
    {
      this.protocol = "HOB-RDP-EXT1";
      this.hostPort = 5900;
    }
    else if (this.img_trgt_type == 9)
    {
      this.protocol = "3270";
      this.hostPort = 23;
    }
    else if (this.img_trgt_type == 10)
    {
      this.protocol = "5250";
      this.hostPort = 23;
    }
    else if (this.img_trgt_type == 11)
    {
      this.protocol = "SSH";
      this.hostPort = 22;
    }
    else if (this.img_trgt_type == 12)
    {
      this.protocol = "VT";
      this.hostPort = 23;
    }
    else if (this.img_trgt_type == 13)
    {
      this.protocol = "HL-DASH";
      this.hostPort = -1;
    }
    else if (this.img_trgt_type == 14)
    {
      this.protocol = "WebSocket";
      this.hostPort = 3389;
    }
    else if (this.img_trgt_type == 15)
    {
      this.protocol = "USER_DEFINED";
      this.hostPort = -1;
    }
    else
    {
      this.protocol = "HOB-RDP-EXT1";
      this.hostPort = 3389;
    }
    // Function and the fields below do not depend on the target type.
    this.function = 0; // direct connection
    this.outAdapterAlias = ""; // default "not set"
    this.img_timeout = 600;
    this.bog_conn_to_other_srv = false; // in case that function isn't direct connection
    this.dsg_sdho_lst = new ArrayList<String>();
    this.hostAddr = "";
    this.bHCProxyAuth = false;
    this.wtsBrdCstMode = true; // default to broadcast
    this.wtsBrdCstPort = 4095; // default port for broadcast
    this.wtsSrvrList = new Vector<WSPTblContent>(); // empty server_port list
    this.bldBrdCstMode = true; // default to broadcast
    this.bldBrdCstPort = 5090; // default port for broadcast
    this.bldSrvrList = new Vector<WSPTblContent>(); // empty server list
    this.custLibFName = "";
    this.custConfSect = "";
    this.strg_ica_url = "";
    this.bog_usessl_identifier = false;
    this.bog_use_cs_ssl = false;
    this.bog_conn_round_robin = false;
    this.bog_dns_lookup_before_conn = false;
    this.bog_overwrite_nagle_def_beh = false;

    // NO is the value written for a naegle element that was never configured.
    this.strg_dis_naegle_send_client = "NO";
    this.strg_dis_naegle_send_server = "NO";
    this.strg_vncsrv_pw_plain = ""; // no default set
    this.bog_vncsrv_mapskeys = false;
    this.bog_vncsrv_mapscaps = false;

    this.bog_vncsrv_sharedflag = true;
    this.bog_vncsrv_uselclcursor = true;
    this.bog_vncsrv_useclipbrd = true;
    // special dash settings
    this.strg_dash_proxycfgtyp = "local-file-01";
    this.strg_dash_proxy_cfg_dir = "plugins/dash";
    this.img_send_err_msgs_lvl = 0;
    this.bog_dashvc_enable = false;
    this.strg_dashvc_service = "";
    this.img_dashvc_maxfilesize = -1;
    this.img_dashvc_maxfilesizeunit = 1;
    this.bog_dashvc_filesfromclient = false;
    this.bog_dashvc_filesfromserver = false;
    // special WTRDP settings
    this.strg_wtrdp_sso = "none";
    this.bog_wtrdp_sso_wo_dom = false;
    this.img_wtrdp_complvl = 0;
    this.img_wtrdp_wscomplvl = 0;
    this.img_wtrdp_defkyblay = 1033;
    this.img_wtrdp_secflgs = 0x00;
    this.strg_wtrdp_sslconffile = "../sslsettings/hclient.cfg";
    this.strg_wtrdp_sslcertdbfile = "../sslsettings/hclient.cdb";
    this.strg_wtrdp_sslpwfile = "../sslsettings/hclient.pwd";
    this.img_wtrdp_perfoptions = 0x00;
    this.dsg_wtrdp_printers = new ArrayList<WTRDPPrintInfo>();
    this.dsg_wtrdp_remoteapps = new ArrayList<WTRDPRailInfo>();
  } // onDefault

  /**
   * Detaches this entry's element from the server-list element.
   */
  @Override
  public void removeNode()
  {
    XmlHlp.removeXMLElement(this.dsg_srvlst_elem, this.dsg_srvlstmem_elem);
  }

  /**
   * Checks the entry before it is saved and returns false after showing the first problem found,
   * selecting the tree node and focusing the field. The branches form one else-if chain, so an
   * entry at function 1 gets only the connect-to-other-server check, even when it is a DASH entry.
   */
  @Override
  public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode)
  {
    // -1 is the value parsing assigns to function 3 under bog_green or bog_netaccess; the user is
    // sent to the first tab's mode chooser.
    if ( function == -1 )
    {
      JOptionPane.showMessageDialog(this.dsg_wspconf, this.dsg_wspconf.getResString("\u0117"), this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
      this.dsg_wspconf.selAndScrollToNode(ds_tnode, false);
      this.dsg_wspconf.dsg_pa_srvlst_mem.setSelectedIndex(0);
      Helper.setJCompFocus(this.dsg_wspconf.dsg_pa_srvlst_mem.chModus);
      return false;
    }
    // Function 1 needs the connect-to-other-server option, and so does a DASH entry.
    if ( this.function == 1 ) // address -> direct connection
    {
      if ( !this.bog_conn_to_other_srv )
        return this.m_show_conntoothersrv_msg("\u03b2", ds_tnode);
    }
    else if ( this.bog_dash )
    {
      if ( !this.bog_conn_to_other_srv )
        return this.m_show_conntoothersrv_msg("\u03f0", ds_tnode);

      if ( this.bog_dashvc_enable )
      {
        if ( this.img_dashvc_maxfilesize != -1 )
        {
          // The stored number is checked by loading it into a throwaway text field, registered
          // like the real one, and running the usual integer check with range 1 to 999999999.
          JTextField dsg_tf_tmp_mfs = new JTextField();
          JTFHandler.register(dsg_tf_tmp_mfs, 1, 9);
          dsg_tf_tmp_mfs.setText(Integer.toString(this.img_dashvc_maxfilesize));
          try
          {
            JProveAid.proveIntFld(dsg_tf_tmp_mfs, 1 /* minimum */, 999999999 /* maximum */, true);
          }
          catch ( ProveException ds_e )
          {
            String str_msg = ds_e.getMessage();
            if ( str_msg != null )
            {
              if ( str_msg.length() > 0 )
                JOptionPane.showMessageDialog(this.dsg_wspconf, str_msg, this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            }
            // set focus
            JComponent ds_comp = (JComponent) ds_e.getSrc();
            // Errors raised on the throwaway field are redirected to the real maximum-file-size
            // field of the panel, shown on tab 2.
            if ( ds_comp == dsg_tf_tmp_mfs )
            {
              ds_comp = this.dsg_wspconf.dsg_pa_srvlst_mem.dsg_tf_dashvc_maxfilesize;
            }
            if ( ds_comp != null )
            {
              this.dsg_wspconf.selAndScrollToNode(ds_tnode, false);
              this.dsg_wspconf.dsg_pa_srvlst_mem.setSelectedIndex(2);
              Helper.setJCompFocus(ds_comp);
              // mark the field as invalid
              if ( ds_comp instanceof JTextField )
              {
                // The field is marked invalid, with the mandatory border when empty and the
                // invalid border otherwise.
                JTextField ds_tmp_tf = ((JTextField) ds_comp);
                ((TFDocument) ds_tmp_tf.getDocument()).setInvalidContent(true);
                ds_tmp_tf.setBorder(
                    (ds_tmp_tf.getText().length() == 0)
                    ? JTFHandler.MANDATORY_BORDER
                    : JTFHandler.INVALID_BORDER);
              }
            }
            return false;
          }
        } // if ( this.img_dashvc_maxfilesize != -1 )
      } // if ( this.bog_dashvc_enable )
    } // bog_dash
    else if ( this.bog_webterm_rdp )
    {
      // Printer count above 16 selects tab 4 and focuses the printer list; remote apps above 8
      // only select the node.
      if ( this.dsg_wtrdp_printers.size() > 16 )
      {
        String str_msg = "Maximum number of WebTerm printers that can be configured is 16.";
        JOptionPane.showMessageDialog(this.dsg_wspconf, str_msg, this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        this.dsg_wspconf.selAndScrollToNode(ds_tnode, false);
        this.dsg_wspconf.dsg_pa_srvlst_mem.setSelectedIndex(4);
        Helper.setJCompFocus(this.dsg_wspconf.dsg_pa_srvlst_mem.dsg_lst_wtrdp_printers);
        return false;
      }
      if ( this.dsg_wtrdp_remoteapps.size() > 8 )
      {
        String str_msg = "Maximum number of WebTerm remote apps that can be configured is 8.";
        JOptionPane.showMessageDialog(this.dsg_wspconf, str_msg, this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        this.dsg_wspconf.selAndScrollToNode(ds_tnode, false);
        return false;
      }
    } // bog_webterm_rdp
    return true;
  } // validateScheme

  /**
   * Shows the resource message, selects the node, switches to tab 0 and focuses the
   * connect-to-other-server checkbox; it always returns false, so callers can return its result
   * directly.
   */
  private boolean m_show_conntoothersrv_msg(String str_res, DefaultMutableTreeNode ds_tnode)
  {
    JOptionPane.showMessageDialog(this.dsg_wspconf, this.dsg_wspconf.getResString(str_res), this.dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
    this.dsg_wspconf.selAndScrollToNode(ds_tnode, false);
    this.dsg_wspconf.dsg_pa_srvlst_mem.setSelectedIndex(0);
    Helper.setJCompFocus(this.dsg_wspconf.dsg_pa_srvlst_mem.dsg_ck_connto_othsrv);
    return false;
  }

  /**
   * Reports a match by throwing, with the entry name and two resource texts joined by commas as
   * the message, when the alias's first column equals this entry's outgoing alias; a non-matching
   * alias returns silently.
   */
  @Override
  public void isAdapterAliasInUse(NetAdaAliasInfo naai) throws Exception
  {
    if ( naai.colContent1.equals(this.outAdapterAlias) )
    {
      throw new Exception(
          name + ","
          + this.dsg_wspconf.getResString("\u02e2") + ","
          + this.dsg_wspconf.getResString("\u0183")
          );
    }
  }

  /**
   * Always true for server entries.
   */
  @Override
  public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode)
  {
    return true;
  }

  /**
   * Always true for server entries.
   */
  @Override
  public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode)
  {
    return true;
  }

  // This function will clone itself.
  @Override
  public Object clone()
  {
    SchSrvLstMem cloned = null;
    try
    {
      // super.clone provides the field copies; the four lists below are then replaced by new lists
      // of cloned elements, so editing the copy's server, printer or remote app entries does not
      // touch the original.
      cloned = (SchSrvLstMem)super.clone();

      // deep copy of the server, printer and remote app lists
      cloned.wtsSrvrList = new Vector<WSPTblContent>();
      for ( int i = 0; i < this.wtsSrvrList.size(); i++ )
        cloned.wtsSrvrList.addElement((WSPTblContent)this.wtsSrvrList.elementAt(i).clone());
      cloned.bldSrvrList = new Vector<WSPTblContent>();
      for ( int i = 0; i < this.bldSrvrList.size(); i++ )
        cloned.bldSrvrList.addElement((WSPTblContent)this.bldSrvrList.elementAt(i).clone());
      cloned.dsg_wtrdp_printers = new ArrayList<WTRDPPrintInfo>();
      for ( int i = 0; i < this.dsg_wtrdp_printers.size(); i++ )
        cloned.dsg_wtrdp_printers.add((WTRDPPrintInfo)this.dsg_wtrdp_printers.get(i).clone());
      cloned.dsg_wtrdp_remoteapps = new ArrayList<WTRDPRailInfo>();
      for ( int i = 0; i < this.dsg_wtrdp_remoteapps.size(); i++ )
        cloned.dsg_wtrdp_remoteapps.add((WTRDPRailInfo)this.dsg_wtrdp_remoteapps.get(i).clone());
    }
    catch ( CloneNotSupportedException e )
    {
      // Assume that this never happens.
      cloned = new SchSrvLstMem(this.dsg_wspconf, this.dsg_srvlst_elem, this.img_trgt_type);
      // The fallback entry is built from defaults; with no member element given, its constructor
      // creates and appends a new server-entry element to the document.
      cloned.onDefault();
    }
    return cloned;
  } // clone

} // final class SchSrvLstMem
