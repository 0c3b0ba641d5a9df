package hob.rdvpn.configuration;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Constructs a JComboBox with a red asterisk signalizing that respectively this is a mndatory field.<br>
 * Placed in a JPanel the mandatory ComboBox can be standalone embedded in a dialog form.
 */
public class MandatoryComboBox extends JPanel
{
	/**
	 * The asterisk label sits west of the combo box and is enabled and disabled together with it.
	 */
	protected JLabel    dsg_lbl_asterisks = new JLabel("<html><font color='red'>*</font></html>");     // Marker label 
	protected JComboBox dsg_cb_mandatory  = null;                                                     // Mandatory combobox

	/**
	 * Constructor
	 */
	public MandatoryComboBox() {
		this(null);
	}


	/**
   * Constructor
   * 
   * @param dsp_data The data collection to enter the combobox.
   */
  public MandatoryComboBox(Object[] dsp_data) {
    this(dsp_data, false);
  }
  

	/**
	 * Constructor
	 * 
	 * @param dsp_data     The data collection to enter the combobox.
	 * @param bop_editable true, for editable combobox, otherwiese false.
	 */
	public MandatoryComboBox(Object[] dsp_data, boolean bop_editable)
	{
		if(dsp_data != null)
			dsg_cb_mandatory = new JComboBox(dsp_data);
		else
			dsg_cb_mandatory = new JComboBox();
		
		// The setting from the constructor can later be changed through setEditable.
		dsg_cb_mandatory.setEditable(bop_editable);
		
    setLayout( new BorderLayout( 3, 0)); // hGap: 3, vGap: 0
  	add( dsg_lbl_asterisks, BorderLayout.WEST);
  	add( dsg_cb_mandatory, BorderLayout.CENTER);
	}

	
	/**
	 * Sets font of the component combobox.
	 */
	@Override
	public void setFont(Font ds_font)
	{
		// JPanel's constructor may call setFont before the combo box exists, so the null check is
		// needed here; the font is never applied to the asterisk label or the panel.
		if(dsg_cb_mandatory != null)
		  dsg_cb_mandatory.setFont(ds_font);
	}
	

	/**
	 * Sets the selected item in the JComboBox.
	 * 
	 * @param dsp_val The value to select.
	 */
	public void setSelectedItem(Object dsp_val)
	{
		if(dsg_cb_mandatory != null)
    	dsg_cb_mandatory.setSelectedItem(dsp_val);
	}
	
	
	/**
	 * Returns the selected item.
	 * 
	 * @return The selected item or null if no component combobox constructed.
	 */
	public Object getSelectedItem()
	{
    if(dsg_cb_mandatory != null)
      return dsg_cb_mandatory.getSelectedItem();
      
    return null;
	}
	
	
	/**
	 * Sets the JComboBox editable.
	 * 
	 * @param bo_editable If true, the JComboBox is editbale, else not.
	 */
	public void setEditable(boolean bo_editable)
	{
		if(dsg_cb_mandatory != null)
			dsg_cb_mandatory.setEditable(bo_editable);
	}
	
	
	/**
	 * Returns the editor component from the JComboBox.
	 * 
	 * @return The editor component on success, else null.
	 */
	public ComboBoxEditor getEditor()
	{
    if(dsg_cb_mandatory != null)
      return dsg_cb_mandatory.getEditor();
      
    return null;
	}
	
	
	/**
	 * Returns the string representation of the JComboBox.
	 * 
	 * @return The string representation of the JComboBox component.
	 */
	@Override
	public String toString()
	{
    if(dsg_cb_mandatory != null)
      return dsg_cb_mandatory.toString();
      
    // While the combo box is null this falls back to the panel's own text.
    return super.toString();
	}
	
	
	
	/**
	 * Sets the focus to the component (JComboBox).
	 */
	@Override
	public void requestFocus()
	{
		// Focus is passed on to the combo box, never kept by the panel.
		if(dsg_cb_mandatory == null)
			return;
		
		dsg_cb_mandatory.requestFocus();
	}
	
	
	
	/**
	 * Gets the enabled state of the component.
	 * 
	 * @return true if enabled, false if disabled.
	 */
	@Override
	public boolean isEnabled()
	{
		// The panel's own enabled state is ignored; only the combo box decides.
		if(dsg_cb_mandatory == null)
			return false;
		
		return dsg_cb_mandatory.isEnabled();
	}
	
	
	
	/**
	 * Sets enabled state for all involved components (JComboBox and JLabel).
	 * 
	 * @param bo_enable true to set enable state, false to set disable state.
	 */
	@Override
	public void setEnabled(boolean bo_enable)
	{
		// The panel's own enabled flag is left unchanged, only the label and the combo box follow.
		if(dsg_cb_mandatory == null)
			return;
		
		dsg_lbl_asterisks.setEnabled(bo_enable);
		dsg_cb_mandatory.setEnabled(bo_enable);
	}
	
	
	
	/**
	 * Adds a KeyListener to the combobox.
	 * 
	 * @param ds_kl The KeyListener to associate wit ghe combobox.
	 */
	@Override
	public void addKeyListener(KeyListener ds_kl)
	{
		// Key listeners go to the combo box, so keys typed into it reach them; the panel itself
		// gets none.
		if(dsg_cb_mandatory == null)
			return;
		
		dsg_cb_mandatory.addKeyListener(ds_kl);
	}
	
	
	
	/**
	 * Removes a KeyListener from the combobox.
	 * 
	 * @param ds_kl The KeyListener to remove.
	 */
	@Override
	public void removeKeyListener(KeyListener ds_kl)
	{
		if(dsg_cb_mandatory == null)
			return;
		
		dsg_cb_mandatory.removeKeyListener(ds_kl);
	}
	
	
	
	/**
	 * Returns a collection of key listeners.
	 * 
	 * @return The list of KeyListeners.
	 */
	@Override
	public KeyListener[] getKeyListeners()
	{
		if(dsg_cb_mandatory == null)
			return new KeyListener[0];
		
		return dsg_cb_mandatory.getKeyListeners();
	}
	
}
