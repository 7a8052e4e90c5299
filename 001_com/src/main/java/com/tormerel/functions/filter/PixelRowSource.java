/*
 * Deprecated single-method interface mapping an x, y position to an int array.
 */
package com.tormerel.functions.filter;

@Deprecated
public interface PixelRowSource {
	int[] pixelsAt(int x, int y);
}
