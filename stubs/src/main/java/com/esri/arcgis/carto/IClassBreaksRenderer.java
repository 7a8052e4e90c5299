/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IClassBreaksRenderer {

	double getBreak(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getBreakCount();

	String getDescription(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getField() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getLabel(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMinimumBreak();

	String getNormField();

	com.esri.arcgis.display.ISymbol getSymbol(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBreak(int index, double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBreakCount(int value);

	void setDescription(int value, String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setField(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLabel(int value, String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setMinimumBreak(double value);

	void setSymbol(int value, com.esri.arcgis.display.ISymbol symbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
