/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IGraphicsContainer {

	com.esri.arcgis.carto.IElement next() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void reset() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
