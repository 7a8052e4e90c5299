/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

public interface INumericFormat {

	int getRoundingOption();

	int getRoundingValue();

	boolean isShowPlusSign();

	boolean isUseSeparator();

	boolean isZeroPad();
}
