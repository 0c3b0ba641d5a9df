package hob.rdvpn.compliance_check;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

/**
 * A vendor in the vendor lists of {@link patchmanagement}: a list of products.
 * @xstream
 */
public class vendor implements IXStreamObject {
    /**
     * The products, written one product element each directly inside vendor.
     */
    public ArrayList<product> products;

    /**
     * Creates the vendor with an empty list of products.
     */
    public vendor() {
        // Never null after construction, so products can be added without a null check.
        products = new ArrayList<>();
    }
}
