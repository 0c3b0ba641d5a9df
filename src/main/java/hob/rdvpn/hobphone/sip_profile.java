/*
 * Wraps a list of profile objects as one serializable unit; both constructors go through
 * m_set_profiles, which keeps the caller's list itself, so changes through either reference are
 * shared.
 */
package hob.rdvpn.hobphone;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class sip_profile implements IXStreamObject
{
	ArrayList<profile> profiles = new ArrayList<profile>();
	
	public sip_profile()
	{
		m_set_profiles( new ArrayList<profile>() );
	}
	
	public sip_profile( ArrayList<profile> dsp_profiles )
	{
		m_set_profiles( dsp_profiles );
		
	}
	
	public ArrayList<profile> m_get_profiles()
	{
		return profiles;
	}

	public void m_set_profiles( ArrayList<profile> dsl_profiles )
	{
		this.profiles = dsl_profiles;
	}
	
}
