/*
 * Contract for a GIS service that, given a graphic source of type C, returns an Iterable of
 * LayerFeature describing its layers.
 */
package com.tormerel.functions.geoserver.response;

import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.nettrace.analysis2.GraphicSource;
import com.tormerel.functions.impl.nettrace.features.LayerFeature;

public interface LayerDescriber<T extends ServiceType, C extends GraphicSource>
        extends GisService<T> {
    Iterable<LayerFeature> describeLayers(C graphicSource);
}
