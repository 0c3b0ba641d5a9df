/*
 * Holds one allow or deny rule of a target filter: DNS name in colContent1, INETA in colContent2,
 * a protocol and a list of port strings. The constructors reset all fields through onDefault and
 * parse only when both the target-filter element and the rule element are given. The rule
 * element's own tag decides the action. fillNodes creates a new allow or deny element in the
 * target filter's document. getXMLElement returns that element, or the parsed rule element before
 * fillNodes has run.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InfoTrgtFilter extends WSPTblContent implements Cloneable
{
	private Element dsc_trgtfilter_elem = null;
	private Element dsc_rule_elem = null;
	
	public String          strc_protocol;
	public Vector<String>  dsc_vec_ports;
	/**
	 * Each entry pairs the tag a port was read under with its number, so fillNodes can write the
	 * port back under the same tag.
	 */
	private Vector<String[]> dsc_vec_parsed_ports;
	public String          dsc_action;
	
	public InfoTrgtFilter(){
		this( null);
	}

	public InfoTrgtFilter(Element dsp_trgtfilter_elem) {
		this( dsp_trgtfilter_elem, null); 
	}
	
	public InfoTrgtFilter(Element dsp_trgtfilter_elem, Element dsp_rule_elem)
	{
		onDefault();
		
		if(dsp_trgtfilter_elem != null)
		{
			dsc_trgtfilter_elem = dsp_trgtfilter_elem;
			
			if(dsp_rule_elem != null)
			{
				dsc_rule_elem = dsp_rule_elem;
				m_parse_rule(); // Parse allow / deny
			}
		}
	}
	
	private void m_parse_rule()
	{
		// Any tag other than allow, not only deny, sets the action to deny.
		if(dsc_rule_elem.getNodeName().equals("allow")) {
			dsc_action = "allow";
		}
		else
		{
		  dsc_action = "deny";
		}
		
		// Parse all child elements
		NodeList ds_children_rule = dsc_rule_elem.getChildNodes();

		for (int im_i = 0; im_i < ds_children_rule.getLength(); im_i++) 
		{
			Node ds_node = ds_children_rule.item(im_i);
			
			if (ds_node.getNodeType() == Node.ELEMENT_NODE) 
			{
				String ds_element_name = ((Element)ds_node).getNodeName();
	
				if(ds_element_name.equals("DNS-name")) {
	        this.colContent1 = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(ds_element_name.equals("ineta")) {
	        this.colContent2 = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(ds_element_name.equals("protocol")) {
	        this.strc_protocol = XmlHlp.getTextValue(ds_node);
	      }
	      else
	      if(ds_element_name.equals("TCP-port") || ds_element_name.equals("UDP-port")) 
	      {
	      	int im_port = XmlHlp.getIntValue(ds_node, 0);
	      	// Only ports above zero are kept, so a zero or negative value is dropped.
	      	if(im_port > 0) {
	          dsc_vec_ports.addElement(Integer.toString(im_port));
	          // Stays in step with dsc_vec_ports during parsing; ports added later to the public
	          // vector have no pair here.
	          dsc_vec_parsed_ports.addElement(new String[] { ds_element_name, Integer.toString(im_port) });
	      	}
	      }
			}
		}
	  
	  return;
	}
	
	public void fillNodes(boolean bop_inc_defs)
	{
		// The rule element is created in the document owning the target-filter element passed to
		// the constructor.
		Document ds_doc = dsc_trgtfilter_elem.getOwnerDocument();
		
		// Method name
		if(dsc_action.equals("allow")) {
		  dsc_rule_elem = ds_doc.createElement("allow");
		}
		else
		{
		  dsc_rule_elem = ds_doc.createElement("deny");
		}
		
    // DNS-name
    XmlHlp.processElem(!this.colContent1.equals(""), "DNS-name", this.colContent1, dsc_rule_elem);
    
    // INETA
    XmlHlp.processElem(!this.colContent2.equals(""), "ineta", this.colContent2, dsc_rule_elem);
    
    // Protocol
   	XmlHlp.processElem(!this.strc_protocol.trim().isEmpty(), "protocol", this.strc_protocol, dsc_rule_elem);
   	
   	// TCP/UDP ports
   	Vector<String[]> ds_vec_parsed = new Vector<String[]>(dsc_vec_parsed_ports);
   	// Example: with an empty protocol and parsed pairs (TCP-port, 80) and (UDP-port, 80), the two
   	// ports 80 are written as TCP-port and then UDP-port.
   	for(int im_i = 0; im_i < dsc_vec_ports.size(); im_i++)
  	{
    	String ds_str_port = dsc_vec_ports.elementAt(im_i);
    	// Under protocol TCP or UDP the protocol names the tag; otherwise a port keeps the tag it
    	// was parsed under, and a port not read from XML gets UDP-port.
    	String ds_tag = "TCP".equals(strc_protocol) ? "TCP-port" : "UDP-port";
    	if(!"TCP".equals(strc_protocol) && !"UDP".equals(strc_protocol))
    	{
    		for(int im_j = 0; im_j < ds_vec_parsed.size(); im_j++)
    		{
    			if(ds_vec_parsed.elementAt(im_j)[1].equals(ds_str_port)) {
    				// Removing the match means a duplicate port finds the next pair instead of the
    				// same one, while working on the copy leaves dsc_vec_parsed_ports intact for a
    				// later fillNodes.
    				ds_tag = ds_vec_parsed.remove(im_j)[0];
    				break;
    			}
    		}
    	}
    	XmlHlp.addNewElement( ds_tag, ds_str_port, dsc_rule_elem);
  	}
  }
	
	public void onDefault()
	{
		colContent1   = ""; // DNS-name
		colContent2   = ""; // ineta
		strc_protocol = "";
		dsc_vec_ports = new Vector<String>();
		dsc_vec_parsed_ports = new Vector<String[]>();
		// A new filter defaults to allow.
		dsc_action    = "allow";
	}
	
	/**
	 * Null until parsing or fillNodes sets it.
	 */
	public Element getXMLElement() { return dsc_rule_elem; }

  public Object clone()
  {
    Object ds_ret_trgtfilter = null;

    try {
      // Nothing is replaced after the superclass copy, so the port vectors and elements are
      // whatever that copy carries over.
      ds_ret_trgtfilter = super.clone();
    }
    catch(CloneNotSupportedException e) { 
      // Passing only the target-filter element skips parsing, so the fallback is a default allow
      // rule with no ports, and onDefault repeats what the constructor already did.
      ds_ret_trgtfilter = new InfoTrgtFilter(dsc_trgtfilter_elem);
      ((InfoTrgtFilter)ds_ret_trgtfilter).onDefault();
    }
    
    return ds_ret_trgtfilter;
  }
}
