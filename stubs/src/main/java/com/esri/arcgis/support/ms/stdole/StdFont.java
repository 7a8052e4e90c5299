/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.support.ms.stdole;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class StdFont extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.support.ms.stdole.Font {

	public StdFont() throws java.io.IOException {
		super();
	}

	@Override
	public String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (String) get("Name");
	}

	@Override
	public double getSize() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("Size");
	}

	@Override
	public void setBold(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Bold", p0);
	}

	@Override
	public void setItalic(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Italic", p0);
	}

	@Override
	public void setName(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Name", p0);
	}

	@Override
	public void setSize(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Size", p0);
	}

	@Override
	public void setStrikethrough(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Strikethrough", p0);
	}

	@Override
	public void setUnderline(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Underline", p0);
	}
}
