/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IFeatureSelection {

	com.esri.arcgis.display.IColor getSelectionColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.ISymbol getSelectionSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isSetSelectionSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSelectionSymbolByRef(com.esri.arcgis.display.ISymbol symbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSetSelectionSymbol(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
