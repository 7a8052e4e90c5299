package com.tormerel.functions.geoserver.ows;

import com.tormerel.core.util.net.parse.RequestMethod;

/**
 ** Provides information on capabilities
 */
public interface VendorCapabilityProvider {

	/**
	 * The enum which describes the supported capabilities
	 */
	CapabilityEnum<?> getCapabilityEnum();

	/**
	 * Gets the value for the given request method
	 */
	String getValueFor(final RequestMethod requestMethod);

}
