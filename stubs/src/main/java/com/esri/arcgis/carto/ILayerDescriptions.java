/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILayerDescriptions {

	void add(com.esri.arcgis.carto.ILayerDescription layerDescription) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getCount();

	com.esri.arcgis.carto.ILayerDescription getElement(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void removeAll();
}
