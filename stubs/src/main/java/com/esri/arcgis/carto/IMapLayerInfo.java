/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMapLayerInfo {

	int getID() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getParentLayerID() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.system.ILongArray getSubLayers() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isFeatureLayer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
