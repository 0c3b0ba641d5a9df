// Stand-in for the maker's file chooser filter: folders and files with one of the given extensions.
package hob.tools.swing;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class HFileFilters extends FileFilter
{
  private final String[] strrg_exts;

  /** @param strr_exts extensions without the dot, e.g. {"xml"} */
  public HFileFilters(String[] strr_exts)
  {
    strrg_exts = strr_exts.clone();
  }

  @Override
  public boolean accept(File ds_file)
  {
    if (ds_file.isDirectory())
      return true;
    String str_name = ds_file.getName().toLowerCase();
    for (String str_ext : strrg_exts)
      if (str_name.endsWith("." + str_ext.toLowerCase()))
        return true;
    return false;
  }

  @Override
  public String getDescription()
  {
    StringBuilder ds_sb = new StringBuilder();
    for (String str_ext : strrg_exts)
      ds_sb.append(ds_sb.length() > 0 ? ", *." : "*.").append(str_ext);
    return ds_sb.toString();
  }
}
