package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Table row for one user certificate of the certificate authentication of an
 * authentication-library-object: colContent1 is the SHA1 hash (hex digits, no colons) and
 * colContent2 the user name.
 */
public class CertificateData extends WSPTblContent implements Cloneable
{
	private DlgWspConf   dsc_wspconf;
	private Element      dsc_cert_elem;

	// Certificate attributes
	// SHA1 hash = colContent1
	// user name = colContent2
	public String  strc_user_domain;
	public String  strc_pw_authentication; // "YES", "NO" or "" (inherited from certificate-authentication)
	public String  strc_pw_plain;

	public CertificateData(DlgWspConf ds_wspconf) {
	  this( ds_wspconf, null);
	}

	public CertificateData(DlgWspConf ds_wspconf, Element ds_cert_elem)
	{
	  dsc_wspconf = ds_wspconf;
		// Defaults come first so that child elements missing from the XML leave empty strings, not
		// null, which fillNodes relies on through isEmpty().
		m_on_default(); // initialize all attributes

	  // Without an element, dsc_cert_elem stays null, and m_get_xml_element returns null until
	  // fillNodes has run.
	  if(ds_cert_elem != null)
	  {
	  	dsc_cert_elem = ds_cert_elem;
	    m_parse_certificate();
	  }
	}

	private void m_parse_certificate()
	{
		// Parse all child elements
		NodeList ds_children = dsc_cert_elem.getChildNodes();

		// A child element that occurs twice overwrites the earlier value, so the last one wins.
		for (int im_i = 0; im_i < ds_children.getLength(); im_i++)
		{
			Node ds_node = ds_children.item(im_i);

			if (ds_node.getNodeType() == Node.ELEMENT_NODE)
			{
				String str_elem_name = ((Element) ds_node).getNodeName();

				if(str_elem_name.equals("SHA1-hash")) {
	        this.colContent1 = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("user-name")) {
	        this.colContent2 = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("user-domain")) {
	      	this.strc_user_domain = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("password-authentication")) {
	      	// An empty value stands for inherited from certificate-authentication and is left out
	      	// when written, as is an empty password-plain.
	      	this.strc_pw_authentication = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(str_elem_name.equals("password-plain")) {
	      	this.strc_pw_plain = XmlHlp.getTextValue(ds_node);
	      }
			}
		}

	  return;
	}

	/**
	 * Saves the content into a newly created certificate element.
	 *
	 * @param incDefs Not used.
	 */
	public void fillNodes(boolean incDefs)
	{
	  // Needs dsc_wspconf.sslConfElem to be set. The new element belongs to that document but is
	  // not appended here. Unlike the password fields, user-domain is written even when empty.
	  Document ds_doc = dsc_wspconf.sslConfElem.getOwnerDocument();

  	// The parsed element reference is replaced here, so m_get_xml_element returns the newly built
  	// element after this call.
  	dsc_cert_elem = ds_doc.createElement("certificate");

    // SHA1 hash
    XmlHlp.processElem("SHA1-hash", this.colContent1, dsc_cert_elem);

    // User name
    XmlHlp.processElem("user-name", this.colContent2, dsc_cert_elem);

    // User domain
    XmlHlp.processElem("user-domain", this.strc_user_domain, dsc_cert_elem);

    // Password authentication: left out when inherited
    XmlHlp.processElem(!strc_pw_authentication.isEmpty(), "password-authentication", this.strc_pw_authentication, dsc_cert_elem);

    // Password
    XmlHlp.processElem(!strc_pw_plain.isEmpty(), "password-plain", this.strc_pw_plain, dsc_cert_elem);

		return;
	}

	public Object clone()
	{
	  Object ds_cloned_cert = null;

		// The copy shares dsc_wspconf and the element reference; fillNodes on the copy replaces
		// only the copy's reference.
		try {
			// This is only a shallow copy, no deep cloning!
			ds_cloned_cert = super.clone();
		}
		catch(CloneNotSupportedException e)
		{ 	// On error try another way to create a copy of this object
			// This copy has empty fields, not the content of this certificate.
			ds_cloned_cert = new CertificateData(dsc_wspconf);
		  ((CertificateData)ds_cloned_cert).m_on_default();
		}

		return ds_cloned_cert;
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
		colContent1             = ""; // SHA1-hash
		colContent2             = ""; // user-name
		strc_user_domain        = ""; // user-domain
		strc_pw_authentication  = ""; // password-authentication (inherit)
		strc_pw_plain           = ""; // password-plain
	}

	public Element m_get_xml_element() { return dsc_cert_elem; }
}
