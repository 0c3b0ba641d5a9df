package hob.rdvpn.configuration;

import hob.rdvpn.configuration.extreme.compchk.iprule;
import hob.tools.ProveException;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Dialog for IPRules.
 */
public class DlgAddIPRule extends DlgAddRule
{

   public DlgAddIPRule(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_isadd)
   {
      // Titles for add / edit, label of the IP network, access types, field flags and length, noun for a duplicate.
      super(ds_wspconf, ds_jtbl, bo_isadd, "\u027a", "\u027b", "\u0166",
            new String[]{iprule.STR_NOT_VALID, iprule.STR_VALID}, 64, 79, "\u0272");
   }

   protected WSPTblContent m_new_info(String str_name, String str_access, String str_value)
   {
      return new InfoIPRule(str_name,str_access,str_value);
   }

   protected String m_get_value(WSPTblContent ds_info)
   {
      return ((InfoIPRule)ds_info).strg_ip_network_mask;
   }

   protected void m_set_value(WSPTblContent ds_info, String str_value)
   {
      ((InfoIPRule)ds_info).strg_ip_network_mask = str_value;
   }

   /**
    * IP network: a single address or address/mask, each part proved as an address.
    */
   protected void m_prove_value() throws ProveException
   {
      // The checks of DlgAddRule run first, before the text is split.
      super.m_prove_value();
      String[] strr_parts = dsg_mtf_value.getText().split("/",2);
      JTextField ds_tf_tmp = new JTextField();
      // Each part is put into a temporary field of its own so that it is proved as a single
      // address.
      JTFHandler.register(ds_tf_tmp,0,39);
      for (int im_i=0;im_i<strr_parts.length;im_i++)
      {
         ds_tf_tmp.setText(strr_parts[im_i]);
         try {
            JProveAid.proveIPFld(ds_tf_tmp,true);
         } catch (ProveException ds_pe)
         {
            // Rethrown with the visible field, so the message and focus go to the field the user
            // typed in.
            throw new ProveException(ds_pe.getMessage(),dsg_mtf_value.dsg_tf_mandatory);
         }
      }
   }
}
