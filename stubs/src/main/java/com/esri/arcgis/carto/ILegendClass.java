/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILegendClass {

	com.esri.arcgis.display.ISymbol getSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDescription() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDescription(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
