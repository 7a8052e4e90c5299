/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IFormattedTextSymbol extends com.esri.arcgis.display.ITextSymbol {

	com.esri.arcgis.display.ITextBackground getBackground();

	boolean isKerning();

	void setBackgroundByRef(com.esri.arcgis.display.ITextBackground textBackground);

	void setKerning(boolean value);

	void setRightToLeft(boolean value);
}
