/*
 * Holds one process rule, with name and access in colContent1 and colContent2 and a process name;
 * clone copies it and falls back to the constructor with the same three values.
 */
package hob.rdvpn.configuration;

/*
* Encapsulates a process rule defined in the wsp.
*/
public class InfoProcessRule extends WSPTblContent implements Cloneable 
{
	public String strg_procname;

	public InfoProcessRule(String str_name, String str_access, String str_procname) 
	{
		colContent1  = str_name;
		colContent2  = str_access;
		strg_procname = str_procname;
	}

	public Object clone()
	{
	  Object ds_cloned_obj = null;
	  
		try {
		  ds_cloned_obj = super.clone();
		}
		catch(CloneNotSupportedException e) { 
		  ds_cloned_obj = new InfoProcessRule( colContent1, colContent2, strg_procname);
		}
		return ds_cloned_obj;
	}

}
