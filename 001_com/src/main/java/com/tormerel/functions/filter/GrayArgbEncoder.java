package com.tormerel.functions.filter;

/**
 * Maps a value, shifted left by one byte, to an opaque ARGB pixel
 */
public class GrayArgbEncoder extends PixelMapFilter {

	@Override
	int transformPixel(int gray) {
		// Shifting by 8 places the value in the green byte; the XOR with 0xff000000 sets opaque
		// alpha.
		int rgb = gray << 8;
		return ( ( 0xff << 24 ) ^ rgb );
   }

	@Override
	public void store(ImageCanvas outM) {
		// This filter only maps pixels and cannot store output.
		throw new UnsupportedOperationException();
	}
}
