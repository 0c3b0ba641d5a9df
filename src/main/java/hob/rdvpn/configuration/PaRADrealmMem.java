/*
 * Edits one realm-member object, which is the user object of a tree node, on a single-tab panel.
 * setData binds the node and refills the adapter combo box. onCarry(true) copies the object's
 * fields into the widgets and builds one shared-secret row per child of the dialog's
 * server-settings node; onCarry(false) writes the widgets back into the object. prove validates
 * the widgets before a save. The listenersEnabled flag is cleared while code fills widgets, so
 * programmatic item events neither mark the dialog dirty nor rebuild panels.
 */
package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Acts as its own key, item and action listener for every input widget, and as the table listener
 * for the per-server secret table.
 */
public class PaRADrealmMem extends JTabbedPane implements PaListener, ActionListener, ItemListener, KeyListener
  {
	
	/**
	 * Stays null when the bundle lookup throws; the failure is only logged, and construction
	 * continues.
	 */
	private ResourceBundle resWSPConf = null;
	/**
	 * Set only by setData; onCarry and prove read it, so setData must come first.
	 */
	private SchRADrealmMem data;
	private DlgWspConf parentDlg;
	/**
	 * Checked by keyReleased and itemStateChanged; false while widgets are being loaded from data.
	 */
	private boolean listenersEnabled;
  /**
   * Its parent node holds the sibling members checked for address and port clashes in prove, and
   * its grandparent is used for the name check.
   */
  private DefaultMutableTreeNode dsg_rad_dom_mem_tnode;
	
	private MandatoryTextField dsg_mtf_name;
	private JComboBox dsg_cb_input_adapter;
  private MandatoryTextField dsg_mtf_radius_ineta;
	private MandatoryTextField dsg_mtf_udp_port;
  private JPanel dsg_pnl_ss;
	private JCheckBox dsg_ck_usesamesharedsecret;
  private JLabel dsg_lbl_sharedsec;
  private MandatoryPwField dsg_mpf_shared_sec_plain;
  private JButton dsg_btn_show_shared_sec_plain;
	/**
	 * Column one holds a server name (colContent1) and column two the shared secret for that
	 * server (colContent2).
	 */
	private WSPTbl dsg_tbl_wspsrv_sharedsec;
	private JTextArea dsg_ta_comment;
	  
  /**
   * All widgets are created inside makeRadiusServerPnl, so every dsg_ field is non-null once the
   * constructor returns.
   */
  public PaRADrealmMem ( DlgWspConf parent_dlg )
    {
    super ();
        
    try {
      // Loaded before any widget is built, because every label and button text is read from this
      // bundle.
      resWSPConf = CHM.getResourceBundle ( "hob.rdvpn.configuration.res.RcWSPConf" );
      } catch ( MissingResourceException ds_e) {
               Log.ds_log.m_log ( DlgWspConf.dsg_loger, 900, ds_e.getMessage ( ),null,null );
               }
    
		parentDlg = parent_dlg;
		listenersEnabled = true;
		addTab ( getResString("Ĩ"), makeRadiusServerPnl() );
    
    } // PaRADrealmMem
  
  
    
	/**
	 * Listeners are disabled because removeAllItems and addItem on the combo box fire item events.
	 * strg_lastsavedname records the name as it stood when the node was bound.
	 */
	public void setData ( DefaultMutableTreeNode image_pnl_data )
		{
    listenersEnabled = false;
		dsg_rad_dom_mem_tnode = image_pnl_data;
    data                  = (SchRADrealmMem)image_pnl_data.getUserObject ();
    data.strg_lastsavedname = data.name;
    updateNetAdaAliasesCBoxes ();
    listenersEnabled = true;
		} // setData
        
    
  
	/**
	 * When image_load is true, data flows object to widgets; when false, widgets to object. A load
	 * is expected before a save, since the table rows come from the load.
	 */
	public void onCarry ( boolean image_load )
		{    
		if ( image_load )
			{
			// setSelectedItem and setSelected below fire item events; with listeners off they do
			// not mark the dialog dirty.
			listenersEnabled = false;
			dsg_mtf_name.setText ( data.name );
      dsg_mtf_name.moveCaretPosition ( 0 );
      dsg_cb_input_adapter.setSelectedItem ( data.strg_gateineta_alias );
      dsg_mtf_radius_ineta.setText ( data.strg_radiusineta );
      dsg_mtf_udp_port.setText ( Integer.toString (data.img_udp_port) );
      dsg_ck_usesamesharedsecret.setSelected ( data.bog_usesame_shared_secret );
      dsg_mpf_shared_sec_plain.setText ( data.strg_shared_secret_plain ); 
      
      // Rows follow the current server list, not the stored map. A server with no entry gets "",
      // and map keys for servers not in the list are not shown. For example, servers A and B with
      // map {A:"x", C:"y"} give rows A:"x" and B:"".
      Vector < WSPTblContent >  ds_vec_sharedsec_info  =  new Vector <> ( );
      for ( int im_i = 0;  im_i < parentDlg.dsg_wspservers_settings_tnode.getChildCount ( );  im_i += 1 )
        {
        SchWSPServer  ds_sch_wspsrv  = (SchWSPServer)((DefaultMutableTreeNode)parentDlg.dsg_wspservers_settings_tnode.getChildAt (im_i)).getUserObject ( );
        String        str_shared_sec = data.dsg_ht_wspsrv_to_sharedsec.get ( ds_sch_wspsrv.name );
        if ( str_shared_sec  ==  null )  str_shared_sec  =   "";
        WSPTblContent  ds_sharedsec_info  =   new WSPTblContent ( ds_sch_wspsrv.name, str_shared_sec );
        ds_vec_sharedsec_info.addElement ( ds_sharedsec_info );
        }
      // Hands the rows to the table; the table then holds the edited copy until the save branch
      // reads it back.
      dsg_tbl_wspsrv_sharedsec.onCarry ( true, ds_vec_sharedsec_info );
      
      dsg_ta_comment.setText(data.strg_comment);     
			// Needed because setSelected above ran with listeners off, so itemStateChanged did not
			// rebuild the secret panel for the loaded checkbox state.
			m_make_shared_secret_pnl ( );
			listenersEnabled = true ;
			}
		else
			{
      data.name                                           =  dsg_mtf_name.getText ( );
      data.strg_gateineta_alias                           =  (String)dsg_cb_input_adapter.getSelectedItem ( );
      data.strg_radiusineta                               =  dsg_mtf_radius_ineta.getText ( );
      // Text is trimmed before parsing, so " 2000 " becomes 2000.
      data.img_udp_port                                   =  Integer.parseInt ( dsg_mtf_udp_port.getText ( ).trim ( ) );
      data.bog_usesame_shared_secret                      =  dsg_ck_usesamesharedsecret.isSelected ( );
      // The field's char array is turned into a String for storage.
      data.strg_shared_secret_plain                       =  new String ( dsg_mpf_shared_sec_plain.getPassword ( ) );
      
      // The map is cleared and rebuilt from the table rows. Entries for servers that had no row
      // are dropped: with the example above, the map becomes {A:"x", B:""}.
      data.dsg_ht_wspsrv_to_sharedsec.clear ( );
      for ( int im_i = 0;  im_i < dsg_tbl_wspsrv_sharedsec.m_get_rowcount ( );  im_i += 1 )
        {
        WSPTblContent ds_sharedsec_info = (WSPTblContent)dsg_tbl_wspsrv_sharedsec.m_get_dataobject ( im_i );
        data.dsg_ht_wspsrv_to_sharedsec.put ( ds_sharedsec_info.colContent1, ds_sharedsec_info.colContent2 );
        }
      
      data.strg_comment                                   =  dsg_ta_comment.getText ( );      
			}
		} // onCarry
    
    
		
	/**
	 * Returns false at the first failing check, after showing its message (if it is non-empty) and
	 * focusing the component carried by the ProveException. Returns true only when every check
	 * passes.
	 */
	public boolean	prove ( )
	{
		try {
         JProveAid.proveStrFld ( dsg_mtf_name.dsg_tf_mandatory, 1, 256, true );       // mandatory
         // The parent holds this member and its siblings. The parent's own parent is passed to the
         // name duplicate check.
         DefaultMutableTreeNode  ds_rad_dom_tnode  = (DefaultMutableTreeNode)dsg_rad_dom_mem_tnode.getParent ( );
         if ( Helper.isNameDuplicateInNode_GrandParent ( dsg_mtf_name.getText ( ), (DefaultMutableTreeNode)ds_rad_dom_tnode.getParent ( ) ) ) 
           throw new ProveException ( CHM.msgFormat( getResString("Ę"), new String [] { getResString("\u00d0"), dsg_mtf_name.getText ( ) } ), dsg_mtf_name.dsg_tf_mandatory );
         JProveAid.proveDnsFld ( dsg_mtf_radius_ineta.dsg_tf_mandatory, true, false );  
         // The port must be an integer from 1 to 65535.
         JProveAid.proveIntFld ( dsg_mtf_udp_port.dsg_tf_mandatory, 1, 65535, true );   
         // Another sibling (compared by object identity, so this member's own object is skipped)
         // clashes when its address matches ignoring case and its port is equal. For example,
         // "Srv.local":2000 against "srv.LOCAL":2000 fails, while port 2001 passes.
         for ( int i = 0; i < ds_rad_dom_tnode.getChildCount ( ); i += 1 )
          {
          SchRADrealmMem  ds_radrealmmem_sch  = (SchRADrealmMem)((DefaultMutableTreeNode)ds_rad_dom_tnode.getChildAt (i)).getUserObject ( );
          if ( (  ds_radrealmmem_sch != data  ) &&
               (  dsg_mtf_radius_ineta.getText ( ).equalsIgnoreCase (  ds_radrealmmem_sch.strg_radiusineta  ) )  &&
               (  Integer.parseInt ( dsg_mtf_udp_port.getText ( ).trim ( ) ) == ds_radrealmmem_sch.img_udp_port  )
             )
            throw new ProveException ( CHM.msgFormat( getResString("Ę"), new String [] { getResString("Ø"), dsg_mtf_radius_ineta.getText ( ) } ), dsg_mtf_radius_ineta.dsg_tf_mandatory );
          }
         // In same-secret mode only the password field is checked, for a length of 1 to 260.
         // Otherwise every table row needs a non-empty secret, and the password field is not
         // checked.
         if ( dsg_ck_usesamesharedsecret.isSelected ( ) )
           JProveAid.proveStrFld ( dsg_mpf_shared_sec_plain.dsg_pf_mandatory, 1, 260, true );
         else
           {
           for ( int im_i = 0;  im_i < dsg_tbl_wspsrv_sharedsec.m_get_rowcount ( );  im_i += 1 )
             {
             WSPTblContent ds_sharedsec_info = (WSPTblContent)dsg_tbl_wspsrv_sharedsec.m_get_dataobject ( im_i );
             if ( ds_sharedsec_info.colContent2.isEmpty ( ) )
               throw new ProveException ( getResString("\u0318"), dsg_tbl_wspsrv_sharedsec );
             }
           }
        } catch ( ProveException pe ) { String msg = pe.getMessage ( );  if ( msg != null && msg.length () > 0 ) 
                                            JOptionPane.showMessageDialog ( parentDlg, msg, parentDlg.getTitle ( ), JOptionPane.ERROR_MESSAGE );
                                            Helper.setJCompFocus ((JComponent)pe.getSrc () ); return false; }
		return true;
		} // prove
        
    
  
    /**
     * The same-secret checkbox is enabled only when the server-settings node has two or more
     * children; with zero or one child it is disabled.
     */
    public void  onGreyComps ( )
    {
    if ( parentDlg.dsg_wspservers_settings_tnode.getChildCount ( ) <= 1 )
      {
      dsg_ck_usesamesharedsecret.setEnabled ( false );
      }
    else
      {
      dsg_ck_usesamesharedsecret.setEnabled ( true );
      }
    }
    
    
		
	/**
	 * Forwards to the dialog, which owns the dirty state for the whole configuration.
	 */
	public void setDirty ( boolean image_changed )
		{
		parentDlg.setDirty ( image_changed);
		} // setDirty
    
    
	
  /**
   * Returns null, so no column content is supplied from here.
   */
  public Object [] onWSPTblGetColCont ( Object image_wspserver, int image_browse_or_deleted ) { return null; }
    
		

	/**
	 * Opens the shared-secret dialog on the table and reads bog_data_changed once setVisible
	 * returns. Only a reported change marks the dialog dirty and returns true.
	 */
	public boolean onWSPTblAddEdit ( javax.swing.JTable image_table, boolean image_add, int image_tab_id, Object [] image_data )
		{
		DlgAddSharedSec  ds_dlg  =  new DlgAddSharedSec ( parentDlg, image_table );
		AHM.centerComponent ( ds_dlg );
		ds_dlg.setVisible ( true );
		if ( ds_dlg.bog_data_changed ) { setDirty ( true );  return true; }
		return false;
		} // onWSPTblAddEdit
    
    
	
	/**
	 * Returns false, so no browse handling happens here.
	 */
	public boolean onWSPTblBrowse ( JTable image_table, int image_view, Object [] image_data ) { return false; }
		
	

	/**
	 * Returns false, so no delete handling happens here.
	 */
	public boolean onWSPTblDelete ( int image_view, Object [] image_data ) { return false; }




	//
	// KeyListener methods
	public void keyPressed  ( KeyEvent keyEvent  )  {  return;  }
	public void keyTyped    ( KeyEvent keyEvent  )  {  return;  }
	/**
	 * Any key release in a registered field marks the dialog dirty, even keys that change nothing,
	 * such as arrows. In the name field, the typed text is also pushed to the dialog's selected
	 * tree node as it is typed.
	 */
	public void keyReleased ( KeyEvent keyEvent  )
	{
		if ( !listenersEnabled ) return;
		if ( keyEvent.getSource () == dsg_mtf_name.dsg_tf_mandatory )
      {
			parentDlg.updateSelNode ( dsg_mtf_name.getText () );
			}
		setDirty ( true );
	} // keyReleased
    
    
		
	//
	// ItemListeners
  public void itemStateChanged(ItemEvent ds_ie)
	{
		if (!listenersEnabled)  return;
		// Only the checkbox changes the panel layout; a combo-box selection just marks the dialog
		// dirty.
		if ( ds_ie.getSource () ==  dsg_ck_usesamesharedsecret ) m_make_shared_secret_pnl ( );
		setDirty ( true );
	} // itemStateChanged
  
    
	
	//
	// ActionListener	
	public void actionPerformed ( ActionEvent ds_ae )
		{
    // The current button text decides the direction. Echo char 0 shows the secret as plain text,
    // and '*' masks it again; the text and mnemonic are swapped each way, so the next click
    // reverses the change.
    if ( ds_ae.getSource ( ) == dsg_btn_show_shared_sec_plain )
      {
      if ( dsg_btn_show_shared_sec_plain.getText ( ).equals ( getResString ( "ģ" ) ) )
        {
        dsg_mpf_shared_sec_plain.setEchoChar ( (char)0 );
        dsg_btn_show_shared_sec_plain.setText ( getResString ( "Ĥ" ) );
        dsg_btn_show_shared_sec_plain.setMnemonic ( CHM.getResourceMnem ( resWSPConf, "\u0619" ) );
        }
      else
        {
        dsg_mpf_shared_sec_plain.setEchoChar ( '*' );
        dsg_btn_show_shared_sec_plain.setText ( getResString ( "ģ" )  );
        dsg_btn_show_shared_sec_plain.setMnemonic ( CHM.getResourceMnem ( resWSPConf, "\u0618" ) );
        }
      }
		}
		
		
	
	/**
	 * All resource lookups go through this method with the bundle loaded in the constructor.
	 */
	private String getResString ( String image_ref ) { return CHM.getResourceString ( resWSPConf, image_ref ); }
  
 
  
	/**
	 * The first entry is a fixed resource string, followed by the alias names from the
	 * server-settings node. A null vector leaves only that first entry.
	 */
	private void updateNetAdaAliasesCBoxes ( )
    {
    dsg_cb_input_adapter.removeAllItems ( );
    dsg_cb_input_adapter.addItem ( getResString( "4" ) );
    Vector < NetAdaAliasInfo > vecSchWSPServerAliases = Helper.getSchWSPServerAliases (parentDlg.dsg_wspservers_settings_tnode, 0);
    
    if ( vecSchWSPServerAliases != null )
      {
      for ( int i = 0 ; i < vecSchWSPServerAliases.size () ; i++ )
        dsg_cb_input_adapter.addItem ( vecSchWSPServerAliases.elementAt (i).colContent1 );
      }
    } // updateNetAdaAliasesCBoxes
  

  
	private JPanel makeRadiusServerPnl ( )
	{
		// One GridBagConstraints object is reused for every row, so each add resets weightx,
		// gridwidth and insets itself. Labels take weightx 0 and one cell, and fields take weightx
		// 1 and the rest of the row.
		GridBagConstraints gbc = new GridBagConstraints ( );
			  
		JPanel jp = new JPanel ( new GridBagLayout ( ) );

    gbc.weightx   = 0; 
    gbc.weighty   = 0;
    gbc.gridwidth = 1; gbc.gridheight = 1;
    gbc.fill      = GridBagConstraints.HORIZONTAL; gbc.insets = new Insets ( 25, 10, 0, 5 );
    jp.add ( Helper.m_get_mandatory_lbl ( getResString("\u00d0")  ), gbc );
    dsg_mtf_name = new MandatoryTextField ( ); 
    gbc.weightx = 1; gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.insets = new Insets ( 25, 5, 0, 10 );
    jp.add ( dsg_mtf_name, gbc );
    
    gbc.weightx = 0; gbc.gridwidth = 1; gbc.insets = new Insets ( 20, 10, 0, 5 );
    jp.add ( new JLabel ( getResString("\u030f") + ':' ), gbc );
    dsg_cb_input_adapter = new JComboBox < String >( );
    gbc.weightx = 1; gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.insets = new Insets ( 20, 5, 0, 10 );
    jp.add ( dsg_cb_input_adapter, gbc );
    
    gbc.weightx = 0; gbc.gridwidth = 1; gbc.insets = new Insets ( 20, 10, 0, 5 );
    jp.add ( Helper.m_get_mandatory_lbl ( getResString("Ø") ), gbc );
    dsg_mtf_radius_ineta = new MandatoryTextField  ( );
    gbc.weightx = 1; gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.insets = new Insets ( 20, 5, 0, 10 );
    jp.add ( dsg_mtf_radius_ineta, gbc );
    
    gbc.weightx = 0; gbc.gridwidth = 1; gbc.insets = new Insets ( 20, 10, 0, 5 );
    jp.add ( Helper.m_get_mandatory_lbl ( getResString("Ġ") ), gbc );
    dsg_mtf_udp_port = new MandatoryTextField ( );
    gbc.weightx = 1; gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.insets = new Insets ( 20, 5, 0, 10 );
    jp.add ( dsg_mtf_udp_port, gbc );
    
		// Left empty here; its children are placed later by m_make_shared_secret_pnl, once the
		// checkbox state is known.
		dsg_pnl_ss = new JPanel ( new GridBagLayout () );
    dsg_pnl_ss.setBorder ( BorderFactory.createTitledBorder ( BorderFactory.createCompoundBorder ( BorderFactory.createEmptyBorder ( 0, 0, 0, 0 ), BorderFactory.createEtchedBorder () ), "", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION ) );
    // The only row with weighty 1 and fill BOTH, so it takes extra vertical space.
    gbc.weightx = 1; gbc.weighty = 1; gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.gridheight = GridBagConstraints.RELATIVE;
    gbc.fill = GridBagConstraints.BOTH; gbc.insets = new Insets ( 20, 10, 0, 10 );
    jp.add ( dsg_pnl_ss, gbc );
    
		dsg_ck_usesamesharedsecret = new JCheckBox ( getResString("\u032e") );
		dsg_lbl_sharedsec          = Helper.m_get_mandatory_lbl ( getResString("Ģ") );
		dsg_mpf_shared_sec_plain   = new MandatoryPwField ( );
		dsg_btn_show_shared_sec_plain = new JButton ( getResString("ģ") );
    dsg_btn_show_shared_sec_plain.setMnemonic ( CHM.getResourceMnem ( resWSPConf, "\u0618" ) );    
    // Passing this registers the panel as the table's listener, which routes add and edit requests
    // to onWSPTblAddEdit.
    dsg_tbl_wspsrv_sharedsec  =  new WSPTbl ( this, -1, null, new String [] { getResString("\u0012"), getResString("ĥ") }, false, false, false, true, false, null );  
		   
	  gbc.weightx     = 0;
		gbc.weighty     = 3;
		gbc.gridwidth   = GridBagConstraints.RELATIVE;
		gbc.gridheight  = GridBagConstraints.REMAINDER;
		gbc.fill        = GridBagConstraints.HORIZONTAL;
    gbc.insets      = new Insets ( 20, 10, 0, 5 );
    gbc.anchor      = GridBagConstraints.NORTH;
		jp.add ( new JLabel ( getResString("\u0252") ), gbc );
		dsg_ta_comment = new JTextArea ( );
    dsg_ta_comment.setLineWrap ( true );
    dsg_ta_comment.setRows ( 5 );
		gbc.weightx     = 1;
		gbc.gridwidth   = GridBagConstraints.REMAINDER;
		gbc.fill        = GridBagConstraints.BOTH;
		gbc.insets      = new Insets ( 20, 5, 10, 10 );
    gbc.anchor      = GridBagConstraints.CENTER;
		jp.add ( new JScrollPane ( dsg_ta_comment ), gbc );    
		
		JTFHandler.register ( dsg_mtf_name.dsg_tf_mandatory, 64, 256 );
    JTFHandler.register ( dsg_mtf_radius_ineta.dsg_tf_mandatory, 64, 255 );
    JTFHandler.register ( dsg_mtf_udp_port.dsg_tf_mandatory, 65, 5 );
    JTFHandler.register ( dsg_mpf_shared_sec_plain.dsg_pf_mandatory, 64, 260 );
    
		// Listeners are attached last, after every widget exists, so no handler can run on a
		// half-built panel.
		dsg_mtf_name.addKeyListener     ( this );
    dsg_cb_input_adapter.addItemListener ( this );
		dsg_mtf_radius_ineta.addKeyListener ( this );
    dsg_mtf_udp_port.addKeyListener ( this );
    dsg_ck_usesamesharedsecret.addItemListener ( this );
    dsg_mpf_shared_sec_plain.addKeyListener ( this );
    dsg_btn_show_shared_sec_plain.addActionListener ( this );
    dsg_ta_comment.addKeyListener ( this );
		
		return jp;
	} // makeRadiusServerPnl
  
  
  
  /**
   * Clears the panel and rebuilds it, showing either the single password field with its show
   * button or the per-server table, based on the checkbox.
   */
  public void m_make_shared_secret_pnl ( )
    {
    GridBagConstraints  gbc  =  new GridBagConstraints ( );
    dsg_pnl_ss.removeAll ( );
    gbc.weightx = 1; gbc.weighty = 0; gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.gridheight = 1;
    gbc.insets = new Insets ( 5, 1, 5, 5 ); gbc.fill =  GridBagConstraints.HORIZONTAL;
    dsg_pnl_ss.add ( dsg_ck_usesamesharedsecret, gbc );
    // In same-secret mode the label, the field and the button share one row, with the field taking
    // the extra width.
    if ( dsg_ck_usesamesharedsecret.isSelected ( ) )
      {
      gbc.weightx = 0; gbc.weighty = 1; gbc.gridwidth = 1; gbc.gridheight = GridBagConstraints.REMAINDER;
      gbc.insets = new Insets ( 3, 5, 10, 5 );
      dsg_pnl_ss.add ( dsg_lbl_sharedsec, gbc );
      gbc.weightx = 1; gbc.gridwidth = GridBagConstraints.RELATIVE; gbc.insets = new Insets ( 3, 5, 10, 5 );
      dsg_pnl_ss.add ( dsg_mpf_shared_sec_plain, gbc );
      gbc.weightx = 0; gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.insets = new Insets ( 0, 5, 10, 5 );
      dsg_pnl_ss.add ( dsg_btn_show_shared_sec_plain, gbc );      
      }
    else 
      { 
      gbc.weighty = 1; gbc.gridheight = GridBagConstraints.REMAINDER; gbc.insets = new Insets ( 0, 0, 0, 0 );
      gbc.fill =  GridBagConstraints.BOTH;
      dsg_pnl_ss.add ( dsg_tbl_wspsrv_sharedsec, gbc );
      // The table refreshes the enabled state of its own controls each time it is shown.
      dsg_tbl_wspsrv_sharedsec.onGreyComps ( );
      }
    // revalidate is needed because children were removed and added after layout; without it, the
    // old layout would remain on screen.
    dsg_pnl_ss.revalidate ( );
    dsg_pnl_ss.repaint ( ); 
    }
  
} // class PaRADrealmMem
