/*
 * Holds the settings of one server-data-hook-object XML element and keeps fields and XML in step.
 * The constructor either creates and appends a new element to sslConfElem, or parses an existing
 * one: m_parse_sdho reads the top level and hands the configuration-section to m_parse_confsec,
 * which passes the NAT-control, Socks-server and FTP-server children to their own parsers.
 * fillNodes writes the fields back, rebuilding the repeated DNS-ineta, Socks-server and FTP-server
 * children from the lists. validateScheme checks the two net/mask strings, verifyDelete blocks
 * deletion while the scheme is in use, and clone copies the three lists entry by entry.
 */
package hob.rdvpn.configuration;

import hob.hlc.utilc.HelperAWT;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;
import hob.tools.swing.TFDocument;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchTCPtuner extends Scheme implements Cloneable
{
  /**
   * XML element mirrored by this scheme; the constructor creates one when none is given, so it is
   * set after construction.
   */
  public Element                     dsg_sdho_elem;

  public String                      strg_libfname;
  /**
   * Network and mask held as one "net/mask" string; validateScheme splits it on "/", and fillNodes
   * leaves out the matching element when it is empty.
   */
  public String                      strg_pri_net_and_mask;
  public String                      strg_sec_net_and_mask;
  public boolean                     bog_alg_sip;
  public boolean                     bog_dispnattedinetas;
  public boolean                     bog_integdnssrv;
  public Vector<DnsEntryInfo>        dsg_vec_dnsentries;
  public ArrayList<WSPTblContent>    dsg_socks_server_lst;
  public ArrayList<WSPTblContent>    dsg_ftp_server_lst;

  public SchTCPtuner(DlgWspConf ds_wspconf)
  {
    this(ds_wspconf, null);
  }

  public SchTCPtuner(DlgWspConf ds_wspconf, Element ds_sdho_elem)
  {
    // onDefault must run before m_parse_sdho, because the parsers add to the lists that onDefault
    // creates and only overwrite the fields whose elements are present.
    type = 61;
    dsg_wspconf   = ds_wspconf;
    dsg_sdho_elem = ds_sdho_elem;
    onDefault();
    if (dsg_sdho_elem == null)
    {
      // The new element is created in the document that owns sslConfElem, so appending it there is
      // allowed.
      Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
      dsg_sdho_elem = ds_doc.createElement("server-data-hook-object");
      dsg_wspconf.sslConfElem.appendChild(dsg_sdho_elem);
    }
    else
    {
      m_parse_sdho();
    }
  }

  /**
   * Only direct element children are read and unknown names are skipped; if a name occurs twice,
   * the later value wins.
   */
  private void m_parse_sdho()
  {
    NodeList ds_children = dsg_sdho_elem.getChildNodes();
    for (int i=0; i < ds_children.getLength(); ++i)
    {
      Node ds_node = ds_children.item(i);
      if (ds_node.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String str_nodename = ds_node.getNodeName();
      if ( str_nodename.equals("name") )
        name = XmlHlp.getTextValue(ds_node);
      else if ( str_nodename.equals("library-file-name") )
        strg_libfname = XmlHlp.getTextValue(ds_node);
      else if ( str_nodename.equals("configuration-section") )
      {
        m_parse_confsec(ds_node);
      }
    }// end for
  }

  /**
   * A flag is true only for the exact text "YES", so "yes" or an absent element leaves it false.
   */
  private void m_parse_confsec(Node ds_node_parent)
  {
    NodeList ds_children = ds_node_parent.getChildNodes();
    for (int im_i=0; im_i < ds_children.getLength(); ++im_i)
    {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String str_nodename = ds_node.getNodeName();
      if ( str_nodename.equals("NAT-control") )
      {
        m_parse_dynamic_nat(ds_node);
      }
      else if ( str_nodename.equals("ALG-SIP") )
        bog_alg_sip = XmlHlp.getTextValue(ds_node).equals("YES");
      else if ( str_nodename.equals("display-natted-inetas") )
        bog_dispnattedinetas = XmlHlp.getTextValue(ds_node).equals("YES");
      else if ( str_nodename.equals("integrated-DNS-server") )
        bog_integdnssrv = XmlHlp.getTextValue(ds_node).equals("YES");
      else if ( str_nodename.equals("DNS-ineta") )
      {
        DnsEntryInfo ds_dns_entry_info = new DnsEntryInfo(dsg_wspconf, (Element) ds_node);
        // A DNS-ineta entry with an empty first column is dropped rather than listed.
        if (ds_dns_entry_info.colContent1.length() > 0)
          dsg_vec_dnsentries.addElement(ds_dns_entry_info);
      }
      else if ( str_nodename.equals("Socks-server") )
      {
        m_parse_socks_server(ds_node);
      }
      else if ( str_nodename.equals("FTP-server") )
      {
        m_parse_ftp_server(ds_node);
      }
    }// end for
  }

  /**
   * ineta-use-1 fills the primary and ineta-use-2 the secondary net/mask string; a missing element
   * leaves the "" set by onDefault.
   */
  private void m_parse_dynamic_nat(Node ds_node_parent)
  {
    NodeList ds_children = ds_node_parent.getChildNodes();
    for (int im_i=0; im_i < ds_children.getLength(); ++im_i)
    {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String str_nodename = ds_node.getNodeName();
      if ( str_nodename.equals("ineta-use-1") )
        strg_pri_net_and_mask = XmlHlp.getTextValue(ds_node);
      else if ( str_nodename.equals("ineta-use-2") )
        strg_sec_net_and_mask = XmlHlp.getTextValue(ds_node);
    }// end for
  }

  /**
   * Builds one table row from a Socks-server element, with DNS-name in the first column and
   * TCP-port in the second.
   */
  private void m_parse_socks_server(Node ds_node_parent)
  {
    WSPTblContent ds_wt_cont = new WSPTblContent();
    NodeList ds_children = ds_node_parent.getChildNodes();
    for (int im_i=0; im_i < ds_children.getLength(); ++im_i)
    {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String str_nodename = ds_node.getNodeName();
      if ( str_nodename.equals("DNS-name") )
        ds_wt_cont.colContent1 = XmlHlp.getTextValue(ds_node);
      else if ( str_nodename.equals("TCP-port") )
        ds_wt_cont.colContent2 = XmlHlp.getTextValue(ds_node);
    }// end for
    // Rows without a DNS name are not kept, which matches fillNodes skipping such rows on output.
    if (!ds_wt_cont.colContent1.isEmpty())
      dsg_socks_server_lst.add(ds_wt_cont);
  }

  /**
   * Same shape as m_parse_socks_server, but the rows go to the FTP server list.
   */
  private void m_parse_ftp_server(Node ds_node_parent)
  {
    WSPTblContent ds_wt_cont = new WSPTblContent();
    NodeList ds_children = ds_node_parent.getChildNodes();
    for (int im_i=0; im_i < ds_children.getLength(); ++im_i)
    {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String str_nodename = ds_node.getNodeName();
      if ( str_nodename.equals("DNS-name") )
        ds_wt_cont.colContent1 = XmlHlp.getTextValue(ds_node);
      else if ( str_nodename.equals("TCP-port") )
        ds_wt_cont.colContent2 = XmlHlp.getTextValue(ds_node);
    }// end for
    if (!ds_wt_cont.colContent1.isEmpty())
      dsg_ftp_server_lst.add(ds_wt_cont);
  }

  /**
   * Writes the fields into dsg_sdho_elem; the last two parameters are not used here.
   */
  @Override
  public void fillNodes(boolean bo_incdefs
  , SchWSPServersSettings ds_sch_wspsrvs_settings // ignored ->
  , DefaultMutableTreeNode dsp_sch_tnode) // ignored ->
  {
    XmlHlp.processElem("name", name, dsg_sdho_elem);

    dsg_wspconf.m_log_extra_info("SchTCPTuner.fillNodes method");

    // An empty library name is replaced, and stored back in the field, by a platform default:
    // "plugins/tunnel/xl-sdh-ppp-pf-07.so" on Unix, otherwise the same name ending in ".dll".
    if (strg_libfname.isEmpty())
    {
      strg_libfname = "plugins/tunnel/xl-sdh-ppp-pf-07";
      strg_libfname += DlgWspConf.bog_unix ? ".so" : ".dll";
    }
    XmlHlp.processElem("library-file-name", strg_libfname, dsg_sdho_elem);

    // configuration-section and its NAT-control child are fetched through assertElemPresence and
    // used as parents for the writes below.
    Element ds_confsec_elem = XmlHlp.assertElemPresence("configuration-section", dsg_sdho_elem);
    Element ds_nat_control_elem = XmlHlp.assertElemPresence("NAT-control", ds_confsec_elem);
    // The first argument passes whether the string is non-empty, so an empty net/mask is handled
    // differently from a set one.
    XmlHlp.processElem(!strg_pri_net_and_mask.isEmpty(), "ineta-use-1", strg_pri_net_and_mask, ds_nat_control_elem);
    XmlHlp.processElem(!strg_sec_net_and_mask.isEmpty(), "ineta-use-2", strg_sec_net_and_mask, ds_nat_control_elem);

    XmlHlp.processElem("ALG-SIP", bog_alg_sip, ds_confsec_elem);
    XmlHlp.processElem("display-natted-inetas", bog_dispnattedinetas, ds_confsec_elem);
    XmlHlp.processElem("integrated-DNS-server", bog_integdnssrv, ds_confsec_elem);
    // All old DNS-ineta children are removed before the list is appended again, so deleted entries
    // disappear and repeated saves add no duplicates.
    XmlHlp.removeAllTags("DNS-ineta", ds_confsec_elem);
    for (int im_i=0; im_i < dsg_vec_dnsentries.size(); ++im_i)
    {
      DnsEntryInfo ds_dns_entry_info = dsg_vec_dnsentries.elementAt(im_i);
      // Each entry first updates its own element and is then appended under the section.
      ds_dns_entry_info.fillNodes(bo_incdefs);
      ds_confsec_elem.appendChild(ds_dns_entry_info.m_get_xml_element());
    }

    // Socks rows are rebuilt the same way: old children removed, then one child per row that has a
    // DNS name.
    XmlHlp.removeAllTags("Socks-server", ds_confsec_elem);
    for (WSPTblContent ds_wtc: dsg_socks_server_lst)
    {
      if (ds_wtc == null || ds_wtc.colContent1.isEmpty())
        continue;
      // Child markup is built as a string; for example, "proxy" with port "1080" gives
      // "<DNS-name>proxy</DNS-name><TCP-port>1080</TCP-port>", and an empty port drops the
      // TCP-port part.
      String str_node_content = "<DNS-name>" + ds_wtc.colContent1 + "</" + "DNS-name" + ">";
      if (!ds_wtc.colContent2.isEmpty())
        str_node_content += "<TCP-port>" + ds_wtc.colContent2 + "</" + "TCP-port" + ">";
      XmlHlp.addNewNode("Socks-server", str_node_content, ds_confsec_elem);
    }

    // FTP rows follow the same remove-then-rebuild steps as the Socks rows.
    XmlHlp.removeAllTags("FTP-server", ds_confsec_elem);
    for (WSPTblContent ds_wtc: dsg_ftp_server_lst)
    {
      if (ds_wtc == null || ds_wtc.colContent1.isEmpty())
        continue;
      String str_node_content = "<DNS-name>" + ds_wtc.colContent1 + "</" + "DNS-name" + ">";
      if (!ds_wtc.colContent2.isEmpty())
        str_node_content += "<TCP-port>" + ds_wtc.colContent2 + "</" + "TCP-port" + ">";
      XmlHlp.addNewNode("FTP-server", str_node_content, ds_confsec_elem);
    }

  }

  /**
   * New lists replace the old ones instead of clearing them, so a list still held elsewhere keeps
   * its entries.
   */
  @Override
  public void onDefault()
  {
    strg_libfname = "";
    name = "";
    strg_pri_net_and_mask = "";
    strg_sec_net_and_mask = "";
    bog_alg_sip = false;
    bog_dispnattedinetas = false;
    bog_integdnssrv = false;
    dsg_vec_dnsentries = new Vector<>();
    dsg_socks_server_lst = new ArrayList<>();
    dsg_ftp_server_lst   = new ArrayList<>();
  }

  @Override
  public void removeNode()
  {
    // Detaches this scheme's element from sslConfElem.
    XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem, dsg_sdho_elem);
  }

  /**
   * Checks run only when a tree node is given and m_is_tcptuner_used returns a name; otherwise the
   * method returns true without checking.
   */
  @Override
  public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode)
  {
    String str_sch_name_used = dsg_wspconf.m_is_tcptuner_used(name);
    if (ds_tnode != null && str_sch_name_used != null)
    {
      String[] strr_pri_net_and_mask = strg_pri_net_and_mask.split("/");
      if (strr_pri_net_and_mask.length < 2)
      {
        String str_ip   = strr_pri_net_and_mask.length >= 1 ? strr_pri_net_and_mask[0] : "";
        String str_mask = strr_pri_net_and_mask.length >= 2 ? strr_pri_net_and_mask[1] : "";
        strr_pri_net_and_mask = new String[] { str_ip, str_mask };
      }

      if (strr_pri_net_and_mask.length >= 2 && strr_pri_net_and_mask[0] != null && strr_pri_net_and_mask[1] != null)
      {
        // Temporary fields carry the two strings so the JProveAid checks can run on them; they are
        // never shown, and an error found in them is moved to the real panel field below.
        JTextField dsg_tf_tmp_dnat_pri_net = new JTextField();
        JTextField dsg_tf_tmp_dnat_pri_net_mask = new JTextField();
        JTFHandler.register(dsg_tf_tmp_dnat_pri_net, 0, 39);
        JTFHandler.register(dsg_tf_tmp_dnat_pri_net_mask, 1, 3);
        dsg_tf_tmp_dnat_pri_net.setText(strr_pri_net_and_mask[0]);
        dsg_tf_tmp_dnat_pri_net_mask.setText(strr_pri_net_and_mask[1]);

        try
        {
          // The IPv6 test on the address part picks which checker runs; every other address goes
          // to the IPv4 check.
          if (HelperAWT.m_is_ipv6(strr_pri_net_and_mask[0]))
            JProveAid.proveIP6andMaskFld(dsg_tf_tmp_dnat_pri_net, dsg_tf_tmp_dnat_pri_net_mask, true);
          else
            JProveAid.proveIP4andMaskFld(dsg_tf_tmp_dnat_pri_net, dsg_tf_tmp_dnat_pri_net_mask, true);
        }
        catch (ProveException ds_e)
        {
          String str_msg = ds_e.getMessage();
          if (str_msg != null && str_msg.length() > 0)
            JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
          // The failing temporary field is mapped to the matching visible field on the TCP tuner
          // panel, so focus and border go to the one the user sees; any other source is kept as it
          // is.
          JComponent ds_comp = (JComponent) ds_e.getSrc();
          if (ds_comp == dsg_tf_tmp_dnat_pri_net)
            ds_comp = dsg_wspconf.dsg_pa_tcptuner.dsg_mtf_pri_net.dsg_tf_mandatory;
          else if (ds_comp == dsg_tf_tmp_dnat_pri_net_mask)
            ds_comp = dsg_wspconf.dsg_pa_tcptuner.dsg_tf_pri_net_mask;
          if (ds_comp != null)
          {
            // Selects the scheme's tree node, switches the panel to index 0 and focuses the field,
            // then marks it with the mandatory border when empty or the invalid border otherwise.
            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
            dsg_wspconf.dsg_pa_tcptuner.setSelectedIndex(0);
            Helper.setJCompFocus(ds_comp);
            if (ds_comp instanceof JTextField)
            {
              JTextField ds_tmp_tf = (JTextField) ds_comp;
              ((TFDocument) ds_tmp_tf.getDocument()).setInvalidContent(true);
              ds_tmp_tf.setBorder(ds_tmp_tf.getText().length() == 0 ? JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER);
            }
          } // end if
          // Returning here means a failing primary network stops validation before the secondary
          // one is checked.
          return false;
        } // end catch
      }


      // The secondary net/mask gets the same padding, checks and error handling as the primary
      // one.
      String[] strr_sec_net_and_mask = strg_sec_net_and_mask.split("/");
      if (strr_sec_net_and_mask.length < 2)
      {
        String str_ip   = strr_sec_net_and_mask.length >= 1 ? strr_sec_net_and_mask[0] : "";
        String str_mask = strr_sec_net_and_mask.length >= 2 ? strr_sec_net_and_mask[1] : "";
        strr_sec_net_and_mask = new String[] { str_ip, str_mask };
      }
      if (strr_sec_net_and_mask.length >= 2 && strr_sec_net_and_mask[0] != null && strr_sec_net_and_mask[1] != null)
      {
        JTextField dsg_tf_tmp_dnat_sec_net = new JTextField();
        JTextField dsg_tf_tmp_dnat_sec_net_mask = new JTextField();
        JTFHandler.register(dsg_tf_tmp_dnat_sec_net, 0, 39);
        JTFHandler.register(dsg_tf_tmp_dnat_sec_net_mask, 1, 3);
        dsg_tf_tmp_dnat_sec_net.setText(strr_sec_net_and_mask[0]);
        dsg_tf_tmp_dnat_sec_net_mask.setText(strr_sec_net_and_mask[1]);

        try
        {
          if (HelperAWT.m_is_ipv6(strr_sec_net_and_mask[0]))
            JProveAid.proveIP6andMaskFld(dsg_tf_tmp_dnat_sec_net, dsg_tf_tmp_dnat_sec_net_mask, true);
          else
            JProveAid.proveIP4andMaskFld(dsg_tf_tmp_dnat_sec_net, dsg_tf_tmp_dnat_sec_net_mask, true);
        }
        catch (ProveException ds_e)
        {
          String str_msg = ds_e.getMessage();
          if (str_msg != null && str_msg.length() > 0)
            JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
          JComponent ds_comp = (JComponent) ds_e.getSrc();
          if (ds_comp == dsg_tf_tmp_dnat_sec_net)
            ds_comp = dsg_wspconf.dsg_pa_tcptuner.dsg_mtf_sec_net.dsg_tf_mandatory;
          else if (ds_comp == dsg_tf_tmp_dnat_sec_net_mask)
            ds_comp = dsg_wspconf.dsg_pa_tcptuner.dsg_tf_sec_net_mask;
          if (ds_comp != null)
          {
            dsg_wspconf.selAndScrollToNode(ds_tnode, false);
            dsg_wspconf.dsg_pa_tcptuner.setSelectedIndex(0);
            Helper.setJCompFocus(ds_comp);
            if (ds_comp instanceof JTextField)
            {
              JTextField ds_tmp_tf = (JTextField) ds_comp;
              ((TFDocument) ds_tmp_tf.getDocument()).setInvalidContent(true);
              ds_tmp_tf.setBorder(ds_tmp_tf.getText().length() == 0 ? JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER);
            }
          } // end if
          return false;
        } // end catch
      }

    }
    // Reached when no check ran or both checks passed.
    return true;
  }

  @Override
  public boolean verifyDelete(DefaultMutableTreeNode ds_tcptuner_tnode)
  {
    // A non-null result blocks deletion and goes, together with this name, into the error message.
    String str_sch_name_used = dsg_wspconf.m_is_tcptuner_used(name);
    if (str_sch_name_used != null)
    {
      JOptionPane.showMessageDialog(dsg_wspconf
      , CHM.msgFormat(dsg_wspconf.getResString("\u02d7"), new Object[] { name, str_sch_name_used})
      , dsg_wspconf.getTitle()
      , JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  @Override
  protected void m_update_other_schemes_with_thisschname()
  {
    // Old name is the last saved name and new name is the current one; every tunnel_sdho list
    // entry equal to the old name is replaced.
    String str_oldname = strg_lastsavedname;
    String str_newname = name;

    // update pppt tunnel_sdhos
    if (dsg_wspconf.dsg_ext_pppt_tnode != null)
    {
      for (int im_i=0; im_i < dsg_wspconf.dsg_ext_pppt_tnode.getChildCount(); ++im_i)
      {
        DefaultMutableTreeNode ds_pppt_tnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_ext_pppt_tnode.getChildAt(im_i);
        // Each child of the PPPT extensions node is cast to SchExtensions, so those children must
        // hold such user objects.
        SchExtensions ds_sch_pppt = (SchExtensions) ds_pppt_tnode.getUserObject();
        for (int im_x=0; im_x < ds_sch_pppt.dsg_tunnel_sdho_lst.size(); ++im_x)
        {
          if (str_oldname.equals(ds_sch_pppt.dsg_tunnel_sdho_lst.get(im_x)))
            ds_sch_pppt.dsg_tunnel_sdho_lst.set(im_x, str_newname);
        }
      }
    }

    // update sstp tunnel_sdhos
    if (dsg_wspconf.dsg_ext_sstp_tnode != null)
    {
      for (int im_i=0; im_i < dsg_wspconf.dsg_ext_sstp_tnode.getChildCount(); ++im_i)
      {
        // SSTP extension schemes get the same rename as the PPPT ones.
        DefaultMutableTreeNode ds_sstp_tnode = (DefaultMutableTreeNode) dsg_wspconf.dsg_ext_sstp_tnode.getChildAt(im_i);
        SchExtensions ds_sch_sstp = (SchExtensions) ds_sstp_tnode.getUserObject();
        for (int im_x=0; im_x < ds_sch_sstp.dsg_tunnel_sdho_lst.size(); ++im_x)
        {
          if (str_oldname.equals(ds_sch_sstp.dsg_tunnel_sdho_lst.get(im_x)))
            ds_sch_sstp.dsg_tunnel_sdho_lst.set(im_x, str_newname);
        }
      }
    }

  }

  /**
   * Adding is enabled for every node.
   */
  @Override
  public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode)
  {
    return true;
  }

  /**
   * Removing is enabled for every node; verifyDelete is where deletion can still be refused.
   */
  @Override
  public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode)
  {
    return true;
  }

  @Override
  public Object clone()
  {
    SchTCPtuner ds_cloned = null;
    try
    {
      // The three lists are rebuilt from cloned entries, so editing a row in the copy leaves the
      // original row unchanged.
      ds_cloned = (SchTCPtuner) super.clone();
      ds_cloned.dsg_vec_dnsentries = new Vector<>();
      for (int im_i=0; im_i < dsg_vec_dnsentries.size(); ++im_i)
        ds_cloned.dsg_vec_dnsentries.addElement((DnsEntryInfo) dsg_vec_dnsentries.elementAt(im_i).clone());
      ds_cloned.dsg_socks_server_lst = new ArrayList<>();
      for (WSPTblContent ds_wtc: dsg_socks_server_lst)
        ds_cloned.dsg_socks_server_lst.add((WSPTblContent) ds_wtc.clone());
      ds_cloned.dsg_ftp_server_lst = new ArrayList<>();
      for (WSPTblContent ds_wtc: dsg_ftp_server_lst)
        ds_cloned.dsg_ftp_server_lst.add((WSPTblContent) ds_wtc.clone());
    }
    catch (CloneNotSupportedException e)
    {
      // Fallback builds a default scheme; since no element is passed, this constructor also
      // creates and appends a new server-data-hook-object to sslConfElem.
      ds_cloned = new SchTCPtuner(dsg_wspconf);
      ds_cloned.onDefault();
    }
    return ds_cloned;
  }

} // end SchTCPtuner
