/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMapAutoExtentOptions {

	com.esri.arcgis.carto.IMap getAutoExtentMap();

	void setAutoExtentBounds(com.esri.arcgis.geometry.IEnvelope envelope);

	void setAutoExtentType(int value);
}
