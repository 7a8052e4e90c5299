/*
 * Describes a GET call to the root of the admin endpoint, exchanging JSON and typing the reply as
 * Type_Response_Admin_Directory_Home. The constructor hands the context, endpoint and token to
 * ACommRESTService. The overrides below supply the format, URL, HTTP method, request object and
 * response class, and the reply is stored through setResponseREST and read back through
 * getResponseREST.
 */
package com.tormerel.comm.admindirectory;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_Home;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Home;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

public class CommAdminDirectoryHome extends ACommRESTService<Type_Request_Admin_Directory_Home, Type_Response_Admin_Directory_Home, EndpointAdmin> {

	private final Type_Request_Admin_Directory_Home requestREST;

	private Type_Response_Admin_Directory_Home responseREST;

	public CommAdminDirectoryHome(IContext context, EndpointAdmin endoint, IToken token) {
		super(context, endoint, token);
		// The request bean is created once per instance, and every getRequestRESTNonAuth call
		// returns this same object.
		requestREST = new Type_Request_Admin_Directory_Home();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	public String getEndpointURL() {
		// Because getOperation returns an empty string here, the URL is whatever getOperationURL
		// builds for an empty operation.
		return getEndpointRest().getOperationURL(getOperation());
	}

	@Override
	protected Class<Type_Response_Admin_Directory_Home> getResponseType() {
		return Type_Response_Admin_Directory_Home.class;
	}

	@Override
	protected Type_Request_Admin_Directory_Home getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Admin_Directory_Home getResponseREST() {
		// Returns null until setResponseREST has stored a reply.
		return responseREST;
	}

	@Override
	protected void setResponseREST(IContext context, Type_Response_Admin_Directory_Home response) {
		responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}

	@Override
	protected String getOperation() {
		return "";
	}

}
