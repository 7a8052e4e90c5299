/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

public interface IVersionedObject3 {

	void getVersionRegistrationInfo(boolean[] p0, boolean[] p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
