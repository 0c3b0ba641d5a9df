package hob.rdvpn.compliance_check;

import hob.hlc.objects.IXStreamObject;

/**
 * A policy of the {@link integrity_check}.
 * @xstream
 */
public class policy implements IXStreamObject {
    /**
     * The age of the definition file, written as the element age-def-file.
     */
    public int age_def_file;
    /**
     * The last scan, written as the element last-scan.
     */
    public int last_scan;
}
