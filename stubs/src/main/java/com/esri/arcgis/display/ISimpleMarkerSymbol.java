/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ISimpleMarkerSymbol extends com.esri.arcgis.display.IMarkerSymbol {

	double getAngle();

	com.esri.arcgis.display.IColor getColor();

	com.esri.arcgis.display.IColor getOutlineColor();

	double getOutlineSize();

	double getSize();

	int getStyle();

	boolean isOutline();

	void setAngle(double value);

	void setOutline(boolean value);

	void setOutlineColor(com.esri.arcgis.display.IColor color);

	void setOutlineSize(double value);

	void setSize(double value);

	void setStyle(int value);
}
