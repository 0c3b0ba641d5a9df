package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Panel for the gateway connection configuration data.
 */
public class PaConn_gw extends JTabbedPane implements PaListener, ItemListener, KeyListener, ChangeListener {

    /** The resources. */
    private ResourceBundle dsg_res;

    private DefaultMutableTreeNode dsg_tnode;

    /** The data. */
    private SchConn_gw dsg_data;

    /** The configuration dialog. */
    private DlgWspConf dsg_wspconf;

    /**
     * Index of selected tab in last state changed event.
     */
    private int nLastSelIndex = 0;

    /**
     * Flag enabling the listeners. If set to false, the listeners will not react.
     */
    private boolean listenersEnabled = true;

    /** Save the server memory Idx.*/
    private String strg_mem_idx = "";

    // ++ Panel Properties

    /**
     * Contains the gategway input IP adresses.
     */
    protected WSPTbl dsg_wt_gate_in_ineta;

    /** HTTP port. */
    protected JTextField dsg_tf_http_port;

    /** HTTPS port. */
    protected JTextField dsg_tf_https_port;

    /**
     * Creates a new PaConn_gw.<br>
     * The new PaConn_gw configures the properties for a gateway connection.
     * 
     * @param ds_wspconf The configuration dialog.
     */
    public PaConn_gw(DlgWspConf ds_wspconf) {
        super();

        try {
            dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        } catch (MissingResourceException ds_e) {
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
        }

        dsg_wspconf = ds_wspconf;

        addTab(getResString("\u00dc"), m_make_properties());
        addChangeListener(this);

    }

    /**
     * Set the Userobject and set associated borders.
     * 
     * @param ds_tnode Treenode, which contains a SchConn_gw as the userobject.
     *
     */
    @Override
    public void setData(DefaultMutableTreeNode ds_tnode) {
        listenersEnabled = false;

        dsg_tnode = ds_tnode;
        // The node's user object must be a SchConn_gw, or this cast fails.
        dsg_data = (SchConn_gw) dsg_tnode.getUserObject();

        dsg_data.strg_lastsavedname = dsg_data.name;

        String str_border_title = "";
        // The connection type is matched without regard to case; any type other than primary or
        // secondary gets an empty border title.
        if ("primary".equalsIgnoreCase(dsg_data.strg_conntype)) {
            // IP Primary Adresszuweisung des HTTP/HTTPS Servers 
            str_border_title = " " + getResString("\u0213") + " ";
        } else if ("secondary".equalsIgnoreCase(dsg_data.strg_conntype)) {
            // IP Secondary Adresszuweisung des HTTP/HTTPS Servers
            str_border_title = " " + getResString("\u0309") + " ";
        }
        // Set Border 
        dsg_wt_gate_in_ineta.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
                        BorderFactory.createEtchedBorder()),
                str_border_title, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

        // Save the memory index of the parent server.     
        strg_mem_idx = ((SchWSPServer) ((DefaultMutableTreeNode) dsg_tnode.getParent()).getUserObject()).strg_mem_idx;

        listenersEnabled = true;
    }

    /**
     * Data is exchanged between the data object and the panel.
     * @param load If true, data is exchanged from the dataobject into the panel.
     * If false, data is exchanged from the panel into the dataobject.
     */
    @Override
    public void onCarry(boolean load) {
        // Get the Server Information with the specific memory index.
        ServerInfo ds_srvinfo = dsg_data.m_get_spec_clumem_data(strg_mem_idx);

        if (load) {
            listenersEnabled = false;

            dsg_wt_gate_in_ineta.onCarry(load, ds_srvinfo.dsg_in_adapter_lst);

            // HTTP Port
            if (dsg_data.img_http_port != -1) {
                dsg_tf_http_port.setText(Integer.toString(dsg_data.img_http_port));
            } else {
                dsg_tf_http_port.setText("");
            }

            // HTTPS Port  
            if (dsg_data.img_https_port != -1) {
                dsg_tf_https_port.setText(Integer.toString(dsg_data.img_https_port));
            } else {
                dsg_tf_https_port.setText("");
            }

            nLastSelIndex = 0;
            setSelectedIndex(0);
            listenersEnabled = true;
        } else {
            // Properties Tab
            dsg_wt_gate_in_ineta.onCarry(load, ds_srvinfo.dsg_in_adapter_lst);

            // HTTP Port 
            try {
                // Any text that does not parse, including an empty field, is stored as -1. Range
                // checks happen only in proveTab, not here.
                dsg_data.img_http_port = Integer.parseInt(dsg_tf_http_port.getText());
            } catch (Exception ds_e) {
                dsg_data.img_http_port = -1;
            }
            // HTTPS Port 
            try {
                dsg_data.img_https_port = Integer.parseInt(dsg_tf_https_port.getText());
            } catch (Exception ds_e) {
                dsg_data.img_https_port = -1;
            }

        }
    }

    /**
     * The panel checks the entered data.<br>
     * If there is an error, the control that contains the error
     * gets the focus.
     * @return True if the entered data are valid.
     * If false is returned. the focus owner contains an invalid entry.
     */
    @Override
    public boolean prove() {
        if (proveTab(0)) {
            return true;
        }
        return false;
    }

    /**
     * Index: 0 - [Properties] Panel
     */
    @Override
    public void onGreyComps() {
        // Properties Panel
        if (getSelectedIndex() == 0) {
            dsg_wt_gate_in_ineta.onGreyComps();
        }
    }

    /**
     * Sets the dirty status for the configuration program.
     * @see DlgWspConf#setDirty
     */
    @Override
    public void setDirty(boolean dirty) {
        dsg_wspconf.setDirty(dirty);
    }

    /**
     * Here the panel receives table values. 
     * The panel may grey inappropriate values.
     * @param ds_info Additional information by the table (e.g. last edited row)
     * @param im_type Type of table.
     * @return Array with column values. These values are the initial values for the row editor. Return null,
     * if the table row editor should browse to sytem for a new value.
     */
    @Override
    public Object[] onWSPTblGetColCont(Object ds_info, int im_type) {
        // Tabelle mit den IP Adressen.
        if (im_type == 1) {
            // For the address table the row's current value is handed back unchanged, giving the
            // row editor its starting value.
            return new Object[] {ds_info};
        }
        return null;
    }

    /**
     * Checks the entered data in an add/edit row dialog. The rowtype
     * is given with the parameter im_type.
     * @param ds_jtbl The JTable, which invoked the row editor.
     * @param bo_add True if AddRow is executed.
     * @param im_type Type of table.
     * @param dsr_params Parameter set.
     * @return Always false.
     */
    @Override
    public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add, int im_type, Object[] dsr_params) {
        return false;
    }

    /**
     * Calls a browse dialog for the row editor.
     * @param ds_jtbl The JTable, which invoked the row editor.
     * @param im_type Type of table.
     * @param dsr_params Parameter set.
     * @return Always false.
     */
    @Override
    public boolean onWSPTblBrowse(JTable ds_jtbl, int im_type, Object[] dsr_params) {
        return false;
    }

    /**
     * Deletion of table values.
     * @param im_type Type of table.
     * @param dsr_params Parameter set.
     * @return True if the value may be deleted.
     */
    @Override
    public boolean onWSPTblDelete(int im_type, Object[] dsr_params) {
        return true;
    }

    /**
     * Here input is checked when editing or adding table values.
     * If one of the test failes the ProveException has to be thrown.
     * The focus is then set to the erroneous component. 
     * @param ds_jtbl The JTable, which invoked the row editor.
     * @param im_type Type of table.
     * @param dsr_params Parameter set.
     * @throws ProveException Is thrown if an invalid value has been found.
     */
    public void onWSPTblProve(JTable ds_jtbl, int im_type, Object[] dsr_params) throws ProveException {
        if (im_type == 1) {
            // Gateway input address field
            JTextField ds_tf_gate_in_ineta = new JTextField();
            // This scratch field is only a carrier so the DNS and address checks can run on a
            // string; it is never shown.
            JTFHandler.register(ds_tf_gate_in_ineta, 0, 255);
            ds_tf_gate_in_ineta.setText((String) dsr_params[0]);

            Component ds_comp = (Component) dsr_params[1];
            try {
                // try if proved alright otherwise throw ProveException
                JProveAid.proveDnsFld(ds_tf_gate_in_ineta, false, false);

                // Check Connections 
                dsg_wspconf.m_is_gate_in_ineta_used_by_other_srvs(ds_tf_gate_in_ineta, dsg_data.strg_conntype,
                        strg_mem_idx);
            } catch (ProveException ds_pe) {
                // The error is raised again against the component given in dsr_params[1], so focus
                // goes to the table or editor and not to the hidden scratch field.
                throw new ProveException(ds_pe.getMessage(), ds_comp);
            }

            DefaultTableModel ds_dtm = (DefaultTableModel) ds_jtbl.getModel();

            // Check table if the network address allready exists
            for (int im_i = 0; im_i < ds_jtbl.getRowCount(); im_i++) {
                String str_gate_in_ineta = (String) ds_dtm.getValueAt(im_i, 0);
                // The reference comparison skips the row whose string object is the value being
                // checked, so a value does not clash with itself. An equal value in another row,
                // ignoring case, is reported as a duplicate.
                if (str_gate_in_ineta != null && str_gate_in_ineta != (String) dsr_params[0]
                        && str_gate_in_ineta.equalsIgnoreCase((String) dsr_params[0])) {

                    throw new ProveException(
                            CHM.msgFormat(getResString("\u0118"), new String[] {
                                    getResString("\u02d2"),
                                    (String) dsr_params[0] }),
                            ds_comp);
                }
            }
        }
    }

    /**
     * Marks the configuration dirty when a key has been released.
     */
    @Override
    public void keyReleased(KeyEvent keyEvent) {
        if (!listenersEnabled) {
            return;
        }
        setDirty(true);
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
    }

    /**
     * Invoked when an item has been selected or deselected by the user. <br>
     * 
     * @param ds_ie ItemEvent
     */
    @Override
    public void itemStateChanged(ItemEvent ds_ie) {
        if (!listenersEnabled) {
            return;
        }

        onGreyComps();
        setDirty(true);
    }

    /**
     * Reaction on an activated tab. The tab is proved
     * and then processed.
     * @param e ChangeEvent
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (!listenersEnabled) {
            return;
        }

        if (e.getSource() == this) {
            if (getSelectedIndex() != nLastSelIndex) {
                if (proveTab(nLastSelIndex)) {
                    nLastSelIndex = getSelectedIndex();
                    onGreyComps();
                } else {
                    setSelectedIndex(nLastSelIndex);
                }
            }
        }
    }

    public boolean proveTab(int index) {
        try {
            switch (index) {
                // [Konfiguration] Panel
                case 0:
                    // Port rules depend on the type. For primary, both ports are optional. For
                    // secondary, HTTPS is required and HTTP is optional. Both ports must lie in 1
                    // to 65535 and must not be equal.
                    String str_http_port = dsg_tf_http_port.getText();
                    String str_https_port = dsg_tf_https_port.getText();

                    // If it's a primary connection both field can be a available
                    if ("primary".equalsIgnoreCase(dsg_data.strg_conntype)) {
                        // HTTP Port
                        if (!str_http_port.isEmpty()) {
                            // Check the port (1 - 65535)
                            JProveAid.proveIntFld(dsg_tf_http_port, 1, 65535, true);
                        }
                        // HTTPS Port 
                        if (!str_https_port.isEmpty()) {
                            // Check the port (1 - 65535)
                            JProveAid.proveIntFld(dsg_tf_https_port, 1, 65535, true);
                        }

                        // If the configuration of the HTTP/HTTPS port is equal
                        if (!str_http_port.isEmpty() && !str_https_port.isEmpty()) {
                            // The ports are compared as text, so "80" and "080" are not seen as
                            // equal.
                            if (str_http_port.equals(str_https_port)) {
                                throw new ProveException(getResString("\u03a2"), dsg_tf_http_port);
                            }

                        }
                    }
                    // If it's a secondary connection the https port must be available
                    else if ("secondary".equalsIgnoreCase(dsg_data.strg_conntype)) {
                        // HTTPS Port
                        // Check the port (1 - 65535)
                        JProveAid.proveIntFld(dsg_tf_https_port, 1, 65535, true);

                        if (!str_http_port.isEmpty()) {
                            // Check the port (1 - 65535)
                            JProveAid.proveIntFld(dsg_tf_http_port, 1, 65535, true);

                            if (str_http_port.equals(str_https_port)) {
                                throw new ProveException(getResString("\u03a2"), dsg_tf_http_port);
                            }
                        }
                    }
                    // The admin connection has no table to check.
                    if ("admin".equalsIgnoreCase(dsg_data.strg_conntype)) {
                        // Admin connections skip the table check; only the port fields apply to
                        // them.
                        return true;
                    }

                    // Prove Table
                    dsg_wt_gate_in_ineta.m_stop_cellediting();

                    // The row index is declared outside the loop so the catch block can select the
                    // row that failed.
                    int im_row = 0;
                    try {
                        Object[] dsr_params = new Object[2];
                        for (im_row = 0; im_row < dsg_wt_gate_in_ineta.m_get_rowcount(); im_row++) {
                            // Get the current Row Object  
                            dsr_params[0] = dsg_wt_gate_in_ineta.m_get_dataobject(im_row);
                            // The table itself is passed as the component to focus when a row
                            // fails.
                            dsr_params[1] = dsg_wt_gate_in_ineta.dsg_jtbl;

                            onWSPTblProve(dsg_wt_gate_in_ineta.dsg_jtbl, 1, dsr_params);
                        }
                        return true;

                    } catch (ProveException ds_pe) {
                        JOptionPane.showMessageDialog(dsg_wspconf, ds_pe.getMessage(), dsg_wspconf.getTitle(),
                                JOptionPane.ERROR_MESSAGE);

                        // Table errors are handled here and do not reach the outer catch. The tree
                        // node is selected again so this panel is on show before the bad row is
                        // selected.
                        dsg_wspconf.selAndScrollToNode(dsg_tnode, false);
                        dsg_wspconf.dsg_pa_conn_gw.setSelectedIndex(0);
                        Helper.setJCompFocus(dsg_wt_gate_in_ineta);
                        dsg_wt_gate_in_ineta.m_set_selectedrow(im_row);
                    }

                    // This is reached only after a row failed inside the table check.
                    return false;
            }
        } catch (ProveException ds_pe) {
            String str_msg = ds_pe.getMessage();
            if (str_msg != null && str_msg.length() > 0) {
                JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            }

            setSelectedIndex(index);
            Helper.setJCompFocus((JComponent) ds_pe.getSrc());
            return false;
        }
        // Any index other than 0 has no checks and counts as valid.
        return true;
    }

    /**
     * Returns the string for the according ressource reference for this class.
     * @see hob.tools.CHM#getResourceString
     * @param ref Reference to the correct ressource.
     * @return Resource string.
     */
    private String getResString(String ref) {
        return CHM.getResourceString(dsg_res, ref);
    }

    /**
     * Creates the properties panel.
     * @return The prepared panel.
     */
    private JPanel m_make_properties() {
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel ds_pnl_prop = new JPanel(new GridBagLayout());

        // Table type 1 is the value checked in onWSPTblGetColCont and onWSPTblProve; they must
        // stay in step.
        dsg_wt_gate_in_ineta = new WSPTbl(this, 1, "", new String[] {
                getResString("\u02d4") },
                false, true, true, false, true, new int[] {0,});
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.insets = new Insets(20, 3, 0, 3);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        ds_pnl_prop.add(dsg_wt_gate_in_ineta, gbc);

        // http port input
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.insets = new Insets(20, 10, 0, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_pnl_prop.add(new JLabel(getResString("\u0341") + ':'), gbc);

        dsg_tf_http_port = new JTextField();
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(20, 5, 0, 10);
        ds_pnl_prop.add(dsg_tf_http_port, gbc);

        // https port input
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(20, 10, 10, 5);
        gbc.anchor = GridBagConstraints.NORTH;
        ds_pnl_prop.add(new JLabel(getResString("\u0342") + ':'), gbc);

        dsg_tf_https_port = new JTextField();
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(20, 5, 10, 10);
        ds_pnl_prop.add(dsg_tf_https_port, gbc);

        // Limits each port field to between 1 and 5 characters, enough for 65535. The numeric
        // range is checked in proveTab.
        JTFHandler.register(dsg_tf_http_port, 1, 5);
        JTFHandler.register(dsg_tf_https_port, 1, 5);

        // Port edits mark the configuration dirty through keyReleased.
        dsg_tf_http_port.addKeyListener(this);
        dsg_tf_https_port.addKeyListener(this);

        return ds_pnl_prop;
    }
}
