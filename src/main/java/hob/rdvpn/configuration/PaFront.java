/*
 * Shows a plain welcome page in the configuration tree: a large bold title above a description,
 * arranged with GridBagLayout. Every PaListener callback does nothing; prove() always returns
 * true, so the page never blocks navigation, and onWSPTblDelete allows deletion.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.logging.Log;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

// This class represents the very first page in the tree, it should act as a kind welcome to the wizard and provide a brief description.
@SuppressWarnings("serial")
public class PaFront extends JPanel implements PaListener {

    private ResourceBundle resWSPConf = null;
    public  JLabel lblTitle;
    public  JLabel lblDescription;


    public PaFront(String strTitle) {
    	// A null description makes the two-argument constructor fall back to the resource string
    	// under key "*".
    	this(strTitle, null);
    }
    
    // strTitle is the display title, strDescription is the displayed text below the title
    public PaFront(String strTitle, String strDescription) {

        try {
            resWSPConf = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
        } catch (MissingResourceException e) {
            // On a missing bundle the error is only logged and resWSPConf stays null.
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, e.getMessage(), null, null);
        }

        setLayout(new GridBagLayout());

        setBorder(BorderFactory.createCompoundBorder(
                      BorderFactory.createEmptyBorder(4,0,0,0),
                      BorderFactory.createEtchedBorder() ));

        GridBagConstraints gbc = new GridBagConstraints();
        
        // labelTitle
        lblTitle = new JLabel(strTitle);
        lblTitle.setFont(new Font(null, Font.BOLD, 25));
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        // RELATIVE height makes the title the next-to-last component in its column, so the
        // description, given REMAINDER below, is placed beneath it.
        gbc.gridheight = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 35, 0, 5);           // top, left, bottom, right
        gbc.anchor = GridBagConstraints.SOUTH;
        add(lblTitle, gbc);


        /**
         * labelDescription
         */
        lblDescription = new JLabel();
        lblDescription.setText((strDescription == null ? getResString("*") : strDescription));
        // Spare height is split 1:10, so the title gets one eleventh; with the title anchored
        // SOUTH and the description NORTH, the two meet at the boundary of that eleventh.
        gbc.weighty = 10.0;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(5, 35, 0, 35);              // top, left, bottom, right
        gbc.anchor = GridBagConstraints.NORTH;
        add(lblDescription , gbc);
    }


	private String getResString(String strTo) {
		return CHM.getResourceString(resWSPConf, strTo);
	}

	@Override public void setData(DefaultMutableTreeNode data) {};
	@Override public void onCarry(boolean bLoad) {};
	
	@Override
	public boolean prove() {
		// Nothing is editable here, so validation always passes.
		return true;
	}

	@Override public void onGreyComps() {};
	@Override public void setDirty(boolean bDirty) {};
	@Override public Object[] onWSPTblGetColCont(	Object	bInfo,
			   										int	    boperation) { return null;}

	@Override
	public boolean onWSPTblAddEdit(JTable bjtInstance, boolean blAdd,
								   int bstrEditType, Object[] bobjParams) { return false;}

	@Override
	public boolean onWSPTblBrowse(JTable bjtInstance, int bstrEditType,
			Object[] bobjParams) { return false;}

	@Override
	public boolean onWSPTblDelete(int bstrEditType, Object[] bobjParams) { return true;}
}
