/*
 * Describes a GET call that lists machines from the admin endpoint under the fixed operation
 * "machines", exchanging JSON and typing the reply as Type_Response_Admin_Directory_Machines. It
 * uses the same request bean type as the single-machine call. It differs from that call only in
 * its operation path and response class, and the reply stored by setResponseREST is what
 * getResponseREST returns afterwards.
 */
package com.tormerel.comm.admindirectory;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_Machines;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Machines;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

public class CommAdminDirectoryMachines extends ACommRESTService<Type_Request_Admin_Directory_Machines, Type_Response_Admin_Directory_Machines, EndpointAdmin> {

	private final Type_Request_Admin_Directory_Machines requestREST;

	private Type_Response_Admin_Directory_Machines responseREST;

	public CommAdminDirectoryMachines(IContext context, EndpointAdmin endoint, IToken token) {
		super(context, endoint, token);
		requestREST = new Type_Request_Admin_Directory_Machines();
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
	protected Class<Type_Response_Admin_Directory_Machines> getResponseType() {
		return Type_Response_Admin_Directory_Machines.class;
	}

	@Override
	protected Type_Request_Admin_Directory_Machines getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Admin_Directory_Machines getResponseREST() {
		// Null until a reply has been stored.
		return responseREST;
	}

	@Override
	protected void setResponseREST(IContext context, Type_Response_Admin_Directory_Machines response) {
		responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}

	@Override
	protected String getOperation() {
		// Unlike the single-machine call, no name is appended here, so the path ends at
		// "machines".
		return "machines";
	}

}
