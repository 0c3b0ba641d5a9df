/*
 * Shows a text field with a red asterisk to its left to mark the input as required. The panel
 * holds the label at WEST and the JTextField at CENTER. Its overridden methods pass calls on to
 * the inner field, so callers can read and write the text as if the panel were the field. Each
 * forwarding method first checks the field, because a method called during the JPanel constructor
 * runs before the field is assigned.
 */
package hob.rdvpn.configuration;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class MandatoryTextField extends JPanel
{
  protected JLabel dsg_lbl_asterisks = new JLabel("<html><font color='red'>*</font></html>");
  /**
   * Set in the constructor body, after the label initializer, so a non-null field also means the
   * asterisk exists.
   */
  protected JTextField dsg_tf_mandatory = null;

  public MandatoryTextField ( )
  {
    this(null,null,0);
  }

  public MandatoryTextField( int im_cols )
  {
    // A null Document makes JTextField create its default model, and the text starts empty.
    this(null,null,im_cols);
  }

  public MandatoryTextField( Document ds_doc, String str_val, int im_cols )
  {
    super( );
    dsg_tf_mandatory = new JTextField( ds_doc, str_val, im_cols );
    // The 3-pixel horizontal gap keeps the asterisk apart from the field.
    this.setLayout( new BorderLayout(3,0) );
    this.add( dsg_lbl_asterisks, BorderLayout.WEST );
    this.add( dsg_tf_mandatory, BorderLayout.CENTER );
  }

  public void setFont( Font ds_font )
  {
    if ( dsg_tf_mandatory == null )
         return;
    dsg_tf_mandatory.setFont( ds_font );
  }

  public void moveCaretPosition( int im_pos )
  {
    if ( dsg_tf_mandatory == null )
         return;
    dsg_tf_mandatory.moveCaretPosition( im_pos );
  }

  public void setText( String str_val )
  {
    if ( dsg_tf_mandatory == null )
         return;
    dsg_tf_mandatory.setText( str_val );
  }

  /**
   * Returns an empty string rather than null when the field is missing, so callers can test the
   * text without a null check.
   */
  public String getText( )
  {
    if ( dsg_tf_mandatory == null )
         return "";
    return dsg_tf_mandatory.getText(  );
  }

  /**
   * Only the field turns read-only; the asterisk still shows the input as required.
   */
  public void setEditable( boolean bo_editable )
  {
    if ( dsg_tf_mandatory == null )
         return;
    dsg_tf_mandatory.setEditable( bo_editable );
  }

  public String toString( )
  {
    if ( dsg_tf_mandatory == null )
         return super.toString(  );
    return dsg_tf_mandatory.toString(  );
  }

  public void requestFocus( )
  {
    if ( dsg_tf_mandatory == null )
         return;
    dsg_tf_mandatory.requestFocus( );
  }

  public boolean isEnabled( )
  {
    if ( dsg_tf_mandatory == null )
         return false;
    return dsg_tf_mandatory.isEnabled( );
  }

  /**
   * Greys out the asterisk together with the field, while isEnabled reports only the field's
   * state.
   */
  public void setEnabled( boolean bo_enable )
  {
    if ( dsg_tf_mandatory == null )
         return;
    dsg_lbl_asterisks.setEnabled( bo_enable );
    dsg_tf_mandatory.setEnabled( bo_enable );
  }

  /**
   * Listeners are attached to the inner field, since it receives the typed keys.
   */
  public void addKeyListener( KeyListener ds_kl )
  {
    if ( dsg_tf_mandatory == null )
         return;
    dsg_tf_mandatory.addKeyListener( ds_kl );
  }

  public void removeKeyListener( KeyListener ds_kl )
  {
    if ( dsg_tf_mandatory == null )
         return;
    dsg_tf_mandatory.removeKeyListener( ds_kl );
  }

  public KeyListener[] getKeyListeners( )
  {
    if ( dsg_tf_mandatory == null )
         return new KeyListener[0];
    return dsg_tf_mandatory.getKeyListeners(  );
  }

}
