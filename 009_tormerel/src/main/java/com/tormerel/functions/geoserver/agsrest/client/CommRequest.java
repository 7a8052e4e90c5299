package com.tormerel.functions.geoserver.agsrest.client;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.functions.geoserver.agsrest.base.RestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;

/**
 * Sends one prepared REST request with the REST operation (URL, parameters, headers, JSON
 * binding, error handling); the bound response stays in the request object.
 */
final class CommRequest<C extends ACommREST<? extends Type_Request_Base, ? extends Type_Response_Base, ?>> extends RestOperation<C> {

	private final C rest;
	private final RestOperationKind kind;

	CommRequest(final C rest, final RestOperationKind kind) {
		// not bound to a configured service; the URL comes with the request object
		super(null);
		this.rest = rest;
		this.kind = kind;
	}

	@Override
	protected C createRest() {
		// Returns the caller's prepared request instead of building one. The response the
		// operation binds is then read from this same object afterwards.
		return rest;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return kind;
	}

	@Override
	protected void parseResponse() {
		// the response is read from the request object by the caller
	}
}
