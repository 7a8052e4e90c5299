/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

public interface IPersistStream {

	void load(com.esri.arcgis.system.IMemoryBlobStream memoryBlobStream);

	void save(com.esri.arcgis.system.IMemoryBlobStream memoryBlobStream, int value);
}
