/*
 * Vendor capability reader whose enum has no constants, so its constructor stores no values and
 * hasNoValues is always true.
 */
package com.tormerel.functions.geoserver.ows;

import org.w3c.dom.Element;

public class DegreeVendorCapabilities extends VendorCapabilities<OWS_VENDOR_CAPABILITY_DEEGREE> {

	@Override
	protected Class<OWS_VENDOR_CAPABILITY_DEEGREE> getEnumClass() {
		return OWS_VENDOR_CAPABILITY_DEEGREE.class;
	}

	@Override
	protected String readValue(Element rootNode, String NameOfTheTag) {
		return null;
	}

	protected DegreeVendorCapabilities(Element rootNode) {
		super(rootNode);
	}

	@Override
	public Boolean isLatLonOrder() {
		// Null reports the axis order as unknown.
		return null;
	}

}
