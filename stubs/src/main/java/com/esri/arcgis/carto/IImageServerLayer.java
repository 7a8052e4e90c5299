/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IImageServerLayer extends com.esri.arcgis.carto.ILayer {

	Object getRenderer();

	void setRendererByRef(Object object);
}
