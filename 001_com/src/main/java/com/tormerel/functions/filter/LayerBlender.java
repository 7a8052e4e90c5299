/*
 * Blends one layer image into a caller-supplied RGBA pixel buffer, one pixel at a time, using the
 * layer's alpha scaled by an opacity derived from the given transparency. The constructor takes a
 * snapshot of the image's raster and picks a sampler by band count. For each pixel, blendPixel
 * then leaves the buffer alone, overwrites it, or mixes both pixels weighted by their alphas.
 */
package com.tormerel.functions.filter;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.impl.cache.DisplayManager;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Deprecated
public class LayerBlender {
	/**
	 * Approximates 1/255, turning the product of two alphas in 0..255 back into the 0..255 range.
	 */
	private static final float INV_255 = 0.003921569F;

	private static final int ALPHA_INDEX = 3;
	private static final int RED_INDEX = 0;
	private static final int GREEN_INDEX = 1;
	private static final int BLUE_INDEX = 2;

	private final float opacity;
	private final PixelRowSource sampler;

	public LayerBlender(ImageCanvas image, float transparency, Resolution output_res, String identifier) {

		opacity = 1.0f - transparency;

		BufferedImage img = image.getImage();
		Raster r = img.getData();

		// A single-band image holds color-model indices, so it needs its color model to recover
		// RGBA; other images are read band by band.
		if (r.getNumBands() == 1) {
			sampler = new IndexedRgbaSampler(r, img.getColorModel());

		} else {
			sampler = new RasterRgbaSampler(r);
		}
	}

	/**
	 * @param x      position x in pixel
	 * @param y      position y in pixel
	 * @param sample pixel buffer
	 */
	@Deprecated
	public final void blendPixel(final int x, final int y, final int[] sample) {
		// fetch pixel from the layer image
		int[] rgba = this.sampler.pixelsAt(x, y);

		// calculate blend factor (for current pixel)
		final int rb = (int) (rgba[ALPHA_INDEX] * opacity); // linear
		if (rb == 0) {
			return;
		}

		if (rb == 255) {
			// full opaque
			sample[RED_INDEX] = rgba[RED_INDEX];
			sample[GREEN_INDEX] = rgba[GREEN_INDEX];
			sample[BLUE_INDEX] = rgba[BLUE_INDEX];
			sample[ALPHA_INDEX] = rgba[ALPHA_INDEX];

		} else {
			// blend (for current pixel)
			final int ra = sample[ALPHA_INDEX];
			// The weight of the existing pixel is its alpha times what the layer leaves uncovered,
			// and xb stays above 0 because rb is positive here. With rb = 127 and ra = 255, xr =
			// 128 and xb = 255, so a red of 0 under a layer red of 255 becomes (0*128 + 255*127) /
			// 255 = 127.
			final int xr = (int) ((255 - rb) * ra * INV_255);
			final int xb = rb + xr;

			sample[RED_INDEX] = blendChannel(sample[RED_INDEX], rgba[RED_INDEX], xr, rb, xb);
			sample[GREEN_INDEX] = blendChannel(sample[GREEN_INDEX], rgba[GREEN_INDEX], xr, rb, xb);
			sample[BLUE_INDEX] = blendChannel(sample[BLUE_INDEX], rgba[BLUE_INDEX], xr, rb, xb);

			sample[ALPHA_INDEX] = xb; // new alpha
		}
	}

	private static void writeDebugImage(BufferedImage img, Resolution res, String prefix) {
		if (DisplayManager.getInstance().isDebugMode()) {
			OutputManager.createNamedImage(new ImageCanvas(img, res), EImageFormat.PNG24, 1.0f, 600000L, OutputFolder.OUTPUT, prefix);
		}
	}

	private static final int blendChannel(int channelA, int channelB, int wA, int wB, int wAB) {
		return ((channelA * wA) + (channelB * wB)) / wAB;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
				.append("opacity", opacity)
				.append("rgbExtractor", sampler)
				.toString();
	}

}
