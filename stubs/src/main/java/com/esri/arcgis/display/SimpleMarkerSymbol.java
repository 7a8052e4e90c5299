/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class SimpleMarkerSymbol extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.ISimpleMarkerSymbol, com.esri.arcgis.display.IMarkerSymbol, com.esri.arcgis.display.ISymbol {

	public SimpleMarkerSymbol() throws java.io.IOException {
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
	public com.esri.arcgis.display.IColor getOutlineColor() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.IColor) get("OutlineColor");
	}

	@Override
	public double getOutlineSize() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("OutlineSize");
	}

	@Override
	public double getSize() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("Size");
	}

	@Override
	public int getStyle() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getInt("Style");
	}

	@Override
	public boolean isOutline() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("Outline");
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
	public void setColor(com.esri.arcgis.display.IColor p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Color", p0);
	}

	@Override
	public void setOutline(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Outline", p0);
	}

	@Override
	public void setOutlineColor(com.esri.arcgis.display.IColor p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("OutlineColor", p0);
	}

	@Override
	public void setOutlineSize(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("OutlineSize", p0);
	}

	@Override
	public void setSize(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Size", p0);
	}

	@Override
	public void setStyle(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Style", p0);
	}

	@Override
	public void setupDC(int p0, Object p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		keyed("upDC").put(key(p0), p1);
	}
}
