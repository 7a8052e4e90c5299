/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface ISymbol {

	void draw(com.esri.arcgis.geometry.IPoint p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void queryBoundary(int p0, Object p1, com.esri.arcgis.geometry.IPoint p2, com.esri.arcgis.geometry.IPolygon p3) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setupDC(int p0, Object p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
