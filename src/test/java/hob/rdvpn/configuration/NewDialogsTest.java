package hob.rdvpn.configuration;

import static org.junit.jupiter.api.Assertions.*;

import hob.rdvpn.configuration.extreme.compchk.rules;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The eight newer table dialogs add a valid row and refuse an invalid one. */
class NewDialogsTest
{
  @TempDir
  Path dsg_dir;

  private DlgWspConf dsg_ed;

  @BeforeEach
  void open() throws Exception
  {
    assertEquals(0, Gui.cfg(SatBlue.class, 'b', dsg_dir.toFile(), true));
    dsg_ed = Gui.editor();
  }

  @AfterEach
  void close()
  {
    Gui.disposeAll();
  }

  @Test
  void ipRule() throws Exception
  {
    DefaultMutableTreeNode ds_cc = addScheme(dsg_ed, dsg_ed.dsg_compchklst_tnode);
    WSPTbl ds_tbl = all(dsg_ed.dsg_pa_compchk, WSPTbl.class).get(3);
    DlgAddIPRule ds_dlg = openAdd(ds_tbl, DlgAddIPRule.class);
    Gui.onEdt(() -> { ds_dlg.dsg_mtf_name.setText("r1"); ds_dlg.dsg_mtf_value.setText("10.0.0.0/255.0.0.0"); });
    assertNull(press(ds_dlg, ds_dlg.dsg_bt_add_close));
    refused(ds_tbl, DlgAddIPRule.class, ds_d -> { ds_d.dsg_mtf_name.setText("r2"); ds_d.dsg_mtf_value.setText("10.0.0.300"); },
            ds_d -> ds_d.dsg_bt_add_close, ds_d -> ds_d.dsg_bt_cancel);
    assertEquals("10.0.0.0/255.0.0.0", rules(ds_cc).ip_check.get(0).m_get_ip_and_mask());
  }

  @Test
  void macRule() throws Exception
  {
    DefaultMutableTreeNode ds_cc = addScheme(dsg_ed, dsg_ed.dsg_compchklst_tnode);
    WSPTbl ds_tbl = all(dsg_ed.dsg_pa_compchk, WSPTbl.class).get(2);
    DlgAddMacRule ds_dlg = openAdd(ds_tbl, DlgAddMacRule.class);
    Gui.onEdt(() -> { ds_dlg.dsg_mtf_name.setText("m1"); ds_dlg.dsg_mtf_value.setText("00:11:22:33:44:55"); });
    assertNull(press(ds_dlg, ds_dlg.dsg_bt_add_close));
    refused(ds_tbl, DlgAddMacRule.class, ds_d -> ds_d.dsg_mtf_name.setText("m2"), // no address
            ds_d -> ds_d.dsg_bt_add_close, ds_d -> ds_d.dsg_bt_cancel);
    assertEquals("00:11:22:33:44:55", rules(ds_cc).mac_check.get(0).macaddress);
  }

  @Test
  void portRule() throws Exception
  {
    DefaultMutableTreeNode ds_cc = addScheme(dsg_ed, dsg_ed.dsg_compchklst_tnode);
    WSPTbl ds_tbl = all(dsg_ed.dsg_pa_compchk, WSPTbl.class).get(0);
    DlgAddPortRule ds_dlg = openAdd(ds_tbl, DlgAddPortRule.class);
    Gui.onEdt(() -> { ds_dlg.dsg_mtf_name.setText("p1"); ds_dlg.dsg_mtf_value.setText("8080"); });
    assertNull(press(ds_dlg, ds_dlg.dsg_bt_add_close));
    refused(ds_tbl, DlgAddPortRule.class, ds_d -> { ds_d.dsg_mtf_name.setText("p2"); ds_d.dsg_mtf_value.setText("70000"); },
            ds_d -> ds_d.dsg_bt_add_close, ds_d -> ds_d.dsg_bt_cancel);
    assertEquals(8080, rules(ds_cc).port_check.get(0).port);
  }

  @Test
  void processRule() throws Exception
  {
    DefaultMutableTreeNode ds_cc = addScheme(dsg_ed, dsg_ed.dsg_compchklst_tnode);
    WSPTbl ds_tbl = all(dsg_ed.dsg_pa_compchk, WSPTbl.class).get(4);
    DlgAddProcessRule ds_dlg = openAdd(ds_tbl, DlgAddProcessRule.class);
    Gui.onEdt(() -> { ds_dlg.dsg_mtf_name.setText("s1"); ds_dlg.dsg_mtf_value.setText("svc.exe"); });
    assertNull(press(ds_dlg, ds_dlg.dsg_bt_add_close));
    refused(ds_tbl, DlgAddProcessRule.class, ds_d -> ds_d.dsg_mtf_name.setText("s2"), // no process name
            ds_d -> ds_d.dsg_bt_add_close, ds_d -> ds_d.dsg_bt_cancel);
    assertEquals("svc.exe", rules(ds_cc).process_check.get(0).m_get_processname());
  }

  @Test
  void portlet() throws Exception
  {
    DefaultMutableTreeNode ds_role = addScheme(dsg_ed, dsg_ed.dsg_roles_tnode);
    WSPTbl ds_tbl = all(dsg_ed.dsg_pa_role, WSPTbl.class).get(0);
    DlgAddPortlet ds_dlg = openAdd(ds_tbl, DlgAddPortlet.class);
    Gui.onEdt(() -> ds_dlg.dsg_cb_portlet.setSelectedItem("Sessions"));
    assertNull(press(ds_dlg, ds_dlg.dsg_btn_addcl));
    String str_msg = refused(ds_tbl, DlgAddPortlet.class, ds_d -> ds_d.dsg_cb_portlet.setSelectedItem("Sessions"),
                             ds_d -> ds_d.dsg_btn_addcl, ds_d -> ds_d.dsg_btn_cancel);
    assertTrue(str_msg.contains("Sessions"), str_msg);
    select(dsg_ed, dsg_ed.dsg_roles_tnode);
    assertEquals("sessions", ((SchRole) ds_role.getUserObject()).dsg_role.portlets.get(0).getName());
  }

  @Test
  void ocspResponder() throws Exception
  {
    select(dsg_ed, dsg_ed.dsg_wspservers_settings_tnode);
    WSPTbl ds_tbl = all(dsg_ed.dsg_pa_wspservers_settings, WSPTbl.class).get(1);
    DlgAddOcsp ds_dlg = openAdd(ds_tbl, DlgAddOcsp.class);
    Gui.onEdt(() -> { ds_dlg.dsg_mtf_ineta.setText("ocsp.example.com"); ds_dlg.dsg_mtf_port.setText("8080"); });
    assertNull(press(ds_dlg, ds_dlg.dsg_btn_addcl));
    refused(ds_tbl, DlgAddOcsp.class, ds_d -> { ds_d.dsg_mtf_ineta.setText("ocsp2.example.com"); ds_d.dsg_tf_url.setText("no url"); },
            ds_d -> ds_d.dsg_btn_addcl, ds_d -> ds_d.dsg_btn_cancel);
    select(dsg_ed, dsg_ed.dsg_roles_tnode);
    OcspRespInfo ds_ocsp = ((SchWSPServersSettings) dsg_ed.dsg_wspservers_settings_tnode.getUserObject()).vecOcspResp.get(0);
    assertEquals("ocsp.example.com:8080", ds_ocsp.colContent1 + ":" + ds_ocsp.colContent2);
  }

  @Test
  void networkInterface() throws Exception
  {
    DefaultMutableTreeNode ds_srv = (DefaultMutableTreeNode) dsg_ed.dsg_wspservers_settings_tnode.getChildAt(0);
    select(dsg_ed, ds_srv);
    WSPTbl ds_tbl = dsg_ed.dsg_pa_wspserver.dsg_wsptbl_netintf_aliases;
    DlgAddNetAda ds_dlg = openAdd(ds_tbl, DlgAddNetAda.class);
    Gui.onEdt(() -> { ds_dlg.dsg_mtf_alias.setText("lan"); ds_dlg.dsg_mtf_ineta.setText("192.168.1.1"); });
    assertNull(press(ds_dlg, ds_dlg.dsg_btn_addcl));
    refused(ds_tbl, DlgAddNetAda.class, ds_d -> { ds_d.dsg_mtf_alias.setText("wan"); ds_d.dsg_mtf_ineta.setText("192.168.1"); },
            ds_d -> ds_d.dsg_btn_addcl, ds_d -> ds_d.dsg_btn_cancel);
    select(dsg_ed, dsg_ed.dsg_roles_tnode);
    NetAdaAliasInfo ds_naai = ((SchWSPServer) ds_srv.getUserObject()).dsg_vec_netintf_aliases.get(0);
    assertEquals("lan=192.168.1.1", ds_naai.colContent1 + "=" + ds_naai.colContent2);
  }

  @Test
  void loadBalancingServer() throws Exception
  {
    addScheme(dsg_ed, addScheme(dsg_ed, dsg_ed.dsg_rdptrgts_tnode));
    WSPTbl ds_tbl = dsg_ed.dsg_pa_srvlst_mem.wtsSrvLst.tblSrvList;
    DlgAddLsServ ds_dlg = openAdd(ds_tbl, DlgAddLsServ.class);
    Gui.onEdt(() -> { ds_dlg.dsg_mtf_server.setText("ts1.example.com"); ds_dlg.dsg_mtf_port.setText("3389"); });
    assertNull(press(ds_dlg, ds_dlg.dsg_btn_addcl));
    String str_msg = refused(ds_tbl, DlgAddLsServ.class, ds_d -> { ds_d.dsg_mtf_server.setText("TS1.example.com"); ds_d.dsg_mtf_port.setText("3389"); },
                             ds_d -> ds_d.dsg_btn_addcl, ds_d -> ds_d.dsg_btn_cancel);
    assertTrue(str_msg.contains("TS1.example.com:3389"), str_msg);
    assertEquals("ts1.example.com", ((WSPTblContent) table(ds_tbl).getValueAt(0, 0)).colContent1);
  }

  //------------------------------------------------------------------------------------------------
  // helper, also used by TableDialogTest

  interface Fill<D> { void fill(D ds_dlg); }
  interface Btn<D> { AbstractButton of(D ds_dlg); }

  /**
   * Opens the table's add dialog, fills it with a value the dialog must refuse and presses the
   * button: a message must show and the table keep its rows; the dialog is then cancelled.
   * Returns the message.
   */
  static <D extends JDialog> String refused(WSPTbl ds_tbl, Class<D> ds_type, Fill<D> ds_fill, Btn<D> ds_ok, Btn<D> ds_cancel)
      throws Exception
  {
    int im_rows = table(ds_tbl).getRowCount();
    D ds_dlg = openAdd(ds_tbl, ds_type);
    Gui.onEdt(() -> ds_fill.fill(ds_dlg));
    String str_msg = press(ds_dlg, ds_ok.of(ds_dlg));
    assertNotNull(str_msg, "no message");
    assertTrue(ds_dlg.isShowing());
    assertNull(press(ds_dlg, ds_cancel.of(ds_dlg)));
    assertEquals(im_rows, table(ds_tbl).getRowCount());
    return str_msg;
  }

  static rules rules(DefaultMutableTreeNode ds_cc) throws Exception
  {
    select(Gui.editor(), Gui.editor().dsg_compchklst_tnode);
    return ((SchCompChk) ds_cc.getUserObject()).dsg_compcheck_obj.rules;
  }

  /** Runs the action on the event thread and waits for it; fails if it shows a message. */
  static void run(Runnable ds_r) throws Exception
  {
    final boolean[] bor_done = { false };
    SwingUtilities.invokeLater(() -> { ds_r.run(); bor_done[0] = true; });
    for (int im_i = 0; im_i < 200 && !bor_done[0]; im_i++)
    {
      String str_msg = message();
      if (str_msg != null) fail("refused: " + str_msg);
      Thread.sleep(25);
    }
    assertTrue(bor_done[0]);
  }

  /** Selects the tree node as a click does (the page left is proved and carried). */
  static void select(DlgWspConf ds_ed, DefaultMutableTreeNode ds_node) throws Exception
  {
    run(() -> ds_ed.tree.setSelectionPath(new TreePath(ds_node.getPath())));
  }

  /** Selects the node and presses the editor's Add button; returns the new (selected) node. */
  static DefaultMutableTreeNode addScheme(DlgWspConf ds_ed, DefaultMutableTreeNode ds_parent) throws Exception
  {
    select(ds_ed, ds_parent);
    JButton ds_add = button(ds_ed, ds_ed.getResString("\u0005"));
    run(ds_add::doClick);
    return (DefaultMutableTreeNode) ds_ed.tree.getSelectionPath().getLastPathComponent();
  }

  /** Runs the call later on the event thread (a modal dialog blocks it) and waits for the dialog. */
  static <D extends JDialog> D open(Runnable ds_call, Class<D> ds_type) throws Exception
  {
    SwingUtilities.invokeLater(ds_call);
    for (int im_i = 0; im_i < 200; im_i++)
    {
      for (Window ds_w : Window.getWindows())
        if (ds_type.isInstance(ds_w) && ds_w.isShowing()) return ds_type.cast(ds_w);
      Thread.sleep(25);
    }
    return fail("no " + ds_type.getSimpleName());
  }

  /** Opens the dialog through the table's Add button. */
  static <D extends JDialog> D openAdd(WSPTbl ds_tbl, Class<D> ds_type) throws Exception
  {
    JButton ds_add = button(ds_tbl, Gui.editor().getResString("\u0016") + "...");
    assertTrue(ds_add.isEnabled());
    return open(ds_add::doClick, ds_type);
  }

  /**
   * Presses the dialog's button; returns the text of the message it shows (closing the message),
   * or null when the dialog closed without one.
   */
  static String press(Window ds_dlg, AbstractButton ds_btn) throws Exception
  {
    SwingUtilities.invokeLater(ds_btn::doClick);
    for (int im_i = 0; im_i < 200; im_i++)
    {
      Thread.sleep(25);
      String str_msg = message();
      if (str_msg != null) return str_msg;
      if (!ds_dlg.isShowing()) return null;
    }
    return fail("the dialog neither closed nor showed a message");
  }

  /** The text of a shown message box, which is closed; null if none shows. */
  static String message()
  {
    for (Window ds_w : Window.getWindows())
      if (ds_w instanceof JDialog && ds_w.isShowing() && Gui.find(ds_w, JOptionPane.class) != null)
      {
        JOptionPane ds_op = Gui.find(ds_w, JOptionPane.class);
        SwingUtilities.invokeLater(ds_w::dispose);
        while (ds_w.isShowing()) Thread.onSpinWait();
        return String.valueOf(ds_op.getMessage());
      }
    return null;
  }

  static JTable table(WSPTbl ds_tbl)
  {
    return Gui.find(ds_tbl, JTable.class);
  }

  static JButton button(Container ds_c, String str_text)
  {
    for (JButton ds_b : all(ds_c, JButton.class))
      if (str_text.equals(ds_b.getText())) return ds_b;
    return fail("no button " + str_text);
  }

  /** All components of the type below a component, in their order. */
  static <T> List<T> all(Component ds_c, Class<T> ds_type)
  {
    List<T> ds_lst = new ArrayList<T>();
    if (ds_type.isInstance(ds_c)) ds_lst.add(ds_type.cast(ds_c));
    if (ds_c instanceof Container)
      for (Component ds_child : ((Container) ds_c).getComponents()) ds_lst.addAll(all(ds_child, ds_type));
    return ds_lst;
  }
}
