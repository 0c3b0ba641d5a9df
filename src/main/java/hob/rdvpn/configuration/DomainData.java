/*
 * Holds one login domain for a configuration table: type in colContent1, name in colContent2, and
 * string and flag fields for display name, LDAP service, base, admin group, admin DN and password,
 * auto user creation, default group and default tree RDN. The constructor resets every field
 * through m_on_default so unset values are empty strings or false. When given an element, it then
 * copies the text of recognised child elements into the fields. fillNodes creates a new domain
 * element in the document owning dsc_wspconf.sslConfElem and stores it in place of the parsed
 * element. m_get_xml_element returns whichever element was stored last.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomainData extends WSPTblContent implements Cloneable
{
	private DlgWspConf   dsc_wspconf;
	/**
	 * Points to the parsed element until fillNodes replaces it with the newly built one.
	 */
	private Element      dsc_domain_elem;
	
	// Login domain attributes
	// type = colContent1
	// name = colContent2 -> domain name
	public String  strc_dispname;
	public boolean boc_def_domain;
	public String  strc_storageldap;
	public String  strc_rdnbase;
	public String  strc_domadminsgrp_dn;
	public String  strc_admin_dn;
	public String  strc_admin_pw;
	public boolean boc_autousercreate;
	public String  strc_default_grp;
	public String  strc_default_tree_rdn;
	
	public DomainData(DlgWspConf ds_wspconf) {
	  this( ds_wspconf, null);
	}

	public DomainData(DlgWspConf ds_wspconf, Element ds_domain_elem)
	{
	  dsc_wspconf = ds_wspconf;
		// Runs before parsing, so a child missing from the element leaves its field at the default
		// instead of null; fillNodes calls isEmpty on several of these fields.
		m_on_default(); // initialize all attributes
	  
	  if(ds_domain_elem != null)
	  {
	  	dsc_domain_elem = ds_domain_elem;
	    m_parse_domain();
	  }
	}

	private void m_parse_domain()
	{
		// Parse all child elements
		NodeList ds_children = dsc_domain_elem.getChildNodes();

		// Tags are matched by exact name, unknown tags are skipped, and a tag that appears twice
		// leaves the value of the last occurrence.
		for (int im_i = 0; im_i < ds_children.getLength(); im_i++) 
		{
			Node ds_node = ds_children.item(im_i);
			
			if (ds_node.getNodeType() == Node.ELEMENT_NODE) 
			{
				Element ds_elem = ((Element) ds_node);
				String str_elem_name = ds_elem.getNodeName();
	
				if(str_elem_name.equals("type")) {
	        this.colContent1 = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("name")) {
	        this.colContent2 = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("display-name")) {
	      	this.strc_dispname = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("default")) {
	      	// Only the text YES marks this as the default domain; any other text leaves it false.
	      	this.boc_def_domain = XmlHlp.getTextValue(ds_node).equals("YES") ? true : false;
	      }
	      else
	      if(str_elem_name.equals("corresponding-LDAP-service")) {
	      	this.strc_storageldap = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("base")) {
	      	this.strc_rdnbase = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("admin-group")) {
	      	this.strc_domadminsgrp_dn = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("admin-dn")) {
	      	this.strc_admin_dn = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("admin-password")) {
	      	this.strc_admin_pw = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("auto-user-create")) {
	      	// Same rule as the default flag: only YES turns automatic user creation on.
	      	this.boc_autousercreate = XmlHlp.getTextValue(ds_node).equals("YES") ? true : false;
	      }
	      else
	      if(str_elem_name.equals("default-group")) {
	      	this.strc_default_grp = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("default-tree-rdn")) {
	      	this.strc_default_tree_rdn = XmlHlp.getTextValue(ds_node);
	      }
			}
		}
	  
	  return;
	}

	/**
	 * Saves the content into a newly created domain element.
	 *
	 * @param incDefs Not used.
	 */
	public void fillNodes(boolean incDefs)
	{
	  // The new element belongs to the document of the configuration passed to the constructor, so
	  // dsc_wspconf and its sslConfElem must be set.
	  Document ds_doc = dsc_wspconf.sslConfElem.getOwnerDocument();

  	// A new element replaces any parsed one, so child elements the parser does not read are not
  	// carried into the output.
  	dsc_domain_elem = ds_doc.createElement("domain");
    // importNode returns a copy owned by ds_doc, and that copy replaces the element just created.
    dsc_domain_elem = (Element)ds_doc.importNode(dsc_domain_elem, true);
	  
    // Name
    XmlHlp.processElem("name", colContent2, dsc_domain_elem); 
    
    // Type
    XmlHlp.processElem("type", this.colContent1, dsc_domain_elem); 
    
    // Display name
   	XmlHlp.processElem(!strc_dispname.isEmpty(), "display-name", this.strc_dispname, dsc_domain_elem); 

   	// Default
   	XmlHlp.processElem("default", this.boc_def_domain, dsc_domain_elem); 

   	// Corresponding LDAP service
    XmlHlp.processElem("corresponding-LDAP-service", this.strc_storageldap, dsc_domain_elem); 

   	// Base
  	XmlHlp.processElem(!strc_rdnbase.isEmpty(), "base", this.strc_rdnbase, dsc_domain_elem); 

  	// Admin-group
   	XmlHlp.processElem(!strc_domadminsgrp_dn.isEmpty(), "admin-group", this.strc_domadminsgrp_dn, dsc_domain_elem); 

   	// Admin-DN
   	XmlHlp.processElem(!strc_admin_dn.isEmpty(), "admin-dn", this.strc_admin_dn, dsc_domain_elem); 

   	// Admin-Password
    XmlHlp.processElem(!strc_admin_pw.isEmpty(), "admin-password", this.strc_admin_pw, dsc_domain_elem); 

   	// Auto-user-create
    XmlHlp.processElem("auto-user-create", this.boc_autousercreate, dsc_domain_elem); 

   	// Default-group
    XmlHlp.processElem(!strc_default_grp.isEmpty(), "default-group", this.strc_default_grp, dsc_domain_elem); 

   	// Default tree base
    XmlHlp.processElem(!strc_default_tree_rdn.isEmpty(), "default-tree-rdn", this.strc_default_tree_rdn, dsc_domain_elem); 
    
		return;
	}

	public Object clone()
	{
	  Object ds_cloned_domain = null;
	  
		// Both copies refer to the same configuration dialog and element until one of them runs
		// fillNodes, which reassigns only its own element field.
		try {
			// This is only a shallow copy, no deep cloning!
			ds_cloned_domain = super.clone();
		}
		catch(CloneNotSupportedException e)
		{ 	// On error try another way to create a copy of this object
			ds_cloned_domain = new DomainData(dsc_wspconf);
		  ((DomainData)ds_cloned_domain).m_on_default();
		}
		
		return ds_cloned_domain;
	}
	
	public String toString()
	{
	  // Returns the type, not the name, so a list of domains shows each entry by colContent1.
	  return colContent1;
	}
	
	
	/**
	 * Initializes all attributes.
	 */
	public void m_on_default()
	{
		colContent1             = ""; // type-name
		colContent2             = ""; // name
		strc_dispname           = ""; // display-name
		boc_def_domain          = false; // default
	  // These fields map to tags read in m_parse_domain, for example strc_storageldap to
	  // corresponding-LDAP-service and strc_rdnbase to base.
	  strc_storageldap        = "";
	  strc_rdnbase            = "";
	  strc_domadminsgrp_dn    = "";
	  strc_admin_dn           = "";
	  strc_admin_pw           = "";
	  boc_autousercreate      = false;
	  strc_default_grp        = "";      
	  strc_default_tree_rdn   = "";
	}

	/**
	 * Returns null when the object was built without an element and fillNodes has not run yet.
	 */
	public Element m_get_xml_element() { return dsc_domain_elem; }
}
