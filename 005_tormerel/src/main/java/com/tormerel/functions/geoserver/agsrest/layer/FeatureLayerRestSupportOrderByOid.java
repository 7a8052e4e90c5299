/*
 * Probes a layer by running an OrderByOidQuery and stores the outcome as a three-state Boolean:
 * null before evaluate runs, TRUE if the query completed, FALSE if it threw any Exception.
 */
package com.tormerel.functions.geoserver.agsrest.layer;

import com.tormerel.functions.geoserver.agsrest.map.service.query.sort.OrderByOidQuery;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Checks whether the layer accepts a query ordered by its object id.
 */
class FeatureLayerRestSupportOrderByOid implements FeatureLayerRestSupport {

    private final FeatureLayerRest layer;
    private Boolean result;

    public FeatureLayerRestSupportOrderByOid(FeatureLayerRest layer) {
        this.layer = layer;
    }

    public void evaluate() {
        try {
            new OrderByOidQuery(layer).execute();
            this.result = Boolean.TRUE;
        } catch (Exception e) {
            this.result = Boolean.FALSE;
        }
    }

    @Override
    public boolean isEvaluated() {
        return this.result != null;
    }

    @Override
    public boolean isTrue() {
        // Returns false until evaluate has run.
        return BooleanUtils.isTrue(this.result);
    }
}
