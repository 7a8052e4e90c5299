/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ITextSymbol extends com.esri.arcgis.display.ISymbol {

	double getAngle() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.support.ms.stdole.Font getFont() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAngle(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setColor(com.esri.arcgis.display.IColor color) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setFont(com.esri.arcgis.support.ms.stdole.Font font) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setHorizontalAlignment(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRightToLeft(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSize(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setVerticalAlignment(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
