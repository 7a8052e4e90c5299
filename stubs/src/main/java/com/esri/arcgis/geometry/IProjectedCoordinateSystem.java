/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A projected coordinate system. */
public interface IProjectedCoordinateSystem extends ISpatialReference {

	IGeographicCoordinateSystem getGeographicCoordinateSystem() throws IOException, AutomationException;

	ILinearUnit getCoordinateUnit();
}
