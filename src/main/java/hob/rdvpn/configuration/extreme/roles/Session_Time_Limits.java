/*
 * Holds a role's idle and maximal session period limits, with defaults 1800 and 28800.
 */
package hob.rdvpn.configuration.extreme.roles;

import hob.hlc.objects.IXStreamObject;

public class Session_Time_Limits implements IXStreamObject
{
	public int idle_period = 1800;
	public int maximal_period = 28800;
}
