/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IColor {

	int getRGB() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isNullColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRGB(int value);
}
