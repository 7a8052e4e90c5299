/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IMarkerSymbol extends com.esri.arcgis.display.ISymbol {

	void setColor(com.esri.arcgis.display.IColor color);
}
