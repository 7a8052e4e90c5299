/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.api.referencing;

/**
 * A factory could not create an object (GeoTools 30+ name). The stand-in serves both GeoTools
 * generations that the tree uses, so this one is also an {@link org.opengis.referencing.FactoryException}.
 */
public class FactoryException extends org.opengis.referencing.FactoryException {

	private static final long serialVersionUID = 1L;

	public FactoryException(String message) {
		super(message);
	}

	public FactoryException(String message, Throwable cause) {
		super(message, cause);
	}
}
