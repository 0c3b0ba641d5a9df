package hob.rdvpn.configuration;

import hob.rdvpn.configuration.extreme.compchk.macrule;

import javax.swing.JTable;

/**
 * Dialog for MacRules.
 */
public class DlgAddMacRule extends DlgAddRule
{

   /**
    * There is no m_prove_value override here, unlike DlgAddIPRule, so the MAC address gets only
    * the checks of DlgAddRule.
    */
   public DlgAddMacRule(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_isadd)
   {
      // Titles for add / edit, label of the MAC address, access types, field flags and length, noun for a duplicate.
      super(ds_wspconf, ds_jtbl, bo_isadd, "\u0278", "\u0279", "\u026d",
            new String[]{macrule.STR_NOT_VALID, macrule.STR_VALID}, 64, 17, "\u0271");
   }

   protected WSPTblContent m_new_info(String str_name, String str_access, String str_value)
   {
      return new InfoMacRule(str_name,str_access,str_value);
   }

   protected String m_get_value(WSPTblContent ds_info)
   {
      return ((InfoMacRule)ds_info).strg_macaddress;
   }

   /**
    * Changes the given row object itself, so the table keeps the same object.
    */
   protected void m_set_value(WSPTblContent ds_info, String str_value)
   {
      ((InfoMacRule)ds_info).strg_macaddress = str_value;
   }
}
