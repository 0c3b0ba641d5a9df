/*
 * Wraps a list of pbx_entry objects as one serializable unit; both constructors go through
 * m_set_entries, which stores the given list itself rather than a copy, so the caller and this
 * object share it.
 */
package hob.rdvpn.hobphone;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class pbx_entries implements IXStreamObject
{
	ArrayList<pbx_entry> entries = new ArrayList<pbx_entry>();
	
	public pbx_entries()
	{
		m_set_entries( new ArrayList<pbx_entry>() );
	}
	
	public pbx_entries( ArrayList<pbx_entry> dsl_entries )
	{
		m_set_entries( dsl_entries );
	}
	
	public ArrayList<pbx_entry> m_get_entries() 
	{
		return entries;
	}
	
	public void m_set_entries( ArrayList<pbx_entry> dsl_entries )
	{
		this.entries = dsl_entries;
	}
}
