/*
 * One zoom level of a tile cache: tile step sizes in map units, index bounds, scale and
 * resolution, and lookup of its tiles by coordinate or extent.
 */
package com.tormerel.functions.geoserver.tile;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.List;

public interface TileLevel<T extends Tile> {

	double getXStep();

	double getYStep();

	ICoordinate<Integer> getMinIndex();

	ICoordinate<Integer> getMaxIndex();

	TileCacheConfig getCacheConfig();

	double getScale();

	double getScaleAt( ICoordinate<Double> mapCoord );

	int getLevelIndex();

	double getResolution();

	T getTileAt( ICoordinate<Double> c );

	List<T> getTilesIn( EnvelopeSyn extent );

}
