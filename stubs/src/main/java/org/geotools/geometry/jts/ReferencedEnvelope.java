/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.geometry.jts;

import org.geotools.geometry.Envelope2D;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** The bounds of a coverage in its CRS, along the first (0) and second (1) axis of the CRS. */
public class ReferencedEnvelope {

	private final double min0;
	private final double min1;
	private final double max0;
	private final double max1;
	private final CoordinateReferenceSystem crs;

	public ReferencedEnvelope(Envelope2D envelope) {
		this.min0 = envelope.getMinX();
		this.min1 = envelope.getMinY();
		this.max0 = envelope.getMaxX();
		this.max1 = envelope.getMaxY();
		this.crs = envelope.getCoordinateReferenceSystem();
	}

	public double getMinimum(int axis) {
		// Axes above 1 read axis 1 here, where GeoTools throws.
		return axis == 0 ? min0 : min1;
	}

	public double getMaximum(int axis) {
		return axis == 0 ? max0 : max1;
	}

	public double getSpan(int axis) {
		return getMaximum(axis) - getMinimum(axis);
	}

	public CoordinateReferenceSystem getCoordinateReferenceSystem() {
		return crs;
	}

	@Override
	public String toString() {
		return "ReferencedEnvelope[" + min0 + " : " + max0 + ", " + min1 + " : " + max1 + "]";
	}
}
