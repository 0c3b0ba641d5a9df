package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Panel for composite checklist configuration data.
 */
public class PaCompChkLst extends JTabbedPane implements PaListener,
    ItemListener, ChangeListener {

    /** The resources. */
    private ResourceBundle dsg_res;

    /** The data. */
    private SchCompChkLst dsg_data;

    /** The configuration dialog. */
    private DlgWspConf dsg_wspconf;

    /** Flag enabling the listeners. If is set to false, the listeners will not react. */
    private boolean bog_listeners_enabled = true;

    /**
     * Index of selected tab in last state changed event.
     */
    private int img_last_sel_index = 0;

    /**
     * Beinhaltet den Komponentennamen.
     */
    protected JTextField dsg_tf_name;

    /**
     * Beinhaltet den Modus der Komponente.
     */
    private JTextField dsg_tf_modus;

    /**
     * Creates a new PaCompChkLst.<br>
     * The new PaCompChkLst configures the properties for a composite checklist.
     * 
     * @param ds_wspconf The configuration dialog.
     */
    public PaCompChkLst(DlgWspConf ds_wspconf) {
        super();

        try {
            dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        } catch (MissingResourceException ds_e) {
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
        }

        dsg_wspconf = ds_wspconf;

        addTab(m_get_res("\u0111"), m_make_compchklst_pnl());
        addChangeListener(this);
    }

    /**
     * Set Userobject.
     * 
     * @param ds_treenode Treenode,  which contains composite checklist as the userobject.
     *
     */
    @Override
    public void setData(DefaultMutableTreeNode ds_treenode) {
        // Listeners are muted while the node is swapped in, so events fired during the swap
        // neither mark the configuration dirty nor trigger tab validation.
        bog_listeners_enabled = false;
        dsg_data = (SchCompChkLst) ds_treenode.getUserObject();
        // The name as loaded is remembered as the last saved name, so a later rename can be
        // compared against it.
        dsg_data.strg_lastsavedname = dsg_data.name;
        bog_listeners_enabled = true;
    }

    /**
     * Data is exchanged between the data object and the panel.
     * 
     * @param bo_load If true, data is exchanged from the dataobject into the panel.
     * If false, data is exchanged from the panel into the dataobject.
     */
    @Override
    public void onCarry(boolean bo_load) {
        if (bo_load) {
            bog_listeners_enabled = false;
            dsg_tf_name.setText(dsg_data.name);
            // Moving the caret to 0 makes a long name show its start rather than its end.
            dsg_tf_name.moveCaretPosition(0);
            // Only function value 7 writes a mode text; for any other value the field keeps
            // whatever text it showed before.
            if (dsg_data.img_function == 7) {
                dsg_tf_modus.setText(m_get_res("\u00e6"));
            }

            // Always show first tab.  
            img_last_sel_index = 0;
            // Selecting tab 0 with listeners muted skips the validation that stateChanged would
            // otherwise run on the old tab.
            setSelectedIndex(0);

            bog_listeners_enabled = true;
        }
    }

    /**
     * The panel checks the entered data.<br>
     * If there is an error, the control that contains the error
     * gets the focus.
     * 
     * @return True if the entered data are valid.
     * If false is returned. the focus owner contains an invalid entry.
     */
    @Override
    public boolean prove() {
        // Only tab 0 exists, so proving it covers the whole panel.
        return m_prove_tab(0);
    }

    /**
     * Checks the items on a dedicated tab.
     * @param im_index Item index to be checked. If the method returns false,
     * this tab gets automatically the selection. 
     * @return True if the contents is valid. If false the focus owner contains an invalid entry.
     */
    public boolean m_prove_tab(int im_index) {
        try {
            if (im_index == 0) {
                // Name of Componentes
                JProveAid.proveStrFld(dsg_tf_name, 1, 256, true);
            }
            return true;
        } catch (ProveException ds_pe) {
            String str_msg = ds_pe.getMessage();
            // A ProveException with a null or empty message gives no dialog; only the tab switch
            // and the focus move happen.
            if (str_msg != null && str_msg.length() > 0) {
                JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            }

            setSelectedIndex(im_index);
            // The exception's source must be a JComponent, or this cast fails.
            Helper.setJCompFocus((JComponent) ds_pe.getSrc());

            return false;
        }
    }

    @Override
    public void onGreyComps() {}

    /**
     * Sets the dirty status for the configuration program.
     */
    @Override
    public void setDirty(boolean bo_dirty) {
        dsg_wspconf.setDirty(bo_dirty);
    }

    /**
     * Here the panel receives table values. 
     * The panel may grey inappropriate values.
     * 
     * @param ds_info Additional information by the table (e.g. last edited row)
     * @param im_type Type of table.
     * @return Always null.
     */
    @Override
    public Object[] onWSPTblGetColCont(Object ds_info, int im_type) {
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
     * Makes the panel with the property entries.
     * @return Panel for properties.
     */
    private JPanel m_make_compchklst_pnl() {
        GridBagConstraints ds_gbc = new GridBagConstraints();
        JPanel ds_pnl = new JPanel(new GridBagLayout());

        // Property Componenten - Name
        JLabel ds_lbl_name = new JLabel(m_get_res("\u00d0") + ':');
        ds_gbc.weightx = 0.0;
        ds_gbc.weighty = 0.0;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = 1;
        ds_gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_gbc.insets = new Insets(20, 10, 0, 5);
        ds_pnl.add(ds_lbl_name, ds_gbc);

        dsg_tf_name = new JTextField();
        ds_gbc.weightx = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(20, 5, 0, 10);
        ds_pnl.add(dsg_tf_name, ds_gbc);
        // Textfield always readonly
        dsg_tf_name.setEditable(false);

        // Property Componente - Modus
        JLabel ds_lbl_fnt = new JLabel(m_get_res("\u00d1") + ':');
        ds_gbc.weightx = 0.0;
        ds_gbc.weighty = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(20, 10, 0, 5);
        ds_gbc.anchor = GridBagConstraints.NORTH;
        ds_pnl.add(ds_lbl_fnt, ds_gbc);

        dsg_tf_modus = new JTextField();
        ds_gbc.weightx = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(20, 5, 0, 10);
        ds_pnl.add(dsg_tf_modus, ds_gbc);
        // Textfield always readonly
        dsg_tf_modus.setEditable(false);

        return ds_pnl;
    }

    /**
     * Reaction on the activate tab.
     * @param ds_ce ChangeEvent
     */
    @Override
    public void stateChanged(ChangeEvent ds_ce) {
        if (!bog_listeners_enabled) {
            return;
        }
        if (ds_ce.getSource() == this) {
            if (getSelectedIndex() != img_last_sel_index) {
                // The tab being left is validated first; if it fails, the selection is put back,
                // so an invalid tab cannot be left.
                if (m_prove_tab(img_last_sel_index)) {
                    img_last_sel_index = getSelectedIndex();
                    onGreyComps();
                } else {
                    // This call fires stateChanged again, but the index now equals the stored one,
                    // so there is no loop.
                    setSelectedIndex(img_last_sel_index);
                }
            }
        }
    }

    /**
     * Invoked when an item has been selected or deselected by the user. <br>
     * 
     * @param ds_ie ItemEvent
     */
    @Override
    public void itemStateChanged(ItemEvent ds_ie) {
        if (!bog_listeners_enabled) {
            return;
        }
        // A change counts as an edit only while the listeners are enabled.
        setDirty(true);
        onGreyComps();

    }

    /**
     * Returns the string for the according ressource reference for this class.
     * 
     * @param str_ref Reference to the correct ressource.
     * @return Resource string.
     */
    private String m_get_res(String str_ref) {
        return CHM.getResourceString(dsg_res, str_ref);
    }

}
