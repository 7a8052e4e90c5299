/*
 * Reads the description of the configured geoprocessing task: parseResponse keeps the display
 * name, execution type and raw parameter declarations, which processResponse, findTokenAuthority
 * and getParameters return. GpServiceRest runs it during initialize after the task check and wraps
 * each declaration in GpParameter.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice.operation;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGPParams;
import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.esri.Type_Gp_Parameter;
import com.tormerel.comm.beans.geop.Type_Response_Gpparams;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRestEndpoint;

import java.util.List;

/**
 * rest call for the parameters of a gp task.
 */
public class GpParamsRest
        extends AuthRestOperation {

    private CommGPParams paramsClient;
    private String displayName;
    private Enum_Execution_Type executionType;
    /**
     * The three result fields stay null until parseResponse runs.
     */
    private List<Type_Gp_Parameter> parameters;

    /**
     * creates rest operation
     */
    public GpParamsRest(final TokenServiceConnection service) {

        super(service);
    }

    @Override
    protected void resetCachedResult() {

        this.paramsClient = null;
    }

    protected CommGPParams getParamsClient() {

        if (this.paramsClient == null) {

            this.paramsClient = new CommGPParams(RestContext.getInstance(), //
                    ((GpServiceRestEndpoint) this.getService()).createEndpoint(), //
                    this.getService().getSetting(ServiceSetting.TASK), //
                    getTokenParam());
        }

        return this.paramsClient;
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.GpTask;
    }

    @Override
    protected void parseResponse() {

        final Type_Response_Gpparams response
                = this.getParamsClient().getResponseREST();

        this.displayName = response.getDisplayName();
        this.executionType = response.getExecutionType();
        this.parameters = response.getParameters();
    }

    /**
     * return result of execute operation
     */
    public String processResponse() {

        // Returns the display name, which GpServiceRest reports as its host type.
        return this.displayName;
    }

    public Enum_Execution_Type findTokenAuthority() {

        // Returns the execution type read from the task description.
        return this.executionType;
    }

    /**
     * parameter declarations
     */
    public List<Type_Gp_Parameter> getParameters() {

        // The server's list as received, in server order; null before parsing.
        return this.parameters;
    }

	@Override
	protected ACommREST createRest() {

		return this.getParamsClient();
	}
}
