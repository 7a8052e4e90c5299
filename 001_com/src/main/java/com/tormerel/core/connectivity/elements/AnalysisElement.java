/*
 * Tree node describing an analysis: the start and barrier table names are fixed when the node is
 * built, while the analysis type, map view id, focused button and two snap-profile flags are set
 * afterwards through setters. The string fields start as empty strings and the flags as false, so
 * getters return those defaults until a setter runs.
 */
package com.tormerel.core.connectivity.elements;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class AnalysisElement extends ElementNode{

	/**
	 * Starts as an empty string rather than null; a getter only returns null if a setter was given
	 * null.
	 */
	private String analysisType = "";
	private final String startTableName;
	private final String barrierTableName;
	private String mapViewId = "";
	private String buttonWithFocus = "";
	/**
	 * Both snap-profile flags default to false until their setters are called.
	 */
	private boolean hasSnapProfilesForFlags;
	private boolean hasSnapProfilesForBarriers;
	
	public AnalysisElement(Object value, String label, String startTableName, String barrierTableName) {
		super(value, label);
		this.startTableName = startTableName;
		this.barrierTableName = barrierTableName;
	}
	
	public String getBarrierTableName() {
		return barrierTableName;
	}
	
	public String getStartTableName() {
		return startTableName;
	}

	public void setMapViewId(String mapViewId) {
		this.mapViewId = mapViewId;
	}
	
	public String getMapViewId() {
		return mapViewId;
	}

	public void setButtonWithFocus(String buttonWithFocus) {
		this.buttonWithFocus = buttonWithFocus;
	}
	
	public String getButtonWithFocus() {
		return buttonWithFocus;
	}

	public void setHasSnapProfilesForFlags(boolean hasSnapProfilesForFlags) {
		this.hasSnapProfilesForFlags = hasSnapProfilesForFlags;
	}
	
	public boolean isHasSnapProfilesForFlags() {
		return hasSnapProfilesForFlags;
	}
	
	public void setHasSnapProfilesForBarriers(boolean hasSnapProfilesForBarriers) {
		this.hasSnapProfilesForBarriers = hasSnapProfilesForBarriers;
	}
	
	public boolean isHasSnapProfilesForBarriers() {
		return hasSnapProfilesForBarriers;
	}
	
	public void setAnalysisType(String analysisType) {
		this.analysisType = analysisType;
	}
	
	public String getAnalysisType() {
		return analysisType;
	}

	@Override
	public String toString() {
		// The base-class dump comes first, followed by this class's fields.
		ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		tsb.appendSuper(super.toString());
		tsb.append("analysisType", analysisType);
		tsb.append("startTableName", startTableName);
		tsb.append("barrierTableName", barrierTableName);
		tsb.append("mapViewId", mapViewId);
		tsb.append("buttonWithFocus", getButtonWithFocus());
		tsb.append("hasSnapProfilesForFlags", hasSnapProfilesForFlags);
		tsb.append("hasSnapProfilesForBarriers", hasSnapProfilesForBarriers);
		// The value and label appear again here under getter-style keys, in addition to the copy
		// already inside the appended base-class dump.
		tsb.append("getValue()", super.getValue2());
		tsb.append("getLabel()", super.getLabel2());
		return tsb.toString();
	}
}
