package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

public class DlgAddSharedSec extends JDialog implements ActionListener,
																					WindowListener
{
	protected ResourceBundle 	ds_res = null; 
	protected JTable 						dsg_tbl;
	private DlgWspConf				dsg_wspconf;
	protected boolean 				bog_data_changed = false;
	
	protected MandatoryPwField 	dsg_mpf_sharedsec;
	private JButton 						dsg_btn_show_sharedsec;
	protected JButton 				dsg_btn_editcl;
	protected JButton 				dsg_btn_cancel;
	
	public DlgAddSharedSec ( DlgWspConf wspconf,
																	JTable tbl )
	{
		super( wspconf,true );
		dsg_tbl 		= tbl;
		dsg_wspconf = wspconf;
		
		try
		{
			ds_res = CHM.getResourceBundle( "hob.rdvpn.configuration.res.RcWSPConf" );
		}
		catch (MissingResourceException e)
		{
			//log the error
			Log.ds_log.m_log( DlgWspConf.dsg_loger,900,e.getMessage(),null,null );
		}
		
		//建立界面
		onAddComps();
		//装载信息
		m_on_carry( true );
		
		//addListener
		dsg_btn_show_sharedsec.addActionListener( this );
		dsg_btn_editcl.addActionListener( this );
		dsg_btn_cancel.addActionListener( this );
		addWindowListener( this );
	}
	
	/**
	 * 建立界面组件
	 */
	public void onAddComps()
	{
		setTitle( m_get_res_str( "\u0319" ) );
		setSize( 600,120 );		
		setBackground(SystemColor.control);
		Container ew_contentPane = getContentPane();
		ew_contentPane.setLayout( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
		
		JPanel bp = new JPanel( new GridBagLayout() );
		bp.setBorder( BorderFactory.createCompoundBorder
								(  BorderFactory.createEmptyBorder( 5,5,5,5 )
									,BorderFactory.createEtchedBorder() ) );
		
		//创建输入区
		gbc.weightx 			= 1.0;
		gbc.weighty				= 1.0;
		gbc.gridwidth 		= GridBagConstraints.RELATIVE;
		gbc.gridheight 		= 9;
		gbc.insets 				= new Insets ( 5,5,5,5 );
		gbc.fill 					= GridBagConstraints.BOTH;
		ew_contentPane.add ( bp, gbc);
		
		gbc.weightx 			= 0.0;
		gbc.weighty 			= 1.0;
		gbc.gridwidth 		= 1;
		gbc.gridheight 		= 1;
		gbc.fill    			= GridBagConstraints.HORIZONTAL;
		gbc.insets 				= new Insets( 0,10,0,5 );
		bp.add ( Helper.m_get_mandatory_lbl ( m_get_res_str( "\u0122" ) )
								,gbc );
		
		dsg_mpf_sharedsec = new MandatoryPwField();
		gbc.weightx				= 1.0;
		gbc.gridwidth			= GridBagConstraints.RELATIVE;
		gbc.insets				= new Insets (0,5,0,5);
		bp.add( dsg_mpf_sharedsec,gbc );
		
		//显示键
		dsg_btn_show_sharedsec = new JButton( m_get_res_str( "\u0123" ) );
		dsg_btn_show_sharedsec.setMnemonic( CHM.getResourceMnem( ds_res, 
																														"\u0618" ) );
		gbc.weightx				= 0.0;
		gbc.gridwidth			= GridBagConstraints.REMAINDER;
		gbc.insets				= new Insets (0,5,0,10);
		bp.add( dsg_btn_show_sharedsec, gbc );
		
		//创建按钮
		gbc.weightx 			= 0.0;
		gbc.weighty 			= 0.0;
		gbc.gridheight 		= 1;
		gbc.anchor 				= GridBagConstraints.NORTH;
		gbc.insets     		= new Insets ( 10,5,0,10 );
		dsg_btn_editcl 		= new JButton( m_get_res_str( "\u0116" )); 
		dsg_btn_editcl.setMnemonic( CHM.getResourceMnem(ds_res,
																										"\u0612") );
		ew_contentPane.add( dsg_btn_editcl, gbc );
		
		dsg_btn_cancel		= new JButton( m_get_res_str( "\u0002" ) );
		ew_contentPane.add( dsg_btn_cancel,gbc );
		getRootPane().setDefaultButton( dsg_btn_editcl );
		getRootPane().registerKeyboardAction( this,
										 						KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE,0 ),
										 						JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
		//handle the JTextField events
		JTFHandler.register ( dsg_mpf_sharedsec.dsg_pf_mandatory, 64
																	,260);
	}
	
	/**
	 * function:m_on_carry
	 * @param  load  true: 把dsg_tbl的信息装载到界面上; false: 把界面信息写回dsg_tbl
	 */
	public final void m_on_carry( boolean load )
	{
		DefaultTableModel dataModel = (DefaultTableModel)dsg_tbl.getModel();
		int row = dsg_tbl.getSelectedRow();
		WSPTblContent sharedSecInfo = (WSPTblContent)dataModel.getValueAt( row,0 );
		
		if ( load )
		{
			dsg_mpf_sharedsec.setText( Helper.m_mime_base64_decode( sharedSecInfo.colContent2 ) );
		}
		else if ( row!=-1 )
		{
			String sharedSec = new String( dsg_mpf_sharedsec.getPassword() );
			sharedSecInfo.colContent2 = Helper.m_mime_base64_encode( sharedSec );
			dataModel.setValueAt( sharedSecInfo,row,0 );
			dataModel.setValueAt( sharedSecInfo.colContent2,row,1 );
		}
	}
	
	/**
	 * function:m_on_prove
	 * @throws ProveException
	 */
	public void m_on_prove() throws ProveException
	{
		JProveAid.proveStrFld( dsg_mpf_sharedsec.dsg_pf_mandatory,
													 1,
													 260,
													 true );
	}
	
	/**
	 *	ActionListener Interface
	 */
	public void actionPerformed( ActionEvent e )
	{
		Object src = e.getSource();
		if( src == dsg_btn_show_sharedsec )
		{
			if( dsg_btn_show_sharedsec.getText().equals( m_get_res_str( "\u0123" ) ) )
			{
				dsg_mpf_sharedsec.setEchoChar( (char)0 );
				dsg_btn_show_sharedsec.setText( m_get_res_str( "\u0124" ) );
				dsg_btn_show_sharedsec.setMnemonic( CHM.getResourceMnem( ds_res,"\u0619" ) );
			}
			else
			{
				dsg_mpf_sharedsec.setEchoChar( '*' );
				dsg_btn_show_sharedsec.setText( m_get_res_str( "\u0123" ) );
				dsg_btn_show_sharedsec.setMnemonic( CHM.getResourceMnem( ds_res,"\u0618" ) );
			}
		}
		else if( src == dsg_btn_editcl )
		{
			//Prove all the fields
			try
			{
				m_on_prove();
				m_on_carry( false );
				bog_data_changed = true;
				dispose();
			}
			catch ( ProveException pe )
			{
				String msg = pe.getMessage ();
				if ( msg != null && msg.length () > 0 )
					JOptionPane.showMessageDialog
							( dsg_wspconf,msg,dsg_wspconf.getTitle (),JOptionPane.ERROR_MESSAGE );
				Helper.setJCompFocus ((JComponent)pe.getSrc ());
			}
		}
		else
		{
			dispose();
		}
	}
	
    /**
    * Invoked when a window is in the process of being closed.
    * The close operation can be overridden at this point.
    */
    public final void windowClosing( WindowEvent we )
    {
    	dispose ();
    }

    /**
     * Invoked when a window is iconified.
     */
    public void windowIconified( WindowEvent we )
    {
    }

    /**
     * Invoked when a window is de-iconified.
     */
    public void windowDeiconified( WindowEvent we )
    {
    }

    /**
     * Invoked when a window is activated.
     */
    public void windowActivated( WindowEvent we )
    {
    }


    /**
     * Invoked when a window has been closed.
     */
    public void windowClosed( WindowEvent we )
    {
    }

    /**
     * Invoked when a window is deactivated.
     */
    public void windowDeactivated( WindowEvent we )
    {
    }

    /**
     * Invoked when a window has been opened.
     */
    public void windowOpened( WindowEvent we )
    {
    }
	
    /**
     * function:m_get_res_str
     */
    private String m_get_res_str ( String ref )
	{
		return CHM.getResourceString ( ds_res, ref );
	}
}
