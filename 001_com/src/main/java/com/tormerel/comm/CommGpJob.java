package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geop.Type_Request_Gpjob;
import com.tormerel.comm.beans.geop.Type_Response_Gpjob;
import com.tormerel.comm.endpoint.EndpointGPService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Status and messages of one job of a geoprocessing task ((service)/GPServer/(task)/jobs/(job id)).
 */
public class CommGpJob extends ACommRESTService<Type_Request_Gpjob, Type_Response_Gpjob, EndpointGPService> {

	private final String task;
	private final String jobId;
	private final Type_Request_Gpjob requestREST;
	private Type_Response_Gpjob responseREST;

	/**
	 * task and jobId go into the path unchanged, with no escaping or null check. A null task gives
	 * "null/jobs/..." by string concatenation.
	 */
	public CommGpJob(final IContext context, final EndpointGPService endpoint, final String task, final String jobId, final IToken token) {
		super(context, endpoint, token);
		this.task = task;
		this.jobId = jobId;
		this.requestREST = new Type_Request_Gpjob();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Example: task "Buffer" and jobId "j1" give "Buffer/jobs/j1".
		return task + "/jobs/" + jobId;
	}

	@Override
	protected Class<Type_Response_Gpjob> getResponseType() {
		return Type_Response_Gpjob.class;
	}

	@Override
	protected Type_Request_Gpjob getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Gpjob getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Gpjob response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// The request is a fresh object with nothing set in this class; only the path selects the
		// job.
		return EHTTPMethod.GET;
	}
}
