/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public interface IRasterProps {

	com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getHeight();

	Object getNoDataValue();

	int getPixelType();

	com.esri.arcgis.geometry.ISpatialReference getSpatialReference();

	int getWidth();

	void setNoDataValue(Object object);

	void setSpatialReference(com.esri.arcgis.geometry.ISpatialReference spatialReference);
}
