// Stand-in for another program's terminal-server browse dialog: here the servers are entered by hand.
package hob.jwt.conf;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The user adds server and port pairs to a list (the port field starts with the given port). On
 * OK getData() returns them as server, port, server, port, ... (all Strings), null after Cancel or
 * when none was added. The two trailing flags are the browse dialog's own; the stand-in does not
 * use them.
 */
public class DlgWTSBrws extends JDialog implements ActionListener
{
  private final JTextField dsg_tf_server = new JTextField(20);
  private final JTextField dsg_tf_port;
  private final DefaultListModel<String> dsg_lm_pairs = new DefaultListModel<String>();
  private final ArrayList<String> dsg_data = new ArrayList<String>();
  private final JButton    dsg_btn_add = new JButton("Add");
  private final JButton    dsg_btn_ok = new JButton("OK");
  private final JButton    dsg_btn_cancel = new JButton("Cancel");
  private Object[]         dsrg_result;

  public DlgWTSBrws(Frame ds_owner, boolean bo_modal, int im_port, boolean bo_flag1, boolean bo_flag2)
  {
    super(ds_owner, "Terminal Servers", bo_modal);
    dsg_tf_port = new JTextField(Integer.toString(im_port), 6);

    JPanel ds_pnl_entry = new JPanel(new GridLayout(2, 2, 4, 4));
    ds_pnl_entry.add(new JLabel("Server:"));
    ds_pnl_entry.add(new JLabel("Port:"));
    ds_pnl_entry.add(dsg_tf_server);
    ds_pnl_entry.add(dsg_tf_port);
    JPanel ds_pnl_top = new JPanel(new BorderLayout(4, 4));
    ds_pnl_top.add(ds_pnl_entry, BorderLayout.CENTER);
    ds_pnl_top.add(dsg_btn_add, BorderLayout.EAST);

    JPanel ds_pnl_btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    ds_pnl_btns.add(dsg_btn_ok);
    ds_pnl_btns.add(dsg_btn_cancel);
    dsg_btn_add.addActionListener(this);
    dsg_btn_ok.addActionListener(this);
    dsg_btn_cancel.addActionListener(this);

    getContentPane().add(ds_pnl_top, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(new JList<String>(dsg_lm_pairs)), BorderLayout.CENTER);
    getContentPane().add(ds_pnl_btns, BorderLayout.SOUTH);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setSize(400, 300);
  }

  /** The pairs chosen with OK, or null. */
  public Object[] getData()
  {
    return dsrg_result;
  }

  public void actionPerformed(ActionEvent ds_ae)
  {
    Object ds_src = ds_ae.getSource();
    if (ds_src == dsg_btn_add)
    {
      String str_server = dsg_tf_server.getText().trim();
      String str_port = dsg_tf_port.getText().trim();
      if (str_server.length() == 0) return;
      dsg_data.add(str_server);
      dsg_data.add(str_port);
      dsg_lm_pairs.addElement(str_server + " : " + str_port);
      dsg_tf_server.setText("");
      return;
    }
    if (ds_src == dsg_btn_ok && !dsg_data.isEmpty())
      dsrg_result = dsg_data.toArray();
    dispose();
  }
}
