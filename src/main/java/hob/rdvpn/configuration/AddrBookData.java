package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Table row for one address book of the phone (VoIP) extension: colContent1 is the name and
 * colContent2 the URL of the address book.
 */
public class AddrBookData extends WSPTblContent implements Cloneable
{
	private DlgWspConf   dsc_wspconf;
	private Element      dsc_addrbook_elem;

	// Address book attributes
	// name = colContent1
	// URL  = colContent2
	public String  strc_ab_domain;

	public AddrBookData(DlgWspConf ds_wspconf) {
	  this( ds_wspconf, null);
	}

	public AddrBookData(DlgWspConf ds_wspconf, Element ds_addrbook_elem)
	{
	  dsc_wspconf = ds_wspconf;
		// Defaults come first so that child elements missing from the XML leave empty strings, not
		// null, which fillNodes relies on through isEmpty().
		m_on_default(); // initialize all attributes

	  // Without an element, dsc_addrbook_elem stays null, and m_get_xml_element returns null until
	  // fillNodes has run.
	  if(ds_addrbook_elem != null)
	  {
	  	dsc_addrbook_elem = ds_addrbook_elem;
	    m_parse_addrbook();
	  }
	}

	private void m_parse_addrbook()
	{
		// Parse all child elements
		NodeList ds_children = dsc_addrbook_elem.getChildNodes();

		// A child element that occurs twice overwrites the earlier value, so the last one wins.
		for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
		{
			Node ds_node = ds_children.item(im_i);

			if (ds_node.getNodeType() == Node.ELEMENT_NODE)
			{
				String str_elem_name = ((Element) ds_node).getNodeName();

				if(str_elem_name.equals("name")) {
	        this.colContent1 = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("URL")) {
	        this.colContent2 = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("domain")) {
	      	this.strc_ab_domain = XmlHlp.getTextValue(ds_node);
	      }
			}
		}

	  return;
	}

	/**
	 * Saves the content into a newly created addressbook element.
	 *
	 * @param incDefs Not used.
	 */
	public void fillNodes(boolean incDefs)
	{
	  // Needs dsc_wspconf.sslConfElem to be set. The new element belongs to that document but is
	  // not appended here; the caller has to attach it.
	  Document ds_doc = dsc_wspconf.sslConfElem.getOwnerDocument();

  	// The parsed element reference is replaced here, so m_get_xml_element returns the newly built
  	// element after this call.
  	dsc_addrbook_elem = ds_doc.createElement("addressbook");

    // Name
    XmlHlp.processElem("name", this.colContent1, dsc_addrbook_elem);

    // URL
    XmlHlp.processElem("URL", this.colContent2, dsc_addrbook_elem);

    // Domain: optional
    XmlHlp.processElem(!strc_ab_domain.isEmpty(), "domain", this.strc_ab_domain, dsc_addrbook_elem);

		return;
	}

	public Object clone()
	{
	  Object ds_cloned_addrbook = null;

		// The copy shares dsc_wspconf and the element reference; fillNodes on the copy replaces
		// only the copy's reference.
		try {
			// This is only a shallow copy, no deep cloning!
			ds_cloned_addrbook = super.clone();
		}
		catch(CloneNotSupportedException e)
		{ 	// On error try another way to create a copy of this object
			// This copy has empty fields, not the content of this row.
			ds_cloned_addrbook = new AddrBookData(dsc_wspconf);
		  ((AddrBookData)ds_cloned_addrbook).m_on_default();
		}

		return ds_cloned_addrbook;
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
		colContent1     = ""; // name
		colContent2     = ""; // URL
		strc_ab_domain  = ""; // domain
	}

	public Element m_get_xml_element() { return dsc_addrbook_elem; }
}
