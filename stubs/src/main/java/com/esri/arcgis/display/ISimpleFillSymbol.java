/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ISimpleFillSymbol extends com.esri.arcgis.display.IFillSymbol {

	com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ILineSymbol getOutline() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getStyle() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setColor(com.esri.arcgis.display.IRgbColor rgbColor) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setOutline(Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setStyle(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
