/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IFeatureLayer extends com.esri.arcgis.carto.ILayer {

	com.esri.arcgis.geodatabase.IFeatureClass getFeatureClass();

	double getMaximumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMinimumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getName();

	void setFeatureClassByRef(Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setName(String text);

	void setScaleSymbols(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference spatialReference) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
