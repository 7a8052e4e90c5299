package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.feat.Type_Request_ApplyEdits;
import com.tormerel.comm.beans.feat.Type_Response_ApplyEdits;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * applyEdits operation of one layer of a feature service
 * ((service)/FeatureServer/(layer)/applyEdits): adds, updates and deletes in one transaction.
 */
public class CommApplyEdits extends ACommRESTService<Type_Request_ApplyEdits, Type_Response_ApplyEdits, AEndpointEsriService> {

	/**
	 * The first path segment; a null id yields "null/applyEdits".
	 */
	private final String layerId;
	private final Type_Request_ApplyEdits requestREST;
	private Type_Response_ApplyEdits responseREST;

	public CommApplyEdits(final IContext context, final AEndpointREST endpoint, final IToken token, final Type_Request_ApplyEdits request, final String layerId) {
		// Throws ClassCastException for an endpoint of any other type.
		super(context, (AEndpointEsriService) endpoint, token);
		this.layerId = layerId;
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// E.g. layer id "2" gives "2/applyEdits".
		return layerId + "/applyEdits";
	}

	@Override
	protected Class<Type_Response_ApplyEdits> getResponseType() {
		return Type_Response_ApplyEdits.class;
	}

	@Override
	protected Type_Request_ApplyEdits getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_ApplyEdits getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_ApplyEdits response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// POST, since the adds, updates and deletes can be long.
		return EHTTPMethod.POST;
	}
}
