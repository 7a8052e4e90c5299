/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface IColor {

	int getRGB() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isNullColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRGB(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
