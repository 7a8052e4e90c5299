/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

/**
 * A geographic coordinate system. Without WKT its unit is the degree (EPSG 9102); with WKT, the
 * factor of its UNIT.
 */
public class GeographicCoordinateSystem extends AbstractSpatialReference implements IGeographicCoordinateSystem {

	public GeographicCoordinateSystem() throws IOException {
		super(0, "Unknown geographic coordinate system");
	}

	GeographicCoordinateSystem(int code) {
		super(code, EpsgTables.get().geographic.getOrDefault(code, "EPSG:" + code));
	}

	/**
	 * Returns an angular unit typed as ILinearUnit; ArcObjects gives an IAngularUnit here.
	 */
	@Override
	public ILinearUnit getCoordinateUnit() {
		double factor = wktUnitFactor();
		return Double.isNaN(factor) || Math.abs(factor - Math.PI / 180) < 1e-12 ? new LinearUnit(9102, "Degree", Math.PI / 180)
				: new LinearUnit(0, "Angular unit", factor);
	}

	@Override
	String defaultWkt() {
		return "GEOGCS[\"" + name + "\",UNIT[\"Degree\"," + (Math.PI / 180) + "]"
				+ (factoryCode != 0 ? ",AUTHORITY[\"EPSG\"," + factoryCode + "]" : "") + "]";
	}
}
