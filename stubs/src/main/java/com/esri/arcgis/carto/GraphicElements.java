/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class GraphicElements extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IGraphicElements {

	public GraphicElements() throws java.io.IOException {
		super();
	}

	@Override
	public int getCount() {
		return list("").size();
	}

	@Override
	public com.esri.arcgis.carto.IGraphicElement getElement(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.carto.IGraphicElement) item(list(""), p0);
	}

	@Override
	public void add(com.esri.arcgis.carto.IGraphicElement p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		list("").add(p0);
	}
}
