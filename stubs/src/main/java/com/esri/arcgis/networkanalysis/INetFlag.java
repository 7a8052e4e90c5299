/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.networkanalysis;

public interface INetFlag {

	void setUserClassID(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUserID(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUserSubID(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
