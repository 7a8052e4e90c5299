package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.feat.Type_Request_Feature_Table;
import com.tormerel.comm.beans.feat.Type_Response_Feature_Table;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of one table of a feature service ((service)/FeatureServer/(table)).
 */
public class CommTableFeature extends ACommRESTService<Type_Request_Feature_Table, Type_Response_Feature_Table, AEndpointEsriService> {

	private final String tableId;
	private final Type_Request_Feature_Table requestREST;
	private Type_Response_Feature_Table responseREST;

	/**
	 * The endpoint must be an AEndpointEsriService or the cast throws ClassCastException. The
	 * request bean stays empty.
	 */
	public CommTableFeature(final IContext context, final AEndpointREST endpoint, final IToken token, final String tableId) {
		super(context, (AEndpointEsriService) endpoint, token);
		this.tableId = tableId;
		this.requestREST = new Type_Request_Feature_Table();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	/**
	 * The table id alone is the operation path, e.g. "2" gives (service)/FeatureServer/2.
	 */
	@Override
	protected String getOperation() {
		return tableId;
	}

	@Override
	protected Class<Type_Response_Feature_Table> getResponseType() {
		return Type_Response_Feature_Table.class;
	}

	@Override
	protected Type_Request_Feature_Table getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Feature_Table getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Feature_Table response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
