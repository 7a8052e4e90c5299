/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** The vertices of a geometry. */
public interface IPointCollection {

	int getPointCount();

	IPoint getPoint(int index) throws IOException, AutomationException;

	/** Add a copy of the point at the end (before and after are not used: null). */
	void addPoint(IPoint point, Object before, Object after) throws IOException, AutomationException;
}
