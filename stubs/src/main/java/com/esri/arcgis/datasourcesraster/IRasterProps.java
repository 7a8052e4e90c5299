/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public interface IRasterProps {

	com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getHeight() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	Object getNoDataValue() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getPixelType() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.geometry.ISpatialReference getSpatialReference() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getWidth() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setNoDataValue(Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSpatialReference(com.esri.arcgis.geometry.ISpatialReference spatialReference) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
