/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class TextSymbol extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.ITextSymbol, com.esri.arcgis.display.ISimpleTextSymbol, com.esri.arcgis.display.IFormattedTextSymbol, com.esri.arcgis.display.ISymbol {

	public TextSymbol() throws java.io.IOException {
		super();
	}

	@Override
	public void draw(com.esri.arcgis.geometry.IPoint p0) {
		invoked("draw", p0);
	}

	@Override
	public double getAngle() {
		return getDouble("Angle");
	}

	@Override
	public com.esri.arcgis.display.ITextBackground getBackground() {
		return (com.esri.arcgis.display.ITextBackground) get("Background");
	}

	@Override
	public com.esri.arcgis.display.IColor getColor() {
		return (com.esri.arcgis.display.IColor) get("Color");
	}

	@Override
	public com.esri.arcgis.support.ms.stdole.Font getFont() {
		return (com.esri.arcgis.support.ms.stdole.Font) get("Font");
	}

	@Override
	public double getXOffset() {
		return getDouble("XOffset");
	}

	@Override
	public double getYOffset() {
		return getDouble("YOffset");
	}

	@Override
	public boolean isKerning() {
		return getBoolean("Kerning");
	}

	@Override
	public void queryBoundary(int p0, Object p1, com.esri.arcgis.geometry.IPoint p2, com.esri.arcgis.geometry.IPolygon p3) {
		invoked("queryBoundary", p0, p1, p2, p3);
	}

	@Override
	public void setAngle(double p0) {
		set("Angle", p0);
	}

	@Override
	public void setBackgroundByRef(com.esri.arcgis.display.ITextBackground p0) {
		set("Background", p0);
	}

	@Override
	public void setColor(com.esri.arcgis.display.IColor p0) {
		set("Color", p0);
	}

	@Override
	public void setFont(com.esri.arcgis.support.ms.stdole.Font p0) {
		set("Font", p0);
	}

	@Override
	public void setHorizontalAlignment(int p0) {
		set("HorizontalAlignment", p0);
	}

	@Override
	public void setKerning(boolean p0) {
		set("Kerning", p0);
	}

	@Override
	public void setRightToLeft(boolean p0) {
		set("RightToLeft", p0);
	}

	@Override
	public void setSize(double p0) {
		set("Size", p0);
	}

	@Override
	public void setVerticalAlignment(int p0) {
		set("VerticalAlignment", p0);
	}

	@Override
	public void setXOffset(double p0) {
		set("XOffset", p0);
	}

	@Override
	public void setYOffset(double p0) {
		set("YOffset", p0);
	}

	@Override
	public void setupDC(int p0, Object p1) {
		// This only stores p1 under p0, whereas ArcObjects sets up the device context for drawing.
		keyed("upDC").put(key(p0), p1);
	}
}
