package hob.rdvpn.configuration;

import hob.hlc.utilc.Pair;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;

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
import java.util.ArrayList;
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
 * Dialog for adding or editing a portlet of a role (portlets table of PaRole).
 * A table row holds a WSPTblContent: colContent1 is the portlet's display name, colContent2 its
 * state "Opened" or "Closed"; the second column shows the state. PaRole maps the display name
 * back to the portlet's name when it carries the table into the role.
 */
public class DlgAddPortlet extends JDialog implements ActionListener, WindowListener {

    // The two states of a portlet, as PaRole reads them back from colContent2.
    private static final String STR_OPENED = "Opened";
    private static final String STR_CLOSED = "Closed";

    protected ResourceBundle dsg_res = null;
    protected JTable         dsg_jtbl;
    private   boolean        bog_add;
    private   DlgWspConf     dsg_wspconf;

    public    boolean        bog_data_added_changed = false;

    // Components carry contend data
    protected JComboBox      dsg_cb_portlet;
    protected JComboBox      dsg_cb_state;
    protected JButton        dsg_btn_add;
    protected JButton        dsg_btn_addcl; // Add and Close
    protected JButton        dsg_btn_cancel;

    /** Creates a new instance of DlgAddPortlet */
    public DlgAddPortlet(DlgWspConf ds_wspconf,
            JTable ds_jtbl,
            boolean bo_add) {
        super(ds_wspconf, true);
        dsg_wspconf = ds_wspconf;
        dsg_jtbl    = ds_jtbl;
        bog_add     = bo_add;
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

    // - - - - - Components - - - - - 
    public void m_on_addcomps() {
        setTitle(bog_add ? getResString("\u0296") : getResString("\u0297"));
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

        // portlet (display names of the portlets offered in this edition)
        ds_gbc.weightx =  0.0;
        ds_gbc.weighty =  1.0;
        ds_gbc.gridwidth = 1;
        ds_gbc.gridheight= 1;
        ds_gbc.insets   = new Insets(5, 10, 0, 5);
        ds_gbc.fill     = GridBagConstraints.HORIZONTAL;
        ds_pnl.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")), ds_gbc);

        dsg_cb_portlet = new JComboBox();
        ArrayList<Pair> ds_lst_portlets = dsg_wspconf.dsg_pa_role.dsg_lst_all_portlets;
        for (int im_i = 0; im_i < ds_lst_portlets.size(); im_i++) {
            dsg_cb_portlet.addItem((String) ds_lst_portlets.get(im_i).m_get_second());
        }
        ds_gbc.weightx   = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets    = new Insets(5, 5, 0, 10);
        ds_pnl.add(dsg_cb_portlet, ds_gbc);

        // state
        ds_gbc.weightx =  0.0;
        ds_gbc.gridwidth = 1;
        ds_gbc.gridheight= GridBagConstraints.REMAINDER;
        ds_gbc.insets    = new Insets(0, 10, 5, 5);
        ds_pnl.add(new JLabel(getResString("\u028c") + ':'), ds_gbc);

        dsg_cb_state = new JComboBox();
        dsg_cb_state.addItem(STR_OPENED);
        dsg_cb_state.addItem(STR_CLOSED);
        ds_gbc.weightx   = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets    = new Insets(0, 5, 5, 10);
        ds_pnl.add(dsg_cb_state, ds_gbc);

        if (bog_add) {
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
    }


    /**
     * @param bo_load  true: shows the selected row (edit) or the defaults (add);
     *                 false: writes the dialog back into the table, a new row on add,
     *                 the selected row's WSPTblContent changed in place on edit.
     */
    public final void m_on_carry(boolean bo_load) {
        DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
        if (bo_load) {
            if (bog_add) {
                dsg_cb_state.setSelectedItem(STR_OPENED);
            } else {
                int im_row = dsg_jtbl.getSelectedRow();
                WSPTblContent ds_portletinfo = (WSPTblContent) ds_dtm.getValueAt(im_row, 0);
                dsg_cb_portlet.setSelectedItem(ds_portletinfo.colContent1);
                dsg_cb_state.setSelectedItem(STR_OPENED.equals(ds_portletinfo.colContent2) ? STR_OPENED : STR_CLOSED);
            }
        } else {
            String str_portlet = (String) dsg_cb_portlet.getSelectedItem();
            String str_state   = (String) dsg_cb_state.getSelectedItem();
            if (bog_add) {
                ds_dtm.addRow(new Object[]{new WSPTblContent(str_portlet, str_state), str_state});
            } else {
                int im_row = dsg_jtbl.getSelectedRow();
                WSPTblContent ds_portletinfo = (WSPTblContent) ds_dtm.getValueAt(im_row, 0);
                ds_portletinfo.colContent1 = str_portlet;
                ds_portletinfo.colContent2 = str_state;
                ds_dtm.setValueAt(ds_portletinfo, im_row, 0);
                ds_dtm.setValueAt(str_state, im_row, 1);
            }
        }
    }


    /**
     * A portlet must be chosen, and each portlet may be listed only once in a role.
     */
    public void m_on_prove() throws ProveException {
        String str_portlet = (String) dsg_cb_portlet.getSelectedItem();
        if (str_portlet == null || str_portlet.length() == 0) {
            throw new ProveException(getResString("\u0117"), dsg_cb_portlet);
        }
        DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
        for (int im_i = 0; im_i < dsg_jtbl.getRowCount(); im_i++) {
            WSPTblContent ds_portletinfo = (WSPTblContent) ds_dtm.getValueAt(im_i, 0);
            if (ds_portletinfo != null && str_portlet.equals(ds_portletinfo.colContent1)
                    && (bog_add || im_i != dsg_jtbl.getSelectedRow())) {
                throw new ProveException(CHM.msgFormat(getResString("\u0118"),
                        new String[]{getResString("\u0298"), str_portlet}),
                        dsg_cb_portlet);
            }
        }
    }


    // ActionListener
    public void actionPerformed(ActionEvent e) {
        try {
            Object ds_src = e.getSource();
            if (ds_src == dsg_btn_add || ds_src == dsg_btn_addcl) {
                m_on_prove();
                m_on_carry(false);
                bog_data_added_changed = true;
                if (ds_src == dsg_btn_addcl) {
                    dispose();
                } else {
                    dsg_cb_portlet.requestFocus();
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

} // class DlgAddPortlet
