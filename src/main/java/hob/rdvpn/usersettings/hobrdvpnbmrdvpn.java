/*
 * Versioned container for a list of bookmark objects. readResolve fills a missing version and list
 * after deserialization, and equals compares version, then size, then the elements by position.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class hobrdvpnbmrdvpn implements IXStreamObject
{
	private Integer version;
	ArrayList<bookmark> dsg_lst_bookmarks = new ArrayList<bookmark>();

	/**
	 * Leaves version null, since only the list constructor and readResolve set it; the list starts
	 * empty from its field initializer.
	 */
	public hobrdvpnbmrdvpn(){	
	}

	public hobrdvpnbmrdvpn(ArrayList<bookmark> dsl_lst_bookmarks)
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
	 * After deserialization, fields absent from the stored data are null; they are defaulted here
	 * to version 1 and an empty list so equals and callers do not meet nulls.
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
	 * A null argument empties the current list in place instead of replacing it, so a list
	 * previously returned by m_get_bookmarks is emptied too.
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
	 * Order matters: lists [A, B] and [B, A] have equal size, but index 0 differs, so the result
	 * is false. Each element is compared with bookmark.equals.
	 */
	public boolean equals(hobrdvpnbmrdvpn dsp_bms)
	{
		if (!this.version.equals(dsp_bms.m_get_version())){return false;}
		
		ArrayList<bookmark> dsl_own = this.m_get_bookmarks();
		ArrayList<bookmark> dsl_other = dsp_bms.m_get_bookmarks();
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
