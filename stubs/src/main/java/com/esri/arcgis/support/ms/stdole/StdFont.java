/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.support.ms.stdole;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class StdFont extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.support.ms.stdole.Font {

	public StdFont() throws java.io.IOException {
		super();
	}

	@Override
	public String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (String) get("Name");
	}

	@Override
	public double getSize() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getDouble("Size");
	}
}
