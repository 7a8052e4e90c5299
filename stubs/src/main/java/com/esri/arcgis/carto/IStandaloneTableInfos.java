/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IStandaloneTableInfos {

	int getCount();

	com.esri.arcgis.carto.IStandaloneTableInfo getElement(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
