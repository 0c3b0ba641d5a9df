/*
 * Cell editor that edits colContent1 of a WSPTblContent in a text field and returns that same
 * object as the editor value. Starting an edit loads the object, wrapping a plain String in a new
 * one with an empty colContent2, and stopping copies the field text back into it.
 */
package hob.rdvpn.configuration;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class WSPTblContentCellEditor extends AbstractCellEditor implements TableCellEditor 
{
  JTextField      dsg_comp = new JTextField();
  WSPTblContent   dsg_wtc = new WSPTblContent();

  public WSPTblContentCellEditor() 
  {
    dsg_comp.addActionListener( new ActionListener() 
    {
      public void actionPerformed( ActionEvent ds_ae) 
      {
        stopCellEditing();
      }
    });
  }

  public Component getTableCellEditorComponent( JTable ds_jtbl, Object ds_val, 
                                               boolean bo_is_sel, int im_row, int im_col)
  {
    if( ds_val instanceof String)
    {
      dsg_wtc = new WSPTblContent( (String) ds_val, "");
    }
    else
    {
      // The model's own object is used, so stopping changes that row object in place.
      dsg_wtc = (WSPTblContent) ds_val;
    }
    dsg_comp.setText( dsg_wtc.colContent1);
    return dsg_comp;
  }
  
  public Object getCellEditorValue()
  {
    return dsg_wtc;
  }
  
  /**
   * An edit starts only on a double click or an action event.
   */
  public boolean isCellEditable( EventObject ds_evtobj)
  {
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
    // The text is stored before super.stopCellEditing notifies the table, so getCellEditorValue
    // then returns the updated object.
    dsg_wtc.colContent1 = dsg_comp.getText();
    return super.stopCellEditing();
  }
} // public class WSPTblContentCellEditor extends AbstractCellEditor implements TableCellEditor
