/*
 * Feature layer for geoprocessing results that reuses the dynamic feature layer behaviour but
 * reports itself as not dynamic, is queried by the layer info's numeric id as text, and uses the
 * geoprocessing feature symbol layer.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.functions.geoserver.LayerType2;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.DynamicFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.LayerDescriptor;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GpFeatureLayer extends DynamicFeatureLayer {

    private final String queryId;

    public GpFeatureLayer(LayerDescriptor layerDescriptor, Layer_Mapserver layerInfo) {
        super(layerDescriptor, layerInfo);
        // Fixed at construction; a layer id of 3 gives the query id "3".
        this.queryId = String.valueOf(layerInfo.getId());
    }

    @Override
    public String getNativeQueryID() {
        return queryId;
    }

    @Override
    public boolean isDynamicLayer() {
        return false;
    }

    @Override
    public LayerType2 getSymbolLayer() {
        return LayerType2.LYR_FEATURE_GP;
    }

    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        // Produces multi-line output with the parent's text first, then queryId.
        b.appendSuper(super.toString());
        b.append("queryId", queryId);
        return b.toString();
    }

}
