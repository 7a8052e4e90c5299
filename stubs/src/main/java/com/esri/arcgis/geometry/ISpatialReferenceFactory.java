/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Creates spatial references and transformations. */
public interface ISpatialReferenceFactory {

	ISpatialReference createProjectedCoordinateSystem(int code) throws IOException, AutomationException;

	ISpatialReference createGeographicCoordinateSystem(int code) throws IOException, AutomationException;

	ISpatialReference createESRISpatialReferenceFromPRJFile(String path) throws IOException, AutomationException;

	IGeoTransformation createGeoTransformation(int code) throws IOException, AutomationException;
}
