// Stand-in for the administration host's LDAP access: a settings store connected to an LDAP server through JNDI.
package hob.hlc.util;

import hob.hlc.HlSet;
import hob.tools.Startup;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.LdapName;

/**
 * Created empty, then connected with connect(Startup); JDlgBrwTree browses the directory below
 * the base DN (Startup.ldaproot) through m_get_root() and m_list_entries(dn).
 */
public class LDAPext extends HlSet
{
  /** One entry of the directory: its full DN, its relative name and its type letter. */
  public static class Entry
  {
    public final String strg_dn;
    public final String strg_rdn;
    /** 'u' user, 'g' group, 'd' domain component, 'c' any other container (OU and the like). */
    public final char   chg_type;

    public Entry(String str_dn, String str_rdn, char ch_type)
    {
      strg_dn = str_dn;
      strg_rdn = str_rdn;
      chg_type = ch_type;
    }

    @Override
    public String toString()
    {
      return strg_rdn;
    }
  }

  private LdapContext dsg_ctx;
  private String      strg_root = "";

  public LDAPext()
  {
  }

  /**
   * Binds to ldap://hostip1:port (ldaps:// when secure) as user,ldaproot with the password, or
   * anonymously when no user is given, and reads the base DN's entry; a base DN that does not
   * exist fails with a NameNotFoundException.
   */
  @Override
  public void connect(Startup ds_startup) throws NamingException
  {
    String str_host = ds_startup.hostip1.indexOf(':') != -1 ? "[" + ds_startup.hostip1 + "]" : ds_startup.hostip1;
    Hashtable<String, Object> ds_env = new Hashtable<String, Object>();
    ds_env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    ds_env.put(Context.PROVIDER_URL, (ds_startup.secure ? "ldaps://" : "ldap://") + str_host + ":" + ds_startup.port);
    if (ds_startup.user != null && ds_startup.user.length() > 0)
    {
      ds_env.put(Context.SECURITY_AUTHENTICATION, "simple");
      ds_env.put(Context.SECURITY_PRINCIPAL, ds_startup.ldaproot.length() > 0 ? ds_startup.user + "," + ds_startup.ldaproot : ds_startup.user);
      ds_env.put(Context.SECURITY_CREDENTIALS, ds_startup.password);
    }
    else
    {
      ds_env.put(Context.SECURITY_AUTHENTICATION, "none");
    }
    LdapContext ds_ctx = new InitialLdapContext(ds_env, null);
    try
    {
      ds_ctx.getAttributes(ds_startup.ldaproot, new String[] { "objectClass" });
    }
    catch (NameNotFoundException ds_e)
    {
      // The server answered but has no such base DN: the store stays connected, as the caller
      // expects when it catches this exception.
      dsg_ctx = ds_ctx;
      strg_root = ds_startup.ldaproot;
      throw ds_e;
    }
    catch (NamingException ds_e)
    {
      ds_ctx.close();
      throw ds_e;
    }
    dsg_ctx = ds_ctx;
    strg_root = ds_startup.ldaproot;
  }

  /** The base DN this store was connected with. */
  public String m_get_root()
  {
    return strg_root;
  }

  /** The entries directly below the given DN, in the order the server returns them. */
  public List<Entry> m_list_entries(String str_dn) throws NamingException
  {
    SearchControls ds_ctrls = new SearchControls();
    ds_ctrls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
    ds_ctrls.setReturningAttributes(new String[] { "objectClass" });
    List<Entry> ds_entries = new ArrayList<Entry>();
    NamingEnumeration<SearchResult> ds_enum = dsg_ctx.search(str_dn, "(objectClass=*)", ds_ctrls);
    try
    {
      while (ds_enum.hasMore())
      {
        SearchResult ds_res = ds_enum.next();
        String str_full_dn = ds_res.getNameInNamespace();
        LdapName ds_name = new LdapName(str_full_dn);
        String str_rdn = ds_name.size() > 0 ? ds_name.getRdn(ds_name.size() - 1).toString() : str_full_dn;
        ds_entries.add(new Entry(str_full_dn, str_rdn, m_get_type(ds_res.getAttributes().get("objectClass"))));
      }
    }
    finally
    {
      ds_enum.close();
    }
    return ds_entries;
  }

  /** Type letter from the entry's object classes (see Entry.chg_type). */
  private static char m_get_type(Attribute ds_classes) throws NamingException
  {
    char ch_type = 'c';
    if (ds_classes == null) return ch_type;
    for (int im_i = 0; im_i < ds_classes.size(); im_i++)
    {
      String str_class = String.valueOf(ds_classes.get(im_i)).toLowerCase();
      if (str_class.equals("person") || str_class.equals("user") || str_class.equals("inetorgperson")
          || str_class.equals("organizationalperson") || str_class.equals("posixaccount"))
        return 'u';
      if (str_class.equals("group") || str_class.equals("groupofnames") || str_class.equals("groupofuniquenames")
          || str_class.equals("posixgroup"))
        return 'g';
      if (str_class.equals("domain") || str_class.equals("dcobject"))
        ch_type = 'd';
    }
    return ch_type;
  }
}
