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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 * <p>Diese Klasse stellt den Dialog zum hinzufügen oder bearbeiten eines
 * WOL-Hosts dar.</p>
 */

public class DlgWol extends JDialog
    implements ActionListener, ItemListener, WindowListener
{
    protected ResourceBundle dsc_res_wsp = null;
    private JFrame dlgAdderParent;
    protected JTable dsc_tbldata;
    private boolean add;

    /** Wird auf true gesetzt, falls in diesem Dialog etwas geändert wurde */
    public boolean boc_data_add_edit = false;

    protected MandatoryTextField dsc_mtf_hostaddr;
    protected JCheckBox dsc_ck_usecommonport;
    protected JLabel dsc_lb_hostport;
    protected MandatoryTextField dsc_mtf_hostport;
    protected JButton dsc_bt_add;
    protected JButton dsc_bt_addclose;
    protected JButton dsc_bt_cancel;

    /** Die aktuell im Dialog selektierte Zeile des Tablemodel*/
    private int selectedModelRow;

    /**
     * Konstruktor: Erzeuge eine neue Instanz
     * @param parent Das Elternfenster dieses Dialoges
     * @param table Die Tabelle, die von diesem Dialog verändert werden soll
     * @param add  (true: neuen Host hinzufügen, false: Host bearbeiten)
     */
    public DlgWol (JFrame parent, JTable table, boolean add)
    {
        super(parent, true);
        this.dlgAdderParent = parent;
        this.add = add;
        this.dsc_tbldata = table;
        try
        {
            this.selectedModelRow = this.dsc_tbldata.
                convertRowIndexToModel(this.dsc_tbldata.getSelectedRow());
        }
        catch(IndexOutOfBoundsException exc_l)
        {
            // keine Zeile selektiert
            this.selectedModelRow = -1;
        }


// Lade die Resourcebundle mit den Texten
        try
        {
            dsc_res_wsp = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        }
        catch(MissingResourceException exc_l)
        {
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, exc_l.getMessage(), null, null);
        }

        this.m_on_add_comps();
        this.m_on_carry(true);
        this.m_on_greycomps();
        this.dsc_bt_add.addActionListener(this);
        this.dsc_bt_addclose.addActionListener(this);
        this.dsc_bt_cancel.addActionListener(this);
        this.dsc_ck_usecommonport.addItemListener(this);
        this.addWindowListener(this);
    }

    /**
     * Erzeuge, initialisiere und füge alle benötigten Komponenten zum Dialog und
     * somit zur GUI hinzu.
     */
    public void m_on_add_comps()
    {
        this.setTitle(this.add ? m_get_string("\u00cc") : m_get_string("\u00cd"));
        this.setSize(500, 170);
        this.setBackground(SystemColor.control);

        Container l_cont = this.getContentPane();
        l_cont.setLayout(new GridBagLayout());
        GridBagConstraints l_gbc = new GridBagConstraints();
        final JPanel dsg_main_pnl = new JPanel(new GridBagLayout());
        dsg_main_pnl.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(5,5,5,5),
            BorderFactory.createEtchedBorder()));
        l_gbc.weightx = 1.0;
        l_gbc.weighty = 1.0;
        l_gbc.gridwidth = GridBagConstraints.RELATIVE;
        l_gbc.gridheight = 4;
        l_gbc.insets = new Insets(3, 3, 3, 3);
        l_gbc.fill = GridBagConstraints.BOTH;
        l_cont.add(dsg_main_pnl, l_gbc);

//  dsg_main_pnl Komponenten
        l_gbc.weightx = 0.0;
        l_gbc.weighty = 1.0;
        l_gbc.gridwidth = GridBagConstraints.RELATIVE;
        l_gbc.gridheight = 1;
        l_gbc.fill = GridBagConstraints.HORIZONTAL;
        l_gbc.insets = new Insets(0, 10, 0, 5);
        dsg_main_pnl.add(Helper.m_get_mandatory_lbl(m_get_string("\u00c7")), l_gbc);
        this.dsc_mtf_hostaddr = new MandatoryTextField();
        l_gbc.weightx = 1.0;
        l_gbc.gridwidth = GridBagConstraints.REMAINDER;
        l_gbc.insets = new Insets(0, 5, 0, 10);
        dsg_main_pnl.add(this.dsc_mtf_hostaddr, l_gbc);

        this.dsc_ck_usecommonport =
            new JCheckBox(m_get_string("\u00ca"));
        l_gbc.gridheight = GridBagConstraints.RELATIVE;
        l_gbc.insets = new Insets(0, 5, 0, 10);
        dsg_main_pnl.add(this.dsc_ck_usecommonport, l_gbc);

        this.dsc_lb_hostport = Helper.m_get_mandatory_lbl(m_get_string("\u0113"));
        l_gbc.weightx = 0;
        l_gbc.gridwidth = GridBagConstraints.RELATIVE;
        l_gbc.gridheight = 0;
        l_gbc.insets = new Insets(0, 40, 0, 5);
        dsg_main_pnl.add(this.dsc_lb_hostport, l_gbc);
        this.dsc_mtf_hostport = new MandatoryTextField();
        l_gbc.weightx = 1;
        l_gbc.gridwidth = GridBagConstraints.REMAINDER;
        l_gbc.insets = new Insets(0, 5, 0, 10);
        dsg_main_pnl.add(this.dsc_mtf_hostport, l_gbc);

//  Buttons erzeugen
        if(this.add)
        {
            this.dsc_bt_add =
                new JButton(m_get_string("\u0016")) ;
            this.dsc_bt_add.setMnemonic(CHM.getResourceMnem(dsc_res_wsp, "\u060f"));

            this.dsc_bt_addclose =
                new JButton(m_get_string("\u0114")) ;
            this.dsc_bt_addclose.setMnemonic(CHM.getResourceMnem(dsc_res_wsp, "\u0610"));
        }
        else
        {
            this.dsc_bt_add =
                new JButton(m_get_string("\u0115")) ;
            this.dsc_bt_add.setMnemonic(CHM.getResourceMnem(dsc_res_wsp, "\u0611"));

            this.dsc_bt_addclose =
                new JButton(m_get_string("\u0116")) ;
            this.dsc_bt_addclose.setMnemonic(CHM.getResourceMnem(dsc_res_wsp, "\u0612"));
        }

//  Buttons auf dem Dialog platzieren
        l_gbc.weightx      = 0.0;
        l_gbc.weighty      = 0.0;
        l_gbc.gridheight   = 1;
        l_gbc.insets       = new Insets(10,5,0,8);
        l_cont.add(this.dsc_bt_add, l_gbc);
        l_gbc.insets       = new Insets(10,5,0,8);
        l_cont.add(this.dsc_bt_addclose, l_gbc);

        this.dsc_bt_cancel = new JButton(m_get_string("\u0002")) ;
        l_cont.add(this.dsc_bt_cancel, l_gbc);

// ENTER & ESC belegen
        this.getRootPane().setDefaultButton(dsc_bt_addclose);
        this.getRootPane().registerKeyboardAction(this, KeyStroke.
            getKeyStroke(KeyEvent.VK_ESCAPE,0),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        JTFHandler.register(this.dsc_mtf_hostaddr.dsg_tf_mandatory,
                             64, 255);
        JTFHandler.register(this.dsc_mtf_hostport.dsg_tf_mandatory,
                            65, 5);
    }

    /**
     * Gib die angezeigten Daten durch diesen Dialog an die Instanz weiter
     * Abhängig vom Übergebenen Parameterwert
     * @param load true, falls Daten von der Klasse angefordert sind, false,
     * falls Daten von dieser Instanz abgerufen werden sollen
     */
    public final void m_on_carry(boolean load)
    {
        DefaultTableModel dtm_l = (DefaultTableModel)this.dsc_tbldata.getModel();
        if(load)
        {
            if(this.add)
            {
                this.dsc_mtf_hostaddr.setText("");
                this.dsc_ck_usecommonport.setSelected(true);
                this.dsc_mtf_hostport.setText("");
            }
            else
            {
                WSPTblContent dsg_content_l =
                    (WSPTblContent)dtm_l.getValueAt(this.selectedModelRow, 0);
                this.dsc_mtf_hostaddr.setText(dsg_content_l.colContent1);
                this.dsc_ck_usecommonport.setSelected(
                    dsg_content_l.colContent2.length()==0);
                this.dsc_mtf_hostport.setText(dsg_content_l.colContent2);
            }
        }
        else
        {
            String hostName_l = dsc_mtf_hostaddr.getText();
            String hostPort_l = dsc_mtf_hostport.getText();
            if(this.dsc_ck_usecommonport.isSelected()) hostPort_l = "";
            if(add)
                dtm_l.addRow(new Object[]{
                    new WSPTblContent(hostName_l , hostPort_l), hostPort_l});
            else
            {
                WSPTblContent dsg_content_l =
                    (WSPTblContent)dtm_l.getValueAt(this.selectedModelRow, 0);
                dsg_content_l.colContent1 = hostName_l;
                dsg_content_l.colContent2 = hostPort_l;
                dtm_l.setValueAt(dsg_content_l, this.selectedModelRow, 0);
                dtm_l.setValueAt(hostPort_l, this.selectedModelRow, 1);
            }
        }
    }

    /**
     * Überprüfe, ob die vom Anwender eingegebenen Werte valide sind oder nicht
     * @throws ProveException
     */
    public void m_on_prove() throws ProveException
    {
        JProveAid.proveDnsFld(this.dsc_mtf_hostaddr.dsg_tf_mandatory, true, false);
        if(!this.dsc_ck_usecommonport.isSelected())
        {
            JProveAid.proveIntFld(this.dsc_mtf_hostport.dsg_tf_mandatory, 1, 65535, true);
        }
        DefaultTableModel dtm_l = (DefaultTableModel)this.dsc_tbldata.getModel();
        for(int ii=0; ii<dsc_tbldata.getRowCount(); ii++)
        {
            WSPTblContent dsg_content_l =
                (WSPTblContent)dtm_l.getValueAt(ii, 0);
            if(dsg_content_l.colContent1.equalsIgnoreCase(
                this.dsc_mtf_hostaddr.getText()) &&
               ( add || ii != this.selectedModelRow))
            {
                throw new ProveException(CHM.msgFormat(m_get_string("\u0118"),
                    new String[]{m_get_string("\u00c8"), this.dsc_mtf_hostaddr.getText()}),
                    this.dsc_mtf_hostaddr.dsg_tf_mandatory);
            }
        }
    }

    /**
     * Sperre die Eingabe in <code>dsc_mtf_hostport</code> und graue das Label aus,
     * falls <code>dsc_ck_usecommonport</code> selektiert wurde
     */
    public final void m_on_greycomps()
    {
        boolean enable_l = !this.dsc_ck_usecommonport.isSelected();
        this.dsc_lb_hostport.setEnabled(enable_l);
        this.dsc_mtf_hostport.setEnabled(enable_l);
    }

    /**
     * Hilfsmenthode, die einen String zum übergebenen Key aus der ResourceBundle
     * zurückliefert.
     * @param key key
     * @return Das dem key zugeordnete Objekt
     */
    private String m_get_string(String key)
    {
        return CHM.getResourceString(dsc_res_wsp, key);
    }


    //implements ItemListener
    public void itemStateChanged(ItemEvent e)
    {
        this.m_on_greycomps();
    }

    //implements ActionListener
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            Object o = e.getSource();
            if(o == dsc_bt_add || o == dsc_bt_addclose)
            {
                this.m_on_prove();
                this.m_on_carry(false);
                boc_data_add_edit = true;
                if(o == dsc_bt_addclose) this.dispose();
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
                JOptionPane.showMessageDialog(dlgAdderParent, msg_text_l,
                    dlgAdderParent.getTitle(), JOptionPane.ERROR_MESSAGE);
            }
            Helper.setJCompFocus((JComponent)cc_exc_l.getSrc());
        }
    }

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

}
