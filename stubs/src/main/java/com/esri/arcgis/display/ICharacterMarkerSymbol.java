/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ICharacterMarkerSymbol extends com.esri.arcgis.display.IMarkerSymbol {

	void setColor(com.esri.arcgis.display.IColor color);
}
