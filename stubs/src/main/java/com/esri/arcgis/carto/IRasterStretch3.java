/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IRasterStretch3 extends com.esri.arcgis.carto.IRasterStretch {

	void setUseGamma(boolean value);
}
