/*
 * Shared base for neighbour-query controllers, converting neighbour search results into the client
 * RESULTS bean. A single result becomes one record set created through the client session holder,
 * while a collection is grouped by layer into a multi-layer session. Both conversions set the
 * NO_FEATURES_FOUND user message and return null when there is nothing to convert. A static helper
 * reads the neighbour timeout from a query's result configuration and returns null whenever any
 * link of that configuration is missing.
 */
package com.tormerel.functions.controller.analysis.neighbour;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.MultiLayerSession;
import com.tormerel.functions.data.recordsets.RecordSetSelectionManager;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.ResultValues;
import com.tormerel.functions.impl.neighbour.search.NeighbourResult;
import com.tormerel.functions.impl.querying.result.ResultFieldSelection;

import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public abstract class NeighbourQueryBase<T extends Request> extends AbstractRequestController<T> {

    private static final long serialVersionUID = 3197370951068336713L;

    /**
     * @param result NeighbourResult
     * @return Returns {@link RESULTS_Client}
     */
    RESULTS_Client toResults(NeighbourResult result) {
        // A null result is not treated as an error: the user is told no features were found, and
        // the caller receives null to place in the response.
        if (result == null) {
            RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
            return null;
        }
        final RecordSetSelectionManager sessions = ClientSessionHolder.getInstance();
        // The ResultValues bundle carries the result cap, the distance map, the primary column and
        // the feature iterator, which the session manager uses to build the record set.
        final ResultValues values = new ResultValues(
                result.getMaxResultCount(), result.getDistanceMap(), result.getPrimaryColumn(), result.getFeatureIterator());
        final ResultFieldSelection resultContext = new ResultFieldSelection(result.getRequest().getResultFields());
        final LAYER_Config queryConfig = (LAYER_Config) result.getRequest().getConfig();
        final RESULTS_Client dst = sessions.createRecordSetClient(result.getService(), resultContext, queryConfig, values);
        // The result layer is recorded under the RESOURCE lock type in the log context, even when
        // the record set comes back null.
        LogContext.put(LockType.RESOURCE, result.getRequest().getLayer().toString());
        // The layer, scale and visualise flags are set only on a record set that was actually
        // created.
        if (dst != null) {
            dst.setIs_Layer(true);
            dst.setScale(GroupProjectSession.requireGroupProject().getProject().getScale(queryConfig));
            dst.setCan_Visualize(true);
        }
        return dst;
    }

    /**
     * @param results Collection<NeighbourResult>
     * @return Returns {@link RESULTS_Client}
     */
    static RESULTS_Client toResultsFromCollection(Collection<NeighbourResult> results) {
        // CollectionUtils.isEmpty treats null and an empty collection alike, so both end with the
        // no-features message and a null return.
        if (CollectionUtils.isEmpty(results)) {
            RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
            return null;
        }
        final MultiLayerSession sessions = MultiLayerSession.groupByLayer();
        final Map<LayerResultQueryDesc, ResultValues> layerResults = new HashMap<>();
        for (NeighbourResult r : results) {
            final ResultValues value = new ResultValues(
                    r.getMaxResultCount(), r.getDistanceMap(), r.getPrimaryColumn(), r.getFeatureIterator());
            // Results are keyed by their query description, so when two results have equal
            // descriptions only the later one's values are kept.
            layerResults.put(r.getRequest(), value);
        }
        return sessions.createResultsClient(layerResults, null);
    }

    /**
     * @param request LayerResultQueryDesc
     * @return Returns {@link Integer}
     */
    static Integer getNeighbourTimeout(LayerResultQueryDesc request) {
        if (request == null
                || request.getResultFields() == null
                || request.getResultFields().getQueryResultConfig() == null) {
            return null;
        }
        final QUERYRESULT_Config qrConfig = request.getResultFields().getQueryResultConfig();
        final BigInteger value = qrConfig.getNEIGHBOURS() != null ? qrConfig.getNEIGHBOURS().getTimeout() : null;
        // BigInteger.intValue keeps only the low 32 bits, so a timeout outside the int range does
        // not arrive unchanged. A missing NEIGHBOURS element or timeout yields null.
        return value != null ? value.intValue() : null;
    }
}
