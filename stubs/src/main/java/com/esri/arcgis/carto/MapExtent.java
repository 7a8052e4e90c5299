/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class MapExtent extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IMapExtent, com.esri.arcgis.carto.IMapArea {

	public MapExtent() throws java.io.IOException {
		super();
	}

	@Override
	public com.esri.arcgis.geometry.IEnvelope getExtent() {
		return (com.esri.arcgis.geometry.IEnvelope) get("Extent");
	}

	@Override
	public void setExtent(com.esri.arcgis.geometry.IEnvelope p0) {
		set("Extent", p0);
	}
}
