package hob.rdvpn.configuration;

import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DlgWspConf extends JFrame
  implements ActionListener, KeyListener, MouseListener, WindowListener, TreeSelectionListener, TreeWillExpandListener
{
  public static boolean bog_express = false;
  public static boolean bog_netaccess = false;
  public static boolean bog_green = false;
  public static boolean bog_red = false;
  public static boolean bog_blue = false;
  public static boolean bog_webterm = false;

  private JButton btnAdd;
  private JButton btnRemove;
  private JButton btnUp;
  private JButton btnDown;
  public JTree tree;
  public DefaultMutableTreeNode dsg_root_tnode;
  public DefaultMutableTreeNode dsg_wspservers_settings_tnode;
  public DefaultMutableTreeNode dsg_geo_wspservers_tnode;
  public DefaultMutableTreeNode dsg_roles_tnode;
  public DefaultMutableTreeNode dsg_outconns_tnode;
  public DefaultMutableTreeNode dsg_compchklst_tnode;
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
  protected Element confParamElem;
  protected SchConn_gw dsg_cluster_schconn_gw = null;
  protected SchConn_gw dsg_select_schconn_gw = null;
  protected SchAuthLibObj dsg_sch_authlibobj = null;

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
}
