/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface IRgbColor extends com.esri.arcgis.display.IColor {

	void setBlue(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setGreen(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setNullColor(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRGB(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRed(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
