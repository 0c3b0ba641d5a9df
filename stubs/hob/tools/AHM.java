// Stand-in for the maker's AWT helper: placing windows and finding the frame of a component.
package hob.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

public class AHM
{
  /**
   * Centres the component over its owner window when that is showing, otherwise on the screen.
   * The component's size must be set before.
   */
  public static void centerComponent(Component ds_comp)
  {
    Rectangle ds_area;
    Window ds_owner = ds_comp instanceof Window ? ((Window) ds_comp).getOwner() : null;
    if (ds_owner != null && ds_owner.isShowing())
    {
      Point ds_loc = ds_owner.getLocationOnScreen();
      ds_area = new Rectangle(ds_loc, ds_owner.getSize());
    }
    else
    {
      Dimension ds_screen = Toolkit.getDefaultToolkit().getScreenSize();
      ds_area = new Rectangle(0, 0, ds_screen.width, ds_screen.height);
    }
    Dimension ds_size = ds_comp.getSize();
    ds_comp.setLocation(Math.max(0, ds_area.x + (ds_area.width - ds_size.width) / 2),
                        Math.max(0, ds_area.y + (ds_area.height - ds_size.height) / 2));
  }

  /** The frame that holds the component, or owns the window holding it; null when there is none. */
  public static Frame getNearestFrame(Component ds_comp)
  {
    Component ds_cur = ds_comp;
    while (ds_cur != null && !(ds_cur instanceof Frame))
      ds_cur = ds_cur instanceof Window ? ((Window) ds_cur).getOwner() : ds_cur.getParent();
    return (Frame) ds_cur;
  }
}
