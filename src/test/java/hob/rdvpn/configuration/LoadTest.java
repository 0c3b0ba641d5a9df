/*
 * Writes a host configuration file into a fresh temporary directory, starts the editor over it
 * through Gui.cfg, then checks the editor's tree nodes and schemes. Each test goes through open,
 * takes the editor from Gui.editor, and reads the texts of closed dialogs from Gui.closed. A test
 * either exits through the File menu or leaves its windows to Gui.disposeAll in close.
 */
package hob.rdvpn.configuration;

import static org.junit.jupiter.api.Assertions.*;

import hob.hlc.Sat;
import hob.rdvpn.configuration.extreme.compchk.rules;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The host's file passes through Migrate into the tree; an empty file loads the defaults. */
class LoadTest
{
  /**
   * JUnit gives each test its own directory, so the m1.hobgwwsp that one test writes is never seen
   * by another.
   */
  @TempDir
  Path dsg_dir;

  @AfterEach
  void close()
  {
    // Runs after a failed assertion too, so no editor or dialog stays open for the next test to
    // find.
    Gui.disposeAll();
  }

  /** Writes the host's file and starts the editor over it as the host does; returns cfg's result. */
  private int open(Class<? extends Sat> ds_entry, String str_xml) throws Exception
  {
    // An empty str_xml writes a zero-length file, which the defaults test relies on.
    Files.write(dsg_dir.resolve("m1.hobgwwsp"), str_xml.getBytes(StandardCharsets.UTF_8));
    // The result is 0 when the file loads and -1 when it is refused, as the tests below expect.
    return Gui.cfg(ds_entry, 'b', dsg_dir.toFile(), true);
  }

  /** The names of the children of a tree node, one per line. */
  private static String children(DefaultMutableTreeNode ds_tnode)
  {
    StringBuilder ds_sb = new StringBuilder();
    // A DefaultMutableTreeNode prints its user object, so each line is a node's shown name. A node
    // without children gives "".
    for (int im_i = 0; im_i < ds_tnode.getChildCount(); im_i++)
      ds_sb.append(ds_tnode.getChildAt(im_i)).append('\n');
    return ds_sb.toString();
  }

  /** Chooses File, Exit, answering No to the question to save; returns the dialogs' texts. */
  private static String exit(DlgWspConf ds_ed) throws Exception
  {
    // Menu 0 is taken as File, and its last item as Exit.
    JMenu ds_file = ds_ed.getJMenuBar().getMenu(0);
    // The answer 1 is JOptionPane.NO_OPTION, so the question to save is declined.
    Gui.closingDialogs(() -> {
      // invokeAndWait does not return until the click, with the dialog it raises, is handled on
      // the event thread.
      SwingUtilities.invokeAndWait(() -> ds_file.getItem(ds_file.getItemCount() - 1).doClick());
      return null;
    }, 1);
    // A disposed editor is no longer displayable, which proves that Exit closed it.
    assertFalse(ds_ed.isDisplayable());
    return String.join("", Gui.closed);
  }

  @Test
  void hostFileIsLoadedIntoTheTree() throws Exception
  {
    assertEquals(0, open(SatBlue.class, Gui.resource("load_current.xml")));
    DlgWspConf ds_ed = Gui.editor();
    assertEquals("WSP Server(3)\n", children(ds_ed.dsg_wspservers_settings_tnode));
    assertEquals("Sales\n", children(ds_ed.dsg_roles_tnode));
    // An empty text means that no question to save was shown.
    assertEquals("", exit(ds_ed), "a loaded file is not changed");
  }

  @Test
  void emptyFileLoadsTheDefaultsAndIsDirty() throws Exception
  {
    assertEquals(0, open(SatBlue.class, ""));
    DlgWspConf ds_ed = Gui.editor();
    assertEquals("WSP Server(1)\n", children(ds_ed.dsg_wspservers_settings_tnode));
    assertEquals("", children(ds_ed.dsg_roles_tnode));
    // Only a changed editor asks to save on Exit, so the question's resource text must be among
    // the closed dialogs.
    assertTrue(exit(ds_ed).contains(ds_ed.getResString("'")), "the defaults are offered for saving");
  }

  @Test
  void olderLayoutIsMigratedOnLoad() throws Exception
  {
    assertEquals(0, open(SatBlue.class, Gui.resource("load_old.xml")));
    DlgWspConf ds_ed = Gui.editor();
    // The roles of the secondary connection's library are now the top-level library's.
    assertEquals("Legacy\n", children(ds_ed.dsg_roles_tnode));
    assertEquals("plugins/web_server/xl-sdh-webserver-01.dll", ds_ed.dsg_sch_authlibobj.strg_libfname);
    // Only the direct children of sslConfElem are walked.
    for (Node ds_n = ds_ed.sslConfElem.getFirstChild(); ds_n != null; ds_n = ds_n.getNextSibling())
      assertFalse(ds_n.getNodeName().equals("connection") && Helper.m_get_elem_val(ds_n, "function", "connection", true).equals("DIRECT"),
                  "the DIRECT connection is removed");

    // The rules are in their check elements, in their order, with the new access values.
    SchCompChk ds_sch = (SchCompChk) ((DefaultMutableTreeNode) ds_ed.dsg_compchklst_tnode.getChildAt(0)).getUserObject();
    assertEquals("Office", ds_sch.name);
    rules ds_rules = ds_sch.dsg_compcheck_obj.rules;
    assertEquals("web", ds_rules.port_check.get(0).name);
    assertEquals("MUST BE OPEN", ds_rules.port_check.get(0).m_get_access());
    assertEquals("MUST NOT BE OPEN", ds_rules.port_check.get(1).m_get_access());
    assertEquals("MUST EXIST", ds_rules.file_check.get(0).m_get_access());
    assertEquals("MUST BE VALID", ds_rules.mac_check.get(0).m_get_access());
    assertEquals("MUST NOT BE VALID", ds_rules.ip_check.get(0).m_get_access());
    assertEquals("MUST BE RUN", ds_rules.process_check.get(0).m_get_access());
    Element ds_cc_elem = ds_sch.dsg_compcheck_elem;
    assertEquals(0, ds_cc_elem.getElementsByTagName("integrity-check").getLength());
    assertEquals(0, ds_cc_elem.getElementsByTagName("anti-split-tunnel").getLength());
    // The first editor must be gone before the same file is opened again.
    Gui.disposeAll();

    // On Unix the library file gets the Unix suffix.
    assertEquals(0, open(SatBlueUnix.class, Gui.resource("load_old.xml").replace(".so<", ".dll<")));
    assertEquals("plugins/web_server/xl-sdh-webserver-01.so", Gui.editor().dsg_sch_authlibobj.strg_libfname);
  }

  @Test
  void fileThatIsNoConfigurationIsRefusedWithItsReason() throws Exception
  {
    ResourceBundle ds_res = ResourceBundle.getBundle("hob.rdvpn.configuration.res.RcWSPConf");
    String[][] strrr_cases = {
      { "<wsp-settings><general/></wsp-settings>", "doesn't contain a valid <sslgate-configuration> root node" },
      { "<sslgate-configuration><configuration-parameters/></sslgate-configuration>", ds_res.getString("\u0015") } };
    for (String[] strr_case : strrr_cases)
    {
      assertEquals(-1, open(SatBlue.class, strr_case[0]));
      // The first closed dialog carries the refusal reason. This is a literal text for the wrong
      // root and a resource text for the second case.
      assertTrue(Gui.closed.get(0).contains(strr_case[1]), Gui.closed.get(0));
      // Disposing the windows between cases keeps each case's message at index 0.
      Gui.disposeAll();
    }
  }
}
