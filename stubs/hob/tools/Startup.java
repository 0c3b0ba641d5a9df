// Stand-in for the maker's connection parameters: where and how the host connects to a server.
package hob.tools;

/**
 * Plain parameter record, filled field by field by the caller. For an LDAP server: hostip1, port,
 * secure (LDAP over SSL), ldaproot (base DN), user (bind DN relative to ldaproot; empty for an
 * anonymous bind) and password; conn_state, ctype, srvtype and context are the host's own codes,
 * and the ldapkey... fields name the attributes of the server's LDAP type.
 */
public class Startup
{
  public int     conn_state;
  public int     ctype;
  public int     srvtype;

  public String  hostip1 = "";
  public int     port;
  public boolean secure;
  public String  ldaproot = "";
  public String  context = "";
  public String  user = "";
  public String  password = "";

  public String  ldapkeyuser = "";
  public String  ldapkeygroup = "";
  public String  ldapkeymember = "";
  public String  ldapkeymembership = "";
  public String  ldapuserprefix = "";
  public String  ldapgroupmemberattr = "";
}
