/*
 * Looks up a single-band sample in a color model and returns the pixel's red, green, blue and
 * alpha, in that order.
 */
package com.tormerel.functions.filter;

import java.awt.image.ColorModel;
import java.awt.image.Raster;

import com.tormerel.functions.pixel.ColorBits;

public class IndexedRgbaSampler implements PixelRowSource {

	private final Raster raster;
	private final ColorModel colorModel;

	private final int[] rgba = new int[4];

	public IndexedRgbaSampler(Raster raster, ColorModel cm) {
		this.raster = raster;
		this.colorModel = cm;
	}

	@Override
	public int[] pixelsAt(int x, int y) {
		int sample = getSample(x, y);
		int argb = toArgb(sample);

		rgba[0] = ColorBits.redOf(argb);
		rgba[1] = ColorBits.greenOf(argb);
		rgba[2] = ColorBits.blueOf(argb);
		rgba[3] = ColorBits.alphaOf(argb);

		// The same array is refilled on every call, so a caller must use or copy it before the
		// next call.
		return rgba;
	}

	protected int getSample(int x, int y) {
		return raster.getSample(x, y, 0);
	}

	protected int toArgb(int sample) {
		return colorModel.getRGB(sample);
	}
}
