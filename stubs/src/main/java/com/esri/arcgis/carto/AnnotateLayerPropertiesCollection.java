/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class AnnotateLayerPropertiesCollection extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection {

	public AnnotateLayerPropertiesCollection() throws java.io.IOException {
		super();
	}

	@Override
	public int getCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getInt("Count");
	}

	@Override
	public void queryItem(int p0, Object[] p1, Object p2, Object p3) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		invoked("queryItem", p0, p1, p2, p3);
	}
}
