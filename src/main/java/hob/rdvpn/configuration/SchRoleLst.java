/*
 * Manages the roles container of an authentication-library object. Construction ensures a "roles"
 * element exists under that object's "configuration-section", or else creates one `SchRole` for
 * each "role" child and registers it with `DlgWspConf.m_add_role_scheme`. `fillNodes` strips every
 * role child from the container, and `SchRole.fillNodes` appends each role's serialized element to
 * it. Validation requires at least one child under the roles tree node, and `removeNode` detaches
 * the container and clears the owner's reference to it.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//============================================================================

public final class SchRoleLst extends Scheme implements Cloneable
//////////////////////////////////////////////////////////////////
{
  /**
   * Owner whose `dsg_roles_elem` this scheme reads, creates and clears, and whose
   * `dsg_authlibobj_elem` holds the configuration section.
   */
  public SchAuthLibObj dsg_sch_authlibobj;

  public SchRoleLst(DlgWspConf wspconf, SchAuthLibObj ap_sch_authlibobj)
  //------------------------------------------------------------------------
  {
    super.type = 18;
    dsg_wspconf = wspconf;
    dsg_sch_authlibobj = ap_sch_authlibobj;

    this.onDefault();

    // With no roles element there is nothing to parse; a new one is created in the document of
    // `sslConfElem` and appended to the configuration section.
    if(dsg_sch_authlibobj.dsg_roles_elem==null)
    {
      Document doc = wspconf.sslConfElem.getOwnerDocument();
      dsg_sch_authlibobj.dsg_roles_elem = doc.createElement("roles");
      Element cfg_sect_elem = XmlHlp.assertElemPresence("configuration-section", dsg_sch_authlibobj.dsg_authlibobj_elem);
      cfg_sect_elem.appendChild(dsg_sch_authlibobj.dsg_roles_elem);
    }
    else
      this.m_parse_rolelst();

  }

  protected void m_parse_rolelst()
  //------------------------------
  {
    NodeList nl = dsg_sch_authlibobj.dsg_roles_elem.getChildNodes();
    Node node = null;

    // Only element children named "role" count; text, whitespace and other elements are skipped.
    // Each role receives its own element, so it is parsed rather than created.
    for(int j=0;j<nl.getLength();++j)
    {
      node = nl.item(j);

      if(node.getNodeType()!=Node.ELEMENT_NODE || !node.getNodeName().equals("role"))
        continue;

      dsg_wspconf.m_add_role_scheme(new SchRole(dsg_wspconf, dsg_sch_authlibobj.dsg_roles_elem, (Element)node));
    }
  }
  public void fillNodes(boolean p_incl_defs, SchWSPServersSettings wspServerSett, DefaultMutableTreeNode tnode)
  //------------------------------------------------------------------------------------------------------------
  {
    // Removes every role element from the container.
    XmlHlp.removeAllTags("role",dsg_sch_authlibobj.dsg_roles_elem);
  }
  public void onDefault()
  //---------------------
  {
  }
  public boolean validateScheme(SchWSPServersSettings wspServerSett, DefaultMutableTreeNode rootTreeNode)
  //-----------------------------------------------------------------------------------------------------
  {
    // A configuration needs at least one role; the roles node is selected before the error is
    // shown.
    if(dsg_wspconf.dsg_roles_tnode.getChildCount() == 0)
    {
      dsg_wspconf.selAndScrollToNode(dsg_wspconf.dsg_roles_tnode,false);
      JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u028d"), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);

      return(false);
    }
    return true;
  }
  public void removeNode()
  //----------------------
  {
    // Returns early when the owner element or its configuration section is missing. Otherwise
    // clearing the reference makes a later construction create a new roles element.
    if(dsg_sch_authlibobj.dsg_authlibobj_elem==null)
      return;

    Element cfg_sect_elem = XmlHlp.getElementIfExists("configuration-section", dsg_sch_authlibobj.dsg_authlibobj_elem);

    if(cfg_sect_elem==null)
      return;

    cfg_sect_elem.removeChild(dsg_sch_authlibobj.dsg_roles_elem);
    dsg_sch_authlibobj.dsg_roles_elem = null;
  }

  public boolean m_can_enable_add_btn(DefaultMutableTreeNode pTreeNode)
  //-------------------------------------------------------------------
  {
    return true;
  }
  public Object clone()
  //--------------------
  {
    SchRoleLst schROLLST_clnd = null;

    try
    {
      // A shallow clone shares the owner object; the fallback construction may append a new roles
      // element.
      schROLLST_clnd = (SchRoleLst)super.clone();
    }
    catch(CloneNotSupportedException cne){
      schROLLST_clnd = new SchRoleLst(super.dsg_wspconf,dsg_sch_authlibobj);
      schROLLST_clnd.onDefault();
    }
    return(schROLLST_clnd);
  }

  public String toString()
  //----------------------
  {
    try
    {
      // Uses the resource-bundle label; on failure logs at level 900 and falls back to the base
      // name.
      return CHM.getResourceString(CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"), "\u0287");
    }
    catch(Exception e)
    {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, e.getMessage(), null, null);
    }
    return(super.toString());
  }
}

//============================================================================
// End of File
//============================================================================
