package hob.rdvpn.compliance_check;

import hob.hlc.objects.IXStreamObject;

/**
 * Contains the compliance check as the XML data API (hob.rdvpn.xstream_api36) and the quarantine
 * exchange it: the integrity check with its policies.
 * @xstream
 */
public class compliancecheck implements IXStreamObject {
    /**
     * The integrity check, written as the element integrity-check.
     */
    public integrity_check integrity_check;
}
