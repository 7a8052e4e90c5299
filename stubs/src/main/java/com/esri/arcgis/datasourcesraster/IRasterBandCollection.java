/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public interface IRasterBandCollection {

	com.esri.arcgis.datasourcesraster.IEnumRasterBand getBands();

	int getCount();

	com.esri.arcgis.datasourcesraster.IRasterBand item(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
