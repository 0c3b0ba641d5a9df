// Stand-in for the maker's table model: a DefaultTableModel editable only in chosen columns.
package hob.tools.swing;

import javax.swing.table.DefaultTableModel;

public class CustomTableModel extends DefaultTableModel
{
  private int[] imrg_editable_cols = new int[0];

  /** The columns whose cells may be edited; all others are read-only. */
  public void setEditableCols(int[] imr_cols)
  {
    imrg_editable_cols = imr_cols != null ? imr_cols.clone() : new int[0];
  }

  @Override
  public boolean isCellEditable(int im_row, int im_col)
  {
    for (int im_col_ed : imrg_editable_cols)
      if (im_col_ed == im_col)
        return true;
    return false;
  }
}
