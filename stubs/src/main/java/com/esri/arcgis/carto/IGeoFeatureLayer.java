/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IGeoFeatureLayer extends com.esri.arcgis.carto.IFeatureLayer {

	com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection getAnnotationProperties();

	com.esri.arcgis.geodatabase.IFeatureClass getDisplayFeatureClass();

	com.esri.arcgis.geodatabase.IFeatureClass getFeatureClass();

	String getName();

	com.esri.arcgis.carto.IFeatureRenderer getRenderer();

	boolean isDisplayAnnotation();

	boolean isScaleSymbols();

	void setAnnotationProperties(com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection annotateLayerPropertiesCollection);

	void setDisplayAnnotation(boolean value);

	void setFeatureClassByRef(com.esri.arcgis.geodatabase.IFeatureClassProxy featureClassProxy);

	void setRendererByRef(com.esri.arcgis.carto.IFeatureRenderer featureRenderer);
}
