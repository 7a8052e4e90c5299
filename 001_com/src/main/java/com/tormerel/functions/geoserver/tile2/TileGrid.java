/*
 * Square Web Mercator tile grid for one zoom level. The constructor fixes the map size, meters per
 * pixel, scale and valid tile index range from the level index. Instance methods convert between
 * pixels and longitude or latitude for that map size, while static helpers convert between
 * degrees, Mercator meters, pixels and tile indexes independently of any level.
 */
package com.tormerel.functions.geoserver.tile2;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.tile.TileLevel;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract
class TileGrid<T extends Tile> implements TileLevel<T> {

	/**
	 * Half the Mercator world width in meters (π times 6378137), so x and y both run from
	 * -ORIGIN_SHIFT to +ORIGIN_SHIFT.
	 */
	public static final double ORIGIN_SHIFT = 20037508.34278924;

	private final ICoordinate<Integer> minIndex;
	private final ICoordinate<Integer> maxIndex;
	private final int totalMapSizePx;
	private final double resolution;
	private final double scale;

	/**
	 * Level 0 is 256 px; level 1 gives 512 px, a resolution of about 78271.5 m/px and a max tile
	 * index of 1.
	 */
	public TileGrid(int levelIndex) {
		this.totalMapSizePx = getMapSize(levelIndex);
		// The numerator is twice ORIGIN_SHIFT, the full world width, spread over the map's pixels.
		this.resolution = 4.007501668557849E7D / this.totalMapSizePx;
		// Meters per pixel, times pixels per inch, divided by meters per inch gives the scale
		// denominator.
		this.scale = this.resolution * Resolution.LOW.getDPI() * 1000d /
			LengthUnit.INCH_US_SURVEY.getMillimeters();
		this.minIndex = Coordinate.xy(0, 0);
		// Tile count per side minus one, used inclusively as max index, so it is the last tile.
		this.maxIndex = Coordinate.xy(this.totalMapSizePx / TileSource.TILE_SIZE - 1, this
			.totalMapSizePx / TileSource.TILE_SIZE - 1);
	}

	@Override
	public ICoordinate<Integer> getMinIndex() {
		return this.minIndex;
	}

	@Override
	public ICoordinate<Integer> getMaxIndex() {
		return this.maxIndex;
	}

	@Override
	public double getYStep() {

		throw UncheckedException.ni();
	}

	@Override
	public double getXStep() {

		throw UncheckedException.ni();
	}

	@Override
	public abstract int getLevelIndex();

	@Override
	public double getResolution() {

		return this.resolution;
	}

	@Override
	public double getScale() {

		return this.scale;
	}

	@Override
	public double getScaleAt(ICoordinate<Double> tileOrigin) {

		// Ground resolution shrinks with the cosine of the origin's latitude, so this scale equals
		// the level-wide value only at the equator.
		double latitude = mercatorYToLatitude(tileOrigin.getY());
		double groundResolution = getGroundResolution(latitude, this
			.totalMapSizePx);
		double dpi = Resolution.LOW.getDPI();
		// 0.0254 meters per inch
		double scale = groundResolution * dpi / 0.0254;

		return scale;
	}

	public int getTotalMapSizePx() {
		return totalMapSizePx;
	}

	public int getTileX(double longitude) {

		// Returns a pixel x, not a tile index: longitude 0 on a 512-pixel map gives 256.
		return (int) ((longitude + 180) / 360 * this.totalMapSizePx);
	}

	public int getTileY(double latitude) {

		// Latitude 0 gives siny 0 and y 0.5, which is the middle row; at ±90 the log term becomes
		// infinite.
		double siny = java.lang.Math.sin(latitude * Math.PI / 180);

		double y = 0.5 - java.lang.Math.log((1 + siny) / (1 - siny)) /
			( 4 * java.lang.Math.PI);

		return (int) (y * this.totalMapSizePx);
	}

	public double getLatitude(int pixelY) {
		// Inverse of getTileY: pixel 0 maps to about 85.05 and the middle pixel maps to 0.
		double y = 0.5 - pixelY / (double) this.totalMapSizePx;
		double latitude = 90 - 360 * java.lang.Math.atan(java.lang.Math.exp(-y * 2 *
			java.lang.Math.PI)) / java.lang.Math.PI;

		return latitude;

	}

	public double getLongitude(int pixelX) {
		// Inverse of getTileX: pixel 0 maps to -180 and the full map size maps to +180.
		double x = ((double) pixelX) / this.totalMapSizePx - 0.5;
		double longitude = 360 * x;

		return longitude;
	}

	public static
	int pixelToTile(int pixel) {

		// Integer division truncates, so pixels 256 through 511 all fall in tile 1.
		return pixel / TileSource.TILE_SIZE;
	}

	public static
	int tileToPixel(int tile) {

		return tile * TileSource.TILE_SIZE;
	}

	public static
	double metersToDegrees(double meters) {

		return meters / ORIGIN_SHIFT * 180.0;
	}

	public static
	double mercatorYToLatitude(double y) {

		// inverse Web Mercator: lat = 2 * atan(exp(y / R)) - pi / 2
		y = metersToDegrees(y);
		double yRadians = y * Math.PI / 180;
		double latitudeRadians = 2 * Math.atan(Math.exp(yRadians)) - Math.PI /
			2;
		double latitudeDegrees = latitudeRadians * 180 / Math.PI;

		return latitudeDegrees;
	}

	public static
	double degreesToMeters(double degrees) {

		return degrees * ORIGIN_SHIFT / 180.0;
	}

	public static
	double latitudeToMercatorY(double latitude) {

		// Computes Mercator y in degree units before scaling it to meters; latitude 0 gives 0.
		double y = Math.log(Math.tan((90 + latitude) * Math.PI / 360)) /
			(Math.PI / 180);

		return degreesToMeters(y);
	}

	public static
	double getGroundResolution(double latitude, int mapSize) {

		return 2 * Math.PI * 6378137 * Math.cos(latitude * Math.PI / 180F) /
			mapSize;
	}

	public static
	int getMapSize(int levelOfDetail) {

		// Each level doubles the side length: level 0 is 256 pixels and level 2 is 1024.
		return (int) (256 * Math.pow(2, levelOfDetail));
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle
			.MULTI_LINE_STYLE);
		builder.append("tileIndexMin", this.minIndex);
		builder.append("tileIndexMax", this.maxIndex);
		builder.append("totalMapSizePX", this.totalMapSizePx);
		builder.append("resolution", this.resolution);
		builder.append("scale", this.scale);
		return builder.toString();
	}
}
