/*
 * Describes a POST call to the admin endpoint that submits an edited configuration for the service
 * named by its name and type. The caller puts the configuration, as a JSON string, on the request
 * bean through setJsonServiceConfig. getRequestRESTNonAuth returns that same bean, and the reply
 * is kept through setResponseREST for getResponseREST.
 */
package com.tormerel.comm.admindirectory;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.admn.Type_Request_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.admn.Type_Response_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

public class CommAdminDirectoryServiceEdit extends ACommRESTService<Type_Request_Admin_Directory_Service_Edit, Type_Response_Admin_Directory_Service_Edit, EndpointAdmin> {

	private final Type_Request_Admin_Directory_Service_Edit requestREST;

	private Type_Response_Admin_Directory_Service_Edit responseREST;

	private final String service;

	private final String serviceType;

	/**
	 * The argument order matches the read-only service call, so both calls can be built from the
	 * same name and type.
	 */
	public CommAdminDirectoryServiceEdit(IContext context, EndpointAdmin endoint, String service, String sType, IToken token) {
		super(context, endoint, token);
		this.service = service;
		serviceType = sType;
		requestREST = new Type_Request_Admin_Directory_Service_Edit();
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
	protected Class<Type_Response_Admin_Directory_Service_Edit> getResponseType() {
		return Type_Response_Admin_Directory_Service_Edit.class;
	}

	@Override
	protected Type_Request_Admin_Directory_Service_Edit getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Admin_Directory_Service_Edit getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(IContext context, Type_Response_Admin_Directory_Service_Edit response) {
		responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// This is POST, while every other admin directory call in this package uses GET.
		return EHTTPMethod.POST;
	}

	/**
	 * The string is passed to setService on the single request bean this instance owns, so it has
	 * to be set before that bean is read for the call.
	 */
	public void setJsonServiceConfig(String jsonServiceConfig) {
		requestREST.setService(jsonServiceConfig);
	}

	@Override
	protected String getOperation() {
		// This is the read-only service path with "/edit" added, so name "reports" and type
		// "Worker" give "services/reports.Worker/edit".
		return "services/" + service + "." + serviceType + "/edit";
	}

}
