/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

public interface IEIDHelper {

	com.esri.arcgis.networkanalysis.IEnumEIDInfo createEnumEIDInfo(com.esri.arcgis.geodatabase.IEnumNetEID enumNetEID) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setGeometricNetworkByRef(com.esri.arcgis.geodatabase.IGeometricNetwork geometricNetwork);

	void setReturnFeatures(boolean value);

	void setReturnGeometries(boolean value);
}
