/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.datasourcesraster;

public interface IRasterBandCollection {

	com.esri.arcgis.datasourcesraster.IEnumRasterBand getBands() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.datasourcesraster.IRasterBand item(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
