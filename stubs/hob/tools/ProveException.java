// Stand-in for the maker's validation exception: the message to show and the component to focus.
package hob.tools;

import java.awt.Component;

public class ProveException extends Exception
{
  private final Component dsg_src;

  /**
   * @param str_msg text for the user; null or empty when only the focus is to move
   * @param ds_src the component holding the refused value, may be null
   */
  public ProveException(String str_msg, Component ds_src)
  {
    super(str_msg);
    dsg_src = ds_src;
  }

  /** The component holding the refused value. */
  public Component getSrc()
  {
    return dsg_src;
  }
}
