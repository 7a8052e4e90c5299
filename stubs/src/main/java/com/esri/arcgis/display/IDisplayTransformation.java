/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface IDisplayTransformation {

	com.esri.arcgis.display.IDisplayTransformation getDisplayTransformation();
}
