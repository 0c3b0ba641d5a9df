package hob.rdvpn.configuration;

import hob.hlc.admin.JDlgSelRoot;
import hob.tools.CHM;
import hob.tools.PNode;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaLDAPrealmMem extends JTabbedPane implements PaListener, ActionListener, ItemListener, KeyListener, ChangeListener
{
	private ResourceBundle dsg_res;
	private SchLDAPrealmMem dsg_data;
	private DlgWspConf dsg_wspconf;
	private boolean bog_listeners_enabled=true;
	private DefaultMutableTreeNode dsg_ldapdomain_mem_tnode;
	protected Object dsg_src;

	private MandatoryTextField dsg_mtf_name;
	private MandatoryTextField dsg_mtf_server_ineta;
	private MandatoryTextField dsg_mtf_server_port;
	private JComboBox dsg_cb_ldap_template;
	private JComboBox dsg_cb_gate_out;
	private JTextField dsg_tf_base_dn;
	private JButton dsg_btn_brws_base_dn;
	private JTextField dsg_tf_srch_admin_dn;
	private JPasswordField dsg_tf_srch_admin_pw;
	private MandatoryTextField dsg_mtf_timeout_srch;
	private MandatoryTextField dsg_mtf_wait_connect;
	private JCheckBox dsg_ck_use_ssl;
	private JCheckBox dsg_ck_global_dir;
	

	public PaLDAPrealmMem(DlgWspConf ds_wspconf)
	{
		try{dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");}
		catch (MissingResourceException ds_e){Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);}

		dsg_wspconf = ds_wspconf;
		addTab(getResString("\u022d"), m_make_ldap_server());
		addChangeListener(this);
	}

	public void setData(DefaultMutableTreeNode ds_treenode)
	{
		bog_listeners_enabled = false;

		dsg_ldapdomain_mem_tnode = ds_treenode;
		dsg_data = (SchLDAPrealmMem)ds_treenode.getUserObject();
		dsg_data.strg_lastsavedname = dsg_data.name;
		m_update_netadap_aliases_cboxes();
		this.m_update_ldap_templates_cbox();

		bog_listeners_enabled = true;
	}

	public void onCarry(boolean bo_load)
	{
		if (bo_load)
		{
			bog_listeners_enabled = false;

			dsg_mtf_name.setText(dsg_data.name);
			dsg_mtf_name.moveCaretPosition(0);
			dsg_mtf_server_ineta.setText(dsg_data.strg_server_ineta);
			dsg_mtf_server_port.setText(Integer.toString(dsg_data.img_server_port));
			dsg_cb_ldap_template.setSelectedItem(dsg_data.strg_ldap_template);
			dsg_cb_gate_out.setSelectedItem(dsg_data.strg_gate_out_alias);
			dsg_tf_base_dn.setText(dsg_data.strg_base_dn);
			dsg_tf_srch_admin_dn.setText(dsg_data.strg_srch_admin_dn);
			dsg_tf_srch_admin_pw.setText(dsg_data.strg_admin_pw);
			dsg_mtf_timeout_srch.setText(Integer.toString(dsg_data.img_timeout_srch));
			dsg_mtf_wait_connect.setText(Integer.toString(dsg_data.img_wait_connect));
			dsg_ck_use_ssl.setSelected(dsg_data.bog_use_ssl);
			dsg_ck_global_dir.setSelected(dsg_data.bog_global_dir);

			setSelectedIndex(0);
			bog_listeners_enabled = true;
		}
		else
		{
			dsg_data.name = dsg_mtf_name.getText();
			dsg_data.strg_server_ineta = dsg_mtf_server_ineta.getText();
			dsg_data.img_server_port = Integer.parseInt(dsg_mtf_server_port.getText());
			String str_ldaptmplt = (String)dsg_cb_ldap_template.getSelectedItem();
			dsg_data.strg_ldap_template = (str_ldaptmplt!=null) ? str_ldaptmplt : "";
			dsg_data.strg_gate_out_alias = (String)dsg_cb_gate_out.getSelectedItem();
			dsg_data.strg_base_dn = dsg_tf_base_dn.getText();
			dsg_data.strg_srch_admin_dn = dsg_tf_srch_admin_dn.getText();
			dsg_data.strg_admin_pw = new String(dsg_tf_srch_admin_pw.getPassword());
			dsg_data.img_timeout_srch = Integer.parseInt(dsg_mtf_timeout_srch.getText());
			dsg_data.img_wait_connect = Integer.parseInt(dsg_mtf_wait_connect.getText());
			dsg_data.bog_use_ssl = dsg_ck_use_ssl.isSelected();
			dsg_data.bog_global_dir = dsg_ck_global_dir.isSelected();
		}
	}

	public boolean prove()
	{
		return m_prove_tab(0);
	}

	public boolean m_prove_tab(int im_index)
	{
		try
		{
			if (im_index == 0)
			{
				// name
				JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);

				// check name for duplicates
				DefaultMutableTreeNode ds_ldapdomain_tnode = (DefaultMutableTreeNode)dsg_ldapdomain_mem_tnode.getParent();

				if (Helper.isNameDuplicateInNode_GrandParent(dsg_mtf_name.getText(), (DefaultMutableTreeNode)ds_ldapdomain_tnode.getParent()))
					throw new ProveException(CHM.msgFormat(getResString("\u0118"), new String[] { getResString("\u00d0"), dsg_mtf_name.getText() }), dsg_mtf_name.dsg_tf_mandatory);

				// server ip
				JProveAid.proveDnsFld(dsg_mtf_server_ineta.dsg_tf_mandatory, true, false);

				// server port
				JProveAid.proveIntFld(dsg_mtf_server_port.dsg_tf_mandatory, 1, 65535, true);

				// pw
				JProveAid.proveStrFld(dsg_tf_srch_admin_pw, 0, 260, true);

				// timeout srch
				JProveAid.proveIntFld(dsg_mtf_timeout_srch.dsg_tf_mandatory, 0, 24*60*60, true); // max 1 Tag = 24 h

				// wait connect
				JProveAid.proveIntFld(dsg_mtf_wait_connect.dsg_tf_mandatory, 0, 24*60*60, true); // max 1 Tag = 24 h

				// check doppelte server
				for (int im_i=0;im_i<ds_ldapdomain_tnode.getChildCount();im_i++)
				{
					SchLDAPrealmMem ds_ldaprealmmem_sch = (SchLDAPrealmMem)((DefaultMutableTreeNode)ds_ldapdomain_tnode.getChildAt(im_i)).getUserObject();
					if ((ds_ldaprealmmem_sch != dsg_data) && (dsg_mtf_server_ineta.getText().equalsIgnoreCase(ds_ldaprealmmem_sch.strg_server_ineta)) && (Integer.parseInt(dsg_mtf_server_port.getText().trim())==ds_ldaprealmmem_sch.img_server_port))
					{
						throw new ProveException(CHM.msgFormat(getResString("\u0118"), new String[] { getResString("\u00d8"), dsg_mtf_server_ineta.getText() }), dsg_mtf_server_ineta.dsg_tf_mandatory);
					}
				}
			}

			return true;
		}
		catch (ProveException ds_pe)
		{
			String str_msg = ds_pe.getMessage();
			if ((str_msg != null) && (str_msg.length() > 0))
			{
				JOptionPane.showMessageDialog(dsg_wspconf, str_msg, dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			}
			setSelectedIndex(im_index);
			Helper.setJCompFocus((JComponent)ds_pe.getSrc());
			return false;
		}
	}

	public void onGreyComps()
	{
	}

	public void setDirty(boolean bo_dirty)
	{
		dsg_wspconf.setDirty(bo_dirty);
	}

	public Object[] onWSPTblGetColCont(Object ds_info, int im_type)
	{
		return null;
	}

	public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add, int im_type, Object[] dsr_params)
	{
		return false;
	}

	public boolean onWSPTblBrowse(JTable ds_jtbl, int im_type, Object[] dsr_params)
	{
		return false;
	}

	public boolean onWSPTblDelete(int im_type, Object[] dsr_params)
	{
		return true;
	}

	private JPanel m_make_ldap_server()
	{
		GridBagConstraints ds_gbc = new GridBagConstraints();

		JPanel ds_pnl_ldapdomain_mem = new JPanel(new GridBagLayout());

		// name
		ds_gbc.weightx = 0;
		ds_gbc.weighty = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(25, 10, 0, 5);
		ds_pnl_ldapdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")), ds_gbc);

		dsg_mtf_name = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(25, 5, 0, 10);
		ds_pnl_ldapdomain_mem.add(dsg_mtf_name, ds_gbc);

		// ineta
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_ldapdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u0121")), ds_gbc);

		dsg_mtf_server_ineta = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_ldapdomain_mem.add(dsg_mtf_server_ineta, ds_gbc);

		// server port
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_ldapdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u0113")), ds_gbc);

		dsg_mtf_server_port = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_ldapdomain_mem.add(dsg_mtf_server_port, ds_gbc);

		// ldap template
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_ldapdomain_mem.add(new JLabel(getResString("\u0239")), ds_gbc);

		dsg_cb_ldap_template = new JComboBox<>();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_ldapdomain_mem.add(dsg_cb_ldap_template, ds_gbc);

		// gate out
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_ldapdomain_mem.add(new JLabel(getResString("\u030f") + ":"), ds_gbc);

		dsg_cb_gate_out = new JComboBox<>();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_ldapdomain_mem.add(dsg_cb_gate_out, ds_gbc);

		// base dn
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_ldapdomain_mem.add(new JLabel(getResString("\u023a")), ds_gbc);

		dsg_tf_base_dn = new JTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.insets = new Insets(15, 5, 0, 5);
		ds_pnl_ldapdomain_mem.add(dsg_tf_base_dn, ds_gbc);

		dsg_btn_brws_base_dn = new JButton(getResString("\u000b"));
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_gbc.fill = GridBagConstraints.NONE;
		ds_pnl_ldapdomain_mem.add(dsg_btn_brws_base_dn, ds_gbc);
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;

		// srch admin dn
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_ldapdomain_mem.add(new JLabel(getResString("\u023b")), ds_gbc);

		dsg_tf_srch_admin_dn = new JTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_ldapdomain_mem.add(dsg_tf_srch_admin_dn, ds_gbc);

		// srch admin passwd
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_ldapdomain_mem.add(new JLabel(getResString("\u023c")), ds_gbc);

		dsg_tf_srch_admin_pw = new JPasswordField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_ldapdomain_mem.add(dsg_tf_srch_admin_pw, ds_gbc);

		// timeout srch
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_ldapdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u023d")), ds_gbc);

		dsg_mtf_timeout_srch = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_ldapdomain_mem.add(dsg_mtf_timeout_srch, ds_gbc);

		// timeout connect
		ds_gbc.weightx = 0;
		ds_gbc.gridwidth = 1;
		ds_gbc.insets = new Insets(15, 10, 0, 5);
		ds_pnl_ldapdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u023e")), ds_gbc);

		dsg_mtf_wait_connect = new MandatoryTextField();
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 5, 0, 10);
		ds_pnl_ldapdomain_mem.add(dsg_mtf_wait_connect, ds_gbc);

		// use ssl
		dsg_ck_use_ssl = new JCheckBox(getResString("\u023f"));
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 7, 0, 10);
		ds_pnl_ldapdomain_mem.add(dsg_ck_use_ssl, ds_gbc);

		// global dir
		dsg_ck_global_dir = new JCheckBox(getResString("\u0241"));
		ds_gbc.weightx = 1;
		ds_gbc.weighty = 1;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = GridBagConstraints.REMAINDER;
		ds_gbc.insets = new Insets(15, 7, 10, 10);
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.anchor = GridBagConstraints.NORTH;
		ds_pnl_ldapdomain_mem.add(dsg_ck_global_dir, ds_gbc);

		// register for gui convenience
		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		JTFHandler.register(dsg_mtf_server_ineta.dsg_tf_mandatory, 64, 260);
		JTFHandler.register(dsg_mtf_server_port.dsg_tf_mandatory, 65, 5);
		JTFHandler.register(dsg_tf_srch_admin_pw, 0, 260);
		JTFHandler.register(dsg_mtf_timeout_srch.dsg_tf_mandatory, 65, 5);
		JTFHandler.register(dsg_mtf_wait_connect.dsg_tf_mandatory, 65, 5);

		// listeners
		dsg_mtf_name.addKeyListener(this);
		dsg_mtf_server_ineta.addKeyListener(this);
		dsg_mtf_server_port.addKeyListener(this);
		dsg_cb_ldap_template.addItemListener(this);
		dsg_cb_gate_out.addItemListener(this);
		dsg_tf_base_dn.addKeyListener(this);
		dsg_btn_brws_base_dn.addActionListener(this);
		dsg_tf_srch_admin_dn.addKeyListener(this);
		dsg_tf_srch_admin_pw.addKeyListener(this);
		dsg_mtf_timeout_srch.addKeyListener(this);
		dsg_mtf_wait_connect.addKeyListener(this);
		dsg_ck_use_ssl.addItemListener(this);
		dsg_ck_global_dir.addItemListener(this);

		return ds_pnl_ldapdomain_mem;
	}

	public void keyPressed(KeyEvent ds_ke)
	{
		// nothing to do here yet
	}

	public void keyTyped(KeyEvent ds_ke)
	{
		// nothing to do here yet
	}

	@Override
	public void keyReleased(KeyEvent ds_ke)
	{
		if (!bog_listeners_enabled)
			return;

		if (ds_ke.getSource() == dsg_mtf_name.dsg_tf_mandatory)
			dsg_wspconf.updateSelNode(dsg_mtf_name.getText());

		setDirty(true);
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		if (!bog_listeners_enabled)
			return;

		// nothing to do here yet
	}

	@Override
	public void itemStateChanged(ItemEvent ds_ie)
	{
		if (!bog_listeners_enabled)
			return;

		dsg_src = ds_ie.getSource();
		if ((dsg_src == dsg_ck_use_ssl) || (dsg_src == dsg_ck_global_dir))
		{
			try
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						int im_ret = JOptionPane.showConfirmDialog(dsg_wspconf, getResString("\u02bc"), getResString("\u0010"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						boolean bo_use_ssl = dsg_ck_use_ssl.isSelected();
						boolean bo_global_dir = dsg_ck_global_dir.isSelected();

						if (im_ret != JOptionPane.YES_OPTION)
						{
							bog_listeners_enabled = false;

							if (dsg_src == dsg_ck_use_ssl)
								dsg_ck_use_ssl.setSelected(!bo_use_ssl);
							else if (dsg_src == dsg_ck_global_dir)
								dsg_ck_global_dir.setSelected(!bo_global_dir);

							bog_listeners_enabled = true;
							return;
						}
						else
						{
							if (bo_use_ssl && bo_global_dir)
								dsg_mtf_server_port.setText("3269");
							else if (bo_use_ssl)
								dsg_mtf_server_port.setText("636");
							else if (bo_global_dir)
								dsg_mtf_server_port.setText("3268");
							else
								dsg_mtf_server_port.setText(Integer.toString(389));
						}

						setDirty(true);
						onGreyComps();
					}
				});
			}
			catch (Exception ds_e){Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, "Exception ", null, ds_e);}
		}
		else
		{
			setDirty(true);
			onGreyComps();
		}
	}

	public void actionPerformed(ActionEvent ds_ae)
	{
		if (!bog_listeners_enabled)
			return;

		Object ds_src = ds_ae.getSource();
		if (ds_src == dsg_btn_brws_base_dn)
		{
			try
			{
				PNode ds_pnd_ctx = Helper.m_get_naming_ctx(dsg_mtf_server_ineta.getText(), dsg_mtf_server_port.getText(), dsg_ck_use_ssl.isSelected(), dsg_wspconf, getResString("\u0010"));

				if (ds_pnd_ctx == null || ds_pnd_ctx.getAttrCount() < 1)
				{
					JOptionPane.showMessageDialog(dsg_wspconf, getResString("\u0243"), getResString("\u0010"), JOptionPane.INFORMATION_MESSAGE);
					return;
				}

				String[] stra_usr_decision = new String[1];
				stra_usr_decision[0] = null;
				JDlgSelRoot ds_dlg_selbasedn = new JDlgSelRoot(dsg_wspconf, CHM.getResourceBundle("hob.hlc.admin.res.RcPA"), ds_pnd_ctx, 4, stra_usr_decision);
				ds_dlg_selbasedn.setModal(true);
				ds_dlg_selbasedn.setVisible(true);
				if (stra_usr_decision[0] != null)
				{
					dsg_tf_base_dn.setText(stra_usr_decision[0]);
					setDirty(true);
				}
			}
			catch (Exception ds_e)
			{
				JOptionPane.showMessageDialog(dsg_wspconf, getResString("\u0244") + ds_e, getResString("\u0010"), JOptionPane.INFORMATION_MESSAGE);
				Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, "Exception ", null, ds_e);
				return;
			}
		}
	}

	private String getResString(String ds_ref)
	{
		return CHM.getResourceString(dsg_res, ds_ref);
	}

	private void m_update_netadap_aliases_cboxes()
	{
		dsg_cb_gate_out.removeAllItems();
		dsg_cb_gate_out.addItem(getResString("4"));

		Vector<NetAdaAliasInfo> ds_vec_schwspserver_aliases = Helper.getSchWSPServerAliases(dsg_wspconf.dsg_wspservers_settings_tnode, 0);
		if (ds_vec_schwspserver_aliases != null)
		{
			for (int im_i=0;im_i<ds_vec_schwspserver_aliases.size();im_i++)
				dsg_cb_gate_out.addItem(ds_vec_schwspserver_aliases.elementAt(im_i).colContent1);
		}
	}

	private void m_update_ldap_templates_cbox()
	{
		dsg_cb_ldap_template.removeAllItems();

		Object[] dsr_names = dsg_wspconf.m_get_ldap_types_name();
		if (dsr_names != null)
		{
			for (int im_i=0; im_i<dsr_names.length; im_i++)
				dsg_cb_ldap_template.addItem(dsr_names[im_i]);
		}
	}
}
