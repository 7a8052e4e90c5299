/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IGeoFeatureLayer extends com.esri.arcgis.carto.IFeatureLayer {

	com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection getAnnotationProperties();

	com.esri.arcgis.geodatabase.IFeatureClass getDisplayFeatureClass() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.geodatabase.IFeatureClass getFeatureClass();

	String getName();

	com.esri.arcgis.carto.IFeatureRenderer getRenderer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isDisplayAnnotation() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isScaleSymbols() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAnnotationProperties(com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection annotateLayerPropertiesCollection) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDisplayAnnotation(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setFeatureClassByRef(com.esri.arcgis.geodatabase.IFeatureClassProxy featureClassProxy) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRendererByRef(com.esri.arcgis.carto.IFeatureRenderer featureRenderer) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
