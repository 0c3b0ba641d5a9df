// Stand-in for the administration host's thin-client data type: a list of Firmware entries.
package hob.hlc.admin.rdvpn2.thincl;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

public class FirmwareEntries implements IXStreamObject
{
  private ArrayList<FirmwareEntry> entries = new ArrayList<FirmwareEntry>();

  public ArrayList<FirmwareEntry> m_get_entries()
  {
    return entries;
  }
}
