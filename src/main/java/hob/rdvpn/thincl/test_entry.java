/*
 * Plain record for one test entry: a name, a comment, a PBX address and port, a UDP gateway name
 * and a session limit, each with a getter and setter.
 */
package hob.rdvpn.thincl;

import hob.hlc.objects.IXStreamObject;

public class test_entry implements IXStreamObject
{
	private String name;
	private String comment;
	private String pbx_ineta; 
	private String udp_gw_name; 
	/**
	 * The only constructor always passes inp_pbx_port to the setter, so this 5060 stays only on an
	 * instance built without running that constructor.
	 */
	private int pbx_port = 5060; 
	private int max_session;
	
	/**
	 * Argument order is name, PBX address, comment, gateway name, port, session limit, which
	 * differs from the field order above. Callers must pass the address second and the comment
	 * third, or the two strings end up swapped.
	 */
	public test_entry(String strp_name, String strp_pbx_ineta, String strp_comment, String strp_udp_gw_name, int inp_pbx_port, int inp_max_session)
	{
		m_set_name(strp_name);
		m_set_comment(strp_comment);
		m_set_udp_gw_name(strp_udp_gw_name);
		m_set_pbx_ineta(strp_pbx_ineta);
		m_set_pbx_port(inp_pbx_port);
		m_set_max_session(inp_max_session);
	}
	public String m_get_name()
	{
		return this.name; 
	}
	public void m_set_name(String strp_name)
	{
		this.name = strp_name;
	}
	public int m_get_pbx_port()
	{
		return this.pbx_port; 
	}
	public void m_set_pbx_port(int inp_pbx_port)
	{
		this.pbx_port = inp_pbx_port;
	}
	public int m_get_max_session()
	{
		return this.max_session; 
	}
	public void m_set_max_session(int inp_max_session)
	{
		this.max_session = inp_max_session;
	}
	public String m_get_comment()
	{
		return this.comment; 
	}
	public void m_set_comment(String strp_comment)
	{
		this.comment = strp_comment;
	}
	public String m_get_pbx_ineta()
	{
		return this.pbx_ineta; 
	}
	public void m_set_pbx_ineta(String strp_pbx_ineta)
	{
		this.pbx_ineta = strp_pbx_ineta;
	}
	public String m_get_udp_gw_name()
	{
		return this.udp_gw_name; 
	}
	public void m_set_udp_gw_name(String strp_udp_gw_name)
	{
		this.udp_gw_name = strp_udp_gw_name;
	}
}
