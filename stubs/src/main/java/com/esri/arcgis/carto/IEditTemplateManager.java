/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IEditTemplateManager {

	int getCount();

	com.esri.arcgis.carto.IEditTemplate getEditTemplate(int index);
}
