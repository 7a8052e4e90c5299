/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class RgbColor extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.IRgbColor, com.esri.arcgis.display.IColor {

	public RgbColor() throws java.io.IOException {
		super();
	}

	@Override
	public int getRGB() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getInt("RGB");
	}

	@Override
	public boolean isNullColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("NullColor");
	}

	@Override
	public void setBlue(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Blue", p0);
	}

	@Override
	public void setGreen(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Green", p0);
	}

	@Override
	public void setNullColor(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("NullColor", p0);
	}

	@Override
	public void setRGB(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("RGB", p0);
	}

	@Override
	public void setRed(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Red", p0);
	}
}
