/*
 * Root scheme (type 0) that keeps the text of the "configuration-version" element found among the
 * direct children of the general element. "N/A" remains when that element or the general element
 * is missing. Its label comes from a resource bundle.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//============================================================================

public class SchRoot extends Scheme implements Cloneable
{
  public Element dsg_general_elem;
  public String  strg_cfg_ver;
  
  public SchRoot(DlgWspConf wspconf, Element ap_general_elem)
  //---------------------------------------------------------
  {
    super.type = 0;
    dsg_wspconf = wspconf;
    dsg_general_elem = ap_general_elem;
    this.onDefault();
    // A null general element leaves the default version in place.
    if(dsg_general_elem!=null)
      this.m_parse_general_elem();
  }
  
  private void m_parse_general_elem()
  //---------------------------------
  {
    
    NodeList nl = dsg_general_elem.getChildNodes();
    
    // Only direct children are checked; if several match, the last one wins.
    for(int r=0;r<nl.getLength();++r)
    {
      Node node = nl.item(r);
      if(node.getNodeType()==Node.ELEMENT_NODE)
      {
        String nodeName = node.getNodeName();
        if( nodeName.equals("configuration-version"))
        {
          String strg_ver = XmlHlp.getTextValue(node);
          this.strg_cfg_ver = strg_ver;
        }
      }
    }
  }
  public void onDefault()
  //---------------------
  {
    // Reset value shown until a version element is parsed.
    this.strg_cfg_ver = "N/A";
  }

  public String toString()
  //----------------------
  {
    return (CHM.getResourceString(CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf"), "\u0087"));
  }
}

//============================================================================
// End of File
//============================================================================
