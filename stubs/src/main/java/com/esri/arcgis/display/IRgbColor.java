/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IRgbColor extends com.esri.arcgis.display.IColor {

	void setBlue(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setGreen(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setNullColor(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRGB(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRed(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
