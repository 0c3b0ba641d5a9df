/*
 * Table row value for one remote application in a configuration section, backed by a DOM
 * "remote-app" element holding executable or file, working directory, arguments and flags. Each
 * constructor sets defaults first; given an existing element, it reads its children into the
 * fields, and given only the section element, it creates a new "remote-app" element in the
 * section's document without appending it. fillNodes writes the fields back into that element
 * through XmlHlp, and getXMLElement returns it.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WTRDPRailInfo extends WSPTblContent implements Cloneable
{
  private DlgWspConf       dsg_wspconf;
  private Element          dsg_remoteapp_cfgsec_elem;
  private Element          dsg_remoteapp_elem;
  public  String  strg_rail_exe_or_file;
  public  String  dsd_rail_working_dir;
  public  String  strg_rail_args;
  public  Integer int_rail_flags;
    
  public WTRDPRailInfo( DlgWspConf dsp_wspconf)
  {
    this( dsp_wspconf, null);
  }
  public WTRDPRailInfo( DlgWspConf dsp_wspconf, Element dsp_remoteapp_cfgsec_elem)
  {
    this( dsp_wspconf, dsp_remoteapp_cfgsec_elem, null);
  }
  public WTRDPRailInfo( DlgWspConf dsp_wspconf, Element dsp_remoteapp_cfgsec_elem, Element dsp_remoteapp_elem)
  {
    dsg_wspconf = dsp_wspconf;
    // Defaults make every value non-null, so children missing from the XML leave an empty string
    // or 0.
    onDefault();

    // Without a section element, both element fields stay null.
    if( dsp_remoteapp_cfgsec_elem != null)
    {
      dsg_remoteapp_cfgsec_elem = dsp_remoteapp_cfgsec_elem;
      dsg_remoteapp_elem        = dsp_remoteapp_elem;
      if( dsg_remoteapp_elem == null)    // no remote-app element given: create a new one
      {
        Document dsl_doc  = dsg_remoteapp_cfgsec_elem.getOwnerDocument();
                 dsg_remoteapp_elem = dsl_doc.createElement( "remote-app");
      }
      else
      {
        m_parse_remoteapp();
      }
    }
  }
  /**
   * Only element children are read; unknown names are ignored, a repeated name overwrites the
   * earlier one, and flags fall back to 0 before being stored as an Integer.
   */
  private void m_parse_remoteapp()
  {
    NodeList dsl_children = dsg_remoteapp_elem.getChildNodes();
    for( int i=0; i<dsl_children.getLength(); i++) 
    {
      Node dsl_node = dsl_children.item( i);
      if( dsl_node.getNodeType() == Node.ELEMENT_NODE ) 
      {
        Element dsl_elem = (Element) dsl_node;
        String strl_elem_name = dsl_elem.getNodeName();
        if( strl_elem_name.equals( "exe-or-file") )
        strg_rail_exe_or_file = XmlHlp.getTextValue( dsl_node);
        else
        if( strl_elem_name.equals( "working-dir") )
        dsd_rail_working_dir = XmlHlp.getTextValue( dsl_node);
        else
        if( strl_elem_name.equals( "arguments" ) )
        strg_rail_args = XmlHlp.getTextValue( dsl_node);
        else
        if( strl_elem_name.equals( "flags" ) )
        int_rail_flags = ((int)XmlHlp.getIntValue( dsl_node, 0));
      }
    }
  }
  /**
   * toString and intValue dereference their fields, so working directory and flags must be
   * non-null here, which the defaults ensure unless a caller assigns null.
   */
  public void fillNodes( boolean incDefs)
  {
    XmlHlp.processElem( "exe-or-file" , strg_rail_exe_or_file,    dsg_remoteapp_elem);
    XmlHlp.processElem( "working-dir" , dsd_rail_working_dir.toString(), dsg_remoteapp_elem);
    XmlHlp.processElem( "arguments"   , strg_rail_args,           dsg_remoteapp_elem);
    XmlHlp.processElem( "flags"       , int_rail_flags.intValue(),dsg_remoteapp_elem);
  }
  /**
   * The copy is shallow and shares both DOM elements with the original, so fillNodes on either
   * writes the same element.
   */
  public Object clone()
  {
    Object dsl_cloned;
    try
    {
      dsl_cloned = (WTRDPRailInfo) super.clone(); 
    }
    catch( CloneNotSupportedException e )
    {
      dsl_cloned = new WTRDPRailInfo( dsg_wspconf, dsg_remoteapp_cfgsec_elem);
      ((WTRDPPrintInfo)dsl_cloned).onDefault();
    }
    return dsl_cloned;
  }
  /**
   * Returns the executable or file rather than colContent1, so a table showing this object shows
   * the application path.
   */
  public String toString()
  {
    return strg_rail_exe_or_file;
  }
  /**
   * Resets only the value fields; colContent1, colContent2 and the element references are left
   * unchanged.
   */
  private void onDefault()
  {
    strg_rail_exe_or_file = "";
    dsd_rail_working_dir = "";
    strg_rail_args       = "";
    int_rail_flags       = 0;
  }
  public Element getXMLElement()
  {
    return dsg_remoteapp_elem;
  }
} // public class WTRDPRailInfo extends WSPTblContent implements Cloneable
