/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IRasterLayerDrawingDescription {

	void setRasterRendererByRef(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
