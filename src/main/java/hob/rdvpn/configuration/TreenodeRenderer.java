/*
 * Gives each node of a Swing configuration tree an icon that matches the kind of configuration
 * entry it holds. The constructor loads every icon once from the classpath through
 * CHM.getResourceImg. If an image cannot be loaded, its field stays null. On each paint call,
 * getTreeCellRendererComponent first lets DefaultTreeCellRenderer set the text, colours and a
 * default icon. It then replaces the icon according to the numeric type of the node's Scheme user
 * object. A few types also look at the parent node or at extension fields. Any exception is logged
 * and the row is still rendered with whatever the superclass set.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.logging.Log;

import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Swing reuses one renderer instance for every row, so the icon has to be decided anew on each
 * call and must not depend on the previous row.
 */
public class TreenodeRenderer extends DefaultTreeCellRenderer {

  protected DlgWspConf ds_dlg_wsp_conf = null;
  /**
   * Icons are filled once by the constructor and only read afterwards. A field whose resource
   * could not be loaded stays null, so setIcon(null) then draws that node with no icon at all.
   */
  protected ImageIcon ds_icon_home = null;
  protected ImageIcon ds_icon_wspcluster = null;
  protected ImageIcon ds_icon_wsp = null;
  protected ImageIcon ds_icon_conn = null;
  protected ImageIcon ds_icon_dominfolst = null;
  protected ImageIcon ds_icon_geo_wspcluster = null;
  protected ImageIcon ds_icon_geo_wsp = null;
  protected ImageIcon ds_icon_roles = null;
  protected ImageIcon ds_icon_outgoing_conns = null;
  protected ImageIcon ds_icon_dash = null;
  protected ImageIcon ds_icon_webterm_rdp = null;
  protected ImageIcon ds_icon_webterm_te = null;
  protected ImageIcon ds_icon_compchks = null;
  protected ImageIcon ds_icon_iws = null;
  protected ImageIcon ds_icon_exts = null;
  protected ImageIcon ds_icon_ppptunnel = null;
  protected ImageIcon ds_icon_sstp = null;
  protected ImageIcon ds_icon_protplugins = null;
  protected ImageIcon ds_icon_dynnat = null;
  protected ImageIcon ds_icon_tcptuner = null;
  /**
   * Loaded from the same file as ds_icon_tcptuner, so type 60 and type 62 nodes look identical
   * until one of the paths changes.
   */
  protected ImageIcon ds_icon_tcptuner2 = null;
  protected ImageIcon ds_icon_rdphook = null;
  protected ImageIcon ds_icon_l2tp = null;
  protected ImageIcon ds_icon_rawpkt = null;
  protected ImageIcon ds_icon_socks = null;
  protected ImageIcon ds_icon_hobphone = null;
  protected ImageIcon ds_icon_dod = null;
  protected ImageIcon ds_icon_vs_services = null;
  protected ImageIcon ds_icon_vs_service = null;
  protected ImageIcon ds_icon_vs_srvgrp = null;
  protected ImageIcon ds_icon_vs_srv = null;
  protected ImageIcon ds_icon_domains = null;
  protected ImageIcon ds_icon_ldap = null;
  protected ImageIcon ds_icon_ldap_domain = null;
  protected ImageIcon ds_icon_ldap_type = null;
  protected ImageIcon ds_icon_kerberos_domain = null;
  protected ImageIcon ds_icon_iua = null;
  protected ImageIcon ds_icon_radius = null;
  protected ImageIcon ds_icon_filters = null;
  protected ImageIcon ds_icon_leaf_green = null;
  /**
   * Also the fallback icon for every type the switch does not list, and for extensions whose
   * img_function is 9, 10 or 11.
   */
  protected ImageIcon ds_icon_leaf_yellow = null;

  /**
   * Each block follows the same pattern: load a classpath image, and wrap it in an ImageIcon only
   * when it is non-null. A missing resource therefore leaves one icon null instead of failing
   * construction. Because of the null checks, a new icon can be added by copying a block and
   * adding a matching field and switch case.
   */
  public TreenodeRenderer(DlgWspConf ds_dlg_wsp_conf) {
    super();
    this.ds_dlg_wsp_conf = ds_dlg_wsp_conf;
    Image ds_tmp_img = null;
    // The path is resolved through this class, so the image files must be packaged under
    // hob/rdvpn/configuration/img next to the compiled classes.
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/RD_VPN_16.png");
    if (ds_tmp_img != null) {
      ds_icon_home = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/wsp_cluster.png");
    if (ds_tmp_img != null) {
      ds_icon_wspcluster = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/wsp.png");
    if (ds_tmp_img != null) {
      ds_icon_wsp = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/gateways.png");
    if (ds_tmp_img != null) {
      ds_icon_conn = new ImageIcon(ds_tmp_img);
    }
    // The same image also backs ds_icon_iws, so type 24 and type 44 nodes currently share a
    // picture.
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/integrated_web_server.png");
    if (ds_tmp_img != null) {
      ds_icon_dominfolst = new ImageIcon(ds_tmp_img);
    }
    // These two geo icons reuse the cluster and server images, so types 52/53 look like types 1/2.
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/wsp_cluster.png");
    if (ds_tmp_img != null) {
      ds_icon_geo_wspcluster = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/wsp.png");
    if (ds_tmp_img != null) {
      ds_icon_geo_wsp = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/users3_preferences.png");
    if (ds_tmp_img != null) {
      ds_icon_roles = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/Socks_Server_Lists.png");
    if (ds_tmp_img != null) {
      ds_icon_outgoing_conns = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/HOBLINK_DASH.png");
    if (ds_tmp_img != null) {
      ds_icon_dash = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/WEBTERM.png");
    if (ds_tmp_img != null) {
      ds_icon_webterm_rdp = new ImageIcon(ds_tmp_img);
    }
    // Same image as ds_icon_webterm_rdp. It is chosen for WebSocket extensions under type 23, and
    // type 14 uses the other field.
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/WEBTERM.png");
    if (ds_tmp_img != null) {
      ds_icon_webterm_te = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/compliance_check.png");
    if (ds_tmp_img != null) {
      ds_icon_compchks = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/integrated_web_server.png");
    if (ds_tmp_img != null) {
      ds_icon_iws = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/extension.png");
    if (ds_tmp_img != null) {
      ds_icon_exts = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/ppp-tunnel_16.png");
    if (ds_tmp_img != null) {
      ds_icon_ppptunnel = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/server_client.png");
    if (ds_tmp_img != null) {
      ds_icon_sstp = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/PP.png");
    if (ds_tmp_img != null) {
      ds_icon_protplugins = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/DNAT.png");
    if (ds_tmp_img != null) {
      ds_icon_dynnat = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/TCPTUNER.png");
    if (ds_tmp_img != null) {
      ds_icon_tcptuner = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/TCPTUNER.png");
    if (ds_tmp_img != null) {
      ds_icon_tcptuner2 = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/RDPHOOK.png");
    if (ds_tmp_img != null) {
      ds_icon_rdphook = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/L2TP.png");
    if (ds_tmp_img != null) {
      ds_icon_l2tp = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/raw_socket.png");
    if (ds_tmp_img != null) {
      ds_icon_rawpkt = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/socks.png");
    if (ds_tmp_img != null) {
      ds_icon_socks = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/hobphone_16.png");
    if (ds_tmp_img != null) {
      ds_icon_hobphone = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/dod16.png");
    if (ds_tmp_img != null) {
      ds_icon_dod = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/VSS.png");
    if (ds_tmp_img != null) {
      ds_icon_vs_services = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/VS.png");
    if (ds_tmp_img != null) {
      ds_icon_vs_service = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/VSG.png");
    if (ds_tmp_img != null) {
      ds_icon_vs_srvgrp = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/VSE.png");
    if (ds_tmp_img != null) {
      ds_icon_vs_srv = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/domains.png");
    if (ds_tmp_img != null) {
      ds_icon_domains = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/LDAP.png");
    if (ds_tmp_img != null) {
      ds_icon_ldap = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/LDAP_realms.png");
    if (ds_tmp_img != null) {
      ds_icon_ldap_domain = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/LDAP_type.png");
    if (ds_tmp_img != null) {
      ds_icon_ldap_type = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/kerberos_realms.png");
    if (ds_tmp_img != null) {
      ds_icon_kerberos_domain = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/User_Groups.png");
    if (ds_tmp_img != null) {
      ds_icon_iua = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img
            = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/Radius_Servers.png");
    if (ds_tmp_img != null) {
      ds_icon_radius = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(), "hob/rdvpn/configuration/img/target_filter.png");
    if (ds_tmp_img != null) {
      ds_icon_filters = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(),
            "hob/rdvpn/configuration/img/bullet_ball_green.png");
    if (ds_tmp_img != null) {
      ds_icon_leaf_green = new ImageIcon(ds_tmp_img);
    }
    ds_tmp_img = CHM.getResourceImg(this.getClass(),
            "hob/rdvpn/configuration/img/bullet_ball_yellow.png");
    if (ds_tmp_img != null) {
      ds_icon_leaf_yellow = new ImageIcon(ds_tmp_img);
    }
  }

  /**
   * Renders one row by calling the superclass and then picking an icon from the node's
   * Scheme.type. The component returned is always this renderer itself.
   */
  @Override
  public Component getTreeCellRendererComponent(JTree ds_tree,
          Object ds_value,
          boolean bo_sel,
          boolean bo_expanded,
          boolean bo_leaf,
          int im_row,
          boolean bo_hasFocus) {
    // Must run first. It sets the label text, the selection colours and a default leaf, open or
    // closed icon, and the switch below only overrides the icon. Cases that do not call setIcon
    // keep that default icon.
    super.getTreeCellRendererComponent(ds_tree, ds_value,
            bo_sel, bo_expanded,
            bo_leaf, im_row,
            bo_hasFocus);
    try {
      // Every node must be a DefaultMutableTreeNode whose user object is a Scheme. Anything else
      // throws ClassCastException, which the catch below logs, and the row keeps the superclass
      // icon.
      Scheme ds_sch = (Scheme) (((DefaultMutableTreeNode) ds_value).getUserObject());
      // Several type values may share one icon, and unlisted values fall through to default. For
      // example, type 43 shows the same icon as 3, and type 4 shows the yellow leaf.
      switch (ds_sch.type) {
        case 0: {
          setIcon(ds_icon_home);
          break;
        }
        case 1: {
          setIcon(ds_icon_wspcluster);
          break;
        }
        case 2: {
          setIcon(ds_icon_wsp);
          break;
        }
        case 3:
        case 43: {
          setIcon(ds_icon_conn);
          break;
        }
        // Types 5 to 12 and type 15 all share the outgoing connections icon.
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 15: {
          setIcon(ds_icon_outgoing_conns);
          break;
        }
        case 13: {
          setIcon(ds_icon_dash);
          break;
        }
        case 14: {
          setIcon(ds_icon_webterm_rdp);
          break;
        }
        // For example, a type 16 node under a type 14 parent gets the RDP web terminal icon. Under
        // any parent type other than 13 or 14, it gets the outgoing connections icon.
        case 16: {
          // the icon depends on the type of the parent node
          DefaultMutableTreeNode ds_trgt_tnode
                  = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) ds_value).getParent();
          Scheme ds_trgt_sch
                  = (Scheme) ds_trgt_tnode.getUserObject();
          if (ds_trgt_sch.type == 13) {
            setIcon(ds_icon_dash);
            break;
          }
          if (ds_trgt_sch.type == 14) {
            setIcon(ds_icon_webterm_rdp);
            break;
          }
          setIcon(ds_icon_outgoing_conns);
          break;
        }
        case 18: {
          setIcon(ds_icon_roles);
          break;
        }
        case 20: {
          setIcon(ds_icon_compchks);
          break;
        }
        case 22: {
          setIcon(ds_icon_exts);
          break;
        }
        case 23: {
          // Type 23 is assumed always to be an SchExtensions instance. Another class here ends in
          // the catch block with the default icon.
          SchExtensions ds_sch_ext = (SchExtensions) ds_sch;
          // img_function 9, 10 or 11 takes priority over the protocol, so such an extension shows
          // the yellow leaf whatever its protocol.
          if (ds_sch_ext.img_function == 9
                  || ds_sch_ext.img_function == 10
                  || ds_sch_ext.img_function == 11) {
            setIcon(ds_icon_leaf_yellow);
            break;
          }
          // The protocol checks ignore case, and a null strg_protocol matches none of them because
          // equalsIgnoreCase returns false for null.
          if ("SOCKS".equalsIgnoreCase(ds_sch_ext.strg_protocol)) {
            setIcon(ds_icon_socks);
            break;
          }
          if ("HOB-VOIP-1".equalsIgnoreCase(ds_sch_ext.strg_protocol)) {
            setIcon(ds_icon_hobphone);
            break;
          }
          if ("HOB-RDP-EXT1".equalsIgnoreCase(ds_sch_ext.strg_protocol)) {
            setIcon(ds_icon_dod);
            break;
          }
          if ("WebSocket".equalsIgnoreCase(ds_sch_ext.strg_protocol)) {
            setIcon(ds_icon_webterm_te);
          }
          // An extension whose protocol matches none of the four names keeps the default icon from
          // the superclass call.
          break;
        }
        case 24: {
          setIcon(ds_icon_iws);
          break;
        }
        case 25: {
          setIcon(ds_icon_ppptunnel);
          break;
        }
        case 26: {
          setIcon(ds_icon_domains);
          break;
        }
        case 27: {
          setIcon(ds_icon_ldap);
          break;
        }
        // Types 28 and 29 share the LDAP realm icon.
        case 28:
        case 29:
          setIcon(ds_icon_ldap_domain);
          break;
        case 31: {
          setIcon(ds_icon_ldap_type);
          break;
        }
        case 33:
        case 34: {
          setIcon(ds_icon_kerberos_domain);
          break;
        }
        case 36: {
          setIcon(ds_icon_iua);
          break;
        }
        case 37:
        case 38: {
          setIcon(ds_icon_radius);
          break;
        }
        case 40: {
          setIcon(ds_icon_filters);
          break;
        }
        case 42: {
          setIcon(ds_icon_rawpkt);
          break;
        }
        case 44: {
          setIcon(ds_icon_dominfolst);
          break;
        }
        case 46: {
          setIcon(ds_icon_protplugins);
          break;
        }
        case 47: {
          setIcon(ds_icon_dynnat);
          break;
        }
        case 49: {
          setIcon(ds_icon_l2tp);
          break;
        }
        case 52: {
          setIcon(ds_icon_geo_wspcluster);
          break;
        }
        case 53: {
          setIcon(ds_icon_geo_wsp);
          break;
        }
        case 54: {
          setIcon(ds_icon_vs_services);
          break;
        }
        case 55: {
          setIcon(ds_icon_vs_service);
          break;
        }
        case 56: {
          setIcon(ds_icon_vs_srvgrp);
          break;
        }
        case 57: {
          setIcon(ds_icon_vs_srv);
          break;
        }
        case 58: {
          setIcon(ds_icon_rdphook);
          break;
        }
        case 60: {
          setIcon(ds_icon_tcptuner);
          break;
        }
        case 62: {
          setIcon(ds_icon_tcptuner2);
          break;
        }
        case 64: {
          setIcon(ds_icon_sstp);
          break;
        }
        // Types with no case of their own, such as 4, 17 or 19, show the yellow leaf.
        default: {
          setIcon(ds_icon_leaf_yellow);
          break;
        }
      }
    } catch (Exception ds_e) {
      // The failure is only logged. Rendering goes on, and the row keeps the text and icon the
      // superclass set.
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(),
              null, null);
    }
    // Returning the same instance is the Swing renderer contract, and JTree paints it once for
    // each row.
    return this;
  }
}
