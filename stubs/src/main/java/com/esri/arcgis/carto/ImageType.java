/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class ImageType extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IImageType {

	public ImageType() throws java.io.IOException {
		super();
	}

	@Override
	public int getFormat() {
		return getInt("Format");
	}

	@Override
	public void setFormat(int p0) {
		set("Format", p0);
	}

	@Override
	public void setReturnType(int p0) {
		set("ReturnType", p0);
	}

	@Override
	public int getReturnType() {
		return getInt("ReturnType");
	}
}
