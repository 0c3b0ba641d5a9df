package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

public class DlgAddSSOcomp extends JDialog implements ActionListener, ItemListener, WindowListener {

  protected ResourceBundle resWSPConf = null;

  protected JFrame  parent;
  protected JTable  mList;
  protected boolean bAdd;
  protected Document ownerDoc;
  protected boolean  bData_Added_Changed = false;

  protected MandatoryTextField dsg_mtf_name;
  protected JComboBox          cbType;
  protected JLabel             lblValue;
  protected MandatoryTextField dsg_mtf_value;
  protected JButton            btnValue;
  protected JButton            btnAdd;
  protected JButton            btnAddCl;
  protected JButton            btnCancel;

  protected JPopupMenu popup;

  // constructor -----------------------------------------------------------------------
  public DlgAddSSOcomp(JFrame parent, JTable mList, boolean bAdd, Document ownerDoc) {
    super(parent, true);

    //..caller windows
    this.parent  = parent;
    this.mList   = mList;
    this.bAdd    = bAdd;
    this.ownerDoc = ownerDoc;

    //..init
    try {
      resWSPConf = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    } catch (MissingResourceException ds_e) {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
    }


    //..fills the dialog with components
    onAddComps();

    //..copies data to dialog
    onCarry();

    //..set grey state of the components
    onGreyComps();

    //..add listener
    cbType.addItemListener(this);
    btnValue.addActionListener(this);
    btnAdd.addActionListener(this);
    btnAddCl.addActionListener(this);
    btnCancel.addActionListener(this);
    addWindowListener(this);
  }

  // onAddComps --------------------------------------------------------------------------
  public void onAddComps() {
    //..init
    setTitle( bAdd ? getResString("ƨ") : getResString("Ʃ") );
    setSize( 475, 200 );
    setBackground( SystemColor.control );

    //..fetch the content frame
    Container contentPane = getContentPane();
    contentPane.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    //..left part
    JPanel bp = new JPanel( new GridBagLayout() );
    bp.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEmptyBorder(5, 5, 5, 5),
                  BorderFactory.createEtchedBorder()));
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridwidth  = GridBagConstraints.RELATIVE;
    gbc.gridheight = 4;
    gbc.insets = new Insets( 3, 3, 3, 10 );
    gbc.fill   = GridBagConstraints.BOTH;
    contentPane.add( bp, gbc );

    gbc.weightx = 0.0;
    gbc.gridwidth  = 1;
    gbc.gridheight = 1;
    gbc.fill   = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets( 0, 10, 0, 5 );
    // name
    bp.add( Helper.m_get_mandatory_lbl(getResString("Ð")), gbc );
    dsg_mtf_name = new MandatoryTextField();
    gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets( 0, 5, 0, 10 );
    bp.add( dsg_mtf_name, gbc );
    // type
    gbc.weightx = 0.0;
    gbc.gridwidth  = 1;
    gbc.gridheight = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets( 0, 10, 0, 5 );
    bp.add( new JLabel(getResString("Ʀ")+":"), gbc);
    cbType = new JComboBox();
    cbType.addItem("input");
    cbType.addItem("form");
    cbType.addItem("action");
    gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets( 0, 5, 0, 10 );
    bp.add( cbType, gbc );
    // value
    lblValue = Helper.m_get_mandatory_lbl(getResString("Ƨ"));
    gbc.weightx = 0.0;
    gbc.gridwidth  = 1;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets( 0, 10, 0, 5 );
    bp.add( lblValue, gbc);
    dsg_mtf_value = new MandatoryTextField();
    gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER-1;
    gbc.insets = new Insets( 0, 5, 0, 1 );
    bp.add( dsg_mtf_value, gbc );
    btnValue = new JButton(">");
    btnValue.setMargin(new Insets(-2, 3, 0, 3));
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill    = GridBagConstraints.NONE;
    gbc.insets = new Insets( 0, 0, 0, 10 );
    bp.add( btnValue, gbc );

    //..right part
    // OK
    if( bAdd ) {
      btnAdd   = new JButton(getResString("\u0016"));
      btnAdd.setMnemonic( CHM.getResourceMnem(resWSPConf, "\u060f") );
      btnAddCl = new JButton(getResString("\u0114"));
      btnAddCl.setMnemonic( CHM.getResourceMnem(resWSPConf, "\u0610") );
    } else {
      btnAdd   = new JButton(getResString("\u0115"));
      btnAdd.setMnemonic( CHM.getResourceMnem(resWSPConf, "\u0611") );
      btnAddCl = new JButton(getResString("\u0116"));
      btnAddCl.setMnemonic( CHM.getResourceMnem(resWSPConf, "\u0612") );
    }
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.gridheight = 1;
    gbc.fill   = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets( 10, 0, 0, 10 );
    contentPane.add( btnAdd,  gbc );
    contentPane.add( btnAddCl, gbc );

    // Cancel
    btnCancel = new JButton(getResString("\u0002"));
    contentPane.add( btnCancel,  gbc );

    // PopupList for Value
    popup = new JPopupMenu();
    JMenuItem miUN = new JMenuItem(getResString("Ư"));
    miUN.setActionCommand(getResString("Ư"));
    miUN.addActionListener(this);
    JMenuItem miPW = new JMenuItem(getResString("ư"));
    miPW.setActionCommand(getResString("ư"));
    miPW.addActionListener(this);
    popup.add(miUN);
    popup.add(miPW);
    contentPane.add(popup);

    //..set default button
    getRootPane().setDefaultButton( btnAddCl );

    //..add escape keyboard function
    getRootPane().registerKeyboardAction(this,
                                         KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                         JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

    //..key support
    JTFHandler.register( dsg_mtf_name.dsg_tf_mandatory, 64, 260);
    JTFHandler.register( dsg_mtf_value.dsg_tf_mandatory, 64, 260);
  }

  // onCarry -----------------------------------------------------------------------------
  public final void onCarry() {

    //..copies data from DefaultTableModel to dialog
    if( !bAdd && mList!=null ) {
      DefaultTableModel dataModel = (DefaultTableModel)mList.getModel();
      int row = mList.getSelectedRow();

      //..copies data to dialog controls
      ComponentInfo cpInfo = (ComponentInfo)dataModel.getValueAt(row, 0);

      dsg_mtf_name.setText(cpInfo.colContent1);
      cbType.setSelectedItem(cpInfo.colContent2);
      dsg_mtf_value.setText(cpInfo.value);

    }
  }

  // onProve -----------------------------------------------------------------------------
  /** prove of user input */
  public void onProve() throws ProveException {
    //..name
    JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 260, true);

    //..value
    if( ((String)cbType.getSelectedItem()).equals("input") ) { 
      JProveAid.proveStrFld(dsg_mtf_value.dsg_tf_mandatory, 1, 260, true);
    }

    //..prove existence of component in list
    DefaultTableModel dataModel = (DefaultTableModel)mList.getModel();
    for( int i=0; i<mList.getRowCount(); i++ ) {
      ComponentInfo cpInfo = (ComponentInfo)dataModel.getValueAt(i, 0);
      if( cpInfo.colContent1.equalsIgnoreCase(dsg_mtf_name.getText()) ) {
        // changing of existing entry is ok
        if( bAdd || i != mList.getSelectedRow() ) {
          throw new ProveException(CHM.msgFormat(getResString("Ę"),
        		                                  new String[] {getResString("Ð"), dsg_mtf_name.getText()}), dsg_mtf_name.dsg_tf_mandatory);
        }
      }
    } //for
  }

  // onGreyComps -------------------------------------------------------------------------
  /** grey state of the components */
  public void onGreyComps() {
    if( ((String)cbType.getSelectedItem()).equals("input") ) { 
      lblValue.setEnabled(true);
      dsg_mtf_value.setEnabled(true);
      btnValue.setEnabled(true);
    } else {
      lblValue.setEnabled(false);
      dsg_mtf_value.setEnabled(false);
      btnValue.setEnabled(false);
    }
  }

  // actionPerformed ---------------------------------------------------------------------
  /** check user input and write values to list
   *  called from: buttons, popup menu, Keystroke
   */
  public void actionPerformed(ActionEvent e) {
    try {
      DefaultTableModel dataModel = (DefaultTableModel)mList.getModel();
      Object obj = e.getSource();
      String actionCommand = e.getActionCommand();

      if( obj==btnAdd || obj==btnAddCl ) {

        // check user input
        onProve();

        //..copies data from dialog to DefaultTableModel
        if( bAdd ) {
          ComponentInfo cpInfo = new ComponentInfo(ownerDoc);
          cpInfo.colContent1 = dsg_mtf_name.getText();
          cpInfo.colContent2 = (String)cbType.getSelectedItem();
          cpInfo.value = dsg_mtf_value.getText();
          dataModel.addRow(new Object[] {cpInfo, cpInfo.colContent2});
        } else {
          ComponentInfo cpInfo = (ComponentInfo)dataModel.getValueAt(mList.getSelectedRow(), 0);
          cpInfo.colContent1 = dsg_mtf_name.getText();
          cpInfo.colContent2 = (String)cbType.getSelectedItem();
          cpInfo.value = dsg_mtf_value.getText();
          dataModel.setValueAt(cpInfo, mList.getSelectedRow(), 0);
          dataModel.setValueAt(cpInfo.colContent2, mList.getSelectedRow(), 1);
        }

        // mark that data has changed
        bData_Added_Changed = true;

        // set focus to first element or close window
        if( obj==btnAdd )
          dsg_mtf_name.requestFocus();
        else
          dispose();

      // value or dropdown
      } else if( obj==btnValue ) {
        Rectangle r = ((Component)obj).getBounds();
        popup.show(this, r.x+r.width+5, r.y+r.height+5);

      } else if( actionCommand!=null && actionCommand.equals(getResString("Ư")) ) {
        dsg_mtf_value.setText("#{username}");

      } else if( actionCommand!=null && actionCommand.equals(getResString("ư")) ) {
        dsg_mtf_value.setText("#{password}");

      // Cancel or Escape
      } else {
        dispose();
      }
    }

    catch( ProveException pe ) {
      //..show message
      String strMsg = pe.getMessage();
      if( strMsg!=null && strMsg.length()>0 )
        JOptionPane.showMessageDialog(parent,
                                      strMsg, parent.getTitle(),
                                      JOptionPane.ERROR_MESSAGE);
      
      //..set focus to the field where e.g. user input is mandatory
      Helper.setJCompFocus((JComponent)pe.getSrc());
    }
  }

  // itemStateChanged --------------------------------------------------------------------
  /** called for JComboBox "Type" */
  public final void itemStateChanged(ItemEvent ie) {
    onGreyComps();
  }

  // windowClosing -----------------------------------------------------------------------
  /** dispose()  */
  public final void windowClosing(WindowEvent we) { dispose(); }
  public        void windowIconified(WindowEvent we) {}
  public        void windowClosed(WindowEvent we) {}
  public        void windowOpened(WindowEvent we) {}
  public        void windowDeiconified(WindowEvent we) {}
  public        void windowActivated(WindowEvent we) {}
  public        void windowDeactivated(WindowEvent we) {}

  // getResString  -----------------------------------------------------------------------
  private String getResString(String ref) {
    return  CHM.getResourceString(resWSPConf, ref);
  }
}
