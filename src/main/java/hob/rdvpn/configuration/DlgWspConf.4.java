package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;
import hob.tools.swing.HFileFilters;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import org.w3c.dom.Element;

/// Окно конфигурации WSP
public class DlgWspConf extends JFrame implements ActionListener, KeyListener, MouseListener, WindowListener, TreeSelectionListener, TreeWillExpandListener
{
	/// флаг, что WSP интерфейс запущен спутниковым приложением
	public boolean          bSatellite=false;
	/// флаг, что текущее сохранение выполняется как экспорт из спутникового приложения
	public boolean          bExportMenuSel=false;

	/// флаг, что кнопка New была нажата и происходит добавление схемы
	public boolean          bShowUnrefWarningDummy_unused_never=false;
	private String          currentFilePath;    // путь к загруженному или сохраненному файлу с конфигурацией WSP
	private String          currentFileName;    // имя загруженного или сохраненного файла с конфигурацией WSP
	/// схемы, скопированные для последующей вставки, по типу узла
	private Hashtable<Integer,Object> dsg_ht_copypaste = new Hashtable<Integer,Object>();


	private JButton         btnAdd, btnRemove, btnUp, btnDown;
	private JMenuItem       fileNew, fileOpen, fileSave, fileSaveAs, fileImport, fileExport, fileExit, ds_info_about;
	private WSPCardLayout   mainPnlCardLayout;
	public JScrollPane      ds_scroll_pnl;
	public DefaultMutableTreeNode dsg_root_tnode;


	public DefaultMutableTreeNode dsg_wspservers_settings_tnode;

	public DefaultMutableTreeNode dsg_outconns_tnode,
                                      dsg_icatrgts_tnode,
                                      dsg_rdptrgts_tnode,
                                      dsg_vnctrgts_tnode,
                                      dsg_3270trgts_tnode,
                                      dsg_5250trgts_tnode,
                                      dsg_sshtrgts_tnode,
                                      dsg_telnettrgts_tnode,
                                      dsg_dashtrgts_tnode,
                                      dsg_webtermrdptrgts_tnode,
                                      dsg_othertrgts_tnode;

	public DefaultMutableTreeNode dsg_ext_iws_tnode=null;
	public DefaultMutableTreeNode dsg_ext_l2tpgws_tnode;


	@Override public void actionPerformed(ActionEvent evt)
	{
		Object src = evt.getSource();
		String str_actcmd=evt.getActionCommand();

		int nType = getSelType();

		if (src.equals(btnAdd))
		{
			if (nType!=-1)
			{
				// The flag stays set while the page is validated and the new scheme is built, and
				// it is cleared at the end whether or not anything was added.
				bNewBtnPressed=true;
				// Validate and carry the visible page before adding, so its pending edits reach
				// its scheme before the tree changes. If validation fails, nothing is added.
				if (validatePageAndCarry(true))
				{
					DefaultMutableTreeNode newNode=null;

					// если выбран элемент списка, новая схема добавляется к его родителю
					if      (nType==1)
						newNode=addWSPServerScheme(null);
					else if (nType==44 || nType==45)
					{
					  DefaultMutableTreeNode ds_dominfo_lst_tnode=getSelNode();
					  // A selected member (45) adds its sibling under the same list node. A
					  // selected list node (44) is itself the parent.
					  if (nType==45) ds_dominfo_lst_tnode=(DefaultMutableTreeNode)ds_dominfo_lst_tnode.getParent();
					  newNode=m_add_dominfo_scheme(null,ds_dominfo_lst_tnode);
					}
					else if (nType==3 || nType==4)
					{
					  DefaultMutableTreeNode ds_conndir_lst_tnode=getSelNode();
					  // Same rule as for domain info: type 4 is a member, so the new scheme goes
					  // under its parent list (type 3).
					  if (nType==4) ds_conndir_lst_tnode=(DefaultMutableTreeNode)ds_conndir_lst_tnode.getParent();
					  newNode=addDirConnectionScheme(null,ds_conndir_lst_tnode);
					}

					// This chain is evaluated after the one above, even when a node was already
					// added there. Types 1, 3, 4, 44 and 45 match nothing here, but
					// m_is_pppt_ext() and m_is_sstp_ext() are still called for them.
					if (nType==52) newNode=m_add_geo_wspservers_sch(null);
					else if (nType==18 || nType==19)        newNode=m_add_role_scheme(null);
					else if (nType==20 || nType==21)      newNode=m_add_compchk_scheme(null);
					else if (nType==25 || m_is_pppt_ext())
					{
						// без L2TP-шлюза и настроенных RPI расширение добавить нельзя
						if (!m_is_any_rpi_undefaulted() && (dsg_ext_l2tpgws_tnode==null || dsg_ext_l2tpgws_tnode.getChildCount()<=0))
							JOptionPane.showMessageDialog(this,getResString("\u036f"),getResString("\u0010"),JOptionPane.WARNING_MESSAGE);
						else newNode=m_add_ext_ppptunnel_scheme(null);
					}
					else if (nType==64 || m_is_sstp_ext())
					{
						// The SSTP extension has the same precondition as the PPP tunnel, a
						// configured RPI or at least one L2TP gateway, but shows its own warning
						// text.
						if (!m_is_any_rpi_undefaulted() && (dsg_ext_l2tpgws_tnode==null || dsg_ext_l2tpgws_tnode.getChildCount()<=0))
							JOptionPane.showMessageDialog(this,getResString("\u0364"),getResString("\u0010"),JOptionPane.WARNING_MESSAGE);
						else newNode=m_add_ext_sstp_scheme(null);
					}
					else if (nType==47 || nType==48) newNode=m_add_dynamicnat_scheme(null);
					else if (nType==60 || nType==61) newNode=m_add_tcptuner_scheme(null);
					else if (nType==49 || nType==50) newNode=m_add_l2tpgw_scheme(null);
					else if (nType==62 || nType==63) newNode=m_add_tcptuner2_scheme(null);
					else if (nType==58 || nType==59) newNode=m_add_rdphook_scheme(null);
					else if (nType==6)
					{
						// An ICA target list can only be made inside the IWS extension's
						// server-list XML. Without that node or its scheme, only a warning is
						// shown.
						if (dsg_ext_iws_tnode!=null)
						{
							SchIWS ds_sch_iws = (SchIWS)dsg_ext_iws_tnode.getUserObject();
							if (ds_sch_iws!=null)
							{
								// assertElemPresence is used for both levels, so the path
								// server-data-hook/configuration-section is there before the new
								// SchSrvLst binds to it.
								Element ds_sdh_elem = XmlHlp.assertElemPresence("server-data-hook",ds_sch_iws.dsg_srvlstmem_elem);
								Element ds_cfgsect_elem = XmlHlp.assertElemPresence("configuration-section",ds_sdh_elem);
								SchSrvLst ds_sch_srvlst = new SchSrvLst(this,null,ds_cfgsect_elem);
								ds_sch_srvlst.name=formatName_GrandParent(getResString("\u03de"),dsg_outconns_tnode);
								newNode=addSrvLstScheme(ds_sch_srvlst,dsg_icatrgts_tnode);
							}
							else JOptionPane.showMessageDialog(this,getResString("\u0370"),getResString("\u0010"),JOptionPane.WARNING_MESSAGE);
						}
						else JOptionPane.showMessageDialog(this,getResString("\u0370"),getResString("\u0010"),JOptionPane.WARNING_MESSAGE);
					}
					else if (nType==7)  newNode=addSrvLstScheme(null,dsg_rdptrgts_tnode);
					else if (nType==8)  newNode=addSrvLstScheme(null,dsg_vnctrgts_tnode);
					else if (nType==9)  newNode=addSrvLstScheme(null,dsg_3270trgts_tnode);
					else if (nType==10) newNode=addSrvLstScheme(null,dsg_5250trgts_tnode);
					else if (nType==11) newNode=addSrvLstScheme(null,dsg_sshtrgts_tnode);
					else if (nType==12) newNode=addSrvLstScheme(null,dsg_telnettrgts_tnode);
					else if (nType==13) newNode=addSrvLstScheme(null,dsg_dashtrgts_tnode);
					else if (nType==14) newNode=addSrvLstScheme(null,dsg_webtermrdptrgts_tnode);
					else if (nType==15) newNode=addSrvLstScheme(null,dsg_othertrgts_tnode);
					else if (nType==16 || nType==17)
					{
						DefaultMutableTreeNode nodeSrvLst=getSelNode();
						// Type 17 is a member, so the new member goes to its parent server list
						// (type 16).
						if (nType==17) nodeSrvLst=(DefaultMutableTreeNode)nodeSrvLst.getParent();
						newNode=addSrvLstMemScheme(null,nodeSrvLst);
					}
					else if (nType==54) newNode=m_add_vs_service_scheme(null);
					else if (nType==55)       newNode=m_add_vs_srvgrp_scheme(getSelNode(),null);
					else if (nType==56 || nType==57) newNode=m_add_vs_srvmem_scheme((nType==56)?getSelNode():(DefaultMutableTreeNode)getSelNode().getParent(),null);
					else if (nType==28) newNode=m_add_ldap_domain_scheme(null);
					else if (nType==29 || nType==30) newNode=m_add_ldap_domain_mem_scheme((nType==29)?getSelNode():(DefaultMutableTreeNode)getSelNode().getParent(),null);
                                        else if (nType==31 || nType==32) newNode=m_add_ldap_type_scheme(null);
                                        else if (nType==33) newNode=m_add_ker_domain_scheme(null);
                                        else if (nType==34 || nType==35) newNode=m_add_ker_domain_mem_scheme((nType==34)?getSelNode():(DefaultMutableTreeNode)getSelNode().getParent(),null);
                                        else if (nType==37) newNode=m_add_rad_domain_scheme(null);
                                        else if (nType==38 || nType==39)
                                            newNode=m_add_rad_domain_mem_scheme((nType==38)?getSelNode():
                                                             (DefaultMutableTreeNode)getSelNode().getParent(),null);
                                        else if (nType==40 || nType==41)
                                            newNode=addTrgtFilterScheme(null);

					// выделить добавленный узел
					if (newNode!=null)
					{
					  // Selecting the new node opens its page. The configuration is marked dirty
					  // only when a node was actually created.
					  selAndScrollToNode(newNode,false);
					  setDirty(true);
					}
				}

				bNewBtnPressed=false;
			}
		}
		/// копирование роли
		else if (str_actcmd!=null && str_actcmd.equals(getResString("\u033d")))
		{
		   DefaultMutableTreeNode ds_tnode=getSelNode();
		   // Only a role (type 19) can be duplicated. m_paste() builds a copy, which is added as a
		   // new role scheme.
		   if (ds_tnode!=null && ds_tnode.getUserObject()!=null && getSelType()==19)
		   {
			   SchRole ds_sch_copy = (SchRole)ds_tnode.getUserObject();
			   SchRole ds_sch_paste=ds_sch_copy.m_paste();
			   DefaultMutableTreeNode ds_new_tnode = m_add_role_scheme(ds_sch_paste);
			   if (ds_new_tnode!=null) { selAndScrollToNode(ds_new_tnode,false); setDirty(true); }
		   }
		}
		/// Copy: запомнить схему выбранного узла для последующей вставки
		else if (str_actcmd!=null && str_actcmd.equals(getResString("\u0395")))
		{
		   DefaultMutableTreeNode ds_sel_tnode=getSelNode();
		   int im_seltyp=getSelType();
		   if (ds_sel_tnode!=null && ds_sel_tnode.getUserObject()!=null)
		   {
			   // The copy buffer holds one scheme per node type: 45 (domain info), 4 (direct
			   // connection) and 42 (raw packet). A new copy replaces the earlier one of the same
			   // type. Other types are ignored.
			   Scheme ds_sch_copy = (Scheme)ds_sel_tnode.getUserObject();

			   if (im_seltyp==45) dsg_ht_copypaste.put(new Integer(45),(SchDomInfo)ds_sch_copy);
			   else
			   if (im_seltyp==4) dsg_ht_copypaste.put(new Integer(4),(SchConn_dir)ds_sch_copy);
			   else
			   if (im_seltyp==42) dsg_ht_copypaste.put(new Integer(42),(SchRawPkt)ds_sch_copy);
		   }
		}
		/// Paste: вставить ранее скопированную схему
		else if (str_actcmd!=null && str_actcmd.equals(getResString("\u0396")))
		{
		   DefaultMutableTreeNode ds_sel_tnode=getSelNode();
		   int im_seltyp=getSelType();
		   if (ds_sel_tnode!=null && ds_sel_tnode.getUserObject()!=null)
		   {
			   DefaultMutableTreeNode ds_new_tnode=null, ds_sel_prnt_tnode = ds_sel_tnode;


			   // Paste works with either the list node or one of its members selected. With a
			   // member selected, the parent list receives the new scheme. If nothing of that type
			   // was copied, nothing happens.
			   if (im_seltyp==45 || im_seltyp==44)
			   {
				if (im_seltyp==45) ds_sel_prnt_tnode=(DefaultMutableTreeNode)ds_sel_tnode.getParent();
				SchDomInfo ds_sch_copy = (SchDomInfo)dsg_ht_copypaste.get(new Integer(45));
				if (ds_sch_copy!=null)
				{
					SchDomInfo ds_sch_paste=ds_sch_copy.m_paste(ds_sel_prnt_tnode);
					ds_new_tnode = m_add_dominfo_scheme(ds_sch_paste,ds_sel_prnt_tnode);
				}
			   }
			   else if (im_seltyp==4 || im_seltyp==3)
			   {
				if (im_seltyp==4) ds_sel_prnt_tnode=(DefaultMutableTreeNode)ds_sel_tnode.getParent();
				SchConn_dir ds_sch_copy = (SchConn_dir)dsg_ht_copypaste.get(new Integer(4));
				if (ds_sch_copy!=null)
				{
            			  SchConn_dir ds_sch_paste=ds_sch_copy.m_paste(ds_sel_prnt_tnode);
            			  // addDirConnectionScheme ожидает родительский узел вставляемой схемы
            			  ds_new_tnode = addDirConnectionScheme(ds_sch_paste,ds_sel_prnt_tnode);
				}
			   }
			   else if (im_seltyp==42)
			   {
				   // Unlike the other types, a raw packet scheme is not added as a new node. It
				   // replaces the user object of the selected node in place.
				   SchRawPkt ds_sch_copy = (SchRawPkt)dsg_ht_copypaste.get(new Integer(42));
				   if (ds_sch_copy!=null)
				   {
					  SchRawPkt ds_sch_paste = ds_sch_copy.m_paste(ds_sel_tnode);
					  ds_sel_tnode.setUserObject(ds_sch_paste);
					  // обновить страницу данными новой схемы
					  moveNodeDataToPage(ds_sel_tnode);
					  setDirty(true);
				   }
			   }

			   if (ds_new_tnode!=null)
			   {
				 selAndScrollToNode(ds_new_tnode,false);
				 setDirty(true);
			   }
		   }
		}
		else if (src.equals(btnRemove)) deleteScheme(getSelNode());
		else if (src.equals(btnUp)) m_move_scheme(getSelNode(),true);
		else if (src.equals(btnDown)) m_move_scheme(getSelNode(),false);

		else if (!bSatellite && src==fileNew)
		{
			if (askSaveChanges())
			m_prepare_to_load_default_wspcfg();
		}
		else if (!bSatellite && src==fileOpen)
		{
			try
			{
			   boolean doLoad;

			   // Ask about unsaved changes only when the configuration is dirty. Cancelling keeps
			   // the current configuration.
			   if (isDirty()) doLoad=askSaveChanges();
			   else doLoad=true;
			   if (!doLoad) return;

			   JFileChooser fileDlg = new JFileChooser(CHM.m_InstallDir+"wsp");
			   fileDlg.setDialogTitle(getResString("\u0502"));
			   fileDlg.setFileFilter(new HFileFilters(new String[]{"xml"}));

			   int state = fileDlg.showOpenDialog(this);
			   File file = fileDlg.getSelectedFile();
			   if (file == null || state!=JFileChooser.APPROVE_OPTION) return;
			   // Dirty is cleared before loading, because the loaded file becomes the new saved
			   // state.
			   setDirty(false);
			   prepareFileToLoad(file.getAbsolutePath());
			}
			catch (Exception e) {}
		}
		else if (src==fileSave)
		{
			// Save does nothing when there are no changes.
			if (!isDirty()) return;
			if (!validateConfiguration()) return;
			// With no current file path or name yet, saving behaves like Save As.
			m_on_save(currentFilePath==null || currentFileName==null);
		}
		else if (!bSatellite && src==fileSaveAs)
		{
			if (!validateConfiguration()) return;
			m_on_save(true);
		}
		/// импорт конфигурации WSP из файла в режиме спутникового приложения
		else if (bSatellite && src==fileImport)
		{
		   boolean doLoad;
		   if (isDirty()) doLoad=askSaveChanges();
		   else doLoad=true;
		   if (!doLoad) return;

		   JFileChooser fileDlg = new JFileChooser(CHM.m_InstallDir+"wsp");
		   fileDlg.setDialogTitle(getResString("\u0502"));
		   fileDlg.setFileFilter(new HFileFilters(new String[]{"xml"}));

		   int state = fileDlg.showOpenDialog(this);
		   File file = fileDlg.getSelectedFile();
		   if (file == null || state!=JFileChooser.APPROVE_OPTION) return;
		   try
		   {
			   prepareFileToLoad(file.getAbsolutePath());
			   // In satellite mode an imported file is not yet saved back to the satellite, so the
			   // configuration stays dirty.
			   setDirty(true);
		   } catch (Exception e) {}
		}
		/// экспорт конфигурации в режиме спутникового приложения;
		/// состояние Dirty после экспорта восстанавливается
		else if (bSatellite && src==fileExport)
		{
			// Export only writes a copy. The dirty state from before the export is restored
			// afterwards, so pending changes are still reported.
			boolean bo_tmp_dirty = isDirty();
			if (!validateConfiguration()) return;
			// bExportMenuSel is set only for the duration of m_on_save, marking this save as an
			// export.
			bExportMenuSel=true;
			m_on_save(true);
			bExportMenuSel=false;
			setDirty(bo_tmp_dirty);
		}
		else if (src==fileExit)
		{
			if (askSaveChanges()) disposeWSPgui();
		}
		else if (src==ds_info_about)
		{
			DlgAbout dlgAbt=new DlgAbout(this,getResString("\u0010"));
			dlgAbt.setVisible(true);
		}

		// Buttons are refreshed after every handled action. The early returns above skip this.
		enableBtns();
	}

	private void m_prepare_to_load_default_wspcfg()
	{
	  // Order matters: a fresh XML document first, then the default schemes bound to it, then the
	  // default configuration loaded into them. The result is marked dirty because it has never
	  // been saved.
	  buildNewXMLDocument();
	  createDefSchemes();
          m_load_default_wspcfg();
	  setDirty(true);
	}

        private boolean validateConfiguration()
        {
	   if (!validatePageAndCarry(true)) return false;
	   // All schemes are validated against the WSP servers settings scheme.
	   SchWSPServersSettings ds_sch_wss=(SchWSPServersSettings)dsg_wspservers_settings_tnode.getUserObject();
	   // The walk starts at the root and stops at the first scheme that fails.
	   boolean bRet=recurseValidateSchemes(ds_sch_wss,dsg_root_tnode);
	   // The flag is reset after each full validation, whatever its result.
	   bShowUnrefWarning=false;
	   return bRet;
        }

	/// рекурсивно проверить схему узла и схемы всех его потомков
	private boolean recurseValidateSchemes(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode)
	{
	  // Pre-order: a node's own scheme is checked before its children, in child order. Every node
	  // in the tree must carry a Scheme user object.
	  if (!((Scheme)ds_tnode.getUserObject()).validateScheme(ds_sch_wss,ds_tnode)) return false;
	  for (int i=0;i<ds_tnode.getChildCount();i++)
	  {
	     if (!recurseValidateSchemes(ds_sch_wss,(DefaultMutableTreeNode)ds_tnode.getChildAt(i))) return false;
          }
	  return true;
	}

	/**
	* 	проверить данные на видимой странице и перенести их, если 'carry'
	*	@param bo_carry
	*	переносить ли данные страницы после успешной проверки
	*	@return boolean
	*	true, если данные на странице корректны
	*/
	public boolean validatePageAndCarry(boolean bo_carry)
	{
		// Only the page currently shown in the card layout is checked.
		PaListener pa = mainPnlCardLayout.getVisibleComp();
		boolean bRet=pa.prove();
		if (bRet && bo_carry)
		{
		    // Data are carried only after prove() succeeds, so an invalid page never changes its
		    // scheme.
		    pa.onCarry(false);
		    enableBtns();
		}
		return bRet;
	}

	// при закрытии окна запросить сохранение изменений
	@Override public void windowClosing(WindowEvent e)
	{
		if (askSaveChanges()) disposeWSPgui();
	}

	/**
	 * Only the standalone application ends the JVM on close. A satellite instance leaves its host
	 * process running.
	 */
	@Override public void windowClosed(WindowEvent e) { if (!bSatellite) System.exit(0); }
	@Override public void windowIconified(WindowEvent e) {}
	@Override public void windowDeiconified(WindowEvent e) {}
	@Override public void windowOpened(WindowEvent e)
	{
		/// при открытии прокрутить панель настройки в начало
                JScrollBar ds_hscroll_bar = ds_scroll_pnl.getHorizontalScrollBar();
		JScrollBar ds_vscroll_bar = ds_scroll_pnl.getVerticalScrollBar();
		if (ds_hscroll_bar!=null) ds_hscroll_bar.setValue(0);
		if (ds_vscroll_bar!=null) ds_vscroll_bar.setValue(0);
	}
	@Override public void windowActivated(WindowEvent e) {}
	@Override public void windowDeactivated(WindowEvent e) {}

}
