/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILabelEngineLayerProperties {

	String getExpression() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isExpressionSimple() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBasicOverposterLayerPropertiesByRef(com.esri.arcgis.carto.IBasicOverposterLayerProperties basicOverposterLayerProperties) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setExpression(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setIsExpressionSimple(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSymbolByRef(com.esri.arcgis.display.ITextSymbol textSymbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
