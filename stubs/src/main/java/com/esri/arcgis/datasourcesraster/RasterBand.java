/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesraster;

import com.esri.arcgis.geodatabase.IPixelBlock;
import com.esri.arcgis.geodatabase.IPnt;
import com.esri.arcgis.interop.ComObject;

/**
 * The band of a {@link Raster}: its raw pixels fill a pixel block of the asked size with the cells from a
 * column and row on (cells outside the raster take the no-data value), its statistics are the least and
 * the greatest of its cells that hold data.
 */
public class RasterBand extends ComObject implements IRasterBand, IRawPixels {

	private final Raster raster;

	RasterBand(Raster raster) {
		this.raster = raster;
	}

	@Override
	public IPixelBlock createPixelBlock(IPnt size) {
		return new PixelBlock(new float[(int) size.getX()][(int) size.getY()]);
	}

	@Override
	public void read(IPnt topLeftCorner, IPixelBlock pixelBlock) {
		final float[][] pixels = (float[][]) ((IPixelBlock3) pixelBlock).getPixelData(0);
		final int column = (int) topLeftCorner.getX();
		final int row = (int) topLeftCorner.getY();
		for (int x = 0; x < pixels.length; x++) {
			for (int y = 0; y < pixels[x].length; y++) {
				final boolean inside = column + x >= 0 && column + x < raster.getWidth() && row + y >= 0 && row + y < raster.getHeight();
				pixels[x][y] = inside ? raster.cells[column + x][row + y] : (float) raster.noData();
			}
		}
	}

	@Override
	public IRasterStatistics getStatistics() {
		double minimum = Double.NaN;
		double maximum = Double.NaN;
		for (final float[] column : raster.cells) {
			for (final float cell : column) {
				if (cell != raster.noData()) {
					minimum = Double.isNaN(minimum) ? cell : Math.min(minimum, cell);
					maximum = Double.isNaN(maximum) ? cell : Math.max(maximum, cell);
				}
			}
		}
		final double least = minimum;
		final double greatest = maximum;
		return new IRasterStatistics() {
			@Override
			public double getMinimum() {
				return least;
			}

			@Override
			public double getMaximum() {
				return greatest;
			}
		};
	}
}
