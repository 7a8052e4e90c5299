/*
 * Runs one execution of the configured geoprocessing task. The constructor stores the parameter
 * map and execution type; createRest hands out the same lazily built client that parseResponse
 * reads, and parseResponse turns the response results and messages into a JobResult that
 * processResponse returns. The client stays cached until resetCachedResult drops it, after which
 * the next access builds a new one with a newly obtained token parameter. The connection timeout
 * comes from a server action counted in minutes.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice.operation;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGPExecute;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.esri.Type_Gp_Result;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.comm.beans.geop.Type_Gp_Message;
import com.tormerel.comm.beans.geop.Type_Response_Gpexecute;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRestEndpoint;
import com.tormerel.functions.geoserver.agsrest.token.TokenUtil;
import com.tormerel.functions.impl.results.JobMessage;
import com.tormerel.functions.impl.results.JobResult;
import com.tormerel.functions.impl.results.ParameterValue;

import java.util.List;
import java.util.Map;

/**
 * rest call for gp execute task.
 */
public class GpExecuteRest
        extends AuthRestOperation {

    private CommGPExecute executeClient;
    private final Map<String, Type_Mixed_Value_Complex> parameters;
    /**
     * Starts as an empty result so processResponse does not return null before a response is
     * parsed.
     */
    private JobResult jobResult;
    private Enum_Execution_Type executionType;

    /**
     * When true, the token comes from TokenUtil for the GIS service instead of from the base
     * class.
     */
    private final boolean useToken;

    public GpExecuteRest(final GpServiceRest gpServiceRest, //
                         final Enum_Execution_Type executionType, //
                         final Map<String, Type_Mixed_Value_Complex> parameters) {

        // Defaults to the base class token.
        this(gpServiceRest, executionType, parameters, false);
    }

    /**
     * creates rest operation
     */
    public GpExecuteRest(final GpServiceRest gpServiceRest, //
                         final Enum_Execution_Type executionType, //
                         final Map<String, Type_Mixed_Value_Complex> parameters, //
                         final boolean useToken) {

        super(gpServiceRest);

        this.parameters = parameters;
        this.jobResult = new JobResult();
        this.executionType = executionType;
        this.useToken = useToken;
    }

    @Override
    protected void resetCachedResult() {

        this.executeClient = null;
    }

    protected CommGPExecute getExecuteClient() {

        if (this.executeClient == null) {

            // Endpoint, task name, execution type, parameters and token are fixed when the client
            // is built; later changes take effect only after resetCachedResult.
            this.executeClient = new CommGPExecute(RestContext.getInstance(), //
                    ((GpServiceRestEndpoint) this.getService()).createEndpoint(), //
                    this.getService().getSetting(ServiceSetting.TASK), //
                    executionType, parameters, getTokenParam());
        }

        return this.executeClient;
    }

    @Override
    protected IToken getTokenParam() {

        if (!useToken)
            return super.getTokenParam();

        return TokenUtil
                .getToken(getGisService());
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.GpTask;
    }

    @Override
    protected void parseResponse() {

        final Type_Response_Gpexecute response = this.getExecuteClient().getResponseREST();

        // Each result becomes a ParameterValue with name, data type and raw value, and messages
        // follow as JobMessage entries; jobResult is replaced first so repeated parses do not
        // accumulate entries.
        final List<Type_Gp_Result> results = response.getResults();
        this.jobResult = new JobResult();
        for (final Type_Gp_Result result : results) {

            final ParameterValue value = new ParameterValue();
            value.setName(result.getParamName());
            value.setDataType(result.getDataType());
            value.setValue(result.getValue());
            jobResult.getParameters().add(value);
        }

        final List<Type_Gp_Message> messages = response.getMessages();
        for (final Type_Gp_Message message : messages) {

            final JobMessage jobMessage = new JobMessage(message.getType(), message.getDescription());
            jobResult.getMessages().add(jobMessage);
        }

        this.jobResult.setJobId(response.getJobId());
    }

    /**
     * return result of execute operation
     */
    public JobResult processResponse() {

        return this.jobResult;
    }

    @Override
	protected ConnectionConfig createConnectionConfig() {

    	// The server action result is taken as minutes: 5 becomes 5 * 60000 = 300000 ms.
    	final int timeoutInMillis = ApplicationContext2.getInstance().runServerAction(EServerAction.GET_GEOPROCESSING)
    			* 60000;

    	return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, timeoutInMillis);
    }

	@Override
	protected ACommREST createRest() {

		// Returns the cached client, so the request and parseResponse work on the same instance.
		return this.getExecuteClient();
	}
}
