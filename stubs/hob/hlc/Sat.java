// Stand-in for the administration host's plug-in interface: the host calls cfg(...) on an entry class.
package hob.hlc;

import hob.tools.PNode;

import java.awt.Frame;
import java.util.Hashtable;

public interface Sat
{
  int cfg(Frame ds_parent, String sID, Character cType, HlSet hlSet, PNode pNdTransfer, Hashtable params);
}
