/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILabelEngineLayerProperties {

	String getExpression();

	boolean isExpressionSimple();

	void setBasicOverposterLayerPropertiesByRef(com.esri.arcgis.carto.IBasicOverposterLayerProperties basicOverposterLayerProperties) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setExpression(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setIsExpressionSimple(boolean value);

	void setSymbolByRef(com.esri.arcgis.display.ITextSymbol textSymbol) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
