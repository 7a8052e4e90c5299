/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class LayerDescriptions extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ILayerDescriptions {

	public LayerDescriptions() throws java.io.IOException {
		super();
	}

	@Override
	public void add(com.esri.arcgis.carto.ILayerDescription p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		list("").add(p0);
	}

	@Override
	public int getCount() {
		return list("").size();
	}

	@Override
	public com.esri.arcgis.carto.ILayerDescription getElement(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.carto.ILayerDescription) item(list(""), p0);
	}

	@Override
	public void removeAll() {
		list("").clear();
	}
}
