// Stand-in for the maker's parameter node: a named tree node handed between host and plug-in.
package hob.tools;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A node has a name, named string values (attributes, kept in the order written) and named child
 * nodes. A write whose value equals the given default removes the value, so that a read with the
 * same default gives it back; a null default means the value is always kept.
 */
public class PNode
{
  private final String strg_name;
  private final LinkedHashMap<String, String> dsg_attrs = new LinkedHashMap<String, String>();
  private final ArrayList<PNode> dsg_nodes = new ArrayList<PNode>();

  public PNode()
  {
    this("");
  }

  private PNode(String str_name)
  {
    strg_name = str_name;
  }

  public int getAttrCount()
  {
    return dsg_attrs.size();
  }

  /** Name of the attribute at the given position, in the order the attributes were written. */
  public String getAttrName(int im_index)
  {
    return new ArrayList<String>(dsg_attrs.keySet()).get(im_index);
  }

  public String readString(String str_key, String str_default)
  {
    String str_val = dsg_attrs.get(str_key);
    return str_val != null ? str_val : str_default;
  }

  public boolean readBool(String str_key, boolean bo_default)
  {
    String str_val = dsg_attrs.get(str_key);
    return str_val != null ? Boolean.parseBoolean(str_val) : bo_default;
  }

  public void writeString(String str_key, String str_value, String str_default)
  {
    if (str_value == null || str_value.equals(str_default))
      dsg_attrs.remove(str_key);
    else
      dsg_attrs.put(str_key, str_value);
  }

  public void writeBool(String str_key, boolean bo_value, boolean bo_default)
  {
    if (bo_value == bo_default)
      dsg_attrs.remove(str_key);
    else
      dsg_attrs.put(str_key, String.valueOf(bo_value));
  }

  public int getNodeCount()
  {
    return dsg_nodes.size();
  }

  /** The first child node of the given name, or null. */
  public PNode getNode(String str_name)
  {
    for (PNode ds_node : dsg_nodes)
    {
      if (ds_node.strg_name.equals(str_name))
        return ds_node;
    }
    return null;
  }

  /** Appends a new, empty child node of the given name and returns it. */
  public PNode addNode(String str_name)
  {
    PNode ds_node = new PNode(str_name);
    dsg_nodes.add(ds_node);
    return ds_node;
  }
}
