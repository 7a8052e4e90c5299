package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geom.Type_Request_Project;
import com.tormerel.comm.beans.geom.Type_Response_Project;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * project operation of a geometry service ((service)/GeometryServer/project, POST): the input
 * geometries projected to the output spatial reference (with a datum transformation where given).
 */
public class CommGeometryServerProject extends ACommRESTService<Type_Request_Project, Type_Response_Project, EndpointGeomServer> {

	private final Type_Request_Project requestREST;
	/**
	 * Null until setResponseREST stores the parsed answer.
	 */
	private Type_Response_Project responseREST;

	/**
	 * Stored by reference. The output spatial reference and any datum transformation are whatever
	 * the caller set on it.
	 */
	public CommGeometryServerProject(final IContext context, final EndpointGeomServer endpoint, final IToken token, final Type_Request_Project request) {
		super(context, endpoint, token);
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Operation path under the geometry service.
		return "project";
	}

	@Override
	protected Class<Type_Response_Project> getResponseType() {
		return Type_Response_Project.class;
	}

	@Override
	protected Type_Request_Project getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Project getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Project response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
