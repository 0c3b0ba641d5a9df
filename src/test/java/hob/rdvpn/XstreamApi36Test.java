/*
 * Checks the XML mapping that xstream_api36.m_get_xstream hands out for each data class of the
 * user settings, phone, compliance and role APIs. One table test writes a filled instance, looks
 * for the expected element names and values, then reads the XML back and writes it again to
 * compare. Two smaller tests feed hand-written XML: one with unknown elements, which must be
 * skipped, and one with missing elements, which must leave the class's defaults in place.
 */
package hob.rdvpn;

import static org.junit.jupiter.api.Assertions.*;

import hob.compl.objects.quarantine;
import hob.hlc.objects.HOBXStream;
import hob.rdvpn.compliance_check.compliancecheck;
import hob.rdvpn.compliance_check.integrity_check;
import hob.rdvpn.compliance_check.policy;
import hob.rdvpn.hobphone.pbx_entries;
import hob.rdvpn.hobphone.pbx_entry;
import hob.rdvpn.hobphone.profile;
import hob.rdvpn.hobphone.sip_profile;
import hob.rdvpn.roles.role;
import hob.rdvpn.usersettings.bookmark;
import hob.rdvpn.usersettings.hobrdvpnbmrdvpn;
import hob.rdvpn.usersettings.hobrdvpnbmsess;
import hob.rdvpn.usersettings.hobrdvpnbmwfa;
import hob.rdvpn.usersettings.hobrdvpnbmwsg;
import hob.rdvpn.usersettings.hobrdvpndod;
import hob.rdvpn.usersettings.hobrdvpnmsg;
import hob.rdvpn.usersettings.hobrdvpnpi;
import hob.rdvpn.usersettings.hobrdvpnuser;
import hob.rdvpn.usersettings.htcp_application;
import hob.rdvpn.usersettings.htcp_tunnel_endpoint;
import hob.rdvpn.usersettings.others;
import hob.rdvpn.usersettings.session_bookmark;
import hob.rdvpn.usersettings.wfa_bookmark;
import hob.rdvpn.usersettings.workstation;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The XML data API writes and reads each of its classes under the aliases it sets. */
class XstreamApi36Test
{
  /**
   * Copies the one-element view of Arrays.asList into a resizable ArrayList, so the list handed to
   * a constructor can still grow like any list read from XML.
   */
  private static <T> ArrayList<T> list(T ds_item)
  {
    return new ArrayList<T>(Arrays.asList(ds_item));
  }

  /**
   * Sets one value in each part of a role whose element the table looks for; administrator is set
   * true so the table can check that this field is still left out of the XML.
   */
  private static role role()
  {
    role ds_role = new role();
    ds_role.name = "staff";
    ds_role.high_entropy = "YES";
    ds_role.session_time_limits.idle_period = 60;
    ds_role.compliance_check = "cc1";
    ds_role.target_filters.add("tf1");
    ds_role.portlets.add(new portlet("news", Boolean.TRUE));
    ds_role.domains.add("dom1");
    ds_role.allow_configuration.session_bookmarks = true;
    ds_role.server_lists.add("srv1");
    ds_role.ws_server_lists.add("ica1");
    ds_role.administrator = true;
    return ds_role;
  }

  /**
   * Builds one compliance check with one integrity check and one policy; the table uses it whole
   * for the quarantine row and takes its first entry for the compliancecheck row.
   */
  private static quarantine quarantine()
  {
    compliancecheck ds_cc = new compliancecheck();
    ds_cc.integrity_check = new integrity_check();
    policy ds_policy = new policy();
    ds_policy.age_def_file = 7;
    ds_policy.last_scan = 3;
    ds_cc.integrity_check.policies.add(ds_policy);
    quarantine ds_q = new quarantine();
    ds_q.compliancelist.add(ds_cc);
    return ds_q;
  }

  /**
   * Each row is class, instance and a comma list of XML fragments; a fragment ending in "<" pins
   * the written value, e.g. "<use-SRTP>YES<" shows a true boolean is written as YES.
   */
  @Test
  void eachClassIsWrittenUnderItsAliasesAndReadBack()
  {
    // class, filled instance, element names that the written XML holds (with "!": leaves out)
    Object[][] dsrr_table = {
      { sip_profile.class, new sip_profile(list(new profile("101", "Ann", "s3", "pbx1", "0101", true, false))),
        "<SIP-profile>,<profile>,<SIP-ident>101<,<SIP-fullname>,<SIP-shared-secret>,<SIP-display-number>,<pbx-profile>,<use-SRTP>YES<,<auto-register>NO<" },
      { pbx_entries.class, new pbx_entries(list(new pbx_entry("pbx1", "10.0.0.1", "main", "udpgw", 5070, 20))),
        "<pbx-entries>,<pbx-entry>,<pbx-ineta>10.0.0.1<,<UDP-gw-name>,<pbx-port>5070<,<max-session>20<" },
      { hobrdvpnbmwsg.class, new hobrdvpnbmwsg(list(new bookmark("http://a", "A"))), "<WSG-bookmarks>,<bookmark>,<url>http://a<" },
      { hobrdvpnbmrdvpn.class, new hobrdvpnbmrdvpn(list(new bookmark("http://b", "B"))), "<RDVPN-bookmarks>,<bookmark>,<name>B<" },
      { hobrdvpnbmwfa.class, new hobrdvpnbmwfa(list(new wfa_bookmark("\\\\srv\\share", "Share", "dom", "ann", "pw", true))),
        "<WFA-bookmarks>,<bookmark>,<title>Share<,<read-only>YES<" },
      { hobrdvpnbmwfa.class, new hobrdvpnbmwfa(list(new wfa_bookmark("\\\\srv\\pub", "Pub", "dom", "", "pw", true))), "<title>Pub<,<user></user>" },
      { hobrdvpnbmsess.class, new hobrdvpnbmsess(list(new session_bookmark("s1", "desc", "cn=s1", "icon", "app", "RDP"))),
        "<session-bookmarks>,<session-bookmark>,<startas>app<" },
      { hobrdvpndod.class, new hobrdvpndod(list(new workstation("pc1", "10.0.0.5", "00:11:22:33:44:55", 9, 30))),
        "<desktop-on-demand>,<workstation>,<mac-address>00:11:22:33:44:55<,<wait-connect>30<" },
      { hobrdvpnpi.class, new hobrdvpnpi(list(new htcp_tunnel_endpoint("10.1.0.1")), list(new htcp_application("10.2.0.1"))),
        "<htcp>,<tunnel-endpoints>,<tunnel-endpoint>,<applications>,<application>,<ineta>10.2.0.1<" },
      { hobrdvpnuser.class, new hobrdvpnuser(list(new portlet("news", Boolean.TRUE)), new others("de", false)),
        "<user-settings>,<portlet>,<open>YES<,<others>,<language>de<,<flyer>NO<" },
      { hobrdvpnmsg.class, new hobrdvpnmsg("hello"), "<message>,<msg>hello<" },
      { compliancecheck.class, quarantine().compliancelist.get(0), "<compliancecheck>,<integrity-check>,<policy>,<age-def-file>7<,<last-scan>3<" },
      { quarantine.class, quarantine(), "<quarantine>,<compliancelist>,<compliancecheck>,<integrity-check>,<policy>" },
      { role.class, role(),
        "<role>,<high-entropy>YES<,<session-time-limits>,<idle-period>60<,<compliancecheck>cc1<,<target-filter>tf1<,<portlet>,"
        + "<entry>dom1<,<allow-configuration>,<session-bookmarks>YES<,<select-server>,<server-list-name>srv1<,<select-ws-server>,"
        + "!administrator" } };
    // Each row gets a fresh mapping from m_get_xstream, so every class is checked under only the
    // aliases its own mapping sets.
    for (Object[] dsr_row : dsrr_table)
    {
      // The table holds plain Objects, so the class must be cast to the type m_get_xstream takes.
      @SuppressWarnings("unchecked")
      HOBXStream ds_xs = xstream_api36.m_get_xstream((Class<? extends hob.hlc.objects.IXStreamObject>) dsr_row[0]);
      String str_xml = ds_xs.toXML(dsr_row[1]);
      for (String str_name : ((String) dsr_row[2]).split(","))
        assertEquals(!str_name.startsWith("!"), str_xml.contains(str_name.replace("!", "")), str_name + " in " + str_xml);
      // A class attribute would mean some type was written under its Java name rather than an
      // alias.
      assertFalse(str_xml.contains("class="), str_xml);
      // Read back and written again, the instance gives the same XML: every filled field came back.
      Object ds_back = ds_xs.fromXML(str_xml);
      // The root element alone must bring back the row's class, with no type hint in the XML.
      assertSame(dsr_row[0], ds_back.getClass());
      assertEquals(str_xml, ds_xs.toXML(ds_back));
    }
  }

  /**
   * version, color, port and extra have no field here; reading must drop them and still fill the
   * known ones.
   */
  @Test
  void messageAndHtcpIgnoreUnknownElements()
  {
    hobrdvpnmsg ds_msg = (hobrdvpnmsg) xstream_api36.m_get_xstream(hobrdvpnmsg.class)
      .fromXML("<message><version>1</version><msg>hi</msg><color>red</color></message>");
    assertEquals("hi", ds_msg.m_get_msg());
    hobrdvpnpi ds_pi = (hobrdvpnpi) xstream_api36.m_get_xstream(hobrdvpnpi.class)
      .fromXML("<htcp><tunnel-endpoints><tunnel-endpoint><ineta>10.1.0.1</ineta><port>3</port></tunnel-endpoint></tunnel-endpoints><extra/></htcp>");
    assertEquals("10.1.0.1", ds_pi.m_get_tunnel_endpoints().get(0).m_get_ineta());
    // The htcp text has no version element, so 1 is what the class keeps when none is read.
    assertEquals(1, ds_pi.m_get_version());
  }

  /**
   * Old files lack later elements; the read objects must keep the values their classes start with
   * rather than zero, false or null.
   */
  @Test
  void fieldsMissingFromOlderXmlGetTheirDefaults()
  {
    pbx_entry ds_pbx = ((pbx_entries) xstream_api36.m_get_xstream(pbx_entries.class)
      .fromXML("<pbx-entries><pbx-entry><name>p</name></pbx-entry></pbx-entries>")).m_get_entries().get(0);
    // No port or session limit in the XML gives 5060 and 500.
    assertEquals(5060, ds_pbx.m_get_pbx_port());
    assertEquals(500, ds_pbx.m_get_max_session());
    profile ds_prof = ((sip_profile) xstream_api36.m_get_xstream(sip_profile.class)
      .fromXML("<SIP-profile><profile><SIP-ident>1</SIP-ident></profile></SIP-profile>")).m_get_profiles().get(0);
    // Both flags default to true when absent, unlike the WFA read-only flag below, which stays
    // false.
    assertTrue(ds_prof.m_is_use_srtp() && ds_prof.m_is_auto_register());
    hobrdvpnbmwfa ds_wfa = (hobrdvpnbmwfa) xstream_api36.m_get_xstream(hobrdvpnbmwfa.class)
      .fromXML("<WFA-bookmarks><bookmark><url>u</url></bookmark></WFA-bookmarks>");
    assertEquals(1, ds_wfa.m_get_version());
    assertFalse(ds_wfa.m_get_bookmarks().get(0).m_is_read_only());
    assertEquals("", ds_wfa.m_get_bookmarks().get(0).m_get_name());
    // An empty root must still give a list, empty but not null, and version 1.
    hobrdvpnbmwsg ds_wsg = (hobrdvpnbmwsg) xstream_api36.m_get_xstream(hobrdvpnbmwsg.class).fromXML("<WSG-bookmarks/>");
    assertEquals(1, ds_wsg.m_get_version());
    assertTrue(ds_wsg.m_get_bookmarks().isEmpty());
  }
}
