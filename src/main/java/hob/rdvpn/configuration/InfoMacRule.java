/*
 * Holds one MAC address rule, with name and access in colContent1 and colContent2; clone copies
 * it, falling back to the constructor with the same three values.
 */
package hob.rdvpn.configuration;

public class InfoMacRule extends WSPTblContent implements Cloneable 
{
	public String strg_macaddress;

	public InfoMacRule(String str_name, String str_access, String str_macaddress) {
		colContent1      = str_name;
		colContent2      = str_access;
		strg_macaddress = str_macaddress;
	}

	public Object clone()
	{
	  Object ds_cloned_obj = null;
	  
		try {
		  ds_cloned_obj = super.clone();
		}
		catch(CloneNotSupportedException e) { 
		  ds_cloned_obj = new InfoMacRule( colContent1, colContent2, strg_macaddress);
		}
		return ds_cloned_obj;
	}

}
