/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.system;

public interface IMemoryBlobStreamVariant {

	void exportToVariant(Object[] p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void importFromVariant(Object p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
