/*
 * Versioned container for a list of session_bookmark objects, defaulting to version 1 and an empty
 * list. After deserialization, readResolve restores a missing version or list, and equals compares
 * version, size and then each element by index.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class hobrdvpnbmsess implements IXStreamObject
{
	private Integer version;
	ArrayList<session_bookmark> dsg_lst_bookmarks = new ArrayList<session_bookmark>();

	/**
	 * Delegates so that version is set to 1 even when no list is supplied.
	 */
	public hobrdvpnbmsess(){	
		this(new ArrayList<session_bookmark>());
	}

	public hobrdvpnbmsess(ArrayList<session_bookmark> dsl_lst_bookmarks)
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

	private Object readResolve() 
	{
		// Check fields for null after deserialization.
		if (this.version == null)
		{
			this.version = new Integer(1); // Assume this file is first edition
		}

		if (this.m_get_bookmarks() == null)
		{
			this.m_set_bookmarks(new ArrayList<session_bookmark>());
		}
		
		return this;
	} 
	public ArrayList<session_bookmark> m_get_bookmarks()
	{
		return this.dsg_lst_bookmarks;
	}
	
	/**
	 * Stores the argument as given, including null; a later equals or m_get_bookmarks caller would
	 * then see null.
	 */
	public void m_set_bookmarks(ArrayList<session_bookmark> dsl_lst_bookmarks)
	{
		this.dsg_lst_bookmarks = dsl_lst_bookmarks;
	}
	
	/**
	 * Element i of one list is compared only with element i of the other, so the same bookmarks in
	 * a different order compare unequal. Version is checked first and must be non-null on this
	 * object.
	 */
	public boolean equals(hobrdvpnbmsess dsp_sessbms)
	{
		if (!this.version.equals(dsp_sessbms.m_get_version())){return false;}
		
		ArrayList<session_bookmark> dsl_own = this.m_get_bookmarks();
		ArrayList<session_bookmark> dsl_other = dsp_sessbms.m_get_bookmarks();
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
