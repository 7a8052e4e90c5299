/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IFeatureLayer extends com.esri.arcgis.carto.ILayer {

	com.esri.arcgis.geodatabase.IFeatureClass getFeatureClass() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMaximumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMinimumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setFeatureClassByRef(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setName(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setScaleSymbols(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
