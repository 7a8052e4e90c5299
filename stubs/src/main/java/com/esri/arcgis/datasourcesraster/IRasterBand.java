/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public interface IRasterBand {

	com.esri.arcgis.datasourcesraster.IRasterStatistics getStatistics();
}
