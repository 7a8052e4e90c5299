/*
 * Maps a CAD dataset name to a geometry kind by finding the first label, in declaration order,
 * that occurs anywhere in the name.
 */
package com.tormerel.cad.legend;

public enum GeometryType {
	
	ANNOTATION("Annotation"),
	POINT("Point"),
	POLYLINE("Polyline"),
	POLYGON("Polygon"),
	MULTIPATCH("MultiPatch");
	
	private final String label;
	
	private GeometryType(final String typeName) {
		this.label = typeName;
	}
	
	/**
	 * Returns null for a null, blank or unmatched name; matching is case-sensitive, so a name
	 * containing only "polyline" in lower case matches nothing.
	 */
	public static GeometryType fromDatasetName(final String cadFeatureClassName) {
		GeometryType type = null;
		if (cadFeatureClassName == null || cadFeatureClassName.trim().isEmpty()) return type;
		for (GeometryType pType : values()) {
			if (cadFeatureClassName.indexOf(pType.label) >= 0 ) {
				type = pType;
				break;
			}
		}
		return type;
	}

}
