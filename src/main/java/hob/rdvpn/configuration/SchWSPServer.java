/*
 * Models one cluster member of a server configuration on top of DOM elements in the dialog's XML
 * document. The constructor first resets every field to defaults, then either creates missing
 * elements or parses existing ones. Per-member values live inside XML comments as "member-<index>"
 * blocks, and these are read with Helper string lookups. fillNodes walks every server scheme under
 * the dialog's servers tree node and rewrites those shared comments for all members, so each call
 * touches data beyond this instance. validateScheme checks the edited values in a fixed order and
 * stops at the first failure, showing a dialog and focusing the offending control. The two static
 * vectors of server-list names are shared by all instances.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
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

public final class SchWSPServer extends Scheme implements Cloneable
{
  /**
   * Parent of the wsp-server element; fillNodes re-appends wsp-server here or removes it, and
   * removeNode detaches it.
   */
  private Element dsg_confparams_elem;

  protected Element dsg_wspsrv_elem;
  protected Element dsg_clu_ent_elem;
  protected Element dsg_cluster_conn_elem;
  protected Element dsg_select_conn_elem;
  protected Element dsg_admin_conn_elem;
  protected Element dsg_admin_iws_srvlst_mem_elem;
  protected Element dsg_general_elem;

  /**
   * Static, so names collected from select-server children accumulate across every instance and
   * constructor call; m_parse_select_server skips duplicates.
   */
  public static Vector<String> dsg_vec_uniqueaccess_sel_srvlst =
      new Vector<String>();

  /**
   * Index used to build "member-<idx>" tag names in every comment read or written; a null or empty
   * index is only logged, so tags become "member-null" or "member-".
   */
  protected String strg_mem_idx;

  /**
   * Adapter entries parsed from wsp-server children; fillNodes regenerates the
   * network-adapter-entry elements from this list.
   */
  public Vector<NetAdaAliasInfo> dsg_vec_netintf_aliases;

  protected String strg_admacc_gate_in_ineta;
  /**
   * Static, so onDefault or m_parse_admin_conn_elem in any instance changes the value seen by all
   * instances.
   */
  protected static int img_admacc_port;

  public boolean bog_udp_gate_enabled;
  /**
   * Filled only from gate-ineta tags in this member's block of the UDP-gate comment; empty texts
   * are not added.
   */
  public ArrayList<String> dsg_udp_gate_ineta_lst;

  public int img_udp_listening_port;

  public boolean bog_allow_wsp_trace;

  public String strg_clusync_gate_ineta;
  public int img_clusync_port;
  /**
   * The two timeouts hold -1 when an existing cluster entry lacks them, and fillNodes then omits
   * those tags.
   */
  public int img_clusync_timeout;
  public int img_clusync_timeout_rec;

  /**
   * Kept as strings; numeric form, range, count and uniqueness are checked only in validateScheme.
   */
  public ArrayList<String> dsg_clusync_alt_tcpports_list;

  public static Vector<String> dsg_vec_clusteraccess_sel_srvlst =
      new Vector<String>();

  /**
   * Passes null for every optional element, so the main constructor creates a fresh wsp-server and
   * cluster-entry element.
   */
  public SchWSPServer(DlgWspConf ds_wspconf, Element ds_confparams_elem,
                      String str_mem_idx, Element ds_general_elem)
  {
    this(ds_wspconf, ds_confparams_elem, null, null, null, null, null,
         null, str_mem_idx, ds_general_elem);
  }

  public SchWSPServer(DlgWspConf ds_wspconf, Element ds_confparams_elem,
                      Element ds_wspsrv_elem, Element ds_clu_ent_elem,
                      Element ds_cluster_conn_elem,
                      Element ds_select_conn_elem, Element ds_admin_conn_elem,
                      Element ds_admin_iws_srvlst_mem_elem,
                      String str_mem_idx, Element ds_general_elem)
  {
    // Scheme type 2; the same value is passed to m_get_servers_cnt in fillNodes and
    // validateScheme.
    type = 2;

    dsg_wspconf = ds_wspconf;
    dsg_confparams_elem = ds_confparams_elem;

    dsg_wspsrv_elem = ds_wspsrv_elem;
    dsg_clu_ent_elem = ds_clu_ent_elem;
    dsg_cluster_conn_elem = ds_cluster_conn_elem;
    dsg_select_conn_elem = ds_select_conn_elem;
    dsg_admin_conn_elem = ds_admin_conn_elem;
    dsg_admin_iws_srvlst_mem_elem = ds_admin_iws_srvlst_mem_elem;
    strg_mem_idx = str_mem_idx;

    dsg_general_elem = ds_general_elem;

    // Must run before any parsing because it allocates the lists and vector the parse methods
    // append to; without it those calls would hit null references.
    onDefault();

    Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();

    if(dsg_wspsrv_elem == null)
    {
      // A new member gets an empty wsp-server element attached under the configuration parameters
      // element.
      dsg_wspsrv_elem = ds_doc.createElement("wsp-server");
      dsg_confparams_elem.appendChild(dsg_wspsrv_elem);
    }
    else
    {
      parseWSPServer();
    }

    if(dsg_clu_ent_elem == null)
    {
      dsg_clu_ent_elem = ds_doc.createElement("cluster-entry");
      // The new cluster-entry is attached under the cluster element obtained from the SSL
      // configuration element.
      Element ds_clu_elem = XmlHlp.assertElemPresence("cluster",
          dsg_wspconf.sslConfElem);
      ds_clu_elem.appendChild(dsg_clu_ent_elem);
    }
    else
    {
      // Overrides the 1000 defaults so that timeouts missing from the existing entry stay at -1
      // and are not written back.
      img_clusync_timeout = -1;
      img_clusync_timeout_rec = -1;
      m_parse_clu_ent_elem();
    }

    if(dsg_cluster_conn_elem != null)
    {
      m_parse_crr_conn_elem();
    }

    if(dsg_select_conn_elem != null)
    {
      m_parse_select_conn_elem();
    }

    if(dsg_admin_conn_elem != null)
    {
      m_parse_admin_conn_elem();
    }

    // Parsing has already run with the missing index, so member lookups searched for "member-null"
    // or "member-".
    if((strg_mem_idx == null) || strg_mem_idx.isEmpty())
    {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, 
                       "SchWSPServer: No member number specified", null, null);
    }

    if(dsg_general_elem != null)
    {
      m_parse_general_elem();
    }
    else
    {
      // Without a general element in the file, fillNodes still needs one to write UDP-gate and
      // trace comments into.
      dsg_general_elem = XmlHlp.assertElemPresence("general",
          dsg_wspconf.sslConfElem);
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 800, 
                  "SchWSPServer: Configuration file does not contain a " +
                       "<general> tag", null, null);
    }
  }

  /**
   * Only network-adapter-entry children are turned into NetAdaAliasInfo objects; other children
   * are left untouched and ignored.
   */
  private void parseWSPServer ()
  {
    NodeList childrenOfWSPServer = dsg_wspsrv_elem.getChildNodes();
    for(int i=0;i<childrenOfWSPServer.getLength();i++)
    {
      Node node = childrenOfWSPServer.item(i);
      if(node.getNodeType() == Node.ELEMENT_NODE)
      {
        Element element = (Element)node;
        String elementName = element.getNodeName();
        if(elementName.equals("network-adapter-entry"))
        {
           NetAdaAliasInfo netAdaAliasInfo = new NetAdaAliasInfo(dsg_wspsrv_elem, element);
           dsg_vec_netintf_aliases.addElement(netAdaAliasInfo);

        }
      }
    }
  }

  /**
   * Reads values from comment children of cluster-entry. Each tag is looked up separately in the
   * comment text, and a number that fails to parse falls back to its default. For example,
   * "<TCP-port>x</TCP-port>" gives 13290, and "<timeout-millisec>y</timeout-millisec>" gives 1000.
   * Alternate ports from several comments all accumulate in one list.
   */
  private void m_parse_clu_ent_elem()
  {
    NodeList ds_children = dsg_clu_ent_elem.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String str_elem_name = ((Element) ds_node).getNodeName();
        if (str_elem_name.equals("name"))
        {

        }
      }
      else if (ds_node.getNodeType() == Node.COMMENT_NODE)
      {
        String str_comment = ((Comment) ds_node).getNodeValue();
        String str_gate_ineta = Helper.m_get_elem_content_from_xmlstr
          (str_comment, "gate-ineta");
        if(str_gate_ineta != null)
        {
          strg_clusync_gate_ineta = str_gate_ineta;
        }
        String str_rem_ineta = Helper.m_get_elem_content_from_xmlstr
          (str_comment, "remote-ineta");
        if(str_rem_ineta != null)
        {
          // Assigned after gate-ineta, so when a comment holds both tags the remote-ineta value
          // wins.
          strg_clusync_gate_ineta = str_rem_ineta;
        }
        String str_clu_port = Helper.m_get_elem_content_from_xmlstr
          (str_comment, "TCP-port");
        if(str_clu_port != null)
        {
          try
          {
            img_clusync_port = Integer.parseInt(str_clu_port);
          }
          catch(NumberFormatException ds_nfe)
          {
            img_clusync_port = 13290;
          }
        }

        String str_clu_timeout = Helper.m_get_elem_content_from_xmlstr
          (str_comment, "timeout-millisec");
        if(str_clu_timeout != null)
        {
          try
          {
            img_clusync_timeout = Integer.parseInt(str_clu_timeout);
          }
          catch(NumberFormatException ds_nfe)
          {
            img_clusync_timeout = 1000;
          }
        }
        String str_clu_timeout_rec = Helper.m_get_elem_content_from_xmlstr
          (str_comment, "timeout-receive-millisec");
        if(str_clu_timeout_rec != null)
        {
          try
          {
            img_clusync_timeout_rec = Integer.parseInt(str_clu_timeout_rec);
          }
          catch(NumberFormatException ds_nfe)
          {
            img_clusync_timeout_rec = 1000;
          }
        }

        // Collects every occurrence in order; entries are appended without removing duplicates,
        // which validateScheme later reports.
        ArrayList<String> ds_clu_alt_tcpport_lst =
          Helper.m_get_all_elem_content_from_xmlstr(str_comment, "alternate-TCP-port");

        for (String str_clu_alt_tcpport : ds_clu_alt_tcpport_lst)
        {
          dsg_clusync_alt_tcpports_list.add(str_clu_alt_tcpport);
        }
      }
    }
  }

  /**
   * Names from the cluster connection's select-server children go into the static cluster-access
   * vector.
   */
  private void m_parse_crr_conn_elem()
  {
    NodeList ds_children = dsg_cluster_conn_elem.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String str_elem_name = ((Element) ds_node).getNodeName();
        if (str_elem_name.equals("select-server"))
        {
          m_parse_select_server(ds_node, dsg_vec_clusteraccess_sel_srvlst);
        }
      }
    }
  }

  /**
   * Same walk as the cluster connection, but names go into the static unique-access vector.
   */
  private void m_parse_select_conn_elem()
  {
    NodeList ds_children = dsg_select_conn_elem.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String str_elem_name = ((Element) ds_node).getNodeName();
        if (str_elem_name.equals("select-server"))
        {
          m_parse_select_server(ds_node, dsg_vec_uniqueaccess_sel_srvlst);
        }
      }
    }
  }

  /**
   * The gateport element gives the static admin port, with 10000 when its text is not a number.
   * Comment children may hold blocks for several members, and only the block named after this
   * member's index is read for gate-in-ineta.
   */
  private void m_parse_admin_conn_elem()
  {
    NodeList ds_children = dsg_admin_conn_elem.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String str_elem_name = ((Element) ds_node).getNodeName();
        if (str_elem_name.equals("gateport"))
        {
          try
          {
            img_admacc_port = Integer.parseInt(XmlHlp.getTextValue(ds_node));
          }
          catch(NumberFormatException ds_nfe)
          {
            img_admacc_port = 10000;
          }
        }
      }
      else if (ds_node.getNodeType() == Node.COMMENT_NODE)
      {
        String str_comment = ((Comment) ds_node).getNodeValue();
        // Two-step lookup: first the content of this member's block, then the nested gate-in-ineta
        // tag inside it.
        String str_mem_x = Helper.
          m_get_elem_content_from_xmlstr(str_comment, "member-" + strg_mem_idx);

        if(str_mem_x != null)
        {
          String str_gate_in_ineta = Helper.
            m_get_elem_content_from_xmlstr(str_mem_x, "gate-in-ineta");
          if(str_gate_in_ineta != null)
          {
            strg_admacc_gate_in_ineta= str_gate_in_ineta;
          }
        }
      }
    }
  }

  /**
   * Adds the text of each server-list-name child to the given vector unless an equal string is
   * already present.
   */
  private void m_parse_select_server(Node ds_selsrv_node, Vector<String> ds_vec_selsrv)
  {
    NodeList ds_children = ds_selsrv_node.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String str_elem_name = ((Element) ds_node).getNodeName();
        if (str_elem_name.equals("server-list-name"))
        {
          String str_srvlst_name = XmlHlp.getTextValue(ds_node);
          if(!ds_vec_selsrv.contains(str_srvlst_name))
          {
            ds_vec_selsrv.addElement(str_srvlst_name);
          }
        }
      }
    }
  }

  /**
   * Enables the UDP gate only when a UDP-gate element exists. The trace flag comes from this
   * member's block in a general comment, where "YES" in any case means true and any other value
   * means false.
   */
  private void m_parse_general_elem()
  {
    // Reset first so the flag reflects only whether a UDP-gate element is present in this parse.
    bog_udp_gate_enabled = false;

    NodeList ds_children = dsg_general_elem.getChildNodes();
    for (int i = 0; i < ds_children.getLength(); i++)
    {
      Node ds_node = ds_children.item(i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String str_nodename = ds_node.getNodeName();
        if (str_nodename.equals("UDP-gate"))
        {
          bog_udp_gate_enabled = true;
          m_parse_udp_gate(ds_node);
        }
      }
      else if (ds_node.getNodeType() == Node.COMMENT_NODE)
      {
        String str_comment = ((Comment) ds_node).getNodeValue();
        String str_mem_x = Helper.m_get_elem_content_from_xmlstr
          (str_comment, "member-" + strg_mem_idx);
        if(str_mem_x != null)
        {
          String str_allow_wsptrc = Helper.m_get_elem_content_from_xmlstr
          (str_mem_x, "allow-wsp-trace");
          if(str_allow_wsptrc != null)
          {
            bog_allow_wsp_trace = "YES".equalsIgnoreCase(str_allow_wsptrc);
          }
        }
      }
    }
  }

  /**
   * Each UDP-gate comment may hold blocks for several members, and only this member's block is
   * parsed. An XML parse error is logged and the loop moves on to the next comment.
   */
  private void m_parse_udp_gate(Node ds_nodeparent)
  {
    NodeList ds_children = ds_nodeparent.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node = ds_children.item(im_i);
      if(ds_node.getNodeType() == Node.COMMENT_NODE)
      {
        String str_comment = ((Comment) ds_node).getNodeValue();
        String str_mem_x = Helper.m_get_elem_content_from_xmlstr
          (str_comment, "member-" + strg_mem_idx);
        if(str_mem_x == null)
        {
          continue;
        }
        try
        {
          // The block content can hold several sibling elements, such as
          // "<gate-ineta>a</gate-ineta><UDP-port>p</UDP-port>", so it is wrapped in one root
          // element to make it parseable.
          Element ds_mem_elem = XmlHlp.
              m_string_to_element("<tmproot>" + str_mem_x + "</tmproot>");
          NodeList ds_kids = ds_mem_elem.getChildNodes();
          for (int im_w = 0; im_w < ds_kids.getLength(); im_w++)
          {
            Node ds_kid_node = ds_kids.item(im_w);
            if(ds_kid_node.getNodeType() == Node.ELEMENT_NODE)
            {
              if(ds_kid_node.getNodeName().equals("gate-ineta"))
              {
                String str_udp_gate_ineta = XmlHlp.getTextValue(ds_kid_node);
                if((str_udp_gate_ineta != null) && !str_udp_gate_ineta.isEmpty())
                {
                  dsg_udp_gate_ineta_lst.add(str_udp_gate_ineta);
                }
              }
              else if(ds_kid_node.getNodeName().equals("UDP-port"))
              {
                String str_udp_port = XmlHlp.getTextValue(ds_kid_node);
                try
                {
                  img_udp_listening_port = Integer.parseInt(str_udp_port);
                }
                catch (Exception ds_e)
                {
                  // Any parse failure, including null text, resets the port to the default 8150.
                  img_udp_listening_port = 8150;
                }
              }
            }
          }
        }
        catch(Exception ds_e)
        {
          Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
        }

      }
    }
  }

  /**
   * Writes this scheme and, through comments, every member's values back into the document.
   * Sibling schemes are read from the servers tree node, so the root, UDP-gate and general
   * comments are rebuilt from all members on each call. Existing member comments are removed first
   * so repeated calls do not duplicate blocks.
   */
  @Override
  public void fillNodes(boolean incDefs,
                        SchWSPServersSettings ds_sch_wspsrvs_settings,
                        DefaultMutableTreeNode dsp_sch_tnode)
  {
    Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
    String str_comment_contents = "";
    int im_i;

    // The root member comment is rebuilt only when the tree has several members or the file's root
    // comment does not describe a single member.
    if((dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount() > 1) ||
        m_is_more_than_one_member_in_root_comment())
    {
      XmlHlp.m_remove_comment_tags("<member-", dsg_wspconf.sslConfElem);

      for (im_i = 0;
           im_i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++)
      {
        SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)
           dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();
        try
        {
          Element ds_mem_elem = ds_doc.createElement("member-" + ds_sch_wspsrv.strg_mem_idx);
          ServerInfo ds_srvinfo = dsg_wspconf.dsg_cluster_schconn_gw.
              m_get_spec_clumem_data(ds_sch_wspsrv.strg_mem_idx);
          // Takes the first entry of the member's in-adapter list; an exception here, such as from
          // an empty list, is logged and that member is left out of the comment.
          String str_priconn_in_adap = ds_srvinfo.dsg_in_adapter_lst.get(0);
          // The condition passed to processElem is true only for a non-empty adapter string.
          XmlHlp.processElem((str_priconn_in_adap != null) &&
                             !str_priconn_in_adap.isEmpty(), "ineta",
                             str_priconn_in_adap, ds_mem_elem);
          // Serialized member elements are joined with newlines into one comment string.
          str_comment_contents += XmlHlp.m_element_to_string(ds_mem_elem) + "\n";
        }
        catch(Exception ds_e)
        {
          Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, ds_e.getMessage(), null, null);
        }
      }
    }

    // Empty when the rebuild was skipped or every member failed, and in that case no root comment
    // is added.
    if(str_comment_contents.length() > 0)
    {
      Comment ds_comment = ds_doc.createComment(str_comment_contents);
      Element ds_insbef_elem = XmlHlp.getElementIfExists("general", dsg_wspconf.sslConfElem);
      if(ds_insbef_elem != null)
      {
        dsg_wspconf.sslConfElem.insertBefore(ds_comment, ds_insbef_elem);
      }
      else
      {
        dsg_wspconf.sslConfElem.appendChild(ds_comment);
      }
    }

    // The branch is chosen by this instance's flag, but the comment it writes covers every member.
    // With members 1 and 2, gate "a" on 1 and port 8150, the text starts
    // "<member-1>\n<gate-ineta>a</gate-ineta>\n<UDP-port>8150</UDP-port>\n</member-1>\n".
    if(bog_udp_gate_enabled)
    {
      Element ds_udp_gate_elem = XmlHlp.assertElemPresence("UDP-gate", dsg_general_elem);
      XmlHlp.m_remove_comment_tags("<member-", ds_udp_gate_elem);
      XmlHlp.removeAllTags("gate-ineta", ds_udp_gate_elem);
      XmlHlp.removeAllTags("UDP-port", ds_udp_gate_elem);

      String str_comment_udp_gate = "";
      for (im_i = 0;
           im_i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++)
      {
        SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)
           dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();

        str_comment_udp_gate += "<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";

        for (String str_udp_gate_ineta : ds_sch_wspsrv.dsg_udp_gate_ineta_lst)
        {
          if(!"".equals(str_udp_gate_ineta))
          {
            str_comment_udp_gate += "<" + "gate-ineta" + ">" +
                str_udp_gate_ineta + "</" + "gate-ineta" + ">\n";
          }
        }

        // A port outside 1..65535 is left out of that member's block instead of being written.
        if((ds_sch_wspsrv.img_udp_listening_port >= 1 &&
            ds_sch_wspsrv.img_udp_listening_port <= 65535))
        {
          str_comment_udp_gate += "<" + "UDP-port" + ">" +
                                    ds_sch_wspsrv.img_udp_listening_port +
                                    "</" + "UDP-port" + ">\n";
        }

        str_comment_udp_gate += "</member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
      }

      // Empty only when the servers tree node has no children.
      if(!str_comment_udp_gate.isEmpty())
      {
        Comment ds_comment = ds_doc.createComment(str_comment_udp_gate);
        Element ds_insbef_elem = XmlHlp.getElementIfExists("UDP-port", ds_udp_gate_elem);
        if(ds_insbef_elem != null)
        {
          ds_udp_gate_elem.insertBefore(ds_comment, ds_insbef_elem);
        }
        else
        {
          ds_udp_gate_elem.appendChild(ds_comment);
        }
      }

    }
    else
    {
      // With this instance's gate disabled, the whole UDP-gate element is removed from general.
      XmlHlp.removeAllTags("UDP-gate", dsg_general_elem);
    }

    // Old member comments in general are dropped, then one comment with an allow-wsp-trace YES or
    // NO block per member is appended.
    XmlHlp.m_remove_comment_tags("<member-", dsg_general_elem);

    String str_comment_wsptrc = "";
    for (im_i = 0;
         im_i < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++)
    {
      SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)
         dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject();
      str_comment_wsptrc += "<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";

      String str_val = ds_sch_wspsrv.bog_allow_wsp_trace ? "YES" : "NO";
      str_comment_wsptrc += "<" + "allow-wsp-trace" + ">" +
                                str_val + "</" + "allow-wsp-trace" + ">\n";

      str_comment_wsptrc += "</member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
    }
    if(!str_comment_wsptrc.isEmpty())
    {
      Comment ds_comment = ds_doc.createComment(str_comment_wsptrc);
      dsg_general_elem.appendChild(ds_comment);
    }

    // Re-attaches this member's cluster-entry if it is no longer under cluster. The first server
    // in the tree goes to the front of cluster, and the others are appended at the end.
    Element ds_clu_elem = XmlHlp.assertElemPresence("cluster", dsg_wspconf.sslConfElem);
    if(!XmlHlp.m_is_elem_appended(dsg_clu_ent_elem, ds_clu_elem))
    {
      SchWSPServer ds_sch_tmp_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)dsg_wspconf.
      dsg_wspservers_settings_tnode.getFirstChild()).getUserObject();
      Node ds_insbef_node = ds_clu_elem.getFirstChild();
      if((this == ds_sch_tmp_wspsrv) && (ds_insbef_node != null))
      {
        ds_clu_elem.insertBefore(dsg_clu_ent_elem, ds_insbef_node);
      }
      else
      {
        ds_clu_elem.appendChild(dsg_clu_ent_elem);
      }
    }

    // Removes member comments and then all non-comment children, so only unrelated comments
    // survive before the member block is rebuilt.
    XmlHlp.m_remove_comment_tags("<member-", dsg_clu_ent_elem);
    XmlHlp.m_remove_alltags_except_comments(dsg_clu_ent_elem);

    // The cluster-sync block is written only when more than one type-2 server exists; otherwise
    // cluster-entry keeps no member comment.
    if(dsg_wspconf.m_get_servers_cnt(2) > 1)
    {
      try
      {
        Element ds_mem_elem = ds_doc.createElement("member-" + strg_mem_idx);

        Element ds_lcl_elem = ds_doc.createElement("local");
        Element ds_rem_elem = ds_doc.createElement("remote");
        ds_mem_elem.appendChild(ds_lcl_elem);
        XmlHlp.processElem("type", "LOCAL", ds_lcl_elem);
        XmlHlp.processElem((strg_clusync_gate_ineta != null)
                       && !strg_clusync_gate_ineta.isEmpty(),
                       "gate-ineta", strg_clusync_gate_ineta, ds_lcl_elem);
        ds_mem_elem.appendChild(ds_rem_elem);
        XmlHlp.processElem("type", "REMOTE", ds_rem_elem);
        XmlHlp.processElem((strg_clusync_gate_ineta != null)
                         && !strg_clusync_gate_ineta.isEmpty(),
                         "remote-ineta", strg_clusync_gate_ineta, ds_rem_elem);
        // Unlike the timeouts, TCP-port is written unconditionally.
        XmlHlp.processElem("TCP-port", img_clusync_port, ds_mem_elem);

        // A value of -1 means the timeout was absent when parsed, and then the condition keeps it
        // out.
        XmlHlp.processElem((img_clusync_timeout != -1),
                           "timeout-millisec", img_clusync_timeout, ds_rem_elem);
        XmlHlp.processElem((img_clusync_timeout_rec != -1),
                           "timeout-receive-millisec", img_clusync_timeout_rec, ds_mem_elem);

        dsg_wspconf.m_log_extra_info("SchWSPServer.fillNodes method");
        // Alternate ports are written only on Unix and when the shared settings have bog_listen_gw
        // set.
        if(DlgWspConf.bog_unix)
        {
          if(ds_sch_wspsrvs_settings.bog_listen_gw)
          {
            for (String str_alt_tcpport : dsg_clusync_alt_tcpports_list)
            {
              if ((str_alt_tcpport != null) && !str_alt_tcpport.isEmpty())
              {
                XmlHlp.addNewElement("alternate-TCP-port", str_alt_tcpport, ds_mem_elem);
              }
            }
          }
        }

        // The three shared settings strings must be non-null, since isEmpty is called on them
        // directly.
        XmlHlp.processElem(!ds_sch_wspsrvs_settings.strg_clu_grp.isEmpty(),
                           "group", ds_sch_wspsrvs_settings.strg_clu_grp, ds_mem_elem);
        XmlHlp.processElem(!ds_sch_wspsrvs_settings.strg_clu_loc.isEmpty(),
                           "location", ds_sch_wspsrvs_settings.strg_clu_loc, ds_mem_elem);
        XmlHlp.processElem(!ds_sch_wspsrvs_settings.strg_clu_url.isEmpty(),
                           "URL", ds_sch_wspsrvs_settings.strg_clu_url, ds_mem_elem);

        // The member element is never attached to the document; it is serialized into a comment
        // under cluster-entry.
        Comment ds_comment = ds_doc.createComment(XmlHlp.m_element_to_string(ds_mem_elem));
        dsg_clu_ent_elem.appendChild(ds_comment);
      }
      catch(Exception ds_e)
      {
        // Any failure while building the block is logged, and cluster-entry is then left with no
        // member comment.
        Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, ds_e.getMessage(), null, null);
      }
    }

    // The name element is kept only in the multi-server case.
    XmlHlp.processElem(dsg_wspconf.m_get_servers_cnt(2) > 1,
                       "name", "member-" + strg_mem_idx, dsg_clu_ent_elem);

    XmlHlp.processElem("server-name", "member-" + strg_mem_idx, dsg_wspsrv_elem);

    // Adapter elements are removed and rebuilt from the list so that deleted entries disappear
    // from the file.
    XmlHlp.removeAllTags("network-adapter-entry", dsg_wspsrv_elem);
    if(!dsg_vec_netintf_aliases.isEmpty())
    {
      for (int i = 0; i < dsg_vec_netintf_aliases.size(); i++)
      {
        NetAdaAliasInfo ds_netintf_aliasinfo = dsg_vec_netintf_aliases.elementAt(i);
        ds_netintf_aliasinfo.fillNodes(incDefs);
        Element ds_ada_aliasinfo_elem = ds_netintf_aliasinfo.getXMLElement();
        dsg_wspsrv_elem.appendChild(ds_ada_aliasinfo_elem);
      }
    }

    XmlHlp.removeAllTags("crr-gate-port", dsg_wspsrv_elem);

    // When only server-name would remain, wsp-server is removed. Otherwise appendChild moves the
    // existing element to the end of its parent, because DOM appendChild relocates a node that is
    // already a child.
    boolean bo_del = true;
    NodeList ds_children = dsg_wspsrv_elem.getChildNodes();
    for (im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE)
      {
        String elementName = ((Element)ds_node).getNodeName();
        if(!elementName.equals("server-name"))
        {
          bo_del = false;
        }
      }
    }
    if(bo_del)
    {
      XmlHlp.removeXMLElement(dsg_confparams_elem, dsg_wspsrv_elem);
    }
    else
    {
      dsg_confparams_elem.appendChild(dsg_wspsrv_elem);
    }
  }

  /**
   * Returns false at the first root comment whose first and last member index are equal. It
   * returns true otherwise, including when the root has no comments. For example, a comment
   * holding only member-1 gives false, while one spanning member-1 to member-2 does not stop the
   * loop.
   */
  public boolean m_is_more_than_one_member_in_root_comment()
  {
    NodeList ds_children = dsg_wspconf.sslConfElem.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
    {
      Node ds_node = ds_children.item(im_i);
      if(ds_node.getNodeType() == Node.COMMENT_NODE)
      {
        String str_comment = ((Comment) ds_node).getNodeValue();
        String str_first_mem_idx = Helper.m_get_xml_comment_first_mem_idx(str_comment);
        if(str_first_mem_idx != null)
        {
          String str_last_mem_idx = Helper.m_get_xml_comment_last_mem_idx(str_comment);
          if((str_last_mem_idx != null) && str_first_mem_idx.equals(str_last_mem_idx))
          {
            return false;
          }
        }
      }
    }

    return true;
  }

  /**
   * Allocates new lists, which discards anything parsed earlier. This is why the constructor calls
   * it before parsing and the clone fallback calls it again.
   */
  @Override
  public void onDefault()
  {
    name = "";

    dsg_vec_netintf_aliases = new Vector<NetAdaAliasInfo>();

    strg_admacc_gate_in_ineta = "";
    img_admacc_port = 10000;

    bog_udp_gate_enabled = false;
    dsg_udp_gate_ineta_lst = new ArrayList<String>();
    img_udp_listening_port = 8150;

    bog_allow_wsp_trace = false;

    strg_clusync_gate_ineta = "";
    img_clusync_port = 13290;
    img_clusync_timeout = 1000;
    img_clusync_timeout_rec = 1000;

    dsg_clusync_alt_tcpports_list = new ArrayList<String>();
  }

  /**
   * Detaches this member's wsp-server and cluster-entry elements and drops its per-member data,
   * keyed by index, from both gateway objects.
   */
  @Override
  public void removeNode()
  {
    XmlHlp.removeXMLElement(dsg_confparams_elem, dsg_wspsrv_elem);
    Element ds_cluster_elem = XmlHlp.getElementIfExists("cluster", dsg_wspconf.sslConfElem);
    if(ds_cluster_elem != null)
    {
      XmlHlp.removeXMLElement(ds_cluster_elem, dsg_clu_ent_elem);
    }
    dsg_wspconf.dsg_select_schconn_gw.dsg_spec_clumem_data.remove(strg_mem_idx);
    dsg_wspconf.dsg_cluster_schconn_gw.dsg_spec_clumem_data.remove(strg_mem_idx);
  }

  /**
   * Checks run in order: adapters, admin access, cluster sync, UDP gate consistency, UDP addresses
   * and the UDP port. The first failure shows an error dialog, selects the tree node, switches the
   * panel tab, focuses the field and returns false.
   */
  @Override
  public boolean validateScheme(SchWSPServersSettings ds_sch_wss,
                                DefaultMutableTreeNode ds_tnode)
  {
    // First check listening adapters for this member
    for (int i = 0; i < dsg_vec_netintf_aliases.size(); i++)
    {
      NetAdaAliasInfo ds_naai = dsg_vec_netintf_aliases.elementAt(i);
      // An adapter entry with empty colContent2 fails and sends focus to the adapter table on tab
      // 0.
      if (ds_naai.colContent2.length() == 0)
      {
        JOptionPane.
            showMessageDialog(dsg_wspconf,
                              CHM.msgFormat(dsg_wspconf.getResString("\u018c"), 
                                                                    new Object[]{name}),
                              dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);

        dsg_wspconf.selAndScrollToNode(ds_tnode, false);
        dsg_wspconf.dsg_pa_wspserver.setSelectedIndex(0);
        Helper.setJCompFocus(dsg_wspconf.dsg_pa_wspserver.dsg_wsptbl_netintf_aliases);

        return false;
      }
    }

    // Check if administrative access interface was set for this server
    if((dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount() > 1) &&
       (strg_admacc_gate_in_ineta == null))
    {
      // There is more then one wsp server defined but no adapter for admin access
      // defined for this server.
      JOptionPane.showMessageDialog(dsg_wspconf,
                                    dsg_wspconf.getResString("\u02d6"),
                                    dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
      dsg_wspconf.selAndScrollToNode(ds_tnode, false);

      dsg_wspconf.dsg_pa_wspserver.setSelectedIndex(1);
      Helper.setJCompFocus(dsg_wspconf.dsg_pa_wspserver.dsg_tf_admacc_netintf);

      return false;
    }

    // Cluster-sync values are checked only when more than one type-2 server exists.
    if(dsg_wspconf.m_get_servers_cnt(2) > 1)
    {
      if(strg_clusync_gate_ineta == null)
      {
        JOptionPane.showMessageDialog(dsg_wspconf,
                                      dsg_wspconf.getResString("\u02d1"),
                                      dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        dsg_wspconf.selAndScrollToNode(ds_tnode, false);

        dsg_wspconf.dsg_pa_wspserver.setSelectedIndex(PaWSPServer.m_get_clusync_tab_idx());
        Helper.setJCompFocus(dsg_wspconf.dsg_pa_wspserver.dsg_tf_clusync_netintf);

        return false;
      }

      dsg_wspconf.m_log_extra_info("SchWSPServer.validateScheme method");
      if(DlgWspConf.bog_unix && ds_sch_wss.bog_listen_gw &&
         (dsg_clusync_alt_tcpports_list != null) &&
         (dsg_clusync_alt_tcpports_list.size() > 0))
      {
        // Declared outside the try so the catch can select the offending row in the alternate-port
        // table.
        int im_row = 0;
        try
        {
          int im_alt_tcpports_cnt = dsg_clusync_alt_tcpports_list.size();

          // More than 16 entries fail before any row is checked, and im_row stays 0 in that case.
          if (im_alt_tcpports_cnt > 16)
          {
            throw new ProveException(
                dsg_wspconf.getResString("\u03af"), null); 
          }

          for (im_row = 0; im_row < im_alt_tcpports_cnt; im_row++)
          {
            String str_alt_tcpport = dsg_clusync_alt_tcpports_list.get(im_row);
            // Null entries are skipped instead of being reported.
            if (str_alt_tcpport != null)
            {
              int im_alt_tcpport = 0;
              try
              {
                im_alt_tcpport = Integer.parseInt(str_alt_tcpport);

              }
              catch (Exception ds_e)
              {
                throw new ProveException(CHM.msgFormat(
                    dsg_wspconf.getResString("\u03b1"), new String[]
                    {str_alt_tcpport}), null); 
              }

              if ((im_alt_tcpport < 1) || (im_alt_tcpport > 65535))
              {
                throw new ProveException(CHM.msgFormat(
                    dsg_wspconf.getResString("\u03b0"), new String[]
                    {str_alt_tcpport}), null); 
              }

              // An alternate port equal to the main cluster-sync port is reported as a duplicate.
              if(img_clusync_port == im_alt_tcpport)
              {
                throw new ProveException(CHM.msgFormat(dsg_wspconf.getResString("\u0118"), 
                  new String[]{dsg_wspconf.getResString("\u03ad"), str_alt_tcpport}), null);
              }

              // Counts matches over the whole list including the entry itself, so a count above 1
              // means a duplicate. For ["5000","5000"] row 0 finds 2 and is reported. Unparsable
              // comparison entries become -1 and never match, since ports below 1 were already
              // rejected.
              int im_found = 0;
              for(int im_r = 0; im_r < dsg_clusync_alt_tcpports_list.size(); im_r++)
              {
                String str_alt_tcpport_cmp = dsg_clusync_alt_tcpports_list.get(im_r).toString();

                int im_alt_tcpport_cmp;
                try
                {
                  im_alt_tcpport_cmp = Integer.parseInt(str_alt_tcpport_cmp);
                }
                catch(Exception ds_e)
                {
                  im_alt_tcpport_cmp = -1;
                }

                if(im_alt_tcpport_cmp == im_alt_tcpport)
                {
                  im_found++;
                }
              }

              if(im_found > 1)
              {
                throw new ProveException(CHM.msgFormat(dsg_wspconf.getResString("\u0118"),
                                                      new String[]
                    {dsg_wspconf.getResString("\u03ad"), str_alt_tcpport}), null);
              }
            }
          }
        }
        catch (ProveException ds_e)
        {
          String str_msg = ds_e.getMessage();
          if (str_msg != null && str_msg.length() > 0)
          {
            JOptionPane.showMessageDialog(dsg_wspconf, str_msg,
                                          dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
          }

          dsg_wspconf.selAndScrollToNode(ds_tnode, false);
          dsg_wspconf.dsg_pa_wspserver.setSelectedIndex(PaWSPServer.m_get_clusync_tab_idx());

          if(dsg_wspconf.dsg_pa_wspserver.dsg_wt_clusync_alt_tcpports != null)
          {
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_wspserver.dsg_wt_clusync_alt_tcpports);
            dsg_wspconf.dsg_pa_wspserver.dsg_wt_clusync_alt_tcpports.m_set_selectedrow(im_row);
          }

          return false;
        }
      }
    }

    // If any server has the UDP gate on, this one must have it on too; the panel switches to tab 3
    // in that case.
    if(dsg_wspconf.m_is_anysrv_udpgate_on() && (!this.bog_udp_gate_enabled))
    {
      JOptionPane.showMessageDialog(dsg_wspconf, 
        CHM.msgFormat(dsg_wspconf.getResString("\u03b5"), new Object[]{name}), 
        dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
      dsg_wspconf.selAndScrollToNode(ds_tnode, false);
      dsg_wspconf.dsg_pa_wspserver.setSelectedIndex(3);
      Helper.setJCompFocus(dsg_wspconf.dsg_pa_wspserver.dsg_ck_udp_gate_enabled);

      return false;
    }

    if(bog_udp_gate_enabled)
    {
      if(dsg_udp_gate_ineta_lst.isEmpty())
      {
        JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u0428"),
                                      dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        dsg_wspconf.selAndScrollToNode(ds_tnode, false);

        dsg_wspconf.dsg_pa_wspserver.setSelectedIndex(3);
        Helper.setJCompFocus(dsg_wspconf.dsg_pa_wspserver.dsg_wt_udp_gate_ineta);

        return false;
      }

      // A temporary registered text field lets the shared DNS field check run on each list entry,
      // and im_row tells the catch which entry failed.
      int im_row = -1;
      JTextField ds_tf_udplistening_adap = new JTextField();
      JTFHandler.register(ds_tf_udplistening_adap, 0, 260);
      try
      {
        for (im_row = 0; im_row < dsg_udp_gate_ineta_lst.size(); im_row++)
        {
          ds_tf_udplistening_adap.setText(dsg_udp_gate_ineta_lst.get(im_row));
          JProveAid.proveDnsFld(ds_tf_udplistening_adap, true, false);
        }
      }
      catch(ProveException ds_e)
      {
        String str_msg = ds_e.getMessage();
        if (str_msg != null && str_msg.length() > 0)
        {
          JOptionPane.showMessageDialog(dsg_wspconf, str_msg,
                                        dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        }

        dsg_wspconf.selAndScrollToNode(ds_tnode, false);
        dsg_wspconf.dsg_pa_wspserver.setSelectedIndex(3);

        Helper.setJCompFocus(dsg_wspconf.dsg_pa_wspserver.dsg_wt_udp_gate_ineta);
        dsg_wspconf.dsg_pa_wspserver.dsg_wt_udp_gate_ineta.m_set_selectedrow(im_row);

        return false;
      }

      // Walks from the last row back, so the row reported for a duplicate pair is the later one.
      // For ["a","b","A"], row 2 matches row 0 case-insensitively and row 2 is selected.
      for(im_row = dsg_udp_gate_ineta_lst.size() - 1; im_row >= 0; im_row--)
      {
        String str_udp_gate_ineta = dsg_udp_gate_ineta_lst.get(im_row);

        for(int im_row_compare = 0; im_row_compare < dsg_udp_gate_ineta_lst.size(); im_row_compare++)
        {
          if(im_row == im_row_compare)
          {
            continue;
          }

          String str_udp_gate_ineta_compare = dsg_udp_gate_ineta_lst.get(im_row_compare);
          if(str_udp_gate_ineta.equalsIgnoreCase(str_udp_gate_ineta_compare))
          {
            String str_msg = CHM.msgFormat(dsg_wspconf.getResString("\u0118"),
                                           new String[] {dsg_wspconf.getResString("\u0343"),
                                                         str_udp_gate_ineta});
            JOptionPane.showMessageDialog(dsg_wspconf, str_msg,
                                          dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);

            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
            dsg_wspconf.dsg_pa_wspserver.setSelectedIndex(3);
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_wspserver.dsg_wt_udp_gate_ineta);
            dsg_wspconf.dsg_pa_wspserver.dsg_wt_udp_gate_ineta.m_set_selectedrow(im_row);

            return false;
          }
        }
      }

      // The stored port is checked against 1..65535 through another temporary field registered the
      // same way.
      JTextField ds_tf_udplistening_port = new JTextField();
      JTFHandler.register(ds_tf_udplistening_port, 1, 5);

      ds_tf_udplistening_port.setText(Integer.toString(img_udp_listening_port));
      try
      {
        JProveAid.proveIntFld(ds_tf_udplistening_port, 1, 65535, true);
      }
      catch (ProveException ds_e)
      {
        String str_msg = ds_e.getMessage();
        if (str_msg != null && str_msg.length() > 0)
        {
          JOptionPane.showMessageDialog(dsg_wspconf, str_msg,
                                        dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        }

        // A failure reported on the temporary field is mapped to the panel's real port field so
        // focus lands on a visible control.
        JComponent ds_comp = (JComponent) ds_e.getSrc();
        if (ds_comp == ds_tf_udplistening_port)
        {
          ds_comp = dsg_wspconf.dsg_pa_wspserver.dsg_tf_udplistening_port;
        }
        if(ds_comp != null)
        {
          dsg_wspconf.selAndScrollToNode(ds_tnode, false);
          dsg_wspconf.dsg_pa_wspserver.setSelectedIndex(3);
          Helper.setJCompFocus(ds_comp);
          if (ds_comp instanceof JTextField)
          {
            JTextField ds_tmp_tf = (JTextField) ds_comp;
            ((TFDocument) ds_tmp_tf.getDocument()).setInvalidContent(true);
            // A port of -1 gets the mandatory border, and any other bad value gets the invalid
            // border.
            ds_tmp_tf.setBorder(img_udp_listening_port == -1 ?
                                JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER);
          }
        }

        return false;
      }
    }

    return true;
  }

  @Override
  public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode)
  {
    // Removal is allowed only while at least two servers remain under the servers node.
    return dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount() > 1;
  }

  /**
   * Starts from super.clone and then replaces the adapter list with per-entry clones, so edits to
   * the copy's adapters do not reach the original's NetAdaAliasInfo objects.
   */
  @Override
  public Object clone()
  {
    SchWSPServer ds_cloned_schwspserver_defvalues;

    try
    {
      ds_cloned_schwspserver_defvalues = (SchWSPServer) super.clone();

      ds_cloned_schwspserver_defvalues.dsg_vec_netintf_aliases = new Vector<NetAdaAliasInfo>();
      for (int i = 0; i < dsg_vec_netintf_aliases.size(); i++)
      {
        ds_cloned_schwspserver_defvalues.dsg_vec_netintf_aliases.
            addElement((NetAdaAliasInfo) dsg_vec_netintf_aliases.elementAt(i).clone());
      }
    }
    catch (CloneNotSupportedException e)
    {
      // The fallback constructor passes null for the optional elements, so it creates and appends
      // new wsp-server and cluster-entry elements to the document before resetting the defaults.
      ds_cloned_schwspserver_defvalues =
          new SchWSPServer(dsg_wspconf, dsg_confparams_elem, strg_mem_idx, dsg_general_elem);
      ds_cloned_schwspserver_defvalues.onDefault();
    }

    return ds_cloned_schwspserver_defvalues;
  }
}
