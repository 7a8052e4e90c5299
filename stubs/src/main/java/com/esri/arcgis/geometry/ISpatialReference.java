/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A spatial reference: its factory (EPSG) code and name. */
public interface ISpatialReference {

	/** @return the code, 0 if the spatial reference has none */
	int getFactoryCode();

	String getName() throws IOException, AutomationException;
}
