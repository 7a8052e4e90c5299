/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IFeatureLayer extends com.esri.arcgis.carto.ILayer {

	com.esri.arcgis.geodatabase.IFeatureClass getFeatureClass();

	double getMaximumScale();

	double getMinimumScale();

	String getName();

	String getDataSourceType();

	void setFeatureClassByRef(Object object);

	void setName(String text);

	void setScaleSymbols(boolean value);

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference spatialReference);
}
