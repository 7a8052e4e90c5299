/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ITemplate {

	void addPatternElement(double value1, double value);

	double getInterval();

	void getPatternElement(int value, double[] values1, double[] values);

	int getPatternElementCount();

	void setInterval(double value);
}
