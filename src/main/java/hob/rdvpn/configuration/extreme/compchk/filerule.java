package hob.rdvpn.configuration.extreme.compchk;

import hob.hlc.objects.IXStreamObject;

import java.util.Date;

/**
 * Rule to check if a file has a valid date or exists (or not).
 * @xstream
 */
public class filerule implements IXStreamObject {
    /**
     * If the access must be {@link #STR_EXIST}.
     */
    private String access = STR_NOT_EXIST;
    /**
     * A name of the rule.
     */
    public String name;
    /**
     * Force that the file must exist.
     */
    public static final String STR_EXIST = "MUST EXIST";
    /**
     * Force that the file must NOT exist.
     */
    public static final String STR_NOT_EXIST = "MUST NOT EXIST";
    /**
     * The filepath to check.
     */
    private String filepath;
    /**
     * A checksum string in sha1hex.
     */
    private String sha1hash;
    /**
     * A date to compare with the file.
     */
    private Date modified;
    /**
     * If the file was modified EQUALS than {@link #modified}.
     */
    public static final int DATECOND_EQUALS = 0;
    /**
     * If the file was modified OLDER than {@link #modified}.
     */
    public static final int DATECOND_FILE_OLDER = 1;
    /**
     * If the file was modified OLDER EQUALS than {@link #modified}.
     */
    public static final int DATECOND_FILE_OLDER_EQUALS = 2;
    /**
     * If the file was modified NEWER EQUALS than {@link #modified}.
     */
    public static final int DATECOND_FILE_NEWER_EQUALS = 3;
    /**
     * If the file was modified NEWER than {@link #modified}.
     */
    public static final int DATECOND_FILE_NEWER = 4;
    /**
     * The {@link #m_get_datecondition()} to check.
     * @see #DATECOND_D
     * @see #DATECOND_EQUALS
     * @see #DATECOND_FILE_NEWER
     * @see #DATECOND_FILE_NEWER_EQUALS
     * @see #DATECOND_FILE_OLDER
     * @see #DATECOND_FILE_OLDER_EQUALS
     */
    private Integer datecondition;
    /**
     * The default for {@link #datecondition}.
     */
    public static final int DATECOND_D = DATECOND_EQUALS;

    /**
     * Empty constructor for initialisation by XStream.
     */
    public filerule() {
    }

    /**
     * Constructs the rule.
     * @param strl_access The {@link #access}.
     * @param strl_file_path The {@link #m_get_file_path()}.
     * @param strl_sha1_hash The {@link #m_get_sha1_hash()}.
     * @param dsl_modified The {@link #m_get_modified()} to check against.
     * @param in_datecondition The {@link #m_get_datecondition()} to check.
     * @xstream {@link hob.rdvpn.configuration.extreme.compchk.rules#file_check}
     */
    public filerule(String strl_access, String strl_file_path, String strl_sha1_hash, Date dsl_modified, int in_datecondition) {
        // The access value is not checked against STR_EXIST or STR_NOT_EXIST.
        access = strl_access;
        filepath = strl_file_path;
        modified = dsl_modified;
        sha1hash = strl_sha1_hash;
        // The date condition should be one of the DATECOND constants, from 0 to 4. Other numbers
        // are not rejected.
        datecondition = new Integer(in_datecondition);
    }

    /**
     * Get the access, {@link #STR_NOT_EXIST} by default.
     * @xstream
     */
    public String m_get_access() {
        // An explicit null access, from the constructor or from XML, is replaced with
        // STR_NOT_EXIST on first read and stored.
        if (access == null)
            access = STR_NOT_EXIST;
        return access;
    }

    /**
     * Get the filepath to check.
     * @xstream
     * @see #filepath
     */
    public String m_get_file_path() {
        return filepath;
    }

    /**
     * Get the checksum string in sha1hex.
     * @xstream
     * @see #sha1hash
     */
    public String m_get_sha1_hash() {
        return sha1hash;
    }

    /**
     * Get the {@link #modified date} to compare with the file.
     * @xstream
     * @see #modified
     */
    public Date m_get_modified() {
        return modified;
    }

    /**
     * Get the {@link #datecondition}. The file have to be EQUALS to date (default), NEWER (as date) or (NEWER) EQUALS to date or OLDER etc.
     * @xstream
     * @see #DATECOND_EQUALS
     */
    public int m_get_datecondition() {
        // Unboxes the stored value. It is null only on an object created with the empty
        // constructor and not passed through readResolve, and then this throws.
        return datecondition;
    }

    /**
     * Replace if {@link #datecondition} is null with the default.
     */
    private Object readResolve() {
        // XStream calls this after reading, so a file rule without a date condition gets
        // DATECOND_EQUALS.
        if (datecondition == null)
            datecondition = new Integer(DATECOND_D);
        return this;
    }
}
