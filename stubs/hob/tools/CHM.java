// Stand-in for the maker's common helper: resource bundles, strings, images, formatting, files.
package hob.tools;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

public class CHM
{
  /** Installation directory, ending with a separator; file dialogs start below it. */
  public static String m_InstallDir = System.getProperty("user.dir") + File.separator;

  private static final Hashtable<String, String> dsg_sys_params = new Hashtable<String, String>();

  /**
   * Loads the bundle for the default locale. The bundles come in language classes only (no class
   * for the bare base name), so when the default locale has none the English one is taken.
   * @throws MissingResourceException when neither exists
   */
  public static ResourceBundle getResourceBundle(String str_base)
  {
    try
    {
      return ResourceBundle.getBundle(str_base);
    }
    catch (MissingResourceException ds_e)
    {
      return ResourceBundle.getBundle(str_base, Locale.ENGLISH);
    }
  }

  /** The string for the key; without a bundle, or for a missing key, the key itself. */
  public static String getResourceString(ResourceBundle ds_res, String str_key)
  {
    if (ds_res == null)
      return str_key;
    try
    {
      return ds_res.getString(str_key);
    }
    catch (MissingResourceException ds_e)
    {
      return str_key;
    }
  }

  /** The mnemonic key code stored under the key (an Integer such as 'F'); 0 without a bundle. */
  public static int getResourceMnem(ResourceBundle ds_res, String str_key)
  {
    if (ds_res == null)
      return 0;
    return ((Integer) ds_res.getObject(str_key)).intValue();
  }

  /** Fills the {0}, {1}, ... placeholders of the pattern. */
  public static String msgFormat(String str_pattern, Object[] dsr_args)
  {
    return MessageFormat.format(str_pattern, dsr_args);
  }

  /** Splits the text at any of the delimiter characters; empty parts are dropped. */
  public static String[] tokenize(String str_text, String str_delims)
  {
    StringTokenizer ds_st = new StringTokenizer(str_text, str_delims);
    String[] strr_ret = new String[ds_st.countTokens()];
    for (int im_i = 0; im_i < strr_ret.length; im_i++)
      strr_ret[im_i] = ds_st.nextToken();
    return strr_ret;
  }

  /**
   * Opens a resource by its class path name (no leading slash), seen from the class's loader.
   * @return the stream, or null when the resource does not exist
   */
  public static InputStream getResourceAsStream(Class<?> ds_class, String str_path)
  {
    ClassLoader ds_cl = ds_class.getClassLoader();
    return ds_cl != null ? ds_cl.getResourceAsStream(str_path) : ClassLoader.getSystemResourceAsStream(str_path);
  }

  /**
   * Loads an image by its class path name (no leading slash).
   * @return the image, or null when it does not exist or cannot be read
   */
  public static Image getResourceImg(Class<?> ds_class, String str_path)
  {
    ClassLoader ds_cl = ds_class.getClassLoader();
    URL ds_url = ds_cl != null ? ds_cl.getResource(str_path) : ClassLoader.getSystemResource(str_path);
    if (ds_url == null)
      return null;
    try
    {
      return ImageIO.read(ds_url);
    }
    catch (IOException ds_e)
    {
      return null;
    }
  }

  /**
   * Reads a part of a local file.
   * @param im_offset first byte to read
   * @param im_len number of bytes, -1 for the rest of the file
   * @return the bytes, or null when the file cannot be read
   */
  public static byte[] getLFile(String str_fname, int im_offset, int im_len)
  {
    try (RandomAccessFile ds_raf = new RandomAccessFile(str_fname, "r"))
    {
      long il_len = im_len < 0 ? ds_raf.length() - im_offset : im_len;
      if (il_len < 0 || il_len > Integer.MAX_VALUE)
        return null;
      byte[] byr_ret = new byte[(int) il_len];
      ds_raf.seek(im_offset);
      ds_raf.readFully(byr_ret);
      return byr_ret;
    }
    catch (IOException ds_e)
    {
      return null;
    }
  }

  /**
   * Sets a system parameter; a null value removes it, and a null key resets all of them.
   */
  public static void setSysParam(String str_key, String str_value)
  {
    if (str_key == null)
      dsg_sys_params.clear();
    else if (str_value == null)
      dsg_sys_params.remove(str_key);
    else
      dsg_sys_params.put(str_key, str_value);
  }
}
