/*
 * Opens the blue edition's editor and adds a row through each kind of table dialog, using the
 * static helpers of NewDialogsTest. Each case first shows a page, either by selecting a node or by
 * adding a scheme. It then opens the table's Add dialog, fills it, presses Add-and-close and
 * checks the table row. Rows reach the scheme objects only when the page is left, so each case
 * selects another node before it checks the scheme fields. The test's order of steps therefore
 * matters.
 */
package hob.rdvpn.configuration;

import static hob.rdvpn.configuration.NewDialogsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The pages' table dialogs add rows, which reach the scheme when the page is left. */
class TableDialogTest
{
  @TempDir
  Path dsg_dir;

  @AfterEach
  void close()
  {
    Gui.disposeAll();
  }

  @Test
  void eachKindOfTableDialogAddsARow() throws Exception
  {
    assertEquals(0, Gui.cfg(SatBlue.class, 'b', dsg_dir.toFile(), true));
    DlgWspConf ds_ed = Gui.editor();

    // data rows of several columns (certificate) and host/port pairs (wake-on-LAN), through the tables' Add buttons
    select(ds_ed, ds_ed.dsg_wspservers_settings_tnode);
    // In this page's component order, index 0 is the certificate table and index 2 is the
    // wake-on-LAN table.
    List<WSPTbl> ds_tbls = all(ds_ed.dsg_pa_wspservers_settings, WSPTbl.class);
    DlgAddCertAuth ds_cert = openAdd(ds_tbls.get(0), DlgAddCertAuth.class);
    Gui.onEdt(() -> {
      // The hash is typed with colons, and the scheme stores it without them: "01:23:…:67" becomes
      // "0123456789abcdef0123456789abcdef01234567".
      ds_cert.dsg_mtf_sha1_hash.setText("01:23:45:67:89:ab:cd:ef:01:23:45:67:89:ab:cd:ef:01:23:45:67");
      ds_cert.dsg_mtf_user_name.setText("alice");
      ds_cert.dsg_mtf_user_dom.setText("corp");
    });
    // Each Add-and-close step in this test expects press to return null.
    assertNull(press(ds_cert, ds_cert.dsg_btn_add_cl));
    // The wake-on-LAN check box is found by its resource text and ticked before that table's Add
    // is used.
    for (JCheckBox ds_ck : all(ds_ed.dsg_pa_wspservers_settings, JCheckBox.class))
      if (ds_ck.getText().equals(ds_ed.getResString("\u00c6"))) Gui.onEdt(ds_ck::doClick); // use wake-on-LAN
    DlgWol ds_wol = openAdd(ds_tbls.get(2), DlgWol.class);
    Gui.onEdt(() -> ds_wol.dsc_mtf_hostaddr.setText("wol.example.com"));
    assertNull(press(ds_wol, ds_wol.dsc_bt_addclose));
    assertEquals("alice", table(ds_tbls.get(0)).getValueAt(0, 1));
    assertEquals("wol.example.com", table(ds_tbls.get(2)).getValueAt(0, 0).toString());
    // Selecting the roles node leaves the settings page, which copies both new rows into the
    // schemes checked next.
    select(ds_ed, ds_ed.dsg_roles_tnode);
    assertEquals("0123456789abcdef0123456789abcdef01234567", ds_ed.dsg_sch_authlibobj.dsg_vec_cert_lst.get(0).colContent1);
    assertEquals("wol.example.com", ((SchWSPServersSettings) ds_ed.dsg_wspservers_settings_tnode.getUserObject()).vecWolAddrPort.get(0).colContent1);

    // a dialog with a table of its own, whose Add opens a further dialog (DNS entry with its addresses)
    DefaultMutableTreeNode ds_nat = addScheme(ds_ed, ds_ed.dsg_ext_dynnats_tnode);
    WSPTbl ds_dns_tbl = all(ds_ed.dsg_pa_dynnat, WSPTbl.class).get(0);
    DlgDnsEntry ds_dns = openAdd(ds_dns_tbl, DlgDnsEntry.class);
    Gui.onEdt(() -> ds_dns.dsg_mtf_dnsname.setText("host.example.com"));
    // The DNS dialog's own address table opens a nested dialog, so the inner dialog is closed
    // first; the address is then in the entry before the DNS dialog closes.
    DlgIPaddr ds_ip = openAdd(ds_dns.ds_ineta_list, DlgIPaddr.class);
    Gui.onEdt(() -> ds_ip.dsg_mtf_ipaddr.setText("10.2.2.2"));
    assertNull(press(ds_ip, ds_ip.ds_btn_addcl));
    assertNull(press(ds_dns, ds_dns.ds_btn_addcl));
    assertEquals(1, table(ds_dns_tbl).getRowCount());
    select(ds_ed, ds_ed.dsg_ext_dynnats_tnode);
    DnsEntryInfo ds_entry = ((SchDynNAT) ds_nat.getUserObject()).dsg_vec_dnsentries.get(0);
    assertEquals("host.example.com [10.2.2.2]", ds_entry.colContent1 + " " + ds_entry.dsg_vec_inetas);

    // a rule backed by an XML element, inserted above the table's fixed last row (target filter)
    DefaultMutableTreeNode ds_filter = addScheme(ds_ed, ds_ed.dsg_trgtfilters_tnode);
    WSPTbl ds_rule_tbl = all(ds_ed.dsg_pa_trgtfilter, WSPTbl.class).get(0);
    DlgTrgtFilter ds_rule = openAdd(ds_rule_tbl, DlgTrgtFilter.class);
    Gui.onEdt(() -> {
      ds_rule.dsc_tf_ip.setText("10.1.0.0");
      ds_rule.dsc_tf_ipmask.setText("16");
      ds_rule.dsc_cb_protocol.setSelectedItem("ICMP");
    });
    assertNull(press(ds_rule, ds_rule.dsc_bt_add_close));
    assertEquals("10.1.0.0/16", table(ds_rule_tbl).getValueAt(0, 1));
    // The two rows are the new rule at row 0 and the table's fixed last row below it.
    assertEquals(2, table(ds_rule_tbl).getRowCount());
    // The same address, mask and protocol entered again are refused, and the dialog is left
    // through Cancel.
    refused(ds_rule_tbl, DlgTrgtFilter.class, d -> { d.dsc_tf_ip.setText("10.1.0.0"); d.dsc_tf_ipmask.setText("16"); d.dsc_cb_protocol.setSelectedItem("ICMP"); },
            d -> d.dsc_bt_add_close, d -> d.dsc_bt_cancel);
    select(ds_ed, ds_ed.dsg_trgtfilters_tnode);
    assertEquals("10.1.0.0/16", ((SchTrgtFilter) ds_filter.getUserObject()).dsc_vec_rules.get(0).colContent2);

    // tables edited in place: the page's handler opens the dialog (port range, server name)
    DefaultMutableTreeNode ds_srv = (DefaultMutableTreeNode) ds_ed.dsg_wspservers_settings_tnode.getChildAt(0);
    // The last child of the first server that holds a SchRawPkt is used; if the server has no such
    // child the node stays null.
    DefaultMutableTreeNode ds_rawpkt = null;
    for (int im_i = 0; im_i < ds_srv.getChildCount(); im_i++)
      if (((DefaultMutableTreeNode) ds_srv.getChildAt(im_i)).getUserObject() instanceof SchRawPkt)
        ds_rawpkt = (DefaultMutableTreeNode) ds_srv.getChildAt(im_i);
    select(ds_ed, ds_rawpkt);
    PaRawPkt ds_pa_rawpkt = ds_ed.dsg_pa_rawpkt;
    // These tables are edited in place, so the page's own handler is called to open the dialog.
    DlgPortRng ds_ports = open(() -> ds_pa_rawpkt.onWSPTblAddEdit(table(ds_pa_rawpkt.dsg_wt_appl_use_tcp_src_port), true, 4, null),
                               DlgPortRng.class);
    Gui.onEdt(() -> { ds_ports.dsg_mtf_port_start.setText("100"); ds_ports.dsg_mtf_port_end.setText("200"); });
    assertNull(press(ds_ports, ds_ports.dsg_btn_addcl));
    assertEquals("200", table(ds_pa_rawpkt.dsg_wt_appl_use_tcp_src_port).getValueAt(0, 1));
    // Adding a scheme under the server's first grandchild leaves the raw packet page, which
    // carries the 100–200 range into the scheme, and shows the domain info page that is used next.
    DefaultMutableTreeNode ds_dominfo = addScheme(ds_ed, (DefaultMutableTreeNode) ds_srv.getChildAt(0).getChildAt(0));
    WSPTblContent ds_range = ((SchRawPkt) ds_rawpkt.getUserObject()).dsg_appl_use_tcp_src_port_list.get(0);
    assertEquals("100-200", ds_range.colContent1 + "-" + ds_range.colContent2);
    PaDomInfo ds_pa_dominfo = ds_ed.dsg_pa_dominfo;
    DlgAddSrvAccess ds_access = open(() -> ds_pa_dominfo.onWSPTblAddEdit(table(ds_pa_dominfo.dnsInetaTable), true, 2, null),
                                     DlgAddSrvAccess.class);
    Gui.onEdt(() -> ds_access.dsg_tf_dns.setText("www.example.com"));
    assertNull(press(ds_access, ds_access.dsg_btn_addcl));
    assertEquals("www.example.com", table(ds_pa_dominfo.dnsInetaTable).getValueAt(0, 0));
    select(ds_ed, ds_ed.dsg_roles_tnode);
    assertEquals("[www.example.com]", ((SchDomInfo) ds_dominfo.getUserObject()).dsg_srv_dns_ineta_lst.toString());
  }
}
