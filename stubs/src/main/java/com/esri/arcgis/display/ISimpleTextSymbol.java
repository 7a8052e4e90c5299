/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ISimpleTextSymbol extends com.esri.arcgis.display.ITextSymbol {

	double getXOffset() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getYOffset() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setXOffset(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setYOffset(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
