/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IFeatureRenderer {

	boolean canRender(com.esri.arcgis.geodatabase.IFeatureClass featureClass, Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
