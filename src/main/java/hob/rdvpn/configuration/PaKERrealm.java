/*
 * Builds a one-tab Swing editor for a Kerberos realm entry and binds it to the SchKERrealm stored
 * as the user object of a tree node. setData attaches the node, onCarry(true) copies the model
 * into the fields, onCarry(false) writes the fields back into the model, and prove checks the
 * input before it is kept. Key and item listeners mark the owning DlgWspConf dirty and pass name
 * edits to its selected tree node. The shared bog_listeners_enabled flag mutes those listeners
 * while the code itself changes the fields. A failed check shows its message in an error dialog
 * and moves focus to the field at fault.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaKERrealm extends JTabbedPane implements PaListener, ItemListener, KeyListener {
  /**
   * Stays null if the bundle cannot be loaded; the failure is only logged, and later lookups still
   * pass this value to CHM.
   */
  private ResourceBundle dsg_res = null;
  private SchKERrealm dsg_data;
  private DlgWspConf dsg_wspconf;
  /**
   * Cleared around programmatic updates so listener callbacks fired by them do not mark the
   * configuration dirty.
   */
  private boolean bog_listeners_enabled;
  /**
   * Node whose user object is dsg_data; prove counts its children.
   */
  private DefaultMutableTreeNode dsg_kerdomain_tnode;

  private MandatoryTextField dsg_mtf_name;
  private JTextArea dsg_ta_comment;
  private MandatoryTextField dsg_mtf_defdomain;
  private MandatoryTextField dsg_mtf_clockskew;
  private MandatoryTextField dsg_mtf_ticketlifetime;
  private MandatoryTextField dsg_mtf_renewablelifetime;
  private JCheckBox dsg_ck_allowinitticket;


  /**
   * 
   * Standard constructor.
   *
   */
  public PaKERrealm(DlgWspConf ds_wspconf)
  {
    super();

    try
    {
      // A missing bundle is logged at level 900 and construction goes on without it.
      dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    }
    catch (MissingResourceException ds_e)
    {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
    }

    dsg_wspconf = ds_wspconf;

    bog_listeners_enabled = true;


    // One constraints object is reused for every component, and each step changes only the
    // settings that differ, so all other settings carry over from the previous add and reordering
    // steps changes the layout.
    GridBagConstraints ds_gbc = new GridBagConstraints();
    JPanel ds_pnl_kerdomain = new JPanel(new GridBagLayout());
    addTab(getResString("\u024a"), ds_pnl_kerdomain);

    ds_gbc.weightx = 0;
    ds_gbc.weighty = 0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.gridheight = 1;
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets = new Insets(35, 30, 0, 0);
    // RELATIVE width puts the label next to the last cell of the row, which the name field then
    // fills with REMAINDER.
    ds_pnl_kerdomain.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")), ds_gbc);

    dsg_mtf_name = new MandatoryTextField();
    ds_gbc.weightx = 1;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new java.awt.Insets(35, 15, 0, 30);
    ds_pnl_kerdomain.add(dsg_mtf_name, ds_gbc);

    ds_gbc.insets = new java.awt.Insets(20, 30, 0, 0);
    ds_gbc.anchor = GridBagConstraints.NORTH;
    // Keeps the REMAINDER width from the name field, so this label sits on its own full row.
    ds_pnl_kerdomain.add(new JLabel(getResString("\u024d")), ds_gbc);


    JPanel ds_pnl_common_data = new JPanel(new GridBagLayout());
    ds_pnl_common_data.setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
                                                                                                     BorderFactory.createEtchedBorder()),
                                                                  getResString("\u0253"),
                                                                  javax.swing.border.TitledBorder.LEFT,
                                                                  javax.swing.border.TitledBorder.DEFAULT_POSITION));
    // REMAINDER height with BOTH fill lets the titled group take all space left below and stretch
    // with the tab.
    ds_gbc.weighty = 1;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.fill = GridBagConstraints.BOTH;
    ds_gbc.insets = new Insets(40, 20, 20, 20);
    ds_gbc.anchor = GridBagConstraints.CENTER;
    ds_pnl_kerdomain.add(ds_pnl_common_data, ds_gbc);

    // Inside the group every row is a label in a narrow column plus a field that takes the rest of
    // the width (weightx 1, REMAINDER).
    ds_gbc.weightx = 0;
    ds_gbc.weighty = 0;
    ds_gbc.gridwidth = 1;
    ds_gbc.gridheight = 1;
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets = new Insets(20, 10, 0, 5);
    ds_gbc.anchor = GridBagConstraints.NORTH;
    // The NORTH anchor keeps the comment label level with the top of the five-row text area.
    ds_pnl_common_data.add(new JLabel(getResString("\u0252")), ds_gbc);

    dsg_ta_comment = new JTextArea();
    dsg_ta_comment.setLineWrap(true);
    dsg_ta_comment.setRows(5);
    ds_gbc.weightx = 1;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new java.awt.Insets(20, 5, 0, 10);
    ds_pnl_common_data.add(new JScrollPane(dsg_ta_comment), ds_gbc);

    ds_gbc.weightx = 0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.fill = GridBagConstraints.HORIZONTAL;
    ds_gbc.insets = new java.awt.Insets(20, 10, 0, 5);
    // CENTER from here on aligns each mandatory label with its one-line field.
    ds_gbc.anchor = GridBagConstraints.CENTER;
    ds_pnl_common_data.add(Helper.m_get_mandatory_lbl(getResString("\u0256")), ds_gbc);

    dsg_mtf_defdomain = new MandatoryTextField();
    ds_gbc.weightx = 1;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new java.awt.Insets(20, 5, 0, 10);
    ds_pnl_common_data.add(dsg_mtf_defdomain, ds_gbc);

    ds_gbc.weightx = 0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new java.awt.Insets(20, 10, 0, 5);
    ds_pnl_common_data.add(Helper.m_get_mandatory_lbl(getResString("\u0257")), ds_gbc);

    dsg_mtf_clockskew = new MandatoryTextField();
    ds_gbc.weightx = 1;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl_common_data.add(dsg_mtf_clockskew, ds_gbc);

    ds_gbc.weightx = 0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new java.awt.Insets(20, 10, 0, 5);
    ds_pnl_common_data.add(Helper.m_get_mandatory_lbl(getResString("\u0258")), ds_gbc);

    dsg_mtf_ticketlifetime = new MandatoryTextField();
    ds_gbc.weightx = 1;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new Insets(20, 5, 0, 10);
    ds_pnl_common_data.add(dsg_mtf_ticketlifetime, ds_gbc);

    ds_gbc.weightx = 0;
    ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
    ds_gbc.insets = new java.awt.Insets(20, 10, 0, 5);
    ds_pnl_common_data.add(Helper.m_get_mandatory_lbl(getResString("\u0259")), ds_gbc);

    dsg_mtf_renewablelifetime = new MandatoryTextField();
    ds_gbc.weightx = 1;
    ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new java.awt.Insets(20, 5, 0, 10);
    ds_pnl_common_data.add(dsg_mtf_renewablelifetime, ds_gbc);

    dsg_ck_allowinitticket = new JCheckBox(getResString("\u025a"));

    // As the last component, the checkbox takes the leftover vertical space so the rows above stay
    // at the top.
    ds_gbc.weighty = 1;
    ds_gbc.gridheight = GridBagConstraints.REMAINDER;
    ds_gbc.insets = new java.awt.Insets(20, 10, 20, 10);
    ds_gbc.anchor = GridBagConstraints.NORTH;
    ds_pnl_common_data.add(dsg_ck_allowinitticket, ds_gbc);

    
    // Registers each edit component with the shared text handler; the second and third numbers are
    // passed through as given.
    JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
    JTFHandler.register(dsg_ta_comment, 0, -1);
    JTFHandler.register(dsg_mtf_defdomain.dsg_tf_mandatory, 64, 260);
    JTFHandler.register(dsg_mtf_clockskew.dsg_tf_mandatory, 65, 3); //digits count
    JTFHandler.register(dsg_mtf_ticketlifetime.dsg_tf_mandatory, 65, 5); //digits count
    JTFHandler.register(dsg_mtf_renewablelifetime.dsg_tf_mandatory, 65, 5); //digits count

    // The panel is the one listener for all inputs, so keyReleased and itemStateChanged tell the
    // sources apart as needed.
    dsg_mtf_name.addKeyListener(this);
    dsg_ta_comment.addKeyListener(this);
    dsg_mtf_defdomain.addKeyListener(this);
    dsg_mtf_clockskew.addKeyListener(this);
    dsg_mtf_ticketlifetime.addKeyListener(this);
    dsg_mtf_renewablelifetime.addKeyListener(this);
    dsg_ck_allowinitticket.addItemListener(this);
  }


  /**
   * 
   * sets business data.
   *
   */
  @Override
  public void setData(DefaultMutableTreeNode ds_treenode) {
    // Disabled only for the swap of the bound node and model.
    bog_listeners_enabled = false;
    dsg_kerdomain_tnode = ds_treenode;
    // The node must carry a SchKERrealm; any other user object throws ClassCastException here.
    dsg_data = (SchKERrealm)ds_treenode.getUserObject();

    // Keeps the name as it was when loaded so later edits can be compared with it.
    dsg_data.strg_lastsavedname = dsg_data.name;

    bog_listeners_enabled = true;
  }


  /**
   * 
   * data env. access.
   *
   */
  @Override
  public void onCarry (boolean bo_load) {
    if (bo_load) {
      // setSelected on the checkbox fires itemStateChanged, so without this the load itself would
      // mark the configuration dirty.
      bog_listeners_enabled = false;

      dsg_mtf_name.setText(dsg_data.name);
      // Scrolls the name field back to its start after the text is set.
      dsg_mtf_name.moveCaretPosition(0);
      dsg_ta_comment.setText(dsg_data.strg_comment);
      dsg_mtf_defdomain.setText(dsg_data.strg_def_domain);
      dsg_mtf_clockskew.setText(Integer.toString(dsg_data.img_clockskew));
      dsg_mtf_ticketlifetime.setText(Integer.toString(dsg_data.img_ticket_lifetime));
      dsg_mtf_renewablelifetime.setText(Integer.toString(dsg_data.img_renewable_lifetime));
      dsg_ck_allowinitticket.setSelected(dsg_data.bog_allow_initial_ticket);

      bog_listeners_enabled = true;
    }
    else {
      dsg_data.name = dsg_mtf_name.getText();
      // Only the comment is trimmed; name and default domain are stored exactly as typed.
      dsg_data.strg_comment = dsg_ta_comment.getText().trim();
      dsg_data.strg_def_domain = dsg_mtf_defdomain.getText();
      // parseInt throws NumberFormatException on empty or non-numeric text, so these fields must
      // pass prove's integer checks before a save.
      dsg_data.img_clockskew = Integer.parseInt(dsg_mtf_clockskew.getText());
      dsg_data.img_ticket_lifetime = Integer.parseInt(dsg_mtf_ticketlifetime.getText());
      dsg_data.img_renewable_lifetime = Integer.parseInt(dsg_mtf_renewablelifetime.getText());
      dsg_data.bog_allow_initial_ticket = dsg_ck_allowinitticket.isSelected();
    }
  }


  /**
   * 
   * data proof.
   *
   */
  @Override
  public boolean prove() {
    try {
      // Name must be 1 to 256 characters, which matches the limit given to the handler in the
      // constructor.
      JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);

      String str_tf_name = dsg_mtf_name.getText();

      // Rejects a name already used by another Kerberos realm, then one used by an LDAP domain,
      // then one used by a RADIUS domain, each with its own message.
      if (Helper.isNameDuplicateInNode(str_tf_name, dsg_wspconf.dsg_ker_domains_tnode))
        throw new ProveException(CHM.msgFormat(getResString("\u0118"),
                                               new String[] {getResString("\u00d0"), str_tf_name}),
                                 dsg_mtf_name.dsg_tf_mandatory);

      if (Helper.isNameDuplicate(str_tf_name, dsg_wspconf.dsg_ldap_domains_tnode))
        throw new ProveException(CHM.msgFormat(getResString("\u0248"),
                                               new String[] {getResString("\u00d0"), str_tf_name}),
                                 dsg_mtf_name.dsg_tf_mandatory);

      if (Helper.isNameDuplicate(str_tf_name, dsg_wspconf.dsg_rad_domains_tnode))
        throw new ProveException(CHM.msgFormat(getResString("\u0246"),
                                               new String[] {getResString("\u00d0"), str_tf_name}),
                                 dsg_mtf_name.dsg_tf_mandatory);
      
      
      DomainData ds_domdata;
      String str_as_ker_dom_name;
      SchLDAPrealm ds_tmp_cs_ldaprealm_sch;
      String str_tmp_rdnbase;

      // Checks the name against the directory base of every configured domain whose storage LDAP
      // scheme is internal.
      for (int im_x = 0; im_x < dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.size(); ++im_x)
      {
        ds_domdata = dsg_wspconf.dsg_sch_authlibobj.dsg_vec_domains_lst.elementAt(im_x);

        str_as_ker_dom_name = ds_domdata.colContent2;

        //not domain import applications should not use the name of any internal LDAP domain for their Kerberos domain name;
        //it is however necessary to ensure that there is no validation check for already existing (imported) domains
        ds_tmp_cs_ldaprealm_sch = (SchLDAPrealm)Helper.m_get_child_scheme(dsg_wspconf.dsg_ldap_domains_tnode, ds_domdata.strc_storageldap);
        // Reset for each domain so a base from an earlier entry is never carried over.
        str_tmp_rdnbase = "";

        // Drops the first three characters, the length of "dc=". With base "dc=corp" the value is
        // "corp", so a realm named "CORP" (trimmed, any case) is rejected unless that domain's
        // colContent2 equals the typed name.
        if ((ds_domdata.strc_rdnbase != null) && (ds_domdata.strc_rdnbase.length() > "dc=".length()))
          str_tmp_rdnbase = ds_domdata.strc_rdnbase.substring("dc=".length());

        // A domain whose colContent2 matches the name is skipped, so a realm that already belongs
        // to that domain still passes.
        if (!(str_tf_name.equalsIgnoreCase(str_as_ker_dom_name)) && (ds_tmp_cs_ldaprealm_sch != null) && ds_tmp_cs_ldaprealm_sch.bog_internal_ldap && str_tf_name.trim().equalsIgnoreCase(str_tmp_rdnbase))
          throw new ProveException(CHM.msgFormat(getResString("\u032f"), new String[] {str_tf_name}),
                                   dsg_mtf_name.dsg_tf_mandatory);
      }


      // Default domain 1 to 260 characters, clock skew 0 to 999, and both lifetimes 0 to 86400;
      // the upper limits fit the digit counts registered in the constructor.
      JProveAid.proveStrFld(dsg_mtf_defdomain.dsg_tf_mandatory, 1, 260, true);
      JProveAid.proveIntFld(dsg_mtf_clockskew.dsg_tf_mandatory, 0, 999, true);
      JProveAid.proveIntFld(dsg_mtf_ticketlifetime.dsg_tf_mandatory, 0, 86400, true);
      JProveAid.proveIntFld(dsg_mtf_renewablelifetime.dsg_tf_mandatory, 0, 86400, true);

      // Unless the dialog's new-entry flag is set, a realm node with no children is refused.
      if (!(dsg_wspconf.bNewBtnPressed))
      {
        if (dsg_kerdomain_tnode.getChildCount() == 0)
          throw new ProveException(CHM.msgFormat(getResString("\u024c"), new String[] {str_tf_name}),
                                   dsg_mtf_name.dsg_tf_mandatory);
      }

      return true;
    }
    catch (ProveException ds_pe)
    {
      String str_msg = ds_pe.getMessage();

      // An empty or null message skips the dialog, but focus still moves to the source component.
      if ((str_msg != null) && (str_msg.length() > 0))
        JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);

      // The exception's source is cast to JComponent; each throw above passes the inner text field
      // of a MandatoryTextField.
      Helper.setJCompFocus((JComponent)ds_pe.getSrc());
      return false;
    }
  }


  /**
   * 
   * comp. enable/disable.
   *
   */
  @Override
  public void onGreyComps() {
  }


  /**
   * 
   * sets the 'data dirty' flag.
   *
   */
  @Override
  public void setDirty(boolean bo_dirty) {
    // Dirty state is kept only by the owning dialog; this panel holds none of its own.
    dsg_wspconf.setDirty(bo_dirty);
  }


  /**
   * Method onWSPTblGetColCont.
   * @param ds_info
   * @param im_type
   * @return Object[]
   * @see hob.rdvpn.configuration.PaListener#onWSPTblGetColCont(Object, int)
   */
  @Override
  public Object[] onWSPTblGetColCont(Object ds_info, int im_type)
  {
    //NOP
    return null;
  }


  /**
   * Method onWSPTblAddEdit.
   * @param ds_jtbl
   * @param bo_add
   * @param im_type
   * @param dsr_params
   * @return boolean
   * @see hob.rdvpn.configuration.PaListener#onWSPTblAddEdit(JTable, boolean, int, Object[])
   */
  @Override
  public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add, int im_type, Object[] dsr_params)
  {
    //NOP
    return false;
  }


  /**
   * Method onWSPTblBrowse.
   * @param ds_jtbl
   * @param im_type
   * @param dsr_params
   * @return boolean
   * @see hob.rdvpn.configuration.PaListener#onWSPTblBrowse(JTable, int, Object[])
   */
  @Override
  public boolean onWSPTblBrowse(JTable ds_jtbl, int im_type, Object[] dsr_params)
  {
    //NOP
    return false;
  }


  /**
   * Method onWSPTblDelete.
   * @param im_type
   * @param dsr_params
   * @return boolean
   * @see hob.rdvpn.configuration.PaListener#onWSPTblDelete(int, Object[])
   */
  @Override
  public boolean onWSPTblDelete(int im_type, Object[] dsr_params)
  {
    //NOP
    return true;
  }


  @Override
  public void keyTyped(KeyEvent ds_ke) {
  }

  @Override
  public void keyPressed(KeyEvent ds_ke) {
  }

  @Override
  public void keyReleased(KeyEvent ds_ke) {
    // Keystrokes during a load are ignored, and so are the releases of keys pressed at that time.
    if (!bog_listeners_enabled) return;

    // Only name edits are passed to the dialog, which receives the current text on every key
    // release.
    if (ds_ke.getSource() == dsg_mtf_name.dsg_tf_mandatory)
      dsg_wspconf.updateSelNode(dsg_mtf_name.getText());

    setDirty(true);
  }

  @Override
  public void itemStateChanged(ItemEvent ds_ie)
  {
    if (!bog_listeners_enabled) return;

    setDirty(true);
    // Empty here, so a checkbox change only marks the configuration dirty.
    onGreyComps();
  }

  private String getResString(String ds_ref)
	{
  	// Every label and message text passes through this lookup with the bundle loaded in the
  	// constructor.
  	return CHM.getResourceString(dsg_res, ds_ref);
  }

}
