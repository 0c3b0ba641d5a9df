// Stand-in for the maker's text field handler: input rules, borders for mandatory or refused text.
package hob.tools.swing;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class JTFHandler
{
  /** Border of a field whose content a check refused. */
  public static final Border INVALID_BORDER = BorderFactory.createLineBorder(Color.RED);
  /** Border of an empty mandatory field. */
  public static final Border MANDATORY_BORDER = BorderFactory.createLineBorder(new Color(255, 170, 0));

  private static final String STR_KEY_BORDER = "JTFHandler.border";

  /**
   * Sets a new TFDocument on the field, keeping its text where the rules allow it.
   * @param im_flags TFDocument.FLAG_DIGITS (1) and TFDocument.FLAG_MANDATORY (64) or'ed together
   * @param im_max_len most characters accepted, -1 for no limit
   */
  public static void register(final JTextComponent ds_tc, int im_flags, int im_max_len)
  {
    // the field's own border, kept from the first registration
    if (ds_tc.getClientProperty(STR_KEY_BORDER) == null)
      ds_tc.putClientProperty(STR_KEY_BORDER, new Border[] {ds_tc.getBorder()});

    String str_text = ds_tc.getText();
    final TFDocument ds_doc = new TFDocument(im_flags, im_max_len);
    ds_tc.setDocument(ds_doc);
    ds_tc.setText(str_text);
    ds_doc.addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent ds_e) { m_edited(ds_tc, ds_doc); }
      public void removeUpdate(DocumentEvent ds_e) { m_edited(ds_tc, ds_doc); }
      public void changedUpdate(DocumentEvent ds_e) {}
    });
    m_edited(ds_tc, ds_doc);
  }

  private static void m_edited(JTextComponent ds_tc, TFDocument ds_doc)
  {
    ds_doc.setInvalidContent(false);
    if (ds_doc.isMandatory() && ds_doc.getLength() == 0)
      ds_tc.setBorder(MANDATORY_BORDER);
    else
      ds_tc.setBorder(((Border[]) ds_tc.getClientProperty(STR_KEY_BORDER))[0]);
  }
}
