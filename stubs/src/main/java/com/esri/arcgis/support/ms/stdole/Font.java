/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.support.ms.stdole;

public interface Font {

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getSize() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
