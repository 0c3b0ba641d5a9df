// Stand-in for the maker's layout filler: an empty component that only takes up a layout cell.
package hob.tools;

import javax.swing.JComponent;

public class Spacer extends JComponent
{
}
