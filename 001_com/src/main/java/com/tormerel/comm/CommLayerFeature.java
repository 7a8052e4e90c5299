package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.feat.Type_Request_Feature_Layer;
import com.tormerel.comm.beans.feat.Type_Response_Feature_Layer;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of one layer of a feature service ((service)/FeatureServer/(layer)).
 */
public class CommLayerFeature extends ACommRESTService<Type_Request_Feature_Layer, Type_Response_Feature_Layer, AEndpointEsriService> {

	private final String layerId;
	private final Type_Request_Feature_Layer requestREST;
	private Type_Response_Feature_Layer responseREST;

	/**
	 * Takes the wider AEndpointREST and casts it. An endpoint that is not an AEndpointEsriService
	 * throws ClassCastException here, before anything is sent.
	 */
	public CommLayerFeature(final IContext context, final AEndpointREST endpoint, final IToken token, final String layerId) {
		super(context, (AEndpointEsriService) endpoint, token);
		this.layerId = layerId;
		this.requestREST = new Type_Request_Feature_Layer();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// The layer id alone is the path; for example, "0" gives (service)/FeatureServer/0.
		return layerId;
	}

	@Override
	protected Class<Type_Response_Feature_Layer> getResponseType() {
		return Type_Response_Feature_Layer.class;
	}

	@Override
	protected Type_Request_Feature_Layer getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Feature_Layer getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Feature_Layer response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
