/*
 * Describes one PBX endpoint by name, comment, pbx_ineta, gateway name, port and session limit,
 * exposed through m_get/m_set pairs. Port and session limit are boxed Integers so readResolve can
 * find them null after deserialization and set them to 5060 and 500.
 */
package hob.rdvpn.hobphone;

import hob.hlc.objects.IXStreamObject;

public class pbx_entry implements IXStreamObject
{
	private String name;
	private String comment;
	private String pbx_ineta;
	private String udp_gw_name;
	private Integer pbx_port;
	private Integer max_session;
	
	public pbx_entry()
	{
		
	}
	
	/**
	 * pbx_ineta is the second argument, ahead of the comment, although the setters below run in a
	 * different order; each setter touches only its own field, so that order has no effect.
	 */
	public pbx_entry( String strp_name, String strp_pbx_ineta, String strp_comment, String strp_udp_gw_name, int inp_pbx_port, int inp_max_session )
	{
		m_set_name( strp_name );
		m_set_comment( strp_comment );
		m_set_udp_gw_name( strp_udp_gw_name );
		m_set_pbx_ineta( strp_pbx_ineta );
		m_set_pbx_port( inp_pbx_port );
		m_set_max_session( inp_max_session );
	}
	
	// fills in defaults for fields missing from older serialized data
	private Object readResolve() 
	{
		if ( pbx_port == null ) pbx_port = new Integer( 5060 );
		if ( max_session == null ) max_session = new Integer( 500 );
		return this;
	}
	
	public String m_get_name()
	{
		return name;
	}
	
	public void m_set_name( String strp_name )
	{
		this.name = strp_name;
	}
	
	/**
	 * Unboxes pbx_port, so it needs a value from the full constructor, m_set_pbx_port or
	 * readResolve; after the no-arg constructor alone the field is still null.
	 */
	public int m_get_pbx_port()
	{
		return pbx_port.intValue();
	}
	
	public void m_set_pbx_port( int inp_pbx_port )
	{
		pbx_port = new Integer( inp_pbx_port );
	}
	
	/**
	 * Auto-unboxes max_session, with the same requirement as m_get_pbx_port.
	 */
	public int m_get_max_session()
	{
		return max_session;
	}
	
	public void m_set_max_session( int inp_max_session )
	{
		max_session = new Integer( inp_max_session );
	}
	
	public String m_get_comment()
	{
		return comment;
	}
	
	public void m_set_comment( String strp_comment )
	{
		this.comment = strp_comment;
	}
	
	public String m_get_pbx_ineta()
	{
		return pbx_ineta;
	}
	
	public void m_set_pbx_ineta( String strp_pbx_ineta )
	{
		this.pbx_ineta = strp_pbx_ineta;
	}

	public String m_get_udp_gw_name()
	{
		return udp_gw_name;
	}
	
	public void m_set_udp_gw_name( String strp_udp_gw_name )
	{
		this.udp_gw_name = strp_udp_gw_name;
	}
}
