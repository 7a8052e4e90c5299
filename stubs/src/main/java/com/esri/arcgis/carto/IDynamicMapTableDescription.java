/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IDynamicMapTableDescription {

	Object esri_getSource() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
