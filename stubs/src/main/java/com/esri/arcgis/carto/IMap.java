/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMap {

	void addLayer(Object object);

	com.esri.arcgis.carto.IAnnotateMap getAnnotationEngine();

	String getDescription() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.ILayer getLayer(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getLayerCount();

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getReferenceScale();

	com.esri.arcgis.geometry.ISpatialReference getSpatialReference();

	void setDescription(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setName(String text);

	void setReferenceScale(double value);

	void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference spatialReference);

	void setSpatialReferenceLocked(boolean value);
}
