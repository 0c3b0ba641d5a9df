/*
 * Holds one port rule, with name and access in colContent1 and colContent2 and the port as text;
 * clone falls back to the constructor with the same three values.
 */
package hob.rdvpn.configuration;

/**
* Encapsulates a port rule.
*/
public class InfoPortRule extends WSPTblContent implements Cloneable
{
	public String strg_port;
	  
	public InfoPortRule(String str_name, String str_access, String str_port) 
	{
		colContent1 = str_name;
		colContent2 = str_access;
		strg_port   = str_port;
	}

	public Object clone()
	{
	  Object ds_cloned_obj = null;
	  
		try {
		  ds_cloned_obj = super.clone();
		}
		catch(CloneNotSupportedException e) { 
		  ds_cloned_obj = new InfoPortRule( colContent1, colContent2, strg_port);
		}
		return ds_cloned_obj;
	}
}
