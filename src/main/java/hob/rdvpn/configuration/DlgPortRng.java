package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Container;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 * <p>Diese Klasse stellt den Dialog zum Hinzufügen/ Bearbeiten eines Portbereiches
 * dar.</p>
 */

public class DlgPortRng
    extends JDialog
    implements ActionListener, WindowListener
{
  private ResourceBundle rcWSPCont = null;

  private DlgWspConf dsg_parent_1;
  private JTable dsg_con_table;
  private boolean add;

  /** Ein dieser Dialog nimmt Veränderungen vor => true */
  protected boolean bog_data_added_changed = false;

  protected MandatoryTextField dsg_mtf_port_start;
  protected MandatoryTextField dsg_mtf_port_end;
  protected JButton             dsg_btn_add;
  protected JButton             dsg_btn_addcl;
  protected JButton             dsg_btn_cancel;

//Konstruktor
  public DlgPortRng(DlgWspConf dlg_wsp_conf_pi, JTable dsg_con_table_pi, boolean add_pi
                    )
  {
    super(dlg_wsp_conf_pi, true);
    dsg_parent_1   = dlg_wsp_conf_pi;
    dsg_con_table  = dsg_con_table_pi;
    add            = add_pi;
    try
    {
      rcWSPCont    = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    }
    catch(MissingResourceException exc_l)
    {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, exc_l.getMessage(), null, null);
    }
    onAddComps();
    onCarry();
//  Listener anmelden
    dsg_btn_add.addActionListener(this);
    dsg_btn_addcl.addActionListener(this);
    dsg_btn_cancel.addActionListener(this);
    this.addWindowListener(this);
  }

  /**
   * <p>Erzeuge und setze die Komponenten dieses Dialoges</p>
   * <br>
   */
  public void onAddComps()
  {
    this.setTitle(this.add ? m_get_string("\u038E") : m_get_string("\u038F"));
    this.setSize(500, 150);
    this.setBackground(SystemColor.control);

    Container l_cont = this.getContentPane();
    l_cont.setLayout(new GridBagLayout());
    GridBagConstraints l_gbc = new GridBagConstraints();
    final JPanel dsg_main_pnl = new JPanel(new GridBagLayout());
    dsg_main_pnl.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(5,5,5,5), BorderFactory.createEtchedBorder()));
    l_gbc.weightx      = 1.0;
    l_gbc.weighty      = 1.0;
    l_gbc.gridwidth    = GridBagConstraints.RELATIVE;
    l_gbc.gridheight   = 4;
    l_gbc.insets       = new Insets(0, 0, 0, 0);
    l_gbc.fill         = GridBagConstraints.BOTH;
    l_cont.add(dsg_main_pnl, l_gbc);

//  Buttons
    l_gbc.weightx      = 0;
    l_gbc.weighty      = 0;
    l_gbc.gridwidth    = GridBagConstraints.REMAINDER;
    l_gbc.gridheight   = 1;
    l_gbc.insets       = new Insets(5,5,0,5);
    l_gbc.fill         = GridBagConstraints.HORIZONTAL;
    if(add)
    {
      dsg_btn_add = new JButton(m_get_string("\u0016")) ;
      dsg_btn_add.setMnemonic(CHM.getResourceMnem(rcWSPCont, "\u060F"));
      l_cont.add(dsg_btn_add, l_gbc);

      dsg_btn_addcl = new JButton(m_get_string("\u0114")) ;
      dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(rcWSPCont, "\u0610"));
      l_cont.add(dsg_btn_addcl, l_gbc);
    }
    else
    {
      dsg_btn_add = new JButton(m_get_string("\u0115")) ;
      dsg_btn_add.setMnemonic(CHM.getResourceMnem(rcWSPCont, "\u0611"));
      l_cont.add(dsg_btn_add, l_gbc);

      dsg_btn_addcl = new JButton(m_get_string("\u0116")) ;
      dsg_btn_addcl.setMnemonic(CHM.getResourceMnem(rcWSPCont, "\u0612"));
      l_cont.add(dsg_btn_addcl, l_gbc);
    }
    dsg_btn_cancel = new JButton(m_get_string("\u0002")) ;
    l_cont.add(dsg_btn_cancel, l_gbc);

//  dsg_main_pnl Komponenten
    l_gbc.weightx      = 0.0;
    l_gbc.weighty      = 1.0;
    l_gbc.gridwidth    = GridBagConstraints.RELATIVE;
    l_gbc.gridheight   = 1;
    l_gbc.fill         = GridBagConstraints.HORIZONTAL;
    l_gbc.insets       = new Insets(0, 10, 0, 5);
    dsg_main_pnl.add(Helper.m_get_mandatory_lbl(m_get_string("\u0382")), l_gbc);
    dsg_mtf_port_start  = new MandatoryTextField();
    l_gbc.weightx      = 1.0;
    l_gbc.gridwidth    = GridBagConstraints.REMAINDER;
    l_gbc.insets       = new Insets(0, 5, 0, 10);
    dsg_main_pnl.add(dsg_mtf_port_start, l_gbc);

    l_gbc.weightx      = 0;
    l_gbc.gridwidth    = GridBagConstraints.RELATIVE;
    l_gbc.insets       = new Insets(0, 10, 0, 5);
    dsg_main_pnl.add(Helper.m_get_mandatory_lbl(m_get_string("\u0383")), l_gbc);
    dsg_mtf_port_end = new MandatoryTextField();
    l_gbc.weightx      = 1;
    l_gbc.gridwidth    = GridBagConstraints.REMAINDER;
    l_gbc.gridheight   = 0;
    l_gbc.insets       = new Insets(0, 5, 0, 10);
    dsg_main_pnl.add(dsg_mtf_port_end, l_gbc);

    this.getRootPane().setDefaultButton(dsg_btn_addcl);
    this.getRootPane().registerKeyboardAction(this, KeyStroke.
            getKeyStroke(KeyEvent.VK_ESCAPE,0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
//  Tools
    JTFHandler.register(dsg_mtf_port_start.dsg_tf_mandatory, 65, 5);
    JTFHandler.register(dsg_mtf_port_end.dsg_tf_mandatory, 65, 5);
  }

  /**
   * <p>Übernimm im Bearbeitungsmodus die Daten der selektierten Tabellenzeile
   * in die Eingabefelder</p>
   * <br>
   */
  public final void onCarry()
  {
    if(!add && dsg_con_table != null)
    {
      DefaultTableModel dtm_l = (DefaultTableModel)dsg_con_table.getModel();
      int selectedRow_l = dsg_con_table.getSelectedRow();
      WSPTblContent dsg_content_l =
          (WSPTblContent)dtm_l.getValueAt(selectedRow_l, 0);
      dsg_mtf_port_start.setText(dsg_content_l.colContent1);
      dsg_mtf_port_end.setText(dsg_content_l.colContent2);
    }
  }

  /**
   * <p>Prüfe die Validität der eingegebenen Daten</p>
   * <br>
   * @throws ProveException
   */
  public void onProve()
      throws ProveException
  {
    JProveAid.proveIntFld(dsg_mtf_port_start.dsg_tf_mandatory, 1, 65535, true);
    JProveAid.proveIntFld(dsg_mtf_port_end.dsg_tf_mandatory, 1, 65535, true);
    String port_start_l = dsg_mtf_port_start.getText();
    String port_end_l = dsg_mtf_port_end.getText();
    int port_start_num_l = -1;
    int port_end_num_l   = -1;
    try
    {
      port_start_num_l = Integer.parseInt(port_start_l);
      port_end_num_l   = Integer.parseInt(port_end_l);
    }
    catch(Exception cc_exc_l)
    {
      throw new ProveException(cc_exc_l.getMessage(), null);
    }
    if(port_start_num_l > port_end_num_l)
    {
      throw new ProveException(m_get_string("\u0390"), dsg_mtf_port_start.dsg_tf_mandatory);
    }
//  Prüfung auf doppelte Einträge
    DefaultTableModel dtm_l = (DefaultTableModel)dsg_con_table.getModel();
    for(int ii=0; ii<dsg_con_table.getRowCount(); ii++)
    {
      WSPTblContent dsg_content_l =
          (WSPTblContent)dtm_l.getValueAt(ii, 0);
      if(dsg_content_l.colContent1.equalsIgnoreCase(port_start_l) &&
         dsg_content_l.colContent2.equalsIgnoreCase(port_end_l) &&
         (add || ii != dsg_con_table.getSelectedRow()))
      {
        throw new ProveException(CHM.msgFormat(m_get_string("\u0118"),
            new String[]{m_get_string("\u0113"), port_start_l}),
                                 dsg_mtf_port_start.dsg_tf_mandatory);
      }
    }
  }

  /**
   * <p>Bearbeite die Buttons des Dialoges und zeige Fehlermeldungen an</p>
   * <br>
   */
  public void actionPerformed(ActionEvent e)
  {
    try
    {
      DefaultTableModel dtm_l = (DefaultTableModel)dsg_con_table.getModel();
      Object o = e.getSource();
      if(o == dsg_btn_add)
      {
        this.onProve();
        if(add)
          dtm_l.addRow(new Object[]{
              new WSPTblContent(dsg_mtf_port_start.getText(),
                                dsg_mtf_port_end.getText()),
                                dsg_mtf_port_end.getText()});
        else
        {
          WSPTblContent dsg_content_l =
              (WSPTblContent)dtm_l.getValueAt(dsg_con_table.getSelectedRow(), 0);
          dsg_content_l.colContent1 = dsg_mtf_port_start.getText();
          dsg_content_l.colContent2 = dsg_mtf_port_end.getText();
          dtm_l.setValueAt(dsg_content_l, dsg_con_table.getSelectedRow(), 0);
          dtm_l.setValueAt(dsg_content_l.colContent2, dsg_con_table.getSelectedRow(), 1);
        }
        bog_data_added_changed = true;
      }
      else if(o == dsg_btn_addcl)
      {
        this.onProve();
        if(add)
          dtm_l.addRow(new Object[]{
              new WSPTblContent(dsg_mtf_port_start.getText(),
                                dsg_mtf_port_end.getText()),
                                dsg_mtf_port_end.getText()});
        else
        {
          WSPTblContent dsg_content_l =
              (WSPTblContent)dtm_l.getValueAt(dsg_con_table.getSelectedRow(), 0);
          dsg_content_l.colContent1 = dsg_mtf_port_start.getText();
          dsg_content_l.colContent2 = dsg_mtf_port_end.getText();
          dtm_l.setValueAt(dsg_content_l, dsg_con_table.getSelectedRow(), 0);
          dtm_l.setValueAt(dsg_content_l.colContent2, dsg_con_table.getSelectedRow(), 1);
        }
        bog_data_added_changed = true;
        this.dispose();
      }
      else
      {
        this.dispose();
      }
    }
    catch(ProveException cc_exc_l)
    {
      String msg_text_l = cc_exc_l.getMessage();
      if (msg_text_l != null && msg_text_l.length() > 0)
      {
      JOptionPane.showMessageDialog(dsg_parent_1, msg_text_l, dsg_parent_1.getTitle(),
                                    JOptionPane.ERROR_MESSAGE);
      }
      Helper.setJCompFocus((JComponent)cc_exc_l.getSrc());
    }
  }

  /**
   * <p>Schließe das Fenster ordnungsgemäß.</p>
   * <br>
   * @param e WindowEvent
   */
  public final void windowClosing(WindowEvent e)
  {
    this.dispose();
  }

  public void windowIconified(WindowEvent e)
  {
  }
  public void windowClosed(WindowEvent e)
  {
  }
  public void windowOpened(WindowEvent e)
  {
  }
  public void windowDeiconified(WindowEvent e)
  {
  }
  public void windowActivated(WindowEvent e)
  {
  }
  public void windowDeactivated(WindowEvent e)
  {
  }

  /**
   * Hilfsmenthode, die einen String zum übergebenen Key aus der ResourceBundle
   * zurückliefert.
   * @param key key
   * @return Das dem key zugeordnete Objekt
   */
  private String m_get_string(String key)
  {
    return CHM.getResourceString(rcWSPCont, key);
  }
}
