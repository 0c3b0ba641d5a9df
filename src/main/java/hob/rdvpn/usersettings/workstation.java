/*
 * Describes one workstation entry for the user's desktop-on-demand list: a name, an address
 * string, a MAC address, a port and a wait_connect count. Both constructors only store values
 * through the setters, with no checks, and equals compares all five fields.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

public class workstation implements IXStreamObject
{
	private String name;
	
	private String inetaddr;
	
	private String mac_address;
	
	private int port;
	
	private int wait_connect;
	
	public workstation ()
	{
		
	}
	
	/**
	 * No range or format check is made on the port, address or MAC address.
	 */
	public workstation (String strl_name,
			String strl_inetaddr,
			String strl_mac_address,
			int inl_port,
			int inl_wait_connect)
	{
		m_set_name (strl_name);
		m_set_inetaddr(strl_inetaddr);
		m_set_mac_address(strl_mac_address);
		m_set_port(inl_port);
		m_set_wait_connect(inl_wait_connect);
	}
	
	public String m_get_name ()
	{
		return name;
	}
	
	public void m_set_name (String strl_name)
	{
		this.name = strl_name;
	}
	
	public String m_get_inetaddr ()
	{
		return inetaddr;
	}
	
	public void m_set_inetaddr (String strl_inet_addr)
	{
		this.inetaddr = strl_inet_addr;
	}
	
	public String m_get_mac_address ()
	{
		return mac_address;
	}
	
	public void m_set_mac_address (String strl_mac_address)
	{
		this.mac_address = strl_mac_address;
	}
	
	public int m_get_port ()
	{
		return port;
	}
	
	public void m_set_port (int inl_port)
	{
		this.port = inl_port;
	}
	
	public int m_get_wait_connect ()
	{
		return wait_connect;
	}
	
	public void m_set_wait_connect (int inl_wait_connect)
	{
		this.wait_connect = inl_wait_connect;
	}
	
	/**
	 * Overloads Object.equals; the strings are compared with equals on this object's fields, so
	 * these must be non-null, and the two ints are compared by value.
	 */
	public boolean equals(workstation dsp_workstation)
	{
		return name.equals(dsp_workstation.m_get_name())
			&& inetaddr.equals(dsp_workstation.m_get_inetaddr())
			&& mac_address.equals(dsp_workstation.m_get_mac_address())
			&& port == dsp_workstation.m_get_port()
			&& wait_connect == dsp_workstation.m_get_wait_connect();
	}
}
