/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geoprocessing;

public interface IGeoProcessor {

	com.esri.arcgis.geoprocessing.IGeoProcessorResult execute(String text, com.esri.arcgis.system.IVariantArray variantArray, Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.geodatabase.IGPMessages getReturnMessages();

	com.esri.arcgis.geodatabase.IGPMessages validate(String text, com.esri.arcgis.system.IVariantArray variantArray, boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
