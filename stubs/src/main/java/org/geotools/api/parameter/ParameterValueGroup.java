/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.api.parameter;

/** A group of parameter values (GeoTools 30+ name); also the GeoAPI type. */
public interface ParameterValueGroup extends org.opengis.parameter.ParameterValueGroup, GeneralParameterValue {
}
