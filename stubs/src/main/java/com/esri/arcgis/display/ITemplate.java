/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface ITemplate {

	double getInterval() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void getPatternElement(int p0, double[] p1, double[] p2) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getPatternElementCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
