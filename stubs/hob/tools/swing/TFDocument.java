// Stand-in for the maker's text field document: length limit, digits only, invalid-content mark.
package hob.tools.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TFDocument extends PlainDocument
{
  /** Flag bit: only digits are accepted. */
  public static final int FLAG_DIGITS = 1;
  /** Flag bit: the field must not stay empty. */
  public static final int FLAG_MANDATORY = 64;

  private final int img_flags;
  private final int img_max_len;
  private boolean bog_invalid;

  /**
   * @param im_flags FLAG_DIGITS and FLAG_MANDATORY or'ed together
   * @param im_max_len most characters accepted, -1 for no limit
   */
  public TFDocument(int im_flags, int im_max_len)
  {
    img_flags = im_flags;
    img_max_len = im_max_len;
  }

  @Override
  public void insertString(int im_offs, String str_ins, AttributeSet ds_attr) throws BadLocationException
  {
    if (str_ins == null)
      return;
    if (img_max_len >= 0 && getLength() + str_ins.length() > img_max_len)
      return;
    if ((img_flags & FLAG_DIGITS) != 0)
    {
      for (int im_i = 0; im_i < str_ins.length(); im_i++)
        if (!Character.isDigit(str_ins.charAt(im_i)))
          return;
    }
    super.insertString(im_offs, str_ins, ds_attr);
  }

  public boolean isMandatory()
  {
    return (img_flags & FLAG_MANDATORY) != 0;
  }

  /** Marks the content as refused by a check; the next edit clears the mark. */
  public void setInvalidContent(boolean bo_invalid)
  {
    bog_invalid = bo_invalid;
  }
}
