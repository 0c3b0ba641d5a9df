package hob.rdvpn.configuration;

import hob.hlc.HlSet;
import hob.hlc.IEntprAdmin;
import hob.hlc.objects.HOBXStream;
import hob.rdvpn.configuration.extreme.compchk.compliancecheck;
import hob.rdvpn.configuration.extreme.roles.member;
import hob.rdvpn.configuration.extreme.roles.role;
import hob.rdvpn.configuration.extreme.xstream_api36;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.PNode;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;
import hob.tools.swing.HFileFilters;
import hob.tools.swing.JProveAid;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/// Окно конфигурации WSP
/**
* This class is an editor for the RDVPN server 'wsp' configuration.
* The XML configuration is structured into <i>server-list</i> and <i>server-entry</i> elements,
* those are edited by subclasses of Scheme.
* @see Scheme, Helper
*/
public class DlgWspConf extends JFrame implements ActionListener, KeyListener, MouseListener, WindowListener,
	TreeSelectionListener, TreeWillExpandListener
{
  /**
   * Static, so these edition flags are shared by every instance; each new dialog overwrites them
   * from its own parameters. Only the presence of a key counts, not its value.
   */
  public static boolean                bog_express               = false; //true - make this configuration the hobwspbasic express configuration
  public static boolean                bog_netaccess             = false; //true - make this configuration the hobwspbasic netaccess configuration
  public static boolean                bog_green                 = false;
  public static boolean                bog_red                   = false;
  public static boolean                bog_blue                  = false; /*true - make this configuration the wsp_blue configuration*/
  public static boolean                bog_webterm               = false; /*true - make this configuration the hobwspbasic web-terminal configuration*/
  public static boolean                bog_unix                  = false;

  public static Logger                 dsg_loger                 = Logger.getLogger("hob.wsp");
  public static HOBXStream             dsg_xstr_compchk          = xstream_api36.m_get_xstream(compliancecheck.class);
  public static HOBXStream             dsg_xstr_role             = xstream_api36.m_get_xstream(role.class);
  public static int                    I_D_CONN_LANG             = 1;

  public static String                 I_D_SRVLSTMEM_CMDLINE_WIN                                              = null;
  public static String                 I_D_SRVLSTMEM_CMDLINE_MAC                                              = null;
  public static String                 I_D_SRVLSTMEM_CMDLINE_FREEBSD                                          = null;
  public static String                 I_D_SRVLSTMEM_CMDLINE_SOLARIS                                          = null;
  public static String                 I_D_SRVLSTMEM_CMDLINE_LINUX                                            = null;

  /// флаг, что WSP интерфейс запущен спутниковым приложением
  public boolean                       bSatellite                = false;
  public String                        smMID;
  public HlSet                         hlset;
  public PNode                         nodeConnect;
  public String                        smDN;
  public Hashtable<String, Object>     dlgBrwsTreeParams;
  /// флаг, что текущее сохранение выполняется как экспорт из спутникового приложения
  public boolean                       bExportMenuSel            = false;
  public boolean                       dirty                     = false;
  public boolean                       bNewBtnPressed            = false;
  public boolean                       performValidation         = true;
  public boolean                       bShowUnrefWarning         = false;

  // some panels for the different uses
  public JPanel                        mainPnl;

  private String                       currentFilePath;    // путь к загруженному или сохраненному файлу с конфигурацией WSP
  private String                       currentFileName;    // имя загруженного или сохраненного файла с конфигурацией WSP

  protected String                     strg_ealdap_srvlst_name                                                = "";
  protected String                     strg_kerberos_srvlst_name                                              = "";
  protected String                     strg_clientcfgprov_srvlst_name                                         = "";
  protected String                     strg_ealdap_srvlstmem_name                                             = "";
  protected String                     strg_kerberos_srvlstmem_name                                           = "";
  protected String                     strg_clientcfgprov_srvlstmem_name                                      = "";
  protected String                     strg_adminiws_srvlstmem_name                                           = "";

  /// схемы, скопированные для последующей вставки, по типу узла
  private Hashtable<Integer, Object>   dsg_ht_copypaste          = new Hashtable<Integer, Object>();

  private JButton                      btnAdd, btnRemove, btnUp, btnDown;

  // File main menu items
  private JMenu                        fileMenu;
  private JMenuItem                    fileNew;
  private JMenuItem                    fileOpen;
  private JMenuItem                    fileSave;
  private JMenuItem                    fileSaveAs;
  private JMenuItem                    fileImport;
  private JMenuItem                    fileExport;
  private JMenuItem                    fileExit;

  // Info main menu items
  private JMenu                        ds_info_menu;
  private JMenuItem                    ds_info_about;

  // Popup menus
  private JPopupMenu                   dsg_duplicate_popmenu;
  private JPopupMenu                   dsg_edit_popmenu;
  private JMenuItem                    dsg_copy_menu;
  private JMenuItem                    dsg_paste_menu;

  // Panels
  public PaWSPServersSettings          dsg_pa_wspservers_settings;
  public PaWSPServer                   dsg_pa_wspserver;
  public PaGeoWSPServer                dsg_pa_geo_wspserver;
  public PaRole                        dsg_pa_role;
  public PaConn_gw                     dsg_pa_conn_gw;
  public PaDomInfo                     dsg_pa_dominfo;
  public PaConn_dir                    dsg_pa_conn_dir;
  public PaSrvLst                      dsg_pa_srvlst;
  public PaSrvLstMem                   dsg_pa_srvlst_mem;
  public PaCompChkLst                  dsg_pa_compchklst;
  public PaCompChk                     dsg_pa_compchk;

  public PaExtensions                  dsg_pa_exts;
  public PaIWS                         dsg_pa_iws;
  public PaDynNAT                      dsg_pa_dynnat;
  public PaTCPtuner                    dsg_pa_tcptuner;
  public PaTCPtuner2                   dsg_pa_tcptuner2;
  public PaRDPhook                     dsg_pa_rdphook;
  public PaL2TPgw                      dsg_pa_l2tpgw;
  public PaRawPkt                      dsg_pa_rawpkt;
  public PaVSservice                   dsg_pa_vs_service;
  public PaVSsrvgrp                    dsg_pa_vs_srvgrp;
  public PaVSsrvmem                    dsg_pa_vs_srvmem;

  public PaDomains                     dsg_pa_domains;
  public PaLDAPrealm                   dsg_pa_ldapdomain;
  public PaLDAPrealmMem                dsg_pa_ldapdomain_mem;
  public PaLDAPtype                    dsg_pa_ldaptype;
  public PaKERrealm                    dsg_pa_kerdomain;
  public PaKERrealmMem                 dsg_pa_kerdomain_mem;
  public PaUGRPrealm                   dsg_pa_ugrpdomain;
  public PaRADrealm                    dsg_pa_raddomain;
  public PaRADrealmMem                 dsg_pa_raddomain_mem;

  public PaTrgtFilter                  dsg_pa_trgtfilter;

  private WSPCardLayout                mainPnlCardLayout;

  // Tree components
  /**
   * sub tree of the scheme tree
   */
  public JTree                         tree;
  public JScrollPane                   ds_scroll_pnl;

  public DefaultMutableTreeNode        dsg_root_tnode;
  public DefaultMutableTreeNode        dsg_wspservers_settings_tnode;
  public DefaultMutableTreeNode        dsg_geo_wspservers_tnode;
  public DefaultMutableTreeNode        dsg_roles_tnode;
  public DefaultMutableTreeNode        dsg_outconns_tnode;
  public DefaultMutableTreeNode        dsg_icatrgts_tnode;
  public DefaultMutableTreeNode        dsg_rdptrgts_tnode;
  public DefaultMutableTreeNode        dsg_vnctrgts_tnode;
  public DefaultMutableTreeNode        dsg_3270trgts_tnode;
  public DefaultMutableTreeNode        dsg_5250trgts_tnode;
  public DefaultMutableTreeNode        dsg_sshtrgts_tnode;
  public DefaultMutableTreeNode        dsg_telnettrgts_tnode;
  public DefaultMutableTreeNode        dsg_dashtrgts_tnode;
  public DefaultMutableTreeNode        dsg_webtermrdptrgts_tnode;
  public DefaultMutableTreeNode        dsg_othertrgts_tnode;
  public DefaultMutableTreeNode        dsg_compchklst_tnode;
  /**
   * scheme tree nodes
   */
  public DefaultMutableTreeNode        dsg_trgtfilters_tnode;
  public DefaultMutableTreeNode        dsg_exts_tnode;
  public DefaultMutableTreeNode        dsg_ext_iws_tnode            = null;
  public DefaultMutableTreeNode        dsg_ext_pppt_tnode;
  public DefaultMutableTreeNode        dsg_ext_sstp_tnode;
  public DefaultMutableTreeNode        dsg_ext_protplugins_tnode;
  public DefaultMutableTreeNode        dsg_ext_dynnats_tnode;
  public DefaultMutableTreeNode        dsg_ext_tcptuners_tnode;
  public DefaultMutableTreeNode        dsg_ext_tcptuners2_tnode;
  public DefaultMutableTreeNode        dsg_ext_rdphooks_tnode;
  public DefaultMutableTreeNode        dsg_ext_l2tpgws_tnode;
  public DefaultMutableTreeNode        dsg_ext_socks_tnode          = null;
  public DefaultMutableTreeNode        dsg_ext_hobphone_tnode       = null;
  public DefaultMutableTreeNode        dsg_ext_dod_tnode            = null;
  public DefaultMutableTreeNode        dsg_ext_webterm_te_tnode     = null;
  public DefaultMutableTreeNode        dsg_vs_servicelst_tnode;
  public DefaultMutableTreeNode        dsg_domains_tnode;
  public DefaultMutableTreeNode        dsg_ldap_tnode;
  public DefaultMutableTreeNode        dsg_ldap_domains_tnode;
  public DefaultMutableTreeNode        dsg_ldap_types_tnode;
  public DefaultMutableTreeNode        dsg_ker_domains_tnode;
  public DefaultMutableTreeNode        dsg_ugrp_domains_tnode;
  public DefaultMutableTreeNode        dsg_rad_domains_tnode;

  // Resource Bundle
  private ResourceBundle               resWSPConf                = null;

  // icons
  // cached images
  protected JLabel                     dsc_img_cross;
  protected JLabel                     dsc_img_rightarrow;
  protected JLabel                     dsc_img_allow;
  protected JLabel                     dsc_img_deny;

  // XML Stuff
  private Document                     xmlDocument;
  private DocumentBuilderFactory       docBuildFact;
  private DocumentBuilder              docBuilder;
  /**
   * <b>reference</b> to the ssl configuration element of the xml scheme document
   */
  protected Element                    sslConfElem;

  private Element                      generalElem;

  protected Element                    confParamElem;

  private Element                      dsg_cluster_elem;
  protected Element                    dsg_cluster_conn_elem        = null;
  protected SchConn_gw                 dsg_cluster_schconn_gw       = null;

  protected Element                    dsg_select_conn_elem         = null;
  protected SchConn_gw                 dsg_select_schconn_gw        = null;

  protected Element                    dsg_admin_conn_elem          = null;
  protected SchConn_gw                 dsg_admin_schconn_gw         = null;
  protected Element                    dsg_authlibobj_elem          = null;
  protected SchAuthLibObj              dsg_sch_authlibobj           = null;

  protected Element                    dsg_admin_iws_srvlst_elem    = null;
  protected Element                    dsg_admin_iws_srvlst_mem_elem = null;

  // default internal LDAP realm and its first member, taken from the internal LDAP service
  public SchLDAPrealm                  dsg_defint_ldaprealm_sch     = null;
  public SchLDAPrealmMem               dsg_defint_ldaprealm_mem_sch = null;

  public IEntprAdmin                   dsc_ea;

  /**
   * Builds the dialog for a satellite caller and shows it at once. The edition flags are read from
   * dlgBrwsTreeParams, so it must not be null. Any exception is logged and rethrown, so no
   * half-built frame is handed back.
   */
  public DlgWspConf(String smMID, HlSet hlset, PNode nodeConnect, Hashtable<String, Object> dlgBrwsTreeParams,
	  IEntprAdmin dsp_ea) throws Exception
  {
	try
	{

	  // Always true on this path, so setDocName takes the satellite title branch and never the
	  // file-name branch.
	  bSatellite = true;
	  this.smMID = smMID;
	  this.hlset = hlset;
	  this.nodeConnect = nodeConnect;
	  this.dlgBrwsTreeParams = dlgBrwsTreeParams;
	  smDN = "";
	  dsc_ea = dsp_ea;

	  // A key mapped to any object, even Boolean.FALSE, sets its flag; an absent key clears it.
	  Object ds_express = dlgBrwsTreeParams.get("isexpress");
	  bog_express = ds_express != null;
	  Object ds_netaccess = dlgBrwsTreeParams.get("isnetaccess");
	  bog_netaccess = ds_netaccess != null;
	  Object ds_green = dlgBrwsTreeParams.get("isgreen");
	  bog_green = ds_green != null;
	  Object ds_red = dlgBrwsTreeParams.get("isred");
	  bog_red = ds_red != null;
	  Object ds_blue = dlgBrwsTreeParams.get("isblue");
	  bog_blue = ds_blue != null;
	  Object ds_webterm = dlgBrwsTreeParams.get("iswebterm");
	  bog_webterm = ds_webterm != null;
	  Object ds_unix = dlgBrwsTreeParams.get("isunix");
	  bog_unix = ds_unix != null;

	  // The timestamp uses the pattern yyyy.MM.dd - HH:mm:ss:SSS, for example 2020.01.31 -
	  // 14:05:09:007.
	  Log.ds_log
		  .m_log(dsg_loger, 800, "The OS value passed from satellite in constructor is " + (ds_unix == null ? "null - " : "not null - ") + new SimpleDateFormat(
			  "yyyy.MM.dd - HH:mm:ss:SSS").format(Calendar.getInstance().getTime()), null,
			  null);

	  m_log_extra_info("DlgWspConf constructor");

	  // Runs before initWsp so that the components built there see the reset system parameters.
	  CHM.setSysParam(null, null);
	  // Order matters: the components and default XML must exist before prepareFileToLoad fills
	  // them, and the window is shown only after loading.
	  initWsp();
	  prepareFileToLoad(smMID, hlset);
	  onShow();

	}
	catch (Exception ds_e)
	{
	  // Logs with an empty message and the exception, then rethrows the same object so callers see
	  // the original type.
	  Log.ds_log.m_log(dsg_loger, 1000, "", null, ds_e);
	  throw ds_e;
	}
  }

  /*
   * make the name to be displayed on tree for wspconf root
   */
  private void setDocName(boolean bUseSelSet)
  {
	// The root node's user object must be a Scheme, or this cast throws ClassCastException.
	Scheme data = (Scheme) dsg_root_tnode.getUserObject();
	data.name = getResString("\u0087");

	// if not satellite
	if (!bSatellite)
	{
	  // The path and name are joined directly, so currentFilePath must end with a separator for a
	  // readable title.
	  if (currentFilePath != null && currentFileName != null)
		setTitle(getResString("\u0010") + " [" + currentFilePath + currentFileName + "]");
	  else
	  {
		// When either part is missing, both are reset so the pair stays consistent and a default
		// file name is shown.
		currentFilePath = null;
		currentFileName = "wsp(1).xml";
		setTitle(getResString("\u0010") + " [" + currentFileName + "]");
	  }
	}
	else
	{
	  // Always empty here, so the bracketed part holds only the edition label or smDN.
	  String str_os = "";

	  // Flags are tested in a fixed order, so if several are set, the first match wins (express
	  // before netaccess, and so on). Unix is not tested.
	  if (bog_express)
		setTitle(getResString("\u0010") + " [" + getResString("\u031b") + (str_os) + "]");
	  else if (bog_netaccess)
		setTitle(getResString("\u0010") + " [" + getResString("\u031c") + (str_os) + "]");
	  else if (bog_green)
		setTitle(getResString("\u0010") + " [" + getResString("\u031d") + (str_os) + "]");
	  else if (bog_red)
		setTitle(getResString("\u0010") + " [" + getResString("\u031e") + (str_os) + "]");
	  else if (bog_blue)
		setTitle(getResString("\u0010") + " [" + getResString("\u031f") + (str_os) + "]");
	  else if (bog_webterm)
		setTitle(getResString("\u0010") + " [" + getResString("\u061a") + (str_os) + "]");

	  else
		setTitle(getResString("\u0010") + " [" + smDN + (str_os) + "]");
	}

	// select the proper node
	DefaultMutableTreeNode node = dsg_wspservers_settings_tnode;
	// With bUseSelSet, the current selection is reopened instead of the servers-settings node.
	// getSelNode may return a node that expandTree has to handle.
	if (bUseSelSet)
	  node = getSelNode();

	((DefaultTreeModel) tree.getModel()).reload(dsg_root_tnode);
	// Expanding must come after reload, because reloading the model fires a structure change that
	// collapses the tree below the root.
	expandTree(node);

  }

  /**
   * Closing is routed through this object's WindowListener callbacks, since the frame itself does
   * nothing on close. Buttons are enabled before the frame becomes visible so the first paint
   * shows the right state.
   */
  private void onShow()
  {

	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	addWindowListener(this);
	enableBtns();
	setVisible(true);
  }

  /**
   * The components come first, because later steps fill the tree and panels. The empty XML
   * document must exist before the default schemes are created.
   */
  private void initWsp()
  {
	addComponents();
	initDynDefaults();
	buildNewXMLDocument();
	createDefSchemes();
  }

  /**
   * Builds a new empty XML Document
   */
  private void buildNewXMLDocument()
  {
	// Clearing both names makes a later setDocName outside satellite mode fall back to the default
	// file name.
	currentFilePath = null;
	currentFileName = null;

	// A fresh factory and builder are created on every call, so no parser state is carried over
	// from a previous document.
	try
	{
	  docBuildFact = DocumentBuilderFactory.newInstance();
	  docBuildFact.setNamespaceAware(true);
	  // No DTD or schema validation is done when documents are built with this builder.
	  docBuildFact.setValidating(false);

	  docBuilder = docBuildFact.newDocumentBuilder();
	  xmlDocument = docBuilder.newDocument();
	  // Marks the document standalone so a serializer writes standalone="yes" in the XML
	  // declaration.
	  xmlDocument.setXmlStandalone(true);

	  // create the root element

	  sslConfElem = xmlDocument.createElement("sslgate-configuration");

	  // The document has exactly one root element, and all later elements hang below sslConfElem.
	  xmlDocument.appendChild(sslConfElem);

	  // Create here all Childs from the Root and append they to the sslConfElem

	  // add the general Element
	  generalElem = xmlDocument.createElement("general");
	  // General is appended before configuration-parameters, which fixes their order in any
	  // written output.
	  sslConfElem.appendChild(generalElem);

	  // add the configuration-Parameters Element
	  confParamElem = xmlDocument.createElement("configuration-parameters");

	  sslConfElem.appendChild(confParamElem);

	}
	catch (ParserConfigurationException ds_pce)
	{
	  // The failure is only logged. xmlDocument, sslConfElem and the child elements keep their
	  // previous values (null on the first call), and callers are not told.
	  Log.ds_log.m_log(dsg_loger, 1000, ds_pce.getMessage(), null, null);
	}
  }
	
	
	/**
	 * specifies the contents and layouts of the components
	 */
	private void addComponents() {
		GridBagConstraints prntGbc = new GridBagConstraints();
		
		try {
			resWSPConf = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		} catch (MissingResourceException ds_e) {
			Log.ds_log.m_log(dsg_loger, 900, ds_e.getMessage(), null, null);
		}
		
		// caching of the images
		cacheImages();
		
		// add,remove,up,down
		btnAdd = new JButton(getResString("\u0005"));
		btnAdd.setMnemonic(CHM.getResourceMnem(this.resWSPConf, "\u060d"));
		
		btnRemove = new JButton(getResString("\u0006"));
		btnRemove.setMnemonic(CHM.getResourceMnem(this.resWSPConf, "\u060e"));
		
		Image ds_tmp_img = null;
		ds_tmp_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/uparrow.png");
		btnUp = ds_tmp_img != null ? new JButton(new ImageIcon(ds_tmp_img)) : new JButton("^");
		
		ds_tmp_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/downarrow.png");
		btnDown = ds_tmp_img != null ? new JButton(new ImageIcon(ds_tmp_img)) : new JButton("v");		

		
		// set the screen size
		this.setBackground(SystemColor.control);		
		this.setSize(1030, 760);
		AHM.centerComponent(this);
		this.setIconImage(CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/RD_VPN.png"));
		
		Container contentPane = this.getContentPane();
		
		contentPane.setLayout(new GridBagLayout());
		
		// left panel fuer die tree
		
		dsg_root_tnode = new DefaultMutableTreeNode(new Scheme(this, 0, "."));
		dsg_wspservers_settings_tnode = new DefaultMutableTreeNode(new Scheme(this, 1, getResString("\u0011")));
		dsg_root_tnode.add(dsg_wspservers_settings_tnode);
		
		// GEO WspServers
		dsg_geo_wspservers_tnode = new DefaultMutableTreeNode(new Scheme(this, 52, getResString("\u03aa")));
		
		if (!DlgWspConf.bog_express && !DlgWspConf.bog_webterm)
			dsg_root_tnode.add(dsg_geo_wspservers_tnode);
	
		// Rollen
		dsg_roles_tnode = new DefaultMutableTreeNode(new Scheme(this, 18, getResString("\u0287")));
		dsg_root_tnode.add(dsg_roles_tnode);
	
		// Outgoing Connections
		dsg_outconns_tnode = new DefaultMutableTreeNode(new Scheme(this, 5, getResString("\u02e2")));
		
		// Outgoing Connections Childs
		dsg_icatrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 6, getResString("\u0317")));						// 0
		dsg_rdptrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 7, getResString("\u02e3")));						// 1
		dsg_vnctrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 8, getResString("\u02e4")));						// 2
		dsg_3270trgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 9, getResString("\u02e5")));						// 3
		dsg_5250trgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 10, getResString("\u02e6")));						// 4
		dsg_sshtrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 11, getResString("\u02e7")));						// 5
		dsg_telnettrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 12, getResString("\u02e8")));					// 6
		dsg_dashtrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 13, getResString("\u02e9")));						// 7
		dsg_webtermrdptrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 14, getResString("\u02ea")));			// 8
		dsg_othertrgts_tnode = new DefaultMutableTreeNode(new Scheme(this, 15, getResString("\u02f0")));					// 9
		
		if (!DlgWspConf.bog_netaccess) {
			dsg_root_tnode.add(dsg_outconns_tnode);
			
			if (DlgWspConf.bog_blue || DlgWspConf.bog_red) {
				dsg_outconns_tnode.add(dsg_icatrgts_tnode);
				dsg_outconns_tnode.add(dsg_rdptrgts_tnode);
				dsg_outconns_tnode.add(dsg_vnctrgts_tnode);
				dsg_outconns_tnode.add(dsg_3270trgts_tnode);
				dsg_outconns_tnode.add(dsg_5250trgts_tnode);
				dsg_outconns_tnode.add(dsg_sshtrgts_tnode);
				dsg_outconns_tnode.add(dsg_telnettrgts_tnode);
				dsg_outconns_tnode.add(dsg_dashtrgts_tnode);
				dsg_outconns_tnode.add(dsg_webtermrdptrgts_tnode);
				dsg_outconns_tnode.add(dsg_othertrgts_tnode);
			} else if (DlgWspConf.bog_green) {
				dsg_outconns_tnode.add(dsg_icatrgts_tnode);
				dsg_outconns_tnode.add(dsg_dashtrgts_tnode);
				dsg_outconns_tnode.add(dsg_othertrgts_tnode);
			} else if (DlgWspConf.bog_express) {
				dsg_outconns_tnode.add(dsg_rdptrgts_tnode);
				dsg_outconns_tnode.add(dsg_vnctrgts_tnode);
				dsg_outconns_tnode.add(dsg_sshtrgts_tnode);
				dsg_outconns_tnode.add(dsg_telnettrgts_tnode);				
				dsg_outconns_tnode.add(dsg_dashtrgts_tnode);
				dsg_outconns_tnode.add(dsg_othertrgts_tnode);				
			} else if (DlgWspConf.bog_webterm) {
				dsg_outconns_tnode.add(dsg_webtermrdptrgts_tnode);
				dsg_outconns_tnode.add(dsg_othertrgts_tnode);				
			}
		}
		
		if (!DlgWspConf.bog_express && !DlgWspConf.bog_webterm) {
			dsg_compchklst_tnode = new DefaultMutableTreeNode(new Scheme(this, 20, getResString("\u0200")));
			dsg_root_tnode.add(dsg_compchklst_tnode);
		}
		
		dsg_trgtfilters_tnode = new DefaultMutableTreeNode(new Scheme(this, 40, getResString("\u0159")));
		dsg_root_tnode.add(dsg_trgtfilters_tnode);
		
		// dsg_exts
		dsg_exts_tnode = new DefaultMutableTreeNode(new Scheme(this, 22, getResString("\u0201")));
		dsg_root_tnode.add(dsg_exts_tnode);
		
		// Extensions -> PPP-Transport Service (all but webterm, as the rest of the class reads them)
		if (!DlgWspConf.bog_webterm) {
			dsg_ext_pppt_tnode = new DefaultMutableTreeNode(new Scheme(this, 25, getResString("\u0314")));
			dsg_exts_tnode.add(dsg_ext_pppt_tnode);
			
			dsg_ext_sstp_tnode = new DefaultMutableTreeNode(new Scheme(this, 64, getResString("\u03ff")));
			dsg_exts_tnode.add(dsg_ext_sstp_tnode);
			
			dsg_ext_l2tpgws_tnode = new DefaultMutableTreeNode(new Scheme(this, 49, getResString("\u0360")));
			dsg_exts_tnode.add(dsg_ext_l2tpgws_tnode);
			
			// Extensions -> Protocol Plugin Service
			dsg_ext_protplugins_tnode = new DefaultMutableTreeNode(new Scheme(this, 46, getResString("\u0371")));
			dsg_exts_tnode.add(dsg_ext_protplugins_tnode);		
				
				
			dsg_ext_dynnats_tnode = new DefaultMutableTreeNode(new Scheme(this, 47, getResString("\u01d9")));
			dsg_ext_protplugins_tnode.add(dsg_ext_dynnats_tnode);
			
			dsg_ext_tcptuners_tnode = new DefaultMutableTreeNode(new Scheme(this, 60, getResString("\u03d0")));
			dsg_ext_protplugins_tnode.add(dsg_ext_tcptuners_tnode);
			
			dsg_ext_tcptuners2_tnode = new DefaultMutableTreeNode(new Scheme(this, 62, getResString("\u03f9")));
			dsg_ext_protplugins_tnode.add(dsg_ext_tcptuners2_tnode);
		}
			
		dsg_ext_rdphooks_tnode = new DefaultMutableTreeNode(new Scheme(this, 58, getResString("\u03cc")));
		
		// Sub Service Lst / Sub VS
		dsg_vs_servicelst_tnode = new DefaultMutableTreeNode(new Scheme(this, 54, getResString("\u03c0")));
	
		
		if (DlgWspConf.bog_blue) {
			dsg_ext_protplugins_tnode.add(dsg_ext_rdphooks_tnode);
			dsg_root_tnode.add(dsg_vs_servicelst_tnode);
		}
	
		// dsg_domains_tnode
		dsg_domains_tnode = new DefaultMutableTreeNode(new Scheme(this, 26, getResString("\u0222")));
		dsg_root_tnode.add(dsg_domains_tnode);	
	
	
		// LDAP settings with their domain and type lists
		dsg_ldap_tnode = new DefaultMutableTreeNode(new Scheme(this, 27, getResString("\u0223")));
		dsg_ldap_domains_tnode = new DefaultMutableTreeNode(new Scheme(this, 28, getResString("\u022b")));
		dsg_ldap_types_tnode = new DefaultMutableTreeNode(new Scheme(this, 31, getResString("\u022e")));
		
		// dsg_ker_domains_tnode
		dsg_ker_domains_tnode = new DefaultMutableTreeNode(new Scheme(this, 33, getResString("\u0224")));
	
		// dsg_ugrp_domains_tnode
		dsg_ugrp_domains_tnode = new DefaultMutableTreeNode(new Scheme(this, 36, getResString("\u0225")));
	
		// dsg_rad_domains_tnode
		dsg_rad_domains_tnode = new DefaultMutableTreeNode(new Scheme(this, 37, getResString("\u0226")));
	
		if (!DlgWspConf.bog_express) {
			dsg_domains_tnode.add(dsg_ldap_tnode);
			dsg_ldap_tnode.add(dsg_ldap_domains_tnode);
			dsg_ldap_tnode.add(dsg_ldap_types_tnode);
			dsg_domains_tnode.add(dsg_ker_domains_tnode);
		} else {
			dsg_domains_tnode.add(dsg_ugrp_domains_tnode);
		}
		
		dsg_domains_tnode.add(dsg_rad_domains_tnode);
		
		tree = new JTree(new DefaultTreeModel(this.dsg_root_tnode));
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(new TreenodeRenderer(this));
		tree.setRootVisible(true);
		
		tree.setRowHeight(18);
		
		// we want a scrollbar
		ds_scroll_pnl = new JScrollPane(tree);
		
		// the tree and the buttons below it share the left panel
		JPanel leftPnl = new JPanel(new GridBagLayout());
		
	    prntGbc.weightx = 1.0;
        prntGbc.weighty = 1.0; 
       
        prntGbc.fill = GridBagConstraints.BOTH;
        prntGbc.gridheight = GridBagConstraints.RELATIVE;
        prntGbc.gridwidth = GridBagConstraints.REMAINDER;

        prntGbc.insets.bottom = 5;
        leftPnl.add(ds_scroll_pnl, prntGbc);
        
        
        prntGbc.weightx = 1.0;
        prntGbc.weighty = 0.0; 
        
        prntGbc.fill = GridBagConstraints.HORIZONTAL;
        prntGbc.gridheight = 0;
        prntGbc.gridwidth = 1;
        prntGbc.insets.left = 4;
        prntGbc.insets.right = 2;
        prntGbc.insets.bottom = 4;
        leftPnl.add(btnAdd, prntGbc);
        
        prntGbc.insets.left = 2;
        prntGbc.insets.right = 2;
        leftPnl.add(btnRemove, prntGbc);
        
        prntGbc.weightx = 0.0;
        
        prntGbc.insets.left = 2;
        prntGbc.insets.right = 2;
        prntGbc.fill = GridBagConstraints.NONE;
        leftPnl.add(btnUp, prntGbc);
        
        prntGbc.insets.left = 2;
        prntGbc.insets.right = 4;
        prntGbc.gridwidth = GridBagConstraints.REMAINDER;
        leftPnl.add(btnDown, prntGbc);
        
		
		// the right panel switches between the pages with a card layout
		mainPnlCardLayout = new WSPCardLayout();
		mainPnl = new JPanel(mainPnlCardLayout);
		
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPnl, mainPnl);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(260);		
		splitPane.setDividerSize(8);
		
		//Provide minimum sizes for the two components in the split pane
		leftPnl.setMinimumSize(new Dimension(0, 0));
		mainPnl.setMinimumSize(new Dimension(0, 0));
		
		// the result is shown inside the splitPane
		prntGbc.weightx = 1.0;
        prntGbc.weighty = 1.0; 
        
        prntGbc.gridheight = GridBagConstraints.REMAINDER;
        prntGbc.gridwidth = GridBagConstraints.REMAINDER;
        prntGbc.insets = new Insets(10, 8, 8, 8);      
        
        prntGbc.fill = GridBagConstraints.BOTH;
		contentPane.add(splitPane, prntGbc);
		
		// we add all pages to the mainPnl
		addAllPages();
			
		
		btnAdd.addActionListener(this);
		btnRemove.addActionListener(this);
		btnUp.addActionListener(this);
		btnDown.addActionListener(this);
		
		// we register our listener
		this.makeMenu(contentPane);
		tree.addTreeSelectionListener(this);
		tree.addTreeWillExpandListener(this);
		tree.addKeyListener(this);
		tree.addMouseListener(this);
	}
	
	private void cacheImages() {
		Image ds_img = null;
		
		ds_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/cross.png");
		if (ds_img != null) {
			this.dsc_img_cross = new JLabel(new ImageIcon(ds_img));
		} else {
			this.dsc_img_cross = new JLabel("X");
		}
		
		ds_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/srightarrow.png");
		if (ds_img != null) {
			this.dsc_img_rightarrow = new JLabel(new ImageIcon(ds_img));
		} else {
			this.dsc_img_rightarrow = new JLabel(">");
		}
		
		ds_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/pass.png");
		this.dsc_img_allow = new JLabel(this.getResString("\u015a"));
		if (null != ds_img)
			this.dsc_img_allow.setIcon(new ImageIcon(ds_img));
		
		this.dsc_img_deny = new JLabel(this.getResString("\u015b"));
		ds_img = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/drop.png");
		if (null != ds_img)
			this.dsc_img_deny.setIcon(new ImageIcon(ds_img));
	}

    // Each page is registered in the card layout under its tree node type number.
    private void addAllPages(){
    	mainPnl.add(new PaRoot(this)
					,Integer.toString(0));
		dsg_pa_wspservers_settings = new PaWSPServersSettings(this);
		mainPnl.add(dsg_pa_wspservers_settings
					,Integer.toString(1));
		dsg_pa_wspserver = new PaWSPServer(this);
		mainPnl.add(dsg_pa_wspserver
					,Integer.toString(2));
        dsg_pa_conn_gw = new PaConn_gw(this);
        mainPnl.add(dsg_pa_conn_gw
        			,Integer.toString(43));
        mainPnl.add(new PaFront(getResString("\u0352"))
        			,Integer.toString(44));        
        dsg_pa_dominfo = new PaDomInfo(this);
        mainPnl.add(dsg_pa_dominfo
        			,Integer.toString(45));
        mainPnl.add(new PaFront(getResString("\u0019"))
					,Integer.toString(3));        
		dsg_pa_conn_dir = new PaConn_dir(this);
		mainPnl.add(dsg_pa_conn_dir
					,Integer.toString(4));
        mainPnl.add(new PaFront(getResString("\u03aa"))
        			,Integer.toString(52));        
        dsg_pa_geo_wspserver = new PaGeoWSPServer(this);
        mainPnl.add(dsg_pa_geo_wspserver
        			,Integer.toString(53));
        mainPnl.add(new PaFront(getResString("\u0287"))
        			,Integer.toString(18));
        dsg_pa_role = new PaRole(this);
        mainPnl.add(dsg_pa_role
        			,Integer.toString(19));
		mainPnl.add(new PaFront(getResString("\u02e2"), "")
					,Integer.toString(5));
		mainPnl.add(new PaFront(getResString("\u0317"))
					,Integer.toString(6));
		mainPnl.add(new PaFront(getResString("\u02e3"))
					,Integer.toString(7));
		mainPnl.add(new PaFront(getResString("\u02e4"))
					,Integer.toString(8));
		mainPnl.add(new PaFront(getResString("\u02e5"))
					,Integer.toString(9));
		mainPnl.add(new PaFront(getResString("\u02e6"))
					,Integer.toString(10));
		mainPnl.add(new PaFront(getResString("\u02e7"))
					,Integer.toString(11));
		mainPnl.add(new PaFront(getResString("\u02e8"))
					,Integer.toString(12));
		mainPnl.add(new PaFront(getResString("\u02e9"))
					,Integer.toString(13));
		mainPnl.add(new PaFront(getResString("\u02ea"))
					,Integer.toString(14));
		mainPnl.add(new PaFront(getResString("\u02f0"))
					,Integer.toString(15));
		dsg_pa_srvlst = new PaSrvLst(this);
        mainPnl.add(dsg_pa_srvlst
        			,Integer.toString(16));
        dsg_pa_srvlst_mem = new PaSrvLstMem(this);
        mainPnl.add(dsg_pa_srvlst_mem
        			,Integer.toString(17));
        dsg_pa_compchklst = new PaCompChkLst(this);
        mainPnl.add(dsg_pa_compchklst
        			,Integer.toString(20));
        dsg_pa_compchk = new PaCompChk(this);
        mainPnl.add(dsg_pa_compchk
        			,Integer.toString(21));
        mainPnl.add(new PaFront(getResString("\u0201"), getResString("\u0202"))
        			,Integer.toString(22));
        dsg_pa_exts = new PaExtensions(this);
        mainPnl.add(dsg_pa_exts
        			,Integer.toString(23));
        dsg_pa_iws = new PaIWS(this);
        mainPnl.add(dsg_pa_iws
        			,Integer.toString(24));
        mainPnl.add(new PaFront(getResString("\u0314"))
        			,Integer.toString(25));
        mainPnl.add(new PaFront(getResString("\u03ff"))
        			,Integer.toString(64));
        mainPnl.add(new PaFront(getResString("\u0371"), getResString("\u0372"))
				,Integer.toString(46));
        mainPnl.add(new PaFront(getResString("\u01d9"))
                ,Integer.toString(47));
        dsg_pa_dynnat = new PaDynNAT(this);
		mainPnl.add(dsg_pa_dynnat
					,Integer.toString(48));
        mainPnl.add(new PaFront(getResString("\u03d0"))
				,Integer.toString(60));
        dsg_pa_tcptuner = new PaTCPtuner(this);
		mainPnl.add(dsg_pa_tcptuner
					,Integer.toString(61));
		mainPnl.add(new PaFront(getResString("\u03f9"))
					,Integer.toString(62));
        dsg_pa_tcptuner2 = new PaTCPtuner2(this);
		mainPnl.add(dsg_pa_tcptuner2
					,Integer.toString(63));
		mainPnl.add(new PaFront(getResString("\u03cc"))
					,Integer.toString(58));
        dsg_pa_rdphook = new PaRDPhook(this);
		mainPnl.add(dsg_pa_rdphook
					,Integer.toString(59));
        mainPnl.add(new PaFront(getResString("\u0360"))
        			,Integer.toString(49));
        dsg_pa_l2tpgw = new PaL2TPgw(this);
		mainPnl.add(dsg_pa_l2tpgw
					,Integer.toString(50));
//-----------------------------
        if (!bog_webterm)
        {
        	dsg_pa_rawpkt = new PaRawPkt(this);
			mainPnl.add(dsg_pa_rawpkt, Integer
					.toString(42));
        }
//-----------------------------
		mainPnl.add(new PaFront(getResString("\u03c0"))
					,Integer.toString(54));
		dsg_pa_vs_service = new PaVSservice(this);
		mainPnl.add(dsg_pa_vs_service
					,Integer.toString(55));
		dsg_pa_vs_srvgrp = new PaVSsrvgrp(this);
		mainPnl.add(dsg_pa_vs_srvgrp
					,Integer.toString(56));
		dsg_pa_vs_srvmem = new PaVSsrvmem(this);
		mainPnl.add(dsg_pa_vs_srvmem
					,Integer.toString(57));
		dsg_pa_domains = new PaDomains(this);
		mainPnl.add(dsg_pa_domains
					,Integer.toString(26));
        mainPnl.add(new PaFront(getResString("\u0223"))
                	,Integer.toString(27));
        mainPnl.add(new PaFront(getResString("\u022b"))
					,Integer.toString(28));
        dsg_pa_ldapdomain = new PaLDAPrealm(this);
        mainPnl.add(dsg_pa_ldapdomain
        			,Integer.toString(29));
        dsg_pa_ldapdomain_mem = new PaLDAPrealmMem(this);
	    mainPnl.add(dsg_pa_ldapdomain_mem
	    			,Integer.toString(30));
        mainPnl.add(new PaFront(getResString("\u022e"))
					,Integer.toString(31));
        dsg_pa_ldaptype = new PaLDAPtype(this);
        mainPnl.add(dsg_pa_ldaptype
        			,Integer.toString(32));
        mainPnl.add(new PaFront(getResString("\u0224"))
					,Integer.toString(33));
        dsg_pa_kerdomain = new PaKERrealm(this);
        mainPnl.add(dsg_pa_kerdomain
        			,Integer.toString(34));
        dsg_pa_kerdomain_mem = new PaKERrealmMem(this);
        mainPnl.add(dsg_pa_kerdomain_mem
        			,Integer.toString(35));
        dsg_pa_ugrpdomain = new PaUGRPrealm(this);
        mainPnl.add(dsg_pa_ugrpdomain
        			,Integer.toString(36));
        mainPnl.add(new PaFront(getResString("\u0226"))
					,Integer.toString(37));
        dsg_pa_raddomain = new PaRADrealm(this);
        mainPnl.add(dsg_pa_raddomain
        			,Integer.toString(38));
        dsg_pa_raddomain_mem = new PaRADrealmMem(this);
        mainPnl.add(dsg_pa_raddomain_mem
        			,Integer.toString(39));
//-----------------------------
		mainPnl.add(new PaFront(getResString("\u0159"))
					,Integer.toString(40));
        dsg_pa_trgtfilter = new PaTrgtFilter(this);
		mainPnl.add(dsg_pa_trgtfilter
					,Integer.toString(41));
//-----------------------------
    }

    //--------------------
    // File new, open etc.

    private void makeMenu(Container contentPane)
    {
		JMenuBar mBar = new JMenuBar();
		//File
		fileMenu = new JMenu(getResString("\u0500"), true);
		fileMenu.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0600"));

        //Normal Configurator:
        if(!bSatellite){
    		fileNew = new JMenuItem(getResString("\u0501"));
    		fileNew.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0601"));
    		fileMenu.add(fileNew);
    		fileOpen = new JMenuItem(getResString("\u0502") + getResString("\u000b"));
    		fileOpen.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0602"));
    		fileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
    		fileMenu.add(fileOpen);
    		fileSave = new JMenuItem(getResString("\u0503"));
    		fileSave.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0603"));
    		fileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
    		fileMenu.add(fileSave);
    		fileSaveAs = new JMenuItem(getResString("\u0504") + getResString("\u000b"));
    		fileSaveAs.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0604"));
    		fileMenu.add(fileSaveAs);
        }else{
            //Satellite Configurator:
            fileSave = new JMenuItem(getResString("\u0503"));
    		fileSave.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0603"));
    		fileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
    		fileMenu.add(fileSave);
    		//NO OPEN, NO NEW
        }

		fileMenu.addSeparator();

        //Satellite Configurator:
        if(bSatellite){
    		fileImport = new JMenuItem(getResString("\u0506"));
    		fileImport.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0606"));
    		fileMenu.add(fileImport);
    		fileExport = new JMenuItem(getResString("\u0507"));
    		fileExport.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0607"));
    		fileMenu.add(fileExport);
    		fileMenu.addSeparator();
        }
		fileExit = new JMenuItem(getResString("\u0508"));
		fileExit.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0608"));
		fileExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
		fileMenu.add(fileExit);

		ds_info_menu = new JMenu(getResString("\u0509"), false);
		ds_info_menu.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0609"));
		ds_info_about = new JMenuItem(getResString("\u050c"));
		ds_info_about.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u060c"));
		ds_info_menu.add(ds_info_about);

		mBar.add(fileMenu);
		
		mBar.add(ds_info_menu);

		//Set the menubar on the frame
		setJMenuBar(mBar);

		//Register the listeners after the creation
		//Normal Configurator:
		if (!bSatellite){
    		//Menuitems of File
    		fileNew.addActionListener(this);
    		fileOpen.addActionListener(this);
    		fileSave.addActionListener(this);
    		fileSaveAs.addActionListener(this);
		}else{
    		//Menuitems of SatFile
    		fileSave.addActionListener(this);
		}
		
		fileExit.addActionListener(this);
		//Satellite Configurator:
		if (bSatellite)
		{
    		//Menuitems of File
    		fileImport.addActionListener(this);
    		fileExport.addActionListener(this);
		}		

        //Menuitems of Info
        ds_info_about.addActionListener(this);

        dsg_duplicate_popmenu=new JPopupMenu();
        JMenuItem ds_copypaste_menu = new JMenuItem(getResString("\u033d"));
        ds_copypaste_menu.setActionCommand(getResString("\u033d"));
        ds_copypaste_menu.addActionListener(this);
        dsg_duplicate_popmenu.add(ds_copypaste_menu);
        contentPane.add(dsg_duplicate_popmenu);

        //Copy
        dsg_edit_popmenu=new JPopupMenu();
        dsg_copy_menu = new JMenuItem(getResString("\u0395"));
        dsg_copy_menu.setActionCommand(getResString("\u0395"));
        dsg_copy_menu.addActionListener(this);
        dsg_edit_popmenu.add(dsg_copy_menu);
		//Paste
		dsg_paste_menu = new JMenuItem(getResString("\u0396"));
		dsg_paste_menu.setActionCommand(getResString("\u0396"));
		dsg_paste_menu.addActionListener(this);
		dsg_edit_popmenu.add(dsg_paste_menu);
		contentPane.add(dsg_edit_popmenu);
	}

	private void initDynDefaults()
	{
		I_D_CONN_LANG = Helper.getObjIndex(W.A_V_CONN_LANG, getResString("\u00fc")
								,I_D_CONN_LANG); 
	}
	
    //---------------------------------
    // Get selection, validate, show the page

    public void valueChanged(TreeSelectionEvent e)
    {
        try
        {
            tree.removeTreeSelectionListener(this);
            TreePath oldPath = e.getOldLeadSelectionPath();
            TreePath newPath = e.getNewLeadSelectionPath();
            if (newPath == null)
                return;
            if (performValidation && oldPath != null)
            {
                DefaultMutableTreeNode oldSelNode = (DefaultMutableTreeNode)oldPath.getLastPathComponent();
                if (!validatePageAndCarry(true))
                {
                    //restore previous selection!
                    selAndScrollToNode(oldSelNode, false);
                    return;
                }
            }
            DefaultMutableTreeNode newSelNode = (DefaultMutableTreeNode)newPath.getLastPathComponent();
            selAndScrollToNode(newSelNode, false);
            moveNodeDataToPage(newSelNode);
        }
        finally
        {
            enableBtns();
            tree.addTreeSelectionListener(this);
        }
    }
    
    //--------------
    // Select & scroll to
    
    protected void selAndScrollToNode(DefaultMutableTreeNode node, boolean doValidation)
    {
    	if (node == null)
    		return;
    	
    	JScrollBar ds_hscroll_bar = ds_scroll_pnl.getHorizontalScrollBar();
    	int im_hscroll_pos = 0;
    	if (ds_hscroll_bar != null)
    		im_hscroll_pos = ds_hscroll_bar.getValue(); 
    	
    	boolean tempValidFlag = performValidation;
        performValidation=doValidation;
        ((DefaultTreeModel)tree.getModel()).reload(node);
		TreePath ds_treepath = new TreePath(node.getPath());
        tree.scrollPathToVisible(ds_treepath);
        tree.getSelectionModel().setSelectionPath(ds_treepath);

		m_expand_tnode_children(node);
		
        performValidation=tempValidFlag;

        if (ds_hscroll_bar != null)
        	ds_hscroll_bar.setValue(im_hscroll_pos);
    }
    
    //----------------------------
    // Node expansion and collapse
    
    public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException
    {
        TreePath path = e.getPath();
        if (path == null)
            throw new ExpandVetoException(e);
        DefaultMutableTreeNode newSelNode = (DefaultMutableTreeNode)path.getLastPathComponent();
        int nSelType = ((Scheme)newSelNode.getUserObject()).type;
        // the root node never collapses
        if (nSelType == 0)
        {
            throw new ExpandVetoException(e);
        }
        if (!mainPnlCardLayout.getVisibleComp().prove())
            throw new ExpandVetoException(e);
    }
    public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException
    {
        //nothing special, allow expansion
    }
    
    //----------------
    // Keyboard input 

    public void keyPressed(KeyEvent e)
    {
        //ignore Space on the tree
        if (e.getSource() == tree && e.getKeyCode() == KeyEvent.VK_SPACE)
            e.consume();
    }
    public void keyTyped(KeyEvent e)
    {
    }
    public void keyReleased(KeyEvent e)
    {
    }
    
    
    //-----------------
    // Mouse events

    public void mouseClicked(MouseEvent ds_me)
    {
        Object ds_src = ds_me.getSource();
        if (ds_src == tree)
        {
            if (SwingUtilities.isRightMouseButton(ds_me))
            {
                DefaultMutableTreeNode ds_tnode = getSelNode();
                if (ds_tnode == null)
                    return ;
            	int im_seltyp;
            	TreePath ds_tpath = new TreePath(ds_tnode.getPath());
                Rectangle ds_bounds = tree.getPathBounds(ds_tpath);
                if (ds_bounds == null || !ds_bounds.contains(ds_me.getX(), ds_me.getY()))
                      return ;
                dsg_copy_menu.setEnabled(true);
                dsg_paste_menu.setEnabled(true);
                switch(im_seltyp = getSelType()){
                    case 3:
                    case 4:
                        if(im_seltyp == 3)
                            dsg_copy_menu.setEnabled(false);
                        if(dsg_ht_copypaste.get(new Integer(4))==null)
                            dsg_paste_menu.setEnabled(false);
                        dsg_edit_popmenu.show(tree, ds_bounds.x+ds_bounds.width, ds_bounds.y);
                        break;
          				
                    case 19:
                        dsg_duplicate_popmenu.show(tree, ds_bounds.x+ds_bounds.width, ds_bounds.y);
                        break;
						
            		case 42:
							if(dsg_ht_copypaste.get(new Integer(42))==null)
								dsg_paste_menu.setEnabled(false);
							dsg_edit_popmenu.show(tree, ds_bounds.x+ds_bounds.width, ds_bounds.y);
							break;

                    case 44:
                    case 45:
                        if(im_seltyp == 44)
                            dsg_copy_menu.setEnabled(false);
                        if(dsg_ht_copypaste.get(new Integer(45))==null)
                            dsg_paste_menu.setEnabled(false);
                        dsg_edit_popmenu.show(tree, ds_bounds.x+ds_bounds.width, ds_bounds.y);
                        break;
                }
            }
        }
    }


    public void mouseReleased(MouseEvent ds_me)
    {
    }
    public void mouseEntered(MouseEvent ds_me)
    {
    }
    public void mouseExited(MouseEvent ds_me)
    {
    }
    public void mousePressed(MouseEvent ds_me)
    {
    }

	/// флаг, что кнопка New была нажата и происходит добавление схемы
	public boolean          bShowUnrefWarningDummy_unused_never=false;


	@Override public void actionPerformed(ActionEvent evt)
	{
		Object src = evt.getSource();
		String str_actcmd=evt.getActionCommand();

		int nType = getSelType();

		if (src.equals(btnAdd))
		{
			if (nType!=-1)
			{
				// The flag stays set while the page is validated and the new scheme is built, and
				// it is cleared at the end whether or not anything was added.
				bNewBtnPressed=true;
				// Validate and carry the visible page before adding, so its pending edits reach
				// its scheme before the tree changes. If validation fails, nothing is added.
				if (validatePageAndCarry(true))
				{
					DefaultMutableTreeNode newNode=null;

					// если выбран элемент списка, новая схема добавляется к его родителю
					if      (nType==1)
						newNode=addWSPServerScheme(null);
					else if (nType==44 || nType==45)
					{
					  DefaultMutableTreeNode ds_dominfo_lst_tnode=getSelNode();
					  // A selected member (45) adds its sibling under the same list node. A
					  // selected list node (44) is itself the parent.
					  if (nType==45) ds_dominfo_lst_tnode=(DefaultMutableTreeNode)ds_dominfo_lst_tnode.getParent();
					  newNode=m_add_dominfo_scheme(null,ds_dominfo_lst_tnode);
					}
					else if (nType==3 || nType==4)
					{
					  DefaultMutableTreeNode ds_conndir_lst_tnode=getSelNode();
					  // Same rule as for domain info: type 4 is a member, so the new scheme goes
					  // under its parent list (type 3).
					  if (nType==4) ds_conndir_lst_tnode=(DefaultMutableTreeNode)ds_conndir_lst_tnode.getParent();
					  newNode=addDirConnectionScheme(null,ds_conndir_lst_tnode);
					}

					// This chain is evaluated after the one above, even when a node was already
					// added there. Types 1, 3, 4, 44 and 45 match nothing here, but
					// m_is_pppt_ext() and m_is_sstp_ext() are still called for them.
					if (nType==52) newNode=m_add_geo_wspservers_sch(null);
					else if (nType==18 || nType==19)        newNode=m_add_role_scheme(null);
					else if (nType==20 || nType==21)      newNode=m_add_compchk_scheme(null);
					else if (nType==25 || m_is_pppt_ext())
					{
						// без L2TP-шлюза и настроенных RPI расширение добавить нельзя
						if (!m_is_any_rpi_undefaulted() && (dsg_ext_l2tpgws_tnode==null || dsg_ext_l2tpgws_tnode.getChildCount()<=0))
							JOptionPane.showMessageDialog(this,getResString("\u036f"),getResString("\u0010"),JOptionPane.WARNING_MESSAGE);
						else newNode=m_add_ext_ppptunnel_scheme(null);
					}
					else if (nType==64 || m_is_sstp_ext())
					{
						// The SSTP extension has the same precondition as the PPP tunnel, a
						// configured RPI or at least one L2TP gateway, but shows its own warning
						// text.
						if (!m_is_any_rpi_undefaulted() && (dsg_ext_l2tpgws_tnode==null || dsg_ext_l2tpgws_tnode.getChildCount()<=0))
							JOptionPane.showMessageDialog(this,getResString("\u0364"),getResString("\u0010"),JOptionPane.WARNING_MESSAGE);
						else newNode=m_add_ext_sstp_scheme(null);
					}
					else if (nType==47 || nType==48) newNode=m_add_dynamicnat_scheme(null);
					else if (nType==60 || nType==61) newNode=m_add_tcptuner_scheme(null);
					else if (nType==49 || nType==50) newNode=m_add_l2tpgw_scheme(null);
					else if (nType==62 || nType==63) newNode=m_add_tcptuner2_scheme(null);
					else if (nType==58 || nType==59) newNode=m_add_rdphook_scheme(null);
					else if (nType==6)
					{
						// An ICA target list can only be made inside the IWS extension's
						// server-list XML. Without that node or its scheme, only a warning is
						// shown.
						if (dsg_ext_iws_tnode!=null)
						{
							SchIWS ds_sch_iws = (SchIWS)dsg_ext_iws_tnode.getUserObject();
							if (ds_sch_iws!=null)
							{
								// assertElemPresence is used for both levels, so the path
								// server-data-hook/configuration-section is there before the new
								// SchSrvLst binds to it.
								Element ds_sdh_elem = XmlHlp.assertElemPresence("server-data-hook",ds_sch_iws.dsg_srvlstmem_elem);
								Element ds_cfgsect_elem = XmlHlp.assertElemPresence("configuration-section",ds_sdh_elem);
								SchSrvLst ds_sch_srvlst = new SchSrvLst(this,null,ds_cfgsect_elem);
								ds_sch_srvlst.name=formatName_GrandParent(getResString("\u03de"),dsg_outconns_tnode);
								newNode=addSrvLstScheme(ds_sch_srvlst,dsg_icatrgts_tnode);
							}
							else JOptionPane.showMessageDialog(this,getResString("\u0370"),getResString("\u0010"),JOptionPane.WARNING_MESSAGE);
						}
						else JOptionPane.showMessageDialog(this,getResString("\u0370"),getResString("\u0010"),JOptionPane.WARNING_MESSAGE);
					}
					else if (nType==7)  newNode=addSrvLstScheme(null,dsg_rdptrgts_tnode);
					else if (nType==8)  newNode=addSrvLstScheme(null,dsg_vnctrgts_tnode);
					else if (nType==9)  newNode=addSrvLstScheme(null,dsg_3270trgts_tnode);
					else if (nType==10) newNode=addSrvLstScheme(null,dsg_5250trgts_tnode);
					else if (nType==11) newNode=addSrvLstScheme(null,dsg_sshtrgts_tnode);
					else if (nType==12) newNode=addSrvLstScheme(null,dsg_telnettrgts_tnode);
					else if (nType==13) newNode=addSrvLstScheme(null,dsg_dashtrgts_tnode);
					else if (nType==14) newNode=addSrvLstScheme(null,dsg_webtermrdptrgts_tnode);
					else if (nType==15) newNode=addSrvLstScheme(null,dsg_othertrgts_tnode);
					else if (nType==16 || nType==17)
					{
						DefaultMutableTreeNode nodeSrvLst=getSelNode();
						// Type 17 is a member, so the new member goes to its parent server list
						// (type 16).
						if (nType==17) nodeSrvLst=(DefaultMutableTreeNode)nodeSrvLst.getParent();
						newNode=addSrvLstMemScheme(null,nodeSrvLst);
					}
					else if (nType==54) newNode=m_add_vs_service_scheme(null);
					else if (nType==55)       newNode=m_add_vs_srvgrp_scheme(getSelNode(),null);
					else if (nType==56 || nType==57) newNode=m_add_vs_srvmem_scheme((nType==56)?getSelNode():(DefaultMutableTreeNode)getSelNode().getParent(),null);
					else if (nType==28) newNode=m_add_ldap_domain_scheme(null);
					else if (nType==29 || nType==30) newNode=m_add_ldap_domain_mem_scheme((nType==29)?getSelNode():(DefaultMutableTreeNode)getSelNode().getParent(),null);
                                        else if (nType==31 || nType==32) newNode=m_add_ldap_type_scheme(null);
                                        else if (nType==33) newNode=m_add_ker_domain_scheme(null);
                                        else if (nType==34 || nType==35) newNode=m_add_ker_domain_mem_scheme((nType==34)?getSelNode():(DefaultMutableTreeNode)getSelNode().getParent(),null);
                                        else if (nType==37) newNode=m_add_rad_domain_scheme(null);
                                        else if (nType==38 || nType==39)
                                            newNode=m_add_rad_domain_mem_scheme((nType==38)?getSelNode():
                                                             (DefaultMutableTreeNode)getSelNode().getParent(),null);
                                        else if (nType==40 || nType==41)
                                            newNode=addTrgtFilterScheme(null);

					// выделить добавленный узел
					if (newNode!=null)
					{
					  // Selecting the new node opens its page. The configuration is marked dirty
					  // only when a node was actually created.
					  selAndScrollToNode(newNode,false);
					  setDirty(true);
					}
				}

				bNewBtnPressed=false;
			}
		}
		/// копирование роли
		else if (str_actcmd!=null && str_actcmd.equals(getResString("\u033d")))
		{
		   DefaultMutableTreeNode ds_tnode=getSelNode();
		   // Only a role (type 19) can be duplicated. m_paste() builds a copy, which is added as a
		   // new role scheme.
		   if (ds_tnode!=null && ds_tnode.getUserObject()!=null && getSelType()==19)
		   {
			   SchRole ds_sch_copy = (SchRole)ds_tnode.getUserObject();
			   SchRole ds_sch_paste=ds_sch_copy.m_paste();
			   DefaultMutableTreeNode ds_new_tnode = m_add_role_scheme(ds_sch_paste);
			   if (ds_new_tnode!=null) { selAndScrollToNode(ds_new_tnode,false); setDirty(true); }
		   }
		}
		/// Copy: запомнить схему выбранного узла для последующей вставки
		else if (str_actcmd!=null && str_actcmd.equals(getResString("\u0395")))
		{
		   DefaultMutableTreeNode ds_sel_tnode=getSelNode();
		   int im_seltyp=getSelType();
		   if (ds_sel_tnode!=null && ds_sel_tnode.getUserObject()!=null)
		   {
			   // The copy buffer holds one scheme per node type: 45 (domain info), 4 (direct
			   // connection) and 42 (raw packet). A new copy replaces the earlier one of the same
			   // type. Other types are ignored.
			   Scheme ds_sch_copy = (Scheme)ds_sel_tnode.getUserObject();

			   if (im_seltyp==45) dsg_ht_copypaste.put(new Integer(45),(SchDomInfo)ds_sch_copy);
			   else
			   if (im_seltyp==4) dsg_ht_copypaste.put(new Integer(4),(SchConn_dir)ds_sch_copy);
			   else
			   if (im_seltyp==42) dsg_ht_copypaste.put(new Integer(42),(SchRawPkt)ds_sch_copy);
		   }
		}
		/// Paste: вставить ранее скопированную схему
		else if (str_actcmd!=null && str_actcmd.equals(getResString("\u0396")))
		{
		   DefaultMutableTreeNode ds_sel_tnode=getSelNode();
		   int im_seltyp=getSelType();
		   if (ds_sel_tnode!=null && ds_sel_tnode.getUserObject()!=null)
		   {
			   DefaultMutableTreeNode ds_new_tnode=null, ds_sel_prnt_tnode = ds_sel_tnode;


			   // Paste works with either the list node or one of its members selected. With a
			   // member selected, the parent list receives the new scheme. If nothing of that type
			   // was copied, nothing happens.
			   if (im_seltyp==45 || im_seltyp==44)
			   {
				if (im_seltyp==45) ds_sel_prnt_tnode=(DefaultMutableTreeNode)ds_sel_tnode.getParent();
				SchDomInfo ds_sch_copy = (SchDomInfo)dsg_ht_copypaste.get(new Integer(45));
				if (ds_sch_copy!=null)
				{
					SchDomInfo ds_sch_paste=ds_sch_copy.m_paste(ds_sel_prnt_tnode);
					ds_new_tnode = m_add_dominfo_scheme(ds_sch_paste,ds_sel_prnt_tnode);
				}
			   }
			   else if (im_seltyp==4 || im_seltyp==3)
			   {
				if (im_seltyp==4) ds_sel_prnt_tnode=(DefaultMutableTreeNode)ds_sel_tnode.getParent();
				SchConn_dir ds_sch_copy = (SchConn_dir)dsg_ht_copypaste.get(new Integer(4));
				if (ds_sch_copy!=null)
				{
            			  SchConn_dir ds_sch_paste=ds_sch_copy.m_paste(ds_sel_prnt_tnode);
            			  // addDirConnectionScheme ожидает родительский узел вставляемой схемы
            			  ds_new_tnode = addDirConnectionScheme(ds_sch_paste,ds_sel_prnt_tnode);
				}
			   }
			   else if (im_seltyp==42)
			   {
				   // Unlike the other types, a raw packet scheme is not added as a new node. It
				   // replaces the user object of the selected node in place.
				   SchRawPkt ds_sch_copy = (SchRawPkt)dsg_ht_copypaste.get(new Integer(42));
				   if (ds_sch_copy!=null)
				   {
					  SchRawPkt ds_sch_paste = ds_sch_copy.m_paste(ds_sel_tnode);
					  ds_sel_tnode.setUserObject(ds_sch_paste);
					  // обновить страницу данными новой схемы
					  moveNodeDataToPage(ds_sel_tnode);
					  setDirty(true);
				   }
			   }

			   if (ds_new_tnode!=null)
			   {
				 selAndScrollToNode(ds_new_tnode,false);
				 setDirty(true);
			   }
		   }
		}
		else if (src.equals(btnRemove)) deleteScheme(getSelNode());
		else if (src.equals(btnUp)) m_move_scheme(getSelNode(),true);
		else if (src.equals(btnDown)) m_move_scheme(getSelNode(),false);

		else if (!bSatellite && src==fileNew)
		{
			if (askSaveChanges())
			m_prepare_to_load_default_wspcfg();
		}
		else if (!bSatellite && src==fileOpen)
		{
			try
			{
			   boolean doLoad;

			   // Ask about unsaved changes only when the configuration is dirty. Cancelling keeps
			   // the current configuration.
			   if (isDirty()) doLoad=askSaveChanges();
			   else doLoad=true;
			   if (!doLoad) return;

			   JFileChooser fileDlg = new JFileChooser(CHM.m_InstallDir+"wsp");
			   fileDlg.setDialogTitle(getResString("\u0502"));
			   fileDlg.setFileFilter(new HFileFilters(new String[]{"xml"}));

			   int state = fileDlg.showOpenDialog(this);
			   File file = fileDlg.getSelectedFile();
			   if (file == null || state!=JFileChooser.APPROVE_OPTION) return;
			   // Dirty is cleared before loading, because the loaded file becomes the new saved
			   // state.
			   setDirty(false);
			   prepareFileToLoad(file.getAbsolutePath());
			}
			catch (Exception e) {}
		}
		else if (src==fileSave)
		{
			// Save does nothing when there are no changes.
			if (!isDirty()) return;
			if (!validateConfiguration()) return;
			// With no current file path or name yet, saving behaves like Save As.
			m_on_save(currentFilePath==null || currentFileName==null);
		}
		else if (!bSatellite && src==fileSaveAs)
		{
			if (!validateConfiguration()) return;
			m_on_save(true);
		}
		/// импорт конфигурации WSP из файла в режиме спутникового приложения
		else if (bSatellite && src==fileImport)
		{
		   boolean doLoad;
		   if (isDirty()) doLoad=askSaveChanges();
		   else doLoad=true;
		   if (!doLoad) return;

		   JFileChooser fileDlg = new JFileChooser(CHM.m_InstallDir+"wsp");
		   fileDlg.setDialogTitle(getResString("\u0502"));
		   fileDlg.setFileFilter(new HFileFilters(new String[]{"xml"}));

		   int state = fileDlg.showOpenDialog(this);
		   File file = fileDlg.getSelectedFile();
		   if (file == null || state!=JFileChooser.APPROVE_OPTION) return;
		   try
		   {
			   prepareFileToLoad(file.getAbsolutePath());
			   // In satellite mode an imported file is not yet saved back to the satellite, so the
			   // configuration stays dirty.
			   setDirty(true);
		   } catch (Exception e) {}
		}
		/// экспорт конфигурации в режиме спутникового приложения;
		/// состояние Dirty после экспорта восстанавливается
		else if (bSatellite && src==fileExport)
		{
			// Export only writes a copy. The dirty state from before the export is restored
			// afterwards, so pending changes are still reported.
			boolean bo_tmp_dirty = isDirty();
			if (!validateConfiguration()) return;
			// bExportMenuSel is set only for the duration of m_on_save, marking this save as an
			// export.
			bExportMenuSel=true;
			m_on_save(true);
			bExportMenuSel=false;
			setDirty(bo_tmp_dirty);
		}
		else if (src==fileExit)
		{
			if (askSaveChanges()) disposeWSPgui();
		}
		else if (src==ds_info_about)
		{
			DlgAbout dlgAbt=new DlgAbout(this,getResString("\u0010"));
			dlgAbt.setVisible(true);
		}

		// Buttons are refreshed after every handled action. The early returns above skip this.
		enableBtns();
	}

	private void m_prepare_to_load_default_wspcfg()
	{
	  // Order matters: a fresh XML document first, then the default schemes bound to it, then the
	  // default configuration loaded into them. The result is marked dirty because it has never
	  // been saved.
	  buildNewXMLDocument();
	  createDefSchemes();
          m_load_default_wspcfg();
	  setDirty(true);
	}

        private boolean validateConfiguration()
        {
	   if (!validatePageAndCarry(true)) return false;
	   // All schemes are validated against the WSP servers settings scheme.
	   SchWSPServersSettings ds_sch_wss=(SchWSPServersSettings)dsg_wspservers_settings_tnode.getUserObject();
	   // The walk starts at the root and stops at the first scheme that fails.
	   bShowUnrefWarning=true;
	   boolean bRet=recurseValidateSchemes(ds_sch_wss,dsg_root_tnode);
	   // The flag is reset after each full validation, whatever its result.
	   bShowUnrefWarning=false;
	   return bRet;
        }

	/// рекурсивно проверить схему узла и схемы всех его потомков
	private boolean recurseValidateSchemes(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode)
	{
	  // Pre-order: a node's own scheme is checked before its children, in child order. Every node
	  // in the tree must carry a Scheme user object.
	  if (!((Scheme)ds_tnode.getUserObject()).validateScheme(ds_sch_wss,ds_tnode)) return false;
	  for (int i=0;i<ds_tnode.getChildCount();i++)
	  {
	     if (!recurseValidateSchemes(ds_sch_wss,(DefaultMutableTreeNode)ds_tnode.getChildAt(i))) return false;
          }
	  return true;
	}

	/**
	* 	проверить данные на видимой странице и перенести их, если 'carry'
	*	@param bo_carry
	*	переносить ли данные страницы после успешной проверки
	*	@return boolean
	*	true, если данные на странице корректны
	*/
	public boolean validatePageAndCarry(boolean bo_carry)
	{
		// Only the page currently shown in the card layout is checked.
		PaListener pa = mainPnlCardLayout.getVisibleComp();
		boolean bRet=pa.prove();
		if (bRet && bo_carry)
		{
		    // Data are carried only after prove() succeeds, so an invalid page never changes its
		    // scheme.
		    pa.onCarry(false);
		    enableBtns();
		}
		return bRet;
	}

	// при закрытии окна запросить сохранение изменений
	@Override public void windowClosing(WindowEvent e)
	{
		if (askSaveChanges()) disposeWSPgui();
	}

	/**
	 * Only the standalone application ends the JVM on close. A satellite instance leaves its host
	 * process running.
	 */
	@Override public void windowClosed(WindowEvent e) { if (!bSatellite) System.exit(0); }
	@Override public void windowIconified(WindowEvent e) {}
	@Override public void windowDeiconified(WindowEvent e) {}
	@Override public void windowOpened(WindowEvent e)
	{
		/// при открытии прокрутить панель настройки в начало
                JScrollBar ds_hscroll_bar = ds_scroll_pnl.getHorizontalScrollBar();
		JScrollBar ds_vscroll_bar = ds_scroll_pnl.getVerticalScrollBar();
		if (ds_hscroll_bar!=null) ds_hscroll_bar.setValue(0);
		if (ds_vscroll_bar!=null) ds_vscroll_bar.setValue(0);
	}
	@Override public void windowActivated(WindowEvent e) {}
	@Override public void windowDeactivated(WindowEvent e) {}

  private void enableBtns()
  {
    boolean bo_enable_addbtn = false;
    boolean bo_enable_rembtn = false;
    boolean bo_enable_upbtn = false;
    boolean bo_enable_downbtn = false;

    // With no selection every button ends up disabled; otherwise the selected scheme decides each
    // button from its node.
    DefaultMutableTreeNode ds_sel_tnode = getSelNode();
    if (ds_sel_tnode != null) {
      Scheme ds_sel_sch = (Scheme)ds_sel_tnode.getUserObject();
      bo_enable_addbtn = ds_sel_sch.m_can_enable_add_btn(ds_sel_tnode);
      bo_enable_rembtn = ds_sel_sch.m_can_enable_rem_btn(ds_sel_tnode);
      bo_enable_upbtn = ds_sel_sch.m_can_enable_up_btn(ds_sel_tnode);
      bo_enable_downbtn = ds_sel_sch.m_can_enable_down_btn(ds_sel_tnode);
    }

    this.btnAdd.setEnabled(bo_enable_addbtn);
    this.btnRemove.setEnabled(bo_enable_rembtn);
    this.btnUp.setEnabled(bo_enable_upbtn);
    this.btnDown.setEnabled(bo_enable_downbtn);
  }

  private void m_add_root_scheme(SchRoot ds_data)
  {
    if (ds_data == null) {
      ds_data = new SchRoot(this, this.generalElem);
      ds_data.onDefault();
    }

    this.dsg_root_tnode.setUserObject(ds_data);
  }

  private void m_add_wspservers_settings_scheme(SchWSPServersSettings data)
  {
    if (data == null) {
      data = new SchWSPServersSettings(this, this.generalElem);
      data.onDefault();
    }

    this.dsg_wspservers_settings_tnode.setUserObject(data);
  }

  private DefaultMutableTreeNode addWSPServerScheme(SchWSPServer data)
  {
    if (data == null)
    {
      String str_wspsrv_mem_idx = Helper.m_get_next_member_index(this);
      data = new SchWSPServer(this, this.confParamElem, str_wspsrv_mem_idx, this.generalElem);

      data.onDefault();

      // copy the network interface aliases of the first server; ignored if there is none
      try
      {
        // getChildAt(0) throws when no server exists yet; the catch below swallows that, and any
        // other failure, and leaves the new server without aliases.
        DefaultMutableTreeNode ds_wspsrv1_tnode = (DefaultMutableTreeNode)this.dsg_wspservers_settings_tnode.getChildAt(0);
        SchWSPServer ds_sch_wspsrv1 = (SchWSPServer)ds_wspsrv1_tnode.getUserObject();
        for (int im_i = 0; im_i < ds_sch_wspsrv1.dsg_vec_netintf_aliases.size(); im_i++) {
          NetAdaAliasInfo ds_src_naai = ds_sch_wspsrv1.dsg_vec_netintf_aliases.elementAt(im_i);
          NetAdaAliasInfo ds_dst_naai = new NetAdaAliasInfo(data.dsg_wspsrv_elem);
          // Each alias gets its own string and a new info object bound to the new server's
          // element, so edits to one server's aliases do not change the first server's.
          ds_dst_naai.colContent1 = new String(ds_src_naai.colContent1);

          data.dsg_vec_netintf_aliases.addElement(ds_dst_naai);
        }
      }
      catch (Exception e) {
      }
    }
    // Every new or passed-in server is renamed from its member index, so a loaded name is always
    // overwritten; for member index 3 the name is the resource label followed by "(3)".
    data.name = (getResString("\u03df") + "(" + data.strg_mem_idx + ")");

    DefaultMutableTreeNode ds_wspsrv_tnode = new DefaultMutableTreeNode(data);
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_wspsrv_tnode, this.dsg_wspservers_settings_tnode, this.dsg_wspservers_settings_tnode.getChildCount());

    DefaultMutableTreeNode ds_dominfo_lst_tnode = null;
    // A cluster connection subtree is only attached when at least two servers exist, counting the
    // one just inserted, so a lone server has only the select connection and direct list.
    if (this.dsg_wspservers_settings_tnode.getChildCount() > 1) {
      DefaultMutableTreeNode ds_priconn_tnode = new DefaultMutableTreeNode(this.dsg_cluster_schconn_gw);
      ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_priconn_tnode, ds_wspsrv_tnode, ds_wspsrv_tnode.getChildCount());

      // A fresh domain info list node is made per connection, since a tree node can have only one
      // parent even though the connection scheme object itself is shared.
      ds_dominfo_lst_tnode = new DefaultMutableTreeNode(new Scheme(this, 44, getResString("\u0352")));
      ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_dominfo_lst_tnode, ds_priconn_tnode, ds_priconn_tnode.getChildCount());

      this.dsg_cluster_schconn_gw.m_load_wspsrv_conn_dominfo(data.strg_mem_idx, ds_dominfo_lst_tnode);

      // Once a second server appears, the first server also gets its cluster connection node, so
      // this must run after the new server is in the tree and the count exceeds one.
      m_add_primary_conn_to_first_wspsrv();
    }

    DefaultMutableTreeNode ds_secconn_tnode = new DefaultMutableTreeNode(this.dsg_select_schconn_gw);
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_secconn_tnode, ds_wspsrv_tnode, ds_wspsrv_tnode.getChildCount());

    ds_dominfo_lst_tnode = new DefaultMutableTreeNode(new Scheme(this, 44, getResString("\u0352")));
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_dominfo_lst_tnode, ds_secconn_tnode, ds_secconn_tnode.getChildCount());

    this.dsg_select_schconn_gw.m_load_wspsrv_conn_dominfo(data.strg_mem_idx, ds_dominfo_lst_tnode);

    DefaultMutableTreeNode ds_conndir_lst_tnode = new DefaultMutableTreeNode(new Scheme(this, 3, getResString("\u0019")));
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_conndir_lst_tnode, ds_wspsrv_tnode, ds_wspsrv_tnode.getChildCount());

    // The direct connection list must already be in the model before loading, because loaded
    // connections are inserted beneath it.
    m_load_direct_conn(data.strg_mem_idx, ds_conndir_lst_tnode);

    // Raw packet nodes are skipped entirely in the webterm variant.
    if (!bog_webterm) {
      m_load_rpi(ds_wspsrv_tnode);
    }

    return ds_wspsrv_tnode;
  }

  private DefaultMutableTreeNode addDirConnectionScheme(SchConn_dir ds_data, DefaultMutableTreeNode ds_conndir_lst_tnode)
  {
    if (ds_data == null) {
      // The new connection takes its member index from the server that owns the list, so the list
      // node's parent must hold a SchWSPServer.
      SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)ds_conndir_lst_tnode.getParent()).getUserObject();
      ds_data = new SchConn_dir(this, ds_sch_wspsrv.strg_mem_idx);
      ds_data.onDefault();
      ds_data.name = formatName(getResString("\u0013"), ds_conndir_lst_tnode);
      ds_data.bog_dont_close_by_load_bal = true;
    }

    // Created with allowsChildren false, so this node is always a leaf.
    DefaultMutableTreeNode ds_newconn_tnode = new DefaultMutableTreeNode(ds_data, false);
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_newconn_tnode, ds_conndir_lst_tnode, ds_conndir_lst_tnode.getChildCount());

    return ds_newconn_tnode;
  }

  private DefaultMutableTreeNode m_add_geo_wspservers_sch(SchGeoWSPServer ds_data)
  {
    if (ds_data == null) {
      String str_wspsrv_mem_idx = Helper.m_get_next_member_index(this);
      ds_data = new SchGeoWSPServer(this, str_wspsrv_mem_idx);
      ds_data.onDefault();
    }
    // The name is rebuilt from the geo member index on every call, including loaded schemes.
    ds_data.name = (getResString("\u03df") + "(" + ds_data.strg_geo_mem_idx + ")");

    DefaultMutableTreeNode ds_geo_wspsrv_tnode = new DefaultMutableTreeNode(ds_data);
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_geo_wspsrv_tnode, this.dsg_geo_wspservers_tnode, this.dsg_geo_wspservers_tnode.getChildCount());

    return ds_geo_wspsrv_tnode;
  }

  protected void m_add_rolelst_scheme()
  {
    // The authentication library object is created lazily, once, as a detached element of the SSL
    // configuration's document; later calls reuse it.
    if (this.dsg_sch_authlibobj == null) {
      Document ds_doc = this.sslConfElem.getOwnerDocument();
      Element ds_alo_elem = ds_doc.createElement("authentication-library-object");
      this.dsg_sch_authlibobj = new SchAuthLibObj(this, ds_alo_elem);
    }

    SchRoleLst ds_data = new SchRoleLst(this, this.dsg_sch_authlibobj);
    ds_data.onDefault();

    this.dsg_roles_tnode.setUserObject(ds_data);
  }

  protected DefaultMutableTreeNode m_add_role_scheme(SchRole ds_data)
  {
    if (ds_data == null) {
      SchRoleLst ds_sch_rolelst = (SchRoleLst)this.dsg_roles_tnode.getUserObject();
      ds_data = new SchRole(this, ds_sch_rolelst.dsg_sch_authlibobj.dsg_roles_elem);
      ds_data.onDefault();
      // formatName is given the roles node so the default name can take the existing children into
      // account.
      ds_data.name = formatName(getResString("\u0288"), this.dsg_roles_tnode);
    }

    DefaultMutableTreeNode ds_new_role_tnode = new DefaultMutableTreeNode(ds_data, false);
    // Roles are inserted at the index found from the name rather than appended, keeping the list
    // in the order that lookup defines.
    int im_insert_idx = m_find_insertion_idx(ds_data.name, this.dsg_roles_tnode);
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_new_role_tnode, this.dsg_roles_tnode, im_insert_idx);

    return ds_new_role_tnode;
  }

  private void m_add_compchklst_scheme(SchCompChkLst ds_data) {
    // In the express and webterm variants the compliance check list keeps no scheme, and
    // m_add_compchk_scheme returns null so no check node is created.
    if (bog_express) {
      return;
    }if (bog_webterm) {
      return;
    }
    if (ds_data == null) {
      ds_data = new SchCompChkLst(this, null, null);
      ds_data.onDefault();
    }

    this.dsg_compchklst_tnode.setUserObject(ds_data);
  }

  protected DefaultMutableTreeNode m_add_compchk_scheme(SchCompChk ds_data) {
    if (bog_express) {
      return null;
    }
    if (bog_webterm) {
      return null;
    }
    if (ds_data == null) {
      // Requires m_add_compchk_scheme_lst to have run first; otherwise the user object is not a
      // SchCompChkLst and the cast or call fails.
      SchCompChkLst ds_sch_compchklst = (SchCompChkLst)this.dsg_compchklst_tnode.getUserObject();
      ds_data = new SchCompChk(this, ds_sch_compchklst.m_get_complist_elem());
      ds_data.onDefault();
      ds_data.name = formatName(getResString("\u0208"), this.dsg_compchklst_tnode);
    }

    DefaultMutableTreeNode ds_new_compchk_tnode = new DefaultMutableTreeNode(ds_data, false);
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_new_compchk_tnode, this.dsg_compchklst_tnode, this.dsg_compchklst_tnode.getChildCount());

    return ds_new_compchk_tnode;
  }

  private void m_add_ext_iws_scheme(SchIWS ds_data)
  {
    // A null scheme is ignored and nothing is created; the node is also made only once, so later
    // calls with a different scheme are ignored.
    if (ds_data == null) {
      return;
    }
    if (this.dsg_ext_iws_tnode == null) {
      this.dsg_ext_iws_tnode = new DefaultMutableTreeNode();
      // The IWS node is always put first among the extensions, while the others are appended;
      // reload is needed because insert bypasses the model's events.
      this.dsg_exts_tnode.insert(this.dsg_ext_iws_tnode, 0);

      this.dsg_ext_iws_tnode.setUserObject(ds_data);
      ((DefaultTreeModel)this.tree.getModel()).reload(this.dsg_exts_tnode);

      // Outside webterm, the PPP tunnel schemes are given the IWS extension element, which is why
      // this runs after the IWS node is set.
      if (!bog_webterm)
        m_pass_iws_ext_elem_to_ppptunnel_ext_scheme(null);
    }
  }

  private DefaultMutableTreeNode m_add_ext_ppptunnel_scheme(SchExtensions ds_data)
  {
    if (ds_data == null) {
      ds_data = new SchExtensions(this, null, null, this.generalElem);
      ds_data.name = formatName(getResString("\u0314"), this.dsg_ext_pppt_tnode);
      // Defaults for a new PPP tunnel: function code 9, protocol "HOB-PPP-T1", host port 1701.
      ds_data.img_function = 9;
      ds_data.strg_protocol = "HOB-PPP-T1";
      ds_data.img_hostport = 1701;
    }

    DefaultMutableTreeNode ds_new_ext_pppt_tnode = new DefaultMutableTreeNode(ds_data, true);
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_new_ext_pppt_tnode, this.dsg_ext_pppt_tnode, this.dsg_ext_pppt_tnode.getChildCount());

    // Runs for loaded and new tunnels alike, so every tunnel is linked to the IWS element when one
    // exists.
    m_pass_iws_ext_elem_to_ppptunnel_ext_scheme(ds_data);

    return ds_new_ext_pppt_tnode;
  }

  private DefaultMutableTreeNode m_add_ext_sstp_scheme(SchExtensions ds_data)
  {
    if (ds_data == null) {
      // The extra true argument is the only constructor difference from the PPP tunnel; the port
      // default of 1701 is the same.
      ds_data = new SchExtensions(this, null, null, this.generalElem, true);
      ds_data.name = formatName(getResString("\u03ff"), this.dsg_ext_sstp_tnode);
      ds_data.img_function = 9;
      ds_data.strg_protocol = "SSTP";
      ds_data.img_hostport = 1701;
    }

    DefaultMutableTreeNode ds_new_ext_sstp_tnode = new DefaultMutableTreeNode(ds_data, true);
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_new_ext_sstp_tnode, this.dsg_ext_sstp_tnode, this.dsg_ext_sstp_tnode.getChildCount());

    return ds_new_ext_sstp_tnode;
  }

  private DefaultMutableTreeNode m_add_ext_rawpkt_scheme(SchRawPkt ds_data, DefaultMutableTreeNode ds_wspsrv_tnode) {
    if (ds_data == null) {
      SchWSPServer ds_sch_wspsrv = (SchWSPServer)ds_wspsrv_tnode.getUserObject();
      ds_data = new SchRawPkt(this, ds_sch_wspsrv.strg_mem_idx, null);
    }

    DefaultMutableTreeNode ds_rpi_tnode = new DefaultMutableTreeNode(ds_data, false);
    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(ds_rpi_tnode, ds_wspsrv_tnode, ds_wspsrv_tnode.getChildCount());

    return ds_rpi_tnode;
  }

  private void m_add_ext_socks_scheme(SchExtensions ds_data)
  {
    // SOCKS is never added in the netaccess variant.
    if (bog_netaccess)
      return;
    if (ds_data == null) {
      return;
    }
    if (this.dsg_ext_socks_tnode == null) {
      this.dsg_ext_socks_tnode = new DefaultMutableTreeNode();
      this.dsg_exts_tnode.add(this.dsg_ext_socks_tnode);
      this.dsg_ext_socks_tnode.setUserObject(ds_data);
      ((DefaultTreeModel)this.tree.getModel()).reload(this.dsg_exts_tnode);
    }
  }

  private void m_add_ext_hobphone_scheme(SchExtensions ds_data)
  {
    // HOB phone exists only in the blue variant.
    if (!bog_blue)
      return;
    if (ds_data == null) {
      return;
    }
    if (this.dsg_ext_hobphone_tnode == null) {
      this.dsg_ext_hobphone_tnode = new DefaultMutableTreeNode();
      this.dsg_exts_tnode.add(this.dsg_ext_hobphone_tnode);
      this.dsg_ext_hobphone_tnode.setUserObject(ds_data);
      ((DefaultTreeModel)this.tree.getModel()).reload(this.dsg_exts_tnode);
    }
  }

  private void m_add_ext_dod_scheme(SchExtensions ds_data)
  {
    // Dial on demand is added only in the blue, red, express or webterm variants.
    if ((!bog_blue) && (!bog_red) && (!bog_express) && (!bog_webterm))
      return;
    if (ds_data == null) {
      return;
    }
    if (this.dsg_ext_dod_tnode == null) {
      this.dsg_ext_dod_tnode = new DefaultMutableTreeNode();
      this.dsg_exts_tnode.add(this.dsg_ext_dod_tnode);
      this.dsg_ext_dod_tnode.setUserObject(ds_data);
      ((DefaultTreeModel)this.tree.getModel()).reload(this.dsg_exts_tnode);
    }
  }

  private void m_add_ext_webtermte_scheme(SchExtensions ds_data)
  {
    // The webterm TE extension is added only in the blue or red variants.
    if ((!bog_blue) && (!bog_red))
      return;
    if (ds_data == null) {
      return;
    }
    if (this.dsg_ext_webterm_te_tnode == null) {
      this.dsg_ext_webterm_te_tnode = new DefaultMutableTreeNode();
      this.dsg_exts_tnode.add(this.dsg_ext_webterm_te_tnode);
      this.dsg_ext_webterm_te_tnode.setUserObject(ds_data);
      ((DefaultTreeModel)this.tree.getModel()).reload(this.dsg_exts_tnode);
    }
  }

  protected DefaultMutableTreeNode addSrvLstScheme(SchSrvLst data, DefaultMutableTreeNode ds_srvlst_trgt_tnode)
  {
    // A null target yields null before its user object is read.
    if (ds_srvlst_trgt_tnode == null) {
      return null;
    }
    int im_trgt_type = ((Scheme)ds_srvlst_trgt_tnode.getUserObject()).type;

    if (bog_netaccess) {
      return null;
    }
    // Green allows server lists only under types 6, 13 and 15; express forbids types 6, 9, 10 and
    // 14; netaccess forbids all. Each refusal returns null, so callers must allow for it.
    if ((bog_green) && (im_trgt_type != 6) && (im_trgt_type != 13) && (im_trgt_type != 15)) {
      return null;
    }
    if ((bog_express) && ((im_trgt_type == 6) || (im_trgt_type == 9) || (im_trgt_type == 10) || (im_trgt_type == 14))) {
      return null;
    }
    if (data == null) {
      data = new SchSrvLst(this);
      data.onDefault();
      // The default name is built against the outgoing connections node, whatever the target node
      // is.
      data.name = formatName_GrandParent(getResString("\u03de"), this.dsg_outconns_tnode);
    }

    DefaultMutableTreeNode newSrvLstNode = new DefaultMutableTreeNode(data, true);

    // The list is inserted at the name-based index in the target, not appended.
    int im_insert_idx = m_find_insertion_idx(data.name, ds_srvlst_trgt_tnode);

    ((DefaultTreeModel)this.tree.getModel()).insertNodeInto(newSrvLstNode, ds_srvlst_trgt_tnode, im_insert_idx);

    return newSrvLstNode;
  }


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

  /**
   * Deletes the selected scheme after its own check, selects a neighbour (the previous sibling,
   * else the new first child, else the parent), and cleans up cluster data for types 2 and 53.
   */
  private void deleteScheme(DefaultMutableTreeNode selNode)
  {
    if (selNode == null) return;
    Scheme data = (Scheme)selNode.getUserObject();
    if (!data.verifyDelete(selNode)) return;

    DefaultMutableTreeNode parent = (DefaultMutableTreeNode)selNode.getParent();
    int im_idx = parent.getIndex(selNode);

    data.removeNode();
    ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(selNode);

    if (parent.getChildCount() > 0) { // Select adjacent node
      // Removing the node shifted later siblings down, so index - 1 is the previous sibling. Index
      // 0 becomes the new first child.
      im_idx = (im_idx > 0) ? (im_idx - 1) : 0;
      selNode = (DefaultMutableTreeNode)parent.getChildAt(im_idx);
    }
    else
      selNode = parent;

    moveNodeDataToPage(selNode);
    selAndScrollToNode(selNode, false);
    setDirty(true);


    // further cleanup only for scheme types 2 and 53
    if ((data.type != 2 && data.type != 53))
      return;

    // With at most one type-2 server and a single WSP server node left, that server's cluster-sync
    // gateway address is cleared because no cluster peer remains.
    if ((m_get_servers_cnt(2) <= 1) && (dsg_wspservers_settings_tnode.getChildCount() == 1))
    {
      DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(0);
      SchWSPServer ds_wspsrv_sch = (SchWSPServer)ds_wspsrv_tnode.getUserObject();
      ds_wspsrv_sch.strg_clusync_gate_ineta = "";
    }

    // The following cleanup applies only when a type-2 scheme was deleted and at most one WSP
    // server node is left.
    if (data.type != 2) return;
    if (dsg_wspservers_settings_tnode.getChildCount() > 1) return;

    if (dsg_wspservers_settings_tnode.getChildCount() == 1)
    {
      DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(0);
      SchWSPServer ds_wspsrv_sch = (SchWSPServer)ds_wspsrv_tnode.getUserObject();

      for (int im_i = 0; im_i < ds_wspsrv_tnode.getChildCount(); im_i++)
      {
        DefaultMutableTreeNode ds_child_tnode = (DefaultMutableTreeNode)ds_wspsrv_tnode.getChildAt(im_i);
        Scheme ds_sch = (Scheme)ds_child_tnode.getUserObject();
        // Only the first primary gateway connection under the last server is reset and removed,
        // because the loop breaks right after removing that child.
        if (ds_sch instanceof SchConn_gw && "primary".equalsIgnoreCase(((SchConn_gw)ds_sch).strg_conntype))
        {
          ((SchConn_gw)ds_sch).dsg_spec_clumem_data.remove(ds_wspsrv_sch.strg_mem_idx);
          ((SchConn_gw)ds_sch).img_http_port = -1;
          ((SchConn_gw)ds_sch).img_https_port = 443;
          ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(ds_child_tnode);
          break;
        }
      }
    }

    // Each RADIUS realm member is switched back to one shared secret once no more than one server
    // is left.
    for (int im_x = 0; im_x < dsg_rad_domains_tnode.getChildCount(); im_x++)
    {
      DefaultMutableTreeNode ds_radrealm_tnode = (DefaultMutableTreeNode)dsg_rad_domains_tnode.getChildAt(im_x);
      for (int im_i = 0; im_i < ds_radrealm_tnode.getChildCount(); im_i++)
      {
        SchRADrealmMem ds_radrealm_mem_sch = (SchRADrealmMem)((DefaultMutableTreeNode)ds_radrealm_tnode.getChildAt(im_i)).getUserObject();
        ds_radrealm_mem_sch.bog_usesame_shared_secret = true;
      }
    }
  }

  /**
   * Moves a node one place up or down among its siblings. The current page must pass validation
   * first, or the move is skipped.
   */
  private void m_move_scheme(DefaultMutableTreeNode ds_sel_tnode, boolean bo_up)
  {
    if (ds_sel_tnode == null || !validatePageAndCarry(true)) return;

    DefaultMutableTreeNode ds_parent_tnode = (DefaultMutableTreeNode)ds_sel_tnode.getParent();
    int im_index = ds_parent_tnode.getIndex(ds_sel_tnode);

    // No bounds check is made here; the caller must ensure the node is not already first (for up)
    // or last (for down).
    im_index += (bo_up) ? (-1) : 1;
    ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(ds_sel_tnode);
    ((DefaultTreeModel)tree.getModel()).insertNodeInto(ds_sel_tnode, ds_parent_tnode, im_index);
    selAndScrollToNode(ds_sel_tnode, false);
    ((Scheme)ds_sel_tnode.getUserObject()).moveNode(bo_up);
    setDirty(true);
  }

  /**
   * Moves a node to its name-sorted position among its siblings.
   */
  protected void m_sort_tnode(DefaultMutableTreeNode ds_tnode)
  {
    if (ds_tnode == null) return;

    Scheme ds_data = (Scheme)ds_tnode.getUserObject();

    DefaultMutableTreeNode ds_prnt_tnode = (DefaultMutableTreeNode)ds_tnode.getParent();
    DefaultTreeModel dsl_model = (DefaultTreeModel)tree.getModel();
    int im_current_index = ds_prnt_tnode.getIndex(ds_tnode);
    int im_insert_idx = m_find_insertion_idx(ds_data.name, ds_prnt_tnode);

    // The insertion index is counted with the node still present, so both its own index and index
    // + 1 mean it is already in place.
    if (im_current_index == im_insert_idx || im_current_index + 1 == im_insert_idx) return; // no change

    dsl_model.removeNodeFromParent(ds_tnode);

    // The index may now equal the child count after the removal, so the node is appended instead
    // of inserted.
    if (im_insert_idx >= ds_prnt_tnode.getChildCount())
      ds_prnt_tnode.add(ds_tnode);
    else
      ds_prnt_tnode.insert(ds_tnode, im_insert_idx);

    // The children are changed directly rather than through the model, so a full reload is needed
    // for the view to update.
    dsl_model.reload();
    selAndScrollToNode(ds_tnode, false);
    moveNodeDataToPage(ds_tnode);
  }

  private boolean isDirty()
  {
    return dirty;
  }

  public void setDirty(boolean dirty)
  {
    this.dirty = dirty;
  }

  /**
   * Returns true when closing may go ahead: nothing changed, changes were saved, or the user
   * declined to save. Cancel and a failed save return false.
   */
  private boolean askSaveChanges()
  {
    if (!isDirty()) return true;

    int ans = JOptionPane.showConfirmDialog
                   (this,
                    getResString("'"),
                    getResString("\u0010"),
                    JOptionPane.YES_NO_CANCEL_OPTION);

    switch(ans)
    {
      case JOptionPane.YES_OPTION:
              if (!validateConfiguration()) return false;
              // we'll use "save as...." if a file was not loaded manually
              return m_on_save(currentFilePath == null || currentFileName == null);
      case JOptionPane.NO_OPTION:
              return true;
      default:
    }

    return false; // CANCEL_OPTION comes here
  }

  public boolean m_on_save(boolean bo_askforname)
  {
    // In satellite mode without export, the configuration goes to the satellite store and no file
    // dialog is shown.
    if (bSatellite && !bExportMenuSel)
    {
      boolean bo_ret = writeFile(null);
      if (bo_ret)
      {
        JOptionPane.showMessageDialog
          (this, CHM.msgFormat(getResString("?"),   new Object[]{smMID}),
           getResString("\u0010"), JOptionPane.INFORMATION_MESSAGE);
        setDirty(false);
      }
      return bo_ret;
    }

    if (bo_askforname)
    {
      JFileChooser fileDlg = new JFileChooser(CHM.m_InstallDir + "wsp");
      fileDlg.setDialogTitle(getResString("\u0504"));
      fileDlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fileDlg.setFileFilter(new HFileFilters(new String[] {"xml"}));

      if ((currentFilePath != null) && (currentFileName != null))
        fileDlg.setSelectedFile(new File(currentFilePath+currentFileName));
      else if (currentFileName != null)
        fileDlg.setSelectedFile(new File(currentFileName));

      int state = fileDlg.showSaveDialog(this);
      File file = fileDlg.getSelectedFile();
      if ((file == null) || (state != JFileChooser.APPROVE_OPTION)) return false;
      // The folder is kept with a trailing separator because later code builds paths by plain
      // concatenation.
      currentFilePath = file.getParent();
      if (!currentFilePath.endsWith(File.separator))
        currentFilePath += File.separator;
      currentFileName = file.getName();
    }
    if (!writeFileEx(currentFilePath, currentFileName, bo_askforname)) return false;
    if (!bSatellite && bo_askforname) setDocName(true);
    return true;
  }

  private boolean writeFileEx(String path, String fName, boolean bShowDlgs)
  {
    // The dirty flag is cleared early and set again on every failure path, so only a completed
    // write leaves it false.
    setDirty(false);
    // The ".xml" suffix is added when missing, e.g. "conf" becomes "conf.xml" and "A.XML" is left
    // as it is.
    if (!fName.toLowerCase().endsWith(".xml")) fName += ".xml";
    if (!path.endsWith(File.separator)) path += File.separator;

    if (bShowDlgs && (new File(path+fName)).exists())
    {
      int ret = JOptionPane.showConfirmDialog
        (this, CHM.msgFormat(getResString("\f"),
                             new Object[]{Helper.setTextDelimeter(path+fName, 90, false)}),
                             getResString("\u0010"),
                             JOptionPane.YES_NO_OPTION);
      if (ret != JOptionPane.YES_OPTION)
      {
        setDirty(true);
        return false;
      }
    }
    if (!writeFile(path+fName))
    {
      setDirty(true);
      return false;
    }

    String filesMessage = "";
    filesMessage += Helper.setTextDelimeter(path+fName, 90, false) + "\n";

    JOptionPane.showMessageDialog(this, CHM.msgFormat(getResString("5"),
                                                      new Object[]{filesMessage}),
                                                      getResString("\u0010"),
                                                      JOptionPane.INFORMATION_MESSAGE);
    return true;
  }

  private boolean writeFile(String pathFName)
  {
    try
    {
      boolean bIncDefs = false;
      // Every tree node's scheme writes its data back into the DOM before any cleanup below runs;
      // the cleanup steps edit the element tree that this pass produced.
      SchWSPServersSettings ds_sch_wss = (SchWSPServersSettings)dsg_wspservers_settings_tnode.getUserObject();
      recurseFillNodes(dsg_root_tnode, bIncDefs, ds_sch_wss);
      if (dsg_sch_authlibobj != null) dsg_sch_authlibobj.fillNodes(bIncDefs, ds_sch_wss, null);

      //remove cluster status checks, even if some of the WSP servers left empty (m_remove_cluster_statuses)
      if (m_get_servers_cnt(2) <= 1) XmlHlp.removeAllTags("cluster", sslConfElem);

      //check remove cluster settings also
      if (dsg_wspservers_settings_tnode.getChildCount() <= 1)
      {
        XmlHlp.removeXMLElement(sslConfElem, dsg_cluster_conn_elem);
        // The shared server list is static on SchWSPServer, so clearing it here affects every
        // instance, not only the servers in this tree.
        if (SchWSPServer.dsg_vec_clusteraccess_sel_srvlst != null) SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.clear();
      }

      if (dsg_admin_schconn_gw != null)
      {
        // The admin gateway's member map is rebuilt from scratch on each save, one entry per
        // current WSP server keyed by its member index, so deleted servers drop out.
        dsg_admin_schconn_gw.dsg_spec_clumem_data.clear();

        // transfer Servers from WSPServersSettings
        Enumeration ds_enum = dsg_wspservers_settings_tnode.children();
        while (ds_enum.hasMoreElements())
        {
          DefaultMutableTreeNode ds_tnode = (DefaultMutableTreeNode)ds_enum.nextElement();
          SchWSPServer ds_wspsrv_sch = (SchWSPServer)ds_tnode.getUserObject();
          ServerInfo ds_srvinfo = new ServerInfo();

          ds_srvinfo.dsg_in_adapter_lst.add(ds_wspsrv_sch.strg_admacc_gate_in_ineta);
          dsg_admin_schconn_gw.dsg_spec_clumem_data.put(ds_wspsrv_sch.strg_mem_idx, ds_srvinfo);
        }
        dsg_admin_schconn_gw.img_https_port = SchWSPServer.img_admacc_port;
        dsg_admin_schconn_gw.fillNodes(bIncDefs, ds_sch_wss, null);
      }

      if ((dsg_admin_iws_srvlst_elem != null) && (dsg_admin_iws_srvlst_mem_elem != null))
      {
        SchIWS ds_sch_aaiws = new SchIWS(this, dsg_admin_iws_srvlst_elem, dsg_admin_iws_srvlst_mem_elem);
        ds_sch_aaiws.fillNodes(bIncDefs, ds_sch_wss, null);
      }

      // Special processing for commented out connections and Raw Packet Interfaces
      String[] strr_comment_parts = new String[]{new String("<member-"), new String("<connection")};
      // Comments that start with "<member-" or "<connection" are stripped first so that repeated
      // saves do not pile up duplicate comment blocks.
      Helper.m_remove_comment_tags_ex(strr_comment_parts, sslConfElem);

      String str_comment_contents = "";
      ArrayList<DefaultMutableTreeNode> ds_dirconns_tnode_lst = m_get_all_scheme_tnodes(3);
      for (DefaultMutableTreeNode ds_dirconns_tnode : ds_dirconns_tnode_lst)
      {
        SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)ds_dirconns_tnode.getParent()).getUserObject();
        // Each server's block is opened tentatively; if none of its direct connections yields XML,
        // the open tag is cut off again so no empty member pair is written.
        String str_open_tagname = "<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
        str_comment_contents += str_open_tagname;

        for (int im_i = 0; im_i < ds_dirconns_tnode.getChildCount(); im_i++)
        {
          DefaultMutableTreeNode ds_dc_tnode = (DefaultMutableTreeNode)ds_dirconns_tnode.getChildAt(im_i);
          SchConn_dir ds_sch_dc = (SchConn_dir)ds_dc_tnode.getUserObject();
          String str_elem_conndir = ds_sch_dc.m_get_xml_elem_as_string(bIncDefs, ds_sch_wss);
          if (str_elem_conndir != null && !str_elem_conndir.isEmpty()) str_comment_contents += str_elem_conndir;
        }

        // remove open tag if nothing was appended
        if (str_comment_contents.endsWith(str_open_tagname))
          str_comment_contents = str_comment_contents.substring(0, str_comment_contents.length() - str_open_tagname.length());
        else
          str_comment_contents += "</member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
      }
      if (!str_comment_contents.isEmpty())
      {
        Document ds_doc = sslConfElem.getOwnerDocument();
        Comment ds_comment = ds_doc.createComment(str_comment_contents);
        sslConfElem.appendChild(ds_comment);
      }

      // The same strip-and-rebuild pattern applies to raw packet interfaces, so only the comment
      // from this save remains.
      strr_comment_parts = new String[]{new String("<member-"), new String("<raw-packet-interface")};
      Helper.m_remove_comment_tags_ex(strr_comment_parts, sslConfElem);

      str_comment_contents = "";
      ArrayList<DefaultMutableTreeNode> ds_rpi_tnode_lst = m_get_all_scheme_tnodes(42);
      for (DefaultMutableTreeNode ds_rpi_tnode : ds_rpi_tnode_lst)
      {
        SchRawPkt ds_sch_rpi = (SchRawPkt)ds_rpi_tnode.getUserObject();
        String str_elem_rpi = ds_sch_rpi.m_get_xml_elem_as_string(bIncDefs, ds_sch_wss);
        // An interface without XML output is skipped before any member tags are added, so no empty
        // pair appears.
        if (str_elem_rpi == null || str_elem_rpi.isEmpty()) continue;

        SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)ds_rpi_tnode.getParent()).getUserObject();
        str_comment_contents += "<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
        str_comment_contents += str_elem_rpi;
        str_comment_contents += "</member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
      }
      if (!str_comment_contents.isEmpty())
      {
        Document ds_doc = sslConfElem.getOwnerDocument();
        Comment ds_comment = ds_doc.createComment(str_comment_contents);
        sslConfElem.appendChild(ds_comment);
      }

      try
      {
        // An empty parameter element is dropped; otherwise appendChild moves it to the end of the
        // SSL configuration element. A failure here is only logged and does not stop the save.
        if (XmlHlp.m_is_elem_empty(confParamElem))
        {
          XmlHlp.removeXMLElement(sslConfElem, confParamElem);
        }
        else
        {
          sslConfElem.appendChild(confParamElem);
        }
      }
      catch (Exception ds_e)
      {
        Log.ds_log.m_log(dsg_loger, 900, ds_e.getMessage(), null, null);
      }

      byte[] dsr_xmldata = Helper.m_node_to_bytearray(xmlDocument, "UTF-8", 1);
      if (dsr_xmldata != null)
      {
        // The file is written when not in satellite mode or when export was chosen; otherwise the
        // bytes go to the satellite store under the member ID. The export flag is reset so the
        // next save goes back to the store.
        if (!bSatellite || (bSatellite && bExportMenuSel))
        {
          bExportMenuSel = false;  // Satellite mode - Export settings
          FileOutputStream fos = new FileOutputStream(new File(pathFName));
          fos.write(dsr_xmldata);
          fos.flush();
          fos.close();
        }
        else
        {
          byte[][] byData = new byte[1][];
          byData[0] = dsr_xmldata;
          hlset.putfiles(smMID, new String[]{"hobgwwsp"}, byData);
        }
        return true;
      }
    }
    catch (Exception e) { e.printStackTrace(); }

    // Reached on any exception or when serialization returned null; the message names the member
    // ID in satellite mode and the file path otherwise.
    JOptionPane.showMessageDialog
      (this, CHM.msgFormat(getResString("8"),
                           new Object[]{Helper.setTextDelimeter(bSatellite ? smMID : pathFName, 90, false)}),
                           getResString("\u0010"), JOptionPane.ERROR_MESSAGE);
    return false;
  }

  private void recurseFillNodes(DefaultMutableTreeNode parent, boolean bIncDefs, SchWSPServersSettings ds_sch_wspsrvs_settings)
  {
    ((Scheme)parent.getUserObject()).fillNodes(bIncDefs, ds_sch_wspsrvs_settings, parent);
    for (int i = 0; i < parent.getChildCount(); i++)
      recurseFillNodes((DefaultMutableTreeNode)parent.getChildAt(i), bIncDefs, ds_sch_wspsrvs_settings);
  }

  /**
   * Satellite mode loads the first file returned for this member; element 1 is the display name
   * and element 2 the file bytes.
   */
  private void prepareFileToLoad(String smMID, HlSet hlSet) throws Exception // Satellite mode
  {
    try
    {
      Vector<?>[] data = hlSet.getfiles(smMID, new String[]{"hobgwwsp"}, new int[]{0});
      if ((data == null) || (data.length < 1)) throw new Exception("ERROR: HlSet.getfiles() returned no files");
      smDN = (String)data[0].elementAt(1);

      if (data[0].size() > 2)
      {
        byte[] wspFileData = (byte[])data[0].elementAt(2);
        // Data of one byte or less counts as empty, and the bundled default configuration is
        // loaded and marked dirty so it gets saved.
        if (wspFileData != null && wspFileData.length > 1)
        {
          loadFile(new ByteArrayInputStream(wspFileData));
          return; // setDocName() is already called here
        }
      }

      // file is empty, open default
      try
      {
        InputStream ds_is = CHM.getResourceAsStream(getClass(), "hob/rdvpn/configuration/defaults/wsp.xml");
        loadFile(ds_is);
        setDirty(true); // new file
      }
      catch (Exception ds_e) {}
    }
    catch(Exception ds_e)
    {
      JOptionPane.showMessageDialog
        (this, getResString("\u02a4") + Helper.setTextDelimeter(ds_e.getMessage(), 90, false),
         getResString("\u0010"), JOptionPane.ERROR_MESSAGE);
      throw ds_e;
    }
  }

  /**
   * Paths with no separator are ignored without an error, and no file is loaded.
   */
  private void prepareFileToLoad(String filePath) throws Exception // standalone mode
  {
    try
    {
      if (filePath == null || filePath.length() == 0) return;

      int endIndex = filePath.lastIndexOf(File.separatorChar);
      if (endIndex == -1) return;

      currentFilePath = filePath.substring(0,endIndex+1);
      currentFileName = filePath.substring(endIndex+1);

      if(! currentFileName.toLowerCase().endsWith(".xml"))
        currentFileName += ".xml";

      File ipXMLfile = new File(currentFilePath+currentFileName);
      loadFile(new FileInputStream(ipXMLfile));
    }
    catch(Exception ds_e)
    {
      JOptionPane.showMessageDialog
        (this, getResString("\u02a4") + Helper.setTextDelimeter(ds_e.getMessage(), 90, false),
         getResString("\u0010"), JOptionPane.ERROR_MESSAGE);
      throw ds_e;
    }
  }

  private void loadFile(InputStream ds_is) throws Exception
  {
    // These static selection lists are cleared before parsing so entries from a previously loaded
    // file do not carry over.
    if (SchWSPServer.dsg_vec_clusteraccess_sel_srvlst != null) SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.clear();
    if (SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst != null) SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.clear();

    // The stream passes through migration before parsing, so older file layouts reach the parser
    // in the current form.
    ds_is = Migrate.m_migrate(this, ds_is, resWSPConf, docBuilder);
    xmlDocument = docBuilder.parse(ds_is);
    ds_is.close();

    parseXMLDoc();
    setDocName(false);
  }

  
  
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
      childNode = authlibobjNodeList.item(i);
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
      childNode = connNodeList.item(i);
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
      ds_sdho_node = ds_sdho_nodelist.item(im_j);                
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
      ds_childnode = ds_l2tpgw_nodelist.item(im_j);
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
        ds_vs_service_node = ds_vs_service_list.item(im_j);
        if(Helper.isNodeDirectChild("sslgate-configuration", ds_vs_service_node))
        {
          ds_vs_service_sch = new SchVSservice(this, (Element) ds_vs_service_node);
          ds_vs_service_tnode = this.m_add_vs_service_scheme(ds_vs_service_sch);
          ds_vs_srvgrp_list = ((Element) ds_vs_service_node).getElementsByTagName("server-group");
          for(int im_k = 0; im_k < ds_vs_srvgrp_list.getLength(); im_k++)
          {
            ds_vs_srvgrp_node = ds_vs_srvgrp_list.item(im_k);
            if(Helper.isNodeDirectChild("service", ds_vs_srvgrp_node))
            {
              ds_vs_srvgrp_sch = new SchVSsrvgrp(this, (Element) ds_vs_service_node, (Element) ds_vs_srvgrp_node);
              ds_vs_srvgrp_tnode = this.m_add_vs_srvgrp_scheme(ds_vs_service_tnode, ds_vs_srvgrp_sch);
              ds_vs_srvmem_list = ((Element) ds_vs_srvgrp_node).getElementsByTagName("server-entry");
              for(int im_o = 0; im_o < ds_vs_srvmem_list.getLength(); im_o++)
              {
                ds_vs_srvmem_node = ds_vs_srvmem_list.item(im_o);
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
        ds_vs_service_node = ds_vs_service_list.item(im_j);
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
      ds_ldap_service_node = ds_ldap_service_list.item(im_j);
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
            ds_ldap_entry_node = ds_ldap_entry_list.item(im_k);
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
        ds_ldap_service_node = ds_ldap_service_list.item(im_j);
        ds_ldaprealm_sch = new SchLDAPrealm(this, (Element) ds_ldap_service_node);
        if(!ds_ldaprealm_sch.bog_internal_ldap) XmlHlp.removeXMLElement(this.sslConfElem, ds_ldap_service_node);
      }
    }

    Node ds_ldap_template_node;
    SchLDAPtype ds_sch_ldaptype;
    for(int im_j = 0; im_j < ds_ldap_template_list.getLength(); im_j++)
    {
      ds_ldap_template_node = ds_ldap_template_list.item(im_j);
      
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
        ds_ldap_tmplt_node = ds_ldap_template_list.item(im_j);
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
        ds_ker_5_kdc_node = ds_ker_5_kdc_list.item(im_j);
        if(Helper.isNodeDirectChild("sslgate-configuration", ds_ker_5_kdc_node))
        {
          ds_ker_realm_sch = new SchKERrealm(this, (Element) ds_ker_5_kdc_node);

          ds_ker_mem_parent_tnode = this.m_add_ker_domain_scheme(ds_ker_realm_sch);

          ds_server_entry_list = ((Element) ds_ker_5_kdc_node).getElementsByTagName("server-entry");

          for(int im_k = 0; im_k < ds_server_entry_list.getLength(); im_k++)
          {
            ds_server_entry_node = ds_server_entry_list.item(im_k);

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
        ds_ker_5_kdc_node = ds_ker_5_kdc_list.item(im_j);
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
      ds_rad_grp_node = ds_rad_grp_list.item(im_j);
      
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
          ds_rad_srv_node = ds_rad_srv_list.item(im_k);
          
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
        ds_rad_grp_node = ds_rad_grp_list.item(im_j);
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

    public void  m_load_direct_conn(String str_mem_idx,
	  		 					javax.swing.tree.DefaultMutableTreeNode ds_conndir_lst_tnode)
	{
		if (str_mem_idx==null || str_mem_idx.isEmpty() || ds_conndir_lst_tnode==null)
			return;
		String str_comment=XmlHlp.m_get_comment_val("<connection>",sslConfElem);
		String str_mem=Helper.m_get_elem_content_from_xmlstr(str_comment,"member-"+str_mem_idx);
		if (str_mem==null)
			return;
		try
		{
			// Member content may hold several sibling elements, so it is wrapped in a temporary
			// root to parse as one document.
			Element ds_mem_elem=XmlHlp.m_string_to_element("<tmproot>"+str_mem+"</tmproot>");
			NodeList ds_kids=ds_mem_elem.getChildNodes();
			for(int im_w=0;im_w<ds_kids.getLength();im_w++)
			{
				Node ds_kid_node=ds_kids.item(im_w);
				if (ds_kid_node.getNodeType()!=Node.ELEMENT_NODE)
					continue;
				if (ds_kid_node.getNodeName().equals("connection")==false)
					continue;
				
				String str_conn_fnt=Helper.m_get_elem_val(ds_kid_node,"function","connection",true);
				// Only connections whose function equals the first connection mode are loaded as
				// direct connections.
				if ((W.XML_CONN_MODE[0].equals(str_conn_fnt))==false)
					continue;
				addDirConnectionScheme(new SchConn_dir(this,str_mem_idx,(Element)ds_kid_node),ds_conndir_lst_tnode);
			}
		}
		catch(Exception ds_e)
		{
			// Parse failures are logged and abandon the rest of the members; connections already
			// added stay in the tree.
			Log.ds_log.m_log(dsg_loger,900,ds_e.getMessage(),null,null);
		}
	}
    public void  m_load_rpi(javax.swing.tree.DefaultMutableTreeNode ds_ws_tnode)
    {
    	if (ds_ws_tnode==null)
    		return;
    	
		String str_comment=XmlHlp.m_get_comment_val("<raw-packet-interface>",sslConfElem);
		// The node's user object must be a SchWSPServer, otherwise the cast throws before the try
		// block.
		SchWSPServer ds_sch_ws=(SchWSPServer)ds_ws_tnode.getUserObject();
		String str_mem=Helper.m_get_elem_content_from_xmlstr(str_comment,"member-"+ds_sch_ws.strg_mem_idx);
		if (str_mem!=null && str_mem.isEmpty()==false)
		{
			try
			{
				
				Element ds_mem_elem=XmlHlp.m_string_to_element("<tmproot>"+str_mem+"</tmproot>");
				NodeList ds_kids=ds_mem_elem.getChildNodes();
				
				for(int im_w=0;im_w<ds_kids.getLength();im_w++)
				{
					Node ds_kid_node=ds_kids.item(im_w);
					if (ds_kid_node.getNodeType()!=Node.ELEMENT_NODE)
						continue;
					if (ds_kid_node.getNodeName().equals("raw-packet-interface")==false)
						continue;
					
					m_add_ext_rawpkt_scheme(new SchRawPkt(this,ds_sch_ws.strg_mem_idx,(Element)ds_kid_node),ds_ws_tnode);
					// Only the first raw-packet-interface of the member is used.
					return;
				}
			}
			catch(Exception ds_e)
			{
				Log.ds_log.m_log(dsg_loger,900,ds_e.getMessage(),null,null);
			}
		}
		// Reached when no member content, no matching element, or a parse error; a null scheme is
		// added so the server node still gets a raw-packet entry.
		m_add_ext_rawpkt_scheme(null,ds_ws_tnode);
    }
    // a server counts as geo wsp server when its first member comment has no "local" entry
    private boolean m_is_geo_wsp_server(Element ds_cluent_elem,String [] strr_wspsrv_mem_idx)
    {
    	if (ds_cluent_elem==null)
    		return false;
    	
		// Slot 0 of the array receives the member index found in the first comment that has one,
		// or stays empty.
		strr_wspsrv_mem_idx[0]="";
		NodeList ds_children=ds_cluent_elem.getChildNodes();
		for(int im_i=0;im_i<ds_children.getLength();im_i++)
		{
			Node ds_node=ds_children.item(im_i);
			if (ds_node.getNodeType()!= Node.COMMENT_NODE)
				continue;//go on checking other geo wsp server dependencies
			
			String str_comment=((Comment)ds_node).getNodeValue();
			String str_mem_idx=Helper.m_get_xml_comment_first_mem_idx(str_comment);
			if (str_mem_idx==null)
				continue; 
			strr_wspsrv_mem_idx[0]=str_mem_idx;
			String str_mem=Helper.m_get_elem_content_from_xmlstr(str_comment,"member-"+str_mem_idx);
			// Only the first comment with a member index decides; a missing member body counts as
			// not geo.
			if (str_mem==null)
				return false;
			
			String str_lcl=Helper.m_get_elem_content_from_xmlstr(str_mem,"local");
			if (str_lcl==null)
				return true;
			return false;
		}
		return false;
    }
    private Element m_get_cfgparam_wspsrv_corr_to_cluent(Element ds_cluent_elem,String [] strr_wspsrv_mem_idx)
    {
    	if (ds_cluent_elem==null)
    		return null;
    	
    	Element ds_name_elem=XmlHlp.getElementIfExists("name",ds_cluent_elem);
		// Without a name or without configuration parameters there is nothing to match against.
		if (ds_name_elem==null || confParamElem==null)
			return null;
    	String str_name=XmlHlp.getTextValue(ds_name_elem);
		// Slot 0 returns the first member index found among the comments; the server is then
		// matched by name ignoring case, first match wins.
		strr_wspsrv_mem_idx[0]="";
		NodeList ds_children=ds_cluent_elem.getChildNodes();
		for(int im_i=0;im_i<ds_children.getLength();im_i++)
		{
			Node ds_node=ds_children.item(im_i);
			if (ds_node.getNodeType()!= Node.COMMENT_NODE)
				continue;
			
			String str_comment=((Comment)ds_node).getNodeValue();
			String str_tmp_mem_idx=Helper.m_get_xml_comment_first_mem_idx(str_comment);
			if (str_tmp_mem_idx==null)
				continue; 
			strr_wspsrv_mem_idx[0]=str_tmp_mem_idx;
			break;
		}
		NodeList ds_wspsrv_lst=confParamElem.getElementsByTagName("wsp-server");
		for(int im_j=0;im_j<ds_wspsrv_lst.getLength();im_j++)
		{
			Node ds_wspsrv_node=ds_wspsrv_lst.item(im_j);
			Element ds_wspsrvname_elem=XmlHlp.getElementIfExists("server-name",(Element)ds_wspsrv_node);
			if (ds_wspsrvname_elem==null)
			{
				continue;
			}
   			String str_wspsrvname=XmlHlp.getTextValue(ds_wspsrvname_elem);
   			// A server-name element with no text makes getTextValue return whatever XmlHlp returns
   			// for it; the comparison is done on the cluster entry's name so that side must be
   			// non-null.
   			if (str_name.equalsIgnoreCase(str_wspsrvname))
   				return (Element) ds_wspsrv_node;
		}
		return null;
    }

    private Element m_get_cfgparam_wspsrv_corr_to_the_only_wspsrv(String [] strr_wspsrv_mem_idx)
    {
    	Element ds_ret_wspsrv_elem=null;
    	if (dsg_select_conn_elem==null)
			return null;
 	
		// The index is handed back through slot 0 of the caller's array; it is reset first so a
		// caller never sees a stale value.
		strr_wspsrv_mem_idx[0]="";
		String str_perm_moved_url=null;
		NodeList childrenOfConn = dsg_select_conn_elem.getChildNodes();
		for(int im_i=0;im_i<childrenOfConn.getLength();im_i++)
		{
			Node ds_node=childrenOfConn.item(im_i);
			if (ds_node.getNodeType()!= Node.COMMENT_NODE)
				continue;
			
			String str_comment=((Comment)ds_node).getNodeValue();
			String str_tmp_mem_idx=Helper.m_get_xml_comment_first_mem_idx(str_comment);
			if (str_tmp_mem_idx==null)
				continue; 
			strr_wspsrv_mem_idx[0]=str_tmp_mem_idx;
			str_perm_moved_url=Helper.m_get_elem_content_from_xmlstr(str_comment,"permanently-moved-URL");
			break;
		}
		// Falls back to the first member comment under the SSL configuration when the selected
		// connection carries none, so an empty index still yields "member-" below.
		if (strr_wspsrv_mem_idx[0].isEmpty())
		{
			NodeList ds_node_lst=sslConfElem.getChildNodes();
			for(int im_i=0;im_i<ds_node_lst.getLength();im_i++)
			{
				Node ds_node=ds_node_lst.item(im_i);
				if (ds_node.getNodeType()!= Node.COMMENT_NODE)
					continue;
				
				String str_comment=((Comment)ds_node).getNodeValue();
				String str_tmp_mem_idx=Helper.m_get_xml_comment_first_mem_idx(str_comment);
				if (str_tmp_mem_idx==null)
					continue; 
				strr_wspsrv_mem_idx[0]=str_tmp_mem_idx;
				break;
			}
		}
		String str_member="member-"+strr_wspsrv_mem_idx[0];
		NodeList ds_wspsrv_lst=confParamElem.getElementsByTagName("wsp-server");
		// Walks backwards because matching-free wsp-server elements are removed during the loop;
		// the list from getElementsByTagName is live, so a forward index would skip the node after
		// each removal.
		for(int im_j=ds_wspsrv_lst.getLength()-1;im_j>=0;im_j--)
		{
			Node ds_wspsrv_node=ds_wspsrv_lst.item(im_j);
			Element ds_wspsrvname_elem=XmlHlp.getElementIfExists("server-name",(Element)ds_wspsrv_node);
			if (ds_wspsrvname_elem==null)
			{
				//no server name: remove it
				XmlHlp.removeXMLElement(confParamElem, ds_wspsrv_node);
				continue;
			}
   			String str_wspsrvname=XmlHlp.getTextValue(ds_wspsrvname_elem);
   			// Keeps a server whose name equals "member-<idx>" or the permanently-moved URL; when
   			// several match, the last kept is the one nearest the front, since the loop runs
   			// backwards. A null URL simply never matches.
   			if (str_wspsrvname.equalsIgnoreCase(str_member) || str_wspsrvname.equalsIgnoreCase(str_perm_moved_url))
   			{
   				ds_ret_wspsrv_elem=(Element) ds_wspsrv_node;
   				continue;
   			}
   			//destroy not valid by mem-idx:
   			XmlHlp.removeXMLElement(confParamElem, ds_wspsrv_node);
		}
		return ds_ret_wspsrv_elem;
    }

  private void m_load_server_lists(NodeList ds_srvlst_nodelist)     // fill server lists and their members into the target nodes of the tree
  {
    ArrayList<Scheme> ds_sch_array_torem = new ArrayList<Scheme>();
    boolean  bo_cc_ext_found = false;
    boolean  bo_ws_ext_found = false;
    boolean  bo_socks_ext_found = false;
    boolean  bo_hobphone_ext_found = false;
    boolean  bo_dod_ext_found = false;
    boolean  bo_hobea_ext_found = false;
    boolean  bo_kerberos_ext_found = false;
    boolean  bo_webtermte_ext_found = false;
    Element ds_compchklst_elem_torem = null;
    Element ds_hobphone_srvlst_elem_torem = null;
    Element ds_dod_srvlst_elem_torem = null;
    Element ds_socks_srvlst_elem_torem = null;
    Element ds_webtermte_srvlst_elem_torem = null;

    // Optional extension nodes are detached and nulled so the m_add_ext_* calls below can create
    // them fresh. The PPP tunnel and SSTP nodes are kept and only emptied, because any number of
    // such lists may be added to them again.
    if(dsg_ext_iws_tnode != null) {dsg_exts_tnode.remove(dsg_ext_iws_tnode); dsg_ext_iws_tnode = null;}
    if(dsg_ext_pppt_tnode != null) dsg_ext_pppt_tnode.removeAllChildren();
    if(dsg_ext_sstp_tnode != null) dsg_ext_sstp_tnode.removeAllChildren();
    if(dsg_ext_socks_tnode   != null) {dsg_exts_tnode.remove(dsg_ext_socks_tnode  ); dsg_ext_socks_tnode = null;}
    if(dsg_ext_hobphone_tnode != null) {dsg_exts_tnode.remove(dsg_ext_hobphone_tnode); dsg_ext_hobphone_tnode = null;}
    if(dsg_ext_dod_tnode != null) {dsg_exts_tnode.remove(dsg_ext_dod_tnode); dsg_ext_dod_tnode = null;}
    if(dsg_ext_webterm_te_tnode != null) {dsg_exts_tnode.remove(dsg_ext_webterm_te_tnode); dsg_ext_webterm_te_tnode = null;}

    ((DefaultTreeModel)tree.getModel()).reload(dsg_root_tnode);

    strg_ealdap_srvlst_name           = "";
    strg_kerberos_srvlst_name         = "";
    strg_clientcfgprov_srvlst_name    = "";
    strg_ealdap_srvlstmem_name        = "";
    strg_kerberos_srvlstmem_name      = "";
    strg_clientcfgprov_srvlstmem_name = "";
    strg_adminiws_srvlstmem_name      = "";

    // first loop: look for extensions (compliance check, WebServer, PPP tunnel, SSTP, socks, HOB-VOIP-Gateway, ...) - only the first occurrence of each is taken as extension
    for(int im_j=0; im_j < ds_srvlst_nodelist.getLength(); im_j++)
    {
      Element ds_srvlst_elem = (Element)ds_srvlst_nodelist.item(im_j);
      if(!Helper.isNodeDirectChild("sslgate-configuration",ds_srvlst_elem)) continue;
      String str_srvlst_name = Helper.m_get_elem_val(ds_srvlst_elem, "name", "server-list", false);
      ArrayList<Element> ds_srvlstmem_lst = Helper.m_get_all_elements("server-entry", ds_srvlst_elem);
      String str_fnt = "";
      String str_prot = "";
      Element ds_srvlstmem_elem = null;
      boolean bol_webterm_te = false;
      // Only a list with exactly one server-entry can be an extension or a special list. For any
      // other size, str_prot and str_fnt stay empty. Such a list then skips the HTTP-INTERN and
      // extension checks and goes to the target tree, unless its name is AdminWebServer.
      if(ds_srvlstmem_lst.size() == 1)
      {
        ds_srvlstmem_elem = ds_srvlstmem_lst.get(0);
        // A single entry that is not a direct child of its server-list makes the whole list be
        // skipped, not placed in the tree.
        if(!Helper.isNodeDirectChild("server-list",ds_srvlstmem_elem)) continue;
        str_fnt  = Helper.m_get_elem_val(ds_srvlstmem_elem, "function", "server-entry", true);
        str_prot = Helper.m_get_elem_val(ds_srvlstmem_elem, "protocol", "server-entry", true);

        Element dsl_sdh_elem = XmlHlp.getElementIfExists("server-data-hook", ds_srvlstmem_elem);
        if(dsl_sdh_elem != null)
        {
          String strl_libfn = Helper.m_get_elem_val(dsl_sdh_elem, "library-file-name", "server-data-hook", true);
          bol_webterm_te = (strl_libfn.indexOf("webterm-te") != -1);
        }

        // Only the first COMPL_CHECK list is taken. Under the express or webterm flags it is
        // scheduled for removal from the XML instead of being shown.
        if(!bo_cc_ext_found && "COMPL_CHECK".equalsIgnoreCase(str_prot))
        {
          bo_cc_ext_found = true;
          if(bog_express || bog_webterm) ds_compchklst_elem_torem = ds_srvlst_elem;
          else m_add_compchklst_scheme(new SchCompChkLst(this, ds_srvlst_elem, ds_srvlstmem_elem));   // server list membership found
          continue;
        }
        // AdminWebServer is excluded here so that it reaches the admin branch below and only its
        // entry name is recorded. A second HTTP list is not an extension and ends up in the target
        // tree.
        if(!bo_ws_ext_found && "HTTP".equalsIgnoreCase(str_prot) && !"AdminWebServer".equalsIgnoreCase(str_srvlst_name))
        {
          bo_ws_ext_found = true;
          m_add_ext_iws_scheme(new SchIWS(this, ds_srvlst_elem, ds_srvlstmem_elem));   // server list membership found
          continue;
        }
        if("HOB-PPP-T1".equalsIgnoreCase(str_fnt))
        {
          if(!bog_webterm) m_add_ext_ppptunnel_scheme(new SchExtensions(this, ds_srvlst_elem, ds_srvlstmem_elem, generalElem));
          continue;
        }
        if("SSTP".equalsIgnoreCase(str_fnt))
        {
          if(!bog_webterm) m_add_ext_sstp_scheme(new SchExtensions(this, ds_srvlst_elem, ds_srvlstmem_elem, generalElem, true));
          continue;
        }
        // An L2TP entry goes under SSTP when its protocol is SSTP and under the PPP tunnel
        // otherwise.
        if("L2TP".equalsIgnoreCase(str_fnt))
        {
          if(bog_webterm) continue;
          if("SSTP".equalsIgnoreCase(str_prot)) m_add_ext_sstp_scheme(new SchExtensions(this, ds_srvlst_elem, ds_srvlstmem_elem, generalElem, true));
          else m_add_ext_ppptunnel_scheme(new SchExtensions(this, ds_srvlst_elem, ds_srvlstmem_elem, generalElem));
          continue;
        }
        // The first SOCKS list is removed under the netaccess flag and shown otherwise. A later
        // SOCKS list falls through to the target tree.
        if(!bo_socks_ext_found && "SOCKS".equalsIgnoreCase(str_prot))
        {
          bo_socks_ext_found = true;
          if(bog_netaccess) ds_socks_srvlst_elem_torem = ds_srvlst_elem;
          else              m_add_ext_socks_scheme(new SchExtensions(this, ds_srvlst_elem, ds_srvlstmem_elem, generalElem));
          continue;
        }
        // The phone extension is kept only under the blue flag. Without it, the first such list is
        // dropped from the XML.
        if(!bo_hobphone_ext_found && "HOB-VOIP-1".equalsIgnoreCase(str_prot))
        {
          bo_hobphone_ext_found = true;
          if(bog_blue) m_add_ext_hobphone_scheme(new SchExtensions(this, ds_srvlst_elem, ds_srvlstmem_elem, generalElem));
          else         ds_hobphone_srvlst_elem_torem = ds_srvlst_elem;
          continue;
        }
        // Desktop pass-through needs both the protocol and the function to match. It is kept under
        // the blue, red, express or webterm flags and dropped otherwise.
        if(!bo_dod_ext_found && "HOB-RDP-EXT1".equalsIgnoreCase(str_prot) && "PASS-THRU-TO-DESKTOP".equalsIgnoreCase(str_fnt))
        {
          bo_dod_ext_found = true;
          if(bog_blue || bog_red || bog_express || bog_webterm) m_add_ext_dod_scheme(new SchExtensions(this, ds_srvlst_elem, ds_srvlstmem_elem, generalElem));
          else ds_dod_srvlst_elem_torem = ds_srvlst_elem;
          continue;
        }
        // Same as !bo_hobea_ext_found. Only the list and entry names are recorded; no scheme or
        // tree node is created.
        if(!bo_hobea_ext_found == true && "HOBEA".equalsIgnoreCase(str_prot))
        {
          bo_hobea_ext_found = true;
          strg_ealdap_srvlst_name = Helper.m_get_elem_val(ds_srvlst_elem, "name", "server-list", false);
          strg_ealdap_srvlstmem_name = Helper.m_get_elem_val(ds_srvlstmem_elem, "name", "server-entry", false);
          continue;
        }
        if(!bo_kerberos_ext_found && "HOB-KRB5TS1".equalsIgnoreCase(str_prot))
        {
          bo_kerberos_ext_found = true;
          strg_kerberos_srvlst_name = Helper.m_get_elem_val(ds_srvlst_elem, "name", "server-list", false);
          strg_kerberos_srvlstmem_name = Helper.m_get_elem_val(ds_srvlstmem_elem, "name", "server-entry", false);
          continue;
        }
        // bol_webterm_te is set only when the entry has a server-data-hook whose library file name
        // contains "webterm-te".
        if(!bo_webtermte_ext_found && "WebSocket".equalsIgnoreCase(str_prot) && "DIRECT".equalsIgnoreCase(str_fnt) && bol_webterm_te)
        {
          bo_webtermte_ext_found = true;
          if(bog_blue || bog_red) m_add_ext_webtermte_scheme(new SchExtensions(this, ds_srvlst_elem, ds_srvlstmem_elem, generalElem));
          else ds_webtermte_srvlst_elem_torem = ds_srvlst_elem;
          continue;
        }
      }
      // Reached only by a one-entry list that matched no extension, or by any list whose protocol
      // stayed empty. The names are recorded only when exactly one entry was read.
      if("HTTP-INTERN".equalsIgnoreCase(str_prot))
      {
        if(ds_srvlstmem_lst.size() == 1 && ds_srvlstmem_elem != null)
        {
          strg_clientcfgprov_srvlst_name = str_srvlst_name;
          strg_clientcfgprov_srvlstmem_name = Helper.m_get_elem_val(ds_srvlstmem_elem, "name", "server-entry", false);
        }
      }
      else
      {
        if("AdminWebServer".equalsIgnoreCase(str_srvlst_name))
        {
          if(ds_srvlstmem_lst.size() == 1 && ds_srvlstmem_elem != null)
          {
            strg_adminiws_srvlstmem_name = Helper.m_get_elem_val(ds_srvlstmem_elem, "name", "server-entry", false);
          }
        }
        else
        {
          DefaultMutableTreeNode ds_srvlst_trgt_tnode = m_get_srvlst_trgt_tnode(ds_srvlstmem_lst);
          SchSrvLst ds_sch_srvlst = new SchSrvLst(this, ds_srvlst_elem, null);
          DefaultMutableTreeNode ds_srvlst_tnode = addSrvLstScheme(ds_sch_srvlst, ds_srvlst_trgt_tnode);
          // A null node means the list was not placed in the tree. Its scheme is queued for
          // removal, and its entries are not examined.
          if(ds_srvlst_tnode == null)
          {
            ds_sch_array_torem.add(ds_sch_srvlst);
            continue;
          }
          // second loop: look for server-entry elements in server lists
          for(int im_k=0; im_k < ds_srvlstmem_lst.size(); im_k++)
          {
            Node ds_srvlstmem_node = ds_srvlstmem_lst .get(im_k);
            if(!Helper.isNodeDirectChild("server-list",ds_srvlstmem_node)) continue;
            // The entry type comes from the scheme of the chosen target node. That node must carry
            // a Scheme as its user object.
            SchSrvLstMem ds_sch_srvlstmem = new SchSrvLstMem(this, ds_srvlst_elem, (Element)ds_srvlstmem_node, ((Scheme)ds_srvlst_trgt_tnode.getUserObject()).type);   // and search for the proper position
            DefaultMutableTreeNode ds_srvlstmem_tnode = addSrvLstMemScheme(ds_sch_srvlstmem, ds_srvlst_tnode);
            if(ds_srvlstmem_tnode == null) ds_sch_array_torem.add(ds_sch_srvlstmem);
          }
        }
      }
    }
    // When no compliance-check list exists, the scheme is still added, with null as its element.
    if(!bo_cc_ext_found) m_add_compchklst_scheme(null);
    // XML removals wait until the loop has ended, so the server-list elements walked by index are
    // not changed during the walk. Each element was noted only for the first matching list of its
    // kind.
    if(ds_compchklst_elem_torem != null) XmlHlp.removeXMLElement(sslConfElem, ds_compchklst_elem_torem);
    if(ds_hobphone_srvlst_elem_torem != null) XmlHlp.removeXMLElement(sslConfElem, ds_hobphone_srvlst_elem_torem);
    if(ds_dod_srvlst_elem_torem != null) XmlHlp.removeXMLElement(sslConfElem, ds_dod_srvlst_elem_torem);
    if(ds_socks_srvlst_elem_torem != null) XmlHlp.removeXMLElement(sslConfElem, ds_socks_srvlst_elem_torem);
    if(ds_webtermte_srvlst_elem_torem != null) XmlHlp.removeXMLElement(sslConfElem, ds_webtermte_srvlst_elem_torem);
    // Scheme nodes that could not be placed are removed only after both loops have finished, never
    // while the server lists are still being walked.
    for(Scheme ds_sch : ds_sch_array_torem) ds_sch.removeNode();
  } // m_load_server_lists

  // choose the target tree node by the server entries' types; entries of mixed types go to the other targets node
  public DefaultMutableTreeNode m_get_srvlst_trgt_tnode(ArrayList<Element> ds_srvlstmem_lst)
  {
    DefaultMutableTreeNode ds_srvlst_trgt_tnode = null;
    for(int im_y=0; im_y < ds_srvlstmem_lst.size(); im_y++)
    {
      Element ds_srvlstmem_elem = ds_srvlstmem_lst.get(im_y);
      if(!Helper.isNodeDirectChild("server-list",ds_srvlstmem_elem)) continue;
      String str_prot = Helper.m_get_elem_val(ds_srvlstmem_elem, "protocol", "server-entry", true);

      String str_libfname = "";
      // getElementsByTagName searches descendants at any depth, and only the first
      // server-data-hook found is used.
      NodeList ds_sdh_nlist = ds_srvlstmem_elem.getElementsByTagName("server-data-hook");
      if(ds_sdh_nlist.getLength() > 0)
      {
        Element ds_sdh_elem = (Element)ds_sdh_nlist.item(0);
        str_libfname = Helper.m_get_elem_val(ds_sdh_elem, "library-file-name", "server-data-hook", true);
      }

      // Under the green flag only dash targets are kept apart; every other entry sends the list to
      // the other targets node.
      if(bog_green)
      {
        if(str_libfname.contains("dash"))
        {
          if(ds_srvlst_trgt_tnode == null || ds_srvlst_trgt_tnode == dsg_dashtrgts_tnode) ds_srvlst_trgt_tnode = dsg_dashtrgts_tnode;
          else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
        }
        else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
      }
      else
      {
        // The library file name is checked before the protocol. An RDP entry whose hook library
        // contains "vnc" therefore counts as VNC.
        if(str_libfname.contains("vnc"))
        {
          if(ds_srvlst_trgt_tnode == null || ds_srvlst_trgt_tnode == dsg_vnctrgts_tnode) ds_srvlst_trgt_tnode = dsg_vnctrgts_tnode;
          else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
        }
        else if(str_libfname.contains("dash"))
        {
          if(ds_srvlst_trgt_tnode == null || ds_srvlst_trgt_tnode == dsg_dashtrgts_tnode) ds_srvlst_trgt_tnode = dsg_dashtrgts_tnode;
          else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
        }
        else if(str_libfname.contains("webterm"))
        {
          // A webterm library other than webterm-rdp always sends the list to the other targets
          // node.
          if(str_libfname.contains("webterm-rdp"))
          {
            if(ds_srvlst_trgt_tnode == null || ds_srvlst_trgt_tnode == dsg_webtermrdptrgts_tnode) ds_srvlst_trgt_tnode = dsg_webtermrdptrgts_tnode;
            else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
          }
          else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
        }
        else if("HOB-RDP-EXT1".equalsIgnoreCase(str_prot) || "RDP".equalsIgnoreCase(str_prot))
        {
          if(ds_srvlst_trgt_tnode == null || ds_srvlst_trgt_tnode == dsg_rdptrgts_tnode) ds_srvlst_trgt_tnode = dsg_rdptrgts_tnode;
          else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
        }
        else if("3270".equalsIgnoreCase(str_prot))
        {
          if(ds_srvlst_trgt_tnode == null || ds_srvlst_trgt_tnode == dsg_3270trgts_tnode) ds_srvlst_trgt_tnode = dsg_3270trgts_tnode;
          else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
        }
        else if("5250".equalsIgnoreCase(str_prot))
        {
          if(ds_srvlst_trgt_tnode == null || ds_srvlst_trgt_tnode == dsg_5250trgts_tnode) ds_srvlst_trgt_tnode = dsg_5250trgts_tnode;
          else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
        }
        else if("SSH".equalsIgnoreCase(str_prot))
        {
          if(ds_srvlst_trgt_tnode == null || ds_srvlst_trgt_tnode == dsg_sshtrgts_tnode) ds_srvlst_trgt_tnode = dsg_sshtrgts_tnode;
          else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
        }
        else
        {
          // These terminal protocols are grouped under the telnet targets node.
          if("VT".equalsIgnoreCase(str_prot) || "HOBY".equalsIgnoreCase(str_prot) || "HP700".equalsIgnoreCase(str_prot) || "SM9750".equalsIgnoreCase(str_prot) || "SM97801".equalsIgnoreCase(str_prot))
          {
            if(ds_srvlst_trgt_tnode == null || ds_srvlst_trgt_tnode == dsg_telnettrgts_tnode) ds_srvlst_trgt_tnode = dsg_telnettrgts_tnode;
            else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
          }
          else ds_srvlst_trgt_tnode = dsg_othertrgts_tnode;
        }
      }
    }
    return ds_srvlst_trgt_tnode;
  } // m_get_srvlst_trgt_tnode
    
	/**
	 * Returns the first server-entry template whose server-data-hook library file name contains
	 * "vnc", or null when confParamElem is null, nothing matches, or parsing fails.
	 */
	private Element m_get_vncbridge_tmplt_elem()
	{
		if (this.confParamElem == null)
			return(null);
		//end if
		
		try
		{
			Node 			ds_node;
			String 			str_comment;
			Element 		ds_srvent_tmplts_elem;
			NodeList 		ds_srvent_tmplts_lst;
			Node 			ds_srvent_tmplt_node;
			Element			ds_sdh_elem;
			String			str_libfname;
			
			
			NodeList ds_children = this.confParamElem.getChildNodes();
			for (int im_j = 0;im_j < ds_children.getLength();im_j++)
			{
				ds_node = ds_children.item(im_j);
				// The templates are kept inside an XML comment below confParamElem rather than as
				// real elements, so only comment children are inspected and the comment text is
				// parsed back into an element.
				if (ds_node.getNodeType() != Node.COMMENT_NODE)
					continue;
				//end if
				str_comment = ((Comment) ds_node).getNodeValue();
				if (str_comment == null)
					continue;
				//end if
				if (!str_comment.contains("<server-entry-templates>"))
					continue;
				//end if
				ds_srvent_tmplts_elem = XmlHlp.m_string_to_element(str_comment);
				ds_srvent_tmplts_lst = ds_srvent_tmplts_elem.getChildNodes();
				for (int im_w = 0;im_w < ds_srvent_tmplts_lst.getLength();im_w++)
				{
					ds_srvent_tmplt_node = ds_srvent_tmplts_lst.item(im_w);
					if (ds_srvent_tmplt_node.getNodeType() != Node.ELEMENT_NODE)
						continue;
					//end if
					if (!ds_srvent_tmplt_node.getNodeName().equals("server-entry"))
						continue;
					//end if
					ds_sdh_elem = XmlHlp.getElementIfExists("server-data-hook", (Element) ds_srvent_tmplt_node);
					// server-entry templates without a server-data-hook cannot be the VNC template
					// and are passed over.
					if (ds_sdh_elem == null)
						continue;
					//end if
					str_libfname = Helper.m_get_elem_val(ds_sdh_elem, "library-file-name", "server-data-hook", true);
					// An entry counts as the VNC bridge template only when its server-data-hook
					// library file name contains the lowercase text "vnc"; the match is
					// case-sensitive and the first such entry wins.
					if (!str_libfname.contains("vnc"))
						continue;
					//end if
					
					//gefunden!!!
					return((Element) ds_srvent_tmplt_node);
				}
				//end for
				
				break;
			}
			//end for
			return(null);
		}
		catch (Exception ds_e)
		{
			Log.ds_log.m_log(this.dsg_loger, 900, "", null, ds_e); 
			return(null);
		}
		//end try/catch
	}
	//end method m_get_vncbridge_tmplt_elem
	
	
	protected Element m_get_hob_ppp_t1_tmplt_elem()
	{
		if (this.confParamElem == null)
			return(null);
		//end if
		
		try
		{
			Node 			ds_node;
			String 			str_comment;
			Element 		ds_srvent_tmplts_elem;
			NodeList 		ds_srvent_tmplts_lst;
			Node 			ds_srvent_tmplt_node;
			
			
			NodeList ds_children = this.confParamElem.getChildNodes();
			for (int im_j = 0;im_j < ds_children.getLength();im_j++)
			{
				ds_node = ds_children.item(im_j);
				if (ds_node.getNodeType() != Node.COMMENT_NODE)
					continue;
				//end if
				str_comment = ((Comment) ds_node).getNodeValue();
				if (str_comment == null)
					continue;
				//end if
				if (!str_comment.contains("<server-entry-templates>"))
					continue;
				//end if
				ds_srvent_tmplts_elem = XmlHlp.m_string_to_element(str_comment);
				ds_srvent_tmplts_lst = ds_srvent_tmplts_elem.getChildNodes();
				for (int im_w = 0;im_w < ds_srvent_tmplts_lst.getLength();im_w++)
				{
					ds_srvent_tmplt_node = ds_srvent_tmplts_lst.item(im_w);
					if (ds_srvent_tmplt_node.getNodeType() != Node.ELEMENT_NODE)
						continue;
					//end if
					
					if (!ds_srvent_tmplt_node.getNodeName().equals("HOB-PPP-Tunnel"))
						continue;
					//end if
					
					//gefunden!!!
					return((Element) ds_srvent_tmplt_node);
				}
				//end for
				
				break;
			}
			//end for
			return(null);
		}
		catch (Exception ds_e)
		{
			Log.ds_log.m_log(this.dsg_loger, 900, "", null, ds_e); 
			// Any failure while parsing the comment text or reading an entry is logged and
			// reported as null, the same result as "template not present".
			return(null);
		}
		//end try/catch
	}
	//end method m_get_hob_ppp_t1_tmplt_elem
	
	
    private void expandTree(DefaultMutableTreeNode ds_node)
    {
    	tree.expandPath(new TreePath(this.dsg_wspservers_settings_tnode.getPath()));
    	this.m_expand_tnode_children(this.dsg_wspservers_settings_tnode);
    	// The geo server and compliance check categories are left out in both the express and
    	// web-terminal variants.
    	if ((!DlgWspConf.bog_express)&&(!DlgWspConf.bog_webterm))
    		tree.expandPath(new TreePath(this.dsg_geo_wspservers_tnode.getPath()));
    	tree.expandPath (new TreePath (this.dsg_roles_tnode.getPath()));
    	if (!DlgWspConf.bog_netaccess)
    	{
    		tree.expandPath (new TreePath (this.dsg_outconns_tnode.getPath()));
    		this.m_expand_tnode_children(this.dsg_outconns_tnode);
    	}//end if
    	if ((!DlgWspConf.bog_express)&&(!DlgWspConf.bog_webterm))
    		tree.expandPath (new TreePath (this.dsg_compchklst_tnode.getPath()));
    	tree.expandPath (new TreePath (this.dsg_trgtfilters_tnode.getPath()));
    	tree.expandPath (new TreePath (this.dsg_exts_tnode.getPath()));
    	// The PPP, SSTP, L2TP and protocol plugin extension nodes are not handled in the
    	// web-terminal variant.
    	if (!DlgWspConf.bog_webterm)
    	{
	    	tree.expandPath (new TreePath (this.dsg_ext_pppt_tnode.getPath()));
	    	tree.expandPath (new TreePath (this.dsg_ext_sstp_tnode.getPath()));
	    	tree.expandPath (new TreePath (this.dsg_ext_l2tpgws_tnode.getPath()));
	    	this.tree.expandPath(new TreePath(this.dsg_ext_protplugins_tnode.getPath()));
	    	this.m_expand_tnode_children(this.dsg_ext_protplugins_tnode);
    	}
    	if (DlgWspConf.bog_blue)
    	{
    		this.tree.expandPath(new TreePath(this.dsg_vs_servicelst_tnode.getPath()));
    		this.m_expand_tnode_children(this.dsg_vs_servicelst_tnode);
    	}
    	this.tree.expandPath(new TreePath(this.dsg_domains_tnode.getPath()));
    	// Express shows a user-group domain node in place of the LDAP and Kerberos domain
    	// subtrees.
    	if (!DlgWspConf.bog_express)
    	{
    		tree.expandPath (new TreePath (this.dsg_ldap_tnode.getPath()));
    		tree.expandPath(new TreePath(this.dsg_ldap_domains_tnode.getPath()));
    		this.m_expand_tnode_children(this.dsg_ldap_domains_tnode);
    		tree.expandPath(new TreePath(this.dsg_ker_domains_tnode.getPath()));
    		this.m_expand_tnode_children(this.dsg_ker_domains_tnode);
    	}
    	else
    	{
    		//express
    		tree.expandPath(new TreePath(this.dsg_ugrp_domains_tnode.getPath()));
    	}//end if (!DlgWspConf.bog_express)
    	tree.expandPath(new TreePath(this.dsg_rad_domains_tnode.getPath()));
    	this.m_expand_tnode_children(this.dsg_rad_domains_tnode);
    	
    	this.selAndScrollToNode(ds_node, true);
    }
    //end method expandTree
    
    
    private void m_expand_tnode_children(DefaultMutableTreeNode ds_tnode)
    {
    	// Recursive depth-first expansion of every descendant; the subtree under
    	// dsg_ldap_types_tnode is skipped entirely, so neither it nor anything below it is
    	// expanded here.
    	for (int im_i = 0;im_i < ds_tnode.getChildCount();im_i++)
    	{
    		DefaultMutableTreeNode ds_child_tnode = (DefaultMutableTreeNode) ds_tnode.getChildAt(im_i);
    		if (ds_child_tnode == this.dsg_ldap_types_tnode)
    			continue;
    		//end if
    		tree.expandPath(new TreePath(ds_child_tnode.getPath()));
    		this.m_expand_tnode_children(ds_child_tnode);
    	}
    	//end for
    }
    //end method m_expand_tnode_children
    
    
    private void removeAllTreeNodes()
    {
    	TreeSelectionModel ds_tsm = this.tree.getSelectionModel();
    	TreePath ds_tp = ds_tsm.getSelectionPath();
    	ds_tsm.removeSelectionPath(ds_tp);
    	
    	// Always removing child 0 until none are left avoids index shifting; going through the
    	// model fires the removal events the JTree needs to repaint.
    	while (this.dsg_wspservers_settings_tnode.getChildCount() > 0)
    	{
    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    				(DefaultMutableTreeNode) this.dsg_wspservers_settings_tnode.getChildAt(0));
    	}
    	//end while
    	if ((!DlgWspConf.bog_express)&&(!DlgWspConf.bog_webterm))
    	{
    		while (this.dsg_geo_wspservers_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_geo_wspservers_tnode.getChildAt(0));
    		}
    		//end while
    	}
    	//end if
    	while (this.dsg_roles_tnode.getChildCount() > 0)
    	{
    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    				(DefaultMutableTreeNode) this.dsg_roles_tnode.getChildAt(0));
    	}
    	//end while
    	if (!DlgWspConf.bog_netaccess)
    	{
    		// Under the outgoing-connection node only the grandchildren are removed; the direct
    		// children stay and keep their own nodes.
    		for (int im_i = 0;im_i < this.dsg_outconns_tnode.getChildCount();im_i++)
    		{
    			DefaultMutableTreeNode ds_srvlst_trgt_tnode = (DefaultMutableTreeNode) this.dsg_outconns_tnode.getChildAt(im_i);
    			while (ds_srvlst_trgt_tnode.getChildCount() > 0)
    			{
    				((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    						(DefaultMutableTreeNode) ds_srvlst_trgt_tnode.getChildAt(0));
    			}
    			//end while
    		}
    		//end for
    	}
    	//end if
    	if ((!DlgWspConf.bog_express)&&(!DlgWspConf.bog_webterm))
    	{
    		while (this.dsg_compchklst_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_compchklst_tnode.getChildAt(0));
    		}
    		//end while
    	}
    	//end if
    	if (!DlgWspConf.bog_webterm)
    	{
	    	while (this.dsg_ext_dynnats_tnode.getChildCount() > 0)
	    	{
	    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
	    				(DefaultMutableTreeNode) this.dsg_ext_dynnats_tnode.getChildAt(0));
	    	}
	    	//end while
	    	while (this.dsg_ext_tcptuners_tnode.getChildCount() > 0)
	    	{
	    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
	    				(DefaultMutableTreeNode) this.dsg_ext_tcptuners_tnode.getChildAt(0));
	    	}
	    	//end while
	    	while (this.dsg_ext_tcptuners2_tnode.getChildCount() > 0)
	    	{
	    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
	    				(DefaultMutableTreeNode) this.dsg_ext_tcptuners2_tnode.getChildAt(0));
	    	}
	    	//end while
	    	while (this.dsg_ext_l2tpgws_tnode.getChildCount() > 0)
	    	{
	    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
	    				(DefaultMutableTreeNode) this.dsg_ext_l2tpgws_tnode.getChildAt(0));
	    	}
	    	//end while
    	}//end if, no webterm
    	while (this.dsg_trgtfilters_tnode.getChildCount() > 0)
    	{
    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    				(DefaultMutableTreeNode) this.dsg_trgtfilters_tnode.getChildAt(0));
    	}
    	//end while
    	if (DlgWspConf.bog_blue)
    	{
    		while (this.dsg_ext_rdphooks_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_ext_rdphooks_tnode.getChildAt(0));
    		}
    		//end while
    		
    		while (this.dsg_vs_servicelst_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_vs_servicelst_tnode.getChildAt(0));
    		}
    		//end while
    	}//end if DlgWspConf.bog_blue
    	if (!DlgWspConf.bog_express)
    	{
    		while (this.dsg_ldap_domains_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_ldap_domains_tnode.getChildAt(0));
    		}
    		//end while
    		while (this.dsg_ldap_types_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_ldap_types_tnode.getChildAt(0));
    		}
    		//end while
    		while (this.dsg_ker_domains_tnode.getChildCount() > 0)
    		{
    			((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    					(DefaultMutableTreeNode) this.dsg_ker_domains_tnode.getChildAt(0));
    		}//end while
    	}//end if (!DlgWspConf.bog_express)
    	while (this.dsg_rad_domains_tnode.getChildCount() > 0)
    	{
    		((DefaultTreeModel) this.tree.getModel()).removeNodeFromParent(
    				(DefaultMutableTreeNode) this.dsg_rad_domains_tnode.getChildAt(0));
    	}
    	//end while
    }
    //end method removeAllTreeNodes
    
    
    private void createDefSchemes()
    {
    	this.removeAllTreeNodes();
    	
    	this.m_add_root_scheme(null);
    	this.m_add_wspservers_settings_scheme(null);
    	this.m_add_rolelst_scheme();
    	this.m_add_compchklst_scheme(null);
    	this.m_add_domains_scheme(null);
    	if (DlgWspConf.bog_express)
    		this.m_add_usergrp_domain_scheme(null);
    	//end if
    	this.setDocName(false);
   		this.setDirty(false);
    }
    //end method createDefSchemes


    private void m_load_default_wspcfg()
    {
	    // Loads the bundled default wsp.xml from the class resources. If the resource is missing,
	    // nothing changes. Parse errors are logged only with their message and leave the current
	    // tree as it is.
	    try
	    {
	    	InputStream ds_is = CHM.getResourceAsStream(this.getClass(), "hob/rdvpn/configuration/defaults/wsp.xml");
	        if (ds_is != null)
	        {
	        	this.xmlDocument = this.docBuilder.parse(ds_is);
	        	this.parseXMLDoc();
	        	this.expandTree(this.dsg_wspservers_settings_tnode);
	        }
	        //end if
        }
        catch (Exception ds_e)
	    {
        	Log.ds_log.m_log(this.dsg_loger, 900, ds_e.getMessage(), null, null);
        }
	    //end try/catch
    }
    //end method m_load_default_wspcfg
    
    
    protected String formatName(String Name, DefaultMutableTreeNode parent)
    {
    	int index = 0;
    	String newName;
    	do
        {
    		index++;
            newName = (Name + "(" + index + ")");
        }
    	while (Helper.getNameInstances(newName, parent) != 0);
    	return newName;
    }
    //end method formatName
    
    
    protected String formatName_GrandParent(String Name, DefaultMutableTreeNode grandParent)
    {
    	int index = 0;
    	String newName;
    	do
        {
            index++;
            newName = (Name + "(" + index + ")");
        }
    	while (Helper.getNameInstances_GrandParent(newName, grandParent) != 0);
    	return newName;
    }
    //end method formatName_GrandParent
    
    
    protected String formatName_GrandGrandParent(String Name, DefaultMutableTreeNode grandGrandParent)
    {
    	int index = 0;
    	String newName;
    	do
        {
            index++;
            newName = (Name + "(" + index + ")");
        }
    	while (Helper.getNameInstances_GrandGrandParent(newName, grandGrandParent) != 0);
    	return newName;
    }
    //end method formatName_GrandGrandParent

    
	public String getResString(String ref)
	{
		return CHM.getResourceString(this.resWSPConf,ref);
	}
	//end method getResString
	
	
	/* updateSelNode - Updates the name of the selected node's scheme in the tree...
	 */
	public void updateSelNode(String newName)
	{
		this.updateSelNode(newName, null);
	}
	//end method updateSelNode
	
	
	/* updateSelNode - Updates the name of the given (or selected) node's scheme in the tree...
	 */
	public void updateSelNode(String newName,DefaultMutableTreeNode node)
	{
		if (node == null)
		{
			node = this.getSelNode();
		}
		//end if
		if (node == null)
			return;
		//end if
		
		Scheme ds_scheme = (Scheme) node.getUserObject();
		// The new name is pushed to the schemes that refer to this one before strg_lastsavedname
		// is overwritten, so the update can still see the previous saved name. The node is then
		// reloaded so the tree shows the new label.
		ds_scheme.name = newName;
		ds_scheme.m_update_other_schemes_with_thisschname();
		ds_scheme.strg_lastsavedname = ds_scheme.name;
		((DefaultTreeModel) this.tree.getModel()).reload(node);
	}
	//end method updateSelNode
	
	
	public String[] m_get_all_srvlst_names(int im_usage)
	{
		ArrayList<String>	ds_ret = this.m_get_hobext_srvlst_names(im_usage);
		
		//gesamter schemes teil...
		ds_ret.addAll(this.m_get_srvlsts_schemenames(im_usage));
		
		String[] strr_ret = new String[ds_ret.size()];
		return(ds_ret.toArray(strr_ret));
	}
	//end method m_get_all_srvlst_names
	
	
	/* m_get_hobext_srvlst_names - Returns server list names available through hobext-xxx configurations ...
	 */
	public ArrayList<String> m_get_hobext_srvlst_names(int im_usage)
	{
		ArrayList<String> ds_hobext_srvlsts = new ArrayList<String>();
		
		switch (im_usage)
		{
		// Usages 1 and 2 leave out the SOCKS extension's server list; every other usage value
		// includes it when that node exists.
		case 1:
		case 2:
			if (!DlgWspConf.bog_webterm)
			{
				//1. hob-ppp-t1 configurations...
				for (int im_i = 0;im_i < this.dsg_ext_pppt_tnode.getChildCount();im_i++)
				{
					SchExtensions ds_sch_ext = (SchExtensions) ((DefaultMutableTreeNode) this.dsg_ext_pppt_tnode.getChildAt(im_i)).getUserObject();
					ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
				}
				//end for
				
				//2. hob-sstp-t1 configurations...
				for (int im_i = 0;im_i < this.dsg_ext_sstp_tnode.getChildCount();im_i++)
				{
					SchExtensions ds_sch_ext = (SchExtensions) ((DefaultMutableTreeNode) this.dsg_ext_sstp_tnode.getChildAt(im_i)).getUserObject();
					ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
				}
				//end for
			}//end if, webterm nicht wsp
			//3. hob-phone configuration
			if (this.dsg_ext_hobphone_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_hobphone_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			//4. hob-dod configuration
			if (this.dsg_ext_dod_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_dod_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			//server list of the client configuration provider
			if ((this.strg_clientcfgprov_srvlst_name != null)&&(!this.strg_clientcfgprov_srvlst_name.isEmpty()))
				ds_hobext_srvlsts.add(this.strg_clientcfgprov_srvlst_name);
			//end if
			//5. hob-webterm-te configuration
			if (this.dsg_ext_webterm_te_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_webterm_te_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			break;
		default:
			if (!DlgWspConf.bog_webterm)
			{
				//1. hob-ppp-t1 configurations...
				for (int im_i = 0;im_i < this.dsg_ext_pppt_tnode.getChildCount();im_i++)
				{
					SchExtensions ds_sch_ext = (SchExtensions) ((DefaultMutableTreeNode) this.dsg_ext_pppt_tnode.getChildAt(im_i)).getUserObject();
					ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
				}
				//end for
				
				//2. hob-sstp-t1 configurations...
				for (int im_i = 0;im_i < this.dsg_ext_sstp_tnode.getChildCount();im_i++)
				{
					SchExtensions ds_sch_ext = (SchExtensions) ((DefaultMutableTreeNode) this.dsg_ext_sstp_tnode.getChildAt(im_i)).getUserObject();
					ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
				}
				//end for
			}//end if, not webterm
			//3. sock5 configurations
			if (this.dsg_ext_socks_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_socks_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());	
			}
			//end if
			//4. hob-phone configuration
			if (this.dsg_ext_hobphone_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_hobphone_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			//5. hob-dod configuration
			if (this.dsg_ext_dod_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_dod_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			//server list of the client configuration provider
			if ((this.strg_clientcfgprov_srvlst_name != null)&&(!this.strg_clientcfgprov_srvlst_name.isEmpty()))
				ds_hobext_srvlsts.add(this.strg_clientcfgprov_srvlst_name);
			//end if
			//6. hob-webterm-te configuration
			if (this.dsg_ext_webterm_te_tnode != null)
			{
				SchExtensions ds_sch_ext = (SchExtensions) this.dsg_ext_webterm_te_tnode.getUserObject();
				ds_hobext_srvlsts.add(ds_sch_ext.m_get_srvlst_name());
			}
			//end if
			break;
		}
        //end switch (im_usage)
		
		return(ds_hobext_srvlsts);
	}
	//end method m_get_hobext_srvlst_names
	
	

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

// Configuration dialog; the checks below validate WSP server, gateway and connection settings
// against the configuration tree and report conflicts.


/**
 * Returns the name of the first RDP pool member whose hook list contains the given name, or null
 * when unused or when the tree or name is missing.
 */
public String m_is_rdphook_used(String str_rdph_name)
{
 if (dsg_rdptrgts_tnode == null || str_rdph_name == null) return null;


 //iterating all existing RDPPools
 for (int im_j = 0; im_j < dsg_rdptrgts_tnode.getChildCount(); im_j++)
 {
  DefaultMutableTreeNode ds_rdpsl_tnode = (DefaultMutableTreeNode)dsg_rdptrgts_tnode.getChildAt(im_j);
  //iterating all RDPPool members of RDPPool
  for (int im_x = 0; im_x < ds_rdpsl_tnode.getChildCount(); im_x++)
  {
   DefaultMutableTreeNode ds_rdpsrvmem_tnode = (DefaultMutableTreeNode)ds_rdpsl_tnode.getChildAt(im_x);
   SchSrvLstMem ds_sch_rdp_srvmem = (SchSrvLstMem)ds_rdpsrvmem_tnode.getUserObject();

   for (String strg_sdho_name : ds_sch_rdp_srvmem.dsg_sdho_lst)
      if (str_rdph_name.equals(strg_sdho_name)) return ds_sch_rdp_srvmem.name;
  }
 }
 //iterating all existing RDPPools
 return null;
}
//method m_is_rdphook_used()


public String m_is_l2tpgw_used(String str_l2tpgw_name)
{
 if (str_l2tpgw_name == null) return null;

 //iterating all PPP Tunnels
 if (dsg_ext_pppt_tnode != null)
  for (int im_j = 0; im_j < dsg_ext_pppt_tnode.getChildCount(); im_j++)
  {
   DefaultMutableTreeNode ds_pppt_tnode = (DefaultMutableTreeNode)dsg_ext_pppt_tnode.getChildAt(im_j);
   SchExtensions ds_sch_ext_pppt = (SchExtensions)ds_pppt_tnode.getUserObject();
   int im_fnt = ds_sch_ext_pppt.img_function;
   if (im_fnt == 9  &&  str_l2tpgw_name.equals(ds_sch_ext_pppt.strg_tunnel_l2tpgw_name)) return ds_sch_ext_pppt.name;
  }


 //iterating all SSTP Tunnels
 if (dsg_ext_sstp_tnode != null)
  for (int im_j = 0; im_j < dsg_ext_sstp_tnode.getChildCount(); im_j++)
  {
   DefaultMutableTreeNode ds_sstp_tnode = (DefaultMutableTreeNode)dsg_ext_sstp_tnode.getChildAt(im_j);
   SchExtensions ds_sch_ext_sstp = (SchExtensions)ds_sstp_tnode.getUserObject();
   int im_fnt = ds_sch_ext_sstp.img_function;
   if (im_fnt == 9  &&  str_l2tpgw_name.equals(ds_sch_ext_sstp.strg_tunnel_l2tpgw_name)) return ds_sch_ext_sstp.name;
  }


 return null;
}
//method m_is_l2tpgw_used()


public ArrayList<DefaultMutableTreeNode> m_get_all_scheme_tnodes(int im_type)
{
 ArrayList<DefaultMutableTreeNode> ds_tnode_lst = new ArrayList<DefaultMutableTreeNode> ();
 // Assumes the servers node is set; unlike the lookups above there is no null guard.
 int im_cnt = dsg_wspservers_settings_tnode.getChildCount();
 for (int im_i = 0; im_i < im_cnt; im_i++)
 {
  DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(im_i);
  for (int im_v = 0; im_v < ds_wspsrv_tnode.getChildCount(); im_v++)
  {
   DefaultMutableTreeNode ds_tnode = (DefaultMutableTreeNode)ds_wspsrv_tnode.getChildAt(im_v);
   Scheme ds_sch = (Scheme)ds_tnode.getUserObject();
   // Only the first child of each server with the requested type is taken, so the result holds at
   // most one node per server.
   if (ds_sch.type == im_type)
   { ds_tnode_lst.add(ds_tnode); break;}
  }
 }

 return ds_tnode_lst;
}


protected void m_is_conn_gateinineta_valid_for_srv(JTextField ds_tf_gateinineta, String str_http_port, String str_https_port, String str_conntype, String str_mem_idx, SchConn_dir ds_sch_this_conndir) throws ProveException
{
 String str_gateinineta = ds_tf_gateinineta.getText();
 // -1 marks a port that did not parse, so an empty or non-numeric port never counts as a collision
 // below.
 int im_http_port  = -1;
 int im_https_port = -1;
 try {im_http_port = Integer.parseInt(str_http_port);  } catch (Exception e) {}
 try {im_https_port = Integer.parseInt(str_https_port);} catch (Exception e) {}

 SchConn_gw ds_sch_pri_conngw = null, ds_sch_sec_conngw = null;
 // Primary connections are checked against the select gateway, secondary ones against the cluster
 // gateway (only when more than one server exists), direct ones against both; any other type skips
 // straight to the direct-connection scan.
 if ("primary".equalsIgnoreCase(str_conntype)) ds_sch_sec_conngw = dsg_select_schconn_gw;
 else
 if ("secondary".equalsIgnoreCase(str_conntype) && dsg_wspservers_settings_tnode.getChildCount() > 1) ds_sch_pri_conngw = dsg_cluster_schconn_gw;
 else
 if ("direct".equalsIgnoreCase(str_conntype)) {if (dsg_wspservers_settings_tnode.getChildCount() > 1) ds_sch_pri_conngw = dsg_cluster_schconn_gw; ds_sch_sec_conngw = dsg_select_schconn_gw;}


 ServerInfo ds_srvinfo;
 if (ds_sch_pri_conngw != null)
  {
   // The member index selects this server's entry in the gateway's per-member data; its input
   // adapters are what a blank or equal gate address would collide with.
   ds_srvinfo = ds_sch_pri_conngw.dsg_spec_clumem_data.get(str_mem_idx);
   // A collision needs only one shared port, HTTP or HTTPS; the gate address must then be
   // non-empty and differ from every input adapter of this server.
   if (   (im_http_port  != -1 && im_http_port  == ds_sch_pri_conngw.img_http_port)
        ||
          (im_https_port != -1 && im_https_port == ds_sch_pri_conngw.img_https_port)
      )
      {
       if (str_gateinineta.isEmpty()) throw new ProveException(CHM.msgFormat(getResString("\u03a4"), new String[]{getResString("\u033e"), getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
       for (String str_in_adap : ds_srvinfo.dsg_in_adapter_lst) if (str_gateinineta.equalsIgnoreCase(str_in_adap)) throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{getResString("\u033e"), getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
      }
  }

 if (ds_sch_sec_conngw != null)
  {
   ds_srvinfo = ds_sch_sec_conngw.dsg_spec_clumem_data.get(str_mem_idx);
   if (   (im_http_port  != -1 && im_http_port  == ds_sch_sec_conngw.img_http_port)
        ||
          (im_https_port != -1 && im_https_port == ds_sch_sec_conngw.img_https_port)
      )
      {
       if (str_gateinineta.isEmpty()) throw new ProveException(CHM.msgFormat(getResString("\u03a4"), new String[]{getResString("\u033f"), getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
       for (String str_in_adap : ds_srvinfo.dsg_in_adapter_lst) if (str_gateinineta.equalsIgnoreCase(str_in_adap)) throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{getResString("\u033f"), getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
      }
  }


 //checking the other direct connections of the same server for a port collision
 for (int im_y = 0; im_y < dsg_wspservers_settings_tnode.getChildCount(); im_y++)
 {
  DefaultMutableTreeNode ds_tmp_ws_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(im_y);
  SchWSPServer ds_sch_tmp_ws = (SchWSPServer)ds_tmp_ws_tnode.getUserObject();
  //only go through the same server
  if (!ds_sch_tmp_ws.strg_mem_idx.equals(str_mem_idx)) continue;

  for (int im_v = 0; im_v < ds_tmp_ws_tnode.getChildCount(); im_v++)
  {
   DefaultMutableTreeNode ds_tmp_dirconn_lst_tnode = (DefaultMutableTreeNode)ds_tmp_ws_tnode.getChildAt(im_v);
   // Type 3 marks the list node whose children are direct connections; other scheme nodes are
   // skipped.
   if (((Scheme)ds_tmp_dirconn_lst_tnode.getUserObject()).type != 3) continue;

   for (int im_x = 0; im_x < ds_tmp_dirconn_lst_tnode.getChildCount(); im_x++)
   {
    DefaultMutableTreeNode ds_tmp_dirconn_tnode = (DefaultMutableTreeNode)ds_tmp_dirconn_lst_tnode.getChildAt(im_x);
    SchConn_dir ds_sch_tmp_conndir = (SchConn_dir)ds_tmp_dirconn_tnode.getUserObject();

    // Identity comparison skips the connection being edited, so it never conflicts with its own
    // stored ports.
    if (ds_sch_tmp_conndir == ds_sch_this_conndir) continue; //don't validate the same connection

    if (   (im_http_port  != -1 && im_http_port  == ds_sch_tmp_conndir.img_http_port)
         ||
           (im_https_port != -1 && im_https_port == ds_sch_tmp_conndir.img_https_port)
       )
       {
        if (str_gateinineta.isEmpty()) throw new ProveException(CHM.msgFormat(getResString("\u03a4"), new String[]{getResString("\u03a3") + " - " + ds_sch_tmp_conndir.name, getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
        for (String str_in_netintf : ds_sch_tmp_conndir.dsg_in_netintf_lst) if (str_gateinineta.equalsIgnoreCase(str_in_netintf)) throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{getResString("\u03a3") + " - " + ds_sch_tmp_conndir.name, getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
       }
   }
  }
 }
}
//method m_is_conn_gateinineta_valid_for_srv()


protected void m_is_gate_in_ineta_used_by_other_srvs(JTextField ds_tf_gate_in_ineta, String str_conntype, String str_mem_idx) throws ProveException
{
 String str_gate_in_ineta = ds_tf_gate_in_ineta.getText();


 SchConn_gw ds_sch_tmp_conngw = null;
 Enumeration ds_enum = null;
 String str_tmp_conn_type = "";
 //catching gateinineta which collides with the input adapters of other servers
 if ("primary".equalsIgnoreCase(str_conntype)) {ds_sch_tmp_conngw = dsg_select_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033f");}
 else
 if ("secondary".equalsIgnoreCase(str_conntype)  && dsg_wspservers_settings_tnode.getChildCount() > 1) {ds_sch_tmp_conngw = dsg_cluster_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033e");}
 else
 if ("direct".equalsIgnoreCase(str_conntype)) {ds_sch_tmp_conngw = dsg_cluster_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033e");}

 ServerInfo ds_srvinfo;
 String str_key;
 if (ds_enum != null)
 while(ds_enum.hasMoreElements())
 {
  str_key = (String)ds_enum.nextElement();
  ds_srvinfo = ds_sch_tmp_conngw.dsg_spec_clumem_data.get(str_key);
  if (str_key.equals(str_mem_idx)) continue; //don't go through the same server

  for (String str_in_adap : ds_srvinfo.dsg_in_adapter_lst)
   if (str_gate_in_ineta.equalsIgnoreCase(str_in_adap))
   {throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{str_tmp_conn_type, getResString("\u03df") + "(" + str_key + ")"}), ds_tf_gate_in_ineta);}
 }

 //same check against the other gateway connection
 ds_sch_tmp_conngw = null;
 ds_enum = null;
 str_tmp_conn_type = "";
 // Second pass covers the other gateway; for "secondary" it runs even with a single server, unlike
 // the first pass.
 if ("primary".equalsIgnoreCase(str_conntype)) {ds_sch_tmp_conngw = dsg_cluster_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033e");}
 else
 if ("secondary".equalsIgnoreCase(str_conntype)) {ds_sch_tmp_conngw = dsg_select_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033f");}
 else
 if ("direct".equalsIgnoreCase(str_conntype)) {ds_sch_tmp_conngw = dsg_select_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033f");}


 if (ds_enum != null)
 while(ds_enum.hasMoreElements())
 {
  str_key = (String)ds_enum.nextElement();
  ds_srvinfo = ds_sch_tmp_conngw.dsg_spec_clumem_data.get(str_key);
  if (str_key.equals(str_mem_idx)) continue; //don't go through the same server

  for (String str_in_adap : ds_srvinfo.dsg_in_adapter_lst)
   if (str_gate_in_ineta.equalsIgnoreCase(str_in_adap))
   {throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{str_tmp_conn_type, getResString("\u03df") + "(" + str_key + ")"}), ds_tf_gate_in_ineta);}
 }


 //bypassing all existing server schemes to get target connections
 for (int im_y = 0; im_y < dsg_wspservers_settings_tnode.getChildCount(); im_y++)
 {
  DefaultMutableTreeNode ds_tmp_ws_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(im_y);
  SchWSPServer ds_sch_tmp_ws = (SchWSPServer)ds_tmp_ws_tnode.getUserObject();
  //don't go through the same server
  if (ds_sch_tmp_ws.strg_mem_idx.equals(str_mem_idx)) continue;

  for (int im_v = 0; im_v < ds_tmp_ws_tnode.getChildCount(); im_v++)
  {
   DefaultMutableTreeNode ds_tmp_dirconn_lst_tnode = (DefaultMutableTreeNode)ds_tmp_ws_tnode.getChildAt(im_v);
   if (((Scheme)ds_tmp_dirconn_lst_tnode.getUserObject()).type != 3) continue;

   for (int im_x = 0; im_x < ds_tmp_dirconn_lst_tnode.getChildCount(); im_x++)
   {
    DefaultMutableTreeNode ds_tmp_dirconn_tnode = (DefaultMutableTreeNode)ds_tmp_dirconn_lst_tnode.getChildAt(im_x);
    SchConn_dir ds_sch_tmp_conndir = (SchConn_dir)ds_tmp_dirconn_tnode.getUserObject();

    for (String str_in_netintf : ds_sch_tmp_conndir.dsg_in_netintf_lst)
     if (str_in_netintf.equalsIgnoreCase(str_gate_in_ineta))
     {throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{getResString("\u03a3") + " - " + ds_sch_tmp_conndir.name, getResString("\u03df") + "(" + ds_sch_tmp_ws.strg_mem_idx + ")"}), ds_tf_gate_in_ineta);}
   }
  }
 }


}
//method m_is_gate_in_ineta_used_by_other_srvs()


protected void m_is_pmu_valid(JTextField ds_tf_pmu, String str_mem_idx, boolean bo_use_full_perm_moved_url) throws ProveException
{
 String str_pmu = ds_tf_pmu.getText();
 // An empty URL is allowed and skips both the format and the uniqueness checks.
 if (str_pmu.isEmpty()) return;

 // The flag selects whether the field must hold a full URL or only a DNS name.
 if (bo_use_full_perm_moved_url) JProveAid.proveUrlFld(ds_tf_pmu, true, false);
 else JProveAid.proveDnsFld(ds_tf_pmu, true, false);

 //verify perm-moved-URL is unique relative to the other nodes' perm-moved-URLs
 //go through cluster secondaries connection
 if (dsg_wspservers_settings_tnode.getChildCount() > 1)
 {
  Enumeration<String> ds_enum = dsg_cluster_schconn_gw.dsg_spec_clumem_data.keys();
  String str_key_mem_idx;
  while(ds_enum.hasMoreElements())
  {
   str_key_mem_idx = ds_enum.nextElement();
   // Member indexes are compared case-insensitively here, unlike the exact match used in the
   // gateway checks.
   if (str_key_mem_idx.equalsIgnoreCase(str_mem_idx)) continue; //bypass current edited server-node of cluster
   ServerInfo ds_srvinfo = dsg_cluster_schconn_gw.dsg_spec_clumem_data.get(str_key_mem_idx);
   for (SchDomInfo ds_sch_dominfo : ds_srvinfo.dsg_dominfo_lst)
   if (ds_sch_dominfo.strg_perm_moved_url.equalsIgnoreCase(str_pmu)) throw new ProveException(getResString("\u035e"), ds_tf_pmu);
  }
 }
 //go through cluster secondaries connection


 //go through cluster server especial connection
 Enumeration<String> ds_enum = dsg_select_schconn_gw.dsg_spec_clumem_data.keys();
 String str_key_mem_idx;
 while(ds_enum.hasMoreElements())
 {
  str_key_mem_idx = ds_enum.nextElement();
  if (str_key_mem_idx.equalsIgnoreCase(str_mem_idx)) continue; //bypass current edited server-node of cluster
  ServerInfo ds_srvinfo = dsg_select_schconn_gw.dsg_spec_clumem_data.get(str_key_mem_idx);
  for (SchDomInfo ds_sch_dominfo : ds_srvinfo.dsg_dominfo_lst)
    if (ds_sch_dominfo.strg_perm_moved_url.equalsIgnoreCase(str_pmu)) throw new ProveException(getResString("\u035e"), ds_tf_pmu);
 }
 //go through cluster server especial connection
}
//method m_is_pmu_valid()


protected boolean m_is_any_rpi_undefaulted()
{
 for (int im_y = 0; im_y < dsg_wspservers_settings_tnode.getChildCount(); im_y++)
 {
  DefaultMutableTreeNode ds_ws_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(im_y);
  for (int im_v = 0; im_v < ds_ws_tnode.getChildCount(); im_v++)
  {
   DefaultMutableTreeNode ds_rpi_tnode = (DefaultMutableTreeNode)ds_ws_tnode.getChildAt(im_v);
   // Type 42 marks raw packet interface schemes; the cast below relies on it.
   if (((Scheme)ds_rpi_tnode.getUserObject()).type != 42) continue;

   SchRawPkt ds_sch_rpi = (SchRawPkt)ds_rpi_tnode.getUserObject();
                             if (ds_sch_rpi.m_is_rpi_set_to_def_vals() == false) return true;
  }
 }

 return false;
}
//method m_is_any_rpi_undefaulted()


protected int m_get_servers_cnt(int im_type)
{
 switch (im_type)
 {
  case (0) : return dsg_wspservers_settings_tnode.getChildCount();
  case (1) : return dsg_geo_wspservers_tnode.getChildCount();
 }

 return dsg_wspservers_settings_tnode.getChildCount() + dsg_geo_wspservers_tnode.getChildCount();
}
//method m_get_servers_cnt()


protected boolean m_is_anysrv_udpgate_on()
{
 for (int im_y = 0; im_y < dsg_wspservers_settings_tnode.getChildCount(); im_y++)
 {
  DefaultMutableTreeNode ds_ws_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(im_y);
  SchWSPServer ds_sch_ws = (SchWSPServer)ds_ws_tnode.getUserObject();
                            if (ds_sch_ws.bog_udp_gate_enabled) return true;
 }

 return false;
}
//method m_is_anysrv_udpgate_on()


protected void m_log_extra_info(String strp_location)
{
}
//method m_log_extra_info()

}
//end class DlgWspConf
