// Stand-in for the maker's table cell renderer: text, icon and JLabel cells, last row set apart.
package hob.tools.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ImgTableCellRenderer extends DefaultTableCellRenderer
{
  /** Background of the last row when bLastRowHC is set. */
  private static final Color DS_LAST_ROW_BG = new Color(230, 230, 230);

  /** true draws the last row with its own background, e.g. for a fixed closing rule. */
  public boolean bLastRowHC = false;

  @Override
  public Component getTableCellRendererComponent(JTable ds_tbl, Object ds_value, boolean bo_selected,
                                                 boolean bo_focus, int im_row, int im_col)
  {
    setBackground(null);  // back to the table's colour; the last row sets its own below
    super.getTableCellRendererComponent(ds_tbl, ds_value, bo_selected, bo_focus, im_row, im_col);
    if (ds_value instanceof JLabel)
    {
      setText(((JLabel) ds_value).getText());
      setIcon(((JLabel) ds_value).getIcon());
    }
    else if (ds_value instanceof Icon)
    {
      setText("");
      setIcon((Icon) ds_value);
    }
    else
    {
      setIcon(null);
    }
    if (bLastRowHC && !bo_selected && im_row == ds_tbl.getRowCount() - 1)
      setBackground(DS_LAST_ROW_BG);
    return this;
  }
}
