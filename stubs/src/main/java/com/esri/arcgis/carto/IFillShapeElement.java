/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IFillShapeElement {

	com.esri.arcgis.display.ISimpleFillSymbol getSymbol();

	void setSymbol(com.esri.arcgis.display.ISimpleFillSymbol simpleFillSymbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
