package hob.rdvpn.configuration.extreme.compchk;

import hob.hlc.objects.IXStreamObject;

/**
 * Contains the compliance check.
 * @xstream
 */
public class compliancecheck implements IXStreamObject {
    /**
     * The name of the compliance check.
     */
    public String name;
    /**
     * The associated rolename.
     */
    public String rolename;
    /**
     * Contains the compliance check rules.
     */
    public rules rules;
}
