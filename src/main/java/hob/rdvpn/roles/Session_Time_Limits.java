/*
 * Holds a role's idle and maximal session limits, defaulting to 360 and 28800.
 */
package hob.rdvpn.roles;

import hob.hlc.objects.IXStreamObject;

public class Session_Time_Limits implements IXStreamObject
{
	public int idle_period = 360;
	public int maximal_period = 28800;
}
