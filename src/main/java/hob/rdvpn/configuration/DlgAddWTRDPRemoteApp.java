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
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Element;

public class DlgAddWTRDPRemoteApp
  extends JDialog
  implements ActionListener, WindowListener
{
  private PaSrvLstMem dsg_pa_srvlstmem;
  protected JTable dsg_tbl;
  private boolean bog_add;
  private Element dsg_rail_elem;
  private DlgWspConf dsg_wspconf;

  /** Resource bundle for the WSP configuration.
   *
   */
  protected ResourceBundle dsg_res = null;
  private WTRDPRailInfo dsg_wtrdp_railinfo;
  protected boolean bog_data_added_changed_rail = false;
  /***************************************************************************************
   * Constructor
   *
   * @param dsp_pa_srvlstmem
   * @param dsp_tbl
   * @param bop_add
   * @param dsp_rail_xml_elem
   */
  public DlgAddWTRDPRemoteApp(PaSrvLstMem dsp_pa_srvlstmem, JTable dsp_tbl, boolean bop_add, Element dsp_rail_xml_elem)
  {
    super(dsp_pa_srvlstmem.parentDlg, true);

    this.dsg_pa_srvlstmem = dsp_pa_srvlstmem;
    dsg_tbl = dsp_tbl;
    this.bog_add = bop_add;
    this.dsg_rail_elem = dsp_rail_xml_elem;
    dsg_wspconf = this.dsg_pa_srvlstmem.parentDlg;

// Resource Bundle initialisieren
    try
    {
      dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    }
    catch (MissingResourceException ds_e)
    {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
    }

    m_on_add_comps();

    this.m_on_carry(true);

    dsg_btn_add.addActionListener(this);
    dsg_btn_addcl.addActionListener(this);
    dsg_btn_cancel.addActionListener(this);

    addWindowListener(this);
  }

  /***************************************************************************************
   * m_on_add_comps
   */
  private void m_on_add_comps()
  {
    this.setTitle(bog_add ? "Add remote app" : "Edit remote app");
    this.setSize(600, 250);
    this.setBackground(SystemColor.control);
    final Container dsl_content_pane = this.getContentPane();
    dsl_content_pane.setLayout(new GridBagLayout());
    final GridBagConstraints dsl_gbc = new GridBagConstraints();

    
    final JPanel dsl_bp = new JPanel(new GridBagLayout());
    dsl_bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),
                                                        BorderFactory.createEtchedBorder()));
    dsl_gbc.weightx = dsl_gbc.weighty = 1.0;
    dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
    dsl_gbc.gridheight = 9;
    dsl_gbc.insets = new Insets(0, 0, 0, 0);
    dsl_gbc.fill = GridBagConstraints.BOTH;
    dsl_content_pane.add(dsl_bp, dsl_gbc);

    dsl_gbc.weightx = 0.0;
    dsl_gbc.weighty = 1.0;
    dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
    dsl_gbc.gridheight = 1;
    dsl_gbc.fill = GridBagConstraints.HORIZONTAL;
    dsl_gbc.insets = new Insets(0, 5, 0, 5);
    dsl_bp.add(Helper.m_get_mandatory_lbl("Exe or File"), dsl_gbc);
    
    dsg_mtf_exe_or_file =  new MandatoryTextField();
    dsl_gbc.weightx = 1.0;
    dsl_gbc.gridwidth = GridBagConstraints.REMAINDER;
    dsl_bp.add(dsg_mtf_exe_or_file, dsl_gbc);

    dsl_gbc.weightx = 0.0;
    dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
    dsl_bp.add(Helper.m_get_mandatory_lbl("Working directory"), dsl_gbc);
    
    dsg_jtf_rail_working_dir = new JTextField();
    dsl_gbc.weightx = 1.0;
    dsl_gbc.gridwidth = GridBagConstraints.REMAINDER;
    dsl_bp.add(dsg_jtf_rail_working_dir, dsl_gbc);

    dsl_gbc.weightx = 0.0;
    dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
    dsl_gbc.gridheight = 1;
    dsl_bp.add(Helper.m_get_mandatory_lbl("Arguments"), dsl_gbc);
    
    dsg_jtf_rail_args =  new JTextField();
    dsl_gbc.weightx = 1.0;
    dsl_gbc.gridwidth = GridBagConstraints.REMAINDER;
    dsl_bp.add(dsg_jtf_rail_args, dsl_gbc);

    dsl_gbc.weightx = 0.0;
    dsl_gbc.gridwidth = GridBagConstraints.RELATIVE;
    dsl_gbc.gridheight = 1;
    dsl_bp.add(Helper.m_get_mandatory_lbl("Flags"), dsl_gbc);
    
    dsg_jtf_rail_flags =  new JTextField();
    dsl_gbc.weightx = 1.0;
    dsl_gbc.gridwidth = GridBagConstraints.REMAINDER;
    dsl_bp.add(dsg_jtf_rail_flags, dsl_gbc);
    
    
    
    dsl_gbc.weightx = 0.0;
    dsl_gbc.weighty = 0.0;
    dsl_gbc.gridheight = 1;
    dsl_gbc.anchor = GridBagConstraints.NORTH;
    dsl_gbc.insets = new Insets(5, 5, 0, 5);

    if (bog_add) //Add or Change
    {
        dsg_btn_add = new JButton(getResString("\u0016"));
        dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));
        dsl_content_pane.add(dsg_btn_add, dsl_gbc);

        dsg_btn_addcl = new JButton(getResString("\u0114"));
        dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0610"));
        dsl_content_pane.add(dsg_btn_addcl, dsl_gbc);
    }
    else
    {
      dsg_btn_add = new JButton(getResString("\u0115"));
      dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));
      dsl_content_pane.add(dsg_btn_add, dsl_gbc);
  
      dsg_btn_addcl = new JButton(getResString("\u0116"));
      dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0612"));
      dsl_content_pane.add(dsg_btn_addcl, dsl_gbc);
    }
    dsg_btn_cancel = new JButton(getResString("\u0002"));
    dsl_content_pane.add(dsg_btn_cancel, dsl_gbc);

    this.getRootPane().setDefaultButton(dsg_btn_addcl);
    this.getRootPane().registerKeyboardAction(this,
                                              KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                              JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    JTFHandler.register(dsg_mtf_exe_or_file.dsg_tf_mandatory, 64, 256);
    JTFHandler.register(dsg_jtf_rail_working_dir, 64, 256);
    JTFHandler.register(dsg_jtf_rail_args, 64, 256);
    JTFHandler.register(dsg_jtf_rail_flags, 1, 9);
  }

  /***************************************************************************************
   * m_on_carry
   *
   * @param bop_load true: load the fields from the rail info, false: store the fields into it
   */
  private void m_on_carry(boolean bop_load)
  {
    WTRDPRailInfo dsl_tmp_rail_info = null;
    if (bop_load)
    {
      if (bog_add)
      {
        dsl_tmp_rail_info = new WTRDPRailInfo(dsg_wspconf);
      }
      else
      {
        int iml_selectedrow = dsg_tbl.getSelectedRow();
        DefaultTableModel dsl_datamodel = (DefaultTableModel)dsg_tbl.getModel();
        dsg_wtrdp_railinfo = (WTRDPRailInfo)dsl_datamodel.getValueAt(iml_selectedrow, 0);
        dsl_tmp_rail_info = dsg_wtrdp_railinfo;
      }
      dsg_mtf_exe_or_file.setText(dsl_tmp_rail_info.strg_rail_exe_or_file);
      dsg_jtf_rail_working_dir.setText(dsl_tmp_rail_info.dsd_rail_working_dir.toString());
      dsg_jtf_rail_args.setText(dsl_tmp_rail_info.strg_rail_args);
      String strl_flags = "";
      try
      {
        if (dsl_tmp_rail_info.int_rail_flags.intValue() >= 0)
          strl_flags = Integer.toString(dsl_tmp_rail_info.int_rail_flags.intValue());
        
      }
      catch (Exception ds_e)
      {
        strl_flags = "";
      }
      dsg_jtf_rail_flags.setText(strl_flags);
    }
    else
    {
      if (bog_add || null == dsg_wtrdp_railinfo)
        dsg_wtrdp_railinfo = new WTRDPRailInfo(dsg_wspconf, dsg_rail_elem);
      dsg_wtrdp_railinfo.strg_rail_exe_or_file = dsg_mtf_exe_or_file.getText();
      dsg_wtrdp_railinfo.dsd_rail_working_dir = dsg_jtf_rail_working_dir.getText().trim();
      dsg_wtrdp_railinfo.strg_rail_args = dsg_jtf_rail_args.getText();
      // -1 marks missing or unparsable flags
      int iml_reqto = -1;
      try
      {
        iml_reqto = Integer.parseInt(dsg_jtf_rail_flags.getText());
      }
      catch (Exception ds_e)
      {
        iml_reqto = -1;
      }
      dsg_wtrdp_railinfo.int_rail_flags = iml_reqto;
    }
  }
  /***************************************************************************************
   * m_on_prove()
   *
   * @throws ProveException
   */
  public void m_on_prove() throws ProveException
  {
    if (bog_add && dsg_tbl.getRowCount() >= 8)
    {
      throw new ProveException("Maximum number of remote applications that can be configured is 8.", dsg_mtf_exe_or_file.dsg_tf_mandatory);
    }
    
    JProveAid.proveStrFld(dsg_mtf_exe_or_file.dsg_tf_mandatory, 1, 256, true);
    if (dsg_mtf_exe_or_file.getText().trim().length() == 0)
      throw new ProveException("Field must not be empty.", dsg_mtf_exe_or_file);
    JProveAid.proveValidPath(dsg_jtf_rail_working_dir);
    String strl_reqto = dsg_jtf_rail_flags.getText();
    if (strl_reqto.equals("-1"))
      throw new ProveException("Invalid flags.", dsg_jtf_rail_flags);
      
    JProveAid.proveIntFld(dsg_jtf_rail_flags, 0, 65535, true);
  }
/******************************************************************************************
 * Dialog-Ereignis abarbeiten.
 *
 * @param  dsp_ae abzuarbeitendes Ereignis
 */
  public void actionPerformed(ActionEvent dsp_ae)
  {
    Object dsl_src;
    final DefaultTableModel dsl_dm;

    dsl_src = dsp_ae.getSource();
    dsl_dm = (DefaultTableModel)dsg_tbl.getModel();
    if (dsl_src == dsg_btn_add || dsl_src == dsg_btn_addcl)
    {
      try
      {
        m_on_prove();

        this.m_on_carry(false);

        if (bog_add)
          dsl_dm.addRow(new Object[]{dsg_wtrdp_railinfo, dsg_wtrdp_railinfo.dsd_rail_working_dir.toString(), dsg_wtrdp_railinfo.strg_rail_args, Integer.toString(dsg_wtrdp_railinfo.int_rail_flags.intValue())});
        else
        {
          int im_selrow = dsg_tbl.getSelectedRow();
          dsl_dm.setValueAt(dsg_wtrdp_railinfo, im_selrow, 0);
          dsl_dm.setValueAt(dsg_wtrdp_railinfo.dsd_rail_working_dir.toString(), im_selrow, 1);
          dsl_dm.setValueAt(dsg_wtrdp_railinfo.strg_rail_args, im_selrow, 2);
          dsl_dm.setValueAt(Integer.toString(dsg_wtrdp_railinfo.int_rail_flags.intValue()), im_selrow, 3);
        }
        bog_data_added_changed_rail = true;

        if (dsl_src == dsg_btn_addcl)
          this.dispose();
      }
      catch (ProveException ds_pe)
      {
        final String str_msg = ds_pe.getMessage();
        if (str_msg != null && str_msg.length() > 0)
        {
          JOptionPane.showMessageDialog(dsg_wspconf,
                                        str_msg,
                                        dsg_wspconf.getTitle(),
                                        JOptionPane.ERROR_MESSAGE);
        }
        Helper.setJCompFocus((JComponent)ds_pe.getSrc());
      }
    }
    else
    {
      this.dispose();
    }
  }

  public final void windowClosing(WindowEvent dsp_we) { this.dispose(); }

  public void windowIconified(WindowEvent dsp_we) { /*nop*/ }

  public void windowClosed(WindowEvent dsp_we) { /*nop*/ }

  public void windowOpened(WindowEvent dsp_we) { /*nop*/ }

  public void windowDeiconified(WindowEvent dsp_we) { /*nop*/ }

  public void windowActivated(WindowEvent dsp_we) { /*nop*/ }

  public void windowDeactivated(WindowEvent dsp_we) { /*nop*/ }

  private String getResString(String strp_ref)
  {
    return CHM.getResourceString(dsg_res, strp_ref);
  }

  protected JTextField dsg_jtf_rail_working_dir;
  protected JTextField dsg_jtf_rail_args;

  protected MandatoryTextField dsg_mtf_exe_or_file;

  protected JTextField dsg_jtf_rail_flags;

  protected JButton dsg_btn_add;

  protected JButton dsg_btn_addcl;

  protected JButton dsg_btn_cancel;
}
