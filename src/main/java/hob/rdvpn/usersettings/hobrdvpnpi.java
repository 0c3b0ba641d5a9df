/*
 * Versioned pair of lists, tunnel endpoints and applications, created at version 1. readResolve
 * restores only the version after deserialization. equals requires equal version, equal sizes for
 * both lists, and equal elements at each index in each list.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class hobrdvpnpi implements IXStreamObject
{
	private Integer version;
	
	// fields
	ArrayList<htcp_tunnel_endpoint> tunnel_endpoints;
	/**
	 * Both lists are stored exactly as passed in, with no null check, and readResolve does not
	 * default them, so they can be null after deserialization.
	 */
	ArrayList<htcp_application> applications;
	
	/**
	 * Builds two empty lists so a new instance starts with non-null fields at version 1.
	 */
	public hobrdvpnpi(){
		this(new ArrayList<htcp_tunnel_endpoint>(), new ArrayList<htcp_application>());
	}

	public hobrdvpnpi(ArrayList<htcp_tunnel_endpoint> dsp_tunnel_endpoints, ArrayList<htcp_application> dsp_applications)
	{
		m_set_version(1);
		m_set_tunnel_endpoints(dsp_tunnel_endpoints);
		m_set_applications(dsp_applications);
	}

	// Setters and getters
	private void m_set_version(int in_version)
	{
		this.version = new Integer(in_version);
	}

	public Integer m_get_version()
	{
		return this.version;
	}

	/**
	 * Only version is defaulted here; a tunnel endpoint or application list missing from stored
	 * data stays null.
	 */
	private Object readResolve()
	{
		// Check fields for null after deserialization.
		if (this.version == null)
		{
			this.version = new Integer(1); // Assume this file is first edition
		}
		return this;
	} 

	public ArrayList<htcp_tunnel_endpoint> m_get_tunnel_endpoints()
	{
		return this.tunnel_endpoints;
	}
	
	public void m_set_tunnel_endpoints(ArrayList<htcp_tunnel_endpoint> dsl_tunnel_endpoints)
	{
		this.tunnel_endpoints = dsl_tunnel_endpoints;
	}

	public ArrayList<htcp_application> m_get_applications()
	{
		return this.applications;
	}
	
	public void m_set_applications(ArrayList<htcp_application> dsl_applications)
	{
		this.applications = dsl_applications;
	}

	/**
	 * Both size checks must hold before any element is compared; if there are two applications on
	 * each side but three endpoints versus two, the result is false. Applications are then
	 * compared by index before tunnel endpoints, and both lists must be non-null on each side.
	 */
	public boolean equals(hobrdvpnpi dsp_piapp)
	{
		if (!this.version.equals(dsp_piapp.m_get_version())){return false;}
		ArrayList<htcp_application> dsl_own_app = this.m_get_applications();
		ArrayList<htcp_application> dsl_other_app = dsp_piapp.m_get_applications();
		ArrayList<htcp_tunnel_endpoint> dsl_own_tunnel = this.m_get_tunnel_endpoints();
		ArrayList<htcp_tunnel_endpoint> dsl_other_tunnel = dsp_piapp.m_get_tunnel_endpoints();

		// Step through both lists and look for differences
		if (dsl_own_app.size() == dsl_other_app.size() && dsl_own_tunnel.size() == dsl_other_tunnel.size())
		{
			for (int i = 0; i < dsl_own_app.size(); i++)
			{
				if (!dsl_own_app.get(i).equals(dsl_other_app.get(i)))
				{
					return false;
				}
			}
			for (int i = 0; i < dsl_own_tunnel.size(); i++)
			{
				if (!dsl_own_tunnel.get(i).equals(dsl_other_tunnel.get(i)))
				{
					return false;
				}
			}
		}
		else
		{
			return false;
		}
		
		return true;
	}
}
