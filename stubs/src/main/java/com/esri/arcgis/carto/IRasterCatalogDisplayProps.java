/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IRasterCatalogDisplayProps {

	void setDisplayRasters(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDrawRastersOnly(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSymbolByRef(com.esri.arcgis.display.ISymbol p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setTransitionScale(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseScale(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
