/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

public interface IEIDInfo {

	com.esri.arcgis.geodatabase.IFeature getFeature() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
