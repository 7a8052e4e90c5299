package com.tormerel.rest.api.flexjs.resource.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

/**
 * Result of a layer capabilities request; it carries only status and response format.
 */
public class RestResourceResultCapabilitiesLyr extends ARestResourceOperationResult {

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public RestResourceResultCapabilitiesLyr() {
		super();
	}

	/**
	 * The response format is kept by the superclass. This class adds no state of its own, so both
	 * constructors only delegate.
	 */
	public RestResourceResultCapabilitiesLyr(final ERestResponseFormatDto outputFormat) {
		super(outputFormat);
	}

}
