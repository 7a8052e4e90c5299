/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IRasterCatalogDisplayProps {

	void setDisplayRasters(int value);

	void setDrawRastersOnly(boolean value);

	void setSymbolByRef(com.esri.arcgis.display.ISymbol symbol);

	void setTransitionScale(double value);

	void setUseScale(boolean value);
}
