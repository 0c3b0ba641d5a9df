package hob.rdvpn.configuration;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.swing.JProveAid;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Enumeration;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;

// Configuration dialog; the checks below validate WSP server, gateway and connection settings
// against the configuration tree and report conflicts.
public class DlgWspConf extends JFrame implements ActionListener, KeyListener, MouseListener,
                                                WindowListener, TreeSelectionListener,
                                                TreeWillExpandListener
{
public DefaultMutableTreeNode dsg_wspservers_settings_tnode;
public DefaultMutableTreeNode dsg_geo_wspservers_tnode;
public DefaultMutableTreeNode dsg_rdptrgts_tnode;
public DefaultMutableTreeNode dsg_ext_pppt_tnode;
public DefaultMutableTreeNode dsg_ext_sstp_tnode;
protected SchConn_gw dsg_cluster_schconn_gw = null;
protected SchConn_gw dsg_select_schconn_gw = null;


/**
 * Returns the name of the first RDP pool member whose hook list contains the given name, or null
 * when unused or when the tree or name is missing.
 */
public String m_is_rdphook_used(String str_rdph_name)
{
 if (dsg_rdptrgts_tnode == null || str_rdph_name == null) return null;


 //iterating all existing RDPPools
 for (int im_j = 0; im_j < dsg_rdptrgts_tnode.getChildCount(); im_j++)
 {
  DefaultMutableTreeNode ds_rdpsl_tnode = (DefaultMutableTreeNode)dsg_rdptrgts_tnode.getChildAt(im_j);
  //iterating all RDPPool members of RDPPool
  for (int im_x = 0; im_x < ds_rdpsl_tnode.getChildCount(); im_x++)
  {
   DefaultMutableTreeNode ds_rdpsrvmem_tnode = (DefaultMutableTreeNode)ds_rdpsl_tnode.getChildAt(im_x);
   SchSrvLstMem ds_sch_rdp_srvmem = (SchSrvLstMem)ds_rdpsrvmem_tnode.getUserObject();

   for (String strg_sdho_name : ds_sch_rdp_srvmem.dsg_sdho_lst)
      if (str_rdph_name.equals(strg_sdho_name)) return ds_sch_rdp_srvmem.name;
  }
 }
 //iterating all existing RDPPools
 return null;
}
//method m_is_rdphook_used()


public String m_is_l2tpgw_used(String str_l2tpgw_name)
{
 if (str_l2tpgw_name == null) return null;

 //iterating all PPP Tunnels
 if (dsg_ext_pppt_tnode != null)
  for (int im_j = 0; im_j < dsg_ext_pppt_tnode.getChildCount(); im_j++)
  {
   DefaultMutableTreeNode ds_pppt_tnode = (DefaultMutableTreeNode)dsg_ext_pppt_tnode.getChildAt(im_j);
   SchExtensions ds_sch_ext_pppt = (SchExtensions)ds_pppt_tnode.getUserObject();
   int im_fnt = ds_sch_ext_pppt.img_function;
   if (im_fnt == 9  &&  str_l2tpgw_name.equals(ds_sch_ext_pppt.strg_tunnel_l2tpgw_name)) return ds_sch_ext_pppt.name;
  }


 //iterating all SSTP Tunnels
 if (dsg_ext_sstp_tnode != null)
  for (int im_j = 0; im_j < dsg_ext_sstp_tnode.getChildCount(); im_j++)
  {
   DefaultMutableTreeNode ds_sstp_tnode = (DefaultMutableTreeNode)dsg_ext_sstp_tnode.getChildAt(im_j);
   SchExtensions ds_sch_ext_sstp = (SchExtensions)ds_sstp_tnode.getUserObject();
   int im_fnt = ds_sch_ext_sstp.img_function;
   if (im_fnt == 9  &&  str_l2tpgw_name.equals(ds_sch_ext_sstp.strg_tunnel_l2tpgw_name)) return ds_sch_ext_sstp.name;
  }


 return null;
}
//method m_is_l2tpgw_used()


public ArrayList<DefaultMutableTreeNode> m_get_all_scheme_tnodes(int im_type)
{
 ArrayList<DefaultMutableTreeNode> ds_tnode_lst = new ArrayList<DefaultMutableTreeNode> ();
 // Assumes the servers node is set; unlike the lookups above there is no null guard.
 int im_cnt = dsg_wspservers_settings_tnode.getChildCount();
 for (int im_i = 0; im_i < im_cnt; im_i++)
 {
  DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(im_i);
  for (int im_v = 0; im_v < ds_wspsrv_tnode.getChildCount(); im_v++)
  {
   DefaultMutableTreeNode ds_tnode = (DefaultMutableTreeNode)ds_wspsrv_tnode.getChildAt(im_v);
   Scheme ds_sch = (Scheme)ds_tnode.getUserObject();
   // Only the first child of each server with the requested type is taken, so the result holds at
   // most one node per server.
   if (ds_sch.type == im_type)
   { ds_tnode_lst.add(ds_tnode); break;}
  }
 }

 return ds_tnode_lst;
}


protected void m_is_conn_gateinineta_valid_for_srv(JTextField ds_tf_gateinineta, String str_http_port, String str_https_port, String str_conntype, String str_mem_idx, SchConn_dir ds_sch_this_conndir) throws ProveException
{
 String str_gateinineta = ds_tf_gateinineta.getText();
 // -1 marks a port that did not parse, so an empty or non-numeric port never counts as a collision
 // below.
 int im_http_port  = -1;
 int im_https_port = -1;
 try {im_http_port = Integer.parseInt(str_http_port);  } catch (Exception e) {}
 try {im_https_port = Integer.parseInt(str_https_port);} catch (Exception e) {}

 SchConn_gw ds_sch_pri_conngw = null, ds_sch_sec_conngw = null;
 // Primary connections are checked against the select gateway, secondary ones against the cluster
 // gateway (only when more than one server exists), direct ones against both; any other type skips
 // straight to the direct-connection scan.
 if ("primary".equalsIgnoreCase(str_conntype)) ds_sch_sec_conngw = dsg_select_schconn_gw;
 else
 if ("secondary".equalsIgnoreCase(str_conntype) && dsg_wspservers_settings_tnode.getChildCount() > 1) ds_sch_pri_conngw = dsg_cluster_schconn_gw;
 else
 if ("direct".equalsIgnoreCase(str_conntype)) {if (dsg_wspservers_settings_tnode.getChildCount() > 1) ds_sch_pri_conngw = dsg_cluster_schconn_gw; ds_sch_sec_conngw = dsg_select_schconn_gw;}


 ServerInfo ds_srvinfo;
 if (ds_sch_pri_conngw != null)
  {
   // The member index selects this server's entry in the gateway's per-member data; its input
   // adapters are what a blank or equal gate address would collide with.
   ds_srvinfo = ds_sch_pri_conngw.dsg_spec_clumem_data.get(str_mem_idx);
   // A collision needs only one shared port, HTTP or HTTPS; the gate address must then be
   // non-empty and differ from every input adapter of this server.
   if (   (im_http_port  != -1 && im_http_port  == ds_sch_pri_conngw.img_http_port)
        ||
          (im_https_port != -1 && im_https_port == ds_sch_pri_conngw.img_https_port)
      )
      {
       if (str_gateinineta.isEmpty()) throw new ProveException(CHM.msgFormat(getResString("\u03a4"), new String[]{getResString("\u033e"), getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
       for (String str_in_adap : ds_srvinfo.dsg_in_adapter_lst) if (str_gateinineta.equalsIgnoreCase(str_in_adap)) throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{getResString("\u033e"), getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
      }
  }

 if (ds_sch_sec_conngw != null)
  {
   ds_srvinfo = ds_sch_sec_conngw.dsg_spec_clumem_data.get(str_mem_idx);
   if (   (im_http_port  != -1 && im_http_port  == ds_sch_sec_conngw.img_http_port)
        ||
          (im_https_port != -1 && im_https_port == ds_sch_sec_conngw.img_https_port)
      )
      {
       if (str_gateinineta.isEmpty()) throw new ProveException(CHM.msgFormat(getResString("\u03a4"), new String[]{getResString("\u033f"), getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
       for (String str_in_adap : ds_srvinfo.dsg_in_adapter_lst) if (str_gateinineta.equalsIgnoreCase(str_in_adap)) throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{getResString("\u033f"), getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
      }
  }


 //checking the other direct connections of the same server for a port collision
 for (int im_y = 0; im_y < dsg_wspservers_settings_tnode.getChildCount(); im_y++)
 {
  DefaultMutableTreeNode ds_tmp_ws_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(im_y);
  SchWSPServer ds_sch_tmp_ws = (SchWSPServer)ds_tmp_ws_tnode.getUserObject();
  //only go through the same server
  if (!ds_sch_tmp_ws.strg_mem_idx.equals(str_mem_idx)) continue;

  for (int im_v = 0; im_v < ds_tmp_ws_tnode.getChildCount(); im_v++)
  {
   DefaultMutableTreeNode ds_tmp_dirconn_lst_tnode = (DefaultMutableTreeNode)ds_tmp_ws_tnode.getChildAt(im_v);
   // Type 3 marks the list node whose children are direct connections; other scheme nodes are
   // skipped.
   if (((Scheme)ds_tmp_dirconn_lst_tnode.getUserObject()).type != 3) continue;

   for (int im_x = 0; im_x < ds_tmp_dirconn_lst_tnode.getChildCount(); im_x++)
   {
    DefaultMutableTreeNode ds_tmp_dirconn_tnode = (DefaultMutableTreeNode)ds_tmp_dirconn_lst_tnode.getChildAt(im_x);
    SchConn_dir ds_sch_tmp_conndir = (SchConn_dir)ds_tmp_dirconn_tnode.getUserObject();

    // Identity comparison skips the connection being edited, so it never conflicts with its own
    // stored ports.
    if (ds_sch_tmp_conndir == ds_sch_this_conndir) continue; //don't validate the same connection

    if (   (im_http_port  != -1 && im_http_port  == ds_sch_tmp_conndir.img_http_port)
         ||
           (im_https_port != -1 && im_https_port == ds_sch_tmp_conndir.img_https_port)
       )
       {
        if (str_gateinineta.isEmpty()) throw new ProveException(CHM.msgFormat(getResString("\u03a4"), new String[]{getResString("\u03a3") + " - " + ds_sch_tmp_conndir.name, getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
        for (String str_in_netintf : ds_sch_tmp_conndir.dsg_in_netintf_lst) if (str_gateinineta.equalsIgnoreCase(str_in_netintf)) throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{getResString("\u03a3") + " - " + ds_sch_tmp_conndir.name, getResString("\u03df") + "(" + str_mem_idx + ")"}), ds_tf_gateinineta);
       }
   }
  }
 }
}
//method m_is_conn_gateinineta_valid_for_srv()


protected void m_is_gate_in_ineta_used_by_other_srvs(JTextField ds_tf_gate_in_ineta, String str_conntype, String str_mem_idx) throws ProveException
{
 String str_gate_in_ineta = ds_tf_gate_in_ineta.getText();


 SchConn_gw ds_sch_tmp_conngw = null;
 Enumeration ds_enum = null;
 String str_tmp_conn_type = "";
 //catching gateinineta which collides with the input adapters of other servers
 if ("primary".equalsIgnoreCase(str_conntype)) {ds_sch_tmp_conngw = dsg_select_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033f");}
 else
 if ("secondary".equalsIgnoreCase(str_conntype)  && dsg_wspservers_settings_tnode.getChildCount() > 1) {ds_sch_tmp_conngw = dsg_cluster_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033e");}
 else
 if ("direct".equalsIgnoreCase(str_conntype)) {ds_sch_tmp_conngw = dsg_cluster_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033e");}

 ServerInfo ds_srvinfo;
 String str_key;
 if (ds_enum != null)
 while(ds_enum.hasMoreElements())
 {
  str_key = (String)ds_enum.nextElement();
  ds_srvinfo = ds_sch_tmp_conngw.dsg_spec_clumem_data.get(str_key);
  if (str_key.equals(str_mem_idx)) continue; //don't go through the same server

  for (String str_in_adap : ds_srvinfo.dsg_in_adapter_lst)
   if (str_gate_in_ineta.equalsIgnoreCase(str_in_adap))
   {throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{str_tmp_conn_type, getResString("\u03df") + "(" + str_key + ")"}), ds_tf_gate_in_ineta);}
 }

 //same check against the other gateway connection
 ds_sch_tmp_conngw = null;
 ds_enum = null;
 str_tmp_conn_type = "";
 // Second pass covers the other gateway; for "secondary" it runs even with a single server, unlike
 // the first pass.
 if ("primary".equalsIgnoreCase(str_conntype)) {ds_sch_tmp_conngw = dsg_cluster_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033e");}
 else
 if ("secondary".equalsIgnoreCase(str_conntype)) {ds_sch_tmp_conngw = dsg_select_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033f");}
 else
 if ("direct".equalsIgnoreCase(str_conntype)) {ds_sch_tmp_conngw = dsg_select_schconn_gw; ds_enum = ds_sch_tmp_conngw.dsg_spec_clumem_data.keys(); str_tmp_conn_type = getResString("\u033f");}


 if (ds_enum != null)
 while(ds_enum.hasMoreElements())
 {
  str_key = (String)ds_enum.nextElement();
  ds_srvinfo = ds_sch_tmp_conngw.dsg_spec_clumem_data.get(str_key);
  if (str_key.equals(str_mem_idx)) continue; //don't go through the same server

  for (String str_in_adap : ds_srvinfo.dsg_in_adapter_lst)
   if (str_gate_in_ineta.equalsIgnoreCase(str_in_adap))
   {throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{str_tmp_conn_type, getResString("\u03df") + "(" + str_key + ")"}), ds_tf_gate_in_ineta);}
 }


 //bypassing all existing server schemes to get target connections
 for (int im_y = 0; im_y < dsg_wspservers_settings_tnode.getChildCount(); im_y++)
 {
  DefaultMutableTreeNode ds_tmp_ws_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(im_y);
  SchWSPServer ds_sch_tmp_ws = (SchWSPServer)ds_tmp_ws_tnode.getUserObject();
  //don't go through the same server
  if (ds_sch_tmp_ws.strg_mem_idx.equals(str_mem_idx)) continue;

  for (int im_v = 0; im_v < ds_tmp_ws_tnode.getChildCount(); im_v++)
  {
   DefaultMutableTreeNode ds_tmp_dirconn_lst_tnode = (DefaultMutableTreeNode)ds_tmp_ws_tnode.getChildAt(im_v);
   if (((Scheme)ds_tmp_dirconn_lst_tnode.getUserObject()).type != 3) continue;

   for (int im_x = 0; im_x < ds_tmp_dirconn_lst_tnode.getChildCount(); im_x++)
   {
    DefaultMutableTreeNode ds_tmp_dirconn_tnode = (DefaultMutableTreeNode)ds_tmp_dirconn_lst_tnode.getChildAt(im_x);
    SchConn_dir ds_sch_tmp_conndir = (SchConn_dir)ds_tmp_dirconn_tnode.getUserObject();

    for (String str_in_netintf : ds_sch_tmp_conndir.dsg_in_netintf_lst)
     if (str_in_netintf.equalsIgnoreCase(str_gate_in_ineta))
     {throw new ProveException(CHM.msgFormat(getResString("\u035b"), new String[]{getResString("\u03a3") + " - " + ds_sch_tmp_conndir.name, getResString("\u03df") + "(" + ds_sch_tmp_ws.strg_mem_idx + ")"}), ds_tf_gate_in_ineta);}
   }
  }
 }


}
//method m_is_gate_in_ineta_used_by_other_srvs()


protected void m_is_pmu_valid(JTextField ds_tf_pmu, String str_mem_idx, boolean bo_use_full_perm_moved_url) throws ProveException
{
 String str_pmu = ds_tf_pmu.getText();
 // An empty URL is allowed and skips both the format and the uniqueness checks.
 if (str_pmu.isEmpty()) return;

 // The flag selects whether the field must hold a full URL or only a DNS name.
 if (bo_use_full_perm_moved_url) JProveAid.proveUrlFld(ds_tf_pmu, true, false);
 else JProveAid.proveDnsFld(ds_tf_pmu, true, false);

 //verify perm-moved-URL is unique relative to the other nodes' perm-moved-URLs
 //go through cluster secondaries connection
 if (dsg_wspservers_settings_tnode.getChildCount() > 1)
 {
  Enumeration<String> ds_enum = dsg_cluster_schconn_gw.dsg_spec_clumem_data.keys();
  String str_key_mem_idx;
  while(ds_enum.hasMoreElements())
  {
   str_key_mem_idx = ds_enum.nextElement();
   // Member indexes are compared case-insensitively here, unlike the exact match used in the
   // gateway checks.
   if (str_key_mem_idx.equalsIgnoreCase(str_mem_idx)) continue; //bypass current edited server-node of cluster
   ServerInfo ds_srvinfo = dsg_cluster_schconn_gw.dsg_spec_clumem_data.get(str_key_mem_idx);
   for (SchDomInfo ds_sch_dominfo : ds_srvinfo.dsg_dominfo_lst)
   if (ds_sch_dominfo.strg_perm_moved_url.equalsIgnoreCase(str_pmu)) throw new ProveException(getResString("\u035e"), ds_tf_pmu);
  }
 }
 //go through cluster secondaries connection


 //go through cluster server especial connection
 Enumeration<String> ds_enum = dsg_select_schconn_gw.dsg_spec_clumem_data.keys();
 String str_key_mem_idx;
 while(ds_enum.hasMoreElements())
 {
  str_key_mem_idx = ds_enum.nextElement();
  if (str_key_mem_idx.equalsIgnoreCase(str_mem_idx)) continue; //bypass current edited server-node of cluster
  ServerInfo ds_srvinfo = dsg_select_schconn_gw.dsg_spec_clumem_data.get(str_key_mem_idx);
  for (SchDomInfo ds_sch_dominfo : ds_srvinfo.dsg_dominfo_lst)
    if (ds_sch_dominfo.strg_perm_moved_url.equalsIgnoreCase(str_pmu)) throw new ProveException(getResString("\u035e"), ds_tf_pmu);
 }
 //go through cluster server especial connection
}
//method m_is_pmu_valid()


protected boolean m_is_any_rpi_undefaulted()
{
 for (int im_y = 0; im_y < dsg_wspservers_settings_tnode.getChildCount(); im_y++)
 {
  DefaultMutableTreeNode ds_ws_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(im_y);
  for (int im_v = 0; im_v < ds_ws_tnode.getChildCount(); im_v++)
  {
   DefaultMutableTreeNode ds_rpi_tnode = (DefaultMutableTreeNode)ds_ws_tnode.getChildAt(im_v);
   // Type 42 marks raw packet interface schemes; the cast below relies on it.
   if (((Scheme)ds_rpi_tnode.getUserObject()).type != 42) continue;

   SchRawPkt ds_sch_rpi = (SchRawPkt)ds_rpi_tnode.getUserObject();
                             if (ds_sch_rpi.m_is_rpi_set_to_def_vals() == false) return true;
  }
 }

 return false;
}
//method m_is_any_rpi_undefaulted()


protected int m_get_servers_cnt(int im_type)
{
 switch (im_type)
 {
  case (0) : return dsg_wspservers_settings_tnode.getChildCount();
  case (1) : return dsg_geo_wspservers_tnode.getChildCount();
 }

 return dsg_wspservers_settings_tnode.getChildCount() + dsg_geo_wspservers_tnode.getChildCount();
}
//method m_get_servers_cnt()


protected boolean m_is_anysrv_udpgate_on()
{
 for (int im_y = 0; im_y < dsg_wspservers_settings_tnode.getChildCount(); im_y++)
 {
  DefaultMutableTreeNode ds_ws_tnode = (DefaultMutableTreeNode)dsg_wspservers_settings_tnode.getChildAt(im_y);
  SchWSPServer ds_sch_ws = (SchWSPServer)ds_ws_tnode.getUserObject();
                            if (ds_sch_ws.bog_udp_gate_enabled) return true;
 }

 return false;
}
//method m_is_anysrv_udpgate_on()


protected void m_log_extra_info(String strp_location)
{
}
//method m_log_extra_info()
}
//class DlgWspConf
