/*
 * Upgrades a stored sslgate configuration to the current layout before it is loaded. m_migrate
 * parses the stream into a DOM and edits the tree in place in fixed steps. It drops obsolete
 * compliance checks, moves rule elements into their check elements with converted access values,
 * lifts one authentication library to the top level, removes connections of the first connection
 * mode and adjusts library file extensions. It then serializes the tree with m_get_inputstream
 * into a fresh in-memory stream. Every method is static, and nothing is kept between calls.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;
import hob.tools.logging.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Migrate
{
  /**
   * Returns null for a null input. A document that is not an sslgate configuration with a general
   * element is handed back unchanged, as a new stream (the input is spent by parsing), so that the
   * caller's own checks report it.
   */
  public static InputStream m_migrate( DlgWspConf ds_wspconf, InputStream ds_is, ResourceBundle ds_res, DocumentBuilder ds_doc_builder ) throws Exception
  {
    // A null stream is passed straight back.
    if ( ds_is == null )
	     return ds_is;
    // Parse errors reach the caller through the throws clause.
    Document ds_xml_doc = ds_doc_builder.parse(ds_is);
    ds_xml_doc.setXmlStandalone(true);
    
    // The parsed document holds all content, so the caller's stream is no longer needed; each
    // return path hands out a new stream.
    ds_is.close( );
	
    Element ds_sslconf_elem = ds_xml_doc.getDocumentElement( );
	  // Any other document, such as one with a different root element, is serialized again without
	  // changes.
	  if (    !ds_sslconf_elem.getNodeName().equals("sslgate-configuration")
      || XmlHlp.getElementIfExists( "general", ds_sslconf_elem ) == null )
	  {
      return m_get_inputstream( ds_xml_doc );
    }
	  else
	  {
	    //1. Remove all (*integrity-check, *anti-split-tunnel) elements under (?compliancecheck) elements inside (sslgate-configuration) element.
      m_rem_all_nodes( ds_sslconf_elem, "integrity-check", "compliancecheck" );
      m_rem_all_nodes( ds_sslconf_elem, "anti-split-tunnel", "compliancecheck" );
	  }

    //2. Move the rule elements below "rules" into their check elements (created if missing) and convert the old access values.
    NodeList ds_portrule_nodelst = ds_sslconf_elem.getElementsByTagName( "portrule" );
    for ( int im_j = ds_portrule_nodelst.getLength() - 1; im_j >= 0; im_j-- )
    {
      Node ds_portrule_node = ds_portrule_nodelst.item( im_j );

      // Rules that Helper.isNodeDirectChild does not accept under rules, including ones already
      // moved into port-check, stay where they are.
      if ( !Helper.isNodeDirectChild("rules",ds_portrule_node) )
           continue;

      Element ds_access_elem = XmlHlp.getElementIfExists( "access", (Element)ds_portrule_node );
      
      if ( ds_access_elem != null )
      {
        String str_access_old = XmlHlp.getTextValue( ds_access_elem );
        // Only MUST, in any letter case, gives the positive form: "must" turns into MUST BE OPEN,
        // while "MAY", empty or missing text turns into MUST NOT BE OPEN.
        String str_access_new = "MUST NOT BE OPEN";

		    if ( "MUST".equalsIgnoreCase(str_access_old) )
		         str_access_new = "MUST BE OPEN";

        XmlHlp.processElem( "access", str_access_new, (Element)ds_portrule_node );
      }

      Node ds_rules_node = ds_portrule_node.getParentNode( );
      // The check element is looked up under the rules element and created there when absent, so
      // all port rules of one rules element end up in one port-check.
      Element ds_port_chk_elem = XmlHlp.assertElemPresence( "port-check", (Element)ds_rules_node );
      Node ds_node = ds_rules_node.removeChild( ds_portrule_node );
      // Running backwards and putting each rule first keeps the order, if m_insert_first_elem
      // inserts at the front: rules A, B, C are handled as C, then B, then A, giving A, B, C
      // inside port-check.
      Helper.m_insert_first_elem( ds_port_chk_elem, ds_node );
    }

    // File, mac, ip and process rules follow the port-rule pattern, each with its own check
    // element and access wording.
    NodeList ds_filerule_nodelst = ds_sslconf_elem.getElementsByTagName( "filerule" );
    for ( int im_j = ds_filerule_nodelst.getLength() - 1; im_j >= 0; im_j-- )
    {
      Node ds_filerule_node = ds_filerule_nodelst.item( im_j );

      if ( !Helper.isNodeDirectChild("rules",ds_filerule_node) )
           continue;

      Element ds_access_elem = XmlHlp.getElementIfExists( "access", (Element)ds_filerule_node );
      
      if ( ds_access_elem != null )
      {
        String str_access_old = XmlHlp.getTextValue( ds_access_elem );
        String str_access_new = "MUST NOT EXIST";

        // For example, "Must" gives MUST EXIST, and any other value gives MUST NOT EXIST.
        if ( "MUST".equalsIgnoreCase(str_access_old) )
             str_access_new = "MUST EXIST";
        
        XmlHlp.processElem( "access", str_access_new, (Element)ds_filerule_node );
      }

      Node ds_rules_node = ds_filerule_node.getParentNode( );
      Element ds_file_chk_elem = XmlHlp.assertElemPresence( "file-check", (Element)ds_rules_node );
      Node ds_node = ds_rules_node.removeChild( ds_filerule_node );
      Helper.m_insert_first_elem( ds_file_chk_elem, ds_node );
    }
	  
    NodeList ds_macrule_nodelst = ds_sslconf_elem.getElementsByTagName( "macrule" );
    for ( int im_j = ds_macrule_nodelst.getLength() - 1; im_j >= 0; im_j-- )
    {
      Node ds_macrule_node = ds_macrule_nodelst.item( im_j );

      if ( !Helper.isNodeDirectChild("rules",ds_macrule_node) )
           continue;

      Element ds_access_elem = XmlHlp.getElementIfExists( "access", (Element)ds_macrule_node );
      
      if ( ds_access_elem != null )
      {
        String str_access_old = XmlHlp.getTextValue( ds_access_elem );
        String str_access_new = "MUST NOT BE VALID";

        // Mac and ip rules share the VALID wording.
        if ( "MUST".equalsIgnoreCase(str_access_old) )
             str_access_new = "MUST BE VALID";
        
        XmlHlp.processElem( "access", str_access_new, (Element)ds_macrule_node );
      }

      Node ds_rules_node = ds_macrule_node.getParentNode( );
      Element ds_mac_chk_elem = XmlHlp.assertElemPresence( "mac-check", (Element)ds_rules_node );
      Node ds_node = ds_rules_node.removeChild( ds_macrule_node );
      Helper.m_insert_first_elem( ds_mac_chk_elem, ds_node );
    }
	  
    NodeList ds_iprule_nodelst = ds_sslconf_elem.getElementsByTagName( "iprule" );
    for ( int im_j = ds_iprule_nodelst.getLength() - 1; im_j >= 0; im_j-- )
    {
      Node ds_iprule_node = ds_iprule_nodelst.item( im_j );

      if ( !Helper.isNodeDirectChild("rules",ds_iprule_node) )
           continue;

      Element ds_access_elem = XmlHlp.getElementIfExists( "access", (Element)ds_iprule_node );
      
      if ( ds_access_elem != null )
      {
        String str_access_old = XmlHlp.getTextValue( ds_access_elem );
        String str_access_new = "MUST NOT BE VALID";

        if ( "MUST".equalsIgnoreCase(str_access_old) )
             str_access_new = "MUST BE VALID";
        
        XmlHlp.processElem( "access", str_access_new, (Element)ds_iprule_node );
      }

      Node ds_rules_node = ds_iprule_node.getParentNode( );
      Element ds_ip_chk_elem = XmlHlp.assertElemPresence( "ip-check", (Element)ds_rules_node );
      Node ds_node = ds_rules_node.removeChild( ds_iprule_node );
      Helper.m_insert_first_elem( ds_ip_chk_elem, ds_node );
    }
	  
    NodeList ds_processrule_nodelst = ds_sslconf_elem.getElementsByTagName( "processrule" );
    for ( int im_j = ds_processrule_nodelst.getLength() - 1; im_j >= 0; im_j-- )
    {
      Node ds_processrule_node = ds_processrule_nodelst.item( im_j );

      if ( !Helper.isNodeDirectChild("rules",ds_processrule_node) )
           continue;

      Element ds_access_elem = XmlHlp.getElementIfExists( "access", (Element)ds_processrule_node );
      
      if ( ds_access_elem != null )
      {
        String str_access_old = XmlHlp.getTextValue( ds_access_elem );
        String str_access_new = "MUST NOT BE RUN";

        // For example, "MUST" gives MUST BE RUN, and any other value gives MUST NOT BE RUN.
        if ( "MUST".equalsIgnoreCase(str_access_old) )
             str_access_new = "MUST BE RUN";
        
        XmlHlp.processElem( "access", str_access_new, (Element)ds_processrule_node );
      }

      Node ds_rules_node = ds_processrule_node.getParentNode( );
      Element ds_process_chk_elem = XmlHlp.assertElemPresence( "process-check", (Element)ds_rules_node );
      Node ds_node = ds_rules_node.removeChild( ds_processrule_node );
      Helper.m_insert_first_elem( ds_process_chk_elem, ds_node );
    }

    //2.1 If there is no "authentication-library-object" element yet, recreate it immediately inside <sslgate-configuration/>.
    //The <authentication-library/> element of the first matching 'secondary' or empty 'conn-type' connection is moved there, if such is configured.
    Element ds_alo_elem = XmlHlp.getElementIfExists( "authentication-library-object", ds_sslconf_elem );
    // An existing authentication-library-object at the top is kept, and no connection is touched.
    if ( ds_alo_elem == null )
    {
      ArrayList<Element> ds_conn_elem_lst = Helper.m_get_all_elements( "connection", ds_sslconf_elem );
      for ( Element ds_conn_elem : ds_conn_elem_lst )
      {
        // Connections are taken in the order Helper.m_get_all_elements returns them; only those
        // whose function equals W.XML_CONN_MODE[1] exactly are considered.
        String str_conn_fnt = Helper.m_get_elem_val( ds_conn_elem, "function", "connection", true );

        if ( !W.XML_CONN_MODE[1].equals(str_conn_fnt) )
             continue;

        String str_dont_close_by_load_bal = Helper.m_get_elem_val( ds_conn_elem, "do-not-close-by-load-balancing", "connection", true );
        String str_conntype = Helper.m_get_elem_val( ds_conn_elem, "conn-type", "connection", true );

		    // do-not-close-by-load-balancing must be exactly YES, with case significant, and
		    // conn-type must be secondary in any case, absent or empty; a connection with
		    // conn-type primary, for example, is skipped.
		    if (    !"YES".equals(str_dont_close_by_load_bal)
			       || !(    "secondary".equalsIgnoreCase(str_conntype)
                  || str_conntype == null
                  || str_conntype.isEmpty()
               ) )
             continue;

        //Move the <authentication-library/> element, if configured, to the top and rename it.
        Element ds_authlib_elem = XmlHlp.getElementIfExists( "authentication-library", ds_conn_elem );
        if ( ds_authlib_elem != null )
        {
          Node ds_node = ds_conn_elem.removeChild( ds_authlib_elem );
          // Appending makes the library the last child of the root element.
          ds_node = ds_sslconf_elem.appendChild( ds_node);
          // The rename changes only the tag and keeps the element's namespace and content.
          ds_xml_doc.renameNode( ds_node, ds_node.getNamespaceURI(), "authentication-library-object" );
        }

        // The loop also ends when the matching connection has no authentication-library, so later
        // connections are never searched.
        break; //Only the first matching connection is used.
      }

    }
	  
	  //3. Remove all <connection/> elements directly inside <sslgate-configuration/> whose <function/> is the first connection mode.
    NodeList ds_conn_node_lst = ds_sslconf_elem.getElementsByTagName( "connection" );
    // Iterated from the end because each removal shrinks the live list.
    for ( int im_j = ds_conn_node_lst.getLength() - 1; im_j >= 0; im_j-- )
    {
      Node ds_conn_node = ds_conn_node_lst.item( im_j );

      if ( !Helper.isNodeDirectChild("sslgate-configuration", ds_conn_node) )
           continue;

      String str_conn_fnt = Helper.m_get_elem_val( ds_conn_node, "function", "connection", true );

      // Unlike the step above, the function value is compared here ignoring letter case.
      if ( W.XML_CONN_MODE[0].equalsIgnoreCase(str_conn_fnt) )
      {
        XmlHlp.removeXMLElement( ds_sslconf_elem, ds_conn_node );
      }

    }
	  
	  //4. Adapt the saved library file name extensions to the current platform (.dll to .so or .so to .dll).
    NodeList ds_libfname_nodelst = ds_sslconf_elem.getElementsByTagName( "library-file-name" );
    ds_wspconf.m_log_extra_info( "Migrate.m_migrate method" );
    // Every library-file-name element in the tree is checked, whatever its parent.
    for ( int im_j = ds_libfname_nodelst.getLength() - 1; im_j >= 0; im_j-- )
    {
      Node ds_libfname_node = ds_libfname_nodelst.item( im_j );

	    String str_libfname_old = XmlHlp.getTextValue( ds_libfname_node );
      String str_libfname_new = null;
      
      // endsWith is case sensitive, so a name ending in .DLL or .SO is left as it is.
      if ( DlgWspConf.bog_unix )
      {
        if ( str_libfname_old.endsWith(".dll") )
        {
          // Example: "auth.dll" has length 8; dropping 3 characters keeps "auth.", and appending
          // "so" gives "auth.so".
          str_libfname_new = str_libfname_old.substring( 0, str_libfname_old.length()-3 ) + "so";
        }
      }
      else
      {
        if ( str_libfname_old.endsWith(".so") )
        {
          // Example: "auth.so" has length 7; dropping 2 characters keeps "auth.", and appending
          // "dll" gives "auth.dll".
          str_libfname_new = str_libfname_old.substring( 0, str_libfname_old.length()-2 ) + "dll";
        }
      }

      if ( str_libfname_new != null )
           XmlHlp.processElem( "library-file-name", str_libfname_new, (Element)ds_libfname_node.getParentNode() );
    }

    // Comes back null if serializing fails, since m_get_inputstream logs the error and returns
    // null.
    return m_get_inputstream( ds_xml_doc );
  }


  /**
   * Removes each descendant of the root named str_node_name_todel, but only those whose direct
   * parent is named str_parent_node_name_todel, unless that name is null. A null root or node name
   * makes it do nothing. For example, with integrity-check and compliancecheck, an integrity-check
   * inside compliancecheck is removed, and one inside any other element stays.
   */
  public static void m_rem_all_nodes( Element ds_root_elem, String str_node_name_todel, String str_parent_node_name_todel )
  {
	  if ( ds_root_elem == null || str_node_name_todel == null )
           return;
    NodeList ds_child_lst = ds_root_elem.getElementsByTagName( str_node_name_todel );

	  // Runs backwards because each removal takes the node out of the live list and would shift
	  // later indexes.
	  for ( int im_i = ds_child_lst.getLength()-1; im_i >= 0 ; im_i-- )
    {
      Node ds_child_node = ds_child_lst.item( im_i );
      
      //Observe parent's node name, if provided.
      Node ds_parent_node = ds_child_node.getParentNode();
      if ( str_parent_node_name_todel == null || ds_parent_node.getNodeName().equals(str_parent_node_name_todel) )
      {
        ds_parent_node.removeChild( ds_child_node );
      }

    }

  }

  
  /**
   * Serializes the document as indented UTF-8 XML into memory and returns it as a readable stream;
   * a null document, or any failure, which is logged, yields null.
   */
  public static ByteArrayInputStream m_get_inputstream( Document ds_xml_doc )
  {
    ByteArrayOutputStream ds_baos = null;

    if ( ds_xml_doc == null )
         return null;
    try
    {
      // Use a Transformer for output.
      TransformerFactory ds_tf = TransformerFactory.newInstance( );
      Transformer ds_transformer = ds_tf.newTransformer( );
      
      //Beautify the listing.
      ds_transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      ds_transformer.setOutputProperty(OutputKeys.METHOD,"xml");
      // Two spaces per nesting level.
      ds_transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      
      ds_transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
      
      DOMSource ds_domsource = new DOMSource(ds_xml_doc);
      ds_baos = new ByteArrayOutputStream(1024);
      StreamResult ds_streamres = new StreamResult(ds_baos);
      ds_transformer.transform( ds_domsource, ds_streamres );
      ds_baos.flush( );
      // The bytes are copied out only after the transform has finished writing them.
      ByteArrayInputStream ds_bais = new ByteArrayInputStream(ds_baos.toByteArray()); 
      ds_baos.close( );
      // Nulling the reference keeps the finally block from closing the stream a second time.
      ds_baos = null;
      
      return ds_bais; 
    }
    catch ( TransformerConfigurationException ds_tce )
    {
      // If the wrapper carries an inner exception, that exception's message is logged instead.
      Throwable ds_e = ds_tce;

      Throwable ds_ex = ds_tce.getException(  );
      if ( ds_ex != null )
           ds_e = ds_ex;
      Log.ds_log.m_log( DlgWspConf.dsg_loger, 1000, ds_e.getMessage(), null, null );
      
      return null;
    }
    catch ( TransformerException ds_tfe )
    {
      Throwable ds_e = ds_tfe;

      Throwable ds_ex = ds_tfe.getException(  );
      if ( ds_ex != null )
           ds_e = ds_ex;
      Log.ds_log.m_log( DlgWspConf.dsg_loger, 1000, ds_e.getMessage(), null, null );
      return null;
    }
    catch ( Exception ds_e )
    {
      Log.ds_log.m_log( DlgWspConf.dsg_loger, 1000, ds_e.getMessage(), null, null );
      return null;
    }
    finally
    {
      // Still set only when an exception skipped the normal close.
      if ( ds_baos != null )
      {
        try
        {
          ds_baos.close( );
        }
        catch ( Exception ds_e )
        {
        }
      }
    }

  }

}
