/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/**
 * Coordinate transformations the stand-in can do without a projection engine: none between equal
 * or unknown spatial references, and between WGS 84 (4326) and Web Mercator (3857, 102100,
 * 102113, 900913). Others fail with E_NOTIMPL.
 */
final class Projections {

	private static final double R = 6378137.0;

	private Projections() {
	}

	private static boolean isWebMercator(int code) {
		return code == 3857 || code == 102100 || code == 102113 || code == 900913;
	}

	/** @return the transformed coordinates (x, y) */
	static double[] transform(double x, double y, ISpatialReference from, ISpatialReference to) throws IOException {
		int a = from == null ? 0 : from.getFactoryCode();
		int b = to == null ? 0 : to.getFactoryCode();
		if (a == 0 || b == 0 || a == b || (isWebMercator(a) && isWebMercator(b))) {
			return new double[] { x, y };
		}
		if (a == 4326 && isWebMercator(b)) {
			double lat = Math.max(-85.05112878, Math.min(85.05112878, y));
			return new double[] { Math.toRadians(x) * R, R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) };
		}
		if (isWebMercator(a) && b == 4326) {
			return new double[] { Math.toDegrees(x / R), Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2) };
		}
		throw new AutomationException(AutomationException.E_NOTIMPL,
				"Projecting from " + a + " to " + b + " needs the ArcObjects projection engine");
	}
}
