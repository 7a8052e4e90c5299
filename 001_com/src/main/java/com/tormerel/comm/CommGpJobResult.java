package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geop.Type_Request_Gpjobresult;
import com.tormerel.comm.beans.geop.Type_Response_Gpjobresult;
import com.tormerel.comm.endpoint.EndpointGPService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * One result parameter of a job of a geoprocessing task ((service)/GPServer/(task)/jobs/(job
 * id)/results/(parameter)), at the parameter's URL that the job's status names (paramUrl, relative to
 * the job: results/(parameter)).
 */
public class CommGpJobResult extends ACommRESTService<Type_Request_Gpjobresult, Type_Response_Gpjobresult, EndpointGPService> {

	private final String task;
	private final String jobId;
	/**
	 * Must be relative to the job and have no leading slash, because it follows "/" directly;
	 * "/results/x" would give a double slash.
	 */
	private final String paramUrl;
	private final Type_Request_Gpjobresult requestREST;
	private Type_Response_Gpjobresult responseREST;

	/**
	 * Nothing here is escaped or checked. A null part becomes "null" in the path.
	 */
	public CommGpJobResult(final IContext context, final EndpointGPService endpoint, final String task, final String jobId, final String paramUrl, final IToken token) {
		super(context, endpoint, token);
		this.task = task;
		this.jobId = jobId;
		this.paramUrl = paramUrl;
		this.requestREST = new Type_Request_Gpjobresult();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Example: task "Buffer", jobId "j1" and paramUrl "results/out" give
		// "Buffer/jobs/j1/results/out".
		return task + "/jobs/" + jobId + "/" + paramUrl;
	}

	@Override
	protected Class<Type_Response_Gpjobresult> getResponseType() {
		return Type_Response_Gpjobresult.class;
	}

	@Override
	protected Type_Request_Gpjobresult getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Gpjobresult getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Gpjobresult response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
