/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILabelEngineLayerProperties2 extends com.esri.arcgis.carto.ILabelEngineLayerProperties {

	String getExpression();

	com.esri.arcgis.carto.IOverposterLayerProperties getOverposterLayerProperties();

	com.esri.arcgis.display.ITextSymbol getSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
