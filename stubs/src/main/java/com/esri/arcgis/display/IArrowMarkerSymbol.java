/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface IArrowMarkerSymbol extends com.esri.arcgis.display.IMarkerSymbol {

	void setAngle(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLength(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setWidth(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setXOffset(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setYOffset(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
