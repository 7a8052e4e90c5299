/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A rectangle parallel to the axes. */
public interface IEnvelope extends IGeometry {

	double getXMin();

	double getYMin();

	double getXMax();

	double getYMax();

	void setXMin(double value);

	void setYMin(double value);

	void setXMax(double value);

	void setYMax(double value);

	double getWidth();

	double getHeight();

	void putCoords(double xMin, double yMin, double xMax, double yMax) throws IOException, AutomationException;
}
