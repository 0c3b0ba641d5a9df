package hob.rdvpn.configuration.extreme.compchk;

import hob.hlc.objects.IXStreamObject;

/**
 * Rule to check if an application is running or is not running.
 * @xstream
 */
public class processrule implements IXStreamObject {
    /**
     * If the process must be {@link #STR_RUN}.
     */
    private String access = STR_NOT_RUN;
    /**
     * A name.
     */
    public String name;
    /**
     * Force that the process must NOT run and may NOT be accessible.
     */
    public static final String STR_NOT_RUN = "MUST NOT BE RUN";
    /**
     * Force that the process runs and is accessible.
     */
    public static final String STR_RUN = "MUST BE RUN";
    /**
     * The process to run or not to run.
     */
    private String processname;

    /**
     * Create a process rule (empty constructor for xstream).
     */
    public processrule() {
    }

    /**
     * Create a process rule.
     * @param strl_access {@link #access} (STR_RUN or STR_NOT_RUN).
     * @param strl_processname The {@link #m_get_processname() process name} to run or not to run.
     * @xstream {@link hob.rdvpn.configuration.extreme.compchk.rules#process_check}
     */
    public processrule(String strl_access, String strl_processname) {
        // The access value is not checked against STR_RUN or STR_NOT_RUN. A null value becomes
        // STR_NOT_RUN when it is read.
        access = strl_access;
        processname = strl_processname;
    }

    /**
     * Get the access {@link #STR_RUN}. {@link #STR_NOT_RUN} is set as default.
     * @xstream
     */
    public String m_get_access() {
        // The field starts as STR_NOT_RUN, but a null passed to the constructor or read from XML
        // is replaced here on first access and stored.
        if (access == null)
            access = STR_NOT_RUN;
        return access;
    }

    /**
     * Get the process to run or not to run.
     * @xstream
     * @see #processname
     */
    public String m_get_processname() {
        // Returns the name as stored. It is null if the XML has no processname element.
        return processname;
    }

}
