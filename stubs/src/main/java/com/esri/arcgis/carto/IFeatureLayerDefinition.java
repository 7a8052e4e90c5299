/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IFeatureLayerDefinition {

	String getDefinitionExpression() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDefinitionExpression(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
