/*
 * Creates map layers whose namespace is the layer name plus an id suffix, ignoring the root and
 * parent layers that the interface's default implementation uses.
 */
package com.tormerel.functions.geoserver.agsrest.layer.resolver;

import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.gis.GisServer;

/**
 * Default implementation for resolve a map Layer.
 *
 */
public class DefaultLayerResolver implements LayerResolver {

    @Override
    public MapLayer createLayer(final GisLayer<? extends GisServer> rootLayer,
            final String layerID, final String layerName,
            final GisLayer<? extends GisServer> parentLayer) {
        // For layer name "Roads" and id "3", the namespace is "Roads//id=3".
        final String namespace = layerName + "//" + "id=" + layerID;
        // Uses LayerIds.ofLayerId directly, so overriding resolveLayer does not affect this
        // method. The third flag is true where the interface default passes false, and the fifth
        // is false instead of isCached().
        return new MapLayer(LayerIds.ofNamespace(namespace), LayerIds
                .ofLayerId(layerID), true, false, false, false, false);
    }

}
