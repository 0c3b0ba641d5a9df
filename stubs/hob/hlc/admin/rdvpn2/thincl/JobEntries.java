// Stand-in for the administration host's thin-client data type: a list of Job entries.
package hob.hlc.admin.rdvpn2.thincl;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class JobEntries implements IXStreamObject
{
  private ArrayList<JobEntry> entries = new ArrayList<JobEntry>();

  public ArrayList<JobEntry> m_get_entries()
  {
    return entries;
  }
}
