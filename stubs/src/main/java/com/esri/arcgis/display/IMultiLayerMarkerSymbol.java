/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface IMultiLayerMarkerSymbol extends com.esri.arcgis.display.IMarkerSymbol {

	void addLayer(com.esri.arcgis.display.IMarkerSymbol p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.IMarkerSymbol getLayer(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getLayerCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
