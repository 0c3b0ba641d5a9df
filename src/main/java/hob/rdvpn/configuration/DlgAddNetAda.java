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
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Element;

/**
 * Dialog for adding or editing a network interface alias of a WSP server (network interfaces
 * table of PaWSPServer). A table row holds a NetAdaAliasInfo in the first column (colContent1 the
 * alias, colContent2 the IP address) and the IP address in the second. On edit the row's
 * NetAdaAliasInfo is changed in place; PaWSPServer keeps copies for a roll back and passes a new
 * or changed alias on to the other WSP servers.
 */
public class DlgAddNetAda extends JDialog implements ActionListener, WindowListener
{
  // The root resource bundle
  protected ResourceBundle dsg_res = null;
  // The main dialog
  private DlgWspConf dsg_wspconf;
  // Table of the network interface aliases
  protected JTable dsg_jtbl;
  // Is it an add or an edit
  private boolean bog_add;
  // The wsp-server element, parent of new network-adapter-entry elements
  private Element dsg_wspsrv_elem;

  // Has the table changed
  public boolean bData_Added_Changed = false;

  // GUI widgets
  protected MandatoryTextField dsg_mtf_alias;
  protected MandatoryTextField dsg_mtf_ineta;
  protected JButton dsg_btn_add;
  protected JButton dsg_btn_addcl;
  protected JButton dsg_btn_cancel;

  /**
   * @param ds_wspconf      - the main dialog
   * @param ds_jtbl         - the network interface aliases table
   * @param bo_add          - is it an add or edit?
   * @param ds_wspsrv_elem  - the wsp-server element the aliases belong to
   * @param ds_sch_wspsrv   - the WSP server the aliases belong to (its aliases are the table)
   */
  public DlgAddNetAda(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_add,
                      Element ds_wspsrv_elem, SchWSPServer ds_sch_wspsrv)
  {
    super(ds_wspconf, true);
    dsg_wspconf = ds_wspconf;
    dsg_jtbl = ds_jtbl;
    bog_add = bo_add;
    dsg_wspsrv_elem = ds_wspsrv_elem;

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
    setTitle(bog_add ? m_get_res_string("-") : m_get_res_string("."));
    setSize(550, 150);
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

    // Alias
    ds_gbc.weightx = 0.0;
    ds_gbc.weighty = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets = new Insets(5, 10, 0, 5);
    ds_bp.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u009e")), ds_gbc);
    dsg_mtf_alias = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(5, 5, 0, 10);
    ds_bp.add(dsg_mtf_alias, ds_gbc);

    // Network interface (IP address)
    ds_gbc.weightx = 0.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 10, 5, 5);
    ds_bp.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u02d3")), ds_gbc);
    dsg_mtf_ineta = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 5, 5, 10);
    ds_bp.add(dsg_mtf_ineta, ds_gbc);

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
    ds_gbc.insets = new Insets(10, 5, 0, 8);
    ds_contentpane.add(dsg_btn_add, ds_gbc);
    ds_contentpane.add(dsg_btn_addcl, ds_gbc);

    dsg_btn_cancel = new JButton(m_get_res_string("\u0002"));
    ds_contentpane.add(dsg_btn_cancel, ds_gbc);

    getRootPane().setDefaultButton(dsg_btn_addcl);
    getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    JTFHandler.register(dsg_mtf_alias.dsg_tf_mandatory, 64, 260);
    JTFHandler.register(dsg_mtf_ineta.dsg_tf_mandatory, 64, 39);
  } // m_on_addcomps

  /**
   * @param bo_load  true: shows the selected alias (edit), empty fields on add;
   *                 false: writes the dialog back into the table, a new NetAdaAliasInfo on add,
   *                 the selected row's NetAdaAliasInfo changed in place on edit.
   */
  public final void m_on_carry(boolean bo_load)
  {
    DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
    if (bo_load) {
      if (!bog_add) {
        NetAdaAliasInfo ds_naai = (NetAdaAliasInfo) ds_dtm.getValueAt(dsg_jtbl.getSelectedRow(), 0);
        dsg_mtf_alias.setText(ds_naai.colContent1);
        dsg_mtf_ineta.setText(ds_naai.colContent2);
      }
    } else {
      if (bog_add) {
        NetAdaAliasInfo ds_naai = new NetAdaAliasInfo(dsg_wspsrv_elem);
        ds_naai.colContent1 = dsg_mtf_alias.getText();
        ds_naai.colContent2 = dsg_mtf_ineta.getText();
        ds_dtm.addRow(new Object[] { ds_naai, ds_naai.colContent2 });
      } else {
        int im_row = dsg_jtbl.getSelectedRow();
        NetAdaAliasInfo ds_naai = (NetAdaAliasInfo) ds_dtm.getValueAt(im_row, 0);
        ds_naai.colContent1 = dsg_mtf_alias.getText();
        ds_naai.colContent2 = dsg_mtf_ineta.getText();
        ds_dtm.setValueAt(ds_naai, im_row, 0);
        ds_dtm.setValueAt(ds_naai.colContent2, im_row, 1);
      }
    }
  }

  /**
   * Prove the fields: alias and IP address each only once in the table (aliases are looked up by
   * their IP address when the configuration is read).
   *
   * @throws ProveException
   *           - with the message and the component responsible for it
   */
  public void m_on_prove() throws ProveException
  {
    JProveAid.proveStrFld(dsg_mtf_alias.dsg_tf_mandatory, 1, 260, true);
    JProveAid.proveIPFld(dsg_mtf_ineta.dsg_tf_mandatory, true);

    String str_alias = dsg_mtf_alias.getText();
    String str_ineta = dsg_mtf_ineta.getText();

    DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
    for (int im_i = 0; im_i < dsg_jtbl.getRowCount(); im_i++) {
      if (!bog_add && im_i == dsg_jtbl.getSelectedRow())
        continue;
      NetAdaAliasInfo ds_naai = (NetAdaAliasInfo) ds_dtm.getValueAt(im_i, 0);
      if (ds_naai.colContent1.equalsIgnoreCase(str_alias)) {
        throw new ProveException(CHM.msgFormat(m_get_res_string("\u0118"), new String[] {
            m_get_res_string("\u009e"), str_alias }), dsg_mtf_alias.dsg_tf_mandatory);
      }
      if (ds_naai.colContent2.equalsIgnoreCase(str_ineta)) {
        throw new ProveException(CHM.msgFormat(m_get_res_string("\u0118"), new String[] {
            m_get_res_string("\u02d3"), str_ineta }), dsg_mtf_ineta.dsg_tf_mandatory);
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
        if (ds_src == dsg_btn_add) {
          if (bog_add) {
            dsg_mtf_alias.setText("");
            dsg_mtf_ineta.setText("");
          }
          dsg_mtf_alias.requestFocus();
        } else {
          dispose();
        }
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
