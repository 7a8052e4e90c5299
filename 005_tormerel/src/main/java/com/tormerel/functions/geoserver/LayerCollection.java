/*
 * Extends SpatialLayer with lookups of contained layers by name, by uid and by a LayerMapping,
 * plus an iterator over its layers, all of the same service kind T.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

import java.util.Iterator;

public interface LayerCollection<T extends ServiceMarker> extends SpatialLayer<T> {

    BaseLayer<T> getLayerByName(String name);

    BaseLayer<T> getStatistics(LayerMapping mapping);

    BaseLayer<T> getLayerByUid(String layerUID);

    Iterator<? extends BaseLayer<T>> layerIterator();

}
