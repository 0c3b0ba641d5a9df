// Stand-in for the administration host's dialog that picks a base DN among a server's naming contexts.
package hob.hlc.admin;

import hob.tools.PNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lists the values of the context node's attributes, one naming context each, the first one
 * selected. On OK the selected one goes into strr_decision[0]; on Cancel it is left alone. The
 * mode is the host's; the stand-in has only this one and does not use it.
 */
public class JDlgSelRoot extends JDialog implements ActionListener
{
  private final String[]     strrg_decision;
  private final JList<String> dsg_list;
  private final JButton      dsg_btn_ok;
  private final JButton      dsg_btn_cancel;

  public JDlgSelRoot(Frame ds_owner, ResourceBundle ds_res, PNode ds_pnd_ctx, int im_mode, String[] strr_decision)
  {
    super(ds_owner, ds_res.getString("selroot.title"));
    strrg_decision = strr_decision;

    String[] strr_ctxs = new String[ds_pnd_ctx.getAttrCount()];
    for (int im_i = 0; im_i < strr_ctxs.length; im_i++)
      strr_ctxs[im_i] = ds_pnd_ctx.readString(ds_pnd_ctx.getAttrName(im_i), "");
    dsg_list = new JList<String>(strr_ctxs);
    dsg_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    if (strr_ctxs.length > 0) dsg_list.setSelectedIndex(0);

    dsg_btn_ok = new JButton(ds_res.getString("selroot.ok"));
    dsg_btn_cancel = new JButton(ds_res.getString("selroot.cancel"));
    dsg_btn_ok.addActionListener(this);
    dsg_btn_cancel.addActionListener(this);
    JPanel ds_pnl_btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    ds_pnl_btns.add(dsg_btn_ok);
    ds_pnl_btns.add(dsg_btn_cancel);

    JLabel ds_lbl = new JLabel(ds_res.getString("selroot.label"));
    ds_lbl.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    getContentPane().add(ds_lbl, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(dsg_list), BorderLayout.CENTER);
    getContentPane().add(ds_pnl_btns, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(dsg_btn_ok);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setSize(380, 300);
    setLocationRelativeTo(ds_owner);
  }

  public void actionPerformed(ActionEvent ds_ae)
  {
    if (ds_ae.getSource() == dsg_btn_ok && dsg_list.getSelectedValue() != null)
      strrg_decision[0] = dsg_list.getSelectedValue();
    dispose();
  }
}
