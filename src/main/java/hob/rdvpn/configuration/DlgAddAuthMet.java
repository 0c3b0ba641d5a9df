package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;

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

public class DlgAddAuthMet extends JDialog implements ActionListener {

    protected ResourceBundle dsg_res = null;

    private DlgWspConf dsg_wspconf;

    protected JTable dsg_jtbl;

    private boolean bog_isadd;

    protected boolean bog_data_add_edit = false;

    protected JComboBox dsg_ch_authmet;

    protected JButton dsg_bt_add;

    protected JButton dsg_bt_add_close;

    protected JButton dsg_bt_cancel;

    public DlgAddAuthMet(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_isadd) {
        super(ds_wspconf, true);
        dsg_wspconf = ds_wspconf;
        dsg_jtbl = ds_jtbl;
        bog_isadd = bo_isadd;
        try {
            dsg_res = CHM
                    .getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        } catch (MissingResourceException ds_e) {
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(),
                    null, null);
        }
        m_on_add();
        m_on_carry(true);
        dsg_bt_add.addActionListener(this);
        dsg_bt_add_close.addActionListener(this);
        dsg_bt_cancel.addActionListener(this);
    }

    public void m_on_add() {
        setTitle(bog_isadd ? m_get_res_string("\u0368") : m_get_res_string("\u0369"));
        setSize(460, 130);
        setBackground(SystemColor.control);
        Container ds_contentpane = getContentPane();
        ds_contentpane.setLayout(new GridBagLayout());
        GridBagConstraints ds_gbc = new GridBagConstraints();
        JPanel ds_bp = new JPanel(new GridBagLayout());
        ds_bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEmptyBorder(5, 5, 5, 5), BorderFactory
                .createEtchedBorder()));
        ds_gbc.weightx = 1.0;
        ds_gbc.weighty = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = 4;
        ds_gbc.fill = GridBagConstraints.BOTH;
        ds_gbc.insets = new Insets(0, 0, 0, 0);
        ds_contentpane.add(ds_bp, ds_gbc);
        ds_gbc.weightx = 0.0;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = 0;
        ds_gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_gbc.insets = new Insets(0, 10, 0, 5);
        ds_bp.add(new JLabel(m_get_res_string("\u0367") + ":"), ds_gbc);
        dsg_ch_authmet = new JComboBox();
        ds_gbc.weightx = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(0, 5, 0, 10);
        ds_bp.add(dsg_ch_authmet, ds_gbc);
        dsg_ch_authmet.addItem("EAP");
        dsg_ch_authmet.addItem("MS-CHAP-V2");
        dsg_ch_authmet.addItem("PAP");
        ds_gbc.weightx = 0.0;
        ds_gbc.weighty = 0.0;
        ds_gbc.gridheight = 1;
        ds_gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_gbc.insets = new Insets(5, 5, 0, 5);
        ds_gbc.anchor = GridBagConstraints.NORTH;
        if (bog_isadd) {
            dsg_bt_add = new JButton(m_get_res_string("\u0016"));
            dsg_bt_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));
            ds_contentpane.add(dsg_bt_add, ds_gbc);
            dsg_bt_add_close = new JButton(m_get_res_string("\u0114"));
            dsg_bt_add_close.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0610"));
            ds_contentpane.add(dsg_bt_add_close, ds_gbc);
        } else {
            dsg_bt_add = new JButton(m_get_res_string("\u0115"));
            dsg_bt_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));
            ds_contentpane.add(dsg_bt_add, ds_gbc);
            dsg_bt_add_close = new JButton(m_get_res_string("\u0116"));
            dsg_bt_add_close.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0612"));
            ds_contentpane.add(dsg_bt_add_close, ds_gbc);
        }
        dsg_bt_cancel = new JButton(m_get_res_string("\u0002"));
        ds_contentpane.add(dsg_bt_cancel, ds_gbc);
        getRootPane().setDefaultButton(dsg_bt_add_close);
        getRootPane().registerKeyboardAction(this,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    public final void m_on_carry(boolean bo_load) {
        if (bo_load) {
            String str_authmet = "";
            if (!bog_isadd && dsg_jtbl.getSelectedRow() != -1) {
                int im_sel_row = dsg_jtbl.getSelectedRow();
                DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl
                        .getModel();
                str_authmet = (String) ds_dtm.getValueAt(im_sel_row, 0);
            }
            dsg_ch_authmet.setSelectedItem(str_authmet);
        } else {
            DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
            if (!bog_isadd && dsg_jtbl.getSelectedRow() != -1) {
                int im_sel_row = dsg_jtbl.getSelectedRow();
                ds_dtm.setValueAt((String) dsg_ch_authmet.getSelectedItem(), im_sel_row,
                        0);
            } else {
                ds_dtm.addRow(new Object[] { (String) dsg_ch_authmet.getSelectedItem() });
            }
        }
    }

    public void m_on_prove() throws ProveException {
        if (dsg_jtbl.getRowCount() == 8) {
            throw new ProveException(m_get_res_string("\u036a"),
                    dsg_ch_authmet);
        } else {
            DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
            for (int im_i = 0; im_i < dsg_jtbl.getRowCount(); im_i++) {
                String str_authmet = (String) ds_dtm.getValueAt(im_i, 0);
                if (str_authmet.equals((String) dsg_ch_authmet.getSelectedItem())) {
                    if (bog_isadd || im_i != dsg_jtbl.getSelectedRow()) {
                        throw new ProveException(CHM.msgFormat(
                                m_get_res_string("\u0118"), new String[] {
                                        m_get_res_string("\u0367"),
                                        (String) dsg_ch_authmet
                                                .getSelectedItem() }),
                                dsg_ch_authmet);
                    }
                }
            }
        }
    }

    public void actionPerformed(ActionEvent dsp_ae) {
        Object ds_src = dsp_ae.getSource();
        if (ds_src == dsg_bt_add || ds_src == dsg_bt_add_close) {
            try {
                m_on_prove();
                m_on_carry(false);
                bog_data_add_edit = true;
                if (ds_src == dsg_bt_add_close) {
                    dispose();
                }
            } catch (ProveException ds_pe) {
                String ds_msg = ds_pe.getMessage();
                if (ds_msg != null && ds_msg.length() > 0) {
                    JOptionPane.showMessageDialog(dsg_wspconf, ds_msg,
                            dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
                }
                Helper.setJCompFocus((JComponent) ds_pe.getSrc());
            }
        } else {
            dispose();
        }
    }

    private String m_get_res_string(String dsp_ref) {
        return CHM.getResourceString(dsg_res, dsp_ref);
    }
}
