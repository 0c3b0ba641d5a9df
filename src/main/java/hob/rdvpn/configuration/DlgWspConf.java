package hob.rdvpn.configuration;

import hob.hlc.HlSet;
import hob.hlc.IEntprAdmin;
import hob.hlc.objects.HOBXStream;
import hob.rdvpn.configuration.extreme.compchk.compliancecheck;
import hob.rdvpn.configuration.extreme.roles.role;
import hob.rdvpn.configuration.extreme.xstream_api36;
import hob.tools.CHM;
import hob.tools.PNode;
import hob.tools.logging.Log;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DlgWspConf extends JFrame implements ActionListener, KeyListener, MouseListener, WindowListener,
	TreeSelectionListener, TreeWillExpandListener
{
  /**
   * Static, so these edition flags are shared by every instance; each new dialog overwrites them
   * from its own parameters. Only the presence of a key counts, not its value.
   */
  public static boolean                bog_express               = false;
  public static boolean                bog_netaccess             = false;
  public static boolean                bog_green                 = false;
  public static boolean                bog_red                   = false;
  public static boolean                bog_blue                  = false;
  public static boolean                bog_webterm               = false;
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

  public boolean                       bSatellite                = false;
  public String                        smMID;
  public HlSet                         hlset;
  public PNode                         nodeConnect;
  public String                        smDN;
  public Hashtable<String, Object>     dlgBrwsTreeParams;
  public boolean                       bExportMenuSel            = false;
  public boolean                       dirty                     = false;
  public boolean                       bNewBtnPressed            = false;
  public boolean                       performValidation         = true;
  public boolean                       bShowUnrefWarning         = false;

  public JPanel                        mainPnl;

  private String                       currentFilePath;
  private String                       currentFileName;

  protected String                     strg_ealdap_srvlst_name                                                = "";
  protected String                     strg_kerberos_srvlst_name                                              = "";
  protected String                     strg_clientcfgprov_srvlst_name                                         = "";
  protected String                     strg_ealdap_srvlstmem_name                                             = "";
  protected String                     strg_kerberos_srvlstmem_name                                           = "";
  protected String                     strg_clientcfgprov_srvlstmem_name                                      = "";
  protected String                     strg_adminiws_srvlstmem_name                                           = "";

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
  protected JLabel                     dsc_img_cross;
  protected JLabel                     dsc_img_rightarrow;
  protected JLabel                     dsc_img_allow;
  protected JLabel                     dsc_img_deny;

  // XML Stuff
  private Document                     xmlDocument;
  private DocumentBuilderFactory       docBuildFact;
  private DocumentBuilder              docBuilder;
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

}
