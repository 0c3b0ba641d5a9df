// Stand-in for the maker's field checks: each throws a ProveException naming the refused field.
package hob.tools.swing;

import hob.tools.ProveException;
import hob.tools.XmlHlp;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import javax.swing.text.JTextComponent;

/**
 * In every check an empty field passes unchecked when bo_mandatory is false; otherwise an empty
 * text is checked like any other.
 */
public class JProveAid
{
  private static final Pattern DSG_IP4 = Pattern.compile(
      "((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])");
  private static final Pattern DSG_IP6_CHARS = Pattern.compile("[0-9A-Fa-f:.]+");
  private static final Pattern DSG_DNS_LABEL = Pattern.compile("[A-Za-z0-9_]([A-Za-z0-9_-]{0,61}[A-Za-z0-9_])?");

  /** The text must have from im_min to im_max characters. */
  public static void proveStrFld(JTextComponent ds_tc, int im_min, int im_max, boolean bo_mandatory) throws ProveException
  {
    String str_text = ds_tc.getText();
    if (!bo_mandatory && str_text.isEmpty())
      return;
    if (str_text.length() < im_min)
      throw new ProveException(im_min == 1 ? "This field must not be empty."
                                           : "Please enter at least " + im_min + " characters.", ds_tc);
    if (str_text.length() > im_max)
      throw new ProveException("Please enter at most " + im_max + " characters.", ds_tc);
  }

  public static void proveStrFld(JTextComponent ds_tc, int im_min, int im_max) throws ProveException
  {
    proveStrFld(ds_tc, im_min, im_max, false);
  }

  /** The text must be a whole number from im_min to im_max. */
  public static void proveIntFld(JTextComponent ds_tc, int im_min, int im_max, boolean bo_mandatory) throws ProveException
  {
    String str_text = ds_tc.getText().trim();
    if (!bo_mandatory && str_text.isEmpty())
      return;
    boolean bo_ok;
    try
    {
      int im_val = Integer.parseInt(str_text);
      bo_ok = im_val >= im_min && im_val <= im_max;
    }
    catch (NumberFormatException ds_e)
    {
      bo_ok = false;
    }
    if (!bo_ok)
      throw new ProveException("Please enter a number from " + im_min + " to " + im_max + ".", ds_tc);
  }

  public static void proveIntFld(JTextComponent ds_tc, int im_min, int im_max) throws ProveException
  {
    proveIntFld(ds_tc, im_min, im_max, false);
  }

  /**
   * The text must be a DNS name or an IP address.
   * @param bo_wildcard a name part may be "*", as in "*.example.com"
   * @param bo_suffix the name may start with a dot, as in ".example.com"
   */
  public static void proveDnsFld(JTextComponent ds_tc, boolean bo_mandatory, boolean bo_wildcard, boolean bo_suffix)
      throws ProveException
  {
    String str_text = ds_tc.getText();
    if (!bo_mandatory && str_text.isEmpty())
      return;
    if (m_is_ip4(str_text) || m_is_ip6(str_text))
      return;
    String str_name = bo_suffix && str_text.startsWith(".") ? str_text.substring(1) : str_text;
    boolean bo_ok = !str_name.isEmpty() && str_name.length() <= 253;
    String[] strr_labels = str_name.split("\\.", -1);
    for (int im_i = 0; bo_ok && im_i < strr_labels.length; im_i++)
    {
      bo_ok = DSG_DNS_LABEL.matcher(strr_labels[im_i]).matches()
              || (bo_wildcard && strr_labels[im_i].equals("*"));
    }
    if (!bo_ok)
      throw new ProveException("Please enter a valid DNS name or IP address.", ds_tc);
  }

  public static void proveDnsFld(JTextComponent ds_tc, boolean bo_mandatory, boolean bo_wildcard) throws ProveException
  {
    proveDnsFld(ds_tc, bo_mandatory, bo_wildcard, false);
  }

  /** The text must be an IPv4 or IPv6 address. */
  public static void proveIPFld(JTextComponent ds_tc, boolean bo_mandatory) throws ProveException
  {
    String str_text = ds_tc.getText();
    if (!bo_mandatory && str_text.isEmpty())
      return;
    if (!m_is_ip4(str_text) && !m_is_ip6(str_text))
      throw new ProveException("Please enter a valid IP address.", ds_tc);
  }

  /** The text must be an IPv4 address. */
  public static void proveIP4Fld(JTextComponent ds_tc, boolean bo_mandatory) throws ProveException
  {
    String str_text = ds_tc.getText();
    if (!bo_mandatory && str_text.isEmpty())
      return;
    if (!m_is_ip4(str_text))
      throw new ProveException("Please enter a valid IPv4 address.", ds_tc);
  }

  /** An IPv4 network: the address and a mask length from 1 to 32. */
  public static void proveIP4andMaskFld(JTextComponent ds_tc_addr, JTextComponent ds_tc_mask, boolean bo_mandatory)
      throws ProveException
  {
    if (!bo_mandatory && ds_tc_addr.getText().isEmpty() && ds_tc_mask.getText().isEmpty())
      return;
    proveIP4Fld(ds_tc_addr, true);
    m_prove_mask(ds_tc_mask, 32);
  }

  /** An IPv6 network: the address and a mask length from 1 to 128. */
  public static void proveIP6andMaskFld(JTextComponent ds_tc_addr, JTextComponent ds_tc_mask, boolean bo_mandatory)
      throws ProveException
  {
    if (!bo_mandatory && ds_tc_addr.getText().isEmpty() && ds_tc_mask.getText().isEmpty())
      return;
    if (!m_is_ip6(ds_tc_addr.getText()))
      throw new ProveException("Please enter a valid IPv6 address.", ds_tc_addr);
    m_prove_mask(ds_tc_mask, 128);
  }

  /**
   * The text must be a URL.
   * @param bo_relative a URL without scheme and host is accepted too
   */
  public static void proveUrlFld(JTextComponent ds_tc, boolean bo_mandatory, boolean bo_relative) throws ProveException
  {
    String str_text = ds_tc.getText();
    if (!bo_mandatory && str_text.isEmpty())
      return;
    boolean bo_ok;
    try
    {
      URI ds_uri = new URI(str_text);
      bo_ok = !str_text.isEmpty() && (bo_relative || (ds_uri.getScheme() != null && ds_uri.getHost() != null));
    }
    catch (URISyntaxException ds_e)
    {
      bo_ok = false;
    }
    if (!bo_ok)
      throw new ProveException("Please enter a valid URL, for example https://host/path.", ds_tc);
  }

  public static void proveUrlFld(JTextComponent ds_tc, boolean bo_mandatory) throws ProveException
  {
    proveUrlFld(ds_tc, bo_mandatory, false);
  }

  /** The text must be well-formed XML content: elements, text and comments, any number of them. */
  public static void proveXMLFld(JTextComponent ds_tc, boolean bo_mandatory) throws ProveException
  {
    String str_text = ds_tc.getText();
    if (!bo_mandatory && str_text.isEmpty())
      return;
    try
    {
      XmlHlp.m_string_to_element("<root>" + str_text + "</root>");
    }
    catch (Exception ds_e)
    {
      throw new ProveException("The text is not well-formed XML: " + ds_e.getMessage(), ds_tc);
    }
  }

  /** The text, when not empty, must be usable as a path: no control characters and none of <>"|?*. */
  public static void proveValidPath(JTextComponent ds_tc) throws ProveException
  {
    String str_text = ds_tc.getText();
    for (int im_i = 0; im_i < str_text.length(); im_i++)
    {
      char ch_act = str_text.charAt(im_i);
      if (ch_act < ' ' || "<>\"|?*".indexOf(ch_act) >= 0)
        throw new ProveException("Please enter a valid path.", ds_tc);
    }
  }

  private static void m_prove_mask(JTextComponent ds_tc_mask, int im_max) throws ProveException
  {
    boolean bo_ok;
    try
    {
      int im_mask = Integer.parseInt(ds_tc_mask.getText().trim());
      bo_ok = im_mask >= 1 && im_mask <= im_max;
    }
    catch (NumberFormatException ds_e)
    {
      bo_ok = false;
    }
    if (!bo_ok)
      throw new ProveException("Please enter a mask length from 1 to " + im_max + ".", ds_tc_mask);
  }

  private static boolean m_is_ip4(String str_text)
  {
    return DSG_IP4.matcher(str_text).matches();
  }

  private static boolean m_is_ip6(String str_text)
  {
    // hex digits, colons and dots only, so that InetAddress parses the text and looks up no name
    if (str_text.indexOf(':') < 0 || !DSG_IP6_CHARS.matcher(str_text).matches())
      return false;
    try
    {
      return InetAddress.getByName(str_text) != null;
    }
    catch (UnknownHostException ds_e)
    {
      return false;
    }
  }
}
