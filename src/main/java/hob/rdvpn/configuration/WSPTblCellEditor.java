/*
 * Text-field cell editor for a JTable whose rows keep a WSPTblContent in column 0.
 * getTableCellEditorComponent records table, row and column, and stopCellEditing uses and then
 * clears them, so text is written back only after an edit was started. For column 1 the text goes
 * into that row's colContent2, and when the column header matches a resource string it is first
 * normalized around a leading slash.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.logging.Log;
import hob.tools.swing.CustomTableModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

public class WSPTblCellEditor extends DefaultCellEditor
{
  private JTextField dsg_tf = null;
  private JTable     dsg_jtbl = null;
  private int img_row = -1;
  private int img_col = -1;
  
  public WSPTblCellEditor( final JTextField ds_tf)
  {
    super( ds_tf);
    dsg_tf = ds_tf;
    dsg_tf.addActionListener
    (
      new ActionListener()
      {
        public void actionPerformed( ActionEvent ds_ae)
        {
          // Pressing Enter in the field ends the edit by this route.
          stopCellEditing();
        }
      }
    );
  }

  public Component getTableCellEditorComponent( JTable ds_jtbl, Object ds_val, 
                                                boolean bo_is_sel, int im_row, int im_col)
  {
    dsg_jtbl = ds_jtbl;
    img_row  = im_row;
    img_col  = im_col;
    return super.getTableCellEditorComponent( ds_jtbl, ds_val, bo_is_sel, im_row, im_col);
  }  
  
  public boolean isCellEditable( EventObject ds_evtobj)
  {
    // A single click, or any event that is neither a mouse nor an action event, does not start an
    // edit.
    if( ds_evtobj instanceof MouseEvent )
    {
      if( ((MouseEvent)ds_evtobj).getClickCount() >= 2)
      {
        return true;
      }
    }
    else
    if( ds_evtobj instanceof ActionEvent)
    {
      return true;
    }
    return false;
  }
  public boolean stopCellEditing()
  {
    if( ( dsg_jtbl != null) && 
        ( img_row  != -1  ) &&
        ( img_col  != -1  )     )
    {
      // Only column 1 is copied into the row object; other columns just clear the recorded state
      // below.
      if( img_col == 1)
      {
        String str_val = dsg_tf.getText();
        try
        {
          ResourceBundle ds_res = CHM.getResourceBundle( "hob.rdvpn.configuration.res.RcWSPConf");
          JTableHeader   header = dsg_jtbl.getTableHeader();
          String str_colhdr = (String) header.getColumnModel().getColumn( img_col).getHeaderValue();
          if( CHM.getResourceString( ds_res, "\u0265").equals( str_colhdr))
          {
            // Example: "  /docs " trims to "/docs", loses the slash to "docs", and the field shows
            // " /docs", while colContent2 gets "docs".
            str_val = str_val.trim();
            if( str_val.startsWith( "/")) str_val = str_val.substring( 1).trim();
            dsg_tf.setText( " /"+str_val);
          }
        }
        catch( MissingResourceException ds_e)
        {
          // When the resource is missing, the problem is logged and the raw text is still stored.
          Log.ds_log.m_log( DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
        }
        WSPTblContent ds_wtc = (WSPTblContent) ((CustomTableModel)dsg_jtbl.getModel()).getValueAt( img_row, 0);
        ds_wtc.colContent2  = str_val;
      }
      // Clearing the state means a second stop without a new edit writes nothing.
      dsg_jtbl = null;
      img_row = -1;
      img_col = -1;
    }
    return super.stopCellEditing();
  }
} // public class WSPTblCellEditor extends DefaultCellEditor
