package com.tormerel.functions.geoserver.tile;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.ImageData;
import com.tormerel.functions.filter.ImageCanvas;

import java.util.Optional;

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

	/**
	 * The URL the tile image is fetched from.
	 */
	String getUrl();

	/**
	 * Width of the tile in pixels.
	 */
	int getWidth();

	/**
	 * Height of the tile in pixels.
	 */
	int getHeight();

	/**
	 * The image of the tile, where the tile holds one.
	 */
	Optional<ImageCanvas> getCanvas();

	/**
	 * As image data a tile is as wide as its pixel width.
	 */
	default int getWidth2() {
		return getWidth();
	}

	default int getHeight2() {
		return getHeight();
	}

	/**
	 * As image data a tile is named by its URL.
	 */
	default String getName() {
		return getUrl();
	}

	default Optional<ImageCanvas> getFunction() {
		return getCanvas();
	}
}
