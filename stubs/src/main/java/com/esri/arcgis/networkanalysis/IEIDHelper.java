/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.networkanalysis;

public interface IEIDHelper {

	com.esri.arcgis.networkanalysis.IEnumEIDInfo createEnumEIDInfo(com.esri.arcgis.geodatabase.IEnumNetEID p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setGeometricNetworkByRef(com.esri.arcgis.geodatabase.IGeometricNetwork p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setReturnFeatures(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setReturnGeometries(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
