/*
 * Table row value for one printer in a printing configuration section, backed by a DOM "printer"
 * element. Each constructor sets defaults first; given an existing printer element, it reads that
 * element's children into the fields, and given only the section element, it creates a new printer
 * element in the section's document without appending it anywhere. fillNodes writes the fields
 * into the printer element through XmlHlp, and getXMLElement returns that element. The printer
 * name is kept in colContent1 and the driver name in colContent2.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WTRDPPrintInfo extends WSPTblContent implements Cloneable
{
  private DlgWspConf       dsg_wspconf;
  private Element          dsg_prnt_cfgsec_elem;
  private Element          dsg_printer_elem;
  public  String  strg_filename;
  public  String  strg_mimetype;
  public  int     img_requesttimeout;
  public boolean  bog_default;
    
  public WTRDPPrintInfo( DlgWspConf dsp_wspconf)
  {
    this( dsp_wspconf, null);
  }
  public WTRDPPrintInfo( DlgWspConf dsp_wspconf, Element dsp_prnt_cfgsec_elem)
  {
    this( dsp_wspconf, dsp_prnt_cfgsec_elem, null);
  }
  public WTRDPPrintInfo( DlgWspConf dsp_wspconf, Element dsp_prnt_cfgsec_elem, Element dsp_printer_elem)
  {
    dsg_wspconf = dsp_wspconf;
    // Defaults come first, so any child missing from the XML keeps its default value.
    onDefault();

    // Without a section element, both element fields stay null.
    if( dsp_prnt_cfgsec_elem != null)
    {
      dsg_prnt_cfgsec_elem = dsp_prnt_cfgsec_elem; // Element 1. Ordnung = printing
      dsg_printer_elem     = dsp_printer_elem;   // Element 2. Ordnung = printer
      if( dsg_printer_elem == null)    // no printer element given: create a new one
      {
        Document dsl_doc  = dsg_prnt_cfgsec_elem.getOwnerDocument();
                 dsg_printer_elem = dsl_doc.createElement( "printer");
      }
      else
      {
        // With an existing element, the timeout starts at -1, so a printer without a
        // request-timeout child keeps -1 and fillNodes leaves it out; a new printer keeps 10000
        // and has it written.
        img_requesttimeout = -1;
        m_parse_printer();
      }
    }
  }
  /**
   * Only element children are read; unknown names are ignored, and a repeated name overwrites the
   * earlier value.
   */
  private void m_parse_printer()
  {
    NodeList dsl_children = dsg_printer_elem.getChildNodes();
    for( int i=0; i<dsl_children.getLength(); i++) 
    {
      Node dsl_node = dsl_children.item( i);
      if( dsl_node.getNodeType() == Node.ELEMENT_NODE ) 
      {
        Element dsl_elem = (Element) dsl_node;
        String strl_elem_name = dsl_elem.getNodeName();
      // der colContent1 ist der Druckername
        if( strl_elem_name.equals( "name") )
        colContent1 = XmlHlp.getTextValue( dsl_node);
        else
      // der colContent2 ist der Treibername
        if( strl_elem_name.equals( "driver-name") )
        colContent2 = XmlHlp.getTextValue( dsl_node);
        else
        if( strl_elem_name.equals( "file-name" ) )
        strg_filename = XmlHlp.getTextValue( dsl_node);
        else
        if( strl_elem_name.equals( "mime-type" ) )
        strg_mimetype = XmlHlp.getTextValue( dsl_node);
        else
        if( strl_elem_name.equals( "request-timeout" ) )
        img_requesttimeout = ((int)XmlHlp.getIntValue( dsl_node, 10000));
        else
        if( strl_elem_name.equals( "default" ) )
        bog_default = "YES".equalsIgnoreCase( XmlHlp.getTextValue( dsl_node)) ? true : false;
      }
    }
  }
  public void fillNodes( boolean incDefs)
  {
    XmlHlp.processElem( "name"          , colContent1                , dsg_printer_elem);
    XmlHlp.processElem( "driver-name"   , colContent2                , dsg_printer_elem);
    XmlHlp.processElem( "file-name"     , strg_filename              , dsg_printer_elem);
    XmlHlp.processElem( "mime-type"     , strg_mimetype              , dsg_printer_elem);
    // This call also takes the condition, so a negative timeout is passed as false, while 0 and
    // above are passed as true.
    XmlHlp.processElem( img_requesttimeout >= 0, "request-timeout"  , img_requesttimeout, dsg_printer_elem);
    XmlHlp.processElem( "default"       , bog_default                , dsg_printer_elem);
  }
  /**
   * The copy is shallow: it shares both DOM elements with the original, so fillNodes on either
   * writes into the same printer element. As the class is Cloneable, the catch branch is not
   * reached through Object.clone.
   */
  public Object clone()
  {
    Object dsl_cloned;
    try
    {
      dsl_cloned = (WTRDPPrintInfo) super.clone(); 
    }
    catch( CloneNotSupportedException e )
    {
      dsl_cloned = new WTRDPPrintInfo( dsg_wspconf, dsg_prnt_cfgsec_elem);
      ((WTRDPPrintInfo)dsl_cloned).onDefault();
    }
    return dsl_cloned;
  }
  public String toString()
  {
    return colContent1;
  }
  /**
   * Resets only the value fields; the element references are left as they are.
   */
  public void onDefault()
  {
    colContent1          = "";
    colContent2          = "";
    strg_filename        = "";
    strg_mimetype        = ""; 
    img_requesttimeout   = 10000;
    bog_default          = false;
  }
  public Element getXMLElement()
  {
    return dsg_printer_elem;
  }
} // public class WTRDPPrintInfo extends WSPTblContent implements Cloneable
