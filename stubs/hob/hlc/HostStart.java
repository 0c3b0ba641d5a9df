// Stand-in for the administration host's start of a plug-in: it plays the host's part and no more.
package hob.hlc;

import hob.tools.PNode;

import java.awt.Frame;
import java.io.File;
import java.util.Hashtable;

/**
 * Usage: HostStart &lt;entry class, e.g. hob.rdvpn.configuration.SatBlue&gt; &lt;member id&gt; &lt;folder&gt; [isportad]
 * Makes an HlSet over the folder (the configuration is &lt;folder&gt;/&lt;member id&gt;.hobgwwsp),
 * passes the parameters a host passes and calls cfg(frame, id, 'b', hlset, node, params).
 */
public class HostStart
{
  public static void main(String[] strr_args) throws Exception
  {
    if (strr_args.length < 3)
    {
      System.err.println("usage: HostStart <entry class> <member id> <folder> [isportad]");
      System.exit(2);
    }
    File ds_folder = new File(strr_args[2]);
    ds_folder.mkdirs();
    Hashtable<String, Object> ds_params = new Hashtable<String, Object>();
    ds_params.put("adminclass", new IEntprAdmin() {});
    if (strr_args.length > 3 && strr_args[3].equals("isportad"))
      ds_params.put("isportad", "isportad");
    Frame ds_frame = new Frame("Administration host");
    Sat ds_sat = (Sat) Class.forName(strr_args[0]).getDeclaredConstructor().newInstance();
    int im_ret = ds_sat.cfg(ds_frame, strr_args[1], 'b', new HlSet(ds_folder), new PNode(), ds_params);
    System.out.println("cfg returned " + im_ret);
  }
}
