/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IImageServerLayer extends com.esri.arcgis.carto.ILayer {

	Object getRenderer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRendererByRef(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
