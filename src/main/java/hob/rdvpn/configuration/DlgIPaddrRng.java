package hob.rdvpn.configuration;

import hob.hlc.utilc.HelperAWT;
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
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 * Dialogue box to let the user input the IP addr range.
 * 
 */
public class DlgIPaddrRng extends JDialog implements ActionListener, WindowListener {
  // The resource bundle
  private ResourceBundle dsg_res = null;
  // The parent dialogue
  private DlgWspConf dsg_wspconf;
  // The table from which to add or edit this dialogue
  private JTable dsg_jtbl;
  // Add or edit
  private boolean bog_add;
  // Did the dsg_jtbl changed ?
  protected boolean bog_data_added_changed = false;
  // Mandatory GUI text fields
  protected MandatoryTextField dsg_mtf_ip_start;
  protected MandatoryTextField dsg_mtf_ip_end;
  // GUI buttons
  protected JButton dsg_btn_add;
  protected JButton dsg_btn_addcl;
  protected JButton dsg_btn_cancel;

  /**
   * Ctor.
   * 
   * @param ds_wspconf
   *          - The parent dialogue
   * @param ds_jtbl
   *          - The table from which to add or edit
   * @param bo_add
   *          - Add or edit
   */
  public DlgIPaddrRng(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_add) {
    super(ds_wspconf, true);
    dsg_wspconf = ds_wspconf;
    dsg_jtbl = ds_jtbl;
    bog_add = bo_add;

    try {
      dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    } catch (MissingResourceException ds_e) {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
    }
    onAddComps();

    onCarry();

    dsg_btn_add.addActionListener(this);
    dsg_btn_addcl.addActionListener(this);
    dsg_btn_cancel.addActionListener(this);
    addWindowListener(this);
  }

  /**
   * Add the GUI components to this dialogue
   */
  public void onAddComps() {
    setTitle(bog_add ? getResString("\u038a") : getResString("\u038b"));
    setSize(520, 150);
    setBackground(SystemColor.control);
    Container ds_contentpane = getContentPane();
    ds_contentpane.setLayout(new GridBagLayout());
    GridBagConstraints ds_gbc = new GridBagConstraints();

    JPanel ds_pnl = new JPanel(new GridBagLayout());
    ds_pnl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
        BorderFactory.createEtchedBorder()));
    ds_gbc.weightx = 1.0;
    ds_gbc.weighty = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 4;
    ds_gbc.insets = new Insets(0, 0, 0, 0);
    ds_gbc.fill = GridBagConstraints.BOTH;
    ds_contentpane.add(ds_pnl, ds_gbc);

    ds_gbc.weightx = 0.0;
    ds_gbc.weighty = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.gridheight = 1;
    ds_gbc.insets = new Insets(5, 5, 0, 5);
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    if (bog_add) {
      dsg_btn_add = new JButton(getResString("\u0016"));
      dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));
      ds_contentpane.add(dsg_btn_add, ds_gbc);
      dsg_btn_addcl = new JButton(getResString("\u0114"));
      dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0610"));
      ds_contentpane.add(dsg_btn_addcl, ds_gbc);
    } else {
      dsg_btn_add = new JButton(getResString("\u0115"));
      dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));
      ds_contentpane.add(dsg_btn_add, ds_gbc);
      dsg_btn_addcl = new JButton(getResString("\u0116"));
      dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0612"));
      ds_contentpane.add(dsg_btn_addcl, ds_gbc);
    }
    dsg_btn_cancel = new JButton(getResString("\u0002"));
    ds_contentpane.add(dsg_btn_cancel, ds_gbc);

    // IP range start
    ds_gbc.weightx = 0.0;
    ds_gbc.weighty = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets = new Insets(0, 10, 0, 5);
    ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u0382")), ds_gbc);
    dsg_mtf_ip_start = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 5, 0, 10);
    ds_pnl.add(dsg_mtf_ip_start, ds_gbc);
    // IP range end
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(0, 10, 0, 5);
    ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u0383")), ds_gbc);
    dsg_mtf_ip_end = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 5, 0, 10);
    ds_pnl.add(dsg_mtf_ip_end, ds_gbc);

    getRootPane().setDefaultButton(dsg_btn_addcl);
    getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    JTFHandler.register(dsg_mtf_ip_start.dsg_tf_mandatory, 64, 39);

    JTFHandler.register(dsg_mtf_ip_end.dsg_tf_mandatory, 64, 39);
  }// onAddComps

  /**
   * Fill up the GUI components in this dialogue with the selected values
   */
  public final void onCarry() {
    // Edit case
    if (!bog_add && (dsg_jtbl != null)) {
      DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
      int im_row = dsg_jtbl.getSelectedRow();
      WSPTblContent ds_wsptblcont = (WSPTblContent) ds_dtm.getValueAt(im_row, 0);
      dsg_mtf_ip_start.setText(ds_wsptblcont.colContent1);
      dsg_mtf_ip_end.setText(ds_wsptblcont.colContent2);
    }
  }

  /**
   * Prove the data in the text components. If no valid input detected it will
   * throw a ProveException
   * 
   * @throws ProveException
   *           - If a wrong data was detected ProveException will be thrown to
   *           indicate the component and the message that needs to be display
   *           by the ith handler
   */
  public void onProve() throws ProveException {
    // IP Range start
    JProveAid.proveIPFld(dsg_mtf_ip_start.dsg_tf_mandatory, true);
    // IP Range end
    JProveAid.proveIPFld(dsg_mtf_ip_end.dsg_tf_mandatory, true);

    // Make sure IPV4 = IPV4, IPV6=IPV6
    String str_ip_start = dsg_mtf_ip_start.getText();
    String str_ip_end = dsg_mtf_ip_end.getText();
    if ((HelperAWT.m_is_ipv6(str_ip_start) && HelperAWT.m_is_ipv4(str_ip_end))
        || (HelperAWT.m_is_ipv4(str_ip_start) && HelperAWT.m_is_ipv6(str_ip_end))) {
      throw new ProveException(getResString("\u038c"),
          dsg_mtf_ip_start.dsg_tf_mandatory);
    }

    // Make sure the start range
    // is not bigger than the end range
    try {
      if (HelperAWT.m_is_ipv6(str_ip_start)) {
        InetAddress ds_iav6 = InetAddress.getByName(str_ip_start);
        BigInteger ds_bi_start = Helper.m_ipv6_addr_to_bigint(ds_iav6.getAddress());
        ds_iav6 = InetAddress.getByName(str_ip_end);
        BigInteger ds_bi_end = Helper.m_ipv6_addr_to_bigint(ds_iav6.getAddress());
        if (ds_bi_start.compareTo(ds_bi_end) > 0) {
          throw new ProveException(getResString("\u038d"),
              dsg_mtf_ip_start.dsg_tf_mandatory);
        }
      }// IPV6
      else {
        /**
         * To facilitate the comparision, transform the start&end strings to
         * longs
         */
        long il_ip_start = HelperAWT.m_ip4_to_int(str_ip_start);
        il_ip_start = il_ip_start & 0xffffffffL;
        long il_ip_end = HelperAWT.m_ip4_to_int(str_ip_end);
        il_ip_end = il_ip_end & 0xffffffffL;
        // Now compare the 2
        if (il_ip_start > il_ip_end) {
          throw new ProveException(getResString("\u038d"),
              dsg_mtf_ip_start.dsg_tf_mandatory);
        }// if bigger
      }// IP4
    } catch (ProveException ds_e) {
      throw ds_e;
    } catch (Exception ds_e) {
      throw new ProveException(ds_e.getMessage(), null);
    }

    DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();

    WSPTblContent ds_wsptblcont;
    for (int im_i = 0; im_i < dsg_jtbl.getRowCount(); im_i++) {
      ds_wsptblcont = (WSPTblContent) ds_dtm.getValueAt(im_i, 0);
      if (ds_wsptblcont.colContent1.equalsIgnoreCase(str_ip_start)
          && ds_wsptblcont.colContent2.equalsIgnoreCase(str_ip_end)
          && (bog_add || (!bog_add && (im_i != dsg_jtbl.getSelectedRow())))) {
        throw new ProveException(CHM.msgFormat(getResString("\u0118"), new String[] {
            getResString("\u0264"), str_ip_start }), dsg_mtf_ip_start.dsg_tf_mandatory);
      }
    }
  }

  /**
   * Event handler
   * 
   * @param ds_ae
   *          - The event that occurred
   */
  public void actionPerformed(ActionEvent ds_ae) {
    try {
      DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
      Object ds_src = ds_ae.getSource();
      if (ds_src == dsg_btn_add) {
        // Prove the IP range in display
        onProve();
        // A new row
        if (bog_add) {
          ds_dtm.addRow(
              new Object[] { new WSPTblContent(dsg_mtf_ip_start.getText(), dsg_mtf_ip_end.getText()), dsg_mtf_ip_end.getText() });
        }
        // Edit the existent row
        else {
          WSPTblContent ds_wsptblcont = (WSPTblContent) ds_dtm.getValueAt(dsg_jtbl.getSelectedRow(), 0);
          ds_wsptblcont.colContent1 = dsg_mtf_ip_start.getText();
          ds_wsptblcont.colContent2 = dsg_mtf_ip_end.getText();
          ds_dtm.setValueAt(ds_wsptblcont, dsg_jtbl.getSelectedRow(), 0);
          ds_dtm.setValueAt(ds_wsptblcont.colContent2, dsg_jtbl.getSelectedRow(), 1);
        }// edit case
        // Mark the fact that changes have been detected
        // in this.dsg_jtbl
        bog_data_added_changed = true;
      }
      // Add&close
      else if (ds_src == dsg_btn_addcl) {
        // Prove the IP range in display
        onProve();
        // A new row
        if (bog_add) {
          ds_dtm.addRow(
              new Object[] { new WSPTblContent(dsg_mtf_ip_start.getText(), dsg_mtf_ip_end.getText()), dsg_mtf_ip_end.getText() });
        }
        // Edit the existent row
        else {
          WSPTblContent wspTblCont = (WSPTblContent) ds_dtm.getValueAt(dsg_jtbl.getSelectedRow(), 0);
          wspTblCont.colContent1 = dsg_mtf_ip_start.getText();
          wspTblCont.colContent2 = dsg_mtf_ip_end.getText();
          ds_dtm.setValueAt(wspTblCont, dsg_jtbl.getSelectedRow(), 0);
          ds_dtm.setValueAt(wspTblCont.colContent2, dsg_jtbl.getSelectedRow(), 1);
        }// edit case
        // Mark the fact that changes have been detected
        // in this.dsg_jtbl
        bog_data_added_changed = true;
        dispose();
      }// dsg_btn_addcl
      // dsg_btn_cancel
      else
        dispose();
    }// try
    catch (ProveException ds_pe) {
      String str_msg = ds_pe.getMessage();
      if ((str_msg != null) && (str_msg.length() > 0)) {
        JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(),
            JOptionPane.ERROR_MESSAGE);
      }// if
      Helper.setJCompFocus((JComponent) ds_pe.getSrc());
    }// catch
  }// actionPerformed

  /**
   * Window listener methods
   */
  public final void windowClosing(WindowEvent ds_we) {
    dispose();
  }

  /* Not implemented */
  public void windowIconified(WindowEvent ds_we) {
  }

  public void windowClosed(WindowEvent ds_we) {
  }

  /* Not implemented */
  public void windowOpened(WindowEvent ds_we) {
  }

  /* Not implemented */
  public void windowDeiconified(WindowEvent ds_we) {
  }

  /* Not implemented */
  public void windowActivated(WindowEvent ds_we) {
  }

  /* Not implemented */
  public void windowDeactivated(WindowEvent ds_we) {
  }

  /**
   * Get from the resource bundle the value for a certain reference
   * 
   * @param ref
   *          - The reference
   * @return The resource corrsponding to the given reference
   */
  private String getResString(String ref) {
    return CHM.getResourceString(dsg_res, ref);
  }

}
