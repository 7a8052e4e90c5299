/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.output;

public interface IWorldFileSettings {

	void setMapExtent(com.esri.arcgis.geometry.IEnvelope envelope);

	void setOutputWorldFile(boolean value);
}
