/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IBasicOverposterLayerProperties {

	com.esri.arcgis.carto.ILineLabelPosition getLineLabelPosition() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getPointPlacementMethod() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IPointPlacementPriorities getPointPlacementPriorities() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isPointPlacementOnTop() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLineLabelPosition(com.esri.arcgis.carto.ILineLabelPosition lineLabelPosition) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setPointPlacementOnTop(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
