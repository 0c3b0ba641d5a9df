/*
 * Provides the editing panel for one compliance-check entry in the configuration tree, as two
 * tabs: a mandatory name field and a nested set of five rule tables (port, file, MAC, IP,
 * process). setData must run first to bind the panel to a tree node's SchCompChk. onCarry(true)
 * then copies that object's rule lists into the tables, and onCarry(false) rebuilds those lists
 * from the table contents. The WSPTbl tables call back through the onWSPTbl* methods with a type
 * code from 2 to 6 to get row cells and to open the matching add/edit dialog. Name validation runs
 * both on prove() and whenever the user tries to leave the first tab.
 */
package hob.rdvpn.configuration;

import hob.rdvpn.configuration.extreme.compchk.filerule;
import hob.rdvpn.configuration.extreme.compchk.iprule;
import hob.rdvpn.configuration.extreme.compchk.macrule;
import hob.rdvpn.configuration.extreme.compchk.portrule;
import hob.rdvpn.configuration.extreme.compchk.processrule;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Acts as its own listener for key, item and tab-change events, and as the callback target of its
 * WSPTbl tables.
 */
public class PaCompChk
        extends JTabbedPane
        implements PaListener, ItemListener, KeyListener, ChangeListener {

    /**
     * Loaded in the constructor; stays null if the bundle is missing, and every getResString call
     * reads it.
     */
    private ResourceBundle dsg_res;  // Resource bundle
    private DefaultMutableTreeNode dsg_sel_tnode;
    /**
     * Set by setData and read and written by onCarry, so it is only valid after setData has run.
     */
    private SchCompChk dsg_data;  // the selected CompChk's data
    protected DlgWspConf dsg_wspconf;
    /**
     * Index of the top-level tab that last passed validation; stateChanged switches back to it
     * when the new tab's check fails.
     */
    private int img_lastselindex = 0;
    /**
     * Cleared while code fills the components, so the events this causes do not mark the
     * configuration dirty or trigger validation.
     */
    private boolean bog_listenersenabled = true;
    /* Tabs: */
    // tab1
    private MandatoryTextField dsg_mtf_compchk_name;
    // tab2
    private JTabbedPane dsg_tabs_rules;
    /**
     * The five rule tables use type codes 2 to 6 in this order; onWSPTblGetColCont and
     * onWSPTblAddEdit branch on the same codes.
     */
    private WSPTbl dsg_wsptbl_portrules;
    private WSPTbl dsg_wsptbl_filerules;
    private WSPTbl dsg_wsptbl_macrules;
    private WSPTbl dsg_wsptbl_iprules;
    private WSPTbl dsg_wsptbl_processrules;

    public PaCompChk(DlgWspConf ds_wspconf) {
        super();
        // If the bundle cannot be loaded, the error is only logged and construction continues.
        try {
            dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        } catch (MissingResourceException ds_e) {
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
        }

        dsg_wspconf = ds_wspconf; // backlink
        this.addTab(this.getResString("\u0111"), this.m_make_settings()); // tab1
        this.addTab(this.getResString("\u0206"), this.m_make_rules()); // tab2
        // Registered after both tabs exist, so the selection change caused by adding the first tab
        // does not reach stateChanged.
        this.addChangeListener(this); // we want to prove data when user clicks other tab
    }

    // from: PaListener
    public void setData(DefaultMutableTreeNode ds_tnode) {
        // set data from treenode:
        bog_listenersenabled = false;
        dsg_sel_tnode = ds_tnode;
        dsg_data = (SchCompChk) ds_tnode.getUserObject();
        // Records the stored name as the last saved name before any edit can change dsg_data.name.
        dsg_data.strg_lastsavedname = dsg_data.name;
        bog_listenersenabled = true;
    }

    // from: PaListener
    public void onCarry(boolean bo_load) {
        /* onCarry()
         * Show parameter into screen components if bo_load true.
         * Else get screen components value into treenodes object
         */
        if (bo_load) {
            // get ElementSchema data into screen
            bog_listenersenabled = false;

            // Name:
            dsg_mtf_compchk_name.setText(dsg_data.name);
            dsg_mtf_compchk_name.moveCaretPosition(0);

            // Rules:
            Vector<InfoPortRule> ds_vec_portrules = new Vector<>();
            Vector<InfoFileRule> ds_vec_filerules = new Vector<>();
            Vector<InfoMacRule> ds_vec_macrules = new Vector<>();
            Vector<InfoIPRule> ds_vec_iprules = new Vector<>();
            Vector<InfoProcessRule> ds_vec_processrules = new Vector<>();

            for (int im_i = 0; im_i < (dsg_data.dsg_compcheck_obj.rules.port_check.size()); im_i++) {
                portrule ds_portrule = dsg_data.dsg_compcheck_obj.rules.port_check.get(im_i);
                InfoPortRule ds_infoportrule = new InfoPortRule(ds_portrule.name, ds_portrule.m_get_access(),
                        Integer.toString(ds_portrule.port));
                ds_vec_portrules.addElement(ds_infoportrule);
            }
            for (int im_i = 0; im_i < (dsg_data.dsg_compcheck_obj.rules.file_check.size()); im_i++) {
                filerule ds_filerule = dsg_data.dsg_compcheck_obj.rules.file_check.get(im_i);
                // Breaks the modification date into fields; Calendar.MONTH is zero-based, so a
                // file modified on 5 March passes 2 as the month.
                GregorianCalendar ds_cal = new GregorianCalendar();
                ds_cal.setTime(ds_filerule.m_get_modified());
                InfoFileRule ds_infofilerule = new InfoFileRule(ds_filerule.name, ds_filerule.m_get_access(),
                        ds_filerule.m_get_file_path(), ds_filerule.m_get_sha1_hash(),
                        ds_cal.get(Calendar.YEAR), ds_cal.get(Calendar.MONTH), ds_cal.get(Calendar.DATE),
                        ds_cal.get(Calendar.HOUR_OF_DAY), ds_cal.get(Calendar.MINUTE), ds_filerule.m_get_datecondition());
                ds_vec_filerules.addElement(ds_infofilerule);
            }
            for (int im_i = 0; im_i < (dsg_data.dsg_compcheck_obj.rules.mac_check.size()); im_i++) {
                macrule ds_macrule = dsg_data.dsg_compcheck_obj.rules.mac_check.get(im_i);
                InfoMacRule ds_infomacrule = new InfoMacRule(ds_macrule.name, ds_macrule.m_get_access(),
                        ds_macrule.macaddress);
                ds_vec_macrules.addElement(ds_infomacrule);
            }
            for (int im_i = 0; im_i < (dsg_data.dsg_compcheck_obj.rules.ip_check.size()); im_i++) {
                iprule ds_iprule = dsg_data.dsg_compcheck_obj.rules.ip_check.get(im_i);
                InfoIPRule ds_infoiprule = new InfoIPRule(ds_iprule.name, ds_iprule.m_get_access(),
                        ds_iprule.m_get_ip_and_mask());
                ds_vec_iprules.addElement(ds_infoiprule);
            }
            for (int im_i = 0; im_i < (dsg_data.dsg_compcheck_obj.rules.process_check.size()); im_i++) {
                processrule ds_processrule = dsg_data.dsg_compcheck_obj.rules.process_check.get(im_i);
                InfoProcessRule ds_infoprocrule = new InfoProcessRule(ds_processrule.name,
                        ds_processrule.m_get_access(),
                        ds_processrule.m_get_processname());
                ds_vec_processrules.addElement(ds_infoprocrule);
            }

            dsg_wsptbl_portrules.onCarry(true, ds_vec_portrules);
            dsg_wsptbl_filerules.onCarry(true, ds_vec_filerules);
            dsg_wsptbl_macrules.onCarry(true, ds_vec_macrules);
            dsg_wsptbl_iprules.onCarry(true, ds_vec_iprules);
            dsg_wsptbl_processrules.onCarry(true, ds_vec_processrules);

            // Resetting the index together with the selection while listeners are off shows the
            // name tab first without running a validation of the tab being left.
            img_lastselindex = 0;
            this.setSelectedIndex(0);
            bog_listenersenabled = true;
        } else {
            // put user data into treenodes object
            dsg_data.name = dsg_mtf_compchk_name.getText();
            // The model lists are emptied first and then refilled only from what the tables hand
            // back, so rows removed in the tables disappear from the saved rules.
            dsg_data.dsg_compcheck_obj.rules.port_check.clear();
            dsg_data.dsg_compcheck_obj.rules.file_check.clear();
            dsg_data.dsg_compcheck_obj.rules.mac_check.clear();
            dsg_data.dsg_compcheck_obj.rules.ip_check.clear();
            dsg_data.dsg_compcheck_obj.rules.process_check.clear();

            Vector<InfoPortRule> ds_vec_portrules = new Vector<>();
            Vector<InfoFileRule> ds_vec_filerules = new Vector<>();
            Vector<InfoMacRule> ds_vec_macrules = new Vector<>();
            Vector<InfoIPRule> ds_vec_iprules = new Vector<>();
            Vector<InfoProcessRule> ds_vec_processrules = new Vector<>();

            // Each table fills the empty vector passed to it with its current rows.
            dsg_wsptbl_portrules.onCarry(false, ds_vec_portrules);
            dsg_wsptbl_filerules.onCarry(false, ds_vec_filerules);
            dsg_wsptbl_macrules.onCarry(false, ds_vec_macrules);
            dsg_wsptbl_iprules.onCarry(false, ds_vec_iprules);
            dsg_wsptbl_processrules.onCarry(false, ds_vec_processrules);

            for (int im_i = 0; im_i < ds_vec_portrules.size(); im_i++) {
                InfoPortRule ds_portrule_info = ds_vec_portrules.elementAt(im_i);
                // Integer.parseInt expects strg_port to be a decimal integer; any other text makes
                // NumberFormatException propagate out of onCarry.
                portrule ds_portrule = new portrule(ds_portrule_info.colContent2,
                        Integer.parseInt(ds_portrule_info.strg_port));
                // The name is not a constructor argument of the rule classes, so it is assigned
                // after construction; the same pattern follows for the other four rule types.
                ds_portrule.name = ds_portrule_info.colContent1;
                dsg_data.dsg_compcheck_obj.rules.port_check.add(ds_portrule);
            }
            for (int im_i = 0; im_i < ds_vec_filerules.size(); im_i++) {
                InfoFileRule ds_filerule_info = ds_vec_filerules.elementAt(im_i);
                filerule ds_filerule = new filerule(ds_filerule_info.colContent2,
                        ds_filerule_info.strg_filepathname,
                        ds_filerule_info.strg_hash,
                        ds_filerule_info.m_get_date(),
                        ds_filerule_info.img_datecond);
                ds_filerule.name = ds_filerule_info.colContent1;
                dsg_data.dsg_compcheck_obj.rules.file_check.add(ds_filerule);
            }
            for (int im_i = 0; im_i < ds_vec_macrules.size(); im_i++) {
                InfoMacRule ds_macrule_info = ds_vec_macrules.elementAt(im_i);
                macrule ds_macrule = new macrule(ds_macrule_info.colContent2,
                        ds_macrule_info.strg_macaddress);
                ds_macrule.name = ds_macrule_info.colContent1;
                dsg_data.dsg_compcheck_obj.rules.mac_check.add(ds_macrule);
            }
            for (int im_i = 0; im_i < ds_vec_iprules.size(); im_i++) {
                InfoIPRule ds_iprule_info = ds_vec_iprules.elementAt(im_i);
                iprule ds_iprule = new iprule(ds_iprule_info.colContent2,
                        ds_iprule_info.strg_ip_network_mask);
                ds_iprule.name = ds_iprule_info.colContent1;
                dsg_data.dsg_compcheck_obj.rules.ip_check.add(ds_iprule);
            }
            for (int im_i = 0; im_i < ds_vec_processrules.size(); im_i++) {
                InfoProcessRule ds_procrule_info = ds_vec_processrules.elementAt(im_i);
                processrule ds_procrule = new processrule(ds_procrule_info.colContent2,
                        ds_procrule_info.strg_procname);
                ds_procrule.name = ds_procrule_info.colContent1;
                dsg_data.dsg_compcheck_obj.rules.process_check.add(ds_procrule);
            }

        }
    }

    // from: PaListener
    public boolean prove() {
        // Ensure data integrity:
        // check each tab again...
        if (this.m_prove_tab(0)) {
            // Only the name tab is checked; the rule tables add no validation here.
            return true;
        }
        return false;
    }

    // from: PaListener
    public void onGreyComps() {
        // (Un)Grey GUI Dependant GUI Components:
        int im_index = this.getSelectedIndex();
        // Only the rules tab (index 1) has components whose enabled state depends on other input.
        if (im_index == 1) {
            dsg_wsptbl_portrules.onGreyComps();
            dsg_wsptbl_filerules.onGreyComps();
            dsg_wsptbl_macrules.onGreyComps();
            dsg_wsptbl_iprules.onGreyComps();
            dsg_wsptbl_processrules.onGreyComps();
        }
    }

    // from: PaListener
    public void setDirty(boolean bog_dirty) {
        dsg_wspconf.setDirty(bog_dirty);
    }

    /**
     * Builds the cells of one table row; cell 0 is the Info object itself and the rest are its
     * fields. Type codes 2, 4, 5 and 6 give three cells, 3 gives six, and any other code returns
     * null.
     */
    public Object[] onWSPTblGetColCont(Object ds_info, int im_typ) {
        Object[] ar_cont = null;
        if (im_typ == 2) {
            ar_cont = new Object[3];
            ar_cont[0] = ds_info;
            ar_cont[1] = ((InfoPortRule) ds_info).colContent2;
            ar_cont[2] = ((InfoPortRule) ds_info).strg_port;
        } else if (im_typ == 3) {
            ar_cont = new Object[6];
            ar_cont[0] = ds_info;
            ar_cont[1] = ((InfoFileRule) ds_info).colContent2;
            ar_cont[2] = ((InfoFileRule) ds_info).strg_filepathname;
            ar_cont[3] = ((InfoFileRule) ds_info).strg_hash;
            // Unlike the other rule types, the file row shows formatted date and condition text
            // rather than raw fields.
            ar_cont[4] = ((InfoFileRule) ds_info).m_get_datetime();
            ar_cont[5] = ((InfoFileRule) ds_info).m_datecond_tostring();
        } else if (im_typ == 4) {
            ar_cont = new Object[3];
            ar_cont[0] = ds_info;
            ar_cont[1] = ((InfoMacRule) ds_info).colContent2;
            ar_cont[2] = ((InfoMacRule) ds_info).strg_macaddress;
        } else if (im_typ == 5) {
            ar_cont = new Object[3];
            ar_cont[0] = ds_info;
            ar_cont[1] = ((InfoIPRule) ds_info).colContent2;
            ar_cont[2] = ((InfoIPRule) ds_info).strg_ip_network_mask;
        } else if (im_typ == 6) {
            ar_cont = new Object[3];
            ar_cont[0] = ds_info;
            ar_cont[1] = ((InfoProcessRule) ds_info).colContent2;
            ar_cont[2] = ((InfoProcessRule) ds_info).strg_procname;
        }

        return ar_cont;
    }

    /**
     * Opens the modal dialog for the given type code; setVisible blocks until the dialog closes,
     * and the panel is marked dirty and true returned only if the dialog reports a change.
     */
    public boolean onWSPTblAddEdit(JTable ds_tbl, boolean bo_add, int im_typ, Object[] dsr_params) {
        /* onTblAddEdit()
         *
         * Returns true if data Added/Edited @ dlg
         */

        if (im_typ == 1) {
            // Type code 1 opens the allowed-networks dialog, which uses a different result flag
            // from the rule dialogs below.
            DlgAllowedNetworks ds_dlg = new DlgAllowedNetworks(dsg_wspconf, ds_tbl, bo_add);
            AHM.centerComponent(ds_dlg);
            ds_dlg.setVisible(true);
            if (ds_dlg.bog_data_added_changed) {
                setDirty(true);
                return true;
            }
        } else if (im_typ == 2) {
            DlgAddPortRule ds_dlg = new DlgAddPortRule(dsg_wspconf, ds_tbl, bo_add);
            AHM.centerComponent(ds_dlg);
            ds_dlg.setVisible(true);
            if (ds_dlg.bog_data_add_edit) {
                setDirty(true);
                return true;
            }
        } else if (im_typ == 3) {
            DlgAddFileRule ds_dlg = new DlgAddFileRule(dsg_wspconf, ds_tbl, bo_add);
            AHM.centerComponent(ds_dlg);
            ds_dlg.setVisible(true);
            if (ds_dlg.bog_data_add_edit) {
                setDirty(true);
                return true;
            }
        } else if (im_typ == 4) {
            DlgAddMacRule ds_dlg = new DlgAddMacRule(dsg_wspconf, ds_tbl, bo_add);
            AHM.centerComponent(ds_dlg);
            ds_dlg.setVisible(true);
            if (ds_dlg.bog_data_add_edit) {
                setDirty(true);
                return true;
            }
        } else if (im_typ == 5) {
            DlgAddIPRule ds_dlg = new DlgAddIPRule(dsg_wspconf, ds_tbl, bo_add);
            AHM.centerComponent(ds_dlg);
            ds_dlg.setVisible(true);
            if (ds_dlg.bog_data_add_edit) {
                setDirty(true);
                return true;
            }
        } else if (im_typ == 6) {
            DlgAddProcessRule ds_dlg = new DlgAddProcessRule(dsg_wspconf, ds_tbl, bo_add);
            AHM.centerComponent(ds_dlg);
            ds_dlg.setVisible(true);
            if (ds_dlg.bog_data_add_edit) {
                setDirty(true);
                return true;
            }
        }

        // Reached when the dialog was cancelled or the type code is not handled.
        return false;
    }

    public boolean onWSPTblBrowse(JTable ds_tbl, int im_typ, Object[] dsr_params) {
        return false;
    }

    /**
     * Deletion is accepted for every table type without further checks.
     */
    public boolean onWSPTblDelete(int im_typ, Object[] dsr_params) {
        return true;
    }

    // Listeners:
    public void keyPressed(KeyEvent keyEvent) {
    }

    public void keyTyped(KeyEvent keyEvent) {
    }

    public void keyReleased(KeyEvent ds_ke) {
        if (bog_listenersenabled == false) {
            return;
        }

        // Typing in the name field relabels the selected tree node immediately, before any
        // validation.
        if (ds_ke.getSource() == dsg_mtf_compchk_name.dsg_tf_mandatory) {
            // update treenode & tree:
            dsg_wspconf.updateSelNode(dsg_mtf_compchk_name.getText());
        }

        // Every key release, including navigation keys, marks the configuration dirty.
        setDirty(true);
    }

    public void itemStateChanged(ItemEvent ds_ie) {
        if (bog_listenersenabled == false) {
            return;
        }

        onGreyComps();

        setDirty(true);
    }

    public void stateChanged(ChangeEvent ds_ce) {
        if (bog_listenersenabled == false) {
            return;
        }

        if (ds_ce.getSource() == this) {
            // Setting the selection back to img_lastselindex fires this listener again, but the
            // index then equals img_lastselindex, so nothing is validated twice.
            if (this.getSelectedIndex() != img_lastselindex) {
                if (m_prove_tab(img_lastselindex) == false) {
                    this.setSelectedIndex(img_lastselindex);
                } else {
                    // Only a successful check moves the remembered index forward.
                    img_lastselindex = this.getSelectedIndex();
                    // update greying for the newly selected tab:
                    this.onGreyComps();
                }
            }
        }
    }

    // helper:
    public boolean m_prove_tab(int im_index) {
        // Validates the fields of the given tab. On failure it shows the message, selects that
        // tab, focuses the offending component and returns false. Indexes other than 0 always
        // pass.
        try {
            if (im_index == 0) {
                // Prove Name:
                JProveAid.proveStrFld(dsg_mtf_compchk_name.dsg_tf_mandatory, 1, 256, true); // Mandatory
                // The entered name is compared against the entries under the compliance-check list
                // node; a match raises a ProveException formatted with the field label and the
                // name.
                if (Helper.isNameDuplicateInNode(dsg_mtf_compchk_name.getText(), dsg_wspconf.dsg_compchklst_tnode) == true) {
                    throw new ProveException(
                            CHM.msgFormat(getResString("\u0118"), new String[] {
                                    getResString("\u00d0"), dsg_mtf_compchk_name.getText() }),
                            dsg_mtf_compchk_name.dsg_tf_mandatory);
                }
            }
            return true;
        } catch (ProveException ds_pe) {
            String str_msg = ds_pe.getMessage();
            // A ProveException with an empty or null message still switches tab and focus but
            // shows no dialog.
            if ((str_msg != null) && (str_msg.length() > 0)) {
                JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            }
            // Selecting the failing tab is also what stops a tab switch when this runs from
            // stateChanged.
            this.setSelectedIndex(im_index);
            Helper.setJCompFocus((JComponent) ds_pe.getSrc());
            return false;
        }
    }

    /**
     * Looks up a text from dsg_res; every label and header in this panel goes through here.
     */
    protected String getResString(String str_ref) {
        return CHM.getResourceString(dsg_res, str_ref);
    }

    /* Make Panels:
    * ============
    */
    private JPanel m_make_settings() {
        GridBagConstraints ds_gbc = new GridBagConstraints();
        JPanel ds_pnl = new JPanel(new GridBagLayout());

        // Name:
        ds_gbc.weightx = 0.0d;
        // Anchored to the top with vertical weight, so the name row stays at the top edge when the
        // panel grows.
        ds_gbc.weighty = 1.0d;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = 1;
        ds_gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_gbc.insets = new Insets(20, 10, 0, 5);
        ds_gbc.anchor = GridBagConstraints.NORTH;
        ds_pnl.add(Helper.m_get_mandatory_lbl(this.getResString("\u00d0")), ds_gbc);

        dsg_mtf_compchk_name = new MandatoryTextField();
        ds_gbc.weightx = 1.0d;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(20, 5, 0, 10);
        ds_pnl.add(dsg_mtf_compchk_name, ds_gbc);
        JTFHandler.register(dsg_mtf_compchk_name.dsg_tf_mandatory, 64, 256);
        // The key listener is what makes keyReleased track name edits.
        dsg_mtf_compchk_name.addKeyListener(this);

        return ds_pnl;
    }

    /**
     * Builds the rules tab: a nested tabbed pane that fills the panel and holds one table per rule
     * type.
     */
    private JPanel m_make_rules() {
        GridBagConstraints ds_gbc = new GridBagConstraints();
        JPanel ds_pnl = new JPanel(new GridBagLayout());

        dsg_tabs_rules = new JTabbedPane();
        ds_gbc.weightx = 1.0d;
        ds_gbc.weighty = 1.0d;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.gridheight = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(17, 13, 13, 13);
        ds_gbc.fill = GridBagConstraints.BOTH;
        ds_pnl.add(dsg_tabs_rules, ds_gbc);

        // Each header array has one entry per cell returned by onWSPTblGetColCont for that type
        // code, so three columns here and six for the file table; the first two headers are the
        // same in all five tables.
        dsg_wsptbl_portrules = new WSPTbl(this, 2, null,
                new String[] { getResString("\u00d0"), getResString("\u0268"), getResString("\u0113") }, false, false);
        dsg_wsptbl_filerules = new WSPTbl(this, 3, null,
                new String[] { getResString("\u00d0"), getResString("\u0268"), getResString("\u0269"),
                        getResString("\u0286"), getResString("\u026e"), getResString("\u02a1") }, false, false);
        dsg_wsptbl_macrules = new WSPTbl(this, 4, null,
                new String[] { getResString("\u00d0"), getResString("\u0268"), getResString("\u0255") }, false, false);
        dsg_wsptbl_iprules = new WSPTbl(this, 5, null,
                new String[] { getResString("\u00d0"), getResString("\u0268"), getResString("\u0166") }, false, false);
        dsg_wsptbl_processrules = new WSPTbl(this, 6, null,
                new String[] { getResString("\u00d0"), getResString("\u0268"), getResString("\u0249") }, false, false);
        // The order of the inner tabs is fixed here and does not depend on the type codes.
        dsg_tabs_rules.addTab(getResString("\u0113"), dsg_wsptbl_portrules);
        dsg_tabs_rules.addTab(getResString("\u0269"), dsg_wsptbl_filerules);
        dsg_tabs_rules.addTab(getResString("\u026a"), dsg_wsptbl_macrules);
        dsg_tabs_rules.addTab(getResString("\u026b"), dsg_wsptbl_iprules);
        dsg_tabs_rules.addTab(getResString("\u026c"), dsg_wsptbl_processrules);

        return ds_pnl;
    }

}
