/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IArrowMarkerSymbol extends com.esri.arcgis.display.IMarkerSymbol {

	void setAngle(double value);

	void setLength(double value);

	void setWidth(double value);

	void setXOffset(double value);

	void setYOffset(double value);
}
