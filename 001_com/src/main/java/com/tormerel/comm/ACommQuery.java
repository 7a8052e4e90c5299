package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

import java.util.Map;

/**
 * Base for the operations on one layer (or table) of a map or feature service:
 * (service)/(layer)/(operation), or (service)/dynamicLayer/(operation) for a dynamic layer, whose
 * definition travels in the request's "layer" parameter; where the request carries none, the layer
 * path is that definition (a dynamic layer's native query id is the JSON of its layer). The request
 * is sent as a JSON POST, so long
 * where clauses and geometries fit.
 */
public abstract class ACommQuery<Q1 extends Type_Request_Auth, R1 extends Type_Response_Base> extends ACommRESTService<Q1, R1, AEndpointEsriService> {

	/**
	 * Fixed path segment for a dynamic layer, used in place of the layer path.
	 */
	private static final String DYNAMIC_LAYER = "dynamicLayer";
	private static final String PARAM_LAYER = "layer";

	private final String layerPath;
	private final boolean dynamicLayer;
	private final Q1 requestREST;
	/**
	 * Null until setResponseREST stores the answer.
	 */
	private R1 responseREST;

	/**
	 * @param endpoint the endpoint of the map or feature service, an ESRI service endpoint
	 * @param layerPath the id of the layer in the service
	 * @param dynamicLayer true to address the layer as dynamic layer
	 */
	protected ACommQuery(final IContext context, final AEndpointREST endpoint, final String layerPath, final boolean dynamicLayer, final IToken token, final Q1 request) {
		// Throws ClassCastException for any endpoint that is not an AEndpointEsriService, although
		// the parameter takes the wider type.
		super(context, (AEndpointEsriService) endpoint, token);
		this.layerPath = layerPath;
		this.dynamicLayer = dynamicLayer;
		this.requestREST = request;
	}

	/**
	 * The operation on the layer, e.g. "query".
	 */
	protected abstract String getLayerOperation();

	@Override
	protected String getOperation() {
		// E.g. layerPath "3" with "query" gives "3/query"; a dynamic layer gives
		// "dynamicLayer/query" whatever its layer path.
		return (dynamicLayer ? DYNAMIC_LAYER : layerPath) + "/" + getLayerOperation();
	}

	@Override
	public Map<String, String> getRequestParams() {
		final Map<String, String> params = super.getRequestParams();
		// A "layer" parameter the request already carries wins; only when it is missing does the
		// layer path, here the dynamic layer's definition, go in.
		if (dynamicLayer && !params.containsKey(PARAM_LAYER)) {
			params.put(PARAM_LAYER, layerPath);
		}
		return params;
	}

	public String getLayerPath() {
		return layerPath;
	}

	public boolean isDynamicLayer() {
		return dynamicLayer;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected Q1 getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public R1 getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final R1 response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
