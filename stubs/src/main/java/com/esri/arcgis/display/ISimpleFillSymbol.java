/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ISimpleFillSymbol extends com.esri.arcgis.display.IFillSymbol {

	com.esri.arcgis.display.IColor getColor();

	com.esri.arcgis.display.ILineSymbol getOutline();

	int getStyle();

	void setColor(com.esri.arcgis.display.IRgbColor rgbColor);

	void setOutline(Object object);

	void setStyle(int value);
}
