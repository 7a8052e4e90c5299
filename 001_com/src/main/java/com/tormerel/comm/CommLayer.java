package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.maps.Type_Request_Layer;
import com.tormerel.comm.beans.maps.Type_Response_Layer;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of one layer of a map service ((service)/MapServer/(layer)).
 */
public class CommLayer extends ACommRESTService<Type_Request_Layer, Type_Response_Layer, AEndpointEsriService> {

	private final String layer;
	private final Type_Request_Layer requestREST;
	/**
	 * Null until setResponseREST is called.
	 */
	private Type_Response_Layer responseREST;

	/**
	 * The layer id becomes the whole operation path and is not checked for null or empty.
	 */
	public CommLayer(final IContext context, final AEndpointEsriService endpoint, final IToken token, final String layer) {
		super(context, endpoint, token);
		this.layer = layer;
		this.requestREST = new Type_Request_Layer();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Example: layer "3" asks for (service)/MapServer/3.
		return layer;
	}

	@Override
	protected Class<Type_Response_Layer> getResponseType() {
		return Type_Response_Layer.class;
	}

	@Override
	protected Type_Request_Layer getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Layer getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Layer response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
