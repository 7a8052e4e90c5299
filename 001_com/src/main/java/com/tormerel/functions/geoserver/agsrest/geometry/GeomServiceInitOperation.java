/*
 * Contacts a remote geometry service endpoint with the current token, but sends no request body
 * and reads nothing back. getServer builds the client lazily, createRest hands it out and
 * resetCachedResult drops it; parseResponse is empty, so the class exposes no result.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeomServer;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest;

public class GeomServiceInitOperation extends AuthRestOperation {
	private CommGeomServer server;

	public GeomServiceInitOperation(MapServiceRest service) {
		super(service);
	}

	@Override
	protected void resetCachedResult() {
		server = null;
	}

	protected CommGeomServer getServer() {
		if (server == null) {
			// create endpoint url
			server = new CommGeomServer(RestContext.getInstance(), ((GeometryServiceEndpoint) getService()).createEndpoint(), getTokenParam());
		}
		return server;
	}

	@Override
	protected void parseResponse() {
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.InitGeomService;
	}

	@Override
	protected ACommREST createRest() {
		return getServer();
	}

}
