/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.coverage.grid.io.imageio.geotiff;

import java.io.IOException;

/** Writing or reading the GeoTIFF keys of an image failed. */
public class GeoTiffException extends IOException {

	private static final long serialVersionUID = 1L;

	public GeoTiffException(String message) {
		super(message);
	}

	public GeoTiffException(String message, Throwable cause) {
		super(message, cause);
	}
}
