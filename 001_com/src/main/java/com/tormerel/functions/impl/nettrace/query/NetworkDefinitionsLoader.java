package com.tormerel.functions.impl.nettrace.query;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.geonis_nettrace.Array_Of_Network_Definitions;
import com.tormerel.comm.beans.geonis_nettrace.Type_Network_Definition;
import com.tormerel.comm.geonis.CommGeonisServerNetworkTrace;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.impl.nettrace.geonis.GeonisServiceReference;
import com.tormerel.functions.impl.nettrace.NetTraceService;
import com.tormerel.functions.impl.nettrace.geonis.definitions.NetworkDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Loader for network definitions from the GEONIS server.
 *
 */
public class NetworkDefinitionsLoader extends RestOperation {
    /**
     * The REST communication object.
     */
    private CommGeonisServerNetworkTrace getNetworkTrace;

    /**
     * List of loaded Network Definitions.
     */
    private List<NetworkDefinition> definitions = new ArrayList<>();

    /**
     * Creates the loader for supported network analysis definitions.
     * @param service GEONIS network analysis service.
     */
    public NetworkDefinitionsLoader(NetTraceService service) {
        super(service.getCapability());
    }

    /**
     * Request network definitions from GEONIS
     * @return The network definitions request.
     */
    protected CommGeonisServerNetworkTrace getNetworkTrace() {
        // Created once on first use and then reused, so createRest() and parseResponse() both talk
        // to the same communication object and parseResponse() reads the response that request
        // received.
        if (getNetworkTrace == null) {
            getNetworkTrace = new CommGeonisServerNetworkTrace(
                RestContext.getInstance(),
                ((GeonisServiceReference) this.getService()).createEndpoint()
            );
        }

        return getNetworkTrace;
    }

    /**
     * Parses the loaded Network Definitions and adds them to {@link #definitions}
     */
    @Override
    protected void parseResponse() {
        // check if network definitions exist
        Array_Of_Network_Definitions networkDefs = getNetworkTrace().getResponseREST().getConfigs();
        // A response without a configs element yields no definitions; the list stays empty rather
        // than null.
        if (networkDefs == null) {
            return;
        }

        // Each call appends to the same list, so parsing twice would duplicate the definitions.
        for (Type_Network_Definition geonisNetworkDefinition : networkDefs.getNetworkDefinitions()) {
            // Maxelements is unboxed with intValue(), so a definition without a maximum throws
            // here and stops the loop for all later entries.
            definitions.add(
                new NetworkDefinition(
                    geonisNetworkDefinition.getLanguage(),
                    geonisNetworkDefinition.getNetworkid(),
                    geonisNetworkDefinition.getTitle(),
                    geonisNetworkDefinition.getMaxelements().intValue()
                )
            );
        }
    }

    /**
     * @return RestOperationKind.GeonisTraceGetNetworkDefinitions
     */
    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.GeonisTraceGetNetworkDefinitions;
    }

    /**
     * Returns list of loaded network definitions.
     * @return The loaded network definitions.
     */
    public List<NetworkDefinition> getDefinitions() {
        // The live internal list is returned, so changes made by callers show up in this loader.
        return definitions;
    }

    /**
     * Returns the network definitions request.
     */
    @Override
    protected ACommREST createRest() {
        return getNetworkTrace();
    }
}
