/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class ArrowMarkerSymbol extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.IArrowMarkerSymbol, com.esri.arcgis.display.IMarkerSymbol, com.esri.arcgis.display.ISymbol {

	public ArrowMarkerSymbol() throws java.io.IOException {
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
	public void setLength(double p0) {
		set("Length", p0);
	}

	@Override
	public void setWidth(double p0) {
		set("Width", p0);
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
		keyed("upDC").put(key(p0), p1);
	}
}
