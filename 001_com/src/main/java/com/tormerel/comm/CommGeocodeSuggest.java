package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Request_GeocodeSuggest;
import com.tormerel.comm.beans.esri.Type_Response_GeocodeSuggest;
import com.tormerel.comm.endpoint.EndpointServiceUrl;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * suggest operation of a geocode service ((service)/GeocodeServer/suggest): address or place
 * suggestions for a partial text, optionally near a location (within a distance in meters) and
 * limited to a category.
 */
public class CommGeocodeSuggest extends ACommRESTService<Type_Request_GeocodeSuggest, Type_Response_GeocodeSuggest, EndpointServiceUrl> {

	private final Type_Request_GeocodeSuggest requestREST;
	private Type_Response_GeocodeSuggest responseREST;

	public CommGeocodeSuggest(final IContext context, final String serviceUrl, final String text, final Type_Point location, final Double distance, final String category, final IToken token) {
		// The endpoint is built here from the bare URL, typed as geocode server, so callers pass a
		// URL string rather than an endpoint.
		super(context, new EndpointServiceUrl(serviceUrl, Enum_Server.GEOCODE_SERVER), token);
		this.requestREST = new Type_Request_GeocodeSuggest();
		this.requestREST.setText(text);
		// Location, distance and category are all optional; null values pass through unchanged.
		this.requestREST.setLocation(location);
		this.requestREST.setDistance(distance);
		this.requestREST.setCategory(category);
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		return "suggest";
	}

	@Override
	protected Class<Type_Response_GeocodeSuggest> getResponseType() {
		return Type_Response_GeocodeSuggest.class;
	}

	@Override
	protected Type_Request_GeocodeSuggest getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_GeocodeSuggest getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_GeocodeSuggest response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// GET: the text, location and category are short enough for the query string.
		return EHTTPMethod.GET;
	}
}
