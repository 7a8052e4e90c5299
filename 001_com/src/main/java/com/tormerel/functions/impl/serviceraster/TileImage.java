/*
 * Holds the canvas that tiles are painted into and the map extent that canvas covers. The
 * constructors derive the extent from the upper-left corner, pixel size, scale and spatial
 * reference. onTileLoaded decodes each arriving tile and draws it at its pixel position, scaled to
 * a fixed tile size when one is set.
 */
package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.util.RemoteImage;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.decoration.frame.FrameOverlays;

import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TileImage extends RemoteImage implements TileConsumer {


	private final ICoordinate<Double> upperLeft;
	private final ISpatialReference spatialReference;
	/**
	 * A value of -1 in either dimension makes drawTile paint tiles at their natural size; the
	 * base64 constructor leaves both values at -1.
	 */
	private int tileWidth = -1;
	private int tileHeight = -1;
	private final MapExtent extent;


	public TileImage(ICoordinate<Double> upperLeft, int width, int height, double scale, Resolution resolution, ISpatialReference spatialReference) {
		this(upperLeft, width, height, scale, resolution, spatialReference, -1, -1);
	}


	public TileImage(ICoordinate<Double> upperLeft, int width, int height, double scale, Resolution resolution, ISpatialReference spatialReference, int tileWidth, int tileHeight) {
		// Starts from an empty canvas filled with transparent white, so areas that no tile covers
		// stay transparent.
		super(new ImageCanvas(width, height, resolution, ArgbColor.TRANSPARENT_WHITE), resolution);
		this.upperLeft = upperLeft;
		this.spatialReference = spatialReference;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.extent = computeExtent(upperLeft, width, height, scale, resolution, spatialReference);
	}


	public TileImage(ICoordinate<Double> upperLeft, String base64Image, int width, int height, double scale, Resolution resolution, ISpatialReference spatialReference) {
		super(width, height, base64Image, resolution);
		this.upperLeft = upperLeft;
		this.spatialReference = spatialReference;
		this.extent = computeExtent(upperLeft, width, height, scale, resolution, spatialReference);
	}


	/**
	 * The lower-right corner lies width units to the right and height units down, with y
	 * decreasing downward; for example upperLeft (1000, 5000) with 200 x 100 pixels at 2 units per
	 * dot gives lowerRight (1400, 4800) and center (1200, 4900), and MapExtent is built from that
	 * center with rotation 0.
	 */
	private static MapExtent computeExtent(ICoordinate<Double> upperLeft, int width, int height, double scale, Resolution resolution, ISpatialReference spatialReference) {
		double unitsPerDot = UnitUtil.getUnitsPerDot(resolution, spatialReference.getLengthUnit(), scale);
		ICoordinate<Double> lowerRight = Coordinate.xy(upperLeft.getX() + (width * unitsPerDot), upperLeft.getY() - (height * unitsPerDot));
		ICoordinate<Double> imageCenter = Coordinate.xy(((upperLeft.getX() + lowerRight.getX()) / 2D), ((upperLeft.getY() + lowerRight.getY()) / 2D));
		Center quickAndDirtyCenter = new Center(imageCenter, scale, 0D, spatialReference);
		return new MapExtent(quickAndDirtyCenter, width, height, resolution, spatialReference.getLengthUnit());
	}


	public double getUnitsPerDot() {
		return extent.getUnitsPerDot();
	}


	public MapExtent getExtent() {
		return extent;
	}


	public ICoordinate<Double> getUpperLeft() {
		return upperLeft;
	}


	public ISpatialReference getSpatialReference() {
		return spatialReference;
	}


	@Override
	public synchronized void onTileLoaded(ICoordinate<Integer> coordinate, byte[] data, Optional<String> contentType) {
		// ArrayUtils.isEmpty is true for both null and zero-length arrays, so either case ends in
		// the exception returned by logInfo and no decode is attempted.
		if (ArrayUtils.isEmpty(data)) {
			throw ThrowableUtil.logInfo(Logs.UTIL, String.format("No data available for image block @ position: %s", coordinate), null);
		}
		ImageCanvas tileImage = new ImageCanvas(data, getResolution(), contentType);
		// In debug mode each tile gets a frame drawn on it before it is placed, which makes tile
		// borders visible in the result.
		if (DisplayManager.getInstance().isDebugMode()) {
			FrameOverlays.drawFrame(tileImage);
		}
		// If the inherited image is absent, the decoded tile is dropped without notice.
		super.getImage().ifPresent(image -> drawTile(tileImage, image, coordinate));
	}


	/**
	 * This method and onTileLoaded are both synchronized on the same instance, so draws into the
	 * shared canvas happen one at a time.
	 */
	public synchronized void drawTile(ImageCanvas tileImage, ImageCanvas image, ICoordinate<Integer> coordinate) {
		if ((tileWidth > -1) && (tileHeight > -1)) {
			image.drawImage(tileImage, coordinate.getX(), coordinate.getY(), tileWidth, tileHeight);
		} else {
			image.drawImage(tileImage, coordinate.getX(), coordinate.getY());
		}
	}


	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("upperLeft", upperLeft);
		builder.append("spatialReference", spatialReference);
		return builder.toString();
	}
}
