/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A geographic coordinate system (latitude/longitude). */
public interface IGeographicCoordinateSystem extends ISpatialReference {

	ILinearUnit getCoordinateUnit();
}
