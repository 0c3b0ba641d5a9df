/*
 * Models one geo-cluster member as a configuration scheme backed by a "cluster-entry" element
 * under the "cluster" element of the SSL configuration document. The constructor either creates
 * and attaches a new entry or reads an existing one, whose member settings are held as XML text
 * inside comment nodes. fillNodes rebuilds the entry by serializing a fresh "member-<index>"
 * element into a comment and then writing a "name" element. validateScheme checks the remote
 * address and the alternate TCP ports, shows a dialog for the problem found and moves focus to the
 * matching field.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchGeoWSPServer extends Scheme implements Cloneable {

  /**
   * Entry element that this scheme reads and rewrites; created and attached by the constructor
   * when none is passed in.
   */
  protected Element dsg_geo_clu_ent_elem;
  /**
   * Index appended to "member-" for both the serialized member element and the entry's "name"
   * value, so index "2" gives "member-2".
   */
  protected String  strg_geo_mem_idx;


  public String  strg_geo_clusync_ineta;
  public int     img_geo_clusync_port;
  public int     img_geo_clusync_timeout;
  /**
   * The value -1 for either timeout means "not configured", and fillNodes then leaves that element
   * out.
   */
  public int     img_geo_clusync_timeout_rec;
  /**
   * Alternate ports kept as unparsed strings; validateScheme checks them and fillNodes writes them
   * only on Unix when the gateway listens.
   */
  public ArrayList<String> dsg_geo_clusync_alt_tcpports_list;


  public SchGeoWSPServer(DlgWspConf ds_wspconf, String str_mem_idx) {
    this(ds_wspconf, str_mem_idx , null);
  }


  public SchGeoWSPServer(DlgWspConf ds_wspconf, String str_mem_idx , Element ds_clu_ent_elem) {
    type = 53;
    dsg_wspconf = ds_wspconf;
    strg_geo_mem_idx = str_mem_idx;
    dsg_geo_clu_ent_elem = ds_clu_ent_elem;

    // Defaults go in first so settings missing from a stored entry keep them; this also creates
    // the port list that parsing appends to.
    onDefault();


    Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
    if (dsg_geo_clu_ent_elem == null) {
      dsg_geo_clu_ent_elem = ds_doc.createElement("cluster-entry");
      Element ds_clu_elem = XmlHlp.assertElemPresence("cluster", dsg_wspconf.sslConfElem);
      ds_clu_elem.appendChild(dsg_geo_clu_ent_elem);
    } else {
      // For an existing entry a timeout missing from its stored comment stays -1, so fillNodes
      // does not add a timeout the entry never had.
      img_geo_clusync_timeout = -1;
      img_geo_clusync_timeout_rec = -1;

      m_parse_geo_clu_ent_elem();
    }

    // A missing index is only logged; construction still completes and the member is named
    // "member-" plus that value.
    if (strg_geo_mem_idx == null || strg_geo_mem_idx.isEmpty()) {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, "SchGeoWSPServer: No member number specified", null, null);
    }

  }

  /**
   * Parses every comment child of the entry, so with several comments later values override
   * earlier ones and alternate ports accumulate from all of them.
   */
  private void m_parse_geo_clu_ent_elem() {
    NodeList ds_children = dsg_geo_clu_ent_elem.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
        String elementName = ((Element) ds_node).getNodeName();

        if (elementName.equals("name")) {
        }

      } else if (ds_node.getNodeType() == Node.COMMENT_NODE) {
        // the member settings are kept as XML text inside a comment
        String str_comment = ((Comment) ds_node).getNodeValue();

        String str_rem_ineta = Helper.m_get_elem_content_from_xmlstr(str_comment, "remote-ineta");
        if (str_rem_ineta != null) {
          strg_geo_clusync_ineta = str_rem_ineta;
        }

        // An unparsable port such as "abc" falls back to 13290, the same value onDefault sets.
        String str_clu_port = Helper.m_get_elem_content_from_xmlstr(str_comment, "TCP-port");
        if (str_clu_port != null) {
          try {
            img_geo_clusync_port = Integer.parseInt(str_clu_port);
          } catch (NumberFormatException ds_nfe) {
            img_geo_clusync_port = 13290;
          }
        }

        String str_clu_timeout = Helper.m_get_elem_content_from_xmlstr(str_comment, "timeout-millisec");
        if (str_clu_timeout != null) {
          try {
            // A present but unparsable timeout becomes 1000 rather than -1, so it is written back
            // out by fillNodes.
            img_geo_clusync_timeout = Integer.parseInt(str_clu_timeout);
          } catch (NumberFormatException ds_nfe) {
            img_geo_clusync_timeout = 1000;
          }
        }

        String str_clu_timeout_rec = Helper.m_get_elem_content_from_xmlstr(str_comment, "timeout-receive-millisec");
        if (str_clu_timeout_rec != null) {
          try {
            img_geo_clusync_timeout_rec = Integer.parseInt(str_clu_timeout_rec);
          } catch (NumberFormatException ds_nfe) {
            img_geo_clusync_timeout_rec = 1000;
          }
        }
        // Collects every occurrence in order and appends it to the ports already in the list.
        ArrayList<String> ds_clu_alt_tcpport_lst = Helper.m_get_all_elem_content_from_xmlstr(str_comment, "alternate-TCP-port");
        for (String str_clu_alt_tcpport:ds_clu_alt_tcpport_lst) {
          dsg_geo_clusync_alt_tcpports_list.add(str_clu_alt_tcpport);
        }

      }

    }
  }


  /**
   * Reattaches the entry if needed, clears its old content, then stores the current settings as a
   * comment followed by a "name" element.
   */
  public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode) {

    Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();

    Element ds_clu_elem = XmlHlp.assertElemPresence("cluster", dsg_wspconf.sslConfElem);
    if (!XmlHlp.m_is_elem_appended(dsg_geo_clu_ent_elem, ds_clu_elem)) {
      ds_clu_elem.appendChild(dsg_geo_clu_ent_elem);
    }
    // Clearing the old member comment and child elements first keeps a repeated call from leaving
    // stale members or names beside the new ones.
    XmlHlp.m_remove_comment_tags("<member-", dsg_geo_clu_ent_elem);
    XmlHlp.m_remove_alltags_except_comments(dsg_geo_clu_ent_elem);

    try {

      // This member element is never attached to the document; only its string form is stored,
      // inside the comment built below.
      Element ds_mem_elem = ds_doc.createElement("member-" + strg_geo_mem_idx);
      Element ds_rem_elem = ds_doc.createElement("remote");
      ds_mem_elem.appendChild(ds_rem_elem);
      XmlHlp.processElem("type", "REMOTE", ds_rem_elem);
      XmlHlp.processElem((strg_geo_clusync_ineta != null && !strg_geo_clusync_ineta.isEmpty())
                         , "remote-ineta", strg_geo_clusync_ineta, ds_rem_elem);
      // The send timeout goes under "remote", while the port and receive timeout sit directly
      // under the member element.
      XmlHlp.processElem(img_geo_clusync_timeout != -1, "timeout-millisec", img_geo_clusync_timeout, ds_rem_elem);
      XmlHlp.processElem("TCP-port", img_geo_clusync_port, ds_mem_elem);
      XmlHlp.processElem(img_geo_clusync_timeout_rec != -1, "timeout-receive-millisec", img_geo_clusync_timeout_rec, ds_mem_elem);

      dsg_wspconf.m_log_extra_info("SchGeoWSPServer.fillNodes method");
      // Same condition as the alternate-port check in validateScheme; blank entries are skipped.
      if (DlgWspConf.bog_unix && ds_sch_wspsrvs_settings.bog_listen_gw) {
        for (String str_alt_tcpport:dsg_geo_clusync_alt_tcpports_list) {
          if (str_alt_tcpport != null && !str_alt_tcpport.isEmpty()) {
            XmlHlp.addNewElement("alternate-TCP-port", str_alt_tcpport, ds_mem_elem);
          }
        }
      }
      // The settings strings must be non-null here, since isEmpty is called on each.
      XmlHlp.processElem(!ds_sch_wspsrvs_settings.strg_clu_grp.isEmpty(),
                         "group", ds_sch_wspsrvs_settings.strg_clu_grp,
                         ds_mem_elem);
      XmlHlp.processElem(!ds_sch_wspsrvs_settings.strg_clu_loc.isEmpty(), "location", ds_sch_wspsrvs_settings.strg_clu_loc,
                         ds_mem_elem);
      XmlHlp.processElem(!ds_sch_wspsrvs_settings.strg_clu_url.isEmpty(), "URL", ds_sch_wspsrvs_settings.strg_clu_url,
                         ds_mem_elem);
      // the member element is stored as a comment inside the cluster entry
      Comment ds_comment = ds_doc.createComment(XmlHlp.m_element_to_string(ds_mem_elem));
      dsg_geo_clu_ent_elem.appendChild(ds_comment);

    } catch (Exception ds_e) {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, ds_e.getMessage(), null, null);
    }

    XmlHlp.processElem("name", "member-" + strg_geo_mem_idx, dsg_geo_clu_ent_elem);

  }


  /**
   * Replaces the port list with a new empty one, dropping any ports collected before.
   */
  public void onDefault() {

    name = "";
    strg_geo_clusync_ineta = "";
    img_geo_clusync_port = 13290;
    img_geo_clusync_timeout = 1000;
    img_geo_clusync_timeout_rec = 1000;

    dsg_geo_clusync_alt_tcpports_list = new ArrayList<String>();
  }

  public void removeNode() {
    // Does nothing when the configuration has no "cluster" element.
    Element ds_cluster_elem = XmlHlp.getElementIfExists("cluster", dsg_wspconf.sslConfElem);
    if (ds_cluster_elem != null) {
      XmlHlp.removeXMLElement(ds_cluster_elem, dsg_geo_clu_ent_elem);
    }

  }

  public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {
    // The remote address is required; the dialog is followed by selecting this node, switching to
    // the first tab and focusing the address field.
    if (strg_geo_clusync_ineta == null || strg_geo_clusync_ineta.isEmpty()) {

      JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u03ac"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
      dsg_wspconf.selAndScrollToNode(ds_tnode, false);
      dsg_wspconf.dsg_pa_geo_wspserver.setSelectedIndex(0);
      Helper.setJCompFocus(dsg_wspconf.dsg_pa_geo_wspserver.dsg_mtf_geo_clusync_ni.dsg_tf_mandatory);
      return false;

    }
    dsg_wspconf.m_log_extra_info("SchGeoWSPServer.validateScheme method");
    if (DlgWspConf.bog_unix && ds_sch_wss.bog_listen_gw && dsg_geo_clusync_alt_tcpports_list != null && dsg_geo_clusync_alt_tcpports_list.size() > 0) {
      // Declared outside the try so the handler can select the row that failed.
      int im_row = 0;
      try {
        int im_alt_tcpports_cnt = dsg_geo_clusync_alt_tcpports_list.size();
        // More than 16 entries fail at once, before any row check, so im_row is still 0 when the
        // error is shown.
        if (im_alt_tcpports_cnt > 16) {
          throw new ProveException(dsg_wspconf.getResString("\u03af"), null);
        }
        String str_alt_tcpport;
        for (im_row = 0; im_row < im_alt_tcpports_cnt; im_row++) {
          str_alt_tcpport = dsg_geo_clusync_alt_tcpports_list.get(im_row);
          // Null entries are skipped rather than rejected.
          if (str_alt_tcpport != null) {
            int im_alt_tcpport = 0;
            try {
              im_alt_tcpport = Integer.parseInt(str_alt_tcpport);
            } catch (Exception ds_e) {
              throw new ProveException(CHM.msgFormat(dsg_wspconf.getResString("\u03b1"), new String[] {str_alt_tcpport}), null);
            }
            if (im_alt_tcpport < 1 || im_alt_tcpport > 65535) {
              throw new ProveException(CHM.msgFormat(dsg_wspconf.getResString("\u03b0"), new String[] {str_alt_tcpport}), null);
            }
            // An alternate port may not repeat the main cluster port.
            if (img_geo_clusync_port == im_alt_tcpport) {
              throw new ProveException(CHM.msgFormat(dsg_wspconf.getResString("\u0118"), new String[] {dsg_wspconf.getResString("\u03ad"), str_alt_tcpport}), null);
            }
            // Counts matches over the whole list, including the entry itself, so a count above one
            // means a duplicate; for ["8443","8443"] row 0 finds 2 and fails. Unparsable entries
            // count as -1, which no valid port matches.
            int im_found = 0;
            for (int im_r = 0; im_r < dsg_geo_clusync_alt_tcpports_list.size(); im_r++) {
              String str_alt_tcpport_cmp = dsg_geo_clusync_alt_tcpports_list.get(im_r);
              int im_alt_tcpport_cmp;
              try {
                 im_alt_tcpport_cmp = Integer.parseInt(str_alt_tcpport_cmp);
              } catch (Exception ds_e) {
                 im_alt_tcpport_cmp = -1;
              }
              if (im_alt_tcpport_cmp == im_alt_tcpport) {
                 im_found++;
              }
            }
            if (im_found > 1) {
              throw new ProveException(CHM.msgFormat(dsg_wspconf.getResString("\u0118"), new String[] {dsg_wspconf.getResString("\u03ad"), str_alt_tcpport}), null);
            }
          }

        }
      } catch(ProveException ds_e) {
         String str_msg = ds_e.getMessage();
         // An empty message shows no dialog, but the node, tab and row are still selected.
         if (str_msg != null && str_msg.length() > 0) {
           JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
         }
         dsg_wspconf.selAndScrollToNode(ds_tnode, false);
         dsg_wspconf.dsg_pa_geo_wspserver.setSelectedIndex(0);
         // The port table may be absent, in which case only the tab is selected.
         if (dsg_wspconf.dsg_pa_geo_wspserver.dsg_wt_geo_clusync_alt_tcpports != null) {
           Helper.setJCompFocus(dsg_wspconf.dsg_pa_geo_wspserver.dsg_wt_geo_clusync_alt_tcpports);
           dsg_wspconf.dsg_pa_geo_wspserver.dsg_wt_geo_clusync_alt_tcpports.m_set_selectedrow(im_row);
         }
         return false;
      }
    }

    return true;
  }


  /**
   * Removal is never blocked for this scheme type.
   */
  public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode) {
    return true;
  }

  public Object clone() {
    SchGeoWSPServer ds_cloned;
    try {
      ds_cloned = (SchGeoWSPServer)super.clone();
    } catch (CloneNotSupportedException e) {
      // The fallback passes no element, so that constructor creates a new cluster-entry and
      // attaches it to the document.
      ds_cloned = new SchGeoWSPServer(dsg_wspconf, strg_geo_mem_idx);
      ds_cloned.onDefault();
    }
    return ds_cloned;
  }


}
