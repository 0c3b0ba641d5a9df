/*
 * Holds one network adapter alias as a two-column table row: column 1 is the adapter alias, column
 * 2 its ineta. A row built over an existing network-adapter-entry element reads its values from
 * that element. A new row gets a fresh element from the parent's document. fillNodes writes the
 * columns back into that element, which getXMLElement returns.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NetAdaAliasInfo
       extends WSPTblContent
       implements Cloneable
{
  /**
   * Used only to reach the owner document and as the parent for clone's fallback copy.
   */
  private Element parentNetAdaAliasElem;
  private Element netAdaAliasElem;

  public NetAdaAliasInfo()
  {
    this(null);
  }

  public NetAdaAliasInfo( Element parentNetAdaAliasElem )
  {
    this(parentNetAdaAliasElem, null);
  }

  public NetAdaAliasInfo( Element parentNetAdaAliasElem, Element netAdaAliasElem )
  {
    super();

    // Columns start empty, so a new entry, or one with missing children, shows "".
    onDefault();

	  // Without a parent no element is created or parsed, even if one is passed in, and
	  // getXMLElement then returns null.
	  if ( parentNetAdaAliasElem != null )
    {
      this.parentNetAdaAliasElem = parentNetAdaAliasElem;
      if ( netAdaAliasElem == null )
      {
        Document doc = this.parentNetAdaAliasElem.getOwnerDocument( );
        // The new element is only created from the document; this constructor does not append it
        // anywhere.
        this.netAdaAliasElem = doc.createElement("network-adapter-entry");
      }
      else
      {
        this.netAdaAliasElem = netAdaAliasElem;
        parseNetworkAdapter(); 
      }
    }
  }

  private void parseNetworkAdapter()
  {
	 NodeList childrenOfNetAdapterAliases = netAdaAliasElem.getChildNodes();
    // Only direct element children are read; if a name repeats, the last one wins.
    for ( int i = 0; i < childrenOfNetAdapterAliases.getLength(); i++ )
    {
      Node node = childrenOfNetAdapterAliases.item( i );
      if ( node.getNodeType() != Node.ELEMENT_NODE )
           continue;

      Element element = (Element) node;
      String elementName = element.getNodeName();

      if ( elementName.equals("network-adapter-alias") )
      {
        colContent1 = XmlHlp.getTextValue( node );
      }
      else if ( elementName.equals("network-adapter-ineta") )
      {
        colContent2 = XmlHlp.getTextValue( node );
      }

    }
  }

  public void fillNodes( boolean incDefs )
  {
    // Each column is written into the child of the same name under the entry element.
    XmlHlp.processElem("network-adapter-alias", colContent1, netAdaAliasElem);
    XmlHlp.processElem("network-adapter-ineta", colContent2, netAdaAliasElem);
  }

  public Object clone()
  {
    Object o = null;
    try
    {
      o = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // The fallback copy keeps only the parent, so it gets a new empty element and empty columns.
      o = new NetAdaAliasInfo(parentNetAdaAliasElem);
      ((NetAdaAliasInfo) o).onDefault();
    }
    return o;
  }

  public String toString()
  {
    // The alias alone serves as the row's display text.
    return colContent1;
  }

  // Clears the column contents.
  public void onDefault()
  {
    colContent1 = "";
    colContent2 = "";
  }

  public Element getXMLElement()
  {
    return netAdaAliasElem;
  }

}
