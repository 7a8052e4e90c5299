/*
 * Extends SpatialLayer with tile drawing rules, a tileable flag and a spatial-reference support
 * check; MapLayers.findFirstInvisibleIndex relies on the support check and on
 * getDrawingRules().getLevel.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.tiles.TileSource;

public interface RenderableLayer<T extends ServiceMarker> extends SpatialLayer<T> {

    TileSource getDrawingRules();

    boolean isTileable();

    boolean supportsSpatialReference(ISpatialReference targetSpatialReference);

}
