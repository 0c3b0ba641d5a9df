/*
 * Picks and sets up the HOBXStream used to read or write one configuration class. For
 * compliancecheck and role it builds a separate instance with that class's element aliases,
 * hyphenated field names and omitted fields, and registers Xboolean_converter so booleans appear
 * as YES or NO. Any other class gets a general instance whose mapper keeps fields by name
 * fragment. Every instance uses a name coder that writes $ as -- and keeps _ as a single
 * underscore.
 */
package hob.rdvpn.configuration.extreme;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.collections.CollectionConverter;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.io.xml.XppDriver;
import com.thoughtworks.xstream.mapper.ClassAliasingMapper;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import hob.hlc.objects.HOBXStream;
import hob.rdvpn.configuration.extreme.compchk.compliancecheck;
import hob.rdvpn.configuration.extreme.compchk.filerule;
import hob.rdvpn.configuration.extreme.compchk.iprule;
import hob.rdvpn.configuration.extreme.compchk.macrule;
import hob.rdvpn.configuration.extreme.compchk.portrule;
import hob.rdvpn.configuration.extreme.compchk.processrule;
import hob.rdvpn.configuration.extreme.compchk.rules;
import hob.rdvpn.configuration.extreme.roles.Allow_Configuration;
import hob.rdvpn.configuration.extreme.roles.Session_Time_Limits;
import hob.rdvpn.configuration.extreme.roles.member;
import hob.rdvpn.configuration.extreme.roles.role;

public class xstream_api36 {

	/**
	 * Builds new instances on every call. The class is compared by identity, so a subclass of role
	 * or compliancecheck gets the general instance.
	 */
	public static HOBXStream m_get_xstream(Class ds_object) {
		HOBXStream ds_xstream = new HOBXStream(new XStream(new XppDriver(
				new XmlFriendlyNameCoder("--", "_"))) {
			protected MapperWrapper wrapMapper(MapperWrapper next) {
				return new MapperWrapper(next) {
					@SuppressWarnings("rawtypes")
					public boolean shouldSerializeMember(Class definedIn,
							String fieldName) {
						// Keeps a member when the declaring class name or the field name contains
						// any listed fragment. Matching is a case-sensitive substring test, so a
						// field named macaddress contains mac and is kept. The last test checks
						// the class name for SIP-profile but the field name only for profile. Any
						// other member follows the default rule, except members reported against
						// Object. XStream reports elements with no matching field that way, so
						// returning false skips them instead of failing.
						if ((definedIn.getName().indexOf("WSPUserSettings") != -1 || fieldName
								.indexOf("WSPUserSettings") != -1)
								|| (definedIn.getName().indexOf("win") != -1 || fieldName
										.indexOf("win") != -1)
								|| (definedIn.getName().indexOf("linux") != -1 || fieldName
										.indexOf("linux") != -1)
								|| (definedIn.getName().indexOf("mac") != -1 || fieldName
										.indexOf("mac") != -1)
								|| (definedIn.getName().indexOf("Table") != -1 || fieldName
										.indexOf("Table") != -1)
								|| (definedIn.getName().indexOf("server") != -1 || fieldName
										.indexOf("server") != -1)
								|| (definedIn.getName().indexOf("target_filter") != -1 || fieldName
										.indexOf("target_filter") != -1)
								|| (definedIn.getName().indexOf("policy") != -1 || fieldName
										.indexOf("policy") != -1)
								|| (definedIn.getName().indexOf("antivirus") != -1 || fieldName
										.indexOf("antivirus") != -1)
								|| (definedIn.getName().indexOf("antispyware") != -1 || fieldName
										.indexOf("antispyware") != -1)
								|| (definedIn.getName().indexOf("firewall") != -1 || fieldName
										.indexOf("firewall") != -1)
								|| (definedIn.getName().indexOf("Vendor") != -1 || fieldName
										.indexOf("Vendor") != -1)
								|| (definedIn.getName().indexOf("Support") != -1 || fieldName
										.indexOf("Support") != -1)
								|| (definedIn.getName().indexOf("SIP-profile") != -1 || fieldName
										.indexOf("profile") != -1))
							return true;
						else
							return definedIn != Object.class ? super
									.shouldSerializeMember(definedIn, fieldName)
									: false;
					}
				};
			}
		});
		// The converter is registered after the aliases and covers any boolean or Boolean field
		// met while reading a compliance check.
		if (ds_object == compliancecheck.class) {
			HOBXStream dsl_xs_compliancecheck = new HOBXStream(new XppDriver(
					new XmlFriendlyNameCoder("--", "_")));
			m_setup_xs_compliancecheck(dsl_xs_compliancecheck);
			dsl_xs_compliancecheck.registerConverter(new Xboolean_converter());
			return dsl_xs_compliancecheck;
		} else if (ds_object == role.class) {
			// Roles use hyphenated element names for underscore fields, drop several fields, and
			// carry two server lists with their own element names.
			HOBXStream dsl_xs_role = new HOBXStream(new XppDriver(
					new XmlFriendlyNameCoder("--", "_")));
			// ALIASES
			dsl_xs_role.alias("role", role.class);
			dsl_xs_role.alias("portlet", portlet.class);
			dsl_xs_role.alias("member", member.class);
			dsl_xs_role.m_alias_primitive("entry", String.class);
			// For example, a high-entropy element reads into high_entropy.
			dsl_xs_role
					.aliasField("high-entropy", role.class, "high_entropy");
			dsl_xs_role.aliasField("certificate-required", role.class,
					"certificate_required");
			dsl_xs_role.aliasField("allow-browser-caching", role.class,
					"allow_browser_caching");
			dsl_xs_role.aliasField("login-cookie", role.class, "login_cookie");
			dsl_xs_role.aliasField("session-time-limits", role.class,
					"session_time_limits");
			// These aliases name their own classes, because aliasField applies only to the class
			// it is given.
			dsl_xs_role.aliasField("idle-period", Session_Time_Limits.class,
					"idle_period");
			dsl_xs_role.aliasField("maximal-period", Session_Time_Limits.class,
					"maximal_period");
			dsl_xs_role.aliasField("site-after-auth", role.class,
					"site_after_auth");
			dsl_xs_role.aliasField("allow-wsg-input", role.class,
					"allow_wsg_input");
			dsl_xs_role.aliasField("compliancecheck", role.class,
					"compliance_check");
			dsl_xs_role.aliasField("select-server", role.class, "server_lists");
			dsl_xs_role.aliasField("select-ws-server", role.class,
					"ws_server_lists");
			dsl_xs_role.aliasField("allow-configuration", role.class,
					"allow_configuration");
			dsl_xs_role.aliasField("rdvpn-bookmarks",
					Allow_Configuration.class, "rdvpn_bookmarks");
			dsl_xs_role.aliasField("wsg-bookmarks", Allow_Configuration.class,
					"wsg_bookmarks");
			dsl_xs_role.aliasField("wfa-bookmarks", Allow_Configuration.class,
					"wfa_bookmarks");
			dsl_xs_role.aliasField("wfa-create-share",
					Allow_Configuration.class, "wfa_create_share");
			dsl_xs_role.aliasField("session-bookmarks",
					Allow_Configuration.class, "session_bookmarks");
			dsl_xs_role.aliasField("desktop-on-demand",
					Allow_Configuration.class, "desktop_on_demand");
			// IGNORE
			dsl_xs_role.omitField(role.class, "enable_multi_login");
			dsl_xs_role.omitField(role.class, "administrator");
			dsl_xs_role.omitField(role.class, "idle_time");
			dsl_xs_role.omitField(role.class, "allow_user_settings");
			dsl_xs_role.omitField(role.class, "page_design");
			dsl_xs_role.registerConverter(new Xboolean_converter());
            // This mapper wraps the role mapper and adds a server-list-name alias for String.
            // Entries of the two server list fields then appear as server-list-name, while other
            // strings keep the entry alias.
            ClassAliasingMapper ds_mapper = new ClassAliasingMapper(dsl_xs_role.getMapper());
            ds_mapper.addClassAlias("server-list-name", String.class);
            dsl_xs_role.registerLocalConverter(role.class, "server_lists", new CollectionConverter(ds_mapper));
            dsl_xs_role.registerLocalConverter(role.class, "ws_server_lists", new CollectionConverter(ds_mapper));
			// Any XStream annotations on role are applied to this instance after the explicit
			// setup.
			dsl_xs_role.processAnnotations(role.class);
			return dsl_xs_role;
		} else
			return ds_xstream;
	}

	/**
	 * Registers the compliance check element names on the given instance. Call it before the
	 * instance is used to read or write.
	 */
	private static void m_setup_xs_compliancecheck(HOBXStream dsl_xs) {
		dsl_xs.alias("compliancecheck", compliancecheck.class);
		dsl_xs.omitField(compliancecheck.class, "integrity-check");
		dsl_xs.omitField(compliancecheck.class, "anti-split-tunnel");
		// The five rule lists are renamed from the underscore form to the hyphen form, e.g.
		// port_check becomes port-check.
		dsl_xs.alias("rules", rules.class);
		dsl_xs.aliasField("port-check", rules.class, "port_check");
		dsl_xs.aliasField("file-check", rules.class, "file_check");
		dsl_xs.aliasField("mac-check", rules.class, "mac_check");
		dsl_xs.aliasField("ip-check", rules.class, "ip_check");
		dsl_xs.aliasField("process-check", rules.class, "process_check");
		// Each list entry appears as an element named after its rule class, e.g. a portrule inside
		// port-check.
		dsl_xs.alias("portrule", portrule.class);
		dsl_xs.alias("filerule", filerule.class);
		dsl_xs.alias("macrule", macrule.class);
		dsl_xs.alias("iprule", iprule.class);
		dsl_xs.alias("processrule", processrule.class);
	}
}
