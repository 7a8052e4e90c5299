package com.tormerel.rest.api.flexjs.resource.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

/**
 * Result of a legend query; it carries only status and response format.
 */
public class RestResourceResultQueryLegend extends ARestResourceOperationResult {

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public RestResourceResultQueryLegend() {
		super();
	}

	/**
	 * Passes the requested response format to the superclass; the no-argument constructor above
	 * leaves the format as the superclass sets it.
	 */
	public RestResourceResultQueryLegend(final ERestResponseFormatDto outputFormat) {
		super(outputFormat);
	}

}
