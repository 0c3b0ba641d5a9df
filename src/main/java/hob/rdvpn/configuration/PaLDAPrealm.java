/*
 * Shows an editor tab for one LDAP realm of the configuration tree: a mandatory name field backed
 * by the SchLDAPrealm stored as the tree node's user object. setData must run before onCarry,
 * prove or onGreyComps, since those all read dsg_data and the node it stores. onCarry copies the
 * name between field and model, and prove checks it against the other realm lists and the
 * authentication scheme's domain list. Key releases in the field rename the selected tree node at
 * once and mark the dialog dirty, unless bog_listeners_enabled is false while the panel fills the
 * field itself.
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

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaLDAPrealm extends JTabbedPane implements PaListener, KeyListener
{
    /**
     * Stays null when the bundle cannot be loaded; getResString still passes it on to
     * CHM.getResourceString.
     */
    private ResourceBundle                dsg_res   = null;
    private SchLDAPrealm                  dsg_data;
    private DlgWspConf                    dsg_wspconf;
    /**
     * Cleared while code sets field text, so keyReleased ignores those changes instead of renaming
     * the node or setting the dirty state.
     */
    private boolean                       bog_listeners_enabled;
    private DefaultMutableTreeNode        dsg_ldapdomain_tnode;
    private JLabel                        dsg_lbl_name;
    private MandatoryTextField            dsg_mtf_name;
    private JLabel                        dsg_lbl_mng_ldap_dom;


    public PaLDAPrealm(DlgWspConf ds_wspconf)
    {
        try
        {
            dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        }
        catch (MissingResourceException ds_e)
        {
            // A missing bundle is only logged; construction goes on so the tab still appears.
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
        }

        dsg_wspconf = ds_wspconf;
        bog_listeners_enabled = true;

        // One constraints object is reused for all three components; GridBagLayout keeps its own
        // copy on each add, so later changes here don't alter components already added.
        GridBagConstraints ds_gbc = new GridBagConstraints();

        // LDAPdomain
        JPanel ds_pnl_ldapdomain = new JPanel(new GridBagLayout());
        addTab(getResString("\u022c"), ds_pnl_ldapdomain);

        dsg_lbl_name = Helper.m_get_mandatory_lbl(getResString("\u00d0"));
        ds_gbc.weightx = 0.0;
        ds_gbc.weighty = 0.0;
        // RELATIVE makes the label the next-to-last cell of its row, and REMAINDER below ends the
        // row, so the field sits to the label's right.
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = GridBagConstraints.RELATIVE;
        ds_gbc.insets = new Insets(35, 30, 0, 0); // t,l,b,r
        ds_pnl_ldapdomain.add(dsg_lbl_name, ds_gbc);
        dsg_mtf_name = new MandatoryTextField();
        ds_gbc.weightx = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(35, 15, 0, 30); // t,l,b,r
        ds_gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_pnl_ldapdomain.add(dsg_mtf_name, ds_gbc);
        dsg_lbl_mng_ldap_dom = new JLabel(getResString("\u0231"));
        // The last label takes the remaining rows and, with weighty 1.0 and NORTH anchor, soaks up
        // spare height so the two rows stay at the top; fill HORIZONTAL carries over from the
        // field.
        ds_gbc.gridheight = GridBagConstraints.REMAINDER;
        ds_gbc.weighty = 1.0;
        ds_gbc.insets = new Insets(20, 30, 0, 30);
        ds_gbc.anchor = java.awt.GridBagConstraints.NORTH;
        ds_pnl_ldapdomain.add(dsg_lbl_mng_ldap_dom, ds_gbc);

        JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
        // keyReleased renames the node only when the event source is the inner dsg_tf_mandatory
        // field; any other source just sets the dirty state.
        dsg_mtf_name.addKeyListener(this);
    }


    public void setData(DefaultMutableTreeNode ds_treenode)
    {
        bog_listeners_enabled = false;
        dsg_ldapdomain_tnode = ds_treenode;
        // Throws ClassCastException if the node's user object is not a SchLDAPrealm.
        dsg_data = (SchLDAPrealm) ds_treenode.getUserObject();
        // Records the name as it was on load, before any edits in the field.
        dsg_data.strg_lastsavedname = dsg_data.name;
        bog_listeners_enabled = true;
    }


    public void onCarry(boolean bo_load)
    {
        if (bo_load)
        {
            // Listeners are off so filling the field does not mark the configuration dirty.
            bog_listeners_enabled = false;

            dsg_mtf_name.setText(dsg_data.name);
            dsg_mtf_name.moveCaretPosition(0);

            bog_listeners_enabled = true;
        }
        else
        {
            dsg_data.name = dsg_mtf_name.getText();
        }
    }


    public boolean prove()
    {
        try
        {
            // Runs first, so an empty or over-long name is reported before any duplicate checks.
            JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);

            // check duplicity of names
            String str_tf_name = dsg_mtf_name.getText();

            // all LDAP domains
            if (Helper.isNameDuplicateInNode(str_tf_name, dsg_wspconf.dsg_ldap_domains_tnode))
            {
                throw new ProveException(CHM.msgFormat(getResString("\u0118"), new String[]{getResString("\u00d0"), str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);
            }

            // KER domains
            if (Helper.isNameDuplicate(str_tf_name, dsg_wspconf.dsg_ker_domains_tnode))
            {
                throw new ProveException(CHM.msgFormat(getResString("\u0247"), new String[]{getResString("\u00d0"), str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);
            }

            // RAD domains
            if (Helper.isNameDuplicate(str_tf_name, dsg_wspconf.dsg_rad_domains_tnode))
            {
                throw new ProveException(CHM.msgFormat(getResString("\u0246"), new String[]{getResString("\u00d0"), str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);
            }

            // if the LDAP domain is used in authentication-scheme domain/login type list
            for (int im_x=0;im_x<dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size();im_x++)
            {
                DomainData ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(im_x);
                String str_as_ldap_dom_name = ds_domdata.colContent2;
                SchLDAPrealm ds_tmp_cs_ldaprealm_sch = (SchLDAPrealm) Helper.m_get_child_scheme(dsg_wspconf.dsg_ldap_domains_tnode, ds_domdata.strc_storageldap);
                String str_tmp_rdnbase = "";
                // The first three characters are dropped without checking they are dc=; for
                // example "dc=corp" gives "corp", while null or a value of three chars or fewer
                // gives "".
                if (ds_domdata.strc_rdnbase!=null && ds_domdata.strc_rdnbase.length()>"dc=".length())
                {
                    str_tmp_rdnbase = ds_domdata.strc_rdnbase.substring("dc=".length());
                }
                // Rejects the name when it differs, ignoring case, from the entry's colContent2,
                // the realm that entry references is internal, and the trimmed name equals that
                // stripped base; e.g. name "corp", colContent2 "other", base "dc=corp" on an
                // internal realm fails.
                if (!str_tf_name.equalsIgnoreCase(str_as_ldap_dom_name) && ds_tmp_cs_ldaprealm_sch!=null && ds_tmp_cs_ldaprealm_sch. bog_internal_ldap && str_tf_name.trim().equalsIgnoreCase(str_tmp_rdnbase))
                {
                    throw new ProveException(CHM.msgFormat(getResString("\u032f"), new String[]{str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);
                }
            }

            // Outside of creating a new entry, a non-internal realm node with no children fails
            // validation.
            if (!dsg_wspconf.bNewBtnPressed && dsg_ldapdomain_tnode.getChildCount()==0 && dsg_data.bog_internal_ldap==false)
            {
                throw new ProveException(CHM.msgFormat(getResString("\u0232"), new String[]{str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);
            }
        }
        catch(ProveException ds_pe)
        {
            String str_msg = ds_pe.getMessage();
            // An empty message shows no dialog, but focus still moves to the failing field and
            // false is returned.
            if (str_msg != null &&  str_msg.length()>0)
            {
                JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
            }
            Helper.setJCompFocus((JComponent)ds_pe.getSrc());
            return false;
        }
        return true;
    }


    public void onGreyComps()
    {
        // Everything is enabled first so that a realm that is not internal gets its controls back
        // after an internal one was shown.
        dsg_lbl_name.setEnabled(true);
        dsg_mtf_name.setEnabled(true);
        dsg_lbl_mng_ldap_dom.setEnabled(true);

        if (dsg_data.bog_internal_ldap)
        {
            dsg_lbl_name.setEnabled(false);
            dsg_mtf_name.setEnabled(false);
            dsg_lbl_mng_ldap_dom.setEnabled(false);
        }
    }


    public void setDirty(boolean bo_dirty)
    {
        dsg_wspconf.setDirty(bo_dirty);
    }


    /**
     * This panel has no tables, so these callbacks return fixed values; only the delete callback
     * returns true.
     */
    public Object[] onWSPTblGetColCont(Object ds_info, int im_type)
    {
        return null;
    }


    public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add, int im_type, Object[] dsr_params)
    {
        return false;
    }


    public boolean onWSPTblBrowse(JTable ds_jtbl, int im_type, Object[] dsr_params)
    {
        return false;
    }


    public boolean onWSPTblDelete(int im_type, Object[] dsr_params)
    {
        return true;
    }


    //
    // KeyListener IF
    //
    /*
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent ds_ke)
    {
    }//end: keyTyped


    /*
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent ds_ke)
    {
    }//end: keyPressed


    /*
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent ds_ke)
    {
        // Ignores releases while setData or onCarry fill the field.
        if (!bog_listeners_enabled)
        {
            return;
        }

        if (ds_ke.getSource() == dsg_mtf_name.dsg_tf_mandatory)
        {
            // Renames the selected tree node live as the user types.
            dsg_wspconf.updateSelNode(dsg_mtf_name.getText());
        }
        // Any key release in the panel, even one that leaves the text unchanged, marks the
        // configuration dirty.
        setDirty(true);
    }//end: keyReleased


    /**
     * Keys are looked up in the bundle loaded in the constructor.
     */
    private String getResString(String ds_ref) 
    {
        return CHM.getResourceString(dsg_res, ds_ref);
    }
}
