/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IRasterCatalogDisplayProps {

	void setDisplayRasters(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDrawRastersOnly(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSymbolByRef(com.esri.arcgis.display.ISymbol symbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setTransitionScale(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseScale(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
