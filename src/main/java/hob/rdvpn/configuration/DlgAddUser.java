package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Container;
import java.awt.Dimension;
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
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Element;

public class DlgAddUser extends JDialog implements ActionListener, WindowListener {

    protected ResourceBundle dsg_res = null;
    protected JTable         dsg_jtbl;
    private   boolean        bog_newuser;
    private   UserInfo       dsg_userinfo; // carry
    private   DlgWspConf     dsg_wspconf;
    private   Element        dsg_usergrp_elem;
    
    protected boolean        bog_data_added_changed = false;

    // Components carry contend data
    protected MandatoryTextField   dsg_mtf_username;
    protected JPasswordField       dsg_tf_userpw;
    protected JButton              dsg_btn_userpw;
    protected JButton              dsg_btn_add;
    protected JButton              dsg_btn_addcl; // Add and Close
    protected JButton              dsg_btn_cancel;

    /** Creates a new instance of DlgAddUser */
    public DlgAddUser(DlgWspConf ds_wspconf,
            JTable ds_jtbl,
            boolean bo_newuser,
            Element ds_usergrp_elem) {
        super(ds_wspconf, true);
        dsg_wspconf = ds_wspconf;
        dsg_jtbl    = ds_jtbl;
        bog_newuser = bo_newuser;
        dsg_usergrp_elem = ds_usergrp_elem;
        try {
            dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        } catch (MissingResourceException ds_e) {
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
        }
        m_on_addcomps();
        m_on_carry(true);

        dsg_btn_userpw.addActionListener(this);
        dsg_btn_add.addActionListener(this);
        dsg_btn_addcl.addActionListener(this);
        dsg_btn_cancel.addActionListener(this);
        addWindowListener(this);
    }

    // - - - - - Components - - - - - 
    public void m_on_addcomps() {
        setTitle(bog_newuser ? getResString("\u001e") : getResString("\u001f"));
        setSize(new Dimension(525, 150));
        setBackground(SystemColor.control);

        Container ds_contentpane = getContentPane();
        ds_contentpane.setLayout(new GridBagLayout());
        GridBagConstraints ds_gbc = new GridBagConstraints();

        JPanel ds_pnl = new JPanel(new GridBagLayout());
        ds_pnl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
                BorderFactory.createEtchedBorder()));

        ds_gbc.weightx   = 1.0;
        ds_gbc.weighty   = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight= 3;
        ds_gbc.insets    = new Insets(0, 0, 0, 0);
        ds_gbc.fill      = GridBagConstraints.BOTH;
        ds_contentpane.add(ds_pnl, ds_gbc);

        ds_gbc.weightx =  0.0;
        ds_gbc.weighty =  1.0;
        ds_gbc.gridwidth = 1;
        ds_gbc.gridheight= 1;
        ds_gbc.insets   = new Insets(5, 10, 0, 5);
        ds_gbc.fill     = GridBagConstraints.HORIZONTAL;
        ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")), ds_gbc);

        dsg_mtf_username = new MandatoryTextField();
        ds_gbc.weightx   = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets    = new Insets(5, 5, 0, 10);
        ds_pnl.add(dsg_mtf_username, ds_gbc);

        ds_gbc.weightx =  0.0;
        ds_gbc.gridwidth = 1;
        ds_gbc.gridheight= GridBagConstraints.REMAINDER;
        ds_gbc.insets    = new Insets(0, 10, 5, 5);
        ds_pnl.add(new JLabel(getResString("k")+':'), ds_gbc);

        dsg_tf_userpw = new JPasswordField();
        ds_gbc.weightx   = 1.0;
        ds_gbc.insets    = new Insets(0, 5, 5, 5);
        ds_pnl.add(dsg_tf_userpw, ds_gbc);

        dsg_btn_userpw = new JButton(getResString("\u0123"));
        dsg_btn_userpw.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0618"));
        ds_gbc.weightx   = 0.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.fill      = GridBagConstraints.NONE;
        ds_gbc.insets    = new Insets(0, 5, 5, 10);
        ds_pnl.add(dsg_btn_userpw, ds_gbc);

        if (bog_newuser) {
            dsg_btn_add   = new JButton(getResString("\u0016"));
            dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));

            dsg_btn_addcl = new JButton(getResString("\u0114"));
            dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0610"));
        } else {
            dsg_btn_add   = new JButton(getResString("\u0115"));
            dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));

            dsg_btn_addcl = new JButton(getResString("\u0116"));
            dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0612"));
        }
        dsg_btn_cancel= new JButton(getResString("\u0002"));
        ds_gbc.weightx   = 0.0;
        ds_gbc.weighty   = 0.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.gridheight= 1;
        ds_gbc.insets    = new Insets(5, 5, 0, 5);
        ds_gbc.fill      = GridBagConstraints.HORIZONTAL;
        ds_gbc.anchor    = GridBagConstraints.NORTH;
        ds_contentpane.add(dsg_btn_add, ds_gbc);
        ds_contentpane.add(dsg_btn_addcl, ds_gbc);
        ds_contentpane.add(dsg_btn_cancel, ds_gbc);

        getRootPane().setDefaultButton(dsg_btn_addcl);
        getRootPane().registerKeyboardAction(this,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        JTFHandler.register(dsg_mtf_username.dsg_tf_mandatory, 64, 260);
        JTFHandler.register(dsg_tf_userpw, 0, 260);
    }


    public final void m_on_carry(boolean load) {
        if (load) { // directions are to carry data
            UserInfo ds_tmp_userinfo = null;
            if (bog_newuser) {
                ds_tmp_userinfo = new UserInfo();
            } else {
                int           im_row     = dsg_jtbl.getSelectedRow();
                DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
                dsg_userinfo             = (UserInfo) ds_dtm.getValueAt(im_row, 0);
                ds_tmp_userinfo          = dsg_userinfo;
            }
            dsg_mtf_username.setText(ds_tmp_userinfo.colContent1);
            dsg_tf_userpw.setText(ds_tmp_userinfo.colContent2);
        } else { // directions are to get data
            if (bog_newuser || dsg_userinfo == null) {
                dsg_userinfo = new UserInfo(dsg_usergrp_elem);
            }
            dsg_userinfo.colContent1 = dsg_mtf_username.getText();
            dsg_userinfo.colContent2 = new String(dsg_tf_userpw.getPassword());
        }
    }


    public void m_on_prove() throws ProveException {
        JProveAid.proveStrFld(dsg_mtf_username.dsg_tf_mandatory, 1, 260, true);
        DefaultTableModel dsg_dtm = (DefaultTableModel) dsg_jtbl.getModel();
        String str_username = dsg_mtf_username.getText();
        for(int im_i = 0 ; im_i < dsg_jtbl.getRowCount() ; im_i++) {
            UserInfo ds_userinfo = (UserInfo) dsg_dtm.getValueAt(im_i, 0);
            if(ds_userinfo != null) {
                if (ds_userinfo.colContent1.equals(str_username) && (bog_newuser || im_i != dsg_jtbl.getSelectedRow())) {
                    throw new ProveException(CHM.msgFormat(getResString("\u0118"),
                            new String[]{getResString("\u00d0"), str_username}),
                            dsg_mtf_username.dsg_tf_mandatory);
                }
            }
        }
        if (Helper.isNameDuplicate(str_username, dsg_wspconf.dsg_rad_domains_tnode)) {
            throw new ProveException(CHM.msgFormat(getResString("\u0246"),
                    new String[]{getResString("\u00d0"), str_username}),
                    dsg_mtf_username.dsg_tf_mandatory);
        }
    }


    // ActionListener
    public void actionPerformed(ActionEvent e) {
        try {
            DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
            Object ds_src = e.getSource();
            if (ds_src == dsg_btn_add || ds_src == dsg_btn_addcl) {
                m_on_prove();
                m_on_carry(false);
                if (bog_newuser) {
                    ds_dtm.addRow(new Object[]{dsg_userinfo});
                } else {
                    ds_dtm.setValueAt(dsg_userinfo, dsg_jtbl.getSelectedRow(), 0);
                }
                bog_data_added_changed = true;
                if (ds_src == dsg_btn_add) {
                    m_clear_fields();
                } else {
                    dispose();
                }
            } else if (ds_src == dsg_btn_userpw) {
                if(dsg_btn_userpw.getText().equals(getResString("\u0123"))) {
                    dsg_tf_userpw.setEchoChar('\0');
                    dsg_btn_userpw.setText(getResString("\u0124"));
                    dsg_btn_userpw.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0619"));
                } else {
                    dsg_tf_userpw.setEchoChar('*');
                    dsg_btn_userpw.setText(getResString("\u0123"));
                    dsg_btn_userpw.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0618"));
                }
            } else { // dsg_btn_cancel || ESC
                dispose();
            }
        } catch (ProveException ds_pe) {
            String msg = ds_pe.getMessage();
            if(msg != null && msg.length() > 0) {
                JOptionPane.showMessageDialog(dsg_wspconf, msg, dsg_wspconf.getTitle(),
                        JOptionPane.ERROR_MESSAGE);
            }
            Helper.setJCompFocus((JComponent) ds_pe.getSrc());
        }
    } // actionPerformed(ActionEvent e)


    // WindowListener
    @Override
    public final void windowClosing(WindowEvent we) {
        dispose();
    }

    @Override
    public void windowIconified(WindowEvent we) {}

    @Override
    public void windowClosed(WindowEvent we) {}

    @Override
    public void windowOpened(WindowEvent we) {}

    @Override
    public void windowDeiconified(WindowEvent we) {}

    @Override
    public void windowActivated(WindowEvent we) {}

    @Override
    public void windowDeactivated(WindowEvent we) {}


    // - - -  private Methoden - - -
    private String getResString(String ref) {
        return CHM.getResourceString(dsg_res, ref);
    }


    private void m_clear_fields() {
        dsg_mtf_username.setText("");
        dsg_tf_userpw.setText("");
    }

} // class DlgAddUser
