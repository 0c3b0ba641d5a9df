/*
 * Holds per-role permission switches; rdvpn_bookmarks is boxed so role.readResolve can reset a
 * null value to true.
 */
package hob.rdvpn.roles;

import hob.hlc.objects.IXStreamObject;

public class Allow_Configuration implements IXStreamObject
{
	public Boolean rdvpn_bookmarks = true;
	public boolean wsg_bookmarks = true;
	public boolean wfa_bookmarks = true;
	public boolean session_bookmarks = false;
	public boolean desktop_on_demand = true;
	public boolean others = true;
}
