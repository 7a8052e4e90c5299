/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ISimpleLineSymbol extends com.esri.arcgis.display.ILineSymbol {

	int getStyle() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getWidth() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setStyle(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setWidth(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
