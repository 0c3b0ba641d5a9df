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
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 * Dialog for FileRules.
 */
public class DlgAddFileRule extends JDialog implements ActionListener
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

   // Rule's name, mandatory field.
   protected MandatoryTextField dsg_mtf_name;

   // Combobox for access type.
   protected JComboBox dsg_ch_access;

   // Filename including path, mandatory field.
   protected MandatoryTextField dsg_mtf_file;

   // Button for the filechooser dialog.
   protected JButton dsg_bt_browse_file;

   // Hash
   protected JTextField dsg_tf_hash;

   // Button to create the hash of the file.
   protected JButton dsg_bt_createhash;

   // Year, mandatory field.
   protected MandatoryTextField dsg_mtf_year;

   // Combobox for the month.
   protected JComboBox dsg_ch_month;

   // Day, mandatory field.
   protected MandatoryTextField dsg_mtf_day;

   // Hour, mandatory field.
   protected MandatoryTextField dsg_mtf_hour;

   // Minute, mandatory field.
   protected MandatoryTextField dsg_mtf_min;

   // Combobox for the operators.
   protected JComboBox dsg_ch_datecond;

   // Add button(s).
   protected JButton dsg_bt_add;

   // Add / Close button, default button.
   protected JButton dsg_bt_add_close;

   // Cancel button.
   protected JButton dsg_bt_cancel;

   public DlgAddFileRule(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_isadd)
   {
      super(ds_wspconf, true);
      dsg_wspconf = ds_wspconf;
      dsg_jtbl = ds_jtbl;
      bog_isadd = bo_isadd;
      try {
         dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
      } catch (MissingResourceException ds_e) {
         Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
      }
      m_on_add();
      m_on_carry(true);
   }

   /**
    * Creating the dialog.
    */
   public void m_on_add()
   {
      setTitle(bog_isadd ? m_get_res_string("\u0276") : m_get_res_string("\u0277"));
      setSize(660,300);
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
      ds_gbc.gridheight = 1;
      ds_gbc.fill = GridBagConstraints.HORIZONTAL;
      ds_gbc.insets = new Insets(0,10,0,5);
      ds_bp.add(new JLabel(m_get_res_string("\u0268") + ":"),ds_gbc);
      dsg_ch_access = new JComboBox();
      dsg_ch_access.addItem("MUST NOT EXIST");
      dsg_ch_access.addItem("MUST EXIST");
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.fill = GridBagConstraints.HORIZONTAL;
      ds_gbc.insets = new Insets(0,5,0,250);
      ds_bp.add(dsg_ch_access,ds_gbc);

      // File and path.
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.fill = GridBagConstraints.HORIZONTAL;
      ds_gbc.insets = new Insets(0,10,0,5);
      ds_bp.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u0269")),ds_gbc);
      JPanel ds_pnl_file = new JPanel(new GridBagLayout());
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.insets = new Insets(0,0,0,0);
      ds_bp.add(ds_pnl_file,ds_gbc);
      dsg_mtf_file = new MandatoryTextField();
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.insets = new Insets(0,5,0,0);
      ds_pnl_file.add(dsg_mtf_file,ds_gbc);
      dsg_bt_browse_file = new JButton("...");
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.fill = GridBagConstraints.NONE;
      ds_gbc.insets = new Insets(0,10,0,12);
      ds_pnl_file.add(dsg_bt_browse_file,ds_gbc);

      // Hash.
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.fill = GridBagConstraints.HORIZONTAL;
      ds_gbc.insets = new Insets(0,10,0,5);
      ds_bp.add(new JLabel(m_get_res_string("\u0286") + ":"),ds_gbc);
      JPanel ds_pnl_hash = new JPanel(new GridBagLayout());
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.insets = new Insets(0,0,0,0);
      ds_bp.add(ds_pnl_hash,ds_gbc);
      dsg_tf_hash = new JTextField();
      ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
      ds_gbc.insets = new Insets(0,5,0,0);
      ds_pnl_hash.add(dsg_tf_hash,ds_gbc);
      dsg_bt_createhash = new JButton(m_get_res_string("\u029f"));
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.fill = GridBagConstraints.NONE;
      ds_gbc.insets = new Insets(0,10,0,12);
      ds_pnl_hash.add(dsg_bt_createhash,ds_gbc);

      /** Creating panel for datetime. */
      // Panel around daytime info.
      JPanel ds_pnl_datetime = new JPanel(new GridBagLayout());
      ds_pnl_datetime.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),
                                                                                                    BorderFactory.createEtchedBorder()),
                                                                                                    m_get_res_string("\u027e"),
                                                                                                    1,
                                                                                                    0));
      ds_gbc.weightx = 1.0;
      ds_gbc.weighty = 3.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_gbc.gridheight = GridBagConstraints.REMAINDER;
      ds_gbc.fill = GridBagConstraints.BOTH;
      ds_gbc.insets = new Insets(10,3,3,3);
      ds_bp.add(ds_pnl_datetime,ds_gbc);

      // Row 1.
      ds_gbc.weightx = 0.0;
      ds_gbc.weighty = 1.0;
      ds_gbc.gridwidth = 1;
      ds_gbc.gridheight = 1;
      ds_gbc.fill = GridBagConstraints.HORIZONTAL;
      ds_gbc.insets = new Insets(0,10,0,5);
      ds_pnl_datetime.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u027f")),ds_gbc);
      // Textbox years.
      dsg_mtf_year = new MandatoryTextField();
      ds_gbc.weightx = 1.0;
      ds_gbc.insets = new Insets(0,0,0,5);
      ds_pnl_datetime.add(dsg_mtf_year,ds_gbc);
      // Month name.
      ds_gbc.weightx = 0.0;
      ds_gbc.insets = new Insets(0,10,0,5);
      ds_pnl_datetime.add(new JLabel(m_get_res_string("\u0280")),ds_gbc);
      dsg_ch_month = new JComboBox();
      ds_gbc.weightx = 1.0;
      ds_gbc.insets = new Insets(0,0,0,5);
      ds_pnl_datetime.add(dsg_ch_month,ds_gbc);
      dsg_ch_month.addItem("JANUARY");
      dsg_ch_month.addItem("FEBRUARY");
      dsg_ch_month.addItem("MARCH");
      dsg_ch_month.addItem("APRIL");
      dsg_ch_month.addItem("MAY");
      dsg_ch_month.addItem("JUNE");
      dsg_ch_month.addItem("JULY");
      dsg_ch_month.addItem("AUGUST");
      dsg_ch_month.addItem("SEPTEMBER");
      dsg_ch_month.addItem("OCTOBER");
      dsg_ch_month.addItem("NOVEMBER");
      dsg_ch_month.addItem("DECEMBER");
      // Day.
      ds_gbc.weightx = 0.0;
      ds_gbc.insets = new Insets(0,10,0,5);
      ds_pnl_datetime.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u0281")),ds_gbc);
      dsg_mtf_day = new MandatoryTextField();
      ds_gbc.weightx = 1.0;
      ds_gbc.insets = new Insets(0,0,0,5);
      ds_pnl_datetime.add(dsg_mtf_day,ds_gbc);
      // Next row.
      ds_gbc.weightx = 1.0;
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_pnl_datetime.add(new JLabel(""),ds_gbc);
      // Row 2.
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = 1;
      ds_gbc.insets = new Insets(0,10,0,5);
      ds_pnl_datetime.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u0282")),ds_gbc);
      dsg_mtf_hour = new MandatoryTextField();
      ds_gbc.weightx = 1.0;
      ds_gbc.insets = new Insets(0,0,0,5);
      ds_pnl_datetime.add(dsg_mtf_hour,ds_gbc);
      ds_gbc.weightx = 0.0;
      ds_gbc.insets = new Insets(0,10,0,5);
      ds_pnl_datetime.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u0283")),ds_gbc);
      dsg_mtf_min = new MandatoryTextField();
      ds_gbc.weightx = 1.0;
      ds_gbc.insets = new Insets(0,0,0,5);
      ds_pnl_datetime.add(dsg_mtf_min,ds_gbc);
      // Next row.
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_pnl_datetime.add(new JLabel(""),ds_gbc);
      // Row 3.
      ds_gbc.weightx = 0.0;
      ds_gbc.gridwidth = 1;
      ds_gbc.gridheight = GridBagConstraints.REMAINDER;
      ds_gbc.insets = new Insets(0,10,0,5);
      ds_pnl_datetime.add(new JLabel(m_get_res_string("\u02a0") + ":"),ds_gbc);
      dsg_ch_datecond = new JComboBox();
      ds_gbc.weightx = 1.0;
      ds_gbc.insets = new Insets(0,0,0,5);
      ds_pnl_datetime.add(dsg_ch_datecond,ds_gbc);
      dsg_ch_datecond.addItem("equal");
      dsg_ch_datecond.addItem("older");
      dsg_ch_datecond.addItem("older-equal");
      dsg_ch_datecond.addItem("newer-equal");
      dsg_ch_datecond.addItem("newer");
      // Next row.
      ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
      ds_pnl_datetime.add(new JLabel(""),ds_gbc);

      // Buttons for add etc.
      ds_gbc.weightx = 0.0;
      ds_gbc.weighty = 0.0;
      ds_gbc.gridheight = 1;
      ds_gbc.fill = GridBagConstraints.HORIZONTAL;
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
      JTFHandler.register(dsg_mtf_file.dsg_tf_mandatory,64,-1);
      JTFHandler.register(dsg_mtf_year.dsg_tf_mandatory,65,4);
      JTFHandler.register(dsg_mtf_day.dsg_tf_mandatory,65,2);
      JTFHandler.register(dsg_mtf_hour.dsg_tf_mandatory,65,2);
      JTFHandler.register(dsg_mtf_min.dsg_tf_mandatory,65,2);

      // Adding the ActionListener.
      dsg_bt_browse_file.addActionListener(this);
      dsg_bt_createhash.addActionListener(this);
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
         GregorianCalendar ds_cal = new GregorianCalendar();
         InfoFileRule ds_filerule_info = new InfoFileRule("","MUST NOT EXIST","","",ds_cal.get(Calendar.YEAR),ds_cal.get(Calendar.MONTH),ds_cal.get(Calendar.DATE),ds_cal.get(Calendar.HOUR_OF_DAY),ds_cal.get(Calendar.MINUTE),0);
         if (bog_isadd || dsg_jtbl.getSelectedRow() == -1) {}
         else
         {
            int im_sel_row = dsg_jtbl.getSelectedRow();
            DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
            ds_filerule_info = (InfoFileRule)ds_dtm.getValueAt(im_sel_row,0);
         }
         dsg_mtf_name.setText(ds_filerule_info.colContent1);
         dsg_ch_access.setSelectedItem(ds_filerule_info.colContent2);
         dsg_mtf_file.setText(ds_filerule_info.strg_filepathname);
         dsg_tf_hash.setText(ds_filerule_info.strg_hash);
         dsg_mtf_year.setText(Integer.toString(ds_filerule_info.img_year));
         dsg_ch_month.setSelectedIndex(ds_filerule_info.img_month);
         dsg_mtf_day.setText(Integer.toString(ds_filerule_info.img_day));
         dsg_mtf_hour.setText(Integer.toString(ds_filerule_info.img_hour));
         dsg_mtf_min.setText(Integer.toString(ds_filerule_info.img_min));
         dsg_ch_datecond.setSelectedIndex(ds_filerule_info.img_datecond);
      } else // Write out data into the table.
      {
         DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
         if (bog_isadd || dsg_jtbl.getSelectedRow() == -1) // Adding a new entry.
         {
            InfoFileRule ds_filerule_info = new InfoFileRule(dsg_mtf_name.getText(),(String)dsg_ch_access.getSelectedItem(),dsg_mtf_file.getText(),dsg_tf_hash.getText(),Integer.parseInt(dsg_mtf_year.getText()),dsg_ch_month.getSelectedIndex(),Integer.parseInt(dsg_mtf_day.getText()),Integer.parseInt(dsg_mtf_hour.getText()),Integer.parseInt(dsg_mtf_min.getText()),dsg_ch_datecond.getSelectedIndex());
            ds_dtm.addRow(new Object[]{ds_filerule_info,ds_filerule_info.colContent2,ds_filerule_info.strg_filepathname,ds_filerule_info.strg_hash,ds_filerule_info.m_get_datetime(),ds_filerule_info.m_datecond_tostring()});
         } else // Editing an entry.
         {
            int im_sel_row = dsg_jtbl.getSelectedRow();
            InfoFileRule ds_filerule_info = (InfoFileRule)ds_dtm.getValueAt(im_sel_row,0);
            ds_filerule_info.colContent1 = dsg_mtf_name.getText();
            ds_filerule_info.colContent2 = (String)dsg_ch_access.getSelectedItem();
            ds_filerule_info.strg_filepathname = dsg_mtf_file.getText();
            ds_filerule_info.strg_hash = dsg_tf_hash.getText();
            ds_filerule_info.img_year = Integer.parseInt(dsg_mtf_year.getText());
            ds_filerule_info.img_month = dsg_ch_month.getSelectedIndex();
            ds_filerule_info.img_day = Integer.parseInt(dsg_mtf_day.getText());
            ds_filerule_info.img_hour = Integer.parseInt(dsg_mtf_hour.getText());
            ds_filerule_info.img_min = Integer.parseInt(dsg_mtf_min.getText());
            ds_filerule_info.img_datecond = dsg_ch_datecond.getSelectedIndex();
            ds_dtm.setValueAt(ds_filerule_info,im_sel_row,0);
            ds_dtm.setValueAt(ds_filerule_info.colContent2,im_sel_row,1);
            ds_dtm.setValueAt(ds_filerule_info.strg_filepathname,im_sel_row,2);
            ds_dtm.setValueAt(ds_filerule_info.strg_hash,im_sel_row,3);
            ds_dtm.setValueAt(ds_filerule_info.m_get_datetime(),im_sel_row,4);
            ds_dtm.setValueAt(ds_filerule_info.m_datecond_tostring(),im_sel_row,5);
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

      // File.
      // Checking if file exist.
      JProveAid.proveStrFld(dsg_mtf_file.dsg_tf_mandatory,1,1024,true);
      File ds_file = new File(dsg_mtf_file.getText());
      if (!ds_file.exists())
      {
         int im_ret = JOptionPane.showConfirmDialog(dsg_wspconf,CHM.msgFormat(m_get_res_string("\u02b2"),new String[]{dsg_mtf_file.getText()}),dsg_wspconf.getTitle(),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
         if (im_ret != JOptionPane.YES_OPTION) throw new ProveException("",dsg_mtf_file.dsg_tf_mandatory);
      }
      // Checking if a hash exists and is a correct value.
      if (dsg_tf_hash.getText().length() > 0)
      {
         byte[] byr_content = CHM.getLFile(dsg_mtf_file.getText(),0,-1);
         if (byr_content != null && byr_content.length > 0)
         {
            String str_file_hash = null;
            try {
               str_file_hash = Helper.m_create_hash(byr_content,"SHA-1");
            } catch (Throwable ds_e)
            {
               str_file_hash = null;
               Log.ds_log.m_log(DlgWspConf.dsg_loger,900,"Hash could not be created.",null,ds_e);
            }
            if (str_file_hash != null && !str_file_hash.equals(dsg_tf_hash.getText()))
            {
               int im_ret = JOptionPane.showConfirmDialog(dsg_wspconf,CHM.msgFormat(m_get_res_string("\u02b3"),new String[]{dsg_tf_hash.getText()}),dsg_wspconf.getTitle(),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
               if (im_ret != JOptionPane.YES_OPTION) throw new ProveException("",dsg_tf_hash);
            }
         }
      }

      // Year, numbers only.
      JProveAid.proveIntFld(dsg_mtf_year.dsg_tf_mandatory,1900,9999,true);
      // Day, numbers only.
      JProveAid.proveIntFld(dsg_mtf_day.dsg_tf_mandatory,1,31,true);
      // Hour, numbers only.
      JProveAid.proveIntFld(dsg_mtf_hour.dsg_tf_mandatory,0,23,true);
      // Minute, numbers only.
      JProveAid.proveIntFld(dsg_mtf_min.dsg_tf_mandatory,0,59,true);
      // Checking that the day exists in the chosen month and year.
      try
      {
         GregorianCalendar ds_cal = new GregorianCalendar(Integer.parseInt(dsg_mtf_year.getText()),
                                                          dsg_ch_month.getSelectedIndex(),
                                                          Integer.parseInt(dsg_mtf_day.getText()));
         ds_cal.setLenient(false);
         ds_cal.getTime();
      } catch (Exception ds_e)
      {
         throw new ProveException(m_get_res_string("\u02e1"),dsg_mtf_day.dsg_tf_mandatory);
      }

      // Duplicate entries.
      DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
      for (int im_i=0;im_i<dsg_jtbl.getRowCount();im_i++)
      {
         InfoFileRule ds_info = (InfoFileRule)ds_dtm.getValueAt(im_i,0);
         if (ds_info.colContent1.equals(dsg_mtf_name.getText()) &&
             ds_info.colContent2.equals((String)dsg_ch_access.getSelectedItem()) &&
             ds_info.strg_filepathname.equals(dsg_mtf_file.getText()) &&
             ds_info.strg_hash.equals(dsg_tf_hash.getText()) &&
             ds_info.img_year == Integer.parseInt(dsg_mtf_year.getText()) &&
             ds_info.img_month == dsg_ch_month.getSelectedIndex() &&
             ds_info.img_day == Integer.parseInt(dsg_mtf_day.getText()) &&
             ds_info.img_hour == Integer.parseInt(dsg_mtf_hour.getText()) &&
             ds_info.img_min == Integer.parseInt(dsg_mtf_min.getText()) &&
             ds_info.img_datecond == dsg_ch_datecond.getSelectedIndex()) // Duplicate entry?
            // Checking if we are adding an entry or editing one.
            if (!bog_isadd && im_i == dsg_jtbl.getSelectedRow()) {} // It's ok.
            else throw new ProveException(CHM.msgFormat(m_get_res_string("\u0118"),new String[]{m_get_res_string("\u0270"),dsg_mtf_name.getText()}),dsg_mtf_name.dsg_tf_mandatory);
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
      } else if (ds_src == dsg_bt_browse_file)
      {
         JFileChooser ds_dlg_file = new JFileChooser();
         ds_dlg_file.setDialogTitle(m_get_res_string("\u0502"));
         int im_state = ds_dlg_file.showOpenDialog(this);
         File ds_file = ds_dlg_file.getSelectedFile();
         if (ds_file != null && im_state == JFileChooser.APPROVE_OPTION) dsg_mtf_file.setText(ds_file.getAbsolutePath());
      } else if (ds_src == dsg_bt_createhash)
      {
         // Loading the file into memory.
         try {
            byte[] byr_content = CHM.getLFile(dsg_mtf_file.getText(),0,-1);
            if (byr_content != null && byr_content.length >= 0) dsg_tf_hash.setText(Helper.m_create_hash(byr_content,"SHA-1"));
            else {
               Log.ds_log.m_log(DlgWspConf.dsg_loger,900,m_get_res_string("\u02b4"),null,null);
               JOptionPane.showMessageDialog(dsg_wspconf,m_get_res_string("\u02b4"),dsg_wspconf.getTitle(),JOptionPane.WARNING_MESSAGE);
            }
         } catch (Throwable ds_e)
         {
            Log.ds_log.m_log(DlgWspConf.dsg_loger,900,"Hash could not be created.",null,ds_e);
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
