/*
 * Describes a GET call to the system/licenses operation of the admin endpoint, exchanging JSON and
 * typing the reply as Type_Response_Admin_Directory_System_Licenses. The constructor hands the
 * context, endpoint and token to ACommRESTService. The overrides supply the format, URL, method
 * and request object, and the reply comes back through setResponseREST into a field that
 * getResponseREST exposes.
 */
package com.tormerel.comm.admindirectory;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_System_Licenses;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_System_Licenses;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

public class CommAdminDirectoryLicenses extends ACommRESTService<Type_Request_Admin_Directory_System_Licenses, Type_Response_Admin_Directory_System_Licenses, EndpointAdmin> {

	private final Type_Request_Admin_Directory_System_Licenses requestREST;

	private Type_Response_Admin_Directory_System_Licenses responseREST;

	public CommAdminDirectoryLicenses(IContext context, EndpointAdmin endoint, IToken token) {
		super(context, endoint, token);
		// No field of this request bean is set anywhere in this class.
		requestREST = new Type_Request_Admin_Directory_System_Licenses();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	public String getEndpointURL() {
		// The operation text comes from getOperation, so editing "system/licenses" there changes
		// the target URL.
		return getEndpointRest().getOperationURL(getOperation());
	}

	@Override
	protected Class<Type_Response_Admin_Directory_System_Licenses> getResponseType() {
		return Type_Response_Admin_Directory_System_Licenses.class;
	}

	@Override
	protected Type_Request_Admin_Directory_System_Licenses getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Admin_Directory_System_Licenses getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(IContext context, Type_Response_Admin_Directory_System_Licenses response) {
		// The context argument is ignored, and the new reply replaces any one stored earlier.
		responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}

	@Override
	protected String getOperation() {
		return "system/licenses";
	}

}
