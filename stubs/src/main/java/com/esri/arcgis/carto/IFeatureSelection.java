/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IFeatureSelection {

	com.esri.arcgis.display.IColor getSelectionColor();

	com.esri.arcgis.display.ISymbol getSelectionSymbol();

	boolean isSetSelectionSymbol();

	void setSelectionSymbolByRef(com.esri.arcgis.display.ISymbol symbol);

	void setSetSelectionSymbol(boolean value);
}
