/*
 * Edits one user entry stored as a "user" XML element inside a user-group element. The name is
 * kept in colContent1 and the password in colContent2. An existing element is parsed into these
 * fields. Without one, an empty user element is created and appended to the group. fillNodes
 * writes the fields back, saving the password only base64-encoded under password-encrypted and
 * deleting any password-plain tags.
 */
package hob.rdvpn.configuration;

import hob.tools.XmlHlp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserInfo extends WSPTblContent implements Cloneable {

  private Element dsg_usergrp_elem = null;
  private Element dsg_user_elem = null;

  public UserInfo() {
    onDefault();
  }

  public UserInfo(Element ds_usegrp_elem) {
    this(ds_usegrp_elem, null);
  }

  /**
   * With a null group element and a null user element, no XML is created, and getXMLElement
   * returns null.
   */
  public UserInfo(Element ds_usegrp_elem, Element ds_user_elem) {
    onDefault();
    dsg_usergrp_elem = ds_usegrp_elem;
    dsg_user_elem = ds_user_elem;
    if (dsg_user_elem == null) {
      if (dsg_usergrp_elem != null) {
        Document ds_doc = dsg_usergrp_elem.getOwnerDocument();
        dsg_user_elem = ds_doc.createElement("user");
        dsg_usergrp_elem.appendChild(dsg_user_elem);
      }
    } else {
      m_parse_user();
    }
  }

  /**
   * Child order matters for a name, because the last name element wins. For the password, a
   * non-empty decoded password-encrypted value overrides a plain one in either order. Among
   * several password-plain tags, only the first non-empty one is used.
   */
  private void m_parse_user() {
    colContent2 = "";
    NodeList ds_children = dsg_user_elem.getChildNodes();
    for (int im_i = 0; im_i < ds_children.getLength(); im_i++) {
      Node ds_node = ds_children.item(im_i);
      if (ds_node.getNodeType() == Node.ELEMENT_NODE) {
        String str_name_elem = ds_node.getNodeName();
        if (str_name_elem.equals("name")) {
          colContent1 = XmlHlp.getTextValue(ds_node);
        } else if (str_name_elem.equals("password-plain")) {
          if (colContent2.isEmpty()) {
            colContent2 = XmlHlp.getTextValue(ds_node);
          }
        } else if (str_name_elem.equals("password-encrypted")) {
          String str_b64_pw = XmlHlp.getTextValue(ds_node);
          String str_utf8_pw = Helper.m_mime_base64_decode(str_b64_pw);
          if (str_utf8_pw != null && !str_utf8_pw.isEmpty()) {
            colContent2 = str_utf8_pw;
          }
        }
      }
    }
  }

  public void fillNodes(boolean incDefs) {
    XmlHlp.processElem("name",
            colContent1, dsg_user_elem);
    // The password is always stored encoded. The boolean passed with it is false when encoding
    // gives null or an empty string.
    String str_b64_pw = Helper.m_mime_base64_encode(colContent2);
    XmlHlp.processElem(str_b64_pw != null && !str_b64_pw.equals(""),
            "password-encrypted",
            str_b64_pw, dsg_user_elem);
    // Plain-text password tags are removed after every save, so only the encoded form remains in
    // the document.
    XmlHlp.removeAllTags("password-plain", dsg_user_elem);
  }

  @Override
  public Object clone() {
    Object cloned;
    try {
      cloned = super.clone();
    } catch (CloneNotSupportedException e) {
      // This fallback builds a new user element under the same group and resets both fields, so
      // the copy starts empty and does not mirror this entry.
      cloned = new UserInfo(dsg_usergrp_elem);
      ((UserInfo) cloned).onDefault();
    }
    return cloned;
  }

  @Override
  public String toString() {
    return colContent1;
  }

  public void onDefault() {
    colContent1 = "";
    colContent2 = "";
  }

  public Element getXMLElement() {
    return dsg_user_elem;
  }

}
