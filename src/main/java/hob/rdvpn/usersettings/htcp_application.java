/*
 * Application entry identified by a single address string and compared by it.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

public class htcp_application implements IXStreamObject
{
	String ineta;
	public htcp_application()
	{
		
	}
	public htcp_application(String ineta)
	{
		this.ineta = ineta;
	}
	public String m_get_ineta(){
		return this.ineta;
	}
	
	/**
	 * Equal when the ineta strings match; this.ineta must be non-null, or the call throws
	 * NullPointerException.
	 */
	public boolean equals(htcp_application dsp_htcp_application)
	{
		return this.ineta.equals(dsp_htcp_application.m_get_ineta());
	}   
}
