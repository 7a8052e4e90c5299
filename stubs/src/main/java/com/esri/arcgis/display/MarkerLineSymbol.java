/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class MarkerLineSymbol extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.IMarkerLineSymbol, com.esri.arcgis.display.ILineSymbol, com.esri.arcgis.display.ISymbol {

	public MarkerLineSymbol() throws java.io.IOException {
		super();
	}

	/**
	 * draw paints nothing in this stub, unlike ArcObjects, which renders the symbol.
	 */
	@Override
	public void draw(com.esri.arcgis.geometry.IPoint p0) {
		invoked("draw", p0);
	}

	public int getCap() {
		return getInt("Cap");
	}

	@Override
	public com.esri.arcgis.display.IColor getColor() {
		return (com.esri.arcgis.display.IColor) get("Color");
	}

	public int getJoin() {
		return getInt("Join");
	}

	public double getLineStartOffset() {
		return getDouble("LineStartOffset");
	}

	public com.esri.arcgis.display.IMarkerSymbol getMarkerSymbol() {
		return (com.esri.arcgis.display.IMarkerSymbol) get("MarkerSymbol");
	}

	public double getMiterLimit() {
		return getDouble("MiterLimit");
	}

	public String getNameString() {
		return (String) get("NameString");
	}

	public double getOffset() {
		return getDouble("Offset");
	}

	public com.esri.arcgis.display.ITemplate getTemplate() {
		return (com.esri.arcgis.display.ITemplate) get("Template");
	}

	@Override
	public double getWidth() {
		return getDouble("Width");
	}

	@Override
	public void queryBoundary(int p0, Object p1, com.esri.arcgis.geometry.IPoint p2, com.esri.arcgis.geometry.IPolygon p3) {
		invoked("queryBoundary", p0, p1, p2, p3);
	}

	@Override
	public void setCap(int p0) {
		set("Cap", p0);
	}

	@Override
	public void setColor(com.esri.arcgis.display.IColor p0) {
		set("Color", p0);
	}

	@Override
	public void setJoin(int p0) {
		set("Join", p0);
	}

	@Override
	public void setLineStartOffset(double p0) {
		set("LineStartOffset", p0);
	}

	@Override
	public void setMarkerSymbolByRef(com.esri.arcgis.display.IMarkerSymbol p0) {
		set("MarkerSymbol", p0);
	}

	@Override
	public void setMiterLimit(double p0) {
		set("MiterLimit", p0);
	}

	@Override
	public void setOffset(double p0) {
		set("Offset", p0);
	}

	public void setTemplateByRef(com.esri.arcgis.display.ITemplate p0) {
		set("Template", p0);
	}

	@Override
	public void setWidth(double p0) {
		set("Width", p0);
	}

	@Override
	public void setupDC(int p0, Object p1) {
		keyed("upDC").put(key(p0), p1);
	}
}
