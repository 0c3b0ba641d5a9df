package hob.rdvpn.configuration;

import static org.junit.jupiter.api.Assertions.*;

import hob.hlc.Sat;
import hob.tools.XmlHlp;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/** Save to the host, Export and Import, closing with changes; Info, About. */
class SaveTest
{
  @TempDir
  Path dsg_dir;

  @AfterEach
  void close()
  {
    Gui.disposeAll();
  }

  /** A configuration that validates: one role with one member. */
  private static String validXml() throws Exception
  {
    return "<sslgate-configuration><general/>" + Gui.resource("wsp_role.xml") + "</sslgate-configuration>";
  }

  /** The bundled default that an empty host file loads, with that role. */
  private static String defaultWithRole() throws Exception
  {
    return Gui.resource("defaults/wsp.xml").replace("</sslgate-configuration>", Gui.resource("wsp_role.xml") + "</sslgate-configuration>");
  }

  /** Opens the editor over the folder; with str_xml the host's file holds it, else it is empty. */
  private DlgWspConf open(String str_xml) throws Exception
  {
    return open(SatBlue.class, str_xml);
  }

  /** The same through another entry class. */
  private DlgWspConf open(Class<? extends Sat> ds_entry, String str_xml) throws Exception
  {
    if (str_xml != null) Files.write(hostFile().toPath(), str_xml.getBytes(StandardCharsets.UTF_8));
    assertEquals(0, Gui.cfg(ds_entry, 'b', dsg_dir.toFile(), true));
    return Gui.editor();
  }

  private File hostFile()
  {
    return dsg_dir.resolve("m1.hobgwwsp").toFile();
  }

  private String hostXml() throws Exception
  {
    return new String(Files.readAllBytes(hostFile().toPath()), StandardCharsets.UTF_8);
  }

  /** The menu item whose text is the resource string of the key. */
  private static JMenuItem item(DlgWspConf ds_ed, String str_key)
  {
    JMenuBar ds_bar = ds_ed.getJMenuBar();
    for (int im_m = 0; im_m < ds_bar.getMenuCount(); im_m++)
    {
      JMenu ds_menu = ds_bar.getMenu(im_m);
      for (int im_i = 0; im_i < ds_menu.getItemCount(); im_i++)
      {
        JMenuItem ds_item = ds_menu.getItem(im_i);
        if (ds_item != null && ds_item.getText().equals(ds_ed.getResString(str_key))) return ds_item;
      }
    }
    throw new AssertionError("no menu item " + ds_ed.getResString(str_key));
  }

  /** Clicks the menu item, answering the option panes it opens with the option at the index. */
  private static void click(JMenuItem ds_item, int im_answer) throws Exception
  {
    Gui.closingDialogs(() -> { Gui.onEdt(ds_item::doClick); return null; }, im_answer);
  }

  /** Clicks the menu item, answering its file chooser with the file. */
  private static void clickChoosing(JMenuItem ds_item, File ds_file) throws Exception
  {
    Gui.choosingFile(ds_file, () -> { Gui.onEdt(ds_item::doClick); return null; });
  }

  /** Closes the window as its close box does, answering the question with the option at the index. */
  private static void closeWindow(DlgWspConf ds_ed, int im_answer) throws Exception
  {
    Gui.closingDialogs(() -> {
      Gui.onEdt(() -> ds_ed.dispatchEvent(new WindowEvent(ds_ed, WindowEvent.WINDOW_CLOSING)));
      return null;
    }, im_answer);
  }

  /** Types the value into the report interval field of the servers settings page, shown at start. */
  private static void typeReportInterval(DlgWspConf ds_ed, String str_val) throws Exception
  {
    Field ds_f = PaWSPServersSettings.class.getDeclaredField("dsg_tf_wsp_report_interval");
    ds_f.setAccessible(true);
    JTextField ds_tf = (JTextField) ds_f.get(ds_ed.dsg_pa_wspservers_settings);
    Gui.onEdt(() -> {
      ds_tf.setText(str_val);
      ds_tf.dispatchEvent(new KeyEvent(ds_tf, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0'));
    });
  }

  /** The administration access port field of the WSP server page. */
  private static JTextField adminPort(DlgWspConf ds_ed) throws Exception
  {
    Field ds_f = PaWSPServer.class.getDeclaredField("dsg_mtf_admacc_port");
    ds_f.setAccessible(true);
    return ((MandatoryTextField) ds_f.get(ds_ed.dsg_pa_wspserver)).dsg_tf_mandatory;
  }

  private static int reportInterval(DlgWspConf ds_ed)
  {
    return ((SchWSPServersSettings) ds_ed.dsg_wspservers_settings_tnode.getUserObject()).img_wsp_report_interval;
  }

  @Test
  void saveWritesTheChangeToTheHost() throws Exception
  {
    DlgWspConf ds_ed = open(defaultWithRole());
    typeReportInterval(ds_ed, "77");
    // the first server's administration access, carried when its page is left
    DefaultMutableTreeNode ds_srv_tnode = (DefaultMutableTreeNode) ds_ed.dsg_wspservers_settings_tnode.getChildAt(0);
    Gui.select(ds_ed, ds_srv_tnode);
    JTextField ds_port = adminPort(ds_ed);
    PaWSPServer ds_pa = ds_ed.dsg_pa_wspserver;
    Gui.onEdt(() -> { ds_port.setText("9443"); ds_pa.dsg_tf_admacc_netintf.setText("10.20.30.40"); });
    Gui.select(ds_ed, ds_ed.dsg_wspservers_settings_tnode);
    // "Yes" to the warning that the default's internal realm is not referenced
    click(item(ds_ed, "\u0503"), 0);
    assertEquals(2, Gui.closed.size(), Gui.closed.toString());
    assertTrue(Gui.closed.get(1).contains("m1"), Gui.closed.get(1));
    assertTrue(hostXml().contains("<report-intv>77</report-intv>"), hostXml());
    assertTrue(hostXml().contains("<gateport>9443</gateport>") && hostXml().contains("10.20.30.40"), hostXml());

    Gui.disposeAll();
    ds_ed = open(null);
    assertEquals(77, reportInterval(ds_ed));
    Gui.select(ds_ed, (DefaultMutableTreeNode) ds_ed.dsg_wspservers_settings_tnode.getChildAt(0));
    assertEquals("9443", adminPort(ds_ed).getText());
    assertEquals("10.20.30.40", ds_ed.dsg_pa_wspserver.dsg_tf_admacc_netintf.getText());
  }

  @Test
  void everySchemeReadsBackWhatItWrote() throws Exception
  {
    // the configuration with a scheme of every kind, saved, loaded again and saved again
    DlgWspConf ds_ed = open(Gui.resource("full.hobgwwsp"));
    int im_nodes = ds_ed.tree.getRowCount();
    ds_ed.setDirty(true);
    click(item(ds_ed, "\u0503"), 0);
    assertEquals(1, Gui.closed.size(), Gui.closed.toString());
    String str_first = hostXml();
    Gui.disposeAll();

    ds_ed = open(null);
    assertEquals(im_nodes, ds_ed.tree.getRowCount());
    ds_ed.setDirty(true);
    click(item(ds_ed, "\u0503"), 0);
    assertEquals(str_first, hostXml());
  }

  @Test
  void webTerminalEditionKeepsTheTunnelsThatItDoesNotShow() throws Exception
  {
    String str_tunnels = "<server-list><server-entry><name>T</name><function>L2TP</function><protocol>HOB-PPP-T1</protocol></server-entry><name>T</name></server-list>"
                       + "<server-list><server-entry><name>S</name><function>SSTP</function></server-entry><name>S</name></server-list>";
    DlgWspConf ds_ed = open(SatWebterm.class, defaultWithRole().replace("</sslgate-configuration>", str_tunnels + "</sslgate-configuration>"));
    Files.delete(hostFile().toPath());
    ds_ed.setDirty(true);
    click(item(ds_ed, "\u0503"), 0);
    assertTrue(hostXml().contains("<protocol>HOB-PPP-T1</protocol>") && hostXml().contains("<function>SSTP</function>"), hostXml());
  }

  @Test
  void schemesWriteBackTheTagsTheyRead() throws Exception
  {
    // a direct connection without the load-balancing tag
    Element ds_conn = XmlHlp.m_string_to_element("<connection><name>c</name><function>DIRECT</function></connection>");
    assertNull(XmlHlp.getElementIfExists("do-not-close-by-load-balancing", new SchConn_dir(null, "1", ds_conn).m_get_xml_element(false, null)));

    // a filter rule with TCP ports and no protocol
    Element ds_filter = XmlHlp.m_string_to_element("<target-filter><allow><TCP-port>80</TCP-port></allow></target-filter>");
    InfoTrgtFilter ds_rule = new InfoTrgtFilter(ds_filter, XmlHlp.getElementIfExists("allow", ds_filter));
    ds_rule.fillNodes(false);
    assertEquals("80", XmlHlp.getTextValue(XmlHlp.getElementIfExists("TCP-port", ds_rule.getXMLElement())));
  }

  @Test
  void saveRefusesAnInvalidConfiguration() throws Exception
  {
    // the bundled default that an empty host file loads has no role
    DlgWspConf ds_ed = open(null);
    click(item(ds_ed, "\u0503"), 0);
    assertEquals(1, Gui.closed.size(), Gui.closed.toString());
    assertTrue(Gui.closed.get(0).contains(ds_ed.getResString("\u028d")), Gui.closed.get(0));
    assertFalse(hostFile().exists());
  }

  @Test
  void saveWarnsOfAnUnreferencedRealm() throws Exception
  {
    String str_xml = validXml().replace("</sslgate-configuration>",
      "<LDAP-service><name>Corp</name></LDAP-service></sslgate-configuration>");
    DlgWspConf ds_ed = open(str_xml);
    typeReportInterval(ds_ed, "77");
    // "No": not saved
    click(item(ds_ed, "\u0503"), 2);
    assertEquals(1, Gui.closed.size(), Gui.closed.toString());
    assertTrue(Gui.closed.get(0).contains("\"Corp\""), Gui.closed.get(0));
    assertFalse(hostXml().contains("report-intv"));
    // "Yes": saved
    click(item(ds_ed, "\u0503"), 0);
    assertEquals(2, Gui.closed.size(), Gui.closed.toString());
    assertTrue(hostXml().contains("<report-intv>77</report-intv>"), hostXml());
  }

  @Test
  void exportWritesAFileThatImportLoads() throws Exception
  {
    DlgWspConf ds_ed = open(validXml());
    typeReportInterval(ds_ed, "55");
    File ds_file = dsg_dir.resolve("out.xml").toFile();
    clickChoosing(item(ds_ed, "\u0507"), ds_file);
    assertTrue(new String(Files.readAllBytes(ds_file.toPath()), StandardCharsets.UTF_8).contains("<report-intv>55</report-intv>"));
    assertFalse(hostXml().contains("report-intv"));

    Gui.disposeAll();
    DlgWspConf ds_ed2 = open(null);
    assertEquals(-1, reportInterval(ds_ed2));
    clickChoosing(item(ds_ed2, "\u0506"), ds_file);
    assertEquals(55, reportInterval(ds_ed2));
  }

  @Test
  void closingWithChangesAsksToSave() throws Exception
  {
    DlgWspConf ds_ed = open(validXml());
    typeReportInterval(ds_ed, "77");
    closeWindow(ds_ed, 1);
    assertTrue(Gui.closed.get(0).contains(ds_ed.getResString("'")), Gui.closed.toString());
    assertFalse(ds_ed.isDisplayable());
    assertFalse(hostXml().contains("report-intv"));

    DlgWspConf ds_ed2 = open(null);
    typeReportInterval(ds_ed2, "77");
    closeWindow(ds_ed2, 0);
    assertFalse(ds_ed2.isDisplayable());
    assertTrue(hostXml().contains("<report-intv>77</report-intv>"), hostXml());
  }

  @Test
  void aboutOpensTheAboutBoxAndCloses() throws Exception
  {
    DlgWspConf ds_ed = open(null);
    click(item(ds_ed, "\u050c"), 0);
    assertEquals(1, Gui.closed.size());
    assertTrue(Gui.closed.get(0).contains(ds_ed.getResString("\u0010")), Gui.closed.get(0));
    assertTrue(ds_ed.isDisplayable());
  }
}
