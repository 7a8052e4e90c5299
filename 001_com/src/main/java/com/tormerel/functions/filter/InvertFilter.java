/*
 * store overwrites every pixel of the canvas in place with the value ColorBits.toGray returns for
 * its RGB. apply is not supported and throws.
 */
package com.tormerel.functions.filter;

import com.tormerel.functions.pixel.ColorBits;

public class InvertFilter extends ColorTransform {
	@Override
	public void store(ImageCanvas canvas) {
		final int width = canvas.getWidth2();
		final int height = canvas.getHeight2();
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				canvas.setPixel(x, y, ColorBits.toGray(canvas.getRgb(x, y)));
			}
		}
	}

	@Override
	public ImageCanvas apply(ImageCanvas canvas) {
		throw new UnsupportedOperationException();
	}
}
