package hob.rdvpn.configuration;

import hob.rdvpn.configuration.extreme.compchk.processrule;

import javax.swing.JTable;

/**
 * Dialog for ProcessRules.
 */
public class DlgAddProcessRule extends DlgAddRule
{

   /**
    * The first access type, STR_NOT_RUN, is what a new rule starts with. The process name gets the
    * same field flags and the same 260-character limit as the rule's name.
    */
   public DlgAddProcessRule(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_isadd)
   {
      // Titles for add / edit, label of the process name, access types, field flags and length, noun for a duplicate.
      super(ds_wspconf, ds_jtbl, bo_isadd, "\u027c", "\u027d", "\u02a2",
            new String[]{processrule.STR_NOT_RUN, processrule.STR_RUN}, 64, 260, "\u0273");
   }

   protected WSPTblContent m_new_info(String str_name, String str_access, String str_value)
   {
      return new InfoProcessRule(str_name,str_access,str_value);
   }

   protected String m_get_value(WSPTblContent ds_info)
   {
      // The process name lives in strg_procname and is shown in the table's third column.
      return ((InfoProcessRule)ds_info).strg_procname;
   }

   protected void m_set_value(WSPTblContent ds_info, String str_value)
   {
      ((InfoProcessRule)ds_info).strg_procname = str_value;
   }
}
