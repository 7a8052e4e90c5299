/*
 * Mutable pair of a tile and its pixel offset in the merged image, created through the static
 * factory and filled by setters. TiledImageSource builds these only in debug mode, to list loaded
 * and skipped tiles in its logs. equals is not overridden, so sets hold entries by identity.
 */
package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class TileEntry {

	private com.tormerel.functions.geoserver.tile.Tile tile;
	private ICoordinate<Integer> index;

	public static TileEntry create() {
		return new TileEntry();
	}


	private TileEntry() {
	}


	public com.tormerel.functions.geoserver.tile.Tile getTile() {
		return tile;
	}


	public void setTile(com.tormerel.functions.geoserver.tile.Tile tile) {
		this.tile = tile;
	}


	public ICoordinate<Integer> getIndex() {
		return index;
	}


	public void setIndex(ICoordinate<Integer> index) {
		this.index = index;
	}


	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// The labels info and position are the ones that show in the debug tile listings.
		builder.append("info", tile);
		builder.append("position", index);
		return builder.toString();
	}
}
