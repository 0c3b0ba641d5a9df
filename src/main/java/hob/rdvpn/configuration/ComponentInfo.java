package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Table row for one component of a single-sign-on page, held in an "ID" element of the page's
 * ID-list: colContent1 holds the name, colContent2 the type ("input", "form" or "action") and
 * value the value filled into an "input" component.
 */
public class ComponentInfo extends WSPTblContent implements Cloneable {

	Document ownerDoc;
	private Element compElem;

	public String value;

	public ComponentInfo(Document ownerDoc) { this(ownerDoc, null); }
	/**
	 * A null compElem creates a new, detached "ID" element; PageInfo.fillNodes appends it to the
	 * ID-list. Otherwise the given element is parsed into the fields.
	 */
	public ComponentInfo(Document ownerDoc, Element compElem)
	{
		// Defaults first, so child elements missing from the XML keep them.
		onDefault();

		this.ownerDoc = ownerDoc;
		if(compElem == null){
			this.compElem = ownerDoc.createElement("ID");
		}else{
			this.compElem = compElem;
			parseComponent();
		}
	}

	private void parseComponent() {

		NodeList children = compElem.getChildNodes();
		// A child element that occurs twice overwrites the earlier value, so the last one wins.
		for (int j=0; j<children.getLength(); j++){

			Node node = children.item(j);

			// Text nodes such as whitespace between the child elements are skipped.
			if(node.getNodeType() != Node.ELEMENT_NODE) continue;

			String elementName = ((Element)node).getNodeName();
			if(elementName.equals("name")){
				colContent1 = XmlHlp.getTextValue(node);
			}else if(elementName.equals("type")){
				colContent2 = XmlHlp.getTextValue(node);
			}else if(elementName.equals("value")){
				value = XmlHlp.getTextValue(node);
			}
		}
	}

	/**
	 * Writes name, type and value into the ID element; an empty value is left out.
	 */
	public void fillNodes(boolean incDefs)
	{
		// Writes into the element held since construction, not into a new one, unlike AddrBookData
		// and CertificateData.
		XmlHlp.processElem("name", colContent1, compElem);
		XmlHlp.processElem("type", colContent2, compElem);
		XmlHlp.processElem(!value.isEmpty(), "value", value, compElem);
	}

	/**
	 * Shallow copy: the strings are immutable, the copy shares ownerDoc and the ID element.
	 */
	public Object clone()
	{
		Object cloned;

		try{
			// Because the ID element is shared, fillNodes on either the copy or the original
			// writes into the same element.
			cloned = super.clone();
		}catch(CloneNotSupportedException e){
			// Fallback copy with default content and a fresh element.
			cloned = new ComponentInfo(ownerDoc);
			((ComponentInfo)cloned).onDefault();
		}

		return cloned;
	}

	public String toString()
	{
		return colContent1;
	}

	public void onDefault()
	{
		colContent1 = "";
		colContent2 = "";
		value       = "";
	}

	public Element getXMLElement(){ return compElem; }
}
