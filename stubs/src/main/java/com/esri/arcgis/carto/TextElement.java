/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class TextElement extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ITextElement, com.esri.arcgis.carto.IElement, com.esri.arcgis.carto.IGraphicElement {

	public TextElement() throws java.io.IOException {
		super();
	}

	@Override
	public void queryBounds(com.esri.arcgis.display.IDisplay p0, com.esri.arcgis.geometry.IEnvelope p1) {
		// Leaves the envelope untouched; ArcObjects writes the bounds there.
		invoked("queryBounds", p0, p1);
	}

	@Override
	public Object getGeometry() {
		return get("Geometry");
	}

	@Override
	public void setGeometry(Object p0) {
		set("Geometry", p0);
	}

	@Override
	public void setSymbol(com.esri.arcgis.display.ITextSymbol p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Symbol", p0);
	}

	@Override
	public void setText(String p0) {
		set("Text", p0);
	}
}
