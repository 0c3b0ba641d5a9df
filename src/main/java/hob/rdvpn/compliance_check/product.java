package hob.rdvpn.compliance_check;

import hob.hlc.objects.IXStreamObject;

/**
 * A product of a {@link vendor}, written as the element product.
 * @xstream
 */
public class product implements IXStreamObject {
}
