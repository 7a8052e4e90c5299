/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesraster;

import com.esri.arcgis.geodatabase.IPixelBlock;
import com.esri.arcgis.interop.ComObject;

/** A block of pixels of one plane (a band) or more, by column and row, as the raw pixels of a {@link RasterBand} or an {@link ImageRaster} read them. */
public class PixelBlock extends ComObject implements IPixelBlock, IPixelBlock3 {

	/** The planes' pixels: each an array by column and row (float[][] or byte[][]). */
	private final Object[] planes;

	PixelBlock(float[][] pixels) {
		this.planes = new Object[] { pixels };
	}

	/** A block of the planes, each an array of pixels by column and row. */
	PixelBlock(Object[] planes) {
		this.planes = planes;
	}

	@Override
	public int getPlanes() {
		return planes.length;
	}

	@Override
	public Object getVal(int plane, int x, int y) {
		return java.lang.reflect.Array.get(java.lang.reflect.Array.get(getPixelData(plane), x), y);
	}

	/** @return the pixels of the plane, by column and row */
	@Override
	public Object getPixelData(int plane) {
		if (plane < 0 || plane >= planes.length) {
			throw new IllegalArgumentException("No plane " + plane + " (of " + planes.length + ")");
		}
		return planes[plane];
	}
}
