/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILabelEngineLayerProperties {

	String getExpression();

	boolean isExpressionSimple();

	void setBasicOverposterLayerPropertiesByRef(com.esri.arcgis.carto.IBasicOverposterLayerProperties basicOverposterLayerProperties);

	void setExpression(String text);

	void setIsExpressionSimple(boolean value);

	void setSymbolByRef(com.esri.arcgis.display.ITextSymbol textSymbol);
}
