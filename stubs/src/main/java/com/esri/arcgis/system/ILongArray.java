/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.system;

public interface ILongArray {

	int getCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getElement(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
