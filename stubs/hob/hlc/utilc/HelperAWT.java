// Stand-in for the administration host's helper class: checks and conversions of IP addresses in text form.
package hob.hlc.utilc;

public class HelperAWT
{
  /** True for a dotted IPv4 address: four decimal numbers 0 to 255, e.g. "192.168.0.1". */
  public static boolean m_is_ipv4(String str_addr)
  {
    if (str_addr == null) return false;
    String[] strr_parts = str_addr.split("\\.", -1);
    if (strr_parts.length != 4) return false;
    for (String str_part : strr_parts)
    {
      if (!str_part.matches("[0-9]{1,3}") || Integer.parseInt(str_part) > 255) return false;
    }
    return true;
  }

  /**
   * True for an IPv6 address in text form: eight groups of one to four hex digits, a "::" once
   * for a run of zero groups, and optionally a dotted IPv4 address in place of the last two groups.
   */
  public static boolean m_is_ipv6(String str_addr)
  {
    if (str_addr == null) return false;
    int im_last_colon = str_addr.lastIndexOf(':');
    if (im_last_colon == -1) return false;
    String str_hex = str_addr;
    if (str_addr.indexOf('.') != -1)
    {
      // the embedded IPv4 address counts as two groups
      if (!m_is_ipv4(str_addr.substring(im_last_colon + 1))) return false;
      str_hex = str_addr.substring(0, im_last_colon + 1) + "0:0";
    }
    int im_dcolon = str_hex.indexOf("::");
    if (im_dcolon == -1)
      return m_count_hex_groups(str_hex) == 8;
    if (str_hex.indexOf("::", im_dcolon + 1) != -1) return false;
    int im_left = m_count_hex_groups(str_hex.substring(0, im_dcolon));
    int im_right = m_count_hex_groups(str_hex.substring(im_dcolon + 2));
    return im_left >= 0 && im_right >= 0 && im_left + im_right <= 7;
  }

  /** The dotted IPv4 address as a 32 bit number, first byte highest; throws if it is none. */
  public static int m_ip4_to_int(String str_addr)
  {
    if (!m_is_ipv4(str_addr))
      throw new IllegalArgumentException("Not an IPv4 address: " + str_addr);
    int im_addr = 0;
    for (String str_part : str_addr.split("\\."))
      im_addr = (im_addr << 8) | Integer.parseInt(str_part);
    return im_addr;
  }

  /** The IPv4 subnet mask of the given prefix length (0 to 32), e.g. 24 gives 0xffffff00. */
  public static int m_create_subnet_mask(int im_prefix_len)
  {
    if (im_prefix_len < 0 || im_prefix_len > 32)
      throw new IllegalArgumentException("Not an IPv4 prefix length: " + im_prefix_len);
    return im_prefix_len == 0 ? 0 : -1 << (32 - im_prefix_len);
  }

  /** Number of colon-separated groups of one to four hex digits; 0 for "", -1 if malformed. */
  private static int m_count_hex_groups(String str_part)
  {
    if (str_part.isEmpty()) return 0;
    String[] strr_groups = str_part.split(":", -1);
    for (String str_group : strr_groups)
    {
      if (!str_group.matches("[0-9a-fA-F]{1,4}")) return -1;
    }
    return strr_groups.length;
  }
}
