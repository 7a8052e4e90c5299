/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMapExtent {

	com.esri.arcgis.geometry.IEnvelope getExtent();

	void setExtent(com.esri.arcgis.geometry.IEnvelope envelope);
}
