/*
 * Versioned container for a list of wfa_bookmark objects, created at version 1 with an empty list
 * by default. Deserialized instances get a missing version or list filled in by readResolve, and
 * equals requires the same version, the same size and equal elements at each index.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class hobrdvpnbmwfa implements IXStreamObject
{
	private Integer version;
	ArrayList<wfa_bookmark> dsg_lst_bookmarks = new ArrayList<wfa_bookmark>();

	public hobrdvpnbmwfa(){	
		// Chaining to the list constructor sets version to 1 as well as the empty list.
		this(new ArrayList<wfa_bookmark>());
	}

	public hobrdvpnbmwfa(ArrayList<wfa_bookmark> dsl_lst_bookmarks)
	{
		m_set_version(1);
		m_set_bookmarks(dsl_lst_bookmarks);		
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
	 * Fills a null version with 1 and a null list with a fresh empty one, so fields missing from
	 * older stored data do not break later calls.
	 */
	private Object readResolve() 
	{
		// Check fields for null after deserialization.
		if (this.version == null)
		{
			this.version = new Integer(1); // Assume this file is first edition
		}

		if (this.m_get_bookmarks() == null)
		{
			this.m_set_bookmarks(new ArrayList<wfa_bookmark>());
		}
		
		return this;
	} 
	public ArrayList<wfa_bookmark> m_get_bookmarks()
	{
		return this.dsg_lst_bookmarks;
	}
	
	/**
	 * Passing null clears the existing list object rather than storing null, so the field never
	 * becomes null through this setter.
	 */
	public void m_set_bookmarks(ArrayList<wfa_bookmark> dsl_lst_bookmarks)
	{
		// Null proofing
		if (dsl_lst_bookmarks != null)
		{
			this.dsg_lst_bookmarks = dsl_lst_bookmarks;
		}
		else
		{
			dsg_lst_bookmarks.clear();
		}
	}
	
	/**
	 * Returns false at the first mismatch: version, then list size, then the elements pairwise by
	 * index using wfa_bookmark's equals.
	 */
	public boolean equals(hobrdvpnbmwfa dsp_wfabms)
	{
		if (!this.version.equals(dsp_wfabms.m_get_version())){return false;}
		
		ArrayList<wfa_bookmark> dsl_own = this.m_get_bookmarks();
		ArrayList<wfa_bookmark> dsl_other = dsp_wfabms.m_get_bookmarks();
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
