/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.geometry;

import java.awt.geom.Rectangle2D;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * A two-dimensional envelope in a CRS: x is the minimum along the first axis of the CRS, y along
 * the second, width and height the spans along them.
 */
public class Envelope2D extends Rectangle2D.Double {

	private static final long serialVersionUID = 1L;

	private final CoordinateReferenceSystem crs;

	public Envelope2D(CoordinateReferenceSystem crs, double x, double y, double width, double height) {
		super(x, y, width, height);
		this.crs = crs;
	}

	public CoordinateReferenceSystem getCoordinateReferenceSystem() {
		return crs;
	}
}
