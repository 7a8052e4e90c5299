/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IPictureMarkerSymbol extends com.esri.arcgis.display.IMarkerSymbol {

	void createMarkerSymbolFromFile(int value, String text);

	void setAngle(double value);

	void setSize(double value);

	void setXOffset(double value);

	void setYOffset(double value);
}
