/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class PageLayout extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IPageLayout, com.esri.arcgis.carto.IActiveView, com.esri.arcgis.carto.IMxdContents, com.esri.arcgis.carto.IGraphicsContainer {

	/** A new page layout shows a page (8.5 by 11 page units), the extent that the map assemble reads. */
	public PageLayout() throws java.io.IOException {
		super();
		final com.esri.arcgis.geometry.Envelope page = new com.esri.arcgis.geometry.Envelope();
		page.putCoords(0, 0, 8.5, 11);
		set("Extent", page);
	}

	@Override
	public void clear() {
		invoked("clear");
	}

	@Override
	public com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.geometry.IEnvelope) get("Extent");
	}

	@Override
	public com.esri.arcgis.carto.IGraphicsContainer getGraphicsContainer() {
		return this;
	}

	@Override
	public com.esri.arcgis.display.IDisplayTransformation getScreenDisplay() {
		return (com.esri.arcgis.display.IDisplayTransformation) get("ScreenDisplay");
	}

	@Override
	public com.esri.arcgis.carto.IElement next() {
		int i = getInt("cursor:Element");
		set("cursor:Element", i + 1);
		return i < list("Element").size() ? (com.esri.arcgis.carto.IElement) list("Element").get(i) : null;
	}

	@Override
	public void output(int p0, int p1, com.esri.arcgis.system.tagRECT p2, com.esri.arcgis.geometry.IEnvelope p3, Object p4) {
		// Only records the call; unlike ArcObjects, it draws nothing to the device.
		invoked("output", p0, p1, p2, p3, p4);
	}

	@Override
	public void refresh() {
		invoked("refresh");
	}

	@Override
	public void reset() {
		set("cursor:Element", 0);
	}

	@Override
	public void setExtent(com.esri.arcgis.geometry.IEnvelope p0) {
		set("Extent", p0);
	}
}
