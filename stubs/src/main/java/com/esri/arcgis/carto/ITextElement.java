/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ITextElement {

	void setSymbol(com.esri.arcgis.display.ITextSymbol textSymbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setText(String text);
}
