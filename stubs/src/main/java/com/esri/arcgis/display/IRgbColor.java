/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IRgbColor extends com.esri.arcgis.display.IColor {

	void setBlue(int value);

	void setGreen(int value);

	void setNullColor(boolean value);

	void setRGB(int value);

	void setRed(int value);
}
