/*
 * Edits one LDAP type record (SchLDAPtype), held as the user object of a configuration tree node,
 * on a pane with a single tab of seven labelled text fields. setData binds the record,
 * onCarry(true) copies its strings into the fields, and onCarry(false) writes the edited text
 * back. prove checks lengths and name uniqueness, and onGreyComps greys everything out for records
 * that cannot be edited. setData must come before onCarry, prove or onGreyComps, since each of
 * them dereferences the bound record. A flag shared by setData, onCarry and keyReleased stops text
 * set by code from counting as a user edit.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.tree.DefaultMutableTreeNode;

public class PaLDAPtype extends JTabbedPane implements PaListener, KeyListener
    {
    /**
     * Bundle for labels and messages; stays null if loading fails, in which case the failure is
     * only logged and getResString receives null.
     */
    private ResourceBundle dsg_res = null;
    private SchLDAPtype dsg_data;
    /**
     * Owning dialog: gives the LDAP types tree node for duplicate checks and the parent and title
     * for error boxes, and takes dirty and node-rename updates.
     */
    private DlgWspConf dsg_wspconf;
    /**
     * While false, keyReleased ignores events, so text filled in by code is not reported as a
     * change.
     */
    private boolean bog_listeners_enabled;
    //dialog components
    private JLabel dsg_lbl_name;
    private MandatoryTextField dsg_mtf_name;
    private JLabel dsg_lbl_user_attr;
    private MandatoryTextField dsg_mtf_user_attr;
    private JLabel dsg_lbl_group_attr;
    private MandatoryTextField dsg_mtf_group_attr;
    private JLabel dsg_lbl_member_attr;
    private MandatoryTextField dsg_mtf_member_attr;
    private JLabel dsg_lbl_membership_attr;
    /**
     * The only optional field: a plain text field rather than a MandatoryTextField, and prove lets
     * it be empty.
     */
    private javax.swing.JTextField dsg_tf_membership_attr;
    private JLabel dsg_lbl_userprefix;
    private MandatoryTextField dsg_mtf_userprefix;
    private JLabel dsg_lbl_searchdefault_attr;
    private MandatoryTextField dsg_mtf_searchdefault_attr;
      
    public PaLDAPtype(DlgWspConf ds_wspconf)
        {
        super();
                
        try { dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"); }
        catch (MissingResourceException ds_e) 
            { Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null); }  
        
        dsg_wspconf = ds_wspconf;
        bog_listeners_enabled = true;
        
        // Building the panel here creates every field before setData or onCarry can touch them.
        addTab(getResString("\u0230"), m_make_ldap_type_pnl());
        }
     
    public void setData(DefaultMutableTreeNode ds_treenode)
        {
        // Listeners are off while the record is swapped in; the current name is copied to
        // strg_lastsavedname so the name as it stood at binding time stays on the record after a
        // rename.
        bog_listeners_enabled = false;
        // The cast throws ClassCastException if the node holds any other type.
        dsg_data = (SchLDAPtype) ds_treenode.getUserObject();
        dsg_data.strg_lastsavedname = dsg_data.name;
        bog_listeners_enabled = true;
        }
    
    public void onCarry(boolean bo_load)
        {
        if (bo_load)
            {
            // Without this, the setText calls below could fire key-driven dirty marking and node
            // renames.
            bog_listeners_enabled = false;

            dsg_mtf_name.setText(dsg_data.name);
            dsg_mtf_name.moveCaretPosition(0);
            dsg_mtf_user_attr.setText(dsg_data.strg_user_attr);
            dsg_mtf_group_attr.setText(dsg_data.strg_group_attr);
            dsg_mtf_member_attr.setText(dsg_data.strg_member_attr); 
            dsg_tf_membership_attr.setText(dsg_data.strg_membership_attr);
            dsg_mtf_userprefix.setText(dsg_data.strg_user_prefix);
            dsg_mtf_searchdefault_attr.setText(dsg_data.strg_searchdefault_attr);

            bog_listeners_enabled = true;
            }
        else
            {           
            // No checks happen here; the length and uniqueness rules live in prove.
            dsg_data.name = dsg_mtf_name.getText();
            dsg_data.strg_user_attr = dsg_mtf_user_attr.getText();
            dsg_data.strg_group_attr = dsg_mtf_group_attr.getText();
            dsg_data.strg_member_attr = dsg_mtf_member_attr.getText();
            dsg_data.strg_membership_attr = dsg_tf_membership_attr.getText();
            dsg_data.strg_user_prefix = dsg_mtf_userprefix.getText();
            dsg_data.strg_searchdefault_attr=dsg_mtf_searchdefault_attr.getText();

            }
        }
    
    public boolean prove()
        { 
        try
            {
            // Each check throws ProveException at the first failing field, so later fields are not
            // examined and only one message appears; the name must be 1 to 256 characters.
            JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);
            // Fails when the typed name matches a name already under the LDAP types node; the
            // message is built from a resource pattern with the field label and the typed name.
            if (Helper.isNameDuplicateInNode(dsg_mtf_name.getText(), dsg_wspconf.dsg_ldap_types_tnode))
                throw new ProveException(CHM.msgFormat(getResString("\u0118"), 
                                         new String[] {getResString("\u00d0"), dsg_mtf_name.getText()}), 
                                         dsg_mtf_name.dsg_tf_mandatory);
            JProveAid.proveStrFld(dsg_mtf_user_attr.dsg_tf_mandatory, 1, 260, true);
            JProveAid.proveStrFld(dsg_mtf_group_attr.dsg_tf_mandatory, 1, 260, true);
            JProveAid.proveStrFld(dsg_mtf_member_attr.dsg_tf_mandatory, 1, 260, true);
            // Minimum 0 makes the membership attribute optional, while the 260-character limit
            // still applies.
            JProveAid.proveStrFld(dsg_tf_membership_attr, 0, 260, true);
            JProveAid.proveStrFld(dsg_mtf_userprefix.dsg_tf_mandatory, 1, 260, true);
            JProveAid.proveStrFld(dsg_mtf_searchdefault_attr.dsg_tf_mandatory, 1, 260, true);
            
            return true;
            }
        catch (ProveException ds_pe)
            {
            // A null or empty message shows no dialog, but focus still moves to the field that
            // failed.
            String str_msg = ds_pe.getMessage();
            if ((str_msg != null) && (str_msg.length() > 0))
                JOptionPane.showMessageDialog(dsg_wspconf, str_msg, 
                                              dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
  
            // The source is the text field passed when the ProveException was built.
            Helper.setJCompFocus((JComponent)ds_pe.getSrc());
            
            return false;
            }
        }
    
    public void onGreyComps()
        {
        // Each label follows its field, so a record that cannot be edited shows every row grey.
        dsg_lbl_name.setEnabled(dsg_data.bog_editable);
        dsg_mtf_name.setEnabled(dsg_data.bog_editable);
        dsg_lbl_user_attr.setEnabled(dsg_data.bog_editable);
        dsg_mtf_user_attr.setEnabled(dsg_data.bog_editable);
        dsg_lbl_group_attr.setEnabled(dsg_data.bog_editable);
        dsg_mtf_group_attr.setEnabled(dsg_data.bog_editable);
        dsg_lbl_member_attr.setEnabled(dsg_data.bog_editable);
        dsg_mtf_member_attr.setEnabled(dsg_data.bog_editable);
        dsg_lbl_membership_attr.setEnabled(dsg_data.bog_editable);
        dsg_tf_membership_attr.setEnabled(dsg_data.bog_editable);
        dsg_lbl_userprefix.setEnabled(dsg_data.bog_editable);
        dsg_mtf_userprefix.setEnabled(dsg_data.bog_editable);
        dsg_lbl_searchdefault_attr.setEnabled(dsg_data.bog_editable);
        dsg_mtf_searchdefault_attr.setEnabled(dsg_data.bog_editable);
        }
    
    /**
     * Dirty state lives on the owning dialog, not on this panel.
     */
    public void setDirty(boolean bo_dirty) { dsg_wspconf.setDirty(bo_dirty); }   
    
    /**
     * This panel holds no tables: content requests yield null, add/edit and browse yield false,
     * and delete returns true.
     */
    public Object[] onWSPTblGetColCont(Object ds_info, int im_type) { return null; }
    
    public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add, int im_type, Object[] ds_params) { return false; }
      
    public boolean onWSPTblBrowse(JTable ds_jtbl, int im_type, Object[] ds_params) { return false; } 
    
    public boolean onWSPTblDelete(int im_type, Object[] ds_params) { return true; }
    
    public void keyPressed(KeyEvent ds_ke) {}
    
    public void keyTyped(KeyEvent ds_ke) {}
    
    public void keyReleased(KeyEvent ds_ke)
        {
        // Skips events while onCarry or setData is filling fields.
        if (!bog_listeners_enabled) return;
        
        // Only the name field renames the selected tree node live, so the tree label follows each
        // keystroke.
        if (ds_ke.getSource() == dsg_mtf_name.dsg_tf_mandatory)
            dsg_wspconf.updateSelNode(dsg_mtf_name.getText());

        // Any released key marks the dialog dirty, including keys that change no text, such as
        // arrows.
        setDirty(true);
        }
    
    /**
     * Looks a key up in the bundle loaded by the constructor.
     */
    private String getResString(String ds_ref) { return CHM.getResourceString(dsg_res, ds_ref); }
    
    /**
     * Builds one GridBagLayout panel with a label and field per row, inside an empty 5-pixel
     * margin around an etched border.
     */
    private JPanel m_make_ldap_type_pnl()
        {
        GridBagConstraints ds_gbc = new GridBagConstraints();
        JPanel ds_pnl = new JPanel();
        ds_pnl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), 
                                                            BorderFactory.createEtchedBorder())); 
        ds_pnl.setLayout(new GridBagLayout());

        dsg_lbl_name = Helper.m_get_mandatory_lbl(getResString("\u00d0"));
        // Each row puts a label with weightx 0 in one cell, then a field with weightx 1 and
        // gridwidth REMAINDER that ends the row and takes the spare width; the first row has a top
        // inset of 25, later rows 20.
        ds_gbc.weightx = 0.0; ds_gbc.weighty = 0.0; ds_gbc.gridwidth = 1; ds_gbc.gridheight = 1; 
        ds_gbc.fill = GridBagConstraints.HORIZONTAL; ds_gbc.insets = new Insets(25, 10, 0, 5);
        ds_pnl.add(dsg_lbl_name, ds_gbc);         
        dsg_mtf_name = new MandatoryTextField(); ds_gbc.weightx = 1.0; ds_gbc.gridwidth = 
       GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(25, 5, 0, 10); 
        ds_pnl.add(dsg_mtf_name, ds_gbc);
        
        dsg_lbl_user_attr = Helper.m_get_mandatory_lbl(getResString("\u0233"));
        ds_gbc.weightx = 0.0; ds_gbc.gridwidth = 1; ds_gbc.insets = new Insets(20, 10, 0, 5);
        ds_pnl.add(dsg_lbl_user_attr, ds_gbc);         
        dsg_mtf_user_attr = new MandatoryTextField(); ds_gbc.weightx = 1.0; ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(20, 5, 0, 10); 
        ds_pnl.add(dsg_mtf_user_attr, ds_gbc);
        
        dsg_lbl_group_attr = Helper.m_get_mandatory_lbl(getResString("\u0234"));
        ds_gbc.weightx = 0.0; ds_gbc.gridwidth = 1; ds_gbc.insets = new Insets(20, 10, 0, 5);
        ds_pnl.add(dsg_lbl_group_attr, ds_gbc);         
        dsg_mtf_group_attr = new MandatoryTextField(); ds_gbc.weightx = 1.0; ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(20, 5, 0, 10); 
        ds_pnl.add(dsg_mtf_group_attr, ds_gbc);        
        
        dsg_lbl_member_attr = Helper.m_get_mandatory_lbl(getResString("\u0235"));
        ds_gbc.weightx = 0.0; ds_gbc.gridwidth = 1; ds_gbc.insets = new Insets(20, 10, 0, 5);
        ds_pnl.add(dsg_lbl_member_attr, ds_gbc);         
        dsg_mtf_member_attr = new MandatoryTextField(); ds_gbc.weightx = 1.0; ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(20, 5, 0, 10); 
        ds_pnl.add(dsg_mtf_member_attr, ds_gbc);
        
        // No mandatory label helper here, matching the optional field; the colon is appended by
        // hand.
        dsg_lbl_membership_attr = new JLabel(getResString("\u0236") + ':');
        ds_gbc.weightx = 0.0; ds_gbc.gridwidth = 1; ds_gbc.insets = new Insets(20, 10, 0, 5);
        ds_pnl.add(dsg_lbl_membership_attr, ds_gbc);         
        dsg_tf_membership_attr = new javax.swing.JTextField(); ds_gbc.weightx = 1.0; 
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER; 
        ds_gbc.insets = new Insets(20, 5, 0, 10); 
        ds_pnl.add(dsg_tf_membership_attr, ds_gbc);
        
        dsg_lbl_userprefix = Helper.m_get_mandatory_lbl(getResString("\u0237"));
        ds_gbc.weightx = 0.0; ds_gbc.gridwidth = 1; ds_gbc.insets = new Insets(20, 10, 0, 5);
        ds_pnl.add(dsg_lbl_userprefix, ds_gbc);         
        dsg_mtf_userprefix = new MandatoryTextField(); ds_gbc.weightx = 1.0; ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(20, 5, 0, 10); 
        ds_pnl.add(dsg_mtf_userprefix, ds_gbc);
        
        dsg_lbl_searchdefault_attr = Helper.m_get_mandatory_lbl(getResString("\u0238"));
        // The last row gets weighty 1, gridheight REMAINDER and a NORTH anchor, so it soaks up the
        // leftover height and all rows stay packed at the top; the field reuses these settings.
        ds_gbc.weightx = 0.0; ds_gbc.weighty = 1.0; ds_gbc.gridwidth = 1; ds_gbc.gridheight = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(20, 10, 0, 5);
                ds_gbc.anchor = GridBagConstraints.NORTH;
        ds_pnl.add(dsg_lbl_searchdefault_attr, ds_gbc);         
        dsg_mtf_searchdefault_attr = new MandatoryTextField(); ds_gbc.weightx = 1.0; ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
                ds_gbc.insets = new Insets(20, 5, 0, 10); 
        ds_pnl.add(dsg_mtf_searchdefault_attr, ds_gbc);

        // Registers each field with JTFHandler using the same upper limits prove enforces (256 for
        // the name, 260 for the rest); the middle argument is 64 for mandatory fields and 0 for
        // the membership field.
        JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
        JTFHandler.register(dsg_mtf_user_attr.dsg_tf_mandatory, 64, 260);
        JTFHandler.register(dsg_mtf_group_attr.dsg_tf_mandatory, 64, 260);
        JTFHandler.register(dsg_mtf_member_attr.dsg_tf_mandatory, 64, 260);
        JTFHandler.register(dsg_tf_membership_attr, 0, 260);
        JTFHandler.register(dsg_mtf_userprefix.dsg_tf_mandatory, 64, 260);
        JTFHandler.register(dsg_mtf_searchdefault_attr.dsg_tf_mandatory, 64, 260);
        // This panel listens on every field so that each edit reaches keyReleased.
        dsg_mtf_name.addKeyListener(this);
        dsg_mtf_user_attr.addKeyListener(this);
        dsg_mtf_group_attr.addKeyListener(this);
        dsg_mtf_member_attr.addKeyListener(this);
        dsg_tf_membership_attr.addKeyListener(this);
        dsg_mtf_userprefix.addKeyListener(this);
        dsg_mtf_searchdefault_attr.addKeyListener(this);

        return ds_pnl;
        }
    }
