/*
 * Checks the static rules of Helper on an editor that Gui.cfg opens over an empty temporary
 * folder: how names count in the scheme tree, how adapter aliases map to addresses, how member
 * indexes are read from XML comments, and how Base64 text, IPv6 numbers and file sizes are
 * encoded. Each test that needs the tree calls open, adds bare schemes under nodes of the default
 * tree, and asks Helper about them. The other tests call Helper on plain values.
 */
package hob.rdvpn.configuration;

import static org.junit.jupiter.api.Assertions.*;

import hob.tools.XmlHlp;

import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The rules of Helper that the jobs rest on: names in the tree, adapter aliases, member comments, encodings, sizes. */
class HelperTest
{
  /**
   * JUnit makes a fresh empty folder for each test, so each editor starts from the default
   * configuration and not from a file left by another test.
   */
  @TempDir
  Path dsg_dir;

  @AfterEach
  void close()
  {
    // Closes every window but the host frame, so the next test's Gui.editor finds only the editor
    // it opened.
    Gui.disposeAll();
  }

  /** The editor as the host opens it over an empty folder (the bundled default configuration). */
  private DlgWspConf open() throws Exception
  {
    // cfg must return 0 and leave the editor window open for Gui.editor to find.
    assertEquals(0, Gui.cfg(SatBlue.class, 'b', dsg_dir.toFile(), true));
    DlgWspConf ds_ed = Gui.editor();
    assertNotNull(ds_ed);
    return ds_ed;
  }

  /**
   * Adds a bare scheme of the given type as the last child; the tests pass 29, 16 and 17 for
   * realms, server lists and members, as their comments place them.
   */
  private static DefaultMutableTreeNode add(DefaultMutableTreeNode ds_parent, DlgWspConf ds_ed, int im_type, String str_name)
  {
    DefaultMutableTreeNode ds_tnode = new DefaultMutableTreeNode(new Scheme(ds_ed, im_type, str_name));
    ds_parent.add(ds_tnode);
    return ds_tnode;
  }

  @Test
  void nameDuplicatesAndInstancesInTheTree() throws Exception
  {
    DlgWspConf ds_ed = open();
    // LDAP realms: the scheme being edited counts once itself, another list's name counts at once
    DefaultMutableTreeNode ds_ldap = ds_ed.dsg_ldap_domains_tnode;
    int im_ldap = ds_ldap.getChildCount();
    add(ds_ldap, ds_ed, 29, "Corp");
    // Names count case-insensitively: "CORP" finds the one "Corp".
    assertEquals(1, Helper.getNameInstances("CORP", ds_ldap));
    // One instance is the scheme itself, so it is no duplicate within the node; isNameDuplicate
    // counts it against a new name at once.
    assertFalse(Helper.isNameDuplicateInNode("corp", ds_ldap));
    assertTrue(Helper.isNameDuplicate("corp", ds_ldap));
    add(ds_ldap, ds_ed, 29, "corp");
    assertTrue(Helper.isNameDuplicateInNode("Corp", ds_ldap));
    // Lookup by name is exact: "Corp" is found, "CORP" is not.
    assertEquals("Corp", Helper.m_get_child_scheme(ds_ldap, "Corp").name);
    assertNull(Helper.m_get_child_scheme(ds_ldap, "CORP"));
    // Two names already match "Corp" ignoring case, so formatName adds the first free suffix, (1).
    assertEquals("Corp(1)", ds_ed.formatName("Corp", ds_ldap));
    // Both added schemes are counted, the lower-case one too.
    assertEquals(im_ldap + 2, Helper.getChildNames(ds_ldap).length);

    // server lists sit below the target kinds: the checks look at the grandchildren of the targets
    DefaultMutableTreeNode ds_out = ds_ed.dsg_outconns_tnode;
    DefaultMutableTreeNode ds_kind1 = (DefaultMutableTreeNode) ds_out.getChildAt(0);
    DefaultMutableTreeNode ds_kind2 = (DefaultMutableTreeNode) ds_out.getChildAt(1);
    DefaultMutableTreeNode ds_office = add(ds_kind1, ds_ed, 16, "Office");
    // One "Office" under the first kind is the list itself, so it is no duplicate yet.
    assertFalse(Helper.isNameDuplicateInNode_GrandParent("office", ds_out));
    DefaultMutableTreeNode ds_office2 = add(ds_kind2, ds_ed, 16, "OFFICE");
    add(ds_kind2, ds_ed, 16, "Office(1)");
    assertTrue(Helper.isNameDuplicateInNode_GrandParent("office", ds_out));
    // "Office(1)" is already used under the second kind, so the next free suffix is (2).
    assertEquals("Office(2)", ds_ed.formatName_GrandParent("Office", ds_out));
    assertTrue(Helper.getChildNames_GrandParent(ds_out).contains("OFFICE"));
    // Unlike the duplicate checks, this check compares the exact case.
    assertTrue(Helper.is_srvlst_name_a_custom_srvlst("Office", ds_out));
    assertFalse(Helper.is_srvlst_name_a_custom_srvlst("office", ds_out));

    // server list members: the targets node is their great-grandparent
    add(ds_office, ds_ed, 17, "Host");
    assertFalse(Helper.isNameDuplicateInNode_GrandGrandParent("host", ds_out));
    add(ds_office2, ds_ed, 17, "host");
    // Members below different server lists still count together, ignoring case.
    assertEquals(2, Helper.getNameInstances_GrandGrandParent("HOST", ds_out));
    assertTrue(Helper.isNameDuplicateInNode_GrandGrandParent("Host", ds_out));
    assertEquals("Host(1)", ds_ed.formatName_GrandGrandParent("Host", ds_out));
  }

  @Test
  void adapterAliasAndIpLookUps() throws Exception
  {
    DlgWspConf ds_ed = open();
    DefaultMutableTreeNode ds_srvs = ds_ed.dsg_wspservers_settings_tnode;
    SchWSPServer ds_srv = (SchWSPServer) ((DefaultMutableTreeNode) ds_srvs.getChildAt(0)).getUserObject();
    NetAdaAliasInfo ds_lan = new NetAdaAliasInfo(ds_srv.dsg_wspsrv_elem);
    ds_lan.colContent1 = "LAN";
    ds_lan.colContent2 = "10.0.0.1";
    NetAdaAliasInfo ds_v6 = new NetAdaAliasInfo(ds_srv.dsg_wspsrv_elem);
    ds_v6.colContent1 = "V6";
    ds_v6.colContent2 = "FE80::1";
    ds_srv.dsg_vec_netintf_aliases.add(ds_lan);
    ds_srv.dsg_vec_netintf_aliases.add(ds_v6);

    // the alias boxes list the first server's aliases; the comments name a server by member index
    Vector<NetAdaAliasInfo> ds_vec = Helper.getSchWSPServerAliases(ds_srvs, 0);
    // The same vector as the server's, not a copy, so edits through it reach the server.
    assertSame(ds_srv.dsg_vec_netintf_aliases, ds_vec);
    // An index one past the last server gives null.
    assertNull(Helper.getSchWSPServerAliases(ds_srvs, ds_srvs.getChildCount()));
    assertSame(ds_vec, Helper.getSchWSPServerAliases_wrt_member_idx(ds_srvs, ds_srv.strg_mem_idx));
    assertNull(Helper.getSchWSPServerAliases_wrt_member_idx(ds_srvs, "99"));

    // saving turns the alias into the address, loading the address back into the alias
    assertEquals("10.0.0.1", Helper.getAdapterIPByAlias("LAN", ds_vec));
    // The address is trimmed before it is compared, and IPv6 text matches ignoring case.
    assertEquals("LAN", Helper.getAdapterAliasByIP(" 10.0.0.1 ", ds_vec, ds_ed));
    assertEquals("V6", Helper.getAdapterAliasByIP("fe80::1", ds_vec, ds_ed));
    // the "any" entry of the boxes has no address, and no address means the "any" entry
    String str_any = ds_ed.getResString("4");
    assertEquals("", Helper.getAdapterIPByAlias(str_any, ds_vec));
    assertEquals(str_any, Helper.getAdapterAliasByIP("", ds_vec, ds_ed));
    // an address no adapter has, or a server without list, gives no alias
    assertEquals("", Helper.getAdapterAliasByIP("10.9.9.9", ds_vec, ds_ed));
    assertEquals("", Helper.getAdapterAliasByIP("10.0.0.1", null, ds_ed));
    assertEquals("", Helper.getAdapterIPByAlias("LAN", null));
  }

  @Test
  void memberIndexComments() throws Exception
  {
    // as SchExtensions writes them (text) and as SchWSPServer writes them (serialised elements)
    String str_ext = "<member-1>\n<gate-out-ineta>10.0.0.1</gate-out-ineta>\n</member-1>\n"
                   + "<member-10>\n<gate-out-ineta>10.0.0.10</gate-out-ineta>\n</member-10>\n<member-3>\n</member-3>\n";
    // Indexes come in the order of the text, not in numeric order: after 1 comes 10, then 3, and 3
    // is the last.
    assertEquals("1", Helper.m_get_xml_comment_first_mem_idx(str_ext));
    assertEquals("10", Helper.m_get_xml_comment_next_mem_idx(str_ext, "1"));
    assertEquals("3", Helper.m_get_xml_comment_next_mem_idx(str_ext, "10"));
    assertNull(Helper.m_get_xml_comment_next_mem_idx(str_ext, "3"));
    assertEquals("3", Helper.m_get_xml_comment_last_mem_idx(str_ext));
    String str_mem = Helper.m_get_elem_content_from_xmlstr(str_ext, "member-10");
    assertEquals("10.0.0.10", Helper.m_get_elem_content_from_xmlstr(str_mem, "gate-out-ineta"));
    assertNull(Helper.m_get_elem_content_from_xmlstr(str_ext, "member-2"));
    // A comment with no member element gives null.
    assertNull(Helper.m_get_xml_comment_first_mem_idx("a comment of the admin"));

    DlgWspConf ds_ed = open();
    Document ds_doc = ds_ed.sslConfElem.getOwnerDocument();
    Element ds_mem = ds_doc.createElement("member-4");
    XmlHlp.processElem("ineta", "10.0.0.4", ds_mem);
    String str_root = XmlHlp.m_element_to_string(ds_mem) + "\n"
                    + XmlHlp.m_element_to_string(ds_doc.createElement("member-7")) + "\n";
    assertEquals("4", Helper.m_get_xml_comment_first_mem_idx(str_root));
    assertEquals("7", Helper.m_get_xml_comment_last_mem_idx(str_root));
    // An element written empty gives an empty string; a missing one gives null.
    assertEquals("", Helper.m_get_elem_content_from_xmlstr(str_root, "member-7"));
    assertEquals("<ineta>10.0.0.4</ineta>", Helper.m_get_elem_content_from_xmlstr(str_root, "member-4"));
    assertEquals(2, Helper.m_get_all_elem_content_from_xmlstr("<alternate-TCP-port>1</alternate-TCP-port>"
                                                             + "<alternate-TCP-port>2</alternate-TCP-port>", "alternate-TCP-port").size());

    // a new server takes one more than the highest index of the servers and the cluster entries
    SchWSPServer ds_srv = (SchWSPServer) ((DefaultMutableTreeNode) ds_ed.dsg_wspservers_settings_tnode.getChildAt(0)).getUserObject();
    // With no comments yet, the next index is one more than the first server's index in the
    // default configuration.
    assertEquals(Integer.toString(Integer.parseInt(ds_srv.strg_mem_idx) + 1), Helper.m_get_next_member_index(ds_ed));
    Element ds_cluent = XmlHlp.assertElemPresence("cluster-entry", XmlHlp.assertElemPresence("cluster", ds_ed.sslConfElem));
    ds_cluent.appendChild(ds_doc.createComment(str_root));
    // The comment added to the cluster entry holds member-7, so the next index becomes 8.
    assertEquals("8", Helper.m_get_next_member_index(ds_ed));

    // only the comments with all parts in order go: the SIP comment, not the gateway one
    Element ds_general = XmlHlp.assertElemPresence("general", ds_ed.sslConfElem);
    ds_general.appendChild(ds_doc.createComment("<member-1>\n<SIP-local-ineta>10.0.0.1</SIP-local-ineta>\n</member-1>\n"));
    ds_general.appendChild(ds_doc.createComment("<SIP-local-ineta/><member-1/>"));
    ds_general.appendChild(ds_doc.createComment(str_ext));
    // Only the first comment holds "<member-" and then "<SIP-local-ineta" in this order; the
    // second has them reversed and str_ext has no SIP tag, so both of those stay.
    Helper.m_remove_comment_tags_ex(new String[] { "<member-", "<SIP-local-ineta" }, ds_general);
    StringBuilder ds_left = new StringBuilder();
    for (Node ds_n = ds_general.getFirstChild(); ds_n != null; ds_n = ds_n.getNextSibling())
      if (ds_n.getNodeType() == Node.COMMENT_NODE) ds_left.append(ds_n.getNodeValue()).append('|');
    assertEquals("<SIP-local-ineta/><member-1/>|" + str_ext + "|", ds_left.toString());
  }

  @Test
  void base64RoundTrip()
  {
    // Standard Base64 of the UTF-8 bytes: "secret" gives "c2VjcmV0".
    assertEquals("c2VjcmV0", Helper.m_mime_base64_encode("secret"));
    String str_pw = "Pässwört-€-" + "x".repeat(80);
    // The eighty x's push the encoded text past one line, so it is split by CRLF.
    String str_b64 = Helper.m_mime_base64_encode(str_pw);
    assertTrue(str_b64.contains("\r\n"), "MIME lines of 76");
    assertEquals(str_pw, Helper.m_mime_base64_decode(str_b64));
    // the XML parser hands the text back with line feeds only
    assertEquals(str_pw, Helper.m_mime_base64_decode(str_b64.replace("\r\n", "\n")));
    // The bytes of the UTF-8 text encode to the same string as the text itself.
    assertEquals(str_b64, Helper.m_mime_base64_encode(str_pw.getBytes(StandardCharsets.UTF_8)));
    assertEquals("", Helper.m_mime_base64_decode(""));
    // Text that is not valid Base64, and null input, give null rather than an exception.
    assertNull(Helper.m_mime_base64_decode("a"));
    assertNull(Helper.m_mime_base64_encode((String) null));
  }

  @Test
  void ipv6AddressAndMaskToNumber() throws Exception
  {
    // The 16 bytes are read as an unsigned number, so ::1 is 1 and ffff:: is above 7fff::.
    assertEquals(BigInteger.ONE, Helper.m_ipv6_addr_to_bigint(InetAddress.getByName("::1").getAddress()));
    BigInteger ds_high = Helper.m_ipv6_addr_to_bigint(InetAddress.getByName("ffff::").getAddress());
    assertTrue(ds_high.compareTo(Helper.m_ipv6_addr_to_bigint(InetAddress.getByName("7fff::").getAddress())) > 0,
               "range check: the high bit makes no negative number");
    // the tunnel rule: network and adapter agree under the mask
    BigInteger ds_mask = Helper.m_ipv6_mask_to_bigint(32);
    BigInteger ds_net = Helper.m_ipv6_addr_to_bigint(InetAddress.getByName("2001:db8::").getAddress());
    BigInteger ds_in = Helper.m_ipv6_addr_to_bigint(InetAddress.getByName("2001:db8:ffff::5").getAddress());
    BigInteger ds_out = Helper.m_ipv6_addr_to_bigint(InetAddress.getByName("2001:db9::5").getAddress());
    assertEquals(ds_net.and(ds_mask), ds_in.and(ds_mask));
    assertNotEquals(ds_net.and(ds_mask), ds_out.and(ds_mask));
    assertEquals(32, ds_mask.bitCount());
    assertEquals(96, ds_mask.getLowestSetBit());
    assertEquals(BigInteger.ZERO, Helper.m_ipv6_mask_to_bigint(0));
    // 128 gives all 128 bits set; 129 is out of range and throws.
    assertEquals(BigInteger.ONE.shiftLeft(128).subtract(BigInteger.ONE), Helper.m_ipv6_mask_to_bigint(128));
    assertThrows(IllegalArgumentException.class, () -> Helper.m_ipv6_mask_to_bigint(129));
  }

  @Test
  void fileSizeAndUnitFormatting()
  {
    // read as the schemes read a size text, written back as fillNodes writes it
    assertEquals(512, Helper.getUnitValue("512M"));
    // Type 1 is "M"; a bare number also gives 1, "GB" gives 2 and "kb" gives 0.
    assertEquals(1, Helper.getUnitType("512M"));
    assertEquals(2, Helper.getUnitValue(" 2 GB "));
    assertEquals(2, Helper.getUnitType(" 2 GB "));
    assertEquals(0, Helper.getUnitType("100kb"));
    assertEquals(1, Helper.getUnitType("100"));
    // No digits, or an empty text, gives -1.
    assertEquals(-1, Helper.getUnitValue(""));
    assertEquals(-1, Helper.getUnitValue("MB"));
    // Each unit of W.ARY_FILE_SIZES must read back from the text formatFileSize writes for it.
    for (int im_unit = 0; im_unit < W.ARY_FILE_SIZES.length; im_unit++)
    {
      String str_size = Helper.formatFileSize(64, im_unit);
      assertEquals(64, Helper.getUnitValue(str_size), str_size);
      assertEquals(im_unit, Helper.getUnitType(str_size), str_size);
    }
    assertEquals("512M", Helper.formatFileSize(512, 1));
  }
}
