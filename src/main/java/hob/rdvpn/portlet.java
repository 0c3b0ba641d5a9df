/*
 * XStream-mapped portlet entry made of a name and an open flag.
 */
package hob.rdvpn;

import hob.hlc.objects.IXStreamObject;

public class portlet  implements IXStreamObject
{
	String name;
	Boolean open;

	public portlet() {}
	public portlet (String  str_name, Boolean  bo_open) {
		name = str_name; open = bo_open; }

	public Boolean isOpen() { return open; }
	public String getName() { return name; }

	/**
	 * XStream calls readResolve after filling fields, so XML without an open element yields false
	 * instead of null.
	 */
	private Object readResolve() { if (open == null)  open = new Boolean (false); return this; }

	/**
	 * Name must be non-null; open flags match when both are null or equal.
	 */
	public boolean equals (portlet dsp_portlet) { return name.equals (dsp_portlet.getName()) && (open == null ? dsp_portlet.isOpen() == null : open.equals (dsp_portlet.isOpen())); }
}
