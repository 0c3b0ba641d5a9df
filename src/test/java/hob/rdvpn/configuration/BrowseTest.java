package hob.rdvpn.configuration;

import static org.junit.jupiter.api.Assertions.*;

import hob.hlc.Sat;

import java.awt.Component;
import java.awt.Container;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Selecting a tree node shows the page of its scheme, filled from that scheme. */
class BrowseTest
{
  @TempDir
  Path dsg_dir;

  /**
   * Disposes the editor so that Gui.editor() in the next test cannot find this one.
   */
  @AfterEach
  void close()
  {
    Gui.disposeAll();
  }

  /** Puts full.hobgwwsp in the host's folder and starts the edition's editor over it. */
  private DlgWspConf open(Class<? extends Sat> ds_entry) throws Exception
  {
    try (InputStream ds_is = BrowseTest.class.getResourceAsStream("full.hobgwwsp"))
    {
      // The copy is named m1, the name Gui.cfg hands to cfg(...). Files.copy fails if the file
      // exists, so each test needs its fresh folder.
      Files.copy(ds_is, dsg_dir.resolve("m1.hobgwwsp"));
    }
    assertEquals(0, Gui.cfg(ds_entry, 'b', dsg_dir.toFile(), true));
    return Gui.editor();
  }

  /** Selects the node through the tree, as a click does; returns the one card the page panel then shows. */
  private static Component select(DlgWspConf ds_ed, DefaultMutableTreeNode ds_tnode) throws Exception
  {
    List<Component> ds_shown = new ArrayList<Component>();
    // The selection and the read of the cards run in one event-thread call, after the selection
    // listeners have switched the page.
    Gui.onEdt(() -> {
      ds_ed.tree.setSelectionPath(new TreePath(ds_tnode.getPath()));
      JPanel ds_pages = (JPanel) Gui.find(ds_ed, JSplitPane.class).getRightComponent();
      for (Component ds_card : ds_pages.getComponents())
        if (ds_card.isVisible()) ds_shown.add(ds_card);
    });
    assertSame(ds_tnode, ds_ed.getSelNode(), ds_tnode.toString());
    // Exactly one card may be visible; a second one would mean the page left before is still
    // shown.
    assertEquals(1, ds_shown.size(), ds_tnode.toString());
    return ds_shown.get(0);
  }

  /** The texts of a page (see Gui.text) and of the cells of its tables. */
  private static String shown(Component ds_c)
  {
    StringBuilder ds_sb = new StringBuilder(Gui.text(ds_c));
    // Table cells are not components, so their values are read from the table itself.
    if (ds_c instanceof JTable)
    {
      JTable ds_tbl = (JTable) ds_c;
      for (int im_r = 0; im_r < ds_tbl.getRowCount(); im_r++)
        for (int im_c = 0; im_c < ds_tbl.getColumnCount(); im_c++)
          ds_sb.append(ds_tbl.getValueAt(im_r, im_c)).append('\n');
    }
    if (ds_c instanceof Container)
      for (Component ds_child : ((Container) ds_c).getComponents())
        ds_sb.append(shown(ds_child));
    return ds_sb.toString();
  }

  /** What the scheme's page must show: its name, or a value from it where the page has no name. */
  private static String expected(DlgWspConf ds_ed, Scheme ds_sch)
  {
    // Pages without the scheme's name are checked by a value from the file, which shows the page
    // was filled from this scheme and not only labelled.
    if (ds_sch instanceof SchRoot) return ((SchRoot) ds_sch).strg_cfg_ver;
    if (ds_sch instanceof SchWSPServersSettings) return "" + ((SchWSPServersSettings) ds_sch).img_max_sess;
    if (ds_sch instanceof SchWSPServer) return "" + ((SchWSPServer) ds_sch).img_clusync_port;
    if (ds_sch instanceof SchConn_gw) return "" + ((SchConn_gw) ds_sch).img_https_port;
    if (ds_sch instanceof SchDomInfo) return ((SchDomInfo) ds_sch).strg_dns_comp_name;
    if (ds_sch instanceof SchRawPkt) return "" + ((SchRawPkt) ds_sch).img_tcp_conn_timeout;
    if (ds_sch instanceof SchGeoWSPServer) return ((SchGeoWSPServer) ds_sch).strg_geo_clusync_ineta;
    if (ds_sch instanceof SchDomains) return ds_ed.dsg_sch_authlibobj.dsg_vec_domains_lst.get(0).colContent2;
    return ds_sch.toString();
  }

  @Test
  void everyNodeShowsThePageOfItsSchemeFilledFromIt() throws Exception
  {
    DlgWspConf ds_ed = open(SatBlue.class);
    List<DefaultMutableTreeNode> ds_tnodes = new ArrayList<DefaultMutableTreeNode>();
    Enumeration<?> ds_enum = ((DefaultMutableTreeNode) ds_ed.tree.getModel().getRoot()).preorderEnumeration();
    while (ds_enum.hasMoreElements()) ds_tnodes.add((DefaultMutableTreeNode) ds_enum.nextElement());

    Set<Integer> ds_types = new TreeSet<Integer>();
    int im_exts = 0;
    // Any modal dialog opened by a selection is closed and its text kept; the check after the loop
    // wants none.
    Gui.closingDialogs(() -> {
      for (DefaultMutableTreeNode ds_tnode : ds_tnodes)
      {
        Scheme ds_sch = (Scheme) ds_tnode.getUserObject();
        Component ds_page = select(ds_ed, ds_tnode);
        // a list node shows the front page, a scheme the page named after it (SchRole: PaRole)
        String str_page = ds_sch.getClass() == Scheme.class || ds_sch instanceof SchRoleLst
                          ? "PaFront" : "Pa" + ds_sch.getClass().getSimpleName().substring(3);
        assertEquals(str_page, ds_page.getClass().getSimpleName(), ds_sch.toString());
        String str_value = expected(ds_ed, ds_sch);
        // An empty value would pass the contains check below on any page, so it is rejected first.
        assertFalse(str_value == null || str_value.isEmpty(), ds_sch.toString());
        assertTrue(shown(ds_page).contains(str_value), ds_sch + ": " + str_value + " not in\n" + shown(ds_page));
        ds_types.add(ds_sch.type);
      }
      return null;
    });
    assertEquals(Collections.emptyList(), Gui.closed);

    // the file holds every kind: all node types but the express edition's user group (36) and the
    // authentication library (51, no node); each target kind with a list and a member; the six
    // extensions of SchExtensions (PPP tunnel, SSTP, SOCKS, phone, desktop-on-demand, webterm TE)
    for (int im_type = 0; im_type <= 64; im_type++)
      assertEquals(im_type != 36 && im_type != 51, ds_types.contains(im_type), "type " + im_type);
    for (DefaultMutableTreeNode ds_tnode : ds_tnodes)
    {
      int im_type = ((Scheme) ds_tnode.getUserObject()).type;
      // Nodes of types 6 to 15 must have a child that has a child of its own.
      if (im_type >= 6 && im_type <= 15)
        assertTrue(ds_tnode.getChildCount() > 0 && ds_tnode.getFirstChild().getChildCount() > 0, ds_tnode.toString());
      // Each of the six extensions has a node of type 23.
      if (im_type == 23) im_exts++;
    }
    assertEquals(6, im_exts);
  }

  @Test
  void theExpressUserGroupShowsItsUsers() throws Exception
  {
    DlgWspConf ds_ed = open(SatExpress.class);
    // The blue edition has no node of type 36, so the express user group gets its own test.
    Component ds_page = Gui.closingDialogs(() -> select(ds_ed, ds_ed.dsg_ugrp_domains_tnode));
    assertEquals(Collections.emptyList(), Gui.closed);
    assertTrue(ds_page instanceof PaUGRPrealm);
    SchUGRPrealm ds_sch = (SchUGRPrealm) ds_ed.dsg_ugrp_domains_tnode.getUserObject();
    assertEquals("alice", ds_sch.dsg_vec_users.get(0).colContent1);
    assertTrue(shown(ds_page).contains("alice"), shown(ds_page));
  }
}
