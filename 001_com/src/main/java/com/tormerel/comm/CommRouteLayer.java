package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.netw.Type_Request_Route_Layer;
import com.tormerel.comm.beans.netw.Type_Response_Route_Layer;
import com.tormerel.comm.endpoint.EndpointServiceUrl;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of one route layer of a network analyst service ((service)/NAServer/(route layer)): its
 * network classes, impedance and restriction attributes.
 */
public class CommRouteLayer extends ACommRESTService<Type_Request_Route_Layer, Type_Response_Route_Layer, EndpointServiceUrl> {

	private final String layerName;
	private final Type_Request_Route_Layer requestREST;
	private Type_Response_Route_Layer responseREST;

	/**
	 * The layer name alone makes the operation path, e.g. "Route" gives (service)/NAServer/Route.
	 * The request bean stays empty.
	 */
	public CommRouteLayer(final IContext context, final String serviceUrl, final IToken token, final String layerName) {
		super(context, new EndpointServiceUrl(serviceUrl, Enum_Server.NA_SERVER), token);
		this.layerName = layerName;
		this.requestREST = new Type_Request_Route_Layer();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	/**
	 * The same name CommSolve puts before "/solve", so both classes address the same route layer.
	 */
	@Override
	protected String getOperation() {
		return layerName;
	}

	@Override
	protected Class<Type_Response_Route_Layer> getResponseType() {
		return Type_Response_Route_Layer.class;
	}

	@Override
	protected Type_Request_Route_Layer getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Route_Layer getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Route_Layer response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
