/*
 * Holds a language code and a flyer flag with plain getters and setters; hobrdvpnuser compares
 * both when checking equality.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

public class others implements IXStreamObject
{
	private String language;
	private boolean flyer;
	
	/**
	 * Defaults to language "en" with flyer enabled.
	 */
	public others()
	{
		m_set_language("en");
		m_set_flyer(true);
	}
	
	/**
	 * Takes both values as given; a null language is stored unchanged.
	 */
	public others(String strp_language, boolean bop_flyer)
	{
		m_set_language(strp_language);
		m_set_flyer(bop_flyer);
	}
	
	public String m_get_language()
	{
		return this.language; 
	}
	
	public void m_set_language(String str_language)
	{
		this.language = str_language;
	}
	
	public boolean m_get_flyer()
	{
		return this.flyer; 
	}
	
	public void m_set_flyer(boolean bo_flyer)
	{
		this.flyer = bo_flyer;
	}
}
