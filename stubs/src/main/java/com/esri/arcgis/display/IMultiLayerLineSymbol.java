/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IMultiLayerLineSymbol extends com.esri.arcgis.display.ILineSymbol {

	void addLayer(com.esri.arcgis.display.ILineSymbol lineSymbol);

	com.esri.arcgis.display.ILineSymbol getLayer(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getLayerCount();
}
