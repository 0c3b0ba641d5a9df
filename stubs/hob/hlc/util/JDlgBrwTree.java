// Stand-in for the administration host's directory browse dialog: picks entries of the LDAP tree of an LDAPext.
package hob.hlc.util;

import hob.hlc.HlSet;
import hob.hlc.IEntprAdmin;
import hob.tools.PNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.ldap.LdapName;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Shows the tree below the base DN of the given store when it is an LDAPext (another store holds
 * no directory, and the tree stays empty). Reads from the command node "multisel" (several
 * entries may be chosen, default true), "showpath" (DN of the entry to show first, its parts in
 * reverse order, root first) and "allowsel" (type letters that may be chosen, see
 * LDAPext.Entry.chg_type; empty for all). On OK every chosen entry is written into the command
 * node as child node "0", "1", ... with the values "ctype" (type letter) and "dn".
 * The parameter table, the flag, the int array, the mode and the admin interface are the host's;
 * the stand-in does not use them.
 */
public class JDlgBrwTree extends JDialog implements ActionListener, TreeWillExpandListener
{
  /** Mode: browsing for members of a VPN role. */
  public static final int iCM_VPN = 4;

  private final HlSet    dsg_hlset;
  private final PNode    dsg_cmd_node;
  private final String   strg_allowsel;
  private final JTree    dsg_tree;
  private final DefaultTreeModel dsg_model;
  private final JButton  dsg_btn_ok = new JButton("OK");
  private final JButton  dsg_btn_cancel = new JButton("Cancel");

  public JDlgBrwTree(Frame ds_owner, HlSet ds_hlset, PNode ds_cmd_node, Hashtable<String, Object> ds_params,
      boolean bo_flag, int[] imr_ret, int im_mode, IEntprAdmin ds_ea)
  {
    super(ds_owner);
    dsg_hlset = ds_hlset;
    dsg_cmd_node = ds_cmd_node;
    strg_allowsel = ds_cmd_node.readString("allowsel", "");

    DefaultMutableTreeNode ds_root;
    if (ds_hlset instanceof LDAPext)
    {
      ds_root = new DefaultMutableTreeNode(((LDAPext) ds_hlset).m_get_root());
      ds_root.add(new DefaultMutableTreeNode());  // not yet read
    }
    else
    {
      ds_root = new DefaultMutableTreeNode("", false);
    }
    dsg_model = new DefaultTreeModel(ds_root, true);
    dsg_tree = new JTree(dsg_model);
    dsg_tree.getSelectionModel().setSelectionMode(ds_cmd_node.readBool("multisel", true)
        ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION : TreeSelectionModel.SINGLE_TREE_SELECTION);
    dsg_tree.addTreeWillExpandListener(this);

    JPanel ds_pnl_btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    ds_pnl_btns.add(dsg_btn_ok);
    ds_pnl_btns.add(dsg_btn_cancel);
    dsg_btn_ok.addActionListener(this);
    dsg_btn_cancel.addActionListener(this);
    getContentPane().add(new JScrollPane(dsg_tree), BorderLayout.CENTER);
    getContentPane().add(ds_pnl_btns, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(dsg_btn_ok);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setSize(420, 480);
    setLocationRelativeTo(ds_owner);

    if (ds_hlset instanceof LDAPext)
    {
      m_load_children(ds_root);
      dsg_tree.expandRow(0);
      m_show_path(ds_cmd_node.readString("showpath", ""));
    }
  }

  public void actionPerformed(ActionEvent ds_ae)
  {
    if (ds_ae.getSource() == dsg_btn_ok)
    {
      TreePath[] dsr_paths = dsg_tree.getSelectionPaths();
      int im_n = 0;
      for (int im_i = 0; dsr_paths != null && im_i < dsr_paths.length; im_i++)
      {
        Object ds_obj = ((DefaultMutableTreeNode) dsr_paths[im_i].getLastPathComponent()).getUserObject();
        if (!(ds_obj instanceof LDAPext.Entry)) continue;  // the base DN itself
        LDAPext.Entry ds_entry = (LDAPext.Entry) ds_obj;
        if (strg_allowsel.length() > 0 && strg_allowsel.indexOf(ds_entry.chg_type) == -1) continue;
        PNode ds_ret_node = dsg_cmd_node.addNode(Integer.toString(im_n++));
        ds_ret_node.writeString("ctype", String.valueOf(ds_entry.chg_type), null);
        ds_ret_node.writeString("dn", ds_entry.strg_dn, null);
      }
    }
    dispose();
  }

  public void treeWillExpand(TreeExpansionEvent ds_e)
  {
    m_load_children((DefaultMutableTreeNode) ds_e.getPath().getLastPathComponent());
  }

  public void treeWillCollapse(TreeExpansionEvent ds_e)
  {
  }

  /** Reads the entries below the node from the server, once. */
  private void m_load_children(DefaultMutableTreeNode ds_tnode)
  {
    if (ds_tnode.getChildCount() != 1 || ((DefaultMutableTreeNode) ds_tnode.getFirstChild()).getUserObject() != null)
      return;
    ds_tnode.removeAllChildren();
    Object ds_obj = ds_tnode.getUserObject();
    String str_dn = ds_obj instanceof LDAPext.Entry ? ((LDAPext.Entry) ds_obj).strg_dn : (String) ds_obj;
    try
    {
      for (LDAPext.Entry ds_entry : ((LDAPext) dsg_hlset).m_list_entries(str_dn))
      {
        boolean bo_leaf = ds_entry.chg_type == 'u' || ds_entry.chg_type == 'g';
        DefaultMutableTreeNode ds_child = new DefaultMutableTreeNode(ds_entry, !bo_leaf);
        if (!bo_leaf) ds_child.add(new DefaultMutableTreeNode());  // not yet read
        ds_tnode.add(ds_child);
      }
    }
    catch (NamingException ds_e)
    {
      JOptionPane.showMessageDialog(this, ds_e.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
    }
    dsg_model.nodeStructureChanged(ds_tnode);
  }

  /** Opens the tree down to the entry of the reversed DN (root first) and selects it. */
  private void m_show_path(String str_showpath)
  {
    if (str_showpath.length() == 0) return;
    try
    {
      String[] strr_parts = str_showpath.split(",");
      StringBuilder ds_dn = new StringBuilder();
      for (int im_i = strr_parts.length - 1; im_i >= 0; im_i--)
        ds_dn.append(strr_parts[im_i]).append(im_i > 0 ? "," : "");
      LdapName ds_target = new LdapName(ds_dn.toString());

      DefaultMutableTreeNode ds_tnode = (DefaultMutableTreeNode) dsg_model.getRoot();
      while (ds_tnode != null)
      {
        m_load_children(ds_tnode);
        DefaultMutableTreeNode ds_next = null;
        for (int im_i = 0; im_i < ds_tnode.getChildCount() && ds_next == null; im_i++)
        {
          DefaultMutableTreeNode ds_child = (DefaultMutableTreeNode) ds_tnode.getChildAt(im_i);
          LdapName ds_name = new LdapName(((LDAPext.Entry) ds_child.getUserObject()).strg_dn);
          if (ds_target.startsWith(ds_name)) ds_next = ds_child;
        }
        if (ds_next == null) return;
        TreePath ds_path = new TreePath(ds_next.getPath());
        if (ds_target.size() == new LdapName(((LDAPext.Entry) ds_next.getUserObject()).strg_dn).size())
        {
          dsg_tree.setSelectionPath(ds_path);
          dsg_tree.scrollPathToVisible(ds_path);
          return;
        }
        dsg_tree.expandPath(ds_path);
        ds_tnode = ds_next;
      }
    }
    catch (NamingException ds_e)
    {
      // a path that is no DN is not shown
    }
  }
}
