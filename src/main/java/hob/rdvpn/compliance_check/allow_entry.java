package hob.rdvpn.compliance_check;

import hob.hlc.objects.IXStreamObject;

/**
 * An allowed entry of a compliance check, written as the element allow-entry.
 * @xstream
 */
public class allow_entry implements IXStreamObject {
}
