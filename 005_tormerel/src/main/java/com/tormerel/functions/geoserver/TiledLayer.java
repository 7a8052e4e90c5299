/*
 * A source-backed layer that has a number of levels, a ValueRange for each level, and a center
 * given both as separate x and y doubles and as an ICoordinate.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

public interface TiledLayer<T extends ServiceMarker> extends LayerWithSource<T> {

    int getLevelCount();

    ValueRange getRangeAt(int level);

    double getCenterX();

    double getCenterY();

    ICoordinate<Double> getCenter();

}
