/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesraster;

import com.esri.arcgis.geodatabase.IPixelBlock;
import com.esri.arcgis.interop.ComObject;

/** A block of pixels of one plane (a band), by column and row, as the raw pixels of a {@link RasterBand} read them. */
public class PixelBlock extends ComObject implements IPixelBlock, IPixelBlock3 {

	private final float[][] pixels;

	PixelBlock(float[][] pixels) {
		this.pixels = pixels;
	}

	@Override
	public int getPlanes() {
		return 1;
	}

	@Override
	public Object getVal(int plane, int x, int y) {
		return ((float[][]) getPixelData(plane))[x][y];
	}

	/** @return the pixels of the plane, by column and row */
	@Override
	public Object getPixelData(int plane) {
		if (plane != 0) {
			throw new IllegalArgumentException("No plane " + plane + " (of 1)");
		}
		return pixels;
	}
}
