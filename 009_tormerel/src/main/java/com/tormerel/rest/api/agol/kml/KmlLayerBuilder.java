/*
 * Builds a resource layer source for a layer definition and gives every built layer an id made of
 * the service identifier and a running number.
 */
package com.tormerel.rest.api.agol.kml;

import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.functions.geoserver.ArcGisServerSource;
import com.tormerel.functions.geoserver.agsrest.map.resource.ResourceLayer;
import com.tormerel.functions.geoserver.agsrest.map.resource.ResourceLayerSource;
import com.tormerel.functions.geoserver.model.map.MapLayer;
import com.tormerel.functions.impl.layer.LayerDefinition;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.util.StringUtil;

import java.util.List;

public class KmlLayerBuilder {

    private static int counter = 0;
    
    public ArcGisServerSource<MapLayer> createLayer(LayerDefinition<MapLayer> def, ISpatialReference spatialReference, String[] layerIds, List<ANALYSIS_STYLE_Config> styleConfig) {
        final Type_Layer_Info_Syn info = new Type_Layer_Info_Syn();
        // The counter is static and shared by all services, so the numbers keep rising across
        // them. For example, the third layer built overall gets suffix 3 whatever its service, so
        // identifier "kml1" gives "kml1_3".
        info.setId(def.getService().getIdentifier() + "_" + nextId());
        final String sname = def.getShortName();
        // A blank short name falls back to the full name for the display name, but the
        // ResourceLayer below still receives the raw short name.
        info.setName(StringUtil.isBlank(sname) ? def.getName() : sname);
        final ResourceLayer layer = new ResourceLayer<>(info, def.getService(), sname);
        return new ResourceLayerSource(layer);
    }

    // running number keeping the layer ids unique
    private static synchronized int nextId() {
        return ++KmlLayerBuilder.counter;
    }

}
