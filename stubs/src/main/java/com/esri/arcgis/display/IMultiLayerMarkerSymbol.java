/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IMultiLayerMarkerSymbol extends com.esri.arcgis.display.IMarkerSymbol {

	void addLayer(com.esri.arcgis.display.IMarkerSymbol markerSymbol);

	com.esri.arcgis.display.IMarkerSymbol getLayer(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getLayerCount();
}
