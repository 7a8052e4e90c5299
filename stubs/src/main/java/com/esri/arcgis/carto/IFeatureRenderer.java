/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IFeatureRenderer {

	boolean canRender(com.esri.arcgis.geodatabase.IFeatureClass p0, Object p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
