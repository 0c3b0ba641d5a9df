/*
 * Holds a list of tunnel endpoints and a list of applications; the constructor starts both empty
 * and the two setters replace them.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class htcp implements IXStreamObject
{
	ArrayList<htcp_tunnel_endpoint> tunnel_endpoints;
	ArrayList<htcp_application> applications;
	
	/**
	 * Both lists are non-null after construction; the setters can later store null.
	 */
	public htcp()
	{
		m_set_tunnel_endpoints(new ArrayList<htcp_tunnel_endpoint>());
		m_set_applications(new ArrayList<htcp_application>());
	}
	
	public void m_set_tunnel_endpoints(ArrayList<htcp_tunnel_endpoint> dsl_tunnel_endpoints)
	{
		this.tunnel_endpoints = dsl_tunnel_endpoints;
	}
	public void m_set_applications(ArrayList<htcp_application> dsl_applications)
	{
		this.applications = dsl_applications;
	}
	
}
