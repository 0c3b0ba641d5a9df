/*
 * Round-trips the editor's role and compliance-check objects through the HOBXStream that
 * xstream_api36.m_get_xstream builds for each root class, checking both the tag names in the
 * written XML and the values read back. One test reads a role XML that lacks most elements, to fix
 * the defaults the reader must supply. The last test pins the YES/NO text of booleans for two
 * converters that share a simple name.
 */
package hob.rdvpn.configuration.extreme;

import static org.junit.jupiter.api.Assertions.*;

import hob.hlc.objects.HOBXStream;
import hob.rdvpn.configuration.extreme.compchk.compliancecheck;
import hob.rdvpn.configuration.extreme.compchk.iprule;
import hob.rdvpn.configuration.extreme.compchk.portrule;
import hob.rdvpn.configuration.extreme.compchk.rules;
import hob.rdvpn.configuration.extreme.roles.member;
import hob.rdvpn.configuration.extreme.roles.role;
import org.junit.jupiter.api.Test;

/** The editor's roles and compliance checks written and read as XML. */
class XstreamApi36Test
{
  @Test
  void roleWritesAliasedTagsAndReadsBack()
  {
    role ds_role = new role();
    ds_role.name = "staff";
    ds_role.members.add(new member("user", "cn=a,o=x"));
    ds_role.server_lists.add("srv1");
    ds_role.session_time_limits.idle_period = 60;
    ds_role.allow_configuration.session_bookmarks = true;
    ds_role.target_filters.add("tf1");
    ds_role.portlets.add(new portlet("news", Boolean.TRUE));
    HOBXStream ds_xs = xstream_api36.m_get_xstream(role.class);
    String str_xml = ds_xs.toXML(ds_role);
    // Underscored field names must come out as hyphenated tags, e.g. session_time_limits as
    // session-time-limits, and the list server_lists as one server-list-name element per entry.
    assertTrue(str_xml.contains("<session-time-limits>"), str_xml);
    assertTrue(str_xml.contains("<idle-period>60</idle-period>"), str_xml);
    assertTrue(str_xml.contains("<server-list-name>srv1</server-list-name>"), str_xml);
    assertTrue(str_xml.contains("<session-bookmarks>YES</session-bookmarks>"), str_xml);
    assertTrue(str_xml.contains("<target-filter>tf1</target-filter>"), str_xml);
    // The output must not contain the word administrator anywhere, so nothing of that name is
    // written for a role set up like this one.
    assertFalse(str_xml.contains("administrator"), str_xml);
    role ds_back = (role) ds_xs.fromXML(str_xml);
    assertEquals("staff", ds_back.name);
    assertEquals("cn=a,o=x", ds_back.members.get(0).getDN());
    assertEquals("srv1", ds_back.server_lists.get(0));
    assertEquals(60, ds_back.session_time_limits.idle_period);
    assertTrue(ds_back.allow_configuration.session_bookmarks);
    assertTrue(ds_back.portlets.get(0).isOpen());
  }

  @Test
  void roleReadFromOldXmlGetsDefaults()
  {
    // Elements absent from the input must still give these values: the two string flags, a true
    // bookmark permission, a closed portlet and a non-null member list.
    role ds_back = (role) xstream_api36.m_get_xstream(role.class).fromXML("<role><name>r</name><portlets><portlet><name>p</name></portlet></portlets></role>");
    assertEquals("NO", ds_back.high_entropy);
    assertEquals("YES", ds_back.allow_wsg_input);
    assertTrue(ds_back.allow_configuration.rdvpn_bookmarks);
    assertFalse(ds_back.portlets.get(0).isOpen());
    assertNotNull(ds_back.members);
  }

  @Test
  void complianceCheckWritesRulesAndReadsBack()
  {
    compliancecheck ds_cc = new compliancecheck();
    ds_cc.name = "cc1";
    ds_cc.rules = new rules();
    // The rules hold two lists, written inside port-check and ip-check wrappers with one portrule
    // or iprule element per entry.
    ds_cc.rules.port_check.add(new portrule(portrule.STR_OPEN, 443));
    ds_cc.rules.ip_check.add(new iprule(iprule.STR_VALID, "10.0.0.0/8"));
    HOBXStream ds_xs = xstream_api36.m_get_xstream(compliancecheck.class);
    String str_xml = ds_xs.toXML(ds_cc);
    // startsWith fixes the root tag as compliancecheck, with no XML declaration or package name
    // before it.
    assertTrue(str_xml.startsWith("<compliancecheck>"), str_xml);
    assertTrue(str_xml.contains("<port-check>") && str_xml.contains("<portrule>"), str_xml);
    assertTrue(str_xml.contains("<ip-check>") && str_xml.contains("<iprule>"), str_xml);
    compliancecheck ds_back = (compliancecheck) ds_xs.fromXML(str_xml);
    assertEquals("cc1", ds_back.name);
    assertEquals(443, ds_back.rules.port_check.get(0).port);
    assertEquals(portrule.STR_OPEN, ds_back.rules.port_check.get(0).m_get_access());
    assertEquals("10.0.0.0/8", ds_back.rules.ip_check.get(0).m_get_ip_and_mask());
  }

  @Test
  void booleanConverterReadsYesOnlyAndWritesYesNo()
  {
    Xboolean_converter ds_conv = new Xboolean_converter();
    assertEquals(Boolean.TRUE, ds_conv.fromString(" yes "));
    // Only yes is read as true, with padding and lower case accepted as the input above shows;
    // even true gives FALSE rather than an error.
    assertEquals(Boolean.FALSE, ds_conv.fromString("true"));
    assertEquals("YES", ds_conv.toString(Boolean.TRUE));
    // A null value is written as NO rather than failing.
    assertEquals("NO", ds_conv.toString(null));
    assertTrue(ds_conv.canConvert(boolean.class));
    assertFalse(ds_conv.canConvert(String.class));
    // A second converter with the same simple name in package hob.rdvpn must also accept the
    // Boolean wrapper type and give the same YES and NO texts.
    hob.rdvpn.Xboolean_converter ds_conv2 = new hob.rdvpn.Xboolean_converter();
    assertEquals(Boolean.TRUE, ds_conv2.fromString("YES"));
    assertEquals("NO", ds_conv2.toString(Boolean.FALSE));
    assertTrue(ds_conv2.canConvert(Boolean.class));
  }
}
