package hob.rdvpn.configuration.extreme.compchk;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

/**
 * Add rules for the {@link compliancecheck}.
 * @xstream
 */
public class rules implements IXStreamObject {
    /**
     * Rule for the {@link portrule#port}.
     */
    public ArrayList<portrule> port_check;
    /**
     * Rule for the filerule.
     */
    public ArrayList<filerule> file_check;
    /**
     * Rule for the {@link macrule#macaddress}.
     */
    public ArrayList<macrule> mac_check;
    /**
     * Rule for the {@link iprule#ipaddress}.
     */
    public ArrayList<iprule> ip_check;
    /**
     * Rule for the {@link processrule#processname}.
     */
    public ArrayList<processrule> process_check;

    /**
     * Creates the rule with empty arraylists.
     */
    public rules() {
        // Empty lists mean no checks of that kind. XStream may leave these lists as they are or
        // replace them when it reads an object.
        port_check = new ArrayList<>();
        file_check = new ArrayList<>();
        mac_check = new ArrayList<>();
        ip_check = new ArrayList<>();
        process_check = new ArrayList<>();
    }
}
