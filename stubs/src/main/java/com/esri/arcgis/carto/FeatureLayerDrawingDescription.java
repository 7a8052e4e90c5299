/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class FeatureLayerDrawingDescription extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IFeatureLayerDrawingDescription, com.esri.arcgis.carto.ILayerDrawingDescription {

	public FeatureLayerDrawingDescription() throws java.io.IOException {
		super();
	}

	@Override
	public void setFeatureRendererByRef(com.esri.arcgis.carto.IFeatureRenderer p0) {
		set("FeatureRenderer", p0);
	}

	@Override
	public com.esri.arcgis.carto.IFeatureRenderer getFeatureRenderer() {
		return (com.esri.arcgis.carto.IFeatureRenderer) get("FeatureRenderer");
	}
}
