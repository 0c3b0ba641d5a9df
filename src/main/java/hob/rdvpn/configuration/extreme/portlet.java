/*
 * Holds a name and an open flag for an entry, which the role XStream setup reads and writes as the
 * portlet element.
 */
package hob.rdvpn.configuration.extreme;

import hob.hlc.objects.IXStreamObject;

public class portlet implements IXStreamObject {
    String name;
    Boolean open;

    public portlet() {
    }

    public portlet(String str_name, Boolean bo_open) {
        name = str_name;
        open = bo_open;
    }

    public Boolean isOpen() {
        return open;
    }

    public String getName() {
        return name;
    }

    /**
     * XStream calls this after reading an object, so a portlet read without an open value reports
     * false rather than null.
     */
    private Object readResolve() {
        if (open == null)
            open = new Boolean(false);
        return this;
    }

}
