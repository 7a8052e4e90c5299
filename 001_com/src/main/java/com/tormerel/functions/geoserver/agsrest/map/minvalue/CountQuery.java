/*
 * Counts the features of one layer that match the query function's attribute and spatial filters,
 * asking the service for the count only. getComm builds the request once, applying the base class
 * filters in order, and caches it until resetCachedResult. parseResponse reads the count into a
 * field that getCount3 returns. A constructor flag switches the connection to the JSON connector.
 */
package com.tormerel.functions.geoserver.agsrest.map.minvalue;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSingleLayerQueryCount;
import com.tormerel.comm.beans.feat.Type_Request_Query_Layer_Count;
import com.tormerel.comm.beans.feat.Type_Response_Query_Layer_Count;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.AbstractQueryFunction;

public class CountQuery extends AbstractLayerQuery<CommSingleLayerQueryCount> {
    private CommSingleLayerQueryCount   comm;
    private int                         count;
    private final boolean               useJsonConnector;

    public CountQuery(MapServiceRest service, AbstractQueryFunction<?> queryFunction, IPointColl geometry,
            Spatial_Rel_List spatialRel, boolean useJsonConnector) {
        // Counting always applies the pixel margin to the spatial filter.
        super(service, queryFunction, geometry, spatialRel, true);
        this.useJsonConnector = useJsonConnector;
    }

    @Override
    protected ConnectionConfig createConnectionConfig() {
        // The JSON connector keeps the operation's connection level; with the flag off the base
        // class configuration is used unchanged.
        return useJsonConnector
                ? ConnectionConfig.of(ConnectorType.CONNECTOR_JSON,
                        getOperationType().getConnectionLevel())
                : super.createConnectionConfig();
    }


    @Override
    protected void resetCachedResult() {
        comm = null;
    }


    @SuppressWarnings("unchecked")
    protected CommSingleLayerQueryCount getComm() {
        // The request is built on first use and reused by createRest and parseResponse until
        // resetCachedResult clears it.
        if (comm == null) {
            var request = new Type_Request_Query_Layer_Count();
            applyLayerFilter(request);
            applySpatialFilter(request);
            applyDefaultWhere(request);
            // Count-only responses carry no features, only the number read in parseResponse.
            request.setReturnCountOnly(true);
            comm = new CommSingleLayerQueryCount(RestContext.getInstance(), findTokenAuthority().getConnectionType(),
                    getLayer().getNativeQueryID(), getLayer().isDynamicLayer(), getTokenParam(), request);
        }
        return comm;
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.FeaturesCount;
    }

    @Override
    protected void parseResponse() {
        Type_Response_Query_Layer_Count response = getComm().getResponseREST();
        count = (int) response.getCount();
    }

    /**
     * Returns 0 until parseResponse has run.
     */
    public int getCount3() {
        return count;
    }

    @Override
    protected CommSingleLayerQueryCount createRest() {
        return getComm();
    }
}
