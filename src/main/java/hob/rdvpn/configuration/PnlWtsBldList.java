/*
 * Builds a panel where the user picks either broadcast mode, which needs a port, or a server list
 * kept in a WSPTbl, and reports edits to the parent dialog. Radio button changes grey out the
 * controls of the mode not chosen and mark the dialog dirty. Key releases in the port field also
 * mark it dirty. The table calls back into the PaListener methods to add, edit, browse and delete
 * rows, and prove checks the inputs before the dialog accepts them.
 */
package hob.rdvpn.configuration;

import hob.jwt.conf.DlgWTSBrws;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.BorderLayout;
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
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

public class PnlWtsBldList extends JPanel implements PaListener, ItemListener, KeyListener{

    private ResourceBundle    resWSPConf;
    private DlgWspConf        parentDlg;

    public boolean            bog_bld_vdi_mode;
    /**
     * When false, key and item events are ignored, so code can fill the controls without marking
     * the dialog dirty.
     */
    public boolean            listenersEnabled;
    public ButtonGroup  btnGrpBrdCst;
    public JLabel lblMode;
    public JRadioButton rbBroadcast;
    public JRadioButton rbServerList;
    public JPanel       pnlBrdCst;
    public JLabel       lblBrdPort;
    public MandatoryTextField dsg_mtf_brdport;
    public WSPTbl             tblSrvList;

    public PnlWtsBldList(DlgWspConf parentDlg, boolean bo_bld_vdi_mode){

        try{
            resWSPConf = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        }catch(MissingResourceException ds_e){
            // A missing bundle is only logged; resWSPConf then stays null and each later
            // getResString call passes null to CHM.
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
        }

        this.parentDlg = parentDlg;
        this.bog_bld_vdi_mode = bo_bld_vdi_mode;
        listenersEnabled = true;

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(8,0,0,0), BorderFactory.createEtchedBorder()));

        add(addServerListPnl(), BorderLayout.CENTER);
    }

    public void setData(DefaultMutableTreeNode treeNode){

    }

    public void onCarry(boolean load){

    }

    public boolean prove(){

    	try{

            //Broadcast
            JProveAid.proveIntFld(dsg_mtf_brdport.dsg_tf_mandatory, 1, 65535, true);

            //Server List
            if(rbServerList.isSelected() && tblSrvList.m_get_rowcount() <= 0)
              throw new ProveException(getResString("ñ"), tblSrvList);

            return true;

        }catch(ProveException pe){

            String msg = pe.getMessage();
            // A null or empty message skips the dialog but still moves focus to the failing
            // component.
            if(msg != null && msg.length() > 0)
                JOptionPane.showMessageDialog(parentDlg, msg, parentDlg.getTitle(), JOptionPane.ERROR_MESSAGE);

            Helper.setJCompFocus((JComponent)pe.getSrc());
            return false;
        }
    }

    public void onGreyComps()
    {
        boolean brdCst = rbBroadcast.isSelected();

        lblBrdPort.setEnabled(brdCst);
        dsg_mtf_brdport.setEnabled(brdCst);

        // The two modes exclude each other: broadcast enables only the port label and field,
        // server list only the table.
        tblSrvList.setEnabled(!brdCst);
        tblSrvList.onGreyComps();
    }

    public void setDirty(boolean dirty){

        parentDlg.setDirty(dirty);
    }

    public Object[] onWSPTblGetColCont(Object info, int nType){

        return null;
    }

    public boolean onWSPTblAddEdit(JTable jTbl, boolean bAdd, int nType, Object[] params){

        // bData_Added_Changed is read as soon as setVisible returns; only when it is set is the
        // dialog marked dirty and true returned.
        DlgAddLsServ dlg = new DlgAddLsServ(parentDlg, jTbl, bAdd);
        AHM.centerComponent(dlg);
        dlg.setVisible(true);

        if(dlg.bData_Added_Changed){

            setDirty(true);
            return true;
        }

        return false;
    }

    public boolean onWSPTblBrowse(JTable jTbl, int nType, Object[] params){

        // The dialog is built with 5090 when bog_bld_vdi_mode is set and 4095 otherwise.
        DlgWTSBrws dlg = new DlgWTSBrws(parentDlg, true, bog_bld_vdi_mode ? 5090 : 4095,
                                        true, true);
        AHM.centerComponent(dlg);
        dlg.setVisible(true);

        if(dlg.getData() != null){

           int row = 0;
           // getData is a flat array of alternating server name and port strings, read two at a
           // time.
           for(int i= 0; i < dlg.getData().length; i += 2){

             String srv = (String)dlg.getData()[i];
             String prt = (String)dlg.getData()[i + 1];

             row = inlist(jTbl, srv, prt);
             DefaultTableModel dataModel = (DefaultTableModel)jTbl.getModel();
             // Only pairs not yet listed are appended, as a WSPTblContent in column 0 and the port
             // in column 1. Example: data {"srv1","3389","SRV1","3389"} adds one row, since inlist
             // matches the second pair ignoring case.
             if(row == -1){

                row = jTbl.getRowCount();
                dataModel.addRow(new Object[]{new WSPTblContent(srv, prt), prt});
             }

           }

           // Any non-null result marks the dialog dirty and returns true, even if every pair was
           // already listed.
           setDirty(true);
           return true;
        }

        return false;
    }

    public boolean onWSPTblDelete(int nType, Object[] params){

        return true;
    }

    public void keyPressed(KeyEvent keyEvent){

    }

    public void keyTyped(KeyEvent keyEvent){

    }

    public void keyReleased(KeyEvent keyEvent){

        if(!listenersEnabled)
            return;

        if(keyEvent.getSource() == dsg_mtf_brdport.dsg_tf_mandatory) //Broadcast port
            setDirty(true);
    }

    public void itemStateChanged(java.awt.event.ItemEvent ie){

        if(!listenersEnabled)
            return;

        onGreyComps();
        setDirty(true);
    }

    private String getResString(String ref)
    {
        return(CHM.getResourceString(resWSPConf, ref));
    }

    private int inlist(JTable list, String servername, String serverport)
    {
        DefaultTableModel dataModel = (DefaultTableModel)list.getModel();

        for(int rowno = 0; rowno < list.getRowCount(); rowno++){

            // Column 0 must hold a WSPTblContent whose colContent1 and colContent2 are name and
            // port; both are compared ignoring case.
            WSPTblContent wspTblCont = (WSPTblContent)dataModel.getValueAt(rowno, 0);
            if(wspTblCont.colContent1.equalsIgnoreCase(servername) &&
               wspTblCont.colContent2.equalsIgnoreCase(serverport)){

                return rowno;
            }
        }

        return -1;
    }

    //Servers List

    private JPanel addServerListPnl(){

        GridBagConstraints gbc = new GridBagConstraints();
        JPanel pnl = new JPanel(new GridBagLayout());

        btnGrpBrdCst = new ButtonGroup();
        lblMode = new JLabel(getResString("ï") + ':');

        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10, 10, 0, 5);
        pnl.add(lblMode, gbc);

        rbBroadcast = new JRadioButton(getResString("Ĝ"), false);
        // RELATIVE followed by REMAINDER puts the label and both radio buttons on one row, ending
        // it after the server list button.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.insets = new Insets(10, 5, 0, 5);
        pnl.add(rbBroadcast, gbc);

        // Server list mode is selected at start; the button group keeps the two buttons exclusive.
        rbServerList = new JRadioButton(getResString("Ď"), true);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(10, 5, 0, 10);
        pnl.add(rbServerList, gbc);

        btnGrpBrdCst.add(rbBroadcast);
        btnGrpBrdCst.add(rbServerList);

        pnlBrdCst = makeBrdCstPnl();
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5, 0, 5, 0);
        // gridwidth is still REMAINDER here, so the broadcast panel and then the table each take a
        // full row.
        pnl.add(pnlBrdCst, gbc);

        tblSrvList = new WSPTbl(this, -1, getResString("Đ"), new String[]{getResString("Ē"), getResString("ē")}, true, false);
        // A weighty of 2.0 against 1.0 for the rows above gives the table the larger share of
        // extra height.
        gbc.weighty = 2.0;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        pnl.add(tblSrvList, gbc);

        // Listeners are added after the initial selection is set, so building the panel fires no
        // item event.
        rbBroadcast.addItemListener(this);
        rbServerList.addItemListener(this);

        return pnl;
    }

    private JPanel makeBrdCstPnl(){

        GridBagConstraints gbc = new GridBagConstraints();
        JPanel pnl = new JPanel(new GridBagLayout());
        pnl.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0,5,0,5),
                BorderFactory.createEtchedBorder()),
            getResString("Ĝ"),
            TitledBorder.LEFT,
            TitledBorder.DEFAULT_POSITION
        ));

        lblBrdPort = Helper.m_get_mandatory_lbl(getResString("Ě"));

        // The label gets no extra width. The field takes it, and its 200-pixel right inset limits
        // how far it stretches.
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 10, 0, 5);
        pnl.add(lblBrdPort, gbc);

        dsg_mtf_brdport = new MandatoryTextField();
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 5, 0, 200);
        pnl.add(dsg_mtf_brdport, gbc);

        JTFHandler.register(dsg_mtf_brdport.dsg_tf_mandatory, 65, 5);
        dsg_mtf_brdport.addKeyListener(this);

        return pnl;
    }//makeBrdCstPnl()
}
