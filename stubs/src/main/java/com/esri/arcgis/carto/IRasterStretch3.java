/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IRasterStretch3 extends com.esri.arcgis.carto.IRasterStretch {

	void setUseGamma(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
