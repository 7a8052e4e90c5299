/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ISimpleLineSymbol extends com.esri.arcgis.display.ILineSymbol {

	int getStyle();

	double getWidth();

	void setStyle(int value);

	void setWidth(int value);
}
