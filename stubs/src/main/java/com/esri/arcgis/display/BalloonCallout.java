/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class BalloonCallout extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.IBalloonCallout, com.esri.arcgis.display.ITextBackground {

	public BalloonCallout() throws java.io.IOException {
		super();
	}

	@Override
	public com.esri.arcgis.display.IFillSymbol getSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.IFillSymbol) get("Symbol");
	}

	@Override
	public void setSymbolByRef(com.esri.arcgis.display.IFillSymbol p0) {
		set("Symbol", p0);
	}
}
