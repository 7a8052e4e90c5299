/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** The parts of a geometry (paths of a polyline, rings of a polygon). */
public interface IGeometryCollection {

	int getGeometryCount();

	IGeometry getGeometry(int index) throws IOException, AutomationException;

	/** Add a copy of the part at the end (before and after are not used: null). */
	void addGeometry(IGeometry part, Object before, Object after) throws IOException, AutomationException;
}
