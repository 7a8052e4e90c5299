/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.opengis.referencing;

/**
 * A factory (e.g. the CRS authority factory) could not create an object. GeoTools' gt-opengis
 * class; GeoAPI 3 has it as org.opengis.util.FactoryException.
 */
public class FactoryException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Only these two constructors; GeoAPI also has no-argument and cause-only ones.
	 */
	public FactoryException(String message) {
		super(message);
	}

	public FactoryException(String message, Throwable cause) {
		super(message, cause);
	}
}
