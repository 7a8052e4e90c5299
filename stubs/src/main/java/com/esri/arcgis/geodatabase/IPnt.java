/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface IPnt {

	void setCoords(int p0, int p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setX(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setX(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setY(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setY(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
