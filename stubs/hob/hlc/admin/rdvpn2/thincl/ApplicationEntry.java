// Stand-in for the administration host's thin-client data type: one Application entry.
package hob.hlc.admin.rdvpn2.thincl;

import hob.hlc.objects.IXStreamObject;

public class ApplicationEntry implements IXStreamObject
{
}
