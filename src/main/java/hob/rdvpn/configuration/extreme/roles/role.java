/*
 * Describes one role: priority, session limits, permission switches, portlets, target filters,
 * domains, members and server lists, as public fields with initializer defaults. readResolve runs
 * after deserialization and replaces null strings, lists and nested objects with defaults, so each
 * list and nested object it checks is non-null once it returns.
 */
package hob.rdvpn.configuration.extreme.roles;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import hob.hlc.objects.IXStreamObject;
import hob.rdvpn.configuration.extreme.portlet;

import java.util.ArrayList;
import java.util.List;

public class role implements IXStreamObject
{
	public String name;
	public int priority = 1;
	public String high_entropy = "";
	public boolean certificate_required = false;
	public Session_Time_Limits session_time_limits = new Session_Time_Limits();
	public String site_after_auth = "";
	public String allow_wsg_input = "";
	public boolean enable_multi_login;
	public boolean administrator;
	public int idle_time;
	public boolean allow_user_settings;
	public String page_design;
	public String compliance_check = "";
	/**
	 * Implicit collection: each filter is written as its own target-filter element directly inside
	 * the role, with no wrapping list element.
	 */
	@XStreamImplicit(itemFieldName = "target-filter")
	public ArrayList<String> target_filters = new ArrayList<String>();
	public ArrayList<portlet> portlets = new ArrayList<portlet>();
	public boolean allow_browser_caching = false;
	public boolean login_cookie = false;
	public ArrayList<String> domains = new ArrayList<String>();
	public Allow_Configuration allow_configuration = new Allow_Configuration();
	public List<member> members = new ArrayList<member>();
	public ArrayList<String> server_lists = new ArrayList<String>();
	public ArrayList<String> ws_server_lists = new ArrayList<String>();

	// fills in defaults for fields missing from older serialized data
	private Object readResolve()
	{
		// The restored values differ from the initializers: a null high_entropy becomes "NO" and a
		// null allow_wsg_input becomes "YES", while a newly constructed role holds empty strings.
		if (high_entropy == null)
			high_entropy = "NO";
		if (allow_wsg_input == null)
			allow_wsg_input = "YES";
		if (session_time_limits == null)
			session_time_limits = new Session_Time_Limits();
		if (target_filters == null)
			target_filters = new ArrayList<String>();
		if (portlets == null)
			portlets = new ArrayList<portlet>();
		if (domains == null)
			domains = new ArrayList<String>();
		if (allow_configuration == null)
			allow_configuration = new Allow_Configuration();
		// Comes after the null guard above, so allow_configuration cannot be null here; a freshly
		// created Allow_Configuration already holds true, so this matters only for a deserialized
		// one whose own readResolve handles wfa_create_share but not this flag.
		if (allow_configuration.rdvpn_bookmarks == null)
			allow_configuration.rdvpn_bookmarks = true;
		if (members == null)
			members = new ArrayList<member>();
		if (server_lists == null)
			server_lists = new ArrayList<String>();
		if (ws_server_lists == null)
			ws_server_lists = new ArrayList<String>();
		
		
		return this;
	}

}
