// Stand-in for the maker's check box list: a scrolling list of check boxes with toggle events.
package hob.tools.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class HCheckListBoxEx extends JScrollPane
{
  /** Last index of the events sent when a box is toggled. */
  private static final int IM_CHKBOX_EVENT = -2;

  private static final String STR_KEY_FG = "HCheckListBoxEx.fg";
  private static final String STR_KEY_FIXED = "HCheckListBoxEx.fixed";

  private final DefaultListModel<JCheckBox> dsg_model = new DefaultListModel<JCheckBox>();
  private final JList<JCheckBox> dsg_list = new JList<JCheckBox>(dsg_model);
  private final Vector<ListSelectionListener> dsg_chk_listeners = new Vector<ListSelectionListener>();

  /** @param strr_texts texts of check boxes to start with, unchecked; may be null */
  public HCheckListBoxEx(String[] strr_texts)
  {
    setViewportView(dsg_list);
    dsg_list.setCellRenderer(new ListCellRenderer<JCheckBox>()
    {
      public Component getListCellRendererComponent(JList<? extends JCheckBox> ds_list, JCheckBox ds_cb, int im_idx,
                                                    boolean bo_sel, boolean bo_focus)
      {
        ds_cb.setBackground(bo_sel ? ds_list.getSelectionBackground() : ds_list.getBackground());
        if (ds_cb.getClientProperty(STR_KEY_FG) == null)
          ds_cb.setForeground(bo_sel ? ds_list.getSelectionForeground() : ds_list.getForeground());
        ds_cb.setFont(ds_list.getFont());
        return ds_cb;
      }
    });
    dsg_list.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mousePressed(MouseEvent ds_me)
      {
        int im_idx = dsg_list.locationToIndex(ds_me.getPoint());
        if (im_idx >= 0 && dsg_list.getCellBounds(im_idx, im_idx).contains(ds_me.getPoint()))
          m_toggle(im_idx);
      }
    });
    dsg_list.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent ds_ke)
      {
        if (ds_ke.getKeyCode() == KeyEvent.VK_SPACE && dsg_list.getSelectedIndex() >= 0)
          m_toggle(dsg_list.getSelectedIndex());
      }
    });
    if (strr_texts != null)
      for (String str_text : strr_texts)
        addHCheckBox(false, null, str_text, null, null, true, false);
  }

  /**
   * Appends a check box.
   * @param bo_selected whether the box starts checked
   * @param ds_icon icon of the entry; not drawn by this stand-in
   * @param ds_fg text colour, null for the list's colour
   * @param str_tooltip may be null
   * @param bo_enabled false draws it disabled; the user cannot toggle it then
   * @param bo_fixed the user cannot toggle it, though it may be drawn enabled
   */
  public void addHCheckBox(boolean bo_selected, Icon ds_icon, String str_text, Color ds_fg, String str_tooltip,
                           boolean bo_enabled, boolean bo_fixed)
  {
    JCheckBox ds_cb = new JCheckBox(str_text, bo_selected);
    if (ds_fg != null)
    {
      ds_cb.setForeground(ds_fg);
      ds_cb.putClientProperty(STR_KEY_FG, ds_fg);
    }
    ds_cb.setToolTipText(str_tooltip);
    ds_cb.setEnabled(bo_enabled);
    if (bo_fixed)
      ds_cb.putClientProperty(STR_KEY_FIXED, Boolean.TRUE);
    dsg_model.addElement(ds_cb);
  }

  /** Removes all check boxes. */
  public void removeAllHCheckBoxes()
  {
    dsg_model.clear();
  }

  /** The texts of the checked boxes, in list order. */
  public Vector<String> getSelectedCheckBoxes()
  {
    Vector<String> ds_vec = new Vector<String>();
    for (int im_i = 0; im_i < dsg_model.size(); im_i++)
      if (dsg_model.get(im_i).isSelected())
        ds_vec.addElement(dsg_model.get(im_i).getText());
    return ds_vec;
  }

  /** Listener for toggled boxes; it gets events with the box's index first and -2 last. */
  public void addChkBoxSelectionListener(ListSelectionListener ds_lsl)
  {
    dsg_chk_listeners.addElement(ds_lsl);
  }

  /** Listener for the list's row selection. */
  public void addListSelectionListener(ListSelectionListener ds_lsl)
  {
    dsg_list.addListSelectionListener(ds_lsl);
  }

  private void m_toggle(int im_idx)
  {
    JCheckBox ds_cb = dsg_model.get(im_idx);
    if (!ds_cb.isEnabled() || ds_cb.getClientProperty(STR_KEY_FIXED) != null)
      return;
    ds_cb.setSelected(!ds_cb.isSelected());
    dsg_list.repaint(dsg_list.getCellBounds(im_idx, im_idx));
    ListSelectionEvent ds_lse = new ListSelectionEvent(this, im_idx, IM_CHKBOX_EVENT, false);
    for (ListSelectionListener ds_lsl : new Vector<ListSelectionListener>(dsg_chk_listeners))
      ds_lsl.valueChanged(ds_lse);
  }
}
