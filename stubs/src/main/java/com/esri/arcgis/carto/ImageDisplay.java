/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class ImageDisplay extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IImageDisplay {

	public ImageDisplay() throws java.io.IOException {
		super();
	}

	@Override
	public int getHeight() {
		return getInt("Height");
	}

	@Override
	public int getWidth() {
		return getInt("Width");
	}

	@Override
	public double getDeviceResolution() {
		return getDouble("DeviceResolution");
	}

	@Override
	public void setDeviceResolution(double p0) {
		set("DeviceResolution", p0);
	}

	@Override
	public void setHeight(int p0) {
		set("Height", p0);
	}

	@Override
	public void setWidth(int p0) {
		set("Width", p0);
	}
}
