package com.tormerel.functions.geoserver.ows;

import org.w3c.dom.Element;

/**
 ** Factory for creating Vendor-specific capabilities object
 */
public class VendorCapabilitiesFactory {

	/**
	 * Creates matching object from configuration. Returns {@code null} if no
	 * vendor capabilities were found
	 */
	public static VendorCapabilities<?> createVendorCapabilities(Element element) {
		// Esri is tried first; the first vendor that yields any value wins.
		VendorCapabilities<?> capabilities = new EsriVendorCapabilities(element);
		if (!capabilities.hasNoValues()) {
			return capabilities;
		}
		// This branch never returns, because Deegree capabilities are always empty, so the method
		// falls through to null.
		capabilities = new DegreeVendorCapabilities(element);
		if (!capabilities.hasNoValues()) {
			return capabilities;
		}
		//this is an unknown service type
		return null;
	}

}
