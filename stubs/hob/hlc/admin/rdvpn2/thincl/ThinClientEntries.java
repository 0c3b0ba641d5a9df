// Stand-in for the administration host's thin-client data type: a list of ThinClient entries.
package hob.hlc.admin.rdvpn2.thincl;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class ThinClientEntries implements IXStreamObject
{
  private ArrayList<ThinClientEntry> entries = new ArrayList<ThinClientEntry>();

  public ArrayList<ThinClientEntry> m_get_entries()
  {
    return entries;
  }
}
