package com.tormerel.rest.api.flexjs.resource.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

/**
 * Result of an identify request; it carries only status and response format.
 */
public class RestResourceResultIdentifyFeature extends ARestResourceOperationResult {

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public RestResourceResultIdentifyFeature() {
		super();
	}

	/**
	 * Passes the requested response format to the superclass; the no-argument constructor above
	 * leaves the format as the superclass sets it.
	 */
	public RestResourceResultIdentifyFeature(final ERestResponseFormatDto outputFormat) {
		super(outputFormat);
	}

}
