package hob.rdvpn.configuration;

import hob.hlc.HlSet;
import hob.hlc.IEntprAdmin;
import hob.hlc.Sat;
import hob.tools.PNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/** Test support: starts the editor as the host does and closes the modal dialogs that it opens. */
final class Gui
{
  static final Frame HOST_FRAME = new Frame("host");

  /** The texts of the modal dialogs closed by the last run of {@link #closingDialogs}. */
  static final List<String> closed = new ArrayList<String>();

  private Gui() {}

  /** Runs the host's call of cfg(...) on an entry class over a folder store. */
  static int cfg(Class<? extends Sat> ds_entry, char ch_type, File ds_folder, boolean bo_params) throws Exception
  {
    Hashtable<String, Object> ds_params = new Hashtable<String, Object>();
    // "adminclass" gets an empty IEntprAdmin. Without bo_params the call gets null instead of the
    // table.
    ds_params.put("adminclass", new IEntprAdmin() {});
    Sat ds_sat = ds_entry.getDeclaredConstructor().newInstance();
    // Runs under closingDialogs, so a modal dialog shown while the editor starts does not keep the
    // call waiting.
    return closingDialogs(() -> ds_sat.cfg(HOST_FRAME, "m1", ch_type, new HlSet(ds_folder), new PNode(), bo_params ? ds_params : null));
  }

  /** The open editor window, or null. */
  static DlgWspConf editor()
  {
    for (Window ds_w : Window.getWindows())
      if (ds_w instanceof DlgWspConf && ds_w.isDisplayable()) return (DlgWspConf) ds_w;
    return null;
  }

  static void disposeAll()
  {
    for (Window ds_w : Window.getWindows())
      if (ds_w != HOST_FRAME) ds_w.dispose();
  }

  /**
   * Runs the call while a watcher closes every modal dialog that shows up, answering an option pane
   * with its first option (Yes/OK); the dialogs' texts are kept in {@link #closed}.
   */
  static <T> T closingDialogs(Callable<T> ds_call) throws Exception
  {
    return closingDialogs(ds_call, 0);
  }

  /** The same, answering an option pane with the option at the given index. */
  static <T> T closingDialogs(Callable<T> ds_call, int im_answer) throws Exception
  {
    closed.clear();
    // A one-element array lets the watcher lambda see the stop flag set below.
    final boolean[] bor_run = { true };
    Thread ds_watch = new Thread(() -> {
      while (bor_run[0])
      {
        for (Window ds_w : Window.getWindows())
          if (ds_w instanceof JDialog && ((JDialog) ds_w).isModal() && ds_w.isShowing())
          {
            closed.add(text(ds_w));
            JOptionPane ds_op = find(ds_w, JOptionPane.class);
            // The answer and the dispose run on the event thread, where Swing components are
            // touched.
            SwingUtilities.invokeLater(() -> {
              // Panes with their own options get the option at the index. Panes with the standard
              // buttons take the index as value, where 0 is YES_OPTION and OK_OPTION.
              if (ds_op != null && ds_op.getOptions() != null && ds_op.getOptions().length > im_answer)
                ds_op.setValue(ds_op.getOptions()[im_answer]);
              else if (ds_op != null)
                ds_op.setValue(im_answer);
              ds_w.dispose();
            });
          }
        try { Thread.sleep(50); } catch (InterruptedException e) { return; }
      }
    });
    ds_watch.start();
    try
    {
      return ds_call.call();
    }
    finally
    {
      // Waits two watcher rounds after the call, so a dialog opened at its very end is still
      // closed.
      Thread.sleep(100);
      bor_run[0] = false;
      // Joining keeps this watcher from adding to closed after the next run has cleared it.
      ds_watch.join();
    }
  }

  /**
   * The same, but a file chooser that shows up is answered by selecting the file and approving it;
   * the other modal dialogs are closed as above, answering option panes with their first option.
   */
  static <T> T choosingFile(File ds_file, Callable<T> ds_call) throws Exception
  {
    closed.clear();
    final boolean[] bor_run = { true };
    final List<Window> ds_done = new ArrayList<Window>();
    Thread ds_watch = new Thread(() -> {
      while (bor_run[0])
      {
        for (Window ds_w : Window.getWindows())
          if (ds_w instanceof JDialog && ((JDialog) ds_w).isModal() && ds_w.isShowing() && !ds_done.contains(ds_w))
          {
            // ds_done keeps a dialog from being handled again while its queued answer still waits
            // on the event thread.
            ds_done.add(ds_w);
            closed.add(text(ds_w));
            JFileChooser ds_fc = find(ds_w, JFileChooser.class);
            JOptionPane ds_op = find(ds_w, JOptionPane.class);
            SwingUtilities.invokeLater(() -> {
              if (ds_fc != null)
              {
                ds_fc.setSelectedFile(ds_file);
                ds_fc.approveSelection();
                // There is no dispose here: approving the selection closes the chooser's dialog.
                return;
              }
              if (ds_op != null && ds_op.getOptions() != null) ds_op.setValue(ds_op.getOptions()[0]);
              else if (ds_op != null) ds_op.setValue(0);
              ds_w.dispose();
            });
          }
        try { Thread.sleep(50); } catch (InterruptedException e) { return; }
      }
    });
    ds_watch.start();
    try
    {
      return ds_call.call();
    }
    finally
    {
      Thread.sleep(100);
      bor_run[0] = false;
      ds_watch.join();
    }
  }

  /** Selects a node as a click on the tree does: the page left is checked and carried first. */
  static void select(DlgWspConf ds_ed, DefaultMutableTreeNode ds_tnode) throws Exception
  {
    // Dialogs raised by the check of the page being left are answered Yes/OK, so the selection
    // goes through.
    closingDialogs(() -> { onEdt(() -> ds_ed.tree.setSelectionPath(new TreePath(ds_tnode.getPath()))); return null; });
  }

  /** A test resource of this package, as text. */
  static String resource(String str_name) throws Exception
  {
    try (InputStream ds_is = Gui.class.getResourceAsStream(str_name))
    {
      return new String(ds_is.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** Runs the action on the event thread and waits for it. */
  static void onEdt(Runnable ds_r) throws Exception
  {
    // invokeAndWait throws when called on the event thread itself, so callers must be on another
    // thread.
    SwingUtilities.invokeAndWait(ds_r);
  }

  /** All label, text and button texts below a component, one per line. */
  static String text(Component ds_c)
  {
    StringBuilder ds_sb = new StringBuilder();
    if (ds_c instanceof JLabel) ds_sb.append(((JLabel) ds_c).getText()).append('\n');
    if (ds_c instanceof JTextComponent) ds_sb.append(((JTextComponent) ds_c).getText()).append('\n');
    if (ds_c instanceof AbstractButton) ds_sb.append(((AbstractButton) ds_c).getText()).append('\n');
    if (ds_c instanceof Container)
      for (Component ds_child : ((Container) ds_c).getComponents()) ds_sb.append(text(ds_child));
    return ds_sb.toString();
  }

  /** Waits (at most 10 s) until a window of the type is showing and returns it. */
  static <T extends Window> T awaitWindow(Class<T> ds_type) throws InterruptedException
  {
    // 200 rounds of 50 ms give the 10 s.
    for (int im_i = 0; im_i < 200; im_i++)
    {
      for (Window ds_w : Window.getWindows())
        if (ds_type.isInstance(ds_w) && ds_w.isShowing()) return ds_type.cast(ds_w);
      Thread.sleep(50);
    }
    throw new AssertionError("no " + ds_type.getName() + " showed");
  }

  /** The first button with the text below a component, or null. */
  static AbstractButton button(Component ds_c, String str_text)
  {
    for (AbstractButton ds_b : findAll(ds_c, AbstractButton.class))
      if (str_text.equals(ds_b.getText())) return ds_b;
    return null;
  }

  /** All components of the type below a component, in the order of the containers. */
  static <T> List<T> findAll(Component ds_c, Class<T> ds_type)
  {
    // Depth first, with a container before its children.
    List<T> ds_found = new ArrayList<T>();
    if (ds_type.isInstance(ds_c)) ds_found.add(ds_type.cast(ds_c));
    if (ds_c instanceof Container)
      for (Component ds_child : ((Container) ds_c).getComponents()) ds_found.addAll(findAll(ds_child, ds_type));
    return ds_found;
  }

  /** The first component of the type below a container, or null. */
  static <T> T find(Component ds_c, Class<T> ds_type)
  {
    if (ds_type.isInstance(ds_c)) return ds_type.cast(ds_c);
    if (ds_c instanceof Container)
      for (Component ds_child : ((Container) ds_c).getComponents())
      {
        T ds_found = find(ds_child, ds_type);
        if (ds_found != null) return ds_found;
      }
    return null;
  }
}
