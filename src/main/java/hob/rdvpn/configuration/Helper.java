package hob.rdvpn.configuration;

import hob.tools.ProveException;
import hob.tools.PNode;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;
import hob.tools.swing.HCheckListBoxEx;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers of the editor: tree lookups over the scheme nodes (names, duplicates, child
 * schemes), reading the DOM and the XML comments that hold per-member data ("&lt;member-N&gt;"
 * blocks), the network adapter aliases of the WSP servers, small GUI helpers (focus, mandatory
 * labels, hint bubbles, file browsing) and encodings (base64, hashes, IPv6 numbers).
 */
public class Helper
{
  /** Opening text of a member block inside an XML comment; the member index follows it. */
  private static final String STR_MEMBER_OPEN = "<member-";

  /** Client property of a component that holds the bubble label shown beside it. */
  private static final String STR_BUBBLE_KEY = "hob.rdvpn.configuration.Helper.bubble";

  /** Client property of a bubble label that holds the hint text. */
  private static final String STR_BUBBLE_HINT_KEY = "hob.rdvpn.configuration.Helper.bubble.hint";

  /** Client property of a bubble label that holds the window its hint dialog belongs to. */
  private static final String STR_BUBBLE_OWNER_KEY = "hob.rdvpn.configuration.Helper.bubble.owner";

  /** Size in pixels of the bubble icon. */
  private static final int IM_BUBBLE_SIZE = 16;

  /** The bubble icon, made once from the look and feel's information icon. */
  private static Icon dsg_bubble_icon = null;

  private Helper()
  {
  }


  //-----------------------------------------------------------------------------------------------
  // GUI
  //-----------------------------------------------------------------------------------------------

  /**
   * Moves the keyboard focus to the component. The request is queued on the event thread, so it
   * runs after the tree selection and the page or tab switch that the callers make just before.
   * requestFocus() is used because the mandatory fields pass it on to their inner field.
   * @param ds_comp component to focus; nothing happens for null
   */
  public static void setJCompFocus( final JComponent ds_comp )
  {
    if ( ds_comp == null )
         return;

    // The focus request is queued, so it runs after this method returns. ds_comp is final because
    // the queued Runnable uses it.
    SwingUtilities.invokeLater( new Runnable()
    {
      public void run()
      {
        ds_comp.requestFocus( );
      }
    });
  }

  /**
   * Label of a mandatory field. The field itself carries the red asterisk (MandatoryTextField and
   * the like), so the label only gets the colon that the other field labels get.
   * @param str_text label text without colon
   */
  public static JLabel m_get_mandatory_lbl( String str_text )
  {
    return new JLabel( str_text + ":" );
  }

  /**
   * Puts a component into a panel with a hint bubble on its right: a small information icon that
   * shows the hint as its tool tip and, when clicked, in a message box. An empty hint hides the
   * bubble.
   * @param ds_wspconf window the hint message box belongs to
   * @param ds_lbl label left of the component, or null
   * @param ds_comp the component, stretched horizontally
   * @param str_hint hint text, may be HTML
   * @param im_gap gap in pixels between the component and the bubble
   * @param bo_fill_both true for tall components (tables, panels): the component grows in both
   *        directions and the bubble sits at its top; false: the bubble is centred beside it
   * @return the panel to add in place of the component
   */
  public static JComponent m_add_comp_with_bubble( DlgWspConf ds_wspconf, JComponent ds_lbl, JComponent ds_comp,
                                                   String str_hint, int im_gap, boolean bo_fill_both )
  {
    JPanel ds_pnl = new JPanel( new GridBagLayout() );
    ds_pnl.setOpaque( false );
    GridBagConstraints ds_gbc = new GridBagConstraints( );
    ds_gbc.gridy = 0;

    if ( ds_lbl != null )
    {
      ds_gbc.gridx   = 0;
      ds_gbc.weightx = 0.0;
      ds_gbc.weighty = 0.0;
      ds_gbc.fill    = GridBagConstraints.NONE;
      ds_gbc.anchor  = bo_fill_both ? GridBagConstraints.NORTHWEST : GridBagConstraints.WEST;
      ds_gbc.insets  = new Insets( 0, 0, 0, 5 );
      ds_pnl.add( ds_lbl, ds_gbc );
    }

    // Only the component gets horizontal weight, so it takes all extra width and the bubble keeps
    // to its right edge.
    ds_gbc.gridx   = 1;
    ds_gbc.weightx = 1.0;
    ds_gbc.weighty = bo_fill_both ? 1.0 : 0.0;
    ds_gbc.fill    = bo_fill_both ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
    ds_gbc.anchor  = GridBagConstraints.CENTER;
    ds_gbc.insets  = new Insets( 0, 0, 0, 0 );
    ds_pnl.add( ds_comp, ds_gbc );

    // The bubble is always added, even for an empty hint, where it is only hidden.
    // m_change_comp_bubble can later show it without rebuilding the panel.
    JLabel ds_bubble = m_create_bubble( ds_wspconf, ds_comp, str_hint );
    ds_gbc.gridx   = 2;
    ds_gbc.weightx = 0.0;
    ds_gbc.weighty = 0.0;
    ds_gbc.fill    = GridBagConstraints.NONE;
    ds_gbc.anchor  = bo_fill_both ? GridBagConstraints.NORTH : GridBagConstraints.CENTER;
    ds_gbc.insets  = new Insets( 0, im_gap, 0, 0 );
    ds_pnl.add( ds_bubble, ds_gbc );

    return ds_pnl;
  }

  /**
   * Puts a component of natural size (a check box, say) into a panel with a hint bubble right
   * after it; the rest of the row stays empty. See the other m_add_comp_with_bubble.
   * @param im_gap gap in pixels between the component and the bubble
   */
  public static JComponent m_add_comp_with_bubble( DlgWspConf ds_wspconf, JComponent ds_comp, String str_hint, int im_gap )
  {
    JPanel ds_pnl = new JPanel( new GridBagLayout() );
    ds_pnl.setOpaque( false );
    GridBagConstraints ds_gbc = new GridBagConstraints( );
    ds_gbc.gridy = 0;

    ds_gbc.gridx   = 0;
    ds_gbc.weightx = 0.0;
    ds_gbc.fill    = GridBagConstraints.NONE;
    ds_gbc.anchor  = GridBagConstraints.WEST;
    ds_gbc.insets  = new Insets( 0, 0, 0, 0 );
    ds_pnl.add( ds_comp, ds_gbc );

    JLabel ds_bubble = m_create_bubble( ds_wspconf, ds_comp, str_hint );
    ds_gbc.gridx   = 1;
    // The constraints are reused from the component, so the bubble keeps fill NONE and anchor
    // WEST. With weight 1.0 its cell takes the spare width while the icon stays right beside the
    // component.
    ds_gbc.weightx = 1.0;
    ds_gbc.insets  = new Insets( 0, im_gap, 0, 0 );
    ds_pnl.add( ds_bubble, ds_gbc );

    return ds_pnl;
  }

  /**
   * Gives the bubble of a component (made by m_add_comp_with_bubble) a new hint; an empty hint
   * hides the bubble. Does nothing for a component without bubble.
   */
  public static void m_change_comp_bubble( DlgWspConf ds_wspconf, JComponent ds_comp, String str_hint )
  {
    Object ds_obj = ds_comp.getClientProperty( STR_BUBBLE_KEY );
    if ( !(ds_obj instanceof JLabel) )
         return;

    JLabel ds_bubble = (JLabel) ds_obj;
    // The owner is replaced as well, so a later click shows the hint over the window given here.
    ds_bubble.putClientProperty( STR_BUBBLE_OWNER_KEY, ds_wspconf );
    m_set_bubble_hint( ds_bubble, str_hint );
  }

  /**
   * Enables or disables a component together with its bubble.
   */
  public static void m_enable_comp_with_bubble( JComponent ds_comp, boolean bo_enable )
  {
    ds_comp.setEnabled( bo_enable );

    Object ds_obj = ds_comp.getClientProperty( STR_BUBBLE_KEY );
    if ( ds_obj instanceof JLabel )
         ((JLabel) ds_obj).setEnabled( bo_enable );
  }

  /** Makes the bubble label of a component and links it to the component. */
  private static JLabel m_create_bubble( DlgWspConf ds_wspconf, JComponent ds_comp, String str_hint )
  {
    final JLabel ds_bubble = new JLabel( m_get_bubble_icon() );
    ds_bubble.putClientProperty( STR_BUBBLE_OWNER_KEY, ds_wspconf );
    ds_bubble.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
    ds_bubble.addMouseListener( new MouseAdapter()
    {
      @Override
      public void mouseClicked( MouseEvent ds_me )
      {
        // The hint is read at click time, so a hint changed by m_set_bubble_hint after the bubble
        // was made is the one shown.
        Object ds_hint = ds_bubble.getClientProperty( STR_BUBBLE_HINT_KEY );
        // A disabled bubble, or one without hint, ignores clicks.
        if ( !ds_bubble.isEnabled() || ds_hint == null || ds_hint.toString().isEmpty() )
             return;

        Component ds_owner = (Component) ds_bubble.getClientProperty( STR_BUBBLE_OWNER_KEY );
        // Only a DlgWspConf owner gives the title; for any other owner the message box has no
        // title.
        String str_title = (ds_owner instanceof DlgWspConf) ? ((DlgWspConf) ds_owner).getTitle() : "";
        JOptionPane.showMessageDialog( ds_owner, ds_hint, str_title, JOptionPane.INFORMATION_MESSAGE );
      }
    });
    m_set_bubble_hint( ds_bubble, str_hint );

    // This is the link back from the component that m_change_comp_bubble and
    // m_enable_comp_with_bubble look up.
    ds_comp.putClientProperty( STR_BUBBLE_KEY, ds_bubble );
    return ds_bubble;
  }

  /** Sets the hint of a bubble: its tool tip and its visibility. */
  private static void m_set_bubble_hint( JLabel ds_bubble, String str_hint )
  {
    // A null hint is treated like an empty one and hides the bubble.
    if ( str_hint == null )
         str_hint = "";

    // The hint is kept as given, not in its HTML tool-tip form, because the click message shows
    // this raw text.
    ds_bubble.putClientProperty( STR_BUBBLE_HINT_KEY, str_hint );
    if ( str_hint.isEmpty() )
    {
      ds_bubble.setToolTipText( null );
      ds_bubble.setVisible( false );
      return;
    }

    // Plain text is wrapped in HTML so that line breaks in it show in the tool tip.
    String str_tip = str_hint;
    // A hint that already starts with "<html>" (any case) is used as it is. Otherwise "&" is
    // escaped first, so the "&lt;" made next is not escaped again. For example, "a<b" + line feed
    // + "c" becomes "<html>a&lt;b<br>c</html>".
    if ( !str_hint.regionMatches(true, 0, "<html>", 0, 6) )
         str_tip = "<html>" + str_hint.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( "\n", "<br>" ) + "</html>";
    ds_bubble.setToolTipText( str_tip );
    ds_bubble.setVisible( true );
  }

  /** The information icon of the look and feel, scaled to the bubble size. */
  private static Icon m_get_bubble_icon( )
  {
    // The icon is made once and kept in a static field for all bubbles.
    if ( dsg_bubble_icon != null )
         return dsg_bubble_icon;

    Icon ds_info_icon = UIManager.getIcon( "OptionPane.informationIcon" );
    if ( ds_info_icon == null || ds_info_icon.getIconWidth() <= 0 || ds_info_icon.getIconHeight() <= 0 )
    {
      // Without such an icon a blank square keeps the layout.
      dsg_bubble_icon = new ImageIcon( new BufferedImage(IM_BUBBLE_SIZE, IM_BUBBLE_SIZE, BufferedImage.TYPE_INT_ARGB) );
      return dsg_bubble_icon;
    }

    // The icon is painted at its own size and then scaled, so an information icon of any size
    // becomes 16 by 16.
    BufferedImage ds_img = new BufferedImage( ds_info_icon.getIconWidth(), ds_info_icon.getIconHeight(),
                                              BufferedImage.TYPE_INT_ARGB );
    Graphics2D ds_g2 = ds_img.createGraphics( );
    ds_g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
    // paintIcon needs a component to paint for; a fresh label serves, as no real component exists
    // yet.
    ds_info_icon.paintIcon( new JLabel(), ds_g2, 0, 0 );
    ds_g2.dispose( );
    dsg_bubble_icon = new ImageIcon( ds_img.getScaledInstance(IM_BUBBLE_SIZE, IM_BUBBLE_SIZE, Image.SCALE_SMOOTH) );
    return dsg_bubble_icon;
  }

  /**
   * Lets the user pick a file (or a folder) for a path field, starting at the path in the field.
   * @param ds_tf the path field, filled with the absolute path picked
   * @param str_title title of the file dialog
   * @param bo_dirs_only true picks folders, false picks files
   * @param ds_parent parent of the file dialog
   * @return true if the field got a new path
   */
  public static boolean onBrowse( JTextComponent ds_tf, String str_title, boolean bo_dirs_only, Component ds_parent )
  {
    JFileChooser ds_fc = new JFileChooser( );
    ds_fc.setDialogTitle( str_title );
    ds_fc.setFileSelectionMode( bo_dirs_only ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY );

    String str_old = ds_tf.getText( );
    if ( str_old != null && !str_old.trim().isEmpty() )
    {
      File ds_old_file = new File( str_old.trim() );
      // An existing folder becomes the start folder itself. For anything else the start is the
      // parent folder, and the file is preselected only if it exists.
      if ( ds_old_file.isDirectory() )
           ds_fc.setCurrentDirectory( ds_old_file );
      else
      {
        // getAbsoluteFile gives a relative path a parent folder to start in.
        File ds_dir = ds_old_file.getAbsoluteFile().getParentFile();
        if ( ds_dir != null && ds_dir.isDirectory() )
             ds_fc.setCurrentDirectory( ds_dir );
        if ( ds_old_file.exists() )
             ds_fc.setSelectedFile( ds_old_file );
      }
    }

    // Cancel, or no selection, leaves the field untouched.
    if ( ds_fc.showOpenDialog(ds_parent) != JFileChooser.APPROVE_OPTION || ds_fc.getSelectedFile() == null )
         return false;

    String str_new = ds_fc.getSelectedFile().getAbsolutePath( );
    // The pick is compared with the untrimmed old text. So " C:\a.txt" picked again as "C:\a.txt"
    // counts as a change, and the trimmed path is written.
    if ( str_new.equals(str_old) )
         return false;

    ds_tf.setText( str_new );
    return true;
  }

  /**
   * Breaks a text into lines of at most im_max_len characters for a message box. A line is broken
   * after the last blank or path separator that fits, else after im_max_len characters; existing
   * line breaks are kept.
   * @param bo_html true puts "&lt;br&gt;" between the lines, false a line feed
   * @return the broken text; "" for null
   */
  public static String setTextDelimeter( String str_text, int im_max_len, boolean bo_html )
  {
    if ( str_text == null )
         return "";
    // A length below 1 would never let a line fit, so the text comes back unbroken.
    if ( im_max_len < 1 )
         return str_text;

    String str_delim = bo_html ? "<br>" : "\n";
    StringBuilder ds_sb = new StringBuilder( );
    // "\r\n" is tried first, so it counts as one break. The limit -1 keeps empty lines at the end.
    String[] strr_lines = str_text.split( "\r\n|\r|\n", -1 );
    for ( int im_l = 0; im_l < strr_lines.length; im_l++ )
    {
      if ( im_l > 0 )
           ds_sb.append( str_delim );

      String str_rest = strr_lines[im_l];
      while ( str_rest.length() > im_max_len )
      {
        int im_cut = -1;
        // Index 0 is never a cut point, so every cut takes at least one character and the loop
        // always moves on. For example, "abc def" with 5 finds the blank at index 3 and gives "abc
        // " and "def".
        for ( int im_i = im_max_len - 1; im_i > 0; im_i-- )
        {
          char ch_c = str_rest.charAt( im_i );
          if ( ch_c == ' ' || ch_c == '\\' || ch_c == '/' )
          {
            // The blank or separator stays at the end of the broken line.
            im_cut = im_i + 1;
            break;
          }
        }
        // Without a blank or separator in reach, the line is cut hard after im_max_len characters.
        if ( im_cut < 0 )
             im_cut = im_max_len;

        ds_sb.append( str_rest, 0, im_cut ).append( str_delim );
        str_rest = str_rest.substring( im_cut );
      }
      ds_sb.append( str_rest );
    }
    return ds_sb.toString();
  }

  /**
   * Fills a check box list with names; the selected ones are checked. Names in the fixed vector
   * are shown checked and disabled, because they are granted anyway (for example server lists
   * with unique access).
   * @param ds_cklst the list, emptied first
   * @param strr_names all names, in the order to show
   * @param ds_vec_sel names to check; may be null
   * @param ds_vec_fixed names shown checked and disabled; may be null
   */
  public static void fillHCheckList( HCheckListBoxEx ds_cklst, String[] strr_names, Vector<String> ds_vec_sel,
                                     Vector<String> ds_vec_fixed )
  {
    // The list is emptied even when strr_names is null.
    ds_cklst.removeAllHCheckBoxes( );
    if ( strr_names == null )
         return;

    for ( String str_name : strr_names )
    {
      if ( str_name == null || str_name.isEmpty() )
           continue;

      // A name that is both fixed and selected is shown as fixed.
      if ( ds_vec_fixed != null && ds_vec_fixed.contains(str_name) )
           ds_cklst.addHCheckBox( true, null, str_name, null, null, false, true );
      else
           ds_cklst.addHCheckBox( ds_vec_sel != null && ds_vec_sel.contains(str_name), null, str_name, null, null,
                                  true, false );
    }
  }

  /**
   * Checks a text field against a regular expression; the whole text has to match.
   * @param bo_mandatory true refuses an empty field, false lets it pass
   * @throws ProveException with the field as source if the text is refused
   */
  public static void m_prove_regex_fld( String str_regex, JTextComponent ds_tf, boolean bo_mandatory ) throws ProveException
  {
    String str_text = ds_tf.getText( );
    // Only a truly empty text counts as empty. A text of blanks goes on to the regex check.
    if ( str_text == null || str_text.isEmpty() )
    {
      if ( bo_mandatory )
           throw new ProveException( "This field must not be empty.", ds_tf );
      return;
    }

    // String.matches needs the whole text to match, so the regex needs no anchors.
    if ( !str_text.matches(str_regex) )
         throw new ProveException( "The value \"" + str_text + "\" does not have the required format.", ds_tf );
  }


  //-----------------------------------------------------------------------------------------------
  // Tree of schemes
  //-----------------------------------------------------------------------------------------------

  /**
   * Number of children of the node whose scheme has the name; names are compared ignoring case.
   */
  public static int getNameInstances( String str_name, DefaultMutableTreeNode ds_tnode )
  {
    int im_cnt = 0;
    if ( str_name == null || ds_tnode == null )
         return 0;

    for ( int im_i = 0; im_i < ds_tnode.getChildCount(); im_i++ )
    {
      Scheme ds_sch = (Scheme) ((DefaultMutableTreeNode) ds_tnode.getChildAt(im_i)).getUserObject();
      // Children whose user object is null are skipped. The comparison ignores case, unlike
      // m_get_child_scheme and is_srvlst_name_a_custom_srvlst.
      if ( ds_sch != null && str_name.equalsIgnoreCase(ds_sch.name) )
           im_cnt++;
    }
    return im_cnt;
  }

  /** Number of grandchildren of the node whose scheme has the name (ignoring case). */
  public static int getNameInstances_GrandParent( String str_name, DefaultMutableTreeNode ds_tnode )
  {
    int im_cnt = 0;
    if ( ds_tnode == null )
         return 0;

    for ( int im_i = 0; im_i < ds_tnode.getChildCount(); im_i++ )
         im_cnt += getNameInstances( str_name, (DefaultMutableTreeNode) ds_tnode.getChildAt(im_i) );
    return im_cnt;
  }

  /** Number of great-grandchildren of the node whose scheme has the name (ignoring case). */
  public static int getNameInstances_GrandGrandParent( String str_name, DefaultMutableTreeNode ds_tnode )
  {
    int im_cnt = 0;
    if ( ds_tnode == null )
         return 0;

    for ( int im_i = 0; im_i < ds_tnode.getChildCount(); im_i++ )
         im_cnt += getNameInstances_GrandParent( str_name, (DefaultMutableTreeNode) ds_tnode.getChildAt(im_i) );
    return im_cnt;
  }

  /**
   * True if a child of the node has the name. For a node that does not hold the scheme being
   * edited (another kind of list).
   */
  public static boolean isNameDuplicate( String str_name, DefaultMutableTreeNode ds_tnode )
  {
    return getNameInstances( str_name, ds_tnode ) > 0;
  }

  /**
   * True if the name is used more than once among the children of the node. For the node that
   * holds the scheme being edited: the pages write a typed name into the selected scheme at once
   * (DlgWspConf.updateSelNode), so that scheme counts once itself.
   */
  public static boolean isNameDuplicateInNode( String str_name, DefaultMutableTreeNode ds_tnode )
  {
    return getNameInstances( str_name, ds_tnode ) > 1;
  }

  /** As isNameDuplicateInNode, over the grandchildren of the node. */
  public static boolean isNameDuplicateInNode_GrandParent( String str_name, DefaultMutableTreeNode ds_tnode )
  {
    return getNameInstances_GrandParent( str_name, ds_tnode ) > 1;
  }

  /** As isNameDuplicateInNode, over the great-grandchildren of the node. */
  public static boolean isNameDuplicateInNode_GrandGrandParent( String str_name, DefaultMutableTreeNode ds_tnode )
  {
    return getNameInstances_GrandGrandParent( str_name, ds_tnode ) > 1;
  }

  /**
   * Names of the schemes of the node's children, in tree order; an empty array for a missing
   * node.
   */
  public static String[] getChildNames( DefaultMutableTreeNode ds_tnode )
  {
    if ( ds_tnode == null )
         return new String[0];

    String[] strr_names = new String[ds_tnode.getChildCount()];
    for ( int im_i = 0; im_i < strr_names.length; im_i++ )
         strr_names[im_i] = ((Scheme) ((DefaultMutableTreeNode) ds_tnode.getChildAt(im_i)).getUserObject()).toString();
    return strr_names;
  }

  /** Names of the schemes of the node's grandchildren, in tree order. */
  public static ArrayList<String> getChildNames_GrandParent( DefaultMutableTreeNode ds_tnode )
  {
    ArrayList<String> ds_names = new ArrayList<String>( );
    if ( ds_tnode == null )
         return ds_names;

    for ( int im_i = 0; im_i < ds_tnode.getChildCount(); im_i++ )
    {
      for ( String str_name : getChildNames((DefaultMutableTreeNode) ds_tnode.getChildAt(im_i)) )
           ds_names.add( str_name );
    }
    return ds_names;
  }

  /**
   * The scheme of the node's child with exactly this name, or null.
   */
  public static Scheme m_get_child_scheme( DefaultMutableTreeNode ds_tnode, String str_name )
  {
    if ( ds_tnode == null || str_name == null )
         return null;

    for ( int im_i = 0; im_i < ds_tnode.getChildCount(); im_i++ )
    {
      Scheme ds_sch = (Scheme) ((DefaultMutableTreeNode) ds_tnode.getChildAt(im_i)).getUserObject();
      // The comparison is exact, so "Srv" does not find "srv".
      if ( ds_sch != null && str_name.equals(ds_sch.name) )
           return ds_sch;
    }
    return null;
  }

  /**
   * True if a server list of the targets has exactly this name.
   * @param ds_outconns_tnode the targets node: target kinds below it, server lists below those
   */
  public static boolean is_srvlst_name_a_custom_srvlst( String str_name, DefaultMutableTreeNode ds_outconns_tnode )
  {
    if ( str_name == null )
         return false;

    for ( String str_srvlst : getChildNames_GrandParent(ds_outconns_tnode) )
    {
      // Server lists of the targets must match exactly; extension lists match ignoring case.
      if ( str_name.equals(str_srvlst) )
           return true;
    }
    return false;
  }

  /**
   * True if the name (ignoring case) is that of a server list of an extension: the extension
   * lists of DlgWspConf.m_get_hobext_srvlst_names and the integrated web server's list.
   */
  public static boolean is_srvlst_name_a_hobext( String str_name, DlgWspConf ds_wspconf )
  {
    if ( str_name == null )
         return false;

    for ( String str_srvlst : ds_wspconf.m_get_hobext_srvlst_names(0) )
    {
      if ( str_name.equalsIgnoreCase(str_srvlst) )
           return true;
    }
    return str_name.equalsIgnoreCase( ds_wspconf.m_get_iws_hobext_srvlst_name() );
  }

  /**
   * Index of the first entry equal to the value, ignoring case; the default if there is none.
   */
  public static int getObjIndex( String[] strr_values, String str_value, int im_default )
  {
    if ( strr_values == null || str_value == null )
         return im_default;

    for ( int im_i = 0; im_i < strr_values.length; im_i++ )
    {
      // A null entry never matches, since equalsIgnoreCase(null) is false.
      if ( str_value.equalsIgnoreCase(strr_values[im_i]) )
           return im_i;
    }
    return im_default;
  }


  //-----------------------------------------------------------------------------------------------
  // WSP servers, member indices and network adapter aliases
  //-----------------------------------------------------------------------------------------------

  /**
   * The network adapter aliases of the WSP server at the position below the servers node, or
   * null if there is no such server. All servers use the same alias names, so the first one
   * serves to list them.
   */
  public static Vector<NetAdaAliasInfo> getSchWSPServerAliases( DefaultMutableTreeNode ds_wspsrvs_tnode, int im_idx )
  {
    // An index outside the servers node gives null rather than an exception.
    if ( ds_wspsrvs_tnode == null || im_idx < 0 || im_idx >= ds_wspsrvs_tnode.getChildCount() )
         return null;

    Object ds_obj = ((DefaultMutableTreeNode) ds_wspsrvs_tnode.getChildAt(im_idx)).getUserObject();
    if ( !(ds_obj instanceof SchWSPServer) )
         return null;
    return ((SchWSPServer) ds_obj).dsg_vec_netintf_aliases;
  }

  /**
   * The network adapter aliases of the WSP server with the member index, or null if no server
   * has it.
   */
  public static Vector<NetAdaAliasInfo> getSchWSPServerAliases_wrt_member_idx( DefaultMutableTreeNode ds_wspsrvs_tnode,
                                                                               String str_mem_idx )
  {
    if ( ds_wspsrvs_tnode == null || str_mem_idx == null )
         return null;

    for ( int im_i = 0; im_i < ds_wspsrvs_tnode.getChildCount(); im_i++ )
    {
      Object ds_obj = ((DefaultMutableTreeNode) ds_wspsrvs_tnode.getChildAt(im_i)).getUserObject();
      // Member indices are compared as text here, so "2" does not match " 2", although
      // m_parse_mem_idx reads both as 2.
      if ( (ds_obj instanceof SchWSPServer) && str_mem_idx.equals(((SchWSPServer) ds_obj).strg_mem_idx) )
           return ((SchWSPServer) ds_obj).dsg_vec_netintf_aliases;
    }
    return null;
  }

  /**
   * The address of the adapter with the alias; "" if the alias is not in the list.
   */
  public static String getAdapterIPByAlias( String str_alias, Vector<NetAdaAliasInfo> ds_vec_aliases )
  {
    if ( str_alias == null || ds_vec_aliases == null )
         return "";

    for ( NetAdaAliasInfo ds_naai : ds_vec_aliases )
    {
      // The first entry with the alias wins. An entry without address gives "".
      if ( ds_naai != null && str_alias.equals(ds_naai.colContent1) )
           return ds_naai.colContent2 != null ? ds_naai.colContent2 : "";
    }
    return "";
  }

  /**
   * The alias of the adapter with the address. An empty address means no adapter and gives the
   * "any" entry of the alias boxes (resource "4"); an address no adapter has gives "".
   */
  public static String getAdapterAliasByIP( String str_ip, Vector<NetAdaAliasInfo> ds_vec_aliases, DlgWspConf ds_wspconf )
  {
    if ( str_ip == null || str_ip.trim().isEmpty() )
         return ds_wspconf.getResString( "4" );
    if ( ds_vec_aliases == null )
         return "";

    // Both addresses are trimmed and compared ignoring case, so an IPv6 address written in upper
    // or lower case matches.
    str_ip = str_ip.trim( );
    for ( NetAdaAliasInfo ds_naai : ds_vec_aliases )
    {
      if ( ds_naai != null && ds_naai.colContent2 != null && str_ip.equalsIgnoreCase(ds_naai.colContent2.trim()) )
           return ds_naai.colContent1;
    }
    return "";
  }

  /**
   * A member index no WSP server or geo WSP server uses yet: one more than the highest in use.
   * Looked at are the schemes in the tree and the member comments of the cluster entries of the
   * configuration, so a server loaded without index does not take one that a later cluster entry
   * brings along.
   */
  public static String m_get_next_member_index( DlgWspConf ds_wspconf )
  {
    // With no index in use anywhere the result is "1".
    int im_max = 0;

    // WSP servers and geo WSP servers share one index space, so both lists are scanned.
    DefaultMutableTreeNode[] dsr_tnodes = { ds_wspconf.dsg_wspservers_settings_tnode, ds_wspconf.dsg_geo_wspservers_tnode };
    for ( DefaultMutableTreeNode ds_tnode : dsr_tnodes )
    {
      if ( ds_tnode == null )
           continue;

      for ( int im_i = 0; im_i < ds_tnode.getChildCount(); im_i++ )
      {
        Object ds_obj = ((DefaultMutableTreeNode) ds_tnode.getChildAt(im_i)).getUserObject();
        if ( ds_obj instanceof SchWSPServer )
             im_max = Math.max( im_max, m_parse_mem_idx(((SchWSPServer) ds_obj).strg_mem_idx) );
        else if ( ds_obj instanceof SchGeoWSPServer )
             im_max = Math.max( im_max, m_parse_mem_idx(((SchGeoWSPServer) ds_obj).strg_geo_mem_idx) );
      }
    }

    if ( ds_wspconf.sslConfElem != null )
    {
      NodeList ds_cluent_lst = ds_wspconf.sslConfElem.getElementsByTagName( "cluster-entry" );
      for ( int im_j = 0; im_j < ds_cluent_lst.getLength(); im_j++ )
      {
        NodeList ds_children = ds_cluent_lst.item( im_j ).getChildNodes();
        for ( int im_k = 0; im_k < ds_children.getLength(); im_k++ )
        {
          Node ds_node = ds_children.item( im_k );
          // Only comments directly below a cluster-entry are read.
          if ( ds_node.getNodeType() != Node.COMMENT_NODE )
               continue;

          String str_comment = ((Comment) ds_node).getNodeValue( );
          String str_mem_idx = m_get_xml_comment_first_mem_idx( str_comment );
          // Every member block of the comment is visited, not just the first.
          while ( str_mem_idx != null )
          {
            im_max = Math.max( im_max, m_parse_mem_idx(str_mem_idx) );
            str_mem_idx = m_get_xml_comment_next_mem_idx( str_comment, str_mem_idx );
          }
        }
      }
    }

    // Gaps are not reused: indices 1, 2 and 5 in use give "6".
    return Integer.toString( im_max + 1 );
  }

  /** The member index as a number; 0 for an empty or not numeric one. */
  private static int m_parse_mem_idx( String str_mem_idx )
  {
    if ( str_mem_idx == null )
         return 0;
    try
    {
      // Blanks around the index are dropped and negative indices count as 0, so " 7 " gives 7.
      return Math.max( 0, Integer.parseInt(str_mem_idx.trim()) );
    }
    catch ( NumberFormatException ds_nfe )
    {
      return 0;
    }
  }


  //-----------------------------------------------------------------------------------------------
  // XML
  //-----------------------------------------------------------------------------------------------

  /**
   * True if the node's parent element has the name.
   */
  public static boolean isNodeDirectChild( String str_parent_name, Node ds_node )
  {
    if ( ds_node == null )
         return false;

    Node ds_parent = ds_node.getParentNode( );
    // The parent must be an element; the document node itself never counts.
    return ds_parent != null && ds_parent.getNodeType() == Node.ELEMENT_NODE
           && ds_parent.getNodeName().equals( str_parent_name );
  }

  /**
   * The whole text of a node, joined from all its text parts, as written (not trimmed); "" if it
   * has none. Used for names, which are kept exactly.
   */
  public static String getTextValue( Node ds_node )
  {
    StringBuilder ds_sb = new StringBuilder( );
    for ( Node ds_child = ds_node.getFirstChild(); ds_child != null; ds_child = ds_child.getNextSibling() )
    {
      short is_type = ds_child.getNodeType( );
      // Only text, CDATA and entity references count. The text of child elements and comments is
      // not included.
      if ( is_type == Node.TEXT_NODE || is_type == Node.CDATA_SECTION_NODE )
           ds_sb.append( ds_child.getNodeValue() );
      else if ( is_type == Node.ENTITY_REFERENCE_NODE )
           ds_sb.append( ds_child.getTextContent() );
    }
    return ds_sb.toString();
  }

  /**
   * The text of the element of the name below the node, taking only one whose parent is named
   * str_parent_name (so the "name" of a server list is not taken from one of its entries).
   * @param ds_node element to search below
   * @param bo_trim true for keywords (blanks around are dropped), false for names (kept as
   *        written)
   * @return the text of the first such element; "" if there is none
   */
  public static String m_get_elem_val( Node ds_node, String str_elem_name, String str_parent_name, boolean bo_trim )
  {
    if ( !(ds_node instanceof Element) )
         return "";

    NodeList ds_lst = ((Element) ds_node).getElementsByTagName( str_elem_name );
    for ( int im_i = 0; im_i < ds_lst.getLength(); im_i++ )
    {
      Node ds_elem = ds_lst.item( im_i );
      // getElementsByTagName searches all depths. The filter checks only the parent's name, not
      // that the parent is ds_node itself.
      if ( !isNodeDirectChild(str_parent_name, ds_elem) )
           continue;

      String str_val = getTextValue( ds_elem );
      return bo_trim ? str_val.trim() : str_val;
    }
    return "";
  }

  /**
   * All child elements of the name, in document order (a server list's own entries, not those
   * nested in their hooks). Unlike the live NodeList of getElementsByTagName the list stays as it
   * is when the document is changed.
   */
  public static ArrayList<Element> m_get_all_elements( String str_name, Element ds_parent )
  {
    ArrayList<Element> ds_lst = new ArrayList<Element>( );
    NodeList ds_nodelst = ds_parent.getElementsByTagName( str_name );
    for ( int im_i = 0; im_i < ds_nodelst.getLength(); im_i++ )
         if ( ds_nodelst.item(im_i).getParentNode() == ds_parent )
              ds_lst.add( (Element) ds_nodelst.item(im_i) );
    return ds_lst;
  }

  /**
   * Inserts the node as the first element below the parent (before its first child element);
   * appends it if the parent has no element yet.
   */
  public static void m_insert_first_elem( Element ds_parent, Node ds_node )
  {
    for ( Node ds_child = ds_parent.getFirstChild(); ds_child != null; ds_child = ds_child.getNextSibling() )
    {
      // Leading text and comments are stepped over, so they stay above the inserted node.
      if ( ds_child.getNodeType() == Node.ELEMENT_NODE )
      {
        ds_parent.insertBefore( ds_node, ds_child );
        return;
      }
    }
    ds_parent.appendChild( ds_node );
  }

  /**
   * Removes the comments directly below the element whose text holds all the parts, in the
   * given order: for example "&lt;member-" followed by "&lt;connection" picks the member
   * comments of direct connections and leaves other member comments alone.
   */
  public static void m_remove_comment_tags_ex( String[] strr_parts, Element ds_parent )
  {
    Node ds_child = ds_parent.getFirstChild( );
    while ( ds_child != null )
    {
      // The next sibling is taken before a removal, since a removed node no longer leads to it.
      Node ds_next = ds_child.getNextSibling( );
      if ( ds_child.getNodeType() == Node.COMMENT_NODE )
      {
        String str_comment = ds_child.getNodeValue( );
        int im_pos = 0;
        boolean bo_all = true;
        for ( String str_part : strr_parts )
        {
          // Each part is looked for after the end of the previous one, so the order of the parts
          // matters. An empty parts array matches, and removes, every comment.
          int im_found = str_comment.indexOf( str_part, im_pos );
          if ( im_found < 0 )
          {
            bo_all = false;
            break;
          }
          im_pos = im_found + str_part.length();
        }
        if ( bo_all )
             ds_parent.removeChild( ds_child );
      }
      ds_child = ds_next;
    }
  }

  /**
   * The content of the first element of the name in an XML text (a comment, say), between
   * "&lt;name&gt;" and "&lt;/name&gt;"; "" for an empty "&lt;name/&gt;"; null if there is none.
   */
  public static String m_get_elem_content_from_xmlstr( String str_xml, String str_name )
  {
    if ( str_xml == null || str_name == null )
         return null;

    String str_open = "<" + str_name + ">";
    int im_open = str_xml.indexOf( str_open );
    int im_empty = str_xml.indexOf( "<" + str_name + "/>" );
    // A self-closing element before the first opening tag wins and gives "".
    if ( im_empty >= 0 && (im_open < 0 || im_empty < im_open) )
         return "";
    if ( im_open < 0 )
         return null;

    int im_start = im_open + str_open.length();
    // The first closing tag after the opening tag ends the content, so "<a>x</a>" gives "x".
    int im_end = str_xml.indexOf( "</" + str_name + ">", im_start );
    // An opening tag without closing tag counts as not found.
    if ( im_end < 0 )
         return null;
    return str_xml.substring( im_start, im_end );
  }

  /**
   * The contents of all elements of the name in an XML text, in order; an empty list if there
   * are none.
   */
  public static ArrayList<String> m_get_all_elem_content_from_xmlstr( String str_xml, String str_name )
  {
    ArrayList<String> ds_lst = new ArrayList<String>( );
    if ( str_xml == null || str_name == null )
         return ds_lst;

    String str_open = "<" + str_name + ">";
    String str_close = "</" + str_name + ">";
    int im_pos = 0;
    while ( true )
    {
      int im_open = str_xml.indexOf( str_open, im_pos );
      if ( im_open < 0 )
           break;
      int im_start = im_open + str_open.length();
      int im_end = str_xml.indexOf( str_close, im_start );
      // An unclosed opening tag ends the scan; it and any later elements are not listed.
      if ( im_end < 0 )
           break;
      ds_lst.add( str_xml.substring(im_start, im_end) );
      // The scan goes on after the closing tag, so elements do not overlap.
      im_pos = im_end + str_close.length();
    }
    return ds_lst;
  }

  /**
   * The member index of the first member block of a comment: "2" for "&lt;member-2&gt;...";
   * null if the comment has no member block.
   */
  public static String m_get_xml_comment_first_mem_idx( String str_comment )
  {
    if ( str_comment == null )
         return null;
    return m_get_mem_idx_at( str_comment, str_comment.indexOf(STR_MEMBER_OPEN) );
  }

  /**
   * The member index of the block that follows the block of the given index in a comment; null
   * after the last one. The search goes on after the last closing tag of the given index, so a
   * walk over the blocks ends even if an index shows up twice.
   */
  public static String m_get_xml_comment_next_mem_idx( String str_comment, String str_mem_idx )
  {
    if ( str_comment == null || str_mem_idx == null )
         return null;

    String str_close = "</member-" + str_mem_idx + ">";
    // lastIndexOf keeps the walk moving forward. For
    // "<member-1>..</member-1><member-2>..</member-2>", index "1" gives "2" and index "2" gives
    // null.
    int im_pos = str_comment.lastIndexOf( str_close );
    if ( im_pos >= 0 )
         im_pos += str_close.length();
    else
    {
      // A block without closing tag: go on after its opening tag.
      String str_open = STR_MEMBER_OPEN + str_mem_idx + ">";
      im_pos = str_comment.lastIndexOf( str_open );
      if ( im_pos < 0 )
           return null;
      im_pos += str_open.length();
    }
    return m_get_mem_idx_at( str_comment, str_comment.indexOf(STR_MEMBER_OPEN, im_pos) );
  }

  /**
   * The member index of the last member block of a comment; null if it has none.
   */
  public static String m_get_xml_comment_last_mem_idx( String str_comment )
  {
    if ( str_comment == null )
         return null;
    return m_get_mem_idx_at( str_comment, str_comment.lastIndexOf(STR_MEMBER_OPEN) );
  }

  /** The index of the member opening tag that starts at the position; null for -1. */
  private static String m_get_mem_idx_at( String str_comment, int im_pos )
  {
    if ( im_pos < 0 )
         return null;

    int im_start = im_pos + STR_MEMBER_OPEN.length();
    // The index runs up to the first ">" after the tag name.
    int im_end = str_comment.indexOf( '>', im_start );
    if ( im_end < 0 )
         return null;

    String str_idx = str_comment.substring( im_start, im_end );
    // The "/" of a self-closing "<member-3/>" is dropped, giving "3".
    if ( str_idx.endsWith("/") )
         str_idx = str_idx.substring( 0, str_idx.length() - 1 );
    return str_idx.trim();
  }

  /**
   * Writes a list element with one item element per name below the parent, for example
   * &lt;wts-server-list&gt; with &lt;wts-server-url&gt; items. The list element is written even
   * without items, since its presence chooses the list mode.
   */
  public static void saveNameList( String str_list_tag, String str_item_tag, Element ds_parent, Vector<String> ds_vec_names )
  {
    // The list element is ensured before the null check, so it exists even for a null vector.
    Element ds_list_elem = XmlHlp.assertElemPresence( str_list_tag, ds_parent );
    if ( ds_vec_names == null )
         return;

    for ( String str_name : ds_vec_names )
    {
      if ( str_name != null && !str_name.isEmpty() )
           XmlHlp.addNewElement( str_item_tag, str_name, ds_list_elem );
    }
  }

  /**
   * Writes the server list names into a list element below the parent (for example
   * &lt;select-server&gt; with &lt;server-list-name&gt; items). Only names of server lists that
   * still exist (targets or extensions) are written, each once; without any the list element is
   * not created.
   */
  public static void m_save_srvlst_names( String str_list_tag, String str_item_tag, Element ds_parent,
                                          Vector<String> ds_vec_names, DlgWspConf ds_wspconf )
  {
    if ( ds_vec_names == null )
         return;

    // Duplicates are caught by exact comparison; names differing only in case are both written.
    ArrayList<String> ds_written = new ArrayList<String>( );
    Element ds_list_elem = null;
    for ( String str_name : ds_vec_names )
    {
      if ( str_name == null || str_name.isEmpty() || ds_written.contains(str_name) )
           continue;
      if ( !is_srvlst_name_a_custom_srvlst(str_name, ds_wspconf.dsg_outconns_tnode)
           && !is_srvlst_name_a_hobext(str_name, ds_wspconf) )
           continue;

      // The list element is made only once a name qualifies, so an all-stale vector writes
      // nothing.
      if ( ds_list_elem == null )
           ds_list_elem = XmlHlp.assertElemPresence( str_list_tag, ds_parent );
      XmlHlp.addNewElement( str_item_tag, str_name, ds_list_elem );
      ds_written.add( str_name );
    }
  }

  /**
   * Turns the rows of a server table (host, port) into "host:port" texts; a row without port
   * gives the host alone, a row without host is left out.
   */
  public static Vector<String> makeServerPortVector( Vector<WSPTblContent> ds_vec_rows )
  {
    Vector<String> ds_vec = new Vector<String>( );
    if ( ds_vec_rows == null )
         return ds_vec;

    for ( WSPTblContent ds_row : ds_vec_rows )
    {
      if ( ds_row == null || ds_row.colContent1 == null || ds_row.colContent1.isEmpty() )
           continue;

      if ( ds_row.colContent2 == null || ds_row.colContent2.isEmpty() )
           ds_vec.addElement( ds_row.colContent1 );
      else
           ds_vec.addElement( ds_row.colContent1 + ":" + ds_row.colContent2 );
    }
    return ds_vec;
  }

  /**
   * Serialises a node (the configuration document) as XML in the encoding.
   * @param im_indent spaces per indentation level; 0 writes without indentation. With
   *        indentation the blank text between elements is left out of the output (not out of
   *        the node), so that saving a loaded, indented file again does not add empty lines.
   * @return the bytes; null if the node cannot be serialised (the cause is logged)
   */
  public static byte[] m_node_to_bytearray( Node ds_node, String str_encoding, int im_indent )
  {
    try
    {
      Node ds_out_node = ds_node;
      if ( im_indent > 0 )
      {
        // The blank text is removed from a deep copy, so the document in the editor keeps its own
        // text nodes.
        ds_out_node = ds_node.cloneNode( true );
        if ( ds_node instanceof Document )
             ((Document) ds_out_node).setXmlStandalone( ((Document) ds_node).getXmlStandalone() );
        m_remove_blank_text( ds_out_node );
      }

      Transformer ds_transformer = TransformerFactory.newInstance().newTransformer( );
      ds_transformer.setOutputProperty( OutputKeys.METHOD, "xml" );
      ds_transformer.setOutputProperty( OutputKeys.ENCODING, str_encoding );
      // A document marked standalone gets standalone="yes" in its XML declaration.
      if ( (ds_node instanceof Document) && ((Document) ds_node).getXmlStandalone() )
           ds_transformer.setOutputProperty( OutputKeys.STANDALONE, "yes" );
      if ( im_indent > 0 )
      {
        ds_transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
        // This output property is the indentation width of the JDK's default transformer; without
        // it, INDENT alone may not indent at all.
        ds_transformer.setOutputProperty( "{http://xml.apache.org/xslt}indent-amount", Integer.toString(im_indent) );
      }

      ByteArrayOutputStream ds_baos = new ByteArrayOutputStream( 4096 );
      ds_transformer.transform( new DOMSource(ds_out_node), new StreamResult(ds_baos) );
      return ds_baos.toByteArray();
    }
    catch ( Exception ds_e )
    {
      // The failure is logged and null is returned, so callers must check for null.
      Log.ds_log.m_log( DlgWspConf.dsg_loger, 1000, "XML could not be serialised: " + ds_e.getMessage(), null, ds_e );
      return null;
    }
  }

  /**
   * Removes the text children made of blanks only from the elements below the node that also
   * hold elements or comments; the text of leaf elements stays.
   */
  private static void m_remove_blank_text( Node ds_node )
  {
    boolean bo_has_markup = false;
    for ( Node ds_child = ds_node.getFirstChild(); ds_child != null; ds_child = ds_child.getNextSibling() )
    {
      if ( ds_child.getNodeType() == Node.ELEMENT_NODE || ds_child.getNodeType() == Node.COMMENT_NODE )
      {
        bo_has_markup = true;
        break;
      }
    }

    Node ds_child = ds_node.getFirstChild( );
    while ( ds_child != null )
    {
      Node ds_next = ds_child.getNextSibling( );
      // Blank text is removed only beside elements or comments. A leaf such as "<name>  </name>"
      // keeps its blanks, and names stay as written.
      if ( bo_has_markup && ds_child.getNodeType() == Node.TEXT_NODE && ds_child.getNodeValue().trim().isEmpty() )
           ds_node.removeChild( ds_child );
      else if ( ds_child.getNodeType() == Node.ELEMENT_NODE )
           m_remove_blank_text( ds_child );
      ds_child = ds_next;
    }
  }

  /**
   * Reads one section of a sectioned properties resource (PropertiesExt: "[name]" starts a
   * section). The resource is looked up like a resource bundle, the most specific one for the
   * default locale first: base_de_DE.properties, base_de.properties, base.properties.
   * @param ds_class class whose loader finds the resource
   * @param str_base resource path without ".properties", no leading slash
   * @param str_sect section name
   * @return the section's keys and values; null if the resource or the section is missing
   */
  public static Properties m_load_properties_section( Class<?> ds_class, String str_base, String str_sect )
  {
    Locale ds_locale = Locale.getDefault( );
    ArrayList<String> ds_names = new ArrayList<String>( );
    // With a de_DE default locale the order is base_de_DE, base_de, then base.
    if ( !ds_locale.getLanguage().isEmpty() )
    {
      if ( !ds_locale.getCountry().isEmpty() )
           ds_names.add( str_base + "_" + ds_locale.getLanguage() + "_" + ds_locale.getCountry() + ".properties" );
      ds_names.add( str_base + "_" + ds_locale.getLanguage() + ".properties" );
    }
    ds_names.add( str_base + ".properties" );

    ClassLoader ds_cl = ds_class.getClassLoader( );
    for ( String str_name : ds_names )
    {
      // A class from the bootstrap loader has a null loader, so the system loader looks instead.
      InputStream ds_is = (ds_cl != null) ? ds_cl.getResourceAsStream( str_name )
                                          : ClassLoader.getSystemResourceAsStream( str_name );
      if ( ds_is == null )
           continue;

      PropertiesExt ds_props = new PropertiesExt( );
      try
      {
        ds_props.load( ds_is );
      }
      catch ( IOException ds_ioe )
      {
        Log.ds_log.m_log( DlgWspConf.dsg_loger, 900, str_name + ": " + ds_ioe.getMessage(), null, ds_ioe );
        // A read error ends the search; less specific files are not tried.
        return null;
      }
      finally
      {
        try
        {
          ds_is.close( );
        }
        catch ( IOException ds_ioe )
        {
        }
      }

      // The first file found decides. If it lacks the section, the result is null even when a less
      // specific file has it.
      Object ds_sect = ds_props.get( str_sect );
      // PropertiesExt keeps each section as a nested Properties under its name.
      return (ds_sect instanceof Properties) ? (Properties) ds_sect : null;
    }
    return null;
  }


  //-----------------------------------------------------------------------------------------------
  // Sizes, encodings, numbers
  //-----------------------------------------------------------------------------------------------

  /**
   * The number of a size text such as "512M" or "2 GB"; -1 if the text does not start with a
   * number.
   */
  public static int getUnitValue( String str_size )
  {
    if ( str_size == null )
         return -1;

    String str_text = str_size.trim( );
    int im_end = 0;
    // Only the leading digits count, so "2 GB" gives 2.
    while ( im_end < str_text.length() && Character.isDigit(str_text.charAt(im_end)) )
         im_end++;
    if ( im_end == 0 )
         return -1;

    try
    {
      return Integer.parseInt( str_text.substring(0, im_end) );
    }
    catch ( NumberFormatException ds_nfe )
    {
      // Digits beyond the int range also give -1.
      return -1;
    }
  }

  /**
   * The unit of a size text as an index into W.ARY_FILE_SIZES: K or KB 0, M or MB 1, G or GB 2
   * (any case). A text without unit gives 1 (MB), the unit the schemes default to.
   */
  public static int getUnitType( String str_size )
  {
    if ( str_size == null )
         return 1;

    // The digits are stripped before the unit is read, so "2 gb" and "2GB" both become "GB".
    String str_unit = str_size.trim().replaceFirst( "^[0-9]*", "" ).trim().toUpperCase( Locale.ROOT );
    for ( int im_i = 0; im_i < W.ARY_FILE_SIZES.length; im_i++ )
    {
      String str_full = W.ARY_FILE_SIZES[im_i];
      // A unit matches its full entry in W.ARY_FILE_SIZES or that entry's first letter.
      if ( str_unit.equals(str_full) || str_unit.equals(str_full.substring(0, 1)) )
           return im_i;
    }
    return 1;
  }

  /**
   * The size text for a number and a unit index into W.ARY_FILE_SIZES: 512 and 1 give "512M",
   * the form getUnitValue and getUnitType read.
   */
  public static String formatFileSize( int im_value, int im_unit )
  {
    if ( im_unit < 0 || im_unit >= W.ARY_FILE_SIZES.length )
         return Integer.toString( im_value );
    // Only the first letter of the unit is written, so 2 and 2 give "2G".
    return im_value + W.ARY_FILE_SIZES[im_unit].substring( 0, 1 );
  }

  /**
   * MIME base64 of the text's UTF-8 bytes; null for null.
   */
  public static String m_mime_base64_encode( String str_text )
  {
    if ( str_text == null )
         return null;
    return m_mime_base64_encode( str_text.getBytes(StandardCharsets.UTF_8) );
  }

  /**
   * MIME base64 of the bytes (lines of 76 characters); null for null.
   */
  public static String m_mime_base64_encode( byte[] byr_data )
  {
    if ( byr_data == null )
         return null;
    // The MIME encoder breaks lines after 76 characters with CRLF.
    return Base64.getMimeEncoder().encodeToString( byr_data );
  }

  /**
   * Decodes MIME base64 into a UTF-8 text; line breaks in the input are skipped.
   * @return the text; null for null or for input that cannot be decoded
   */
  public static String m_mime_base64_decode( String str_b64 )
  {
    if ( str_b64 == null )
         return null;
    try
    {
      // The MIME decoder skips every character outside the base64 alphabet, line breaks included.
      return new String( Base64.getMimeDecoder().decode(str_b64), StandardCharsets.UTF_8 );
    }
    catch ( IllegalArgumentException ds_iae )
    {
      Log.ds_log.m_log( DlgWspConf.dsg_loger, 900, "Invalid base64 data: " + ds_iae.getMessage(), null, null );
      return null;
    }
  }

  /**
   * The digest of the bytes as lower-case hex text, for example 40 characters for "SHA-1".
   * @throws NoSuchAlgorithmException if the JDK has no such digest
   */
  public static String m_create_hash( byte[] byr_data, String str_algorithm ) throws NoSuchAlgorithmException
  {
    byte[] byr_digest = MessageDigest.getInstance( str_algorithm ).digest( byr_data );
    StringBuilder ds_sb = new StringBuilder( byr_digest.length * 2 );
    for ( byte by_b : byr_digest )
    {
      // The high nibble goes first; forDigit gives lower-case letters, so byte 0x3A gives "3a".
      ds_sb.append( Character.forDigit((by_b >> 4) & 0xF, 16) );
      ds_sb.append( Character.forDigit(by_b & 0xF, 16) );
    }
    return ds_sb.toString();
  }

  /**
   * An address (the bytes of InetAddress.getAddress(), network order) as a positive number.
   */
  public static BigInteger m_ipv6_addr_to_bigint( byte[] byr_addr )
  {
    // Signum 1 keeps a leading 0xFF byte from making the number negative.
    return new BigInteger( 1, byr_addr );
  }

  /**
   * The IPv6 network mask of a prefix length as a number: the upper im_prefix of 128 bits set.
   * @throws IllegalArgumentException for a prefix outside 0 to 128
   */
  public static BigInteger m_ipv6_mask_to_bigint( int im_prefix )
  {
    if ( im_prefix < 0 || im_prefix > 128 )
         throw new IllegalArgumentException( "IPv6 prefix length out of range: " + im_prefix );
    // For example, prefix 64 gives (2^64 - 1) shifted up by 64, which is the upper 64 bits set.
    // Prefix 0 gives 0, and prefix 128 gives all bits set.
    return BigInteger.ONE.shiftLeft( im_prefix ).subtract( BigInteger.ONE ).shiftLeft( 128 - im_prefix );
  }


  //-----------------------------------------------------------------------------------------------
  // LDAP
  //-----------------------------------------------------------------------------------------------

  /**
   * Asks an LDAP server for its naming contexts: an anonymous read of the attribute
   * "namingContexts" of the root DSE. The query runs at once (on the calling thread, with
   * 10 seconds for the connection and for the answer); the window shows the wait cursor
   * meanwhile. Messages are left to the caller, so the title is not used here.
   * @param str_host server name or address
   * @param str_port port as text
   * @param bo_ssl true for LDAP over SSL (ldaps)
   * @param ds_parent window of the caller
   * @param str_title title of the caller's messages
   * @return a node with one attribute per naming context ("0", "1", ...); no attributes if the
   *         server names none
   * @throws NamingException if the server cannot be reached or refuses the query
   * @throws NumberFormatException if the port is not a number
   */
  public static PNode m_get_naming_ctx( String str_host, String str_port, boolean bo_ssl, Component ds_parent, String str_title )
         throws NamingException
  {
    // The port is parsed before the cursor changes, so a bad port throws with the cursor left
    // alone.
    int im_port = Integer.parseInt( str_port.trim() );
    String str_srv = str_host.trim( );
    // An IPv6 address goes into brackets in the URL.
    if ( str_srv.indexOf(':') >= 0 && !str_srv.startsWith("[") )
         str_srv = "[" + str_srv + "]";

    Hashtable<String, String> ds_env = new Hashtable<String, String>( );
    ds_env.put( Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory" );
    ds_env.put( Context.PROVIDER_URL, (bo_ssl ? "ldaps://" : "ldap://") + str_srv + ":" + im_port );
    // The read is anonymous; no credentials are sent.
    ds_env.put( Context.SECURITY_AUTHENTICATION, "none" );
    // Both timeouts are given in milliseconds.
    ds_env.put( "com.sun.jndi.ldap.connect.timeout", "10000" );
    ds_env.put( "com.sun.jndi.ldap.read.timeout", "10000" );

    Cursor ds_old_cursor = (ds_parent != null) ? ds_parent.getCursor() : null;
    if ( ds_parent != null )
         ds_parent.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );

    PNode ds_pnd_ctx = new PNode( );
    DirContext ds_ctx = null;
    try
    {
      ds_ctx = new InitialDirContext( ds_env );
      // The empty name addresses the root DSE. Only this one attribute is requested.
      Attributes ds_attrs = ds_ctx.getAttributes( "", new String[] { "namingContexts" } );
      Attribute ds_attr = (ds_attrs != null) ? ds_attrs.get( "namingContexts" ) : null;
      if ( ds_attr != null )
      {
        int im_i = 0;
        NamingEnumeration<?> ds_enum = ds_attr.getAll( );
        while ( ds_enum.hasMore() )
        {
          Object ds_val = ds_enum.next( );
          // Empty values are skipped without using up a number, so the attribute names stay "0",
          // "1", and so on without gaps.
          if ( ds_val == null || ds_val.toString().isEmpty() )
               continue;
          ds_pnd_ctx.writeString( Integer.toString(im_i), ds_val.toString(), null );
          im_i++;
        }
        ds_enum.close( );
      }
    }
    finally
    {
      // The context is closed and the cursor restored even when the query throws.
      if ( ds_ctx != null )
      {
        try
        {
          ds_ctx.close( );
        }
        catch ( NamingException ds_ne )
        {
        }
      }
      if ( ds_parent != null )
           ds_parent.setCursor( ds_old_cursor );
    }
    return ds_pnd_ctx;
  }
}
