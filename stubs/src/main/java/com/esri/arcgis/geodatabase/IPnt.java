/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IPnt {

	void setCoords(int value1, int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setX(Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setX(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setY(Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setY(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
