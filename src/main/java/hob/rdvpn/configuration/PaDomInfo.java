package hob.rdvpn.configuration;

import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
* Dieser Panel zeigt die Einstellungen einer Domäne an.
* Er enthält ein Tab mit den DNS-/NetBIOS-Namen, der Standardmarkierung,
* der Permanently-Moved-URL und einem Kommentar, sowie ein Tab mit je einer
* Tabelle für IP-Adressen und DNS-Namen des Servers.
*/
public class PaDomInfo extends JTabbedPane implements PaListener,
	ItemListener, KeyListener, ChangeListener
{

	private                 ResourceBundle     resourceBundle;
	private DefaultMutableTreeNode selectedTreeNode;

	private                 SchDomInfo         data;
	private                 DlgWspConf         wspConf;

    /**
     * Indiziert welches Tab aktiv war
     */
	private                 int                lastSelectedIndex = 0;

    /**
     * Falsch um ItemListener, KeyListener, ChangeListener zu unterdrücken.
     */
	private                 boolean            listenersEnabled = true;


	protected               JTextField         dnsCompNameField;
	protected               JTextField         dnsDomNameField;
	protected               JTextField         dnsTreeNameField;
	protected               JTextField         netbiosDomNameField;
	protected               JCheckBox          useAsDefaultCheckBox;
	protected               JCheckBox          useFullPermMovedUrlCheckBox;
	protected               JTextField         permMovedUrlField;
	protected               JTextArea          commentArea;
	protected               WSPTbl             dottedInetaTable;
	protected               WSPTbl             dnsInetaTable;

	/**
	 * Konstruktor
	 * @param wspConf Das Top-Level-Window-Objekt, welches dieses Panel anzeigt.
	 * */
	public PaDomInfo (DlgWspConf wspConf)
	{
		//Sprachensupport für diesen Panel einrichten...
		try
		{
			resourceBundle = CHM.getResourceBundle
				("hob.rdvpn.configuration.res.RcWSPConf");
		}
		catch (MissingResourceException e)
		{
			Log.ds_log.m_log
				(DlgWspConf.dsg_loger, 900, e.getMessage(), null, null);
		}

		//Gui-Komponenten anlegen, positionieren und Listener hinzufügen...
		this.wspConf = wspConf;
		addTab (getResString ("\u0111"),         makeSettingsPanel());
		addTab (getResString ("\u02d8"), makeAccessPanel());
		addChangeListener (this);
	}

	/**
	* Übernimmt den selektierten Baumknoten und die darin gehaltenen Daten.
	* @param selectedTreeNode Der Knoten, dessen UserObject die Domänendaten
	*		enthält.
	*/
	public void setData (DefaultMutableTreeNode selectedTreeNode)
	{
		//ItemListener, KeyListener und ChangeListener vorübergehend außer
		//Kraft setzen...
		listenersEnabled = false;

		this.selectedTreeNode = selectedTreeNode;
		data = (SchDomInfo) selectedTreeNode.getUserObject();

		//aktuellen Namen als zuletzt gespeicherten Namen merken
		data.strg_lastsavedname = data.name;

		//Titel des zweiten Tabs abhängig vom Verbindungstyp setzen...
		if ("primary".equalsIgnoreCase (data.dsg_sch_conn_gw.strg_conntype))
		{
			// The second tab's title depends on the connection type: "primary" gets its own title,
			// and every other type, including null, gets the default title.
			setTitleAt (1, getResString ("\u02d5"));
		}
		else  setTitleAt (1, getResString ("\u02d8"));

		//ItemListener, KeyListener und ChangeListener wieder einschalten...
		listenersEnabled = true;
	}

	/**
	* Lädt die Daten aus der Datenstruktur in die Komponenten oder speichert
	* sie von dort zurück.
	* @param load Wenn wahr, werden die Daten in die Komponenten geladen, wenn
	*		falsch, werden sie in die Datenstruktur zurückgeschrieben.
	*/
	public void onCarry (boolean load)
	{
		if (load)
		{
			//ItemListener, KeyListener und ChangeListener vorübergehend außer
			//Kraft setzen...
			listenersEnabled = false;

			dnsCompNameField.setText                (data.strg_dns_comp_name);
			dnsDomNameField.setText                 (data.strg_dns_domain_name);
			dnsTreeNameField.setText                (data.strg_dns_tree_name);
			netbiosDomNameField.setText             (data.strg_netbios_domain_name);
			useAsDefaultCheckBox.setSelected        (data.bog_use_as_default);
			useFullPermMovedUrlCheckBox.setSelected (data.bog_use_full_perm_moved_url);
			permMovedUrlField.setText               (data.strg_perm_moved_url);
			commentArea.setText                     (data.strg_comment);

			dottedInetaTable.onCarry (true, data.dsg_srv_dotted_ineta_lst);
			dnsInetaTable.onCarry    (true, data.dsg_srv_dns_ineta_lst);

			//erstes Tab selektieren
			lastSelectedIndex = 0;
			// Returning to the first tab also resets lastSelectedIndex, so the next tab change
			// validates tab 0.
			setSelectedIndex (0);

			//ItemListener, KeyListener und ChangeListener wieder einschalten...
			listenersEnabled = true;
		}
		else //save
		{
			data.strg_dns_comp_name =                   dnsCompNameField.getText();
			data.strg_dns_domain_name =                 dnsDomNameField.getText();
			data.strg_dns_tree_name =                   dnsTreeNameField.getText();
			data.strg_netbios_domain_name =             netbiosDomNameField.getText();
			data.bog_use_as_default =                   useAsDefaultCheckBox.isSelected();
			data.bog_use_full_perm_moved_url =          useFullPermMovedUrlCheckBox.isSelected();
			data.strg_perm_moved_url =                  permMovedUrlField.getText();
			data.strg_comment =                         commentArea.getText();
			dottedInetaTable.onCarry (false,  data.dsg_srv_dotted_ineta_lst);
			dnsInetaTable.onCarry    (false,  data.dsg_srv_dns_ineta_lst);
		}
	}

	/**
	* Prüft die Eingaben beider Tabs.
	* @return Wenn wahr, liegen gültige Daten vor, wenn falsch, wurde bereits
	*		eine Meldung angezeigt und der Fokus auf das fehlerhafte Element
	*		gesetzt.
	*/
	public boolean prove()
	{
		// Tab 0 is checked first, and tab 1 is checked only if tab 0 passes, so at most one error
		// message is shown.
		if (m_prove_tab (0) && m_prove_tab (1))  return true;
		return false;
	}

	/**
	* Aktualisiert den Enabled-Zustand der Tabellen, wenn das zweite Tab
	* selektiert ist.
	*/
	public void onGreyComps()
	{
		// The table enable states are refreshed only while the access tab is visible. The
		// tab-change handler calls this again after switching.
		if (getSelectedIndex() == 1)
		{
            //Enabled/Disabled-Behandlung für Tabellen durchführen...
			dottedInetaTable.onGreyComps();
			dnsInetaTable.onGreyComps();
		}
	}

	/**
	* Setzt das Dirtyflag im Konfigurationsdialog.
	* @param dirty Wenn wahr, dann liegen Änderungen vor, wenn falsch dann ist
	*		das Window nicht mehr dirty.
	* */
	public void setDirty (boolean dirty)
	{
		wspConf.setDirty (dirty);
	}

	/**
	* Liefert für die IP- bzw. DNS-Tabelle den Spalteninhalt zu einem
	* Datenobjekt, für andere Typen null.
	*/
	public Object[] onWSPTblGetColCont (Object info, int impactor)
	{
		// Impactor 1 is the IP table and 2 is the DNS table. Each row shows its single data object
		// as the only column.
		if (impactor != 1 && impactor != 2)  return null;

		return new Object[] { info };
	}

	/**
	* Zeigt für die IP- bzw. DNS-Tabelle einen Dialog zum Hinzufügen oder
	* Ändern eines Eintrags an.
	* @param table Die betroffene Tabelle.
	* @param adding Wahr, falls eine Hinzufügung stattfindet, falsch wenn eine
	*		Modifikation vorliegt.
	* @param impactor Der Tabellentyp (1 = IP, 2 = DNS).
	* @param info Zusätzliche Parameter.
	* @return Definiert, ob Daten hinzugefügt oder geändert wurden.
	*/
	public boolean onWSPTblAddEdit (JTable table, boolean adding, int impactor,
		Object[] info)
	{
		if (impactor == 1 || impactor == 2)
		{
			//Server-Knoten ermitteln...
			DefaultMutableTreeNode wspServerNode = (DefaultMutableTreeNode)
				selectedTreeNode.getParent().getParent().getParent();
			SchWSPServer wspServer = (SchWSPServer)
				wspServerNode.getUserObject();

			//Dialog mit den Aliasen der Netzwerkschnittstellen anlegen...
			DlgAddSrvAccess dlg = new DlgAddSrvAccess (wspConf, table, adding,
				impactor, wspServer.dsg_vec_netintf_aliases);

			//Dies mittig ausrichten und dann anzeigen...
			AHM.centerComponent (dlg);
			dlg.setVisible (true);

			//bei Änderungen das Dirtyflag setzen...
			if (dlg.bog_data_added_changed)
			{
				setDirty (true);
				return true;
			}
		}
		return false;
	}

	/**
	* Kein Browse für diese Tabellen.
	*/
	public boolean onWSPTblBrowse (JTable table, int impactor, Object[] info)
	{
		return false;
	}

	/**
	* Akzeptiert alle Impaktoren.
	*/
	public boolean onWSPTblDelete (int impactor, Object[] info)
	{
		// Deletion is always allowed; rows need no check before removal.
		return true;
	}

	/**
	* Prüft einen Eintrag der IP- bzw. DNS-Tabelle auf Syntax und Duplikate.
	* @param info info[0] ist der Wert, info[1] die Komponente für den Fokus.
	*/
	public void onWSPTblProve (JTable table, int impactor, Object[] info)
		throws ProveException
	{
		if (impactor == 1 || impactor == 2)
		{
			String fieldName = "";
			String value = (String) info[0];
			Component comp = (Component) info[1];

			//Syntax über ein temporäres Textfeld prüfen...
			JTextField tmpField = new JTextField();
			JTFHandler.register (tmpField, 0, 260);
			tmpField.setText (value);

			try
			{
				if (impactor == 1)
				{
				    fieldName = getResString ("\u0126");
					JProveAid.proveIPFld (tmpField, true);
				}
				else
				{
				    fieldName = getResString ("\u0351");
					JProveAid.proveDnsFld (tmpField, true, false);
				}
			}

			catch (ProveException pe)  {throw new ProveException (pe.getMessage(), comp); }

			//prüfen, ob der Wert in dieser Tabelle bereits vorhanden ist...
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			String sdi;

			// Duplicates are matched without regard to case, so entries that differ only in case,
			// such as "Host" and "host", count as the same value.
			for (int i = 0; i < table.getRowCount(); i++)
			{
				sdi = (String) model.getValueAt (i, 0);

				//die geprüfte Zeile selbst (dasselbe Objekt) nicht vergleichen...
				if (sdi != null && sdi != value)
				{
					if (sdi.equalsIgnoreCase (value))
					{
						throw new ProveException (CHM.msgFormat
							(getResString ("\u0118"),
							new String[] { fieldName, value }), comp);
					}
				}
			}

			//Verbindungs- und Serverknoten dieser Domäne ermitteln...
			DefaultMutableTreeNode thisConnGwNode = (DefaultMutableTreeNode)
				selectedTreeNode.getParent().getParent();
			SchConn_gw  thisConnGw = (SchConn_gw) thisConnGwNode.getUserObject();
			DefaultMutableTreeNode thisWspServerNode = (DefaultMutableTreeNode)
				thisConnGwNode.getParent();
			SchWSPServer thisWspServer = (SchWSPServer) thisWspServerNode.getUserObject();

			SchConn_gw otherConnGw = null;
			String      otherConnType = "";
			String      thisConnType = "";

			if ("primary".equalsIgnoreCase (thisConnGw.strg_conntype))
			{
				otherConnGw = wspConf.dsg_select_schconn_gw;
				otherConnType = getResString ("\u033f");
				thisConnType = getResString ("\u033e");
			}
			else if ("secondary".equalsIgnoreCase (thisConnGw.strg_conntype))
			{
				otherConnGw = wspConf.dsg_cluster_schconn_gw;
				otherConnType = getResString ("\u033e");
				thisConnType = getResString ("\u033f");
			}

			//prüfen, ob der Wert bei einer anderen Domäne dieses Servers
			//bereits eingetragen ist...
			ServerInfo thisSrvInfo = thisConnGw.m_get_spec_clumem_data (thisWspServer.strg_mem_idx);
			// Every other domain of the same cluster member is searched as well, so an IP address
			// or DNS name may belong to only one domain of this server.
			for (SchDomInfo thisDomInfo : thisSrvInfo.dsg_dominfo_lst)
			{
				//die gerade editierte Domäne nicht prüfen...
				if  (thisDomInfo == data)  continue;

				ArrayList<String> thisInetaList;
				if (impactor == 1) thisInetaList = thisDomInfo.dsg_srv_dotted_ineta_lst;
				else   thisInetaList = thisDomInfo.dsg_srv_dns_ineta_lst;
				for (String thisSdi : thisInetaList)
				{
					if (thisSdi.equalsIgnoreCase (value))
					{
						throw new ProveException (CHM.msgFormat
							(getResString ("\u0358"),
							new String[] { fieldName, thisConnType, thisWspServer.name }), comp);
					}
				}
			}
			// The data for the other connection type is fetched here, but its result is not used
			// in any check.
			otherConnGw.m_get_spec_clumem_data (thisWspServer.strg_mem_idx);
		}
	}


	/*Untergeordnete Listener-Methoden...*/

	public void keyPressed (KeyEvent e) {}

	public void keyTyped    (KeyEvent e) {}

	/**
	 * Any key release in a registered field marks the dialog dirty, even keys that do not change
	 * the text.
	 */
	public void keyReleased (KeyEvent e)
	{
		if (!listenersEnabled)  return;
		setDirty (true);
	}

	/**
	 * A checkbox change can affect the enable state of components, so the greying is refreshed
	 * before the dialog is marked dirty.
	 */
	public void itemStateChanged (ItemEvent e)
	{
		if (!listenersEnabled)  return;
        onGreyComps();
		setDirty (true);
	}

	public void stateChanged (ChangeEvent e)
	{
		if (!listenersEnabled)  return;

		//prüfen, ob ein anderes Tab selektiert wurde...
		if (e.getSource() == this && getSelectedIndex() != lastSelectedIndex)
		{
			//vor dem Wechsel prüfen, ob das bislang besuchte Tab gültige
			//Daten aufweist...
			if (!m_prove_tab (lastSelectedIndex))
			{
				//ungültig: das alte Tab bleibt dargestellt
				setSelectedIndex (lastSelectedIndex);
			}
			else
			{
				// lastSelectedIndex advances only after a successful validation, so it always
				// names the last tab that passed its checks.
				lastSelectedIndex = getSelectedIndex();
                //Enabled/Disabled-Behandlung für Tabellen durchführen...
				onGreyComps();
			}
		}
	}

	/**
	* Prüft ein Tab dieses Panels auf Plausibilität.
	* @param tabIndex Der Index des zu prüfenden Tabs.
	* @return Wahr, wenn die Daten gültig sind.
	*/
	public boolean m_prove_tab (int tabIndex)
	{
		try
		{
			if (tabIndex == 0)
			{
				JProveAid.proveStrFld (dnsCompNameField,        0, 260, true);

				//bei mehreren Servern prüfen, ob der DNS-Computername bei
				//einem anderen Clustermember bereits erfasst wurde...
				if (!dnsCompNameField.getText().isEmpty())
				{
					// The cross-member check runs only when more than one server node exists. With
					// a single server, no other member can hold the same computer name.
					if (wspConf.dsg_wspservers_settings_tnode.getChildCount() > 1)
					{
						Enumeration<String> enumeration = wspConf.dsg_cluster_schconn_gw.dsg_spec_clumem_data.keys();
						while (enumeration.hasMoreElements())
						{
							String key = enumeration.nextElement();
							//den eigenen Member überspringen
							if (key.equals(data.strg_mem_idx)) {
								continue;
							}
							ServerInfo entry = wspConf.dsg_cluster_schconn_gw.dsg_spec_clumem_data.get(key);
							for (SchDomInfo domInfo: entry.dsg_dominfo_lst)
							{
								// An empty name never reaches this comparison because of the
								// isEmpty guard above. Any non-empty name equal to another
								// member's computer name, ignoring case, is rejected.
								if (dnsCompNameField.getText().equalsIgnoreCase(domInfo.strg_dns_comp_name)) {
									throw new ProveException (getResString ("\u0374"), dnsCompNameField);
								}
							}
						}
					}
				}

				//nicht leere DNS-Namen müssen gültig sein...
				if (!dnsDomNameField.getText().isEmpty())
					JProveAid.proveDnsFld (dnsDomNameField,  true, false);
				if (!dnsTreeNameField.getText().isEmpty())
					JProveAid.proveDnsFld (dnsTreeNameField, true, false);
				JProveAid.proveStrFld (netbiosDomNameField,      0, 260, true);

				//nur eine Domäne des Servers darf als Standard markiert sein...
				if (useAsDefaultCheckBox.isSelected())
				{
					for (SchDomInfo tmpDomInfo : data.dsg_srvinfo.dsg_dominfo_lst)
					{
						if (data == tmpDomInfo || !tmpDomInfo.bog_use_as_default)  continue;

						throw new ProveException (getResString ("\u034a"), useAsDefaultCheckBox);
					}
				}
				//Permanently-Moved-URL prüfen...
				wspConf.m_is_pmu_valid(permMovedUrlField,data.strg_mem_idx, useFullPermMovedUrlCheckBox.isSelected());
				return true;
			}

			// Only indexes 0 and 1 are validated; any other index passes without checks.
			if (tabIndex != 1)  return true;

			// Active cell edits are committed first, so that the row values checked below include
			// text still being typed.
			dottedInetaTable.m_stop_cellediting();
			dnsInetaTable.m_stop_cellediting();

			// row and temp live outside the loops so that the catch block can select the failing
			// table and row.
			int row = 0;
			WSPTbl temp = dottedInetaTable;

			try {
				Object[] params = new Object[2];
				for (row = 0; row < temp.m_get_rowcount(); row++)
				{
					params[0] = temp.m_get_dataobject (row).toString();
					params[1] = temp.dsg_jtbl;
					onWSPTblProve (temp.dsg_jtbl,1,params);
				}
				temp = dnsInetaTable;
				for (row = 0; row < temp.m_get_rowcount(); row++)
				{
					params[0] = temp.m_get_dataobject (row).toString();
					params[1] = temp.dsg_jtbl;
					onWSPTblProve (temp.dsg_jtbl,2,params);
				}
				return true;
			} catch (ProveException pe) {
				JOptionPane.showMessageDialog(wspConf, pe.getMessage(),  wspConf.getTitle(), JOptionPane.ERROR_MESSAGE);
				wspConf.selAndScrollToNode(selectedTreeNode, false);
				wspConf.dsg_pa_dominfo.setSelectedIndex(1);
				Helper.setJCompFocus (temp);
				temp.m_set_selectedrow(row);
			}
			return false;
		}
		catch (ProveException pe)
		{
			String msg = pe.getMessage();
			// An empty or null message shows no dialog, but the tab is still selected and focus
			// still moves to the failing component.
			if (msg != null && msg.length() > 0)
			{
				JOptionPane.showMessageDialog(wspConf, msg,  wspConf.getTitle(), JOptionPane.ERROR_MESSAGE);
			}

			setSelectedIndex (tabIndex);
			// The cast assumes every ProveException in tab 0 carries a JComponent source, which
			// holds for the fields passed to the prove calls here.
			Helper.setJCompFocus ((JComponent) pe.getSrc());
			return false;
		}
	}

	/*Helper-Methoden für den Aufbau der Controls*/

	/**
	* Liest einen Text aus dem Resource-Bundle.
	* @param refID Der Schlüssel des gesuchten Texts im Bundle
	*/
	private String getResString (String refID)
	{
		return CHM.getResourceString (resourceBundle, refID);
	}

	/**
	* Erzeugt den Settings-Panel.
	* @return Der angefertigte Panel.
	*/
	private JPanel makeSettingsPanel()
	{
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel             panel = new JPanel (new GridBagLayout());


		//Namensfelder...
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets (25, 10, 0, 5);
		panel.add (new JLabel (getResString ("\u0349") + ':'), gbc);

		dnsCompNameField = new JTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (25, 5, 0, 10);
		panel.add (dnsCompNameField, gbc);

		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets (20, 10, 0, 5);
		panel.add (new JLabel (getResString ("\u034b") + ':'), gbc);

		dnsDomNameField = new JTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (20, 5, 0, 10);
		panel.add (dnsDomNameField, gbc);

		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets (20, 10, 0, 5);
		panel.add (new JLabel (getResString ("\u034c") + ':'), gbc);

		dnsTreeNameField = new JTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (20, 5, 0, 10);
		panel.add (dnsTreeNameField, gbc);

		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets (20, 10, 0, 5);
		panel.add (new JLabel (getResString ("\u034d") + ':'), gbc);

		netbiosDomNameField = new JTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (20, 5, 0, 10);
		panel.add (netbiosDomNameField, gbc);

		useAsDefaultCheckBox = new JCheckBox (getResString ("\u034e"));
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (20, 5, 0, 10);
		panel.add (useAsDefaultCheckBox, gbc);

		//Dann die Permanently-Moved-URL...
		JPanel pmuPanel = new JPanel (new GridBagLayout());
		pmuPanel.setBorder (BorderFactory.createTitledBorder
			(
				BorderFactory.createCompoundBorder
				(
					BorderFactory.createEmptyBorder (0, 0, 0, 0),
					BorderFactory.createEtchedBorder()
				),
				getResString ("\u0350"),
				TitledBorder.LEFT,
				TitledBorder.DEFAULT_POSITION
			)
		);
		gbc.insets = new Insets (20,7,0,7);
		panel.add (pmuPanel, gbc);

		useFullPermMovedUrlCheckBox = new JCheckBox (getResString ("\u034f"));
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (10, 6, 0, 10);
		pmuPanel.add (useFullPermMovedUrlCheckBox, gbc);

		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets (10, 10, 10, 5);
		pmuPanel.add (new JLabel (getResString ("X") + ':'), gbc);
		permMovedUrlField = new JTextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (10, 5, 10, 10);
		pmuPanel.add (permMovedUrlField, gbc);

		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (20, 10, 0, 5);
		gbc.anchor = GridBagConstraints.NORTH;
		panel.add (new JLabel (getResString ("\u0252")), gbc);

		commentArea = new JTextArea();
		commentArea.setLineWrap (true);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (20, 5, 10, 10);
		gbc.fill = GridBagConstraints.BOTH;
		panel.add (new JScrollPane (commentArea), gbc);

		// The single-line fields accept 0 to 260 characters. The comment area is registered with
		// -1 as its upper value.
		JTFHandler.register (dnsCompNameField,        0, 260);
		JTFHandler.register (dnsDomNameField,         0, 260);
		JTFHandler.register (dnsTreeNameField,        0, 260);
		JTFHandler.register (netbiosDomNameField,         0, 260);
		JTFHandler.register (permMovedUrlField,	      0, 260);
		JTFHandler.register (commentArea,               0, -1);

		dnsCompNameField.addKeyListener (this);
		dnsDomNameField.addKeyListener (this);
		dnsTreeNameField.addKeyListener (this);
		netbiosDomNameField.addKeyListener (this);
		useAsDefaultCheckBox.addItemListener (this);
		useFullPermMovedUrlCheckBox.addItemListener (this);
		permMovedUrlField.addKeyListener (this);
		commentArea.addKeyListener (this);

		return panel;
	}

	/**
	* Erzeugt den Access-Panel.
	* @return Der angefertigte Panel.
	*/
	private JPanel makeAccessPanel()
	{
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel             panel = new JPanel (new GridBagLayout());

		String[] spaltennamen;

		//Tabelle der IP-Adressen mit einer Spalte...
		dottedInetaTable = new WSPTbl (this, 1, " " + getResString ("\u03a0") + " ",
			new String[] {getResString ("\u0126")}, false, false, true, false, true, new int[]{0});
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets (20,7,0,7);
		panel.add (dottedInetaTable, gbc);

		//Auch die DNS-Tabelle, textuell mit einer einzigen Spalte...
		spaltennamen = new String[]{getResString ("\u0351")};
		dnsInetaTable = new WSPTbl (this, 2, getResString ("\u0354"),
			spaltennamen, false, false, true, false, true, new int[]{0});
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets (15,7,5,7);
		panel.add (dnsInetaTable, gbc);

		//die Tabellen melden sich über diesen Panel als Listener
		return panel;
	}

}
