/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IAnnotateLayerPropertiesCollection {

	int getCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void queryItem(int p0, Object[] p1, Object p2, Object p3) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
