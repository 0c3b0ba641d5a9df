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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

public class DlgAddAddrBook extends JDialog implements ActionListener,
        WindowListener {

    protected ResourceBundle dsg_res = null;

    protected DlgWspConf dsg_wspconf;

    protected JTable dsg_jtbl;

    protected boolean bog_add;

    protected AddrBookData dsg_addrbook_data = null;

    protected boolean bog_data_added_changed = false;

    protected boolean bog_listeners_enabled = true;

    protected JLabel dsg_lbl_ab_name;

    protected MandatoryTextField dsg_mtf_ab_name;

    protected JLabel dsg_lbl_ab_url;

    protected MandatoryTextField dsg_mtf_ab_url;

    protected JLabel dsg_lbl_ab_dom;

    protected JTextField dsg_tf_ab_dom;

    protected JButton dsg_btn_add;

    protected JButton dsg_btn_add_cl;

    protected JButton dsg_btn_cancel;

    public DlgAddAddrBook(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_add) {
        super(ds_wspconf, true);
        dsg_wspconf = ds_wspconf;
        dsg_jtbl = ds_jtbl;
        bog_add = bo_add;
        try {
            dsg_res = CHM
                    .getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        } catch (MissingResourceException ds_e) {
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(),
                    null, null);
        }
        m_addcomps();
        m_carry(true);
        addWindowListener(this);
    }

    public void m_addcomps() {
        setTitle((bog_add ? m_get_res_str("\u0016") : m_get_res_str("\u0017"))
                + " " + m_get_res_str("\u02cb"));
        setSize(500, 180);
        setBackground(SystemColor.control);
        GridBagConstraints ds_gbc = new GridBagConstraints();
        Container ds_contpane = getContentPane();
        ds_contpane.setLayout(new GridBagLayout());
        JPanel ds_pnl_main = new JPanel(new GridBagLayout());
        ds_pnl_main.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEmptyBorder(5, 5, 5, 5), BorderFactory
                .createEtchedBorder()));
        ds_gbc.weightx = 1d;
        ds_gbc.weighty = 1d;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = 6;
        ds_gbc.insets = new Insets(5, 5, 5, 5);
        ds_gbc.fill = GridBagConstraints.BOTH;
        ds_contpane.add(ds_pnl_main, ds_gbc);
        dsg_lbl_ab_name = new JLabel(m_get_res_str("\u00d0") + ":");
        ds_gbc.weightx = 0.0d;
        ds_gbc.weighty = 1d;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = 1;
        ds_gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_gbc.insets = new Insets(5, 10, 0, 5);
        ds_pnl_main.add(dsg_lbl_ab_name, ds_gbc);
        dsg_mtf_ab_name = new MandatoryTextField();
        ds_gbc.weightx = 1d;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(5, 5, 0, 10);
        ds_pnl_main.add(dsg_mtf_ab_name, ds_gbc);
        dsg_lbl_ab_url = new JLabel(m_get_res_str("X") + ":");
        ds_gbc.weightx = 0.0d;
        ds_gbc.weighty = 1d;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = 1;
        ds_gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_gbc.insets = new Insets(5, 10, 0, 5);
        ds_pnl_main.add(dsg_lbl_ab_url, ds_gbc);
        dsg_mtf_ab_url = new MandatoryTextField();
        ds_gbc.weightx = 1d;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(5, 5, 0, 10);
        ds_pnl_main.add(dsg_mtf_ab_url, ds_gbc);
        dsg_lbl_ab_dom = new JLabel(m_get_res_str("\u0227") + ":");
        ds_gbc.weightx = 0.0d;
        ds_gbc.weighty = 1d;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = 1;
        ds_gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_gbc.insets = new Insets(5, 10, 0, 5);
        ds_pnl_main.add(dsg_lbl_ab_dom, ds_gbc);
        dsg_tf_ab_dom = new JTextField();
        ds_gbc.weightx = 1d;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(5, 5, 0, 10);
        ds_pnl_main.add(dsg_tf_ab_dom, ds_gbc);
        if (bog_add) {
            dsg_btn_add = new JButton(m_get_res_str("\u0016"));
            dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));
            dsg_btn_add_cl = new JButton(m_get_res_str("\u0114"));
            dsg_btn_add_cl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0610"));
        } else {
            dsg_btn_add = new JButton(m_get_res_str("\u0115"));
            dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));
            dsg_btn_add_cl = new JButton(m_get_res_str("\u0116"));
            dsg_btn_add_cl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0612"));
        }
        ds_gbc.weightx = 0.0d;
        ds_gbc.weighty = 0.0d;
        ds_gbc.gridheight = 1;
        ds_gbc.insets = new Insets(10, 0, 0, 10);
        ds_contpane.add(dsg_btn_add, ds_gbc);
        ds_contpane.add(dsg_btn_add_cl, ds_gbc);
        dsg_btn_cancel = new JButton(m_get_res_str("\u0002"));
        ds_contpane.add(dsg_btn_cancel, ds_gbc);
        getRootPane().setDefaultButton(dsg_btn_add_cl);
        getRootPane().registerKeyboardAction(this,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        JTFHandler.register(dsg_mtf_ab_name.dsg_tf_mandatory, 64, 59);
        JTFHandler.register(dsg_mtf_ab_url.dsg_tf_mandatory, 64, 260);
        JTFHandler.register(dsg_tf_ab_dom, 0, 260);
        dsg_btn_add.addActionListener(this);
        dsg_btn_add_cl.addActionListener(this);
        dsg_btn_cancel.addActionListener(this);
    }

    public final void m_carry(boolean bo_load) {
        if (bo_load) {
            AddrBookData ds_tmp_addrbookdata = null;
            if (bog_add) {
                ds_tmp_addrbookdata = new AddrBookData(dsg_wspconf);
            } else {
                int im_row = dsg_jtbl.getSelectedRow();
                DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl
                        .getModel();
                dsg_addrbook_data = (AddrBookData) ds_dtm.getValueAt(im_row, 0);
                ds_tmp_addrbookdata = dsg_addrbook_data;
            }
            dsg_mtf_ab_name.setText(ds_tmp_addrbookdata.colContent1);
            dsg_mtf_ab_url.setText(ds_tmp_addrbookdata.colContent2);
            dsg_tf_ab_dom.setText(ds_tmp_addrbookdata.strc_ab_domain);
        } else {
            if (bog_add || dsg_addrbook_data == null) {
                dsg_addrbook_data = new AddrBookData(dsg_wspconf);
            }
            dsg_addrbook_data.colContent1 = dsg_mtf_ab_name.getText();
            dsg_addrbook_data.colContent2 = dsg_mtf_ab_url.getText();
            dsg_addrbook_data.strc_ab_domain = dsg_tf_ab_dom.getText();
        }
    }

    public void m_prove() throws ProveException {
        JProveAid.proveStrFld(dsg_mtf_ab_name.dsg_tf_mandatory, 1, 260, true);
        JProveAid.proveStrFld(dsg_mtf_ab_url.dsg_tf_mandatory, 1, 260, true);
        JProveAid.proveUrlFld(dsg_mtf_ab_url.dsg_tf_mandatory, true);
        DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
        for (int im_i = 0; im_i < dsg_jtbl.getRowCount(); im_i++) {
            if (bog_add || im_i != dsg_jtbl.getSelectedRow()) {
                AddrBookData ds_addrbookdata = (AddrBookData) ds_dtm
                        .getValueAt(im_i, 0);
                if (ds_addrbookdata.colContent1.equals(dsg_mtf_ab_name
                        .getText())) {
                    throw new ProveException(CHM.msgFormat(
                            m_get_res_str("\u0118"), new String[] {
                                    m_get_res_str("\u00d0"),
                                    dsg_mtf_ab_name.getText() }),
                            dsg_mtf_ab_name.dsg_tf_mandatory);
                }
            }
        }
    }

    public void actionPerformed(ActionEvent ds_ae) {
        Object ds_src = ds_ae.getSource();
        DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
        if (ds_src == dsg_btn_add || ds_src == dsg_btn_add_cl) {
            try {
                m_prove();
                m_carry(false);
                if (bog_add) {
                    ds_dtm.addRow(new Object[] { dsg_addrbook_data,
                            dsg_addrbook_data.colContent2,
                            dsg_addrbook_data.strc_ab_domain });
                } else {
                    int im_row = dsg_jtbl.getSelectedRow();
                    ds_dtm.setValueAt(dsg_addrbook_data, im_row, 0);
                    ds_dtm.setValueAt(dsg_addrbook_data.colContent2, im_row, 1);
                    ds_dtm.setValueAt(dsg_addrbook_data.strc_ab_domain,
                            im_row, 2);
                }
                bog_data_added_changed = true;
                if (ds_src == dsg_btn_add) {
                    dsg_mtf_ab_name.requestFocus();
                } else {
                    dispose();
                }
            } catch (ProveException ds_pe) {
                String str_msg = ds_pe.getMessage();
                if (str_msg != null && str_msg.length() > 0) {
                    JOptionPane.showMessageDialog(dsg_wspconf, str_msg,
                            dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                }
                Helper.setJCompFocus((JComponent) ds_pe.getSrc());
            }
        } else {
            dispose();
        }
    }

    public final void windowClosing(WindowEvent ds_we) {
        dispose();
    }

    public void windowClosed(WindowEvent ds_we) {
    }

    public void windowOpened(WindowEvent ds_we) {
    }

    public void windowIconified(WindowEvent ds_we) {
    }

    public void windowDeiconified(WindowEvent ds_we) {
    }

    public void windowActivated(WindowEvent ds_we) {
    }

    public void windowDeactivated(WindowEvent ds_we) {
    }

    private String m_get_res_str(String str_ref) {
        return CHM.getResourceString(dsg_res, str_ref);
    }
}
