package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_label_placement", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Label_Placement {

	@XmlEnumValue("esriServerPointLabelPlacementCenterCenter")
	ESRI_SERVER_POINT_LABEL_PLACEMENT_CENTER_CENTER("esriServerPointLabelPlacementCenterCenter"),
	@XmlEnumValue("esriServerLinePlacementAboveEnd")
	ESRI_SERVER_LINE_PLACEMENT_ABOVE_END("esriServerLinePlacementAboveEnd"),
	@XmlEnumValue("esriServerLinePlacementAboveStart")
	ESRI_SERVER_LINE_PLACEMENT_ABOVE_START("esriServerLinePlacementAboveStart"),
	@XmlEnumValue("esriServerLinePlacementAboveAfter")
	ESRI_SERVER_LINE_PLACEMENT_ABOVE_AFTER("esriServerLinePlacementAboveAfter"),
	@XmlEnumValue("esriServerLinePlacementAboveBefore")
	ESRI_SERVER_LINE_PLACEMENT_ABOVE_BEFORE("esriServerLinePlacementAboveBefore"),
	@XmlEnumValue("esriServerLinePlacementBelowEnd")
	ESRI_SERVER_LINE_PLACEMENT_BELOW_END("esriServerLinePlacementBelowEnd"),
	@XmlEnumValue("esriServerLinePlacementBelowStart")
	ESRI_SERVER_LINE_PLACEMENT_BELOW_START("esriServerLinePlacementBelowStart"),
	@XmlEnumValue("esriServerLinePlacementBelowAfter")
	ESRI_SERVER_LINE_PLACEMENT_BELOW_AFTER("esriServerLinePlacementBelowAfter"),
	@XmlEnumValue("esriServerLinePlacementBelowBefore")
	ESRI_SERVER_LINE_PLACEMENT_BELOW_BEFORE("esriServerLinePlacementBelowBefore"),
	@XmlEnumValue("esriServerLinePlacementCenterEnd")
	ESRI_SERVER_LINE_PLACEMENT_CENTER_END("esriServerLinePlacementCenterEnd"),
	@XmlEnumValue("esriServerLinePlacementCenterStart")
	ESRI_SERVER_LINE_PLACEMENT_CENTER_START("esriServerLinePlacementCenterStart"),
	@XmlEnumValue("esriServerLinePlacementCenterAfter")
	ESRI_SERVER_LINE_PLACEMENT_CENTER_AFTER("esriServerLinePlacementCenterAfter"),
	@XmlEnumValue("esriServerLinePlacementCenterBefore")
	ESRI_SERVER_LINE_PLACEMENT_CENTER_BEFORE("esriServerLinePlacementCenterBefore"),
	/**
	 * The only polygon placement; the other constants are point or line placements.
	 */
	@XmlEnumValue("esriServerPolygonPlacementAlwaysHorizontal")
	ESRI_SERVER_POLYGON_PLACEMENT_ALWAYS_HORIZONTAL("esriServerPolygonPlacementAlwaysHorizontal"),
	@XmlEnumValue("esriServerLinePlacementAboveAlong")
	ESRI_SERVER_LINE_PLACEMENT_ABOVE_ALONG("esriServerLinePlacementAboveAlong"),
	@XmlEnumValue("esriServerLinePlacementBelowAlong")
	ESRI_SERVER_LINE_PLACEMENT_BELOW_ALONG("esriServerLinePlacementBelowAlong"),
	@XmlEnumValue("esriServerLinePlacementCenterAlong")
	ESRI_SERVER_LINE_PLACEMENT_CENTER_ALONG("esriServerLinePlacementCenterAlong"),
	@XmlEnumValue("esriServerPointLabelPlacementAboveCenter")
	ESRI_SERVER_POINT_LABEL_PLACEMENT_ABOVE_CENTER("esriServerPointLabelPlacementAboveCenter"),
	@XmlEnumValue("esriServerPointLabelPlacementAboveLeft")
	ESRI_SERVER_POINT_LABEL_PLACEMENT_ABOVE_LEFT("esriServerPointLabelPlacementAboveLeft"),
	@XmlEnumValue("esriServerPointLabelPlacementAboveRight")
	ESRI_SERVER_POINT_LABEL_PLACEMENT_ABOVE_RIGHT("esriServerPointLabelPlacementAboveRight"),
	@XmlEnumValue("esriServerPointLabelPlacementBelowCenter")
	ESRI_SERVER_POINT_LABEL_PLACEMENT_BELOW_CENTER("esriServerPointLabelPlacementBelowCenter"),
	@XmlEnumValue("esriServerPointLabelPlacementBelowLeft")
	ESRI_SERVER_POINT_LABEL_PLACEMENT_BELOW_LEFT("esriServerPointLabelPlacementBelowLeft"),
	@XmlEnumValue("esriServerPointLabelPlacementBelowRight")
	ESRI_SERVER_POINT_LABEL_PLACEMENT_BELOW_RIGHT("esriServerPointLabelPlacementBelowRight"),
	@XmlEnumValue("esriServerPointLabelPlacementCenterLeft")
	ESRI_SERVER_POINT_LABEL_PLACEMENT_CENTER_LEFT("esriServerPointLabelPlacementCenterLeft"),
	@XmlEnumValue("esriServerPointLabelPlacementCenterRight")
	ESRI_SERVER_POINT_LABEL_PLACEMENT_CENTER_RIGHT("esriServerPointLabelPlacementCenterRight");

	private final String value;

	Enum_Label_Placement(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Linear scan over all 25 constants, exact and case-sensitive. The values are distinct, so
	 * declaration order never changes which constant is returned. Unknown strings and null both
	 * throw IllegalArgumentException.
	 */
	public static Enum_Label_Placement fromValue(final String v) {
		for (final Enum_Label_Placement c : Enum_Label_Placement.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
