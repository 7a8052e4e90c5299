/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesraster;

import java.io.IOException;

import com.esri.arcgis.geodatabase.IPixelBlock;
import com.esri.arcgis.geodatabase.IPnt;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeoTransformationOperationSet;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/**
 * A raster of one band of 32-bit floating point cells (pixel type PT_FLOAT) held in memory: its cells by
 * column and row (row 0 the northern one), the upper left corner of its extent (its origin), its square
 * cell size, its no-data value and its spatial reference. Its band ({@link RasterBand}) reads the cells
 * into pixel blocks; a point of the map is the pixel (column and row) of the cell it lies in.
 */
public class Raster extends ComObject implements IRaster, IRaster2, IRasterProps, IRasterBandCollection, IRasterAnalysisProps, IRawBlocks {

	/** The pixel type of the cells (rstPixelType PT_FLOAT). */
	private static final int PT_FLOAT = 9;

	final float[][] cells;
	private final Point origin = new Point();
	private final double cellSize;
	private final RasterBand band;

	/**
	 * @param cells the heights by column and row (row 0 the northern one)
	 * @param originX the x of the upper left corner
	 * @param originY the y of the upper left corner
	 */
	public Raster(float[][] cells, double originX, double originY, double cellSize, double noData, ISpatialReference spatialReference)
			throws IOException {
		this.cells = cells;
		this.origin.putCoords(originX, originY);
		this.cellSize = cellSize;
		this.band = new RasterBand(this);
		setNoDataValue(new double[] { noData });
		setSpatialReference(spatialReference);
	}

	/** @return the no-data value of the band (the first of the per-band values, or the one value set) */
	double noData() {
		final Object value = getNoDataValue();
		return value instanceof double[] ? ((double[]) value)[0] : ((Number) value).doubleValue();
	}

	@Override
	public IPixelBlock createPixelBlock(Object size) {
		return band.createPixelBlock((IPnt) size);
	}

	@Override
	public void read(Object topLeftCorner, IPixelBlock pixelBlock) {
		band.read((IPnt) topLeftCorner, pixelBlock);
	}

	/** The column and row of the cell that the point (x, y) lies in, counted from the origin (outside the raster below 0 or beyond its size). */
	@Override
	public void mapToPixel(Double x, Double y, int[] column, int[] row) {
		column[0] = (int) Math.floor((x - origin.getX()) / cellSize);
		row[0] = (int) Math.floor((origin.getY() - y) / cellSize);
	}

	@Override
	public void setGeoTransformationsByRef(IGeoTransformationOperationSet geoTransformations) {
		set("GeoTransformations", geoTransformations);
	}

	@Override
	public void setResampleMethod(int method) {
		set("ResampleMethod", method);
	}

	@Override
	public IEnvelope getExtent() throws IOException {
		final Envelope extent = new Envelope();
		extent.putCoords(origin.getX(), origin.getY() - getHeight() * cellSize, origin.getX() + getWidth() * cellSize, origin.getY());
		extent.setSpatialReferenceByRef(getSpatialReference());
		return extent;
	}

	@Override
	public int getWidth() {
		return cells.length;
	}

	@Override
	public int getHeight() {
		return cells.length == 0 ? 0 : cells[0].length;
	}

	@Override
	public Object getNoDataValue() {
		return get("NoDataValue");
	}

	@Override
	public void setNoDataValue(Object value) {
		set("NoDataValue", value);
	}

	@Override
	public int getPixelType() {
		return PT_FLOAT;
	}

	@Override
	public ISpatialReference getSpatialReference() {
		return (ISpatialReference) get("SpatialReference");
	}

	@Override
	public void setSpatialReference(ISpatialReference spatialReference) {
		set("SpatialReference", spatialReference);
	}

	@Override
	public IEnumRasterBand getBands() {
		final IRasterBand[] next = { band };
		// ArcObjects' enumeration can be reset. This one cannot, and it gives null once its one
		// band has been taken.
		return () -> {
			final IRasterBand result = next[0];
			next[0] = null;
			return result;
		};
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public IRasterBand item(int index) throws AutomationException {
		if (index != 0) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No band " + index + " (of 1)");
		}
		return band;
	}

	@Override
	public double getPixelWidth() {
		return cellSize;
	}

	@Override
	public double getPixelHeight() {
		return cellSize;
	}

	/** @return the raster's info: its origin, the upper left corner */
	@Override
	public IRasterInfo getRasterInfo() {
		return () -> origin;
	}
}
