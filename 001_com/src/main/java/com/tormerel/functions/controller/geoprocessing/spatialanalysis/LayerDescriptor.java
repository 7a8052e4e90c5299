/*
 * Immutable pair of a user layer's identifier and display name, both read once in of().
 * ChoiceLayerDecorator shows the name as a choice and maps a chosen name back to the identifier.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.functions.impl.AUserLayer;

public class LayerDescriptor {

    private final String layerId;
    private final String layerName;

    private LayerDescriptor(final String layerId, final String layerName) {
        this.layerId = layerId;
        this.layerName = layerName;
    }

    public static <T extends ConfigParameter> LayerDescriptor of(final AUserLayer<T> layer) {
        return new LayerDescriptor(layer.getLayerIdentifier(), layer.getDisplayName());
    }

    public String getLayerId() {
        return layerId;
    }

    public String getLayerName() {
        return layerName;
    }

}
