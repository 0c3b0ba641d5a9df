package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Panel to edit geo WebSecure servers.
 */
public class PaGeoWSPServer extends JTabbedPane
  implements PaListener, KeyListener, ChangeListener
{
  private ResourceBundle dsg_res = null;

  /** Main dialog. */
  private DlgWspConf dsg_wspconf;

  /** Tree node which specifies the selected geo WebSecure server. */
  private DefaultMutableTreeNode dsg_sel_tnode;

  /** Data of the selected geo WebSecure server. */
  private SchGeoWSPServer dsg_data;

  /** Index of last selected tab. */
  private int img_lastselidx = 0;
  
  /** Flag to enable or disable the "listener". */
  private boolean bog_listeners_enabled;
  
  /** Panel (tab) to configure the cluster sync. */
  private JPanel dsg_pnl_geo_clusync = null;
  
  /** Edit cluster sync gate IP-Address / DNS name. */
  protected MandatoryTextField dsg_mtf_geo_clusync_ni;
  
  /** Edit cluster sync TCP port. */
  private MandatoryTextField dsg_mtf_geo_clusync_tcpport;
  
  /**
   * Edit cluster sync connection timeout or if empty
   * don't use a timeout (blocking).
   */
  private JTextField dsg_tf_geo_clusync_timeout;
  
  /**
   * Edit cluster sync receive timeout or if empty
   * don't use a timeout (blocking).
   */
  private JTextField dsg_tf_geo_clusync_timeout_rec;
  
  /** A WSPTbl to configure alternative geo cluster sync TCP-IP ports. */
  protected WSPTbl dsg_wt_geo_clusync_alt_tcpports;
  
  /**
   * Constructor.
   * @param ds_wspconf The WebSecure server configuration dialog.
   */
  public PaGeoWSPServer(DlgWspConf ds_wspconf)
  {
    try
    {
      dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    }
    catch(MissingResourceException ds_e)
    {
      // On a missing bundle dsg_res stays null and later getResString calls receive null.
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
    }
    
    dsg_wspconf = ds_wspconf;

    bog_listeners_enabled = true;
    
    // The panel listens to its own tab changes to prove a tab before it may be left.
    addChangeListener(this);
  } //PaGeoWSPServer


  /**
   * Set and show the selected geo WebSecure server, which
   * is specified in the given node.<b>
   * This method does not cause any callback of onGreyComps
   * or change listener.
   * @param ds_tnode The tree node to set and show, which specifies
   *   the geo WebSecure server to edit.
   */
  public void setData(DefaultMutableTreeNode ds_tnode)
  {
    // Listeners are off while the tab is removed and inserted, because those changes fire
    // stateChanged, which would otherwise prove the old tab or reset img_lastselidx.
    bog_listeners_enabled = false;
 
    dsg_sel_tnode = ds_tnode;

    dsg_data = (SchGeoWSPServer)ds_tnode.getUserObject();
    // Records the name as saved so later edits to the name can be compared against it.
    dsg_data.strg_lastsavedname = dsg_data.name;
    
    if(dsg_pnl_geo_clusync != null)
    {
      // The old tab is dropped and rebuilt so its fields belong to the newly selected server and
      // reflect the current server count.
      remove(dsg_pnl_geo_clusync);
      dsg_pnl_geo_clusync = null;
    }// if
    
    // if tab should be inserted
    if(dsg_wspconf.m_get_servers_cnt(2) > 1)
    {
      dsg_pnl_geo_clusync = m_make_geo_cluster_sync_pnl();
      insertTab(getResString("\u0211"), null, dsg_pnl_geo_clusync, "", 0);
    }// if

    bog_listeners_enabled = true;
  } //setData


  /**
   * Notification from dialog to carry data from geo WebSecure server
   * to edit components, and to carry data from edit components
   * to geo WebSecure server.
   */
  public void onCarry(boolean bo_load)
  {
    boolean bo_listen_gw = ((SchWSPServersSettings)dsg_wspconf
      .dsg_wspservers_settings_tnode.getUserObject()).bog_listen_gw;      
    
    if(bo_load)
    {
      // Setting text here must not mark the configuration dirty or trigger tab proving.
      bog_listeners_enabled = false;
      
      dsg_mtf_geo_clusync_ni.setText(dsg_data.strg_geo_clusync_ineta);
      dsg_mtf_geo_clusync_tcpport.setText(
        Integer.toString(dsg_data.img_geo_clusync_port));
      
      // -1 is the stored marker for "no timeout" and is shown as an empty field; onCarry save
      // turns an empty field back into -1.
      if(dsg_data.img_geo_clusync_timeout != -1)
      {
        dsg_tf_geo_clusync_timeout.setText(
          Integer.toString(dsg_data.img_geo_clusync_timeout));
      }// if
      else
      {
        dsg_tf_geo_clusync_timeout.setText("");
      }// else
      
      if(dsg_data.img_geo_clusync_timeout_rec != -1)
      {
        dsg_tf_geo_clusync_timeout_rec.setText(
          Integer.toString(dsg_data.img_geo_clusync_timeout_rec));
      }// if
      else
      {
        dsg_tf_geo_clusync_timeout_rec.setText("");
      }// else

      dsg_wspconf.m_log_extra_info("PaGeoWSPServer.onCarry load method");

      if(DlgWspConf.bog_unix && bo_listen_gw)
      {
        dsg_wt_geo_clusync_alt_tcpports.onCarry(
          bo_load, dsg_data.dsg_geo_clusync_alt_tcpports_list);
      }//if

      // Reset together with the selection so the next stateChanged does not prove a tab index that
      // belonged to the previously shown server.
      img_lastselidx = 0;
      setSelectedIndex(0);

      bog_listeners_enabled = true;
    }// if
    else
    {
      dsg_data.strg_geo_clusync_ineta = dsg_mtf_geo_clusync_ni.getText();
      // Assumes proveTab(0) has passed; otherwise a non-numeric port makes parseInt throw
      // NumberFormatException.
      dsg_data.img_geo_clusync_port = Integer.parseInt(
        dsg_mtf_geo_clusync_tcpport.getText());

      if(dsg_tf_geo_clusync_timeout.getText().length() > 0)
      {
        dsg_data.img_geo_clusync_timeout =
          Integer.parseInt(dsg_tf_geo_clusync_timeout.getText());
      }// if
      else
      {
        dsg_data.img_geo_clusync_timeout = -1;
      }// else
      
      if(dsg_tf_geo_clusync_timeout_rec.getText().length() > 0)
      {
        dsg_data.img_geo_clusync_timeout_rec =
          Integer.parseInt(dsg_tf_geo_clusync_timeout_rec.getText());
      }// if
      else
      {
        dsg_data.img_geo_clusync_timeout_rec = -1;
      }// else
      
      dsg_wspconf.m_log_extra_info("PaGeoWSPServer.onCarry save method");
      
      // When the table is shown, the list is rebuilt from it on every save, so rows deleted in the
      // table are also removed from the data; with zero rows the list stays empty.
      if(DlgWspConf.bog_unix && bo_listen_gw)
      {
        dsg_data.dsg_geo_clusync_alt_tcpports_list.clear();
        if(dsg_wt_geo_clusync_alt_tcpports.m_get_rowcount() > 0)
        {
          dsg_wt_geo_clusync_alt_tcpports.onCarry(
            bo_load, dsg_data.dsg_geo_clusync_alt_tcpports_list);
        }//if
      }//if
    }// else
  } //onCarry


  /**
   * Validate data of this panel.
   * @return true if data is valid and therefor prove OK,
   *   else (data invalid) false.
   */
  public boolean prove()
  {
    // Only tab 0 carries data to prove.
    if(proveTab(0))
    {
      return true;
    }// if
    
    return false;
  } //prove
  

  /**
   * Notifcation from dialog that enable/disable
   * of GUI components should be done.
   */
  public void onGreyComps()
  {
    bog_listeners_enabled = false;
    
    int im_idx = getSelectedIndex();
    
    // Only tab 0 has components whose enabled state depends on settings.
    if(im_idx == 0)
    {
      boolean bo_listen_gw = ((SchWSPServersSettings)dsg_wspconf
        .dsg_wspservers_settings_tnode.getUserObject()).bog_listen_gw;      

      dsg_wspconf.m_log_extra_info("PaGeoWSPServer.onGreyComps method");
      
      if(DlgWspConf.bog_unix && bo_listen_gw)
      {
        dsg_wt_geo_clusync_alt_tcpports.onGreyComps();
      }//if
    }// if
    
    bog_listeners_enabled = true;
  } //onGreyComps


  /**
   * Set the dirty flag which indicates
   * that the configuration has changed.
   * @param bo_dirty The dirty flag passed to the main dialog.
   */
  public void setDirty(boolean bo_dirty)
  {
    dsg_wspconf.setDirty(bo_dirty);
  } //setDirty


  /**
   * Get column content for a row.
   * @param ds_info Info which specifies the row.
   * @param im_type The type specifies which table is call back.
   * @return Array of content for given object or null.
   */
  public Object[] onWSPTblGetColCont(Object ds_info, int im_type)
  {
    // Type 0 rows hold a single port value shown as-is in one column.
    if(im_type == 0)
    {
      return(new Object[]
        {
          ds_info
        }
      );
    }// if
    
    return null;
  } //onWSPTblGetColCont
  
  
  /**
   * Adds a new object or edits a given object to a table.
   * @param ds_jtbl The table.
   * @param bo_add if true if add, if false edit.
   * @param im_type The type specifies which table is call back.
   * @param ds_params Additional parameteres.
   * @return Always false, add and edit are not handled here.
   */
  public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add,
    int im_type, Object[] ds_params)
  {
    return false;
  } //onWSPTblAddEdit


  /**
   * Allow to browse for objects to be add.
   * @param ds_jtbl The table.
   * @param im_type The type specifies which table is call back.
   * @param dsr_params Additional parameteres.
   * @return Always false, browsing is not supported here.
   */
  public boolean onWSPTblBrowse(JTable ds_jtbl, int im_type, Object[] dsr_params)
  {
    return false;
  } //onWSPTblBrowse


  /**
   * Called back before the remove of objects is executed.
   * @param im_type The type specifies which table is call back.
   * @param dsr_params Additional parameteres.
   * @return Always true, so the remove is done.
   */
  public boolean onWSPTblDelete(int im_type, Object[] dsr_params)
  {
    return true;
  } //onWSPTblDelete


  /**
   * Checks an alternative TCP port entry of the table.
   * Throws a prove exception if an error is detected.
   * @param ds_jtbl The table.
   * @param im_type The type specifies which table is call back.
   * @param dsr_params Additional parameteres, dsr_params[0] contains
   *   the port as string, dsr_params[1] the component to focus on error.
   * @throws ProveException Prove error occurs.
   */
  public void onWSPTblProve(JTable ds_jtbl, int im_type, Object[] dsr_params) throws ProveException
  {
    if(im_type == 0)
    {
      String str_alt_tcpport = (String)dsr_params[0];
      Component ds_comp = (Component)dsr_params[1];

      int im_alt_tcpport = 0;

      try
      {
        im_alt_tcpport = Integer.parseInt(str_alt_tcpport);
      }//try
      catch(Exception ds_e)
      {
        throw new ProveException(
          CHM.msgFormat(getResString("\u03b1"),
          new String[]{str_alt_tcpport}), ds_comp);
      }//catch

      // Valid TCP ports are 1 to 65535; 0 is rejected.
      if(im_alt_tcpport < 1 || im_alt_tcpport > 65535)
      {
        throw new ProveException(
          CHM.msgFormat(getResString("\u03b0"),
          new String[]{str_alt_tcpport}), ds_comp);
      }//if
      
      int im_main_tcpport;
      
      try
      {
        im_main_tcpport =
          Integer.parseInt(dsg_mtf_geo_clusync_tcpport.getText());
      }//try
      catch(Exception ds_e)
      { im_main_tcpport = -1; }//catch
      
      if(im_main_tcpport == im_alt_tcpport)
      {
        throw new ProveException(CHM.msgFormat(getResString("\u0118"),
          new String[]{getResString("\u03ad"), str_alt_tcpport}), ds_comp);
      }//if

      int im_r, im_tmp_alt_tcpport;
      int im_found = 0;
      String str_tmp_alt_tcpport;
      Object ds_obj;
      
      // The entry being proved is itself in the table, so one match is expected; only a second
      // match (im_found > 1) means a duplicate. For rows 8080, 8081, 8080, proving 8080 counts 2
      // and fails.
      for(im_r = 0; im_r < dsg_wt_geo_clusync_alt_tcpports.m_get_rowcount(); im_r++)
      {
        ds_obj = dsg_wt_geo_clusync_alt_tcpports.m_get_dataobject(im_r);
        str_tmp_alt_tcpport = ds_obj.toString();
        
        try
        {
          im_tmp_alt_tcpport = Integer.parseInt(str_tmp_alt_tcpport);
        }// try
        catch(Exception ds_e)
        {
          im_tmp_alt_tcpport = -1;
        }// catch
        
        if(im_tmp_alt_tcpport == im_alt_tcpport)
        {
          ++im_found;
        }// if
      }//for
        
      if(im_found > 1)
      {
        throw new ProveException(CHM.msgFormat(getResString("\u0118"),
          new String[]{getResString("\u03ad"), str_alt_tcpport}), ds_comp);
      }// if
    }// if
  } //onWSPTblProve


  /**
   * CallBack by Listener.
   * @param ds_ce The event which has occured.
   */
  public void stateChanged(ChangeEvent ds_ce)
  {
   // Covers programmatic tab changes done while loading or greying, including the setSelectedIndex
   // in the rejection branch below.
   if(!bog_listeners_enabled)
   { return; }

    if(ds_ce.getSource() == this)
    {
      // A tab may be left only if its data proves OK; otherwise the selection snaps back to the
      // last tab.
      if(getSelectedIndex() != img_lastselidx)
      {
        if(!proveTab(img_lastselidx))
        {
          // Re-enters stateChanged, but the index then equals img_lastselidx, so no second prove
          // runs.
          setSelectedIndex(img_lastselidx);
        }// if
        else
        {
          img_lastselidx = getSelectedIndex();
          onGreyComps();
        }// else
      }// if
    }// if
  } //stateChanged


  /** Invoked when a key has been pressed. */
  public void keyPressed(KeyEvent ds_ke)
  {
  } //keyPressed
  
  
  /** Invoked when a key has been typed. */
  public void keyTyped(KeyEvent ds_ke)
  {
  } //keyTyped
  
  
  /** Invoked when a key has been released. */
  public void keyReleased(KeyEvent ds_ke)
  {
    // Any key in the registered fields marks the configuration dirty, unless loading is in
    // progress.
    if(!bog_listeners_enabled)
    { return; }
    
    setDirty(true);
  } //keyReleased


  /**
   * Validate data in a tab.
   * @param im_idx The index of the tab to be proved.
   * @return true if data is valid and therefor prove OK,
   *   else (data invalid) false.
   */
  public boolean proveTab(int im_idx)
  {
    try
    {
      if(im_idx == 0)
      {
        // The gate address must differ from every cluster sync gate of the normal servers and of
        // all other geo servers, compared ignoring case.
        JProveAid.proveDnsFld(dsg_mtf_geo_clusync_ni.dsg_tf_mandatory, true, false);

        String str_cluster_sync_ni = dsg_mtf_geo_clusync_ni.getText();
        DefaultMutableTreeNode ds_wspsrv_tnode, ds_geo_wspsrv_tnode;
        SchWSPServer ds_sch_wspsrv;
        SchGeoWSPServer ds_sch_geo_wspsrv;
        
        for(int im_x = 0; im_x < dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_x++)
        {
          ds_wspsrv_tnode = (DefaultMutableTreeNode)dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_x);
          ds_sch_wspsrv = (SchWSPServer)ds_wspsrv_tnode.getUserObject();
          
          if(str_cluster_sync_ni.equalsIgnoreCase(ds_sch_wspsrv.strg_clusync_gate_ineta))
          {
            throw new ProveException(CHM.msgFormat(getResString("\u0118"),
              new String[]{getResString("\u0343"), str_cluster_sync_ni}), dsg_mtf_geo_clusync_ni.dsg_tf_mandatory);
          }// if
        }// for
        
        for(int im_x = 0; im_x < dsg_wspconf.dsg_geo_wspservers_tnode.getChildCount(); im_x++)
        {
          ds_geo_wspsrv_tnode = (DefaultMutableTreeNode)dsg_wspconf.dsg_geo_wspservers_tnode.getChildAt(im_x);
          ds_sch_geo_wspsrv = (SchGeoWSPServer)ds_geo_wspsrv_tnode.getUserObject();
          
          // The geo server being edited is skipped by identity so its own stored address does not
          // count as a duplicate.
          if(ds_sch_geo_wspsrv != dsg_data && str_cluster_sync_ni.equalsIgnoreCase(ds_sch_geo_wspsrv.strg_geo_clusync_ineta))
          {
            throw new ProveException(CHM.msgFormat(getResString("\u0118"),
              new String[]{getResString("\u0343"), str_cluster_sync_ni}), dsg_mtf_geo_clusync_ni.dsg_tf_mandatory);
          }// if
        }// for
        
        // 0xffff is 65535, the highest TCP port.
        JProveAid.proveIntFld(dsg_mtf_geo_clusync_tcpport.dsg_tf_mandatory, 1, 0xffff, true);
        
        if(!dsg_tf_geo_clusync_timeout.getText().isEmpty())
        {
          // Timeouts are optional; when given they range from 0 to 24*60*60*1000 = 86400000, one
          // day in milliseconds.
          JProveAid.proveIntFld(dsg_tf_geo_clusync_timeout, 0, 24*60*60*1000, true);
        }// if
        
        if(!dsg_tf_geo_clusync_timeout_rec.getText().isEmpty())
        {
          JProveAid.proveIntFld(dsg_tf_geo_clusync_timeout_rec, 0,24*60*60*1000, true);
        }// if
        
        boolean bo_listen_gw = ((SchWSPServersSettings)dsg_wspconf
          .dsg_wspservers_settings_tnode.getUserObject()).bog_listen_gw;      

        dsg_wspconf.m_log_extra_info("PaGeoWSPServer.proveTab method");

        if(!DlgWspConf.bog_unix || !bo_listen_gw)
        {
          return true;
        }//if

        // Commits a cell still being edited so its value is included in the row count and checks.
        dsg_wt_geo_clusync_alt_tcpports.m_stop_cellediting();
        int im_alt_tcpports_cnt = dsg_wt_geo_clusync_alt_tcpports.m_get_rowcount();
        
        if(im_alt_tcpports_cnt <= 0)
        {
          return true;
        }//if
        
        // At most 16 alternative ports are accepted.
        if(im_alt_tcpports_cnt > 16)
        {
          throw new ProveException(getResString("\u03af"),
            dsg_wt_geo_clusync_alt_tcpports);
        }//if

        int im_row = 0;

        try
        {
          Object[] dsr_params = new Object[2];

          for(im_row = 0; im_row < im_alt_tcpports_cnt; ++im_row)
          {
            dsr_params[0] = dsg_wt_geo_clusync_alt_tcpports
              .m_get_dataobject(im_row).toString();
            dsr_params[1] = dsg_wt_geo_clusync_alt_tcpports.dsg_jtbl;

            onWSPTblProve(dsg_wt_geo_clusync_alt_tcpports.dsg_jtbl,
              0, dsr_params);
          }//for

          return true;
        }//try
        catch(ProveException ds_v)
        {
          JOptionPane.showMessageDialog(dsg_wspconf, ds_v.getMessage(),
            dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
          dsg_wspconf.selAndScrollToNode(dsg_sel_tnode, false);
          dsg_wspconf.dsg_pa_geo_wspserver.setSelectedIndex(0);
          Helper.setJCompFocus(dsg_wt_geo_clusync_alt_tcpports);
          dsg_wt_geo_clusync_alt_tcpports.m_set_selectedrow(im_row);
        }//catch
      }// if
      else
      {
        return true;
      }// else
    }//try
    catch(ProveException ds_pe)
    {
      String msg = ds_pe.getMessage();

      // An empty message means the error was already reported, so only focus and tab selection are
      // restored.
      if(msg != null && msg.length() > 0)
      {
        JOptionPane.showMessageDialog(dsg_wspconf, msg,
          dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
      }// if

      setSelectedIndex(im_idx);
      Helper.setJCompFocus((JComponent)ds_pe.getSrc());
    }// catch
    catch(Exception ds_e)
    {
      // Any other failure, for example a missing field when the tab was never built, is logged and
      // makes the prove fail.
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, "", null, ds_e);
    }// catch

    return false;
  } //proveTab
  

  /**
   * Get and return the resource string for a given key.
   * @param str_name The key to get the string.
   * @return The string for the given key.
   */
  private String getResString(String str_name)
  {
    return(CHM.getResourceString(dsg_res, str_name));
  } //getResString
  

  /**
   * Make and get the geo cluster sync configuration panel.
   * @return The configuration panel.
   */
  private JPanel m_make_geo_cluster_sync_pnl()
  {
    GridBagConstraints ds_gbc = new GridBagConstraints();
    JPanel ds_pnl;
    
    ds_pnl = new JPanel(new GridBagLayout());

    ds_gbc.weightx = 0.0;
    ds_gbc.weighty = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.insets = new Insets(25, 10, 0, 5);
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u03ab")), ds_gbc);
    dsg_mtf_geo_clusync_ni = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(25, 5, 0, 10);
    ds_pnl.add(dsg_mtf_geo_clusync_ni, ds_gbc);
    
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 10, 0, 5);
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u0113")), ds_gbc);
    dsg_mtf_geo_clusync_tcpport = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl.add(dsg_mtf_geo_clusync_tcpport, ds_gbc);
    
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 10, 0, 5);
    ds_pnl.add(new JLabel(getResString("\u0215")), ds_gbc);
    dsg_tf_geo_clusync_timeout = new JTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl.add(dsg_tf_geo_clusync_timeout, ds_gbc);
    
    boolean bo_listen_gw = ((SchWSPServersSettings)dsg_wspconf
      .dsg_wspservers_settings_tnode.getUserObject()).bog_listen_gw;      

    dsg_wspconf.m_log_extra_info(
      "PaGeoWSPServer.m_make_geo_cluster_sync_pnl method");
      
    // Without the alternative port table the receive-timeout row is the last row, so it takes the
    // spare vertical space and anchors north, keeping the fields at the top of the tab.
    if(!DlgWspConf.bog_unix || !bo_listen_gw)
    {
      ds_gbc.weighty = 1.0;
      ds_gbc.anchor = GridBagConstraints.NORTH;
    }// if

    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(20, 10, 0, 5);
    ds_pnl.add(new JLabel(getResString("\u0345")), ds_gbc);
    dsg_tf_geo_clusync_timeout_rec = new JTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl.add(dsg_tf_geo_clusync_timeout_rec, ds_gbc);

    if(DlgWspConf.bog_unix && bo_listen_gw)
    {
      // This table is created with type 0, so the onWSPTbl* callbacks of this panel handle only
      // im_type 0.
      dsg_wt_geo_clusync_alt_tcpports = new WSPTbl(this, 0,
        " " + getResString("\u03ae") + " ", new String[] 
        {
          getResString("\u03ad")
        }, false, false, true, false, true, new int[]{0});
      ds_gbc.weighty = 1.0;
      ds_gbc.insets = new Insets(20, 3, 5, 3);
      ds_gbc.fill = GridBagConstraints.BOTH;
      ds_gbc.anchor = GridBagConstraints.NORTH;
      ds_pnl.add(dsg_wt_geo_clusync_alt_tcpports, ds_gbc);
    }// if

    // Registered only after the fields exist; the panel is rebuilt on each setData, so
    // registrations and key listeners apply to fresh components each time.
    JTFHandler.register(dsg_mtf_geo_clusync_ni.dsg_tf_mandatory, 64, 260);
    JTFHandler.register(dsg_mtf_geo_clusync_tcpport.dsg_tf_mandatory, 65, 5);
    JTFHandler.register(dsg_tf_geo_clusync_timeout, 1, 8);
    JTFHandler.register(dsg_tf_geo_clusync_timeout_rec, 1, 8);
    
    dsg_mtf_geo_clusync_ni.addKeyListener(this);
    dsg_mtf_geo_clusync_tcpport.addKeyListener(this);
    dsg_tf_geo_clusync_timeout.addKeyListener(this);
    dsg_tf_geo_clusync_timeout_rec.addKeyListener(this);

    return ds_pnl;
  } //m_make_geo_cluster_sync_pnl

} //PaGeoWSPServer
