/*
 * Reads a raster pixel's bands into one four-element array that every call reuses; for a
 * three-band raster, the fourth slot is set to 255, fully opaque.
 */
package com.tormerel.functions.filter;

import java.awt.image.Raster;

public class RasterRgbaSampler implements PixelRowSource {

	private final Raster raster;
	private final int pixel[] = new int[4];//cache

	public RasterRgbaSampler(Raster raster) {
		this.raster = raster;
	}

	@Override
	public int[] pixelsAt(int x, int y) {
		readPixel(x, y, pixel);

		if (isThreeBand()) {
			pixel[3] = 255;
		}

		return pixel;
	}

	protected void readPixel(int x, int y, int[] pixels) {
		raster.getPixel(x, y, pixels);
	}

	protected boolean isThreeBand() {
		return raster.getNumBands() == 3;
	}

}
