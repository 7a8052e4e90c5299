package com.tormerel.functions.impl.nettrace.query;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.geonis_featureserver.Feature;
import com.tormerel.comm.beans.geonis_featureserver.Type_Response_Query_Features;
import com.tormerel.comm.beans.geonis_nettrace.Type_Request_Nettrace_Query;
import com.tormerel.comm.geonis.CommGeonisServerNetworkTraceQuery;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.L;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.geoserver.agsrest.result.ResultSetFactory;
import com.tormerel.functions.impl.nettrace.geonis.GeonisServiceReference;
import com.tormerel.functions.impl.nettrace.NetTraceService;
import com.tormerel.functions.impl.nettrace.geonis.definitions.tables.TraceSpec;
import com.tormerel.functions.impl.nettrace.analysis.NetTraceSession;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Loader for tracing GEONIS network.
 *
 */
public class NetworkTraceLoader extends RestOperation {

    /**
     * JSON connector with the long external timeout, since a trace on the server can take a long
     * time.
     */
    static final ConnectionConfig connectionProfile = ConnectionConfig.of(
        ConnectorType.CONNECTOR_JSON,
        ConnectionTimeout.EXTERNAL_LONG
    );

    /**
     * The analysis query parameters.
     */
    private final NetTraceSession query;

    /**
     * The loaded network results.
     */
    private final NetworkTraceResults results;

    /**
     * The {@link #getTraceQuery()}.
     */
    private CommGeonisServerNetworkTraceQuery traceQuery;

    /**
     * Creates a new network trace Loader.
     *
     * @param service Current network trace service.
     * @param query Query parameters.
     */
    public NetworkTraceLoader(NetTraceService service, NetTraceSession query) {
        super(service.getCapability());
        this.query = query;
        this.results = new NetworkTraceResults();
    }

    /**
     * Builds the trace request once and caches it; later changes to the session do not affect an
     * already built request.
     */
    protected CommGeonisServerNetworkTraceQuery getTraceQuery() {
        if (traceQuery == null) {

            Type_Request_Nettrace_Query request = new Type_Request_Nettrace_Query();

            // setup request instance and configure with defined parameters
            request.setMaxElements(query.getDefinition().getMaxElements());
            // Only the IDs and layer membership of the features are read from the response, so no
            // geometry is requested.
            request.setReturnGeometry(Boolean.FALSE);

            WhereClauseBuilder whereBuilder = new WhereClauseBuilder(query);
            // The where clause carries the network ID, the tables and the start and barrier
            // feature IDs.
            String where = whereBuilder.build();
            request.setWhere(where);

            this.traceQuery = new CommGeonisServerNetworkTraceQuery(
                RestContext.getInstance(),
                ((GeonisServiceReference) this.getService()).createEndpoint(),
                request
            );
        }

        return this.traceQuery;
    }

    /**
     * @return RestOperationKind.GeonisTraceQueryNetwork
     */
    @Override
    protected final RestOperationKind getOperationType() {
        return RestOperationKind.GeonisTraceQueryNetwork;
    }

    /**
     * Creates the {@link #results} from loaded network trace response.
     *
     * @see #results
     */
    @Override
    protected void parseResponse() {
        Type_Response_Query_Features traceResponse = this.getTraceQuery().getResponseREST();

        // check if features exist
        if (traceResponse.getFeatures() == null) {
            // A response without features leaves the results empty.
            return;
        }

        // parse layer result set(s) from network trace
        // filter out the result for each requested result layer individually
        for (TraceSpec rTable : this.query.getDefinition().getResultTables()) {
            MapLayer<?> layer = rTable.getLayer();
            // The layer identifier must be numeric, because the features are matched against
            // integer layer IDs.
            LayerId layerId = IdentifierFactory.parseNumber(layer.getIdentifier());

            ResultFieldsQueryNoProject resultFields = ResultFieldsQueryNoProject.createForGeometry(layer);
            ResultDescription queryFields = ResultDescription.forColumn(layer.getPrimaryColumn());

            // filter the result features of the trace for this layer
            List<Feature> resultFeatures = filterFeaturesByLayer(traceResponse, layerId);

            // initialize the result fields model for the current feature
            ResultSet2 resultSet = ResultSetFactory.create(
                layer,
                resultFields,
                queryFields,
                resultFeatures,
                false,
                QueryGeometryMode.EXACT_GEOMETRY
            );

            // Every result table gets its own result set; a feature listed under several layers is
            // added once for each of them.
            addLayerResults(layerId, resultSet);
        }
    }

    /**
     * Filters the set of network trace features by the layer ID.
     * @param responseResult The network trace result set
     * @param parsedLayerId the layer ID
     * @return List of features filtered by layer
     */
    private static List<Feature> filterFeaturesByLayer(
        Type_Response_Query_Features responseResult,
        LayerId parsedLayerId
    ) {
        // Stays empty when filtering fails, so a failure for one layer drops only that layer's
        // features.
        List<Feature> features = Collections.emptyList();

        try {
            // Turns the parsed identifier back into an Integer; for example a layer ID of 12 gives
            // 12, which matches an entry in each feature's layerids.
            Integer layerId = Integer.valueOf(parsedLayerId.toString());

            features = responseResult
                .getFeatures()
                .getFeatures()
                .stream()
                .filter(feature -> feature.getLayerids().contains(layerId))
                .collect(Collectors.toList());
        } catch (Exception e) {
            Logs.FUNCTIONS_NETTRACE.error(String.format(
                "Getting features filtered by layer %s failed: %s",
                parsedLayerId.toString(),
                e.getMessage())
            );

            // The error is logged and handled here instead of being rethrown, so parsing goes on
            // with the next layer.
            L.handleThrowable(e);
        }

        return features;
    }

    /**
     * Adds the layer results to the result feature set.
     *
     * @param layerId   layer id for the added features
     * @param resultSet result set with all features to add
     */
    private void addLayerResults(LayerId layerId, ResultSet2 resultSet) {
        try {
            // nothing to add if the loaded result features are empty
            if (resultSet.isEmpty2()) {
                // The do-while below reads the current entry before checking next2(), so an empty
                // set has to be left out before it starts.
                return;
            }
    
            // reset the result set to read the first returned entry
            resultSet.reset();
    
            do {
                // The identifier has to parse as a number; if it does not, the exception ends the
                // loop and the rest of this layer's features are lost.
                String resultFeatureId = resultSet.getCurrent().getIdentifier();
    
                // add parsed feature to the results
                results.add(layerId, NumericIdentifier.parse(resultFeatureId));
            } while (resultSet.next2());
        } catch(Exception e) {
            Logs.FUNCTIONS_NETTRACE.error(String.format(
                "Adding features of layer %s to result failed: %s",
                layerId.toString(),
                e.getMessage())
            );

            // Features that were already added before the failure stay in the results.
            L.handleThrowable(e);
        }
    }

    /**
     * Returns the results from the loaded network trace
     * and in turn from {@link #parseResponse()}
     *
     * @return The loaded network results.
     */
    public final NetworkTraceResults getResults() {
        return results;
    }

    /**
     * Returns the network trace request.
     */
    @Override
    protected ACommREST createRest() {
        return getTraceQuery();
    }
}
