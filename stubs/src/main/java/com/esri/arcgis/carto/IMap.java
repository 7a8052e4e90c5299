/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IMap {

	void addLayer(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IAnnotateMap getAnnotationEngine() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getDescription() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.ILayer getLayer(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getLayerCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getReferenceScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.geometry.ISpatialReference getSpatialReference() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDescription(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setName(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSpatialReferenceLocked(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
