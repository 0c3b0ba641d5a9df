package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// This Scheme refers to a <server-list> or to a <ws-server-list>.
//
public final class SchSrvLst extends Scheme implements Cloneable
{	public Element dsg_iws_cfg_sect_elem;
	public Element dsg_srvlst_elem;

	public SchSrvLst (DlgWspConf ds_wspconf)
	{	this (ds_wspconf, null, null);
	}

	public SchSrvLst  // ws-server-list inside the iws config section, or server-list inside <ssl-config>
	(	DlgWspConf ds_wspconf,
		Element ds_srvlst_elem,
		Element ds_iws_cfg_sect
	)
	{	type = 16;
		dsg_wspconf = ds_wspconf;
		dsg_srvlst_elem = ds_srvlst_elem;
		dsg_iws_cfg_sect_elem = ds_iws_cfg_sect;

		// Defaults are set before parsing, so an XML element without a <name> child keeps the
		// default name.
		onDefault();

		// Without an element, a new one is created and attached at once: <server-list> under
		// sslConfElem when no iws section is given, else <ws-server-list> under that section.
		if (dsg_srvlst_elem == null)
		{	Document doc = dsg_wspconf.sslConfElem.getOwnerDocument();
			if (dsg_iws_cfg_sect_elem == null)
			{	dsg_srvlst_elem = doc.createElement ("server-list");
				dsg_wspconf.sslConfElem.appendChild (dsg_srvlst_elem);
			}
			else
			{	dsg_srvlst_elem = doc.createElement ("ws-server-list");
				dsg_iws_cfg_sect_elem.appendChild (dsg_srvlst_elem);
			}
		}
		else
		{	parseSrvLst();
		}
	}

	// Initialises this Scheme object (scheme data model)
	// by retrieving configuration data from Server List XML element.
	//
	private void parseSrvLst()
	{	NodeList children = dsg_srvlst_elem.getChildNodes();
		// Only direct children are read; if several <name> elements exist, the last one wins.
		for (int im_i=0; im_i < children.getLength(); im_i++)
		{	Node node = children.item (im_i);

			// process element nodes of the server list
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{	Element element = (Element) node;
				String elementName = element.getNodeName();

				if (elementName.equals ("name"))
					name = Helper.getTextValue (element);
			}
		}
	}

	// Writes the data of this Scheme object (scheme data model)
	// into the Server List XML element.
	@Override
	public void fillNodes (boolean incDefs, SchWSPServersSettings ds_sch_wspsrvs_settings, DefaultMutableTreeNode dsp_sch_tnode)
	{	XmlHlp.processElem ("name", name, dsg_srvlst_elem);
	}

	@Override
	public void removeNode()
	{	if (dsg_iws_cfg_sect_elem == null)
		{	XmlHlp.removeXMLElement (dsg_wspconf.sslConfElem, dsg_srvlst_elem);
		}
		else
		{	XmlHlp.removeXMLElement (dsg_iws_cfg_sect_elem, dsg_srvlst_elem);
		}
	}

	// The name must be 1 to 256 characters long:
	@Override
	public boolean validateScheme (SchWSPServersSettings ds_sch_wss, DefaultMutableTreeNode ds_tnode)
	{	if ((name.length() < 1 || name.length() > 256) && ds_tnode != null)
		{	dsg_wspconf.selAndScrollToNode (ds_tnode, false);

			// Switches the server list panel to its first tab before focusing the name field, so
			// the field is visible.
			dsg_wspconf.dsg_pa_srvlst.setSelectedIndex (0);
			Helper.setJCompFocus (dsg_wspconf.dsg_pa_srvlst.dsg_mtf_name.dsg_tf_mandatory);

			JOptionPane.showMessageDialog (dsg_wspconf, dsg_wspconf.getResString ("ė"),
				dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public boolean verifyDelete (DefaultMutableTreeNode selNode)
	{	if (selNode.getChildCount() > 0)
		{	int ans = JOptionPane.showConfirmDialog (dsg_wspconf,
				CHM.msgFormat (dsg_wspconf.getResString ("õ"), new Object[] {name}),
				dsg_wspconf.getTitle(), JOptionPane.YES_NO_OPTION);
			// Any answer other than YES (0), including closing the dialog, cancels the delete.
			if (ans != 0)
				return false;
		}

		int im_wspsrv_cnt = dsg_wspconf.dsg_wspservers_settings_tnode.getChildCount();
		for (int im_i=0; im_i < im_wspsrv_cnt; im_i++)
		{	DefaultMutableTreeNode ds_wspsrv_tnode = (DefaultMutableTreeNode)
				dsg_wspconf.dsg_wspservers_settings_tnode.getChildAt (im_i);

			// verify that we do not delete a list which is currently uniquely used by a WSP Server:
			SchWSPServer ds_sch_wspsrv = (SchWSPServer) ds_wspsrv_tnode.getUserObject();
			// The check uses static vectors shared by all WSP servers, so it does not depend on
			// ds_sch_wspsrv; a hit refuses deletion on the first loop pass.
			if (SchWSPServer.dsg_vec_uniqueaccess_sel_srvlst.contains (name))
			{	JOptionPane.showMessageDialog (dsg_wspconf, CHM.msgFormat (
					dsg_wspconf.getResString ("ô"), new Object[] {name, dsg_wspconf.getResString ("\u0011"),
					dsg_wspconf.getResString ("\u0011"), dsg_wspconf.getResString ("ˠ")}),
					dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
				return false;
			}

			// verify that we do not delete a list which is currently in usage as cluster server list by a WSP Server:
			else if (im_wspsrv_cnt > 1 && SchWSPServer.dsg_vec_clusteraccess_sel_srvlst.contains (name))
			{	JOptionPane.showMessageDialog (dsg_wspconf, CHM.msgFormat (
					dsg_wspconf.getResString ("ô"), new Object[] {name, ds_sch_wspsrv.name,
					dsg_wspconf.getResString ("\u0012"), dsg_wspconf.getResString ("\u02d5")}),
					dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		// check if we are currently assigned to a role:
		for (int im_j=0; im_j < dsg_wspconf.dsg_roles_tnode.getChildCount(); im_j++)
		{	DefaultMutableTreeNode ds_role_tnode = (DefaultMutableTreeNode)
				dsg_wspconf.dsg_roles_tnode.getChildAt (im_j);
			SchRole ds_sch_role = (SchRole) ds_role_tnode.getUserObject();

			if (ds_sch_role.dsg_role.server_lists.contains (name))
			{	JOptionPane.showMessageDialog (dsg_wspconf, CHM.msgFormat (dsg_wspconf.getResString ("ô"),
					new Object[] {name, ds_sch_role.name, dsg_wspconf.getResString ("\u02c9"),
					dsg_wspconf.getResString ("\u0180")}), dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		return true;
	}

	@Override
	public void m_update_other_schemes_with_thisschname()
	{	String str_oldname = strg_lastsavedname;
		String str_newname = name;

		// check all sch:Role(s):
		for (int im_j=0; im_j < dsg_wspconf.dsg_roles_tnode.getChildCount(); im_j++)
		{	DefaultMutableTreeNode ds_role_tnode = (DefaultMutableTreeNode)
				dsg_wspconf.dsg_roles_tnode.getChildAt (im_j);
			SchRole ds_sch_role = (SchRole) ds_role_tnode.getUserObject();

			// replace the old server list name with the new name in the sch:Role:
			for (int im_x=0; im_x < ds_sch_role.dsg_role.server_lists.size(); im_x++)
			{	if (str_oldname.equals (ds_sch_role.dsg_role.server_lists.get (im_x)))
					ds_sch_role.dsg_role.server_lists.set (im_x, str_newname);
			}
		}
	}

	@Override
	public boolean m_can_enable_add_btn (DefaultMutableTreeNode ds_tnode)
	{	return true;
	}
	@Override
	public boolean m_can_enable_rem_btn (DefaultMutableTreeNode ds_tnode)
	{	return true;
	}

	// -------- java.lang.Cloneable-Impl. -------
	@Override
	public Object clone()
	{	SchSrvLst cloned;
		// Shallow copy: the clone shares dsg_srvlst_elem and the other element references with
		// this object.
		try { cloned = (SchSrvLst) super.clone(); }
		catch (CloneNotSupportedException e)
		{	cloned = new SchSrvLst (dsg_wspconf, null, dsg_iws_cfg_sect_elem);
			cloned.onDefault();
		}
		return cloned;
	}
}
