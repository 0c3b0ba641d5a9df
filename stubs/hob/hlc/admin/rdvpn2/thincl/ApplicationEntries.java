// Stand-in for the administration host's thin-client data type: a list of Application entries.
package hob.hlc.admin.rdvpn2.thincl;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class ApplicationEntries implements IXStreamObject
{
  private ArrayList<ApplicationEntry> entries = new ArrayList<ApplicationEntry>();

  public ArrayList<ApplicationEntry> m_get_entries()
  {
    return entries;
  }
}
