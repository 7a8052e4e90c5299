/*
 * A range given as boxed Double minimum and maximum values plus an unbounded flag; TiledLayer
 * returns one per level.
 */
package com.tormerel.functions.geoserver;

public interface ValueRange {

    Double getMinValue();

    Double getMaxValue();

    boolean isUnbounded();

}
