package com.tormerel.functions.geoserver.agsrest.client;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.maps.Type_Request_Mapserver;
import com.tormerel.comm.beans.maps.Type_Response_Mapserver;
import com.tormerel.comm.endpoint.EndpointServiceUrl;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of any service resource known by its URL (GET (service url)), bound with the map
 * service description, whose members the roots of the feature, image, geocode, network and vector
 * tile services share: version, extents, units, spatial reference, descriptions, capabilities.
 */
public class CommServiceInfo extends ACommRESTService<Type_Request_Mapserver, Type_Response_Mapserver, EndpointServiceUrl> {

	private final Type_Request_Mapserver requestREST;
	private Type_Response_Mapserver responseREST;

	public CommServiceInfo(final IContext context, final EndpointServiceUrl endpoint, final IToken token) {
		super(context, endpoint, token);
		this.requestREST = new Type_Request_Mapserver();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		return null;
	}

	@Override
	protected Class<Type_Response_Mapserver> getResponseType() {
		return Type_Response_Mapserver.class;
	}

	@Override
	protected Type_Request_Mapserver getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Mapserver getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Mapserver response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
