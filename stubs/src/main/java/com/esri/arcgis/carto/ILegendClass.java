/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ILegendClass {

	com.esri.arcgis.display.ISymbol getSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDescription(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
