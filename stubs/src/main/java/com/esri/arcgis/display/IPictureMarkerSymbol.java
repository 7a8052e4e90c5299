/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IPictureMarkerSymbol extends com.esri.arcgis.display.IMarkerSymbol {

	void createMarkerSymbolFromFile(int value, String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAngle(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSize(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setXOffset(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setYOffset(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
