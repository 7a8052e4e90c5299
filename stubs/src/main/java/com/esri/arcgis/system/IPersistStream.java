/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.system;

public interface IPersistStream {

	void load(com.esri.arcgis.system.IMemoryBlobStream p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void save(com.esri.arcgis.system.IMemoryBlobStream p0, int p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
