/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ILayerDescription {

	int getID() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDefinitionExpression(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setID(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setVisible(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
