/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class MarkerLineSymbol extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.IMarkerLineSymbol, com.esri.arcgis.display.ILineSymbol, com.esri.arcgis.display.ISymbol {

	public MarkerLineSymbol() throws java.io.IOException {
		super();
	}

	@Override
	public void draw(com.esri.arcgis.geometry.IPoint p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		invoked("draw", p0);
	}

	public int getCap() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getInt("Cap");
	}

	@Override
	public com.esri.arcgis.display.IColor getColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.IColor) get("Color");
	}

	public int getJoin() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getInt("Join");
	}

	public double getLineStartOffset() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("LineStartOffset");
	}

	public com.esri.arcgis.display.IMarkerSymbol getMarkerSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.IMarkerSymbol) get("MarkerSymbol");
	}

	public double getMiterLimit() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("MiterLimit");
	}

	public String getNameString() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (String) get("NameString");
	}

	public double getOffset() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("Offset");
	}

	public com.esri.arcgis.display.ITemplate getTemplate() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.ITemplate) get("Template");
	}

	@Override
	public double getWidth() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("Width");
	}

	@Override
	public void queryBoundary(int p0, Object p1, com.esri.arcgis.geometry.IPoint p2, com.esri.arcgis.geometry.IPolygon p3) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		invoked("queryBoundary", p0, p1, p2, p3);
	}

	@Override
	public void setCap(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Cap", p0);
	}

	@Override
	public void setColor(com.esri.arcgis.display.IColor p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Color", p0);
	}

	@Override
	public void setJoin(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Join", p0);
	}

	@Override
	public void setLineStartOffset(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("LineStartOffset", p0);
	}

	@Override
	public void setMarkerSymbolByRef(com.esri.arcgis.display.IMarkerSymbol p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("MarkerSymbol", p0);
	}

	@Override
	public void setMiterLimit(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("MiterLimit", p0);
	}

	@Override
	public void setOffset(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Offset", p0);
	}

	public void setTemplateByRef(com.esri.arcgis.display.ITemplate p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Template", p0);
	}

	@Override
	public void setWidth(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Width", p0);
	}

	@Override
	public void setupDC(int p0, Object p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		keyed("upDC").put(key(p0), p1);
	}
}
