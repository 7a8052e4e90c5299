/*
 * Copies the canvas, applies transformPixel to each pixel independently and writes the results
 * into the copy rather than into the canvas passed in.
 */
package com.tormerel.functions.filter;

public abstract class PixelMapFilter extends ColorTransform {
	@Override
	public ImageCanvas apply(ImageCanvas canvas) {
		ImageCanvas copy = copyOf(canvas);
		int width = canvas.getWidth2();
		int height = canvas.getHeight2();
		int[] source = canvas.getPixels(0, 0, width, height);
		int[] target = new int[source.length];
		for (int i = 0; i < source.length; i++) {
			target[i] = transformPixel(source[i]);
		}
		copy.setPixels(0, 0, width, height, target);
		return copy;
	}

	/**
	 * Package-private, so only subclasses in this package can implement it.
	 */
	abstract int transformPixel(int pixel);
}
