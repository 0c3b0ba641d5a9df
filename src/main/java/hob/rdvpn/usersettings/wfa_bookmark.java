/*
 * Holds a bookmark's url, title, user, domain, password and read-only flag. The full constructor
 * stores the password encoded against the username and wrapped in '#', and a password already
 * wrapped in '#' is kept as it is, so an encoded value is not encoded again. readResolve gives
 * readOnly a value when a deserialized object lacks one.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;
import hob.rdvpn.configuration.Helper;

import java.io.ObjectStreamException;
import java.nio.charset.Charset;

public class wfa_bookmark implements IXStreamObject
{
	String url;
	String title;
	String user;
	String domain;


	String password;
	int position;
	/**
	 * Boxed so it can be null after deserialization; m_is_read_only unboxes it and throws while it
	 * is null, as after the empty constructor.
	 */
	Boolean readOnly;
	
	public wfa_bookmark ()
	{
		url = "";
		title = "";
		user = "";
		domain = "";
		password = "";
	}
	
	public wfa_bookmark (String strp_url,
			String strp_title,
			String strp_domain,
			String strp_username,
			String strp_password,
			boolean bol_read_only)
	{
		url = strp_url;
		title = strp_title;		
		domain = strp_domain;
		user = strp_username;
		
		// A value that starts and ends with '#' counts as already encoded; a lone "#" passes both
		// tests.
		if(strp_password.startsWith("#") &&
			strp_password.endsWith("#"))
		{
			//keep password
		}
		else
		{
			byte [] brl_user = strp_username.getBytes(Charset.forName("UTF-8"));
			byte [] brl_pass = strp_password.getBytes(Charset.forName("UTF-8"));
			byte [] result = new byte[brl_pass.length];
			
			for(int i = 0, j = 0;i<brl_pass.length;i++)
			{
				// Adds the username byte at position j and keeps the low eight bits, e.g. password
				// byte 97 plus username byte 98 gives 195, stored as -61; an empty username leaves
				// every byte unchanged.
				result[i]=(byte)(brl_pass[i] + (brl_user.length > 0 ? brl_user[j] : 0));
				
				// Cycles j through the username bytes; Math.max keeps the divisor at 1 for an
				// empty username, so the modulo never divides by zero.
				j=(j + 1) % Math.max(brl_user.length, 1);
			}
			
			String str_result = Helper.m_mime_base64_encode(result);
			// Drops every '=' and maps '+' to '-' and '/' to '_'.
			str_result = str_result.replaceAll("=", "");
			str_result = str_result.replaceAll("\\+", "-");
			str_result = str_result.replaceAll("/", "_");
			
			strp_password = "#" + str_result + "#";
		}
		
		password = strp_password;
		readOnly = bol_read_only;
	}
	
	public String m_get_url ()
	{
		return url;
	}

	public String m_get_name ()
	{
		return title;
	}
	
	public String m_get_user ()
	{
		return user;
	}
	
	public String m_get_domain ()
	{
		return domain;
	}

	public String m_get_password ()
	{
		return password;
	}
	
	public boolean m_is_read_only ()
	{
		return readOnly;
	}
		
	/**
	 * Overloads Object.equals; readOnly is compared by reference, which matches here because
	 * autoboxing in this class yields the shared Boolean.TRUE and Boolean.FALSE.
	 */
	public boolean equals (wfa_bookmark dsp_bookmark)
	{
		if(null == dsp_bookmark)
			return false;
		
		if(this == dsp_bookmark)
			return true;
		
		return url.equals(dsp_bookmark.m_get_url())
			&& title.equals(dsp_bookmark.m_get_name())
			&& domain.equals(dsp_bookmark.m_get_domain())
			&& user.equals(dsp_bookmark.m_get_user())
			&& password.equals(dsp_bookmark.m_get_password())
			&& (this.readOnly == dsp_bookmark.readOnly);
	}
	
	/**
	 * Deserialization calls this after restoring the fields; data saved without readOnly leaves it
	 * null, and it becomes false.
	 */
	private Object readResolve() throws ObjectStreamException 
	{
		if(this.readOnly == null)
		{
			this.readOnly = false;
		}
		
		return this;
	}
}
