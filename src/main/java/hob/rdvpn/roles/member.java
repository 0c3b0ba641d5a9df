/*
 * Holds a member's type and dn as package-private fields with no accessors, readable directly only
 * from this package.
 */
package hob.rdvpn.roles;

import hob.hlc.objects.IXStreamObject;

public class member implements IXStreamObject
{
	String type;
	String dn;
}
