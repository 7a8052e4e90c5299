package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Request_GeocodeReverse;
import com.tormerel.comm.beans.esri.Type_Response_GeocodeReverse;
import com.tormerel.comm.endpoint.EndpointServiceUrl;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * reverseGeocode operation of a geocode service ((service)/GeocodeServer/reverseGeocode): the address
 * nearest to a location, within the maximum distance in meters where given, in the output spatial
 * reference (a well-known id).
 */
public class CommGeocodeReverse extends ACommRESTService<Type_Request_GeocodeReverse, Type_Response_GeocodeReverse, EndpointServiceUrl> {

	private final Type_Request_GeocodeReverse requestREST;
	private Type_Response_GeocodeReverse responseREST;

	public CommGeocodeReverse(final IContext context, final String serviceUrl, final Type_Point location, final Double maxDistance, final String outSR, final IToken token) {
		// The endpoint is built here from the bare URL, typed as geocode server, so callers pass a
		// URL string rather than an endpoint.
		super(context, new EndpointServiceUrl(serviceUrl, Enum_Server.GEOCODE_SERVER), token);
		this.requestREST = new Type_Request_GeocodeReverse();
		this.requestREST.setLocation(location);
		// The maximum distance goes into the request's distance; null passes through as null.
		this.requestREST.setDistance(maxDistance);
		// Passed on as given, e.g. "4326"; no conversion is done here.
		this.requestREST.setOutSR(outSR);
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		return "reverseGeocode";
	}

	@Override
	protected Class<Type_Response_GeocodeReverse> getResponseType() {
		return Type_Response_GeocodeReverse.class;
	}

	@Override
	protected Type_Request_GeocodeReverse getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_GeocodeReverse getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_GeocodeReverse response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// GET: the location, distance and output reference are short enough for the query string.
		return EHTTPMethod.GET;
	}
}
