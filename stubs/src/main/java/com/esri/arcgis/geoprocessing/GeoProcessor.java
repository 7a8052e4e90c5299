/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geoprocessing;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class GeoProcessor extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.geoprocessing.IGeoProcessor {

	public GeoProcessor() throws java.io.IOException {
		super();
	}

	@Override
	public com.esri.arcgis.geoprocessing.IGeoProcessorResult execute(String p0, com.esri.arcgis.system.IVariantArray p1, Object p2) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		// Always fails here. ArcObjects runs the named tool.
		throw notAvailable("execute");
	}

	@Override
	public com.esri.arcgis.geodatabase.IGPMessages getReturnMessages() {
		return (com.esri.arcgis.geodatabase.IGPMessages) get("ReturnMessages");
	}

	@Override
	public com.esri.arcgis.geodatabase.IGPMessages validate(String p0, com.esri.arcgis.system.IVariantArray p1, boolean p2) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		throw notAvailable("validate");
	}
}
