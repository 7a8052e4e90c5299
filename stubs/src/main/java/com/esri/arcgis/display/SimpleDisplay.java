/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class SimpleDisplay extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.IDisplay {

	public SimpleDisplay() throws java.io.IOException {
		super();
	}

	@Override
	public void finishDrawing() {
		invoked("finishDrawing");
	}

	@Override
	public void startDrawing(int p0, short p1) {
		invoked("startDrawing", p0, p1);
	}
}
