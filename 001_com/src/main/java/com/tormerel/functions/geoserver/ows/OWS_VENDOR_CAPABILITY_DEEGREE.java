/*
 * Vendor capability enum with no constants, so VendorCapabilities has nothing to read for it.
 */
package com.tormerel.functions.geoserver.ows;

/** 
 ** OGC OWS Capabilities supported by Deegree
 */
public enum OWS_VENDOR_CAPABILITY_DEEGREE implements VendorCapabilityEnum<OWS_VENDOR_CAPABILITY_DEEGREE> {
	;

	private String capabilityValue;

	/**
	 * value() returns the string passed here, used as the lookup name.
	 */
	private OWS_VENDOR_CAPABILITY_DEEGREE(String capabilityValue) {
		this.capabilityValue = capabilityValue;
	}

	@Override
	public String value() {
		return capabilityValue;
	}

}
