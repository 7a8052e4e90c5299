/*
 * Carries every input and output setting a neighbour query needs, filled through setters and read
 * by NeighbourQuery without any checks or defaults.
 */
package com.tormerel.functions.controller.neighbour.query;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.LayerResultQueryDesc;

public class NeighbourQueryParams {

    /* query parameters */
    private QueryableLayer<?> geometryQuery;
    /**
     * Layer used to count features per buffer, then to query them and measure their distances.
     */
    private QueryableLayer<?> countQuery;
    /**
     * Passed on when the record set client is created.
     */
    private LayerSource<?> layerSource;
    /**
     * Geometry that is buffered in each pass, after being queried through geometryQuery.
     */
    private LayerQueryResult inputGeometry;
    /**
     * Layer query whose options get their maximum count set from the chosen buffer's count.
     */
    private LayerResultQueryDesc query;
    /**
     * Sets the first buffer distance and the distance written to the log.
     */
    private Distance searchRadius;
    /**
     * Points from which feature distances are measured for sorting.
     */
    private IPointColl points;
    /**
     * Target feature count, also used as an upper bound on the returned records.
     */
    private int featureThreshold;
    private AbstractSelection resultSettings;

    /* output parameters */
    private DataRecord outputSettings;
    /**
     * Layer configuration used to look up the scale set on the result client.
     */
    private LAYER_Config layerConfig;

    public QueryableLayer<?> getGeometryQuery() {
        return geometryQuery;
    }

    public void setGeometryQuery(QueryableLayer<?> geometryQuery) {
        this.geometryQuery = geometryQuery;
    }

    public QueryableLayer<?> getCountQuery() {
        return countQuery;
    }

    public void setCountQuery(QueryableLayer<?> countQuery) {
        this.countQuery = countQuery;
    }

    public LayerSource<?> getLayerSource() {
        return layerSource;
    }

    public void setLayerSource(LayerSource<?> layerSource) {
        this.layerSource = layerSource;
    }

    public LayerQueryResult getInputGeometry() {
        return inputGeometry;
    }

    public void setInputGeometry(LayerQueryResult inputGeometry) {
        this.inputGeometry = inputGeometry;
    }

    public LayerResultQueryDesc getQuery() {
        return query;
    }

    public void setQuery(LayerResultQueryDesc query) {
        this.query = query;
    }

    public Distance getSearchRadius() {
        return searchRadius;
    }

    public void setSearchRadius(Distance searchRadius) {
        this.searchRadius = searchRadius;
    }

    public IPointColl getPoints() {
        return points;
    }

    public void setPoints(IPointColl points) {
        this.points = points;
    }

    public int getFeatureThreshold() {
        return featureThreshold;
    }

    public void setFeatureThreshold(int featureThreshold) {
        this.featureThreshold = featureThreshold;
    }

    public AbstractSelection getResultSettings() {
        return resultSettings;
    }

    public void setResultSettings(AbstractSelection resultSettings) {
        this.resultSettings = resultSettings;
    }

    public DataRecord getOutputSettings() {
        return outputSettings;
    }

    public void setOutputSettings(DataRecord outputSettings) {
        this.outputSettings = outputSettings;
    }

    public LAYER_Config getLayerConfig() {
        return layerConfig;
    }

    public void setLayerConfig(LAYER_Config layerConfig) {
        this.layerConfig = layerConfig;
    }
}
