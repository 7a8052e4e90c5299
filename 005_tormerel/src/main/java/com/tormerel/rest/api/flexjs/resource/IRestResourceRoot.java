/*
 * Adds a status getter to `IRestResource`, shared by the success, collection and fault result
 * types.
 */
package com.tormerel.rest.api.flexjs.resource;

import com.tormerel.rest.api.flexjs.dto.EStatus;

public interface IRestResourceRoot extends IRestResource {

	// -------------------------------------------------------------------------
	// Interface
	// -------------------------------------------------------------------------

	/**
	 * @return the status
	 */
	EStatus getStatus();

}
