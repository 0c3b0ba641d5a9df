/*
 * Shows a password field with a red asterisk to its left to mark the input as required. The panel
 * holds the label at WEST and the JPasswordField at CENTER. Its overridden methods pass calls on
 * to the inner field, so callers can treat the panel like the field itself. Each forwarding method
 * first checks that the field exists, because subclass fields are still null while the JPanel
 * constructor runs.
 */
package hob.rdvpn.configuration;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.Document;

public class MandatoryPwField extends JPanel
{
  protected JLabel dsg_lbl_asterisks = new JLabel("<html><font color='red'>*</font></html>");
  /**
   * Stays null until the constructor body runs; both fields are set by then, so a non-null field
   * also means the asterisk label exists.
   */
  protected JPasswordField dsg_pf_mandatory = null;

  public MandatoryPwField ( )
  {
    // A null Document makes JPasswordField create its default model, and zero columns leaves the
    // width to the layout.
    this(null,null,0);
  }

  public MandatoryPwField( Document ds_doc, String str_val, int im_cols )
  {
    super( );
    dsg_pf_mandatory = new JPasswordField( ds_doc, str_val, im_cols );
    // The 3-pixel horizontal gap keeps the asterisk apart from the field.
    this.setLayout( new BorderLayout(3,0) );
    this.add( dsg_lbl_asterisks, BorderLayout.WEST );
    this.add( dsg_pf_mandatory, BorderLayout.CENTER );
  }

  public void setEchoChar( char ds_echo_chr )
  {
    if ( dsg_pf_mandatory == null )
         return;
    dsg_pf_mandatory.setEchoChar( ds_echo_chr );
  }

  /**
   * Returns an empty array instead of null when the field is missing, so callers can loop over the
   * result without a check.
   */
  public char[] getPassword( )
  {
    if ( dsg_pf_mandatory == null )
         return new char[0];
    return dsg_pf_mandatory.getPassword(  );
  }

  /**
   * Only the inner field gets the font; the asterisk keeps its own.
   */
  public void setFont( Font ds_font )
  {
    if ( dsg_pf_mandatory == null )
         return;
    dsg_pf_mandatory.setFont( ds_font );
  }

  public void setText( String str_val )
  {
    if ( dsg_pf_mandatory == null )
         return;
    dsg_pf_mandatory.setText( str_val );
  }

  public String toString( )
  {
    if ( dsg_pf_mandatory == null )
         return super.toString(  );
    return dsg_pf_mandatory.toString(  );
  }

  public void requestFocus( )
  {
    if ( dsg_pf_mandatory == null )
         return;
    dsg_pf_mandatory.requestFocus( );
  }

  public boolean isEnabled( )
  {
    if ( dsg_pf_mandatory == null )
         return false;
    return dsg_pf_mandatory.isEnabled( );
  }

  /**
   * Greys out the asterisk together with the field, while isEnabled reports only the field's
   * state.
   */
  public void setEnabled( boolean bo_enable )
  {
    if ( dsg_pf_mandatory == null )
         return;
    dsg_lbl_asterisks.setEnabled( bo_enable );
    dsg_pf_mandatory.setEnabled( bo_enable );
  }

  /**
   * Listeners go on the inner field, which is where requestFocus sends the keyboard focus.
   */
  public void addKeyListener( KeyListener ds_kl )
  {
    if ( dsg_pf_mandatory == null )
         return;
    dsg_pf_mandatory.addKeyListener( ds_kl );
  }

  public void removeKeyListener( KeyListener ds_kl )
  {
    if ( dsg_pf_mandatory == null )
         return;
    dsg_pf_mandatory.removeKeyListener( ds_kl );
  }

  public KeyListener[] getKeyListeners( )
  {
    if ( dsg_pf_mandatory == null )
         return new KeyListener[0];
    return dsg_pf_mandatory.getKeyListeners(  );
  }

}
