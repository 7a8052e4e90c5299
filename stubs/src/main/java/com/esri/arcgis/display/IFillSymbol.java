/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface IFillSymbol extends com.esri.arcgis.display.ISymbol {

	com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ILineSymbol getOutline() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setOutline(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
