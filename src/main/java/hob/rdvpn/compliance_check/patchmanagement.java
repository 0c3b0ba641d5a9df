package hob.rdvpn.compliance_check;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

/**
 * Patch management: the vendor lists for each client platform, one class each, written as the
 * elements win, linux and mac.
 * @xstream
 */
public class patchmanagement implements IXStreamObject {

    /**
     * The vendor list for Windows clients, written as win.
     */
    public class_win win;

    /**
     * The vendor list for Linux clients, written as linux.
     */
    public class_linux linux;

    /**
     * The vendor list for Mac clients, written as mac.
     */
    public class_mac mac;

    /**
     * The vendors for Windows clients.
     * @xstream
     */
    public static class class_win implements IXStreamObject {
        /**
         * The vendors, written one vendor element each directly inside win.
         */
        public ArrayList<vendor> vendors;

        /**
         * Creates the list with no vendors.
         */
        public class_win() {
            // Never null after construction; code adding Windows vendors needs no null check, and
            // an empty list means no vendor.
            vendors = new ArrayList<>();
        }
    }

    /**
     * The vendors for Linux clients.
     * @xstream
     */
    public static class class_linux implements IXStreamObject {
        /**
         * The vendors, written one vendor element each directly inside linux.
         */
        public ArrayList<vendor> vendors;

        /**
         * Creates the list with no vendors.
         */
        public class_linux() {
            // Never null after construction; code adding Linux vendors needs no null check, and an
            // empty list means no vendor.
            vendors = new ArrayList<>();
        }
    }

    /**
     * The vendors for Mac clients.
     * @xstream
     */
    public static class class_mac implements IXStreamObject {
        /**
         * The vendors, written one vendor element each directly inside mac.
         */
        public ArrayList<vendor> vendors;

        /**
         * Creates the list with no vendors.
         */
        public class_mac() {
            // Never null after construction; code adding Mac vendors needs no null check, and an
            // empty list means no vendor.
            vendors = new ArrayList<>();
        }
    }
}
