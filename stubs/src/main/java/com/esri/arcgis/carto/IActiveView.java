/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IActiveView {

	void clear();

	com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IGraphicsContainer getGraphicsContainer();

	com.esri.arcgis.display.IDisplayTransformation getScreenDisplay();

	void output(int value1, int value, com.esri.arcgis.system.tagRECT tagRECT, com.esri.arcgis.geometry.IEnvelope envelope, Object object);

	void refresh();

	void setExtent(com.esri.arcgis.geometry.IEnvelope envelope);
}
