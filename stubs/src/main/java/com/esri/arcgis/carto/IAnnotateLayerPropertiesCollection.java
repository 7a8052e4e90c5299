/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IAnnotateLayerPropertiesCollection {

	void add(com.esri.arcgis.carto.IAnnotateLayerProperties annotateLayerProperties) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getCount();

	void queryItem(int value, Object[] objects, Object object1, Object object);
}
