/*
 * Versioned user settings holding a list of portlets and an others object with language and flyer
 * values, created at version 2. readResolve defaults a missing version to 2 after deserialization.
 * equals compares version, portlet count, flyer and language, then every portlet by index.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;
import hob.rdvpn.portlet;

import java.util.ArrayList;
import java.util.Objects;

public class hobrdvpnuser implements IXStreamObject
{
	private Integer version;
	
	// Fields
	ArrayList<portlet> portlets; 
	others others; 
	
	public hobrdvpnuser()
	{
		this(new ArrayList<portlet>(), new others());
	}
	
	/**
	 * Version 2 is set here, and readResolve uses the same number.
	 */
	public hobrdvpnuser(ArrayList<portlet> dsp_portlets, others dsp_others) 
	{
		m_set_version(2);
		m_set_tunnel_portlets(dsp_portlets);
		m_set_others(dsp_others);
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
	 * Unlike the other settings classes, a missing version defaults to 2 rather than 1.
	 */
	private Object readResolve() 
	{
		// Check fields for null after deserialization.
		if (this.version == null)
		{
			this.version = new Integer(2); // Assume this file is 2nd edition
		}
		return this;
	} 

	public others m_get_others()
	{
		return this.others;
	}
	
	public void m_set_others(others dsl_others)
	{
		this.others = dsl_others;
	}

	public ArrayList<portlet> m_get_portlets()
	{
		return this.portlets;
	}
	
	/**
	 * Despite the name, this sets the portlets list that m_get_portlets returns.
	 */
	public void m_set_tunnel_portlets(ArrayList<portlet> dsl_portlets)
	{
		this.portlets = dsl_portlets;
	}

	/**
	 * The language is compared with Objects.equals, so two null languages count as equal, while
	 * flyer is a primitive compared with ==. Both others objects and both portlet lists must be
	 * non-null. Portlets are compared at matching indexes, so the same portlets in a different
	 * order compare unequal.
	 */
	public boolean equals(hobrdvpnuser dsp_userprt)
	{
		// First, check version
		if (!this.version.equals(dsp_userprt.m_get_version())){return false;}
		
		ArrayList<portlet> dsl_own_portlets = this.m_get_portlets();
		ArrayList<portlet> dsl_other_portlets = dsp_userprt.m_get_portlets();
		others dsl_own_others = this.m_get_others();
		others dsl_other_others = dsp_userprt.m_get_others();
		
		// Second, check portlet count and the other settings
		if (dsl_own_portlets.size() == dsl_other_portlets.size() && dsl_own_others.m_get_flyer() == dsl_other_others.m_get_flyer() && Objects.equals(dsl_own_others.m_get_language(), dsl_other_others.m_get_language()))
		{
			// Step through both lists and look for differences
			for (int i = 0; i < dsl_own_portlets.size(); i++)
			{
				if (!dsl_own_portlets.get(i).equals(dsl_other_portlets.get(i)))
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
