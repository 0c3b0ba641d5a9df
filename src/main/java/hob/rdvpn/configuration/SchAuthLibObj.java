/*
 * Holds the settings of one authentication library object element in the configuration DOM:
 * library file name, SSTP radius value, login and session flags, certificate authentication and
 * the domain list. The constructor applies defaults through onDefault, then either appends a new
 * empty element under dsg_wspconf.sslConfElem or parses the given element down through
 * configuration-section, certificate-authentication and domains. fillNodes writes the fields back
 * into that same element and rebuilds its certificate and domain children from the two vectors.
 * The static flag DlgWspConf.bog_express changes domain handling in both directions, keeping a
 * single domain. clone deep-copies both vectors.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SchAuthLibObj extends Scheme implements Cloneable {
    /**
     * Element this object reads from and writes to; fillNodes changes it in place.
     */
    public Element dsg_authlibobj_elem;
    /**
     * Empty until parsed; fillNodes replaces an empty value with a default path and stores that
     * path back here.
     */
    public String strg_libfname;
    public String strc_radius_for_sstp;
    
    /**
     * Each flag read from XML is true only for the exact text "YES", so "yes" or any other text
     * gives false.
     */
    public boolean bog_allowuser_multilogin;
    public boolean bog_closeallsess_atlogoff;
    public boolean bog_matchip_withcookie; 
    public boolean bog_cert_auth_enabled;
    public boolean bog_cert_pw_authentication;
    
    /**
     * Parsed from certificate-authentication; fillNodes rewrites the certificate children from
     * this vector alone.
     */
    public Vector<CertificateData> dsg_vec_cert_lst;
 
    public boolean bog_show_domain_lst;
    public Vector<DomainData> dsg_vec_domains_lst;
    /**
     * In express mode true selects a "userlist" domain and false a "Radius" domain; fillNodes uses
     * it to build the single kept domain.
     */
    boolean bog_iua_domain_sel; // used in express mode
    
    /**
     * Kept only as a reference; fillNodes never writes it, so the roles subtree stays in the DOM
     * as parsed.
     */
    public Element dsg_roles_elem; // save on parsing
    
    public SchAuthLibObj(DlgWspConf ds_wspconf, Element ds_authlibobj_elem) {
        super();
        type = 51;
        dsg_wspconf = ds_wspconf;
        dsg_authlibobj_elem = ds_authlibobj_elem;
        
        // Runs before parsing so that values absent from the XML keep their defaults and both
        // vectors exist before the parse methods add to them.
        onDefault();

        if (dsg_authlibobj_elem == null) {
            // A new element is attached to dsg_wspconf.sslConfElem, so that element must already
            // be set on the dialog.
            Document ds_doc = dsg_wspconf.sslConfElem.getOwnerDocument();
            dsg_authlibobj_elem = ds_doc.createElement("authentication-library-object");
            dsg_wspconf.sslConfElem.appendChild(dsg_authlibobj_elem);
        } else {
            m_parse_authlibrary_obj();
        }
    }
    //----------------------------------------------------------------------------------
    private void m_parse_authlibrary_obj() {
        String str_elem_name;
        NodeList ds_children = dsg_authlibobj_elem.getChildNodes();

        // Only element children are read; unknown names are ignored, and if a name repeats the
        // last occurrence wins.
        for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
                str_elem_name = ((Element) ds_node).getNodeName();

                if (str_elem_name.equals("name")) {
                    name = XmlHlp.getTextValue(ds_node);
                } else if (str_elem_name.equals("library-file-name")) {
                    strg_libfname = XmlHlp.getTextValue(ds_node);
                } else if (str_elem_name.equals("configuration-section")) {
                    m_parse_cfg_sect(ds_node);
                }
            }
        }
    }
    //----------------------------------------------------------------------------------
    private void m_parse_cfg_sect(Node ds_cfg_sect_node) {
        String str_elem_name;
        NodeList ds_children = ds_cfg_sect_node.getChildNodes();

        for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
                str_elem_name = ((Element) ds_node).getNodeName();
                
                if (str_elem_name.equals("radius-for-sstp")) {
                    strc_radius_for_sstp= XmlHlp.getTextValue(ds_node);
                }
                else if (str_elem_name.equals("allow-multiple-login")) {
                    bog_allowuser_multilogin = XmlHlp.getTextValue(ds_node).equals("YES");
                }
                else if( str_elem_name.equals("close-sessions-at-logout")) {
                    bog_closeallsess_atlogoff = XmlHlp.getTextValue(ds_node).equals("YES");
                }
                else if( str_elem_name.equals("check-client-ineta")) {
                    bog_matchip_withcookie = XmlHlp.getTextValue(ds_node).equals("YES");
                }
                else if (str_elem_name.equals("certificate-authentication") ) {
                    m_parse_cert_auth(ds_node);
                }
                else if (str_elem_name.equals("domains")) {
                    m_parse_domains(ds_node);
                }
                else if (str_elem_name.equals("roles")) {
                    dsg_roles_elem = (Element)ds_node;
                }
            }
        }
    }
    //----------------------------------------------------------------------------------
    private void m_parse_cert_auth(Node ds_cert_auth_node) {
        String str_elem_name;
        NodeList ds_children = ds_cert_auth_node.getChildNodes();

        for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
            Node ds_node = ds_children.item(im_i);
            if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
                str_elem_name = ((Element) ds_node).getNodeName();
                
                if( str_elem_name.equals("enabled")) {
                    bog_cert_auth_enabled= XmlHlp.getTextValue(ds_node).equals("YES");
                }
                else if( str_elem_name.equals("password-authentication")) {
                    bog_cert_pw_authentication= XmlHlp.getTextValue(ds_node).equals("YES");
                }
                else if (str_elem_name.equals("certificate") ) {
                    // Each certificate element is wrapped in a CertificateData built on that
                    // element, which fillNodes later asks for through m_get_xml_element.
                    CertificateData ds_certdata= new CertificateData(dsg_wspconf, (Element)ds_node);
                    dsg_vec_cert_lst.addElement(ds_certdata);
                }
            }
        }
    }
    //----------------------------------------------------------------------------------
    private void m_parse_domains(Node ds_domains_node){
        String str_elem_name;
        NodeList ds_children= ds_domains_node.getChildNodes();
        
        for( int im_i=0; im_i<ds_children.getLength(); im_i++ ) {
            Node ds_node= ds_children.item(im_i); 
            if( ds_node.getNodeType()== Node.ELEMENT_NODE ) {
                str_elem_name= ((Element)ds_node).getNodeName();
                
                // In express mode show-list is ignored, so the false set by onDefault stays.
                if( str_elem_name.equals("show-list") && ! DlgWspConf.bog_express ) {
                    bog_show_domain_lst= XmlHlp.getTextValue(ds_node).equals("YES");
                }
                else if( str_elem_name.equals("domain")) {
                    DomainData ds_domdata= new DomainData(dsg_wspconf, (Element)ds_node);
                    if( ! DlgWspConf.bog_express )
                        dsg_vec_domains_lst.addElement(ds_domdata);
                    else {
                        // Express mode keeps only the first domain whose colContent1 is exactly
                        // "userlist" or "Radius"; for domains [Radius, userlist] only the Radius
                        // one is kept and bog_iua_domain_sel becomes false.
                        if( dsg_vec_domains_lst.size() == 0 ) {
                            if( "userlist".equals(ds_domdata.colContent1) ) {
                                bog_iua_domain_sel= true;
                                dsg_vec_domains_lst.addElement(ds_domdata);
                            }
                            else if( "Radius".equals(ds_domdata.colContent1) ) {
                                bog_iua_domain_sel= false;
                                dsg_vec_domains_lst.addElement(ds_domdata);
                            }
                        }
                    }
                }
            } // end if element node
        } // end for children
    }
    //----------------------------------------------------------------------------------
    public void fillNodes(boolean incDefs,SchWSPServersSettings ds_sch_wspsrvs_settings,
    		DefaultMutableTreeNode dsp_sch_tnode) {

        Element ds_cfgsect_elem= XmlHlp.assertElemPresence("configuration-section", dsg_authlibobj_elem);
        
        XmlHlp.processElem("name", name, dsg_authlibobj_elem);
        // An empty library name gets a default path ending in ".so" when DlgWspConf.bog_unix is
        // set and ".dll" otherwise, and the substitution is logged.
        if( strg_libfname.isEmpty() ) {
            dsg_wspconf.m_log_extra_info("SchAuthLibObj.fillNodes method");
            strg_libfname= "plugins/web_server/xl-sdh-webserver-01";
            strg_libfname += DlgWspConf.bog_unix ? ".so" : ".dll";
        }
        XmlHlp.processElem("library-file-name", strg_libfname, dsg_authlibobj_elem);

        // The first argument tells processElem whether radius-for-sstp has a non-empty value.
        XmlHlp.processElem(!strc_radius_for_sstp.isEmpty(), "radius-for-sstp", strc_radius_for_sstp, ds_cfgsect_elem);
        XmlHlp.processElem("allow-multiple-login", bog_allowuser_multilogin, ds_cfgsect_elem);
        XmlHlp.processElem("close-sessions-at-logout", bog_closeallsess_atlogoff, ds_cfgsect_elem);
        XmlHlp.processElem("check-client-ineta", bog_matchip_withcookie, ds_cfgsect_elem);      
        
        Element ds_cert_auth_elem= XmlHlp.assertElemPresence("certificate-authentication", ds_cfgsect_elem);
        XmlHlp.processElem("enabled", bog_cert_auth_enabled, ds_cert_auth_elem);
        XmlHlp.processElem("password-authentication", bog_cert_pw_authentication, ds_cert_auth_elem);
        // Certificate children are removed first and then re-appended from the vector, so entries
        // removed from the vector no longer appear.
        XmlHlp.removeAllTags("certificate", ds_cert_auth_elem);
        for( int im_i= 0; im_i< dsg_vec_cert_lst.size(); im_i++ ) {
            CertificateData ds_certdata= dsg_vec_cert_lst.get(im_i);
            // Each CertificateData writes its fields into its own element before that element is
            // appended; under the DOM rules, appending a node that already has a parent moves it.
            ds_certdata.fillNodes(incDefs);
            Element ds_cert_elem= ds_certdata.m_get_xml_element();
            ds_cert_auth_elem.appendChild(ds_cert_elem);
        }
        
        Element ds_domains_elem= XmlHlp.assertElemPresence("domains", ds_cfgsect_elem);
        XmlHlp.processElem("show-list", bog_show_domain_lst, ds_domains_elem);
        XmlHlp.removeAllTags("domain", ds_domains_elem);
        // In express mode the list collapses to one domain, taken from the first entry or, if the
        // list is empty, from a new DomainData.
        if( DlgWspConf.bog_express ) {
            DomainData ds_domdata;
            if( dsg_vec_domains_lst.size() > 0 )
                ds_domdata= dsg_vec_domains_lst.elementAt(0);
            else
                ds_domdata= new DomainData(dsg_wspconf);
            // Userlist case: colContent2 becomes the default LDAP realm scheme's name when one
            // exists, and the RDN base is set to "dc=example".
            if( bog_iua_domain_sel ) {
                ds_domdata.colContent1= "userlist";
                if( dsg_wspconf.dsg_defint_ldaprealm_sch != null )
                    ds_domdata.colContent2= dsg_wspconf.dsg_defint_ldaprealm_sch.name;
                ds_domdata.strc_rdnbase= "dc=example";
            }
            else {
                // Radius case: with radius domains ["corp","lab"] colContent2 becomes "corp" and
                // strc_rdnbase "dc=corp"; with none, both keep their earlier values.
                ds_domdata.colContent1= "Radius";
                String[] strr_raddom_names= dsg_wspconf.m_get_rad_domains_name();                
                if( strr_raddom_names != null && strr_raddom_names.length > 0 ) {
                     ds_domdata.colContent2= strr_raddom_names[0];
                     ds_domdata.strc_rdnbase= "dc=" + strr_raddom_names[0];
                }
            }
            if( dsg_wspconf.dsg_defint_ldaprealm_sch != null )
                ds_domdata.strc_storageldap= dsg_wspconf.dsg_defint_ldaprealm_sch.name;
            // Clearing and re-adding leaves exactly one entry, which the loop below then writes.
            dsg_vec_domains_lst.clear();
            dsg_vec_domains_lst.addElement(ds_domdata);
        }
        for( int im_i= 0; im_i< dsg_vec_domains_lst.size(); im_i++ ) {
            DomainData ds_domaindata= dsg_vec_domains_lst.get(im_i);
            ds_domaindata.fillNodes(incDefs);
            Element ds_domain_elem= ds_domaindata.m_get_xml_element();
            ds_domains_elem.appendChild(ds_domain_elem);
        }
    }
    //----------------------------------------------------------------------------------
    public void onDefault() {
        name= "connection_auth_lib_obj";
        strg_libfname= "";
        strc_radius_for_sstp= "";
        
        bog_allowuser_multilogin= true; 
        bog_closeallsess_atlogoff= true;
        bog_matchip_withcookie= false;
        bog_cert_auth_enabled= false;
        bog_cert_pw_authentication= false;
        
        dsg_vec_cert_lst= new Vector<CertificateData>();
        // The domain list is shown by default only outside express mode.
        if( ! DlgWspConf.bog_express )
            bog_show_domain_lst= true;
        else
            bog_show_domain_lst= false;
        
        dsg_vec_domains_lst= new Vector<DomainData>();
        
        // In express mode the userlist domain is selected by default.
        bog_iua_domain_sel= true;
        
        dsg_roles_elem= null;
    }
    //----------------------------------------------------------------------------------
    @Override
    public Object clone(){
        SchAuthLibObj ds_cloned= null;
        
        try {
            // super.clone copies fields shallowly, so the element fields stay shared with the
            // original; the vectors are rebuilt from cloned entries so that editing the copy's
            // lists leaves the original unchanged.
            ds_cloned= (SchAuthLibObj)super.clone();
            
            ds_cloned.dsg_vec_cert_lst= new Vector<CertificateData>();
            for( int i=0; i<dsg_vec_cert_lst.size(); i++ )
                ds_cloned.dsg_vec_cert_lst.addElement((CertificateData)dsg_vec_cert_lst.elementAt(i).clone());
            
            ds_cloned.dsg_vec_domains_lst= new Vector<DomainData>();
            for( int i=0; i<dsg_vec_domains_lst.size(); i++ )
                ds_cloned.dsg_vec_domains_lst.addElement((DomainData)dsg_vec_domains_lst.elementAt(i).clone());
        }
        catch(CloneNotSupportedException e){
            // Fallback: the new element is not appended to the document, because the constructor
            // appends only when given null, and parsing the empty element leaves the defaults.
            Document ds_doc= dsg_wspconf.sslConfElem.getOwnerDocument();
            Element ds_alo_elem= ds_doc.createElement("authentication-library-object");
            ds_cloned= new SchAuthLibObj(dsg_wspconf, ds_alo_elem);
        }
        
        return ds_cloned;
    }
    //----------------------------------------------------------------------------------
}
