/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

public interface ILongArray {

	int getCount();

	int getElement(int index) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
