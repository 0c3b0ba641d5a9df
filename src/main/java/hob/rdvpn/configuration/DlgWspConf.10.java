package hob.rdvpn.configuration;
import hob.tools.XmlHlp;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* This class is an editor for the RDVPN server 'wsp' configuration.
* The XML configuration is structured into <i>server-list</i> and <i>server-entry</i> elements,
* those are edited by subclasses of Scheme.
* @see Scheme, Helper
*/
public class DlgWspConf extends JFrame
                        implements ActionListener, KeyListener, MouseListener, WindowListener, TreeSelectionListener, TreeWillExpandListener
{
  public static boolean bog_express       = false;
  public static boolean bog_netaccess     = false;
  public static boolean bog_green         = false;
  public static boolean bog_red           = false;
  public static boolean bog_blue          = false;
  public static boolean bog_webterm       = false;

  protected String strg_ealdap_srvlst_name             = "";
  protected String strg_kerberos_srvlst_name           = "";
  protected String strg_clientcfgprov_srvlst_name      = "";
  protected String strg_ealdap_srvlstmem_name          = "";
  protected String strg_kerberos_srvlstmem_name        = "";
  protected String strg_clientcfgprov_srvlstmem_name   = "";
  protected String strg_adminiws_srvlstmem_name        = "";

  public JTree tree;
  public DefaultMutableTreeNode dsg_root_tnode;
  public DefaultMutableTreeNode dsg_rdptrgts_tnode;
  public DefaultMutableTreeNode dsg_vnctrgts_tnode;
  public DefaultMutableTreeNode dsg_3270trgts_tnode;
  public DefaultMutableTreeNode dsg_5250trgts_tnode;
  public DefaultMutableTreeNode dsg_sshtrgts_tnode;
  public DefaultMutableTreeNode dsg_telnettrgts_tnode;
  public DefaultMutableTreeNode dsg_dashtrgts_tnode;
  public DefaultMutableTreeNode dsg_webtermrdptrgts_tnode;
  public DefaultMutableTreeNode dsg_othertrgts_tnode;
  public DefaultMutableTreeNode dsg_exts_tnode;

  public DefaultMutableTreeNode dsg_ext_iws_tnode = null;
  public DefaultMutableTreeNode dsg_ext_pppt_tnode;
  public DefaultMutableTreeNode dsg_ext_sstp_tnode;
  public DefaultMutableTreeNode dsg_ext_socks_tnode = null;
  public DefaultMutableTreeNode dsg_ext_hobphone_tnode = null;
  public DefaultMutableTreeNode dsg_ext_dod_tnode = null;
  public DefaultMutableTreeNode dsg_ext_webterm_te_tnode = null;

  protected Element sslConfElem;
  private Element generalElem;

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
          m_add_ext_ppptunnel_scheme(new SchExtensions(this, ds_srvlst_elem, ds_srvlstmem_elem, generalElem));
          continue;
        }
        if("SSTP".equalsIgnoreCase(str_fnt))
        {
          m_add_ext_sstp_scheme(new SchExtensions(this, ds_srvlst_elem, ds_srvlstmem_elem, generalElem, true));
          continue;
        }
        // An L2TP entry goes under SSTP when its protocol is SSTP and under the PPP tunnel
        // otherwise.
        if("L2TP".equalsIgnoreCase(str_fnt))
        {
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
}
