/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A point. */
public interface IPoint extends IGeometry {

	double getX();

	double getY();

	void setX(double x);

	void setY(double y);

	double getZ();

	double getM();

	void putCoords(double x, double y) throws IOException, AutomationException;
}
