package hob.rdvpn.configuration;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The tree's Add, Remove, Up and Down buttons and its pop-up menus create, move, copy and delete schemes. */
class TreeEditTest
{
  private static final int ADD = 0, REMOVE = 1, UP = 2, DOWN = 3;

  @TempDir
  Path dsg_dir;

  private DlgWspConf dsg_ed;

  @AfterEach
  void close()
  {
    Gui.disposeAll();
  }

  @Test
  void addMoveCopyAndRemoveSchemesKeepingNamesUnique() throws Exception
  {
    assertEquals(0, Gui.cfg(SatBlue.class, 'b', dsg_dir.toFile(), true));
    dsg_ed = Gui.editor();

    // a new LDAP domain with two servers: numbered names, one entry element each
    select(dsg_ed.dsg_ldap_domains_tnode);
    click(ADD);
    DefaultMutableTreeNode ds_realm = dsg_ed.getSelNode();
    click(ADD);
    DefaultMutableTreeNode ds_first = dsg_ed.getSelNode();
    click(ADD);
    DefaultMutableTreeNode ds_second = dsg_ed.getSelNode();
    String str_srv = dsg_ed.getResString("\u03e2");
    assertEquals(List.of(str_srv + "(1)", str_srv + "(2)"), names(ds_realm));
    Element ds_service = ((SchLDAPrealm) ds_realm.getUserObject()).dsg_ldap_service_elem;
    assertEquals(List.of(entry(ds_first), entry(ds_second)), entries(ds_service));

    // the second server gets its own address, then moves up in the tree and in the document
    Gui.onEdt(() -> field(dsg_ed.dsg_pa_ldapdomain_mem, "127.0.0.1").setText("10.0.0.2"));
    click(UP);
    assertEquals(List.of(str_srv + "(2)", str_srv + "(1)"), names(ds_realm));
    assertEquals(List.of(entry(ds_second), entry(ds_first)), entries(ds_service));
    assertEquals("10.0.0.2", ((SchLDAPrealmMem) ds_second.getUserObject()).strg_server_ineta);
    assertFalse(button(UP).isEnabled());
    assertTrue(button(DOWN).isEnabled());

    // removing the other server takes its entry out of the document
    select(ds_first);
    click(REMOVE);
    assertEquals(List.of(str_srv + "(2)"), names(ds_realm));
    assertEquals(List.of(entry(ds_second)), entries(ds_service));
    assertSame(ds_second, dsg_ed.getSelNode());

    // a VNC-Bridge server is built from the template that the default configuration holds
    select(dsg_ed.dsg_vnctrgts_tnode);
    click(ADD);
    click(ADD);
    assertTrue(((SchSrvLstMem) dsg_ed.getSelNode().getUserObject()).bog_vncbridge);

    // a role duplicated through its pop-up menu gets a copy name and its own role element
    select(dsg_ed.dsg_roles_tnode);
    click(ADD);
    SchRole ds_role = (SchRole) dsg_ed.getSelNode().getUserObject();
    ds_role.dsg_role.certificate_required = true;
    popup("\u033d");
    SchRole ds_dup = (SchRole) dsg_ed.getSelNode().getUserObject();
    assertTrue(ds_dup.dsg_role.certificate_required);
    assertEquals(List.of(ds_role.name, ds_role.name + "_copy(1)"), names(dsg_ed.dsg_roles_tnode));
    assertNotSame(ds_role.dsg_role_elem, ds_dup.dsg_role_elem);
    assertSame(ds_role.dsg_role_elem.getParentNode(), ds_dup.dsg_role_elem.getParentNode());

    // a direct connection copied and pasted twice: each paste gets a name of its own
    DefaultMutableTreeNode ds_conns = dsg_ed.m_get_all_scheme_tnodes(3).get(0);
    select(ds_conns);
    click(ADD);
    String str_conn = dsg_ed.getSelNode().toString();
    popup("\u0395");
    popup("\u0396");
    popup("\u0396");
    assertEquals(List.of(str_conn, str_conn + "_copy(1)", str_conn + "_copy(2)"), names(ds_conns));
    assertEquals(str_conn + "_copy(2)", dsg_ed.getSelNode().toString());
  }

  @Test
  void theExpressEditionAddsARoleOverTheDefaultsInternalRealm() throws Exception
  {
    assertEquals(0, Gui.cfg(SatExpress.class, 'b', dsg_dir.toFile(), true));
    dsg_ed = Gui.editor();
    select(dsg_ed.dsg_roles_tnode);
    click(ADD);
    assertEquals(1, dsg_ed.dsg_roles_tnode.getChildCount());
    assertEquals("Internal LDAP", dsg_ed.dsg_defint_ldaprealm_sch.name);
  }

  /** Selects a node as a click on the tree does (the page left is checked first). */
  private void select(DefaultMutableTreeNode ds_tnode) throws Exception
  {
    Gui.select(dsg_ed, ds_tnode);
  }

  /** Add, Remove, Up and Down stand below the tree, in this order. */
  private JButton button(int im_idx)
  {
    return (JButton) dsg_ed.ds_scroll_pnl.getParent().getComponent(1 + im_idx);
  }

  private void click(int im_idx) throws Exception
  {
    run(() -> button(im_idx).doClick());
  }

  /** Right-clicks the selected node and picks the pop-up menu's item with the text of the key. */
  private void popup(String str_key) throws Exception
  {
    run(() -> {
      Rectangle ds_r = dsg_ed.tree.getPathBounds(dsg_ed.tree.getSelectionPath());
      dsg_ed.tree.dispatchEvent(new MouseEvent(dsg_ed.tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
          InputEvent.BUTTON3_DOWN_MASK, ds_r.x + 2, ds_r.y + 2, 1, true, MouseEvent.BUTTON3));
      JPopupMenu ds_menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
      for (Component ds_c : ds_menu.getComponents())
        if (dsg_ed.getResString(str_key).equals(((JMenuItem) ds_c).getText())) ((JMenuItem) ds_c).doClick();
    });
  }

  /** Runs the action on the event thread; no dialog may open. */
  private void run(Runnable ds_r) throws Exception
  {
    Gui.closingDialogs(() -> { Gui.onEdt(ds_r); return null; });
    assertEquals(List.of(), Gui.closed);
  }

  private static List<String> names(DefaultMutableTreeNode ds_parent)
  {
    List<String> ds_names = new ArrayList<String>();
    for (int im_i = 0; im_i < ds_parent.getChildCount(); im_i++)
      ds_names.add(((DefaultMutableTreeNode) ds_parent.getChildAt(im_i)).getUserObject().toString());
    return ds_names;
  }

  private static Element entry(DefaultMutableTreeNode ds_mem)
  {
    return ((SchLDAPrealmMem) ds_mem.getUserObject()).dsg_ldap_entry_elem;
  }

  private static List<Node> entries(Element ds_service)
  {
    List<Node> ds_entries = new ArrayList<Node>();
    for (Node ds_n = ds_service.getFirstChild(); ds_n != null; ds_n = ds_n.getNextSibling())
      if ("LDAP-entry".equals(ds_n.getNodeName())) ds_entries.add(ds_n);
    return ds_entries;
  }

  /** The text field below a container that shows the text. */
  private static JTextComponent field(Component ds_c, String str_text)
  {
    if (ds_c instanceof JTextComponent && str_text.equals(((JTextComponent) ds_c).getText())) return (JTextComponent) ds_c;
    if (ds_c instanceof Container)
      for (Component ds_child : ((Container) ds_c).getComponents())
      {
        JTextComponent ds_found = field(ds_child, str_text);
        if (ds_found != null) return ds_found;
      }
    return null;
  }
}
