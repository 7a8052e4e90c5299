/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IAnnotateMap {

	com.esri.arcgis.system.IUID getFeatureLayerPropertiesID();

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
