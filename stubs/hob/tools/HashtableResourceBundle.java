// Stand-in for the maker's resource bundle base class: a subclass fills the table in getContents()
// through put(key, value); the table is filled once, on first use.
package hob.tools;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

public abstract class HashtableResourceBundle extends ResourceBundle
{
  private Hashtable<String, Object> dsg_table;

  protected abstract void getContents();

  protected void put(String str_key, Object ds_value)
  {
    dsg_table.put(str_key, ds_value);
  }

  private synchronized Hashtable<String, Object> m_table()
  {
    if (dsg_table == null)
    {
      dsg_table = new Hashtable<String, Object>();
      getContents();
    }
    return dsg_table;
  }

  @Override
  protected Object handleGetObject(String str_key)
  {
    return m_table().get(str_key);
  }

  @Override
  public Enumeration<String> getKeys()
  {
    java.util.Set<String> ds_keys = new java.util.HashSet<String>(m_table().keySet());
    if (parent != null)
      ds_keys.addAll(Collections.list(parent.getKeys()));
    return Collections.enumeration(ds_keys);
  }
}
