package hob.rdvpn.configuration;

import hob.hlc.utilc.HelperAWT;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.XmlHlp;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;
import hob.tools.swing.TFDocument;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchDynNAT extends Scheme implements Cloneable {
  
  /* <server-data-hook-object> element */
  public Element dsg_sdho_elem;
  
  /* data members, here we store actual values displaying in Dynamic NAT scheme panel */
  public String strg_libfname;
  public String strg_pri_net_and_mask;  // primary inet address and mask ( f.e. 192.168.1.0/24 )
  public String strg_sec_net_and_mask;  // secondary inet address and mask
  public boolean bog_alg_sip;
  public Vector<DnsEntryInfo> dsg_vec_dnsentries;
  public Vector<String> dsg_vec_excldnsentries;  // excluded DNS names
  
  
  /* construct new Dynamic NAT scheme */
  public SchDynNAT(DlgWspConf ds_wspconf) {
    this(ds_wspconf, null);
  }
  
  /* construct new or existing already Dynamic NAT scheme */
  public SchDynNAT(DlgWspConf ds_wspconf, Element ds_sdho_elem) {
    this.type = 48;
    this.dsg_wspconf = ds_wspconf;  // backlink to owner object
    this.dsg_sdho_elem = ds_sdho_elem;  // store <server-data-hook-object> element reference, null for new and not-null for already existing
    // Defaults must be set before parsing, because m_parse_sdho only overwrites members whose
    // elements are present and adds to the vectors created here.
    this.onDefault();  // set default values to all sch objects members
    
    // A new scheme gets a fresh <server-data-hook-object> appended under the SSL configuration
    // element; an existing one is read back from its element.
    if ( dsg_sdho_elem == null ) {
      Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
      dsg_sdho_elem = ds_doc.createElement("server-data-hook-object");
      dsg_wspconf.sslConfElem.appendChild(dsg_sdho_elem);
    } else {
      m_parse_sdho();  // parse <server-data-hook-object> and fill actual scheme (Dynamic NAT) values
    }
  }
  
  /* parse <server-data-hook-object> element and fill data members */
  private void m_parse_sdho() {
    NodeList ds_children = this.dsg_sdho_elem.getChildNodes();
    for ( int i = 0; i < ds_children.getLength(); i++ ) {
      Node ds_node = ds_children.item(i);
      if ( ds_node.getNodeType() == Node.ELEMENT_NODE ) {
        String str_nodename = ds_node.getNodeName();
        if ( str_nodename.equals("name") ) {
          this.name = XmlHlp.getTextValue(ds_node);
        } else if ( str_nodename.equals("library-file-name") ) {
          this.strg_libfname = XmlHlp.getTextValue(ds_node);
        } else if ( str_nodename.equals("configuration-section") ) {
          m_parse_confsec(ds_node);
        }
      }
    }
    return;
  }/* end of m_parse_sdho method */
  
  /* parse <configuration-section> sub-tree and fill data members */
  private void m_parse_confsec(Node ds_node_parent) {
    NodeList ds_children = ds_node_parent.getChildNodes();
    for ( int im_i = 0; im_i < ds_children.getLength(); im_i++ ) {
      Node ds_node = ds_children.item(im_i);
      if ( ds_node.getNodeType() == Element.ELEMENT_NODE ) {
        String str_nodename = ds_node.getNodeName();
        if ( str_nodename.equals("NAT-control") ) { // parse inside NAT-control
          m_parse_dynamic_nat(ds_node);
        } else if ( str_nodename.equals("ALG-SIP") ) {
          // Only the exact text "YES" turns SIP ALG on; any other value, including lower case,
          // reads as false.
          this.bog_alg_sip = XmlHlp.getTextValue(ds_node).equals("YES") ? true : false;
        } else if ( str_nodename.equals("DNS-ineta") ) {
          DnsEntryInfo ds_dns_entry_info = new DnsEntryInfo(dsg_wspconf, (Element)ds_node);
          // DNS entries with empty first-column content are dropped while parsing, so they are
          // never written back.
          if ( ds_dns_entry_info.colContent1.length() > 0 ) {
            dsg_vec_dnsentries.addElement(ds_dns_entry_info);
          }
        } else if ( str_nodename.equals("exclude-DNS-name") ) {
          String str_excl_dns = XmlHlp.getTextValue(ds_node);
          if ( str_excl_dns != null && !str_excl_dns.isEmpty() ) {
            dsg_vec_excldnsentries.addElement(str_excl_dns);
          }
        }
      }
    }
  }/* end of m_parse_confsec method */
  
  /* parse <NAT-control> section and fill primary and secondary network parameters */
  private void m_parse_dynamic_nat(Node ds_node_parent) {
    NodeList ds_children = ds_node_parent.getChildNodes();
    for ( int im_i = 0; im_i < ds_children.getLength(); im_i++) {
      Node ds_node = ds_children.item(im_i);
      if ( ds_node.getNodeType() == Element.ELEMENT_NODE ) {
        String str_nodename = ds_node.getNodeName();
        if ( str_nodename.equals("ineta-use-1") ) { // parse inside <ineta-use-1> node
          this.strg_pri_net_and_mask = XmlHlp.getTextValue(ds_node);
        } else if ( str_nodename.equals("ineta-use-2") ) {
          this.strg_sec_net_and_mask = XmlHlp.getTextValue(ds_node);
        }
      }
    }
  }/* end of m_parse_dynamic_nat method */
  
  
  /* method which writes actual scheme (Dynamic NAT) values into the XML configuration */
  @Override
  public void fillNodes(boolean bo_incdefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode) {
    XmlHlp.processElem("name", this.name, this.dsg_sdho_elem);
    // An empty library name is replaced by the default tunnel plugin, with the suffix chosen for
    // the platform, for example ".so" on Unix and ".dll" otherwise; the chosen value is also kept
    // in the member.
    if ( this.strg_libfname.isEmpty() ) { // fall back to the default plugin library
      dsg_wspconf.m_log_extra_info("SchDynNAT.fillNodes method");
      this.strg_libfname = "plugins/tunnel/xl-sdh-ppp-pf-05";
      this.strg_libfname = this.strg_libfname + (DlgWspConf.bog_unix ? ".so" : ".dll");
    }
    XmlHlp.processElem("library-file-name", this.strg_libfname, this.dsg_sdho_elem);
    
    Element ds_confsec_elem = XmlHlp.assertElemPresence("configuration-section", this.dsg_sdho_elem);
    Element ds_nat_control_elem = XmlHlp.assertElemPresence("NAT-control", ds_confsec_elem);
    // The boolean argument controls whether ineta-use-1 is written at all, so an empty network
    // string is not stored as an empty element.
    XmlHlp.processElem(!strg_pri_net_and_mask.isEmpty(), "ineta-use-1", this.strg_pri_net_and_mask, ds_nat_control_elem);
    XmlHlp.processElem(!strg_sec_net_and_mask.isEmpty(), "ineta-use-2", this.strg_sec_net_and_mask, ds_nat_control_elem);
    
    XmlHlp.processElem("ALG-SIP", this.bog_alg_sip, ds_confsec_elem);
    
    // All existing DNS-ineta children are removed before the list is appended again, so entries
    // deleted in the panel vanish from the XML and repeated saves do not duplicate entries.
    XmlHlp.removeAllTags("DNS-ineta", ds_confsec_elem);
    for ( int im_i = 0; im_i < this.dsg_vec_dnsentries.size(); im_i++ ) {
      DnsEntryInfo ds_dns_entry_info = this.dsg_vec_dnsentries.elementAt(im_i);
      ds_dns_entry_info.fillNodes(bo_incdefs);
      ds_confsec_elem.appendChild(ds_dns_entry_info.m_get_xml_element()); // add fills DNS-ineta entry to XML in proper sequence
    }
    
    // Same remove-and-rebuild as for DNS-ineta; empty or null names are skipped, matching what the
    // parser accepts.
    XmlHlp.removeAllTags("exclude-DNS-name", ds_confsec_elem);
    for ( int im_i = 0; im_i < this.dsg_vec_excldnsentries.size(); im_i++ ) {
      String str_excldns = this.dsg_vec_excldnsentries.get(im_i);
      if ( str_excldns != null && !str_excldns.isEmpty() ) {
        XmlHlp.addNewElement("exclude-DNS-name", str_excldns, ds_confsec_elem);
      }
    }
    
    return;
  }/* end of fillNodes method */
  
  /* this method is called to set object members of scheme to default values */
  @Override
  public void onDefault() {
    this.strg_libfname = "";
    this.name = "";
    this.strg_pri_net_and_mask = "";
    this.strg_sec_net_and_mask = "";
    this.bog_alg_sip = false;
    this.dsg_vec_dnsentries = new Vector<DnsEntryInfo>();
    this.dsg_vec_excldnsentries = new Vector<String>();
    return;
  }/* end of onDefault method */
  
  /* remove the <server-data-hook-object> element of this Dynamic NAT scheme */
  @Override
  public void removeNode() {
    // Removes only this scheme's element from the SSL configuration; references held by other
    // schemes are checked beforehand by verifyDelete.
    XmlHlp.removeXMLElement(this.dsg_wspconf.sslConfElem, this.dsg_sdho_elem);
    return;
  }/* end of removeNode method */
  
  /* validate Dynamic NAT scheme's parameters */
  @Override
  public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {
    String str_sch_name_used = dsg_wspconf.m_is_dynnat_used(name);
    // Validation runs only for a scheme that some other scheme refers to; an unused Dynamic NAT
    // scheme may keep empty or malformed networks without blocking the save.
    if ( ds_tnode == null || str_sch_name_used == null ) { // no tree node or scheme not used anywhere, nothing to validate
      return true;
    }
    // follows IP address and mask verification
    String[] strr_pri_net_and_mask = strg_pri_net_and_mask.split("/");
    if ( strr_pri_net_and_mask.length < 2 ) {  // force to be always full array with 2 items
      String str_ip = strr_pri_net_and_mask.length >= 1 ? strr_pri_net_and_mask[0] : "";
      String str_mask = strr_pri_net_and_mask.length >= 2 ? strr_pri_net_and_mask[1] : "";
      strr_pri_net_and_mask = new String[2];
      strr_pri_net_and_mask[0] = str_ip;
      strr_pri_net_and_mask[1] = str_mask;
    }
    if ( strr_pri_net_and_mask.length >= 2 && strr_pri_net_and_mask[0] != null && strr_pri_net_and_mask[1] != null ) { // prepare temporary fields
      JTextField dsg_tf_tmp_dnat_pri_net = new JTextField();
      JTextField dsg_tf_tmp_dnat_pri_net_mask = new JTextField();
      // The temporary fields are registered like the panel fields (0 to 39 characters for the
      // address, 1 to 3 for the mask) so the prove helpers check the stored string under the same
      // rules as interactive input.
      JTFHandler.register(dsg_tf_tmp_dnat_pri_net, 0, 39);
      JTFHandler.register(dsg_tf_tmp_dnat_pri_net_mask, 1, 3);
      dsg_tf_tmp_dnat_pri_net.setText(strr_pri_net_and_mask[0]);
      dsg_tf_tmp_dnat_pri_net_mask.setText(strr_pri_net_and_mask[1]);
      try {
        if ( HelperAWT.m_is_ipv6(strr_pri_net_and_mask[0]) ) { // validate ineta-use-1 field
          JProveAid.proveIP6andMaskFld(dsg_tf_tmp_dnat_pri_net, dsg_tf_tmp_dnat_pri_net_mask, true);
        } else {
          JProveAid.proveIP4andMaskFld(dsg_tf_tmp_dnat_pri_net, dsg_tf_tmp_dnat_pri_net_mask, true);
        }
      } catch ( ProveException ds_e ) {
        String str_msg = ds_e.getMessage();
        if ( str_msg != null && str_msg.length() > 0 ) {
          JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        // The exception source is one of the temporary fields, which the user never sees; it is
        // mapped to the matching panel field so focus and the invalid marking land on a visible
        // component.
        JComponent ds_comp = (JComponent)ds_e.getSrc();
        // focus on ineta-use-1, which is invalid
        if ( ds_comp == dsg_tf_tmp_dnat_pri_net ) {
          ds_comp = dsg_wspconf.dsg_pa_dynnat.dsg_mtf_pri_net.dsg_tf_mandatory;
        } else if ( ds_comp == dsg_tf_tmp_dnat_pri_net_mask ) {
          ds_comp = dsg_wspconf.dsg_pa_dynnat.dsg_tf_pri_net_mask;
        }
        if ( ds_comp != null ) {
          dsg_wspconf.selAndScrollToNode(ds_tnode, false);
          dsg_wspconf.dsg_pa_dynnat.setSelectedIndex(0);
          Helper.setJCompFocus(ds_comp);
          if ( ds_comp instanceof JTextField ) {
            JTextField ds_tmp_tf = (JTextField)ds_comp;
            ((TFDocument)ds_tmp_tf.getDocument()).setInvalidContent(true);
            // An empty field gets the mandatory border and a non-empty one the invalid border, so
            // the user can tell missing input from malformed input.
            ds_tmp_tf.setBorder(ds_tmp_tf.getText().length() == 0 ? JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER);
          }
        }
        return false;
      }
    }
    
    // follows IP address and mask verification
    String[] strr_sec_net_and_mask = strg_sec_net_and_mask.split("/");
    if ( strr_sec_net_and_mask.length < 2 ) {  // force to be always full array with 2 items
      String str_ip = strr_sec_net_and_mask.length >= 1 ? strr_sec_net_and_mask[0] : "";
      String str_mask = strr_sec_net_and_mask.length >= 2 ? strr_sec_net_and_mask[1] : "";
      strr_sec_net_and_mask = new String[2];
      strr_sec_net_and_mask[0] = str_ip;
      strr_sec_net_and_mask[1] = str_mask;
    }
    if ( strr_sec_net_and_mask.length >= 2 && strr_sec_net_and_mask[0] != null && strr_sec_net_and_mask[1] != null ) { // prepare temporary fields
      JTextField dsg_tf_tmp_dnat_sec_net = new JTextField();
      JTextField dsg_tf_tmp_dnat_sec_net_mask = new JTextField();
      JTFHandler.register(dsg_tf_tmp_dnat_sec_net, 0, 39);
      JTFHandler.register(dsg_tf_tmp_dnat_sec_net_mask, 1, 3);
      dsg_tf_tmp_dnat_sec_net.setText(strr_sec_net_and_mask[0]);
      dsg_tf_tmp_dnat_sec_net_mask.setText(strr_sec_net_and_mask[1]);
      try {
        if ( HelperAWT.m_is_ipv6(strr_sec_net_and_mask[0]) ) { // validate ineta-use-2 field
          JProveAid.proveIP6andMaskFld(dsg_tf_tmp_dnat_sec_net, dsg_tf_tmp_dnat_sec_net_mask, true);
        } else {
          JProveAid.proveIP4andMaskFld(dsg_tf_tmp_dnat_sec_net, dsg_tf_tmp_dnat_sec_net_mask, true);
        }
      } catch ( ProveException ds_e ) {
        String str_msg = ds_e.getMessage();
        if ( str_msg != null && str_msg.length() > 0 ) {
          JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        JComponent ds_comp = (JComponent)ds_e.getSrc();
        // focus on ineta-use-2, which is invalid
        if ( ds_comp == dsg_tf_tmp_dnat_sec_net ) {
          ds_comp = dsg_wspconf.dsg_pa_dynnat.dsg_mtf_sec_net.dsg_tf_mandatory;
        } else if ( ds_comp == dsg_tf_tmp_dnat_sec_net_mask ) {
          ds_comp = dsg_wspconf.dsg_pa_dynnat.dsg_tf_sec_net_mask;
        }
        if ( ds_comp != null ) {
          dsg_wspconf.selAndScrollToNode(ds_tnode, false);
          dsg_wspconf.dsg_pa_dynnat.setSelectedIndex(0);
          Helper.setJCompFocus(ds_comp);
          if ( ds_comp instanceof JTextField ) {
            JTextField ds_tmp_tf = (JTextField)ds_comp;
            ((TFDocument)ds_tmp_tf.getDocument()).setInvalidContent(true);
            ds_tmp_tf.setBorder(ds_tmp_tf.getText().length() == 0 ? JTFHandler.MANDATORY_BORDER : JTFHandler.INVALID_BORDER);
          }
        }
        return false;
      }
    }
    return true;
  }/* end of validateScheme method */
  
  /* return true only when the Dynamic NAT scheme is possible to delete, otherwise explain to user the reason in this case */
  @Override
  public boolean verifyDelete(DefaultMutableTreeNode ds_dynnat_tnode) {
    // A scheme still referred to by another scheme cannot be deleted; the dialog names both this
    // scheme and the scheme that uses it.
    String str_sch_name_used = dsg_wspconf.m_is_dynnat_used(name);
    if ( str_sch_name_used != null ) {
      JOptionPane.showMessageDialog(dsg_wspconf, CHM.msgFormat(dsg_wspconf.getResString("\u02d7"), new Object[]{name, str_sch_name_used}), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }/* end of verifyDelete method */
  
  /* update other schemes which use the last saved name of this scheme with its new name */
  @Override
  protected void m_update_other_schemes_with_thisschname() {
    // Tunnel schemes refer to this scheme by name, so after a rename every matching entry in their
    // server-data-hook lists under the PPPT and SSTP nodes is rewritten to the new name.
    String str_oldname = strg_lastsavedname; // last saved scheme name
    String str_newname = this.name; // already new scheme name
    if ( dsg_wspconf.dsg_ext_pppt_tnode != null ) {
      for ( int im_i = 0; im_i < dsg_wspconf.dsg_ext_pppt_tnode.getChildCount(); im_i++ ) { // iterate over all TUNNELING PPPT nodes
        DefaultMutableTreeNode ds_pppt_tnode = (DefaultMutableTreeNode)dsg_wspconf.dsg_ext_pppt_tnode.getChildAt(im_i);
        SchExtensions ds_sch_pppt = (SchExtensions)ds_pppt_tnode.getUserObject();
        for ( int im_x = 0; im_x < ds_sch_pppt.dsg_tunnel_sdho_lst.size(); im_x++ ) {
          if ( str_oldname.equals(ds_sch_pppt.dsg_tunnel_sdho_lst.get(im_x)) ) {
            ds_sch_pppt.dsg_tunnel_sdho_lst.set(im_x, str_newname); // update this sdho list item with new Dynamic NAT name
          }
        }
      }
    }
    if ( dsg_wspconf.dsg_ext_sstp_tnode != null ) {
      for ( int im_i = 0; im_i < dsg_wspconf.dsg_ext_sstp_tnode.getChildCount(); im_i++ ) { // iterate over all TUNNELING SSTP nodes
        DefaultMutableTreeNode ds_sstp_tnode = (DefaultMutableTreeNode)dsg_wspconf.dsg_ext_sstp_tnode.getChildAt(im_i);
        SchExtensions ds_sch_sstp = (SchExtensions)ds_sstp_tnode.getUserObject();
        for ( int im_x = 0; im_x < ds_sch_sstp.dsg_tunnel_sdho_lst.size(); im_x++ ) {
          if ( str_oldname.equals(ds_sch_sstp.dsg_tunnel_sdho_lst.get(im_x)) ) {
            ds_sch_sstp.dsg_tunnel_sdho_lst.set(im_x, str_newname); // update this sdho list item with new Dynamic NAT name
          }
        }
      }
    }
    return;
  }/* end of m_update_other_schemes_with_thisschname method */
  
  /* return true when Add button in scheme panel is enabled, otherwise false when grayed */
  @Override
  public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
    return true;
  }/* end of m_can_enable_add_btn method */
  
  /* return true when Remove button in scheme panel is enabled, otherwise false when grayed */
  @Override
  public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode) {
    return true;
  }/* end of m_can_enable_rem_btn method */
  
  /* override clone method for SchDynNAT class */
  @Override
  public Object clone() {
    // Deep copy: both vectors are rebuilt and each DNS entry is cloned, so editing the clone does
    // not change the lists of this scheme.
    SchDynNAT ds_cloned = null;
    try {
      ds_cloned = (SchDynNAT)super.clone();
      ds_cloned.dsg_vec_dnsentries = new Vector<DnsEntryInfo>();
      ds_cloned.dsg_vec_excldnsentries = new Vector<String>();
      for (int im_i = 0; im_i < this.dsg_vec_dnsentries.size(); im_i++ ) {
        ds_cloned.dsg_vec_dnsentries.addElement((DnsEntryInfo)this.dsg_vec_dnsentries.elementAt(im_i).clone());
      }
      for (int im_i = 0; im_i < this.dsg_vec_excldnsentries.size(); im_i++ ) {
        ds_cloned.dsg_vec_excldnsentries.addElement(new String(this.dsg_vec_excldnsentries.elementAt(im_i)));
      }
    } catch ( CloneNotSupportedException e ) {
      // If cloning fails, a new scheme with default values is returned instead; it is built
      // through the constructor, which appends a new empty element to the configuration.
      ds_cloned = new SchDynNAT(this.dsg_wspconf);
      ds_cloned.onDefault();
    }
    return ds_cloned;
  }/* end of clone method */
  
  
}/* end of SchDynNAT class */
