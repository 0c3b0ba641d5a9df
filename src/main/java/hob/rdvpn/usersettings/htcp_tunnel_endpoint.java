/*
 * Tunnel endpoint identified by a single address string and compared by it.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

public class htcp_tunnel_endpoint implements IXStreamObject
{
	String ineta;
	public htcp_tunnel_endpoint()
	{
		
	}
	public htcp_tunnel_endpoint(String ineta)
	{
		this.ineta = ineta;
	}
	public String m_get_ineta(){
		return this.ineta;
	}
	
	/**
	 * Compares the ineta strings only; a null ineta on this object throws NullPointerException.
	 */
	public boolean equals(htcp_tunnel_endpoint dsp_tunnel_endpoint)
	{
		return this.ineta.equals(dsp_tunnel_endpoint.m_get_ineta());
	}   
}
