/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.interop.ComObject;

/** The geometry type, spatial reference and z/m awareness of a geometry field. */
public class GeometryDef extends ComObject implements IGeometryDef, IGeometryDefEdit {

	private int geometryType;
	private ISpatialReference spatialReference;
	private boolean hasZ;
	private boolean hasM;
	private double[] gridSizes = new double[0];

	public GeometryDef() throws IOException {
	}

	@Override
	public int getGeometryType() {
		return geometryType;
	}

	@Override
	public void setGeometryType(int type) {
		this.geometryType = type;
	}

	@Override
	public ISpatialReference getSpatialReference() {
		return spatialReference;
	}

	@Override
	public void setSpatialReferenceByRef(ISpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	@Override
	public boolean isHasZ() {
		return hasZ;
	}

	@Override
	public void setHasZ(boolean hasZ) {
		this.hasZ = hasZ;
	}

	@Override
	public boolean isHasM() {
		return hasM;
	}

	@Override
	public void setHasM(boolean hasM) {
		this.hasM = hasM;
	}

	@Override
	public int getGridCount() {
		return gridSizes.length;
	}

	@Override
	public double getGridSize(int index) {
		return gridSizes[index];
	}

	/** Sets the number of spatial index grids; the sizes of new grids are 0. */
	public void setGridCount(int count) {
		this.gridSizes = java.util.Arrays.copyOf(gridSizes, count);
	}

	/** Sets the size of one spatial index grid. */
	public void setGridSize(int index, double size) {
		this.gridSizes[index] = size;
	}
}
