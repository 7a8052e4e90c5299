/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IImageDescription {

	com.esri.arcgis.carto.IImageDisplay getDisplay();

	com.esri.arcgis.carto.IImageType getType();

	void setDisplay(com.esri.arcgis.carto.IImageDisplay imageDisplay);

	void setType(com.esri.arcgis.carto.IImageType imageType);
}
