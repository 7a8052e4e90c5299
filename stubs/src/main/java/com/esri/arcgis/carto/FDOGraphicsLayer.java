/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class FDOGraphicsLayer extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IFDOGraphicsLayer, com.esri.arcgis.carto.ILayer, com.esri.arcgis.carto.IGraphicsContainer {

	public FDOGraphicsLayer() throws java.io.IOException {
		super();
	}

	@Override
	public double getMaximumScale() {
		return getDouble("MaximumScale");
	}

	@Override
	public double getMinimumScale() {
		return getDouble("MinimumScale");
	}

	@Override
	public String getName() {
		return (String) get("Name");
	}

	@Override
	public boolean isVisible() {
		return getBoolean("Visible");
	}

	@Override
	public com.esri.arcgis.carto.IElement next() {
		int i = getInt("cursor:Element");
		set("cursor:Element", i + 1);
		return i < list("Element").size() ? (com.esri.arcgis.carto.IElement) list("Element").get(i) : null;
	}

	@Override
	public void reset() {
		set("cursor:Element", 0);
	}

	@Override
	public void setMaximumScale(double p0) {
		set("MaximumScale", p0);
	}

	@Override
	public void setMinimumScale(double p0) {
		set("MinimumScale", p0);
	}

	@Override
	public void setVisible(boolean p0) {
		set("Visible", p0);
	}
}
