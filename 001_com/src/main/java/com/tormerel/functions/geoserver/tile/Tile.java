package com.tormerel.functions.geoserver.tile;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.ImageData;

/**
 * A single cached image that knows its level, its column and row index, and its top-left map
 * origin.
 */
public interface Tile extends ImageData {

	TileLevel<?> getLevel();

	ICoordinate<Integer> getIndex();

	ICoordinate<Double> getOrigin();

	EnvelopeSyn getExtent();

	String[] getUrlParts();
}
