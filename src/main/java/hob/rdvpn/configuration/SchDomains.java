/*
 * Represents the domains node of the configuration tree, with no settings of its own. Validation
 * blocks express setups where domain selection is off and no domain is configured, and toString
 * loads its label from a resource bundle on first use.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.logging.Log;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * domains scheme
 */
public class SchDomains extends Scheme implements Cloneable {

  public SchDomains(final DlgWspConf ds_wspconf) {
    type = 26;
    dsg_wspconf = ds_wspconf;
    onDefault();
  }

  @Override
  public void onDefault() {}

  @Override
  public boolean validateScheme(SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode) {
    // Fails only when all three hold: express mode, domain selection off, and no child under the
    // domains node.
    if(DlgWspConf.bog_express && !dsg_wspconf.dsg_sch_authlibobj.bog_iua_domain_sel && dsg_wspconf.dsg_rad_domains_tnode.getChildCount() == 0){ // only express and domain method selection is not intern and no domain configured
      JOptionPane.showMessageDialog(dsg_wspconf, dsg_wspconf.getResString("\u032d"), dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
      dsg_wspconf.selAndScrollToNode(ds_tnode, false);
      dsg_wspconf.dsg_pa_domains.setSelectedIndex(0); // select radius tab
      Helper.setJCompFocus(dsg_wspconf.dsg_pa_domains.dsg_rb_radius);
      return false;
    }
    return true;
  }

  @Override
  public Object clone(){
    SchDomains cloned;
    try {
    // Shallow copy; on refusal a new default scheme is built instead.
    cloned = (SchDomains)super.clone();
    } catch (CloneNotSupportedException e) {
    cloned = new SchDomains(dsg_wspconf); // constructor
    cloned.onDefault();
    }
    return cloned;
  }

  @Override
  public String toString() {
    // The name is looked up once and kept; if loading fails, the error is logged and null is
    // returned.
    if(name==null){
      try {
        name = CHM.getResourceString(CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"), "\u0222");
      }
      catch (Exception ds_e){
        Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(),null, null);
      }
    }
    return name;
  }
}
