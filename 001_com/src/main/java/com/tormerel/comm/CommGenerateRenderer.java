package com.tormerel.comm;

import com.tormerel.comm.beans.maps.Type_Request_Generate_Renderer;
import com.tormerel.comm.beans.maps.Type_Response_Generate_Renderer;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;

/**
 * generateRenderer operation of a layer: classifies the features that match the where clause by the
 * classification definition of the request (e.g. one class per unique value).
 */
public class CommGenerateRenderer extends ACommQuery<Type_Request_Generate_Renderer, Type_Response_Generate_Renderer> {

	public CommGenerateRenderer(final IContext context, final AEndpointREST endpoint, final String layerPath, final boolean dynamicLayer, final IToken token, final Type_Request_Generate_Renderer request) {
		super(context, endpoint, layerPath, dynamicLayer, token, request);
	}

	@Override
	protected String getLayerOperation() {
		// E.g. layer "4" gives "4/generateRenderer"; a dynamic layer gives
		// "dynamicLayer/generateRenderer".
		return "generateRenderer";
	}

	@Override
	protected Class<Type_Response_Generate_Renderer> getResponseType() {
		return Type_Response_Generate_Renderer.class;
	}
}
