/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface ILineFillSymbol extends com.esri.arcgis.display.IFillSymbol {

	double getAngle() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ILineSymbol getLineSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getOffset() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ILineSymbol getOutline() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getSeparation() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAngle(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setColor(com.esri.arcgis.display.IColor p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
