/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A point. */
public interface IPoint extends IGeometry {

	double getX() throws IOException, AutomationException;

	double getY() throws IOException, AutomationException;

	void setX(double x) throws IOException, AutomationException;

	void setY(double y) throws IOException, AutomationException;

	double getZ() throws IOException, AutomationException;

	double getM() throws IOException, AutomationException;

	void putCoords(double x, double y) throws IOException, AutomationException;
}
