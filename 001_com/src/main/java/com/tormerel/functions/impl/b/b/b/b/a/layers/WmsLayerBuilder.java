/*
 * Turns a WMS map document into a WMS operational layer with its id, capability URL, title,
 * opacity, visibility, version and layer list.
 */
package com.tormerel.functions.impl.b.b.b.b.a.layers;

import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_Wms;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.WmsMapService;
import com.tormerel.functions.impl.webmap.export.WebMapContext;

public class WmsLayerBuilder {

    private final MapDocument<?> layer;

    public WmsLayerBuilder(final MapDocument<?> layer) {
        this.layer = layer;
    }

    public Type_Operational_Layer_Wms build() {
        if (this.layer == null) {
            return null;
        }
        // The document must be a WmsMapService and its service must resolve to a WmsService, or
        // the casts throw ClassCastException; LayerListBuilder only passes WmsMapService documents
        // here.
        final WmsMapService wmsMap = (WmsMapService) this.layer;
        final WmsService wmsService = (WmsService) WebMapContext.resolveService(this.layer.getService());
        final Type_Operational_Layer_Wms result = new Type_Operational_Layer_Wms();
        result.setId(this.layer.getService().getIdentifier());
        result.setUrl(wmsService.getCapability().getSetting(ServiceSetting.SERVICE_URL));
        result.setTitle(this.layer.getService().getServiceName());
        result.setOpacity(1.0d - wmsMap.getRenderOptions().getOpacity());
        result.setVisibility(wmsMap.getRenderOptions().isVisible());
        result.setType("wms");
        result.setVersion(wmsService.getVersion().toString());
        // The visible layer list is filled with the queryable layers' identifiers as strings, and
        // the short-layer path later parses these as integers.
        for (final AResourceLayerWms queryable : wmsMap.getQueryableLayers()) {
            result.getVisibleLayers().add(queryable.getIdentifier());
        }
        return result;
    }
}
