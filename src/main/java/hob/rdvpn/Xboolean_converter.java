/*
 * XStream single-value converter that reads and writes Boolean values as the words YES and NO.
 */
package hob.rdvpn;

import com.thoughtworks.xstream.converters.SingleValueConverter;

public class Xboolean_converter
	implements SingleValueConverter
{
	public Object fromString (String  ds_value) {
		// Blanks and case are ignored, so " yes " gives true; any other text, NO or empty
		// included, gives false.
		ds_value = ds_value.trim();
		if (ds_value. equalsIgnoreCase ("YES"))  return new Boolean (true);
		return new Boolean (false);
	}
	public String toString (Object ds_value) {
		// Null and false both write NO.
		if ((ds_value != null)  &&  (Boolean) ds_value)  return "YES";
		return "NO"; }
	public boolean canConvert (Class type) {
		return type.equals (Boolean.TYPE)  ||  type.equals (Boolean.class);
	}
}
