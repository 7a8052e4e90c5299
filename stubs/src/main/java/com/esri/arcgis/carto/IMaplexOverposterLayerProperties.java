/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IMaplexOverposterLayerProperties {

	com.esri.arcgis.carto.ILineLabelPosition getLineLabelPosition();

	int getPointPlacementMethod();

	com.esri.arcgis.carto.IPointPlacementPriorities getPointPlacementPriorities();

	boolean isPointPlacementOnTop();
}
