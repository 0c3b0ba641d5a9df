/*
 * Holds one page's name, URL and component entries, reading them from a page XML element and
 * writing them back into it. The constructor either parses a given element or creates an empty
 * page element in the owner document. Each parsed ID entry becomes a ComponentInfo. Edits to the
 * fields reach the element only when fillNodes runs, so it must run before getXMLElement is used
 * for output.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PageInfo extends WSPTblContent implements Cloneable {

	private Document ownerDoc;
	private Element pageElem;

	public Vector<ComponentInfo> vecComponents;

	public PageInfo(Document ownerDoc) { this(ownerDoc, null); }
	public PageInfo(Document ownerDoc, Element pageElem)
	{
		// Runs before parsing so vecComponents exists when parseComponents adds to it, and so a
		// missing name or url element leaves an empty string.
		onDefault();

		this.ownerDoc = ownerDoc;
		if(pageElem == null){
			this.pageElem = ownerDoc.createElement("page");
		}else{
			this.pageElem = pageElem;
			parsePage();
		}
	}

	private void parsePage() {

		NodeList children = pageElem.getChildNodes();
		for (int j=0; j<children.getLength(); j++){

			Node node = children.item(j);

			if(node.getNodeType() != Node.ELEMENT_NODE) continue;

			String elementName = ((Element)node).getNodeName();
			if(elementName.equals("name")){
				colContent1 = XmlHlp.getTextValue(node);
			}else if(elementName.equals("url")){
				colContent2 = XmlHlp.getTextValue(node);
			}else if(elementName.equals("ID-list")){
				parseComponents(node);
			}
		}
	}

	private void parseComponents(Node idListNode) {

		NodeList children = idListNode.getChildNodes();
		for (int j=0; j<children.getLength(); j++){

			Node node = children.item(j);

			if(node.getNodeType() != Node.ELEMENT_NODE) continue;

			String elementName = ((Element)node).getNodeName();
			if(elementName.equals("ID")){
				// Only element children named ID are taken; text nodes and other element names are
				// skipped.
				vecComponents.addElement(new ComponentInfo(idListNode.getOwnerDocument(), (Element)node));
			}
		}
	}

	public void fillNodes(boolean incDefs)
	{
		XmlHlp.processElem("name", colContent1, pageElem);
		XmlHlp.processElem("url", colContent2, pageElem);


		// Old ID children are removed first so repeated calls do not append duplicates. An empty
		// list keeps an existing ID-list element, now without IDs, and never creates a new one.
		Element idListElem = XmlHlp.getElementIfExists("ID-list", pageElem);
		if(idListElem != null) XmlHlp.removeAllTags("ID", idListElem);

		if(!vecComponents.isEmpty()){

			if(idListElem == null){
				idListElem = ownerDoc.createElement("ID-list");
				pageElem.appendChild(idListElem);
			}

			for(int i=0; i<vecComponents.size(); i++){

				ComponentInfo compInfo = vecComponents.get(i);
				compInfo.fillNodes(incDefs);

				idListElem.appendChild(compInfo.getXMLElement());
			}
		}
	}

	public Object clone()
	{
		PageInfo cloned;

		try{

			// super.clone shares ownerDoc and pageElem with the original. Only the component list
			// is rebuilt, filled with each entry's clone, so adding or removing entries leaves the
			// source page alone.
			cloned = (PageInfo)super.clone();
			cloned.vecComponents = new Vector<ComponentInfo>();
			for(int i=0; i<vecComponents.size(); i++){

				cloned.vecComponents.addElement((ComponentInfo)vecComponents.elementAt(i).clone());
			}

		}catch(CloneNotSupportedException e){

			cloned = new PageInfo(ownerDoc);
			cloned.onDefault();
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

		vecComponents = new Vector<ComponentInfo>();
	}

	public Element getXMLElement(){ return pageElem; }
}
