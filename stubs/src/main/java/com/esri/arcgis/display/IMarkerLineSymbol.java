/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IMarkerLineSymbol extends com.esri.arcgis.display.ILineSymbol {

	void setCap(int value);

	void setJoin(int value);

	void setLineStartOffset(double value);

	void setMarkerSymbolByRef(com.esri.arcgis.display.IMarkerSymbol markerSymbol);

	void setMiterLimit(double value);

	void setOffset(double value);
}
