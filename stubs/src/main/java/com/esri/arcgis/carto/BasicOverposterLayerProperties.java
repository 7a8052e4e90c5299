/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class BasicOverposterLayerProperties extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IBasicOverposterLayerProperties, com.esri.arcgis.carto.IOverposterLayerProperties {

	public BasicOverposterLayerProperties() throws java.io.IOException {
		super();
	}

	/**
	 * Gives null until set here, while a new ArcObjects object already holds a default position.
	 */
	@Override
	public com.esri.arcgis.carto.ILineLabelPosition getLineLabelPosition() {
		return (com.esri.arcgis.carto.ILineLabelPosition) get("LineLabelPosition");
	}

	@Override
	public int getPointPlacementMethod() {
		return getInt("PointPlacementMethod");
	}

	@Override
	public com.esri.arcgis.carto.IPointPlacementPriorities getPointPlacementPriorities() {
		return (com.esri.arcgis.carto.IPointPlacementPriorities) get("PointPlacementPriorities");
	}

	@Override
	public boolean isPointPlacementOnTop() {
		return getBoolean("PointPlacementOnTop");
	}

	@Override
	public void setLineLabelPosition(com.esri.arcgis.carto.ILineLabelPosition p0) {
		set("LineLabelPosition", p0);
	}

	@Override
	public void setPointPlacementOnTop(boolean p0) {
		set("PointPlacementOnTop", p0);
	}
}
