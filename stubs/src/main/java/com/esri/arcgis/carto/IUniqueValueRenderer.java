/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IUniqueValueRenderer {

	void addValue(String p0, String p1, com.esri.arcgis.display.ISymbol p2) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDefaultLabel() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ISymbol getDefaultSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDescription(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getField(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getFieldCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getFieldDelimiter() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getLabel(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ISymbol getSymbol(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getValue(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getValueCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isUseDefaultSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setField(int p0, String p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setFieldCount(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseDefaultSymbol(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
