package hob.rdvpn.configuration;

import static org.junit.jupiter.api.Assertions.*;

import hob.hlc.Sat;
import hob.tools.ProveException;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A page's values reach its scheme when the page is left; wrong values and conflicts are refused. */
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
  void valuesReachTheirSchemeWhatEverThePageShowedBefore() throws Exception
  {
    String str_srv = "<radius-server><name>S</name><radius-ineta>10.0.0.5</radius-ineta><shared-secret-encrypted>c2VjcmV0</shared-secret-encrypted></radius-server>";
    start("<sslgate-configuration><general/><radius-group><name>A</name><charset>UTF-8</charset>" + str_srv + "</radius-group>"
        + "<radius-group><name>B</name><charset>ANSI-819</charset>" + str_srv + "</radius-group></sslgate-configuration>");
    // an IPv6 prefix length of three digits
    DefaultMutableTreeNode ds_nat = add(dsg_ed.dsg_ext_dynnats_tnode);
    Gui.onEdt(() -> { dsg_ed.dsg_pa_dynnat.dsg_mtf_pri_net.setText("fd00::"); dsg_ed.dsg_pa_dynnat.dsg_tf_pri_net_mask.setText("112"); });
    select(dsg_ed.dsg_ext_dynnats_tnode);
    assertEquals("fd00::/112", ((SchDynNAT) ds_nat.getUserObject()).strg_pri_net_and_mask);

    // a raw packet interface without an adapter address, shown after one with an address
    add(dsg_ed.dsg_wspservers_settings_tnode);
    DefaultMutableTreeNode ds_rpi1 = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) dsg_ed.dsg_wspservers_settings_tnode.getChildAt(0)).getLastChild();
    DefaultMutableTreeNode ds_rpi2 = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) dsg_ed.dsg_wspservers_settings_tnode.getChildAt(1)).getLastChild();
    ((SchRawPkt) ds_rpi1.getUserObject()).dsg_tunadap_ineta_list.add("10.0.0.1");
    select(ds_rpi1);
    select(ds_rpi2);
    select(dsg_ed.dsg_wspservers_settings_tnode);
    assertEquals(List.of(), ((SchRawPkt) ds_rpi2.getUserObject()).dsg_tunadap_ineta_list);

    // a realm's charset that the filter chosen on another realm leaves out
    DefaultMutableTreeNode ds_rad2 = (DefaultMutableTreeNode) dsg_ed.dsg_rad_domains_tnode.getChildAt(1);
    select((DefaultMutableTreeNode) dsg_ed.dsg_rad_domains_tnode.getChildAt(0));
    for (JComboBox<?> ds_cb : NewDialogsTest.all(dsg_ed.dsg_pa_raddomain, JComboBox.class))
      if ("ALL".equals(ds_cb.getItemAt(0))) Gui.onEdt(() -> ds_cb.setSelectedItem("U"));
    select(ds_rad2);
    assertEquals(List.of(), Gui.closed);
    assertSame(ds_rad2, dsg_ed.getSelNode());
    select(dsg_ed.dsg_rad_domains_tnode);
    assertEquals("ANSI-819", ((SchRADrealm) ds_rad2.getUserObject()).strg_charset);
  }

  @Test
  void domainWithRoleMembersIsRemovedOnlyOnYes() throws Exception
  {
    start("<sslgate-configuration><general/><authentication-library-object><configuration-section>"
        + "<roles><role><name>R</name><members><member><type>user</type><dn>cn=u,dc=corp</dn></member></members></role></roles>"
        + "<domains><domain><name>L</name><type>LDAP</type><corresponding-LDAP-service>L</corresponding-LDAP-service></domain></domains>"
        + "</configuration-section><name>connection_auth_lib_obj</name></authentication-library-object>"
        + "<LDAP-service><name>L</name><LDAP-entry><name>S</name><serverineta>10.0.0.9</serverineta><base-dn>dc=corp</base-dn></LDAP-entry></LDAP-service>"
        + "</sslgate-configuration>");
    select(dsg_ed.dsg_domains_tnode);
    WSPTbl ds_tbl = dsg_ed.dsg_pa_domains.dsg_domains_lst;
    Gui.onEdt(() -> NewDialogsTest.table(ds_tbl).setRowSelectionInterval(0, 0));
    JButton ds_del = NewDialogsTest.button(ds_tbl, dsg_ed.getResString("\u0006"));
    // the question closed without an answer
    Gui.closingDialogs(() -> { Gui.onEdt(ds_del::doClick); return null; }, JOptionPane.CLOSED_OPTION);
    assertEquals(1, Gui.closed.size());
    assertEquals(1, NewDialogsTest.table(ds_tbl).getRowCount());
    assertEquals(1, ((SchRole) dsg_ed.dsg_roles_tnode.getFirstLeaf().getUserObject()).dsg_role.members.size());
  }

  @Test
  void webTerminalServerShowsTheClusterTabsAfterItsThreeTabs() throws Exception
  {
    start(SatWebterm.class);
    add(dsg_ed.dsg_wspservers_settings_tnode);
    select((DefaultMutableTreeNode) dsg_ed.dsg_wspservers_settings_tnode.getChildAt(0));
    assertEquals(List.of(), Gui.closed);
    assertEquals(5, dsg_ed.dsg_pa_wspserver.getTabCount());
    assertEquals(dsg_ed.getResString("\u0211"), dsg_ed.dsg_pa_wspserver.getTitleAt(3));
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
    start(SatBlue.class);
  }

  /** Starts over a host file that holds the configuration. */
  private void start(String str_xml) throws Exception
  {
    Files.write(dsg_dir.resolve("m1.hobgwwsp"), str_xml.getBytes(StandardCharsets.UTF_8));
    start();
  }

  private void start(Class<? extends Sat> ds_entry) throws Exception
  {
    assertEquals(0, Gui.cfg(ds_entry, 'b', dsg_dir.toFile(), true));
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
