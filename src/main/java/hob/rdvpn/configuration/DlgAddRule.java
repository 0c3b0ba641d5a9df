package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 * Dialog for the compliance-check rules made of a name, an access type and one value
 * (port, MAC address, IP network, process name). The row of the table is {info, access, value}.
 * The subclasses supply the resource keys, the access types, the value's field rules and how the
 * value is kept in their Info*Rule.
 */
public abstract class DlgAddRule extends JDialog implements ActionListener
{

   // Reference to the resource manager.
   protected ResourceBundle dsg_res = null;

   // Parent frame.
   private DlgWspConf dsg_wspconf;

   // Reference to the table.
   protected JTable dsg_jtbl;

   // Flag if add or edit action is done.
   private boolean bog_isadd;

   // Flag if the data has been added or edited.
   protected boolean bog_data_add_edit = false;

   // Resource keys of the titles for add and edit, of the value's label and of the rule's noun in the duplicate message.
   private String strg_title_add;
   private String strg_title_edit;
   private String strg_value_lbl;
   private String strg_dupl_noun;

   // Access types, the first one is the default.
   private String[] strrg_access;

   // Flags and most characters of the value's field (JTFHandler).
   private int img_value_flags;
   private int img_value_len;

   // Rule's name, mandatory field.
   protected MandatoryTextField dsg_mtf_name;

   // Combobox for access type.
   protected JComboBox dsg_ch_access;

   // Value of the rule, mandatory field.
   protected MandatoryTextField dsg_mtf_value;

   // Add button(s).
   protected JButton dsg_bt_add;

   // Add / Close button, default button.
   protected JButton dsg_bt_add_close;

   // Cancel button.
   protected JButton dsg_bt_cancel;

   protected DlgAddRule(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_isadd,
                        String str_title_add, String str_title_edit, String str_value_lbl,
                        String[] strr_access, int im_value_flags, int im_value_len, String str_dupl_noun)
   {
      super(ds_wspconf, true);
      dsg_wspconf = ds_wspconf;
      dsg_jtbl = ds_jtbl;
      bog_isadd = bo_isadd;
      strg_title_add = str_title_add;
      strg_title_edit = str_title_edit;
      strg_value_lbl = str_value_lbl;
      strrg_access = strr_access;
      img_value_flags = im_value_flags;
      img_value_len = im_value_len;
      strg_dupl_noun = str_dupl_noun;
      try {
         dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
      } catch (MissingResourceException ds_e) {
         Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
      }
      m_on_add();
      m_on_carry(true);
   }

   /**
    * Creates the rule's row object.
    */
   protected abstract WSPTblContent m_new_info(String str_name, String str_access, String str_value);

   /**
    * Getting the value from the rule's row object.
    */
   protected abstract String m_get_value(WSPTblContent ds_info);

   /**
    * Setting the value into the rule's row object.
    */
   protected abstract void m_set_value(WSPTblContent ds_info, String str_value);

   /**
    * Checking the value, as text of 1 to the value's length characters.
    */
   protected void m_prove_value() throws ProveException
   {
      JProveAid.proveStrFld(dsg_mtf_value.dsg_tf_mandatory,1,img_value_len,true);
   }

   /**
    * Creating the dialog.
    */
   public void m_on_add()
   {
      setTitle(bog_isadd ? m_get_res_string(strg_title_add) : m_get_res_string(strg_title_edit));
      setSize(560,170);
      setBackground(SystemColor.control);
      Container ds_contentpane = getContentPane();
      ds_contentpane.setLayout(new GridBagLayout());
      GridBagConstraints ds_gbc = new GridBagConstraints();

      // Panel around the whole workspace.
      JPanel ds_bp = new JPanel(new GridBagLayout());
      ds_bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,0,0,0),
                                                         BorderFactory.createEtchedBorder()));
      ds_gbc.weightx = 1.0;
      ds_gbc.weighty = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.gridheight = 4;
      ds_gbc.fill = GridBagConstraints.BOTH;
      ds_gbc.insets = new Insets(5,5,5,5);
      ds_contentpane.add(ds_bp,ds_gbc);
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.gridheight = 1;
      ds_gbc.fill = GridBagConstraints.HORIZONTAL;
      ds_gbc.insets = new Insets(5,10,0,5);
      ds_bp.add(Helper.m_get_mandatory_lbl(m_get_res_string("Ð")),ds_gbc);

      // Name.
      dsg_mtf_name = new MandatoryTextField();
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.insets = new Insets(5,5,0,10);
      ds_bp.add(dsg_mtf_name,ds_gbc);

      // Access type.
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.insets = new Insets(0,10,0,5);
      ds_bp.add(new JLabel(m_get_res_string("\u0268") + ":"),ds_gbc);
      dsg_ch_access = new JComboBox();
      for (int im_i=0;im_i<strrg_access.length;im_i++) dsg_ch_access.addItem(strrg_access[im_i]);
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.insets = new Insets(0,5,0,120);
      ds_bp.add(dsg_ch_access,ds_gbc);

      // Value.
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.insets = new Insets(0,10,5,5);
      ds_bp.add(Helper.m_get_mandatory_lbl(m_get_res_string(strg_value_lbl)),ds_gbc);
      dsg_mtf_value = new MandatoryTextField();
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.insets = new Insets(0,5,5,10);
      ds_bp.add(dsg_mtf_value,ds_gbc);

      // Buttons for add etc.
      ds_gbc.weightx = 0.0;
      ds_gbc.weighty = 0.0;
      ds_gbc.insets = new Insets(5,5,0,5);
      ds_gbc.anchor = GridBagConstraints.NORTH;
      if (bog_isadd)
      {
         dsg_bt_add = new JButton(m_get_res_string("\u0016"));
         dsg_bt_add.setMnemonic(CHM.getResourceMnem(dsg_res,"\u060f"));
         ds_contentpane.add(dsg_bt_add,ds_gbc);
         dsg_bt_add_close = new JButton(m_get_res_string("\u0114"));
         dsg_bt_add_close.setMnemonic(CHM.getResourceMnem(dsg_res,"\u0610"));
         ds_contentpane.add(dsg_bt_add_close,ds_gbc);
      } else
      {
         dsg_bt_add = new JButton(m_get_res_string("\u0115"));
         dsg_bt_add.setMnemonic(CHM.getResourceMnem(dsg_res,"\u0611"));
         ds_contentpane.add(dsg_bt_add,ds_gbc);
         dsg_bt_add_close = new JButton(m_get_res_string("\u0116"));
         dsg_bt_add_close.setMnemonic(CHM.getResourceMnem(dsg_res,"\u0612"));
         ds_contentpane.add(dsg_bt_add_close,ds_gbc);
      }
      dsg_bt_cancel = new JButton(m_get_res_string("\u0002"));
      ds_contentpane.add(dsg_bt_cancel,ds_gbc);

      getRootPane().setDefaultButton(dsg_bt_add_close);
      getRootPane().registerKeyboardAction(this,KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

      // Registering the textfields with the JTFHandler.
      JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory,64,260);
      JTFHandler.register(dsg_mtf_value.dsg_tf_mandatory,img_value_flags,img_value_len);

      // Adding the ActionListener.
      dsg_bt_add.addActionListener(this);
      dsg_bt_add_close.addActionListener(this);
      dsg_bt_cancel.addActionListener(this);
   }

   /**
    * Carries data from the table into the dialog and vice versa.
    * @param bo_load   True: Load the data of the selected row from the table into dialog.
    *                  False: Write out data from the dialog into the table.
    */
   public final void m_on_carry(boolean bo_load)
   {
      if (bo_load)
      {
         WSPTblContent ds_rule_info = m_new_info("",strrg_access[0],"");
         if (bog_isadd || dsg_jtbl.getSelectedRow() == -1) {}
         else
         {
            int im_sel_row = dsg_jtbl.getSelectedRow();
            DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
            ds_rule_info = (WSPTblContent)ds_dtm.getValueAt(im_sel_row,0);
         }
         dsg_mtf_name.setText(ds_rule_info.colContent1);
         dsg_ch_access.setSelectedItem(ds_rule_info.colContent2);
         dsg_mtf_value.setText(m_get_value(ds_rule_info));
      } else // Write out data into the table.
      {
         DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
         if (bog_isadd || dsg_jtbl.getSelectedRow() == -1) // Adding a new entry.
         {
            WSPTblContent ds_rule_info = m_new_info(dsg_mtf_name.getText(),(String)dsg_ch_access.getSelectedItem(),dsg_mtf_value.getText());
            ds_dtm.addRow(new Object[]{ds_rule_info,ds_rule_info.colContent2,m_get_value(ds_rule_info)});
         } else // Editing an entry.
         {
            int im_sel_row = dsg_jtbl.getSelectedRow();
            WSPTblContent ds_rule_info = (WSPTblContent)ds_dtm.getValueAt(im_sel_row,0);
            ds_rule_info.colContent1 = dsg_mtf_name.getText();
            ds_rule_info.colContent2 = (String)dsg_ch_access.getSelectedItem();
            m_set_value(ds_rule_info,dsg_mtf_value.getText());
            ds_dtm.setValueAt(ds_rule_info,im_sel_row,0);
            ds_dtm.setValueAt(ds_rule_info.colContent2,im_sel_row,1);
            ds_dtm.setValueAt(m_get_value(ds_rule_info),im_sel_row,2);
         }
      }
   }

   /**
    * Checking all values for correctness and duplicates.
    */
   public void m_on_prove() throws ProveException
   {
      // Name.
      JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory,1,260,true);
      // Value.
      m_prove_value();

      // Duplicate entries.
      DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
      for (int im_i=0;im_i<dsg_jtbl.getRowCount();im_i++)
      {
         WSPTblContent ds_info = (WSPTblContent)ds_dtm.getValueAt(im_i,0);
         if (dsg_mtf_name.getText().equals(ds_info.colContent1) &&
             ds_info.colContent2.equals((String)dsg_ch_access.getSelectedItem()) &&
             dsg_mtf_value.getText().equals(m_get_value(ds_info))) // Duplicate entry?
            // Checking if we are adding an entry or editing one.
            if (!bog_isadd && im_i == dsg_jtbl.getSelectedRow()) {} // It's ok.
            else throw new ProveException(CHM.msgFormat(m_get_res_string("\u0118"),new String[]{m_get_res_string(strg_dupl_noun),dsg_mtf_name.getText()}),dsg_mtf_name.dsg_tf_mandatory);
      }
   }

   /**
    * Handling events.
    */
   public void actionPerformed(ActionEvent dsp_ae)
   {
      Object ds_src = dsp_ae.getSource();
      if (ds_src == dsg_bt_add || ds_src == dsg_bt_add_close)
      {
         try {
            m_on_prove();
            m_on_carry(false);
            bog_data_add_edit = true;
            if (ds_src == dsg_bt_add_close) dispose();
         } catch (ProveException ds_pe)
         {
            String ds_msg = ds_pe.getMessage();
            if (ds_msg != null && ds_msg.length() > 0) JOptionPane.showMessageDialog(dsg_wspconf,ds_msg,dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
            Helper.setJCompFocus((JComponent)ds_pe.getSrc());
         }
      } else dispose();
   }

   /**
    * Getting the resource specified by the reference.
    */
   private String m_get_res_string(String dsp_ref)
   {
      return CHM.getResourceString(dsg_res,dsp_ref);
   }
}
