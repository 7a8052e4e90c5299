/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IActiveView {

	void clear() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.carto.IGraphicsContainer getGraphicsContainer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.display.IDisplayTransformation getScreenDisplay() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void output(int p0, int p1, com.esri.arcgis.system.tagRECT p2, com.esri.arcgis.geometry.IEnvelope p3, Object p4) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void refresh() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setExtent(com.esri.arcgis.geometry.IEnvelope p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
