/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IGeoDatabaseBridge {

	com.esri.arcgis.geodatabase.IFeatureCursor getFeatures(com.esri.arcgis.geodatabase.IFeatureClass featureClass, int[] values, boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
