/*
 * Extends BaseLayer with a SubLayer of the same kind T, returned by getSourceLayer.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

public interface LayerWithSource<T extends ServiceMarker> extends BaseLayer<T> {

    SubLayer<T> getSourceLayer();

}
