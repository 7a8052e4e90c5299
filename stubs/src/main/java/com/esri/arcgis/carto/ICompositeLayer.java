/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ICompositeLayer {

	int getCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.ILayer getLayer(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
