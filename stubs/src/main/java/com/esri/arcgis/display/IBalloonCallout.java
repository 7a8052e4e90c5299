/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IBalloonCallout {

	com.esri.arcgis.display.IFillSymbol getSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSymbolByRef(com.esri.arcgis.display.IFillSymbol fillSymbol);
}
