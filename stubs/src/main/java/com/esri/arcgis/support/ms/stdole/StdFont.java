/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.support.ms.stdole;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class StdFont extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.support.ms.stdole.Font {

	public StdFont() {
		super();
	}

	@Override
	public String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (String) get("Name");
	}

	@Override
	public double getSize() {
		return getDouble("Size");
	}

	@Override
	public void setBold(boolean p0) {
		set("Bold", p0);
	}

	@Override
	public void setItalic(boolean p0) {
		set("Italic", p0);
	}

	@Override
	public void setName(String p0) {
		set("Name", p0);
	}

	@Override
	public void setSize(double p0) {
		set("Size", p0);
	}

	@Override
	public void setStrikethrough(boolean p0) {
		set("Strikethrough", p0);
	}

	@Override
	public void setUnderline(boolean p0) {
		set("Underline", p0);
	}
}
