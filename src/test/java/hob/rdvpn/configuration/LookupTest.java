package hob.rdvpn.configuration;

import static org.junit.jupiter.api.Assertions.*;

import hob.hlc.admin.JDlgSelRoot;
import hob.hlc.util.JDlgBrwTree;
import hob.jwt.conf.DlgWTSBrws;
import hob.tools.CHM;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/**
 * Directory look-ups from the pages (role members through JDlgBrwTree, the base DN of an LDAP
 * realm member through JDlgSelRoot, terminal servers through DlgWTSBrws), against an in-memory
 * LDAP server on 127.0.0.1; the configuration is lookup.xml with its port and base DN filled in.
 */
class LookupTest
{
  private static final String BASE_DN = "dc=example,dc=com";

  @TempDir
  Path dsg_dir;

  private InMemoryDirectoryServer dsg_ldap;

  @AfterEach
  void close()
  {
    Gui.disposeAll();
    if (dsg_ldap != null) dsg_ldap.shutDown(true);
  }

  @Test
  void roleMembersArePickedFromTheDirectory() throws Exception
  {
    DlgWspConf ds_ed = open(startDirectory(), BASE_DN);
    WSPTbl ds_tbl = addRoleAndGetMemberTable(ds_ed);

    SwingUtilities.invokeLater(Gui.button(ds_tbl, res("\u0016") + "...")::doClick);
    JDlgBrwTree ds_brws = Gui.awaitWindow(JDlgBrwTree.class);
    Gui.onEdt(() -> {
      JTree ds_tree = Gui.find(ds_brws, JTree.class);
      TreeNode ds_root = (TreeNode) ds_tree.getModel().getRoot();
      assertEquals(2, ds_root.getChildCount());
      ds_tree.setSelectionPaths(new TreePath[] {
        new TreePath(((DefaultMutableTreeNode) ds_root.getChildAt(0)).getPath()),
        new TreePath(((DefaultMutableTreeNode) ds_root.getChildAt(1)).getPath()) });
      Gui.button(ds_brws, "OK").doClick();
    });
    Gui.onEdt(() -> {});

    Set<String> ds_rows = new HashSet<String>();
    for (Object ds_row : ds_tbl.m_get_dataobjects())
      ds_rows.add(((WSPTblContent) ds_row).colContent1 + " " + ((WSPTblContent) ds_row).colContent2);
    assertEquals(Set.of("uid=alice," + BASE_DN + " user", "cn=staff," + BASE_DN + " group"), ds_rows);
  }

  @Test
  void aRealmWhoseServerDoesNotAnswerAddsNothing() throws Exception
  {
    int im_port;
    try (ServerSocket ds_free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")))
    {
      im_port = ds_free.getLocalPort();
    }
    DlgWspConf ds_ed = open(im_port, BASE_DN);
    WSPTbl ds_tbl = addRoleAndGetMemberTable(ds_ed);

    AbstractButton ds_add = Gui.button(ds_tbl, res("\u0016") + "...");
    Gui.closingDialogs(() -> { Gui.onEdt(ds_add::doClick); return null; });

    assertEquals(1, Gui.closed.size(), Gui.closed.toString());
    assertTrue(Gui.closed.get(0).contains("\"Directory\" failed"), Gui.closed.get(0));
    assertEquals(0, ds_tbl.m_get_rowcount());
  }

  @Test
  void baseDnIsPickedFromTheNamingContexts() throws Exception
  {
    DlgWspConf ds_ed = open(startDirectory(), "");
    DefaultMutableTreeNode ds_mem_tnode = (DefaultMutableTreeNode) ds_ed.dsg_ldap_domains_tnode.getChildAt(0).getChildAt(0);
    select(ds_ed, ds_mem_tnode);

    SwingUtilities.invokeLater(Gui.button(ds_ed.dsg_pa_ldapdomain_mem, res("\u000b"))::doClick);
    JDlgSelRoot ds_sel = Gui.awaitWindow(JDlgSelRoot.class);
    Gui.onEdt(() -> {
      @SuppressWarnings("unchecked")
      JList<String> ds_list = Gui.find(ds_sel, JList.class);
      ds_list.setSelectedValue(BASE_DN, false);
      assertEquals(BASE_DN, ds_list.getSelectedValue());
      Gui.button(ds_sel, "OK").doClick();
    });
    Gui.onEdt(() -> {});

    // leaving the page carries the field into the realm member
    select(ds_ed, ds_ed.dsg_ldap_domains_tnode);
    assertEquals(BASE_DN, ((SchLDAPrealmMem) ds_mem_tnode.getUserObject()).strg_base_dn);
  }

  @Test
  void terminalServerEnteredLandsInTheBuildList() throws Exception
  {
    DlgWspConf ds_ed = open(389, BASE_DN);
    DefaultMutableTreeNode ds_lst_tnode = (DefaultMutableTreeNode) ds_ed.dsg_rdptrgts_tnode.getChildAt(0);
    select(ds_ed, (DefaultMutableTreeNode) ds_lst_tnode.getChildAt(0));
    WSPTbl ds_tbl = ds_ed.dsg_pa_srvlst_mem.wtsSrvLst.tblSrvList;

    SwingUtilities.invokeLater(Gui.button(ds_tbl, res("\u0018") + "...")::doClick);
    DlgWTSBrws ds_brws = Gui.awaitWindow(DlgWTSBrws.class);
    Gui.onEdt(() -> {
      List<JTextField> ds_fields = Gui.findAll(ds_brws, JTextField.class);
      assertEquals("4095", ds_fields.get(1).getText());
      ds_fields.get(0).setText("ts1.example.com");
      ds_fields.get(1).setText("3389");
      Gui.button(ds_brws, "Add").doClick();
      Gui.button(ds_brws, "OK").doClick();
    });
    Gui.onEdt(() -> {});

    assertEquals(1, ds_tbl.m_get_rowcount());
    WSPTblContent ds_row = (WSPTblContent) ds_tbl.m_get_dataobject(0);
    assertEquals("ts1.example.com", ds_row.colContent1);
    assertEquals("3389", ds_row.colContent2);
  }

  /** Starts the directory: the base DN with a user and a group below it; returns its port. */
  private int startDirectory() throws Exception
  {
    InMemoryDirectoryServerConfig ds_cfg = new InMemoryDirectoryServerConfig(BASE_DN);
    ds_cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
    dsg_ldap = new InMemoryDirectoryServer(ds_cfg);
    dsg_ldap.add("dn: " + BASE_DN, "objectClass: top", "objectClass: domain", "dc: example");
    dsg_ldap.add("dn: uid=alice," + BASE_DN, "objectClass: inetOrgPerson", "uid: alice", "cn: Alice", "sn: Doe");
    dsg_ldap.add("dn: cn=staff," + BASE_DN, "objectClass: groupOfNames", "cn: staff", "member: uid=alice," + BASE_DN);
    dsg_ldap.startListening();
    return dsg_ldap.getListenPort();
  }

  /** Opens the editor (SatBlue) on lookup.xml with the realm member at 127.0.0.1:port and the base DN. */
  private DlgWspConf open(int im_port, String str_base_dn) throws Exception
  {
    String str_xml = Gui.resource("lookup.xml").replace("@PORT@", Integer.toString(im_port)).replace("@BASEDN@", str_base_dn);
    Files.write(dsg_dir.resolve("m1.hobgwwsp"), str_xml.getBytes(StandardCharsets.UTF_8));
    assertEquals(0, Gui.cfg(SatBlue.class, 'b', dsg_dir.toFile(), true));
    assertEquals(List.of(), Gui.closed);
    return Gui.editor();
  }

  /** Adds a role with the editor's Add button and returns the member table of the realm's tab. */
  private WSPTbl addRoleAndGetMemberTable(DlgWspConf ds_ed) throws Exception
  {
    select(ds_ed, ds_ed.dsg_roles_tnode);
    Gui.onEdt(Gui.button(ds_ed, res("\u0005"))::doClick);
    assertEquals(1, ds_ed.dsg_roles_tnode.getChildCount());
    assertEquals("Directory", ds_ed.dsg_pa_role.dsg_tab_domains_members.getTitleAt(0));
    return (WSPTbl) ds_ed.dsg_pa_role.dsg_tab_domains_members.getComponentAt(0);
  }

  private static void select(DlgWspConf ds_ed, DefaultMutableTreeNode ds_tnode) throws Exception
  {
    Gui.onEdt(() -> ds_ed.tree.setSelectionPath(new TreePath(ds_tnode.getPath())));
  }

  private static String res(String str_key)
  {
    return CHM.getResourceString(CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"), str_key);
  }
}
