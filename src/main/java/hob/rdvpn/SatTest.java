/*
 * Minimal Sat implementation whose cfg ignores all arguments, prints a fixed line and returns 1.
 */
package hob.rdvpn;

import hob.hlc.HlSet;
import hob.hlc.Sat;
import hob.tools.PNode;

import java.awt.Frame;
import java.util.Hashtable;

public final class SatTest implements Sat {

	public int cfg(Frame ds_parent, String sID, Character cType, HlSet hlSet, PNode pNdTransfer, Hashtable params) {
		System.out.println("SatTest");
		return 1;
		

}
}
