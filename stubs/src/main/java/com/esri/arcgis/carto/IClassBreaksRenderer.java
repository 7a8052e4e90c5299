/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IClassBreaksRenderer {

	double getBreak(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getBreakCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDescription(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getField() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getLabel(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMinimumBreak() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getNormField() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ISymbol getSymbol(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
