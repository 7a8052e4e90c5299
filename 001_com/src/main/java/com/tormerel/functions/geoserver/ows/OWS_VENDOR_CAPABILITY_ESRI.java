/*
 * Esri capability constants, each value being the ows:Constraint name that EsriVendorCapabilities
 * looks up.
 */
package com.tormerel.functions.geoserver.ows;

/**
 ** OGC OWS Capabilities supported by Esri
 */
public enum OWS_VENDOR_CAPABILITY_ESRI implements VendorCapabilityEnum<OWS_VENDOR_CAPABILITY_ESRI> {
	IS_LATLON("serviceAxisOrderForSwappableSRS");

	/**
	 * Constraint value meaning latitude-first axis order, compared exactly in isLatLonOrder.
	 */
	final static String LAT_LON_ORDER = "latitude,longitude";

	private String capabilityValue;

	private OWS_VENDOR_CAPABILITY_ESRI(String capabilityValue) {
		this.capabilityValue = capabilityValue;
	}

	@Override
	public String value() {
		return capabilityValue;
	}

}
