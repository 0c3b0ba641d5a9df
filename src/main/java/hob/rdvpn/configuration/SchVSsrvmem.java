/*
 * Keeps one server-entry element under a group element in step with editable fields. The
 * constructor either creates and appends an empty entry or reads an existing one, fillNodes writes
 * the fields back, and removeNode detaches the entry. The gateway is stored in the XML as
 * per-member IP addresses inside a comment, but held in memory as one adapter alias. Parsing turns
 * the IP of one member into an alias, and fillNodes turns the alias back into an IP for each WSP
 * server child of the dialog's server tree. Optional numeric settings use -1 to mean absent, so
 * they are written only when set.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchVSsrvmem extends Scheme implements Cloneable  {
  /**
   * Parent group element; the entry is created under it and re-appended to it on every fillNodes
   * call.
   */
  public Element dsg_vs_srvgrp_elem;
  public Element dsg_vs_srvmem_elem;

  protected String strg_vendor;
  protected String strg_srvineta;
  protected int img_srvport;
  /**
   * Holds an adapter alias rather than an address; "" means fillNodes writes no gate-ineta.
   */
  protected String strg_gateineta_alias;
  /**
   * These four hold -1 when their element is missing from a parsed entry, and fillNodes then
   * leaves that element out.
   */
  protected int img_maxsess;
  protected int img_timeout;
  protected int img_retryaftererr;
  protected int img_tracelvl;

  public SchVSsrvmem (DlgWspConf ds_wspconf, Element ds_vs_srvgrp_elem) {
    this( ds_wspconf,  ds_vs_srvgrp_elem,  null);
  } 

  public SchVSsrvmem (DlgWspConf ds_wspconf, Element ds_vs_srvgrp_elem, Element ds_vs_srvmem_elem) {
    this.type=57 ;
    this.dsg_wspconf = ds_wspconf;      
    this.dsg_vs_srvgrp_elem=ds_vs_srvgrp_elem;
    this.dsg_vs_srvmem_elem=ds_vs_srvmem_elem;
    // Defaults come first, so a parsed entry keeps them for any element it lacks, apart from the
    // four limits reset just below.
    onDefault();
    if (this.dsg_vs_srvmem_elem == null) {
      Document ds_doc = dsg_vs_srvgrp_elem.getOwnerDocument();
      this.dsg_vs_srvmem_elem = ds_doc.createElement("server-entry");
      ds_vs_srvgrp_elem.appendChild(this.dsg_vs_srvmem_elem);  
    } else {
      // An existing entry starts its optional limits at -1 instead of 10, 60, 120 and -1, so on
      // save only the elements actually present come back.
      this.img_maxsess = -1;
      this.img_timeout = -1;
      this.img_retryaftererr = -1;
      this.img_tracelvl = -1;
      m_parse_virus_scanning_srvmem( );      
    }    
  }

  private void m_parse_virus_scanning_srvmem( ) {
    NodeList ds_children =  this.dsg_vs_srvmem_elem.getChildNodes( );
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE) { 
        String str_elem_name = ((Element ) ds_node).getNodeName();
        if ( str_elem_name.equals("name")) {
          this.name = XmlHlp.getTextValue(ds_node);
        } else if ( str_elem_name.equals("vendor")) {
          this.strg_vendor = XmlHlp.getTextValue(ds_node);
        } else if ( str_elem_name.equals("serverineta")) {
          this.strg_srvineta = XmlHlp.getTextValue(ds_node);
        } else if ( str_elem_name.equals("serverport")) {
          // The fallback passed to getIntValue matches the onDefault value for each field.
          this.img_srvport =  XmlHlp.getIntValue(ds_node, 1344);
        } else if ( str_elem_name.equals("max-session")) {
          this.img_maxsess =  XmlHlp.getIntValue(ds_node, 10);
        } else if ( str_elem_name.equals("timeout")) {
          this.img_timeout =  XmlHlp.getIntValue(ds_node, 60);
        } else if ( str_elem_name.equals("retry-after-error")) {
          this.img_retryaftererr =  XmlHlp.getIntValue(ds_node, 120);
        } else if ( str_elem_name.equals("trace-level")) {
          this.img_tracelvl =  XmlHlp.getIntValue(ds_node, -1);
        } 
      }  else if (ds_node.getNodeType() == Node.COMMENT_NODE) {
        String str_comment = ((org.w3c.dom.Comment) ds_node).getNodeValue();
        String str_mem_idx = Helper.m_get_xml_comment_first_mem_idx(str_comment);
        if(str_mem_idx != null) {
          String str_mem = Helper.m_get_elem_content_from_xmlstr(str_comment, "member-"+str_mem_idx);
          if(str_mem != null) {
            //get wspserver aliases by member idx
            Vector<NetAdaAliasInfo> ds_vec_netada_aliases = 
                Helper.getSchWSPServerAliases_wrt_member_idx(this.dsg_wspconf.dsg_wspservers_settings_tnode, str_mem_idx);              
            String str_gateineta = Helper.m_get_elem_content_from_xmlstr(str_mem, "gate-ineta");
            if(str_gateineta != null) {
              this.strg_gateineta_alias = Helper.getAdapterAliasByIP(str_gateineta, ds_vec_netada_aliases, this.dsg_wspconf);
            }
          }
        }
      } 
    }
  }

  public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode dsp_sch_tnode) {
    Document ds_doc = dsg_vs_srvgrp_elem.getOwnerDocument();  
    // Old member comments and gate-ineta tags are removed first; a fresh comment is appended
    // below, so without this every call would stack another copy.
    XmlHlp.m_remove_comment_tags("<member-", dsg_vs_srvmem_elem);
    XmlHlp.removeAllTags("gate-ineta", dsg_vs_srvmem_elem);
    String str_comment_contents = "";
    // Builds one block per WSP server child, e.g. for members 0 and 1:
    // "<member-0>\n<gate-ineta>IP</gate-ineta>\n</member-0>\n<member-1>...". Each IP is looked up
    // from that server's own adapter aliases.
    for (int im_i = 0; im_i < this.dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount(); im_i++) {
      //get the wspserver scheme of this member
      SchWSPServer ds_sch_wspsrv = (SchWSPServer) ((DefaultMutableTreeNode) this.dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt(im_i)).getUserObject( );
      str_comment_contents += "<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
      if (!strg_gateineta_alias.equals("") && !strg_gateineta_alias.equals(this.dsg_wspconf.getResString("4"))  ) {
        String str_gateineta = Helper.getAdapterIPByAlias(strg_gateineta_alias,ds_sch_wspsrv.dsg_vec_netintf_aliases);
        str_comment_contents += "<gate-ineta>" + str_gateineta + "</" + "gate-ineta" + ">\n";
      }
      // The alias test is the same for every member, so either each member gets a gate-ineta block
      // or the first pass sees only the opening tag, clears the text and stops, and no comment is
      // written.
      if (str_comment_contents.equals("<member-" + ds_sch_wspsrv.strg_mem_idx + ">\n") ) {
        str_comment_contents = "";
        break;
      } else {
        str_comment_contents += "</member-" + ds_sch_wspsrv.strg_mem_idx + ">\n";
      }
    }
    if(! str_comment_contents.isEmpty()) {
      org.w3c.dom.Comment ds_comment = ds_doc.createComment(str_comment_contents);
      this.dsg_vs_srvmem_elem.appendChild(ds_comment);
    }
    XmlHlp.processElem("name", this.name, dsg_vs_srvmem_elem);
    XmlHlp.processElem("vendor", strg_vendor, dsg_vs_srvmem_elem);
    XmlHlp.processElem("serverineta", strg_srvineta, dsg_vs_srvmem_elem);
    XmlHlp.processElem("serverport", img_srvport, dsg_vs_srvmem_elem);
    // Optional limits are written only when they are not -1.
    XmlHlp.processElem( img_maxsess != -1, "max-session", img_maxsess, dsg_vs_srvmem_elem);
    XmlHlp.processElem( img_timeout != -1, "timeout", img_timeout, dsg_vs_srvmem_elem);
    XmlHlp.processElem( img_retryaftererr != -1,  "retry-after-error", img_retryaftererr, dsg_vs_srvmem_elem);
    XmlHlp.processElem( img_tracelvl != -1, "trace-level", img_tracelvl, dsg_vs_srvmem_elem);
    XmlHlp.removeXMLElement(dsg_vs_srvgrp_elem, dsg_vs_srvmem_elem);
    // appendChild moves a node that is already in the tree, so the entry ends up as the group's
    // last child.
    dsg_vs_srvgrp_elem.appendChild(this.dsg_vs_srvmem_elem);
  }

  public void onDefault() {    
    this.strg_vendor=W.I_D_VS_SRVMEM_VENDOR;
    this.strg_srvineta="";
    this.img_srvport=1344;
    this.strg_gateineta_alias="";
    this.img_maxsess=10;
    this.img_timeout=60;
    this.img_retryaftererr=120;
    this.img_tracelvl=-1;
  }

  @Override
  public void removeNode() {
    XmlHlp.removeXMLElement(this.dsg_vs_srvgrp_elem, this.dsg_vs_srvmem_elem);
  } 

  @Override
  public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {
    return true;
  }

  @Override
  public void isAdapterAliasInUse(NetAdaAliasInfo ds_naai) throws Exception {
    // Reports that this entry uses the alias by throwing, with a message made of the entry name
    // and two resource strings joined by commas.
    if(ds_naai.colContent1.equals(this.strg_gateineta_alias)) {
      throw new Exception(this.name+","+this.dsg_wspconf.getResString("\u03e0")+","+this.dsg_wspconf.getResString("\u0111"));
    }
  }

  @Override
  public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
    return true;
  }

  @Override
  public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode) {
    return true;         
  } 

  @Override
  public Object clone() {
    SchVSsrvmem ds_cloned=null;
    try {
      // Object.clone copies fields shallowly, so the clone shares both DOM elements with this
      // object.
      ds_cloned = (SchVSsrvmem)super.clone();
    }
    catch(CloneNotSupportedException e) {
      // This constructor also creates a new server-entry element and appends it to the group.
      ds_cloned = new SchVSsrvmem( this.dsg_wspconf, this.dsg_vs_srvgrp_elem);
      ds_cloned.onDefault();
    }
    return ds_cloned;
  }
}
