/*
 * Describes a GET call for one named machine on the admin endpoint, using JSON and typing the
 * reply as Type_Response_Admin_Directory_Machine. The machine name given at construction is fixed
 * for the life of the object, and getOperation folds it into the operation path each time it is
 * called. The reply is kept in responseREST once setResponseREST runs.
 */
package com.tormerel.comm.admindirectory;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_Machines;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Machine;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

public class CommAdminDirectoryMachine extends ACommRESTService<Type_Request_Admin_Directory_Machines, Type_Response_Admin_Directory_Machine, EndpointAdmin> {

	private final Type_Request_Admin_Directory_Machines requestREST;

	private Type_Response_Admin_Directory_Machine responseREST;

	/**
	 * This class appends the name to the path without any escaping, so a name containing a slash
	 * or a space reaches getOperationURL unchanged.
	 */
	private final String machineName;

	/**
	 * Unlike the two service calls, this constructor takes its extra argument after the token.
	 */
	public CommAdminDirectoryMachine(IContext context, EndpointAdmin endoint, IToken token, String machineName) {
		super(context, endoint, token);
		requestREST = new Type_Request_Admin_Directory_Machines();
		this.machineName = machineName;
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
	protected Class<Type_Response_Admin_Directory_Machine> getResponseType() {
		return Type_Response_Admin_Directory_Machine.class;
	}

	@Override
	protected Type_Request_Admin_Directory_Machines getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Admin_Directory_Machine getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(IContext context, Type_Response_Admin_Directory_Machine response) {
		responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}

	@Override
	protected String getOperation() {
		// A machineName of "web01" gives the operation "machines/web01", and a null name gives
		// "machines/null" through string concatenation.
		return "machines/" + machineName;
	}

}
