package hob.rdvpn.configuration.extreme.compchk;

import hob.hlc.objects.IXStreamObject;

/**
 * Rule to check if the client reaches or cannot reach the given IP addresses.
 * @xstream
 */
public class iprule implements IXStreamObject {
    /**
     * If the access must be {@link #STR_NOT_VALID}.
     */
    private String access = STR_NOT_VALID;
    /**
     * A name of this rule.
     */
    public String name;
    /**
     * Force that the client must NOT reach the specified ip.
     */
    public static final String STR_NOT_VALID = "MUST NOT BE VALID";
    /**
     * Force that the client must reach the specified ip.
     */
    public static final String STR_VALID = "MUST BE VALID";
    /**
     * The ip_and_mask to reach or is not allowed to reach.
     */
    private String ipaddress;

    /**
     * Empty constructor for xstream.
     */
    public iprule() {
    }

    /**
     * Create a iprule.
     * @param strl_access Set {@link #access}.
     * @param strl_ipaddress Set {@link #ipaddress}.
     * @xstream {@link hob.rdvpn.configuration.extreme.compchk.rules#ip_check}
     */
    public iprule(String strl_access, String strl_ipaddress) {
        // The access value is not checked against STR_VALID or STR_NOT_VALID. A null value becomes
        // STR_NOT_VALID when it is read.
        access = strl_access;
        ipaddress = strl_ipaddress;
    }

    /**
     * Get the access, {@link #STR_NOT_VALID} by default.
     * @xstream
     */
    public String m_get_access() {
        // The field starts as STR_NOT_VALID, but a null passed to the constructor or read from XML
        // is replaced here on first access and stored.
        if (access == null)
            access = STR_NOT_VALID;
        return access;
    }

    /**
     * Get the {@link #ipaddress} to reach or is not allowed to reach.
     * @xstream
     * @see #ipaddress
     */
    public String m_get_ip_and_mask() {
        // Returns the text as given. The address and mask format is not checked here.
        return ipaddress;
    }

}
