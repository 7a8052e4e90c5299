/*
 * Immutable holder of four legend settings, with getters and a toString that joins them as
 * "extcallID; displayName; labelFieldName; fontSize".
 */
package com.tormerel.custom.util;

public class SynCustomLegendDynConfig {

	private final String extcallID;
	private final String labelFieldName;
	private final String displayName;
	private final int fontSize;

	/**
	 * The argument order differs from the field order: the display name comes second and the label
	 * field name third, so swapping them still compiles.
	 */
	public SynCustomLegendDynConfig(String extcallID, String displayName, String labelFieldname, int fontSize) {
		super();
		this.extcallID = extcallID;
		this.displayName = displayName;
		this.labelFieldName = labelFieldname;
		this.fontSize = fontSize;
	}

	public String getExtcallID() {
		return extcallID;
	}

	public String getLabelFieldName() {
		return labelFieldName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getFontSize() {
		return fontSize;
	}

	@Override
	public String toString() {
		return extcallID + "; " + displayName + "; " + labelFieldName + "; " + fontSize;
	}

}
