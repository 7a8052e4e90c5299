/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class LineFillSymbol extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.ILineFillSymbol, com.esri.arcgis.display.IFillSymbol, com.esri.arcgis.display.ISymbol {

	public LineFillSymbol() throws java.io.IOException {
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
	public com.esri.arcgis.display.ILineSymbol getLineSymbol() {
		return (com.esri.arcgis.display.ILineSymbol) get("LineSymbol");
	}

	@Override
	public double getOffset() {
		return getDouble("Offset");
	}

	@Override
	public com.esri.arcgis.display.ILineSymbol getOutline() {
		return (com.esri.arcgis.display.ILineSymbol) get("Outline");
	}

	@Override
	public double getSeparation() {
		return getDouble("Separation");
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
	public void setLineSymbolByRef(com.esri.arcgis.display.ILineSymbol p0) {
		set("LineSymbol", p0);
	}

	@Override
	public void setOffset(double p0) {
		set("Offset", p0);
	}

	@Override
	public void setOutline(Object p0) {
		set("Outline", p0);
	}

	@Override
	public void setSeparation(double p0) {
		set("Separation", p0);
	}

	@Override
	public void setupDC(int p0, Object p1) {
		keyed("upDC").put(key(p0), p1);
	}
}
