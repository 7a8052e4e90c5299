/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class LayerFile extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ILayerFile {

	public LayerFile() throws java.io.IOException {
		super();
	}

	@Override
	public com.esri.arcgis.carto.ILayer getLayer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.carto.ILayer) get("Layer");
	}

	@Override
	public void open(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		invoked("open", p0);
	}
}
