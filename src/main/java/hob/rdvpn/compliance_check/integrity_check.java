package hob.rdvpn.compliance_check;

import hob.hlc.objects.IXStreamObject;

import java.util.ArrayList;

/**
 * The integrity check of a {@link compliancecheck}: a list of policies.
 * @xstream
 */
public class integrity_check implements IXStreamObject {
    /**
     * The policies, written one policy element each directly inside integrity-check.
     */
    public ArrayList<policy> policies;

    /**
     * Creates the integrity check with an empty list of policies.
     */
    public integrity_check() {
        // Never null after construction, so policies can be added without a null check.
        policies = new ArrayList<>();
    }
}
