package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Container;
import java.awt.FlowLayout;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;

/**
 *	SSO添加/编辑一个页面
 *	bAdd标示是添加还是修改
 * 
 */
public class DlgAddSSOpage extends JDialog 
					   implements PaListener, 
								  ActionListener,						  
								  WindowListener
{
	protected ResourceBundle resWSPConf = null;//资源文件
	protected DlgWspConf 	  dsg_wspconf;//所属的对话框
	protected JTable		  mList;//要添加/编辑的表
	protected boolean 		  bAdd;//添加还是修改
	protected Document		  ownerDoc;//所属文档
	//是否增加或进行了编辑的组件
	protected boolean			bData_Added_Changed = false;
	protected MandatoryTextField	dsg_mtf_name;
	protected MandatoryTextField	dsg_mtf_url;
	protected WSPTbl		compsList;
	protected JButton			btnAdd;//添加
	protected JButton			btnAddCl;//添加并关闭
	protected JButton			btnCancel;
	
	/**
	 *构造函数
	 *@param parent	所属的容器
	 *@param mList	要添加或编辑的表
	 *@param bAdd	是添加还是编辑
	 *@param ownerDoc	所属于的文档
	 */
	public DlgAddSSOpage( DlgWspConf parent, JTable mList, 
						boolean bAdd, Document ownerDoc )
	{
		super( parent,true );
		
		dsg_wspconf = parent;
		this.mList	= mList;
		this.bAdd	= bAdd;
		this.ownerDoc=ownerDoc;
		
		try
		{
			resWSPConf = CHM.getResourceBundle( "hob.rdvpn.configuration.res.RcWSPConf" );
		}
		catch (MissingResourceException e)
		{
			Log.ds_log.m_log( DlgWspConf.dsg_loger,900,e.getMessage(),null,null );
		}
		
		onAddComps();
		
		onCarry();
		
		//register action listeners
		btnAdd.addActionListener( this );
		btnAddCl.addActionListener( this );
		btnCancel.addActionListener( this );
		addWindowListener( this );
	}
	
	/**
	 *添加组件
	 */
	public void onAddComps()
	{
		setTitle( bAdd?getResString( "\u01a3" ) 
				: getResString( "\u01a4" ) );
		setSize( 550,400 );
		
		setBackground(SystemColor.control);
		Container ew_contentPane = getContentPane();
		ew_contentPane.setLayout( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
		
		JPanel bp = new JPanel( new GridBagLayout() );
		bp.setBorder( BorderFactory.createCompoundBorder
				( BorderFactory.createEmptyBorder( 5,5,5,5 )
						,BorderFactory.createEtchedBorder() ) );
		
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets( 3,3,10,3 );
		gbc.fill = GridBagConstraints.BOTH;
		ew_contentPane.add( bp,gbc );
		
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth= GridBagConstraints.RELATIVE;
		gbc.gridheight= 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(15, 10, 0, 5);
		bp.add( Helper.m_get_mandatory_lbl( getResString( "\u00d0" )),gbc );
		dsg_mtf_name = new MandatoryTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(15, 5, 0, 10);
		bp.add( dsg_mtf_name,gbc );
		
		gbc.weightx = 0.0;
		gbc.gridwidth= GridBagConstraints.RELATIVE;
		gbc.gridheight= GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(10, 10, 0, 5);
		bp.add( Helper.m_get_mandatory_lbl( getResString( "X" ) ),gbc );
		
		dsg_mtf_url = new MandatoryTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 5, 0, 10);
		bp.add( dsg_mtf_url,gbc );
		
		//Component list table
		compsList = new WSPTbl( this,  
				 						-1,
				 						getResString( "\u01a5" ),
			            new String[] { getResString( "\u00d0" ),
				            getResString( "\u01a6" )
	            				},
				                     false, false );
		
		gbc.weighty = 1.0;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(15, 3, 3, 3);
		bp.add( compsList,gbc );
		
		//create buttons
		JPanel btnsPnl = new JPanel( new FlowLayout( FlowLayout.CENTER,20,0 ) );
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 10, 0);
		ew_contentPane.add( btnsPnl,gbc );
		
		if ( bAdd )
		{
			btnAdd = new JButton( getResString( "\u0016" ) );
			btnAdd.setMnemonic( CHM.getResourceMnem(resWSPConf,"\u060d") );
			
			btnAddCl = new JButton( getResString( "\u0114" ) );
			btnAddCl.setMnemonic( CHM.getResourceMnem(resWSPConf,"\u0610") );
		}
		else
		{
			btnAdd = new JButton( getResString( "\u0115" ) );
			btnAdd.setMnemonic( CHM.getResourceMnem(resWSPConf,"\u0611") );
			
			btnAddCl = new JButton( getResString( "\u0116" ) );
			btnAddCl.setMnemonic( CHM.getResourceMnem(resWSPConf,"\u0612") );
		}
		btnsPnl.add( btnAdd,gbc );
		btnsPnl.add( btnAddCl,gbc );
		
		btnCancel = new JButton( getResString( "\u0002" ) );
		btnsPnl.add( btnCancel,gbc );
		
		getRootPane().setDefaultButton( btnAddCl );
		getRootPane().registerKeyboardAction( this,
										  KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE,0 ),
										  JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
		
		//handle the JTextField events
		JTFHandler.register( dsg_mtf_name.dsg_tf_mandatory,64,260 );
		JTFHandler.register( dsg_mtf_url.dsg_tf_mandatory, 64,  -1 );
	}
	
	
	
	/**
	 * onCarry
	 * carry the info of mList to dsg_mtf_name
	 * and dsg_mtf_url
	 */
	public final void onCarry()
	{
		if ( !bAdd && mList != null )
		{
			DefaultTableModel dataModel = (DefaultTableModel) mList.getModel();
			int row = mList.getSelectedRow();
			
			PageInfo pgInfo = (PageInfo)dataModel.getValueAt(row,0);
			dsg_mtf_name.setText( pgInfo.colContent1 );
			dsg_mtf_url.setText( pgInfo.colContent2 );
			
			//刷新列表
			Vector<ComponentInfo> tmp = new Vector<ComponentInfo>();
			for ( int i=0;i< pgInfo.vecComponents.size();i++ )
			{
				tmp.addElement( (ComponentInfo)pgInfo.vecComponents.elementAt(i).clone() );
			}
			compsList.onCarry( true,tmp );
			compsList.onGreyComps();
		}
	}
	
	/**
	 * onProve
	 * @throws ProveException
	 */
	public void onProve() throws ProveException
	{
		//检查名称长度
		JProveAid.proveStrFld( dsg_mtf_name.dsg_tf_mandatory,
							   1,
							   260,
							   true );
		
		//得到mList的数据模型
		DefaultTableModel dataModel = (DefaultTableModel)mList.getModel();
		//界面名称不允许重复
		for (int i =0;i<mList.getRowCount();i++)
		{
			PageInfo pgInfo = (PageInfo)dataModel.getValueAt(i,0);
			if (pgInfo.colContent1.equalsIgnoreCase(dsg_mtf_name.getText()))
			{
				if (bAdd || (i != mList.getSelectedRow()))
				{
					throw new ProveException(CHM.msgFormat(getResString( "\u0118" ),
									new String[]{getResString( "\u00d0" ),dsg_mtf_name.getText()}),
									dsg_mtf_name.dsg_tf_mandatory);
				}
			}
		}
		
		JProveAid.proveUrlFld( dsg_mtf_url.dsg_tf_mandatory,true );
		
		//prove the child table
		int nFormsFound = 0;
		int bActFound = 0;
		int bInpFound = 0;
		for ( int i=0;i<compsList.m_get_rowcount();i++ )
		{
			ComponentInfo cpInfo = (ComponentInfo)compsList.m_get_dataobject( i );
			
			if ( cpInfo.colContent2.equals( "form" ) )
			{
				nFormsFound++;
			}
			else if ( cpInfo.colContent2.equals( "action" ) )
			{
				bActFound++;
			}
			else if ( cpInfo.colContent2.equals( "input" ) )
			{
				bInpFound++;
			}
		}
		
		if ( nFormsFound == 0 )
		{
			throw new ProveException( getResString( "\u01aa" ),
					compsList );
		}
		
		if ( nFormsFound > 1 )
		{
			throw new ProveException( getResString( "\u01ab" ),
					compsList );
		}
		if (bInpFound == 0)
		{
			throw new ProveException( getResString( "\u01ad" ),
					compsList);
		}
	}
	/**
	 *	ActionListener Interface
	 */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			DefaultTableModel dataModel = (DefaultTableModel)mList.getModel();
			Object src =e.getSource();
			
			if ( src == btnAdd || src == btnAddCl )
			{
				//Prove all the fields
				onProve();
				
				if ( bAdd )
				{
					//return a new object
					PageInfo pgInfo = new PageInfo( ownerDoc );
					pgInfo.colContent1 = dsg_mtf_name.getText();
					pgInfo.colContent2 = dsg_mtf_url.getText();
					//将数据 拷贝回来
					Vector<ComponentInfo> vecTmp = new Vector<ComponentInfo>();
					compsList.onCarry( false ,vecTmp );
					for ( int i=0;i<vecTmp.size();i++ )
					{
						ComponentInfo tmpInfo = vecTmp.elementAt( i );
						
						ComponentInfo newInfo = new ComponentInfo
												( tmpInfo.ownerDoc );
						//copy the fields
						newInfo.colContent1 = new String( tmpInfo.colContent1 );
						newInfo.colContent2 = new String( tmpInfo.colContent2 );
						newInfo.value = new String( tmpInfo.value );
										
						pgInfo.vecComponents.addElement( newInfo );
					}
					
					dataModel.addRow( new Object[]{ (Object)pgInfo,pgInfo.colContent2 } );
				}
				else
				{
					//get the source
					PageInfo pgInfo = (PageInfo)dataModel.getValueAt( mList.getSelectedRow(),0 );
					
					//refresh pgInfo's field
					pgInfo.colContent1 = dsg_mtf_name.getText();
					pgInfo.colContent2 = dsg_mtf_url.getText();
					compsList.onCarry( false,pgInfo.vecComponents );
					
					//display the result
					dataModel.setValueAt( pgInfo,mList.getSelectedRow(),0 );
					dataModel.setValueAt( pgInfo.colContent2,mList.getSelectedRow(),1 );
					
				}
				
				//changed made
				bData_Added_Changed = true;
				
				if ( src == btnAdd )
				{
					dsg_mtf_name.requestFocus();
				}
				else
				{
					dispose();
				}
			}
			else 
			{
				dispose();
			}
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
	
	/**
	 *	Pa listener Interface
	 */
	public void setData (DefaultMutableTreeNode treeNode)
	{
		
	}
	
	public void onCarry( boolean load )
	{
		
	}
	
	public boolean prove()
	{
		return false;
	}
	
	public void onGreyComps()
	{
		
	}
	
	public void setDirty( boolean state )
	{
		
	}

	//table interface
	public Object[] onWSPTblGetColCont( Object info, int nType )
	{
		return null;
	}

	public boolean onWSPTblAddEdit( JTable jTbl, boolean bAdd, int nType,
									Object[] params )
	{
		DlgAddSSOcomp dlg = new DlgAddSSOcomp( dsg_wspconf,
											   jTbl, bAdd,
											   ownerDoc );
		AHM.centerComponent( dlg );								   
		dlg.setVisible( true );
		
		if ( dlg.bData_Added_Changed ) return true;
		
		return false;
	}
	
	public boolean onWSPTblBrowse( JTable jTbl, int nType, Object[] params )
	{
		return false;
	}
	
	public boolean onWSPTblDelete( int nType, Object[] params )
	{
		return true;
	}
	
    /**
     * Invoked when a window is in the process of being closed.
     * The close operation can be overridden at this point.
     */
    public final void windowClosing(WindowEvent we)
    {
    	dispose ();
    }

    /**
     * Invoked when a window is iconified.
     */
    public void windowIconified(WindowEvent we)
    {
    }

    /**
     * Invoked when a window is de-iconified.
     */
    public void windowDeiconified(WindowEvent we)
    {
    }

    /**
     * Invoked when a window is activated.
     */
    public void windowActivated(WindowEvent we)
    {
    }


    /**
     * Invoked when a window has been closed.
     */
    public void windowClosed(WindowEvent we)
    {
    }

    /**
     * Invoked when a window is deactivated.
     */
    public void windowDeactivated(WindowEvent we)
    {
    }

    /**
     * Invoked when a window has been opened.
     */
    public void windowOpened(WindowEvent we)
    {
    }
	
    private String getResString (String ref)
	{
		return CHM.getResourceString (resWSPConf,ref);
	}
}
