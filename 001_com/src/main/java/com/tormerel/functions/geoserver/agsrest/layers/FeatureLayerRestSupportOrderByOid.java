/*
 * Checks once, by running an AllFeaturesQuery on the layer, whether the layer supports ordering by
 * object id, and keeps the result. Any exception from the query counts as unsupported, and isTrue
 * stays false until evaluate has run.
 */
package com.tormerel.functions.geoserver.agsrest.layers;

import com.tormerel.functions.geoserver.agsrest.map.features.AllFeaturesQuery;

import org.apache.commons.lang3.BooleanUtils;

class FeatureLayerRestSupportOrderByOid implements Evaluable {

    private final FeatureLayerRest layer;
    /**
     * Null means not yet evaluated; after evaluate it holds either TRUE or FALSE.
     */
    private Boolean orderByResult;

    public FeatureLayerRestSupportOrderByOid(FeatureLayerRest respectiveLayer) {
        layer = respectiveLayer;
    }

    public void evaluate() {
        try {
            AllFeaturesQuery query = new AllFeaturesQuery(layer);
            query.execute();
            orderByResult = Boolean.TRUE;
        } catch (Exception ex) {
            orderByResult = Boolean.FALSE;
        }
    }

    @Override
    public boolean isEvaluated() {
        return orderByResult != null;
    }

    @Override
    public boolean isTrue() {
        return BooleanUtils.isTrue(orderByResult);
    }
}
