/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ISimpleRenderer {

	String getDescription() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getLabel() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ISymbol getSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDescription(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLabel(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSymbolByRef(com.esri.arcgis.display.ISymbol p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
