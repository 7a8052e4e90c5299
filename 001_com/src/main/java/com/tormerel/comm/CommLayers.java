package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.esri.Type_Dynamic_Layer;
import com.tormerel.comm.beans.maps.Type_Request_Layers;
import com.tormerel.comm.beans.maps.Type_Response_Layers;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

import java.util.List;

/**
 * All layers and tables of a map service with their full descriptions ((service)/MapServer/layers);
 * dynamic layers, where given, are sent along (then as POST).
 */
public class CommLayers extends ACommRESTService<Type_Request_Layers, Type_Response_Layers, EndpointMapServer> {

	private final Type_Request_Layers requestREST;
	private Type_Response_Layers responseREST;

	public CommLayers(final IContext context, final EndpointMapServer endpoint, final IToken token, final List<Type_Dynamic_Layer> dynamicLayers) {
		super(context, endpoint, token);
		this.requestREST = new Type_Request_Layers();
		// Null means no dynamic layers. The elements are copied into the request's own list, so
		// later changes to the caller's list are not sent.
		if (dynamicLayers != null) {
			this.requestREST.getDynamicLayers().addAll(dynamicLayers);
		}
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		return "layers";
	}

	@Override
	protected Class<Type_Response_Layers> getResponseType() {
		return Type_Response_Layers.class;
	}

	@Override
	protected Type_Request_Layers getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Layers getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Layers response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// Decided from the request on each call. An empty list, from a null or empty argument,
		// gives GET; any dynamic layer gives POST. This relies on getDynamicLayers returning a
		// list.
		return requestREST.getDynamicLayers().isEmpty() ? EHTTPMethod.GET : EHTTPMethod.POST;
	}
}
