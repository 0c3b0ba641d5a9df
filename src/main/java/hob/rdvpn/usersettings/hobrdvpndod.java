/*
 * Versioned container for a list of workstation objects, starting at version 1 with an empty list.
 * readResolve supplies a missing version or list after deserialization, and equals compares
 * version, size and the workstations position by position.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class hobrdvpndod implements IXStreamObject
{
	private Integer version;
	ArrayList<workstation> dsg_lst_workstations = new ArrayList<workstation>();

	public hobrdvpndod(){	
		// Chaining here gives version 1 and an empty list, so m_get_workstations never returns
		// null on a new instance.
		this(new ArrayList<workstation>());
	}

	public hobrdvpndod(ArrayList<workstation> dsl_lst_workstations)
	{
		m_set_version(1);
		m_set_workstations(dsl_lst_workstations);		
	}

	// Normal functions
	private void m_set_version(int in_version)
	{
		this.version = new Integer(in_version);
	}

	public Integer m_get_version()
	{
		return this.version;
	}

	/**
	 * Fields left null by deserialization are set to version 1 and an empty workstation list.
	 */
	private Object readResolve() 
	{
		// Check fields for null after deserialization.
		if (this.version == null)
		{
			this.version = new Integer(1); // Assume this file is first edition
		}

		if (this.m_get_workstations() == null)
		{
			this.m_set_workstations(new ArrayList<workstation>());
		}
		
		return this;
	} 
	public ArrayList<workstation> m_get_workstations()
	{
		return this.dsg_lst_workstations;
	}
	
	/**
	 * With null, the existing list is cleared in place instead of being replaced, so the field
	 * stays non-null.
	 */
	public void m_set_workstations(ArrayList<workstation> dsl_lst_workstations)
	{
		// Null proofing
		if (dsl_lst_workstations != null)
		{
			this.dsg_lst_workstations = dsl_lst_workstations;
		}
		else
		{
			dsg_lst_workstations.clear();
		}
	}

	/**
	 * Stops at the first difference. Version must match, then the list sizes, then
	 * workstation.equals at every index, so reordered lists compare unequal.
	 */
	public boolean equals(hobrdvpndod dsp_dodwks)
	{
		if (!this.version.equals(dsp_dodwks.m_get_version())){return false;}
		
		ArrayList<workstation> dsl_own = this.m_get_workstations();
		ArrayList<workstation> dsl_other = dsp_dodwks.m_get_workstations();
		if (dsl_own.size() != dsl_other.size())
		{
			return false;
		}
		
		for (int i = 0; i < dsl_own.size(); i++)
		{
			if (!dsl_own.get(i).equals(dsl_other.get(i)))
			{
				return false;
			}
		}

		return true;
	}
}
