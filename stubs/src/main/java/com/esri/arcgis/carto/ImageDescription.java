/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class ImageDescription extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IImageDescription {

	public ImageDescription() throws java.io.IOException {
		super();
	}

	@Override
	public com.esri.arcgis.carto.IImageDisplay getDisplay() {
		return (com.esri.arcgis.carto.IImageDisplay) get("Display");
	}

	@Override
	public com.esri.arcgis.carto.IImageType getType() {
		return (com.esri.arcgis.carto.IImageType) get("Type");
	}

	@Override
	public void setDisplay(com.esri.arcgis.carto.IImageDisplay p0) {
		set("Display", p0);
	}

	@Override
	public void setType(com.esri.arcgis.carto.IImageType p0) {
		set("Type", p0);
	}
}
