/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IMultiLayerFillSymbol extends com.esri.arcgis.display.IFillSymbol {

	void addLayer(com.esri.arcgis.display.IFillSymbol fillSymbol);

	com.esri.arcgis.display.IFillSymbol getLayer(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getLayerCount();

	void setOutline(com.esri.arcgis.display.ILineSymbol lineSymbol);
}
