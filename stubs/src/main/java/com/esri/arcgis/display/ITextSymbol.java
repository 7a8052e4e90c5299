/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ITextSymbol extends com.esri.arcgis.display.ISymbol {

	double getAngle();

	com.esri.arcgis.display.IColor getColor();

	com.esri.arcgis.support.ms.stdole.Font getFont();

	void setAngle(double value);

	void setColor(com.esri.arcgis.display.IColor color);

	void setFont(com.esri.arcgis.support.ms.stdole.Font font);

	void setHorizontalAlignment(int value);

	void setRightToLeft(boolean value);

	void setSize(double value);

	void setVerticalAlignment(int value);
}
