/*
 * Pairs a list of strings with a list of SchDomInfo objects, both starting empty.
 */
package hob.rdvpn.configuration;

import java.util.ArrayList;

public class ServerInfo {
  public ArrayList <String> dsg_in_adapter_lst = new ArrayList<String> ();
  public ArrayList <SchDomInfo> dsg_dominfo_lst = new ArrayList<SchDomInfo> ();
}
