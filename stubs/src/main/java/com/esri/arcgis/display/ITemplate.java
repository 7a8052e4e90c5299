/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ITemplate {

	void addPatternElement(double value1, double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getInterval() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void getPatternElement(int value, double[] values1, double[] values) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getPatternElementCount() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setInterval(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
