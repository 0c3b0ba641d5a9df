/*
 * Holds one IP rule for a table, with name and access in colContent1 and colContent2 and an
 * address or network text; clone returns a copy, rebuilt through the constructor if the superclass
 * copy fails.
 */
package hob.rdvpn.configuration;

public class InfoIPRule extends WSPTblContent implements Cloneable
{
	public String strg_ip_network_mask; // can be single address xxx.xxx.xxx.xxx or network xxx.xxx.xxx.xxx/xxx.xxx.xxx.xxx
	  
	public InfoIPRule(String str_name, String str_access, String str_ip_network_mask) 
	{
	  colContent1         = str_name;
	  colContent2         = str_access;
		strg_ip_network_mask = str_ip_network_mask;
	}

	public Object clone()
	{
	  Object ds_cloned_obj = null;
	  
		try {
		  ds_cloned_obj = super.clone();
		}
		catch(CloneNotSupportedException e) { 
		  ds_cloned_obj = new InfoIPRule( colContent1, colContent2, strg_ip_network_mask);
		}
		return ds_cloned_obj;
	}
}
