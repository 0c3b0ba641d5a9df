// Stand-in for the administration host's thin-client data type: one Job entry.
package hob.hlc.admin.rdvpn2.thincl;

import hob.hlc.objects.IXStreamObject;

public class JobEntry implements IXStreamObject
{
}
