/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ILineSymbol extends com.esri.arcgis.display.ISymbol {

	com.esri.arcgis.display.IColor getColor();

	double getWidth();

	void setColor(com.esri.arcgis.display.IColor color);

	void setWidth(double value);
}
