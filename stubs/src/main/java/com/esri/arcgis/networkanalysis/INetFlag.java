/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

public interface INetFlag {

	void setUserClassID(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUserID(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUserSubID(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
