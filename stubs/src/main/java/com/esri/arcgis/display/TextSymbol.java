/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class TextSymbol extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.ITextSymbol, com.esri.arcgis.display.ISimpleTextSymbol, com.esri.arcgis.display.IFormattedTextSymbol, com.esri.arcgis.display.ISymbol {

	public TextSymbol() throws java.io.IOException {
		super();
	}

	@Override
	public void draw(com.esri.arcgis.geometry.IPoint p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		invoked("draw", p0);
	}

	@Override
	public double getAngle() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("Angle");
	}

	@Override
	public com.esri.arcgis.display.ITextBackground getBackground() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.ITextBackground) get("Background");
	}

	@Override
	public com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.IColor) get("Color");
	}

	@Override
	public com.esri.arcgis.support.ms.stdole.Font getFont() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.support.ms.stdole.Font) get("Font");
	}

	@Override
	public double getXOffset() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("XOffset");
	}

	@Override
	public double getYOffset() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("YOffset");
	}

	@Override
	public boolean isKerning() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("Kerning");
	}

	@Override
	public void queryBoundary(int p0, Object p1, com.esri.arcgis.geometry.IPoint p2, com.esri.arcgis.geometry.IPolygon p3) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		invoked("queryBoundary", p0, p1, p2, p3);
	}

	@Override
	public void setAngle(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Angle", p0);
	}

	@Override
	public void setBackgroundByRef(com.esri.arcgis.display.ITextBackground p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Background", p0);
	}

	@Override
	public void setColor(com.esri.arcgis.display.IColor p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Color", p0);
	}

	@Override
	public void setFont(com.esri.arcgis.support.ms.stdole.Font p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Font", p0);
	}

	@Override
	public void setHorizontalAlignment(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("HorizontalAlignment", p0);
	}

	@Override
	public void setKerning(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Kerning", p0);
	}

	@Override
	public void setRightToLeft(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("RightToLeft", p0);
	}

	@Override
	public void setSize(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Size", p0);
	}

	@Override
	public void setVerticalAlignment(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("VerticalAlignment", p0);
	}

	@Override
	public void setXOffset(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("XOffset", p0);
	}

	@Override
	public void setYOffset(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("YOffset", p0);
	}

	@Override
	public void setupDC(int p0, Object p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		keyed("upDC").put(key(p0), p1);
	}
}
