/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IGraphicElements {

	int getCount();

	com.esri.arcgis.carto.IGraphicElement getElement(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void add(com.esri.arcgis.carto.IGraphicElement graphicElement) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
