/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.geometry;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** GeoTools 30+ name of {@link Envelope2D}. */
public class Envelope2DArchived extends Envelope2D {

	private static final long serialVersionUID = 1L;

	public Envelope2DArchived(CoordinateReferenceSystem crs, double x, double y, double width, double height) {
		super(crs, x, y, width, height);
	}
}
