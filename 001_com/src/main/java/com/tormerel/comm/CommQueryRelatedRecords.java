package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.feat.Type_Request_Query_Related_Records;
import com.tormerel.comm.beans.feat.Type_Response_Query_Related_Records;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * queryRelatedRecords operation of one layer of a map service
 * ((service)/MapServer/(layer)/queryRelatedRecords): the records related to the given object ids
 * through one relationship.
 */
public class CommQueryRelatedRecords extends ACommRESTService<Type_Request_Query_Related_Records, Type_Response_Query_Related_Records, EndpointMapServer> {

	private final int layerId;
	private final Type_Request_Query_Related_Records requestREST;
	private Type_Response_Query_Related_Records responseREST;

	/**
	 * The request is kept as given, not copied, so changes the caller makes before sending appear
	 * in what is sent.
	 */
	public CommQueryRelatedRecords(final IContext context, final EndpointMapServer endpoint, final IToken token, final Type_Request_Query_Related_Records request, final int layerId) {
		super(context, endpoint, token);
		this.layerId = layerId;
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	/**
	 * Path below the map service, e.g. layer 3 gives "3/queryRelatedRecords". The id is put in as
	 * it stands, even a negative one.
	 */
	@Override
	protected String getOperation() {
		return layerId + "/queryRelatedRecords";
	}

	@Override
	protected Class<Type_Response_Query_Related_Records> getResponseType() {
		return Type_Response_Query_Related_Records.class;
	}

	@Override
	protected Type_Request_Query_Related_Records getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Query_Related_Records getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Query_Related_Records response) {
		this.responseREST = response;
	}

	/**
	 * POST for this operation, unlike the description requests of this package, which use GET.
	 */
	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
