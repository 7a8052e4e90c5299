/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

/**
 * A projected coordinate system. Without WKT its unit is the metre (EPSG 9001); with WKT, the
 * factor of its last UNIT. Its geographic coordinate system is the one set with
 * {@link #setGeographicCoordinateSystem(IGeographicCoordinateSystem)} or the one its EPSG code is based on, else an
 * unknown one.
 */
public class ProjectedCoordinateSystem extends AbstractSpatialReference implements IProjectedCoordinateSystem {

	private IGeographicCoordinateSystem geographic;

	public ProjectedCoordinateSystem() throws IOException {
		super(0, "Unknown projected coordinate system");
	}

	ProjectedCoordinateSystem(int code) {
		super(code, EpsgTables.get().projected.getOrDefault(code, "EPSG:" + code));
		Integer base = EpsgTables.get().projectedBase.get(code);
		if (base != null) {
			this.geographic = new GeographicCoordinateSystem(base);
		}
	}

	@Override
	public ILinearUnit getCoordinateUnit() {
		double factor = wktUnitFactor();
		return Double.isNaN(factor) || factor == 1.0 ? new LinearUnit(9001, "Meter", 1.0) : new LinearUnit(0, "Linear unit", factor);
	}

	@Override
	public IGeographicCoordinateSystem getGeographicCoordinateSystem() throws IOException {
		return geographic != null ? geographic : new GeographicCoordinateSystem();
	}

	public void setGeographicCoordinateSystem(IGeographicCoordinateSystem geographic) {
		this.geographic = geographic;
	}

	@Override
	String defaultWkt() {
		return "PROJCS[\"" + name + "\",UNIT[\"Meter\",1.0]" + (factoryCode != 0 ? ",AUTHORITY[\"EPSG\"," + factoryCode + "]" : "") + "]";
	}
}
