/*
 * Builds an HOBXStream set up to read and write the XML form of one IXStreamObject class, chosen
 * by comparing the requested class against a fixed set. Every call first creates two base
 * instances: one whose mapper logs and skips elements that match no field, and a general one whose
 * mapper forces members with certain name fragments to be serialized. Most branches replace these
 * with a fresh default instance, the htcp and message branches use the skipping one, and
 * compliancecheck, quarantine and role build their own. Each branch registers Xboolean_converter;
 * an unmatched class gets the general instance.
 */
package hob.rdvpn;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.collections.CollectionConverter;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.io.xml.XppDriver;
import com.thoughtworks.xstream.mapper.ClassAliasingMapper;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import hob.compl.objects.quarantine;
import hob.hlc.objects.HOBXStream;
import hob.hlc.objects.IXStreamObject;
import hob.rdvpn.compliance_check.allow_entry;
import hob.rdvpn.compliance_check.compliancecheck;
import hob.rdvpn.compliance_check.integrity_check;
import hob.rdvpn.compliance_check.patchmanagement;
import hob.rdvpn.compliance_check.policy;
import hob.rdvpn.compliance_check.product;
import hob.rdvpn.compliance_check.vendor;
import hob.rdvpn.configuration.extreme.compchk.filerule;
import hob.rdvpn.configuration.extreme.compchk.iprule;
import hob.rdvpn.configuration.extreme.compchk.macrule;
import hob.rdvpn.configuration.extreme.compchk.portrule;
import hob.rdvpn.configuration.extreme.compchk.processrule;
import hob.rdvpn.hobphone.pbx_entries;
import hob.rdvpn.hobphone.pbx_entry;
import hob.rdvpn.hobphone.profile;
import hob.rdvpn.hobphone.sip_profile;
import hob.rdvpn.roles.Allow_Configuration;
import hob.rdvpn.roles.Session_Time_Limits;
import hob.rdvpn.roles.member;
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
import hob.tools.logging.Log;

/**
 * Holds no fields; each call builds new instances, so callers never share a configuration.
 */
public class xstream_api36
{
	/**
	 * ds_object is compared with ==, so a subclass of a listed class matches no branch and
	 * receives the general instance with no aliases.
	 */
	@SuppressWarnings("unchecked")
	public static HOBXStream m_get_xstream (Class <? extends IXStreamObject>  ds_object) {
		//
		// ignore unknown fields
		//
		HOBXStream dsl_xs_ignore_unknown_fields = new HOBXStream (new XStream()
		{
			/**
			 * ignore unknown fields
			 * @see com.thoughtworks.xstream.XStream#wrapMapper(com.thoughtworks.xstream.mapper.MapperWrapper)
			 */
			@Override
			protected MapperWrapper wrapMapper (MapperWrapper  dsl_next) {
				// XStream reports an element matching no field as a member declared in Object;
				// answering false makes the read skip it instead of throwing, while other members
				// keep the wrapped mapper's answer.
				return new MapperWrapper (dsl_next) {
					@Override
					@SuppressWarnings("unchecked")
					public boolean shouldSerializeMember (Class  dsl_class_defined_in, String  strl_fieldname) {
						if (dsl_class_defined_in == Object.class) {
							// Each skipped tag is logged with its name before being dropped.
							Log.ds_log.m_log (null, 900, "Unknown xml-tag detected and ignored: " + strl_fieldname, new Integer(313001), null);
							return false; }
						return super.shouldSerializeMember (dsl_class_defined_in, strl_fieldname); }};
			}});
		//
		// general xstream
		//
		HOBXStream ds_xstream = new HOBXStream(new XStream(new XppDriver(new XmlFriendlyNameCoder("--", "_")))
		{
			/**
			 * @see com.thoughtworks.xstream.XStream#wrapMapper(com.thoughtworks.xstream.mapper.MapperWrapper)
			 */
			@Override
			protected MapperWrapper wrapMapper (MapperWrapper  next)
			{
				// Mapper of the general instance, which is returned only when ds_object matches no
				// branch.
				return new MapperWrapper (next)
				{
					public boolean shouldSerializeMember (Class  definedIn, String  fieldName)
					{
						// Plain substring test on the fully qualified class name and the field
						// name; a hit returns true without asking the wrapped mapper. For example,
						// a field pbx_profile contains "profile", and "mac" also matches
						// mac_address. Since this test precedes the Object check, an unknown
						// element whose name holds a fragment is not skipped.
						if ((definedIn.getName().indexOf("WSPUserSettings") != -1)  ||
								(fieldName.indexOf("WSPUserSettings") != -1)  ||
								(definedIn.getName().indexOf("win") != -1)  ||
								(fieldName.indexOf("win") != -1)  ||
								(definedIn.getName().indexOf("linux") != -1)  ||
								(fieldName.indexOf("linux") != -1)  ||
								(definedIn.getName().indexOf("mac") != -1)  ||
								(fieldName.indexOf("mac") != -1)  ||
								(definedIn.getName().indexOf("Table") != -1)  ||
								(fieldName.indexOf("Table") != -1)  ||
								(definedIn.getName().indexOf("server") != -1)  ||
								(fieldName.indexOf("server") != -1)  ||
								(definedIn.getName().indexOf("target_filter") != -1)  ||
								(fieldName.indexOf("target_filter") != -1)  ||
								(definedIn.getName().indexOf("policy") != -1)  ||
								(fieldName.indexOf("policy") != -1)  ||
								(definedIn.getName().indexOf("antivirus") != -1)  ||
								(fieldName.indexOf("antivirus") != -1)  ||
								(definedIn.getName().indexOf("Vendor") != -1)  ||
								(fieldName.indexOf("Vendor") != -1)  ||
								(definedIn.getName().indexOf("Support") != -1)  ||
								(fieldName.indexOf("Support") != -1)  ||
								(definedIn.getName().indexOf("SIP-profile") != -1)  || 
								(fieldName.indexOf("profile") != -1))   
						{
							return true;
						}
						// skip fields, which are defined in the class Object
						return (definedIn != Object.class) ? super.shouldSerializeMember (definedIn, fieldName) : false;
					}
				};
			}
		});
		//
		// SIP profile
		//
		if (ds_object == sip_profile.class)
		{
			// construct xstream
			ds_xstream = new HOBXStream();
			
			// set aliases
			ds_xstream.alias("SIP-profile", sip_profile.class);
			// The SIP branch works on a fresh default instance, so the general mapper and name
			// coder do not apply; getSimpleName makes each entry element "profile".
			ds_xstream.alias(profile.class.getSimpleName(), profile.class);
			// aliasField binds a hyphenated element to this field of profile only; a same-named
			// field elsewhere keeps its own name.
			ds_xstream.aliasField("SIP-fullname", profile.class, "sip_fullname");
			ds_xstream.aliasField("SIP-ident", profile.class, "sip_ident");
			ds_xstream.aliasField("SIP-shared-secret", profile.class, "sip_shared_secret");
			ds_xstream.aliasField("SIP-display-number", profile.class, "sip_display_number");
			ds_xstream.aliasField("pbx-profile", profile.class, "pbx_profile");
			ds_xstream.aliasField("use-SRTP", profile.class, "use_srtp");
			ds_xstream.aliasField("auto-register", profile.class, "auto_register");
			// profiles entries sit directly inside SIP-profile with no wrapping list element.
			ds_xstream.addImplicitCollection(sip_profile.class, "profiles");
			ds_xstream.registerConverter (new Xboolean_converter());
		}
		//
		// PBX entries
		//
		else if (ds_object == pbx_entries.class)
		{
			// construct xstream
			ds_xstream = new HOBXStream();
			
			// set aliases
			ds_xstream.alias("pbx-entries", pbx_entries.class);
			ds_xstream.alias("pbx-entry", pbx_entry.class);
			// Hyphenated names for the underscored pbx_entry fields; other fields keep their Java
			// names.
			ds_xstream.aliasField("pbx-ineta", pbx_entry.class, "pbx_ineta");
			ds_xstream.aliasField("max-session", pbx_entry.class, "max_session");
			ds_xstream.aliasField("pbx-port", pbx_entry.class, "pbx_port");
			ds_xstream.aliasField("UDP-gw-name", pbx_entry.class, "udp_gw_name");
			ds_xstream.addImplicitCollection(pbx_entries.class, "entries");
			ds_xstream.registerConverter (new Xboolean_converter());
		}
		//
		// WSG-bookmark --> bookmarks
		//
		else if (ds_object == hobrdvpnbmwsg.class)
		{
			// construct xstream
			ds_xstream = new HOBXStream();
			
			// set aliases
			ds_xstream.alias("WSG-bookmarks", hobrdvpnbmwsg.class);
			// Each bookmark sits directly inside WSG-bookmarks, named after the class's simple
			// name.
			ds_xstream.alias(bookmark.class.getSimpleName(), bookmark.class);
			ds_xstream.addImplicitCollection(hobrdvpnbmwsg.class, "dsg_lst_bookmarks");
			ds_xstream.registerConverter( new Xboolean_converter());
		}
		//
		// RD/VPN-bookmark --> bookmarks
		//
		else if (ds_object == hobrdvpnbmrdvpn.class)
		{
			ds_xstream = new HOBXStream();

			// set aliases
			ds_xstream.alias("RDVPN-bookmarks", hobrdvpnbmrdvpn.class);
			// Same element name and class as the WSG branch in a separate instance; only the root
			// element differs.
			ds_xstream.alias("bookmark", bookmark.class);
			ds_xstream.addImplicitCollection(hobrdvpnbmrdvpn.class, "dsg_lst_bookmarks");
			ds_xstream.registerConverter( new Xboolean_converter());
		}
		//
		// WFA bookmark --> bookmarks
		//
		else if (ds_object == hobrdvpnbmwfa.class)
		{
			// Only this branch uses PureJavaReflectionProvider, which builds objects with standard
			// Java reflection instead of the default provider.
			ds_xstream = new HOBXStream(new XStream(new PureJavaReflectionProvider()));
			
			// set aliases
			ds_xstream.alias("WFA-bookmarks", hobrdvpnbmwfa.class);
			// Here "bookmark" maps to wfa_bookmark; the alias lives only in this instance, so it
			// cannot clash with the RD/VPN branch.
			ds_xstream.alias("bookmark", wfa_bookmark.class);
			// The camel-case field readOnly appears as read-only.
			ds_xstream.aliasField("read-only", wfa_bookmark.class, "readOnly");
			ds_xstream.addImplicitCollection(hobrdvpnbmwfa.class, "dsg_lst_bookmarks");
			ds_xstream.registerConverter( new Xboolean_converter());
		}
		//
		// Session bookmark --> session-bookmarks
		//
		else if (ds_object == hobrdvpnbmsess.class)
		{
			ds_xstream = new HOBXStream();
			
			// set aliases
			ds_xstream.alias("session-bookmarks", hobrdvpnbmsess.class);
			ds_xstream.alias("session-bookmark", session_bookmark.class);
			ds_xstream.addImplicitCollection(hobrdvpnbmsess.class, "dsg_lst_bookmarks");
			ds_xstream.registerConverter( new Xboolean_converter());
		}
		//
		// Desktop on demand --> desktop-on-demand
		//
		else if (ds_object == hobrdvpndod.class)
		{
			// construct xstream
			ds_xstream = new HOBXStream();
			
			// set aliases
			ds_xstream.alias("desktop-on-demand", hobrdvpndod.class);
			ds_xstream.alias(workstation.class.getSimpleName(), workstation.class);
			// workstation entries sit directly inside desktop-on-demand, with hyphenated names for
			// their underscored fields.
			ds_xstream.aliasField("mac-address", workstation.class, "mac_address");
			ds_xstream.aliasField("wait-connect", workstation.class, "wait_connect");
			ds_xstream.addImplicitCollection(hobrdvpndod.class, "dsg_lst_workstations");
			ds_xstream.registerConverter( new Xboolean_converter());
		}
		//
		// PI-table --> htcp
		//
		else if (ds_object == hobrdvpnpi.class)
		{
			// set aliases
			dsl_xs_ignore_unknown_fields.alias("htcp", hobrdvpnpi.class);
			// htcp reuses the instance that logs and skips unknown elements, so extra tags do not
			// stop the read. tunnel_endpoints is aliased as a field, not an implicit collection,
			// so it keeps its own tunnel-endpoints element.
			dsl_xs_ignore_unknown_fields.aliasField("tunnel-endpoints", hobrdvpnpi.class, "tunnel_endpoints");
			dsl_xs_ignore_unknown_fields.alias("tunnel-endpoint", htcp_tunnel_endpoint.class);
			dsl_xs_ignore_unknown_fields.alias("application", htcp_application.class);
			dsl_xs_ignore_unknown_fields.registerConverter( new Xboolean_converter());
			return dsl_xs_ignore_unknown_fields;
		}
		//
		// user-settings
		//
		else if (ds_object == hobrdvpnuser.class)
		{
			// construct xstream
			ds_xstream = new HOBXStream();

			// set aliases
			ds_xstream.alias("user-settings", hobrdvpnuser.class);
			// Each portlet read ends in portlet.readResolve, so a missing open flag becomes false.
			ds_xstream.alias(portlet.class.getSimpleName(), portlet.class);
			ds_xstream.alias(others.class.getSimpleName(), others.class);
			ds_xstream.registerConverter (new Xboolean_converter());
		}
		//
		// message
		//
		else if (ds_object == hobrdvpnmsg.class)
		{
			// set aliases
			dsl_xs_ignore_unknown_fields.alias("message", hobrdvpnmsg.class);
			
			// message documents also use the skipping instance, with no aliases beyond the root.
			dsl_xs_ignore_unknown_fields.registerConverter (new Xboolean_converter());
			return dsl_xs_ignore_unknown_fields;
		}
		//
		// compliancecheck
		//
		else if (ds_object == compliancecheck.class)
			{
				// Built straight from a driver, so it has neither the skipping mapper nor the
				// fragment rule; the coder writes $ in names as -- and leaves _ single, where the
				// default coder would double it.
				HOBXStream dsl_xs_compliancecheck = new HOBXStream(new XppDriver(new XmlFriendlyNameCoder("--", "_")));
				m_setup_xs_compliancecheck (dsl_xs_compliancecheck);
 			dsl_xs_compliancecheck.registerConverter( new Xboolean_converter());
 			return dsl_xs_compliancecheck;
			}
		//
		// quarantine
		//
		else if (ds_object == quarantine.class)
			{
			HOBXStream dsl_xs_quarantine = new HOBXStream(new XppDriver(new XmlFriendlyNameCoder("--", "_")));
			// The quarantine root alias is added before the shared compliance-check aliases on the
			// same instance.
			dsl_xs_quarantine.alias ("quarantine", quarantine.class);
			m_setup_xs_compliancecheck (dsl_xs_quarantine);
			dsl_xs_quarantine.registerConverter( new Xboolean_converter());
			return dsl_xs_quarantine;
			}
		//
		// role
		//
		else if (ds_object == role.class)
		{
			// Same coder as compliancecheck, so unaliased underscored role fields keep single
			// underscores.
			HOBXStream dsl_xs_role = new HOBXStream(new XppDriver(new XmlFriendlyNameCoder("--", "_")));
			dsl_xs_role.alias("role", role.class);
			dsl_xs_role.alias ("portlet", portlet.class);
			dsl_xs_role.alias ("member", member.class);
			dsl_xs_role.m_alias_primitive ("entry", String.class);
			dsl_xs_role.aliasField ("high-entropy", role.class, "high_entropy");
			dsl_xs_role.aliasField ("certificate-required", role.class, "certificate_required");
			dsl_xs_role.aliasField ("allow-browser-caching", role.class, "allow_browser_caching");
			dsl_xs_role.aliasField ("login-cookie", role.class, "login_cookie");
			dsl_xs_role.aliasField ("session-time-limits", role.class, "session_time_limits");
			dsl_xs_role.aliasField ("idle-period", Session_Time_Limits.class, "idle_period");
			dsl_xs_role.aliasField ("maximal-period", Session_Time_Limits.class, "maximal_period");
			dsl_xs_role.aliasField ("site-after-auth", role.class, "site_after_auth");
			dsl_xs_role.aliasField ("allow-wsg-input", role.class, "allow_wsg_input");
			dsl_xs_role.aliasField ("compliancecheck", role.class, "compliance_check");
			dsl_xs_role.aliasField ("select-server", role.class, "server_lists");
			dsl_xs_role.aliasField ("select-ws-server", role.class, "ws_server_lists");
			// Allow_Configuration aliases mix with role ones; order is irrelevant since each alias
			// is keyed by class and field.
			dsl_xs_role.aliasField ("rdvpn-bookmarks", Allow_Configuration.class, "rdvpn_bookmarks" );
			dsl_xs_role.aliasField ("allow-configuration", role.class, "allow_configuration");
			dsl_xs_role.aliasField ("wsg-bookmarks", Allow_Configuration.class, "wsg_bookmarks");
			dsl_xs_role.aliasField ("wfa-bookmarks", Allow_Configuration.class, "wfa_bookmarks");
			dsl_xs_role.aliasField ("session-bookmarks", Allow_Configuration.class, "session_bookmarks");
			dsl_xs_role.aliasField ("desktop-on-demand", Allow_Configuration.class, "desktop_on_demand");			
			// Omitted fields are neither written nor filled from input; a matching element in the
			// XML is skipped.
			dsl_xs_role.omitField (role.class, "enable_multi_login");
			dsl_xs_role.omitField (role.class, "administrator");
			dsl_xs_role.omitField (role.class, "idle_time");
			dsl_xs_role.omitField (role.class, "allow_user_settings");
			dsl_xs_role.omitField (role.class, "page_design");			
			dsl_xs_role.registerConverter (new Xboolean_converter());
			// server lists are written as "server-list-name" entries
			ClassAliasingMapper ds_mapper = new ClassAliasingMapper(dsl_xs_role.getMapper());
			ds_mapper.addClassAlias("server-list-name", String.class);
			dsl_xs_role.registerLocalConverter(role.class, "server_lists", new CollectionConverter(ds_mapper));
			dsl_xs_role.registerLocalConverter(role.class, "ws_server_lists", new CollectionConverter(ds_mapper));
			// Runs last, reading any XStream annotations on role in addition to the mappings
			// above.
			dsl_xs_role.processAnnotations(role.class);
			return dsl_xs_role;
		}
		// Reached with a fresh instance from the SIP, PBX, bookmark, session, desktop-on-demand
		// and user-settings branches, or with the general instance when no class matched.
		return ds_xstream;
	}
	/**
	 * Adds the compliance-check aliases to a caller-built instance and registers no converter; the
	 * caller adds Xboolean_converter afterwards.
	 */
	private static void m_setup_xs_compliancecheck (HOBXStream dsl_xs) {
		dsl_xs.alias("compliancecheck", compliancecheck.class);
		//
		// integrity-check
		//
		dsl_xs.alias ("integrity-check", integrity_check.class);
		// integrity-check names both the class and the compliancecheck field, so the element reads
		// the same whether chosen by type or by field.
		dsl_xs.aliasField("integrity-check", compliancecheck.class, "integrity_check");
		dsl_xs.addImplicitCollection(integrity_check.class, "policies");
		//
		// vendor
		//
		dsl_xs.alias ("vendor", vendor.class);
		dsl_xs.addImplicitCollection(vendor.class, "products");
		//
		// product
		//
		dsl_xs.alias ("product", product.class);
		//
		// policy
		//
		dsl_xs.alias ("policy", policy.class);
		dsl_xs.aliasField ("age-def-file", policy.class, "age_def_file");
		dsl_xs.aliasField ("last-scan", policy.class, "last_scan");
		//
		// patchmanagement
		//
		dsl_xs.alias ("win", patchmanagement.class_win.class);
		// The per-OS types are nested classes of patchmanagement, whose binary names contain $;
		// these aliases give them plain element names.
		dsl_xs.alias ("linux", patchmanagement.class_linux.class);
		dsl_xs.alias ("mac", patchmanagement.class_mac.class);
		// Each OS class lists its vendor entries directly inside win, linux or mac.
		dsl_xs.addImplicitCollection (patchmanagement.class_win.class, "vendors");
		dsl_xs.addImplicitCollection (patchmanagement.class_linux.class, "vendors");
		dsl_xs.addImplicitCollection (patchmanagement.class_mac.class, "vendors");
		//
		// allow_entry
		//
		dsl_xs.alias ("allow-entry", allow_entry.class);
		// The compchk rule types get short names here too, so compliancecheck and quarantine
		// documents both use them.
		dsl_xs.alias ("portrule", portrule.class);
		dsl_xs.alias ("macrule", macrule.class);
		dsl_xs.alias ("filerule", filerule.class);
		dsl_xs.alias ("processrule", processrule.class);
		dsl_xs.alias ("iprule", iprule.class);
	}
}
