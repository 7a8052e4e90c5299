/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ILineFillSymbol extends com.esri.arcgis.display.IFillSymbol {

	double getAngle();

	com.esri.arcgis.display.IColor getColor();

	com.esri.arcgis.display.ILineSymbol getLineSymbol();

	double getOffset();

	com.esri.arcgis.display.ILineSymbol getOutline();

	double getSeparation();

	void setAngle(double value);

	void setColor(com.esri.arcgis.display.IColor color);

	void setLineSymbolByRef(com.esri.arcgis.display.ILineSymbol lineSymbol);

	void setOffset(double value);

	void setSeparation(double value);
}
