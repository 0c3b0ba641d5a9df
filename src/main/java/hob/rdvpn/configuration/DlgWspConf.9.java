package hob.rdvpn.configuration;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.util.logging.Logger;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;

import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DlgWspConf extends javax.swing.JFrame 
                          implements ActionListener
                          			,KeyListener,MouseListener
                          			,WindowListener,TreeSelectionListener
                                    ,TreeWillExpandListener {

    public static Logger dsg_loger = Logger.getLogger("hob.wsp");
    protected Element sslConfElem;
    protected Element confParamElem;
    protected Element dsg_select_conn_elem = null;

    public void  m_load_direct_conn(String str_mem_idx,
	  		 					javax.swing.tree.DefaultMutableTreeNode ds_conndir_lst_tnode)
	{
		if (str_mem_idx==null || str_mem_idx.isEmpty() || ds_conndir_lst_tnode==null)
			return;
		String str_comment=XmlHlp.m_get_comment_val("<connection>",sslConfElem);
		String str_mem=Helper.m_get_elem_content_from_xmlstr(str_comment,"member-"+str_mem_idx);
		if (str_mem==null)
			return;
		try
		{
			// Member content may hold several sibling elements, so it is wrapped in a temporary
			// root to parse as one document.
			Element ds_mem_elem=XmlHlp.m_string_to_element("<tmproot>"+str_mem+"</tmproot>");
			NodeList ds_kids=ds_mem_elem.getChildNodes();
			for(int im_w=0;im_w<ds_kids.getLength();im_w++)
			{
				Node ds_kid_node=ds_kids.item(im_w);
				if (ds_kid_node.getNodeType()!=Node.ELEMENT_NODE)
					continue;
				if (ds_kid_node.getNodeName().equals("connection")==false)
					continue;
				
				String str_conn_fnt=Helper.m_get_elem_val(ds_kid_node,"function","connection",true);
				// Only connections whose function equals the first connection mode are loaded as
				// direct connections.
				if ((W.XML_CONN_MODE[0].equals(str_conn_fnt))==false)
					continue;
				addDirConnectionScheme(new SchConn_dir(this,str_mem_idx,(Element)ds_kid_node),ds_conndir_lst_tnode);
			}
		}
		catch(Exception ds_e)
		{
			// Parse failures are logged and abandon the rest of the members; connections already
			// added stay in the tree.
			Log.ds_log.m_log(dsg_loger,900,ds_e.getMessage(),null,null);
		}
	}
    public void  m_load_rpi(javax.swing.tree.DefaultMutableTreeNode ds_ws_tnode)
    {
    	if (ds_ws_tnode==null)
    		return;
    	
		String str_comment=XmlHlp.m_get_comment_val("<raw-packet-interface>",sslConfElem);
		// The node's user object must be a SchWSPServer, otherwise the cast throws before the try
		// block.
		SchWSPServer ds_sch_ws=(SchWSPServer)ds_ws_tnode.getUserObject();
		String str_mem=Helper.m_get_elem_content_from_xmlstr(str_comment,"member-"+ds_sch_ws.strg_mem_idx);
		if (str_mem!=null && str_mem.isEmpty()==false)
		{
			try
			{
				
				Element ds_mem_elem=XmlHlp.m_string_to_element("<tmproot>"+str_mem+"</tmproot>");
				NodeList ds_kids=ds_mem_elem.getChildNodes();
				
				for(int im_w=0;im_w<ds_kids.getLength();im_w++)
				{
					Node ds_kid_node=ds_kids.item(im_w);
					if (ds_kid_node.getNodeType()!=Node.ELEMENT_NODE)
						continue;
					if (ds_kid_node.getNodeName().equals("raw-packet-interface")==false)
						continue;
					
					m_add_ext_rawpkt_scheme(new SchRawPkt(this,ds_sch_ws.strg_mem_idx,(Element)ds_kid_node),ds_ws_tnode);
					// Only the first raw-packet-interface of the member is used.
					return;
				}
			}
			catch(Exception ds_e)
			{
				Log.ds_log.m_log(dsg_loger,900,ds_e.getMessage(),null,null);
			}
		}
		// Reached when no member content, no matching element, or a parse error; a null scheme is
		// added so the server node still gets a raw-packet entry.
		m_add_ext_rawpkt_scheme(null,ds_ws_tnode);
    }
    // a server counts as geo wsp server when its first member comment has no "local" entry
    private boolean m_is_geo_wsp_server(Element ds_cluent_elem,String [] strr_wspsrv_mem_idx)
    {
    	if (ds_cluent_elem==null)
    		return false;
    	
		// Slot 0 of the array receives the member index found in the first comment that has one,
		// or stays empty.
		strr_wspsrv_mem_idx[0]="";
		NodeList ds_children=ds_cluent_elem.getChildNodes();
		for(int im_i=0;im_i<ds_children.getLength();im_i++)
		{
			Node ds_node=ds_children.item(im_i);
			if (ds_node.getNodeType()!= Node.COMMENT_NODE)
				continue;//go on checking other geo wsp server dependencies
			
			String str_comment=((Comment)ds_node).getNodeValue();
			String str_mem_idx=Helper.m_get_xml_comment_first_mem_idx(str_comment);
			if (str_mem_idx==null)
				continue; 
			strr_wspsrv_mem_idx[0]=str_mem_idx;
			String str_mem=Helper.m_get_elem_content_from_xmlstr(str_comment,"member-"+str_mem_idx);
			// Only the first comment with a member index decides; a missing member body counts as
			// not geo.
			if (str_mem==null)
				return false;
			
			String str_lcl=Helper.m_get_elem_content_from_xmlstr(str_mem,"local");
			if (str_lcl==null)
				return true;
			return false;
		}
		return false;
    }
    private Element m_get_cfgparam_wspsrv_corr_to_cluent(Element ds_cluent_elem,String [] strr_wspsrv_mem_idx)
    {
    	if (ds_cluent_elem==null)
    		return null;
    	
    	Element ds_name_elem=XmlHlp.getElementIfExists("name",ds_cluent_elem);
		// Without a name or without configuration parameters there is nothing to match against.
		if (ds_name_elem==null || confParamElem==null)
			return null;
    	String str_name=XmlHlp.getTextValue(ds_name_elem);
		// Slot 0 returns the first member index found among the comments; the server is then
		// matched by name ignoring case, first match wins.
		strr_wspsrv_mem_idx[0]="";
		NodeList ds_children=ds_cluent_elem.getChildNodes();
		for(int im_i=0;im_i<ds_children.getLength();im_i++)
		{
			Node ds_node=ds_children.item(im_i);
			if (ds_node.getNodeType()!= Node.COMMENT_NODE)
				continue;
			
			String str_comment=((Comment)ds_node).getNodeValue();
			String str_tmp_mem_idx=Helper.m_get_xml_comment_first_mem_idx(str_comment);
			if (str_tmp_mem_idx==null)
				continue; 
			strr_wspsrv_mem_idx[0]=str_tmp_mem_idx;
			break;
		}
		NodeList ds_wspsrv_lst=confParamElem.getElementsByTagName("wsp-server");
		for(int im_j=0;im_j<ds_wspsrv_lst.getLength();im_j++)
		{
			Node ds_wspsrv_node=ds_wspsrv_lst.item(im_j);
			Element ds_wspsrvname_elem=XmlHlp.getElementIfExists("server-name",(Element)ds_wspsrv_node);
			if (ds_wspsrvname_elem==null)
			{
				continue;
			}
   			String str_wspsrvname=XmlHlp.getTextValue(ds_wspsrvname_elem);
   			// A server-name element with no text makes getTextValue return whatever XmlHlp returns
   			// for it; the comparison is done on the cluster entry's name so that side must be
   			// non-null.
   			if (str_name.equalsIgnoreCase(str_wspsrvname))
   				return (Element) ds_wspsrv_node;
		}
		return null;
    }

    private Element m_get_cfgparam_wspsrv_corr_to_the_only_wspsrv(String [] strr_wspsrv_mem_idx)
    {
    	Element ds_ret_wspsrv_elem=null;
    	if (dsg_select_conn_elem==null)
			return null;
 	
		// The index is handed back through slot 0 of the caller's array; it is reset first so a
		// caller never sees a stale value.
		strr_wspsrv_mem_idx[0]="";
		String str_perm_moved_url=null;
		NodeList childrenOfConn = dsg_select_conn_elem.getChildNodes();
		for(int im_i=0;im_i<childrenOfConn.getLength();im_i++)
		{
			Node ds_node=childrenOfConn.item(im_i);
			if (ds_node.getNodeType()!= Node.COMMENT_NODE)
				continue;
			
			String str_comment=((Comment)ds_node).getNodeValue();
			String str_tmp_mem_idx=Helper.m_get_xml_comment_first_mem_idx(str_comment);
			if (str_tmp_mem_idx==null)
				continue; 
			strr_wspsrv_mem_idx[0]=str_tmp_mem_idx;
			str_perm_moved_url=Helper.m_get_elem_content_from_xmlstr(str_comment,"permanently-moved-URL");
			break;
		}
		// Falls back to the first member comment under the SSL configuration when the selected
		// connection carries none, so an empty index still yields "member-" below.
		if (strr_wspsrv_mem_idx[0].isEmpty())
		{
			NodeList ds_node_lst=sslConfElem.getChildNodes();
			for(int im_i=0;im_i<ds_node_lst.getLength();im_i++)
			{
				Node ds_node=ds_node_lst.item(im_i);
				if (ds_node.getNodeType()!= Node.COMMENT_NODE)
					continue;
				
				String str_comment=((Comment)ds_node).getNodeValue();
				String str_tmp_mem_idx=Helper.m_get_xml_comment_first_mem_idx(str_comment);
				if (str_tmp_mem_idx==null)
					continue; 
				strr_wspsrv_mem_idx[0]=str_tmp_mem_idx;
				break;
			}
		}
		String str_member="member-"+strr_wspsrv_mem_idx[0];
		NodeList ds_wspsrv_lst=confParamElem.getElementsByTagName("wsp-server");
		// Walks backwards because matching-free wsp-server elements are removed during the loop;
		// the list from getElementsByTagName is live, so a forward index would skip the node after
		// each removal.
		for(int im_j=ds_wspsrv_lst.getLength()-1;im_j>=0;im_j--)
		{
			Node ds_wspsrv_node=ds_wspsrv_lst.item(im_j);
			Element ds_wspsrvname_elem=XmlHlp.getElementIfExists("server-name",(Element)ds_wspsrv_node);
			if (ds_wspsrvname_elem==null)
			{
				//no server name: remove it
				XmlHlp.removeXMLElement(confParamElem, ds_wspsrv_node);
				continue;
			}
   			String str_wspsrvname=XmlHlp.getTextValue(ds_wspsrvname_elem);
   			// Keeps a server whose name equals "member-<idx>" or the permanently-moved URL; when
   			// several match, the last kept is the one nearest the front, since the loop runs
   			// backwards. A null URL simply never matches.
   			if (str_wspsrvname.equalsIgnoreCase(str_member) || str_wspsrvname.equalsIgnoreCase(str_perm_moved_url))
   			{
   				ds_ret_wspsrv_elem=(Element) ds_wspsrv_node;
   				continue;
   			}
   			//destroy not valid by mem-idx:
   			XmlHlp.removeXMLElement(confParamElem, ds_wspsrv_node);
		}
		return ds_ret_wspsrv_elem;
    }



}
