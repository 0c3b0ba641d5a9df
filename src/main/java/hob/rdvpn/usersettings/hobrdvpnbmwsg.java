/*
 * Versioned container for bookmark objects, built at version 1 with an empty list by default.
 * readResolve defaults a missing version or list after deserialization, and equals checks version,
 * size and each element in order.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class hobrdvpnbmwsg implements IXStreamObject
{
	private Integer version;
	ArrayList<bookmark> dsg_lst_bookmarks = new ArrayList<bookmark>();

	public hobrdvpnbmwsg(){	
		// Delegation makes the no-argument form set version 1 just like the list form.
		this(new ArrayList<bookmark>());
	}

	public hobrdvpnbmwsg(ArrayList<bookmark> dsl_lst_bookmarks)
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
	 * Deserialized data may lack either field; version falls back to 1 and the list to an empty
	 * ArrayList.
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
			this.m_set_bookmarks(new ArrayList<bookmark>());
		}
		return this;
	} 
	public ArrayList<bookmark> m_get_bookmarks()
	{
		return this.dsg_lst_bookmarks;
	}
	
	/**
	 * A null argument keeps the current list object but clears it, which also empties any
	 * reference a caller obtained earlier.
	 */
	public void m_set_bookmarks(ArrayList<bookmark> dsl_lst_bookmarks)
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
	 * Element comparison uses bookmark.equals on matching indexes, so for [A] versus [A, B] the
	 * size check already returns false.
	 */
	public boolean equals(hobrdvpnbmwsg dsp_wsgbms)
	{
		if (!this.version.equals(dsp_wsgbms.m_get_version())){return false;}
		
		ArrayList<bookmark> dsl_own = this.m_get_bookmarks();
		ArrayList<bookmark> dsl_other = dsp_wsgbms.m_get_bookmarks();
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
