/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.api.parameter;

/** A parameter value or group (GeoTools 30+ name); also the GeoAPI type. */
public interface GeneralParameterValue extends org.opengis.parameter.GeneralParameterValue {
}
