/*
 * Bookmark holding a URL and a display name, compared by both values.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

public class bookmark implements IXStreamObject
{
	protected String url;
	protected String name;
	
	public bookmark(){	
	}
	
	public bookmark(String strl_url, String strl_name)
	{
		this.url = strl_url;	
		this.name = strl_name;
	}
	
	public String m_get_url()
	{
		return this.url;	
	}

	public String m_get_name()
	{
		return this.name;	
	}
	
	/**
	 * This overloads Object.equals rather than overriding it, so it is chosen only when the
	 * argument's static type is bookmark. this.url and this.name must be non-null, or the call
	 * throws NullPointerException.
	 */
	public boolean equals(bookmark dsp_bookmark)
	{
		// Bookmarks match when both url and name match
		return (this.url.equals(dsp_bookmark.m_get_url()) && this.name.equals(dsp_bookmark.m_get_name()));	
	}
}
