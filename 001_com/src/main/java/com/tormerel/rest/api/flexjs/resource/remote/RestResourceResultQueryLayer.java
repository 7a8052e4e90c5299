package com.tormerel.rest.api.flexjs.resource.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

/**
 * Result of a layer query; it carries only status and response format.
 */
public class RestResourceResultQueryLayer extends ARestResourceOperationResult {

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public RestResourceResultQueryLayer() {
		super();
	}

	/**
	 * Passes the requested response format to the superclass; the no-argument constructor above
	 * leaves the format as the superclass sets it.
	 */
	public RestResourceResultQueryLayer(final ERestResponseFormatDto outputFormat) {
		super(outputFormat);
	}

}
