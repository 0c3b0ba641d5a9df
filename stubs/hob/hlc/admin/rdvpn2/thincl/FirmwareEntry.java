// Stand-in for the administration host's thin-client data type: one Firmware entry.
package hob.hlc.admin.rdvpn2.thincl;

import hob.hlc.objects.IXStreamObject;

public class FirmwareEntry implements IXStreamObject
{
}
