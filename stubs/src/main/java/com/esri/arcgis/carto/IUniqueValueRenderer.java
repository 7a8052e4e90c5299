/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IUniqueValueRenderer {

	void addValue(String value, String heading, com.esri.arcgis.display.ISymbol symbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDefaultLabel();

	com.esri.arcgis.display.ISymbol getDefaultSymbol();

	String getDescription(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getField(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getFieldCount();

	String getFieldDelimiter();

	String getLabel(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ISymbol getSymbol(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getValue(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getValueCount();

	boolean isUseDefaultSymbol();

	void setDefaultLabel(String text);

	void setDefaultSymbol(com.esri.arcgis.display.ISymbol symbol);

	void setField(int value, String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setFieldCount(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setFieldDelimiter(String text);

	void setUseDefaultSymbol(boolean value);
}
