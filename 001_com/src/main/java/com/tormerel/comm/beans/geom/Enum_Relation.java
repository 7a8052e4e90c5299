package com.tormerel.comm.beans.geom;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Each constant's XmlEnumValue must equal its constructor string. JAXB maps through the annotation
 * while fromValue compares the stored string, so a mismatch makes the two disagree.
 */
@XmlType(name = "enum_relation", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
@XmlEnum
public enum Enum_Relation {

	@XmlEnumValue("esriGeometryRelationCross")
	ESRI_GEOMETRY_RELATION_CROSS("esriGeometryRelationCross"),
	@XmlEnumValue("esriGeometryRelationDisjoint")
	ESRI_GEOMETRY_RELATION_DISJOINT("esriGeometryRelationDisjoint"),
	@XmlEnumValue("esriGeometryRelationIn")
	ESRI_GEOMETRY_RELATION_IN("esriGeometryRelationIn"),
	@XmlEnumValue("esriGeometryRelationInteriorIntersection")
	ESRI_GEOMETRY_RELATION_INTERIOR_INTERSECTION("esriGeometryRelationInteriorIntersection"),
	@XmlEnumValue("esriGeometryRelationIntersection")
	ESRI_GEOMETRY_RELATION_INTERSECTION("esriGeometryRelationIntersection"),
	@XmlEnumValue("esriGeometryRelationLineCoincidence")
	ESRI_GEOMETRY_RELATION_LINE_COINCIDENCE("esriGeometryRelationLineCoincidence"),
	@XmlEnumValue("esriGeometryRelationLineTouch")
	ESRI_GEOMETRY_RELATION_LINE_TOUCH("esriGeometryRelationLineTouch"),
	@XmlEnumValue("esriGeometryRelationOverlap")
	ESRI_GEOMETRY_RELATION_OVERLAP("esriGeometryRelationOverlap"),
	@XmlEnumValue("esriGeometryRelationPointTouch")
	ESRI_GEOMETRY_RELATION_POINT_TOUCH("esriGeometryRelationPointTouch"),
	@XmlEnumValue("esriGeometryRelationTouch")
	ESRI_GEOMETRY_RELATION_TOUCH("esriGeometryRelationTouch"),
	@XmlEnumValue("esriGeometryRelationWithin")
	ESRI_GEOMETRY_RELATION_WITHIN("esriGeometryRelationWithin"),
	@XmlEnumValue("esriGeometryRelationRelation")
	ESRI_GEOMETRY_RELATION_RELATION("esriGeometryRelationRelation");

	private final String value;

	Enum_Relation(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Linear search over all constants, with exact, case-sensitive matching. An unknown string or
	 * null matches nothing and ends in IllegalArgumentException.
	 */
	public static Enum_Relation fromValue(final String v) {
		for (final Enum_Relation c : Enum_Relation.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// The message is the input itself, which is null when null was passed.
		throw new IllegalArgumentException(v);
	}
}
