// Stand-in for the administration host's resource bundle, with the texts of the dialogs it lends the plug-in.
package hob.hlc.admin.res;

import hob.tools.HashtableResourceBundle;

public class RcPA extends HashtableResourceBundle
{
  @Override
  protected void getContents()
  {
    // JDlgSelRoot
    put("selroot.title", "Select Base DN");
    put("selroot.label", "Naming contexts of the LDAP server:");
    put("selroot.ok", "OK");
    put("selroot.cancel", "Cancel");
  }
}
