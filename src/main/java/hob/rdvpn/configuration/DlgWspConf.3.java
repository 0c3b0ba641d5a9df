package hob.rdvpn.configuration;
import hob.tools.CHM;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.ResourceBundle;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

public class DlgWspConf extends JFrame 
	implements ActionListener, KeyListener, MouseListener, WindowListener, TreeSelectionListener, TreeWillExpandListener
{
//-----------------------------
    public static boolean bog_webterm=false;
//-----------------------------
	public static int I_D_CONN_LANG = 1;
    public boolean bSatellite = false;
    
    public boolean performValidation=true;

    public JPanel mainPnl;
    private Hashtable<Integer,Object> dsg_ht_copypaste = new Hashtable<Integer, Object>();
    
    private JMenu fileMenu;
    private JMenuItem fileNew;
    private JMenuItem fileOpen;
    private JMenuItem fileSave;
    private JMenuItem fileSaveAs;
    private JMenuItem fileImport;
    private JMenuItem fileExport;
    private JMenuItem fileExit;
    
    private JMenu ds_info_menu;
    private JMenuItem ds_info_about;
    
    private JPopupMenu dsg_duplicate_popmenu;
    private JPopupMenu dsg_edit_popmenu;
    private JMenuItem dsg_copy_menu;
    private JMenuItem dsg_paste_menu;

	public PaWSPServersSettings dsg_pa_wspservers_settings;
	public PaWSPServer dsg_pa_wspserver;
	public PaGeoWSPServer dsg_pa_geo_wspserver;
	public PaRole dsg_pa_role;
	public PaConn_gw dsg_pa_conn_gw;
	public PaDomInfo dsg_pa_dominfo;
	public PaConn_dir dsg_pa_conn_dir;
	public PaSrvLst dsg_pa_srvlst;
	public PaSrvLstMem dsg_pa_srvlst_mem;
	public PaCompChkLst dsg_pa_compchklst;
	public PaCompChk dsg_pa_compchk;
    public PaExtensions dsg_pa_exts;
	public PaIWS dsg_pa_iws;

	public PaDynNAT dsg_pa_dynnat;
	
	public PaTCPtuner dsg_pa_tcptuner;

	public PaTCPtuner2 dsg_pa_tcptuner2;

	public PaRDPhook dsg_pa_rdphook;
	
    public PaL2TPgw dsg_pa_l2tpgw;
	public PaRawPkt dsg_pa_rawpkt;
	
	public PaVSservice dsg_pa_vs_service;
	public PaVSsrvgrp dsg_pa_vs_srvgrp;
	public PaVSsrvmem dsg_pa_vs_srvmem;
    
	public PaDomains dsg_pa_domains;

    public PaLDAPrealm dsg_pa_ldapdomain;
    public PaLDAPrealmMem dsg_pa_ldapdomain_mem;
    public PaLDAPtype dsg_pa_ldaptype;

    public PaKERrealm dsg_pa_kerdomain;
    public PaKERrealmMem dsg_pa_kerdomain_mem;

    public PaUGRPrealm dsg_pa_ugrpdomain;

    public PaRADrealm dsg_pa_raddomain;
    public PaRADrealmMem dsg_pa_raddomain_mem;

	public PaTrgtFilter dsg_pa_trgtfilter;
    
    private WSPCardLayout mainPnlCardLayout;

    public JTree tree;
    public JScrollPane ds_scroll_pnl;

    private ResourceBundle resWSPConf = null;

    // Each page is registered in the card layout under its tree node type number.
    private void addAllPages(){
    	mainPnl.add(new PaRoot(this)
					,Integer.toString(0));
		dsg_pa_wspservers_settings = new PaWSPServersSettings(this);
		mainPnl.add(dsg_pa_wspservers_settings
					,Integer.toString(1));
		dsg_pa_wspserver = new PaWSPServer(this);
		mainPnl.add(dsg_pa_wspserver
					,Integer.toString(2));
        dsg_pa_conn_gw = new PaConn_gw(this);
        mainPnl.add(dsg_pa_conn_gw
        			,Integer.toString(43));
        mainPnl.add(new PaFront(getResString("\u0352"))
        			,Integer.toString(44));        
        dsg_pa_dominfo = new PaDomInfo(this);
        mainPnl.add(dsg_pa_dominfo
        			,Integer.toString(45));
        mainPnl.add(new PaFront(getResString("\u0019"))
					,Integer.toString(3));        
		dsg_pa_conn_dir = new PaConn_dir(this);
		mainPnl.add(dsg_pa_conn_dir
					,Integer.toString(4));
        mainPnl.add(new PaFront(getResString("\u03aa"))
        			,Integer.toString(52));        
        dsg_pa_geo_wspserver = new PaGeoWSPServer(this);
        mainPnl.add(dsg_pa_geo_wspserver
        			,Integer.toString(53));
        mainPnl.add(new PaFront(getResString("\u0287"))
        			,Integer.toString(18));
        dsg_pa_role = new PaRole(this);
        mainPnl.add(dsg_pa_role
        			,Integer.toString(19));
		mainPnl.add(new PaFront(getResString("\u02e2"), "")
					,Integer.toString(5));
		mainPnl.add(new PaFront(getResString("\u0317"))
					,Integer.toString(6));
		mainPnl.add(new PaFront(getResString("\u02e3"))
					,Integer.toString(7));
		mainPnl.add(new PaFront(getResString("\u02e4"))
					,Integer.toString(8));
		mainPnl.add(new PaFront(getResString("\u02e5"))
					,Integer.toString(9));
		mainPnl.add(new PaFront(getResString("\u02e6"))
					,Integer.toString(10));
		mainPnl.add(new PaFront(getResString("\u02e7"))
					,Integer.toString(11));
		mainPnl.add(new PaFront(getResString("\u02e8"))
					,Integer.toString(12));
		mainPnl.add(new PaFront(getResString("\u02e9"))
					,Integer.toString(13));
		mainPnl.add(new PaFront(getResString("\u02ea"))
					,Integer.toString(14));
		mainPnl.add(new PaFront(getResString("\u02f0"))
					,Integer.toString(15));
		dsg_pa_srvlst = new PaSrvLst(this);
        mainPnl.add(dsg_pa_srvlst
        			,Integer.toString(16));
        dsg_pa_srvlst_mem = new PaSrvLstMem(this);
        mainPnl.add(dsg_pa_srvlst_mem
        			,Integer.toString(17));
        dsg_pa_compchklst = new PaCompChkLst(this);
        mainPnl.add(dsg_pa_compchklst
        			,Integer.toString(20));
        dsg_pa_compchk = new PaCompChk(this);
        mainPnl.add(dsg_pa_compchk
        			,Integer.toString(21));
        mainPnl.add(new PaFront(getResString("\u0201"), getResString("\u0202"))
        			,Integer.toString(22));
        dsg_pa_exts = new PaExtensions(this);
        mainPnl.add(dsg_pa_exts
        			,Integer.toString(23));
        dsg_pa_iws = new PaIWS(this);
        mainPnl.add(dsg_pa_iws
        			,Integer.toString(24));
        mainPnl.add(new PaFront(getResString("\u0314"))
        			,Integer.toString(25));
        mainPnl.add(new PaFront(getResString("\u03ff"))
        			,Integer.toString(64));
        mainPnl.add(new PaFront(getResString("\u0371"), getResString("\u0372"))
				,Integer.toString(46));
        mainPnl.add(new PaFront(getResString("\u01d9"))
                ,Integer.toString(47));
        dsg_pa_dynnat = new PaDynNAT(this);
		mainPnl.add(dsg_pa_dynnat
					,Integer.toString(48));
        mainPnl.add(new PaFront(getResString("\u03d0"))
				,Integer.toString(60));
        dsg_pa_tcptuner = new PaTCPtuner(this);
		mainPnl.add(dsg_pa_tcptuner
					,Integer.toString(61));
		mainPnl.add(new PaFront(getResString("\u03f9"))
					,Integer.toString(62));
        dsg_pa_tcptuner2 = new PaTCPtuner2(this);
		mainPnl.add(dsg_pa_tcptuner2
					,Integer.toString(63));
		mainPnl.add(new PaFront(getResString("\u03cc"))
					,Integer.toString(58));
        dsg_pa_rdphook = new PaRDPhook(this);
		mainPnl.add(dsg_pa_rdphook
					,Integer.toString(59));
        mainPnl.add(new PaFront(getResString("\u0360"))
        			,Integer.toString(49));
        dsg_pa_l2tpgw = new PaL2TPgw(this);
		mainPnl.add(dsg_pa_l2tpgw
					,Integer.toString(50));
//-----------------------------
        if (!bog_webterm)
        {
        	dsg_pa_rawpkt = new PaRawPkt(this);
			mainPnl.add(dsg_pa_rawpkt, Integer
					.toString(42));
        }
//-----------------------------
		mainPnl.add(new PaFront(getResString("\u03c0"))
					,Integer.toString(54));
		dsg_pa_vs_service = new PaVSservice(this);
		mainPnl.add(dsg_pa_vs_service
					,Integer.toString(55));
		dsg_pa_vs_srvgrp = new PaVSsrvgrp(this);
		mainPnl.add(dsg_pa_vs_srvgrp
					,Integer.toString(56));
		dsg_pa_vs_srvmem = new PaVSsrvmem(this);
		mainPnl.add(dsg_pa_vs_srvmem
					,Integer.toString(57));
		dsg_pa_domains = new PaDomains(this);
		mainPnl.add(dsg_pa_domains
					,Integer.toString(26));
        mainPnl.add(new PaFront(getResString("\u0223"))
                	,Integer.toString(27));
        mainPnl.add(new PaFront(getResString("\u022b"))
					,Integer.toString(28));
        dsg_pa_ldapdomain = new PaLDAPrealm(this);
        mainPnl.add(dsg_pa_ldapdomain
        			,Integer.toString(29));
        dsg_pa_ldapdomain_mem = new PaLDAPrealmMem(this);
	    mainPnl.add(dsg_pa_ldapdomain_mem
	    			,Integer.toString(30));
        mainPnl.add(new PaFront(getResString("\u022e"))
					,Integer.toString(31));
        dsg_pa_ldaptype = new PaLDAPtype(this);
        mainPnl.add(dsg_pa_ldaptype
        			,Integer.toString(32));
        mainPnl.add(new PaFront(getResString("\u0224"))
					,Integer.toString(33));
        dsg_pa_kerdomain = new PaKERrealm(this);
        mainPnl.add(dsg_pa_kerdomain
        			,Integer.toString(34));
        dsg_pa_kerdomain_mem = new PaKERrealmMem(this);
        mainPnl.add(dsg_pa_kerdomain_mem
        			,Integer.toString(35));
        dsg_pa_ugrpdomain = new PaUGRPrealm(this);
        mainPnl.add(dsg_pa_ugrpdomain
        			,Integer.toString(36));
        mainPnl.add(new PaFront(getResString("\u0226"))
					,Integer.toString(37));
        dsg_pa_raddomain = new PaRADrealm(this);
        mainPnl.add(dsg_pa_raddomain
        			,Integer.toString(38));
        dsg_pa_raddomain_mem = new PaRADrealmMem(this);
        mainPnl.add(dsg_pa_raddomain_mem
        			,Integer.toString(39));
//-----------------------------
		mainPnl.add(new PaFront(getResString("\u0159"))
					,Integer.toString(40));
        dsg_pa_trgtfilter = new PaTrgtFilter(this);
		mainPnl.add(dsg_pa_trgtfilter
					,Integer.toString(41));
//-----------------------------
    }

    //--------------------
    // File new, open etc.

    private void makeMenu(Container contentPane)
    {
		JMenuBar mBar = new JMenuBar();
		//File
		fileMenu = new JMenu(getResString("\u0500"), true);
		fileMenu.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0600"));

        //Normal Configurator:
        if(!bSatellite){
    		fileNew = new JMenuItem(getResString("\u0501"));
    		fileNew.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0601"));
    		fileMenu.add(fileNew);
    		fileOpen = new JMenuItem(getResString("\u0502") + getResString("\u000b"));
    		fileOpen.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0602"));
    		fileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
    		fileMenu.add(fileOpen);
    		fileSave = new JMenuItem(getResString("\u0503"));
    		fileSave.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0603"));
    		fileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
    		fileMenu.add(fileSave);
    		fileSaveAs = new JMenuItem(getResString("\u0504") + getResString("\u000b"));
    		fileSaveAs.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0604"));
    		fileMenu.add(fileSaveAs);
        }else{
            //Satellite Configurator:
            fileSave = new JMenuItem(getResString("\u0503"));
    		fileSave.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0603"));
    		fileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
    		fileMenu.add(fileSave);
    		//NO OPEN, NO NEW
        }

		fileMenu.addSeparator();

        //Satellite Configurator:
        if(bSatellite){
    		fileImport = new JMenuItem(getResString("\u0506"));
    		fileImport.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0606"));
    		fileMenu.add(fileImport);
    		fileExport = new JMenuItem(getResString("\u0507"));
    		fileExport.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0607"));
    		fileMenu.add(fileExport);
    		fileMenu.addSeparator();
        }
		fileExit = new JMenuItem(getResString("\u0508"));
		fileExit.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0608"));
		fileExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
		fileMenu.add(fileExit);

		ds_info_menu = new JMenu(getResString("\u0509"), false);
		ds_info_menu.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u0609"));
		ds_info_about = new JMenuItem(getResString("\u050c"));
		ds_info_about.setMnemonic(CHM.getResourceMnem(resWSPConf, "\u060c"));
		ds_info_menu.add(ds_info_about);

		mBar.add(fileMenu);
		
		mBar.add(ds_info_menu);

		//Set the menubar on the frame
		setJMenuBar(mBar);

		//Register the listeners after the creation
		//Normal Configurator:
		if (!bSatellite){
    		//Menuitems of File
    		fileNew.addActionListener(this);
    		fileOpen.addActionListener(this);
    		fileSave.addActionListener(this);
    		fileSaveAs.addActionListener(this);
		}else{
    		//Menuitems of SatFile
    		fileSave.addActionListener(this);
		}
		
		fileExit.addActionListener(this);
		//Satellite Configurator:
		if (bSatellite)
		{
    		//Menuitems of File
    		fileImport.addActionListener(this);
    		fileExport.addActionListener(this);
		}		

        //Menuitems of Info
        ds_info_about.addActionListener(this);

        dsg_duplicate_popmenu=new JPopupMenu();
        JMenuItem ds_copypaste_menu = new JMenuItem(getResString("\u033d"));
        ds_copypaste_menu.setActionCommand(getResString("\u033d"));
        ds_copypaste_menu.addActionListener(this);
        dsg_duplicate_popmenu.add(ds_copypaste_menu);
        contentPane.add(dsg_duplicate_popmenu);

        //Copy
        dsg_edit_popmenu=new JPopupMenu();
        dsg_copy_menu = new JMenuItem(getResString("\u0395"));
        dsg_copy_menu.setActionCommand(getResString("\u0395"));
        dsg_copy_menu.addActionListener(this);
        dsg_edit_popmenu.add(dsg_copy_menu);
		//Paste
		dsg_paste_menu = new JMenuItem(getResString("\u0396"));
		dsg_paste_menu.setActionCommand(getResString("\u0396"));
		dsg_paste_menu.addActionListener(this);
		dsg_edit_popmenu.add(dsg_paste_menu);
		contentPane.add(dsg_edit_popmenu);
	}

	private void initDynDefaults()
	{
		I_D_CONN_LANG = Helper.getObjIndex(W.A_V_CONN_LANG, getResString("\u00fc")
								,I_D_CONN_LANG); 
	}
	
    //---------------------------------
    // Get selection, validate, show the page

    public void valueChanged(TreeSelectionEvent e)
    {
        try
        {
            tree.removeTreeSelectionListener(this);
            TreePath oldPath = e.getOldLeadSelectionPath();
            TreePath newPath = e.getNewLeadSelectionPath();
            if (newPath == null)
                return;
            if (performValidation && oldPath != null)
            {
                DefaultMutableTreeNode oldSelNode = (DefaultMutableTreeNode)oldPath.getLastPathComponent();
                if (!validatePageAndCarry(true))
                {
                    //restore previous selection!
                    selAndScrollToNode(oldSelNode, false);
                    return;
                }
            }
            DefaultMutableTreeNode newSelNode = (DefaultMutableTreeNode)newPath.getLastPathComponent();
            selAndScrollToNode(newSelNode, false);
            moveNodeDataToPage(newSelNode);
        }
        finally
        {
            enableBtns();
            tree.addTreeSelectionListener(this);
        }
    }
    
    //--------------
    // Select & scroll to
    
    protected void selAndScrollToNode(DefaultMutableTreeNode node, boolean doValidation)
    {
    	if (node == null)
    		return;
    	
    	JScrollBar ds_hscroll_bar = ds_scroll_pnl.getHorizontalScrollBar();
    	int im_hscroll_pos = 0;
    	if (ds_hscroll_bar != null)
    		im_hscroll_pos = ds_hscroll_bar.getValue(); 
    	
    	boolean tempValidFlag = performValidation;
        performValidation=doValidation;
        ((DefaultTreeModel)tree.getModel()).reload(node);
		TreePath ds_treepath = new TreePath(node.getPath());
        tree.scrollPathToVisible(ds_treepath);
        tree.getSelectionModel().setSelectionPath(ds_treepath);

		m_expand_tnode_children(node);
		
        performValidation=tempValidFlag;

        if (ds_hscroll_bar != null)
        	ds_hscroll_bar.setValue(im_hscroll_pos);
    }
    
    //----------------------------
    // Node expansion and collapse
    
    public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException
    {
        TreePath path = e.getPath();
        if (path == null)
            throw new ExpandVetoException(e);
        DefaultMutableTreeNode newSelNode = (DefaultMutableTreeNode)path.getLastPathComponent();
        int nSelType = ((Scheme)newSelNode.getUserObject()).type;
        // the root node never collapses
        if (nSelType == 0)
        {
            throw new ExpandVetoException(e);
        }
        if (!mainPnlCardLayout.getVisibleComp().prove())
            throw new ExpandVetoException(e);
    }
    public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException
    {
        //nothing special, allow expansion
    }
    
    //----------------
    // Keyboard input 

    public void keyPressed(KeyEvent e)
    {
        //ignore Space on the tree
        if (e.getSource() == tree && e.getKeyCode() == KeyEvent.VK_SPACE)
            e.consume();
    }
    public void keyTyped(KeyEvent e)
    {
    }
    public void keyReleased(KeyEvent e)
    {
    }
    
    
    //-----------------
    // Mouse events

    public void mouseClicked(MouseEvent ds_me)
    {
        Object ds_src = ds_me.getSource();
        if (ds_src == tree)
        {
            if (SwingUtilities.isRightMouseButton(ds_me))
            {
                DefaultMutableTreeNode ds_tnode = getSelNode();
                if (ds_tnode == null)
                    return ;
            	int im_seltyp;
            	TreePath ds_tpath = new TreePath(ds_tnode.getPath());
                Rectangle ds_bounds = tree.getPathBounds(ds_tpath);
                if (ds_bounds == null || !ds_bounds.contains(ds_me.getX(), ds_me.getY()))
                      return ;
                dsg_copy_menu.setEnabled(true);
                dsg_paste_menu.setEnabled(true);
                switch(im_seltyp = getSelType()){
                    case 3:
                    case 4:
                        if(im_seltyp == 3)
                            dsg_copy_menu.setEnabled(false);
                        if(dsg_ht_copypaste.get(new Integer(4))==null)
                            dsg_paste_menu.setEnabled(false);
                        dsg_edit_popmenu.show(tree, ds_bounds.x+ds_bounds.width, ds_bounds.y);
                        break;
          				
                    case 19:
                        dsg_duplicate_popmenu.show(tree, ds_bounds.x+ds_bounds.width, ds_bounds.y);
                        break;
						
            		case 42:
							if(dsg_ht_copypaste.get(new Integer(42))==null)
								dsg_paste_menu.setEnabled(false);
							dsg_edit_popmenu.show(tree, ds_bounds.x+ds_bounds.width, ds_bounds.y);
							break;

                    case 44:
                    case 45:
                        if(im_seltyp == 44)
                            dsg_copy_menu.setEnabled(false);
                        if(dsg_ht_copypaste.get(new Integer(45))==null)
                            dsg_paste_menu.setEnabled(false);
                        dsg_edit_popmenu.show(tree, ds_bounds.x+ds_bounds.width, ds_bounds.y);
                        break;
                }
            }
        }
    }


    public void mouseReleased(MouseEvent ds_me)
    {
    }
    public void mouseEntered(MouseEvent ds_me)
    {
    }
    public void mouseExited(MouseEvent ds_me)
    {
    }
    public void mousePressed(MouseEvent ds_me)
    {
    }
}
