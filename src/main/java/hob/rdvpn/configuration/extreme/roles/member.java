/*
 * Pairs a member's type string with its dn string, read back through the getters; the no-arg
 * constructor leaves both null.
 */
package hob.rdvpn.configuration.extreme.roles;

import hob.hlc.objects.IXStreamObject;

public class member implements IXStreamObject
{
	String type;
	String dn;
	
	public member()
	{
		
	}
	public member(String strp_type, String strp_dn)
	{
		type = strp_type;
		dn = strp_dn;
	}
	public String getType()
	{
		return type;
	}
	public String getDN()
	{
		return dn;
	}
}
