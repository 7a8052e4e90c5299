/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.coverage.grid;

import java.awt.image.RenderedImage;

import org.geotools.geometry.jts.ReferencedEnvelope;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** An image placed in map coordinates by its envelope. */
public class GridCoverage2D {

	private final String name;
	private final RenderedImage image;
	private final ReferencedEnvelope envelope;

	GridCoverage2D(String name, RenderedImage image, ReferencedEnvelope envelope) {
		this.name = name;
		this.image = image;
		this.envelope = envelope;
	}

	public String getName() {
		return name;
	}

	public RenderedImage getRenderedImage() {
		return image;
	}

	public ReferencedEnvelope getEnvelope() {
		return envelope;
	}

	public CoordinateReferenceSystem getCoordinateReferenceSystem() {
		return envelope.getCoordinateReferenceSystem();
	}

	@Override
	public String toString() {
		return name + " " + image.getWidth() + "x" + image.getHeight() + " " + envelope;
	}
}
