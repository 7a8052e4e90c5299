/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class SimpleMarkerSymbol extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.ISimpleMarkerSymbol, com.esri.arcgis.display.IMarkerSymbol, com.esri.arcgis.display.ISymbol {

	public SimpleMarkerSymbol() throws java.io.IOException {
		super();
	}

	/**
	 * draw paints nothing in this stub, unlike ArcObjects, which renders the symbol.
	 */
	@Override
	public void draw(com.esri.arcgis.geometry.IPoint p0) {
		invoked("draw", p0);
	}

	@Override
	public double getAngle() {
		return getDouble("Angle");
	}

	@Override
	public com.esri.arcgis.display.IColor getColor() {
		return (com.esri.arcgis.display.IColor) get("Color");
	}

	@Override
	public com.esri.arcgis.display.IColor getOutlineColor() {
		return (com.esri.arcgis.display.IColor) get("OutlineColor");
	}

	@Override
	public double getOutlineSize() {
		return getDouble("OutlineSize");
	}

	@Override
	public double getSize() {
		return getDouble("Size");
	}

	@Override
	public int getStyle() {
		return getInt("Style");
	}

	@Override
	public boolean isOutline() {
		return getBoolean("Outline");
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
	public void setColor(com.esri.arcgis.display.IColor p0) {
		set("Color", p0);
	}

	@Override
	public void setOutline(boolean p0) {
		set("Outline", p0);
	}

	@Override
	public void setOutlineColor(com.esri.arcgis.display.IColor p0) {
		set("OutlineColor", p0);
	}

	@Override
	public void setOutlineSize(double p0) {
		set("OutlineSize", p0);
	}

	@Override
	public void setSize(double p0) {
		set("Size", p0);
	}

	@Override
	public void setStyle(int p0) {
		set("Style", p0);
	}

	@Override
	public void setupDC(int p0, Object p1) {
		keyed("upDC").put(key(p0), p1);
	}
}
