/*
 * Swing tabbed panel for editing the name of a server-list node in the configuration dialog's
 * tree. setData binds a tree node whose user object is a SchSrvLst. onCarry(true) copies the
 * stored name into the text field, and onCarry(false) writes it back and asks the parent dialog to
 * re-sort the node. The listenersEnabled flag stops key and tab-change handling while the code
 * fills fields itself. proveTab validates the name when tabs change and when prove() is called; on
 * failure it shows an error dialog and moves focus to the field.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class PaSrvLst extends JTabbedPane implements PaListener, KeyListener, ChangeListener
{
	private ResourceBundle resWSPConf = null;

	private SchSrvLst data;
	private DlgWspConf parentDlg;
	private DefaultMutableTreeNode srvLstNode;
	/**
	 * While false, stateChanged and keyReleased return at once, so changes made by code do not
	 * start validation, mark the dialog dirty or rename the tree node.
	 */
	private boolean listenersEnabled;

	/**
	 * Index of the last tab that passed validation; stateChanged switches back to it when leaving
	 * a tab fails proveTab.
	 */
	private int nLastSelIndex = 0;

	protected MandatoryTextField dsg_mtf_name;

	public PaSrvLst(DlgWspConf parentDlg)
	{
		try
		{
			resWSPConf = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"); //$NON-NLS-1$
		}
		catch (MissingResourceException ds_e)
		{
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}

		this.parentDlg = parentDlg;
		listenersEnabled = true;

		GridBagConstraints gbc = new GridBagConstraints();
		JPanel srvLstPnl = new JPanel(new GridBagLayout());

		// Only one tab is added, so index 0 is the only index proveTab checks.
		addTab(getResString("\u0181"),srvLstPnl); //$NON-NLS-1$

		gbc.weightx = 0.0d;
		gbc.weighty = 0.0d;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(35,30,0,0);
		srvLstPnl.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")),gbc); //$NON-NLS-1$

		dsg_mtf_name = new MandatoryTextField();

		gbc.weightx = 1.0d;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(35,15,0,120);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		srvLstPnl.add(dsg_mtf_name,gbc);

		JLabel lblDesc = new JLabel(getResString("\u018d")); //$NON-NLS-1$

		gbc.weightx = 1.0d;
		gbc.weighty = 1.0d;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20,30,0,0);
		gbc.anchor = GridBagConstraints.NORTH;
		srvLstPnl.add(lblDesc,gbc);

		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory, 64, 256);
		dsg_mtf_name.addKeyListener(this);
		addChangeListener(this);
	}

	public void setData(DefaultMutableTreeNode treeNode)
	{
		listenersEnabled = false;
		srvLstNode = treeNode;

		// The node's user object must be a SchSrvLst, or this cast throws ClassCastException.
		data = (SchSrvLst)(treeNode.getUserObject());
		// set backup of the name
		data.strg_lastsavedname = data.name;

		listenersEnabled = true;
	}

	public void onCarry(boolean load)
	{
		if (load)	//	load
		{
			// Listeners are switched off so that setSelectedIndex below does not run validation
			// through stateChanged.
			listenersEnabled = false;

			dsg_mtf_name.setText(data.name);
			dsg_mtf_name.moveCaretPosition(0);
			nLastSelIndex = 0; // Display first carry-tab by default
			setSelectedIndex(nLastSelIndex);
			
			listenersEnabled = true;
		}
		else	//	save
		{
			data.name = dsg_mtf_name.getText();
			// The node is re-sorted after the rename because its position can depend on the new
			// name.
			parentDlg.m_sort_tnode(srvLstNode);
		}
	}

	@Override
	public boolean prove()
	{
		return proveTab(getSelectedIndex());
	}

	public void onGreyComps()
	{
		// empty implementation
	}

	public void setDirty(boolean dirty)
	{
		parentDlg.setDirty(dirty);
	}

	public Object[] onWSPTblGetColCont(Object info, int nType)
	{
		return null;
	}

	public boolean onWSPTblAddEdit(JTable jTbl, boolean bAdd, int nType, Object[] params)
	{
		return false;
	}
	
	public boolean onWSPTblBrowse(JTable jTbl, int nType, Object[] params)
	{
		return false;
	}

	public boolean onWSPTblDelete(int nType, Object[] params)
	{
		return true;
	}

	public void stateChanged(ChangeEvent e)
	{
		if (listenersEnabled == false) return;

		if (e.getSource() == this)
		{
			if (getSelectedIndex() == nLastSelIndex)
			{
				// Do nothing if source tab and target tab are the same
			}
			else
			{
				// Prevent tab changing if validation not succeeded
				if (proveTab(nLastSelIndex) == false)
				{
					// Selecting the old tab fires stateChanged again, but the selected index then
					// equals nLastSelIndex, so the nested call does nothing and cannot loop.
					setSelectedIndex(nLastSelIndex);
				}
				else
				{
					nLastSelIndex = getSelectedIndex();
					onGreyComps();
				}
			}
		}
	}

	public void keyTyped(KeyEvent keyEvent) {}

	public void keyPressed(KeyEvent keyEvent) {}

	public void keyReleased(KeyEvent keyEvent)
	{
		if (listenersEnabled == false) return;

		// The tree node's label is updated only for events from the inner mandatory text field,
		// but every key release that gets past the flag check marks the dialog dirty.
		if (keyEvent.getSource() == dsg_mtf_name.dsg_tf_mandatory)
		{
			parentDlg.updateSelNode(dsg_mtf_name.getText()); //	updates the selected tree node
		}

		setDirty(true);
	}

	/**
	 * Any index other than 0 skips all checks and returns true.
	 */
	public boolean proveTab(int index)
	{
		try
		{
			if (index == 0)
			{
				JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory, 1, 256, true);

				String str_tf_name = dsg_mtf_name.getText();

				// The comparison ignores case, so for example "adminwebserver" is rejected just
				// like "AdminWebServer".
				if (str_tf_name.equalsIgnoreCase(parentDlg.strg_ealdap_srvlst_name)
				|| str_tf_name.equalsIgnoreCase(parentDlg.strg_kerberos_srvlst_name)
				|| str_tf_name.equalsIgnoreCase(parentDlg.strg_clientcfgprov_srvlst_name)
				|| str_tf_name.equalsIgnoreCase("AdminWebServer")) //$NON-NLS-1$
				{
					throw new ProveException(CHM.msgFormat(getResString("\u01d6"),new String[]{str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);
				}
				if (Helper.isNameDuplicateInNode_GrandParent(str_tf_name, parentDlg.dsg_outconns_tnode) ||
					Helper.is_srvlst_name_a_hobext(str_tf_name, parentDlg))
				{
					throw new ProveException(CHM.msgFormat(getResString("\u0118"),new String[]{getResString("\u00d0"),str_tf_name}), dsg_mtf_name.dsg_tf_mandatory);  //$NON-NLS-1$//$NON-NLS-2$
				}
				// Unless the New button was pressed, an existing list with no child nodes fails
				// validation.
				if (!parentDlg.bNewBtnPressed && srvLstNode.getChildCount() == 0)
				{
					throw new ProveException(CHM.msgFormat(getResString("\u018b"),new String[]{str_tf_name}), dsg_mtf_name.dsg_tf_mandatory); //$NON-NLS-1$
				}
			}
			return true;
		}
		catch(ProveException pe)
		{
			String msg = pe.getMessage();

			// If the message is null or empty, no dialog is shown, but focus still moves to the
			// component that failed and false is returned.
			if (msg != null && msg.length() > 0) JOptionPane.showMessageDialog(parentDlg, msg, parentDlg.getTitle(), JOptionPane.ERROR_MESSAGE);
			Helper.setJCompFocus((JComponent)pe.getSrc());
			return false;
		}
	}

	private String getResString(String ref)
	{
		return CHM.getResourceString(resWSPConf, ref);
	}
}
