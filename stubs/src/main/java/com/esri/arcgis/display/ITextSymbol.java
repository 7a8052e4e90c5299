/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface ITextSymbol extends com.esri.arcgis.display.ISymbol {

	double getAngle() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.support.ms.stdole.Font getFont() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setFont(com.esri.arcgis.support.ms.stdole.Font p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setHorizontalAlignment(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setVerticalAlignment(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
