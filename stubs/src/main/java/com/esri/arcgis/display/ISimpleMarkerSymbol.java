/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ISimpleMarkerSymbol extends com.esri.arcgis.display.IMarkerSymbol {

	double getAngle() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.IColor getOutlineColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getOutlineSize() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getSize() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getStyle() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isOutline() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAngle(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setOutline(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setOutlineColor(com.esri.arcgis.display.IColor color) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setOutlineSize(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSize(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setStyle(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
