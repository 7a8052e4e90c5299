/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IMarkerLineSymbol extends com.esri.arcgis.display.ILineSymbol {

	void setCap(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setJoin(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLineStartOffset(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setMarkerSymbolByRef(com.esri.arcgis.display.IMarkerSymbol markerSymbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setMiterLimit(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setOffset(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
