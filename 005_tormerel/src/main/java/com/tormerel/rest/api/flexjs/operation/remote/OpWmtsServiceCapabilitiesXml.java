/*
 * Builds the WMTS capabilities document of a remote endpoint and returns it as XML. It asks the
 * superclass for the remote service info and requires its map service to be an OGC service. It
 * then runs a capabilities request for that layer with a DOM response, and wraps the response
 * code, the DOM and the layer identifier in a `CapabilitiesDocument`. The document's XML text
 * becomes the result.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.DomUrlResponse;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.ogc.OgcService;
import com.tormerel.functions.geoserver.ogc.capabilities.CapabilitiesRequest;
import com.tormerel.functions.geoserver.ogc.capabilities.CapabilitiesDocument;
import com.tormerel.rest.api.flexjs.dto.EFaultCode;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.dto.ESeverity;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultWmtsCapabilities;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

/**
 * Get Capabilities of Web Map Tile Service (WMTS) endpoint.
 */
public class OpWmtsServiceCapabilitiesXml extends AServiceOperation {
	private final IServiceEndpointLocalDynamic endpoint;

	private OpWmtsServiceCapabilitiesXml(EndpointHttpContext ctx, IServiceEndpointLocalDynamic endpoint,
			MultivaluedMap<String, String> opParams) {
		super(ctx, opParams, ERestResponseFormat.XML);
		// `Validate.notNull` returns its argument, so the check and the assignment happen in one
		// step. A null endpoint throws a `NullPointerException` with the message "Endpoint null".
		this.endpoint = Validate.notNull(endpoint, "Endpoint null");
	}

	public static OpWmtsServiceCapabilitiesXml newInstance(EndpointHttpContext ctx,
			IServiceEndpointLocalDynamic endpoint, MultivaluedMap<String, String> opParams) {
		return new OpWmtsServiceCapabilitiesXml(ctx, endpoint, opParams);
	}

	@Override
	protected RestResourceResultWmtsCapabilities getResource() throws OperationFailedException {
		SpatialLayer layer = fetchRemoteServiceInfo(endpoint.getRemote()).getMapService();
		// `instanceof` is also false for a null map service, so a missing service gets the same
		// 500 fault.
		if (!(layer instanceof OgcService)) {
			throw new OperationFailedException(ESeverity.ERROR, EFaultCode.E500, "Not an OGC service");
		}

		OgcService ogcLayer = (OgcService) layer;
		CapabilitiesRequest request = new CapabilitiesRequest(ogcLayer);
		// The DOM type is requested because the `CapabilitiesDocument` constructor takes a
		// `DomUrlResponse`. The cast below relies on `execute` returning that subtype for DOM.
		AUrlResponse response = request.execute(AUrlResponse.RESPONSE_TYPE.DOM);
		CapabilitiesDocument doc = new CapabilitiesDocument(response.getResponseCode(), (DomUrlResponse) response,
				ogcLayer.getIdentifier());

		String xml = doc.getXml();
		return new RestResourceResultWmtsCapabilities(xml);
	}

}
