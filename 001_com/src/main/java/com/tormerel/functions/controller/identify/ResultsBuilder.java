/*
 * Fills the client's RESULTS with a multi-layer result built from the per-layer cursors after
 * joined values are set on them, and flags multi-layer selection. The LayerResolver decides which
 * layer, if any, the result names as selected.
 */
package com.tormerel.functions.controller.identify;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.query.QueryResultController;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.impl.maplayerquery.MapLayerQuery;
import com.tormerel.functions.lookup.MultiLayerRecords;

import java.util.Map;

import org.apache.commons.collections.MapUtils;

class ResultsBuilder {
    private Map<MapLayerQuery, Cursor> results;
    private LayerResolver resolver;

    ResultsBuilder setResults(Map<MapLayerQuery, Cursor> results) {
        this.results = results;
        return this;
    }

    ResultsBuilder setResolver(LayerResolver resolver) {
        this.resolver = resolver;
        return this;
    }

    void populateClient(RES_Client res) {
        // A null or empty map leaves res unchanged.
        if (MapUtils.isEmpty(results))
            return;
        QueryResultController.setJoinedValues(results);
        RESULTS_Client resClient = MultiLayerRecords.getLayerResultMap().buildResultsClient((Map) results, buildLayerKey());
        resClient.setDisp_Multi_Ly_Sel(true);
        res.setRESULTS(resClient);
    }

    /**
     * Null when there is no resolver or it resolves no layer; otherwise the ViewId is built from
     * the layer id's string form.
     */
    private ViewId buildLayerKey() {
        if (resolver == null)
            return null;
        LayerId resultLayer = resolver.resolveLayer().isPresent() ? resolver.resolveLayer().get() : null;
        return resultLayer == null ? null : ViewId.of(resultLayer.toString());
    }
}
