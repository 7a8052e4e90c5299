/*
 * Base tile that derives its position from a grid index. The index becomes pixel coordinates, the
 * owning grid turns those pixels into longitude and latitude, and TileGrid's static helpers turn
 * them into Web Mercator meters. The constructor computes both a geographic (4326) and a Mercator
 * (3857) envelope once; subclasses supply the URL parts and the level.
 */
package com.tormerel.functions.geoserver.tile2;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.tile.TileLevel;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract
class Tile implements com.tormerel.functions.geoserver.tile.Tile {

	private final ICoordinate<Integer> index;
	private final ICoordinate<Double> origin;
	private final EnvelopeSyn geoEnvelope;
	private final EnvelopeSyn mercatorEnvelope;

	public Tile(TileGrid<?> level, int gridIndexX, int gridIndexY) {
		this.index = Coordinate.xy(gridIndexX, gridIndexY);
		// Pixel position of the tile's top-left corner; for example, index 2 gives pixel 512.
		int px = TileGrid.tileToPixel(gridIndexX);
		int py = TileGrid.tileToPixel(gridIndexY);

		double topLeftLong = level.getLongitude(px); // longitude of the tile's left edge
		double topLeftLat = level.getLatitude(py);   // latitude of the tile's top edge

		// The origin is the top-left corner in meters, which differs from the lower-left corner of
		// the envelopes.
		double topLeftX =  TileGrid.degreesToMeters(topLeftLong);
		double topLeftY = TileGrid.latitudeToMercatorY(topLeftLat);
		this.origin = Coordinate.xy(topLeftX, topLeftY);

		// lower right coordinate is one complete tile further
		double lowRightLong = level.getLongitude(px + TileSource.TILE_SIZE);
		// Pixel y grows southward, so py + TILE_SIZE is the bottom edge. For tile (0,0) on a
		// 512-pixel map, pixel 0 gives -180 and about 85.05, and pixel 256 gives 0 and 0.
		double lowRightLat = level.getLatitude(py + TileSource.TILE_SIZE);

		// calculate tile envelopes
		double lowRightX =  TileGrid.degreesToMeters(lowRightLong);
		double lowRightY =  TileGrid.latitudeToMercatorY(lowRightLat);

		// The lower-left corner pairs the left longitude with the bottom latitude, and the
		// upper-right corner pairs the right longitude with the top latitude.
		ICoordinate<Double>  bboxLowLeft4326 = Coordinate.xy(topLeftLong,
																lowRightLat);
		ICoordinate<Double>  bboxUpRight4326 = Coordinate.xy(lowRightLong,
																topLeftLat);
		this.geoEnvelope = new EnvelopeSyn(bboxLowLeft4326, bboxUpRight4326,
			SpatialReferences.fromWkid(4326));

		ICoordinate<Double>  bboxLowLeft3857 = Coordinate.xy(topLeftX, lowRightY);
		ICoordinate<Double>  bboxUpRight3857 = Coordinate.xy(lowRightX, topLeftY);
		this.mercatorEnvelope = new EnvelopeSyn(bboxLowLeft3857, bboxUpRight3857,
			SpatialReferences.fromWkid(3857));
	}

	@Override
	public abstract String[] getUrlParts();

	@Override
	public abstract TileLevel<?> getLevel();

	@Override
	public EnvelopeSyn getExtent() {

		// Callers get the Mercator envelope as the extent; the geographic envelope is reachable
		// only through getGeoEnvelope.
		return this.mercatorEnvelope;
	}

	public EnvelopeSyn getGeoEnvelope() {

		return this.geoEnvelope;
	}

	@Override
	public int getWidth() {

		return TileSource.TILE_SIZE;
	}

	@Override
	public int getHeight() {

		return TileSource.TILE_SIZE;
	}

	@Override
	public ICoordinate<Integer> getIndex() {

		return this.index;
	}

	@Override
	public ICoordinate<Double> getOrigin() {

		return this.origin;
	}

	@Override
	public Resolution getResolution() {

		return Resolution.LOW;
	}

	@Override
	public Optional<ImageCanvas> getCanvas() {

		throw UncheckedException.ni();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle
			.MULTI_LINE_STYLE);
		builder.append("tileOrigin", this.origin);
		builder.append("envelope4326", this.geoEnvelope);
		builder.append("envelope3857", this.mercatorEnvelope);
		return builder.toString();
	}

}
