/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ITextElement {

	void setSymbol(com.esri.arcgis.display.ITextSymbol p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setText(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
