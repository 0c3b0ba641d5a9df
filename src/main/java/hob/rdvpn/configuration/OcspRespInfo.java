package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper class for an OCSP responder in the OCSP responder table.
 */
public class OcspRespInfo extends WSPTblContent implements Cloneable {

	private DlgWspConf						dsg_wspconf;									// The reference to the parent dialog.
	private Element 						parentOcspSecElem;
	private Element							ocspRespElem;

	public String							url;											// The URL
	public int								nTimeout;										// Timeout in seconds
	public int								nWaitRetry;										// Time to wait for a retry in seconds
  /**<pre>
   * Output adapter alias (from the WSPs). If the same WSP has multiple addresses
   * then only one of them can be selected. Only one value must be given even if 
   * multiple WSPs exist. In such a case this value is for at least one WSP a 
   * valid output adapter.</pre>
   */
	public String							outputAdapterAlias;

	public OcspRespInfo(final DlgWspConf ds_wspconf) {

		this(ds_wspconf, null);
	}

	public OcspRespInfo(final DlgWspConf ds_wspconf, 
	    										final Element parentOcspElem) {
		
		this(ds_wspconf, parentOcspElem, null);
	}
	
	public OcspRespInfo(final DlgWspConf ds_wspconf, 
			                final Element parentOcspSecElem,
			                final Element ocspRespElem) {

		dsg_wspconf = ds_wspconf;
		// Defaults are set before parsing, so any child element missing from the XML keeps its
		// default: port 80, timeout 20, wait-retry 300.
		onDefault();
	  // With a null parent element, ocspRespElem stays null. Calling fillNodes on such an instance
	  // would fail on parentOcspSecElem.
	  if(null != parentOcspSecElem) {
			this.parentOcspSecElem = parentOcspSecElem;
			// Without an existing element, a new detached "OCSP-responder" element is created in
			// the parent's document. The parent itself is not changed here.
			if(null == ocspRespElem) {
				Document doc = this.parentOcspSecElem.getOwnerDocument();
				this.ocspRespElem = doc.createElement("OCSP-responder");
			}
			else {
				this.ocspRespElem = ocspRespElem;
				parseOcspResponder();
			}
		}
	}

	private void parseOcspResponder() {

		NodeList childrenOfOcspResp = ocspRespElem.getChildNodes();
		for (int i = 0; i < childrenOfOcspResp.getLength(); i++) {
			Node node = childrenOfOcspResp.item(i);
			if(Node.ELEMENT_NODE == node.getNodeType()) {
				Element element = (Element) node;
				String elementName = element.getNodeName();
				if(elementName.equals("OCSP-ineta")) {
					colContent1 = XmlHlp.getTextValue(node);
				} else if(elementName.equals("OCSP-port")) {
				  // A port value that is missing or cannot be read falls back to 80. Timeout falls
				  // back to 20 and wait-retry to 300 in the same way.
				  int nPrt = XmlHlp.getIntValue(node, 80);
					colContent2 = Integer.toString(nPrt);
				} else if(elementName.equals("OCSP-URL")) {
					url = XmlHlp.getTextValue(node);
				} else if(elementName.equals("timeout")) {
					nTimeout = XmlHlp.getIntValue(node, 20);
				} else if(elementName.equals("wait-retry")) {
					nWaitRetry = XmlHlp.getIntValue(node, 300);
				}
			} // if(Node.ELEMENT_NODE == node.getNodeType())
			else if(node.getNodeType() == Node.COMMENT_NODE) {
				String str_comment = ((Comment) node).getNodeValue();

				String str_mem_idx =
				  Helper.m_get_xml_comment_first_mem_idx(str_comment);

				// Only the first member index in the comment is used. The alias found for that
				// member's gate-ineta stands for all WSPs, as the outputAdapterAlias field
				// describes.
				if(null != str_mem_idx) {
					String str_mem =
						Helper.m_get_elem_content_from_xmlstr( str_comment, "member-"
								                                                + str_mem_idx );

					if(null != str_mem) {
						Vector<NetAdaAliasInfo> ds_vec_netada_aliases =
							Helper.getSchWSPServerAliases_wrt_member_idx
								(dsg_wspconf.dsg_wspservers_settings_tnode, str_mem_idx);
						String str_gate_ineta = 
							Helper.m_get_elem_content_from_xmlstr(str_mem, "gate-ineta");

						if(null != str_gate_ineta) {
							outputAdapterAlias =
								Helper.getAdapterAliasByIP
									(str_gate_ineta, ds_vec_netada_aliases, dsg_wspconf);
						} // if(null != str_gate_ineta)
					} // if(null != str_mem)
				} // if(null != str_mem_idx)
			} // else if(node.getNodeType() == Node.COMMENT_NODE)
		} // for
	} // private void parseOcspResponder()
	
  /**
   * Writes the content of this object to the ocspRespElem, which is part of
   * the parentOcspSecElem Element.
   * 
   * @param                        incDefs is a flag to indicate, if default
   *                                       values shall also be written to
   *                                       XML nodes. It is not evaluated by
   *                                       this class.
   * 
   * */
	public void fillNodes(boolean incDefs) {
	  
    Document ds_doc = parentOcspSecElem.getOwnerDocument();
    // Old member comments and gate-ineta tags are removed first, so calling fillNodes repeatedly
    // does not pile up duplicate entries.
    XmlHlp.m_remove_comment_tags("<member-", ocspRespElem);
    XmlHlp.removeAllTags("gate-ineta", ocspRespElem);
    
    // Create the the comment elements.
    // #################################################
    	
    String str_comment_contents = "";
    
    // Builds one "<member-N>" block per WSP server node, in tree order. The loop stops at the
    // first server that adds no gate-ineta, and then nothing is written, so either every member
    // gets an entry or the comment is dropped entirely.
    for(int im_i = 0; im_i < dsg_wspconf.dsg_wspservers_settings_tnode
                                                   .getChildCount(); im_i++) {
  	  SchWSPServer ds_sch_wspsrv = (SchWSPServer) ((DefaultMutableTreeNode)
  			  dsg_wspconf.dsg_wspservers_settings_tnode
  			  									          .getChildAt(im_i)).getUserObject();
  
    	str_comment_contents +=
    		"<member-" + ds_sch_wspsrv.strg_mem_idx +  ">\n";
    	
  	        	
    	// An empty alias, or the one equal to resource string "4", means no output adapter is
    	// selected. In that case no gate-ineta is written, and the member block is undone below.
    	if(!outputAdapterAlias.equals("") &&
    		 !outputAdapterAlias.equals(dsg_wspconf.getResString("4"))) {
    		String str_out_adap_ip =
    			Helper.getAdapterIPByAlias( outputAdapterAlias, 
    														  ds_sch_wspsrv.dsg_vec_netintf_aliases );

    		str_comment_contents += "<gate-ineta>" + str_out_adap_ip + "</" +
    															"gate-ineta" + ">\n";
    	} // if(!outputAdapterAlias.equals(...
    	
    	// Check, if only the line has been opened. In this case undo it.
      if(str_comment_contents.equals( 
  		   												"<member-" + ds_sch_wspsrv.strg_mem_idx +  ">\n" )) {
      	
      	str_comment_contents = "";
      	break;
      }

      str_comment_contents += "</member-" + ds_sch_wspsrv.strg_mem_idx + 
      												">\n";
    } // for(int im_i = 0; im_i < dsg_wspservers_settings_tnode.getChildCount(); im_i++)

    // The member data lives inside an XML comment rather than in elements. parseOcspResponder
    // reads it back by finding the first member index and then its gate-ineta.
    if(!str_comment_contents.isEmpty()) {
    	Comment ds_comment = ds_doc.createComment(str_comment_contents);
      
      Element ds_insbef_elem =
      	XmlHlp.getElementIfExists("wait-retry", ocspRespElem);      

      // The comment is placed before wait-retry when that element already exists. Otherwise it is
      // appended, and the processElem calls below then add the missing elements after it.
      if(null != ds_insbef_elem) {
    		
      	// Insert the comment element.
      	ocspRespElem.insertBefore(ds_comment,	ds_insbef_elem);
      }
      else {
      	ocspRespElem.appendChild(ds_comment);
      }
    } // if(!str_comment_contents.isEmpty())

	  XmlHlp.processElem("OCSP-ineta", colContent1, ocspRespElem);
    // colContent2 must hold a decimal integer, or parseInt throws NumberFormatException. onDefault
    // and parseOcspResponder only ever store Integer.toString values here.
    XmlHlp.processElem("OCSP-port", Integer.parseInt(colContent2)  , ocspRespElem);
    XmlHlp.processElem("OCSP-URL"       , url,      				                ocspRespElem);
    XmlHlp.processElem("timeout"        , nTimeout, 							            ocspRespElem);
    XmlHlp.processElem("wait-retry"     , nWaitRetry,						              ocspRespElem);

	} // public void fillNodes()

	@Override
	public Object clone() {

		Object obj;
		try {
			// The clone is shallow, so it shares dsg_wspconf and both DOM elements with the
			// original.
			obj = super.clone();
		}
		catch(CloneNotSupportedException ex) {
			// This fallback builds a fresh instance on the same parent with default values.
			// Because the three-argument constructor gets a null responder element, it creates a
			// new element when the parent is set.
			obj = new OcspRespInfo(dsg_wspconf, parentOcspSecElem);
			((OcspRespInfo)obj).onDefault();
		}
		
		return obj;
	}

	@Override
	public String toString() {

		return colContent1;
	}

	
  /**
   * Set the member variables to default values.
   */
  public void onDefault() {
  	
		this.colContent1 = "";
		this.colContent2 = Integer.toString(80);
  	this.url         = "";
  	this.nTimeout    = 20;
  	this.nWaitRetry  = 300;
  	this.outputAdapterAlias = "";
  } // public void onDefault()

  /**
   * Getter for the OCSP responder XML element.
   * 
   * @return XML OCSP responder element.
   */
  public Element getXMLElement() { 
  	return ocspRespElem; 
  }
} // public class OcspRespInfo extends WSPTblContent implements Cloneable
