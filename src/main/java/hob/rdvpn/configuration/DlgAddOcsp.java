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
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Element;

/**
 * Dialog for adding or editing an OCSP responder (security page of the WSP servers settings).
 * A table row holds an OcspRespInfo in the first column and its port (colContent2) in the second.
 */
public class DlgAddOcsp extends JDialog implements ActionListener, WindowListener
{
  // The root resource bundle
  protected ResourceBundle dsg_res = null;
  // The main dialog
  private DlgWspConf dsg_wspconf;
  // Table of the OCSP responders
  protected JTable dsg_jtbl;
  // Is it an add or an edit
  private boolean bog_add;
  // The OCSP-section element, parent of new responder elements
  private Element dsg_ocspsec_elem;

  // Has the table changed
  public boolean bData_Added_Changed = false;

  // GUI widgets
  protected MandatoryTextField dsg_mtf_ineta;
  protected MandatoryTextField dsg_mtf_port;
  protected JTextField dsg_tf_url;
  protected MandatoryTextField dsg_mtf_timeout;
  protected MandatoryTextField dsg_mtf_wait_retry;
  protected JComboBox dsg_cb_out_adapter;
  protected JButton dsg_btn_add;
  protected JButton dsg_btn_addcl;
  protected JButton dsg_btn_cancel;

  /**
   * @param ds_pa_wspsrvs_settings - the page holding the OCSP table
   * @param ds_jtbl                - the OCSP responder table
   * @param bo_add                 - is it an add or edit?
   * @param ds_ocspsec_elem        - the OCSP-section element the responders belong to
   */
  public DlgAddOcsp(PaWSPServersSettings ds_pa_wspsrvs_settings, JTable ds_jtbl, boolean bo_add,
                    Element ds_ocspsec_elem)
  {
    super(ds_pa_wspsrvs_settings.parentDlg, true);
    dsg_wspconf = ds_pa_wspsrvs_settings.parentDlg;
    dsg_jtbl = ds_jtbl;
    bog_add = bo_add;
    dsg_ocspsec_elem = ds_ocspsec_elem;

    try {
      dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    } catch (MissingResourceException ds_e) {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
    }
    m_on_addcomps();
    m_on_carry(true);

    dsg_btn_add.addActionListener(this);
    dsg_btn_addcl.addActionListener(this);
    dsg_btn_cancel.addActionListener(this);
    addWindowListener(this);
  }

  /**
   * Add components
   */
  public void m_on_addcomps()
  {
    setTitle(bog_add ? m_get_res_string("+") : m_get_res_string(","));
    setSize(560, 260);
    setBackground(SystemColor.control);
    Container ds_contentpane = getContentPane();
    ds_contentpane.setLayout(new GridBagLayout());
    GridBagConstraints ds_gbc = new GridBagConstraints();

    JPanel ds_bp = new JPanel(new GridBagLayout());
    ds_bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
        BorderFactory.createEtchedBorder()));

    ds_gbc.weightx = 1.0;
    ds_gbc.weighty = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 4;
    ds_gbc.insets = new Insets(3, 3, 3, 3);
    ds_gbc.fill = GridBagConstraints.BOTH;
    ds_contentpane.add(ds_bp, ds_gbc);

    // Responder address
    ds_gbc.weightx = 0.0;
    ds_gbc.weighty = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets = new Insets(5, 10, 0, 5);
    ds_bp.add(Helper.m_get_mandatory_lbl(m_get_res_string("V")), ds_gbc);
    dsg_mtf_ineta = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(5, 5, 0, 10);
    ds_bp.add(dsg_mtf_ineta, ds_gbc);

    // Port
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(0, 10, 0, 5);
    ds_bp.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u0113")), ds_gbc);
    dsg_mtf_port = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 5, 0, 250);
    ds_bp.add(dsg_mtf_port, ds_gbc);

    // URL
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(0, 10, 0, 5);
    ds_bp.add(new JLabel(m_get_res_string("X") + ":"), ds_gbc);
    dsg_tf_url = new JTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 5, 0, 10);
    ds_bp.add(dsg_tf_url, ds_gbc);

    // Timeout (sec)
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(0, 10, 0, 5);
    ds_bp.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u00d3") + m_get_res_string("\u00d4")), ds_gbc);
    dsg_mtf_timeout = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 5, 0, 250);
    ds_bp.add(dsg_mtf_timeout, ds_gbc);

    // Interval for retry (sec)
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new Insets(0, 10, 0, 5);
    ds_bp.add(Helper.m_get_mandatory_lbl(m_get_res_string("Z")), ds_gbc);
    dsg_mtf_wait_retry = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 5, 0, 250);
    ds_bp.add(dsg_mtf_wait_retry, ds_gbc);

    // Outgoing adapter: "Any" or one of the network interface aliases of the WSP servers
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 10, 5, 5);
    ds_bp.add(new JLabel(m_get_res_string("Y") + ":"), ds_gbc);
    dsg_cb_out_adapter = new JComboBox();
    dsg_cb_out_adapter.addItem(m_get_res_string("4"));
    Vector<NetAdaAliasInfo> ds_vec_schwspsrv_aliases =
        Helper.getSchWSPServerAliases(dsg_wspconf.dsg_wspservers_settings_tnode, 0);
    if (ds_vec_schwspsrv_aliases != null) {
      for (int im_i = 0; im_i < ds_vec_schwspsrv_aliases.size(); im_i++)
        dsg_cb_out_adapter.addItem(ds_vec_schwspsrv_aliases.elementAt(im_i).colContent1);
    }
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 5, 5, 10);
    ds_bp.add(dsg_cb_out_adapter, ds_gbc);

    if (bog_add) {
      dsg_btn_add = new JButton(m_get_res_string("\u0016"));
      dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));
      dsg_btn_addcl = new JButton(m_get_res_string("\u0114"));
      dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0610"));
    } else {
      dsg_btn_add = new JButton(m_get_res_string("\u0115"));
      dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));
      dsg_btn_addcl = new JButton(m_get_res_string("\u0116"));
      dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0612"));
    }

    ds_gbc.weightx = 0.0;
    ds_gbc.weighty = 0.0;
    ds_gbc.gridheight = 1;
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_gbc.anchor = GridBagConstraints.NORTH;
    ds_gbc.insets = new Insets(10, 5, 0, 8);
    ds_contentpane.add(dsg_btn_add, ds_gbc);
    ds_contentpane.add(dsg_btn_addcl, ds_gbc);

    dsg_btn_cancel = new JButton(m_get_res_string("\u0002"));
    ds_contentpane.add(dsg_btn_cancel, ds_gbc);

    getRootPane().setDefaultButton(dsg_btn_addcl);
    getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    JTFHandler.register(dsg_mtf_ineta.dsg_tf_mandatory, 64, 260);
    JTFHandler.register(dsg_mtf_port.dsg_tf_mandatory, 65, 5);
    JTFHandler.register(dsg_tf_url, 0, 260);
    JTFHandler.register(dsg_mtf_timeout.dsg_tf_mandatory, 65, 5);
    JTFHandler.register(dsg_mtf_wait_retry.dsg_tf_mandatory, 65, 5);
  } // m_on_addcomps

  /**
   * @param bo_load  true: shows the selected responder (edit) or the defaults (add);
   *                 false: writes the dialog back into the table, a new OcspRespInfo on add,
   *                 the selected row's OcspRespInfo changed in place on edit.
   */
  public final void m_on_carry(boolean bo_load)
  {
    DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
    if (bo_load) {
      OcspRespInfo ds_ocsp;
      if (bog_add)
        ds_ocsp = new OcspRespInfo(dsg_wspconf); // default values only
      else
        ds_ocsp = (OcspRespInfo) ds_dtm.getValueAt(dsg_jtbl.getSelectedRow(), 0);

      dsg_mtf_ineta.setText(ds_ocsp.colContent1);
      dsg_mtf_port.setText(ds_ocsp.colContent2);
      dsg_tf_url.setText(ds_ocsp.url);
      dsg_mtf_timeout.setText(Integer.toString(ds_ocsp.nTimeout));
      dsg_mtf_wait_retry.setText(Integer.toString(ds_ocsp.nWaitRetry));
      if (ds_ocsp.outputAdapterAlias == null || ds_ocsp.outputAdapterAlias.length() == 0)
        dsg_cb_out_adapter.setSelectedIndex(0);
      else
        dsg_cb_out_adapter.setSelectedItem(ds_ocsp.outputAdapterAlias);
    } else {
      OcspRespInfo ds_ocsp;
      if (bog_add)
        ds_ocsp = new OcspRespInfo(dsg_wspconf, dsg_ocspsec_elem);
      else
        ds_ocsp = (OcspRespInfo) ds_dtm.getValueAt(dsg_jtbl.getSelectedRow(), 0);

      ds_ocsp.colContent1 = dsg_mtf_ineta.getText();
      ds_ocsp.colContent2 = Integer.toString(Integer.parseInt(dsg_mtf_port.getText()));
      ds_ocsp.url = dsg_tf_url.getText();
      ds_ocsp.nTimeout = Integer.parseInt(dsg_mtf_timeout.getText());
      ds_ocsp.nWaitRetry = Integer.parseInt(dsg_mtf_wait_retry.getText());
      ds_ocsp.outputAdapterAlias = (String) dsg_cb_out_adapter.getSelectedItem();

      if (bog_add) {
        ds_dtm.addRow(new Object[] { ds_ocsp, ds_ocsp.colContent2 });
      } else {
        int im_row = dsg_jtbl.getSelectedRow();
        ds_dtm.setValueAt(ds_ocsp, im_row, 0);
        ds_dtm.setValueAt(ds_ocsp.colContent2, im_row, 1);
      }
    }
  }

  /**
   * Prove the fields and check the responder against the table entries
   *
   * @throws ProveException
   *           - with the message and the component responsible for it
   */
  public void m_on_prove() throws ProveException
  {
    JProveAid.proveDnsFld(dsg_mtf_ineta.dsg_tf_mandatory, true, false);
    JProveAid.proveIntFld(dsg_mtf_port.dsg_tf_mandatory, 1, 65535, true);

    // the URL is optional; when given it must be a valid URL
    String str_url = dsg_tf_url.getText();
    if (str_url.length() > 0) {
      try {
        new URL(str_url);
      } catch (MalformedURLException ds_e) {
        throw new ProveException(m_get_res_string("["), dsg_tf_url);
      }
    }

    JProveAid.proveIntFld(dsg_mtf_timeout.dsg_tf_mandatory, 0, 86400, true);
    JProveAid.proveIntFld(dsg_mtf_wait_retry.dsg_tf_mandatory, 0, 86400, true);

    // the same responder (address and port) only once
    DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
    int im_port = Integer.parseInt(dsg_mtf_port.getText());
    for (int im_i = 0; im_i < dsg_jtbl.getRowCount(); im_i++) {
      OcspRespInfo ds_ocsp = (OcspRespInfo) ds_dtm.getValueAt(im_i, 0);
      if (ds_ocsp.colContent1.equalsIgnoreCase(dsg_mtf_ineta.getText())
          && Integer.parseInt(ds_ocsp.colContent2) == im_port
          && (bog_add || im_i != dsg_jtbl.getSelectedRow())) {
        throw new ProveException(CHM.msgFormat(m_get_res_string("\u0118"), new String[] {
            m_get_res_string("V"), dsg_mtf_ineta.getText() }), dsg_mtf_ineta.dsg_tf_mandatory);
      }
    }
  }

  /**
   * Action handler
   *
   * @param e
   *          - The action event that triggered this handler
   */
  public void actionPerformed(ActionEvent e)
  {
    try {
      Object ds_src = e.getSource();
      // Cancel case
      if ((ds_src != dsg_btn_add) && (ds_src != dsg_btn_addcl)) {
        dispose();
      } else {
        m_on_prove();
        m_on_carry(false);
        bData_Added_Changed = true;
        if (ds_src == dsg_btn_add)
          dsg_mtf_ineta.requestFocus();
        else
          dispose();
      }
    } catch (ProveException pe) {
      String msg = pe.getMessage();
      if ((msg != null) && (msg.length() > 0)) {
        JOptionPane.showMessageDialog(dsg_wspconf, msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
      }
      Helper.setJCompFocus((JComponent) pe.getSrc());
    }
  }

  /**
   * Window listener methods
   */
  public final void windowClosing(WindowEvent we) {
    dispose();
  }

  /* Not implemented */
  public void windowIconified(WindowEvent we) {
  }

  public void windowClosed(WindowEvent we) {
  }

  /* Not implemented */
  public void windowOpened(WindowEvent we) {
  }

  /* Not implemented */
  public void windowDeiconified(WindowEvent we) {
  }

  /* Not implemented */
  public void windowActivated(WindowEvent we) {
  }

  /* Not implemented */
  public void windowDeactivated(WindowEvent we) {
  }

  /**
   * Get from the resource bundle the value specifed by the reference.
   */
  private String m_get_res_string(String ds_ref) {
    return CHM.getResourceString(dsg_res, ds_ref);
  }
}
