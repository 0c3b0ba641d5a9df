package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.logging.Log;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The about box of Info, About: the product name given by the caller, the copyright and the web
 * site, closed with OK.
 */
public class DlgAbout extends JDialog implements ActionListener
{
  protected ResourceBundle ds_res = null;
  protected JButton        dsg_btn_ok;

  public DlgAbout(DlgWspConf wspconf, String str_product)
  {
    super(wspconf, true);
    try
    {
      ds_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
    }
    catch (MissingResourceException e)
    {
      Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, e.getMessage(), null, null);
    }
    setTitle(CHM.getResourceString(ds_res, "\u0170"));

    JPanel ds_pnl_text = new JPanel(new GridLayout(0, 1, 0, 4));
    ds_pnl_text.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    ds_pnl_text.add(new JLabel(str_product));
    ds_pnl_text.add(new JLabel(CHM.getResourceString(ds_res, "\u0172")));
    ds_pnl_text.add(new JLabel(CHM.getResourceString(ds_res, "\u0173")));

    dsg_btn_ok = new JButton(CHM.getResourceString(ds_res, "\u0001"));
    dsg_btn_ok.addActionListener(this);
    JPanel ds_pnl_btn = new JPanel();
    ds_pnl_btn.add(dsg_btn_ok);

    getContentPane().add(ds_pnl_text, BorderLayout.CENTER);
    getContentPane().add(ds_pnl_btn, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(dsg_btn_ok);
    pack();
    AHM.centerComponent(this);
  }

  public void actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
