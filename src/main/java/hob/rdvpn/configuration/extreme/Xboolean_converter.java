/*
 * Maps boolean and Boolean fields to the text YES or NO for XStream. Reading gives true only for
 * YES, in any case and with surrounding blanks trimmed; all other text gives false.
 */
package hob.rdvpn.configuration.extreme;

import com.thoughtworks.xstream.converters.SingleValueConverter;

public class Xboolean_converter implements SingleValueConverter {

    public Object fromString(String ds_value) {
        ds_value = ds_value.trim();
        if (ds_value.equalsIgnoreCase("YES"))
            return new Boolean(true);
        else
            return new Boolean(false);
    }

    public String toString(Object ds_value) {
        if (ds_value != null && (Boolean) ds_value)
            return "YES";
        // Both null and false are written as NO.
        return "NO";
    }

    public boolean canConvert(Class type) {
        return type.equals(boolean.class) || type.equals(Boolean.class);
    }
}
