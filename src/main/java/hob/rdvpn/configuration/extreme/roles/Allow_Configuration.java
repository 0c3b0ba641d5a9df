/*
 * Holds per-role permission switches with initializer defaults; after deserialization readResolve
 * sets wfa_create_share back to true when it is null.
 */
package hob.rdvpn.configuration.extreme.roles;

import hob.hlc.objects.IXStreamObject;

import java.io.ObjectStreamException;

public class Allow_Configuration implements IXStreamObject
{
	public Boolean rdvpn_bookmarks = true;
	public boolean wsg_bookmarks = true;
	public boolean wfa_bookmarks = true;
	/**
	 * Boxed so it can be null, which readResolve detects; a primitive boolean could not show a
	 * missing value.
	 */
	public Boolean wfa_create_share = true;
	public boolean session_bookmarks = false;
	public boolean desktop_on_demand = true;
	public boolean others = true;
	
	
	// fills in defaults for fields missing from older serialized data
	private Object readResolve() throws ObjectStreamException
	{
		if (wfa_create_share == null)
			wfa_create_share = true;
		return this;
	}
	
}
