/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface ILineSymbol extends com.esri.arcgis.display.ISymbol {

	com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getWidth() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
