/*
 * Holds one SIP profile: identity, full name, shared secret, PBX profile name, display number and
 * the two flags use_srtp and auto_register. The flags are stored boxed so readResolve can turn a
 * null left by deserialization into true, and the getters unbox them to plain booleans.
 */
package hob.rdvpn.hobphone;

import hob.hlc.objects.IXStreamObject;

public class profile implements IXStreamObject
{
	private String sip_fullname;
	private String sip_ident;
	private String sip_shared_secret;
	private String pbx_profile;
	private String sip_display_number;
	private Boolean use_srtp;
	private Boolean auto_register;
	
	public profile()
	{
		
	}
	
	/**
	 * The first argument is the SIP ident, which also serves as the profile's name through
	 * m_get_name; the full name comes second.
	 */
	public profile( String strp_sip_ident, String strp_sip_fullname, String strp_sip_shared_secret, String strp_pbx_profile, String strp_sip_display_number, boolean bop_use_srtp, boolean bop_auto_register )
	{
		m_set_sip_ident( strp_sip_ident );
		m_set_sip_fullname( strp_sip_fullname );
		m_set_sip_shared_secret( strp_sip_shared_secret );
		m_set_pbx_profile( strp_pbx_profile );
		m_set_sip_display_number( strp_sip_display_number );
		m_set_use_srtp( bop_use_srtp );
		m_set_auto_register( bop_auto_register );
	}
	
	// fills in defaults for fields missing from older serialized data
	private Object readResolve() 
	{
		// A missing flag is taken as enabled, not as the false a primitive field would default to.
		if ( use_srtp == null ) use_srtp = new Boolean( true );
		if ( auto_register == null ) auto_register = new Boolean( true );
		return this;
	}
	
	/**
	 * Returns sip_ident, not sip_fullname, so a profile's name and ident always match.
	 */
	public String m_get_name()
	{
		return m_get_sip_ident();
	}
	
	/**
	 * Auto-unboxes use_srtp, so the flag must have been set by the full constructor, its setter or
	 * readResolve.
	 */
	public boolean m_is_use_srtp()
	{
		return use_srtp;
	}
	
	public void m_set_use_srtp( boolean bop_use_srtp )
	{
		this.use_srtp = new Boolean( bop_use_srtp );
	}
	
	/**
	 * Same requirement as m_is_use_srtp, here for auto_register.
	 */
	public boolean m_is_auto_register()
	{
		return auto_register;
	}
	
	public void m_set_auto_register( boolean bop_auto_register )
	{
		this.auto_register = new Boolean( bop_auto_register );
	}
	
	public String m_get_sip_fullname()
	{
		return sip_fullname;
	}
	
	public void m_set_sip_fullname( String strp_sip_fullname )
	{
		this.sip_fullname = strp_sip_fullname;
	}
	
	public String m_get_sip_ident()
	{
		return sip_ident;
	}
	
	public void m_set_sip_ident( String strp_sip_ident )
	{
		this.sip_ident = strp_sip_ident;
	}
	
	public String m_get_sip_shared_secret()
	{
		return sip_shared_secret;
	}
	
	public void m_set_sip_shared_secret( String strp_sip_shared_secret )
	{
		this.sip_shared_secret = strp_sip_shared_secret;
	}
	
	public String m_get_pbx_profile()
	{
		return pbx_profile;
	}
	
	public void m_set_pbx_profile( String strp_pbx_profile )
	{
		this.pbx_profile = strp_pbx_profile;
	}
	
	public String m_get_sip_display_number()
	{
		return sip_display_number;
	}
	
	public void m_set_sip_display_number( String strp_sip_display_number )
	{
		this.sip_display_number = strp_sip_display_number;
	}
	
}
