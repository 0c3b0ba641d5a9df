package hob.rdvpn.configuration;

import hob.hlc.HlSet;
import hob.tools.CHM;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;
import hob.tools.swing.HFileFilters;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DlgWspConf extends JFrame implements ActionListener, KeyListener, MouseListener, WindowListener, TreeSelectionListener, TreeWillExpandListener
{
  public static java.util.logging.Logger dsg_loger = Logger.getLogger("hob.wsp");

  public boolean bSatellite = false;
  public String  smMID;
  public HlSet   hlset;
  public String  smDN;
  public boolean bExportMenuSel = false;

  public boolean dirty = false;
  private String   currentFilePath;
  private String   currentFileName;

  public JTree tree;

  public DefaultMutableTreeNode dsg_root_tnode;
  public DefaultMutableTreeNode dsg_wspservers_settings_tnode;
  public DefaultMutableTreeNode dsg_rad_domains_tnode;

  private ResourceBundle resWSPConf = null;

  private Document xmlDocument;
  private DocumentBuilder docBuilder;

  protected Element sslConfElem;
  protected Element confParamElem;
  protected Element dsg_cluster_conn_elem = null;
  protected SchConn_gw dsg_admin_schconn_gw = null;
  protected SchAuthLibObj dsg_sch_authlibobj = null;
  protected Element dsg_admin_iws_srvlst_elem = null;
  protected Element dsg_admin_iws_srvlst_mem_elem = null;

  /**
   * Deletes the selected scheme after its own check, selects a neighbour (the previous sibling,
   * else the new first child, else the parent), and cleans up cluster data for types 2 and 53.
   */
  private void deleteScheme(DefaultMutableTreeNode selNode)
  {
    if (selNode == null) return;
    Scheme data = (Scheme)selNode.getUserObject();
    if (!data.verifyDelete(selNode)) return;

    DefaultMutableTreeNode parent = (DefaultMutableTreeNode)selNode.getParent();
    int im_idx = parent.getIndex(selNode);

    data.removeNode();
    ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(selNode);

    if (parent.getChildCount() > 0) { // Select adjacent node
      // Removing the node shifted later siblings down, so index - 1 is the previous sibling. Index
      // 0 becomes the new first child.
      im_idx = (im_idx > 0) ? (im_idx - 1) : 0;
      selNode = (DefaultMutableTreeNode)parent.getChildAt(im_idx);
    }
    else
      selNode = parent;

    moveNodeDataToPage(selNode);
    selAndScrollToNode(selNode, false);
    setDirty(true);


    // further cleanup only for scheme types 2 and 53
    if ((data.type != 2 && data.type != 53))
      return;

    // With at most one type-2 server and a single WSP server node left, that server's cluster-sync
    // gateway address is cleared because no cluster peer remains.
    if ((m_get_servers_cnt(2) <= 1) && (dsg_wspservers_settings_tnode.getChildCount() == 1))
    {
      DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(0);
      SchWSPServer ds_wspsrv_sch = (SchWSPServer)ds_wspsrv_tnode.getUserObject();
      ds_wspsrv_sch.strg_clusync_gate_ineta = "";
    }

    // The following cleanup applies only when a type-2 scheme was deleted and at most one WSP
    // server node is left.
    if (data.type != 2) return;
    if (dsg_wspservers_settings_tnode.getChildCount() > 1) return;

    if (dsg_wspservers_settings_tnode.getChildCount() == 1)
    {
      DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(0);
      SchWSPServer ds_wspsrv_sch = (SchWSPServer)ds_wspsrv_tnode.getUserObject();

      for (int im_i = 0; im_i < ds_wspsrv_tnode.getChildCount(); im_i++)
      {
        DefaultMutableTreeNode ds_child_tnode = (DefaultMutableTreeNode)ds_wspsrv_tnode.getChildAt(im_i);
        Scheme ds_sch = (Scheme)ds_child_tnode.getUserObject();
        // Only the first primary gateway connection under the last server is reset and removed,
        // because the loop breaks right after removing that child.
        if (ds_sch instanceof SchConn_gw && "primary".equalsIgnoreCase(((SchConn_gw)ds_sch).strg_conntype))
        {
          ((SchConn_gw)ds_sch).dsg_spec_clumem_data.remove(ds_wspsrv_sch.strg_mem_idx);
          ((SchConn_gw)ds_sch).img_http_port = -1;
          ((SchConn_gw)ds_sch).img_https_port = 443;
          ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(ds_child_tnode);
          break;
        }
      }
    }

    // Each RADIUS realm member is switched back to one shared secret once no more than one server
    // is left.
    for (int im_x = 0; im_x < dsg_rad_domains_tnode.getChildCount(); im_x++)
    {
      DefaultMutableTreeNode ds_radrealm_tnode = (DefaultMutableTreeNode)dsg_rad_domains_tnode.getChildAt(im_x);
      for (int im_i = 0; im_i < ds_radrealm_tnode.getChildCount(); im_i++)
      {
        SchRADrealmMem ds_radrealm_mem_sch = (SchRADrealmMem)((DefaultMutableTreeNode)ds_radrealm_tnode.getChildAt(im_i)).getUserObject();
        ds_radrealm_mem_sch.bog_usesame_shared_secret = true;
      }
    }
  }

  /**
   * Moves a node one place up or down among its siblings. The current page must pass validation
   * first, or the move is skipped.
   */
  private void m_move_scheme(DefaultMutableTreeNode ds_sel_tnode, boolean bo_up)
  {
    if (ds_sel_tnode == null || !validatePageAndCarry(true)) return;

    DefaultMutableTreeNode ds_parent_tnode = (DefaultMutableTreeNode)ds_sel_tnode.getParent();
    int im_index = ds_parent_tnode.getIndex(ds_sel_tnode);

    // No bounds check is made here; the caller must ensure the node is not already first (for up)
    // or last (for down).
    im_index += (bo_up) ? (-1) : 1;
    ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(ds_sel_tnode);
    ((DefaultTreeModel)tree.getModel()).insertNodeInto(ds_sel_tnode, ds_parent_tnode, im_index);
    selAndScrollToNode(ds_sel_tnode, false);
    ((Scheme)ds_sel_tnode.getUserObject()).moveNode(bo_up);
    setDirty(true);
  }

  /**
   * Moves a node to its name-sorted position among its siblings.
   */
  protected void m_sort_tnode(DefaultMutableTreeNode ds_tnode)
  {
    if (ds_tnode == null) return;

    Scheme ds_data = (Scheme)ds_tnode.getUserObject();

    DefaultMutableTreeNode ds_prnt_tnode = (DefaultMutableTreeNode)ds_tnode.getParent();
    DefaultTreeModel dsl_model = (DefaultTreeModel)tree.getModel();
    int im_current_index = ds_prnt_tnode.getIndex(ds_tnode);
    int im_insert_idx = m_find_insertion_idx(ds_data.name, ds_prnt_tnode);

    // The insertion index is counted with the node still present, so both its own index and index
    // + 1 mean it is already in place.
    if (im_current_index == im_insert_idx || im_current_index + 1 == im_insert_idx) return; // no change

    dsl_model.removeNodeFromParent(ds_tnode);

    // The index may now equal the child count after the removal, so the node is appended instead
    // of inserted.
    if (im_insert_idx >= ds_prnt_tnode.getChildCount())
      ds_prnt_tnode.add(ds_tnode);
    else
      ds_prnt_tnode.insert(ds_tnode, im_insert_idx);

    // The children are changed directly rather than through the model, so a full reload is needed
    // for the view to update.
    dsl_model.reload();
    selAndScrollToNode(ds_tnode, false);
    moveNodeDataToPage(ds_tnode);
  }

  private boolean isDirty()
  {
    return dirty;
  }

  public void setDirty(boolean dirty)
  {
    this.dirty = dirty;
  }

  /**
   * Returns true when closing may go ahead: nothing changed, changes were saved, or the user
   * declined to save. Cancel and a failed save return false.
   */
  private boolean askSaveChanges()
  {
    if (!isDirty()) return true;

    int ans = JOptionPane.showConfirmDialog
                   (this,
                    getResString("'"),
                    getResString("\u0010"),
                    JOptionPane.YES_NO_CANCEL_OPTION);

    switch(ans)
    {
      case JOptionPane.YES_OPTION:
              if (!validateConfiguration()) return false;
              // we'll use "save as...." if a file was not loaded manually
              return m_on_save(currentFilePath == null || currentFileName == null);
      case JOptionPane.NO_OPTION:
              return true;
      default:
    }

    return false; // CANCEL_OPTION comes here
  }

  public boolean m_on_save(boolean bo_askforname)
  {
    // In satellite mode without export, the configuration goes to the satellite store and no file
    // dialog is shown.
    if (bSatellite && !bExportMenuSel)
    {
      boolean bo_ret = writeFile(null);
      if (bo_ret)
      {
        JOptionPane.showMessageDialog
          (this, CHM.msgFormat(getResString("?"),   new Object[]{smMID}),
           getResString("\u0010"), JOptionPane.INFORMATION_MESSAGE);
        setDirty(false);
      }
      return bo_ret;
    }

    if (bo_askforname)
    {
      JFileChooser fileDlg = new JFileChooser(CHM.m_InstallDir + "wsp");
      fileDlg.setDialogTitle(getResString("\u0504"));
      fileDlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fileDlg.setFileFilter(new HFileFilters(new String[] {"xml"}));

      if ((currentFilePath != null) && (currentFileName != null))
        fileDlg.setSelectedFile(new File(currentFilePath+currentFileName));
      else if (currentFileName != null)
        fileDlg.setSelectedFile(new File(currentFileName));

      int state = fileDlg.showSaveDialog(this);
      File file = fileDlg.getSelectedFile();
      if ((file == null) || (state != JFileChooser.APPROVE_OPTION)) return false;
      // The folder is kept with a trailing separator because later code builds paths by plain
      // concatenation.
      currentFilePath = file.getParent();
      if (!currentFilePath.endsWith(File.separator))
        currentFilePath += File.separator;
      currentFileName = file.getName();
    }
    if (!writeFileEx(currentFilePath, currentFileName, bo_askforname)) return false;
    if (!bSatellite && bo_askforname) setDocName(true);
    return true;
  }

  private boolean writeFileEx(String path, String fName, boolean bShowDlgs)
  {
    // The dirty flag is cleared early and set again on every failure path, so only a completed
    // write leaves it false.
    setDirty(false);
    // The ".xml" suffix is added when missing, e.g. "conf" becomes "conf.xml" and "A.XML" is left
    // as it is.
    if (!fName.toLowerCase().endsWith(".xml")) fName += ".xml";
    if (!path.endsWith(File.separator)) path += File.separator;

    if (bShowDlgs && (new File(path+fName)).exists())
    {
      int ret = JOptionPane.showConfirmDialog
        (this, CHM.msgFormat(getResString("\f"),
                             new Object[]{Helper.setTextDelimeter(path+fName, 90, false)}),
                             getResString("\u0010"),
                             JOptionPane.YES_NO_OPTION);
      if (ret == JOptionPane.NO_OPTION)
      {
        setDirty(true);
        return false;
      }
    }
    if (!writeFile(path+fName))
    {
      setDirty(true);
      return false;
    }

    String filesMessage = "";
    filesMessage += Helper.setTextDelimeter(path+fName, 90, false) + "\n";

    JOptionPane.showMessageDialog(this, CHM.msgFormat(getResString("5"),
                                                      new Object[]{filesMessage}),
                                                      getResString("\u0010"),
                                                      JOptionPane.INFORMATION_MESSAGE);
    return true;
  }

  private boolean writeFile(String pathFName)
  {
    try
    {
      boolean bIncDefs = false;
      // Every tree node's scheme writes its data back into the DOM before any cleanup below runs;
      // the cleanup steps edit the element tree that this pass produced.
      SchWSPServersSettings ds_sch_wss = (SchWSPServersSettings)dsg_wspservers_settings_tnode.getUserObject();
      recurseFillNodes(dsg_root_tnode, bIncDefs, ds_sch_wss);
      if (dsg_sch_authlibobj != null) dsg_sch_authlibobj.fillNodes(bIncDefs, ds_sch_wss, null);

      //remove cluster status checks, even if some of the WSP servers left empty (m_remove_cluster_statuses)
      if (m_get_servers_cnt(2) <= 1) XmlHlp.removeAllTags("cluster", sslConfElem);

      //check remove cluster settings also
      if (dsg_wspservers_settings_tnode.getChildCount() <= 1)
      {
        XmlHlp.removeXMLElement(sslConfElem, dsg_cluster_conn_elem);
        // The shared server list is static on SchWSPServer, so clearing it here affects every
        // instance, not only the servers in this tree.
        if (SchWSPServer.dsg_vec_clusteraccess_sel_srvlst != null) SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.clear();
      }

      if (dsg_admin_schconn_gw != null)
      {
        // The admin gateway's member map is rebuilt from scratch on each save, one entry per
        // current WSP server keyed by its member index, so deleted servers drop out.
        dsg_admin_schconn_gw.dsg_spec_clumem_data.clear();

        // transfer Servers from WSPServersSettings
        Enumeration ds_enum = dsg_wspservers_settings_tnode.children();
        while (ds_enum.hasMoreElements())
        {
          DefaultMutableTreeNode ds_tnode = (DefaultMutableTreeNode)ds_enum.nextElement();
          SchWSPServer ds_wspsrv_sch = (SchWSPServer)ds_tnode.getUserObject();
          ServerInfo ds_srvinfo = new ServerInfo();

          ds_srvinfo.dsg_in_adapter_lst.add(ds_wspsrv_sch.strg_admacc_gate_in_ineta);
          dsg_admin_schconn_gw.dsg_spec_clumem_data.put(ds_wspsrv_sch.strg_mem_idx, ds_srvinfo);
        }
        dsg_admin_schconn_gw.img_https_port = SchWSPServer.img_admacc_port;
        dsg_admin_schconn_gw.fillNodes(bIncDefs, ds_sch_wss, null);
      }

      if ((dsg_admin_iws_srvlst_elem != null) && (dsg_admin_iws_srvlst_mem_elem != null))
      {
        SchIWS ds_sch_aaiws = new SchIWS(this, dsg_admin_iws_srvlst_elem, dsg_admin_iws_srvlst_mem_elem);
        ds_sch_aaiws.fillNodes(bIncDefs, ds_sch_wss, null);
      }

      // Special processing for commented out connections and Raw Packet Interfaces
      String[] strr_comment_parts = new String[]{new String("<member-"), new String("<connection")};
      // Comments that start with "<member-" or "<connection" are stripped first so that repeated
      // saves do not pile up duplicate comment blocks.
      Helper.m_remove_comment_tags_ex(strr_comment_parts, sslConfElem);

      String str_comment_contents = "";
      ArrayList<DefaultMutableTreeNode> ds_dirconns_tnode_lst = m_get_all_scheme_tnodes(3);
      for (DefaultMutableTreeNode ds_dirconns_tnode : ds_dirconns_tnode_lst)
      {
        SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)ds_dirconns_tnode.getParent()).getUserObject();
        // Each server's block is opened tentatively; if none of its direct connections yields XML,
        // the open tag is cut off again so no empty member pair is written.
        String str_open_tagname = "<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
        str_comment_contents += str_open_tagname;

        for (int im_i = 0; im_i < ds_dirconns_tnode.getChildCount(); im_i++)
        {
          DefaultMutableTreeNode ds_dc_tnode = (DefaultMutableTreeNode)ds_dirconns_tnode.getChildAt(im_i);
          SchConn_dir ds_sch_dc = (SchConn_dir)ds_dc_tnode.getUserObject();
          String str_elem_conndir = ds_sch_dc.m_get_xml_elem_as_string(bIncDefs, ds_sch_wss);
          if (str_elem_conndir != null && !str_elem_conndir.isEmpty()) str_comment_contents += str_elem_conndir;
        }

        // remove open tag if nothing was appended
        if (str_comment_contents.endsWith(str_open_tagname))
          str_comment_contents = str_comment_contents.substring(0, str_comment_contents.length() - str_open_tagname.length());
        else
          str_comment_contents += "</member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
      }
      if (!str_comment_contents.isEmpty())
      {
        Document ds_doc = sslConfElem.getOwnerDocument();
        Comment ds_comment = ds_doc.createComment(str_comment_contents);
        sslConfElem.appendChild(ds_comment);
      }

      // The same strip-and-rebuild pattern applies to raw packet interfaces, so only the comment
      // from this save remains.
      strr_comment_parts = new String[]{new String("<member-"), new String("<raw-packet-interface")};
      Helper.m_remove_comment_tags_ex(strr_comment_parts, sslConfElem);

      str_comment_contents = "";
      ArrayList<DefaultMutableTreeNode> ds_rpi_tnode_lst = m_get_all_scheme_tnodes(42);
      for (DefaultMutableTreeNode ds_rpi_tnode : ds_rpi_tnode_lst)
      {
        SchRawPkt ds_sch_rpi = (SchRawPkt)ds_rpi_tnode.getUserObject();
        String str_elem_rpi = ds_sch_rpi.m_get_xml_elem_as_string(bIncDefs, ds_sch_wss);
        // An interface without XML output is skipped before any member tags are added, so no empty
        // pair appears.
        if (str_elem_rpi == null || str_elem_rpi.isEmpty()) continue;

        SchWSPServer ds_sch_wspsrv = (SchWSPServer)((DefaultMutableTreeNode)ds_rpi_tnode.getParent()).getUserObject();
        str_comment_contents += "<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
        str_comment_contents += str_elem_rpi;
        str_comment_contents += "</member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
      }
      if (!str_comment_contents.isEmpty())
      {
        Document ds_doc = sslConfElem.getOwnerDocument();
        Comment ds_comment = ds_doc.createComment(str_comment_contents);
        sslConfElem.appendChild(ds_comment);
      }

      try
      {
        // An empty parameter element is dropped; otherwise appendChild moves it to the end of the
        // SSL configuration element. A failure here is only logged and does not stop the save.
        if (XmlHlp.m_is_elem_empty(confParamElem))
        {
          XmlHlp.removeXMLElement(sslConfElem, confParamElem);
        }
        else
        {
          sslConfElem.appendChild(confParamElem);
        }
      }
      catch (Exception ds_e)
      {
        Log.ds_log.m_log(dsg_loger, 900, ds_e.getMessage(), null, null);
      }

      byte[] dsr_xmldata = Helper.m_node_to_bytearray(xmlDocument, "UTF-8", 1);
      if (dsr_xmldata != null)
      {
        // The file is written when not in satellite mode or when export was chosen; otherwise the
        // bytes go to the satellite store under the member ID. The export flag is reset so the
        // next save goes back to the store.
        if (!bSatellite || (bSatellite && bExportMenuSel))
        {
          bExportMenuSel = false;  // Satellite mode - Export settings
          FileOutputStream fos = new FileOutputStream(new File(pathFName));
          fos.write(dsr_xmldata);
          fos.flush();
          fos.close();
        }
        else
        {
          byte[][] byData = new byte[1][];
          byData[0] = dsr_xmldata;
          hlset.putfiles(smMID, new String[]{"hobgwwsp"}, byData);
        }
        return true;
      }
    }
    catch (Exception e) { e.printStackTrace(); }

    // Reached on any exception or when serialization returned null; the message names the member
    // ID in satellite mode and the file path otherwise.
    JOptionPane.showMessageDialog
      (this, CHM.msgFormat(getResString("8"),
                           new Object[]{Helper.setTextDelimeter(bSatellite ? smMID : pathFName, 90, false)}),
                           getResString("\u0010"), JOptionPane.ERROR_MESSAGE);
    return false;
  }

  private void recurseFillNodes(DefaultMutableTreeNode parent, boolean bIncDefs, SchWSPServersSettings ds_sch_wspsrvs_settings)
  {
    ((Scheme)parent.getUserObject()).fillNodes(bIncDefs, ds_sch_wspsrvs_settings, parent);
    for (int i = 0; i < parent.getChildCount(); i++)
      recurseFillNodes((DefaultMutableTreeNode)parent.getChildAt(i), bIncDefs, ds_sch_wspsrvs_settings);
  }

  /**
   * Satellite mode loads the first file returned for this member; element 1 is the display name
   * and element 2 the file bytes.
   */
  private void prepareFileToLoad(String smMID, HlSet hlSet) throws Exception // Satellite mode
  {
    try
    {
      Vector<?>[] data = hlSet.getfiles(smMID, new String[]{"hobgwwsp"}, new int[]{0});
      if ((data == null) || (data.length < 1)) throw new Exception("ERROR: HlSet.getfiles() returned no files");
      smDN = (String)data[0].elementAt(1);

      if (data[0].size() > 2)
      {
        byte[] wspFileData = (byte[])data[0].elementAt(2);
        // Data of one byte or less counts as empty, and the bundled default configuration is
        // loaded and marked dirty so it gets saved.
        if (wspFileData != null && wspFileData.length > 1)
        {
          loadFile(new ByteArrayInputStream(wspFileData));
          return; // setDocName() is already called here
        }
      }

      // file is empty, open default
      try
      {
        InputStream ds_is = CHM.getResourceAsStream(getClass(), "hob/rdvpn/configuration/defaults/wsp.xml");
        loadFile(ds_is);
        setDirty(true); // new file
      }
      catch (Exception ds_e) {}
    }
    catch(Exception ds_e)
    {
      JOptionPane.showMessageDialog
        (this, getResString("\u02a4") + Helper.setTextDelimeter(ds_e.getMessage(), 90, false),
         getResString("\u0010"), JOptionPane.ERROR_MESSAGE);
      throw ds_e;
    }
  }

  /**
   * Paths with no separator are ignored without an error, and no file is loaded.
   */
  private void prepareFileToLoad(String filePath) throws Exception // standalone mode
  {
    try
    {
      if (filePath == null || filePath.length() == 0) return;

      int endIndex = filePath.lastIndexOf(File.separatorChar);
      if (endIndex == -1) return;

      currentFilePath = filePath.substring(0,endIndex+1);
      currentFileName = filePath.substring(endIndex+1);

      if(! currentFileName.toLowerCase().endsWith(".xml"))
        currentFileName += ".xml";

      File ipXMLfile = new File(currentFilePath+currentFileName);
      loadFile(new FileInputStream(ipXMLfile));
    }
    catch(Exception ds_e)
    {
      JOptionPane.showMessageDialog
        (this, getResString("\u02a4") + Helper.setTextDelimeter(ds_e.getMessage(), 90, false),
         getResString("\u0010"), JOptionPane.ERROR_MESSAGE);
      throw ds_e;
    }
  }

  private void loadFile(InputStream ds_is) throws Exception
  {
    // These static selection lists are cleared before parsing so entries from a previously loaded
    // file do not carry over.
    if (SchWSPServer.dsg_vec_clusteraccess_sel_srvlst != null) SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.clear();
    if (SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst != null) SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.clear();

    // The stream passes through migration before parsing, so older file layouts reach the parser
    // in the current form.
    ds_is = Migrate.m_migrate(this, ds_is, resWSPConf, docBuilder);
    xmlDocument = docBuilder.parse(ds_is);
    ds_is.close();

    parseXMLDoc();
    setDocName(false);
  }
}
