/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILayerDescription {

	int getID() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDefinitionExpression(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setID(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setVisible(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
