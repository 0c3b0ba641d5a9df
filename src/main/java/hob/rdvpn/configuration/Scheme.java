/*
 * Base type for configuration tree entries: each holds a numeric type, a display name and the
 * owning DlgWspConf. Subclasses override hooks for writing XML, applying defaults, removal,
 * validation and tree-button state. Unless overridden, the hooks do nothing, validation and delete
 * checks pass, and only the add button can be enabled, depending on type.
 */
package hob.rdvpn.configuration;

import javax.swing.tree.DefaultMutableTreeNode;

public class Scheme implements Cloneable {
  public int type;
  public String name;
  public DlgWspConf dsg_wspconf;
  public String strg_lastsavedname="";

  public Scheme() {
  }

  public Scheme(DlgWspConf ds_wspconf, int type, String name) {
    this.dsg_wspconf=ds_wspconf;
    this.type=type;
    this.name=name;
  }

  /**
   * Field-by-field copy through Object.clone; referenced objects such as dsg_wspconf are shared,
   * not copied.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
  
  /**
   * Replaces a null name with "" in the field itself, so later reads of name also see "".
   */
  public String toString() {
    if(name == null ) {
      name="";
    }
    return name;
  }
  
  public void fillNodes(boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode) {
  }
  
  public void onDefault() {
  }
  
  public void removeNode() {
  }
  
  public void moveNode(boolean bo_up) {
  }
  
  public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {
    return true;
  }
  
  public boolean verifyDelete(DefaultMutableTreeNode selNode) {
    return true;
  }
  
  void m_update_other_schemes_with_thisschname() {
  }
  
  public void isAdapterAliasInUse(NetAdaAliasInfo naai) throws Exception {
  }

  public  boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
    // scheme types that always allow adding child entries
    if( type == 44
      || type == 3
      || type == 6
      || type == 7
      || type == 8
      || type == 9
      || type == 10
      || type == 11
      || type == 12
      || type == 13
      || type == 14
      || type == 15
      || type == 40
      || type == 25
      || type == 47
      || type == 60
      || type == 62
      || type == 58
      || type == 49
      || type == 54
      || type == 28
      || type == 31
      || type == 33
      ) {
      return true;
    }
    else if ( type == 52
      && !DlgWspConf.bog_express) {
      return true;
    }
    else if ( type == 64
      && ds_tnode.getChildCount() < 1) {
      return true;
    }
    else if ( type == 37
      && (!DlgWspConf.bog_express
      || ds_tnode.getChildCount() < 1) ) {
      return true;
    }
    return false;
  }

  /**
   * Remove, up and down are disabled by default; subclasses such as SchVSsrvmem override these to
   * enable them.
   */
  public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode) {
    return false;
  }
  
  public boolean m_can_enable_up_btn(DefaultMutableTreeNode ds_tnode) {
    return false;
  }
  
  public boolean m_can_enable_down_btn(DefaultMutableTreeNode ds_tnode) {
    return false;
  }
  
}
