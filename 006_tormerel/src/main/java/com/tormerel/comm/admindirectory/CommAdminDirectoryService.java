/*
 * Describes a GET call that fetches one service from the admin endpoint, addressing it by its name
 * and type joined with a dot. Both strings are fixed at construction and combined into the
 * operation path by getOperation. getEndpointURL hands that path to the endpoint to build the URL,
 * the format is JSON, and the reply lands in responseREST through setResponseREST.
 */
package com.tormerel.comm.admindirectory;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_Service;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Service;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

public class CommAdminDirectoryService extends ACommRESTService<Type_Request_Admin_Directory_Service, Type_Response_Admin_Directory_Service, EndpointAdmin> {

	private final Type_Request_Admin_Directory_Service requestREST;

	private Type_Response_Admin_Directory_Service responseREST;

	private final String service;

	private final String serviceType;

	/**
	 * The parameter order is context, endpoint, service, type, then token, which differs from the
	 * machine call, where the extra argument follows the token.
	 */
	public CommAdminDirectoryService(IContext context, EndpointAdmin endoint, String service, String serviceType, IToken token) {
		super(context, endoint, token);
		this.service = service;
		this.serviceType = serviceType;
		requestREST = new Type_Request_Admin_Directory_Service();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	public String getEndpointURL() {
		return getEndpointRest().getOperationURL(getOperation());
	}

	@Override
	protected Class<Type_Response_Admin_Directory_Service> getResponseType() {
		return Type_Response_Admin_Directory_Service.class;
	}

	@Override
	protected Type_Request_Admin_Directory_Service getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Admin_Directory_Service getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(IContext context, Type_Response_Admin_Directory_Service response) {
		responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}

	@Override
	protected String getOperation() {
		// A service of "reports" with type "Worker" gives "services/reports.Worker", and a null
		// part appears as "null" in the path.
		return "services/" + service + "." + serviceType;
	}

}
