/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ILabelEngineLayerProperties {

	String getExpression() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isExpressionSimple() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBasicOverposterLayerPropertiesByRef(com.esri.arcgis.carto.IBasicOverposterLayerProperties p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setIsExpressionSimple(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
