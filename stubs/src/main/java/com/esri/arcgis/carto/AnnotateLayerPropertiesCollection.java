/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class AnnotateLayerPropertiesCollection extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection {

	public AnnotateLayerPropertiesCollection() {
		super();
	}

	@Override
	public void add(com.esri.arcgis.carto.IAnnotateLayerProperties p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		list("").add(p0);
	}

	@Override
	public int getCount() {
		return list("").size();
	}

	@Override
	public void queryItem(int p0, Object[] p1, Object p2, Object p3) {
		// Only records the call and fills no out array, unlike ArcObjects, which returns the item
		// there.
		invoked("queryItem", p0, p1, p2, p3);
	}
}
