/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMapTableSourceDescription {

	void setMapTableID(int value);

	int getMapTableID();
}
