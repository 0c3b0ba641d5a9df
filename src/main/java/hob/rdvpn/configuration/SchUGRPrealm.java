/*
 * Models the user-group realm, a "user-group" element under sslConfElem that holds a group name
 * and a list of user entries. The constructor first sets defaults (a display name from the
 * dialog's resources, copied into the group name) and then either creates the element or parses
 * the existing one. fillNodes writes the element only while at least one user exists; with no
 * users it removes the element from the configuration, and it attaches it again once users return.
 * validateScheme demands users only when the authentication library's domain selection flag is
 * set, and on failure steers the dialog to the users list.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// -----------------------------------------------------------------------------
// User Group realm scheme
// -----------------------------------------------------------------------------
public final class SchUGRPrealm extends Scheme implements Cloneable
{
    public Element               dsg_usergrp_elem;
    /**
     * The group name written to the "name" child; it starts equal to the display name and is
     * overwritten by a parsed name element, while parsing leaves name itself untouched.
     */
    String                       strg_usergrp_name; // same as name by default
    /**
     * Users in document order; fillNodes writes them back in this order.
     */
    public Vector<UserInfo>      dsg_vec_users;

    // -------------------------------------------------------------------------
    public SchUGRPrealm(DlgWspConf owner)
    {
        this(owner, (Element) null);
    }

    // -------------------------------------------------------------------------
    public SchUGRPrealm(DlgWspConf owner, Element e)
    {
        type = 36;

        dsg_wspconf = owner;
        dsg_usergrp_elem = e;

        // onDefault must precede parsing because it creates the user vector that m_parse_usergrp
        // fills.
        onDefault();

        if (dsg_usergrp_elem == null)
        {
            Document doc = dsg_wspconf.sslConfElem.getOwnerDocument();
            dsg_usergrp_elem = doc.createElement("user-group");
            dsg_wspconf.sslConfElem.appendChild(dsg_usergrp_elem);
        }
        else
            m_parse_usergrp();
    }

    // -------------------------------------------------------------------------
    private void m_parse_usergrp()
    {
        NodeList children;
        Node node;

        children = dsg_usergrp_elem.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            node = children.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {

                String elemName = node.getNodeName();
                // Only "name" and "user" children are read; other elements are ignored and left in
                // place.
                if (elemName.equals("name"))
                {
                    strg_usergrp_name = XmlHlp.getTextValue(node);
                }
                else if (elemName.equals("user"))
                    dsg_vec_users.addElement(new UserInfo(dsg_usergrp_elem, (Element) node));
            }
        }
    }

    // -----------------------------------------------------------
    @Override
    public void fillNodes(boolean incl_defaults, SchWSPServersSettings wss, DefaultMutableTreeNode tnode)
    {

        if (dsg_vec_users.isEmpty() == false)
        {

            // The element may have been removed by an earlier call with no users, so it is
            // re-attached only if it is not already a child, which avoids appending it twice; for
            // example, emptying the list removes the element, and adding one user puts it back at
            // the end of sslConfElem on the next call.
            if (XmlHlp.m_is_elem_appended(dsg_usergrp_elem, dsg_wspconf.sslConfElem) == false)
                dsg_wspconf.sslConfElem.appendChild(dsg_usergrp_elem);

            XmlHlp.processElem("name", strg_usergrp_name, dsg_usergrp_elem);

            // All old user children are dropped and each user is refreshed with incl_defaults and
            // appended, so the XML mirrors the vector exactly.
            XmlHlp.removeAllTags("user", dsg_usergrp_elem);
            for (int i = 0; i < dsg_vec_users.size(); i++)
            {
                UserInfo usrInfo = dsg_vec_users.get(i);
                usrInfo.fillNodes(incl_defaults);
                dsg_usergrp_elem.appendChild(usrInfo.getXMLElement());
            }
        }
        else
            XmlHlp.removeXMLElement(dsg_wspconf.sslConfElem, dsg_usergrp_elem);
    }

    // -------------------------------------------------------------------------
    @Override
    public void onDefault()
    {
        // The default display name comes from the dialog's resource strings, and the group name
        // starts out equal to it.
        name = dsg_wspconf.getResString("\u0225");
        strg_usergrp_name = name;

        dsg_vec_users = new Vector<UserInfo>();
    }

    // -----------------------------------------------------------
    @Override
    public void removeNode()
    {
    }

    // ---------------------------------------------------------------------------
    @Override
    public boolean validateScheme(SchWSPServersSettings selSrvSch_wss, DefaultMutableTreeNode theTnode)
    {
        
        // The user check applies only when the authentication library's domain selection flag is
        // set; otherwise any user list, even an empty one, passes.
        if(dsg_wspconf.dsg_sch_authlibobj.bog_iua_domain_sel)
        {
            if(dsg_vec_users.size()==0)
            {
                JOptionPane.showMessageDialog(dsg_wspconf,
                    CHM.msgFormat(dsg_wspconf.getResString("\u0154"),
                                  new Object[]{name}),
                             dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
            // After the error, the scheme's tree node is selected, the first tab of the user-group
            // panel is shown and the users list gets focus, so the missing users can be entered
            // right away.
            dsg_wspconf.selAndScrollToNode(theTnode,false); // Select it
        
            dsg_wspconf.dsg_pa_ugrpdomain.setSelectedIndex(0); // Select the users tab
                                                                   
            Helper.setJCompFocus(dsg_wspconf.dsg_pa_ugrpdomain.dsg_users_lst);
                return false;         
            }
        }
        return true;
    }

    // -------------------------------------------------------
    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode tnode)
    {
        // Add and remove buttons are always disabled for this node.
        return false;
    }

    @Override
    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode tnode)
    {
        return false;
    }

    // --------------------------------
    @Override
    public Object clone()
    {
        SchUGRPrealm clone;

        try
        {
            clone = (SchUGRPrealm) super.clone();

            // user group
            clone.dsg_vec_users = new Vector<UserInfo>();
            for (int i = 0; i < dsg_vec_users.size(); i++)
                clone.dsg_vec_users.addElement((UserInfo) dsg_vec_users.elementAt(i).clone());
        }
        catch (CloneNotSupportedException cnse)
        {
            // When cloning is refused, a fresh default scheme for the same dialog is returned
            // instead.
            clone = new SchUGRPrealm(dsg_wspconf);
            clone.onDefault();
        }
        return clone;
    }
}
