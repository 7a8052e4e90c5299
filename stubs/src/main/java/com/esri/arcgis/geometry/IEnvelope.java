/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A rectangle parallel to the axes. */
public interface IEnvelope extends IGeometry {

	double getXMin() throws IOException, AutomationException;

	double getYMin() throws IOException, AutomationException;

	double getXMax() throws IOException, AutomationException;

	double getYMax() throws IOException, AutomationException;

	void setXMin(double value) throws IOException, AutomationException;

	void setYMin(double value) throws IOException, AutomationException;

	void setXMax(double value) throws IOException, AutomationException;

	void setYMax(double value) throws IOException, AutomationException;

	double getWidth() throws IOException, AutomationException;

	double getHeight() throws IOException, AutomationException;

	void putCoords(double xMin, double yMin, double xMax, double yMax) throws IOException, AutomationException;
}
