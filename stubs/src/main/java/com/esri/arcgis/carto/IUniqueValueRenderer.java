/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IUniqueValueRenderer {

	void addValue(String text1, String text, com.esri.arcgis.display.ISymbol symbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDefaultLabel() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ISymbol getDefaultSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDescription(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getField(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getFieldCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getFieldDelimiter() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getLabel(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ISymbol getSymbol(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getValue(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getValueCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isUseDefaultSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDefaultLabel(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDefaultSymbol(com.esri.arcgis.display.ISymbol symbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setField(int value, String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setFieldCount(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setFieldDelimiter(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseDefaultSymbol(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
