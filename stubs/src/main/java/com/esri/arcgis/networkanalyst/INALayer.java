/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.networkanalyst;

public interface INALayer extends com.esri.arcgis.carto.ILayer {
}
