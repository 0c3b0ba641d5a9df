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

/**
 * Dialogue box to let the user input the IP address
 * 
 */
public class DlgIPaddr extends JDialog implements ActionListener, WindowListener {
  // The root resource bundle
  protected ResourceBundle ds_reswspconf = null;
  // Parent
  protected DlgWspConf ds_parent;
  // Table to which this IP belongs
  protected JTable ds_mlist;
  // Is it an add or an edit
  protected boolean bo_add;
  // Has ds_mlist changed
  protected boolean bo_data_added_changed = false;

  // GUI widgets
  protected MandatoryTextField dsg_mtf_ipaddr;
  protected JButton ds_btn_add;
  protected JButton ds_btn_addcl;
  protected JButton ds_btn_cancel;
  
  /**
   * Ctor.
   * 
   * @param ds_parent
   *          - WspConfiguration dialogue box that initiated this one to be
   *          displayed
   * @param ds_mlist
   *          - The table which this Ip belongs to
   * @param bo_add
   *          - Is it an add or edit?
   */
  public DlgIPaddr(DlgWspConf ds_parent, JTable ds_mlist, boolean bo_add) {
    super(ds_parent, true);
    this.ds_parent = ds_parent;
    this.ds_mlist = ds_mlist;
    this.bo_add = bo_add;

    try {
      ds_reswspconf = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    } catch (MissingResourceException ds_e) {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
    }
    m_on_addcomps();

    m_on_carry();

    ds_btn_add.addActionListener(this);
    ds_btn_addcl.addActionListener(this);
    ds_btn_cancel.addActionListener(this);
    addWindowListener(this);
  }

  /**
   * Add components
   */
  public void m_on_addcomps() {
    setTitle(bo_add ? m_get_res_string("\u01cb") : m_get_res_string("\u01cc"));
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

    ds_gbc.weightx = 0.0;
    ds_gbc.weighty = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 0;
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets = new Insets(0, 10, 0, 5);
    ds_bp.add(Helper.m_get_mandatory_lbl(m_get_res_string("\u0121")), ds_gbc);
    dsg_mtf_ipaddr = new MandatoryTextField();
    ds_gbc.weightx = 1.0;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(0, 5, 0, 10);
    ds_bp.add(dsg_mtf_ipaddr, ds_gbc);

    if (bo_add) {
      ds_btn_add = new JButton(m_get_res_string("\u0016"));
      ds_btn_add.setMnemonic(CHM.getResourceMnem(ds_reswspconf, "\u060f"));
      ds_btn_addcl = new JButton(m_get_res_string("\u0114"));
      ds_btn_addcl.setMnemonic(CHM.getResourceMnem(ds_reswspconf, "\u0610"));
    } else {
      ds_btn_add = new JButton(m_get_res_string("\u0115"));
      ds_btn_add.setMnemonic(CHM.getResourceMnem(ds_reswspconf, "\u0611"));
      ds_btn_addcl = new JButton(m_get_res_string("\u0116"));
      ds_btn_addcl.setMnemonic(CHM.getResourceMnem(ds_reswspconf, "\u0612"));
    }

    ds_gbc.weightx = 0.0;
    ds_gbc.weighty = 0.0;
    ds_gbc.gridheight = 1;
    ds_gbc.insets = new Insets(10, 5, 0, 8);
    ds_contentpane.add(ds_btn_add, ds_gbc);
    ds_gbc.insets = new Insets(10, 5, 0, 8);
    ds_contentpane.add(ds_btn_addcl, ds_gbc);

    ds_btn_cancel = new JButton(m_get_res_string("\u0002"));
    ds_contentpane.add(ds_btn_cancel, ds_gbc);

    getRootPane().setDefaultButton(ds_btn_addcl);
    getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    JTFHandler.register(dsg_mtf_ipaddr.dsg_tf_mandatory, 64, 39);

  }// m_on_addcomps

  /**
   * to show the data in the table
   */
  public final void m_on_carry() {
    // edit case
    if (!bo_add && (ds_mlist != null)) {
      DefaultTableModel ds_datamodel = (DefaultTableModel) ds_mlist.getModel();
      int im_row = ds_mlist.getSelectedRow();
      dsg_mtf_ipaddr.setText((String) ds_datamodel.getValueAt(im_row, 0));
    }
  }

  /**
   * Prove the data field's data and check it against the table entries
   * 
   * @throws ProveException
   *           - If invalid data had been given the comp who is responsible for
   *           it will be returned in this exception. Otherwise this is just a
   *           marker.
   */
  public void m_on_prove() throws ProveException {
    // If IP was data entered ?
    JProveAid.proveIPFld(dsg_mtf_ipaddr.dsg_tf_mandatory, true);

    DefaultTableModel ds_datamodel = (DefaultTableModel) ds_mlist.getModel();
    // See if the IP entered already exists
    String wsTblCont;
    for (int i = 0; i < ds_mlist.getRowCount(); i++) {
      wsTblCont = (String) ds_datamodel.getValueAt(i, 0);
      if (wsTblCont.equalsIgnoreCase(dsg_mtf_ipaddr.getText())
          && (bo_add || (!bo_add && (i != ds_mlist.getSelectedRow())))) {
        throw new ProveException(CHM.msgFormat(m_get_res_string("\u0118"), new String[] {
            m_get_res_string("\u0121"), dsg_mtf_ipaddr.getText() }), dsg_mtf_ipaddr.dsg_tf_mandatory);
      }
    }
  }

  /**
   * Action handler
   * 
   * @param e
   *          - The action event that triggered this handler
   */
  public void actionPerformed(ActionEvent e) {
    try {
      // the table model for the table ds_mlist
      DefaultTableModel ds_datamodel = (DefaultTableModel) ds_mlist.getModel();
      // to determine the calling object
      Object ds_src = e.getSource();
      // Cancel case
      if ((ds_src != ds_btn_add) && (ds_src != ds_btn_addcl)) {
        dispose();
      } else {
        m_on_prove();
        if (bo_add) {
          ds_datamodel.addRow(new Object[] { dsg_mtf_ipaddr.getText() });
        } else {
          ds_datamodel.setValueAt(dsg_mtf_ipaddr.getText(), ds_mlist.getSelectedRow(), 0);
        }
        bo_data_added_changed = true;
        if (ds_src == ds_btn_add)
          dsg_mtf_ipaddr.requestFocus();
        else
          dispose();
      }
    } catch (ProveException pe) {
      String msg = pe.getMessage();
      if ((msg != null) && (msg.length() > 0)) {
        JOptionPane.showMessageDialog(ds_parent, msg, ds_parent.getTitle(), JOptionPane.ERROR_MESSAGE);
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
   * 
   * @param ds_ref
   *          - The resource to obtain from the resource bundle.
   * @return The value for the given resource reference.
   */
  private String m_get_res_string(String ds_ref) {
    return CHM.getResourceString(ds_reswspconf, ds_ref);
  }
}
