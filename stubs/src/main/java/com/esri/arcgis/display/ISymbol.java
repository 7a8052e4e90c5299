/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ISymbol {

	void draw(com.esri.arcgis.geometry.IPoint point);

	void queryBoundary(int value, Object object, com.esri.arcgis.geometry.IPoint point, com.esri.arcgis.geometry.IPolygon polygon);

	void setupDC(int value, Object object);
}
