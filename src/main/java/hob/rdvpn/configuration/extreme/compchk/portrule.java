package hob.rdvpn.configuration.extreme.compchk;

import hob.hlc.objects.IXStreamObject;

/**
 * Rule to check if a TCP port if open by a application running on localhost, e.g. a content of a webserver or a ftp-share.
 * @xstream
 */
public class portrule implements IXStreamObject {
    /**
     * If the access must be {@link #STR_OPEN}.
     */
    private String access = STR_NOT_OPEN;
    /**
     * A name of the portrule.
     */
    public String name;
    /**
     * Force that the {@link #port} is open.
     */
    public static final String STR_OPEN = "MUST BE OPEN";
    /**
     * Force that the {@link #port} is not open.
     */
    public static final String STR_NOT_OPEN = "MUST NOT BE OPEN";
    /**
     * A possible TCP port.
     */
    public int port;

    /**
     * Empty constructor for xstream.
     */
    public portrule() {
    }

    /**
     * Create a port check rule.
     * @param strl_access {@link #STR_OPEN} or {@link #STR_NOT_OPEN}.
     * @param port A possible TCP port.
     * @xstream {@link hob.rdvpn.configuration.extreme.compchk.rules#port_check}
     */
    public portrule(String strl_access, int port) {
        // The port is not range checked. An element without a port reads as 0.
        access = strl_access;
        this.port = port;
    }

    /**
     * Get the access, {@link #STR_NOT_OPEN} by default.
     * @xstream
     */
    public String m_get_access() {
        // A null access, from the constructor or from XML, becomes STR_NOT_OPEN on first read and
        // is stored.
        if (access == null)
            access = STR_NOT_OPEN;
        return access;
    }

}
