/*
 * Reads the geoprocessing server description during GpServiceRest initialization: parseResponse
 * stores version, description, execution type, result map server name, record limit and task
 * names, and the getters expose them afterwards. It also supplies the version label, falling back
 * to an unknown marker when the server sends none. All fields are unset until a response has been
 * parsed.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice.operation;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGPServer;
import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.geop.Type_Response_Gpserver;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.version.VersionLabeled;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRestEndpoint;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.List;

/**
 * rest call for the gp server description, used on initialization.
 */
public class GpServerInitRest
        extends AuthRestOperation
        implements VersionLabeled {

    private CommGPServer serverClient;
    private List<String> tasks;
    private String serviceDescription;
    private Enum_Execution_Type executionType;
    private String resultMapName;
    /**
     * Integer.MAX_VALUE stands for no limit sent by the server.
     */
    private int maxRecords;
    private String currentVersion;

    /**
     * creates rest operation
     */
    public GpServerInitRest(final GpServiceRest gpServiceRest) {

        super(gpServiceRest);
    }

    @Override
    protected void resetCachedResult() {

        this.serverClient = null;
    }

    protected CommGPServer getServerClient() {

        if (this.serverClient == null) {

            this.serverClient = new CommGPServer(RestContext.getInstance(), //
                    ((GpServiceRestEndpoint) this.getService()).createEndpoint(), //
                    getTokenParam());
        }

        return this.serverClient;
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.InitGPService;
    }

    @Override
    protected void parseResponse() {

        final Type_Response_Gpserver response
                = this.getServerClient().getResponseREST();

        currentVersion = response.getCurrentVersion();

        // A void version is replaced so getLabel returns a value after any parse.
        if (Objects.isVoid(currentVersion)) {

            currentVersion = VersionNumberMisc.UNKNOWN.toString();
        }

        serviceDescription = response.getServiceDescription();
        executionType = response.getExecutionType();
        resultMapName = response.getResultMapServerName();

        // A missing limit becomes Integer.MAX_VALUE; a value such as 1000 passes through
        // unchanged.
        maxRecords = response.getMaximumRecords() == null ? Integer.MAX_VALUE : response.getMaximumRecords().intValue();

        tasks = response.getTasks();
    }

    /**
     * return result of execute operation
     */
    public List<String> processResponse() {

        // GpServiceRest checks the configured task against this list; a null list makes that check
        // throw, which its catch handles.
        return this.tasks;
    }

    public String findTokenAuthority() {

        // Returns the service description read from the server.
        return this.serviceDescription;
    }

    public Enum_Execution_Type getExecutionTypeValue() {

        return executionType;
    }

    public String getResultMapName() {

        return resultMapName;
    }

    public int getMaxRecords() {

        return maxRecords;
    }

    @Override
    public String getLabel() {

        return this.currentVersion;
    }

	@Override
	protected ACommREST createRest() {

		return this.getServerClient();
	}
}
