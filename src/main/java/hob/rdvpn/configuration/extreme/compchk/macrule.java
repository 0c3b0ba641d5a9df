package hob.rdvpn.configuration.extreme.compchk;

import hob.hlc.objects.IXStreamObject;

/**
 * Rule to check if a MAC address exists or available on the host.
 * @xstream
 */
public class macrule implements IXStreamObject {
    /**
     * If the access must be {@link #STR_NOT_VALID}.
     */
    private String access = STR_NOT_VALID;
    /**
     * A name of the macrule.
     */
    public String name;
    /**
     * Force that the MAC must NOT match or be available.
     */
    public static final String STR_NOT_VALID = "MUST NOT BE VALID";
    /**
     * Force that the MAC must match and be available.
     */
    public static final String STR_VALID = "MUST BE VALID";
    /**
     * The MAC address to check.
     */
    public String macaddress;

    /**
     * Empty constructor for xstream.
     */
    public macrule() {
    }

    /**
     * Create a check rule.
     * @param strl_access The {@link #access}.
     * @param mac_address The {@link #macaddress} to check.
     * @xstream {@link hob.rdvpn.configuration.extreme.compchk.rules#mac_check}
     */
    public macrule(String strl_access, String mac_address) {
        // The access value is not checked, and the MAC address is stored as given.
        access = strl_access;
        macaddress = mac_address;
    }

    /**
     * Get the access, {@link #STR_NOT_VALID} by default.
     * @xstream
     */
    public String m_get_access() {
        // A null access, from the constructor or from XML, becomes STR_NOT_VALID on first read and
        // is stored.
        if (access == null)
            access = STR_NOT_VALID;
        return access;
    }

}
