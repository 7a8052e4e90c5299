/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ILineSymbol extends com.esri.arcgis.display.ISymbol {

	com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getWidth() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setColor(com.esri.arcgis.display.IColor color) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setWidth(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
