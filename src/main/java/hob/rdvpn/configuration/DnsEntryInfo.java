/*
 * Holds one DNS-ineta entry for a configuration table: a DNS name in colContent1, a list of INETA
 * strings and a do-not-translate flag. The constructor resets every field through m_on_default and
 * then, when given an element, reads that element's children with m_parse_dns_entry. fillNodes
 * writes the current values into a result element. That element is either a deep copy of the
 * parsed element, imported into the document owning dsg_wspconf.sslConfElem, or a new DNS-ineta
 * element. m_get_xml_element returns the result, which is null until fillNodes has run.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DnsEntryInfo extends WSPTblContent implements Cloneable
{
	private DlgWspConf dsg_wspconf;
	/**
	 * Element the entry was parsed from; it is null for an empty entry, which makes fillNodes
	 * build a new element instead of copying one.
	 */
	private Element    dsg_dns_entry_elem;
	
	public Vector<String> dsg_vec_inetas;
	public boolean        bog_do_not_translate;
	
	private Element dsg_ret_dns_entry_elem; // Will contain the filled element

	public DnsEntryInfo(DlgWspConf ds_wspconf) {
	  this( ds_wspconf, null);
	}

	public DnsEntryInfo(DlgWspConf ds_wspconf, Element ds_dns_entry_elem)
	{
	  dsg_wspconf = ds_wspconf;
	  dsg_dns_entry_elem = ds_dns_entry_elem;

	  // Defaults must be set before parsing, because parsing appends to the INETA vector that
	  // m_on_default creates.
	  m_on_default(); // initializes all attributes

	  // Parse the DNS-ineta element
	  if (dsg_dns_entry_elem != null)
	    m_parse_dns_entry();
	}

	private void m_parse_dns_entry()
	{
		// Parse all child elements
		NodeList ds_children = dsg_dns_entry_elem.getChildNodes();

		// Only direct child elements are read; text and comment nodes fail the node-type test, and
		// unknown tag names are ignored.
		for (int im_i = 0; im_i < ds_children.getLength(); im_i++) 
		{
			Node ds_node = ds_children.item(im_i);
			
			if (ds_node.getNodeType() == Node.ELEMENT_NODE) 
			{
				String elementName = ((Element)ds_node).getNodeName();
	
				if(elementName.equals("DNS-name")) {
	        this.colContent1 = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(elementName.equals("ineta")) 
	      {
	      	String str_ip = XmlHlp.getTextValue(ds_node);
	      	// An empty ineta element adds nothing to the list.
	      	if(str_ip.length() > 0)
	      	{
	          dsg_vec_inetas.addElement(str_ip);
	      	}
	      }
	      else
	      if(elementName.equals("do-not-translate")) {
	      	// Only the exact text YES sets the flag; yes, NO or an empty value all leave it false.
	      	this.bog_do_not_translate = XmlHlp.getTextValue(ds_node).equals("YES") ? true : false;
	      }
			}
		}
	  
	  return;
	}

	/**
	 * Saves the content into the assigned xml element hierarchie.
	 *
	 * @param incDefs Not used.
	 */
	public void fillNodes(boolean incDefs)
	{
	  Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
	  
  	if(dsg_dns_entry_elem != null)
  	{
  		// Copying keeps child elements this class does not read, and importNode then gives a copy
  		// owned by the target document.
  		dsg_ret_dns_entry_elem = (Element)dsg_dns_entry_elem.cloneNode(true);
      dsg_ret_dns_entry_elem = (Element)ds_doc.importNode(dsg_ret_dns_entry_elem, true);
  	}
  	else
  		dsg_ret_dns_entry_elem = ds_doc.createElement("DNS-ineta");
  	
    // DNS-name
    XmlHlp.processElem(colContent1.length() > 0, "DNS-name", colContent1, dsg_ret_dns_entry_elem);

    // INETA
    XmlHlp.removeAllTags("ineta", dsg_ret_dns_entry_elem);
    // Old ineta children were removed just before, so the list order becomes the output order with
    // no leftover entries from the parsed element.
    for(int ii = 0; ii < dsg_vec_inetas.size(); ii++) {
    	XmlHlp.addNewElement("ineta", dsg_vec_inetas.get(ii), dsg_ret_dns_entry_elem);
    }
    
    // do-not-translate
   	XmlHlp.processElem("do-not-translate", this.bog_do_not_translate, dsg_ret_dns_entry_elem);

		return;
	}

	public boolean equals(Object ds_obj)
	{
		if(ds_obj == null || !(ds_obj instanceof DnsEntryInfo))
			return false;

		if(!colContent1.equals(((DnsEntryInfo)ds_obj).colContent1))
			return false;
		
		// Sizes are compared first because the loop below checks membership in one direction only;
		// order is ignored, so lists [a, b] and [b, a] compare equal.
		if(dsg_vec_inetas.size() != ((DnsEntryInfo)ds_obj).dsg_vec_inetas.size())
			return false;
		
		DnsEntryInfo ds_dns_entry = (DnsEntryInfo)ds_obj;
		for(String str_val : dsg_vec_inetas)
		{
			if(!ds_dns_entry.dsg_vec_inetas.contains(str_val))
				return false;
		}
		
		if(this.bog_do_not_translate != ((DnsEntryInfo)ds_obj).bog_do_not_translate)
			return false;

		return true;
	}

	public Object clone()
	{
	  DnsEntryInfo ds_cloned = null;

		try { // Note: This is only a shallow copy...
		  ds_cloned = (DnsEntryInfo) super.clone();
		  // ...so the vector of INETAs is copied separately
		  ds_cloned.dsg_vec_inetas = new Vector<String>();
		  for(int i = 0; i < dsg_vec_inetas.size(); i++)
		    ds_cloned.dsg_vec_inetas.addElement(new String(dsg_vec_inetas.elementAt(i)));
		} 
		catch(CloneNotSupportedException e) { 
		  // The fallback is a default entry bound to the same configuration dialog and carries
		  // none of this entry's values.
		  ds_cloned = new DnsEntryInfo(dsg_wspconf); // Try another way to create a copy of this object
		  ds_cloned.m_on_default();
		}

		return ds_cloned;
	}

	public String toString()
	{
	  return colContent1;
	}

	/**
	 * Initializes all attributes.
	 */
	public void m_on_default()
	{
		colContent1          = ""; // DNS-name
		colContent2          = ""; // empty- not used in DNS-ineta element!
		dsg_vec_inetas       = new Vector<String>(); // ineta
		bog_do_not_translate = false;	// do-not-translate
	}

	public Element m_get_xml_element() { return dsg_ret_dns_entry_elem; }
}
