/*
 * Checks that every edition's entry class starts the configuration editor through Gui.cfg and that
 * the window title names that edition. Each Unix entry class must set DlgWspConf.bog_unix, and
 * each other class must clear it. A wrong item type, or a call with false as the last argument,
 * makes cfg return -1 and leaves no editor open. SatTest.cfg is called directly and must return 1.
 */
package hob.rdvpn.configuration;

import static org.junit.jupiter.api.Assertions.*;

import hob.hlc.Sat;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The host starts the editor through each entry class. */
class SatEntryTest
{
  @TempDir
  Path dsg_dir;

  @AfterEach
  void close()
  {
    Gui.disposeAll();
  }

  @Test
  void eachEditionOpensTheEditorWithItsTitle() throws Exception
  {
    // Each pair is an entry class and the edition word that its title must contain, such as "red
    // edition".
    Object[][] dsr_editions = {
      { SatExpress.class, "express" }, { SatExpressUnix.class, "express" },
      { SatNetaccess.class, "netaccess" }, { SatNetaccessUnix.class, "netaccess" },
      { SatGreen.class, "green" }, { SatGreenUnix.class, "green" },
      { SatRed.class, "red" }, { SatRedUnix.class, "red" },
      { SatBlue.class, "blue" }, { SatBlueUnix.class, "blue" },
      { SatWebterm.class, "webterm" }, { SatWebtermUnix.class, "webterm" } };
    for (Object[] dsr_ed : dsr_editions)
    {
      @SuppressWarnings("unchecked")
      Class<? extends Sat> ds_class = (Class<? extends Sat>) dsr_ed[0];
      assertEquals(0, Gui.cfg(ds_class, 'b', dsg_dir.toFile(), true), ds_class.getName());
      DlgWspConf ds_ed = Gui.editor();
      assertNotNull(ds_ed, ds_class.getName());
      assertTrue(ds_ed.getTitle().contains(dsr_ed[1] + " edition"), ds_ed.getTitle());
      // The flag is static, so it is checked right after each open, before the next entry class
      // sets it again.
      assertEquals(ds_class.getName().endsWith("Unix"), DlgWspConf.bog_unix);
      // Disposing here makes sure that Gui.editor() on the next pass returns the editor of the
      // next entry class.
      Gui.disposeAll();
    }
  }

  @Test
  void wrongTypeOrNoParametersShowTheErrorAndFail() throws Exception
  {
    File ds_dir = dsg_dir.toFile();
    // The item type 'x' is refused, and the first recorded dialog carries the error text.
    assertEquals(-1, Gui.cfg(SatRed.class, 'x', ds_dir, true));
    assertEquals(1, Gui.closed.size());
    assertTrue(Gui.closed.get(0).contains("cannot configure this item type"), Gui.closed.get(0));
    // With false as the last argument the call fails without adding a second recorded dialog, and
    // no editor is left.
    assertEquals(-1, Gui.cfg(SatGreenUnix.class, 'b', ds_dir, false));
    assertEquals(1, Gui.closed.size());
    assertNull(Gui.editor());
  }

  @Test
  void satTestPrintsAndReturnsOne()
  {
    assertEquals(1, new hob.rdvpn.SatTest().cfg(Gui.HOST_FRAME, "m1", 'b', null, null, null));
  }
}
