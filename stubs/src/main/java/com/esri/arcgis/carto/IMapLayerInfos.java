/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IMapLayerInfos {

	int getCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IMapLayerInfo getElement(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
