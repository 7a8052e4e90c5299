/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

public interface IMemoryBlobStreamVariant {

	void exportToVariant(Object[] objects) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void importFromVariant(Object object) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
