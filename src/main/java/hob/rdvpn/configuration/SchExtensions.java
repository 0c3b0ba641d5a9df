package hob.rdvpn.configuration;

import hob.hlc.utilc.HelperAWT;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;
import hob.tools.swing.TFDocument;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Server-list extensions: direct, desktop pass-thru, L2TP, HOB PPP and SSTP tunnels, SOCKS and VoIP */
public final class SchExtensions extends Scheme implements Cloneable {

	/** Element "server-list" */
	public Element dsg_srvlst_elem;
	
	/** Element "server-entry" */
	public Element dsg_srvlstmem_elem;
	
	/** For HOB PPP Tunnel, server entry whose "configuration-section" holds the "HOB-PPP-Tunnel" elements */
	public Element dsg_iws_srvlstmem_elem;
	
	/** Element "general" */
	public Element dsg_general_elem;

	/** flag, if SSTP extension is enabled */
	protected boolean bog_sstp_ext = false;
	
	/** 
	<ul>
		<li> direct                 0
		<li> desktop pass-thru      6
		<li> L2TP tunnel            9
		<li> HOB PPP tunnel         10
		<li> SSTP tunnel            11
		<li> anything else          -1
	</ul> */
	public int img_function;

	/** Alias of the network interface for the "gate-out-ineta" entry, can be an empty string. */
	public String strg_out_adapter_alias;

	/** Value of tag "protocol" */
	public String strg_protocol;
	
	/** Value of tag "serverineta" */
	public String strg_hostaddr;
	
	/** Value of tag "serverport" */
	public int img_hostport;
	
	/** Value of tag "timeout" */
	public int img_timeout;

	/** Tunnel extension. Value of tag "target-filter" */
	public String strg_tunnel_trgt_filter;

	/** Tunnel extension. Value of tag "server-network" */
	public String strg_tunnel_server_network_and_mask;
	
	/** Tunnel extension. Values of tags "PPP-authentication-method". */
	public ArrayList<String> dsg_tunnel_auth_method_lst;

	/** Tunnel extension. A list of values of tag "server-data-hook-object". */
	public ArrayList<String> dsg_tunnel_sdho_lst;

	/** L2TP extension. Value of tag "L2TP-gateway" */
	public String strg_tunnel_l2tpgw_name;

	/** PPP extension. Value of tag "enabled" in the "HOB-PPP-Tunnel" section. */
	public boolean bog_use_hobppptunnel;

	/** PPP extension. Value of tag "server-entry-name". */
	public String strg_pppt_srventryname;

	/** PPP extension. Value of tag "address". */
	public String strg_pppt_ip_numport;
	
	/** PPP extension. Value of tag "localhost" */
	public String strg_ppp_lclhost;

	/** PPP extension. Value of tag "windows" */
	public String strg_cmdline_win;
	
	/** PPP extension. Value of tag "mac" */
	public String strg_cmdline_mac;

	/** PPP extension. Value of tag "freebsd" */
	public String strg_cmdline_freebsd;
	
	/** PPP extension. Value of tag "solaris" */
	public String strg_cmdline_solaris;

	/**PPP extension. Value of tag "linux" */
	public String strg_cmdline_linux;

	/** SOCKS extension config. Flag indicating if xl-sdh-sock5-01-ftp is used */
	public boolean bog_useftp_compliant_module;

	/** VoIP extension. Alias of the network interface for the "gate-ineta" entry 
	(UDP Gateway Network Interface), set in {@link #dsg_general_elem}, can be an empty string.  */
	public String strg_hp_voip_srv_netadap_alias;

	/** VoIP extension. Value of tag "UDP-gate-timeout-ms" */
	public int img_hp_udp_gate_timeout_ms;

	/** VoIP extension. Value of tag "UDP-gate-keepalive-sec" */
	public int img_hp_udp_gate_keepalive_sec;
	
	/** VoIP extension. Value of tag "TCP-keepalive-ms". */
	public int img_hp_tcp_keepalive_ms;

	/** VoIP extension. Value of tag "disconnect-timeout-sec". */
	public int img_hp_disconn_timeout_sec;

	/** VoIP extension. Values of tags "SIP-auto-reply" */
	public ArrayList<String> dsg_hp_sip_auto_reply_lst;
	
	/** VoIP extension. Value of tag "allow-local-password" */
	public boolean bog_hp_allow_lcl_pw;

	/** VoIP extension config. A list of {@link AddrBookData}.
	 */
	public ArrayList<AddrBookData> dsg_addrbookdata_lst; 
	
	/** Case desktop pass-thru & protocol==HOB-RDP-EXT1, value of tag "use-ineta-appl". */ 
	public boolean bog_usessl_identifier;

	/** Flag indicating if the "library-file-name" of the server data hook contains "webterm-te" */
	public boolean boc_webterm_te;
	
	/** Case desktop pass-thru, value of tag "option-connect-other-server". */
	public boolean boc_conn_to_other_srv;    
	
	/**
	 * Constructor. 
	 * @param ds_wspconf {@link #dsg_wspconf}
	 * @param ds_srvlst_elem {@link #dsg_srvlst_elem} might be null
	 * @param ds_srvlstmem_elem {@link #dsg_srvlstmem_elem} might be null
	 * @param ds_general_elem {@link #dsg_general_elem} might be null
	 * */	
	public SchExtensions(DlgWspConf ds_wspconf, Element ds_srvlst_elem, Element ds_srvlstmem_elem, Element ds_general_elem) {
		this(ds_wspconf, ds_srvlst_elem, ds_srvlstmem_elem, ds_general_elem, false);
	}

	/**
	 * Constructor. 
	 * @param ds_wspconf {@link #dsg_wspconf}
	 * @param ds_srvlst_elem {@link #dsg_srvlst_elem} might be null
	 * @param ds_srvlstmem_elem {@link #dsg_srvlstmem_elem} might be null
	 * @param ds_general_elem {@link #dsg_general_elem} might be null
	 * @param bo_sstp_ext if true, scheme is a SSTP extension
	 * */	
	public SchExtensions(DlgWspConf ds_wspconf, Element ds_srvlst_elem, Element ds_srvlstmem_elem, Element ds_general_elem, boolean bo_sstp_ext) {
		// Scheme type code for server-list extensions; the base class and tree code tell scheme
		// kinds apart by this value.
		type = 23;

		dsg_wspconf = ds_wspconf;
		dsg_srvlst_elem = ds_srvlst_elem;
		dsg_srvlstmem_elem = ds_srvlstmem_elem;
		dsg_general_elem = ds_general_elem;
		bog_sstp_ext = bo_sstp_ext;
		
		// Defaults must be set before parsing: the parse steps only overwrite fields whose tags
		// are present and add to the lists that onDefault creates, so without this call those
		// lists would still be null.
		onDefault();
		
		// intialize
		Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();

		// if extension has not yet been added to xml, add emtpy extension
		if( dsg_srvlst_elem == null ) {
			dsg_srvlst_elem = ds_doc.createElement("server-list");
			dsg_wspconf.sslConfElem.appendChild(dsg_srvlst_elem);
		}
		if( dsg_srvlstmem_elem == null ) {
			dsg_srvlstmem_elem = ds_doc.createElement("server-entry");
			dsg_srvlst_elem.appendChild(dsg_srvlstmem_elem);
			// A new entry starts with "pass-thru" as its one authentication method. Parsed entries
			// get no default, so an entry without "PPP-authentication-method" tags keeps an empty
			// list.
			dsg_tunnel_auth_method_lst.add("pass-thru"); // default authentication method
		}
		else {
			// extract config data from XML
			m_parse_extension();
		}
		if( dsg_general_elem == null ) {
			// A missing <general> element is created rather than left null, because the VoIP
			// branch of fillNodes writes "UDP-gw-ineta" and comments into it.
			dsg_general_elem = XmlHlp.assertElemPresence( "general", dsg_wspconf.sslConfElem );
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 800, "SchSettings: Configuration file does not contain a <general> tag", null, null);
		}
		else {
			// extract config data from XML
			m_parse_general();
		}
	}

	/** Sets {@link #dsg_iws_srvlstmem_elem} and loads the PPP tunnel data from it, for L2TP and PPP (non SSTP) extensions
	 * @param ds_iws_srvlstmem_elem {@link #dsg_iws_srvlstmem_elem} might be null
	 * */	
	public void m_set_iws_ext_ppp_data(Element ds_iws_srvlstmem_elem) {
		// Only L2TP (9) and HOB PPP (10) entries that are not SSTP keep a "HOB-PPP-Tunnel"
		// section. For other kinds the call does nothing, and a null element leaves the earlier
		// value in place.
		if( (img_function == 9 || img_function == 10) && ! bog_sstp_ext ) {
			if( ds_iws_srvlstmem_elem != null ) {
				dsg_iws_srvlstmem_elem = ds_iws_srvlstmem_elem;
				m_parse_iws_extension( ds_iws_srvlstmem_elem );
			}
		}
	}

	/** Loads config from {@link #dsg_srvlstmem_elem} */	
	private void m_parse_extension() {
		// extract config data from DOM
		NodeList ds_children = dsg_srvlstmem_elem.getChildNodes();
		for( int im_i=0; im_i < ds_children.getLength(); im_i++ )
		{
			Node ds_node = ds_children.item(im_i);
			if (ds_node.getNodeType() == Node.ELEMENT_NODE)
			{
				Element ds_elem = (Element) ds_node;
				String str_elem_name = ds_elem.getNodeName();
				if (str_elem_name.equals("name"))
				{
					name = Helper.getTextValue(ds_node);
				}
				else if (str_elem_name.equals("function"))
				{ 
					String str_fnt = XmlHlp.getTextValue(ds_node);
					// The "function" tag is matched case-sensitively, while "protocol" below is
					// matched ignoring case. An unknown function text resets to -1.
					if( "L2TP".equals(str_fnt) ) {
						img_function = 9;
					}
					else if( "HOB-PPP-T1".equals(str_fnt) ) {
						img_function = 10;
						// The function tag decides the SSTP flag both ways, overriding the
						// constructor argument and any earlier "protocol" tag.
						bog_sstp_ext = false;
					}
					else if( "SSTP".equals(str_fnt) ) {
						img_function = 11;
						bog_sstp_ext = true;
					}
					else if("DIRECT".equals(str_fnt)){
						img_function = 0;
					}
					else if("PASS-THRU-TO-DESKTOP".equals(str_fnt)){
						img_function = 6;
					}
					else {
						img_function = -1;
					}
				}
				else if (str_elem_name.equals("protocol"))
				{
					strg_protocol = XmlHlp.getTextValue(ds_node);

					// Older entries may carry only a tunnel protocol and no function. A function
					// tag read earlier is kept, and one read later overwrites this value, so the
					// result depends on tag order. An SSTP protocol with no function ends up as 9
					// with the SSTP flag set.
					if( "HOB-PPP-T1".equalsIgnoreCase(strg_protocol) || "SSTP".equalsIgnoreCase(strg_protocol) ) {
						// function not set yet, so set it now
						if( img_function == -1 ) {
							img_function = 9;
						}
						if( "SSTP".equalsIgnoreCase(strg_protocol) ) {
							bog_sstp_ext = true;
						}
					}
					else if( "HOB-VOIP-1".equalsIgnoreCase(strg_protocol) || "SOCKS".equalsIgnoreCase(strg_protocol) ) {
						// VoIP and SOCKS entries are told apart by protocol alone, so any function
						// value read before this tag is cleared back to -1.
						img_function = -1;
					}
				}
				else if (str_elem_name.equals("serverineta"))
				{
					strg_hostaddr = XmlHlp.getTextValue(ds_node);
				}
				else if (str_elem_name.equals("serverport"))
				{
					// The current value, -1 after onDefault, is the fallback when the port text
					// cannot be read.
					img_hostport = XmlHlp.getIntValue(ds_node, img_hostport);
				}
				else if (str_elem_name.equals("timeout"))
				{
					img_timeout = XmlHlp.getIntValue(ds_node, 600);
				}
				else if (str_elem_name.equals("server-network"))
				{
					strg_tunnel_server_network_and_mask = XmlHlp.getTextValue( ds_node );
				}
				else if( str_elem_name.equals("PPP-authentication-method") ) {
					String str_txt = XmlHlp.getTextValue(ds_node);
					// Empty tags are skipped so that fillNodes does not write back blank entries.
					if( ! str_txt.isEmpty() ) {
						dsg_tunnel_auth_method_lst.add( str_txt );
					}
				}
				else if( str_elem_name.equals("target-filter") )
				{
					strg_tunnel_trgt_filter = XmlHlp.getTextValue( ds_node );
				}
				else if( str_elem_name.equals("server-data-hook-object") ) {
					String str_txt = XmlHlp.getTextValue(ds_node);
					if( ! str_txt.isEmpty() ) {
						dsg_tunnel_sdho_lst.add( str_txt );
					}
				}
				else if (str_elem_name.equals("L2TP-gateway"))
				{
					strg_tunnel_l2tpgw_name = XmlHlp.getTextValue( ds_node);
				}
				else if (str_elem_name.equals("server-data-hook"))
				{
					// extract config data from DOM
					m_parse_sdh( ds_node );
				}
				else if(DlgWspConf.bog_blue && str_elem_name.equals("use-ineta-appl")) {
					bog_usessl_identifier = XmlHlp.getTextValue(ds_node).equalsIgnoreCase("YES");
				}
				else if (str_elem_name.equals("option-connect-other-server"))
				{
					boc_conn_to_other_srv = XmlHlp.getTextValue(ds_node).equalsIgnoreCase("YES");
				}
			}
			else if (ds_node.getNodeType() == Node.COMMENT_NODE) {
				// disect comment for gate-out-ineta
				String str_comment = ((Comment) ds_node).getNodeValue();
				String str_mem_idx = Helper.m_get_xml_comment_first_mem_idx( str_comment );
				if( str_mem_idx != null ) {
					String str_mem = Helper.m_get_elem_content_from_xmlstr(str_comment, "member-"+str_mem_idx );
					if( str_mem != null ) {
						Vector<NetAdaAliasInfo> ds_vec_netada_aliases = Helper.getSchWSPServerAliases_wrt_member_idx( dsg_wspconf.dsg_wspservers_settings_tnode, str_mem_idx );
						
						// get ineta address
						String str_out_ip_addr = Helper.m_get_elem_content_from_xmlstr(str_mem, "gate-out-ineta" );
						if( str_out_ip_addr != null ) {
							strg_out_adapter_alias = Helper.getAdapterAliasByIP( str_out_ip_addr, ds_vec_netada_aliases, dsg_wspconf );
						}
					}
				}
			}
		}
	}

	/** Loads config for PPP extension from {@link #dsg_iws_srvlstmem_elem} */	
	private void m_parse_iws_extension(Element ds_iws_srvlstmem_elem) {
		// extract config data from DOM
		NodeList ds_children = ds_iws_srvlstmem_elem.getChildNodes();
		for( int im_i=0; im_i < ds_children.getLength(); im_i++ )
		{
			Node ds_node = ds_children.item(im_i);
			if (ds_node.getNodeType() == Node.ELEMENT_NODE)
			{
				Element ds_elem = (Element) ds_node;
				String str_elem_name = ds_elem.getNodeName();
				if (str_elem_name.equals("server-data-hook"))
				{
					// extract config data from DOM
					m_parse_sdh( ds_node );
				}
			}
		}
	}

	/** Loads config from a server data hook 
	 * @param ds_nodeparent &lt;server-data-hook&gt; under &lt;server-entry&gt; 
	 */	
	private void m_parse_sdh(Node ds_nodeparent) {
		// extract config data from DOM
		NodeList ds_children = ds_nodeparent.getChildNodes();
		for( int i = 0; i < ds_children.getLength(); i++ )
		{
			Node ds_node = ds_children.item(i);
			if(ds_node.getNodeType() == Node.ELEMENT_NODE) {
				String str_nodename = ds_node.getNodeName();
				if( str_nodename.equals("configuration-section") ) {
					// extract config data from DOM
					m_parse_confsec( ds_node );
				}
				else if( str_nodename.equals("library-file-name") ) {
					String strl_libfname = XmlHlp.getTextValue(ds_node);
					// Every "library-file-name" tag sets this flag again, so the last one read
					// wins. A name carrying the "-ftp" suffix counts as the FTP-compliant module
					// whatever its platform extension.
					bog_useftp_compliant_module = strl_libfname.startsWith("plugins/socks5/xl-sdh-sock5-01-ftp");
					if(strl_libfname.indexOf("webterm-te") != -1)
					{
						boc_webterm_te = true;
					}
				}
			}
		}
	}

	/** Loads config for PPP and VoIP extensions from a configuration section 
	 * @param ds_nodeparent &lt;configuration-section&gt; under &lt;server-data-hook&gt; 
	 */	
	private void m_parse_confsec(Node ds_nodeparent) {
		// extract config data from DOM
		NodeList ds_children = ds_nodeparent.getChildNodes();
		for( int im_i=0; im_i < ds_children.getLength(); im_i++ )
		{
			Node ds_node = ds_children.item(im_i);
			if (ds_node.getNodeType() == Node.ELEMENT_NODE)
			{
				String str_nodename = ds_node.getNodeName();
				if( str_nodename.equals("HOB-PPP-Tunnel") ) {
					m_parse_iws_ext_ppp_data( ds_node );
				}
				else if( str_nodename.equals("UDP-gate-timeout-ms") ) {
					img_hp_udp_gate_timeout_ms = XmlHlp.getIntValue(ds_node, 3000);
				}
				else if( str_nodename.equals("UDP-gate-keepalive-sec") ) {
					img_hp_udp_gate_keepalive_sec = XmlHlp.getIntValue(ds_node, 10);
				}
				else if( str_nodename.equals("TCP-keepalive-ms") ) {
					img_hp_tcp_keepalive_ms = XmlHlp.getIntValue(ds_node, 0);
				}
				else if( str_nodename.equals("disconnect-timeout-sec") ) {
					img_hp_disconn_timeout_sec = XmlHlp.getIntValue(ds_node, 0);
				}
				else if( str_nodename.equals("SIP-auto-reply") ) {
					String str_txt = XmlHlp.getTextValue(ds_node);
					if( ! str_txt.isEmpty() ) {
						dsg_hp_sip_auto_reply_lst.add( str_txt );
					}
				}
				else if( str_nodename.equals("allow-local-password") ) {
					bog_hp_allow_lcl_pw = XmlHlp.getTextValue(ds_node).equals("YES");
				}
				else if( str_nodename.equals("addressbook") ) {
					AddrBookData ds_addrbookdata = new AddrBookData( dsg_wspconf, (Element) ds_node );
					dsg_addrbookdata_lst.add( ds_addrbookdata );
				}
			}
		}
	}

	/** Loads config for PPP extension from {@link #dsg_iws_srvlstmem_elem} 
	 * @param ds_node_parent &lt;HOB-PPP-Tunnel&gt; underneath &lt;configuration-section&gt; 
	 */	
	private void m_parse_iws_ext_ppp_data(Node ds_node_parent) {
		
		// only process <HOB-PPP-Tunnel> with <server-entry-name> = <name>
		String str_srvent_name = Helper.m_get_elem_val( ds_node_parent, "server-entry-name", "HOB-PPP-Tunnel", false );
		// Several server entries can share one iws server entry. Each of them owns only the
		// <HOB-PPP-Tunnel> whose server-entry-name equals its own name, compared ignoring case.
		// Other sections are left untouched.
		if( ! name.equalsIgnoreCase( str_srvent_name ) ) {
			return;
		}
		
		// extract config data from DOM
		NodeList ds_children = ds_node_parent.getChildNodes();
		for( int im_i=0; im_i < ds_children.getLength(); im_i++ )
		{
			Node ds_node = ds_children.item(im_i);
			if (ds_node.getNodeType() == Node.ELEMENT_NODE)
			{
				String str_nodename = ds_node.getNodeName();
				if( str_nodename.equals("enabled") ) {
					bog_use_hobppptunnel = XmlHlp.getTextValue(ds_node).equals("YES");
				}
				else if( str_nodename.equals("server-entry-name") ) {
					strg_pppt_srventryname = Helper.getTextValue( ds_node );
				}
				else if( str_nodename.equals("address") ) {
					strg_pppt_ip_numport = XmlHlp.getTextValue(ds_node);
				}
				else if( str_nodename.equals("localhost") ) {
					strg_ppp_lclhost = XmlHlp.getTextValue(ds_node);
				}
				else if( str_nodename.equals("system-parameters") ) {
					// extract config data from DOM
					m_parse_ppp_system_params( ds_node );
				}
			}
		}
	}

	/** Loads config for PPP extension from {@link #dsg_iws_srvlstmem_elem} 
	 * @param ds_node_parent "system-parameters" beneath "HOB-PPP-Tunnel"
	 */	
	private void m_parse_ppp_system_params(Node ds_node_parent) {
		// The command lines are reset to empty before reading, so an OS tag missing from
		// <system-parameters> ends up empty instead of keeping its template default.
		strg_cmdline_win = "";
		strg_cmdline_mac = "";
		strg_cmdline_freebsd = "";
		strg_cmdline_solaris = "";
		strg_cmdline_linux = "";

		// extract config data from DOM
		NodeList ds_children = ds_node_parent.getChildNodes();
		for( int im_i=0; im_i < ds_children.getLength(); im_i++ )
		{
			Node ds_node = ds_children.item(im_i);
			if (ds_node.getNodeType() == Node.ELEMENT_NODE)
			{
				String str_nodename = ds_node.getNodeName();
				if( str_nodename.equals("windows") ) {
					strg_cmdline_win = XmlHlp.getTextValue(ds_node);
				}
				else if( str_nodename.equals("mac") ) {
					strg_cmdline_mac = XmlHlp.getTextValue(ds_node);
				}
				else if( str_nodename.equals("freebsd") ) {
					strg_cmdline_freebsd = XmlHlp.getTextValue(ds_node);
				}
				else if( str_nodename.equals("solaris") ) {
					strg_cmdline_solaris = XmlHlp.getTextValue(ds_node);
				}
				else if( str_nodename.equals("linux") ) {
					strg_cmdline_linux = XmlHlp.getTextValue(ds_node);
				}
			}
		}
	}

	/** Loads config for VoIP extension from {@link #dsg_general_elem} */	
	private void m_parse_general() {
		// extract config data from DOM
		NodeList ds_children = dsg_general_elem.getChildNodes();
		for( int i = 0; i < ds_children.getLength(); i++ ) {
			Node ds_node = ds_children.item(i);
			if(ds_node.getNodeType() == Node.ELEMENT_NODE) {
				String str_nodename = ds_node.getNodeName();
				if( str_nodename.equals("UDP-gw-ineta") ) {
					// extract config data from DOM
					m_parse_udp_gw_ineta( ds_node );
				}
			}
		}
	}

	/** Loads config for VoIP extension from {@link #dsg_general_elem}. The comments in &lt;UDP-gw-ineta&gt; are disected for 
	 * the gateway address and the network adapter alias is taken from it. If alias is not found, it is left blank. 
	 * @param ds_nodeparent {@link #dsg_general_elem} &lt;UDP-gw-ineta&gt;
	 */	
	private void m_parse_udp_gw_ineta(Node ds_nodeparent) {
		// disect comment for UDP-gw-ineta
		NodeList ds_children = ds_nodeparent.getChildNodes();
		for( int im_i=0; im_i < ds_children.getLength(); im_i++ )
		{
			Node ds_node = ds_children.item(im_i);
			if (ds_node.getNodeType() == Node.COMMENT_NODE) {
				// disect comment for UDP-gw-ineta
				String str_comment = ((Comment) ds_node).getNodeValue();
				String str_mem_idx = Helper.m_get_xml_comment_first_mem_idx( str_comment );
				if( str_mem_idx != null ) {
					String str_mem = Helper.m_get_elem_content_from_xmlstr(str_comment, "member-"+str_mem_idx );
					if( str_mem != null ) {
						Vector<NetAdaAliasInfo> ds_vec_netada_aliases = Helper.getSchWSPServerAliases_wrt_member_idx( dsg_wspconf.dsg_wspservers_settings_tnode, str_mem_idx );

						// get VoIP gateway address from <gate-ineta> and take the network adapter alias for it
						String strg_hp_voip_srv_ip = Helper.m_get_elem_content_from_xmlstr(str_mem, "gate-ineta" );
						if( strg_hp_voip_srv_ip != null ) {
							strg_hp_voip_srv_netadap_alias = Helper.getAdapterAliasByIP( strg_hp_voip_srv_ip, ds_vec_netada_aliases, dsg_wspconf );
						}
					}
				}
			}
		}
	}

	/** 
	 * Converts data of this instance to XML nodes.
	 * @param bo_incdefs passed on to the address books
	 * @param ds_sch_wspsrvs_settings not used
	 * @param dsp_sch_tnode not used
	*/
	@Override
	public void fillNodes(boolean bo_incdefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode) {
		// write data back to DOM
		Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
		// Step order matters here: the protocol can be forced below, based on function and SSTP
		// flag, before it is written. The gate-out comment and the "use-ineta-appl" test both read
		// the forced value.
		XmlHlp.processElem( "name", name, dsg_srvlstmem_elem );
		if( img_function == 9 ) {
			XmlHlp.processElem( "function", "L2TP", dsg_srvlstmem_elem );
		}
		else if( img_function == 10 ) {
			XmlHlp.processElem( "function", "HOB-PPP-T1", dsg_srvlstmem_elem );
		}
		else if( img_function == 11 ) {
			XmlHlp.processElem( "function", "SSTP", dsg_srvlstmem_elem );
		}
		else if( img_function == 6 ) {
			XmlHlp.processElem( "function", "PASS-THRU-TO-DESKTOP", dsg_srvlstmem_elem );
		}
		else {
			// No "function" tag is written for VoIP or SOCKS entries. For all other unknown kinds
			// "DIRECT" is written.
			XmlHlp.processElem( ! "HOB-VOIP-1".equals(strg_protocol) && ! "SOCKS".equals(strg_protocol), "function", "DIRECT", dsg_srvlstmem_elem );
		}
		
		// tunnel functions force their protocol
		if( bog_sstp_ext ) {
			if( img_function == 9 || img_function == 11 ) {
				strg_protocol = "SSTP";
			}
		}
		else {
			if( img_function == 9 || img_function == 10 ) {
				strg_protocol = "HOB-PPP-T1";
			}
		}
		
		XmlHlp.processElem( "protocol", strg_protocol, dsg_srvlstmem_elem );

		// delete comments
		XmlHlp.m_remove_comment_tags( "<member-", dsg_srvlstmem_elem );
		XmlHlp.removeAllTags("gate-out-ineta", dsg_srvlstmem_elem );
		String str_comment_contents = "";
		for( int im_i=0; im_i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++ ) {
            // get child member node
            SchWSPServer ds_sch_wspsrv = (SchWSPServer) ((DefaultMutableTreeNode) dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();
            str_comment_contents += "<member-"+ds_sch_wspsrv.strg_mem_idx+">\n";

			// An alias equal to resource string "4" counts as no choice made, the same as an empty
			// alias. An outgoing address is written only for SOCKS and HOB-RDP-EXT1.
			if( ! strg_out_adapter_alias.equals("") && ! strg_out_adapter_alias.equals( dsg_wspconf.getResString("4")) && ( "SOCKS".equals(strg_protocol) || "HOB-RDP-EXT1".equals(strg_protocol) ) ) {
				// if addapter alias is not empty, take it and get ineta		
				String str_out_ip_addr = Helper.getAdapterIPByAlias( strg_out_adapter_alias, ds_sch_wspsrv.dsg_vec_netintf_aliases );
				str_comment_contents += "<gate-out-ineta>"+str_out_ip_addr+"</"+"gate-out-ineta>\n";
			}

			// nothing to write for this member: no comment at all
			if( str_comment_contents.equals( "<member-"+ds_sch_wspsrv.strg_mem_idx+">\n" ) ) { 
				str_comment_contents = "";
				break;
			}

			str_comment_contents += "</member-"+ds_sch_wspsrv.strg_mem_idx+">\n";
        }
		
		if( ! str_comment_contents.isEmpty() ) {
			Comment ds_comment = ds_doc.createComment( str_comment_contents );
			// The comment goes before <protocol>, where the parser expects to find it among the
			// entry's children. It is appended at the end if there is no protocol tag.
			Element ds_insbef_elem = XmlHlp.getElementIfExists("protocol", dsg_srvlstmem_elem );
			if( ds_insbef_elem != null ) {
				dsg_srvlstmem_elem.insertBefore(ds_comment, ds_insbef_elem );
			}
			else {
				dsg_srvlstmem_elem.appendChild(ds_comment);
			}
		}
		
		if ((img_function == 9 || img_function == 10) && ! bog_sstp_ext) {
			// PPP tunnel special
			String str_pppt_srvlst_name = m_get_srvlst_name();
			// The "enabled" state comes from whether the server list is enabled elsewhere in the
			// configuration and is copied into the HOB-PPP-Tunnel section. The field's own value
			// is not kept.
			boolean bo_pppt_ext_enabled = dsg_wspconf.m_is_srvlst_enabled( str_pppt_srvlst_name );
			XmlHlp.processElem( "name", str_pppt_srvlst_name, dsg_srvlst_elem );
			XmlHlp.processElem( ! "".equals(strg_tunnel_trgt_filter), "target-filter", strg_tunnel_trgt_filter, dsg_srvlstmem_elem );
			// The UI stores network and mask as "net/mask", so "/" means both parts are empty, and
			// then no tag is written.
			XmlHlp.processElem( ! strg_tunnel_server_network_and_mask.equals("/"), "server-network", strg_tunnel_server_network_and_mask, dsg_srvlstmem_elem );
			// List tags are removed and rewritten so their order and count follow the in-memory
			// lists exactly.
			XmlHlp.removeAllTags( "PPP-authentication-method", dsg_srvlstmem_elem );
			for( String str_ppp_auth_method : dsg_tunnel_auth_method_lst ) {
				XmlHlp.addNewElement( "PPP-authentication-method", str_ppp_auth_method, dsg_srvlstmem_elem );
			}
			XmlHlp.removeAllTags("server-data-hook-object", dsg_srvlstmem_elem );
			for( String str_sdho : dsg_tunnel_sdho_lst ) {
				XmlHlp.addNewElement("server-data-hook-object", str_sdho, dsg_srvlstmem_elem );
			}
			// "L2TP-gateway" is written only for function 9. For other functions processElem with
			// false presumably drops the tag.
			XmlHlp.processElem( img_function == 9, "L2TP-gateway", strg_tunnel_l2tpgw_name, dsg_srvlstmem_elem );

			// PPP tunnel special
			m_ppp_fill_iws_srvlstmem_elem( bo_pppt_ext_enabled );
		}

		if ((img_function == 9 || img_function == 11) && bog_sstp_ext) {
			// SSTP tunnel special
			String str_sstp_srvlst_name = m_get_srvlst_name();
			XmlHlp.processElem( "name", str_sstp_srvlst_name, dsg_srvlst_elem );
			XmlHlp.processElem( ! "".equals(strg_tunnel_trgt_filter), "target-filter", strg_tunnel_trgt_filter, dsg_srvlstmem_elem );
			XmlHlp.removeAllTags( "PPP-authentication-method", dsg_srvlstmem_elem );
			for( String str_sstp_auth_method : dsg_tunnel_auth_method_lst ) {
				XmlHlp.addNewElement( "PPP-authentication-method", str_sstp_auth_method, dsg_srvlstmem_elem );
			}
			XmlHlp.removeAllTags("server-data-hook-object", dsg_srvlstmem_elem );
			for( String str_sdho : dsg_tunnel_sdho_lst ) {
				XmlHlp.addNewElement("server-data-hook-object", str_sdho, dsg_srvlstmem_elem );
			}
			XmlHlp.processElem( img_function == 9, "L2TP-gateway", strg_tunnel_l2tpgw_name, dsg_srvlstmem_elem );
		}

		if( "SOCKS".equalsIgnoreCase(strg_protocol) ) {
			
			// create server-data-hook if there is none
			Element ds_sdhelem = XmlHlp.assertElemPresence("server-data-hook", dsg_srvlstmem_elem );
			
			// set library-file-name
			XmlHlp.removeAllTags("library-file-name", ds_sdhelem );
			// The library name gets its platform suffix here, e.g.
			// "plugins/socks5/xl-sdh-sock5-01" plus ".so" on Unix or ".dll" otherwise.
			String strl_socks5_libfname = "plugins/socks5/xl-sdh-sock5-01";
			if(bog_useftp_compliant_module)
			{
				strl_socks5_libfname = "plugins/socks5/xl-sdh-sock5-01-ftp";
			}

			strl_socks5_libfname += DlgWspConf.bog_unix ? ".so" : ".dll";
			XmlHlp.processElem("library-file-name", strl_socks5_libfname, ds_sdhelem );

			// remove configuration-section below server-data-hook
			XmlHlp.removeAllTags("configuration-section", ds_sdhelem );
		}

		if( "HOB-VOIP-1".equalsIgnoreCase(strg_protocol) ) {
			boolean bo_hp_enabled = dsg_wspconf.m_is_srvlst_enabled( m_get_srvlst_name() );
			// The second query, with flag true, is a narrower enabled state. It decides whether
			// the timeout, keepalive, auto-reply and password tags are written. Address books
			// follow the plain enabled state.
			boolean bo_hp_enabled_only_on_sec_conn_or_role = dsg_wspconf.m_is_srvlst_enabled( m_get_srvlst_name(), true );

			// "UDP-gw-ineta" in general: "name" is set to 'RTP-UDP', the gateway address of each member is written to a comment
			if( bo_hp_enabled ) {
				// creata a new node for UDP-gw-ineta
				Element ds_udp_gw_ineta_elem = XmlHlp.assertElemPresence( "UDP-gw-ineta", dsg_general_elem );
				XmlHlp.processElem( "name", "RTP-UDP", ds_udp_gw_ineta_elem );
				XmlHlp.removeAllTags("gate-ineta", ds_udp_gw_ineta_elem );

				// delete comments
				XmlHlp.m_remove_comment_tags( "<member-", ds_udp_gw_ineta_elem );

				// delete comments. more than one i.e. <SIP-local-ineta>
				String[] strr_comment_parts = new String[] { new String("<member-"), new String("<SIP-local-ineta") };
				// SIP-local-ineta comments sit directly in <general>, not inside UDP-gw-ineta, so
				// they are removed from there too. Otherwise each save would add a duplicate.
				Helper.m_remove_comment_tags_ex( strr_comment_parts, dsg_general_elem );
				
				String str_comment_udp_gw_ineta = "";
				String str_comment_sip_lcl_ineta = "";
				for( int im_i=0; im_i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++ ) {
					// get child member node
					SchWSPServer ds_sch_wspsrv = (SchWSPServer) ((DefaultMutableTreeNode) dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();
					str_comment_udp_gw_ineta += "<member-"+ds_sch_wspsrv.strg_mem_idx+">\n";
					str_comment_sip_lcl_ineta += "<member-"+ds_sch_wspsrv.strg_mem_idx+">\n";

					if( ! strg_hp_voip_srv_netadap_alias.equals("") && ! strg_hp_voip_srv_netadap_alias.equals( dsg_wspconf.getResString("4")) ) {
						// if addapter alias is not empty, take it and get ineta		
						String strg_hp_voip_srv_ip = Helper.getAdapterIPByAlias( strg_hp_voip_srv_netadap_alias, ds_sch_wspsrv.dsg_vec_netintf_aliases );
						str_comment_udp_gw_ineta += "<gate-ineta>"+strg_hp_voip_srv_ip+"</"+"gate-ineta"+">\n";
						str_comment_sip_lcl_ineta += "<SIP-local-ineta>"+strg_hp_voip_srv_ip+"</"+"SIP-local-ineta"+">\n";
					}
					
					str_comment_udp_gw_ineta += "</member-"+ds_sch_wspsrv.strg_mem_idx+">\n";
					str_comment_sip_lcl_ineta += "</member-"+ds_sch_wspsrv.strg_mem_idx+">\n";
				}
				
				if( ! str_comment_udp_gw_ineta.isEmpty() ) {}
				// The comment is written even when no member has an address. In that case it holds
				// only empty member blocks.
				Comment ds_comment = ds_doc.createComment( str_comment_udp_gw_ineta );
				Element ds_insbef_elem = XmlHlp.getElementIfExists("name", ds_udp_gw_ineta_elem );
				if( ds_insbef_elem != null ) {
					ds_udp_gw_ineta_elem.insertBefore(ds_comment, ds_insbef_elem );
				}
				else {
					ds_udp_gw_ineta_elem.appendChild(ds_comment);
				}

				if( ! str_comment_sip_lcl_ineta.isEmpty() ) {}
				Comment ds_sip_comment = ds_doc.createComment( str_comment_sip_lcl_ineta );
				// The SIP comment is placed just before <UDP-gw-ineta> in <general>.
				Element ds_sip_insbef_elem = XmlHlp.getElementIfExists("UDP-gw-ineta", dsg_general_elem );
				if( ds_sip_insbef_elem != null ) {
					dsg_general_elem.insertBefore(ds_sip_comment, ds_sip_insbef_elem );
				}
				else {
					dsg_general_elem.appendChild(ds_sip_comment);
				}
			}
			else {
				// remove node for UDP-gw-ineta if the extension is not enabled
				XmlHlp.removeAllTags( "UDP-gw-ineta", dsg_general_elem );

				// delete comments. more than one i.e. <SIP-local-ineta>
				String[] strr_comment_parts = new String[] { new String("<member-"), new String("<SIP-local-ineta") };
				Helper.m_remove_comment_tags_ex( strr_comment_parts, dsg_general_elem );
			}
						
			// "configuration-section" below "server-data-hook": gateway name, timeouts, keepalives,
			// "SIP-auto-reply" list, "allow-local-password" and address books
			Element ds_sdhelem = XmlHlp.assertElemPresence("server-data-hook", dsg_srvlstmem_elem );
			Element ds_confsec_elem = XmlHlp.assertElemPresence("configuration-section", ds_sdhelem );

			// "RTP-UDP" links this configuration section to the gateway name written into
			// UDP-gw-ineta above. Both strings must stay equal.
			XmlHlp.processElem( "use-UDP-gw-name", "RTP-UDP", ds_confsec_elem );
			XmlHlp.processElem( bo_hp_enabled_only_on_sec_conn_or_role, "UDP-gate-timeout-ms", img_hp_udp_gate_timeout_ms, ds_confsec_elem );
			XmlHlp.processElem( bo_hp_enabled_only_on_sec_conn_or_role, "UDP-gate-keepalive-sec", img_hp_udp_gate_keepalive_sec, ds_confsec_elem );
			XmlHlp.processElem( bo_hp_enabled_only_on_sec_conn_or_role, "TCP-keepalive-ms", img_hp_tcp_keepalive_ms, ds_confsec_elem );
			XmlHlp.processElem( bo_hp_enabled_only_on_sec_conn_or_role,"disconnect-timeout-sec", img_hp_disconn_timeout_sec, ds_confsec_elem );
			
			XmlHlp.removeAllTags( "SIP-auto-reply", ds_confsec_elem );
			if( bo_hp_enabled_only_on_sec_conn_or_role ) {
				for( String str_sip_auto_reply : dsg_hp_sip_auto_reply_lst ) {
					XmlHlp.addNewElement( "SIP-auto-reply", str_sip_auto_reply, ds_confsec_elem );
				}
			}

			XmlHlp.processElem( bo_hp_enabled_only_on_sec_conn_or_role, "allow-local-password", bog_hp_allow_lcl_pw, ds_confsec_elem );
			XmlHlp.removeAllTags( "addressbook", ds_confsec_elem );
			if( bo_hp_enabled ) {
				for( AddrBookData ds_addrbookdata : dsg_addrbookdata_lst ) {
					// Each address book rebuilds its own element. The old addressbook tags were
					// removed just above, so re-appending yields exactly the list contents.
					ds_addrbookdata.fillNodes( bo_incdefs );
					Element ds_addrbook_elem = ds_addrbookdata.m_get_xml_element();
					ds_confsec_elem.appendChild( ds_addrbook_elem );
				}
			}
		}
		
		if( img_function == 6 && strg_protocol.equalsIgnoreCase( "HOB-RDP-EXT1" ) ) 

		{
			// write tag "use-ineta-appl" only if application identification is used
			XmlHlp.processElem(bog_usessl_identifier, "use-ineta-appl", bog_usessl_identifier, this.dsg_srvlstmem_elem);

		}
		
	}			

	/** Writes data for PPP extension to {@link #dsg_iws_srvlstmem_elem} 
	 * @param bo_pppt_ext_enabled whether extension is enabled
	 */	
	private void m_ppp_fill_iws_srvlstmem_elem(boolean bo_pppt_ext_enabled) {
		if( dsg_iws_srvlstmem_elem != null ) {
			// create configuration section if there is none
			Element ds_iws_sdh_elem = XmlHlp.assertElemPresence("server-data-hook", dsg_iws_srvlstmem_elem );
			Element ds_iws_confsec_elem = XmlHlp.assertElemPresence("configuration-section", ds_iws_sdh_elem );

			// assert PPP section
			Element ds_hobpppt_elem = m_get_hob_ppp_tunnel_elem( name, ds_iws_confsec_elem, true );
			// The PPP section's enabled flag, and its server entry name, are overwritten from the
			// server-list state on every save.
			bog_use_hobppptunnel = bo_pppt_ext_enabled;
			XmlHlp.processElem( "enabled", bog_use_hobppptunnel, ds_hobpppt_elem );
			strg_pppt_srventryname = name;
			XmlHlp.processElem( "server-entry-name", strg_pppt_srventryname, ds_hobpppt_elem );
			XmlHlp.processElem( "address", strg_pppt_ip_numport, ds_hobpppt_elem );
			XmlHlp.processElem( "localhost", strg_ppp_lclhost, ds_hobpppt_elem );
			Element ds_sysparam_elem = XmlHlp.assertElemPresence("system-parameters", ds_hobpppt_elem );
			XmlHlp.processElem("windows", strg_cmdline_win, ds_sysparam_elem);
			XmlHlp.processElem("mac", strg_cmdline_mac, ds_sysparam_elem);
			XmlHlp.processElem("freebsd", strg_cmdline_freebsd, ds_sysparam_elem);
			XmlHlp.processElem("solaris", strg_cmdline_solaris, ds_sysparam_elem);
			XmlHlp.processElem("linux", strg_cmdline_linux, ds_sysparam_elem);
		}
	}		

	/** Search for HOB PPP-Tunnel configuration section for given, server entry name. If there is none for the given, it can be added. 
	 * @param str_name server entry name
	 * @param ds_iws_confsec_elem "configuration-section" below "server-data-hook" below one "server-entry"
	 * @param bo_create create HOB PPP-Tunnel configuration section, if there is none for the given, server entry name (from the template, if any)
	 * @return element "HOB-PPP-Tunnel", or null if not found and not created
	 */	
	private Element m_get_hob_ppp_tunnel_elem(String str_name, Element ds_iws_confsec_elem, boolean bo_create) { 
		
		NodeList ds_children = ds_iws_confsec_elem.getChildNodes();
		for( int im_i=0; im_i < ds_children.getLength(); im_i++ )
		{
			Node ds_node = ds_children.item(im_i);
			if (ds_node.getNodeType() == Node.ELEMENT_NODE)
			{
				String str_elem_name = ((Element) ds_node).getNodeName();
				if( "HOB-PPP-Tunnel".equalsIgnoreCase(str_elem_name) )
				{
					// only process <HOB-PPP-Tunnel> with <server-entry-name> = <name>
					String str_srvent_name = Helper.m_get_elem_val( ds_node, "server-entry-name", "HOB-PPP-Tunnel", false );
					// Names are compared ignoring case, matching the parser. Two sections whose
					// names differ only in case would resolve to the first one.
					if( str_name.equalsIgnoreCase( str_srvent_name ) ) {
						return (Element) ds_node;
					}
				}
			}
		}
		
		if( bo_create ) {
			Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();

			// create it
			Element ds_hobpppt_elem = dsg_wspconf.m_get_hob_ppp_t1_tmplt_elem();
			if( ds_hobpppt_elem == null ) {
				ds_hobpppt_elem = ds_doc.createElement("HOB-PPP-Tunnel");
				XmlHlp.processElem("enabled", false, ds_hobpppt_elem );
				XmlHlp.processElem("server-entry-name", "", ds_hobpppt_elem );
				XmlHlp.processElem("address", "", ds_hobpppt_elem );
				XmlHlp.processElem("localhost", "127.0.0.2", ds_hobpppt_elem );
				Element ds_sysparam_elem = XmlHlp.assertElemPresence("system-parameters", ds_hobpppt_elem );
				XmlHlp.processElem("windows", DlgWspConf.I_D_SRVLSTMEM_CMDLINE_WIN, ds_sysparam_elem);
				XmlHlp.processElem("mac", DlgWspConf.I_D_SRVLSTMEM_CMDLINE_MAC, ds_sysparam_elem);
				XmlHlp.processElem("freebsd", DlgWspConf.I_D_SRVLSTMEM_CMDLINE_FREEBSD, ds_sysparam_elem);
				XmlHlp.processElem("solaris", DlgWspConf.I_D_SRVLSTMEM_CMDLINE_SOLARIS, ds_sysparam_elem);
				XmlHlp.processElem("linux", DlgWspConf.I_D_SRVLSTMEM_CMDLINE_LINUX, ds_sysparam_elem);
			}
		
			// Lets import foreign Element into the document to which we want to add it, 
			ds_hobpppt_elem = (Element) ds_doc.importNode(ds_hobpppt_elem, true );
			// and add it at the end
			ds_iws_confsec_elem.appendChild( ds_hobpppt_elem );
			return ds_hobpppt_elem;
		}
		return null;
	}		

	/**
	 * Sets a default entry for this scheme.
	*/
	@Override
	public void onDefault(){

		img_function = -1;
		strg_out_adapter_alias = "";
		strg_protocol = "";
		strg_hostaddr = "";
		img_hostport = -1;
		img_timeout = 600;

		strg_tunnel_trgt_filter = "";
		strg_tunnel_server_network_and_mask = "";
		dsg_tunnel_auth_method_lst = new ArrayList<String>();
		dsg_tunnel_sdho_lst = new ArrayList<String>();
		strg_tunnel_l2tpgw_name = "";

		bog_use_hobppptunnel = false;
		strg_pppt_srventryname = "";
		strg_pppt_ip_numport = "";
		// This default matches the "localhost" value written into a new HOB-PPP-Tunnel section.
		strg_ppp_lclhost = "127.0.0.2";
		// This must run before the command-line defaults are copied below, since it may fill the
		// shared DlgWspConf static values those copies read.
		m_ppp_dynamic_defaults();

		strg_cmdline_win = DlgWspConf.I_D_SRVLSTMEM_CMDLINE_WIN;
		strg_cmdline_mac = DlgWspConf.I_D_SRVLSTMEM_CMDLINE_MAC;
		strg_cmdline_freebsd = DlgWspConf.I_D_SRVLSTMEM_CMDLINE_FREEBSD;
		strg_cmdline_solaris = DlgWspConf.I_D_SRVLSTMEM_CMDLINE_SOLARIS;
		strg_cmdline_linux = DlgWspConf.I_D_SRVLSTMEM_CMDLINE_LINUX;
		bog_useftp_compliant_module = false;
		
		strg_hp_voip_srv_netadap_alias = "";
		img_hp_udp_gate_timeout_ms = 3000;
		img_hp_udp_gate_keepalive_sec = 10;
		img_hp_tcp_keepalive_ms = 0;
		img_hp_disconn_timeout_sec = 0;
		dsg_hp_sip_auto_reply_lst = new ArrayList<String>();
		bog_hp_allow_lcl_pw = false;
		dsg_addrbookdata_lst = new ArrayList<AddrBookData>();
		bog_usessl_identifier=false;
		boc_webterm_te = false;
		boc_conn_to_other_srv = false;
	}

	/** read default values via template-files */	
	private void m_ppp_dynamic_defaults() {
		// The template is read only once per run. After the static defaults are all non-null,
		// later schemes reuse them.
		if( DlgWspConf.I_D_SRVLSTMEM_CMDLINE_WIN != null && DlgWspConf.I_D_SRVLSTMEM_CMDLINE_MAC != null && DlgWspConf.I_D_SRVLSTMEM_CMDLINE_FREEBSD != null && DlgWspConf.I_D_SRVLSTMEM_CMDLINE_SOLARIS != null && DlgWspConf.I_D_SRVLSTMEM_CMDLINE_LINUX != null ) {
			return;
		}
		
		try {
			Element ds_hobppptunnel_elem = dsg_wspconf.m_get_hob_ppp_t1_tmplt_elem();
			if( ds_hobppptunnel_elem == null ) {
		        // read the bundled default file
		        // Create a new document factory
		        final DocumentBuilderFactory ds_docbuildfact = DocumentBuilderFactory.newInstance();
		        ds_docbuildfact.setNamespaceAware( true );
		        ds_docbuildfact.setValidating( false );
		        // Use the document factory to create a new document builder
		        final DocumentBuilder ds_docbuilder = ds_docbuildfact.newDocumentBuilder();
		        // Open a stream to PPPTunnel.xml
		        final InputStream ds_is = CHM.getResourceAsStream(this.getClass(), "hob/rdvpn/configuration/defaults/PPPTunnel.xml");
		        if( ds_is == null ) {
		            Log.ds_log.m_log( DlgWspConf.dsg_loger, 900, "PPPTunnel.xml: File not found.", null, null );
		        	// On failure the static defaults stay null. The fields below then become null,
		        	// and the next scheme will try loading again.
		        	return;
		        }
		        final Document ds_xmldocument = ds_docbuilder.parse( ds_is );
		        ds_hobppptunnel_elem = ds_xmldocument.getDocumentElement();
		        if( ! ds_hobppptunnel_elem.getNodeName().equals("HOB-PPP-Tunnel") ) {
		        	Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, "PPPTunnel.xml: Unexpected root node", null, null);
		        	return;
		        }
			}
			
			// extract config data from DOM
			NodeList ds_children = ds_hobppptunnel_elem.getChildNodes();
			for( int im_x=0; im_x < ds_children.getLength(); im_x++ )
			{
				Node ds_node = ds_children.item(im_x);
				if (ds_node.getNodeType() == Node.ELEMENT_NODE)
				{
					String str_elem_name = ds_node.getNodeName();
					if( str_elem_name.equals("system-parameters") ) {
						// extract config data from DOM
						NodeList ds_children_sysparams = ds_node.getChildNodes();
						for( int im_i=0; im_i < ds_children_sysparams.getLength(); im_i++ )
						{
							Node ds_child_node = ds_children_sysparams.item(im_i);
							if (ds_child_node.getNodeType() == Node.ELEMENT_NODE)
							{
								String str_child_name = ds_child_node.getNodeName();
								if( str_child_name.equals("windows") ) {
									DlgWspConf.I_D_SRVLSTMEM_CMDLINE_WIN = XmlHlp.getTextValue(ds_child_node);
								}
								else if( str_child_name.equals("mac") ) {
									DlgWspConf.I_D_SRVLSTMEM_CMDLINE_MAC = XmlHlp.getTextValue(ds_child_node);
								}
								else if( str_child_name.equals("freebsd") ) {
									DlgWspConf.I_D_SRVLSTMEM_CMDLINE_FREEBSD = XmlHlp.getTextValue(ds_child_node);
								}
								else if( str_child_name.equals("solaris") ) {
									DlgWspConf.I_D_SRVLSTMEM_CMDLINE_SOLARIS = XmlHlp.getTextValue(ds_child_node);
								}
								else if( str_child_name.equals("linux") ) {
									DlgWspConf.I_D_SRVLSTMEM_CMDLINE_LINUX = XmlHlp.getTextValue(ds_child_node);
								}
							}
						}
					}
				}
			}
		} 
		catch( Exception ds_e ) {
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, "PPPTunnel.xml: "+ds_e.getMessage(), null, null);
		}
	}		

	/** 
	 * Removes tree node.
	*/
	@Override
	public void removeNode(){
		
		// PPP special, remove the HOB-PPP-Tunnel section
		if( (img_function == 9 || img_function == 10) && ! bog_sstp_ext ) {
			// The PPP section lives under another server entry, so it has to be removed separately
			// before this server list goes.
			m_remove_iws_pppt_section( name );
		}
		XmlHlp.removeXMLElement( dsg_wspconf.sslConfElem, dsg_srvlst_elem );
	}

	/** remove HOB PPP Tunnel section for the given server entry name from {@link #dsg_iws_srvlstmem_elem} */
	private void m_remove_iws_pppt_section( String str_srvlstmem_name ) {
		if( dsg_iws_srvlstmem_elem == null ) {
			return;
		}
		
		Element ds_iws_sdh_elem = XmlHlp.getElementIfExists("server-data-hook", dsg_iws_srvlstmem_elem );
		if( ds_iws_sdh_elem != null ) {
			Element ds_iws_confsec_elem = XmlHlp.getElementIfExists("configuration-section", ds_iws_sdh_elem);
			if( ds_iws_confsec_elem != null ) {
				Element ds_hobpppt_elem = m_get_hob_ppp_tunnel_elem(str_srvlstmem_name, ds_iws_confsec_elem, false );
				if( ds_hobpppt_elem != null ) {
					XmlHlp.removeXMLElement( ds_iws_confsec_elem, ds_hobpppt_elem );
				}
			}
		}
	}		
	
	/**
	 * Checks settings.
	 * @param ds_sch_wss server scheme
	 * @param ds_tnode tree node of this scheme
	 * @return true if settings are correct
	*/
	@Override
	public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode){

		// check data
		if( ds_tnode == null ){
		    // not yet attached to tree node
		    return true;
		}
		if( name.length() < 1 || name.length() > 256 ) {
			JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u0117"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			dsg_wspconf.selAndScrollToNode(ds_tnode, false);
			dsg_wspconf.dsg_pa_exts.setSelectedIndex(0);
			Helper.setJCompFocus( dsg_wspconf.dsg_pa_exts.dsg_mtf_name.dsg_tf_mandatory );
			return false;
		}
		
		if( (img_function == 9 || img_function == 10 || img_function == 11) && dsg_wspconf.m_is_srvlst_enabled( m_get_srvlst_name() ) ) {

			if ( ! bog_sstp_ext ) {
				// Enhanced Tunnel Options, Server Network reqd
				String[] strr_srvnet_and_mask = strg_tunnel_server_network_and_mask.split("/");
				if( strr_srvnet_and_mask.length < 2 ) {
					final String str_ip = strr_srvnet_and_mask.length >= 1 ? strr_srvnet_and_mask[0] : "";
					final String str_mask = strr_srvnet_and_mask.length >= 2 ? strr_srvnet_and_mask[1] : "";
					strr_srvnet_and_mask = new String[] { str_ip, str_mask };
				}
				if( strr_srvnet_and_mask.length >= 2 && strr_srvnet_and_mask[0]!=null && strr_srvnet_and_mask[1]!=null ) {
					// check server network and mask via temporary fields
					JTextField dsg_tf_tmp_srvnet = new JTextField();
					JTextField dsg_tf_tmp_srvnet_mask = new JTextField();
					// Throwaway fields with the validators attached let the JProveAid checks run
					// on stored values even when the panel fields do not exist.
					JTFHandler.register(dsg_tf_tmp_srvnet, 0, 39);
					JTFHandler.register(dsg_tf_tmp_srvnet_mask, 1, 3);
					dsg_tf_tmp_srvnet.setText( strr_srvnet_and_mask[0] );
					dsg_tf_tmp_srvnet_mask.setText( strr_srvnet_and_mask[1] );
					try	{
						if( HelperAWT.m_is_ipv6( strr_srvnet_and_mask[0] ) ) {
							JProveAid.proveIP6andMaskFld( dsg_tf_tmp_srvnet, dsg_tf_tmp_srvnet_mask, true );
						}
						else {
							JProveAid.proveIP4andMaskFld( dsg_tf_tmp_srvnet, dsg_tf_tmp_srvnet_mask, true );						
						}
					}
					catch(ProveException ds_e){
						String str_msg = ds_e.getMessage();
						if(str_msg != null && str_msg.length() > 0){
							JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
						}
						dsg_wspconf.selAndScrollToNode(ds_tnode, false);
						dsg_wspconf.dsg_pa_exts.setSelectedIndex(0);
						// The exception names the throwaway field that failed. It is mapped back
						// to the matching visible field, if present, so focus and the invalid
						// border land on it.
						JComponent ds_comp = (JComponent)ds_e.getSrc();
						if(ds_comp == dsg_tf_tmp_srvnet){
							if( dsg_wspconf.dsg_pa_exts.dsg_mtf_srv_network != null ) {
								ds_comp = dsg_wspconf.dsg_pa_exts.dsg_mtf_srv_network.dsg_tf_mandatory;
							}
							else {
								ds_comp = null;
							}
						}
						else if(ds_comp == dsg_tf_tmp_srvnet_mask){
							ds_comp = dsg_wspconf.dsg_pa_exts.dsg_tf_server_network_mask;
						}
						if(ds_comp != null){
							Helper.setJCompFocus(ds_comp);
							if(ds_comp instanceof JTextField){
								JTextField ds_tmp_tf = (JTextField)ds_comp;
								((TFDocument)ds_tmp_tf.getDocument()).setInvalidContent(true);
								ds_tmp_tf.setBorder(ds_tmp_tf.getText().length() == 0?JTFHandler.MANDATORY_BORDER:JTFHandler.INVALID_BORDER);
							}
						}
						return false;
					}
				}
			}
			
			if( img_function == 9 && ( strg_tunnel_l2tpgw_name == null || strg_tunnel_l2tpgw_name.isEmpty() ) ) {
				JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u036e"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
				if( dsg_wspconf.dsg_pa_exts.dsg_cb_l2tpgw != null ) {
					dsg_wspconf.selAndScrollToNode(ds_tnode, false);
					dsg_wspconf.dsg_pa_exts.setSelectedIndex(0);
					Helper.setJCompFocus( dsg_wspconf.dsg_pa_exts.dsg_cb_l2tpgw );
				}
				return false;
			}
		}

		if( "HOB-VOIP-1".equalsIgnoreCase(strg_protocol) ) {
			// check that a gateway network adapter is chosen
			if( dsg_wspconf.m_is_srvlst_enabled( m_get_srvlst_name() ) ) {
				JComboBox ds_ch_voipsrvnet_adap = dsg_wspconf.dsg_pa_exts.dsg_ch_hp_voipsrvnet_adap;
				if( ds_ch_voipsrvnet_adap != null ) {
					if( strg_hp_voip_srv_netadap_alias.equals("") || strg_hp_voip_srv_netadap_alias.equals( dsg_wspconf.getResString("4")) ) {
						JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u0119"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
						dsg_wspconf.selAndScrollToNode(ds_tnode, false);
						dsg_wspconf.dsg_pa_exts.setSelectedIndex(0);
						Helper.setJCompFocus(ds_ch_voipsrvnet_adap);
						return false;
					}
				}
			}

			if( dsg_wspconf.m_is_srvlst_enabled( m_get_srvlst_name(), true ) ) {
				// This limit is in ms (86400000 = one day), while the message says 86400, the same
				// span in seconds.
				if( img_hp_udp_gate_timeout_ms < 0 || img_hp_udp_gate_timeout_ms > 86400000 ) {
					JOptionPane.showMessageDialog(dsg_wspconf, "Enter a number between 0 and 86400", dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					JTextField ds_tf_tmp_udp_gate_timeout = dsg_wspconf.dsg_pa_exts.dsg_tf_hp_udp_gate_timeout;
					if( ds_tf_tmp_udp_gate_timeout != null ) {
						dsg_wspconf.selAndScrollToNode(ds_tnode, false);
						dsg_wspconf.dsg_pa_exts.setSelectedIndex(0);
						Helper.setJCompFocus( ds_tf_tmp_udp_gate_timeout );
						((TFDocument)ds_tf_tmp_udp_gate_timeout.getDocument()).setInvalidContent(true);
						ds_tf_tmp_udp_gate_timeout.setBorder(JTFHandler.INVALID_BORDER);
					}
					return false;
				}
				if( img_hp_udp_gate_keepalive_sec < 1 || img_hp_udp_gate_keepalive_sec > 180 ) {
					JOptionPane.showMessageDialog(dsg_wspconf, "Enter a number between 1 and 180", dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					JTextField ds_tf_tmp_udp_gate_keepalive = dsg_wspconf.dsg_pa_exts.dsg_tf_hp_udp_gate_keepalive;
					if( ds_tf_tmp_udp_gate_keepalive != null ) {
						dsg_wspconf.selAndScrollToNode(ds_tnode, false);
						dsg_wspconf.dsg_pa_exts.setSelectedIndex(0);
						Helper.setJCompFocus( ds_tf_tmp_udp_gate_keepalive );
						((TFDocument)ds_tf_tmp_udp_gate_keepalive.getDocument()).setInvalidContent(true);
						ds_tf_tmp_udp_gate_keepalive.setBorder(JTFHandler.INVALID_BORDER);
					}
					return false;
				}
				if( img_hp_tcp_keepalive_ms < 0 || img_hp_tcp_keepalive_ms > 86400000 ) {
					JOptionPane.showMessageDialog(dsg_wspconf, "Enter a number between 0 and 86400", dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					JTextField ds_tf_tmp_tcp_keepalive = dsg_wspconf.dsg_pa_exts.dsg_tf_hp_tcp_keepalive;
					if( ds_tf_tmp_tcp_keepalive != null ) {
						dsg_wspconf.selAndScrollToNode(ds_tnode, false);
						dsg_wspconf.dsg_pa_exts.setSelectedIndex(0);
						Helper.setJCompFocus( ds_tf_tmp_tcp_keepalive );
						((TFDocument)ds_tf_tmp_tcp_keepalive.getDocument()).setInvalidContent(true);
						ds_tf_tmp_tcp_keepalive.setBorder(JTFHandler.INVALID_BORDER);
					}
					return false;
				}
				if( img_hp_disconn_timeout_sec < 0 || img_hp_disconn_timeout_sec > 86400 ) {
					JOptionPane.showMessageDialog(dsg_wspconf, "Enter a number between 0 and 86400", dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					JTextField ds_tf_tmp_disconn_timeout = dsg_wspconf.dsg_pa_exts.dsg_tf_hp_disconn_timeout;
					if( ds_tf_tmp_disconn_timeout != null ) {
						dsg_wspconf.selAndScrollToNode(ds_tnode, false);
						dsg_wspconf.dsg_pa_exts.setSelectedIndex(0);
						Helper.setJCompFocus( ds_tf_tmp_disconn_timeout );
						((TFDocument)ds_tf_tmp_disconn_timeout.getDocument()).setInvalidContent(true);
						ds_tf_tmp_disconn_timeout.setBorder(JTFHandler.INVALID_BORDER);
					}
					return false;
				}
			}
		}
		return true;
	}	

	/** Tunnel entries still referenced by a server or a role must not be deleted 
	 * @param selNode selected tree node
	 * @return true if it can be deleted
	 */
	@Override
	public boolean verifyDelete(DefaultMutableTreeNode selNode){
		
		if( img_function==9 || img_function==10 || img_function == 11 ) {

			String str_srvlst_name = m_get_srvlst_name();
			
			// check, if access option of any server is enabled for this scheme
			int im_wspsrv_cnt = dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount();
			for( int im_i=0; im_i < im_wspsrv_cnt; im_i++ ) {
				// get child member node
				DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i);
				SchWSPServer ds_sch_wspsrv = (SchWSPServer) ds_wspsrv_tnode.getUserObject();

				// check, if uniqueaccess option for any server is enabled for this scheme
				if( SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.contains(str_srvlst_name) )
				{
					JOptionPane.showMessageDialog(dsg_wspconf, CHM.msgFormat(dsg_wspconf.getResString("\u00f4"), new Object[]{name, "Server Lists", dsg_wspconf.getResString("\u0011"), dsg_wspconf.getResString("\u02e0") }), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				else
				// check, if clusteraccess option for any server is enabled for this scheme
				if( im_wspsrv_cnt > 1 && SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.contains(str_srvlst_name) )
				{
					JOptionPane.showMessageDialog(dsg_wspconf, CHM.msgFormat(dsg_wspconf.getResString("\u00f4"), new Object[]{name, ds_sch_wspsrv.name, dsg_wspconf.getResString("\u0012"), dsg_wspconf.getResString("\u02d5")}), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			
			// check, if any role uses this scheme
			for( int im_j=0; im_j < dsg_wspconf.dsg_roles_tnode.getChildCount(); im_j++ ) {
				// get child member node
				DefaultMutableTreeNode ds_role_tnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_roles_tnode.getChildAt(im_j);
				SchRole ds_sch_role = (SchRole) ds_role_tnode.getUserObject();

				if( ds_sch_role.dsg_role.server_lists.contains(str_srvlst_name) ) {
					JOptionPane.showMessageDialog(dsg_wspconf, CHM.msgFormat(dsg_wspconf.getResString("\u02dd"), new Object[]{name, ds_sch_role.name, dsg_wspconf.getResString("\u02c9"), dsg_wspconf.getResString("\u0180")}), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		
		return true;
	}		

	/**
	 * Checks whether the given adapter alias is in use.
	 * @param ds_naai alias
	 * @exception Exception is thrown if alias is in use.
	*/
	@Override
	public void isAdapterAliasInUse(NetAdaAliasInfo ds_naai) throws Exception {

		if( ds_naai.colContent1.equals( strg_out_adapter_alias ) ) {
			if( "SOCKS".equalsIgnoreCase( strg_protocol) ) {
				throw new Exception( name + ","+ dsg_wspconf.getResString("\u0201") +"," + dsg_wspconf.getResString("\u0111") );
			}
			if( img_function == 6 && "HOB-RDP-EXT1".equalsIgnoreCase( strg_protocol ) ) {
				throw  new Exception( name + ","+ dsg_wspconf.getResString("\u0201") +"," + dsg_wspconf.getResString("\u0111") );
			}
		}
		else if( ds_naai.colContent1.equals( strg_hp_voip_srv_netadap_alias ) && "HOB-VOIP-1".equalsIgnoreCase( strg_protocol) ) {
			throw  new Exception( name + ","+ dsg_wspconf.getResString("\u0201") +"," + dsg_wspconf.getResString("\u0111") );
		}
	}
	
	/** Updates all schemes that depend on this scheme, when this scheme name has changed.
	*/
	@Override
	protected void m_update_other_schemes_with_thisschname() {
		
		// The old name is the last saved one. Every reference still holds it until this rename
		// runs.
		String str_oldname = strg_lastsavedname;
		String str_newname = name;
		
		// update member node
		if( img_function == 9 || img_function == 10 || img_function == 11 ) {

			XmlHlp.processElem( "name", str_newname, dsg_srvlst_elem );

			// replace old name with new one
			if( SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.contains(str_oldname) ) {
				SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.remove(str_oldname);
				SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.add(str_newname);
			}
			
			// replace old name with new one
			if( SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.contains(str_oldname) ) {
				SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.remove(str_oldname);
				SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.add(str_newname);
			}

			// rename in the server lists of all roles
			for( int im_j=0; im_j < dsg_wspconf.dsg_roles_tnode.getChildCount(); im_j++ ) {
				// get child member node
				DefaultMutableTreeNode ds_role_tnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_roles_tnode.getChildAt(im_j);
				SchRole ds_sch_role = (SchRole) ds_role_tnode.getUserObject();

				if( ds_sch_role.dsg_role.server_lists.contains(str_oldname) ) {
					ds_sch_role.dsg_role.server_lists.remove(str_oldname);
					ds_sch_role.dsg_role.server_lists.add(str_newname);
				}
			}

			// PPP special, rename server entry in the HOB-PPP-Tunnel section
			if( ! bog_sstp_ext && dsg_iws_srvlstmem_elem != null ) {
				Element ds_iws_sdh_elem = XmlHlp.getElementIfExists("server-data-hook", dsg_iws_srvlstmem_elem );
				if( ds_iws_sdh_elem != null ) {
					Element ds_iws_confsec_elem = XmlHlp.getElementIfExists("configuration-section", ds_iws_sdh_elem);
					if( ds_iws_confsec_elem != null ) {
						// The lookup must use the old name, since the section still carries it
						// until server-entry-name is rewritten here.
						Element ds_hobpppt_elem = m_get_hob_ppp_tunnel_elem(str_oldname, ds_iws_confsec_elem, false );
						if( ds_hobpppt_elem != null ) {
							XmlHlp.processElem( "server-entry-name", str_newname, ds_hobpppt_elem );
						}
					}
				}
			}
		}		
	}
	
	/** L2TP and PPP tunnels (not SSTP) can add entries
	 * @return see Scheme#m_can_enable_add_btn(DefaultMutableTreeNode)
	 */	
	@Override
	public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
		return (img_function==9 || img_function==10) && ! bog_sstp_ext; 
	}	

	/** Removable, if L2TP-Tunnel, PPP-Tunnel, or SSTP
	 * @return see Scheme#m_can_enable_rem_btn(DefaultMutableTreeNode)
	 */	
	@Override
	public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode) {
		return img_function==9 || img_function==10 || img_function==11; 
	}
	
	/**
	 * Extracts name value tag of 'server-list' element, setting it if not already done.
	 * @return name value
	 */
	protected String m_get_srvlst_name()
	{
		String str_srvlst_name = Helper.m_get_elem_val(dsg_srvlst_elem, "name", "server-list", false);
		// An empty list name is filled from the scheme name and written back to the DOM, so even
		// this getter may change the document.
		if(str_srvlst_name.length() == 0)
		{
			str_srvlst_name = name;
			XmlHlp.processElem( "name", str_srvlst_name, dsg_srvlst_elem );
		}
		return str_srvlst_name;
	}

	/**
	 * Extracts name value tag of 'server-entry' element.
	 * @return name value
	 */
	protected String m_get_srvlstmem_name()
	{
		return Helper.m_get_elem_val(dsg_srvlstmem_elem, "name", "server-entry", false);
	}

	/**
	 * Creates a copy of this scheme.
	 * @return cloned instance
	 */
	@Override
	public Object clone(){

		//shallow copy, then copy the lists
        SchExtensions ds_cloned = null;
        
		try
		{
			// super.clone copies fields shallowly, so the DOM elements and wspconf stay shared.
			// Only the lists are rebuilt so edits to a copy do not reach the original.
			ds_cloned = (SchExtensions) super.clone();
			ds_cloned.dsg_tunnel_auth_method_lst = new ArrayList<String>();
			for(int i=0; i < dsg_tunnel_auth_method_lst.size(); i++)
			{
				ds_cloned.dsg_tunnel_auth_method_lst.add(new String(dsg_tunnel_auth_method_lst.get(i)));
			}
			ds_cloned.dsg_tunnel_sdho_lst = new ArrayList<String>();
			for(int i=0; i < dsg_tunnel_sdho_lst.size(); i++)
			{
				ds_cloned.dsg_tunnel_sdho_lst.add(new String(dsg_tunnel_sdho_lst.get(i)));
			}
			
			// VoIP extension config
			ds_cloned.dsg_hp_sip_auto_reply_lst = new ArrayList<String>();
			for(int i=0; i < dsg_hp_sip_auto_reply_lst.size(); i++)
			{
				ds_cloned.dsg_hp_sip_auto_reply_lst.add(new String(dsg_hp_sip_auto_reply_lst.get(i)));
			}
			ds_cloned.dsg_addrbookdata_lst = new ArrayList<AddrBookData>();
			for(int i=0; i < dsg_addrbookdata_lst.size(); i++)
			{
				ds_cloned.dsg_addrbookdata_lst.add((AddrBookData)dsg_addrbookdata_lst.get(i).clone());
			}
		}
		catch(CloneNotSupportedException ds_e)
		{
			// Fallback: a new scheme on the same list and general elements with a newly created
			// server-entry. onDefault clears anything set while building it.
			ds_cloned = new SchExtensions(dsg_wspconf, dsg_srvlst_elem, null, dsg_general_elem);
			ds_cloned.onDefault();
		}
		return ds_cloned;
	}


}
