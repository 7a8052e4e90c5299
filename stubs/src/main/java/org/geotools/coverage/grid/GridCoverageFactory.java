/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.coverage.grid;

import java.awt.image.RenderedImage;

import org.geotools.geometry.jts.ReferencedEnvelope;

/** Creates grid coverages. */
public class GridCoverageFactory {

	/** @return the coverage of the image stretched over the envelope */
	public GridCoverage2D create(CharSequence name, RenderedImage image, ReferencedEnvelope envelope) {
		if (image == null || envelope == null) {
			throw new IllegalArgumentException("A coverage needs an image and an envelope");
		}
		return new GridCoverage2D(String.valueOf(name), image, envelope);
	}
}
