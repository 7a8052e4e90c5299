/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IAnnotationFeature {

	void setAnnotation(com.esri.arcgis.carto.IElement p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
