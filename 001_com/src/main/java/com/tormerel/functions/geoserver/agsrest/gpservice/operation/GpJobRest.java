/*
 * Fetches the status of one geoprocessing job by id for the configured task. The lazily built
 * client sends the request, parseResponse copies messages, status and result parameter URLs into a
 * JobResultHolder, and processResponse hands that holder back. The client stays cached until
 * resetCachedResult clears it.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice.operation;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGpJob;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Type_Paramurl_Gp_Value;
import com.tormerel.comm.beans.geop.Type_Gp_Message;
import com.tormerel.comm.beans.geop.Type_Response_Gpjob;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRestEndpoint;
import com.tormerel.functions.impl.results.JobMessage;
import com.tormerel.functions.impl.results.JobResultHolder;

/**
 * rest call for gp job status.
 */
public class GpJobRest
        extends AuthRestOperation {

    private CommGpJob jobClient;
    private final String jobId;
    /**
     * Null until parseResponse runs.
     */
    private JobResultHolder jobResult;

    /**
     * creates rest operation
     */
    public GpJobRest(final TokenServiceConnection service, final String jobId) {

        super(service);
        this.jobId = jobId;
    }

    @Override
    protected void resetCachedResult() {

        this.jobClient = null;
    }

    protected CommGpJob getJobClient() {

        if (this.jobClient == null) {

            this.jobClient = new CommGpJob(RestContext.getInstance(), //
                    ((GpServiceRestEndpoint) this.getService()).createEndpoint(), //
                    this.getService().getSetting(ServiceSetting.TASK), //
                    this.jobId, getTokenParam());
        }

        return this.jobClient;
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.GpJob;
    }

    @Override
    protected void parseResponse() {

        final Type_Response_Gpjob response
                = this.getJobClient().getResponseREST();

        // Replaced on each parse so messages do not pile up across repeated responses.
        jobResult = new JobResultHolder();
        for (final Type_Gp_Message message : response.getMessages()) {

            final JobMessage jobMessage = new JobMessage(message.getType(), message.getDescription());
            jobResult.getMessages().add(jobMessage);
        }

        jobResult.setStatus(response.getJobStatus());

        // Results are optional; without them the values map stays empty.
        if (response.getResults() != null) {

            for (final Type_Kv kv : response.getResults().getKvs()) {

                // Every result value must be a Type_Paramurl_Gp_Value or the cast throws
                // ClassCastException; each key maps to that parameter's URL, and a repeated key
                // keeps the last one.
                jobResult.getValues().put(kv.getKey(), ((Type_Paramurl_Gp_Value) kv.getValue()).getParamUrl());
            }
        }
    }

    /**
     * return result of execute operation
     */
    public JobResultHolder processResponse() {

        return this.jobResult;
    }

	@Override
	protected ACommREST createRest() {

		return this.getJobClient();
	}
}
