/*
 * Holds one session bookmark as six string fields, filled either one setter at a time after the
 * empty constructor or all at once by the six-argument constructor, and compares two bookmarks
 * field by field.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

//Session Bookmark
public class session_bookmark implements IXStreamObject
{
	//title
	private String name;
	//description
	private String description;
	//icon
	private String icon;
	private String dn;
	//start-as
	private String startas;
	//type
	private String type;
	
	public session_bookmark ()
	{
		
	}
	
	/**
	 * Parameters take dn third and icon fourth, unlike the setter order below, so callers must
	 * pass them in this order.
	 */
	public session_bookmark (String strl_name,
			String strl_description,
			String strl_dn,
			String strl_icon,
			String strl_startas,
			String strl_type)
	{
		m_set_name(strl_name);
		m_set_description(strl_description);
		m_set_icon(strl_icon);
		m_set_dn(strl_dn);
		m_set_startas(strl_startas);
		m_set_type(strl_type);
	}
	
	public String m_get_type ()
	{
		return type;
	}
	
	public void m_set_type (String strl_type)
	{
		this.type = strl_type;
	}
	
	public String m_get_name ()
	{
		return name;
	}
	
	public void m_set_name (String strl_name)
	{
		this.name = strl_name;
	}
	
	public String m_get_description ()
	{
		return description;
	}
	
	public void m_set_description (String strl_description)
	{
		this.description = strl_description;
	}
	
	public String m_get_icon ()
	{
		return icon;
	}
	
	public void m_set_icon (String strl_icon)
	{
		this.icon = strl_icon;
	}
	
	public String m_get_dn ()
	{
		return dn;
	}
	
	public void m_set_dn (String strl_dn)
	{
		this.dn = strl_dn;
	}
	
	public String m_get_startas ()
	{
		return startas;
	}
	
	public void m_set_startas (String strl_startas)
	{
		this.startas = strl_startas;
	}
	
	/**
	 * This overloads rather than overrides Object.equals, so it runs only when the argument is
	 * typed as session_bookmark; it calls equals on this object's own fields, so each of them must
	 * be non-null, which the empty constructor does not ensure.
	 */
	public boolean equals (session_bookmark dsp_session_bookmark)
	{
		return description.equals(dsp_session_bookmark.m_get_description())
			&& dn.equals(dsp_session_bookmark.m_get_dn())
			&& icon.equals(dsp_session_bookmark.m_get_icon())
			&& name.equals(dsp_session_bookmark.m_get_name())
			&& startas.equals(dsp_session_bookmark.m_get_startas())
			&& type.equals(dsp_session_bookmark.m_get_type());
	}
}
