package hob.rdvpn.configuration;

import hob.rdvpn.configuration.extreme.compchk.portrule;
import hob.tools.ProveException;
import hob.tools.swing.JProveAid;

import javax.swing.JTable;

/**
 * Dialog for PortRules.
 */
public class DlgAddPortRule extends DlgAddRule
{

   public DlgAddPortRule(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_isadd)
   {
      // Titles for add / edit, label of the port, access types, field flags (digits) and length, noun for a duplicate.
      super(ds_wspconf, ds_jtbl, bo_isadd, "\u0274", "\u0275", "\u0113",
            new String[]{portrule.STR_NOT_OPEN, portrule.STR_OPEN}, 65, 5, "\u026f");
   }

   protected WSPTblContent m_new_info(String str_name, String str_access, String str_value)
   {
      // The port rule is built from the dialog's name, access type and port text.
      return new InfoPortRule(str_name,str_access,str_value);
   }

   protected String m_get_value(WSPTblContent ds_info)
   {
      // Every row of this table must hold an InfoPortRule, or this cast throws ClassCastException.
      return ((InfoPortRule)ds_info).strg_port;
   }

   protected void m_set_value(WSPTblContent ds_info, String str_value)
   {
      ((InfoPortRule)ds_info).strg_port = str_value;
   }

   /**
    * Port, numbers only; it is saved as an int.
    */
   protected void m_prove_value() throws ProveException
   {
      // Ports 1 to 65535 only; 0 or anything above 65535 fails the check.
      JProveAid.proveIntFld(dsg_mtf_value.dsg_tf_mandatory,1,65535,true);
   }
}
