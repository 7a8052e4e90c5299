/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IFormattedTextSymbol extends com.esri.arcgis.display.ITextSymbol {

	com.esri.arcgis.display.ITextBackground getBackground() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isKerning() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBackgroundByRef(com.esri.arcgis.display.ITextBackground textBackground) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setKerning(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRightToLeft(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
