/*
 * Edits one raw-packet configuration node as a three-tab Swing pane. The first tab holds allowed
 * address ranges and tunnel adapter addresses, the second holds four server address fields and an
 * address-range pool, and the third holds TCP connection values and source-port ranges. setData
 * binds the tree node's SchRawPkt, after which onCarry(true) copies it into the widgets and
 * onCarry(false) writes the widgets back, so setData must run first. Four WSPTbl tables call back
 * into this class by type number 1 to 4 for add/edit dialogs and row validation, and m_prove_tab
 * runs that validation tab by tab, including when the user leaves a tab. The shared
 * bog_listeners_enabled flag keeps changes made by code from marking the configuration dirty.
 */
package hob.rdvpn.configuration;

import hob.hlc.utilc.HelperAWT;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaRawPkt extends JTabbedPane implements PaListener,ItemListener,KeyListener,ChangeListener
{
/**
 * Strings are looked up from this bundle through m_get_res; it stays null when the bundle is
 * missing, because the constructor only logs that failure.
 */
private ResourceBundle dsg_res;
/**
 * Tree node last passed to setData; every failing check hands it to selAndScrollToNode so the
 * dialog shows this node again.
 */
private DefaultMutableTreeNode dsg_sel_tnode;

/**
 * User object of dsg_sel_tnode; onCarry reads from and writes to it, so setData must have set it
 * before onCarry runs.
 */
private SchRawPkt dsg_data;
private DlgWspConf dsg_wspconf;
/**
 * Index of the tab that last passed validation; stateChanged validates this tab before allowing a
 * switch and falls back to it on failure.
 */
private int img_last_sel_index=0;
/**
 * While false, keyReleased, itemStateChanged and stateChanged return at once, so widget changes
 * made by code are not taken as user edits.
 */
private boolean bog_listeners_enabled=true;

/**
 * Type 1 table: its first column holds the WSPTblContent (address, prefix), and its second holds a
 * ' /prefix' display string built in onCarry.
 */
protected WSPTbl dsg_wt_tun_use_ineta;
/**
 * Built only on unix as the type 2 table; elsewhere dsg_mtf_tunadap_ineta is built instead and
 * this stays null, so each use is guarded by DlgWspConf.bog_unix.
 */
protected WSPTbl dsg_wt_tunadap_ineta;
protected JLabel dsg_lbl_tunadap_ineta;
protected MandatoryTextField dsg_mtf_tunadap_ineta;
protected JLabel dsg_lbl_use_netadap;
protected JComboBox dsg_cb_tunadap_userintf_ineta;
protected JLabel dsg_lbl_win_drv_inst_strategy;
protected JComboBox dsg_cb_win_drv_inst_strategy;

protected JPanel dsg_pnl_pppsrv;
protected JLabel dsg_lbl_pppt_dns1;
protected MandatoryTextField dsg_mtf_dns_ineta_ipv4_1;
protected JLabel dsg_lbl_pppt_dns2;
protected JTextField dsg_tf_dns_ineta_ipv4_2;
protected JLabel dsg_lbl_nbns_ineta_ipv4_1;
protected JTextField dsg_tf_nbns_ineta_ipv4_1;
protected JLabel dsg_lbl_nbns_ineta_ipv4_2;
protected JTextField dsg_tf_nbns_ineta_ipv4_2;
/**
 * Type 3 table of start/end address ranges, checked for matching family and ascending order.
 */
protected WSPTbl dsg_wt_ipaddr_pool_rng;

protected JLabel dsg_lbl_tcp_conn_timeout;
protected JTextField dsg_tf_tcp_conn_timeout;
protected JLabel dsg_lbl_tcp_conn_num_of_try;
protected JTextField dsg_tf_tcp_conn_num_of_try;
protected JCheckBox dsg_cb_appl_use_random_tcp_source_port;
/**
 * Type 4 table of start/end port ranges, each end within 1..65535.
 */
protected WSPTbl dsg_wt_appl_use_tcp_src_port;
//-----------------------------------------------------------------------------
public PaRawPkt(DlgWspConf ds_wspconf)
{
  // get resource bundle
  try
  {
    dsg_res=CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
  }
  catch (MissingResourceException ds_e)
  {
    // A missing bundle is only logged, and construction continues with dsg_res null.
    Log.ds_log.m_log(DlgWspConf.dsg_loger,900,ds_e.getMessage(),null,null);
  }

  dsg_wspconf=ds_wspconf;

  // The tab order here fixes the indices 0, 1 and 2 that prove, onGreyComps and m_prove_tab switch
  // on.
  addTab(m_get_res("\u0111"),m_make_settings_pnl());
  addTab(m_get_res("\u0384"),m_make_tunnel_pnl());
  addTab(m_get_res("\u0385"),m_make_ssl_ident_pnl());

  // Registered after the tabs exist, so the selection change fired when the first tab is added
  // reaches no listener and triggers no validation.
  addChangeListener(this);
}
//-----------------------------------------------------------------------------
@Override
public void setData(DefaultMutableTreeNode ds_treenode)
{
  // Listeners stay off while the alias combo box is rebuilt, because removeAllItems and addItem
  // change the selection and fire item events that would otherwise call setDirty and onGreyComps.
  bog_listeners_enabled=false;
  dsg_sel_tnode=ds_treenode;
  dsg_data=(SchRawPkt)ds_treenode.getUserObject();
  dsg_data.strg_lastsavedname=dsg_data.name;

  // The alias list comes from the server settings node, so it is rebuilt on every bind rather than
  // once in the constructor.
  m_update_netada_aliases_cbox();
  bog_listeners_enabled=true;
}
//-----------------------------------------------------------------------------
@Override
public void onCarry(boolean bo_load)
{
  // A value of true copies dsg_data into the widgets, and false copies the widgets into dsg_data;
  // both branches work on the same lists and fields of dsg_data.
  if (bo_load)
  {
    // Kept off for the whole load so the setText and setSelected calls below do not mark the
    // configuration dirty; it is switched back on only at the end of this branch.
    bog_listeners_enabled=false;

    try
    {
      // The row count is read once and row 0 is removed that many times, because each removal
      // shifts the remaining rows up; for example, 3 rows are cleared by three removals of row 0.
      int im_rows=dsg_wt_tun_use_ineta.m_get_rowcount();
      for (int im_i=0;im_i<im_rows;im_i++)
      {
        dsg_wt_tun_use_ineta.m_removerow(0);
      }

      // Any exception here, such as an entry with no '/' so that index 1 is missing, jumps to the
      // empty catch, and later entries and the selection of row 0 are skipped.
      for (int im_i=0;im_i<dsg_data.dsg_tun_use_ineta_list.size();im_i++)
      {
        String str_ipmask=dsg_data.dsg_tun_use_ineta_list.get(im_i);
        String[] strr_ip_mask=str_ipmask.split("/");
        WSPTblContent ds_wsptblcont=new WSPTblContent(strr_ip_mask[0],strr_ip_mask[1]);
        dsg_wt_tun_use_ineta.m_add_datarow(new Object[]{ds_wsptblcont," /"+strr_ip_mask[1]});
      }

      if (dsg_wt_tun_use_ineta.m_get_rowcount()>0)
      {
        dsg_wt_tun_use_ineta.m_set_selectedrow(0);
      }
    }
    catch (Exception ds_e) {}

    dsg_wspconf.m_log_extra_info("PaRawPkt.onCarry load method");

    try
    {
      // On unix the adapter addresses are edited as a list in a table; other systems show a single
      // text field.
      if (DlgWspConf.bog_unix)
      {
        dsg_wt_tunadap_ineta.onCarry(bo_load,dsg_data.dsg_tunadap_ineta_list);
      }
      else
      {
        // On non-unix systems only the first stored adapter address is shown. An empty list
        // leaves the field empty.
        dsg_mtf_tunadap_ineta.setText(dsg_data.dsg_tunadap_ineta_list.isEmpty()?"":dsg_data.dsg_tunadap_ineta_list.get(0));
      }
    }
    catch (Exception ds_e) {}

    // A non-editable JComboBox ignores setSelectedItem for a value that is not in its list, so an
    // alias that is no longer offered leaves the current selection in place.
    dsg_cb_tunadap_userintf_ineta.setSelectedItem(dsg_data.strg_tunadap_interface_alias);

    if (!DlgWspConf.bog_unix)
    {
      // The strategy combo box exists on every system, but its value is loaded and saved only when
      // not on unix.
      dsg_cb_win_drv_inst_strategy.setSelectedItem(dsg_data.strg_win_drv_inst_strategy);
    }

    dsg_mtf_dns_ineta_ipv4_1.setText(dsg_data.strg_dnsineta_ip_1);
    dsg_tf_dns_ineta_ipv4_2.setText(dsg_data.strg_dnsineta_ip_2);
    dsg_tf_nbns_ineta_ipv4_1.setText(dsg_data.strg_nbnsineta_ip_1);
    dsg_tf_nbns_ineta_ipv4_2.setText(dsg_data.strg_nbnsineta_ip_2);

    // The table copies the whole list itself, in both directions.
    dsg_wt_ipaddr_pool_rng.onCarry(bo_load,dsg_data.dsg_ipaddr_pool_rng_lst);

    // A stored -1 is shown as an empty field, and the save branch turns an empty or unparsable
    // field back into -1, so the value survives a load and save unchanged.
    try
    {
      if (dsg_data.img_tcp_conn_timeout!=-1) // don't write the default value
      {
        dsg_tf_tcp_conn_timeout.setText(Integer.toString(dsg_data.img_tcp_conn_timeout));
      }
      else
      {
        dsg_tf_tcp_conn_timeout.setText("");
      }
    }
    catch (Exception ds_e) {}

    try
    {
      if (dsg_data.img_tcp_conn_num_of_try!=-1) // don't write the default value
      {
        dsg_tf_tcp_conn_num_of_try.setText(Integer.toString(dsg_data.img_tcp_conn_num_of_try));
      }
      else
      {
        dsg_tf_tcp_conn_num_of_try.setText("");
      }
    }
    catch (Exception ds_e) {}

    dsg_cb_appl_use_random_tcp_source_port.setSelected(dsg_data.bog_appl_use_random_tcp_src_port);
    dsg_wt_appl_use_tcp_src_port.onCarry(bo_load,dsg_data.dsg_appl_use_tcp_src_port_list);

    // The last valid index is reset together with the selection, so the first tab switch after a
    // load validates tab 0; with listeners off, this setSelectedIndex triggers no check.
    img_last_sel_index=0;
    setSelectedIndex(0);

    bog_listeners_enabled=true;
  }
  else // save
  {
    // Save branch: each list is cleared before it is refilled, so rows deleted in a table also
    // disappear from dsg_data.
    dsg_data.dsg_tun_use_ineta_list.clear();
    ArrayList<WSPTblContent> ds_ipaddr_mask_lst=new ArrayList<WSPTblContent>();
    dsg_wt_tun_use_ineta.onCarry(bo_load,ds_ipaddr_mask_lst);
    for (int im_i=0;im_i<ds_ipaddr_mask_lst.size();im_i++)
    {
      WSPTblContent ds_wt_cont=ds_ipaddr_mask_lst.get(im_i);
      String str_val=ds_wt_cont.colContent1+"/"+ds_wt_cont.colContent2;
      dsg_data.dsg_tun_use_ineta_list.add(str_val);
    }

    dsg_data.dsg_tunadap_ineta_list.clear();

    dsg_wspconf.m_log_extra_info("PaRawPkt.onCarry save method");

    if (DlgWspConf.bog_unix)
    {
      // With no rows, the table is not asked to carry, so the cleared list stays empty.
      if (dsg_wt_tunadap_ineta.m_get_rowcount()>0)
      {
        dsg_wt_tunadap_ineta.onCarry(bo_load,dsg_data.dsg_tunadap_ineta_list);
      }
    }
    else
    {
      // An empty field saves an empty list; any other text is stored as the single entry, matching
      // the load branch, which shows only entry 0.
      if (!dsg_mtf_tunadap_ineta.getText().isEmpty())
      {
        dsg_data.dsg_tunadap_ineta_list.add(dsg_mtf_tunadap_ineta.getText());
      }
    }

    dsg_data.strg_tunadap_interface_alias=(String)dsg_cb_tunadap_userintf_ineta.getSelectedItem();

    if (!DlgWspConf.bog_unix)
    {
      dsg_data.strg_win_drv_inst_strategy=(String)dsg_cb_win_drv_inst_strategy.getSelectedItem();
    }

    dsg_data.strg_dnsineta_ip_1=dsg_mtf_dns_ineta_ipv4_1.getText();
    dsg_data.strg_dnsineta_ip_2=dsg_tf_dns_ineta_ipv4_2.getText();
    dsg_data.strg_nbnsineta_ip_1=dsg_tf_nbns_ineta_ipv4_1.getText();
    dsg_data.strg_nbnsineta_ip_2=dsg_tf_nbns_ineta_ipv4_2.getText();

    dsg_wt_ipaddr_pool_rng.onCarry(bo_load,dsg_data.dsg_ipaddr_pool_rng_lst);

    try
    {
      // An empty or non-numeric field, such as '' or 'abc', makes parseInt throw, and the catch
      // stores -1, which the load branch shows as an empty field.
      dsg_data.img_tcp_conn_timeout=Integer.parseInt(dsg_tf_tcp_conn_timeout.getText());
    }
    catch (Exception ds_e)
    {
      dsg_data.img_tcp_conn_timeout=-1; // -1 means the default value
    }

    try
    {
      dsg_data.img_tcp_conn_num_of_try=Integer.parseInt(dsg_tf_tcp_conn_num_of_try.getText());
    }
    catch (Exception ds_e)
    {
      dsg_data.img_tcp_conn_num_of_try=-1; // -1 means the default value
    }

    dsg_data.bog_appl_use_random_tcp_src_port=dsg_cb_appl_use_random_tcp_source_port.isSelected();
    dsg_wt_appl_use_tcp_src_port.onCarry(bo_load,dsg_data.dsg_appl_use_tcp_src_port_list);
  }
}
//-----------------------------------------------------------------------------
@Override
public boolean prove()
{
  // Tabs are checked in the order 0, 1, 2, and checking stops at the first failing tab, which
  // m_prove_tab has already reported and selected.
  if (m_prove_tab(0))
  {
    if (m_prove_tab(1))
    {
      if (m_prove_tab(2))
      {
        return true;
      }
    }
  }
  return false;
}
//-----------------------------------------------------------------------------
@Override
public void onGreyComps() // grey unsupported and enable the supported comps
{
  // Only the components of the currently selected tab are updated; the flag keeps events fired by
  // enabling and disabling components from marking the data dirty.
  bog_listeners_enabled=false;
  dsg_wspconf.m_log_extra_info("PaRawPkt.onGreyComps method");

  switch (getSelectedIndex())
  {
    case 0: // settings
      dsg_wt_tun_use_ineta.onGreyComps();

      if (DlgWspConf.bog_unix)
      {
        // The adapter table exists only on unix, so only there is it greyed.
        dsg_wt_tunadap_ineta.onGreyComps();
      }

      // On unix the driver strategy row stays in the layout but is disabled.
      dsg_lbl_win_drv_inst_strategy.setEnabled(!DlgWspConf.bog_unix);
      dsg_cb_win_drv_inst_strategy.setEnabled(!DlgWspConf.bog_unix);
      break;

    case 1: // tunnel
      dsg_wt_ipaddr_pool_rng.onGreyComps();
      break;

    case 2: // ssl identif
      dsg_wt_appl_use_tcp_src_port.onGreyComps();
      break;
  }

  bog_listeners_enabled=true;
}
//-----------------------------------------------------------------------------
  @Override
  public void setDirty(boolean bo_dirty)
  {
    // Dirty state is held by the owning dialog, and this pane only forwards to it.
    dsg_wspconf.setDirty(bo_dirty);
  }
//-----------------------------------------------------------------------------
  @Override
  public Object[] onWSPTblGetColCont(Object ds_info,int im_type)
  {
    // 1 => Allowed Networks Table,2 => Allowed Addresses Table

    if (im_type==2)
    {
      // For the type 2 table the row object itself is the only column value; every other type gets
      // null from here.
      return new Object[] {ds_info};
    }
    return null;
  }
//-----------------------------------------------------------------------------
  @Override
  public boolean onWSPTblAddEdit(JTable ds_jtbl,boolean bo_add,int im_typ,Object[] ds_params) // should return true if data was add/changed
  {
    // Each table type opens its own editing dialog on the given JTable; the result depends only on
    // the dialog's changed flag, which is read after setVisible returns.
    dsg_wspconf.m_log_extra_info("PaRawPkt.onWSPTblAddEdit method");

    if (im_typ==1)
    {
      DlgAllowedNetworks ds_dlg=new DlgAllowedNetworks(dsg_wspconf,ds_jtbl,bo_add);
      AHM.centerComponent(ds_dlg);
      ds_dlg.setVisible(true);
      if (ds_dlg.bog_data_added_changed)
      {
        // A change marks the whole configuration dirty through the owning dialog before true is
        // returned to the table.
        setDirty(true);
        return true;
      }
    }
    else if ((im_typ==2) && (DlgWspConf.bog_unix))
    {
      // Type 2 is handled only on unix, the only system where its table is built; anywhere else it
      // falls through to false.
      DlgIPaddr ds_dlg=new DlgIPaddr(dsg_wspconf,ds_jtbl,bo_add);
      AHM.centerComponent(ds_dlg);
      ds_dlg.setVisible(true);
      if (ds_dlg.bo_data_added_changed)
      {
        setDirty(true);
        return true;
      }
    }
    else if (im_typ==3)
    {
      DlgIPaddrRng ds_dlg=new DlgIPaddrRng(dsg_wspconf,ds_jtbl,bo_add);
      AHM.centerComponent(ds_dlg);
      ds_dlg.setVisible(true);
      if (ds_dlg.bog_data_added_changed)
      {
        setDirty(true);
        return true;
      }
    }
    else if (im_typ==4)
    {
      DlgPortRng ds_dlg=new DlgPortRng(dsg_wspconf,ds_jtbl,bo_add);
      AHM.centerComponent(ds_dlg);
      ds_dlg.setVisible(true);
      if (ds_dlg.bog_data_added_changed)
      {
        setDirty(true);
        return true;
      }
    }
    // Reached when no type matched or when the dialog reported no change.
    return false;
  }
//-----------------------------------------------------------------------------
  @Override
  public boolean onWSPTblBrowse(JTable ds_jtbl,int im_typ,Object[] ds_params)
  {
    // No table here offers browsing.
    return false;
  }
//-----------------------------------------------------------------------------
  @Override
  public boolean onWSPTblDelete(int im_typ,Object[] ds_params)
  {
    // Deletion is allowed for every table without a check, and this method does not call setDirty.
    return true;
  }
//-----------------------------------------------------------------------------
  public void onWSPTblProve(JTable ds_jtbl,int im_type,Object[] dsr_params) throws ProveException
  {
    // ds_jtbl => table in which was the correct object
    // im_type => 1 Allowed Networks Table,2 Allowed Addresses Table,3 address pool ranges,4 port ranges
    // dsr_params[0] => row object,dsr_params[1] => Component

    if (im_type==1)
    {
      // These temporary text fields let the JProveAid field checks run on table cell values; the
      // fields are never added to the window.
      JTextField ds_tf_addr=new JTextField();
      JTextField ds_tf_mask=new JTextField();

      JTFHandler.register(ds_tf_addr,0,39); // max ipv6 size
      JTFHandler.register(ds_tf_mask,1,3); // max v6 mask size

      ds_tf_addr.setText(((WSPTblContent)dsr_params[0]).colContent1);
      ds_tf_mask.setText(((WSPTblContent)dsr_params[0]).colContent2);

      Component ds_comp=(Component)dsr_params[1];

      try
      {
        // The address decides the family, and with it which address-and-prefix check is applied to
        // the pair.
        if (HelperAWT.m_is_ipv6(ds_tf_addr.getText()))
        {
          JProveAid.proveIP6andMaskFld(ds_tf_addr,ds_tf_mask,true);
        }
        else
        {
          JProveAid.proveIP4andMaskFld(ds_tf_addr,ds_tf_mask,true);
        }
      }
      catch (ProveException ds_pe)
      {
        // Rethrown with the table component as its source, so the caller focuses the table rather
        // than the temporary field.
        throw new ProveException(ds_pe.getMessage(),ds_comp);
      }

      DefaultTableModel ds_dtm=(DefaultTableModel)ds_jtbl.getModel();
      // Duplicate check: any other row with the same address and prefix, compared ignoring case,
      // fails; the checked row is skipped by reference, so it never clashes with itself.
      for (int im_i=0;im_i<ds_jtbl.getRowCount();im_i++)
      {
        WSPTblContent ds_wsptblcont=(WSPTblContent)ds_dtm.getValueAt(im_i,0);
        if (ds_wsptblcont!=null)
        {
          if (ds_wsptblcont!=(WSPTblContent)dsr_params[0]) // not itself
          {
            if (ds_wsptblcont.colContent1.equalsIgnoreCase(((WSPTblContent)dsr_params[0]).colContent1) &&
              (ds_wsptblcont.colContent2.equalsIgnoreCase(((WSPTblContent)dsr_params[0]).colContent2)))
            {
              throw new ProveException(CHM.msgFormat(m_get_res("\u0118"),new String[]{m_get_res("\u0264"),((WSPTblContent)dsr_params[0]).colContent1}),ds_comp);
            }
          }
        }
      }
    }
    else if (im_type==2)
    {
      JTextField ds_tf_ipaddr=new JTextField();

      JTFHandler.register(ds_tf_ipaddr,0,39); // max ipv6 size

      ds_tf_ipaddr.setText((String)dsr_params[0]);

      Component ds_comp=(Component)dsr_params[1];

      try
      {
        JProveAid.proveIPFld(ds_tf_ipaddr,true);
      }
      catch (ProveException ds_pe)
      {
        throw new ProveException(ds_pe.getMessage(),ds_comp);
      }

      DefaultTableModel ds_dtm=(DefaultTableModel)ds_jtbl.getModel();
      for (int im_i=0;im_i<ds_jtbl.getRowCount();im_i++)
      {
        // Rows of this table hold plain strings, not WSPTblContent.
        String str_tunadap=(String)ds_dtm.getValueAt(im_i,0);
        if (str_tunadap!=null)
        {
          // This comparison is by identity, so only the exact string object passed in is skipped
          // as the row itself.
          if (str_tunadap!=(String)dsr_params[0]) // not itself
          {
            if (str_tunadap.equalsIgnoreCase((String)dsr_params[0]))
            {
              throw new ProveException(CHM.msgFormat(m_get_res("\u0118"),new String[]{m_get_res("\u0310"),(String)dsr_params[0]}),ds_comp);
            }
          }
        }
      }
    }
    else if (im_type==3)
    {
      JTextField ds_tf_start=new JTextField();
      JTextField ds_tf_end=new JTextField();

      JTFHandler.register(ds_tf_start,0,39); // max ipv6 size
      JTFHandler.register(ds_tf_end,0,39); // max ipv6 size

      String str_ip_start=((WSPTblContent)dsr_params[0]).colContent1;
      String str_ip_end=((WSPTblContent)dsr_params[0]).colContent2;

      ds_tf_start.setText(str_ip_start);
      ds_tf_end.setText(str_ip_end);

      Component ds_comp=(Component)dsr_params[1];

      try
      {
        // Each end must be a valid address before the pair is compared.
        JProveAid.proveIPFld(ds_tf_start,true);
        JProveAid.proveIPFld(ds_tf_end,true);
      }
      catch (ProveException ds_pe)
      {
        throw new ProveException(ds_pe.getMessage(),ds_comp);
      }

      // Mixed families cannot be ordered, so an IPv6 start with an IPv4 end, or the reverse, fails
      // before any comparison.
      if ((HelperAWT.m_is_ipv6(str_ip_start) && HelperAWT.m_is_ipv4(str_ip_end))
        ||
          (HelperAWT.m_is_ipv4(str_ip_start) && HelperAWT.m_is_ipv6(str_ip_end)))
      {
        throw new ProveException(m_get_res("\u038c"),ds_comp);
      }

      try
      {
        if (HelperAWT.m_is_ipv6(str_ip_start))
        {
          // IPv6 ends are compared as BigIntegers built from the address bytes that InetAddress
          // returns.
          InetAddress ds_iav6=InetAddress.getByName(str_ip_start);
          BigInteger ds_bi_start=Helper.m_ipv6_addr_to_bigint(ds_iav6.getAddress());

          ds_iav6=InetAddress.getByName(str_ip_end);
          BigInteger ds_bi_end=Helper.m_ipv6_addr_to_bigint(ds_iav6.getAddress());

          if (ds_bi_start.compareTo(ds_bi_end)>0)
          {
            throw new ProveException(m_get_res("\u038d"),ds_comp);
          }
        }
        else
        {
          long il_ip_start=HelperAWT.m_ip4_to_int(str_ip_start);
          // Masking with 0xffffffffL widens the int as an unsigned 32-bit value, so an int of -1
          // becomes 4294967295 instead of staying below every positive value, and the start <= end
          // check follows unsigned order.
          il_ip_start=il_ip_start & 0xffffffffL;
          long il_ip_end=HelperAWT.m_ip4_to_int(str_ip_end);
          il_ip_end=il_ip_end & 0xffffffffL;

          if (il_ip_start>il_ip_end)
          {
            throw new ProveException(m_get_res("\u038d"),ds_comp);
          }
        }
      }
      catch (ProveException ds_e)
      {
        // The range-order ProveException passes through unchanged; any other exception, such as
        // one from getByName, becomes a ProveException on the table component.
        throw ds_e;
      }
      catch (Exception ds_e)
      {
        throw new ProveException(ds_e.getMessage(),ds_comp);
      }

      DefaultTableModel ds_dtm=(DefaultTableModel)ds_jtbl.getModel();
      for (int im_i=0;im_i<ds_jtbl.getRowCount();im_i++)
      {
        WSPTblContent ds_wsptblcont=(WSPTblContent)ds_dtm.getValueAt(im_i,0);
        if (ds_wsptblcont!=null)
        {
          if (ds_wsptblcont!=(WSPTblContent)dsr_params[0]) // not itself
          {
            // A range is a duplicate only when both its start and its end match another row,
            // ignoring case.
            if (ds_wsptblcont.colContent1.equalsIgnoreCase(str_ip_start) &&
              (ds_wsptblcont.colContent2.equalsIgnoreCase(str_ip_end)))
            {
              throw new ProveException(CHM.msgFormat(m_get_res("\u0118"),new String[]{m_get_res("\u0264"),str_ip_start}),ds_comp);
            }
          }
        }
      }
    }
    else if (im_type==4)
    {
      JTextField ds_tf_start=new JTextField();
      JTextField ds_tf_end=new JTextField();

      JTFHandler.register(ds_tf_start,1,5);
      JTFHandler.register(ds_tf_end,1,5);

      String str_port_start=((WSPTblContent)dsr_params[0]).colContent1;
      String str_port_end=((WSPTblContent)dsr_params[0]).colContent2;

      ds_tf_start.setText(str_port_start);
      ds_tf_end.setText(str_port_end);

      Component ds_comp=(Component)dsr_params[1];

      try
      {
        // Both port columns must be whole numbers from 1 to 65535.
        JProveAid.proveIntFld(ds_tf_start,1,65535,true);
        JProveAid.proveIntFld(ds_tf_end,1,65535,true);
      }
      catch (ProveException ds_pe)
      {
        throw new ProveException(ds_pe.getMessage(),ds_comp);
      }

      try
      {
        // The values are already proven numeric, so parsing here serves only the order check; for
        // example, 8000 to 7000 fails.
        int im_port_start=Integer.parseInt(str_port_start);
        int im_port_end=Integer.parseInt(str_port_end);

        if (im_port_start>im_port_end)
        {
          throw new ProveException(m_get_res("\u0390"),ds_comp);
        }
      }
      catch (Exception ds_e)
      {
        // This catch also receives the order ProveException thrown above and rethrows it with the
        // same message and component.
        throw new ProveException(ds_e.getMessage(),ds_comp);
      }

      DefaultTableModel ds_dtm=(DefaultTableModel)ds_jtbl.getModel();
      for (int im_i=0;im_i<ds_jtbl.getRowCount();im_i++)
      {
        WSPTblContent ds_wsptblcont=(WSPTblContent)ds_dtm.getValueAt(im_i,0);
        if (ds_wsptblcont!=null)
        {
          if (ds_wsptblcont!=(WSPTblContent)dsr_params[0]) // not itself
          {
            if (ds_wsptblcont.colContent1.equalsIgnoreCase(str_port_start) && (ds_wsptblcont.colContent2.equalsIgnoreCase(str_port_end)))
            {
              throw new ProveException(CHM.msgFormat(m_get_res("\u0118"),new String[]{m_get_res("\u0113"),str_port_start}),ds_comp);
            }
          }
        }
      }
    }
  }
//-----------------------------------------------------------------------------
  @Override
  public void keyPressed(KeyEvent ds_ke) {}
  @Override
  public void keyTyped(KeyEvent ds_ke) {}
//-----------------------------------------------------------------------------
  @Override
  public void keyReleased(KeyEvent ds_ke)
  {
    // Any key release in a registered text field counts as an edit, including keys such as arrows
    // that change no text.
    if (!bog_listeners_enabled)
    {
      return;
    }
    setDirty(true);
  }
//-----------------------------------------------------------------------------
@Override
public void stateChanged(ChangeEvent ds_ce)
{
  if (!bog_listeners_enabled)
  {
    return;
  }
  // Only tab switches on this pane matter, and the tab being left is the one validated. On failure
  // the old index is restored, which fires stateChanged again, but then the selected index equals
  // img_last_sel_index and nothing more happens.
  if ((ds_ce.getSource()==this) && getSelectedIndex()!=img_last_sel_index)
  {
    if (!m_prove_tab(img_last_sel_index))
    {
      setSelectedIndex(img_last_sel_index);
    }
    else
    {
      img_last_sel_index=getSelectedIndex();
      // The new tab is greyed only after its index is recorded as the last valid one.
      onGreyComps();
    }
  }
}
//-----------------------------------------------------------------------------
  @Override
  public void itemStateChanged(ItemEvent ds_ie)
  {
    if (!bog_listeners_enabled)
    {
      return;
    }
    // Changes in a combo box or the check box both mark the data dirty and grey the current tab
    // again.
    setDirty(true);
    onGreyComps();
  }
//-----------------------------------------------------------------------------
public boolean m_prove_tab(int im_index)
{
  // Field checks that throw ProveException outside the per-table loops land in the outer catch at
  // the end, which reports them and focuses their source.
  try
  {
    if (im_index==0)
    {
      // Stopping cell editing first commits any value still in an open editor, so the rows checked
      // include it.
      dsg_wt_tun_use_ineta.m_stop_cellediting();
      // Declared outside the try so that the catch knows which row failed.
      int im_row=0;
      try
      {
        Object[] dsr_params=new Object[2];
        for (im_row=0;im_row<dsg_wt_tun_use_ineta.m_get_rowcount();im_row++)
        {
          dsr_params[0]=dsg_wt_tun_use_ineta.m_get_dataobject(im_row);
          dsr_params[1]=dsg_wt_tun_use_ineta.dsg_jtbl;
          // Each row is checked as type 1, and the first failure ends the loop.
          onWSPTblProve(dsg_wt_tun_use_ineta.dsg_jtbl,1,dsr_params);
        }
      }
      catch (ProveException ds_pe)
      {
        String str_msg=ds_pe.getMessage();
        JOptionPane.showMessageDialog(dsg_wspconf,str_msg,dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
        dsg_wspconf.selAndScrollToNode(dsg_sel_tnode,false);
        dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(0);
        Helper.setJCompFocus(dsg_wt_tun_use_ineta);
        // To pick the cell to select, the failing row is checked again column by column. A bad
        // address leaves column 0; a good address with a prefix outside 0..64 for IPv6 or 1..32
        // for IPv4 selects column 1; a row that passes both, as with a duplicate, keeps column 0.
        int im_col=0;
        try
        {
          WSPTblContent ds_wtc=(WSPTblContent)dsg_wt_tun_use_ineta.m_get_dataobject(im_row);
          JTextField ds_tmp_tf=new JTextField();
          ds_tmp_tf.setText(ds_wtc.colContent1);
          JProveAid.proveIPFld(ds_tmp_tf,true);
          try
          {
            ds_tmp_tf.setText(ds_wtc.colContent2);
            if (HelperAWT.m_is_ipv6(ds_wtc.colContent1))
            {
              JProveAid.proveIntFld(ds_tmp_tf,0,64,true);
            }
            else
            {
              JProveAid.proveIntFld(ds_tmp_tf,1,32,true);
            }
          }
          catch (Exception ds_e1) // 2nd col is selected
          {
            im_col=1;
          }
        }
        catch (Exception ds_e) {}
        dsg_wt_tun_use_ineta.m_set_selected_cell(im_row,im_col);
        return false;
      }

      // Adapter addresses are gathered into a temporary list so the same range checks serve both
      // the unix table and the single text field.
      ArrayList<String> ds_tmp_tunadap_lst=new ArrayList<String>();
      dsg_wspconf.m_log_extra_info("PaRawPkt.m_prove_tab method");

      if (DlgWspConf.bog_unix)
      {
        dsg_wt_tunadap_ineta.m_stop_cellediting();
        im_row=0;
        try
        {
          Object[] dsr_params=new Object[2];
          for (im_row=0;im_row<dsg_wt_tunadap_ineta.m_get_rowcount();im_row++)
          {
            dsr_params[0]=dsg_wt_tunadap_ineta.m_get_dataobject(im_row);
            dsr_params[1]=dsg_wt_tunadap_ineta.dsg_jtbl;
            onWSPTblProve(dsg_wt_tunadap_ineta.dsg_jtbl,2,dsr_params);
          }
        }
        catch (ProveException ds_pe)
        {
          JOptionPane.showMessageDialog(dsg_wspconf,ds_pe.getMessage(),dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
          dsg_wspconf.selAndScrollToNode(dsg_sel_tnode,false);
          dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(0);
          Helper.setJCompFocus(dsg_wt_tunadap_ineta);
          dsg_wt_tunadap_ineta.m_set_selectedrow(im_row);
          return false;
        }

        if (dsg_wt_tunadap_ineta.m_get_rowcount()>0)
        {
          // Copies the table values into the temporary list without touching dsg_data.
          dsg_wt_tunadap_ineta.onCarry(false,ds_tmp_tunadap_lst);
        }
      }
      else
      {
        if (!dsg_mtf_tunadap_ineta.getText().isEmpty())
        {
          // When not on unix, a non-empty field must hold a valid address, and a failure here goes
          // to the outer catch.
          JProveAid.proveIPFld(dsg_mtf_tunadap_ineta.dsg_tf_mandatory,true);
          ds_tmp_tunadap_lst.add(dsg_mtf_tunadap_ineta.getText());
        }
      }

      // Each adapter address must lie inside one of the allowed ranges and, for IPv4, must pass
      // the last-octet test; im_row passes its index so the unix table can select it.
      for (im_row=0;im_row<ds_tmp_tunadap_lst.size();im_row++)
      {
        String str_tmp_tunadap=ds_tmp_tunadap_lst.get(im_row);

        if (!m_is_tunadap_in_tun_use_ineta_ranges(str_tmp_tunadap,im_row))
        {
          return false;
        }
        if (!m_is_ipv4_tunadap_a_network_or_brdcast_addr(str_tmp_tunadap,im_row))
        {
          return false;
        }
      }

      return true;
    }
    else if (im_index==1)
    {
      // Empty server fields are skipped, so any of the four, the first included, may be left empty
      // without failing this check.
      if (!dsg_mtf_dns_ineta_ipv4_1.getText().isEmpty())
      {
        JProveAid.proveIPFld(dsg_mtf_dns_ineta_ipv4_1.dsg_tf_mandatory,true);
      }
      if (!dsg_tf_dns_ineta_ipv4_2.getText().isEmpty())
      {
        JProveAid.proveIPFld(dsg_tf_dns_ineta_ipv4_2,true);
      }

      if (!dsg_tf_nbns_ineta_ipv4_1.getText().isEmpty())
      {
        JProveAid.proveIPFld(dsg_tf_nbns_ineta_ipv4_1,true);
      }
      if (!dsg_tf_nbns_ineta_ipv4_2.getText().isEmpty())
      {
        JProveAid.proveIPFld(dsg_tf_nbns_ineta_ipv4_2,true);
      }

      // Open edits are committed so the range rows checked below include them.
      dsg_wt_ipaddr_pool_rng.m_stop_cellediting();
      int im_row=0;
      try
      {
        Object[] dsr_params=new Object[2];
        for (im_row=0;im_row<dsg_wt_ipaddr_pool_rng.m_get_rowcount();im_row++)
        {
          dsr_params[0]=dsg_wt_ipaddr_pool_rng.m_get_dataobject(im_row);
          dsr_params[1]=dsg_wt_ipaddr_pool_rng.dsg_jtbl;
          onWSPTblProve(dsg_wt_ipaddr_pool_rng.dsg_jtbl,3,dsr_params);
        }
        return true;
      }
      catch (ProveException ds_pe)
      {
        String str_msg=ds_pe.getMessage();
        JOptionPane.showMessageDialog(dsg_wspconf,str_msg,dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
        dsg_wspconf.selAndScrollToNode(dsg_sel_tnode,false);
        dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(1);
        Helper.setJCompFocus(dsg_wt_ipaddr_pool_rng);
        // Same cell choice as for tab 0: column 1 when the start address is valid but the end is
        // not, otherwise column 0.
        int im_col=0;
        try
        {
          WSPTblContent ds_wtc=(WSPTblContent)dsg_wt_ipaddr_pool_rng.m_get_dataobject(im_row);
          JTextField ds_tmp_tf=new JTextField();
          ds_tmp_tf.setText(ds_wtc.colContent1);
          JProveAid.proveIPFld(ds_tmp_tf,true);
          try
          {
            ds_tmp_tf.setText(ds_wtc.colContent2);
            JProveAid.proveIPFld(ds_tmp_tf,true);
          }
          catch (Exception ds_e1) // 2nd col is selected
          {
            im_col=1;
          }
        }
        catch (Exception ds_e2) {}
        dsg_wt_ipaddr_pool_rng.m_set_selected_cell(im_row,im_col);
      }
      // Reached only when a range row has failed.
      return false;
    }
    else if (im_index==2)
    {
      // Both fields are optional; when set, the timeout must lie in 0..86400000 and the retry
      // count in 2..5.
      if (!dsg_tf_tcp_conn_timeout.getText().isEmpty())
      {
        JProveAid.proveIntFld(dsg_tf_tcp_conn_timeout,0,86400000); // 86400000 millis => 1 day
      }
      if (!dsg_tf_tcp_conn_num_of_try.getText().isEmpty())
      {
        JProveAid.proveIntFld(dsg_tf_tcp_conn_num_of_try,2,5);
      }

      dsg_wt_appl_use_tcp_src_port.m_stop_cellediting();
      int im_row=0;
      try
      {
        Object[] dsr_params=new Object[2];
        for (im_row=0;im_row<dsg_wt_appl_use_tcp_src_port.m_get_rowcount();im_row++)
        {
          dsr_params[0]=dsg_wt_appl_use_tcp_src_port.m_get_dataobject(im_row);
          dsr_params[1]=dsg_wt_appl_use_tcp_src_port.dsg_jtbl;
          onWSPTblProve(dsg_wt_appl_use_tcp_src_port.dsg_jtbl,4,dsr_params);
        }
        return true;
      }
      catch (ProveException ds_pe)
      {
        String str_msg=ds_pe.getMessage();
        JOptionPane.showMessageDialog(dsg_wspconf,str_msg,dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
        dsg_wspconf.selAndScrollToNode(dsg_sel_tnode,false);
        dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(2);
        Helper.setJCompFocus(dsg_wt_appl_use_tcp_src_port);
        // Column 1 is selected when the start port is valid and the end port is not.
        int im_col=0;
        try
        {
          WSPTblContent ds_wtc=(WSPTblContent)dsg_wt_appl_use_tcp_src_port.m_get_dataobject(im_row);
          JTextField ds_tmp_tf=new JTextField();
          ds_tmp_tf.setText(ds_wtc.colContent1);
          JProveAid.proveIntFld(ds_tmp_tf,1,65535,true);
          try
          {
            ds_tmp_tf.setText(ds_wtc.colContent2);
            JProveAid.proveIntFld(ds_tmp_tf,1,65535,true);
          }
          catch (Exception ds_e1) // 2nd col is selected
          {
            im_col=1;
          }
        }
        catch (Exception ds_e2) {}
        dsg_wt_appl_use_tcp_src_port.m_set_selected_cell(im_row,im_col);
      }
      return false;
    }
    // Indices other than 0, 1 and 2 pass without checks.
    return true;
  }
  catch (ProveException ds_pe)
  {
    String str_msg=ds_pe.getMessage();
    // A null or empty message shows no dialog, but the tab and focus still move to the failing
    // field.
    if (str_msg!=null)
    {
      if (str_msg.length()>0)
      {
        JOptionPane.showMessageDialog(dsg_wspconf,str_msg,dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
      }
    }
    setSelectedIndex(im_index);
    Helper.setJCompFocus((JComponent)ds_pe.getSrc());
  }
  return false;
}
//-----------------------------------------------------------------------------
public boolean m_is_tunadap_in_tun_use_ineta_ranges(String str_tun_adap,int im_row)
{
  // An empty allowed-network table accepts any adapter address.
  if (dsg_wt_tun_use_ineta.m_get_rowcount()==0)
  {
    return true; // start state i.e. nothing was added
  }

  // The adapter passes as soon as it shares the network part with any one entry of its own family.
  Object[] dsr_tun_use_inetas=dsg_wt_tun_use_ineta.m_get_dataobjects();
  for (int im_i=0;im_i<dsr_tun_use_inetas.length;im_i++)
  {
    if (dsr_tun_use_inetas[im_i]!=null)
    {
      WSPTblContent ds_wt_cont=(WSPTblContent)dsr_tun_use_inetas[im_i];
      // Only entries of the adapter's family are compared, so an IPv4 entry never matches an IPv6
      // adapter or the reverse.
      if (HelperAWT.m_is_ipv6(ds_wt_cont.colContent1) && (HelperAWT.m_is_ipv6(str_tun_adap)))
      {
        BigInteger ds_bi_tun_use_ineta;
        BigInteger ds_bi_tun_use_ineta_mask;
        try
        {
          InetAddress ds_iav6=InetAddress.getByName(ds_wt_cont.colContent1);
          ds_bi_tun_use_ineta=Helper.m_ipv6_addr_to_bigint(ds_iav6.getAddress());
        }
        catch (Exception ds_e)
        {
          // An entry or adapter that cannot be parsed is skipped rather than reported; if nothing
          // else matches, the error below follows.
          continue;
        }
        try
        {
          ds_bi_tun_use_ineta_mask=Helper.m_ipv6_mask_to_bigint(new Integer(ds_wt_cont.colContent2));
        }
        catch (Exception ds_e)
        {
          continue;
        }
        // The entry address and the adapter are both masked with the entry's prefix mask, and the
        // two results are compared.
        BigInteger ds_bi_res1=ds_bi_tun_use_ineta.and(ds_bi_tun_use_ineta_mask);

        BigInteger ds_bi_tun_adapter;
        try
        {
          InetAddress ds_iav6=InetAddress.getByName(str_tun_adap);
          ds_bi_tun_adapter=Helper.m_ipv6_addr_to_bigint(ds_iav6.getAddress());
        }
        catch (Exception ds_e)
        {
          continue;
        }
        BigInteger ds_bi_res2=ds_bi_tun_adapter.and(ds_bi_tun_use_ineta_mask);

        if (ds_bi_res1.equals(ds_bi_res2))
        {
          return true; // it's same ipv6 address range
        }
      }
      else if (HelperAWT.m_is_ipv4(ds_wt_cont.colContent1) && (HelperAWT.m_is_ipv4(str_tun_adap)))
      {
        int im_tun_use_ineta;
        int im_tun_use_ineta_mask;
        try
        {
          im_tun_use_ineta=HelperAWT.m_ip4_to_int(ds_wt_cont.colContent1);
        }
        catch (Exception ds_e)
        {
          continue;
        }
        int im_res1;
        try
        {
          im_tun_use_ineta_mask=HelperAWT.m_create_subnet_mask(new Integer(ds_wt_cont.colContent2));
          im_res1=im_tun_use_ineta & im_tun_use_ineta_mask;
        }
        catch (Exception ds_e)
        {
          continue;
        }

        int im_tun_adapter;
        try
        {
          im_tun_adapter=HelperAWT.m_ip4_to_int(str_tun_adap);
        }
        catch (Exception ds_e)
        {
          continue;
        }
        int im_res2=im_tun_adapter & im_tun_use_ineta_mask;

        if (im_res1==im_res2)
        {
          return true; // it's same ipv4 address range
        }
      }
    }
  }

  // No entry matched: the error is shown, the node and tab 0 are brought back into view, and focus
  // goes to the adapter table or the adapter field.
  JOptionPane.showMessageDialog(dsg_wspconf,CHM.msgFormat(m_get_res("\u0388"),new Object[]{str_tun_adap}),dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
  dsg_wspconf.selAndScrollToNode(dsg_sel_tnode,false);
  dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(0);
  dsg_wspconf.m_log_extra_info("PaRawPkt.m_is_tunadap_in_tun_use_ineta_ranges method");
  Helper.setJCompFocus(DlgWspConf.bog_unix?(JComponent)dsg_wt_tunadap_ineta:(JComponent)dsg_mtf_tunadap_ineta.dsg_tf_mandatory);
  if (DlgWspConf.bog_unix)
  {
    dsg_wt_tunadap_ineta.m_set_selectedrow(im_row);
  }
  return false;
}
//-----------------------------------------------------------------------------
public boolean m_is_ipv4_tunadap_a_network_or_brdcast_addr(String str_tun_adap,int im_row)
{
  // IPv6 addresses are not tested here.
  if (!HelperAWT.m_is_ipv4(str_tun_adap))
  {
    return true;
  }

  String[] strr_addr_bytes=str_tun_adap.split("\\.");

  // split never returns null; the length test lets anything that is not four dotted parts pass
  // unchecked.
  if ((strr_addr_bytes==null) || (strr_addr_bytes.length!=4))
  {
    return true;
  }

  byte by_leastsignbyte=(byte)(Integer.parseInt(strr_addr_bytes[3]) & 0xFF);
  byte by_2leastsignbits=(byte)(by_leastsignbyte & 0x03);

  String str_errmsg=null;

  if (by_2leastsignbits==0)
  {
    str_errmsg=CHM.msgFormat(m_get_res("\u03b8"),new Object[]{str_tun_adap});
  }

  // The two cases exclude each other, so at most one message is set.
  if (by_2leastsignbits==3)
  {
    str_errmsg=CHM.msgFormat(m_get_res("\u03b9"),new Object[]{str_tun_adap});
  }

  if (str_errmsg==null)
  {
    return true;
  }

  // Reports the failure the same way as the range check, selecting the offending row on unix.
  JOptionPane.showMessageDialog(dsg_wspconf,str_errmsg,dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
  dsg_wspconf.selAndScrollToNode(dsg_sel_tnode,false);
  dsg_wspconf.dsg_pa_rawpkt.setSelectedIndex(0);
  dsg_wspconf.m_log_extra_info("PaRawPkt.m_is_ipv4_tunadap_a_network_or_brdcast_addr method");
  Helper.setJCompFocus(DlgWspConf.bog_unix?(JComponent)dsg_wt_tunadap_ineta:(JComponent)dsg_mtf_tunadap_ineta.dsg_tf_mandatory);
  if (DlgWspConf.bog_unix)
  {
    dsg_wt_tunadap_ineta.m_set_selectedrow(im_row);
  }
  return false;
}
//-----------------------------------------------------------------------------
// private methods
//-----------------------------------------------------------------------------
private String m_get_res(String str_ref) { return CHM.getResourceString(dsg_res,str_ref); }
//-----------------------------------------------------------------------------
private JPanel m_make_settings_pnl()
{
  // One GridBagConstraints object is reused for every add, so each component inherits the values
  // left over from earlier ones; changing one assignment can shift all later rows.
  GridBagConstraints ds_gbc=new GridBagConstraints();

  JPanel ds_pnl=new JPanel(new GridBagLayout());

  // Type 1 makes this table call back into this pane with 1 for its add/edit dialog and row
  // validation.
  dsg_wt_tun_use_ineta=new WSPTbl(this,1,
    " "+m_get_res("\u037f")+" ",
    new String[]{m_get_res("\u0264"),m_get_res("\u0265")},
    false,false,true,false,true,new int[]{0,1});

  // gridwidth REMAINDER puts the table on its own row, and weighty 1.0 lets it take spare height.
  ds_gbc.weightx=1.0;    ds_gbc.weighty=1.0; ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
  ds_gbc.gridheight=1; ds_gbc.insets=new Insets(17,3,0,3);
  ds_gbc.fill=GridBagConstraints.BOTH;
  ds_pnl.add(dsg_wt_tun_use_ineta,ds_gbc);

  dsg_wspconf.m_log_extra_info("PaRawPkt.m_make_settings_pnl method");

  if (DlgWspConf.bog_unix)
  {
    // Type 2 table; its single column header carries a red asterisk prefix.
    dsg_wt_tunadap_ineta=new WSPTbl(this,2,
      " "+m_get_res("\u0308")+" ",
      new String[]{"<html><font color='red'>*</font> "+m_get_res("\u0310")+"</html>"},
      false,false,true,false,true,new int[]{0});

    ds_gbc.weightx=1.0;    ds_gbc.weighty=1.0; ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
    ds_gbc.gridheight=1; ds_gbc.insets=new Insets(20,3,0,3);
    ds_gbc.fill=GridBagConstraints.BOTH;
    ds_pnl.add(dsg_wt_tunadap_ineta,ds_gbc);
  }
  else
  {
    dsg_lbl_tunadap_ineta=Helper.m_get_mandatory_lbl(m_get_res("\u0320"));

    // A RELATIVE label followed by a REMAINDER component forms one label-and-field row, and every
    // row below uses the same pattern.
    ds_gbc.weightx=0.0;    ds_gbc.weighty=0.0; ds_gbc.gridwidth=GridBagConstraints.RELATIVE; ds_gbc.insets=new Insets(20,10,0,5);
    ds_gbc.fill=GridBagConstraints.HORIZONTAL;
    ds_pnl.add(dsg_lbl_tunadap_ineta,ds_gbc);

    dsg_mtf_tunadap_ineta=new MandatoryTextField();

    ds_gbc.weightx=1.0;    ds_gbc.gridwidth=GridBagConstraints.REMAINDER; ds_gbc.insets=new Insets(20,5,0,10);
    ds_pnl.add(dsg_mtf_tunadap_ineta,ds_gbc);
  }

  dsg_lbl_use_netadap=new JLabel(m_get_res("\u030f")+':');

  ds_gbc.weightx=0.0;    ds_gbc.weighty=0.0; ds_gbc.gridwidth=GridBagConstraints.RELATIVE; ds_gbc.insets=new Insets(20,10,0,5);
  ds_gbc.fill=GridBagConstraints.HORIZONTAL;
  ds_pnl.add(dsg_lbl_use_netadap,ds_gbc);

  // Filled by m_update_netada_aliases_cbox during setData and empty until then.
  dsg_cb_tunadap_userintf_ineta=new JComboBox<String>();

  ds_gbc.weightx=1.0;
  ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
  ds_gbc.insets=new Insets(20,5,0,10);
  ds_pnl.add(dsg_cb_tunadap_userintf_ineta,ds_gbc);

  dsg_lbl_win_drv_inst_strategy=new JLabel(m_get_res("\u0376")+':');

  ds_gbc.weightx=0.0;
  ds_gbc.gridwidth=GridBagConstraints.RELATIVE;
  ds_gbc.insets=new Insets(20,10,0,5);
  ds_pnl.add(dsg_lbl_win_drv_inst_strategy,ds_gbc);

  // The four literal strategy strings added below are stored in dsg_data on save and matched by
  // setSelectedItem on load, so a stored value must equal one of them exactly to be shown.
  dsg_cb_win_drv_inst_strategy=new JComboBox<String>();

  ds_gbc.weightx=1.0;    ds_gbc.gridwidth=GridBagConstraints.REMAINDER; ds_gbc.insets=new Insets(20,5,0,10);
  ds_pnl.add(dsg_cb_win_drv_inst_strategy,ds_gbc);

  // windows driver installation strategies
  dsg_cb_win_drv_inst_strategy.addItem("no-install-or-uninstall");
  dsg_cb_win_drv_inst_strategy.addItem("only-install-when-needed");
  dsg_cb_win_drv_inst_strategy.addItem("uninstall-at-startup");
  dsg_cb_win_drv_inst_strategy.addItem("uninstall-all-possible");

  // Blank labels act as spacers; the last takes weighty 1.0 and the remaining height, pushing the
  // rows to the top.
  ds_pnl.add(new JLabel(" "),ds_gbc);

  ds_gbc.weighty=1.0; ds_gbc.gridheight=GridBagConstraints.REMAINDER; ds_gbc.anchor=GridBagConstraints.NORTH;
  ds_pnl.add(new JLabel(" "),ds_gbc);

  if (!DlgWspConf.bog_unix)
  {
    // The text field exists only when not on unix, so its registration is guarded too.
    JTFHandler.register(dsg_mtf_tunadap_ineta.dsg_tf_mandatory,0,39); // max ipv6 size
    dsg_mtf_tunadap_ineta.addKeyListener(this);
  }
  // Item listeners are added after the items, so filling the strategy list fires no setDirty.
  dsg_cb_tunadap_userintf_ineta.addItemListener(this);
  dsg_cb_win_drv_inst_strategy.addItemListener(this);
  return ds_pnl;
}
//-----------------------------------------------------------------------------
private JPanel m_make_tunnel_pnl()
{
  GridBagConstraints ds_gbc=new GridBagConstraints();

  JPanel ds_pnl=new JPanel(new GridBagLayout());

  dsg_pnl_pppsrv=new JPanel(new GridBagLayout());
  // The server address rows go into a titled nested panel on the tab's first row.
  dsg_pnl_pppsrv.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,0,0,0),BorderFactory.createEtchedBorder()),m_get_res("\u037e"),TitledBorder.LEFT,TitledBorder.DEFAULT_POSITION));

  ds_gbc.weightx=1.0;    ds_gbc.weighty=0.0; ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
  ds_gbc.gridheight=1;
  ds_gbc.insets=new Insets(20,7,0,7);
  ds_gbc.fill=GridBagConstraints.HORIZONTAL;
  ds_pnl.add(dsg_pnl_pppsrv,ds_gbc);

  dsg_lbl_pppt_dns1=Helper.m_get_mandatory_lbl(m_get_res("\u0379"));

  ds_gbc.weightx=0.0;    ds_gbc.gridwidth=GridBagConstraints.RELATIVE; ds_gbc.insets=new Insets(20,10,0,5);
  dsg_pnl_pppsrv.add(dsg_lbl_pppt_dns1,ds_gbc);

  dsg_mtf_dns_ineta_ipv4_1=new MandatoryTextField();

  ds_gbc.weightx=1.0;    ds_gbc.gridwidth=GridBagConstraints.REMAINDER; ds_gbc.insets=new Insets(20,5,0,10);
  dsg_pnl_pppsrv.add(dsg_mtf_dns_ineta_ipv4_1,ds_gbc);

  dsg_lbl_pppt_dns2=new JLabel(m_get_res("\u037a")+":");

  ds_gbc.weightx=0.0;    ds_gbc.gridwidth=GridBagConstraints.RELATIVE; ds_gbc.insets=new Insets(20,10,0,5);
  dsg_pnl_pppsrv.add(dsg_lbl_pppt_dns2,ds_gbc);

  dsg_tf_dns_ineta_ipv4_2=new JTextField();

  ds_gbc.weightx=1.0; ds_gbc.gridwidth=GridBagConstraints.REMAINDER; ds_gbc.insets=new Insets(20,5,0,10);
  dsg_pnl_pppsrv.add(dsg_tf_dns_ineta_ipv4_2,ds_gbc);

  dsg_lbl_nbns_ineta_ipv4_1=new JLabel(m_get_res("\u037b")+":");

  ds_gbc.weightx=0.0; ds_gbc.gridwidth=GridBagConstraints.RELATIVE; ds_gbc.insets=new Insets(20,10,0,5);
  dsg_pnl_pppsrv.add(dsg_lbl_nbns_ineta_ipv4_1,ds_gbc);

  dsg_tf_nbns_ineta_ipv4_1=new JTextField();

  ds_gbc.weightx=1.0; ds_gbc.gridwidth=GridBagConstraints.REMAINDER; ds_gbc.insets=new Insets(20,5,0,10);
  dsg_pnl_pppsrv.add(dsg_tf_nbns_ineta_ipv4_1,ds_gbc);

  dsg_lbl_nbns_ineta_ipv4_2=new JLabel(m_get_res("\u037c")+":");

  ds_gbc.weightx=0.0; ds_gbc.gridwidth=GridBagConstraints.RELATIVE; ds_gbc.insets=new Insets(20,10,10,5);
  dsg_pnl_pppsrv.add(dsg_lbl_nbns_ineta_ipv4_2,ds_gbc);

  dsg_tf_nbns_ineta_ipv4_2=new JTextField();

  // The last field in the nested panel gets gridheight REMAINDER and a bottom inset of 10, closing
  // the titled border.
  ds_gbc.weightx=1.0; ds_gbc.gridwidth=GridBagConstraints.REMAINDER; ds_gbc.gridheight=GridBagConstraints.REMAINDER; ds_gbc.insets=new Insets(20,5,10,10);
  dsg_pnl_pppsrv.add(dsg_tf_nbns_ineta_ipv4_2,ds_gbc);

  dsg_wt_ipaddr_pool_rng=new WSPTbl(this,3,
    m_get_res("\u037d"),
    new String[]{m_get_res("\u0382"),m_get_res("\u0383")},
    false,false,true,false,true,new int[]{0,1});

  ds_gbc.weighty=1.0;
  // gridheight is reset to 1 because the shared constraints still hold REMAINDER from the nested
  // panel.
  ds_gbc.gridheight=1;
  ds_gbc.insets=new Insets(25,2,0,2);
  ds_gbc.fill=GridBagConstraints.BOTH;
  ds_pnl.add(dsg_wt_ipaddr_pool_rng,ds_gbc);

  ds_gbc.weighty=0.0;
  ds_gbc.fill=GridBagConstraints.HORIZONTAL;
  ds_pnl.add(new JLabel(" "),ds_gbc);

  ds_gbc.weighty=1.0; ds_gbc.gridheight=GridBagConstraints.REMAINDER; ds_gbc.anchor=GridBagConstraints.NORTH;
  ds_pnl.add(new JLabel(" "),ds_gbc);

  JTFHandler.register(dsg_mtf_dns_ineta_ipv4_1.dsg_tf_mandatory,0,260);
  JTFHandler.register(dsg_tf_dns_ineta_ipv4_2,0,260);

  JTFHandler.register(dsg_tf_nbns_ineta_ipv4_1,0,260);
  JTFHandler.register(dsg_tf_nbns_ineta_ipv4_2,0,260);

  // Key listeners turn typing in any of the four server fields into setDirty calls.
  dsg_mtf_dns_ineta_ipv4_1.addKeyListener(this);
  dsg_tf_dns_ineta_ipv4_2.addKeyListener(this);
  dsg_tf_nbns_ineta_ipv4_1.addKeyListener(this);
  dsg_tf_nbns_ineta_ipv4_2.addKeyListener(this);

  return ds_pnl;
}
//-----------------------------------------------------------------------------
private JPanel m_make_ssl_ident_pnl()
{
  GridBagConstraints ds_gbc=new GridBagConstraints();

  JPanel ds_pnl=new JPanel(new GridBagLayout());

  dsg_lbl_tcp_conn_timeout=new JLabel(m_get_res("\u0377")+':');

  ds_gbc.weightx=0.0;    ds_gbc.weighty=0.0; ds_gbc.gridwidth=GridBagConstraints.RELATIVE; ds_gbc.gridheight=1;
  ds_gbc.insets=new Insets(20,10,0,5);
  ds_gbc.fill=GridBagConstraints.HORIZONTAL;
  ds_pnl.add(dsg_lbl_tcp_conn_timeout,ds_gbc);

  dsg_tf_tcp_conn_timeout=new JTextField();

  ds_gbc.weightx=1.0;    ds_gbc.gridwidth=GridBagConstraints.REMAINDER; ds_gbc.insets=new Insets(20,5,0,10);
  ds_pnl.add(dsg_tf_tcp_conn_timeout,ds_gbc);

  dsg_lbl_tcp_conn_num_of_try=new JLabel(m_get_res("\u0378")+':');

  ds_gbc.weightx=0.0; ds_gbc.gridwidth=GridBagConstraints.RELATIVE; ds_gbc.insets=new Insets(20,10,0,5);
  ds_pnl.add(dsg_lbl_tcp_conn_num_of_try,ds_gbc);

  dsg_tf_tcp_conn_num_of_try=new JTextField();

  ds_gbc.weightx=1.0; ds_gbc.gridwidth=GridBagConstraints.REMAINDER; ds_gbc.insets=new Insets(20,5,0,10);
  ds_pnl.add(dsg_tf_tcp_conn_num_of_try,ds_gbc);

  // The check box keeps the REMAINDER width from the previous field, so it sits on a row of its
  // own.
  dsg_cb_appl_use_random_tcp_source_port=new JCheckBox(m_get_res("\u0381"));
  ds_gbc.insets=new Insets(20,7,0,10);
  ds_pnl.add(dsg_cb_appl_use_random_tcp_source_port,ds_gbc);

  dsg_wt_appl_use_tcp_src_port=new WSPTbl(this,4,
    m_get_res("\u0380"),
    new String[]{m_get_res("\u0382"),m_get_res("\u0383")},
    false,false,true,false,true,new int[]{0,1});

  ds_gbc.weighty=1.0;
  ds_gbc.insets=new Insets(20,4,0,4);
  ds_gbc.fill=GridBagConstraints.BOTH;
  ds_pnl.add(dsg_wt_appl_use_tcp_src_port,ds_gbc);

  ds_gbc.weighty=0.0;
  ds_gbc.fill=GridBagConstraints.HORIZONTAL;
  ds_pnl.add(new JLabel(" "),ds_gbc);

  ds_gbc.weighty=1.0; ds_gbc.gridheight=GridBagConstraints.REMAINDER; ds_gbc.anchor=GridBagConstraints.NORTH;
  ds_pnl.add(new JLabel(" "),ds_gbc);

  // The ranges for these fields are enforced by m_prove_tab(2), not by this registration.
  JTFHandler.register(dsg_tf_tcp_conn_timeout,1,8);
  JTFHandler.register(dsg_tf_tcp_conn_num_of_try,1,1);

  dsg_tf_tcp_conn_timeout.addKeyListener(this);
  dsg_tf_tcp_conn_num_of_try.addKeyListener(this);
  // Toggling the check box marks the data dirty and greys the current tab again through
  // itemStateChanged.
  dsg_cb_appl_use_random_tcp_source_port.addItemListener(this);

  return ds_pnl;
}
//-----------------------------------------------------------------------------
private void m_update_netada_aliases_cbox()
{
  // Rebuilt from scratch so aliases removed from the server settings disappear; the fixed first
  // entry comes from the bundle and is always present.
  dsg_cb_tunadap_userintf_ineta.removeAllItems();
  dsg_cb_tunadap_userintf_ineta.addItem(m_get_res("4"));

  // A null result leaves only the fixed entry; otherwise the first column of each alias is
  // appended in order.
  Vector<NetAdaAliasInfo> ds_vec_schwspsrv_aliases=Helper.getSchWSPServerAliases(dsg_wspconf.dsg_wspservers_settings_tnode,0);
  if (ds_vec_schwspsrv_aliases!=null)
  {
    for (int im_i=0;im_i<ds_vec_schwspsrv_aliases.size();im_i++)
    {
      dsg_cb_tunadap_userintf_ineta.addItem(ds_vec_schwspsrv_aliases.elementAt(im_i).colContent1);
    }
  }
}
//-----------------------------------------------------------------------------
}
