package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;

/**
 * Versioned message holder; the no-argument constructor leaves both version and message null.
 */
public class hobrdvpnmsg implements IXStreamObject
{
	private Integer version;
	private String msg;

	public hobrdvpnmsg(){	
	}

	public hobrdvpnmsg(String strl_msg)
	{
		m_set_version(1);
		m_set_msg(strl_msg);		
	}

	// Normal functions
	private void m_set_version(int in_version)
	{
		this.version = new Integer(in_version);
	}

	/**
	 * Only the version is defaulted here; a missing message stays null.
	 */
	private Object readResolve() 
	{
		// Check fields for null after deserialization.
		if (this.version == null)
		{
			this.version = new Integer(1); // Assume this file is first edition
		}

		return this;
	} 
	public String m_get_msg()
	{
		return this.msg;
	}
	
	public void m_set_msg(String strl_msg)
	{
		this.msg = strl_msg;
	}
}
