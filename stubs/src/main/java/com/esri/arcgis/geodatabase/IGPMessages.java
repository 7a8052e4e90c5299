/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface IGPMessages {

	int getCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	com.esri.arcgis.geodatabase.IGPMessage getMessage(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
