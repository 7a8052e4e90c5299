/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class LineFillSymbol extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.ILineFillSymbol, com.esri.arcgis.display.IFillSymbol, com.esri.arcgis.display.ISymbol {

	public LineFillSymbol() throws java.io.IOException {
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
	public com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.IColor) get("Color");
	}

	@Override
	public com.esri.arcgis.display.ILineSymbol getLineSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.ILineSymbol) get("LineSymbol");
	}

	@Override
	public double getOffset() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("Offset");
	}

	@Override
	public com.esri.arcgis.display.ILineSymbol getOutline() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.ILineSymbol) get("Outline");
	}

	@Override
	public double getSeparation() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("Separation");
	}

	@Override
	public void queryBoundary(int p0, Object p1, com.esri.arcgis.geometry.IPoint p2, com.esri.arcgis.geometry.IPolygon p3) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		invoked("queryBoundary", p0, p1, p2, p3);
	}

	@Override
	public void setAngle(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Angle", p0);
	}

	@Override
	public void setColor(com.esri.arcgis.display.IColor p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Color", p0);
	}

	@Override
	public void setLineSymbolByRef(com.esri.arcgis.display.ILineSymbol p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("LineSymbol", p0);
	}

	@Override
	public void setOffset(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Offset", p0);
	}

	@Override
	public void setOutline(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Outline", p0);
	}

	@Override
	public void setSeparation(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Separation", p0);
	}

	@Override
	public void setupDC(int p0, Object p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		keyed("upDC").put(key(p0), p1);
	}
}
