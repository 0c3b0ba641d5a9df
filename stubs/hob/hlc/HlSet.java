// Stand-in for the administration host's settings store handed to a plug-in: here a folder on disk.
package hob.hlc;

import hob.tools.Startup;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

/**
 * The files of a member (its ID, "mid") are kept in the folder as &lt;folder&gt;/&lt;mid&gt;.&lt;type&gt;.
 * Subclasses that reach a server (LDAPext) are created empty and then connected.
 */
public class HlSet
{
  private final File dsg_folder;

  public HlSet(File ds_folder)
  {
    dsg_folder = ds_folder;
  }

  protected HlSet()
  {
    this(null);
  }

  /**
   * Returns one Vector per type: element 0 the type, element 1 the member's display name (here
   * its ID) and, when the file exists, element 2 its bytes. imr_opts holds the host's per-type
   * read options; the folder store has only one way of reading and does not use them.
   */
  public Vector<?>[] getfiles(String str_mid, String[] strr_types, int[] imr_opts) throws IOException
  {
    Vector<?>[] dsr_files = new Vector<?>[strr_types.length];
    for (int im_i = 0; im_i < strr_types.length; im_i++)
    {
      Vector<Object> ds_file = new Vector<Object>(3);
      ds_file.addElement(strr_types[im_i]);
      ds_file.addElement(str_mid);
      File ds_f = m_get_file(str_mid, strr_types[im_i]);
      if (ds_f.isFile())
        ds_file.addElement(Files.readAllBytes(ds_f.toPath()));
      dsr_files[im_i] = ds_file;
    }
    return dsr_files;
  }

  /** Writes dsrr_data[i] as the member's file of type strr_types[i], replacing what was there. */
  public void putfiles(String str_mid, String[] strr_types, byte[]... dsrr_data) throws IOException
  {
    for (int im_i = 0; im_i < strr_types.length; im_i++)
      Files.write(m_get_file(str_mid, strr_types[im_i]).toPath(), dsrr_data[im_i]);
  }

  /** Connects to the server given in the parameters; the folder store has none. */
  public void connect(Startup ds_startup) throws Exception
  {
    throw new UnsupportedOperationException("A folder store connects to no server");
  }

  /**
   * Unscrambles a password that the host stored scrambled for the given user, into chrrr_out[0];
   * returns false, leaving chrrr_out alone, when the password is not scrambled. This host keeps
   * every password as it was entered, so there is never one to unscramble.
   */
  public static boolean AUrps1(char[] chr_pwd, char[] chr_user, char[][] chrrr_out)
  {
    return false;
  }

  private File m_get_file(String str_mid, String str_type)
  {
    return new File(dsg_folder, str_mid + "." + str_type);
  }
}
