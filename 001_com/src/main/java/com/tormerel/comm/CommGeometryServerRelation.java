package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geom.Type_Request_Relation;
import com.tormerel.comm.beans.geom.Type_Response_Relation;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * relation operation of a geometry service ((service)/GeometryServer/relation, POST): the pairs of
 * the two geometry sets that satisfy the spatial relation of the request.
 */
public class CommGeometryServerRelation extends ACommRESTService<Type_Request_Relation, Type_Response_Relation, EndpointGeomServer> {

	private final Type_Request_Relation requestREST;
	/**
	 * Null until a response is stored.
	 */
	private Type_Response_Relation responseREST;

	/**
	 * The request is held as passed. The two geometry sets and the relation to test are whatever
	 * the caller set.
	 */
	public CommGeometryServerRelation(final IContext context, final EndpointGeomServer endpoint, final IToken token, final Type_Request_Relation request) {
		super(context, endpoint, token);
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Operation path, as in the class comment.
		return "relation";
	}

	@Override
	protected Class<Type_Response_Relation> getResponseType() {
		return Type_Response_Relation.class;
	}

	@Override
	protected Type_Request_Relation getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Relation getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Relation response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
