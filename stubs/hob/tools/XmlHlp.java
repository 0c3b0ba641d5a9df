// Stand-in for the maker's XML helper: child tags of DOM elements, elements to text and back.
package hob.tools;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class XmlHlp
{
  /** The text of the node (its text and CDATA children); "" when it has none. */
  public static String getTextValue(Node ds_node)
  {
    StringBuilder ds_sb = new StringBuilder();
    for (Node ds_child = ds_node.getFirstChild(); ds_child != null; ds_child = ds_child.getNextSibling())
    {
      if (ds_child.getNodeType() == Node.TEXT_NODE || ds_child.getNodeType() == Node.CDATA_SECTION_NODE)
        ds_sb.append(ds_child.getNodeValue());
    }
    return ds_sb.toString();
  }

  /** The text of the node as a number; the default when it is not one. */
  public static int getIntValue(Node ds_node, int im_default)
  {
    try
    {
      return Integer.parseInt(getTextValue(ds_node).trim());
    }
    catch (NumberFormatException ds_e)
    {
      return im_default;
    }
  }

  /** The first child element with the name, or null. */
  public static Element getElementIfExists(String str_name, Element ds_parent)
  {
    for (Node ds_child = ds_parent.getFirstChild(); ds_child != null; ds_child = ds_child.getNextSibling())
    {
      if (ds_child.getNodeType() == Node.ELEMENT_NODE && ds_child.getNodeName().equals(str_name))
        return (Element) ds_child;
    }
    return null;
  }

  /** The first child element with the name; appended first when there is none. */
  public static Element assertElemPresence(String str_name, Element ds_parent)
  {
    Element ds_elem = getElementIfExists(str_name, ds_parent);
    if (ds_elem == null)
    {
      ds_elem = ds_parent.getOwnerDocument().createElement(str_name);
      ds_parent.appendChild(ds_elem);
    }
    return ds_elem;
  }

  /** Removes every child element with the name. */
  public static void removeAllTags(String str_name, Element ds_parent)
  {
    Node ds_child = ds_parent.getFirstChild();
    while (ds_child != null)
    {
      Node ds_next = ds_child.getNextSibling();
      if (ds_child.getNodeType() == Node.ELEMENT_NODE && ds_child.getNodeName().equals(str_name))
        ds_parent.removeChild(ds_child);
      ds_child = ds_next;
    }
  }

  /** Removes the node from the parent; nothing happens when it is not a child of it. */
  public static void removeXMLElement(Node ds_parent, Node ds_child)
  {
    if (ds_child != null && ds_child.getParentNode() == ds_parent)
      ds_parent.removeChild(ds_child);
  }

  /** Whether the element is a child of the parent. */
  public static boolean m_is_elem_appended(Element ds_elem, Element ds_parent)
  {
    return ds_elem.getParentNode() == ds_parent;
  }

  /** Whether the element holds nothing but blank text. */
  public static boolean m_is_elem_empty(Element ds_elem)
  {
    for (Node ds_child = ds_elem.getFirstChild(); ds_child != null; ds_child = ds_child.getNextSibling())
    {
      if (ds_child.getNodeType() != Node.TEXT_NODE || !ds_child.getNodeValue().trim().isEmpty())
        return false;
    }
    return true;
  }

  /**
   * Writes the child tag with the text, appending it when missing.
   * @param bo_present false removes the tag instead
   */
  public static void processElem(boolean bo_present, String str_name, String str_value, Element ds_parent)
  {
    if (!bo_present)
    {
      removeAllTags(str_name, ds_parent);
      return;
    }
    assertElemPresence(str_name, ds_parent).setTextContent(str_value);
  }

  public static void processElem(boolean bo_present, String str_name, int im_value, Element ds_parent)
  {
    processElem(bo_present, str_name, Integer.toString(im_value), ds_parent);
  }

  /** A flag is written as YES or NO. */
  public static void processElem(boolean bo_present, String str_name, boolean bo_value, Element ds_parent)
  {
    processElem(bo_present, str_name, bo_value ? "YES" : "NO", ds_parent);
  }

  public static void processElem(String str_name, String str_value, Element ds_parent)
  {
    processElem(true, str_name, str_value, ds_parent);
  }

  public static void processElem(String str_name, int im_value, Element ds_parent)
  {
    processElem(true, str_name, im_value, ds_parent);
  }

  public static void processElem(String str_name, boolean bo_value, Element ds_parent)
  {
    processElem(true, str_name, bo_value, ds_parent);
  }

  /** Appends a further child tag with the text, even when one with the name exists. */
  public static void addNewElement(String str_name, String str_value, Element ds_parent)
  {
    Element ds_elem = ds_parent.getOwnerDocument().createElement(str_name);
    ds_elem.setTextContent(str_value);
    ds_parent.appendChild(ds_elem);
  }

  /**
   * Appends a child tag whose content is given as markup, e.g. "&lt;a&gt;1&lt;/a&gt;&lt;b&gt;2&lt;/b&gt;".
   * @throws IllegalArgumentException when the markup is not well-formed
   */
  public static void addNewNode(String str_name, String str_markup, Element ds_parent)
  {
    Element ds_elem;
    try
    {
      ds_elem = m_string_to_element("<" + str_name + ">" + (str_markup == null ? "" : str_markup) + "</" + str_name + ">");
    }
    catch (Exception ds_e)
    {
      throw new IllegalArgumentException(str_name + ": " + ds_e.getMessage(), ds_e);
    }
    ds_parent.appendChild(ds_parent.getOwnerDocument().importNode(ds_elem, true));
  }

  /** Removes every child comment that contains the text. */
  public static void m_remove_comment_tags(String str_part, Element ds_parent)
  {
    Node ds_child = ds_parent.getFirstChild();
    while (ds_child != null)
    {
      Node ds_next = ds_child.getNextSibling();
      if (ds_child.getNodeType() == Node.COMMENT_NODE && ds_child.getNodeValue().contains(str_part))
        ds_parent.removeChild(ds_child);
      ds_child = ds_next;
    }
  }

  /** Removes every child but the comments. */
  public static void m_remove_alltags_except_comments(Element ds_parent)
  {
    Node ds_child = ds_parent.getFirstChild();
    while (ds_child != null)
    {
      Node ds_next = ds_child.getNextSibling();
      if (ds_child.getNodeType() != Node.COMMENT_NODE)
        ds_parent.removeChild(ds_child);
      ds_child = ds_next;
    }
  }

  /** The text of the first child comment that contains the given text, or null. */
  public static String m_get_comment_val(String str_part, Element ds_parent)
  {
    for (Node ds_child = ds_parent.getFirstChild(); ds_child != null; ds_child = ds_child.getNextSibling())
    {
      if (ds_child.getNodeType() == Node.COMMENT_NODE && ds_child.getNodeValue().contains(str_part))
        return ds_child.getNodeValue();
    }
    return null;
  }

  /**
   * The nearest sibling element with the name before (bo_up) or after the element, below the
   * parent; null at either end.
   */
  public static Element m_get_sibling_elem(boolean bo_up, Element ds_parent, Element ds_elem, String str_name)
  {
    if (ds_elem.getParentNode() != ds_parent)
      return null;
    Node ds_node = bo_up ? ds_elem.getPreviousSibling() : ds_elem.getNextSibling();
    while (ds_node != null)
    {
      if (ds_node.getNodeType() == Node.ELEMENT_NODE && ds_node.getNodeName().equals(str_name))
        return (Element) ds_node;
      ds_node = bo_up ? ds_node.getPreviousSibling() : ds_node.getNextSibling();
    }
    return null;
  }

  /** The element as markup, without an XML declaration. */
  public static String m_element_to_string(Element ds_elem) throws TransformerException
  {
    Transformer ds_tf = TransformerFactory.newInstance().newTransformer();
    ds_tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    StringWriter ds_sw = new StringWriter();
    ds_tf.transform(new DOMSource(ds_elem), new StreamResult(ds_sw));
    return ds_sw.toString();
  }

  /** Parses the markup into a new document and returns its root element. */
  public static Element m_string_to_element(String str_xml) throws Exception
  {
    Document ds_doc = m_new_builder().parse(new InputSource(new StringReader(str_xml)));
    return ds_doc.getDocumentElement();
  }

  /** The element as UTF-8 markup. */
  public static byte[] m_element_to_bytearray(Element ds_elem) throws TransformerException
  {
    return m_element_to_string(ds_elem).getBytes(StandardCharsets.UTF_8);
  }

  /** Parses the markup bytes into a new document and returns its root element. */
  public static Element m_bytearray_to_element(byte[] byr_xml) throws Exception
  {
    Document ds_doc = m_new_builder().parse(new ByteArrayInputStream(byr_xml));
    return ds_doc.getDocumentElement();
  }

  /** A parser that reports errors only by its exceptions, not on the console. */
  private static DocumentBuilder m_new_builder() throws ParserConfigurationException
  {
    DocumentBuilder ds_db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    ds_db.setErrorHandler(new DefaultHandler());
    return ds_db;
  }
}
