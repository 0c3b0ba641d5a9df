/*
 * Wraps one role of a role list and keeps its DOM element and its role object `dsg_role` in step,
 * using the shared serializer `DlgWspConf.dsg_xstr_role`. Construction either appends an empty
 * "role" element to the list element or deserializes the given one. While the role is being
 * edited, `ws_server_lists` is merged into `server_lists`. `fillNodes` splits them again, drops
 * server lists that no longer qualify, serializes the role, prunes empty or edition-specific
 * elements and appends the result to the list element. `validateScheme`, `m_paste` and `toString`
 * work on the same `dsg_role`.
 */
package hob.rdvpn.configuration;

import hob.rdvpn.configuration.extreme.portlet;
import hob.rdvpn.configuration.extreme.roles.Allow_Configuration;
import hob.rdvpn.configuration.extreme.roles.member;
import hob.rdvpn.configuration.extreme.roles.role;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

//============================================================================

public final class SchRole extends Scheme implements Cloneable
/////////////////////////////////////////////////////////////
{
  /**
   * List element that owns the role element; new role elements and the serialized output of
   * `fillNodes` are appended here.
   */
  private Element dsg_rolelst_elem;
  /**
   * The role element that was parsed at construction, or the empty one created then; `removeNode`
   * detaches this element.
   */
  public  Element dsg_role_elem;
  /**
   * Role object being edited; outside `fillNodes` its `server_lists` also holds the entries of
   * `ws_server_lists`.
   */
  public  role    dsg_role;

  public SchRole(DlgWspConf wspconf, Element p_rolelst_elem)
  //--------------------------------------------------------
  {
    // Passing null makes the other constructor create and append an empty "role" element.
    this(wspconf, p_rolelst_elem, null);
  }

  public SchRole(DlgWspConf wspconf, Element p_rolelst_elem, Element p_role_elem)
  //-----------------------------------------------------------------------------
  {
    // Scheme type code; `SchRoleLst` uses 18 and `SchRoot` uses 0.
    super.type = 19;
    dsg_wspconf = wspconf;
    dsg_rolelst_elem = p_rolelst_elem;
    dsg_role_elem = p_role_elem;
    // Runs first so `dsg_role` exists with defaults; `m_parse_role` replaces it when an element
    // was given.
    this.onDefault();

    // A new role's element goes into the document at once, before any `fillNodes` call.
    if(dsg_role_elem==null)
    {
      Document doc = dsg_rolelst_elem.getOwnerDocument();
      dsg_role_elem = doc.createElement("role");
      dsg_rolelst_elem.appendChild(dsg_role_elem);
    }
    else
      this.m_parse_role();
  }

  /**
   * Serializes the element to bytes and reads them back as UTF-8 through the serializer, replacing
   * `dsg_role`, then takes the scheme name from the role name.
   */
  private void m_parse_role()
  //-------------------------
  {
    ByteArrayInputStream bais = null;
    InputStreamReader isr = null;

    try
    {
      byte[] baby = XmlHlp.m_element_to_bytearray(dsg_role_elem);
      bais = new ByteArrayInputStream(baby);
      isr = new InputStreamReader(bais, Charset.forName("UTF-8"));
      dsg_role = (role)DlgWspConf.dsg_xstr_role.fromXML(isr);
      
      // Merges the ws-specific lists into `server_lists` so the editor sees one combined list;
      // `fillNodes` separates them again.
      for(int i=0; i < dsg_role.ws_server_lists.size(); ++i)
        dsg_role.server_lists.add(dsg_role.ws_server_lists.get(i));
    }
    catch(Exception e)
    {
      // An empty name replaces a missing one so the scheme name below is still a string.
      if(dsg_role.name==null)
        dsg_role.name = "";
      
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, e.getMessage(), null  ,null);
    }
    finally
    {
      // The reader is closed before its underlying stream; close errors are ignored.
      if(isr!=null) try{isr.close();isr=null;}catch(Exception err){}
      if(bais!=null) try{bais.close();bais=null;}catch(Exception err){}
    }
    super.name = dsg_role.name;
  }
  public void fillNodes(boolean p_incl_defs, SchWSPServersSettings wspServerSett, DefaultMutableTreeNode tnode)
  //-------------------------------------------------------------------------------------------------------------
  {
    try
    {
      // Copies the scheme name into the role first so the serialized role carries the current
      // name.
      dsg_role.name = super.name;
      //--------------------------
      if (dsg_role.domains != null && dsg_role.domains.size() == 0)
        dsg_role.domains = null;
      //---- we separate our specific server lists from hob-ext ---------------------------
      dsg_role.ws_server_lists.clear();

      // Walking from the end keeps the indices that are still to be visited valid while entries
      // are removed.
      for (int i = dsg_role.server_lists.size() - 1; i >= 0; --i)
      {
		String srvlst_name = dsg_role.server_lists.get(i);

        // Lists that are neither custom server lists nor extension lists are dropped from the
        // role.
        if (!Helper.is_srvlst_name_a_custom_srvlst(srvlst_name, dsg_wspconf.dsg_outconns_tnode) && 
            !Helper.is_srvlst_name_a_hobext(srvlst_name, dsg_wspconf))
        {
          dsg_role.server_lists.remove(srvlst_name);
        }
        else if(SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.contains(srvlst_name))
          dsg_role.server_lists.remove(srvlst_name);
        else if(dsg_wspconf.m_is_srvlst_an_icatrgt(srvlst_name))
        {
          dsg_role.server_lists.remove(srvlst_name);
          //--- here we put this list to ws-specific server lists ------
          dsg_role.ws_server_lists.add(srvlst_name);
        }
      }
      // The server list of the IWS extension, if that extension node exists, is never stored in
      // `server_lists`.
      if (dsg_wspconf.dsg_ext_iws_tnode != null)
      {
        SchIWS schIws = (SchIWS) dsg_wspconf.dsg_ext_iws_tnode.getUserObject();
        String srvlst_name = schIws.m_get_srvlst_name();
        
        if(dsg_role.server_lists.contains(srvlst_name))
          dsg_role.server_lists.remove(srvlst_name);
      }
      //-----------------------------------------------------------------------------------
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Role is serialized as UTF-8 into memory and parsed back into an element, so the XML can be
      // pruned before it is stored.
      OutputStreamWriter osw = new OutputStreamWriter(baos, Charset.forName("UTF-8"));
      DlgWspConf.dsg_xstr_role.toXML(dsg_role, osw);

      // Flushing the writer before `toByteArray` pushes its buffered characters into the byte
      // stream; without it the output could be cut short.
      osw.flush();
      baos.flush();
      Element cur_role = XmlHlp.m_bytearray_to_element(baos.toByteArray());

      osw.close();
      baos.close();

      // Empty "select-server" and "select-ws-server" elements are removed rather than stored.
      Element select_server = XmlHlp.getElementIfExists("select-server",cur_role);

      if(select_server!=null && !select_server.hasChildNodes())
        XmlHlp.removeXMLElement(cur_role,select_server);
      //---
      Element select_wsserver = XmlHlp.getElementIfExists("select-ws-server",cur_role);

      if(select_wsserver!=null && !select_wsserver.hasChildNodes())
        XmlHlp.removeXMLElement(cur_role,select_wsserver);
      //---
      Element allow_conf = XmlHlp.getElementIfExists("allow-configuration",cur_role);

      // No session bookmarks for green ham and no allow-configuration at all for netaccess
      if(allow_conf!=null)
      {
        // With `bog_green`, session bookmarks and desktop-on-demand are dropped. With
        // `bog_netaccess`, the whole allow-configuration element is dropped. Otherwise
        // session-bookmarks stays only when its text is YES in any case, so "no" or an empty value
        // is removed.
        if(DlgWspConf.bog_green)
        {
          XmlHlp.removeAllTags("session-bookmarks",allow_conf);
          // No desktop on demand for green ham
          XmlHlp.removeAllTags("desktop-on-demand",allow_conf);
            
        }
        else if(DlgWspConf.bog_netaccess)
          XmlHlp.removeXMLElement(cur_role,allow_conf);
        else
        {
          Element session_bk = XmlHlp.getElementIfExists("session-bookmarks",allow_conf);
          // "none" option (which is disabled) should not be stored
          if(session_bk!=null)
          {
            String value = XmlHlp.getTextValue(session_bk);
            if(!"YES".equalsIgnoreCase(value))
              XmlHlp.removeXMLElement(allow_conf,session_bk);
          }
        }
      }
      //---
      Element compliancecheck = XmlHlp.getElementIfExists("compliancecheck",cur_role);

      // The compliance-check element is removed when `bog_express` or `bog_webterm` is set.
      if(compliancecheck!=null && (DlgWspConf.bog_express || DlgWspConf.bog_webterm))
        XmlHlp.removeXMLElement(cur_role,compliancecheck);
      //---
      cur_role = (Element) dsg_rolelst_elem.getOwnerDocument().importNode(cur_role,true);
      // The element is appended, not put in place of `dsg_role_elem`; `SchRoleLst.fillNodes`
      // removes all role children of the list element.
      dsg_rolelst_elem.appendChild(cur_role);
      
      // Restores the merged view so `dsg_role` looks the same to the editor after saving.
      for(int i=0; i < dsg_role.ws_server_lists.size(); ++i)
        dsg_role.server_lists.add(dsg_role.ws_server_lists.get(i));
    }
    catch(Exception e)
    {
      // A failure is logged at level 1000; nothing is appended if it happens before the append.
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, e.getMessage(), null  ,null);
    }
  }
  public void onDefault()
  //---------------------
  {
    // Replaces `dsg_role` entirely, discarding any parsed data: priority 50, `idle_period` 1800,
    // `maximal_period` 28800, and `rdvpn_bookmarks` allowed.
    dsg_role = new role();
    dsg_role.name = super.name;
    dsg_role.priority = 50;
    dsg_role.high_entropy = "NO";
    dsg_role.certificate_required = false;
    dsg_role.allow_browser_caching = false;
    dsg_role.login_cookie = false;
    dsg_role.session_time_limits.idle_period = 1800;
    dsg_role.session_time_limits.maximal_period = 28800;
    dsg_role.site_after_auth = "";
    dsg_role.allow_wsg_input = "YES";
    dsg_role.compliance_check = "";
    dsg_role.allow_configuration.rdvpn_bookmarks = true;
  }
  public void removeNode()
  //----------------------
  {
    // Detaches only the element this role was constructed with.
    XmlHlp.removeXMLElement(dsg_rolelst_elem, dsg_role_elem);
  }
  public boolean validateScheme(SchWSPServersSettings wspServerSett, DefaultMutableTreeNode rootTreeNode)
  //---------------------------------------------------------------------------------------------
  {
    // Express allows a role without members
    if(dsg_role.members.size()==0 && !DlgWspConf.bog_express)
    {
      JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u02ca"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
      JComponent jcomp = dsg_wspconf.dsg_pa_role.dsg_tab_domains_members;
    
      if(jcomp!=null)
      {
        dsg_wspconf.selAndScrollToNode(rootTreeNode, false);
        //-------------------------------
        dsg_wspconf.dsg_pa_role.dsg_tab_roledata.setSelectedIndex(0);
        dsg_wspconf.dsg_pa_role.dsg_tab_requirements.setSelectedIndex(1);
        Helper.setJCompFocus(jcomp);
      }
      return(false);
    }

    // May append the SOCKS list to `dsg_role.server_lists` itself, since that list is passed in.
    int rc = this.m_enable_socks_if_ica_is_enabled(dsg_role.server_lists);

    if(rc==-1)
      return(false);

    return(true);
  }
  public boolean m_can_enable_add_btn(DefaultMutableTreeNode pTreeNode)
  //-------------------------------------------------------------------
  {
    // Adding is always allowed for a role node.
    return(true);
  }
  public boolean m_can_enable_rem_btn(DefaultMutableTreeNode pTreeNode)
  //-------------------------------------------------------------------
  {
    // Removing is always allowed for a role node.
    return(true);
  }
  /**
   * Scans the lists, keeping the last ICA-target list and any list named like the SOCKS
   * extension's list. If an ICA target is present, the SOCKS extension exists and its list is
   * absent, the user is told and the list is appended, giving 1; otherwise 0. Example: [ica1] with
   * SOCKS list "S" becomes [ica1, S] and returns 1.
   */
  protected int m_enable_socks_if_ica_is_enabled(ArrayList<String> vSrvLst)
  //----------------------------------------------------------------------
  {
    String ica_srvlst_val = null,
    	   socks_srvlst_val = null,
           socks_ext_val = null;
    
    if(dsg_wspconf.dsg_ext_socks_tnode!=null)
      socks_ext_val = ((SchExtensions)dsg_wspconf.dsg_ext_socks_tnode.getUserObject()).m_get_srvlst_name();

    for (String srvlst_val : vSrvLst)  
    {
      if(dsg_wspconf.m_is_srvlst_an_icatrgt(srvlst_val))
        ica_srvlst_val = srvlst_val;
      else if(srvlst_val.equals(socks_ext_val))
        socks_srvlst_val = srvlst_val;
    }
    //---
    int rc = 0;
    if (ica_srvlst_val != null && socks_srvlst_val == null && socks_ext_val != null)
    {
      JOptionPane.showMessageDialog(dsg_wspconf, "\""+super.name+"\" " + "role:  For ICA Targets the Socks Server List is mandatory. Socks Server List will be activated.", dsg_wspconf.getTitle(), JOptionPane.INFORMATION_MESSAGE);
      // socks_ext_val is non-null here, since the check above requires a SOCKS extension node.
      vSrvLst.add(socks_ext_val);
      rc = 1;
    }
    return(rc);
  }
  public SchRole m_paste()
  //----------------------
  {
    // The two-argument constructor appends a new empty role element to the same list element.
    SchRole role = new SchRole(dsg_wspconf,dsg_rolelst_elem);
    int count = 0; 
    // Counts up from 1 until the name is unused under the roles node, e.g. "R" gives "R_copy(1)",
    // or "R_copy(2)" when that exists.
    do
    {
      ++count;
      role.name = super.name + "_copy(" + count + ")";
    }while (Helper.getNameInstances(role.name, dsg_wspconf.dsg_roles_tnode)>0);
    
    
    role.dsg_role.name = role.name;
    role.dsg_role.priority = this.dsg_role.priority;
    role.dsg_role.high_entropy = this.dsg_role.high_entropy!=null? new String(this.dsg_role.high_entropy):null;
    role.dsg_role.certificate_required = this.dsg_role.certificate_required;
    role.dsg_role.session_time_limits.idle_period = this.dsg_role.session_time_limits.idle_period;
    role.dsg_role.session_time_limits.maximal_period = this.dsg_role.session_time_limits.maximal_period;
    role.dsg_role.site_after_auth = this.dsg_role.site_after_auth!=null? new String(this.dsg_role.site_after_auth):null;
    role.dsg_role.allow_wsg_input = this.dsg_role.allow_wsg_input!=null? new String(this.dsg_role.allow_wsg_input):null;
    role.dsg_role.enable_multi_login = this.dsg_role.enable_multi_login;
    role.dsg_role.administrator = this.dsg_role.administrator;
    role.dsg_role.idle_time = this.dsg_role.idle_time;
    role.dsg_role.allow_user_settings = this.dsg_role.allow_user_settings;
    role.dsg_role.page_design = this.dsg_role.page_design!=null?new String(this.dsg_role.page_design):null;
    role.dsg_role.compliance_check = this.dsg_role.compliance_check!=null?new String(this.dsg_role.compliance_check):null;
    // Collections are rebuilt as new lists holding new element objects, so edits to the copy do
    // not reach the source role's lists.
    role.dsg_role.target_filters = new ArrayList<String>();
    
    if(this.dsg_role.target_filters!=null){
      for(int i=0; i<this.dsg_role.target_filters.size(); ++i)
        role.dsg_role.target_filters.add(new String(this.dsg_role.target_filters.get(i)));
    }
    //----------------------
    role.dsg_role.portlets = new ArrayList<portlet>();
    
    if(this.dsg_role.portlets!=null){
      for(int i=0; i<this.dsg_role.portlets.size(); ++i)
      {
        portlet prtlt = this.dsg_role.portlets.get(i);
        
        role.dsg_role.portlets.add(new portlet(prtlt.getName(),prtlt.isOpen()));
      }
    }
    //-----------------------
    role.dsg_role.allow_browser_caching = this.dsg_role.allow_browser_caching;
    role.dsg_role.login_cookie = this.dsg_role.login_cookie;
    //-----------------------
    role.dsg_role.domains = new ArrayList<String>();
    
    if(this.dsg_role.domains!=null){
      for(int i=0; i<this.dsg_role.domains.size(); ++i)
        role.dsg_role.domains.add(new String(this.dsg_role.domains.get(i)));
    }
    //-----------------------
    role.dsg_role.allow_configuration = new Allow_Configuration();
    // Flag fields are copied as references; `rdvpn_bookmarks` is then replaced by a new Boolean
    // with the same value, or null.
    if(this.dsg_role.allow_configuration!=null){
      role.dsg_role.allow_configuration.rdvpn_bookmarks = this.dsg_role.allow_configuration.rdvpn_bookmarks;
      role.dsg_role.allow_configuration.wsg_bookmarks = this.dsg_role.allow_configuration.wsg_bookmarks;
      role.dsg_role.allow_configuration.wfa_bookmarks = this.dsg_role.allow_configuration.wfa_bookmarks;
      role.dsg_role.allow_configuration.session_bookmarks = this.dsg_role.allow_configuration.session_bookmarks;
      role.dsg_role.allow_configuration.desktop_on_demand = this.dsg_role.allow_configuration.desktop_on_demand;
      role.dsg_role.allow_configuration.others = this.dsg_role.allow_configuration.others;
    }
    //----------------
    role.dsg_role.allow_configuration.rdvpn_bookmarks = this.dsg_role.allow_configuration.rdvpn_bookmarks!=null ? new Boolean(this.dsg_role.allow_configuration.rdvpn_bookmarks.booleanValue()) : null;
    role.dsg_role.members = new ArrayList<member>();
    
    if (this.dsg_role.members != null){
      for(int i=this.dsg_role.members.size()-1;i>=0; --i) // its copied in reverse order
      {
        member mem = this.dsg_role.members.get(i);
        
        role.dsg_role.members.add(new member(mem.getType(), mem.getDN()));
      }
    }
    // `server_lists` is copied as it stands, merged ws lists included, and `ws_server_lists` is
    // copied too.
    role.dsg_role.server_lists = new ArrayList<String>();
    
    if(this.dsg_role.server_lists!=null){
      for(int i=0; i<this.dsg_role.server_lists.size(); ++i)
        role.dsg_role.server_lists.add(new String(this.dsg_role.server_lists.get(i)));
    }
    //---------------------------
    role.dsg_role.ws_server_lists = new ArrayList<String>();
    
    if(this.dsg_role.ws_server_lists!=null){
      for(int i=0; i<this.dsg_role.ws_server_lists.size(); ++i)
        role.dsg_role.ws_server_lists.add(new String(this.dsg_role.ws_server_lists.get(i)));
    }
    return(role);
  }
  /**
   * A shallow clone shares the configuration dialog and both elements but gets a new empty role,
   * not the `onDefault` values. If cloning fails, a new role is built instead, which appends
   * another element and applies defaults.
   */
  public Object clone()
  //--------------------
  {
    SchRole schrole_cloned = null;
    
    try
    {
      schrole_cloned = (SchRole)super.clone();
      schrole_cloned.dsg_role = new role();
    }
    catch(CloneNotSupportedException cne){
      schrole_cloned = new SchRole(super.dsg_wspconf,dsg_rolelst_elem);
      schrole_cloned.onDefault();
    }
    return(schrole_cloned);
  }

  public String toString()
  //----------------------
  {
    // Refreshes the scheme name from the base class and copies it into the role, so the tree label
    // and the stored name stay equal.
    super.name = super.toString();
    //---
    dsg_role.name = super.name;
    return(super.name);
  }
}

//============================================================================
// End of File
//============================================================================
