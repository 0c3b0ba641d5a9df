package hob.rdvpn.configuration;

import static org.junit.jupiter.api.Assertions.*;

import hob.tools.ProveException;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J5: a page's values reach its scheme when the page is left; wrong values and conflicts are refused. */
class PageEditTest
{
  private static final int ADD = 0, REMOVE = 1;

  @TempDir
  Path dsg_dir;

  private DlgWspConf dsg_ed;

  @AfterEach
  void close()
  {
    Gui.disposeAll();
  }

  @Test
  void wrongValueIsRefusedOnLeavingTheRightOneReachesTheScheme() throws Exception
  {
    start();
    select(dsg_ed.dsg_roles_tnode);
    click(ADD);
    DefaultMutableTreeNode ds_role_tnode = dsg_ed.getSelNode();
    SchRole ds_role = (SchRole) ds_role_tnode.getUserObject();
    JTextComponent ds_prio = field(dsg_ed.dsg_pa_role, "50");

    Gui.onEdt(() -> ds_prio.setText("0"));
    select(dsg_ed.dsg_roles_tnode);
    assertEquals(1, Gui.closed.size());
    assertSame(ds_role_tnode, dsg_ed.getSelNode());
    assertFocus(ds_prio);
    assertEquals(50, ds_role.dsg_role.priority);

    Gui.onEdt(() -> ds_prio.setText("60"));
    select(dsg_ed.dsg_roles_tnode);
    assertEquals(List.of(), Gui.closed);
    assertSame(dsg_ed.dsg_roles_tnode, dsg_ed.getSelNode());
    assertEquals(60, ds_role.dsg_role.priority);
  }

  @Test
  void nameOrAddressInUseIsRefused() throws Exception
  {
    start();
    // a role renamed, as typed, to the name of another role
    select(dsg_ed.dsg_roles_tnode);
    click(ADD);
    String str_first = dsg_ed.getSelNode().toString();
    click(ADD);
    DefaultMutableTreeNode ds_second = dsg_ed.getSelNode();
    type(field(dsg_ed.dsg_pa_role, ds_second.toString()), str_first);
    select(dsg_ed.dsg_roles_tnode);
    assertEquals(1, Gui.closed.size());
    assertTrue(Gui.closed.get(0).contains(str_first), Gui.closed.get(0));
    assertSame(ds_second, dsg_ed.getSelNode());
    type(field(dsg_ed.dsg_pa_role, str_first), "Sales");
    select(dsg_ed.dsg_ldap_domains_tnode);
    assertEquals(List.of(), Gui.closed);

    // a second LDAP server of a domain at the address and port of the first
    click(ADD);
    click(ADD);
    click(ADD);
    DefaultMutableTreeNode ds_srv2 = dsg_ed.getSelNode();
    JTextComponent ds_host = field(dsg_ed.dsg_pa_ldapdomain_mem, "127.0.0.1");
    select(dsg_ed.dsg_ldap_domains_tnode);
    assertEquals(1, Gui.closed.size());
    assertTrue(Gui.closed.get(0).contains("127.0.0.1"), Gui.closed.get(0));
    assertSame(ds_srv2, dsg_ed.getSelNode());
    assertFocus(ds_host);
  }

  @Test
  void schemesInUseByATunnelCannotBeRemoved() throws Exception
  {
    start();
    DefaultMutableTreeNode ds_gw = add(dsg_ed.dsg_ext_l2tpgws_tnode);
    DefaultMutableTreeNode ds_pppt = add(dsg_ed.dsg_ext_pppt_tnode);
    DefaultMutableTreeNode ds_dynnat = add(dsg_ed.dsg_ext_dynnats_tnode);
    DefaultMutableTreeNode ds_tuner = add(dsg_ed.dsg_ext_tcptuners_tnode);
    // the tunnel's page carried the gateway; its hook list names the NAT and the tuner
    SchExtensions ds_tunnel = (SchExtensions) ds_pppt.getUserObject();
    assertEquals(ds_gw.toString(), ds_tunnel.strg_tunnel_l2tpgw_name);
    ds_tunnel.dsg_tunnel_sdho_lst.add(ds_dynnat.toString());
    ds_tunnel.dsg_tunnel_sdho_lst.add(ds_tuner.toString());

    for (DefaultMutableTreeNode ds_used : List.of(ds_gw, ds_dynnat, ds_tuner))
    {
      select(ds_used);
      click(REMOVE);
      assertEquals(1, Gui.closed.size(), ds_used.toString());
      assertTrue(Gui.closed.get(0).contains(ds_used.toString()) && Gui.closed.get(0).contains(ds_pppt.toString()), Gui.closed.get(0));
      assertNotNull(ds_used.getParent(), ds_used.toString());
    }

    ds_tunnel.dsg_tunnel_sdho_lst.remove(ds_dynnat.toString());
    select(ds_dynnat);
    click(REMOVE);
    assertEquals(List.of(), Gui.closed);
    assertEquals(0, dsg_ed.dsg_ext_dynnats_tnode.getChildCount());
  }

  @Test
  void gateAddressOfAnotherServerIsRefused() throws Exception
  {
    start();
    add(dsg_ed.dsg_wspservers_settings_tnode);
    SchWSPServer ds_srv1 = (SchWSPServer) ((DefaultMutableTreeNode) dsg_ed.dsg_wspservers_settings_tnode.getChildAt(0)).getUserObject();
    SchWSPServer ds_srv2 = (SchWSPServer) ((DefaultMutableTreeNode) dsg_ed.dsg_wspservers_settings_tnode.getChildAt(1)).getUserObject();
    dsg_ed.dsg_select_schconn_gw.m_get_spec_clumem_data(ds_srv1.strg_mem_idx).dsg_in_adapter_lst.add("10.1.1.1");
    JTextField ds_tf = new JTextField("10.1.1.1");

    ProveException ds_pe = assertThrows(ProveException.class,
        () -> dsg_ed.m_is_gate_in_ineta_used_by_other_srvs(ds_tf, "direct", ds_srv2.strg_mem_idx));
    assertSame(ds_tf, ds_pe.getSrc());
    assertTrue(ds_pe.getMessage().contains(ds_srv1.name), ds_pe.getMessage());
    // the server's own gateway may share it, another address is free
    dsg_ed.m_is_gate_in_ineta_used_by_other_srvs(ds_tf, "direct", ds_srv1.strg_mem_idx);
    ds_tf.setText("10.1.1.2");
    dsg_ed.m_is_gate_in_ineta_used_by_other_srvs(ds_tf, "direct", ds_srv2.strg_mem_idx);
  }

  @Test
  void sslDefaultsAreTheThreeBundledFilesOfTheirSide()
  {
    String str_c = "../sslsettings/hclient.", str_s = "../sslsettings/corporate/hserver.";
    assertTrue(DlgWspConf.m_are_client_ssl_defaults(str_c + "cfg", str_c + "cdb", str_c + "pwd"));
    assertTrue(DlgWspConf.m_are_server_ssl_defaults(str_s + "cfg", str_s + "cdb", str_s + "pwd"));
    assertFalse(DlgWspConf.m_are_client_ssl_defaults(str_s + "cfg", str_s + "cdb", str_s + "pwd"));
    assertFalse(DlgWspConf.m_are_server_ssl_defaults(str_c + "cfg", str_c + "cdb", str_c + "pwd"));
    assertFalse(DlgWspConf.m_are_client_ssl_defaults(str_c + "cfg", str_c + "cdb", "my.pwd"));
    assertFalse(DlgWspConf.m_are_server_ssl_defaults(str_s + "cfg", null, str_s + "pwd"));
  }

  private void start() throws Exception
  {
    assertEquals(0, Gui.cfg(SatBlue.class, 'b', dsg_dir.toFile(), true));
    dsg_ed = Gui.editor();
  }

  /** Selects a node as a click on the tree does: the page left is checked first. */
  private void select(DefaultMutableTreeNode ds_tnode) throws Exception
  {
    Gui.select(dsg_ed, ds_tnode);
  }

  private void click(int im_idx) throws Exception
  {
    run(() -> ((JButton) dsg_ed.ds_scroll_pnl.getParent().getComponent(1 + im_idx)).doClick());
  }

  /** Adds a scheme below a list node, no dialog opening, and returns its node. */
  private DefaultMutableTreeNode add(DefaultMutableTreeNode ds_list) throws Exception
  {
    select(ds_list);
    click(ADD);
    assertEquals(List.of(), Gui.closed);
    assertSame(ds_list, dsg_ed.getSelNode().getParent());
    return dsg_ed.getSelNode();
  }

  private void run(Runnable ds_r) throws Exception
  {
    Gui.closingDialogs(() -> { Gui.onEdt(ds_r); return null; });
  }

  /** Types a new text into a field: the page hears the key as it does from the keyboard. */
  private static void type(JTextComponent ds_tc, String str_text) throws Exception
  {
    Gui.onEdt(() -> {
      ds_tc.setText(str_text);
      KeyEvent ds_ke = new KeyEvent(ds_tc, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_1, '1');
      for (KeyListener ds_l : ds_tc.getKeyListeners()) ds_l.keyReleased(ds_ke);
    });
  }

  /** The focus, requested after the message, lands on the field. */
  private static void assertFocus(JTextComponent ds_tc) throws Exception
  {
    for (int im_i = 0; im_i < 40 && !ds_tc.isFocusOwner(); im_i++) Thread.sleep(50);
    assertTrue(ds_tc.isFocusOwner());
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
