/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.datasourcesraster;

public interface IEnumRasterBand {

	com.esri.arcgis.datasourcesraster.IRasterBand IEnumRasterBand_next() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
