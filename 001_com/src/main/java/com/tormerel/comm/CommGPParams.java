package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geop.Type_Request_Gpparams;
import com.tormerel.comm.beans.geop.Type_Response_Gpparams;
import com.tormerel.comm.endpoint.EndpointGPService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of one task of a geoprocessing service ((service)/GPServer/(task)): its parameters.
 */
public class CommGPParams extends ACommRESTService<Type_Request_Gpparams, Type_Response_Gpparams, EndpointGPService> {

	private final String task;
	private final Type_Request_Gpparams requestREST;
	private Type_Response_Gpparams responseREST;

	public CommGPParams(final IContext context, final EndpointGPService endpoint, final String task, final IToken token) {
		super(context, endpoint, token);
		this.task = task;
		// A fresh request with nothing of its own to set; the task description needs no
		// parameters.
		this.requestREST = new Type_Request_Gpparams();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// The task name alone is the path, e.g. "Clip"; its resource describes the task's
		// parameters.
		return task;
	}

	@Override
	protected Class<Type_Response_Gpparams> getResponseType() {
		return Type_Response_Gpparams.class;
	}

	@Override
	protected Type_Request_Gpparams getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Gpparams getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Gpparams response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// GET: a plain read of the task description.
		return EHTTPMethod.GET;
	}
}
