/*
 * Describes a query against a WMS layer whose result fields are supplied after construction
 * through setResultFields. Until then, getLinkedLayer, getColumn2 and getTarget all return null,
 * and getLinkedLayer logs a trace message. getQueryOptions always returns null.
 */
package com.tormerel.functions.impl.wms;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.impl.AbstractSpatialQuery;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.userqueries.layers.WmsQueryLayer;

public class WmsQueryDesc extends AbstractSpatialQuery {

    private final WmsQueryLayer wmsConfig;

    private WmsResultFields resultFields;

    public WmsQueryDesc(final WmsQueryLayer wms) {
        super(wms, DisplayTarget.RESULTS);
        this.wmsConfig = wms;
    }

    @Override
    public ResultDescription getQueryOptions() {
        return null;
    }

    public WmsResultFields getLinkedLayer() {
        if (resultFields == null) {
            Logs.UTIL.trace("result fields not set on QueryDescWMS", null);
        }
        return resultFields;
    }

    @Override
    public ApplicationLayer getColumn2() {
        // Takes the column schema from the result fields' WMS feature schema, or returns null
        // before the result fields are set.
        final WmsResultFields rf = getLinkedLayer();
        if (rf == null) {
            return null;
        }
        return rf.getSchema();
    }

    public WmsMapServiceBase getFeature() {
        // Narrows the base class's geometry group to a WMS map service. getGeometryGroup below
        // calls this method, which calls super, so the override does not recurse.
        return (WmsMapServiceBase) super.getGeometryGroup();
    }

    public void setResultFields(final WmsResultFields resultDescriptorWms) {
        this.resultFields = resultDescriptorWms;
    }

    public AResourceLayerWms<?, ?> getLayer() {
        return wmsConfig.getLayerCategory();
    }

    @Override
    public ServiceSource getGeometryGroup() {
        return getFeature();
    }

    @Override
    public ParameterColumn getTarget() {
        return (ParameterColumn) getLinkedLayer();
    }

}
