// Stand-in for the administration host's XStream wrapper: hands every call on to a real XStream
// and allows the project's own types (packages hob.*) to be read back.
package hob.hlc.objects;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.SingleValueConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamDriver;
import com.thoughtworks.xstream.mapper.Mapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public class HOBXStream
{
  private final XStream dsg_xs;

  public HOBXStream()
  {
    this(new XStream());
  }

  public HOBXStream(HierarchicalStreamDriver ds_driver)
  {
    this(new XStream(ds_driver));
  }

  public HOBXStream(XStream ds_xs)
  {
    dsg_xs = ds_xs;
    dsg_xs.allowTypesByWildcard(new String[] { "hob.**" });
  }

  /** Writes each instance of the class as an element of the given name, as for a collection entry. */
  public void m_alias_primitive(String str_name, Class<?> ds_class)
  {
    dsg_xs.alias(str_name, ds_class);
  }

  public void alias(String str_name, Class<?> ds_class)                  { dsg_xs.alias(str_name, ds_class); }
  public void aliasField(String str_alias, Class<?> ds_class, String str_field) { dsg_xs.aliasField(str_alias, ds_class, str_field); }
  public void addImplicitCollection(Class<?> ds_class, String str_field) { dsg_xs.addImplicitCollection(ds_class, str_field); }
  public void omitField(Class<?> ds_class, String str_field)             { dsg_xs.omitField(ds_class, str_field); }
  public void registerConverter(Converter ds_conv)                       { dsg_xs.registerConverter(ds_conv); }
  public void registerConverter(SingleValueConverter ds_conv)            { dsg_xs.registerConverter(ds_conv); }
  public void registerLocalConverter(Class<?> ds_class, String str_field, Converter ds_conv) { dsg_xs.registerLocalConverter(ds_class, str_field, ds_conv); }
  public void processAnnotations(Class<?> ds_class)                      { dsg_xs.processAnnotations(ds_class); }
  public Mapper getMapper()                                              { return dsg_xs.getMapper(); }
  public String toXML(Object ds_obj)                                     { return dsg_xs.toXML(ds_obj); }
  public void toXML(Object ds_obj, Writer ds_out)                        { dsg_xs.toXML(ds_obj, ds_out); }
  public void toXML(Object ds_obj, OutputStream ds_out)                  { dsg_xs.toXML(ds_obj, ds_out); }
  public Object fromXML(String str_xml)                                  { return dsg_xs.fromXML(str_xml); }
  public Object fromXML(Reader ds_in)                                    { return dsg_xs.fromXML(ds_in); }
  public Object fromXML(InputStream ds_in)                               { return dsg_xs.fromXML(ds_in); }
}
