/*
 * Wraps one compliancecheck element under a compliance list element and maps it to and from a
 * generated compliancecheck object through the static serializer DlgWspConf.dsg_xstr_compchk. The
 * constructor applies defaults, then either appends a new empty element or converts the given
 * element to UTF-8 bytes and deserializes it. m_fillnodes_ex serializes the object and appends the
 * result as a new child of the list element; fillNodes does nothing. Deleting and renaming are
 * checked against the role tree: deletion is refused while a role names this check, and renames
 * are copied into the roles.
 */
package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.XmlHlp;
import hob.tools.logging.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class SchCompChk extends Scheme implements Cloneable {

    /**
     * Parent list element; new and serialized compliancecheck elements are appended to it.
     */
    private Element dsg_complist_elem;
    public Element dsg_compcheck_elem;
    public hob.rdvpn.configuration.extreme.compchk.compliancecheck dsg_compcheck_obj;

    //----------------------------------------------------------------------
    public SchCompChk(DlgWspConf ds_wspconf, Element ds_complist_elem) {
        // Passing no compliancecheck element makes the constructor create and append an empty one.
        this(ds_wspconf, ds_complist_elem, null);
    }
    //----------------------------------------------------------------------
    public SchCompChk(DlgWspConf ds_wspconf, Element ds_complist_elem, Element ds_compcheck_elem) {
        super();
        type = 21;
        dsg_wspconf = ds_wspconf;
        dsg_complist_elem = ds_complist_elem;
        dsg_compcheck_elem = ds_compcheck_elem;

        // Runs first so that dsg_compcheck_obj exists, with an empty rules list, even if parsing
        // fails.
        onDefault();
        
        if (dsg_compcheck_elem == null) {
            Document ds_doc = dsg_complist_elem.getOwnerDocument();
            dsg_compcheck_elem = ds_doc.createElement("compliancecheck");
            dsg_complist_elem.appendChild(dsg_compcheck_elem);
        } else {
            m_parse_compchk();
        }
    }
    //----------------------------------------------------------------------
    private void m_parse_compchk() {
        ByteArrayInputStream ds_bais= null;
        InputStreamReader ds_isr= null;
        
        try {
            // The element is turned into bytes and read back as UTF-8 characters because the
            // serializer reads from a character stream.
            byte[] byr_elemdata= XmlHlp.m_element_to_bytearray(dsg_compcheck_elem);
            ds_bais= new ByteArrayInputStream(byr_elemdata);            
            ds_isr= new InputStreamReader(ds_bais, Charset.forName("UTF-8"));            
            dsg_compcheck_obj= (hob.rdvpn.configuration.extreme.compchk.compliancecheck)DlgWspConf.dsg_xstr_compchk.fromXML(ds_isr);
        } 
        catch( Exception ds_e ){
                // On failure the object keeps what onDefault set; a null name is replaced by ""
                // before the error is logged.
                if ( dsg_compcheck_obj.name == null )
                    dsg_compcheck_obj.name = "";
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, ds_e.getMessage(), null, null);
        }
        finally {
            // Each close has its own try, so a failure closing the reader does not stop the byte
            // stream from being closed.
            if( ds_isr != null ) {
                try { ds_isr.close();  ds_isr= null; } catch( Exception ds_e){}                
            }
            if( ds_bais != null ) {
                try { ds_bais.close();  ds_bais= null; } catch( Exception ds_e){}                
            }            
        }
        
        // The scheme name is taken from the parsed object, so the name stored in the XML replaces
        // the earlier one.
        name = dsg_compcheck_obj.name;
    }
    //---------------------------------------------------------------------------------
    public void fillNodes(boolean incDefs,SchWSPServersSettings ds_sch_wspsrvs_settings,
    		DefaultMutableTreeNode dsp_sch_tnode) {
    
    }
    //----------------------------------------------------------------------
    // serializes the compliance check object and appends it as a new element to the list
    //----------------------------------------------------------------------
    public void m_fillnodes_ex() {
        try {
            // The current scheme name is copied into the object before serializing, so a rename
            // shows up in the output.
            dsg_compcheck_obj.name= name;
            ByteArrayOutputStream ds_baos= new ByteArrayOutputStream();
            OutputStreamWriter ds_osw= new OutputStreamWriter(ds_baos, Charset.forName("UTF-8"));
            DlgWspConf.dsg_xstr_compchk.toXML(dsg_compcheck_obj, ds_osw);
            ds_osw.flush();
            ds_baos.flush();
            // The parsed element belongs to a separate document; importNode deep-copies it into
            // the list's document, because DOM rejects appending a node owned by another document.
            Element ds_new_compcheck_elem= XmlHlp.m_bytearray_to_element(ds_baos.toByteArray());
            Document ds_doc = dsg_complist_elem.getOwnerDocument();
            ds_new_compcheck_elem= (Element)ds_doc.importNode(ds_new_compcheck_elem, true);  // true=deep copy
            // dsg_compcheck_elem is not updated here and still refers to the element given or
            // created at construction.
            dsg_complist_elem.appendChild(ds_new_compcheck_elem); 
            ds_osw.close();
            ds_baos.close();            
        }
        catch( Exception ds_e ) {
            Log.ds_log.m_log(DlgWspConf.dsg_loger, 1000, ds_e.getMessage(), null, null);
        }
    }
    //----------------------------------------------------------------------
    public void onDefault() {
        dsg_compcheck_obj = new hob.rdvpn.configuration.extreme.compchk.compliancecheck(); // default version for compchk

        dsg_compcheck_obj.name = name;
        // Rules are set to an empty object so that they are never null after defaults.
        dsg_compcheck_obj.rules = new hob.rdvpn.configuration.extreme.compchk.rules(); // force empty rules list
    }
    //----------------------------------------------------------------------
    @Override
    public void removeNode() {
        XmlHlp.removeXMLElement(dsg_complist_elem, dsg_compcheck_elem);
    }
    //-------------------------------------------------------------------
    @Override
    public boolean verifyDelete(DefaultMutableTreeNode ds_selnode) {
        // Every role under the roles tree node is checked; the first role whose compliance_check
        // equals this name triggers an error dialog naming the check and the role, and blocks the
        // delete.
        for( int im_j= 0; im_j< dsg_wspconf.dsg_roles_tnode.getChildCount(); im_j++ )
        {
            DefaultMutableTreeNode ds_role_tnode= (DefaultMutableTreeNode)dsg_wspconf.dsg_roles_tnode.getChildAt(im_j);
            SchRole ds_sch_role= (SchRole)ds_role_tnode.getUserObject();
            
            if( name.equals(ds_sch_role.dsg_role.compliance_check) ) {
                JOptionPane.showMessageDialog(dsg_wspconf, 
                        CHM.msgFormat( dsg_wspconf.getResString("\u02dd"),
                        new Object[]{name, ds_sch_role.name, dsg_wspconf.getResString("\u02c8"), dsg_wspconf.getResString("\u00ab")}),
                        dsg_wspconf.getTitle(), JOptionPane.ERROR_MESSAGE );
                return false;
            }
        }
        return true;
    }
    //-------------------------------------------------------------------
    @Override
    public void m_update_other_schemes_with_thisschname() {
        // Each role whose compliance_check exactly matches the last saved name is switched to the
        // current name.
        String str_oldname= strg_lastsavedname;
        String str_newname= name;
        
        for( int im_j= 0; im_j< dsg_wspconf.dsg_roles_tnode.getChildCount(); im_j++ )
        {
            DefaultMutableTreeNode ds_role_tnode= (DefaultMutableTreeNode)dsg_wspconf.dsg_roles_tnode.getChildAt(im_j);
            SchRole ds_sch_role= (SchRole)ds_role_tnode.getUserObject();
            
            if( str_oldname.equals(ds_sch_role.dsg_role.compliance_check) ) {
                ds_sch_role.dsg_role.compliance_check= str_newname;
            }
        }
    }    
    //----------------------------------------------------------------------
    @Override
    public boolean m_can_enable_add_btn(DefaultMutableTreeNode ds_tnode) {
        return true;
    }
    //----------------------------------------------------------------------
    @Override
    public boolean m_can_enable_rem_btn(DefaultMutableTreeNode ds_tnode) {
        return true;
    }
    //----------------------------------------------------------------------
    @Override
    public Object clone(){
        SchCompChk cloned= null;
        
        try {
            // The shallow copy shares both elements; the compliance object is replaced with a new
            // one that skips onDefault, so the rules are not copied.
            cloned= (SchCompChk)super.clone(); // shallow clones the object 
            cloned.dsg_compcheck_obj= new hob.rdvpn.configuration.extreme.compchk.compliancecheck(); // default version for compchk
        }
        catch(CloneNotSupportedException e){
            // Fallback uses the two-argument constructor, which creates a new compliancecheck
            // element and appends it to the list.
            cloned= new SchCompChk(dsg_wspconf, dsg_complist_elem);
            cloned.onDefault();
        }
        
        return cloned;
    }
    //----------------------------------------------------------------------
    @Override public String toString() {
        // Each call refreshes name from Scheme.toString and copies it into the compliance object.
        name = super.toString();
        dsg_compcheck_obj.name = name;
        return name;
    }
}
