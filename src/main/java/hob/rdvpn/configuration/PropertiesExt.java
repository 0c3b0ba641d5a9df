/*
 * Extends Properties with INI-style sections. A key of the form [name] read during load starts a
 * section, and later entries go into a nested Properties stored under name. Entries before any
 * section, or while the current name maps to no Properties, go to the top level. store writes the
 * top-level strings first and then each section under its bracketed header.
 */
package hob.rdvpn.configuration;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Properties;

public class PropertiesExt extends Properties {

  public String strg_sect_name = "";

  public synchronized void load(InputStream ds_is) throws IOException {

    // Resetting before and after load makes each stream start at the top level and keeps a later
    // direct put out of the last section read.
    strg_sect_name = "";

    super.load(ds_is);

    strg_sect_name = "";
  }

  public Object put(Object ds_key, Object ds_val) {

    if((ds_key == null) || (ds_val == null)) {

      throw new NullPointerException();
    }

    Object ds_obj = null;
    if((ds_key instanceof String) && (ds_val instanceof String)) {

      String str_key = ((String)ds_key).trim();

      // Properties.load passes each parsed line through put, so a line [srv] with no separator
      // arrives as key [srv] with an empty value. Example: lines a=1, [srv], b=2 give a top-level
      // a and a section srv holding b.
      if(str_key.startsWith("[") && str_key.endsWith("]")) {

        strg_sect_name = str_key.substring(1, str_key.length()-1);

        Object ds_props = get(strg_sect_name);
        // An existing section is kept, so a repeated header appends to it; a String stored under
        // the same name is replaced by a new section.
        if((ds_props == null) || !(ds_props instanceof Properties)) {

          ds_props = new Properties();

          ds_obj = super.put(strg_sect_name, (Properties)ds_props);
        }

      } else {

        Object ds_props = get(strg_sect_name);
        if((ds_props != null) && (ds_props instanceof Properties)) {

          ds_obj = ((Properties)ds_props).put(ds_key, ds_val);

        } else {

          ds_obj = super.put(ds_key, ds_val);
        }
      }

    } else {

      ds_obj = super.put(ds_key, ds_val);
    }

    return ds_obj;
  }

  public String getProperty(String str_sect, String str_key) {

      Object ds_props = get(str_sect);

      if((ds_props == null) || !(ds_props instanceof Properties)) {

        return null;
      }

      return ((Properties)ds_props).getProperty(str_key);
  }

  public synchronized void store(OutputStream ds_os, String str_comment) throws IOException {

    OutputStreamWriter ds_osw = new OutputStreamWriter(ds_os, Charset.forName("UTF-8"));

    store(ds_osw, str_comment);
  }

  public synchronized void store(Writer ds_writer, String str_comment) throws IOException {

    Properties ds_props = null;
    Enumeration<Object> ds_enum = keys();

    while(ds_enum.hasMoreElements()) {

      Object str_key = ds_enum.nextElement();
      Object ds_val = get(str_key);

      if(ds_val instanceof String) {

        if(ds_props == null) ds_props = new Properties();

        ds_props.put(str_key, (String)ds_val);
      }
    }

    if(ds_props != null) ds_props.store(ds_writer, str_comment);

    ds_enum = keys();
    while(ds_enum.hasMoreElements()) {

      Object str_key = ds_enum.nextElement();
      Object ds_val = get(str_key);

      if(ds_val instanceof Properties) {

        // The header goes through its own BufferedWriter and is flushed before the section's store
        // writes to the same writer, so it comes out first.
        BufferedWriter ds_bw = new BufferedWriter(ds_writer);
        ds_bw.newLine();
        ds_bw.write("[" + str_key + "]");
        ds_bw.newLine();
        ds_bw.newLine();
        ds_bw.flush();

        ((Properties)ds_val).store(ds_writer, null);
      }
    }
  }
}
