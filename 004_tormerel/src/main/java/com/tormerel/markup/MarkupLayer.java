/*
 * Base for map layers identified by an integer id, a name and an alias. Subclasses build the
 * ArcObjects layer and fill in its layer description.
 */
package com.tormerel.markup;

import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerDescription;
import com.tormerel.handler.ISoeContext;

public abstract class MarkupLayer {

    private final int layerId;
    private final String layerName;
    private final String layerAlias;

    public MarkupLayer(int layerId, String layerName, String layerAlias) {

        this.layerId = layerId;
        this.layerName = layerName;
        this.layerAlias = layerAlias;
    }

    protected final String getLayerName() {

        return this.layerName;
    }

    public final int getLayerId() {

        return this.layerId;
    }

    protected final String getLayerAlias() {

        return this.layerAlias;
    }

    /**
     * Builds the ArcObjects layer object for this markup layer.
     */
    public abstract ILayer createLayer(ISoeContext context);

    /**
     * Receives a layer description and returns one, possibly the same instance, after the subclass
     * has filled it.
     */
    public abstract ILayerDescription describeLayer(ILayerDescription layerDescription, ISoeContext context);
}
