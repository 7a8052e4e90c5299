/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

public interface INumericFormat {

	int getRoundingOption() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getRoundingValue() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isShowPlusSign() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isUseSeparator() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isZeroPad() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
