/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class CustomNumberFormat extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.system.INumberFormat, com.esri.arcgis.system.INumericFormat {

	public CustomNumberFormat() throws java.io.IOException {
		super();
	}

	public String getFormatString() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (String) get("FormatString");
	}

	@Override
	public int getRoundingOption() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getInt("RoundingOption");
	}

	@Override
	public int getRoundingValue() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getInt("RoundingValue");
	}

	@Override
	public boolean isShowPlusSign() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("ShowPlusSign");
	}

	@Override
	public boolean isUseSeparator() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("UseSeparator");
	}

	@Override
	public boolean isZeroPad() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return getBoolean("ZeroPad");
	}
}
