package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

public class DlgAddSDHO extends JDialog implements ActionListener {

	protected ResourceBundle dsg_res = null;
    private DlgWspConf dsg_wspconf;
    protected JTable dsg_jtbl;
    private boolean bog_isadd;
    protected boolean bog_data_add_edit = false;
    
    // objekty okna
    protected JComboBox dsg_ch_sdho;
    protected JButton dsg_bt_add;
    protected JButton dsg_bt_add_close;
    protected JButton dsg_bt_cancel;
    
    public DlgAddSDHO(DlgWspConf ds_wspconf, JTable ds_jtbl, boolean bo_isadd, ArrayList<String> ds_sdho_types_toadd) {
        super(ds_wspconf, true);
        dsg_wspconf = ds_wspconf;
        dsg_jtbl = ds_jtbl;
        bog_isadd = bo_isadd;
        
        try {
        	dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"); // Resources
        } catch (MissingResourceException ds_e) {
        	Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
        }
        
        this.m_on_add(ds_sdho_types_toadd);
        this.m_on_carry(true);

        // listeners
        dsg_bt_add.addActionListener(this);
        dsg_bt_add_close.addActionListener(this);
        dsg_bt_cancel.addActionListener(this);
    }

    public void m_on_add(ArrayList<String> ds_sdho_types_toadd) {
        setTitle(bog_isadd ? this.m_get_res_string("\u036c") : this.m_get_res_string("\u036d"));
        setSize(460, 130);
        setBackground(SystemColor.control);
        Container ds_contentpane = getContentPane();
        ds_contentpane.setLayout(new GridBagLayout());
        GridBagConstraints ds_gbc = new GridBagConstraints();

        JPanel ds_bp = new JPanel(new GridBagLayout());
        ds_bp.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(5, 5, 5, 5),
            BorderFactory.createEtchedBorder()));
        ds_gbc.weightx = 1.0;
        ds_gbc.weighty = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = 4;
        ds_gbc.fill = GridBagConstraints.BOTH;
        ds_gbc.insets = new Insets(0, 0, 0, 0);
        ds_contentpane.add(ds_bp, ds_gbc);

        ds_gbc.weightx = 0.0;
        ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
        ds_gbc.gridheight = GridBagConstraints.REMAINDER;
        ds_gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_gbc.insets = new Insets(0, 10, 0, 5);
        ds_bp.add(new JLabel(this.m_get_res_string("\u0392") + ":"), ds_gbc);
        
        // choicbox sdho names
        dsg_ch_sdho = new JComboBox();
        ds_gbc.weightx = 1.0;
        ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
        ds_gbc.insets = new Insets(0, 5, 0, 10);
        ds_bp.add(dsg_ch_sdho, ds_gbc);
        for (String str_sdho_typ: ds_sdho_types_toadd) {
	        String[] strr_sdho_names = new String[0];
	        if (str_sdho_typ.equals("\u01d9"))
	        	strr_sdho_names = dsg_wspconf.m_get_dynnat_schnames();
	        else if (str_sdho_typ.equals("\u03d0"))
	        	strr_sdho_names = dsg_wspconf.m_get_tcptuner_schnames();
	        else if (str_sdho_typ.equals("\u03f9"))
	        	strr_sdho_names = dsg_wspconf.m_get_tcptuner2_schnames();
	        else if (str_sdho_typ.equals("\u03cc"))
	        	strr_sdho_names = dsg_wspconf.m_get_rdphook_schnames();
	        for (int im_i = 0; im_i < strr_sdho_names.length; im_i ++)
	            dsg_ch_sdho.addItem(strr_sdho_names[im_i]);
        }
        
        // buttons
        ds_gbc.weightx = 0.0;
        ds_gbc.weighty = 0.0;
        ds_gbc.gridheight = 1;
        ds_gbc.fill = GridBagConstraints.HORIZONTAL;
        ds_gbc.insets = new Insets(5, 5, 0, 5);
        ds_gbc.anchor = GridBagConstraints.NORTH;
        if (bog_isadd) {
        	dsg_bt_add = new JButton(this.m_get_res_string("\u0016")); //pridejde nove
        	dsg_bt_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));
            ds_contentpane.add(dsg_bt_add, ds_gbc);

        	dsg_bt_add_close = new JButton(this.m_get_res_string("\u0114")); // pridejde nove-Enter
        	dsg_bt_add_close.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0610"));
            ds_contentpane.add(dsg_bt_add_close, ds_gbc);
        } else {
        	dsg_bt_add = new JButton(this.m_get_res_string("\u0115")); 
        	dsg_bt_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0611"));
            ds_contentpane.add(dsg_bt_add, ds_gbc);

        	dsg_bt_add_close = new JButton(this.m_get_res_string("\u0116")); 
        	dsg_bt_add_close.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0612"));
            ds_contentpane.add(dsg_bt_add_close, ds_gbc);
        }

        dsg_bt_cancel = new JButton(this.m_get_res_string("\u0002")); 
        ds_contentpane.add(dsg_bt_cancel, ds_gbc);
        getRootPane().setDefaultButton(dsg_bt_add_close);

        getRootPane().registerKeyboardAction(
            this, // on_action
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Loads the selected table row into the form (bo_load == true),
     * or writes the form value back into the table.
     */
    public final void m_on_carry(boolean bo_load) {
    	if (bo_load) {
    		// NATLACENIE HODNOT DO FORMULARA		
			String str_sdho = "";
    		if (!bog_isadd && dsg_jtbl.getSelectedRow() != -1) {
    			int im_sel_row = dsg_jtbl.getSelectedRow();
    		    DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
    		    str_sdho = (String)ds_dtm.getValueAt(im_sel_row, 0);
    		}					
			dsg_ch_sdho.setSelectedItem(str_sdho);
    	} else {
    		// PRENESENIE HODNOT Z FORMULARA DO TABULKY
		    DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
			if (!bog_isadd && dsg_jtbl.getSelectedRow() != -1) {
				int im_sel_row = dsg_jtbl.getSelectedRow();
			    ds_dtm.setValueAt((String)dsg_ch_sdho.getSelectedItem(), im_sel_row, 0);
			} else {
				ds_dtm.addRow(new Object[]{(String)dsg_ch_sdho.getSelectedItem()});
			}
    	}
    }

    
    /**
     *<B>m_on_prove</B><BR>
     *Metóda kontroluje správnos vyplnených údajov vo voluvom okne JDialog</BR>
     */
    public void m_on_prove() throws ProveException {
    	if (bog_isadd && dsg_jtbl.getRowCount() > 0)
    		throw new ProveException (this.m_get_res_string("\u0394"), dsg_bt_cancel);
    	// check the selected value to be unique
	    DefaultTableModel ds_dtm = (DefaultTableModel)dsg_jtbl.getModel();
	    for (int im_i=0; im_i<dsg_jtbl.getRowCount(); im_i++) {
		    String str_sdho = (String)ds_dtm.getValueAt(im_i, 0);
		    if (str_sdho.equals((String)dsg_ch_sdho.getSelectedItem()))
				if (bog_isadd || (!bog_isadd && (im_i != dsg_jtbl.getSelectedRow())))							
					throw new ProveException(CHM.msgFormat(this.m_get_res_string("\u0118"),
						new String[] { this.m_get_res_string("\u0392"), (String)dsg_ch_sdho.getSelectedItem() }),
					dsg_ch_sdho);
	    }
    }

    @Override
    public void actionPerformed(ActionEvent dsp_ae) {
        Object ds_src = dsp_ae.getSource();
        if (ds_src != dsg_bt_add && ds_src != dsg_bt_add_close)
            dispose();
        else {
            try {
                m_on_prove();
                m_on_carry(false);
                bog_data_add_edit = true;
                if (ds_src == dsg_bt_add_close)
                    dispose();
            } catch (ProveException ds_pe) {
                String ds_msg = ds_pe.getMessage();
                if (ds_msg != null && ds_msg.length() > 0)
                    JOptionPane.showMessageDialog(dsg_wspconf, ds_msg, dsg_wspconf.getTitle(),
                        JOptionPane.ERROR_MESSAGE);
                Helper.setJCompFocus((JComponent)ds_pe.getSrc());
            }
        }
    }

    private String m_get_res_string(String dsp_ref) {
        return CHM.getResourceString(dsg_res, dsp_ref);
    }

}
