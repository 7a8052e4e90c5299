/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class RasterLayerDrawingDescription extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IRasterLayerDrawingDescription, com.esri.arcgis.carto.ILayerDrawingDescription {

	public RasterLayerDrawingDescription() throws java.io.IOException {
		super();
	}

	@Override
	public void setRasterRendererByRef(Object p0) {
		set("RasterRenderer", p0);
	}
}
