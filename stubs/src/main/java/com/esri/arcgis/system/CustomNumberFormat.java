/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class CustomNumberFormat extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.system.INumberFormat, com.esri.arcgis.system.INumericFormat {

	public CustomNumberFormat() throws java.io.IOException {
		super();
	}

	public String getFormatString() {
		return (String) get("FormatString");
	}

	@Override
	public int getRoundingOption() {
		return getInt("RoundingOption");
	}

	@Override
	public int getRoundingValue() {
		return getInt("RoundingValue");
	}

	@Override
	public boolean isShowPlusSign() {
		return getBoolean("ShowPlusSign");
	}

	@Override
	public boolean isUseSeparator() {
		return getBoolean("UseSeparator");
	}

	@Override
	public boolean isZeroPad() {
		return getBoolean("ZeroPad");
	}
}
