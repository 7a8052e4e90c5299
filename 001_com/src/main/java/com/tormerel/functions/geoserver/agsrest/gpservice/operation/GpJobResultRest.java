/*
 * Fetches a single result parameter of a geoprocessing job, identified by job id and parameter
 * name. The lazily created client performs the request, parseResponse copies name, data type and
 * value into a ParameterValue, and processResponse returns it. GpServiceRest runs one of these per
 * requested parameter and skips null results.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice.operation;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGpJobResult;
import com.tormerel.comm.beans.geop.Type_Response_Gpjobresult;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRestEndpoint;
import com.tormerel.functions.impl.results.ParameterValue;

/**
 * rest call for a result parameter of a gp job.
 */
public class GpJobResultRest
        extends AuthRestOperation {

    private CommGpJobResult jobResultClient;
    private final String jobId;
    private final String parameterName;
    /**
     * Null until parseResponse runs; after a parse it is never null.
     */
    private ParameterValue parameterValue;

    /**
     * creates rest operation
     */
    public GpJobResultRest(final TokenServiceConnection service, final String jobId, final String parameterName) {

        super(service);
        this.jobId = jobId;
        this.parameterName = parameterName;
    }

    @Override
    protected void resetCachedResult() {

        this.jobResultClient = null;
    }

    protected CommGpJobResult getJobResultClient() {

        if (this.jobResultClient == null) {

            // Job id and parameter name are fixed when the client is built.
            this.jobResultClient = new CommGpJobResult(RestContext.getInstance(), //
                    ((GpServiceRestEndpoint) this.getService()).createEndpoint(), //
                    this.getService().getSetting(ServiceSetting.TASK), //
                    this.jobId, parameterName, getTokenParam());
        }

        return this.jobResultClient;
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.GpResult;
    }

    @Override
    protected void parseResponse() {

        final Type_Response_Gpjobresult response
                = this.getJobResultClient().getResponseREST();

        parameterValue = new ParameterValue();
        // A null response still yields a ParameterValue, with name, type and value left unset.
        if (response != null) {

            parameterValue.setName(response.getParamName());
            parameterValue.setDataType(response.getDataType());
            parameterValue.setValue(response.getValue());
        }
    }

    /**
     * return result of execute operation
     */
    public ParameterValue processResponse() {

        return this.parameterValue;
    }

	@Override
	protected ACommREST createRest() {

		return this.getJobResultClient();
	}
}
