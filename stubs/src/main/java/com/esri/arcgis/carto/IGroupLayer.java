/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IGroupLayer extends com.esri.arcgis.carto.ILayer {

	void add(Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void clear();

	boolean isExpanded();

	void setName(String text);
}
