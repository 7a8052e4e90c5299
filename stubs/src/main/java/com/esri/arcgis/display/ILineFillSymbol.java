/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ILineFillSymbol extends com.esri.arcgis.display.IFillSymbol {

	double getAngle() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ILineSymbol getLineSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getOffset() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ILineSymbol getOutline() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getSeparation() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAngle(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setColor(com.esri.arcgis.display.IColor color) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLineSymbolByRef(com.esri.arcgis.display.ILineSymbol lineSymbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setOffset(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSeparation(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
