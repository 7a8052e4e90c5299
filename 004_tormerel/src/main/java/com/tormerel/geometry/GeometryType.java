package com.tormerel.geometry;

import com.tormerel.comm.beans.esri.Enum_Geometry_Type;

/**
 * Enum to represent an geometry type.
 */
public enum GeometryType {
	
	POINT("Point", Enum_Geometry_Type.ESRI_GEOMETRY_POINT),
	POLYLINE("Polyline", Enum_Geometry_Type.ESRI_GEOMETRY_POLYLINE),
	POLYGON("Polygon", Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON),
	MULTIPATCH("MultiPatch",  Enum_Geometry_Type.ESRI_GEOMETRY_MULTI_PATCH);
	
	private final String label;

	private final Enum_Geometry_Type geometryType;
	
	private GeometryType(String label, Enum_Geometry_Type geoType) {
		this.label = label;
		this.geometryType = geoType;
	}
	
	public final String getLabel() {
		return this.label;
	}

	/**
	 * Search a geometry type by a given label.
	 * 
	 * @param label name of the label to search for
	 * @return geometry type or {@code null} unknown or not supported
	 */
	public static Enum_Geometry_Type fromLabel(final String label) {
		// A null or blank label returns null without searching.
		if (label != null && !label.trim().isEmpty()) {
			for (GeometryType geometryType : GeometryType.values()) {
				// The match is exact and case-sensitive, so "point" returns null. The result is
				// the mapped Enum_Geometry_Type, not this enum.
				if (geometryType.label.equals(label)) {
					return geometryType.geometryType;
				}
			}
		}
		return null;
	}
}
