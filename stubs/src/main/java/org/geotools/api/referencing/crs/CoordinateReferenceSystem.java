/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.api.referencing.crs;

/**
 * A coordinate reference system (GeoTools 30+ name); also the GeoAPI type, which the older
 * GeoTools callers use.
 */
public interface CoordinateReferenceSystem extends org.opengis.referencing.crs.CoordinateReferenceSystem {
}
