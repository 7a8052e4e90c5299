/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ISimpleTextSymbol extends com.esri.arcgis.display.ITextSymbol {

	double getXOffset();

	double getYOffset();

	void setXOffset(double value);

	void setYOffset(double value);
}
